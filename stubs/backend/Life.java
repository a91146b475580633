// Backend replacement for the app's server, which is not in the tree: home services and food ordering.
package backend;

import backend.Store.Address;
import backend.Store.Fail;
import backend.Store.Line;
import backend.Store.Order;
import backend.Store.Req;
import backend.Store.Review;
import backend.Store.Sku;
import backend.Store.Upload;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.money;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.pic;
import static backend.Store.s;

final class Life {
    private final Store st;

    Life(Store st) { this.st = st; }

    void register(Map<String, Store.Op> m) {
        m.put("serviceCategory", this::serviceCategory);
        m.put("getServiceListByCategoryId", this::serviceList);
        m.put("sureServiceOrder", this::sureServiceOrder);
        m.put("addServiceOrder", this::addServiceOrder);
        m.put("myServiceOrder", this::myServiceOrder);
        m.put("myServiceOrderDetail", this::myServiceOrderDetail);
        m.put("serviceComment", r -> comment(st.user(r), r, "4"));
        m.put("foodList", this::foodList);
        m.put("addFoodCart", this::addFoodCart);
        m.put("deleteFoodCart", r -> { cart(st.user(r)).clear(); return new JsonObject(); });
        m.put("sureFoodOrder", this::sureFoodOrder);
        m.put("addFoodOrder", this::addFoodOrder);
        m.put("myFoodOrder", this::myFoodOrder);
        m.put("myFoodOrderDetail", this::myFoodOrderDetail);
        m.put("foodComment", r -> comment(st.user(r), r, "5"));
    }

