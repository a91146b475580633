// Backend replacement for the app's server, which is not in the tree: goods cart, delivery addresses, goods and points orders.
package backend;

import backend.Store.Address;
import backend.Store.CartLine;
import backend.Store.Fail;
import backend.Store.Line;
import backend.Store.Order;
import backend.Store.Req;
import backend.Store.Sku;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.money;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.pic;
import static backend.Store.s;

final class Shop {
    private final Store st;

    Shop(Store st) { this.st = st; }

    void register(Map<String, Store.Op> m) {
        m.put("addGoodsCart", this::addGoodsCart);
        m.put("getGoodsCart", this::getGoodsCart);
        m.put("editGoodsCartNum", this::editGoodsCartNum);
        m.put("editGoodsCart", this::editGoodsCart);
        m.put("deleteGoodsCart", r -> {
            final User u = st.user(r);
            final List<String> ids = Store.ids(r.get("cartId"));
            if (ids.isEmpty()) throw new Fail(0, "请选择要删除的商品");
            st.cart.removeIf(c -> c.userId.equals(u.id) && ids.contains(c.id));
            return new JsonObject();
        });
        m.put("deliveryAddressList", this::addressList);
        m.put("addDeliveryAddress", r -> saveAddress(st.user(r), null, r));
        m.put("editDeliveryAddress", r -> {
            User u = st.user(r);
            Address a = st.address(u, r.get("addrId"));
            if (a == null) throw new Fail(0, "地址不存在");
            return saveAddress(u, a, r);
        });
        m.put("deleteDeliveryAddress", this::deleteAddress);
        m.put("sureGoodsOrder", r -> preview(st.user(r), r));
        m.put("addGoodsOrder", this::addGoodsOrder);
        m.put("sureIntegralGoodsOrder", r -> pointsOrder(st.user(r), r, false));
        m.put("addIntegralGoodsOrder", r -> pointsOrder(st.user(r), r, true));
        m.put("myGoodsOrder", this::myGoodsOrder);
        m.put("myGoodsOrderDetail", this::myGoodsOrderDetail);
    }

    static boolean isGoodsOrder(Order o) { return o.type.equals("2") || o.type.equals("3") || o.type.equals("6"); }

    /** Amounts of points orders are whole points; all others are money. */
    static String amt(Order o, BigDecimal v) { return o.type.equals("6") ? String.valueOf(v.intValue()) : Store.fmt(v); }

    // ---- cart ----

    private Sku goodsSku(String sku, int code) {
        Sku k = st.sku(sku, "goods");
        if (k != null) return k;
        throw new Fail(code, st.goodsBySku.containsKey(sku) ? "请选择商品规格" : "商品不存在");
    }

    private CartLine line(User u, String id) {
        for (CartLine c : st.cart) if (c.userId.equals(u.id) && c.id.equals(id)) return c;
        throw new Fail(0, "购物车中没有该商品");
    }

    private CartLine lineOf(User u, String sku) {
        for (CartLine c : st.cart) if (c.userId.equals(u.id) && c.sku.equals(sku)) return c;
        return null;
    }

    private JsonElement addGoodsCart(Req r) {
        User u = st.user(r);
        Sku k = goodsSku(r.get("sku"), 0);
        int n = num(r.get("num"), 0);
        if (n < 1) throw new Fail(0, "请选择购买数量");
        int stock = st.stockOf(k.sku);
        if (stock <= 0) throw new Fail(0, "商品已售尽");
        CartLine c = lineOf(u, k.sku);
        int total = (c == null ? 0 : c.num) + n;
        if (total > stock) throw new Fail(0, "库存不足，仅剩" + stock + "件");
        if (c == null) {
            c = new CartLine();
            c.id = st.nextId(); c.userId = u.id; c.sku = k.sku;
            st.cart.add(c);
        }
        c.num = total;
        return o("stock", stock);
    }

    private JsonElement getGoodsCart(Req r) {
        User u = st.user(r);
        JsonArray list = new JsonArray();
        for (CartLine c : st.cart) {
            if (!c.userId.equals(u.id)) continue;
            Sku k = st.skus.get(c.sku);
            list.add(o("cartId", c.id, "name", s(k.item, "name"), "pic", pic(k.pic), "price", k.price, "discountPrice", k.discount, "num", c.num,
                    "attrName", k.attr, "isHaveAttr", k.attr.isEmpty() ? "0" : "1", "isInvalid", st.stockOf(c.sku) > 0 ? "0" : "1",
                    "nowSku", c.sku, "isTarget", "0", "removetag", "1", "targetNum", c.num, "goodsDetail", st.goodsDetail(k.item)));
        }
        return o("list", list);
    }

