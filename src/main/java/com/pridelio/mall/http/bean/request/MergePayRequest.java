/*
 * A payment request for both pay calls, assembled through the nested Builder, since the fields
 * have no public setters. The builder writes straight into one private instance and build returns
 * that same instance. Builder calls made after build therefore still change the built request, and
 * a second build returns the same object.
 */
package com.pridelio.mall.http.bean.request;

import java.util.List;

/**
 * A payment of an order: payType 1 balance, 2 points, 3 WeChat, 4 Alipay; the pay password for
 * balance and points.
 */
public class MergePayRequest {
    private String userId;
    /**
     * A list of codes rather than one, so several can be sent at once, e.g. [1, 4]; the list is
     * stored as given.
     */
    private List<Integer> payType;
    private String couponId;
    private String orderId;
    private String payPassword;

    public static Builder builder() {
        return new Builder();
    }

    public String getUserId() {
        return userId;
    }

    public List<Integer> getPayType() {
        return payType;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public static class Builder {
        /**
         * Created together with the builder, so each builder fills exactly one request.
         */
        private final MergePayRequest request = new MergePayRequest();

        public Builder userId(String userId) {
            request.userId = userId;
            return this;
        }

        public Builder payType(List<Integer> payType) {
            request.payType = payType;
            return this;
        }

        public Builder couponId(String couponId) {
            request.couponId = couponId;
            return this;
        }

        public Builder orderId(String orderId) {
            request.orderId = orderId;
            return this;
        }

        public Builder payPassword(String payPassword) {
            request.payPassword = payPassword;
            return this;
        }

        public MergePayRequest build() {
            return request;
        }
    }
}
