package com.pridelio.store.http;

import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.http.bean.PageResponse;
import com.pridelio.store.http.bean.request.ActiveCodeListParam;
import com.pridelio.store.http.bean.request.ActiveCodeParam;
import com.pridelio.store.http.bean.request.BalanceHistoryParam;
import com.pridelio.store.http.bean.request.CommonParam;
import com.pridelio.store.http.bean.request.EditGoodsInfoParam;
import com.pridelio.store.http.bean.request.EditGoodsStatusParam;
import com.pridelio.store.http.bean.request.EditSellerRemarkParam;
import com.pridelio.store.http.bean.request.EditStoreInfoParam;
import com.pridelio.store.http.bean.request.MemberListParam;
import com.pridelio.store.http.bean.request.OrderHistory;
import com.pridelio.store.http.bean.request.OrderHistoryParam;
import com.pridelio.store.http.bean.request.OrderParam;
import com.pridelio.store.http.bean.request.SellerGoodsAddParam;
import com.pridelio.store.http.bean.request.StoreActiveParam;
import com.pridelio.store.http.bean.request.StoreGoodsListParam;
import com.pridelio.store.http.bean.request.StoreInfoParam;
import com.pridelio.store.http.bean.response.ActiveCode;
import com.pridelio.store.http.bean.response.AreaBean;
import com.pridelio.store.http.bean.response.BalanceHistory;
import com.pridelio.store.http.bean.response.BusinessManagerIndex;
import com.pridelio.store.http.bean.response.FirstMenu;
import com.pridelio.store.http.bean.response.MemberPageBean;
import com.pridelio.store.http.bean.response.ShopGoods;
import com.pridelio.store.http.bean.response.ShopMember;
import com.pridelio.store.http.bean.response.ShopVerifyStatus;
import com.pridelio.store.http.bean.response.StoreGoods;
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

    /** Submits the shop's information for review. */
    @POST("api/store/v1/info/submit")
    Observable<BaseResponse<String>> submitStoreInfo(@Body StoreInfoParam param);

    /** The steps of the shop's review. */
    @GET("api/store/v1/audit/log")
    Observable<BaseResponse<List<ShopVerifyStatus>>> auditLog();

    /** Activates the shop with an unused activation code. */
    @POST("api/store/v1/active")
    Observable<BaseResponse<String>> storeActive(@Body StoreActiveParam param);

    /** A member's (米粉) free activation codes. */
    @GET("api/store/v1/code/micro")
    Observable<BaseResponse<List<String>>> cdkByMicro();

    /** The goods id of the activation code product. */
    @GET("api/store/v1/code/goods")
    Observable<BaseResponse<String>> cdkGoods();

    /** Orders a goods item; the answer is the order id. */
    @POST("api/store/v1/order/create")
    Observable<BaseResponse<String>> commonGoodsOrder(@Body OrderParam param);

    /** The activation codes of a paid order. */
    @POST("api/store/v1/code/order")
    Observable<BaseResponse<List<String>>> activeCodes(@Body ActiveCodeParam param);

    @POST("api/store/v1/code/list")
    Observable<PageResponse<ActiveCode>> activeCodeList(@Body ActiveCodeListParam param);

    @POST("api/store/v1/goods/list")
    Observable<PageResponse<StoreGoods>> storeGoodsList(@Body StoreGoodsListParam param);

    @POST("api/store/v1/goods/status")
    Observable<BaseResponse<String>> editGoodsStatus(@Body EditGoodsStatusParam param);

    @POST("api/store/v1/goods/info")
    Observable<BaseResponse<ShopGoods>> shopGoodsInfo(@Body CommonParam param);

    /** The goods categories, two levels. */
    @GET("api/store/v1/goods/category")
    Observable<BaseResponse<List<FirstMenu>>> getMiShopCategory();

    @POST("api/store/v1/goods/add")
    Observable<BaseResponse<String>> sellerGoodsAdd(@Body SellerGoodsAddParam param);

    @POST("api/store/v1/goods/edit")
    Observable<BaseResponse<String>> editGoodsInfo(@Body EditGoodsInfoParam param);

    @POST("api/store/v1/member/list")
    Observable<PageResponse<ShopMember>> shopMemberList(@Body MemberListParam param);

    /** The number of members (the page's total). */
    @POST("api/store/v1/member/num")
    Observable<BaseResponse<MemberPageBean>> getNum(@Body MemberListParam param);

    @POST("api/store/v1/member/remark")
    Observable<BaseResponse<String>> editSellerRemark(@Body EditSellerRemarkParam param);

    /** The shop's balance, and yesterday's income and spending. */
    @GET("api/store/v1/business/index")
    Observable<BaseResponse<BusinessManagerIndex>> businessManagerIndex();

    /** Bills summed by day or by month. */
    @POST("api/store/v1/order/history")
    Observable<PageResponse<OrderHistory>> orderHistoryList(@Body OrderHistoryParam param);

    @POST("api/store/v1/balance/history")
    Observable<PageResponse<BalanceHistory>> balanceHistory(@Body BalanceHistoryParam param);
}
