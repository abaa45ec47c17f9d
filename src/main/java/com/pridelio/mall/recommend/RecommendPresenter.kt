/*
 * Loads recommended goods lists and adds goods to the cart, handing every result to an
 * IRecommandView. getGoodsList chooses one of two MallApi endpoints from the type code, and each
 * request is registered through addApiCallback from BasePresenter. Its callbacks pass a non-null
 * GoodsListBean to initGoodsList or a failure message to showErrorToast. addGoodsCar posts a cart
 * entry, and on success shows a toast and sends two broadcasts so that both kinds of receiver can
 * update.
 */
package com.pridelio.mall.recommend

import android.content.Intent
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.MallApi
import com.pridelio.mall.http.bean.GoodsListBean
import com.pridelio.mall.http.bean.request.GoodsCarParam
import com.pridelio.mall.http.bean.request.RecommandParam
import com.pridelio.mall.http.bean.request.RecommendCategoryParam

class RecommendPresenter(view:IRecommandView) :BasePresenter<IRecommandView>(view) {
    fun getGoodsList(type:Int,param:String){
        // Types 1, 2 and 3 send param as the site of the recommend request, and any other value,
        // including 0 or a negative, sends it as para to the category request; for example, type 4
        // with "abc" calls getRecommendCategoryList.
        if (type == 1 || type == 2 || type == 3){
            var recommandParam = RecommandParam()
            recommandParam.site = param
            // The page size is fixed at 100 for the site requests only; the category request sets
            // none here.
            recommandParam.pageSize = 100
            addApiCallback(HttpApi.get(MallApi::class.java).getRecommendList(recommandParam),object :ApiCallback<GoodsListBean>{
                override fun onSuccess(model: GoodsListBean?) {
                    // A null body is dropped without notice, so the view keeps its current list.
                    if (model != null) view.initGoodsList(model)
                }

                // A failure shows its message; the view keeps the list it already shows.
                override fun onFailure(code: Int, msg: String?) {
                    view.showErrorToast(msg)
                }

                override fun onCompleted() {
                }

            })
        }else{
            var recommendParam = RecommendCategoryParam()
            recommendParam.para = param
            addApiCallback(HttpApi.get(MallApi::class.java).getRecommendCategoryList(recommendParam),object :ApiCallback<GoodsListBean>{
                override fun onSuccess(model: GoodsListBean?) {
                    if (model != null) view.initGoodsList(model)
                }

                override fun onFailure(code: Int, msg: String?) {
                    view.showErrorToast(msg)
                }

                override fun onCompleted() {
                }

            })
        }
    }

    companion object {
        /**
         * Receivers must register these exact strings: ACTION_REFRESH goes out through
         * Context.sendBroadcast, and ACTION_CART_NUM only through LocalBroadcastManager.
         */
        const val ACTION_REFRESH = "action_refresh"
        const val ACTION_CART_NUM = "action_cart_num"
    }
    fun addGoodsCar(goodsId:String, num:String, promotionId:String ) {
        val  goodsCarParam = GoodsCarParam()
        goodsCarParam.goodsId = goodsId
        goodsCarParam.num =num
        // An empty promotionId is sent as "0", so the request always carries a value.
        goodsCarParam.promotionId = if (TextUtils.isEmpty(promotionId)) "0" else promotionId
        addApiCallback(HttpApi.get(MallApi::class.java).addGoodsCar(goodsCarParam),object : ApiCallback<String> {
            override fun onSuccess(model: String?) {
                view.showRightToast("添加购物车成功")
                view.context.sendBroadcast(Intent(ACTION_REFRESH))
                LocalBroadcastManager.getInstance(view.context).sendBroadcast(Intent(ACTION_CART_NUM))
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {

            }
        })
    }
}
