/*
 * Base for single-field shop-info edit screens: it sets the shared layout and shows the clear icon
 * only while the field has text. It passes every edit to the abstract onTextChanged hook that
 * subclasses implement.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.pridelio.base.CommonBaseActivity
import com.pridelio.mall.storePlugin.R
import kotlinx.android.synthetic.main.activity_shop_info_edit.*

abstract class BaseShopInfoEditActivity : CommonBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_shop_info_edit

    override fun initView() {
        var textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                iv_clear.visibility = (if (TextUtils.isEmpty(et_content.text.toString())) View.GONE else View.VISIBLE)
                // Resolves to the one-argument abstract hook below, not the watcher's
                // four-argument method, so subclasses see each edit after the icon is updated.
                onTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
        et_content.addTextChangedListener(
            textWatcher
        )
        iv_clear.setOnClickListener { et_content.setText("") }
    }

    abstract fun onTextChanged(s: Editable?)
}
