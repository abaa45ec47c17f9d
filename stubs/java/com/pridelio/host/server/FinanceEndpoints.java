/*
 * The mall server stand-in's endpoints for the shop's finance (StoreAPi): the overview, the bills
 * summed by day or month, and the balance entries. All are derived from MallState.balanceEntries:
 * income is types 1 (order income) and 4 (withdrawal rejected), spending types 2 (refund) and
 * 3 (withdrawal); a spending sum is sent with its "-" ("-200.00"), a zero sum as "0.00".
 */
package com.pridelio.host.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FinanceEndpoints {
    private FinanceEndpoints() {
    }

    static void register(MallServer server) {
        server.on("GET", "api/store/v1/business/index", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject sums = sums(state, true).get(LocalDate.now().minusDays(1).toString());
            JSONObject index = new JSONObject(true);
            index.put("sellerBalance", state.shopBalance);
            index.put("increaseBalance", sums == null ? "0.00" : sums.getString("increaseBalance"));
            index.put("reduceBalance", sums == null ? "0.00" : sums.getString("reduceBalance"));
            return index;
        });

        // One row per day (type 1, "yyyy-MM-dd") or month (type 2, "yyyy-MM"), newest first.
        server.on("POST", "api/store/v1/order/history", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject param = call.json();
            int type = param.getIntValue("type");
            if (type != 1 && type != 2) {
                throw new MallServer.Fail(400, "账单类型不正确");
            }
            return StoreEndpoints.page(new ArrayList<>(sums(state, type == 1).values()), param);
        });

        // The entries newest first: all of them, or those whose createTime starts with the date.
        server.on("POST", "api/store/v1/balance/history", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            JSONObject param = call.json();
            String date = param.getString("date") == null ? "" : param.getString("date").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject entry : newestFirst(state)) {
                if (entry.getString("createTime").startsWith(date)) {
                    rows.add(entry);
                }
            }
            return StoreEndpoints.page(rows, param);
        });
    }

    /** The entries sorted by createTime, newest first (the later booked first on a tie). */
    private static List<JSONObject> newestFirst(MallState state) {
        List<JSONObject> entries = new ArrayList<>();
        for (int i = state.balanceEntries.size() - 1; i >= 0; i--) {
            entries.add(state.balanceEntries.getJSONObject(i));
        }
        entries.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return entries;
    }

    /** The OrderHistory rows by day or by month label, newest first. */
    private static Map<String, JSONObject> sums(MallState state, boolean byDay) {
        Map<String, BigDecimal[]> money = new LinkedHashMap<>();
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JSONObject entry : newestFirst(state)) {
            String label = entry.getString("createTime").substring(0, byDay ? 10 : 7);
            if (!money.containsKey(label)) {
                money.put(label, new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                counts.put(label, new int[2]);
            }
            int type = entry.getIntValue("type");
            int side = type == 1 || type == 4 ? 0 : 1;
            money.get(label)[side] = money.get(label)[side].add(new BigDecimal(entry.getString("operateBalance")).abs());
            counts.get(label)[side]++;
        }
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (Map.Entry<String, BigDecimal[]> day : money.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("createTime", day.getKey());
            row.put("increaseBalance", day.getValue()[0].setScale(2).toPlainString());
            row.put("increaseCount", String.valueOf(counts.get(day.getKey())[0]));
            row.put("reduceBalance", day.getValue()[1].signum() == 0 ? "0.00" : day.getValue()[1].negate().setScale(2).toPlainString());
            row.put("reduceCount", String.valueOf(counts.get(day.getKey())[1]));
            rows.put(day.getKey(), row);
        }
        return rows;
    }
}
