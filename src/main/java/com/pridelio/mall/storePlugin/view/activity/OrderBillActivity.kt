/*
 * Shows the bill summary as two tabs, a daily one and a monthly one, each an OrderBillFragment of
 * a different type, in a pager linked to a tab strip. initView must run before initData, because
 * initData uses the lateinit lists it creates. Clearing both lists at the start of initData means
 * a repeated call still gives exactly two pages.
 */
package com.pridelio.mall.storePlugin.view.activity

import androidx.fragment.app.Fragment
import com.pridelio.base.CommonBaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.view.adapter.FragmentAdapter
import com.pridelio.mall.storePlugin.view.fragment.OrderBillFragment
import kotlinx.android.synthetic.main.activity_order_bill.*

class OrderBillActivity : CommonBaseActivity() {
    private lateinit var mFragments: ArrayList<Fragment>
    private lateinit var mTitles: ArrayList<String>
    private lateinit var fragmentAdapter: FragmentAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_order_bill
    }

    override fun initTitleBar() {
        ToolBarHelper(this)
                .setTitle("订单账单")
                .setToolbarListener(this)
    }

    override fun initView() {
         mFragments = ArrayList<Fragment>()
         mTitles = ArrayList<String>()
    }

    override fun initData() {
        mFragments.clear()
        mTitles.clear()
        // Titles and fragments pair by index: the first title goes with TYPE_DAY_AMOUNT, the second
        // with TYPE_MONTH_AMOUNT.
        mTitles.add("日汇总")
        mTitles.add("月汇总")
        mFragments.add(OrderBillFragment.newInstance(OrderBillFragment.TYPE_DAY_AMOUNT))
        mFragments.add(OrderBillFragment.newInstance(OrderBillFragment.TYPE_MONTH_AMOUNT))
        // The adapter receives the lists themselves, so the tab titles come from mTitles at the
        // same indexes as the fragments.
        fragmentAdapter = FragmentAdapter(supportFragmentManager, mFragments, mTitles)
        vp_order.setAdapter(fragmentAdapter)
        xl_order.setupWithViewPager(vp_order)
        // The `!!` succeeds because two tabs were just added. Selecting index 0 explicitly opens
        // the daily summary.
        xl_order.getTabAt(0)!!.select()
    }
}
