// Backend replacement for the app's server, which is not in the tree: accounts, version, messages, sign-in and the VIP card.
package backend;

import backend.Store.Fail;
import backend.Store.Req;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static backend.Store.o;
import static backend.Store.s;

final class Account {
    private final Store st;

    Account(Store st) { this.st = st; }

    void register(Map<String, Store.Op> m) {
        m.put("getVerificationCode", this::getVerificationCode);
        m.put("register", this::register);
        m.put("login_new", this::login);
        m.put("forgetPassword", this::forgetPassword);
        m.put("forgetPayPassword", this::forgetPayPassword);
        m.put("editPassword_new", this::editPassword);
        m.put("editPayPassword", this::editPayPassword);
        m.put("editUserInfo", this::editUserInfo);
        m.put("getVersion", r -> o("version", st.versionName, "url", Backend.apkUrl(st.versionCode)));
        m.put("myMessageList", this::myMessageList);
        m.put("deleteMessage", r -> {
            final User u = st.user(r);
            st.messages.removeIf(x -> x.userId.equals(u.id));
            return new JsonObject();
        });
        m.put("getSignLog", this::getSignLog);
        m.put("addSignLog", this::addSignLog);
        m.put("vipCard", this::vipCard);
        m.put("transactVipCard", this::transactVipCard);
    }

    private static String mobile(Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail(0, "请输入正确的手机号");
        return mobile;
    }

    private static void passwords(String pw, String pw2) {
        if (pw.length() < 6 || pw.length() > 18) throw new Fail(0, "密码长度为6-18位");
        if (!pw.equals(pw2)) throw new Fail(0, "两次输入的密码不一致");
    }

    private static void payPasswords(String pw, String pw2) {
        if (pw.length() < 6) throw new Fail(0, "支付密码至少6位");
        if (!pw.equals(pw2)) throw new Fail(0, "两次输入的支付密码不一致");
    }

    private User registered(String mobile) {
        User u = st.byMobile(mobile);
        if (u == null) throw new Fail(0, "该手机号尚未注册");
        return u;
    }

    private JsonElement getVerificationCode(Req r) {
        String mobile = mobile(r);
        String code = st.newCode();
        st.sms.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        st.lastCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return new JsonObject();
    }

    private JsonElement register(Req r) {
        String mobile = mobile(r);
        passwords(r.get("password"), r.get("password2"));
        if (st.byMobile(mobile) != null) throw new Fail(0, "该手机号已注册");
        st.checkCode(mobile, r.get("verificationCode"));
        User u = st.newUser(mobile, r.get("password"));
        u.token = st.newToken();
        JsonObject gift = st.seed.getAsJsonObject("newUser");
        for (Map.Entry<String, JsonElement> e : gift.getAsJsonObject("coupons").entrySet())
            u.coupons.put(e.getKey(), Integer.parseInt(e.getValue().getAsString()));
        st.message(u, "新人礼包", s(gift, "message"));
        return st.personInfo(u);
    }

    private JsonElement login(Req r) {
        User u = registered(mobile(r));
        if (!u.password.equals(r.get("password"))) throw new Fail(0, "密码错误");
        String appToken = r.get("appToken");
        // The device whose session another device's login took over is told so once (9); it then signs in anew.
        if (!appToken.isEmpty() && appToken.equals(u.displacedAppToken)) {
            u.displacedAppToken = null;
            throw new Fail(9, Store.EXPIRED);
        }
        if (r.has("code")) st.checkCode(u.mobile, r.get("code"));
        else if (u.appToken != null && !appToken.isEmpty() && !appToken.equals(u.appToken)) throw new Fail(2, "请获取短信验证码");
        if (!appToken.isEmpty()) {
            if (u.appToken != null && u.token != null && !appToken.equals(u.appToken)) u.displacedAppToken = u.appToken;
            u.appToken = appToken;
        }
        u.token = st.newToken();
        if (u.mustChangePassword) throw new Fail(3, "请先修改登录密码", st.personInfo(u));
        return st.personInfo(u);
    }

    private JsonElement forgetPassword(Req r) {
        User u = registered(mobile(r));
        passwords(r.get("password"), r.get("password2"));
        st.checkCode(u.mobile, r.get("verificationCode"));
        u.password = r.get("password");
        u.mustChangePassword = false;
        u.token = null;
        return new JsonObject();
    }

    private JsonElement forgetPayPassword(Req r) {
        User u = registered(mobile(r));
        payPasswords(r.get("payPassword"), r.get("payPassword2"));
        st.checkCode(u.mobile, r.get("verificationCode"));
        u.payPassword = r.get("payPassword");
        u.payFails = 0;
        return new JsonObject();
    }

