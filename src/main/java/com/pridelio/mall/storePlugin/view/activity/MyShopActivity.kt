/*
 * Shows a seller's shop dashboard with a status banner, five rows that open management screens,
 * and store summary figures. initView first draws the banner from the seller values cached in
 * UserManager. Each onResume then asks the presenter for the store index, and initStoreIndex fills
 * the figures and redraws the banner from the returned values. Because initShopStatus can run
 * several times, each branch that sets a click listener on the banner replaces the one left by the
 * previous call.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.content.Intent
import android.view.View
import com.pridelio.base.BaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.router.ShopRouter
import com.pridelio.mall.storePlugin.IView.StoreIndexView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.StoreIndexPresenter
import com.pridelio.mall.user.UserManager
import com.pridelio.router.RouterClient
import com.pridelio.store.http.bean.response.StoreIndex
import com.pridelio.store.router.StoreRouter
import kotlinx.android.synthetic.main.activity_my_shop.*

class MyShopActivity : BaseActivity<StoreIndexPresenter>(), View.OnClickListener, StoreIndexView {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_shop
    }

    override fun createPresenter(): StoreIndexPresenter {
        return StoreIndexPresenter(this)
    }

    override fun initTitleBar() {
        ToolBarHelper(this)
                .setTitle("我的米店")
                .setToolbarListener(this)
    }

    override fun initView() {
        ll_shop_manager.setOnClickListener(this)
        ll_goods_manager.setOnClickListener(this)
        ll_order_manager.setOnClickListener(this)
        ll_member_manager.setOnClickListener(this)
        ll_finance_manager.setOnClickListener(this)
        val data = UserManager.getInstance().get()
        // The map values are cast straight to Int, so the banner can show before any network
        // result arrives.
        initShopStatus(data["sellerStatus"] as Int, data["sellerAuditStatus"] as Int)
    }

    // Branches on sellerStatus first, then on sellerAuditStatus when sellerStatus is 1. For
    // example, status 1 with audit 3 shows the banner with a details link that opens the
    // verify-status screen with 3. Status 0 opens activation with TYPE_ACTIVE instead. Status 2
    // shows a notice with no click action. A sellerStatus other than 0, 1 or 2 matches no branch,
    // so the views keep whatever the previous call set.
    private fun initShopStatus(sellerStatus: Int, sellerAuditStatus: Int) {
        if (sellerStatus == 0) {
            tv_shop_activate.setText("你的店铺尚未激活，请激活")
            ll_shop_activate.visibility = View.VISIBLE
            ll_shop_activate.setOnClickListener {
                RouterClient.get(StoreRouter::class.java).startShopActivateActivity(this@MyShopActivity, ShopActivateActivity.TYPE_ACTIVE)
            }
        } else if (1 == sellerStatus) {
            if (sellerAuditStatus == 2) {
                ll_shop_activate.visibility=View.GONE
            } else if (1 == sellerAuditStatus) {
                ll_shop_activate.visibility = View.VISIBLE
                tv_status_right.visibility = View.VISIBLE
                tv_shop_activate.setText("你的店铺尚未审核")
                tv_status_right.setText("查看详情")
                // The audit value is passed on, so the verify-status screen gets 1 here and 3 in
                // the rejected branch below.
                ll_shop_activate.setOnClickListener {
                    RouterClient.get(StoreRouter::class.java).startShopVerifyStatusActivity(this@MyShopActivity, sellerAuditStatus)
                }
            } else if (3 == sellerAuditStatus) {
                ll_shop_activate.visibility = View.VISIBLE
                tv_status_right.visibility = View.VISIBLE
                tv_shop_activate.setText("你的店铺审核被拒绝")
                tv_status_right.setText("查看详情")
                ll_shop_activate.setOnClickListener {
                    RouterClient.get(StoreRouter::class.java).startShopVerifyStatusActivity(this@MyShopActivity, sellerAuditStatus)
                }
            } else {
                tv_status_right.visibility = View.GONE
                tv_shop_activate.setText("未提交审核")
                ll_shop_activate.setOnClickListener(null)
            }
        } else if (2 == sellerStatus) {
            ll_shop_activate.visibility = View.VISIBLE
            tv_shop_activate.setText("你的店铺已冻结，请联系客服处理")
            ll_shop_activate.setOnClickListener(null)
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // The request runs on every resume, not only once in initData, so coming back from
        // activation or a management screen shows current figures and status.
        mBasePresenter.getStoreIndex()
    }

    // Matches the clicked view against each row by equality, so a view that is not one of the five
    // rows does nothing.
    override fun onClick(v: View?) {
        if (v == ll_finance_manager) {
            RouterClient.get(StoreRouter::class.java).startBusinessManagerActivity(this)
        } else if (v == ll_member_manager) {
            RouterClient.get(StoreRouter::class.java).startMemberManagerActivity(this)
        } else if (v == ll_order_manager) {
            RouterClient.get(ShopRouter::class.java).startSellerOrderActivity(this, 1)
        } else if (v == ll_goods_manager) {
            RouterClient.get(StoreRouter::class.java).startGoodsManagerActivity(this)
        } else if (v == ll_shop_manager) {
            UserManager.getInstance().refresh()
            startActivity(Intent(this, ShopManageActivity::class.java))
        }
    }

    override fun initStoreIndex(storeIndex: StoreIndex) {
        tv_order_count.setText(storeIndex.getPayOrderNum())
        tv_pay_money.setText(storeIndex.getPayMoney())
        tv_pay_member_count.setText(storeIndex.getPayUserNum())
        tv_goods_count.setText(storeIndex.getSellGoodsNum())
        tv_store_balance.setText(storeIndex.getSellerBalance())
        // The server's status values replace the cached ones used in initView.
        initShopStatus(storeIndex.getSellerStatus(), storeIndex.getSellerAuditStatus())
    }
}
