/*
 * Edits a member's remark name and hands it back to the launching activity as a result instead of
 * saving it itself. The caller's "id" extra is echoed back beside the typed "name". The save
 * button is enabled only while the text is 2 to 4 characters long.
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

class MemberNameEditActivity : BaseShopInfoEditActivity(), View.OnClickListener {
    override fun onTextChanged(s: Editable?) {
        // The length filter caps input at 4 characters and this check requires at least 2, so "ab"
        // enables save while "a" or an empty field disables it.
        findViewById<Button>(R.id.btn_save).isEnabled = !TextUtils.isEmpty(findViewById<EditText>(R.id.et_content).text.toString()) && (findViewById<EditText>(R.id.et_content).text.toString().length >= 2 )
    }

    override fun initTitleBar() {
        ToolBarHelper(this).setTitle("会员姓名备注").setToolbarListener(this)
    }

    override fun initView() {
        super.initView()
        findViewById<EditText>(R.id.et_content).hint = "请输入会员名称"
        findViewById<EditText>(R.id.et_content).filters = arrayOf(InputFilter.LengthFilter(4))
        findViewById<TextView>(R.id.tv_hint).text = "注：客户姓名备注由2-4个字符长度组成，为客户备注姓名可以更好的帮你管理会员"
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<Button>(R.id.btn_save) -> {
                val intent = Intent()
                intent.putExtra("name", findViewById<EditText>(R.id.et_content).text.toString())
                // Copied from the launching intent so the caller can match the returned name to
                // the right member.
                intent.putExtra("id", getIntent().getStringExtra("id"))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
