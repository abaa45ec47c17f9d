/*
 * Declares the mall service's Retrofit calls under the host key MALL: two recommendation lists and
 * the add-to-cart call, each posted with a request body. Each returns an RxJava Observable of the
 * server envelope, so no request is sent until a caller subscribes.
 */
package com.pridelio.mall;

import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.http.bean.GoodsListBean;
import com.pridelio.mall.http.bean.request.GoodsCarParam;
import com.pridelio.mall.http.bean.request.RecommandParam;
import com.pridelio.mall.http.bean.request.RecommendCategoryParam;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Host;
import retrofit2.http.POST;

@Host(key = "MALL")
public interface MallApi {
    @POST("api/mall/v1/recommend/list")
    Observable<BaseResponse<GoodsListBean>> getRecommendList(@Body RecommandParam param);

    /**
     * Answers the same GoodsListBean shape as the list call, so one view can render either result.
     */
    @POST("api/mall/v1/recommend/category")
    Observable<BaseResponse<GoodsListBean>> getRecommendCategoryList(@Body RecommendCategoryParam param);

    /** Puts goods into the signed-in user's cart. */
    @POST("api/mall/v1/cart/add")
    Observable<BaseResponse<String>> addGoodsCar(@Body GoodsCarParam param);
}