    /** num is a change of "1" or "-1"; the count stays between 1 and the stock. */
    private JsonElement editGoodsCartNum(Req r) {
        User u = st.user(r);
        CartLine c = line(u, r.get("cartId"));
        int delta = num(r.get("num"), 0);
        int n = Math.max(1, c.num + delta);
        if (delta > 0 && n > st.stockOf(c.sku)) throw new Fail(0, "库存不足，仅剩" + st.stockOf(c.sku) + "件");
        c.num = n;
        return new JsonObject();
    }

    /** Changes a line's variant; merges it into a line that already has that variant. */
    private JsonElement editGoodsCart(Req r) {
        User u = st.user(r);
        CartLine c = line(u, r.get("cartId"));
        Sku k = goodsSku(r.get("sku"), 0);
        if (k.item != st.skus.get(c.sku).item) throw new Fail(0, "请选择商品规格");
        CartLine other = lineOf(u, k.sku);
        if (other != null && other != c) {
            other.num += c.num;
            st.cart.remove(c);
        } else c.sku = k.sku;
        return new JsonObject();
    }

    // ---- addresses ----

    static JsonObject addressJson(Address a) {
        return o("addrId", a.id, "name", a.name, "mobile", a.mobile, "addr", a.addr, "detail", a.detail, "city", a.city,
                "lng", a.lng, "lat", a.lat, "is_default", a.isDefault);
    }

    private JsonElement addressList(Req r) {
        User u = st.user(r);
        JsonArray list = new JsonArray();
        Address d = st.defaultAddress(u);
        if (d != null) list.add(addressJson(d));
        for (Address a : st.addresses) if (a.userId.equals(u.id) && a != d) list.add(addressJson(a));
        return o("list", list);
    }

    private JsonElement saveAddress(User u, Address a, Req r) {
        boolean isNew = a == null;
        if (isNew) {
            a = new Address();
            a.id = st.nextId(); a.userId = u.id;
            a.name = a.mobile = a.addr = a.detail = a.city = a.lng = a.lat = "";
            a.isDefault = "0";
        }
        String[] keys = {"name", "mobile", "addr", "detail", "city", "lng", "lat"};
        String[] vals = new String[keys.length];
        for (int i = 0; i < keys.length; i++) vals[i] = r.p.containsKey(keys[i]) ? r.get(keys[i]) : null;
        String name = vals[0] != null ? vals[0] : a.name, mobile = vals[1] != null ? vals[1] : a.mobile, addr = vals[2] != null ? vals[2] : a.addr;
        if (name.isEmpty() || mobile.isEmpty() || addr.isEmpty()) throw new Fail(0, "请填写完整的收货信息");
        a.name = name; a.mobile = mobile; a.addr = addr;
        if (vals[3] != null) a.detail = vals[3];
        if (vals[4] != null) a.city = vals[4];
        if (vals[5] != null) a.lng = vals[5];
        if (vals[6] != null) a.lat = vals[6];
        boolean first = st.defaultAddress(u) == null;
        if (isNew) st.addresses.add(a);
        if (r.get("is_default").equals("1") || first) {
            for (Address x : st.addresses) if (x.userId.equals(u.id)) x.isDefault = "0";
            a.isDefault = "1";
        } else if (r.p.containsKey("is_default")) a.isDefault = "0";
        return new JsonObject();
    }

    private JsonElement deleteAddress(Req r) {
        final User u = st.user(r);
        final List<String> ids = Store.ids(r.get("addrId"));
        if (ids.isEmpty()) throw new Fail(0, "请选择要删除的地址");
        st.addresses.removeIf(a -> a.userId.equals(u.id) && ids.contains(a.id));
        Address d = st.defaultAddress(u);
        if (d != null) d.isDefault = "1";
        return new JsonObject();
    }

    // ---- goods orders ----

