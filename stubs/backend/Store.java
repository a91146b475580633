// Backend replacement for the app's server, which is not in the tree: the seed catalogue and the state requests build.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** All state of one backend instance. Every access happens while holding the Store's lock. */
final class Store {
    static final String PUBLIC = "http://www.shop.example/Public/";
    static final String HOME = "http://www.shop.example/Home/";
    static final String EXPIRED = "您的账号已在其他设备登录";

    /** An error reply: the code and msg go into the envelope, data is {}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonElement data;
        Fail(int code, String msg) { this(code, msg, new JsonObject()); }
        Fail(int code, String msg, JsonElement data) { super(msg, null, false, false); this.code = code; this.data = data; }
    }

    /** One operation: returns the data of a code-1 reply, or throws Fail. */
    interface Op { JsonElement run(Req r); }

    static final class Upload {
        final String name, contentType; final byte[] bytes;
        Upload(String name, String contentType, byte[] bytes) { this.name = name; this.contentType = contentType; this.bytes = bytes; }
    }

    /** The merged parameters of one request. */
    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, List<Upload>> files = new LinkedHashMap<>();
        String get(String k) { String v = p.get(k); return v == null || v.equals("null") ? "" : v.trim(); }
        boolean has(String k) { return !get(k).isEmpty(); }
        List<Upload> files(String k) { List<Upload> l = files.get(k); return l == null ? Collections.<Upload>emptyList() : l; }
    }

    static final class User {
        String id, mobile, password, payPassword = "", token, appToken, displacedAppToken;
        String name = "", sex = "", birthday = "", headPortrait = "", isVip = "0";
        boolean mustChangePassword;
        int payFails, points;
        BigDecimal balance = BigDecimal.ZERO;
        final Map<String, Integer> coupons = new LinkedHashMap<>();
        final TreeSet<String> signDays = new TreeSet<>();
        final List<String[]> ledger = new ArrayList<>(); // time, text, amount (balance) or points
    }

    /** A sellable unit: a product without variants, or a leaf variant. */
    static final class Sku {
        String sku, kind, attr, pic; // kind: goods, points, food
        JsonObject item;
        BigDecimal price, discount;
    }

    static final class CartLine { String id, userId, sku; int num; }

    static final class Address { String id, userId, name, mobile, addr, detail, city, lng, lat, isDefault; }

    static final class Collect { String id, userId, kind, ref; }

    static final class Line {
        String sku, goodsId, name, pic, attr, isApply = "0";
        BigDecimal price, discount;
        int num;
    }

    static final class Order {
        String outTradeNo, payId, userId, type, status = "0", payType = "", payTypeDesc = "", payTime = "", orderTime;
        long created, statusSince;
        final List<Line> lines = new ArrayList<>();
        BigDecimal shippingFee = BigDecimal.ZERO, totalPrice, totalDiscountPrice, cancelPay = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        BigDecimal couponValue = BigDecimal.ZERO;
        String shopName, shopMobile, addrName = "", addrMobile = "", addrText = "";
        boolean hidden;
        String isComment = "0", isOrderApply = "0", coupon = "";
        final Map<String, Integer> couponsUsed = new LinkedHashMap<>();
        String serviceId = "", mode = "", serviceTime = "", unit = "", restriction = "0";
        String remarks = "", deliveryMethod = "", deliveryTime = "";
        int pointsSpent;
        int totalNum() { int n = 0; for (Line l : lines) n += l.num; return n; }
    }

    static final class Payment {
        String payId, userId, kind, method = "", vipCard = "", vipName = ""; // kind: orders, vip
        BigDecimal amount = BigDecimal.ZERO;
        boolean paid;
        final List<String> orders = new ArrayList<>();
    }

    static final class Message {
        String id, userId, name, pic, content, createTime, outTradeNo, remark, num, total;
        boolean read;
    }

    static final class AfterSale {
        String id, userId, outTradeNo, applyType, goodsStatus, reason, description, time, state = "待审核";
        final List<String> images = new ArrayList<>();
    }

    static final class Review {
        String userId, outTradeNo, kind, ref, content, composite, quality, attitude, time;
        final List<String> images = new ArrayList<>();
    }

    final JsonObject seed;
    final JsonObject shop, food;
    String versionName, versionCode;
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String[]> sms = new HashMap<>(); // mobile -> code, time millis (until used)
    final Map<String, String> lastCodes = new HashMap<>(); // mobile -> last code issued
    final Map<String, Sku> skus = new LinkedHashMap<>();
    final Map<String, Integer> stock = new HashMap<>();
    final Map<String, JsonObject> goodsBySku = new LinkedHashMap<>();
    final Map<String, JsonObject> goodsById = new LinkedHashMap<>();
    final Map<String, JsonObject> pointsBySku = new LinkedHashMap<>();
    final Map<String, JsonObject> services = new LinkedHashMap<>();
    final Map<String, JsonObject> foods = new LinkedHashMap<>(); // by product sku
    final Map<String, Integer> sold = new HashMap<>(); // goodsId or foodId -> units paid for
    final List<CartLine> cart = new ArrayList<>();
    final Map<String, LinkedHashMap<String, Integer>> foodCarts = new HashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, AfterSale> afterSales = new LinkedHashMap<>();
    final List<Review> reviews = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, LinkedList<String>> searchLogs = new HashMap<>();

    Store() {
        Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8);
        seed = new Gson().fromJson(in, JsonObject.class);
        shop = seed.getAsJsonObject("shop");
        food = seed.getAsJsonObject("food");
        JsonObject v = seed.getAsJsonObject("version");
        versionName = s(v, "versionName");
        versionCode = s(v, "versionCode");
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goodsBySku.put(s(g, "sku"), g);
            goodsById.put(s(g, "goodsId"), g);
            index(g, "goods");
        }
        for (JsonElement e : seed.getAsJsonArray("integralGoods")) {
            JsonObject g = e.getAsJsonObject();
            pointsBySku.put(s(g, "sku"), g);
            index(g, "points");
        }
        for (JsonElement e : seed.getAsJsonArray("services")) services.put(s(e.getAsJsonObject(), "serviceId"), e.getAsJsonObject());
        for (JsonElement c : food.getAsJsonArray("categories"))
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject f = e.getAsJsonObject();
                foods.put(s(f, "sku"), f);
                index(f, "food");
            }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = newUser(s(j, "mobile"), s(j, "password"));
            u.payPassword = s(j, "payPassword");
            u.name = s(j, "name"); u.sex = s(j, "sex"); u.birthday = s(j, "birthday");
            u.balance = money(s(j, "balance"));
            u.points = num(s(j, "integral"), 0);
            u.isVip = s(j, "isVip").equals("1") ? "1" : "0";
            u.mustChangePassword = s(j, "mustChangePassword").equals("1");
        }
    }

    /** Registers every sellable sku of a goods, points goods or food item, with its stock. */
    private void index(JsonObject g, String kind) {
        JsonArray list = formatList(g);
        if (list == null || list.size() == 0) {
            addSku(g, kind, s(g, "sku"), "", s(g, "pic"), s(g, "price"), s(g, "discountPrice"), s(g, "stock"));
            return;
        }
        for (JsonElement e : list) {
            JsonObject one = e.getAsJsonObject();
            JsonArray sub = one.getAsJsonArray("subListOne");
            if (sub == null || sub.size() == 0) {
                addSku(g, kind, s(one, "sku"), s(one, "name"), or(s(one, "attrPic"), s(g, "pic")), s(one, "price"), s(one, "discountPrice"), s(one, "stock"));
            } else {
                for (JsonElement se : sub) {
                    JsonObject two = se.getAsJsonObject();
                    addSku(g, kind, s(two, "sku"), s(one, "name") + "," + s(two, "name"), or(s(two, "attrPic"), or(s(one, "attrPic"), s(g, "pic"))),
                            s(two, "price"), s(two, "discountPrice"), s(two, "stock"));
                }
            }
        }
    }

    private void addSku(JsonObject g, String kind, String sku, String attr, String pic, String price, String discount, String stk) {
        Sku k = new Sku();
        k.sku = sku; k.kind = kind; k.item = g; k.attr = attr; k.pic = pic;
        k.price = money(price);
        k.discount = discount.isEmpty() ? k.price : money(discount);
        skus.put(sku, k);
        stock.put(sku, num(stk, 1000));
    }

    static JsonArray formatList(JsonObject g) {
        JsonObject f = g.getAsJsonObject("format");
        if (f == null || !f.has("formatOne")) return null;
        return f.getAsJsonObject("formatOne").getAsJsonArray("formatOneList");
    }

    /** Stock of a product: its own, or the sum of its leaf variants. */
    int productStock(JsonObject g) {
        JsonArray list = formatList(g);
        if (list == null || list.size() == 0) return stockOf(s(g, "sku"));
        int n = 0;
        for (Sku k : skus.values()) if (k.item == g) n += stockOf(k.sku);
        return n;
    }

    int stockOf(String sku) { Integer n = stock.get(sku); return n == null ? 0 : n; }

    Sku sku(String sku, String kind) {
        Sku k = skus.get(sku);
        return k != null && k.kind.equals(kind) ? k : null;
    }

    // ---- users and auth ----

    User newUser(String mobile, String password) {
        User u = new User();
        u.id = String.valueOf(users.size() + 10001);
        u.mobile = mobile; u.password = password;
        users.put(u.id, u);
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** The signed-in user of a user-scoped request; a missing, unknown or stale session gets code 2. */
    User user(Req r) {
        User u = users.get(r.get("userId"));
        if (u == null || u.token == null || !u.token.equals(r.get("token"))) throw new Fail(2, EXPIRED);
        return u;
    }

    /** The user when the session is valid, else null (anonymous reads ignore credentials). */
    User optUser(Req r) {
        User u = users.get(r.get("userId"));
        return u != null && u.token != null && u.token.equals(r.get("token")) ? u : null;
    }

    /** No credentials: anonymous (null); credentials that are not the current session: code 2. */
    User softUser(Req r) {
        String id = r.get("userId");
        if (id.isEmpty() || id.equals("-1")) return null;
        return user(r);
    }

    String newToken() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    String newCode() { return String.format("%06d", random.nextInt(1000000)); }

    String nonce() { return newToken().substring(0, 16); }

    String nextId() { return String.valueOf(++seq); }

    /** Checks and consumes the last SMS code issued to the mobile (valid 10 minutes). */
    void checkCode(String mobile, String code) {
        String[] c = sms.get(mobile);
        if (c == null || code.isEmpty() || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > 600000L)
            throw new Fail(0, "验证码错误");
        sms.remove(mobile);
    }

    JsonObject personInfo(User u) {
        return o("userId", u.id, "token", u.token == null ? "" : u.token, "name", u.name, "sex", u.sex, "birthday", u.birthday,
                "mobile", u.mobile, "headPortrait", u.headPortrait, "myQrcode", PUBLIC + "img/qrcode/" + u.id + ".png",
                "isVip", u.isVip, "isHavePayPassword", u.payPassword.isEmpty() ? "0" : "1");
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    String saveUpload(Upload f) {
        String id = nextId() + (f.contentType.contains("png") ? ".png" : ".jpg");
        uploads.put(id, f);
        return PUBLIC + "upload/" + id;
    }

    void ledger(User u, String text, String amount) { u.ledger.add(new String[]{now(), text, amount}); }

    void message(Order o, String content) {
        Message m = new Message();
        m.id = nextId(); m.userId = o.userId;
        Line l = o.lines.isEmpty() ? null : o.lines.get(0);
        m.name = l == null ? "" : l.name; m.pic = l == null ? "" : l.pic;
        m.content = content; m.createTime = now(); m.outTradeNo = o.outTradeNo;
        m.remark = statusDesc(o); m.num = String.valueOf(o.totalNum());
        m.total = o.type.equals("6") ? String.valueOf(o.pointsSpent) : fmt(o.totalPrice);
        messages.add(m);
    }

    void message(User u, String name, String content) {
        Message m = new Message();
        m.id = nextId(); m.userId = u.id; m.name = name; m.pic = ""; m.content = content; m.createTime = now();
        m.outTradeNo = ""; m.remark = ""; m.num = "0"; m.total = "0.00";
        messages.add(m);
    }

    // ---- orders ----

    Order newOrder(User u, String type) {
        Order o = new Order();
        o.userId = u.id; o.type = type;
        o.created = System.currentTimeMillis(); o.statusSince = o.created;
        o.orderTime = now();
        o.outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + nextId();
        o.shopName = s(shop, "shopName"); o.shopMobile = s(shop, "mobile");
        return o;
    }

    Payment newPayment(User u, String kind) {
        Payment p = new Payment();
        p.payId = "9" + nextId(); p.userId = u.id; p.kind = kind;
        payments.put(p.payId, p);
        return p;
    }

    /** Files a new order under its payment: from here on it is listed and counted. */
    Payment payFor(Order o) {
        orders.put(o.outTradeNo, o);
        Payment p = payments.get(o.payId);
        p.orders.add(o.outTradeNo);
        p.amount = p.amount.add(o.totalPrice);
        return p;
    }

    Order userOrder(User u, String outTradeNo) {
        Order o = orders.get(outTradeNo);
        if (o == null || !o.userId.equals(u.id) || o.hidden) throw new Fail(0, "订单不存在");
        return o;
    }

    void setStatus(Order o, String status) { o.status = status; o.statusSince = System.currentTimeMillis(); }

    /** Time-driven order life: unpaid orders close, paid goods ship, paid food is accepted, dispatched and delivered. */
    void progress() {
        long now = System.currentTimeMillis();
        long step = num(s(shop, "progressSeconds"), 300) * 1000L;
        long close = num(s(shop, "closeMinutes"), 30) * 60000L;
        for (Order o : new ArrayList<>(orders.values())) {
            if (o.hidden) continue;
            if (o.status.equals("0") && now - o.created > close) { closeUnpaid(o); continue; }
            if (now - o.statusSince >= step) advance(o);
        }
    }

    /** One step of the merchant's side; returns false when the order waits for the customer. */
    boolean advance(Order o) {
        String t = o.type, st = o.status;
        if ((t.equals("2") || t.equals("3") || t.equals("6")) && st.equals("1")) { setStatus(o, "2"); message(o, "您的订单已发货"); return true; }
        if (t.equals("5") && st.equals("1")) { setStatus(o, "2"); message(o, "商家已接单"); return true; }
        if (t.equals("5") && st.equals("2")) { setStatus(o, "5"); message(o, "您的外卖已开始配送"); return true; }
        if (t.equals("5") && st.equals("5")) { setStatus(o, "3"); message(o, "您的外卖已送达"); return true; }
        return false;
    }

    /** Cancels an unpaid order: stock and coupons come back; food orders stay listed as invalid. */
    void closeUnpaid(Order o) {
        restoreStock(o);
        restoreCoupons(o);
        if (o.type.equals("5")) setStatus(o, "6"); else o.hidden = true;
        message(o, "订单已取消");
    }

    void restoreStock(Order o) {
        if (o.type.equals("4") || o.type.equals("5")) return;
        for (Line l : o.lines) stock.put(l.sku, stockOf(l.sku) + l.num);
    }

    void restoreCoupons(Order o) {
        User u = users.get(o.userId);
        for (Map.Entry<String, Integer> e : o.couponsUsed.entrySet()) {
            Integer have = u.coupons.get(e.getKey());
            u.coupons.put(e.getKey(), (have == null ? 0 : have) + e.getValue());
        }
        o.couponsUsed.clear();
    }

    String statusDesc(Order o) {
        String st = o.status;
        if (o.type.equals("5")) {
            if (st.equals("0")) return "等待付款";
            if (st.equals("1")) return "等待商家接单";
            if (st.equals("2")) return "商家已接单";
            if (st.equals("5")) return "配送中";
            if (st.equals("3")) return "已送达";
            return "订单已失效";
        }
        if (o.type.equals("4")) {
            if (st.equals("0")) return "等待付款";
            if (st.equals("1")) return "服务进行中";
            return o.isComment.equals("0") ? "服务已完成，待评价" : "服务已完成";
        }
        if (st.equals("0")) return "等待买家付款";
        if (st.equals("1")) return "等待商家发货";
        if (st.equals("2")) return "商家已发货";
        return "交易完成";
    }

    String closeDesc(Order o) {
        if (!o.status.equals("0")) return "";
        long at = o.created + num(s(shop, "closeMinutes"), 30) * 60000L;
        return "请于" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at)) + "前完成支付，逾期订单将自动关闭";
    }

    JsonElement deliveryAddress(User u) {
        Address a = defaultAddress(u);
        if (a == null) return JsonNull.INSTANCE;
        return o("addressId", a.id, "name", a.name, "mobile", a.mobile, "addr", a.addr + a.detail);
    }

    Address defaultAddress(User u) {
        Address first = null;
        for (Address a : addresses) {
            if (!a.userId.equals(u.id)) continue;
            if (a.isDefault.equals("1")) return a;
            if (first == null) first = a;
        }
        return first;
    }

    Address address(User u, String id) {
        for (Address a : addresses) if (a.userId.equals(u.id) && a.id.equals(id)) return a;
        return null;
    }

    void snapshot(Order o, Address a) { o.addrName = a.name; o.addrMobile = a.mobile; o.addrText = a.addr + a.detail; }

    /** Lenient {"id":"n",...} parser: also takes the comma-less form the food screen sends. */
    static Map<String, Integer> pairs(String json) {
        Map<String, Integer> m = new LinkedHashMap<>();
        Matcher x = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"?(-?\\d+)\"?").matcher(json);
        while (x.find()) {
            Integer prev = m.get(x.group(1));
            m.put(x.group(1), (prev == null ? 0 : prev) + Integer.parseInt(x.group(2)));
        }
        return m;
    }

    /** Coupon groups usable for a purpose ("service" or "food"). */
    List<JsonObject> couponGroups(String use) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("coupons"))
            if (s(e.getAsJsonObject(), "use").equals(use)) l.add(e.getAsJsonObject());
        return l;
    }

    /** The coupons the user holds in these groups; an empty list when none. */
    JsonArray couponDetail(User u, List<JsonObject> groups, boolean withTop) {
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) {
            JsonArray list = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("couponList")) {
                JsonObject c = e.getAsJsonObject();
                Integer have = u.coupons.get(s(c, "couponId"));
                if (have == null || have <= 0) continue;
                list.add(o("couponId", s(c, "couponId"), "name", s(c, "name"), "pic", pic(s(c, "pic")), "price", s(c, "price"), "num", have));
            }
            if (list.size() == 0) continue;
            JsonObject grp = withTop ? o("title", s(g, "title"), "topPrice", s(g, "topPrice"), "couponList", list) : o("title", s(g, "title"), "couponList", list);
            out.add(grp);
        }
        return out;
    }

    /** Checks a couponList against the user's holdings and the groups' caps; returns the total value. */
    BigDecimal useCoupons(User u, Order o, String couponList, String use) {
        Map<String, Integer> want = pairs(couponList);
        BigDecimal total = BigDecimal.ZERO;
        StringBuilder text = new StringBuilder();
        Map<JsonObject, BigDecimal> perGroup = new HashMap<>();
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            if (e.getValue() <= 0) continue;
            JsonObject group = null, c = null;
            for (JsonObject g : couponGroups(use))
                for (JsonElement ce : g.getAsJsonArray("couponList"))
                    if (s(ce.getAsJsonObject(), "couponId").equals(e.getKey())) { group = g; c = ce.getAsJsonObject(); }
            Integer have = u.coupons.get(e.getKey());
            if (c == null || have == null || have < e.getValue()) throw new Fail(0, "优惠券不可用");
            BigDecimal v = money(s(c, "price")).multiply(new BigDecimal(e.getValue()));
            BigDecimal g = perGroup.containsKey(group) ? perGroup.get(group).add(v) : v;
            if (!s(group, "topPrice").isEmpty() && g.compareTo(money(s(group, "topPrice"))) > 0)
                throw new Fail(0, "最多可使用" + s(group, "topPrice") + "元优惠券");
            perGroup.put(group, g);
            total = total.add(v);
            if (text.length() > 0) text.append("，");
            text.append(s(c, "name")).append("×").append(e.getValue());
        }
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            if (e.getValue() <= 0) continue;
            u.coupons.put(e.getKey(), u.coupons.get(e.getKey()) - e.getValue());
            o.couponsUsed.put(e.getKey(), e.getValue());
        }
        o.coupon = text.length() == 0 ? "未使用优惠券" : text.toString();
        o.couponValue = total;
        return total;
    }

    // ---- catalogue output ----

    /** The app's goods object G, with the live stock. */
    JsonObject goodsDetail(JsonObject g) {
        return o("goodsId", s(g, "goodsId"), "sku", s(g, "sku"), "name", s(g, "name"), "pic", pic(s(g, "pic")),
                "price", s(g, "price"), "discountPrice", or(s(g, "discountPrice"), s(g, "price")), "stock", productStock(g),
                "limited", s(g, "limited"), "format", format(g));
    }

    /** The variants F with absolute pictures and live stock; single-SKU items get an empty list. */
    JsonObject format(JsonObject g) {
        JsonArray list = formatList(g);
        JsonArray outList = new JsonArray();
        String name = "";
        if (list != null) {
            name = s(g.getAsJsonObject("format").getAsJsonObject("formatOne"), "formatOneName");
            for (JsonElement e : list) {
                JsonObject one = e.getAsJsonObject();
                JsonArray subs = new JsonArray();
                JsonArray sub = one.getAsJsonArray("subListOne");
                if (sub != null) for (JsonElement se : sub) subs.add(variant(se.getAsJsonObject(), or(s(one, "attrPic"), s(g, "pic"))));
                JsonObject v = variant(one, s(g, "pic"));
                if (subs.size() > 0) {
                    int n = 0;
                    for (JsonElement se : subs) n += Integer.parseInt(se.getAsJsonObject().get("stock").getAsString());
                    v.addProperty("stock", String.valueOf(n));
                }
                v.addProperty("formatTwoName", s(one, "formatTwoName"));
                v.add("subListOne", subs);
                outList.add(v);
            }
        }
        return o("formatOne", o("formatOneName", name, "formatOneList", outList));
    }

    private JsonObject variant(JsonObject v, String defPic) {
        return o("name", s(v, "name"), "sku", s(v, "sku"), "price", s(v, "price"), "discountPrice", or(s(v, "discountPrice"), s(v, "price")),
                "attrPic", pic(or(s(v, "attrPic"), defPic)), "stock", stockOf(s(v, "sku")));
    }

    JsonObject brief(JsonObject g) {
        return o("sku", s(g, "sku"), "name", s(g, "name"), "pic", pic(s(g, "pic")), "price", s(g, "price"), "discountPrice", or(s(g, "discountPrice"), s(g, "price")));
    }

    String serviceUrl(String id) { return HOME + "service/detail?serviceId=" + id; }
    String serviceCommentUrl(String id) { return HOME + "service/comments?serviceId=" + id; }

    // ---- JSON and value helpers ----

    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static String or(String a, String b) { return a == null || a.isEmpty() ? b : a; }

    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        JsonArray a = o == null ? null : o.getAsJsonArray(k);
        if (a != null) for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    static String pic(String path) { return path.isEmpty() || path.startsWith("http") ? path : PUBLIC + path; }

    static BigDecimal money(String v) {
        try { return new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP); } catch (RuntimeException e) { return BigDecimal.ZERO.setScale(2); }
    }

    static String fmt(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static int num(String v, int def) {
        try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return def; }
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    /** Builds an object from key/value pairs; every scalar becomes a JSON string, null becomes "". */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof BigDecimal) return new JsonPrimitive(fmt((BigDecimal) v));
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A page of a list, with the pageInfo the app always reads. */
    static JsonObject page(List<? extends JsonElement> all, Req r, String key) {
        int size = Math.max(1, num(r.get("pageSize"), 10));
        int page = Math.max(1, num(r.get("page"), 1));
        int total = Math.max(1, (all.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        return o(key, list, "pageInfo", o("nowPage", page, "totalPage", total));
    }

    static List<String> ids(String csv) {
        List<String> l = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }
}
