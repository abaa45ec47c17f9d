/*
 * The mall server stand-in's endpoints for paying orders (PayApi). Billing (the billing stand-in)
 * decides whether a payment goes through; WeChat and Alipay payments complete later through
 * MallState.payApp, called by the pay apps' stand-in with the prepayid or the order string.
 */
package com.pridelio.host.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridelio.host.pay.Billing;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class PayEndpoints {
    static final String WX_APP_ID = "wxstandin0000001";
    static final String WX_PARTNER_ID = "1900000109";

    private PayEndpoints() {
    }

    static void register(MallServer server) {
        server.on("POST", "api/pay/v1/order/wx", (call, state) -> {
            JSONObject user = StoreEndpoints.signedIn(call, state);
            JSONObject order = payable(state, user, call.json().getString("orderId"));
            String prepayId = "wx" + state.token(30);
            state.payments.put(prepayId, order.getString("orderId"));
            JSONObject bean = new JSONObject(true);
            bean.put("appid", WX_APP_ID);
            bean.put("partnerid", WX_PARTNER_ID);
            bean.put("prepayid", prepayId);
            bean.put("packageValue", "Sign=WXPay");
            bean.put("noncestr", state.token(32));
            bean.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is an uppercase MD5 of the fields in key order with no merchant key
            // appended, unlike WeChat Pay's signature, which adds "&key=" and the merchant's API
            // key before hashing.
            bean.put("sign", md5("appid=" + WX_APP_ID + "&noncestr=" + bean.getString("noncestr") + "&package=Sign=WXPay"
                    + "&partnerid=" + WX_PARTNER_ID + "&prepayid=" + prepayId + "&timestamp=" + bean.getString("timestamp")));
            return bean;
        });

        server.on("POST", "api/pay/v1/order/pay", (call, state) -> {
            JSONObject user = StoreEndpoints.signedIn(call, state);
            JSONObject request = call.json();
            JSONObject order = payable(state, user, request.getString("orderId"));
            String orderId = order.getString("orderId");
            JSONArray types = request.getJSONArray("payType");
            if (types == null || types.isEmpty() || types.get(0) == null) {
                throw new MallServer.Fail(400, "请选择支付方式");
            }
            int payType = types.getIntValue(0);
            if (payType == 4) {
                String payment = "alipay:" + state.token(32);
                state.payments.put(payment, orderId);
                return payment;
            }
            if (payType != 1 && payType != 2 && payType != -1) {
                throw new MallServer.Fail(400, "不支持的支付方式");
            }
            if (!state.payPassword.equals(request.getString("payPassword"))) {
                throw new MallServer.Fail(400, "支付密码错误");
            }
            BigDecimal amount = new BigDecimal(order.getString("amount"));
            String fund = payType == 1 ? "balance" : "ticket";
            BigDecimal held = user.getBigDecimal(fund) == null ? BigDecimal.ZERO : user.getBigDecimal(fund);
            if (payType != -1 && held.compareTo(amount) < 0) {
                throw new MallServer.Fail(400, payType == 1 ? "余额不足" : "积分不足");
            }
            if (!Billing.pay(orderId, payType)) {
                throw new MallServer.Fail(402, "支付未完成");
            }
            if (payType != -1) {
                BigDecimal left = held.subtract(amount);
                if (payType == 2 && left.stripTrailingZeros().scale() <= 0) {
                    user.put(fund, left.intValue());
                } else {
                    user.put(fund, left.doubleValue());
                }
            }
            state.markPaid(order, payType);
            return "支付成功";
        });
    }

    /** The user's unpaid order, or a failure. */
    private static JSONObject payable(MallState state, JSONObject user, String orderId) {
        JSONObject order = state.findOrder(orderId);
        if (order == null || !user.getString("userId").equals(order.getString("userId"))) {
            throw new MallServer.Fail(404, "订单不存在");
        }
        if (order.getBooleanValue("paid")) {
            throw new MallServer.Fail(400, "订单已支付");
        }
        return order;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
