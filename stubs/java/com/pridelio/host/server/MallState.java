/*
 * State of the mall server stand-in: what the mall keeps for the signed-in seller, in memory.
 * Tests may read and arrange every public field; the public methods do what the mall's back office
 * and the pay apps would do (review the shop, pay an order, store a file, book a balance entry).
 */
package com.pridelio.host.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridelio.host.pay.Billing;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MallState {
    /** The goods id of the activation code (米店凭证) product, and its price. */
    public static final String CDK_GOODS_ID = "cdk-goods";
    public static final BigDecimal CDK_PRICE = new BigDecimal("198.00");
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A 1x1 PNG: the bytes of every seeded image. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** The server's address, "http://127.0.0.1:<port>/". */
    public final String baseUrl;
    /** The area tree: provinces with their cities and districts. */
    public final JSONArray areas = new JSONArray();
    /**
     * The seller's account: sellerStatus 0 not activated, 1 activated, 2 frozen;
     * sellerAuditStatus 0 not submitted, 1 under review, 2 approved, 3 rejected.
     */
    public final JSONObject user = new JSONObject();
    /** The seller's pay password (never sent in the user info). */
    public String payPassword = "123456";
    /** The seller's shop profile. */
    public final JSONObject shop = new JSONObject();
    /** The shop's review log: rounds (oldest first), each a JSONArray of its three steps {content, createTime, type, remarks}. */
    public final JSONArray auditLog = new JSONArray();
    /** Activation codes, oldest first: {cdk, userId, status 0 unused / 1 used, useTime, userPhoneUse, orderId, free, createTime}. */
    public final JSONArray codes = new JSONArray();
    /** Orders, oldest first: {orderId, goodsId, num, userId, promotionId, amount, paid, payType, payTime, createTime}. */
    public final JSONArray orders = new JSONArray();
    /** App payments: a WeChat prepayid or an Alipay order string to its orderId. */
    public final Map<String, String> payments = new HashMap<>();
    /** The shop's members, with their orders. */
    public final JSONArray members = new JSONArray();
    /**
     * The shop's goods, oldest first, with all ShopGoods fields plus goodsId, imgUrl (the first
     * carousel image) and createTime. Status 0 on sale, 1 deleted, 2 off sale, 3 blocked, 4 draft,
     * 5 under review, 7 rejected (remarks gives the reason).
     */
    public final JSONArray goods = new JSONArray();
    /** The goods categories: FirstMenu {id, menuName, subMenus: [{id, menuName, subMenus: []}]}. */
    public final JSONArray categories = new JSONArray();
    /** The shop's balance entries, oldest first: {type, operateBalance, target, createTime, resultBalance}. */
    public final JSONArray balanceEntries = new JSONArray();
    /** The shop's balance, after its last entry. */
    public String shopBalance = "1280.50";
    /** Stored files by id. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** The mall's goods that may be recommended or put in the cart, by goodsId: {goodsId, goodsName, price, imgUrl}. */
    public final Map<String, JSONObject> mallGoods = new LinkedHashMap<>();
    /** Recommended goods ids by site ("1", "2", "3") and by category ("rice", "oil"). */
    public final Map<String, List<String>> recommendSites = new LinkedHashMap<>();
    public final Map<String, List<String>> recommendCategories = new LinkedHashMap<>();
    /** The signed-in user's cart by goodsId: {goodsId, num, promotionId}. */
    public final Map<String, JSONObject> cart = new LinkedHashMap<>();

    private final Random random = new Random();
    private int nextFile = 1;
    private int nextOrder = 100001;

    MallState(String baseUrl) {
        this.baseUrl = baseUrl;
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

        // One finished round: the seeded shop was approved.
        auditLog.add(list(
                step("提交审核资料", "2020-11-30 09:00:00", 1, ""),
                step("平台审核中", "2020-11-30 09:00:00", 2, ""),
                step("审核通过", "2020-12-01 09:30:00", 6, "")));

        codes.add(code("MD8K2P7Q", "u1001", 0, "", "", "", false, "2020-12-02 10:00:00"));
        codes.add(code("MD3N6X9A", "u1001", 0, "", "", "", false, "2020-12-03 10:00:00"));
        codes.add(code("MD5T1C4R", "u1001", 1, "2020-12-05 14:30:00", "13900001111", "", false, "2020-12-04 10:00:00"));
        codes.add(code("MD7H2W8E", "u1001", 1, "2020-12-08 09:15:00", "13900002222", "", false, "2020-12-04 11:00:00"));
        codes.add(code("MD9B4Z6L", "u2002", 0, "", "", "", false, "2020-12-06 10:00:00"));
        codes.add(code("MD2F5J3M", "u2002", 1, "2020-12-09 16:00:00", "13700007777", "", false, "2020-12-06 11:00:00"));

        members.add(member("m1", "13900001111", "阿明", 3, 2, "88.00"));
        members.add(member("m2", "13900002222", "小红", 1, 1, "19.90"));
        members.add(member("m3", "13900003333", "老王", 2, 0, "0.00"));

        JSONObject grain = menu("1", "粮油米面", menu("101", "大米"), menu("102", "食用油"), menu("103", "面粉"));
        JSONObject fresh = menu("2", "生鲜果蔬", menu("201", "水果"), menu("202", "蔬菜"));
        JSONObject snack = menu("3", "休闲零食", menu("301", "坚果"), menu("302", "饼干"));
        categories.addAll(Arrays.asList(grain, fresh, snack));

        seedGoods("g1", "东北大米", 0, 20, "39.90", "49.90", "101", "2020-12-01 10:00:00", "");
        seedGoods("g2", "五常稻花香", 0, 5, "39.90", "49.90", "101", "2020-12-01 11:00:00", "");
        seedGoods("g3", "泰国香米", 2, 8, "39.90", "49.90", "101", "2020-12-01 12:00:00", "");
        seedGoods("g4", "山茶油", 7, 10, "88.00", "98.00", "102", "2020-12-02 10:00:00", "商品图片不清晰，请重新上传");
        seedGoods("g5", "高筋面粉", 4, 30, "19.90", "25.00", "103", "2020-12-02 11:00:00", "");
        seedGoods("g6", "小站稻", 0, 0, "29.90", "35.00", "101", "2020-12-02 12:00:00", "");
        seedGoods("g7", "碧根果", 5, 50, "45.00", "59.00", "301", "2020-12-03 10:00:00", "");
        JSONObject first = findGoods("g1");
        first.put("goodsVideo", putFile("g1.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}, "video/mp4"));

        seedEntries();

        mallGoods("mg1", "东北珍珠米 5kg", "49.90");
        mallGoods("mg2", "五常大米 10kg", "129.00");
        mallGoods("mg3", "花生油 5L", "89.90");
        mallGoods("mg4", "稻花香 2.5kg", "36.80");
        mallGoods("mg5", "橄榄油 1L", "79.00");
        recommendSites.put("1", new ArrayList<>(Arrays.asList("mg1", "mg2", "mg3")));
        recommendSites.put("2", new ArrayList<>(Arrays.asList("mg4", "mg2")));
        recommendSites.put("3", new ArrayList<>(Arrays.asList("mg5")));
        recommendCategories.put("rice", new ArrayList<>(Arrays.asList("mg1", "mg2", "mg4")));
        recommendCategories.put("oil", new ArrayList<>(Arrays.asList("mg3", "mg5")));
    }

    // ---- the back office, the pay apps and the files ----

    /** The reviewer approves the latest round: its third step becomes "审核通过" (type 6) and sellerAuditStatus 2. */
    public synchronized void approve() {
        decide("审核通过", 6, "");
        user.put("sellerAuditStatus", 2);
    }

    /** The reviewer rejects the latest round: its third step becomes "审核未通过" (type 7, remarks = reason) and sellerAuditStatus 3. */
    public synchronized void reject(String reason) {
        decide("审核未通过", 7, reason);
        user.put("sellerAuditStatus", 3);
    }

    /** The latest review round's three steps (empty when there is none). */
    public synchronized JSONArray latestRound() {
        return auditLog.isEmpty() ? new JSONArray() : auditLog.getJSONArray(auditLog.size() - 1);
    }

    /** Appends a round: "提交审核资料" and "平台审核中" now, "等待审核结果" without a time. */
    public synchronized void newReviewRound() {
        String now = now();
        auditLog.add(list(
                step("提交审核资料", now, 1, ""),
                step("平台审核中", now, 2, ""),
                step("等待审核结果", "", 3, "")));
    }

    /**
     * A pay app's payment (WeChat prepayid or Alipay order string) completed on the phone: Billing
     * decides, and a yes marks the order paid. An unknown payment is false; an order already paid
     * is true without asking Billing again.
     */
    public synchronized boolean payApp(String payment, int payType) {
        JSONObject order = findOrder(payments.get(payment));
        if (order == null) {
            return false;
        }
        if (order.getBooleanValue("paid")) {
            return true;
        }
        if (!Billing.pay(order.getString("orderId"), payType)) {
            return false;
        }
        markPaid(order, payType);
        return true;
    }

    /** Stores a file; the answer is its URL, http://127.0.0.1:<port>/files/<id>/<name>. */
    public synchronized String putFile(String name, byte[] bytes, String contentType) {
        return storeFile(name, bytes, contentType, null).url;
    }

    /** The stored file behind a URL answered by putFile or the upload (null when there is none). */
    public synchronized StoredFile file(String url) {
        for (StoredFile file : files.values()) {
            if (file.url.equals(url)) {
                return file;
            }
        }
        return null;
    }

    /** Books a balance entry now (type 1 order income, 2 refund, 3 withdrawal, 4 withdrawal rejected) and moves shopBalance. */
    public synchronized JSONObject addBalanceEntry(int type, String amount, String target) {
        return addEntry(type, new BigDecimal(amount), target, now());
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- lookups and the work shared by the endpoints ----

    public JSONObject findGoods(String goodsId) {
        return find(goods, "goodsId", goodsId);
    }

    public JSONObject findOrder(String orderId) {
        return find(orders, "orderId", orderId);
    }

    public JSONObject findCode(String cdk) {
        return find(codes, "cdk", cdk);
    }

    public JSONObject findMember(String id) {
        return find(members, "id", id);
    }

    /** The first level and the sub-category of a sub-category id, or null. */
    public JSONObject[] findCategory(String subId) {
        for (int i = 0; i < categories.size(); i++) {
            JSONObject first = categories.getJSONObject(i);
            JSONObject sub = find(first.getJSONArray("subMenus"), "id", subId);
            if (sub != null) {
                return new JSONObject[]{first, sub};
            }
        }
        return null;
    }

    /** The unit price of anything that may be ordered: the activation code, a shop goods item not deleted, a mall goods item; else null. */
    public BigDecimal priceOf(String goodsId) {
        if (CDK_GOODS_ID.equals(goodsId)) {
            return CDK_PRICE;
        }
        JSONObject item = findGoods(goodsId);
        if (item != null && item.getIntValue("status") != 1) {
            return new BigDecimal(item.getString("sellPrice"));
        }
        item = goodsId == null ? null : mallGoods.get(goodsId);
        return item == null ? null : new BigDecimal(item.getString("price"));
    }

    /** Creates an unpaid order (the caller has checked the goods id). */
    public synchronized JSONObject createOrder(String userId, String goodsId, int num, String promotionId) {
        JSONObject order = new JSONObject(true);
        order.put("orderId", "ORD" + nextOrder++);
        order.put("goodsId", goodsId);
        order.put("num", num);
        order.put("userId", userId);
        order.put("promotionId", promotionId);
        order.put("amount", priceOf(goodsId).multiply(BigDecimal.valueOf(num)).setScale(2).toPlainString());
        order.put("paid", false);
        order.put("payType", 0);
        order.put("payTime", "");
        order.put("createTime", now());
        orders.add(order);
        return order;
    }

    /** Marks an order paid; an order of the activation code generates num unused codes for its buyer. */
    public synchronized void markPaid(JSONObject order, int payType) {
        order.put("paid", true);
        order.put("payType", payType);
        order.put("payTime", now());
        if (CDK_GOODS_ID.equals(order.getString("goodsId"))) {
            for (int i = 0; i < order.getIntValue("num"); i++) {
                newCode(order.getString("userId"), order.getString("orderId"), false);
            }
        }
    }

    /** A new unused code of 8 upper-case letters and digits. */
    public synchronized JSONObject newCode(String userId, String orderId, boolean free) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        String cdk;
        do {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                builder.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            cdk = builder.toString();
        } while (findCode(cdk) != null);
        JSONObject code = code(cdk, userId, 0, "", "", orderId, free, now());
        codes.add(code);
        return code;
    }

    /** A fresh random hex token. */
    public synchronized String token(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(Character.forDigit(random.nextInt(16), 16));
        }
        return builder.toString();
    }

    synchronized StoredFile storeFile(String name, byte[] bytes, String contentType, String imageType) {
        String id = String.valueOf(nextFile++);
        String safeName = name == null || name.isEmpty() ? "file" : name.replace('/', '_').replace('\\', '_');
        String url;
        try {
            url = baseUrl + "files/" + id + "/" + URLEncoder.encode(safeName, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        StoredFile file = new StoredFile(id, safeName, contentType == null ? "application/octet-stream" : contentType,
                bytes, imageType, url);
        files.put(id, file);
        return file;
    }

    /** A stored file: its id, name, content type, bytes, upload imageType (null when put by a test) and URL. */
    public static final class StoredFile {
        public final String id;
        public final String name;
        public final String contentType;
        public final byte[] bytes;
        public final String imageType;
        public final String url;

        StoredFile(String id, String name, String contentType, byte[] bytes, String imageType, String url) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
            this.imageType = imageType;
            this.url = url;
        }
    }

    // ---- builders ----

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

    public static JSONObject step(String content, String createTime, int type, String remarks) {
        JSONObject step = new JSONObject(true);
        step.put("content", content);
        step.put("createTime", createTime);
        step.put("type", type);
        step.put("remarks", remarks);
        return step;
    }

    public static JSONObject code(String cdk, String userId, int status, String useTime, String userPhoneUse,
                                  String orderId, boolean free, String createTime) {
        JSONObject code = new JSONObject(true);
        code.put("cdk", cdk);
        code.put("userId", userId);
        code.put("status", status);
        code.put("useTime", useTime);
        code.put("userPhoneUse", userPhoneUse);
        code.put("orderId", orderId);
        code.put("free", free);
        code.put("createTime", createTime);
        return code;
    }

    public static JSONObject menu(String id, String menuName, JSONObject... subMenus) {
        JSONObject menu = new JSONObject(true);
        menu.put("id", id);
        menu.put("menuName", menuName);
        menu.put("subMenus", list((Object[]) subMenus));
        return menu;
    }

    /** A modifiable JSONArray of these items. */
    public static JSONArray list(Object... items) {
        return new JSONArray(new ArrayList<Object>(Arrays.asList(items)));
    }

    private void seedGoods(String goodsId, String goodsName, int status, int storeNums, String sellPrice,
                           String marketPrice, String subCategory, String createTime, String remarks) {
        JSONObject item = goods(goodsId, goodsName, status, storeNums);
        item.put("sellPrice", sellPrice);
        item.put("marketPrice", marketPrice);
        item.put("goodsDesc", goodsName + "，新货上市，产地直发，品质保证");
        item.put("goodsVideo", "");
        JSONArray carousel = new JSONArray();
        carousel.add(putFile(goodsId + "-1.png", PNG, "image/png"));
        carousel.add(putFile(goodsId + "-2.png", PNG, "image/png"));
        JSONArray detail = new JSONArray();
        detail.add(putFile(goodsId + "-d1.png", PNG, "image/png"));
        item.put("carouselList", carousel);
        item.put("detailList", detail);
        item.put("imgUrl", carousel.getString(0));
        item.put("goodsWeight", "2.5");
        JSONObject[] category = findCategory(subCategory);
        item.put("oneCategoryId", category[0].getString("id"));
        item.put("oneCategoryName", category[0].getString("menuName"));
        item.put("twoCategoryId", category[1].getString("id"));
        item.put("twoCategoryName", category[1].getString("menuName"));
        item.put("remarks", remarks);
        item.put("createTime", createTime);
        goods.add(item);
    }

    private void mallGoods(String goodsId, String goodsName, String price) {
        JSONObject item = new JSONObject(true);
        item.put("goodsId", goodsId);
        item.put("goodsName", goodsName);
        item.put("price", price);
        item.put("imgUrl", putFile(goodsId + ".png", PNG, "image/png"));
        mallGoods.put(goodsId, item);
    }

    /**
     * Eight entries from 1065.50 up to 1280.50: six in the month before yesterday's (days 5, 12,
     * 20, 26, 26, 27) and two yesterday (income 128.00, withdrawal 200.00).
     */
    private void seedEntries() {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        LocalDate month = yesterday.minusMonths(1).withDayOfMonth(1);
        shopBalance = "1065.50";
        addEntry(1, new BigDecimal("199.00"), "ORD20001", month.withDayOfMonth(5) + " 10:20:00");
        addEntry(3, new BigDecimal("300.00"), "6222****1234", month.withDayOfMonth(12) + " 15:00:00");
        addEntry(4, new BigDecimal("300.00"), "6222****1234", month.withDayOfMonth(20) + " 09:30:00");
        addEntry(1, new BigDecimal("88.00"), "ORD20002", month.withDayOfMonth(26) + " 11:00:00");
        addEntry(1, new BigDecimal("19.90"), "ORD20003", month.withDayOfMonth(26) + " 16:45:00");
        addEntry(2, new BigDecimal("19.90"), "ORD20003", month.withDayOfMonth(27) + " 10:10:00");
        addEntry(1, new BigDecimal("128.00"), "ORD20004", yesterday + " 09:00:00");
        addEntry(3, new BigDecimal("200.00"), "6222****1234", yesterday + " 18:30:00");
    }

    /** Types 1 and 4 add the amount, 2 and 3 take it; a refund's operateBalance carries its "-". */
    private JSONObject addEntry(int type, BigDecimal amount, String target, String createTime) {
        BigDecimal value = amount.abs().setScale(2, RoundingMode.HALF_UP);
        boolean income = type == 1 || type == 4;
        BigDecimal result = new BigDecimal(shopBalance).add(income ? value : value.negate()).setScale(2);
        JSONObject entry = new JSONObject(true);
        entry.put("type", type);
        entry.put("operateBalance", (type == 2 ? "-" : "") + value.toPlainString());
        entry.put("target", target);
        entry.put("createTime", createTime);
        entry.put("resultBalance", result.toPlainString());
        balanceEntries.add(entry);
        shopBalance = result.toPlainString();
        return entry;
    }

    private void decide(String content, int type, String remarks) {
        JSONArray round = latestRound();
        if (round.size() < 3) {
            throw new IllegalStateException("no review round to decide");
        }
        round.set(2, step(content, now(), type, remarks == null ? "" : remarks));
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        if (value == null || list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (value.equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }
}
