/*
 * Balance-record list screen on the shared list-activity base, implementing the balance view so
 * the presenter can deliver results. getAdapter and getXRefreshView hand the base its adapter and
 * recycler; getAdapter reads a lateinit field, so it works only after initView has assigned it.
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
import kotlinx.android.synthetic.main.activity_balance_history.*

class BalanceHistoryActivity : BaseListActivity<BalanceHistory, BalancePresenter>(), BalanceView {
    lateinit var balanceHistoryAdapter: BalanceHistoryAdapter
    override fun getLayoutId(): Int = R.layout.activity_balance_history
    override fun initTitleBar() {
        ToolBarHelper(this)
            .setTitle("余额记录")
            .setToolbarListener(this)
    }

    override fun initView() {
        balanceHistoryAdapter = BalanceHistoryAdapter(this)
        rlv_balance.layoutManager = LinearLayoutManager(this)
        rlv_balance.adapter = balanceHistoryAdapter
        // Registering the activity as loading listener lets the recycler's refresh and load-more
        // gestures call back into it.
        rlv_balance.setLoadingListener(this)

    }

    override fun initData() {
        // Starts the first fetch; results come back through the presenter to this view.
        mBasePresenter.getListData()

    }

    override fun getAdapter(): BaseAdapter<BalanceHistory> = balanceHistoryAdapter

    override fun createPresenter(): BalancePresenter = BalancePresenter(this)

    override fun getXRefreshView(): XRecyclerView = rlv_balance

     override fun getDate(): String? {
        return ""
    }
}
