package com.pridelio.mall.http;

import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.http.bean.WXSignatureBean;
import com.pridelio.mall.http.bean.request.MergePayRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Host;
import retrofit2.http.POST;

@Host(key = "PAY")
public interface PayApi {
    /** The signed WeChat payment of an order. */
    @POST("api/pay/v1/order/wx")
    Observable<BaseResponse<WXSignatureBean>> orderWxPay(@Body MergePayRequest request);

    /** Pays an order with balance or points (with the pay password), or answers Alipay's order string. */
    @POST("api/pay/v1/order/pay")
    Observable<BaseResponse<String>> orderPay(@Body MergePayRequest request);
}
