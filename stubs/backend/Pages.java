// Backend replacement for the app's server, which is not in the tree: the web pages the app opens in its WebViews, drawn from the state.
package backend;

import backend.Store.AfterSale;
import backend.Store.Order;
import backend.Store.Review;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Store.pic;
import static backend.Store.s;

final class Pages {
    private final Store st;

    Pages(Store st) { this.st = st; }

    /** The HTML for a page path (any host), or null when there is no such page. */
    String render(String rawPath, Map<String, String> q) {
        String path = rawPath.trim().toLowerCase(Locale.ROOT);
        if (path.endsWith("/public/apphtml/about_us.html")) return text("关于我们", s(st.shop, "about"));
        if (path.endsWith("/public/apphtml/registered_rule.html")) return text("用户注册协议", s(st.shop, "agreement"));
        if (path.endsWith("/home/user/integral_rule.html")) return text("积分规则", s(st.shop, "integralRule") + "\n" + s(st.seed.getAsJsonObject("sign"), "rule"));
        if (path.endsWith("/home/user/vip_rule")) return vipRule();
        if (path.endsWith("/home/user/my_vip")) return userPage(q, "vip");
        if (path.endsWith("/home/user/my_integral")) return userPage(q, "integral");
        if (path.endsWith("/home/user/my_balance")) return userPage(q, "balance");
        if (path.endsWith("/home/user/myreward")) return userPage(q, "reward");
        if (path.endsWith("/home/user/my_coupon")) return userPage(q, "coupon");
        if (path.endsWith("/home/aftersale/lists")) return userPage(q, "afterSale");
        if (path.endsWith("/home/aftersale/detail")) return afterSaleDetail(q.get("id"));
        if (path.endsWith("/home/goods/detail")) return goodsDetail(q.get("sku"));
        if (path.endsWith("/home/goods/param")) return goodsParams(q.get("sku"));
        if (path.endsWith("/home/service/detail")) return serviceDetail(q.get("serviceId"));
        if (path.endsWith("/home/service/comments")) return reviews("服务评价", "4", q.get("serviceId"));
        if (path.endsWith("/home/food/comments")) return reviews("外卖评价", "5", "food");
        int i = path.indexOf("/home/login/promotionregister/pid/");
        if (i >= 0) return promotion(rawPath.trim().substring(i + "/home/login/promotionregister/pid/".length()));
        return null;
    }

    static String esc(String v) {
        if (v == null) return "";
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String js(String v) { return esc(v == null ? "" : v.replace("\\", "\\\\").replace("'", "\\'")); }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px;color:#333}.row{border-bottom:1px solid #eee;padding:8px 0}"
                + ".big{font-size:28px;color:#e4393c}.btn{display:inline-block;padding:4px 10px;border:1px solid #e4393c;color:#e4393c;border-radius:4px;"
                + "text-decoration:none}img{max-width:100%}</style></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String text(String title, String text) {
        StringBuilder b = new StringBuilder();
        for (String line : text.split("\n")) b.append("<p>").append(esc(line)).append("</p>");
        return html(title, b.toString());
    }

    private String userPage(Map<String, String> q, String which) {
        User u = st.users.get(q.get("userId"));
        if (u == null || u.token == null || !u.token.equals(q.get("token"))) return html("提示", "<p>" + Store.EXPIRED + "，请重新登录</p>");
        if (which.equals("integral")) return ledger(u, "我的积分", String.valueOf(u.points), true);
        if (which.equals("balance")) return ledger(u, "我的余额", "¥" + Store.fmt(u.balance), false);
        if (which.equals("reward")) return reward(u);
        if (which.equals("coupon")) return coupons(u);
        if (which.equals("vip")) return html("我的会员", "<p class=\"big\">" + (u.isVip.equals("1") ? "会员" : "普通用户") + "</p><p>余额 ¥" + Store.fmt(u.balance) + "</p>");
        return afterSales(u);
    }

    private String ledger(User u, String title, String total, boolean points) {
        StringBuilder b = new StringBuilder("<p class=\"big\">" + esc(total) + "</p>");
        if (!points && u.isVip.equals("1")) b.append("<p>会员用户，余额支付享受会员价</p>");
        int n = 0;
        for (int i = u.ledger.size() - 1; i >= 0; i--) {
            String[] e = u.ledger.get(i);
            if (e[2].endsWith("积分") != points) continue;
            b.append("<div class=\"row\">").append(esc(e[1])).append(" <b>").append(esc(e[2])).append("</b><br><small>").append(esc(e[0])).append("</small></div>");
            n++;
        }
        if (n == 0) b.append("<p>暂无记录</p>");
        return html(title, b.toString());
    }

