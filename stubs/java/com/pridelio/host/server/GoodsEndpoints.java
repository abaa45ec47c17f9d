/*
 * The mall server stand-in's endpoints for the seller's goods (StoreAPi): the lists by tab, status
 * changes, details, categories, adding and editing.
 */
package com.pridelio.host.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class GoodsEndpoints {
    private GoodsEndpoints() {
    }

    static void register(MallServer server) {
        // Tab 0 on sale (status 0, in stock), -1 sold out (status 0, no stock), 2 not listed; newest first.
        server.on("POST", "api/store/v1/goods/list", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject param = call.json();
            int tab = param.getIntValue("status");
            List<JSONObject> rows = new ArrayList<>();
            for (int i = state.goods.size() - 1; i >= 0; i--) {
                JSONObject goods = state.goods.getJSONObject(i);
                int status = goods.getIntValue("status");
                int stock = goods.getIntValue("storeNums");
                boolean listed = tab == 0 ? status == 0 && stock > 0
                        : tab == -1 ? status == 0 && stock <= 0
                        : tab == 2 ? Arrays.asList(2, 3, 4, 5, 7).contains(status)
                        : status == tab && status != 1;
                if (listed) {
                    rows.add(row(goods));
                }
            }
            return StoreEndpoints.page(rows, param);
        });

        server.on("POST", "api/store/v1/goods/status", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject param = call.json();
            JSONObject goods = existing(state, param.getString("goodsId"));
            int status = param.getIntValue("status");
            if (!Arrays.asList(0, 1, 2, 5).contains(status)) {
                throw new MallServer.Fail(400, "商品状态不正确");
            }
            goods.put("status", status);
            return status == 1 ? "删除成功" : "修改成功";
        });

        server.on("POST", "api/store/v1/goods/info", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject goods = state.findGoods(call.json().getString("goodsId"));
            if (goods == null) {
                throw new MallServer.Fail(404, "商品不存在");
            }
            return goods;
        });

        server.on("GET", "api/store/v1/goods/category", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            return state.categories;
        });

        server.on("POST", "api/store/v1/goods/add", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject param = call.json();
            int status = param.getIntValue("status");
            if (status != 4 && status != 5) {
                throw new MallServer.Fail(400, "商品状态不正确");
            }
            JSONObject goods = new JSONObject();
            int next = state.goods.size() + 1;
            while (state.findGoods("g" + next) != null) {
                next++;
            }
            goods.put("goodsId", "g" + next);
            apply(state, goods, param, status);
            goods.put("createTime", MallState.now());
            state.goods.add(goods);
            return "添加成功";
        });

        server.on("POST", "api/store/v1/goods/edit", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject param = call.json();
            JSONObject goods = existing(state, param.getString("goodsId"));
            int status = param.getIntValue("status");
            if (!Arrays.asList(0, 2, 3, 4, 5, 7).contains(status)) {
                throw new MallServer.Fail(400, "商品状态不正确");
            }
            apply(state, goods, param, status);
            return "保存成功";
        });
    }

    /** A goods item that exists and is not deleted. */
    private static JSONObject existing(MallState state, String goodsId) {
        JSONObject goods = state.findGoods(goodsId);
        if (goods == null) {
            throw new MallServer.Fail(404, "商品不存在");
        }
        if (goods.getIntValue("status") == 1) {
            throw new MallServer.Fail(400, "商品已删除");
        }
        return goods;
    }

    /** Writes an add or edit request's fields, category and status into the goods item. */
    private static void apply(MallState state, JSONObject goods, JSONObject param, int status) {
        JSONObject[] category = state.findCategory(param.getString("secondLevelId"));
        if (category == null) {
            throw new MallServer.Fail(400, "请选择商品分类");
        }
        if (StoreEndpoints.isEmpty(param.getString("goodsName"))) {
            throw new MallServer.Fail(400, "请输入商品名称");
        }
        int stock = StoreEndpoints.number(param.getString("storeNums"), "请设定合理库存");
        if (stock < 0) {
            throw new MallServer.Fail(400, "请设定合理库存");
        }
        JSONArray carousel = param.getJSONArray("carouselList") == null ? new JSONArray() : param.getJSONArray("carouselList");
        JSONArray detail = param.getJSONArray("detailList") == null ? new JSONArray() : param.getJSONArray("detailList");
        goods.put("goodsName", param.getString("goodsName"));
        goods.put("goodsDesc", text(param.getString("goodsDesc")));
        goods.put("goodsVideo", text(param.getString("goodsVideo")));
        goods.put("carouselList", carousel);
        goods.put("detailList", detail);
        goods.put("imgUrl", carousel.isEmpty() ? "" : carousel.getString(0));
        goods.put("sellPrice", text(param.getString("sellPrice")));
        goods.put("marketPrice", text(param.getString("marketPrice")));
        goods.put("storeNums", stock);
        goods.put("goodsWeight", text(param.getString("goodsWeight")));
        goods.put("oneCategoryId", category[0].getString("id"));
        goods.put("oneCategoryName", category[0].getString("menuName"));
        goods.put("twoCategoryId", category[1].getString("id"));
        goods.put("twoCategoryName", category[1].getString("menuName"));
        goods.put("status", status);
        if (status != 7 || goods.getString("remarks") == null) {
            goods.put("remarks", "");
        }
    }

    /** A StoreGoods row. */
    private static JSONObject row(JSONObject goods) {
        JSONObject row = new JSONObject(true);
        row.put("goodsId", goods.getString("goodsId"));
        row.put("goodsName", goods.getString("goodsName"));
        row.put("imgUrl", goods.getString("imgUrl"));
        row.put("storeNums", String.valueOf(goods.getIntValue("storeNums")));
        row.put("sellPrice", goods.getString("sellPrice"));
        row.put("marketPrice", goods.getString("marketPrice"));
        row.put("goodsDesc", goods.getString("goodsDesc"));
        row.put("status", goods.getIntValue("status"));
        return row;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