    /** The lines of goodsList, checked against stock and purchase limits; errors use the given code. */
    private List<Line> lines(Req r, int code) {
        Map<String, Integer> gl = Store.pairs(r.get("goodsList"));
        if (gl.isEmpty()) throw new Fail(code, "请选择商品");
        List<Line> lines = new ArrayList<>();
        Map<String, Integer> perGoods = new HashMap<>();
        for (Map.Entry<String, Integer> e : gl.entrySet()) {
            Sku k = goodsSku(e.getKey(), code);
            int n = e.getValue(), stock = st.stockOf(k.sku);
            String name = s(k.item, "name");
            if (n < 1) throw new Fail(code, "请选择购买数量");
            if (stock <= 0) throw new Fail(code, name + " 商品已售尽");
            if (n > stock) throw new Fail(code, name + " 库存不足，仅剩" + stock + "件");
            String limited = s(k.item, "limited");
            String gid = s(k.item, "goodsId");
            int sum = (perGoods.containsKey(gid) ? perGoods.get(gid) : 0) + n;
            perGoods.put(gid, sum);
            if (!limited.isEmpty() && sum > num(limited, Integer.MAX_VALUE)) throw new Fail(code, name + " 每单限购" + limited + "件");
            lines.add(line(k, n));
        }
        return lines;
    }

    static Line line(Sku k, int n) {
        Line l = new Line();
        l.sku = k.sku; l.goodsId = s(k.item, "goodsId"); l.name = s(k.item, "name"); l.pic = pic(k.pic); l.attr = k.attr;
        l.price = k.price; l.discount = k.discount; l.num = n;
        return l;
    }

    private static BigDecimal sum(List<Line> lines, boolean member) {
        BigDecimal t = BigDecimal.ZERO.setScale(2);
        for (Line l : lines) t = t.add((member ? l.discount : l.price).multiply(new BigDecimal(l.num)));
        return t;
    }

    private boolean activity(List<Line> lines) {
        for (Line l : lines) if (!s(st.goodsById.get(l.goodsId), "activityId").isEmpty()) return true;
        return false;
    }

    /** Shipping: none on activity goods, else the fee for below or at/above the starting price. */
    private BigDecimal fee(List<Line> lines) {
        if (activity(lines)) return BigDecimal.ZERO.setScale(2);
        return money(s(st.shop, sum(lines, false).compareTo(money(s(st.shop, "startingPrice"))) < 0 ? "shippingFeeStart" : "shippingFeeEnd"));
    }

    private JsonElement preview(User u, Req r) {
        List<Line> lines = lines(r, 3);
        JsonArray goods = new JsonArray();
        int n = 0;
        for (Line l : lines) {
            goods.add(o("name", l.name, "pic", l.pic, "price", l.price, "discount_price", l.discount, "num", l.num, "attrDetail", l.attr));
            n += l.num;
        }
        boolean free = activity(lines);
        return o("goodsDetail", goods, "totalNum", n, "totalPrice", sum(lines, false), "totalDiscountPrice", sum(lines, true),
                "startingPrice", s(st.shop, "startingPrice"), "shippingFeeStart", free ? "0.00" : s(st.shop, "shippingFeeStart"),
                "shippingFeeEnd", free ? "0.00" : s(st.shop, "shippingFeeEnd"),
                "deliveryMethod", s(st.shop, "deliveryMethod"), "cancelPay", s(st.shop, "cancelPay"), "deliveryAddress", st.deliveryAddress(u));
    }

    private JsonElement addGoodsOrder(Req r) {
        final User u = st.user(r);
        List<Line> lines = lines(r, 0);
        Address a = st.address(u, r.get("addressId"));
        if (a == null) throw new Fail(0, "请选择收货地址");
        Order o = st.newOrder(u, activity(lines) ? "3" : "2");
        o.lines.addAll(lines);
        o.shippingFee = fee(lines);
        o.totalPrice = sum(lines, false).add(o.shippingFee);
        o.totalDiscountPrice = sum(lines, true).add(o.shippingFee);
        o.cancelPay = money(s(st.shop, "cancelPay"));
        st.snapshot(o, a);
        for (Line l : lines) st.stock.put(l.sku, st.stockOf(l.sku) - l.num);
        o.payId = st.newPayment(u, "orders").payId;
        st.payFor(o);
        final List<String> cartIds = Store.ids(r.get("cartId"));
        st.cart.removeIf(c -> c.userId.equals(u.id) && cartIds.contains(c.id));
        st.message(o, "订单已提交，请尽快完成支付");
        return o("status", o.payId, "outTradeNo", o.outTradeNo);
    }

