/*
 * The mall server stand-in's endpoints for the shop's members (StoreAPi): the list and its search,
 * the count, and the seller's remark names.
 */
package com.pridelio.host.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MemberEndpoints {
    private MemberEndpoints() {
    }

    static void register(MallServer server) {
        server.on("POST", "api/store/v1/member/list", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject param = call.json();
            return StoreEndpoints.page(matching(state, param.getString("query")), param);
        });

        server.on("POST", "api/store/v1/member/num", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject param = call.json();
            return StoreEndpoints.page(matching(state, param.getString("query")), param);
        });

        server.on("POST", "api/store/v1/member/remark", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject param = call.json();
            JSONObject member = state.findMember(param.getString("id"));
            if (member == null) {
                throw new MallServer.Fail(404, "会员不存在");
            }
            String remark = param.getString("vipRemark");
            member.put("vipRemark", remark == null ? "" : remark.trim());
            return "修改成功";
        });
    }

    /** The members as ShopMember rows (all fields as text), those whose phone, nickname or remark contains the query when it is not empty. */
    private static List<JSONObject> matching(MallState state, String query) {
        String text = query == null ? "" : query.trim();
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < state.members.size(); i++) {
            JSONObject member = state.members.getJSONObject(i);
            if (text.isEmpty() || contains(member, "vipPhone", text) || contains(member, "nickname", text)
                    || contains(member, "vipRemark", text)) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"id", "vipPhone", "vipRemark", "nickname", "orderCreateNum", "orderPayNum",
                        "orderPayMoney", "createTime"}) {
                    String value = member.getString(key);
                    row.put(key, value == null ? "" : value);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean contains(JSONObject member, String key, String text) {
        String value = member.getString(key);
        return value != null && value.contains(text);
    }
}
