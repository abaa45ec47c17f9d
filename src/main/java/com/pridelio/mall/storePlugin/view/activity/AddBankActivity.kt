/*
 * Bank card entry screen: a clear icon shows only while the number field has text, and setup also
 * opens the real-name verification prompt dialog at once.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.pridelio.base.CommonBaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.widget.dialog.PromptDialog
import kotlinx.android.synthetic.main.activity_add_bank.*

class AddBankActivity : CommonBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_add_bank

    override fun initTitleBar() {
        ToolBarHelper(this)
            .setTitle("添加银行卡")
            .setToolbarListener(this)
    }

    override fun initView() {
        et_bank_num.addTextChangedListener(object : TextWatcher {
            // Recomputed after every edit, so the clear icon stays in step whether text is typed,
            // pasted or wiped by the icon below.
            override fun afterTextChanged(s: Editable?) {
                iv_clear.visibility = (if (TextUtils.isEmpty(et_bank_num.text.toString())) View.GONE else View.VISIBLE)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Setting an empty string fires the watcher, which then hides this icon.
        iv_clear.setOnClickListener { et_bank_num.setText("") }

        var promptDialog = PromptDialog(this)
            .setContent("你还未实名认证为保护帐户安全请实名后再来绑定银行卡")
            .setRightClickListener(View.OnClickListener {  })

        promptDialog.show()

    }

    override fun initData() {
    }
}
