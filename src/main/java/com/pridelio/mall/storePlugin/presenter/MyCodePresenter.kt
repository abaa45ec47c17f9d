/*
 * Runs the purchase flow for codes. getActiveGoodsId looks up a goods id and passes it to
 * view.startOrder. submitOrder places a one-item order and passes the returned string to
 * view.orderSuccess. One of three pay methods then pays an order id. wechatPay and aliPay first
 * get data from PayApi and hand it to PayUtils, whose callback reports success, failure or cancel.
 * virtualPay sends a pay password and reports success directly. Each pay method reads the current
 * user from UserManager when it is called.
 */
package com.pridelio.mall.storePlugin.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.http.PayApi
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.http.bean.WXSignatureBean
import com.pridelio.mall.http.bean.request.MergePayRequest
import com.pridelio.mall.pay.PayUtils
import com.pridelio.mall.storePlugin.IView.MyCodeView
import com.pridelio.mall.user.UserManager
import com.pridelio.pay.PayCallBack
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.OrderParam

class MyCodePresenter(view: MyCodeView) : BasePresenter<MyCodeView>(view) {
    /**
     * 通过接口得到激活码商品goodsId
     */
    fun getActiveGoodsId() {
        // Failures are ignored, and a null goods id never reaches view.startOrder, so the view
        // gets no signal in either case.
        addApiCallback(HttpApi.get(StoreAPi::class.java).cdkGoods(), object : ApiCallback<String> {
            override fun onSuccess(model: String?) {
                model?.let {
                    view.startOrder(it)
                }
            }

            override fun onCompleted() {
            }

            override fun onFailure(code: Int, msg: String?) {
            }
        })
    }

    /**
     * 提交订单
     */
    fun submitOrder(goodsId: String) {
        // Quantity is always the string "1" and promotionId the string "0"; only goodsId varies
        // between calls.
        val orderParam = OrderParam()
        orderParam.goodsId = goodsId
        orderParam.num = "1"
        orderParam.promotionId = "0"
        addApiCallback(HttpApi.get(StoreAPi::class.java).commonGoodsOrder(orderParam), object : ApiCallback<String> {
            override fun onSuccess(model: String?) {
                // A null reply or a failure produces no callback to the view.
                model?.let {
                    view.orderSuccess(it)
                }

            }

            override fun onCompleted() {
            }

            override fun onFailure(code: Int, msg: String?) {
            }

        })
    }

    /**
     * wx支付
     */
    fun wechatPay(couponId: String, orderId: String, doubleClickListener: DoubleClickListener?) {
        // The result is assigned to a non-null UserBean. If get() returned null, Kotlin would
        // throw here before any request is built.
        val user: UserBean = UserManager.getInstance().get()
        // payType is a one-element list. This method always sends 3, aliPay always sends 4, and
        // virtualPay sends whatever the caller passes.
        val mergePayRequest = MergePayRequest.builder()
                .userId(user.userId)
                .payType(listOf(3))
                .couponId(couponId)
                .orderId(orderId)
                .build()
        // The caller's listener is passed on with the request. On success the returned
        // WXSignatureBean goes to PayUtils.wxPay with the context. Its three outcomes map
        // one-to-one to paySuccess, payFail and payCancel.
        addApiCallbackDoubleClick(HttpApi.get(PayApi::class.java).orderWxPay(mergePayRequest), object : ApiCallback<WXSignatureBean> {
            override fun onSuccess(model: WXSignatureBean) {
                PayUtils.wxPay(context, model, object : PayCallBack {
                    override fun onSuccess() {
                        view.paySuccess()
                    }

                    override fun onFail(throwable: Throwable?, msg: String?) {
                        view.payFail()
                    }

                    override fun onCancel() {
                        view.payCancel()
                    }
                })
            }

            override fun onCompleted() {
            }

            override fun onFailure(code: Int, msg: String?) {
                // This toast covers only a failed request to PayApi; a failure inside the payment
                // step reaches payFail without a message.
                view.showErrorToast(msg)
            }
        }, doubleClickListener)
    }

    /**
     * alipay
     */
    fun aliPay(couponId: String, orderId: String, doubleClickListener: DoubleClickListener?) {
        val user: UserBean = UserManager.getInstance().get()
        val mergePayRequest = MergePayRequest.builder()
                .userId(user.userId)
                .payType(listOf(4))
                .couponId(couponId)
                .orderId(orderId)
                .build()
        // Here orderPay returns a string that aliPayV2 takes as its input. virtualPay uses the
        // same endpoint but only checks for success.
        addApiCallbackDoubleClick(HttpApi.get(PayApi::class.java).orderPay(mergePayRequest), object : ApiCallback<String> {
            override fun onSuccess(model: String) {
                PayUtils.aliPayV2(context, model, object : PayCallBack {
                    override fun onSuccess() {
                        view.paySuccess()
                    }

                    override fun onCancel() {
                        view.payCancel()
                    }

                    override fun onFail(throwable: Throwable?, msg: String?) {
                        view.payFail()
                    }
                })
            }

            override fun onCompleted() {
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }
        }, doubleClickListener)
    }

    /**
     * 支付密码支付
     */
    fun virtualPay(payPwd: String, payType: Int, orderId: String) {
        val user: UserBean = UserManager.getInstance().get()
        // Unlike wechatPay and aliPay, no couponId is set; the password and the caller's payType
        // are sent instead.
        val mergePayRequest = MergePayRequest.builder()
                .userId(user.userId)
                .payPassword(payPwd)
                .payType(listOf(payType))
                .orderId(orderId)
                .build()
        // No double-click listener is passed. A failure shows the server's message.
        addApiCallbackDoubleClick(HttpApi.get(PayApi::class.java).orderPay(mergePayRequest), object : ApiCallback<String> {
            override fun onSuccess(model: String?) {
                // Success is reported as soon as the server accepts the request; the returned
                // string is not read and PayUtils is not involved.
                view.paySuccess()
            }

            override fun onCompleted() {
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }
        }, null)
    }
}
