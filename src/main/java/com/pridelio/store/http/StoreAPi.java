package com.pridelio.store.http;

import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.store.http.bean.request.EditStoreInfoParam;
import com.pridelio.store.http.bean.response.AreaBean;
import com.pridelio.store.http.bean.response.StoreIndex;
import com.pridelio.store.http.bean.response.StoreInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Host;
import retrofit2.http.POST;

@Host(key = "STORE")
public interface StoreAPi {
    /** The area tree, answered bare (not in the envelope). */
    @GET("api/store/v1/area/tree")
    Observable<List<AreaBean>> getAreaTree();

    /** The shop's figures and the seller's status. */
    @GET("api/store/v1/index")
    Observable<BaseResponse<StoreIndex>> storeIndex();

    /** The shop's profile. */
    @GET("api/store/v1/info")
    Observable<BaseResponse<StoreInfo>> storeInfo();

    /** Replaces the shop's profile. */
    @POST("api/store/v1/info/edit")
    Observable<BaseResponse<String>> editStoreInfo(@Body EditStoreInfoParam param);
}