    private String reward(User u) {
        StringBuilder b = new StringBuilder("<p>邀请好友注册，好友消费后您可获得推广奖励。</p><p>您的推广链接：<br>")
                .append(esc(Store.HOME + "login/promotionRegister/pid/" + u.id)).append("</p>");
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        StringBuilder rows = new StringBuilder();
        for (String[] e : u.ledger)
            if (e[1].startsWith("推广奖励")) {
                total = total.add(Store.money(e[2].replace("+", "")));
                rows.append("<div class=\"row\">").append(esc(e[1])).append(" ").append(esc(e[2])).append("</div>");
            }
        b.append("<p class=\"big\">累计收益 ¥").append(Store.fmt(total)).append("</p>").append(rows.length() == 0 ? "<p>暂无收益</p>" : rows.toString());
        return html("我的收益", b.toString());
    }

    private String coupons(User u) {
        StringBuilder b = new StringBuilder();
        for (JsonElement ge : st.seed.getAsJsonArray("coupons")) {
            JsonObject g = ge.getAsJsonObject();
            String act = s(g, "use").equals("food") ? "2" : "1";
            for (JsonElement ce : g.getAsJsonArray("couponList")) {
                JsonObject c = ce.getAsJsonObject();
                Integer n = u.coupons.get(s(c, "couponId"));
                if (n == null || n <= 0) continue;
                b.append("<div class=\"row\"><b>¥").append(esc(s(c, "price"))).append("</b> ").append(esc(s(c, "name"))).append(" ×").append(n)
                        .append("<br><small>").append(esc(s(g, "title"))).append("</small> <a class=\"btn\" href=\"javascript:android.coupon('")
                        .append(act).append("','')\">去使用</a></div>");
            }
        }
        if (b.length() == 0) b.append("<p>暂无可用优惠券</p>");
        b.append("<p><a class=\"btn\" href=\"javascript:android.coupon('3','").append(js(s(st.shop, "mobile"))).append("')\">联系客服</a></p>");
        return html("我的优惠券", b.toString());
    }

    private static String applyType(String t) { return t.equals("1") ? "仅退款" : t.equals("2") ? "退货退款" : "换货"; }

    private String afterSales(User u) {
        StringBuilder b = new StringBuilder();
        List<AfterSale> all = new java.util.ArrayList<>(st.afterSales.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            AfterSale a = all.get(i);
            if (!a.userId.equals(u.id)) continue;
            Order o = st.orders.get(a.outTradeNo);
            String url = Store.HOME + "afterSale/detail?id=" + a.id;
            b.append("<div class=\"row\" onclick=\"android.afterSale('").append(js(url)).append("','").append(js(a.applyType)).append("')\">")
                    .append(esc(o.lines.get(0).name)).append("<br>").append(applyType(a.applyType)).append(" · ").append(esc(a.state))
                    .append("<br><small>").append(esc(a.time)).append("</small></div>");
        }
        if (b.length() == 0) b.append("<p>暂无售后记录</p>");
        return html("售后服务", b.toString());
    }

    private String afterSaleDetail(String id) {
        AfterSale a = id == null ? null : st.afterSales.get(id);
        if (a == null) return null;
        Order o = st.orders.get(a.outTradeNo);
        StringBuilder b = new StringBuilder("<div class=\"row\">订单号：").append(esc(a.outTradeNo)).append("</div><div class=\"row\">商品：")
                .append(esc(o.lines.get(0).name)).append("</div><div class=\"row\">售后类型：").append(applyType(a.applyType))
                .append("</div><div class=\"row\">状态：").append(esc(a.state)).append("</div>");
        if (a.applyType.equals("1")) b.append("<div class=\"row\">货物状态：").append(a.goodsStatus.equals("1") ? "已收到货" : "未收到货").append("</div>");
        if (!a.reason.isEmpty()) b.append("<div class=\"row\">原因：").append(esc(a.reason)).append("</div>");
        b.append("<div class=\"row\">说明：").append(esc(a.description)).append("</div>");
        for (String img : a.images) b.append("<img src=\"").append(esc(img)).append("\">");
        b.append("<p>申请时间：").append(esc(a.time)).append("</p><p><a class=\"btn\" href=\"javascript:android.getShopPhone('")
                .append(js(o.shopMobile)).append("')\">联系商家</a></p>");
        return html("售后详情", b.toString());
    }

    private String goodsDetail(String sku) {
        JsonObject g = sku == null ? null : st.goodsBySku.get(sku);
        if (g == null && sku != null && st.skus.containsKey(sku)) g = st.skus.get(sku).item;
        if (g == null) return null;
        StringBuilder b = new StringBuilder("<img src=\"").append(esc(pic(s(g, "pic")))).append("\"><p>").append(esc(s(g, "desc")))
                .append("</p><p>价格 ¥").append(esc(s(g, "price")));
        if (!s(g, "discountPrice").isEmpty()) b.append("　会员价 ¥").append(esc(s(g, "discountPrice")));
        b.append("</p><p>库存 ").append(st.productStock(g)).append(" 件</p>");
        for (Store.Sku k : st.skus.values())
            if (k.item == g && !k.attr.isEmpty()) b.append("<div class=\"row\">").append(esc(k.attr)).append(" ¥").append(Store.fmt(k.price)).append("</div>");
        return html(s(g, "name"), b.toString());
    }

