/*
 * State of the mall server stand-in: what the mall keeps for the signed-in seller, in memory.
 */
package com.pridelio.host.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class MallState {
    /** The area tree: provinces with their cities and districts. */
    public final JSONArray areas = new JSONArray();
    /**
     * The seller's account: sellerStatus 0 not activated, 1 activated, 2 frozen;
     * sellerAuditStatus 0 not submitted, 1 under review, 2 approved, 3 rejected.
     */
    public final JSONObject user = new JSONObject();
    /** The seller's shop profile. */
    public final JSONObject shop = new JSONObject();
    /** The shop's members, with their orders. */
    public final JSONArray members = new JSONArray();
    /** The shop's goods; status 0 is on sale. */
    public final JSONArray goods = new JSONArray();
    /** The shop's balance, after its last entry. */
    public String shopBalance = "1280.50";

    MallState() {
        areas.add(area("440000", "广东省",
                area("440100", "广州市", area("440103", "荔湾区"), area("440104", "越秀区")),
                area("440300", "深圳市", area("440304", "福田区"))));
        areas.add(area("110000", "北京市",
                area("110100", "北京市", area("110101", "东城区"))));

        user.put("userId", "u1001");
        user.put("mobile", "13800138000");
        user.put("microShop", 1);
        user.put("balance", 500.0);
        user.put("ticket", 0);
        user.put("sellerStatus", 1);
        user.put("sellerAuditStatus", 2);

        shop.put("id", "10086");
        shop.put("logo", "");
        shop.put("sellerName", "小米的米店");
        shop.put("intro", "只卖好米，产地直发");
        shop.put("trueName", "张三");
        shop.put("mobile", "13800138000");
        shop.put("email", "");
        shop.put("idCardPositive", "");
        shop.put("idCardNegative", "");
        shop.put("paperImg", "");

        members.add(member("m1", "13900001111", "阿明", 3, 2, "88.00"));
        members.add(member("m2", "13900002222", "小红", 1, 1, "19.90"));
        members.add(member("m3", "13900003333", "老王", 2, 0, "0.00"));

        goods.add(goods("g1", "东北大米", 0, 20));
        goods.add(goods("g2", "五常稻花香", 0, 5));
        goods.add(goods("g3", "泰国香米", 2, 8));
    }

    public static JSONObject area(String id, String name, JSONObject... children) {
        JSONObject area = new JSONObject();
        area.put("id", id);
        area.put("name", name);
        JSONArray list = new JSONArray();
        for (JSONObject child : children) {
            list.add(child);
        }
        area.put("children", list);
        return area;
    }

    public static JSONObject member(String id, String vipPhone, String nickname, int orderCreateNum, int orderPayNum, String orderPayMoney) {
        JSONObject member = new JSONObject();
        member.put("id", id);
        member.put("vipPhone", vipPhone);
        member.put("vipRemark", "");
        member.put("nickname", nickname);
        member.put("orderCreateNum", orderCreateNum);
        member.put("orderPayNum", orderPayNum);
        member.put("orderPayMoney", orderPayMoney);
        member.put("createTime", "2020-12-01 10:00:00");
        return member;
    }

    public static JSONObject goods(String goodsId, String goodsName, int status, int storeNums) {
        JSONObject goods = new JSONObject();
        goods.put("goodsId", goodsId);
        goods.put("goodsName", goodsName);
        goods.put("status", status);
        goods.put("storeNums", storeNums);
        goods.put("sellPrice", "39.90");
        goods.put("marketPrice", "49.90");
        return goods;
    }
}
