/*
 * Drives the store activation-and-purchase screen: it activates a code, fetches a goods id, places
 * a single-item order, then pays by WeChat, Alipay or a password-based payment. Each method builds
 * a request, passes the API observable and an ApiCallback to BasePresenter helpers, and reports
 * back only through ShopActiveView callbacks. The presenter keeps no fields of its own, so the
 * steps are linked only through the view: getActiveGoodsId hands its result to view.startOrder,
 * submitOrder hands its result to view.orderSuccess, and the view must start the next step itself.
 */
package com.pridelio.mall.storePlugin.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.http.PayApi
import com.pridelio.mall.http.bean.WXSignatureBean
import com.pridelio.mall.http.bean.request.MergePayRequest
import com.pridelio.mall.pay.PayUtils
import com.pridelio.mall.storePlugin.IView.ShopActiveView
import com.pridelio.mall.user.UserManager
import com.pridelio.pay.PayCallBack
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.OrderParam
import com.pridelio.store.http.bean.request.StoreActiveParam

class ShopActivePresenter(view:ShopActiveView):BasePresenter<ShopActiveView>(view){
    /**
     * Sends the activation code. On success it shows a toast and closes the view with finish. On
     * failure it shows the server's message, so after a rejected code the screen stays open for
     * another try.
     */
    fun shopActive(code:String){
        addApiCallback(HttpApi.get(StoreAPi::class.java).storeActive(StoreActiveParam(code)),object :ApiCallback<String>{
            override fun onSuccess(model: String?) {
                view.showRightToast("激活成功")
                view.finish()
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {
            }

        })
    }

    /**
     * Asks the server for the goods id used by activation and passes it to view.startOrder. A null
     * body or a failed request gives the view no feedback at all.
     */
    fun getActiveGoodsId(){
        addApiCallback(HttpApi.get(StoreAPi::class.java).cdkGoods(),object :ApiCallback<String>{
            override fun onSuccess(model: String?) {
                model?.let {
                    view.startOrder(it)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {
            }
        })
    }

    /**
     * Places an order for exactly one unit of the given goods with promotionId "0". The returned
     * string goes to view.orderSuccess, and null or failed results reach the view in no way.
     */
    fun submitOrder(goodsId:String){
        val param=OrderParam()
        param.goodsId=goodsId
        param.num="1"
        param.promotionId="0"
        addApiCallback(HttpApi.get(StoreAPi::class.java).commonGoodsOrder(param),object :ApiCallback<String>{
            override fun onSuccess(model: String?) {
                model?.let {
                    view.orderSuccess(it)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {
            }
        })
    }
    /**
     * Gets WeChat signing data for the order from orderWxPay and passes it to PayUtils.wxPay. The
     * client payment outcome is mapped onto paySuccess, payCancel or payFail, while a server-side
     * failure only shows the server's message. The doubleClickListener goes to
     * addApiCallbackDoubleClick along with the request.
     */
    fun wechatPay(couponId: String, orderId: String,doubleClickListener: DoubleClickListener?) {
        val user = UserManager.getInstance().get()
        // pay type 3: WeChat pay
        var param = MergePayRequest.builder()
                .userId(user.userId)
                .payType(listOf(3))
                .couponId(couponId)
                .orderId(orderId)
                .build()
        addApiCallbackDoubleClick(HttpApi.get(PayApi::class.java).orderWxPay(param), object : ApiCallback<WXSignatureBean> {
            override fun onSuccess(model: WXSignatureBean) {
                PayUtils.wxPay(context, model, object : PayCallBack {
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

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {

            }
        },doubleClickListener)
    }

    /**
     * Follows the same steps as wechatPay but calls orderPay, whose string result is handed to
     * PayUtils.aliPayV2 as the payment payload. The three client outcomes map to the same view
     * callbacks.
     */
    fun aliPay(couponId: String, orderId: String,doubleClickListener: DoubleClickListener?) {
        val user = UserManager.getInstance().get()
        // pay type 4: Alipay
        var param = MergePayRequest.builder()
                .userId(user.userId)
                .payType(listOf(4))
                .couponId(couponId)
                .orderId(orderId)
                .build()
        addApiCallbackDoubleClick(HttpApi.get(PayApi::class.java).orderPay(param), object : ApiCallback<String> {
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

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {

            }
        },doubleClickListener)
    }

    /**
     * No coupon and no client payment step: the view is told of success as soon as the server
     * accepts the order and password, and of a failure by the server's message.
     */
    fun virtualPay(payPwd:String,payType: Int,orderId:String) {
        val user = UserManager.getInstance().get()
        var param = MergePayRequest.builder()
                .userId(user.userId)
                .payPassword(payPwd)
                .payType(listOf(payType))
                .orderId(orderId)
                .build()
        // Uses the same orderPay endpoint as aliPay, but the caller chooses payType, a payment
        // password is sent, and no double-click listener is passed.
        addApiCallbackDoubleClick(HttpApi.get(PayApi::class.java).orderPay(param), object : ApiCallback<String> {
            override fun onSuccess(model: String?) {
                view.paySuccess()
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {

            }
        },null)
    }
}
