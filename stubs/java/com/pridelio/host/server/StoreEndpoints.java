/*
 * The mall server stand-in's endpoints for the seller's account and shop (UserApi, StoreAPi).
 */
package com.pridelio.host.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

final class StoreEndpoints {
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
                onSale += state.goods.getJSONObject(i).getIntValue("status") == 0 ? 1 : 0;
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
            signedIn(call, state);
            JSONObject edit = call.json();
            if (!state.shop.getString("id").equals(edit.getString("id"))) {
                throw new MallServer.Fail(404, "店铺不存在");
            }
            for (String key : state.shop.keySet()) {
                if (!key.equals("id")) {
                    state.shop.put(key, edit.getString(key));
                }
            }
            return "修改成功";
        });
    }

    /** The signed-in seller, or a failure when the token is not the seller's. */
    static JSONObject signedIn(MallServer.Call call, MallState state) {
        if (!MallServer.SELLER_TOKEN.equals(call.headers.get("token"))) {
            throw new MallServer.Fail(401, "请先登录");
        }
        return state.user;
    }
}
