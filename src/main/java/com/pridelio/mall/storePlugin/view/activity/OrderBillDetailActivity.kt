/*
 * Lists balance history entries for one date, which another screen passes in through the "date"
 * intent extra. BaseListActivity gets the adapter, the XRecyclerView and the presenter through the
 * overrides here, and getDate exposes the stored date. initView must run before getAdapter is
 * called, because the adapter is lateinit.
 */
package com.pridelio.mall.storePlugin.view.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.storePlugin.IView.BalanceView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.BalancePresenter
import com.pridelio.mall.storePlugin.view.adapter.BalanceHistoryAdapter
import com.pridelio.store.http.bean.response.BalanceHistory
import com.pridelio.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.activity_order_bill_detail.*

class OrderBillDetailActivity : BaseListActivity<BalanceHistory, BalancePresenter>(), BalanceView {
    lateinit var balanceHistoryAdapter: BalanceHistoryAdapter
    override fun getDate(): String? {
        return date
    }

    // The value stays null when the intent has no "date" extra, since getStringExtra returns null
    // for a missing key.
    private var date: String?=null
    override fun getLayoutId(): Int {
        return R.layout.activity_order_bill_detail
    }

    override fun getAdapter(): BaseAdapter<BalanceHistory> {
        return balanceHistoryAdapter;
    }

    override fun createPresenter(): BalancePresenter {
        return BalancePresenter(this)
    }

    override fun getXRefreshView(): XRecyclerView {
        return rlv_order_bill
    }

    override fun initTitleBar() {
        ToolBarHelper(this)
                .setTitle("订单账单明细")
                .setToolbarListener(this)
    }

    override fun initView() {
        // The date is read here, before initData asks the presenter for data, so getDate already
        // holds it when the list loads.
        date= intent.getStringExtra("date")
        balanceHistoryAdapter = BalanceHistoryAdapter(this)
        rlv_order_bill.setLayoutManager(LinearLayoutManager(this))
        rlv_order_bill.setAdapter(balanceHistoryAdapter)
        // The activity itself receives the list's refresh and load-more callbacks, handled by the
        // BaseListActivity machinery.
        rlv_order_bill.setLoadingListener(this)
    }

    override fun initData() {
        // Starts the first load when the screen opens. Later pages come through the loading
        // listener set in initView.
        mBasePresenter.getListData()
    }
}
