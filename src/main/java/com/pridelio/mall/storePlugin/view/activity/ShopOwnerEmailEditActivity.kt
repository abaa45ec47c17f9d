/*
 * Lets the user enter the shop owner's email and returns it to the caller as the "email" extra
 * with RESULT_OK. A length filter caps input at 30 characters, and save is enabled only from 6,
 * matching the 6-30 range stated in the hint.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.storePlugin.R

class ShopOwnerEmailEditActivity : BaseShopInfoEditActivity(), View.OnClickListener {

    override fun initTitleBar() {
        ToolBarHelper(this).setTitle("店长邮箱")
                .setToolbarListener(this)
    }

    override fun initView() {
        // The base class's view setup runs before this screen sets its own hint, filter and note
        // text.
        super.initView()
        findViewById<EditText>(R.id.et_content).hint = "请输入店长邮箱"
        findViewById<EditText>(R.id.et_content).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
        findViewById<TextView>(R.id.tv_hint).text = "注：邮箱由6-30个字符长度组成"
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onTextChanged(s: Editable?) {
        val etContent = findViewById<EditText>(R.id.et_content)
        findViewById<Button>(R.id.btn_save).isEnabled = (!TextUtils.isEmpty(etContent.text.toString()) && etContent.text.toString().length >= 6)
    }

    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.btn_save)) {
            var intent = Intent()
            intent.putExtra("email", findViewById<EditText>(R.id.et_content).text.toString())
            // The caller reads the typed text from the "email" extra; no email format check is
            // made here.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
