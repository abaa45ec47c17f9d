/*
 * Lets the user type a piece of text and returns it to the calling screen as an activity result
 * once saved. A text watcher keeps the save button's enabled state in step with the input length.
 * The click handler puts the text in the result and closes the screen. initData does nothing here.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.pridelio.base.CommonBaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.storePlugin.R
import kotlinx.android.synthetic.main.activity_shop_desc.*

/**
 * @ Describe 编辑店铺名称
 */
class ShopDescriptionEditActivity : CommonBaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_shop_desc
    }

    override fun initTitleBar() {
        ToolBarHelper(this).setTitle("店铺名称").setToolbarListener(this)
    }

    override fun initView() {
        et_content.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // This runs after every edit. Save is enabled only at four or more characters, so
                // "abc" leaves it disabled and "abcd" enables it.
                btn_save.isEnabled = !TextUtils.isEmpty(et_content.text.toString()) && et_content.text.toString().length >= 4
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        btn_save.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v) {
            btn_save -> {
                val intent = Intent()
                // The caller reads the entered text from the "desc" extra. This is the only path
                // in this class that sets RESULT_OK.
                intent.putExtra("desc", et_content.text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