    /** The parameters tab of the goods detail: the goods' number, categories, variants with their prices and stock. */
    private String goodsParams(String sku) {
        JsonObject g = sku == null ? null : st.goodsBySku.get(sku);
        if (g == null) return null;
        StringBuilder b = new StringBuilder("<div class=\"row\">商品编号 ").append(esc(s(g, "sku"))).append("</div><div class=\"row\">分类");
        for (JsonElement c : st.seed.getAsJsonArray("categories"))
            if (Store.strings(g, "categories").contains(s(c.getAsJsonObject(), "categoryId"))) b.append(" ").append(esc(s(c.getAsJsonObject(), "name")));
        b.append("</div>");
        for (Store.Sku k : st.skus.values())
            if (k.item == g) b.append("<div class=\"row\">").append(esc(k.attr.isEmpty() ? s(g, "name") : k.attr)).append(" ¥").append(Store.fmt(k.price))
                    .append(" 库存 ").append(st.stockOf(k.sku)).append("</div>");
        return html(s(g, "name") + " 参数", b.toString());
    }

    private String serviceDetail(String id) {
        JsonObject sv = id == null ? null : st.services.get(id);
        if (sv == null) return null;
        int n = 0;
        double total = 0;
        for (Review v : st.reviews) if (v.kind.equals("4") && id.equals(v.ref)) { n++; total += Store.money(v.composite).doubleValue(); }
        StringBuilder b = new StringBuilder("<img src=\"").append(esc(pic(s(sv, "pic")))).append("\"><p>").append(esc(s(sv, "desc")))
                .append("</p><p>价格 ¥").append(esc(s(sv, "price"))).append("/").append(esc(s(sv, "unit"))).append("　会员价 ¥")
                .append(esc(s(sv, "discountPrice"))).append("</p><p>").append(s(sv, "mode").equals("1") ? "上门服务" : "到店服务")
                .append("　营业时间 ").append(esc(s(sv, "businessHours"))).append("</p><p>").append(esc(s(sv, "shopName"))).append(" ")
                .append(esc(s(sv.getAsJsonObject("shopAddress"), "addr"))).append("</p><p><a class=\"btn\" href=\"javascript:android.commentList('")
                .append(js(id)).append("')\">查看评价(").append(n).append(")</a>");
        if (n > 0) b.append(" 综合评分 ").append(String.format(Locale.ROOT, "%.1f", total / n));
        return html(s(sv, "name"), b.append("</p>").toString());
    }

    private String reviews(String title, String kind, String ref) {
        StringBuilder b = new StringBuilder();
        for (int i = st.reviews.size() - 1; i >= 0; i--) {
            Review v = st.reviews.get(i);
            if (!v.kind.equals(kind) || (ref != null && !ref.equals(v.ref))) continue;
            User u = st.users.get(v.userId);
            String who = u.name.isEmpty() ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : u.name;
            b.append("<div class=\"row\"><b>").append(esc(who)).append("</b> 综合").append(esc(v.composite)).append(" 质量").append(esc(v.quality))
                    .append(" 态度").append(esc(v.attitude)).append("<br>").append(esc(v.content)).append("<br>");
            for (String img : v.images)
                b.append("<img style=\"width:30%\" src=\"").append(esc(img)).append("\" onclick=\"android.commentList('").append(js(img)).append("')\">");
            b.append("<small>").append(esc(v.time)).append("</small></div>");
        }
        if (b.length() == 0) b.append("<p>暂无评价</p>");
        return html(title, b.toString());
    }

    private String vipRule() {
        JsonObject vip = st.seed.getAsJsonObject("vip");
        StringBuilder b = new StringBuilder("<p>").append(esc(s(vip, "privilegeOne"))).append("</p><p>").append(esc(s(vip, "privilegeTwo"))).append("</p>");
        for (JsonElement e : vip.getAsJsonArray("cards"))
            b.append("<div class=\"row\">").append(esc(s(e.getAsJsonObject(), "name"))).append(" ¥").append(esc(s(e.getAsJsonObject(), "price"))).append("</div>");
        return html("会员规则", b.toString());
    }

    private String promotion(String pid) {
        User u = st.users.get(pid.replace("/", ""));
        String who = u == null ? "好友" : u.name.isEmpty() ? "好友" : u.name;
        return html("邀请注册", "<p>" + esc(who) + "邀请您加入，注册即送新人优惠券。</p><p>请在应用内使用手机号注册。</p>");
    }
}
