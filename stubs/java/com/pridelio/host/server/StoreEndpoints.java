/*
 * The mall server stand-in's endpoints for the seller's account and shop (UserApi, StoreAPi): the
 * shop profile and its review, the activation codes and their orders. Also the helpers all
 * endpoint files share (token check, paging, number parsing).
 */
package com.pridelio.host.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class StoreEndpoints {
    private static final String[] PROFILE = {"email", "idCardNegative", "idCardPositive", "intro", "logo", "mobile",
            "paperImg", "sellerName", "trueName"};

    private StoreEndpoints() {
    }

    static void register(MallServer server) {
        // The area tree is answered bare, not in the envelope.
        server.on("GET", "api/store/v1/area/tree", (call, state) -> MallServer.Raw.json(state.areas));

        server.on("GET", "api/user/v1/user/info", (call, state) -> signedIn(call, state));

        server.on("GET", "api/store/v1/index", (call, state) -> {
            JSONObject user = signedIn(call, state);
            int orders = 0;
            int payers = 0;
            BigDecimal money = BigDecimal.ZERO;
            for (int i = 0; i < state.members.size(); i++) {
                JSONObject member = state.members.getJSONObject(i);
                orders += member.getIntValue("orderPayNum");
                payers += member.getIntValue("orderPayNum") > 0 ? 1 : 0;
                money = money.add(member.getBigDecimal("orderPayMoney"));
            }
            int onSale = 0;
            for (int i = 0; i < state.goods.size(); i++) {
                JSONObject goods = state.goods.getJSONObject(i);
                onSale += goods.getIntValue("status") == 0 && goods.getIntValue("storeNums") > 0 ? 1 : 0;
            }
            JSONObject index = new JSONObject();
            index.put("payOrderNum", String.valueOf(orders));
            index.put("payMoney", money.setScale(2).toPlainString());
            index.put("payUserNum", String.valueOf(payers));
            index.put("sellGoodsNum", String.valueOf(onSale));
            index.put("sellerBalance", state.shopBalance);
            index.put("sellerStatus", user.getIntValue("sellerStatus"));
            index.put("sellerAuditStatus", user.getIntValue("sellerAuditStatus"));
            return index;
        });

        server.on("GET", "api/store/v1/info", (call, state) -> {
            signedIn(call, state);
            return state.shop;
        });

        server.on("POST", "api/store/v1/info/edit", (call, state) -> {
            JSONObject user = signedIn(call, state);
            JSONObject edit = call.json();
            if (!state.shop.getString("id").equals(edit.getString("id"))) {
                throw new MallServer.Fail(404, "店铺不存在");
            }
            for (String key : state.shop.keySet()) {
                if (!key.equals("id")) {
                    state.shop.put(key, edit.getString(key));
                }
            }
            // An edit while under review or rejected resubmits the shop for review.
            int audit = user.getIntValue("sellerAuditStatus");
            if (audit == 1 || audit == 3) {
                user.put("sellerAuditStatus", 1);
                state.newReviewRound();
            }
            return "修改成功";
        });

        server.on("POST", "api/store/v1/info/submit", (call, state) -> {
            JSONObject user = signedIn(call, state);
            JSONObject info = call.json();
            for (String key : new String[]{"sellerName", "intro", "trueName", "mobile", "paperImg", "idCardPositive", "idCardNegative"}) {
                if (isEmpty(info.getString(key))) {
                    throw new MallServer.Fail(400, "请完善店铺资料");
                }
            }
            for (String key : PROFILE) {
                String value = info.getString(key);
                state.shop.put(key, value == null ? "" : value);
            }
            user.put("sellerAuditStatus", 1);
            state.newReviewRound();
            return "提交成功";
        });

        server.on("GET", "api/store/v1/audit/log", (call, state) -> {
            signedIn(call, state);
            return state.latestRound();
        });

        server.on("POST", "api/store/v1/active", (call, state) -> {
            JSONObject user = signedIn(call, state);
            String cdk = call.json().getString("code");
            JSONObject code = state.findCode(cdk == null ? null : cdk.trim());
            if (code == null) {
                throw new MallServer.Fail(404, "激活码不存在");
            }
            if (code.getIntValue("status") != 0) {
                throw new MallServer.Fail(400, "激活码已被使用");
            }
            code.put("status", 1);
            code.put("useTime", MallState.now());
            code.put("userPhoneUse", user.getString("mobile"));
            user.put("sellerStatus", 1);
            return "激活成功";
        });

        server.on("GET", "api/store/v1/code/micro", (call, state) -> {
            JSONObject user = signedIn(call, state);
            int micro = user.getIntValue("microShop");
            if (micro != 1 && micro != 2) {
                throw new MallServer.Fail(403, "您还不是米粉，无法免费领取");
            }
            String userId = user.getString("userId");
            List<String> free = new ArrayList<>();
            for (int i = 0; i < state.codes.size(); i++) {
                JSONObject code = state.codes.getJSONObject(i);
                if (code.getBooleanValue("free") && userId.equals(code.getString("userId"))) {
                    free.add(code.getString("cdk"));
                }
            }
            if (free.isEmpty()) {
                free.add(state.newCode(userId, "", true).getString("cdk"));
            }
            return free;
        });

        server.on("GET", "api/store/v1/code/goods", (call, state) -> {
            signedIn(call, state);
            return MallState.CDK_GOODS_ID;
        });

        server.on("POST", "api/store/v1/order/create", (call, state) -> {
            JSONObject user = signedIn(call, state);
            JSONObject param = call.json();
            String goodsId = param.getString("goodsId");
            if (state.priceOf(goodsId) == null) {
                throw new MallServer.Fail(404, "商品不存在");
            }
            int num = number(param.getString("num"), "购买数量不正确");
            if (num < 1) {
                throw new MallServer.Fail(400, "购买数量不正确");
            }
            String promotionId = isEmpty(param.getString("promotionId")) ? "0" : param.getString("promotionId");
            return state.createOrder(user.getString("userId"), goodsId, num, promotionId).getString("orderId");
        });

        server.on("POST", "api/store/v1/code/order", (call, state) -> {
            signedIn(call, state);
            String orderId = call.json().getString("orderNo");
            JSONObject order = state.findOrder(orderId);
            if (order == null || !order.getBooleanValue("paid")) {
                throw new MallServer.Fail(402, "订单未支付");
            }
            List<String> cdks = new ArrayList<>();
            for (int i = 0; i < state.codes.size(); i++) {
                JSONObject code = state.codes.getJSONObject(i);
                if (orderId.equals(code.getString("orderId"))) {
                    cdks.add(code.getString("cdk"));
                }
            }
            return cdks;
        });

        server.on("POST", "api/store/v1/code/list", (call, state) -> {
            JSONObject user = signedIn(call, state);
            JSONObject param = call.json();
            int status = param.getIntValue("status");
            List<JSONObject> rows = new ArrayList<>();
            for (int i = state.codes.size() - 1; i >= 0; i--) {
                JSONObject code = state.codes.getJSONObject(i);
                if (user.getString("userId").equals(code.getString("userId")) && code.getIntValue("status") == status) {
                    JSONObject row = new JSONObject(true);
                    row.put("cdk", code.getString("cdk"));
                    row.put("useTime", code.getString("useTime"));
                    row.put("userPhoneUse", code.getString("userPhoneUse"));
                    rows.add(row);
                }
            }
            return page(rows, param);
        });
    }

    /** The signed-in seller, or a failure when the token is not the seller's. */
    static JSONObject signedIn(MallServer.Call call, MallState state) {
        if (!MallServer.SELLER_TOKEN.equals(call.headers.get("token"))) {
            throw new MallServer.Fail(401, "请先登录");
        }
        return state.user;
    }

    /** One page {rows, total, page, pageSize} of the rows, with the body's page (from 1) and pageSize (10 when absent). */
    static JSONObject page(List<?> all, JSONObject body) {
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : 10;
        long from = Math.min((long) (page - 1) * pageSize, all.size());
        long to = Math.min(from + pageSize, all.size());
        JSONObject answer = new JSONObject(true);
        answer.put("rows", new JSONArray(new ArrayList<Object>(all.subList((int) from, (int) to))));
        answer.put("total", all.size());
        answer.put("page", page);
        answer.put("pageSize", pageSize);
        return answer;
    }

    /** A whole number sent as text, or a failure with this message. */
    static int number(String text, String failure) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw new MallServer.Fail(400, failure);
        }
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
