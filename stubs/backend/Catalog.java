// Backend replacement for the app's server, which is not in the tree: home page, catalogue, search and collections.
package backend;

import backend.Store.Collect;
import backend.Store.Fail;
import backend.Store.Req;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.pic;
import static backend.Store.s;

final class Catalog {
    private final Store st;

    Catalog(Store st) { this.st = st; }

    void register(Map<String, Store.Op> m) {
        m.put("getNewIndexData", this::getNewIndexData);
        m.put("getIndexData", this::getIndexData);
        m.put("goodsCategory", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                list.add(o("categoryId", s(c, "categoryId"), "name", s(c, "name"), "pic", pic(s(c, "pic"))));
            }
            return o("categoryList", list);
        });
        m.put("getGoodsListByCategoryId", this::byCategory);
        m.put("getGoodsDetail", this::getGoodsDetail);
        m.put("searchGoods", this::searchGoods);
        m.put("getSearchLog", r -> {
            JsonArray list = new JsonArray();
            for (String k : log(r)) list.add(o("keyword", k));
            return o("list", list);
        });
        m.put("deleteSearchLog", r -> { log(r).clear(); return new JsonObject(); });
        m.put("getNewProduct", r -> Store.page(briefs(sorted(goods(null, null), "1")), r, "list"));
        m.put("getGoodsFashion", r -> Store.page(briefs(sorted(goods("fashion", "1"), "1")), r, "list"));
        m.put("getMerchants", r -> Store.page(briefs(sorted(goods("merchant", r.get("merchants")), "3")), r, "list"));
        m.put("activityList", this::activityList);
        m.put("activityGoods", this::activityGoods);
        m.put("getIntegralGoodsList", this::integralGoods);
        m.put("areaList", r -> {
            JsonArray list = new JsonArray();
            for (String c : Store.strings(st.seed, "cities")) list.add(o("city", c));
            return o("list", list);
        });
        m.put("collectGoods", r -> toggle(st.user(r), "goods", goodsId(r.get("goodsId"))));
        m.put("collectGoodsStatus", r -> o("status", collected(st.softUser(r), "goods", r.get("goodsId")) != null ? "1" : "0"));
        m.put("getCollectGoodsList", this::collectGoodsList);
        m.put("deleteCollectGoods", r -> deleteCollects(st.user(r), "goods", r.get("collectId")));
        m.put("collectService", r -> toggle(st.user(r), "service", serviceId(r.get("serviceId"))));
        m.put("collectServiceStatus", r -> o("status", collected(st.softUser(r), "service", r.get("serviceId")) != null ? "1" : "0"));
        m.put("getCollectServiceList", this::collectServiceList);
        m.put("deleteCollectService", r -> deleteCollects(st.user(r), "service", r.get("collectId")));
    }

    // ---- goods lists ----

    /** Goods whose field equals the value (all goods when field is null). */
    private List<JsonObject> goods(String field, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.goodsBySku.values()) if (field == null || s(g, field).equals(value)) l.add(g);
        return l;
    }

    private List<JsonObject> inCategory(String categoryId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.goodsBySku.values()) if (Store.strings(g, "categories").contains(categoryId)) l.add(g);
        return l;
    }

    int sales(JsonObject g) {
        Integer sold = st.sold.get(s(g, "goodsId"));
        return num(s(g, "sales"), 0) + (sold == null ? 0 : sold);
    }

    /** order "1" newest, "2" best selling, anything else the shop's recommendation rank. */
    private List<JsonObject> sorted(List<JsonObject> l, String order) {
        Comparator<JsonObject> c;
        if (order.equals("1")) c = (a, b) -> s(b, "created").compareTo(s(a, "created"));
        else if (order.equals("2")) c = (a, b) -> sales(b) - sales(a);
        else c = (a, b) -> num(s(a, "recommend"), 999) - num(s(b, "recommend"), 999);
        l.sort(c);
        return l;
    }

    private List<JsonObject> details(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : l) out.add(o("goodsDetail", st.goodsDetail(g)));
        return out;
    }

    private List<JsonObject> briefs(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : l) out.add(o("goodsDetail", st.brief(g)));
        return out;
    }

    private JsonElement byCategory(Req r) {
        return Store.page(details(sorted(inCategory(r.get("categoryId")), r.get("order"))), r, "list");
    }

    private JsonObject goodsOf(String sku) {
        JsonObject g = st.goodsBySku.get(sku);
        if (g == null && st.sku(sku, "goods") != null) g = st.sku(sku, "goods").item;
        if (g == null) throw new Fail(0, "商品不存在");
        return g;
    }

    private JsonElement getGoodsDetail(Req r) {
        JsonObject g = goodsOf(r.get("sku"));
        User u = st.optUser(r);
        JsonObject d = st.goodsDetail(g);
        JsonArray banner = new JsonArray();
        banner.add(o("banner_path", pic(s(g, "pic"))));
        JsonArray list = Store.formatList(g);
        if (list != null) for (JsonElement e : list) if (!s(e.getAsJsonObject(), "attrPic").isEmpty())
            banner.add(o("banner_path", pic(s(e.getAsJsonObject(), "attrPic"))));
        d.add("banner_pic", banner);
        JsonArray rec = new JsonArray();
        for (JsonObject x : sorted(inCategory(Store.strings(g, "categories").get(0)), "3"))
            if (x != g && rec.size() < 6) rec.add(o("goodsDetail", st.brief(x)));
        return o("collectGoodsStatus", collected(u, "goods", s(g, "goodsId")) != null ? "1" : "0", "goodsDetail", d, "recommended", rec);
    }

    private LinkedList<String> log(Req r) {
        User u = st.optUser(r);
        String key = u != null ? "u:" + u.id : "d:" + r.get("deviceId");
        LinkedList<String> l = st.searchLogs.get(key);
        if (l == null) st.searchLogs.put(key, l = new LinkedList<>());
        return l;
    }

    private JsonElement searchGoods(Req r) {
        String kw = r.get("keyword");
        List<JsonObject> hits = new ArrayList<>();
        String k = kw.toLowerCase(Locale.ROOT);
        for (JsonObject g : st.goodsBySku.values()) {
            StringBuilder text = new StringBuilder(s(g, "name")).append(' ').append(s(g, "desc"));
            for (JsonElement c : st.seed.getAsJsonArray("categories"))
                if (Store.strings(g, "categories").contains(s(c.getAsJsonObject(), "categoryId"))) text.append(' ').append(s(c.getAsJsonObject(), "name"));
            if (text.toString().toLowerCase(Locale.ROOT).contains(k)) hits.add(g);
        }
        if (!kw.isEmpty() && (st.optUser(r) != null || r.has("deviceId"))) {
            LinkedList<String> l = log(r);
            l.remove(kw);
            l.addFirst(kw);
            while (l.size() > 10) l.removeLast();
        }
        return Store.page(details(sorted(hits, "3")), r, "list");
    }

    // ---- activities and points goods ----

    JsonObject activity(String id) {
        for (JsonElement e : st.seed.getAsJsonObject("activities").getAsJsonArray("list"))
            if (s(e.getAsJsonObject(), "activityId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonElement activityList(Req r) {
        JsonObject a = st.seed.getAsJsonObject("activities");
        JsonArray list = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("list")) {
            JsonObject x = e.getAsJsonObject();
            list.add(o("activityId", s(x, "activityId"), "name", s(x, "name"), "pic", pic(s(x, "pic"))));
        }
        return o("activityPic", pic(s(a, "activityPic")), "activityList", list);
    }

    private JsonElement activityGoods(Req r) {
        JsonObject a = activity(r.get("activityId"));
        if (a == null) throw new Fail(0, "活动不存在");
        JsonObject page = Store.page(details(sorted(goods("activityId", s(a, "activityId")), "3")), r, "list");
        page.addProperty("activityName", s(a, "name"));
        return page;
    }

    private JsonElement integralGoods(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.pointsBySku.values()) l.add(o("goodsDetail", st.goodsDetail(g)));
        return Store.page(l, r, "list");
    }

    // ---- home ----

    private JsonObject item(JsonObject g) { return o("pic", pic(s(g, "pic")), "data", o("sku", s(g, "sku"), "name", s(g, "name"))); }

    private JsonArray items(List<JsonObject> l, int max) {
        JsonArray a = new JsonArray();
        for (JsonObject g : l) if (a.size() < max) a.add(item(g));
        return a;
    }

    private String categoryName(String id) {
        for (JsonElement c : st.seed.getAsJsonArray("categories")) if (s(c.getAsJsonObject(), "categoryId").equals(id)) return s(c.getAsJsonObject(), "name");
        return "";
    }

    private String serviceCategoryName(String id) {
        for (JsonElement p : st.seed.getAsJsonArray("serviceCategories"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("child"))
                if (s(c.getAsJsonObject(), "categoryId").equals(id)) return s(c.getAsJsonObject(), "childName");
        return "";
    }

    private JsonObject serviceBanner(JsonObject sv) {
        String id = s(sv, "serviceId");
        return o("pic", pic(s(sv, "pic")), "type", "service", "classify", "id", "data", o("id", id, "name", s(sv, "name"), "sku", ""),
                "h5Url", st.serviceUrl(id), "h5UrlCommont", st.serviceCommentUrl(id), "phone", s(sv, "phone"));
    }

    private boolean unread(User u) {
        if (u != null) for (Store.Message m : st.messages) if (m.userId.equals(u.id) && !m.read) return true;
        return false;
    }

    private JsonElement getNewIndexData(Req r) {
        JsonObject h = st.seed.getAsJsonObject("home");
        JsonArray banner = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("banner")) {
            JsonObject b = e.getAsJsonObject();
            String type = s(b, "type"), classify = s(b, "classify"), ref = s(b, "ref");
            JsonObject data;
            if (type.equals("goods") && classify.equals("id")) {
                JsonObject g = goodsOf(ref);
                data = o("id", s(g, "goodsId"), "name", s(g, "name"), "sku", s(g, "sku"));
            } else if (type.equals("goods")) data = o("id", ref, "name", categoryName(ref), "sku", "");
            else if (type.equals("service")) data = o("id", ref, "name", serviceCategoryName(ref), "sku", "");
            else data = o("id", ref, "name", s(activity(ref), "name"), "sku", "");
            banner.add(o("pic", pic(s(b, "pic")), "type", type, "classify", classify, "data", data, "h5Url", "", "h5UrlCommont", "", "phone", ""));
        }
        JsonObject burst = h.getAsJsonObject("burst"), service = h.getAsJsonObject("service");
        JsonArray services = new JsonArray();
        for (String id : Store.strings(service, "serviceIds")) services.add(serviceBanner(st.services.get(id)));
        JsonObject ad = h.getAsJsonObject("advertising");
        String adId = s(ad, "activityId");
        JsonObject today = o(
                "burst", o("titleFirst", s(burst, "titleFirst"), "titleSecond", s(burst, "titleSecond"), "titleThird", s(burst, "titleThird"),
                        "data", items(sorted(goods(null, null), "2"), num(s(burst, "size"), 6))),
                "service", o("titleFirst", s(service, "titleFirst"), "titleSecond", s(service, "titleSecond"), "titleThird", s(service, "titleThird"),
                        "data", services));
        JsonObject advertising = o("pic", pic(s(ad, "pic")), "data", o("type", "activity", "classify", "id",
                "data", o("id", adId, "name", s(activity(adId), "name"), "sku", "")));
        JsonObject dong = h.getAsJsonObject("dongDa"), jin = h.getAsJsonObject("jinSheng");
        JsonObject recommend = o("productsGoods", shelf(h.getAsJsonObject("productsGoods")), "snackGoods", shelf(h.getAsJsonObject("snackGoods")));
        return o("isHaveNewMessage", unread(st.users.get(r.get("userId"))) ? "1" : "0", "banner", banner, "todayRecommend", today, "advertising", advertising,
                "dongDa", o("pic", pic(s(dong, "pic")), "data", items(sorted(goods("merchant", s(dong, "merchant")), "3"), 4)),
                "jinSheng", o("pic", pic(s(jin, "pic")), "data", items(sorted(goods("merchant", s(jin, "merchant")), "3"), 4)),
                "recommend", recommend);
    }

    private JsonObject shelf(JsonObject cfg) {
        String id = s(cfg, "categoryId");
        return o("id", id, "name", categoryName(id), "pic", pic(s(cfg, "pic")), "data", items(sorted(inCategory(id), "3"), 5));
    }

    /** The old home page (MainData): userId only, no token. */
    private JsonElement getIndexData(Req r) {
        JsonObject h = st.seed.getAsJsonObject("home");
        JsonArray banner = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("banner")) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "type").equals("goods") && s(b, "classify").equals("id"))
                banner.add(o("bannerPic", pic(s(b, "pic")), "type", "1", "activityId", "", "goodsDetail", st.goodsDetail(goodsOf(s(b, "ref")))));
            else if (s(b, "type").equals("activity"))
                banner.add(o("bannerPic", pic(s(b, "pic")), "type", "2", "activityId", s(b, "ref"), "goodsDetail", new JsonObject()));
        }
        JsonObject ad = h.getAsJsonObject("advertising");
        List<JsonObject> adGoods = goods("activityId", s(ad, "activityId"));
        JsonArray service = new JsonArray();
        for (String id : Store.strings(h.getAsJsonObject("service"), "serviceIds")) {
            if (service.size() == 3) break;
            JsonObject sv = st.services.get(id);
            service.add(o("serviceId", id, "name", s(sv, "name"), "pic", pic(s(sv, "pic")), "h5Url", st.serviceUrl(id),
                    "h5UrlCommont", st.serviceCommentUrl(id), "phone", s(sv, "phone")));
        }
        List<JsonObject> hot = sorted(goods(null, null), "2"), fresh = sorted(goods(null, null), "1");
        return o("banner", banner,
                "ad", o("adPic", pic(s(ad, "pic")), "type", "2", "activityId", s(ad, "activityId"), "goodsDetail", adGoods.isEmpty() ? new JsonObject() : st.goodsDetail(adGoods.get(0))),
                "burst", details(hot.subList(0, Math.min(6, hot.size()))), "burstHead", pic(s(h, "burstHead")),
                "newGoods", details(fresh.subList(0, Math.min(6, fresh.size()))), "newGoodsHead", pic(s(h, "newGoodsHead")),
                "service", service, "serviceHead", pic(s(h, "serviceHead")),
                "dong_pic", pic(s(h, "dong_pic")), "jin_pic", pic(s(h, "jin_pic")), "index_banner_pic", pic(s(h, "index_banner_pic")),
                "isHaveNewMessage", unread(st.users.get(r.get("userId"))) ? "1" : "0");
    }

    // ---- collections ----

    private String goodsId(String id) {
        if (!st.goodsById.containsKey(id)) throw new Fail(0, "商品不存在");
        return id;
    }

    private String serviceId(String id) {
        if (!st.services.containsKey(id)) throw new Fail(0, "服务不存在");
        return id;
    }

    private Collect collected(User u, String kind, String ref) {
        if (u != null) for (Collect c : st.collects) if (c.userId.equals(u.id) && c.kind.equals(kind) && c.ref.equals(ref)) return c;
        return null;
    }

    private JsonElement toggle(User u, String kind, String ref) {
        Collect c = collected(u, kind, ref);
        if (c != null) {
            st.collects.remove(c);
            return o("status", "0");
        }
        c = new Collect();
        c.id = st.nextId(); c.userId = u.id; c.kind = kind; c.ref = ref;
        st.collects.add(c);
        return o("status", "1");
    }

    private int collectNum(String kind, String ref) {
        int n = 0;
        for (Collect c : st.collects) if (c.kind.equals(kind) && c.ref.equals(ref)) n++;
        return n;
    }

    private List<Collect> mine(User u, String kind) {
        List<Collect> l = new ArrayList<>();
        for (int i = st.collects.size() - 1; i >= 0; i--) {
            Collect c = st.collects.get(i);
            if (c.userId.equals(u.id) && c.kind.equals(kind)) l.add(c);
        }
        return l;
    }

    private JsonElement collectGoodsList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (Collect c : mine(st.user(r), "goods")) {
            JsonObject g = st.goodsById.get(c.ref);
            l.add(o("collectId", c.id, "name", s(g, "name"), "pic", pic(s(g, "pic")), "price", s(g, "price"), "discountPrice", s(g, "discountPrice"),
                    "collectNum", collectNum("goods", c.ref), "isInvalid", st.productStock(g) > 0 ? "0" : "1", "goodsDetail", st.goodsDetail(g)));
        }
        return Store.page(l, r, "list");
    }

    private JsonElement collectServiceList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (Collect c : mine(st.user(r), "service")) {
            JsonObject sv = st.services.get(c.ref);
            l.add(o("collectId", c.id, "serviceId", c.ref, "name", s(sv, "name"), "pic", pic(s(sv, "pic")), "price", s(sv, "price"),
                    "discountPrice", s(sv, "discountPrice"), "collectNum", collectNum("service", c.ref), "isRestriction", s(sv, "isRestriction"),
                    "mode", s(sv, "mode"), "isInvalid", "0", "h5Url", st.serviceUrl(c.ref), "h5UrlCommont", st.serviceCommentUrl(c.ref), "phone", s(sv, "phone")));
        }
        return Store.page(l, r, "list");
    }

    private JsonElement deleteCollects(final User u, final String kind, String csv) {
        final List<String> ids = Store.ids(csv);
        if (ids.isEmpty()) throw new Fail(0, "请选择要删除的收藏");
        st.collects.removeIf(c -> c.userId.equals(u.id) && c.kind.equals(kind) && ids.contains(c.id));
        return new JsonObject();
    }
}