    private JsonElement editPassword(Req r) {
        User u = st.user(r);
        if (!u.password.equals(r.get("oldPassword"))) throw new Fail(0, "原密码错误");
        passwords(r.get("password"), r.get("password2"));
        u.password = r.get("password");
        u.mustChangePassword = false;
        u.token = st.newToken();
        return st.personInfo(u);
    }

    private JsonElement editPayPassword(Req r) {
        User u = st.user(r);
        if (u.payPassword.isEmpty()) throw new Fail(0, "您还没有设置支付密码");
        if (!u.payPassword.equals(r.get("oldPayPassword"))) throw new Fail(0, "原支付密码错误");
        payPasswords(r.get("payPassword"), r.get("payPassword2"));
        u.payPassword = r.get("payPassword");
        u.payFails = 0;
        return new JsonObject();
    }

    private JsonElement editUserInfo(Req r) {
        User u = st.user(r);
        if (r.p.containsKey("name")) u.name = r.get("name");
        if (r.p.containsKey("sex")) u.sex = r.get("sex");
        if (r.p.containsKey("birthday")) u.birthday = r.get("birthday");
        if (!r.files("headPortrait").isEmpty()) u.headPortrait = st.saveUpload(r.files("headPortrait").get(0));
        return st.personInfo(u);
    }

    private JsonElement myMessageList(Req r) {
        User u = st.user(r);
        List<JsonObject> list = new ArrayList<>();
        for (int i = st.messages.size() - 1; i >= 0; i--) {
            Store.Message m = st.messages.get(i);
            if (!m.userId.equals(u.id)) continue;
            m.read = true;
            list.add(o("name", m.name, "pic", m.pic, "content", m.content, "createTime", m.createTime, "outTradeNo", m.outTradeNo,
                    "remark", m.remark, "num", m.num, "total", m.total));
        }
        return Store.page(list, r, "list");
    }

    private static String day(Calendar c) { return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()); }

    /** Days in a row ending today (when signed) or yesterday. */
    private static int streak(User u, boolean signedToday) {
        Calendar c = Calendar.getInstance();
        if (!signedToday) c.add(Calendar.DATE, -1);
        int n = 0;
        while (u.signDays.contains(day(c))) { n++; c.add(Calendar.DATE, -1); }
        return n;
    }

    private List<String> signPoints() { return Store.strings(st.seed.getAsJsonObject("sign"), "points"); }

    private JsonElement getSignLog(Req r) {
        User u = st.user(r);
        boolean signed = u.signDays.contains(Store.today());
        int streak = streak(u, signed);
        List<String> pts = signPoints();
        int done = signed ? (streak - 1) % 7 + 1 : streak % 7;
        JsonArray list = new JsonArray();
        for (int i = 0; i < 7; i++) list.add(o("sign", i < done ? "1" : "0", "integral", pts.get(i)));
        return o("integralNum", u.points, "todayIsSign", signed ? "1" : "0", "todayGetIntegral", pts.get(signed ? done - 1 : done),
                "signNum", streak, "list", list, "signRule", s(st.seed.getAsJsonObject("sign"), "rule"));
    }

    private JsonElement addSignLog(Req r) {
        User u = st.user(r);
        if (u.signDays.contains(Store.today())) throw new Fail(0, "今天已经签到过了");
        int gain = Integer.parseInt(signPoints().get(streak(u, false) % 7));
        u.signDays.add(Store.today());
        u.points += gain;
        st.ledger(u, "每日签到", "+" + gain + "积分");
        return new JsonObject();
    }

    private JsonElement vipCard(Req r) {
        JsonObject vip = st.seed.getAsJsonObject("vip");
        JsonArray cards = new JsonArray();
        for (JsonElement e : vip.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            cards.add(o("name", s(c, "name"), "price", s(c, "price"), "vipCartId", s(c, "vipCartId")));
        }
        return o("vipCard", cards, "privilegeOne", s(vip, "privilegeOne"), "privilegeTwo", s(vip, "privilegeTwo"), "ruleUrl", Store.HOME + "user/vip_rule");
    }

    /** The app sends the card's price as vipCartId; the id itself is accepted too. */
    private JsonElement transactVipCard(Req r) {
        User u = st.user(r);
        String key = r.get("vipCartId");
        JsonObject card = null;
        for (JsonElement e : st.seed.getAsJsonObject("vip").getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.money(s(c, "price")).compareTo(Store.money(key)) == 0 || s(c, "vipCartId").equals(key)) { card = c; break; }
        }
        if (card == null) throw new Fail(0, "请选择会员卡");
        String payType = r.get("payType");
        if (!payType.equals("2") && !payType.equals("3")) throw new Fail(0, "请选择支付方式");
        Store.Payment p = st.newPayment(u, "vip");
        p.amount = new BigDecimal(s(card, "price")).setScale(2);
        p.vipCard = s(card, "vipCartId");
        p.vipName = s(card, "name");
        p.method = payType;
        return o("status", p.payId);
    }
}
