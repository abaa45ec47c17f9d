/*
 * Shows the review progress of the user's shop. The status from the launch intent picks the
 * header: 3 shows the rejected state with a resubmit button, and 1 shows pending. The presenter's
 * verify list fills three progress rows. The activity registers with UserManager in initView and
 * unregisters in onDestroy; in between, each user update re-reads sellerAuditStatus and redraws
 * the header.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.view.View

import com.pridelio.base.BaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.storePlugin.IView.ShopVerifyView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.ShopVerifyPresenter
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.user.UserObserver
import com.pridelio.router.RouterClient
import com.pridelio.store.http.bean.response.ShopVerifyStatus
import com.pridelio.store.router.StoreRouter

import kotlinx.android.synthetic.main.activity_shop_verify.*

class ShopVerifyStatusActivity : BaseActivity<ShopVerifyPresenter>(), ShopVerifyView, UserObserver {

    // The audit status drives the header and decides whether the third row's time is shown.
    // initVerifyStatus rewrites it after drawing.
    private var status = 0
    override fun initTitleBar() {
        ToolBarHelper(this).setTitle("我的店铺")
                .setToolbarListener(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_shop_verify

    override fun createPresenter(): ShopVerifyPresenter = ShopVerifyPresenter(this)

    override fun initView() {

        // Defaults to 0 when the extra is missing, and then initVerifyStatus changes no view.
        status = intent.getIntExtra("status", 0)
        initVerifyStatus()

        btn_shop_info.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the shop info form in resubmit mode. The button is visible only in the
                // rejected state.
                RouterClient.get(StoreRouter::class.java).startShopInfoSubmitActivity(context, ShopInfoSubmitActivity.TYPE_RESUBMIT)
            }
        })
        UserManager.getInstance().register(this)
    }

    private fun initVerifyStatus() {
        // Rejected: shows the resubmit button and red styling, then sets status to 0, so
        // initVerifyList fills the third row's time.
        if (status == 3) {
            btn_shop_info.visibility = View.VISIBLE
            iv_title_status.setImageResource(R.mipmap.iv_status_refund)
            tv_title_status.text = "审核拒绝"
            view_status.setBackgroundResource(R.color.red2)
            iv_status.setImageResource(R.mipmap.icon_progress_checked)
            status = 0
        } else if (status == 1) {
            btn_shop_info.visibility = View.GONE
            tv_title_status.text = "待审核"
            tv_refund_content.text = "距离店铺正式运营还差最后一步啦，大约需要1-3个工作日平台审核店铺信息，请您耐心等待"
            iv_title_status.setImageResource(R.mipmap.icon_shop_watingconfirm)
            iv_status.setImageResource(R.mipmap.icon_progress_unchecked)
            status = 1
        }
    }

    override fun initData() {
        // Results come back through initVerifyList, the ShopVerifyView callback.
        mBasePresenter.getVerifyList()
    }

    override fun initVerifyList(list: List<ShopVerifyStatus>) {
        // A list with fewer than three entries changes no row, and entries after the third are
        // ignored. Null content or time is shown as an empty string.
        if (list.size >= 3) {
            tv_progress_01.text = list.get(0).getContent() ?: ""
            tv_time_01.text = list.get(0).getCreateTime() ?: ""
            tv_progress_02.text = list.get(1).getContent() ?: ""
            tv_time_02.text = list.get(1).getCreateTime() ?: ""
            tv_progress_03.text = list.get(2).getContent() ?: ""

            // While status is 1 (pending), the third step's time stays blank.
            if (status != 1)
                tv_time_03.text = list.get(2).getCreateTime() ?: ""

            // A third entry of type 7 replaces the explanatory text with its remarks.
            if (list.get(2).getType() == 7) {
                tv_refund_content.text = list.get(2).getRemarks()
            }
        }
    }

    override fun onChange(user: UserBean?) {
        user?.let {
            // Uses the same header rules as the launch status, so a change to 3 or 1 redraws the
            // header immediately.
            status = it.get("sellerAuditStatus") as Int
            initVerifyStatus()
        }
    }

    override fun onDelete() {

    }

    override fun onDestroy() {
        super.onDestroy()
        UserManager.getInstance().unregister(this)
    }
}
