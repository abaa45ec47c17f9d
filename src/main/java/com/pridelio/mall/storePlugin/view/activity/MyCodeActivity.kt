/*
 * Lets the user get a shop voucher and shows their unused and used vouchers on two tabs. The
 * button reads the cached user: when microShop is 1 or 2, a free offer is shown; otherwise a
 * dialog asks for 198 and offers a choice of payment type. The chosen type is stored in mPayType,
 * and an order is submitted through the presenter. orderSuccess keeps the returned orderId and
 * routes the payment by that type. A password-check screen returns through onActivityResult into
 * virtualPay, and paySuccess refreshes the user and opens the success screen, so each step relies
 * on state the earlier steps stored.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.pridelio.base.BaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.pay.PayDialog
import com.pridelio.mall.pay.SelectPayListener
import com.pridelio.mall.router.ShopRouter
import com.pridelio.mall.storePlugin.IView.MyCodeView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.MyCodePresenter
import com.pridelio.mall.storePlugin.view.adapter.FragmentAdapter
import com.pridelio.mall.storePlugin.view.fragment.CodeFragment
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.userPlugin.UserRouter
import com.pridelio.mall.widget.dialog.TipDialog
import com.pridelio.router.RouterClient
import com.pridelio.store.router.StoreRouter
import com.pridelio.widget.xtablayout.XTabLayout

class MyCodeActivity : BaseActivity<MyCodePresenter>(), MyCodeView {

    /**
     * Set only in orderSuccess and read by onActivityResult and paySuccess; before any order
     * succeeds, virtualPay gets an empty string and the success screen gets null.
     */
    private var orderId: String? = null
    /**
     * Payment type picked in the pay dialog; orderSuccess branches on values 1 to 4, and
     * onActivityResult sends -1 while it is null.
     */
    var mPayType: Int? = null
    /**
     * While this is empty, onPayType asks the presenter for an id instead of submitting an order.
     */
    var activeGoodsId: String? = null

    override fun createPresenter(): MyCodePresenter = MyCodePresenter(this)
    /**
     * Filled by initData; indexes match mTitles, so index 0 is the unused tab.
     */
    private lateinit var mFragments: ArrayList<Fragment>
    private lateinit var mTitles: ArrayList<String>
    private lateinit var fragmentAdapter: FragmentAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_my_code
    }

    override fun initTitleBar() {
        ToolBarHelper(this)
            .setTitle("米店凭证")
            .setToolbarListener(this)
    }

    /**
     * The two lists must be created here before initData fills them, or the lateinit access
     * throws.
     */
    override fun initView() {
        mFragments = ArrayList()
        mTitles = ArrayList()
        findViewById<Button>(R.id.btn_get_code).setOnClickListener {
            val userInfo: UserBean? = UserManager.getInstance().get()
            // The !! throws if no user is cached.
            val microShop = userInfo!!.microShop
            // Only microShop 1 or 2 takes the free path; any other value, 0 included, goes to the
            // 198 payment dialog.
            if (1 == microShop || 2 == microShop) {
                val tipDialog = TipDialog(context)
                tipDialog.setContent("亲爱的会员你好，由于你具备米粉身份权益，所以你可以免费获取米店凭证进行开店")
                    .setConfirm("免费获取")
                    .setOnClickListener {
                        RouterClient.get(StoreRouter::class.java).startShopActiveSuccessActivity(context)
                    }
                tipDialog.setCanceledOnTouchOutside(true)
                tipDialog.show()
            } else {
                val tipDialog = TipDialog(context)
                tipDialog.setContent("亲爱的会员你好，由于你暂时不具备米粉身份权益，所以你需要支付198元获取一个米店凭证")
                    .setConfirm("去支付")
                    .setOnClickListener {
                        UserManager.getInstance().refresh()
                        val payDialog = PayDialog(context)
                        payDialog.showPayButton()
                            .setSelectPayListener(object : SelectPayListener {
                                override fun onPayType(type: Int) {
                                    mPayType = type
                                    val userInfo = UserManager.getInstance().get()
                                    val balance = userInfo!!.balance
                                    // Example: type 1 with a balance of 150 is below 198, so a
                                    // toast is shown and no order is made; other types skip this
                                    // check.
                                    if (type == 1 && balance < payMoney) {
                                        showErrorToast("余额不足,当前余额：$balance")
                                        return
                                    }
                                    if (TextUtils.isEmpty(activeGoodsId)) {
                                        mBasePresenter.getActiveGoodsId()
                                    } else {
                                        startOrder(activeGoodsId ?: "")
                                    }
                                }
                            })
                        val btnPay = payDialog.findViewById<Button>(R.id.btnPay)
                        // Label kept in step with payMoney.
                        btnPay!!.text = "付款 ¥198.00"
                        payDialog.show()
                    }
                tipDialog.setCanceledOnTouchOutside(true)
                tipDialog.show()
            }
        }
    }

    /**
     * Clearing first stops tabs from doubling if this runs again; titles and fragments are added
     * in the same order because the adapter pairs them by index.
     */
    override fun initData() {
        mFragments!!.clear()
        mTitles!!.clear()
        mTitles!!.add("未使用")
        mTitles!!.add("已使用")
        mFragments!!.add(CodeFragment.newInstance(CodeFragment.TYPE_UNUSED))
        mFragments!!.add(CodeFragment.newInstance(CodeFragment.TYPE_USED))
        fragmentAdapter = FragmentAdapter(supportFragmentManager, mFragments, mTitles)
        findViewById<ViewPager>(R.id.vp_code).adapter = fragmentAdapter
        findViewById<XTabLayout>(R.id.xl_code).setupWithViewPager(findViewById(R.id.vp_code))
        findViewById<XTabLayout>(R.id.xl_code).getTabAt(0).select()
    }

    /**
     * On return from the payment or success screens, each voucher list is reloaded.
     */
    override fun onRestart() {
        super.onRestart()
        for (i in mFragments!!.indices) {
            if (mFragments!![i] is CodeFragment) {
                val fragment = mFragments!![i] as CodeFragment
                fragment.onRefresh()
            }
        }
    }

    override fun startOrder(model: String) {
        mBasePresenter.submitOrder(model)
    }

    override fun orderSuccess(model: String) {
        orderId = model
        val userInfo = UserManager.getInstance().get()
        val ticket = userInfo!!.ticket
        val balance = userInfo.balance
        // Example: type 1 with a balance of 150 shows a toast; a balance of 0 or 250 goes on to
        // the password check.
        if (mPayType != null && 1 == mPayType) {
            if (balance > 0 && balance < payMoney) {
                showErrorToast("余额不足，当前余额：$balance")
            } else {
                RouterClient.get(UserRouter::class.java).startCheckPayPwdActivity(this@MyCodeActivity)
            }
        } else if (mPayType != null && 2 == mPayType) {
            // Example: type 2 with 100 in tickets opens merge pay for 198 in mode 2; 0 or 300 goes
            // to the password check.
            if (ticket > 0 && ticket < payMoney) {
                RouterClient.get(ShopRouter::class.java)
                    .startMergePayActivity(this@MyCodeActivity, model, payMoney, 2)
            } else {
                RouterClient.get(UserRouter::class.java).startCheckPayPwdActivity(this@MyCodeActivity)
            }
        } else if (mPayType != null && 3 == mPayType) {
            // Types 3 and 4 hand the order id straight to the presenter and skip the password
            // screen.
            mBasePresenter.wechatPay("", model, null)
        } else if (mPayType != null && 4 == mPayType) {
            mBasePresenter.aliPay("", model, null)
        }
    }

    override fun paySuccess() {
        UserManager.getInstance().refresh()
        RouterClient.get(StoreRouter::class.java).startShopActiveSuccessActivity(this@MyCodeActivity, orderId)
    }

    override fun payFail() {
        showErrorToast("支付失败")
    }

    override fun payCancel() {
        showErrorToast("支付取消")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed password result pays; cancelled returns do nothing.
        if (requestCode == UserRouter.REQUEST_CODE_CHECK_PAY_PWD && resultCode == Activity.RESULT_OK) {
            val payPwd = data?.getStringExtra("payPwd") ?: ""
            mBasePresenter.virtualPay(payPwd, mPayType ?: -1, orderId.orEmpty())
        }
    }

    companion object {
        /**
         * Price compared against balance and ticket, and passed to merge pay.
         */
        private val payMoney = 198
    }
}
