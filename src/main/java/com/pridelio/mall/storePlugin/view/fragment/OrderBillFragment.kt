/*
 * Shows a refreshable list of order bill records in an XRecyclerView, with loading handled by
 * BaseListFragment and OrderHistoryPresenter. The day or month mode comes from the "type" argument
 * set by newInstance, is read in initView and is reported through getType. billAdapter is created
 * in initView, so getAdapter only works after that has run. Tapping a row opens the bill detail
 * screen for that record's createTime.
 */
package com.pridelio.mall.storePlugin.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListFragment
import com.pridelio.mall.storePlugin.IView.OrderHistoryView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.OrderHistoryPresenter
import com.pridelio.mall.storePlugin.view.adapter.OrderBillAdapter
import com.pridelio.router.RouterClient
import com.pridelio.store.http.bean.request.OrderHistory
import com.pridelio.store.router.StoreRouter
import com.pridelio.xrecyclerview.XRecyclerView

class OrderBillFragment : BaseListFragment<OrderHistory, OrderHistoryPresenter>(), OrderHistoryView {
    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var billAdapter: OrderBillAdapter

    /**
     * Stays TYPE_DAY_AMOUNT until initView reads the fragment arguments.
     */
    private var type = TYPE_DAY_AMOUNT
    override fun getType() = type

    override fun getLayoutId() = R.layout.fragment_order_bill

    override fun getXRefreshView(): XRecyclerView = rootview.findViewById<XRecyclerView>(R.id.rlv_order_bill)

    override fun getAdapter(): BaseAdapter<OrderHistory> = billAdapter
    override fun createPresenter(): OrderHistoryPresenter = OrderHistoryPresenter(this)


    override fun initData() {
        // Asks the presenter to fetch the list; the results are shown through the base list
        // fragment.
        mBasePresenter.getListData()
    }

    override fun initView() {
            billAdapter = OrderBillAdapter(requireContext())
            rootview.findViewById<XRecyclerView>(R.id.rlv_order_bill).layoutManager = LinearLayoutManager(context)
            rootview.findViewById<XRecyclerView>(R.id.rlv_order_bill).adapter = billAdapter
            // The fragment itself takes the refresh and load-more callbacks.
            rootview.findViewById<XRecyclerView>(R.id.rlv_order_bill).setLoadingListener(this)
            // Null arguments or a missing key both fall back to day mode, so newInstance(2) gives
            // 2 and a bare OrderBillFragment() gives 1.
            type = arguments?.getInt("type", TYPE_DAY_AMOUNT) ?: TYPE_DAY_AMOUNT
            if (TYPE_DAY_AMOUNT == type) {
                rootview.findViewById<TextView>(R.id.tv_hint).text = "特别说明：汇总数据是按照订单签收以后的数据汇总，不是按支付时间计算的收入与支出"
            } else {
                rootview.findViewById<TextView>(R.id.tv_hint).text = "特别说明：汇总数据是按照订单签收以后的数据汇总，不是按支付时间计算的收入与支出"
            }
            billAdapter.onItemClickListener= object: BaseAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // The position is used directly as an index into the adapter's data.
                    val data = billAdapter.data[position]
                    // Only the record's createTime is passed to the detail screen.
                    RouterClient.get(StoreRouter::class.java).startOrderBillDetailActivity(context,data.createTime)
                }
            }

        }


    companion object {
        const val TYPE_DAY_AMOUNT = 1
        const val TYPE_MONTH_AMOUNT = 2
        /**
         * Stores the mode under "type", the same key that initView reads.
         */
        fun newInstance(type: Int): OrderBillFragment {
            return OrderBillFragment().apply {
                arguments = Bundle().apply { putInt("type", type) }
            }
        }
    }
}
