/*
 * A screen that lets a user either redeem a six-character activation code or buy an activation
 * voucher, with the layout chosen by the "type" intent extra. Clicks go through onClick. The code
 * button hands the code to the presenter's shopActive. Either pay button checks the user's
 * microShop value and then either goes straight to the success screen or opens a pay dialog. The
 * chosen method is stored in mPayType before the presenter fetches a goods id or submits an order,
 * and the orderSuccess callback then saves orderId and sends payment to a password check, merge
 * pay, WeChat or Alipay. The password result comes back through onActivityResult into virtualPay,
 * and paySuccess opens the success screen with the saved orderId.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.pridelio.base.BaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.router.ShopRouter
import com.pridelio.mall.storePlugin.IView.ShopActiveView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.ShopActivePresenter
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.userPlugin.UserRouter
import com.pridelio.mall.widget.dialog.PromptDialog
import com.pridelio.mall.widget.dialog.TipDialog
import com.pridelio.router.RouterClient
import com.pridelio.store.router.StoreRouter
import com.pridelio.mall.pay.PayDialog
import com.pridelio.mall.pay.SelectPayListener

//店铺激活页面
class ShopActivateActivity : BaseActivity<ShopActivePresenter>(), View.OnClickListener, ShopActiveView {
    lateinit var toolBarHelper: ToolBarHelper

    /**
     * When this is empty, the pay path asks the presenter for a goods id instead of submitting an
     * order directly.
     */
    var activeGoodsId: String? = null

    //支付类型 1，余额 2，积分 3，微信 4，支付宝,
    var mPayType:Int  = 3//默认微信支付

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_activate
    }

    override fun createPresenter(): ShopActivePresenter {
        return ShopActivePresenter(this)
    }

    /**
     * initView calls setTitle on toolBarHelper, so this must run first or the lateinit access
     * throws.
     */
    override fun initTitleBar() {
        toolBarHelper = ToolBarHelper(this)
                .setTitle("店铺激活")
                .setToolbarListener(this)
    }

    private var type: Int = 0

    override fun initView() {
        // A missing extra falls back to TYPE_ACTIVE; a value that is neither 0 nor 1 matches no
        // branch, so the XML visibility and the title from initTitleBar stay as they are.
        type = intent.getIntExtra("type", TYPE_ACTIVE)
        // Active mode shows the code entry, the dial row and tv_pay, while get-code mode shows
        // only btn_pay; both pay buttons lead into the same purchase flow in onClick.
        if (type == TYPE_ACTIVE) {
            toolBarHelper.setTitle("店铺激活")
            findViewById<LinearLayout>(R.id.ll_active).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_dial).visibility = View.VISIBLE
            findViewById<Button>(R.id.tv_pay).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_pay).visibility = View.GONE
        } else if (TYPE_GET_CODE == type) {
            findViewById<LinearLayout>(R.id.ll_active).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_dial).visibility = View.GONE
            findViewById<Button>(R.id.tv_pay).visibility = View.GONE
            findViewById<Button>(R.id.btn_pay).visibility = View.VISIBLE
            toolBarHelper.setTitle("获取激活码")
        }
        findViewById<Button>(R.id.tv_pay).setOnClickListener(this)
        findViewById<Button>(R.id.btn_pay).setOnClickListener(this)
        findViewById<Button>(R.id.btn_active).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_service_call).setOnClickListener(this)

    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        // The clicked view is identified by comparing it with views looked up again on each click,
        // not by id.
        if (v == findViewById<TextView>(R.id.tv_service_call)) {
            PromptDialog(this)
                    .setContent("是否拨打客服电话？")
                    .setRightClickListener { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"))) }
                    .show()

        } else if (v == findViewById<Button>(R.id.btn_active)) {
            // Blank input or fewer than six characters is rejected; longer input passes unchanged,
            // so a seven-character string reaches shopActive as typed.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_code).text.toString())
                    || findViewById<EditText>(R.id.et_code).text.toString().length < 6) {
                showErrorToast("请输入6位激活码")
                return
            }
            mBasePresenter.shopActive(findViewById<EditText>(R.id.et_code).text.toString())
        } else if (v == findViewById<Button>(R.id.tv_pay) || v == findViewById<Button>(R.id.btn_pay)) {
            UserManager.getInstance().refresh()
            val userBean = UserManager.getInstance().get()
            // A microShop of 1 or 2 gets the free path; any other value gets the 198 paid path.
            if (1 == userBean.microShop || 2 == userBean.microShop) {
                //米粉
                var tipDialog = TipDialog(context)
                        .setContent("亲爱的会员你好，由于你具备米粉身份权益，所以你可以免费获取米店凭证进行开店")
                        .setConfirm("免费获取")
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The free path opens the success screen without any orderId.
                                RouterClient.get(StoreRouter::class.java).startShopActiveSuccessActivity(context)
                            }
                        })
                tipDialog.setCanceledOnTouchOutside(true)
                tipDialog.show()

            } else {
                var tipDialog = TipDialog(context)
                        .setContent("亲爱的会员你好，由于你暂时不具备米粉身份权益，所以你需要支付198元获取一个米店凭证")
                        .setConfirm("去支付")
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                UserManager.getInstance().refresh()
                                var payDialog = PayDialog(context)
                                        .showPayButton()
                                        .setSelectPayListener(object : SelectPayListener {
                                            override fun onPayType(payType: Int) {
                                                mPayType = payType
                                                val user = UserManager.getInstance().get()
                                                // Only balance payment (type 1) is checked here: a
                                                // balance of 150 is below 198, so a toast is shown
                                                // and nothing else happens; 198 or more continues.
                                                if (payType == 1 && user.balance < payMoney) {
                                                    showErrorToast("余额不足,当前余额：" + user.balance)
                                                } else {
                                                    // With no cached goods id the presenter fetches one
                                                    // first; otherwise the order is submitted at once
                                                    // through startOrder.
                                                    if (TextUtils.isEmpty(activeGoodsId)) {
                                                        mBasePresenter.getActiveGoodsId()
                                                    } else {
                                                        startOrder(activeGoodsId ?: "")
                                                    }
                                                }


                                            }

                                        })
                                // The label is built from payMoney, so 198 gives "付款 ¥198.00".
                                payDialog.findViewById<Button>(R.id.btnPay).text = "付款 ¥" + payMoney + ".00"
                                payDialog.show()

                            }

                        })
                tipDialog.setCanceledOnTouchOutside(true)
                tipDialog.show()
            }


        }


    }

    companion object {
        const val TYPE_ACTIVE = 0  //激活店铺
        const val TYPE_GET_CODE = 1//获取激活码
        /**
         * Whole-yuan price used for the dialog label, the balance and points checks, and the
         * merge-pay amount.
         */
        const val payMoney = 198
    }

    override fun startOrder(model: String) {
        mBasePresenter.submitOrder(model)
    }

    override fun orderSuccess(model: String) {
        // Saved so that onActivityResult and paySuccess can reuse the order after the user leaves
        // this screen.
        orderId = model
        val userBean = UserManager.getInstance().get()
        val ticket = userBean.ticket
        val balance = userBean.balance
        if (1 == mPayType) { //余额支付
            // With a balance of 100 the user only gets a toast; with 250 the password check screen
            // opens, and its result returns in onActivityResult.
            if (balance > 0 && balance < payMoney) {
                showErrorToast("余额不足，当前余额：$balance")
            } else {
                RouterClient.get(UserRouter::class.java)
                    .startCheckPayPwdActivity(this)

            }

        } else if (2 == mPayType) {
            // For points (ticket), a value from 1 to 197 opens merge pay with this order id, the
            // 198 amount and pay type 2; other values go to the password check.
            if (ticket > 0 && ticket < payMoney) {
                RouterClient.get(ShopRouter::class.java)
                    .startMergePayActivity(
                        this@ShopActivateActivity,
                        model,
                        payMoney,
                        2
                    )

            } else {
                RouterClient.get(UserRouter::class.java)
                    .startCheckPayPwdActivity(this)

            }

        }else if (3 == mPayType) { //微信支付
            // WeChat (3) and Alipay (4) hand only the order id to the presenter, with an empty
            // first argument and a null third; any other mPayType does nothing here.
            mBasePresenter.wechatPay("", model,null);
        } else if (4 == mPayType) { //支付宝支付
            mBasePresenter.aliPay("", model,null);
        }

    }

    //支付成功，跳转到激活成功页面
    override fun paySuccess() {
        UserManager.getInstance().refresh()
        // The user data is refreshed before the success screen opens with the saved order id.
        RouterClient.get(StoreRouter::class.java).startShopActiveSuccessActivity(this, orderId)
    }

    override fun payFail() {
        // A failed or cancelled payment only shows a toast; orderId and mPayType are kept for
        // another attempt.
        showErrorToast("支付失败")
    }

    override fun payCancel() {
        showErrorToast("支付取消")
    }

    /**
     * Stays null until orderSuccess runs; the callers that use it pass an empty string in that
     * case.
     */
    private var orderId: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code UserRouter.REQUEST_CODE_CHECK_PAY_PWD is handled, and it must carry "payPwd".
        // virtualPay reuses the orderId saved in orderSuccess and the mPayType picked in the pay
        // dialog, so both are set before this screen is opened.
        if (requestCode == UserRouter.REQUEST_CODE_CHECK_PAY_PWD && resultCode == Activity.RESULT_OK) {
            // A result without the extra sends an empty password to virtualPay.
            val payPwd = data?.getStringExtra("payPwd") ?: ""
            mBasePresenter.virtualPay(payPwd, mPayType, orderId ?: "")
        }
    }


}
