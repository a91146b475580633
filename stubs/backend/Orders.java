// Backend replacement for the app's server, which is not in the tree: order actions, after-sale and payments.
package backend;

import backend.Store.AfterSale;
import backend.Store.Fail;
import backend.Store.Line;
import backend.Store.Order;
import backend.Store.Payment;
import backend.Store.Req;
import backend.Store.Upload;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.fmt;
import static backend.Store.o;
import static backend.Store.s;

final class Orders {
    private final Store st;

    Orders(Store st) { this.st = st; }

    void register(Map<String, Store.Op> m) {
        m.put("cancelOrder", this::cancelOrder);
        m.put("deleteOrder", this::deleteOrder);
        m.put("sureOrder", this::sureOrder);
        m.put("afterSale", this::afterSale);
        m.put("applyAfterSale", this::applyAfterSale);
        m.put("payAction", this::payAction);
        m.put("wxPay", this::wxPay);
        m.put("aliPay", this::aliPay);
        m.put("payResult", this::payResult);
    }

    // ---- order actions ----

    /** Goods: unpaid, paid or shipped (refund to the balance, minus cancelPay once shipped); service and food: unpaid only. */
    private JsonElement cancelOrder(Req r) {
        User u = st.user(r);
        Order o = st.userOrder(u, r.get("outTradeNo"));
        String t = o.type, s = o.status;
        if (s.equals("0")) {
            st.closeUnpaid(o);
            return new JsonObject();
        }
        if (!Shop.isGoodsOrder(o) || !(s.equals("1") || s.equals("2"))) throw new Fail(0, "当前订单状态不能取消");
        st.restoreStock(o);
        o.hidden = true;
        if (t.equals("6")) {
            u.points += o.pointsSpent;
            st.ledger(u, "取消积分兑换", "+" + o.pointsSpent + "积分");
            st.message(o, "订单已取消，积分已退回");
        } else {
            BigDecimal refund = o.paid.subtract(s.equals("2") ? o.cancelPay : BigDecimal.ZERO).max(BigDecimal.ZERO);
            u.balance = u.balance.add(refund);
            st.ledger(u, "取消订单退款 " + o.outTradeNo, "+" + fmt(refund));
            st.message(o, "订单已取消，¥" + fmt(refund) + "已退回余额");
        }
        return new JsonObject();
    }

    private JsonElement deleteOrder(Req r) {
        User u = st.user(r);
        Order o = st.userOrder(u, r.get("outTradeNo"));
        if (!(o.status.equals("3") || (o.type.equals("5") && o.status.equals("6")))) throw new Fail(0, "当前订单状态不能删除");
        o.hidden = true;
        return new JsonObject();
    }

    private JsonElement sureOrder(Req r) {
        User u = st.user(r);
        Order o = st.userOrder(u, r.get("outTradeNo"));
        if (Shop.isGoodsOrder(o) && o.status.equals("2")) {
            st.setStatus(o, "3");
            o.isOrderApply = "1";
            st.message(o, "您已确认收货，交易完成");
        } else if (o.type.equals("4") && o.status.equals("1")) {
            st.setStatus(o, "3");
            o.isComment = "0";
            st.message(o, "服务已完成，欢迎评价");
        } else if (o.type.equals("5") && o.status.equals("5")) {
            st.setStatus(o, "3");
            st.message(o, "您已确认收货，欢迎评价");
        } else throw new Fail(0, "当前订单状态不能确认");
        return new JsonObject();
    }

    // ---- after-sale ----

    private Order appliable(User u, String outTradeNo) {
        Order o = st.userOrder(u, outTradeNo);
        if (!Shop.isGoodsOrder(o) || !o.isOrderApply.equals("1")) throw new Fail(0, "该订单不能申请售后");
        return o;
    }

    private static BigDecimal paidValue(Order o) { return o.type.equals("6") ? new BigDecimal(o.pointsSpent) : o.paid; }