    /** Preview (sure) or place (add) a points order: paid at once from the points balance. */
    private JsonElement pointsOrder(User u, Req r, boolean place) {
        int code = place ? 0 : 3;
        Sku k = st.sku(r.get("sku"), "points");
        if (k == null) throw new Fail(code, st.pointsBySku.containsKey(r.get("sku")) ? "请选择商品规格" : "商品不存在");
        int n = num(r.get("num"), 0), stock = st.stockOf(k.sku);
        if (n < 1) throw new Fail(code, "请选择兑换数量");
        if (stock <= 0) throw new Fail(code, s(k.item, "name") + " 商品已售尽");
        if (n > stock) throw new Fail(code, "库存不足，仅剩" + stock + "件");
        int unit = k.price.intValue(), total = unit * n;
        if (!place)
            return o("goodsDetail", o("name", s(k.item, "name"), "pic", pic(k.pic), "price", unit, "attrDetail", k.attr), "goodsNum", n,
                    "integralTotal", total, "integralNum", u.points, "deliveryMethod", s(st.shop, "deliveryMethod"), "deliveryAddress", st.deliveryAddress(u));
        Address a = st.address(u, r.get("addressId"));
        if (a == null) throw new Fail(0, "请选择收货地址");
        if (u.points < total) throw new Fail(0, "积分不足，当前积分" + u.points);
        u.points -= total;
        st.ledger(u, "积分兑换 " + s(k.item, "name"), "-" + total + "积分");
        st.stock.put(k.sku, stock - n);
        Order o = st.newOrder(u, "6");
        o.lines.add(line(k, n));
        o.totalPrice = o.totalDiscountPrice = new BigDecimal(total).setScale(2);
        o.pointsSpent = total;
        o.status = "1"; o.payType = "4"; o.payTypeDesc = "积分兑换"; o.payTime = Store.now();
        st.snapshot(o, a);
        Store.Payment p = st.newPayment(u, "orders");
        o.payId = p.payId;
        st.payFor(o);
        p.paid = true; p.method = "4";
        st.message(o, "积分兑换成功，等待发货");
        return o("status", p.payId);
    }

    private JsonElement myGoodsOrder(Req r) {
        User u = st.user(r);
        String status = r.has("status") ? r.get("status") : "-1";
        List<JsonObject> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(st.orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (!o.userId.equals(u.id) || o.hidden || !isGoodsOrder(o) || !(status.equals("-1") || o.status.equals(status))) continue;
            Line l = o.lines.get(0);
            list.add(o("outTradeNo", o.outTradeNo, "payId", o.payId, "status", o.status, "orderType", o.type, "payType", o.payType, "shopName", o.shopName,
                    "totalNum", o.totalNum(), "totalPrice", amt(o, o.totalPrice), "discountPrice", amt(o, o.totalDiscountPrice), "cancelPay", o.cancelPay,
                    "goodsDetail", o("pic", l.pic, "name", l.name, "num", l.num, "price", amt(o, l.price), "discountPrice", amt(o, l.discount), "attrDetail", l.attr)));
        }
        return Store.page(list, r, "orderList");
    }

    private JsonElement myGoodsOrderDetail(Req r) {
        User u = st.user(r);
        Order o = st.userOrder(u, r.get("outTradeNo"));
        if (!isGoodsOrder(o)) throw new Fail(0, "订单不存在");
        JsonArray goods = new JsonArray();
        for (Line l : o.lines)
            goods.add(o("sku", l.sku, "pic", l.pic, "name", l.name, "price", amt(o, l.price), "discount_price", amt(o, l.discount), "num", l.num,
                    "attrDetail", l.attr, "isApply", l.isApply));
        return o("status", o.status, "desc", st.statusDesc(o), "closeDesc", st.closeDesc(o),
                "deliveryAddress", o("name", o.addrName, "mobile", o.addrMobile, "addr", o.addrText), "goodsDetail", goods,
                "shippingFee", o.shippingFee.signum() == 0 ? "0" : Store.fmt(o.shippingFee), "orderType", o.type, "payType", o.payType,
                "totalPrice", amt(o, o.totalPrice), "totalDiscountPrice", amt(o, o.totalDiscountPrice), "isOrderApply", o.isOrderApply,
                "outTradeNo", o.outTradeNo, "orderTime", o.orderTime, "payTypeDesc", o.payTypeDesc, "payTime", o.payTime, "payId", o.payId,
                "cancelPay", o.cancelPay, "mobile", o.shopMobile);
    }
}
