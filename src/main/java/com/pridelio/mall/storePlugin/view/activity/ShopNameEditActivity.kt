/*
 * Edits the shop name on the shared edit screen and hands it back as the name extra with
 * RESULT_OK, the key ShopManageActivity reads for its shop-name request.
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

class ShopNameEditActivity : BaseShopInfoEditActivity(), View.OnClickListener {
    override fun initTitleBar() {
        ToolBarHelper(this).setTitle("店铺名称").setToolbarListener(this)
    }

    override fun initView() {
        super.initView()
        findViewById<EditText>(R.id.et_content).hint="请输入店铺名称"
        // The filter caps input at 12 characters, while onTextChanged requires at least 4,
        // matching the 4 to 12 hint.
        findViewById<EditText>(R.id.et_content).filters =arrayOf<InputFilter>( InputFilter.LengthFilter(12))
        findViewById<TextView>(R.id.tv_hint).text="注：店铺名称由4-12个字符长度组成"

        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
    }

    override fun initData() {
    }

    /**
     * Save is enabled only for 4 or more characters: abc leaves it off and abcd turns it on.
     */
    override fun onTextChanged(s: Editable?) {
        findViewById<Button>(R.id.btn_save).isEnabled=!TextUtils.isEmpty(findViewById<EditText>(R.id.et_content).text.toString())&&findViewById<EditText>(R.id.et_content).text.toString().length>=4
    }

    override fun onClick(v: View?) {
        if(v==findViewById<Button>(R.id.btn_save)){
            var intent = Intent()
            intent.putExtra("name", findViewById<EditText>(R.id.et_content).text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