    private JsonElement afterSale(Req r) {
        Order o = appliable(st.user(r), r.get("outTradeNo"));
        Line l = o.lines.get(0);
        BigDecimal paid = paidValue(o);
        return o("orderType", o.type, "pic", l.pic, "name", l.name, "attrDetail", l.attr, "price", Shop.amt(o, l.price),
                "discount_price", Shop.amt(o, l.discount), "num", l.num, "goodsCount", o.totalNum(), "orderPrice", Shop.amt(o, paid),
                "orderPriceNoFee", Shop.amt(o, paid.subtract(o.shippingFee).max(BigDecimal.ZERO)), "outTradeNo", o.outTradeNo);
    }

    private JsonElement applyAfterSale(Req r) {
        User u = st.user(r);
        Order o = appliable(u, r.get("outTradeNo"));
        String type = r.get("applyType");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) throw new Fail(0, "请选择售后类型");
        if ((o.type.equals("3") || o.type.equals("6")) && !type.equals("3")) throw new Fail(0, "该订单只能申请换货");
        String reason = r.get("reason");
        if (!type.equals("3") && (reason.isEmpty() || reason.equals("请选择"))) throw new Fail(0, "请选择售后原因");
        AfterSale a = new AfterSale();
        a.id = st.nextId(); a.userId = u.id; a.outTradeNo = o.outTradeNo; a.applyType = type;
        a.goodsStatus = type.equals("1") ? r.get("goodsStatus") : "";
        a.reason = reason.equals("请选择") ? "" : reason;
        a.description = r.get("description");
        a.time = Store.now();
        for (List<Upload> files : r.files.values()) for (Upload f : files) a.images.add(st.saveUpload(f));
        st.afterSales.put(a.id, a);
        o.isOrderApply = "0";
        for (Line l : o.lines) l.isApply = "1";
        st.message(o, "售后申请已提交，请等待商家处理");
        return o("status", Store.HOME + "afterSale/detail?id=" + a.id);
    }

    // ---- payments ----

    private Payment payment(User u, String payId) {
        Payment p = st.payments.get(payId);
        if (p == null || !p.userId.equals(u.id)) throw new Fail(0, "支付订单不存在");
        return p;
    }

    private List<Order> ordersOf(Payment p) {
        List<Order> l = new ArrayList<>();
        for (String id : p.orders) l.add(st.orders.get(id));
        return l;
    }

    private void checkPayable(Payment p) {
        if (p.paid) throw new Fail(0, "该订单已支付");
        for (Order o : ordersOf(p)) if (o.hidden || !o.status.equals("0")) throw new Fail(0, "订单已关闭");
    }

    /** Balance payment at member prices, guarded by the pay password (5 wrong tries lock it). */
    private JsonElement payAction(Req r) {
        User u = st.user(r);
        Payment p = payment(u, r.get("payId"));
        if (!r.get("payType").equals("1")) throw new Fail(0, "请选择支付方式");
        if (p.kind.equals("vip")) throw new Fail(0, "会员卡请使用微信或支付宝支付");
        checkPayable(p);
        if (u.payPassword.isEmpty()) throw new Fail(0, "请先设置支付密码");
        if (u.payFails >= 5) throw new Fail(5, "支付密码错误次数过多，请重置支付密码");
        if (!u.payPassword.equals(r.get("payPassword"))) {
            u.payFails++;
            if (u.payFails >= 5) throw new Fail(5, "支付密码错误次数过多，请重置支付密码");
            throw new Fail(6, "支付密码错误，还可以输入" + (5 - u.payFails) + "次");
        }
        u.payFails = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (Order o : ordersOf(p)) amount = amount.add(o.totalDiscountPrice);
        if (u.balance.compareTo(amount) < 0) throw new Fail(7, "余额不足，请先充值");
        u.balance = u.balance.subtract(amount);
        st.ledger(u, "余额支付", "-" + fmt(amount));
        for (Order o : ordersOf(p)) {
            st.setStatus(o, "1");
            o.payType = "1"; o.payTypeDesc = "余额支付"; o.payTime = Store.now(); o.paid = o.totalDiscountPrice;
            for (Line l : o.lines) {
                Integer n = st.sold.get(l.goodsId);
                st.sold.put(l.goodsId, (n == null ? 0 : n) + l.num);
            }
            st.message(o, "支付成功");
        }
        p.paid = true; p.method = "1"; p.amount = amount;
        return o("status", p.payId);
    }

    private BigDecimal due(Payment p) {
        if (p.kind.equals("vip")) return p.amount;
        BigDecimal t = BigDecimal.ZERO.setScale(2);
        for (Order o : ordersOf(p)) t = t.add(o.totalPrice);
        return t;
    }

    private String subject(Payment p) {
        if (p.kind.equals("vip")) return "会员卡" + p.vipName;
        List<Order> l = ordersOf(p);
        return l.isEmpty() || l.get(0).lines.isEmpty() ? "订单" : l.get(0).lines.get(0).name;
    }

    /** A WeChat prepay order; the payment stays open until WeChat reports it, which the stand-in never does. */
    private JsonElement wxPay(Req r) {
        User u = st.user(r);
        Payment p = payment(u, r.get("payId"));
        checkPayable(p);
        p.method = "2";
        // The prepay id is built locally from the clock and the payId, whereas real WeChat Pay
        // prepay ids come back from WeChat's unified order request and are not made by the
        // merchant.
        String partner = s(st.shop, "wxPartnerId"), prepay = "wx" + System.currentTimeMillis() + p.payId, nonce = st.nonce();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The app id is a placeholder, and the MD5 runs over the fields with total_fee added and
        // no merchant API key appended. WeChat Pay's app signature instead covers only the
        // returned fields followed by the merchant key, so WeChat would reject this sign.
        String sign = md5("appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + prepay + "&timestamp=" + time + "&total_fee=" + fmt(due(p)));
        return o("payId", p.payId, "partnerid", partner, "prepayid", prepay, "noncestr", nonce, "timestamp", time, "sign", sign);
    }

    /** An Alipay order string; the payment stays open until Alipay reports it, which the stand-in never does. */
    private JsonElement aliPay(Req r) {
        User u = st.user(r);
        Payment p = payment(u, r.get("payId"));
        checkPayable(p);
        p.method = "3";
        List<Order> l = ordersOf(p);
        // The notify_url points at an example host, so no Alipay notice could ever reach this
        // code, and the payment is never marked paid here.
        String info = "partner=\"" + s(st.shop, "aliPartner") + "\"&seller_id=\"" + s(st.shop, "aliSeller") + "\"&out_trade_no=\""
                + (l.isEmpty() ? p.payId : l.get(0).outTradeNo) + "\"&subject=\"" + subject(p) + "\"&body=\"" + subject(p) + "\"&total_fee=\""
                + fmt(due(p)) + "\"&notify_url=\"http://www.app-server.example/notify/alipay\"&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&return_url=\"m.alipay.com\"";
        // The order string carries sign_type but no sign parameter. Alipay's
        // mobile.securitypay.pay strings must also carry an RSA signature of the content, which
        // the real SDK checks before paying.
        return o("alipayStr", info + "&sign_type=\"RSA\"", "payId", p.payId);
    }

    private JsonElement payResult(Req r) {
        User u = st.user(r);
        Payment p = payment(u, r.get("payId"));
        JsonArray goods = new JsonArray();
        if (p.kind.equals("vip")) {
            goods.add(o("pic", "", "name", "会员卡" + p.vipName, "attrDetail", "", "num", "1", "price", p.amount));
            return o("orderType", "", "outTradeNo", p.payId, "total", p.amount, "goodsList", goods);
        }
        List<Order> l = ordersOf(p);
        Order first = l.get(0);
        BigDecimal total = BigDecimal.ZERO;
        for (Order o : l) {
            total = total.add(o.type.equals("6") ? new BigDecimal(o.pointsSpent) : p.paid ? o.paid : o.totalPrice);
            for (Line x : o.lines)
                goods.add(o("pic", x.pic, "name", x.name, "attrDetail", x.attr, "num", x.num, "price", Shop.amt(o, o.payType.equals("1") ? x.discount : x.price)));
        }
        return o("orderType", first.type, "outTradeNo", first.outTradeNo, "total", Shop.amt(first, total), "goodsList", goods);
    }

    static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