    private static String day(Calendar c) { return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()); }

    /** Minutes since midnight of "HH:mm" (the start of a "HH:mm-HH:mm" slot). */
    private static int minutes(String hhmm) {
        String[] p = hhmm.substring(0, 5).split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static int nowMinutes() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private List<Order> mine(User u, String type) {
        List<Order> l = new ArrayList<>();
        List<Order> all = new ArrayList<>(st.orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (o.userId.equals(u.id) && !o.hidden && o.type.equals(type)) l.add(o);
        }
        return l;
    }

    private Order order(User u, Req r, String type) {
        Order o = st.userOrder(u, r.get("outTradeNo"));
        if (!o.type.equals(type)) throw new Fail(0, "订单不存在");
        return o;
    }

    // ---- services ----

    private JsonObject service(String id, int code) {
        JsonObject sv = st.services.get(id);
        if (sv == null) throw new Fail(code, "服务不存在");
        return sv;
    }

    private JsonElement serviceCategory(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("serviceCategories")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray child = new JsonArray();
            for (JsonElement c : p.getAsJsonArray("child"))
                child.add(o("categoryId", s(c.getAsJsonObject(), "categoryId"), "childName", s(c.getAsJsonObject(), "childName"), "pic", pic(s(c.getAsJsonObject(), "pic"))));
            list.add(o("parentName", s(p, "parentName"), "child", child));
        }
        return o("categoryList", list);
    }

    private JsonElement serviceList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sv : st.services.values()) {
            if (!s(sv, "categoryId").equals(r.get("categoryId"))) continue;
            String id = s(sv, "serviceId");
            l.add(o("serviceId", id, "name", s(sv, "name"), "pic", pic(s(sv, "pic")), "price", s(sv, "price"), "discountPrice", s(sv, "discountPrice"),
                    "isRestriction", s(sv, "isRestriction"), "mode", s(sv, "mode"), "h5Url", st.serviceUrl(id), "h5UrlCommont", st.serviceCommentUrl(id),
                    "phone", s(sv, "phone")));
        }
        return Store.page(l, r, "list");
    }

    /** Visit slots for today (starting at least an hour from now) and the next two days. */
    private JsonArray homeTime() {
        JsonArray days = new JsonArray();
        Calendar c = Calendar.getInstance();
        for (int d = 0; d < 3; d++) {
            List<String> hours = new ArrayList<>();
            for (String h : Store.strings(st.seed, "serviceHours")) if (d > 0 || minutes(h) > nowMinutes() + 60) hours.add(h);
            if (!hours.isEmpty()) days.add(o("day", day(c), "hour", hours));
            c.add(Calendar.DATE, 1);
        }
        return days;
    }

    private JsonObject shopAddress(JsonObject sv) {
        JsonObject a = sv.getAsJsonObject("shopAddress");
        return o("addressId", "shop" + s(sv, "serviceId"), "name", s(a, "name"), "mobile", s(a, "mobile"), "addr", s(a, "addr"));
    }

    private static int minimum(JsonObject sv) { return s(sv, "isRestriction").equals("1") ? num(s(sv, "restriction"), 0) : 0; }

    private JsonElement sureServiceOrder(Req r) {
        User u = st.user(r);
        JsonObject sv = service(r.get("serviceId"), 3);
        JsonArray coupons = st.couponDetail(u, st.couponGroups("service"), false);
        boolean home = s(sv, "mode").equals("1");
        return o("shopName", s(sv, "shopName"),
                "goodsDetail", o("name", s(sv, "name"), "pic", pic(s(sv, "pic")), "price", s(sv, "price"), "discountPrice", s(sv, "discountPrice"),
                        "restriction", minimum(sv), "unit", s(sv, "unit"), "mode", s(sv, "mode")),
                "businessHours", s(sv, "businessHours"), "homeTime", homeTime(),
                "deliveryAddress", home ? st.deliveryAddress(u) : shopAddress(sv),
                "coupon", coupons.size() > 0 ? "1" : "0", "couponDetail", coupons);
    }

    private JsonElement addServiceOrder(Req r) {
        User u = st.user(r);
        JsonObject sv = service(r.get("serviceId"), 0);
        int n = num(r.get("num"), 0);
        if (n < Math.max(1, minimum(sv))) throw new Fail(0, "该服务每单最少需要购买" + Math.max(1, minimum(sv)) + s(sv, "unit"));
        boolean home = s(sv, "mode").equals("1");
        Address a = null;
        if (home) {
            a = st.address(u, r.get("addressId"));
            if (a == null) throw new Fail(0, "请选择服务地址");
            if (!r.has("homeTime")) throw new Fail(0, "请选择上门时间");
        }
        Order o = st.newOrder(u, "4");
        Line l = new Line();
        l.sku = l.goodsId = s(sv, "serviceId"); l.name = s(sv, "name"); l.pic = pic(s(sv, "pic")); l.attr = "";
        l.price = money(s(sv, "price")); l.discount = money(s(sv, "discountPrice")); l.num = n;
        o.lines.add(l);
        BigDecimal off = st.useCoupons(u, o, r.get("couponList"), "service");
        BigDecimal count = new BigDecimal(n);
        o.totalPrice = l.price.multiply(count).subtract(off).max(BigDecimal.ZERO);
        o.totalDiscountPrice = l.discount.multiply(count).subtract(off).max(BigDecimal.ZERO);
        o.serviceId = l.sku; o.mode = s(sv, "mode"); o.unit = s(sv, "unit"); o.restriction = String.valueOf(minimum(sv));
        o.serviceTime = home ? r.get("homeTime") : s(sv, "businessHours");
        o.shopName = s(sv, "shopName"); o.shopMobile = s(sv, "phone");
        if (home) st.snapshot(o, a);
        else {
            JsonObject sa = sv.getAsJsonObject("shopAddress");
            o.addrName = s(sa, "name"); o.addrMobile = s(sa, "mobile"); o.addrText = s(sa, "addr");
        }
        o.payId = st.newPayment(u, "orders").payId;
        st.payFor(o);
        st.message(o, "服务订单已提交，请尽快完成支付");
        return o("status", o.payId);
    }

    private JsonElement myServiceOrder(Req r) {
        User u = st.user(r);
        String f = r.has("status") ? r.get("status") : "-1";
        List<JsonObject> list = new ArrayList<>();
        for (Order o : mine(u, "4")) {
            boolean match = f.equals("-1") || (f.equals("5") ? o.status.equals("3") && o.isComment.equals("0") : o.status.equals(f));
            if (!match) continue;
            Line l = o.lines.get(0);
            list.add(o("outTradeNo", o.outTradeNo, "payId", o.payId, "status", o.status, "isComment", o.isComment, "payType", o.payType,
                    "shopName", o.shopName, "name", l.name, "pic", l.pic, "price", l.price, "discountPrice", l.discount, "unit", o.unit,
                    "restriction", o.restriction, "num", l.num, "totalPrice", o.totalPrice, "mobile", o.shopMobile));
        }
        return Store.page(list, r, "orderList");
    }

    private JsonElement myServiceOrderDetail(Req r) {
        Order o = order(st.user(r), r, "4");
        Line l = o.lines.get(0);
        return o("status", o.status, "desc", st.statusDesc(o), "closeDesc", st.closeDesc(o), "isComment", o.isComment, "mode", o.mode,
                "address", o("name", o.addrName, "mobile", o.addrMobile, "addr", o.addrText),
                "serviceDetail", o("pic", l.pic, "name", l.name, "price", l.price, "discount_price", l.discount, "unit", o.unit,
                        "restriction", o.restriction, "num", l.num),
                "payType", o.payType, "totalPrice", o.totalPrice, "totalDiscountPrice", o.totalDiscountPrice, "outTradeNo", o.outTradeNo,
                "orderTime", o.orderTime, "payTime", o.payTime, "payTypeDesc", o.payTypeDesc, "serviceTime", o.serviceTime,
                "coupon", o.coupon, "payId", o.payId, "mobile", o.shopMobile);
    }

    /** A review of a completed service (type "4") or delivered food (type "5") order. */
    private JsonElement comment(User u, Req r, String type) {
        Order o = order(u, r, type);
        if (!o.status.equals("3") || !o.isComment.equals("0")) throw new Fail(0, "该订单不能评价");
        Review v = new Review();
        v.userId = u.id; v.outTradeNo = o.outTradeNo; v.kind = type; v.ref = type.equals("4") ? o.serviceId : "food";
        v.content = r.get("content"); v.composite = r.get("composite"); v.quality = r.get("quality"); v.attitude = r.get("attitude");
        v.time = Store.now();
        for (List<Upload> files : r.files.values()) for (Upload f : files) v.images.add(st.saveUpload(f));
        st.reviews.add(v);
        o.isComment = "1";
        return new JsonObject();
    }

    // ---- food ----

    LinkedHashMap<String, Integer> cart(User u) {
        LinkedHashMap<String, Integer> c = st.foodCarts.get(u.id);
        if (c == null) st.foodCarts.put(u.id, c = new LinkedHashMap<>());
        return c;
    }

    private JsonObject foodFormat(JsonObject item) {
        JsonArray list = Store.formatList(item), out = new JsonArray();
        String name = "";
        if (list != null) {
            name = s(item.getAsJsonObject("format").getAsJsonObject("formatOne"), "formatOneName");
            for (JsonElement e : list) {
                JsonObject v = e.getAsJsonObject();
                out.add(o("name", s(v, "name"), "sku", s(v, "sku"), "price", s(v, "price"), "discountPrice", s(v, "discountPrice")));
            }
        }
        return o("formatOne", o("formatOneName", name, "formatOneList", out));
    }

    private List<Line> cartLines(User u) {
        List<Line> l = new ArrayList<>();
        for (Map.Entry<String, Integer> e : cart(u).entrySet()) {
            Line x = Shop.line(st.skus.get(e.getKey()), e.getValue());
            x.goodsId = s(st.skus.get(e.getKey()).item, "foodId");
            l.add(x);
        }
        return l;
    }

    private static BigDecimal sum(List<Line> lines, boolean member) {
        BigDecimal t = BigDecimal.ZERO.setScale(2);
        for (Line l : lines) t = t.add((member ? l.discount : l.price).multiply(new BigDecimal(l.num)));
        return t;
    }

    private static int count(List<Line> lines) {
        int n = 0;
        for (Line l : lines) n += l.num;
        return n;
    }

    private JsonElement foodList(Req r) {
        User u = st.softUser(r);
        Map<String, Integer> c = u == null ? new LinkedHashMap<String, Integer>() : cart(u);
        JsonArray cats = new JsonArray();
        for (JsonElement ce : st.food.getAsJsonArray("categories")) {
            JsonObject cat = ce.getAsJsonObject();
            JsonArray subs = new JsonArray();
            int checkNum = 0;
            for (JsonElement ie : cat.getAsJsonArray("items")) {
                JsonObject item = ie.getAsJsonObject();
                int in = 0;
                for (Map.Entry<String, Integer> e : c.entrySet()) if (st.skus.get(e.getKey()).item == item) in += e.getValue();
                checkNum += in;
                Integer sold = st.sold.get(s(item, "foodId"));
                subs.add(o("foodId", s(item, "foodId"), "sku", s(item, "sku"), "name", s(item, "name"), "pic", pic(s(item, "pic")), "desc", s(item, "desc"),
                        "price", s(item, "price"), "discountPrice", s(item, "discountPrice"), "salesVolume", num(s(item, "sales"), 0) + (sold == null ? 0 : sold),
                        "subCheckNum", in, "format", foodFormat(item)));
            }
            cats.add(o("categoryName", s(cat, "categoryName"), "checkNum", checkNum, "subFoodList", subs));
        }
        JsonArray cartList = new JsonArray();
        List<Line> lines = u == null ? new ArrayList<Line>() : cartLines(u);
        for (Line l : lines)
            cartList.add(o("sku", l.sku, "name", l.name, "attrName", l.attr, "num", l.num, "price", l.price, "discountPrice", l.discount));
        return o("startingPrice", s(st.food, "startingPrice"), "h5UrlCommont", Store.HOME + "food/comments", "foodList", cats,
                "foodCart", o("totalNum", count(lines), "totalPrice", sum(lines, false), "totalDiscountPrice", sum(lines, true), "foodCartList", cartList));
    }

    /** num is a change of "1" or "-1"; a line at 0 is removed. */
    private JsonElement addFoodCart(Req r) {
        User u = st.user(r);
        Sku k = st.sku(r.get("sku"), "food");
        if (k == null) throw new Fail(0, st.foods.containsKey(r.get("sku")) ? "请选择规格" : "菜品不存在");
        int delta = num(r.get("num"), 0);
        if (delta == 0) throw new Fail(0, "数量错误");
        Map<String, Integer> c = cart(u);
        int n = (c.containsKey(k.sku) ? c.get(k.sku) : 0) + delta;
        if (n <= 0) c.remove(k.sku); else c.put(k.sku, n);
        return new JsonObject();
    }

    private List<Line> checkedCart(User u, int code) {
        List<Line> lines = cartLines(u);
        if (lines.isEmpty()) throw new Fail(code, "购物车还是空的");
        BigDecimal start = money(s(st.food, "startingPrice"));
        if (sum(lines, false).compareTo(start) < 0) throw new Fail(code, "未达到起送价¥" + Store.fmt(start));
        return lines;
    }

    /** Delivery slots of today still 30 minutes away, else all of tomorrow's. */
    private JsonObject deliveryTime() {
        Calendar c = Calendar.getInstance();
        List<String> hours = new ArrayList<>();
        for (String h : Store.strings(st.food, "hours")) if (minutes(h) > nowMinutes() + 30) hours.add(h);
        if (hours.isEmpty()) {
            hours = Store.strings(st.food, "hours");
            c.add(Calendar.DATE, 1);
        }
        return o("day", day(c), "hour", hours);
    }

    private JsonElement sureFoodOrder(Req r) {
        User u = st.user(r);
        List<Line> lines = checkedCart(u, 3);
        JsonArray goods = new JsonArray();
        for (Line l : lines) goods.add(o("name", l.name, "pic", l.pic, "price", l.price, "discount_price", l.discount, "num", l.num, "attrName", l.attr));
        JsonArray coupons = st.couponDetail(u, st.couponGroups("food"), true);
        return o("goodsDetail", goods, "totalNum", count(lines), "totalPrice", sum(lines, false), "totalDiscountPrice", sum(lines, true),
                "deliveryMethod", s(st.food, "deliveryMethod"), "deliveryTime", deliveryTime(), "deliveryAddress", st.deliveryAddress(u),
                "coupon", coupons.size() > 0 ? "1" : "0", "couponDetail", coupons);
    }

    private JsonElement addFoodOrder(Req r) {
        User u = st.user(r);
        List<Line> lines = checkedCart(u, 0);
        Address a = st.address(u, r.get("addressId"));
        if (a == null) throw new Fail(0, "请选择收货地址");
        if (!r.has("deliveryTime")) throw new Fail(0, "请选择送达时间");
        Order o = st.newOrder(u, "5");
        o.lines.addAll(lines);
        BigDecimal off = st.useCoupons(u, o, r.get("couponList"), "food");
        o.totalPrice = sum(lines, false).subtract(off).max(BigDecimal.ZERO);
        o.totalDiscountPrice = sum(lines, true).subtract(off).max(BigDecimal.ZERO);
        o.remarks = r.get("remarks");
        o.deliveryMethod = s(st.food, "deliveryMethod");
        o.deliveryTime = r.get("deliveryTime");
        o.shopName = s(st.food, "shopName"); o.shopMobile = s(st.food, "mobile");
        st.snapshot(o, a);
        cart(u).clear();
        o.payId = st.newPayment(u, "orders").payId;
        st.payFor(o);
        st.message(o, "外卖订单已提交，请尽快完成支付");
        return o("status", o.payId);
    }

    private JsonElement myFoodOrder(Req r) {
        User u = st.user(r);
        List<JsonObject> list = new ArrayList<>();
        for (Order o : mine(u, "5")) {
            Line l = o.lines.get(0);
            list.add(o("outTradeNo", o.outTradeNo, "payId", o.payId, "status", o.status, "isComment", o.isComment, "shopName", o.shopName,
                    "mobile", o.shopMobile, "totalNum", o.totalNum(), "totalPrice", o.totalPrice, "discountPrice", o.totalDiscountPrice,
                    "foodDetail", o("pic", l.pic, "name", l.name, "num", l.num, "price", l.price, "discountPrice", l.discount, "attrDetail", l.attr)));
        }
        return Store.page(list, r, "orderList");
    }

    private JsonElement myFoodOrderDetail(Req r) {
        Order o = order(st.user(r), r, "5");
        JsonArray food = new JsonArray();
        for (Line l : o.lines) food.add(o("pic", l.pic, "name", l.name, "price", l.price, "discount_price", l.discount, "num", l.num, "attrDetail", l.attr));
        return o("status", o.status, "desc", st.statusDesc(o), "closeDesc", st.closeDesc(o), "isComment", o.isComment,
                "deliveryAddress", o("name", o.addrName, "mobile", o.addrMobile, "addr", o.addrText), "foodDetail", food,
                "totalPrice", o.totalPrice, "totalDiscountPrice", o.totalDiscountPrice, "remarks", o.remarks, "deliveryMethod", o.deliveryMethod,
                "deliveryTime", o.deliveryTime, "outTradeNo", o.outTradeNo, "orderTime", o.orderTime, "payTypeDesc", o.payTypeDesc,
                "payTime", o.payTime, "coupon", o.coupon, "payId", o.payId, "mobile", o.shopMobile);
    }
}
