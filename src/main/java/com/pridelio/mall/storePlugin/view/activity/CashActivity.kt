/*
 * Withdrawal screen whose bank row opens the bank card list, from which a card can be added; the
 * toolbar's left button closes the screen.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.content.Intent
import android.view.View
import com.pridelio.base.CommonBaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.base.toolbar.ToolBarListener
import com.pridelio.mall.storePlugin.R
import kotlinx.android.synthetic.main.activity_cash.*

class CashActivity:CommonBaseActivity(),View.OnClickListener{
    override fun getLayoutId(): Int = R.layout.activity_cash

    override fun initTitleBar() {
        ToolBarHelper(this)
            .setTitle("提现")
            .setRightText("提现记录")
            .setToolbarListener(object :ToolBarListener{
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {

                }

            })
    }

    override fun initView() {
        rl_bank.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        // Only the bank row is registered with this listener in initView, so it is the only view
        // matched here.
        when(v){
            rl_bank->startActivity(Intent(this@CashActivity, BankCardListActivity::class.java))
        }
    }
}
