/*
 * Collects the shop owner's mobile number and returns it as the "mobile" extra with RESULT_OK.
 * Unlike the sibling edit screens, it extends CommonBaseActivity directly and attaches its own
 * TextWatcher. That watcher enables save from the length of et_content.getPhoneText().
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

import kotlinx.android.synthetic.main.activity_shop_owner_mobile.*

class ShopOwnerMobileActivity : CommonBaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_shop_owner_mobile

    override fun initTitleBar() {
        ToolBarHelper(this).setTitle("店长手机")
                .setToolbarListener(this)
    }

    override fun initView() {
        et_content.hint = "请输入店长手机号"
        btn_save.setOnClickListener(this)
        // Only afterTextChanged acts. The other two callbacks are required by TextWatcher and are
        // left empty.
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Save stays disabled until getPhoneText() yields at least 11 characters, so a
                // 10-character entry cannot be saved.
                btn_save.isEnabled = (!TextUtils.isEmpty(et_content.getPhoneText()) && et_content.getPhoneText().length >= 11)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        if (v == btn_save) {
            var intent = Intent()
            // The extra carries the field's full text, not the getPhoneText() value that the
            // length check uses.
            intent.putExtra("mobile", et_content.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
