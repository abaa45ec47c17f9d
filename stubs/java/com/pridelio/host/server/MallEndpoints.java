/*
 * The mall server stand-in's endpoints for the mall (MallApi): recommended goods by site or by
 * category, and the signed-in user's cart.
 */
package com.pridelio.host.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class MallEndpoints {
    private MallEndpoints() {
    }

    static void register(MallServer server) {
        server.on("POST", "api/mall/v1/recommend/list", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject param = call.json();
            int pageSize = param.getIntValue("pageSize") > 0 ? param.getIntValue("pageSize") : Integer.MAX_VALUE;
            return goodsList(state, state.recommendSites.get(param.getString("site")), pageSize);
        });

        server.on("POST", "api/mall/v1/recommend/category", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            return goodsList(state, state.recommendCategories.get(call.json().getString("para")), Integer.MAX_VALUE);
        });

        server.on("POST", "api/mall/v1/cart/add", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject param = call.json();
            String goodsId = param.getString("goodsId");
            if (goodsId == null || !state.mallGoods.containsKey(goodsId)) {
                throw new MallServer.Fail(404, "商品不存在");
            }
            int num = StoreEndpoints.number(param.getString("num"), "购买数量不正确");
            if (num < 1) {
                throw new MallServer.Fail(400, "购买数量不正确");
            }
            String promotionId = StoreEndpoints.isEmpty(param.getString("promotionId")) ? "0" : param.getString("promotionId");
            JSONObject line = state.cart.get(goodsId);
            if (line == null) {
                line = new JSONObject(true);
                line.put("goodsId", goodsId);
                line.put("num", 0);
                state.cart.put(goodsId, line);
            }
            line.put("num", line.getIntValue("num") + num);
            line.put("promotionId", promotionId);
            return "添加成功";
        });
    }

    /** A GoodsListBean {rows} of these ids (at most max), empty for none. */
    private static JSONObject goodsList(MallState state, List<String> ids, int max) {
        JSONArray rows = new JSONArray();
        if (ids != null) {
            for (String id : ids) {
                JSONObject item = state.mallGoods.get(id);
                if (item != null && rows.size() < max) {
                    rows.add(item);
                }
            }
        }
        JSONObject bean = new JSONObject(true);
        bean.put("rows", rows);
        return bean;
    }
}
