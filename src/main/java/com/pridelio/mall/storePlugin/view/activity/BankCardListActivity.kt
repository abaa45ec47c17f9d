/*
 * Bank card list screen: at setup it fills its list from a fixed list of ten strings. It offers
 * two routes to the add-card screen, the toolbar's right icon and the add button, and both start
 * the same activity. The left toolbar button closes the screen. initData does nothing, so the list
 * is not changed after initView.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.pridelio.base.CommonBaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.base.toolbar.ToolBarListener
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.view.adapter.BankListAdapter
import kotlinx.android.synthetic.main.activity_bank_list.*

/**
 * 银行卡列表
 */
class BankCardListActivity : CommonBaseActivity() {
    lateinit var bankListAdapter:BankListAdapter

    override fun getLayoutId(): Int = R.layout.activity_bank_list

    override fun initTitleBar() {
        ToolBarHelper(this)
            .setTitle("银行卡")
            .setRightDrawable(R.mipmap.icon_store_add)
            .setToolbarListener(object :ToolBarListener{
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {
                    // Same target as the add button in initView, so both entry points lead to one
                    // screen.
                    startActivity(Intent(this@BankCardListActivity, AddBankActivity::class.java))
                }

            })
    }

    override fun initView() {
        var  bankList = arrayListOf<String>("1","2","2","2","2","2","2","2","2","2");
        bankListAdapter = BankListAdapter(this)
        bankListAdapter.setData(bankList)
        rlv_bank_list.layoutManager = LinearLayoutManager(this)
        rlv_bank_list.adapter = bankListAdapter

        btn_add_bank.setOnClickListener {
            startActivity(Intent(this@BankCardListActivity, AddBankActivity::class.java))
        }
    }

    override fun initData() {
    }
}
