/*
 * State of the mall server stand-in: what the mall keeps, in memory.
 */
package com.pridelio.host.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class MallState {
    /** The area tree: provinces with their cities and districts. */
    public final JSONArray areas = new JSONArray();

    MallState() {
        areas.add(area("440000", "广东省",
                area("440100", "广州市", area("440103", "荔湾区"), area("440104", "越秀区")),
                area("440300", "深圳市", area("440304", "福田区"))));
        areas.add(area("110000", "北京市",
                area("110100", "北京市", area("110101", "东城区"))));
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
}
