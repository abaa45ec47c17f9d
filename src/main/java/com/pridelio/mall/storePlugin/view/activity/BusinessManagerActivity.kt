/*
 * Finance-overview screen: initData asks the presenter for the index figures. The presenter
 * reports back through initBusinessManagerIndex, which writes the seller balance and the increase
 * and reduce amounts into three text views. Four clickable views share one click handler that
 * opens cash withdrawal, bank cards, order bills or the balance history.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.content.Intent
import android.view.View
import com.pridelio.base.BaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.storePlugin.IView.BusinessManagerView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.BusinessManagerIndexPresenter
import com.pridelio.store.http.bean.response.BusinessManagerIndex
import kotlinx.android.synthetic.main.activity_business_manager.*

class BusinessManagerActivity : BaseActivity<BusinessManagerIndexPresenter>(),View.OnClickListener, BusinessManagerView{
    override fun getLayoutId(): Int = R.layout.activity_business_manager

    override fun createPresenter(): BusinessManagerIndexPresenter = BusinessManagerIndexPresenter(this)

    override fun initTitleBar() {
        ToolBarHelper(this)
            .setTitle("财务管理")
            .setToolbarListener(this)
    }

    override fun initView() {
        tv_balance.setOnClickListener(this)
        tv_order.setOnClickListener(this)
        tv_bank.setOnClickListener(this)
        this.btn_cash.setOnClickListener(this)
    }

    override fun initData() {
        mBasePresenter.getBusinessManagerIndex()

    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against the synthetic view references; a view not
        // listed here does nothing.
        when(v){
            btn_cash->startActivity(Intent(this@BusinessManagerActivity, CashActivity::class.java))
            tv_bank->startActivity(Intent(this@BusinessManagerActivity, BankCardListActivity::class.java))
            tv_order->startActivity(Intent(this@BusinessManagerActivity, OrderBillActivity::class.java))
            tv_balance->startActivity(Intent(this@BusinessManagerActivity, BalanceHistoryActivity::class.java))
        }
    }

    override fun initBusinessManagerIndex(businessManagerIndex: BusinessManagerIndex) {
        tv_store_balance.text = businessManagerIndex.sellerBalance
        // Only the increase amount gets a "+" prefix, so an increaseBalance of "12.50" shows as
        // "+12.50", while the reduce amount is shown exactly as delivered.
        tv_order_in_yesterday.text = "+"+businessManagerIndex.increaseBalance
        tv_order_out_yesterday.text = businessManagerIndex.reduceBalance
    }
}
