/*
 * Part of the stand-in mall server (see MallServer): catalogue, search, stores, cart, orders and payment,
 * refunds, reviews, shipping addresses and coupons.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's shop endpoints from an in-memory JSON store, covering the catalogue, stores,
 * cart, orders, refunds, reviews, addresses and coupons. The constructor first turns each seeded
 * product's SKU arrays into objects, then fills in the seeded orders. After that it binds each
 * group of routes with on(...). Creating an order takes stock and coupons at once. An unpaid order
 * whose payment deadline has passed is closed the next time the user's orders are read, and
 * closing it hands the stock and coupons back.
 */
class Shop extends Base {
    static final long PAY_MS = 30 * 60000L, REFUND_MS = 3 * 86400000L;
    static final double NEARBY_KM = 30;

    Shop(MallServer s) {
        super(s);
        absoluteTimes(db);
        for (JsonObject p : rows("products")) {  // skus: [id, colour, size, price, stock]
            JsonArray k = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("skus")) {
                JsonArray a = e.getAsJsonArray();
                k.add(o("productSkuId", a.get(0), "color", a.get(1), "size", a.get(2), "price", a.get(3), "stock", a.get(4)));
            }
            p.add("skus", k);
        }
        for (JsonObject o : rows("orders")) seed(o);
        catalogue();
        stores();
        cart();
        orders();
        afterSale();
        addresses();
        coupons();
    }

    // ---- catalogue and search

    private void catalogue() {
        on("app/custom/product/getProductListByKeyword", r -> {
            JsonObject u = r.user();
            if (u != null && !r.p("keyword").isEmpty()) remember(u, r.p("keyword"));
            double[] at = at(r, "customLat", "customLon");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : rows("products")) if (matches(p, r)) l.add(p);
            return paged(r, map(sorted(l, r, at), p -> card(p, at)));
        });
        on("app/custom/product/getRecommandProductList", r -> {  // home's recommended product and "guess you like"
            double[] at = at(r, "customLat", "customLon");
            List<JsonObject> l = sort(rows("products", "recommend", "1"), at == null ? Comparator.comparing(p -> integer(s(p, "sortIndex"), 0)) : byDistance(at));
            return paged(r, map(l, p -> card(p, at)));
        });
        on("app/custom/product/getProductById", r -> {
            JsonObject p = need("products", "productId", r.p("productId"), "商品不存在或已下架"), st = store(s(p, "storeId")), o = card(p, null);
            String id = s(p, "productId"), sid = s(st, "storeId");
            put(o, "productImages", img("product" + id + "a_750x750") + "," + img("product" + id + "b_750x750") + "," + img("product" + id + "c_750x750"),
                    "productEvaluateSum", String.valueOf(reviewCount(id)), "contactPhone", s(st, "contactPhone"), "postage", s(st, "postage"),
                    "fansCount", String.valueOf(fans(sid)), "storeProductCount", String.valueOf(rows("products", "storeId", sid).size()));
            for (JsonElement f : db.getAsJsonArray("filters"))
                if (!f.getAsJsonObject().has("data")) o.addProperty(s(f.getAsJsonObject(), "name"), s(p, s(f.getAsJsonObject(), "name")));
            o.add("coupons", j(map(usableCoupons(r.user(), sid, List.of(id)), Base::couponView)));
            o.add("productSkuList", j(skus(p)));
            return ok(o);
        });
        on("app/custom/product/getSkuByProduct", r -> ok(skus(need("products", "productId", r.p("productId"), "商品不存在或已下架"))));
        on("app/custom/product/getExtendWordByKeyword", r -> {  // suggestions: the word itself, then brands and products containing it
            String kw = r.p("keyword");
            Set<String> words = new LinkedHashSet<>();
            if (!kw.isEmpty()) words.add(kw);
            for (JsonObject b : rows("brands")) if (!kw.isEmpty() && has(s(b, "brandName"), kw)) words.add(s(b, "brandName"));
            for (JsonObject p : rows("products")) if (!kw.isEmpty() && has(s(p, "productName"), kw)) words.add(s(p, "productName"));
            return ok(new ArrayList<>(words).subList(0, Math.min(10, words.size())));
        });
        on("app/custom/homePage/selectHistoryWordList", r ->
                ok(map(sort(own("history", r.me()), Comparator.comparing(h -> -integer(s(h, "historyWordId"), 0))), h -> pick(h, "historyWordId",
                        "historyWordValue", "createTime"))));
        on("app/custom/homePage/removeHistoryWord", r -> {
            for (JsonObject h : own("history", r.me())) del("history", h);
            return done("清除成功");
        });
        on("app/custom/homePage/selectBrand", r -> ok(map(sort(rows("brands"), Comparator.comparing(b -> s(b, "firstLetter"))), this::brandView)));
        on("app/custom/brand/selectRecommandBrandList", r -> ok(map(rows("brands", "isRecommand", "1"), b -> {
            JsonObject o = brandView(b);
            List<JsonObject> ps = sort(rows("products", "brandId", s(b, "brandId")), Comparator.comparing(p -> integer(s(p, "sortIndex"), 0)));
            o.addProperty("productNumber", String.valueOf(ps.size()));
            o.add("productList", j(map(ps.subList(0, Math.min(3, ps.size())),
                    p -> pick(card(p, null), "productId", "productName", "productThumbnail", "productThumbnailSmall", "salesPrice"))));
            return o;
        })));
        on("app/custom/product/getComplexFilterValueList", r -> ok(map(rows("filters"), f -> {  // options: listed, or the values the products have
            List<String> vals = new ArrayList<>();
            if (f.has("data")) for (JsonElement v : f.getAsJsonArray("data")) vals.add(v.getAsString());
            else {
                Set<String> set = new TreeSet<>();
                for (JsonObject p : rows("products")) if (!s(p, s(f, "name")).isEmpty()) set.add(s(p, s(f, "name")));
                vals.addAll(set);
            }
            return o("name", s(f, "name"), "title", s(f, "title"), "data", vals, "isShow", true, "show", true);
        })));
        on("app/custom/product/getProductListByAd", r -> {
            JsonObject ad = one("banners", "advertisementId", r.p("advertisementId"));
            if (ad == null) ad = need("middleAds", "advertisementId", r.p("advertisementId"), "活动不存在或已结束");
            List<JsonObject> l = new ArrayList<>();
            for (String id : csv(s(ad, "productIds"))) if (product(id) != null) l.add(product(id));
            if ("salesVolume".equals(r.p("orderByColumn"))) l.sort(Comparator.comparing(p -> -integer(s(p, "salesVolume"), 0)));
            else if ("salesPrice".equals(r.p("orderByColumn"))) l.sort(Comparator.comparing(Base::price));
            return paged(r, map(l, p -> card(p, null)));
        });
    }

    private JsonObject brandView(JsonObject b) {
        JsonObject o = pick(b, "brandId", "brandName", "brandCode", "firstLetter", "brandTag", "sortIndex", "isRecommand", "isHot");
        o.addProperty("brandLogo", img("brand" + s(b, "brandId")));
        return o;
    }

    private List<JsonObject> skus(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject();
            l.add(o("productSkuId", s(k, "productSkuId"), "productId", s(p, "productId"), "specifications", spec(k), "skuPrice", money(num(s(k, "price"))),
                    "skuImage", skuImage(k), "skuStock", s(k, "stock"), "color", s(k, "color"), "size", s(k, "size")));
        }
        return l;
    }

    private static boolean has(String text, String kw) { return text.toLowerCase().contains(kw.toLowerCase()); }

    private Comparator<JsonObject> byDistance(double[] at) { return Comparator.comparing(p -> km(at, where(store(s(p, "storeId"))))); }

    /** Keeps the user's last 10 distinct search words, newest first. */
    private void remember(JsonObject u, String kw) {
        for (JsonObject h : own("history", u)) if (s(h, "historyWordValue").equals(kw)) del("history", h);
        add("history", o("historyWordId", id(), "userId", uid(u), "historyWordValue", kw, "createTime", now()));
        List<JsonObject> l = sort(own("history", u), Comparator.comparing(h -> -integer(s(h, "historyWordId"), 0)));
        for (JsonObject h : l.subList(Math.min(10, l.size()), l.size())) del("history", h);
    }

    private boolean matches(JsonObject p, MallServer.Req r) {
        String kw = r.p("keyword"), brand = s(brand(s(p, "brandId")), "brandName");
        if (!kw.isEmpty() && !(has(s(p, "productName"), kw) || has(brand, kw) || has(s(store(s(p, "storeId")), "storeName"), kw)
                || has(s(p, "productTag"), kw))) return false;
        if (!r.p("brand").isEmpty() && !r.p("brand").equals(brand)) return false;
        if (!r.p("storeId").isEmpty() && !r.p("storeId").equals(s(p, "storeId"))) return false;
        for (JsonObject f : rows("filters")) {  // each chosen filter comes as a parameter named after its group
            String v = r.p(s(f, "name"));
            if (!v.isEmpty() && (f.has("data") ? !inRange(price(p), v) : !v.equals(s(p, s(f, "name"))))) return false;
        }
        return true;
    }

    /** "2000-3000", "4000以上", "2000以下". */
    static boolean inRange(double price, String range) {
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(range);
        List<Double> n = new ArrayList<>();
        while (m.find()) n.add(Double.parseDouble(m.group()));
        if (n.isEmpty()) return true;
        if (n.size() >= 2) return price >= n.get(0) && price <= n.get(1);
        return range.contains("下") ? price <= n.get(0) : price >= n.get(0);
    }

    private List<JsonObject> sorted(List<JsonObject> l, MallServer.Req r, double[] at) {
        String by = r.p("orderByColumn");
        Comparator<JsonObject> c = "salesPrice".equals(by) ? Comparator.comparing(Base::price) : "distance".equals(by) ? byDistance(at)
                : Comparator.comparing((JsonObject p) -> integer(s(p, "sortIndex"), 0)).thenComparing(p -> -integer(s(p, "salesVolume"), 0));
        return sort(l, !by.isEmpty() && "desc".equalsIgnoreCase(r.p("isAsc")) ? c.reversed() : c);
    }

    // ---- stores

    private boolean follows(JsonObject u, String storeId) {
        return u != null && own("follows", u).stream().anyMatch(f -> s(f, "storeId").equals(storeId));
    }

    private void stores() {
        on("app/custom/ebikeStore/updateStarStore", r -> {
            JsonObject u = r.me(), st = need("stores", "storeId", r.p("storeId"), "门店不存在");
            for (JsonObject f : own("follows", u)) if (s(f, "storeId").equals(s(st, "storeId"))) { del("follows", f); return done("已取消关注"); }
            add("follows", o("userId", uid(u), "storeId", s(st, "storeId"), "createTime", now()));
            return done("关注成功");
        });
        on("app/custom/ebikeStore/getEbikeStoreById", r -> {
            JsonObject st = need("stores", "storeId", r.p("storeId"), "门店不存在"), res = ok(storeView(st, at(r, "storeLat1", "storeLon1")));
            res.addProperty("starStatus", follows(r.user(), s(st, "storeId")) ? "0" : "1");
            return res;
        });
        on("app/custom/ebikeStore/getStarStore", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : sort(own("follows", r.me()), newest("createTime"))) if (store(s(f, "storeId")) != null) l.add(storeView(store(s(f, "storeId")), null));
            return paged(r, l);
        });
        on("app/custom/ebikeStore/getStoreTakeEbikeList", r -> {
            double[] at = at(r, "customLat", "customLon");
            List<JsonObject> l = sort(r.p("storeId").isEmpty() ? rows("takePoints") : rows("takePoints", "storeId", r.p("storeId")),
                    Comparator.comparing(p -> km(at, where(p))));
            if ("desc".equalsIgnoreCase(r.p("isAsc")) && "distance".equals(r.p("orderByColumn"))) Collections.reverse(l);
            return paged(r, map(l, p -> pointView(p, at)));
        });
        on("app/custom/homePage/selectSearchKeyword", r -> paged(r, storeList(r, r.p("keyword"), -1)));
        on("app/custom/ebikeStore/getEbikeStore", r -> paged(r, storeList(r, "", NEARBY_KM)));
        on("app/custom/homePage/selectStoreRecommend", r -> paged(r, storeList(r, r.p("keyword"), -1)));
    }

    private JsonObject pointView(JsonObject p, double[] at) {
        JsonObject o = pick(p, "storeTakeEbikeId", "storeId", "takeEbikeName", "takeEbikeAddress", "provinceName", "cityName", "areaName", "lat", "lon");
        o.addProperty("distance", dist(km(at, where(p))));
        return o;
    }

    /** Stores by keyword, delivery mode ("0" delivers, "1" pickup, else all) and, if within > 0, distance; nearest first when a place is given. */
    private List<JsonObject> storeList(MallServer.Req r, String kw, double within) {
        double[] at = at(r, "storeLat1", "storeLon1");
        String mode = r.p("deliverMode"), by = r.p("orderByColumn");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : rows("stores")) {
            String m = s(st, "deliverMode");
            if (("0".equals(mode) || "1".equals(mode)) && !m.equals(mode) && !"2".equals(m)) continue;
            if (!kw.isEmpty() && !(has(s(st, "storeName"), kw) || has(s(st, "businessCategory"), kw) || has(s(st, "storeAddress"), kw)
                    || rows("products", "storeId", s(st, "storeId")).stream()
                    .anyMatch(p -> has(s(p, "productName"), kw) || has(s(brand(s(p, "brandId")), "brandName"), kw)))) continue;
            if (within > 0 && at != null && km(at, where(st)) > within) continue;
            l.add(st);
        }
        Comparator<JsonObject> c = at != null && (by.isEmpty() || "distance".equals(by)) ? Comparator.comparing(st -> km(at, where(st)))
                : Comparator.comparing(st -> integer(s(st, "sortIndex"), 0));
        return map(sort(l, !by.isEmpty() && "desc".equalsIgnoreCase(r.p("isAsc")) ? c.reversed() : c), st -> storeView(st, at));
    }

    // ---- cart

    private void cart() {
        on("app/custom/shoppingCart/addShoppingCart", r -> {
            JsonObject u = r.me(), row = null;
            JsonObject[] ps = sku(r.p("productSkuId"));
            if (ps == null) throw fail("商品规格不存在");
            int n = integer(r.p("cartNumber"), 0);
            if (n < 1) throw fail("请选择购买数量");
            for (JsonObject c : own("cart", u)) if (s(c, "productSkuId").equals(r.p("productSkuId"))) row = c;
            n += row == null ? 0 : integer(s(row, "cartNumber"), 0);
            if (n > integer(s(ps[1], "stock"), 0)) throw fail("库存不足");
            if (row == null) add("cart", row = o("cartId", id(), "userId", uid(u), "productSkuId", r.p("productSkuId"), "createTime", now()));
            row.addProperty("cartNumber", String.valueOf(n));
            return done("加入购物车成功");
        });
        on("app/custom/shoppingCart/getshoppingCartList", r -> {  // one group per store, newest first
            JsonObject u = r.me();
            Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
            for (JsonObject c : sort(own("cart", u), Comparator.comparing(c -> -integer(s(c, "cartId"), 0)))) {
                JsonObject[] ps = sku(s(c, "productSkuId"));
                if (ps != null) byStore.computeIfAbsent(s(ps[0], "storeId"), k -> new ArrayList<>()).add(c);
            }
            List<JsonObject> groups = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byStore.entrySet()) {
                JsonObject st = store(e.getKey()), g = pick(st, "storeId", "storeName", "deliverMode", "postage");
                g.addProperty("storeLogo", img("store" + e.getKey()));
                Set<String> pids = new HashSet<>();
                g.add("shoppingCartList", j(map(e.getValue(), c -> {
                    JsonObject[] ps = sku(s(c, "productSkuId"));
                    pids.add(s(ps[0], "productId"));
                    return o("cartId", s(c, "cartId"), "cartNumber", s(c, "cartNumber"), "productId", s(ps[0], "productId"), "productName", s(ps[0], "productName"),
                            "productSkuId", s(ps[1], "productSkuId"), "specifications", spec(ps[1]), "skuPrice", num(s(ps[1], "price")), "skuImage", skuImage(ps[1]),
                            "storeId", e.getKey(), "storeName", s(st, "storeName"), "status", integer(s(ps[1], "stock"), 0) > 0 ? "0" : "1", "isDelete", "0",
                            "userId", uid(u), "userName", s(u, "phone"));
                })));
                g.add("coupons", j(map(usableCoupons(u, e.getKey(), pids), Base::couponView)));
                groups.add(g);
            }
            return paged(r, groups);
        });
        on("app/custom/shoppingCart/removeShoppingCart", r -> {
            JsonObject u = r.me();
            List<JsonObject> gone = map(csv(r.p("cartId")), id -> mine("cart", "cartId", id, u, "购物车中没有该商品"));
            if (gone.isEmpty()) throw fail("请选择要删除的商品");
            for (JsonObject c : gone) del("cart", c);
            return done("删除成功");
        });
        on("app/custom/shoppingCart/updateShoppingCartNum", r -> {  // quantity, and the SKU when the spec changes (merging rows of one SKU)
            JsonObject u = r.me(), c = mine("cart", "cartId", r.p("cartId"), u, "购物车中没有该商品");
            String skuId = r.p("productSkuId").isEmpty() ? s(c, "productSkuId") : r.p("productSkuId");
            JsonObject[] ps = sku(skuId);
            if (ps == null) throw fail("商品规格不存在");
            int n = integer(r.p("cartNumber"), 0);
            if (n < 1) throw fail("商品数量不能少于1件");
            JsonObject other = null;
            for (JsonObject x : own("cart", u)) if (x != c && s(x, "productSkuId").equals(skuId)) other = x;
            if (other != null) n += integer(s(other, "cartNumber"), 0);
            if (n > integer(s(ps[1], "stock"), 0)) throw fail("库存不足");
            if (other != null) del("cart", other);
            put(c, "productSkuId", skuId, "cartNumber", String.valueOf(n));
            return done("修改成功");
        });
    }

    // ---- orders

    /** Fills a seed order: items ([id, sku, number]), amounts, receiver, payment deadline. */
    private void seed(JsonObject x) {
        JsonArray items = new JsonArray();
        double goods = 0;
        for (JsonElement e : x.getAsJsonArray("items")) {
            JsonArray a = e.getAsJsonArray();
            JsonObject it = item(a.get(0).getAsString(), sku(a.get(1).getAsString()), a.get(2).getAsInt());
            it.addProperty("evaluated", "8".equals(s(x, "orderStatus")) ? "1" : "0");
            goods += num(s(it, "skuPrice")) * a.get(2).getAsInt();
            items.add(it);
        }
        x.add("items", items);
        if ("0".equals(s(x, "deliverWay")) && s(x, "receiverName").isEmpty()) {
            JsonObject a = rows("addresses", "userId", s(x, "userId")).get(0);
            put(x, "receiverName", s(a, "consignee"), "receiverMobile", s(a, "mobile"),
                    "receiveAddress", s(a, "provice") + " " + s(a, "city") + " " + s(a, "counties") + " " + s(a, "adress"));
        }
        double post = "0".equals(s(x, "deliverWay")) ? num(s(store(s(x, "storeId")), "postage")) : 0, off = num(s(x, "couponAmount"));
        put(x, "goodsAmount", money(goods), "couponAmount", money(off), "postageAmount", money(post), "realPayAmount", money(Math.max(0, goods - off) + post),
                "payDeadline", String.valueOf(ms(s(x, "createTime")) + PAY_MS), "deleted", "0");
    }

    private JsonObject item(String id, JsonObject[] ps, int n) {
        return o("orderItemId", id, "productId", s(ps[0], "productId"), "productSkuId", s(ps[1], "productSkuId"), "productName", s(ps[0], "productName"),
                "specifications", spec(ps[1]), "skuPrice", money(num(s(ps[1], "price"))), "skuImage", skuImage(ps[1]), "productNumber", String.valueOf(n),
                "ebike", s(ps[0], "ebike"), "evaluated", "0");
    }

    /** An unpaid order past its payment time closes. */
    private JsonObject live(JsonObject x) {
        if ("0".equals(s(x, "orderStatus")) && System.currentTimeMillis() > Long.parseLong(s(x, "payDeadline"))) close(x);
        return x;
    }

    /** Closes an order, handing back its stock and coupons. */
    private void close(JsonObject x) {
        put(x, "orderStatus", "1", "closeTime", now());
        for (JsonElement e : x.getAsJsonArray("items")) {
            JsonObject k = sku(s(e.getAsJsonObject(), "productSkuId"))[1];
            k.addProperty("stock", integer(s(k, "stock"), 0) + integer(s(e.getAsJsonObject(), "productNumber"), 0));
        }
        for (JsonObject c : rows("userCoupons", "orderNo", s(x, "orderNo"))) { c.addProperty("usedStatus", "0"); c.addProperty("orderNo", ""); }
    }

    private List<JsonObject> orders(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : own("orders", u)) if (!"1".equals(s(x, "deleted"))) l.add(live(x));
        return sort(l, newest("createTime"));
    }

    private JsonObject order(JsonObject u, String no) {
        JsonObject x = mine("orders", "orderNo", no, u, "订单不存在");
        if ("1".equals(s(x, "deleted"))) throw fail("订单不存在");
        return live(x);
    }

    private JsonObject orderView(JsonObject x) {
        JsonObject st = store(s(x, "storeId"));
        String status = s(x, "orderStatus"), way = s(x, "deliverWay");
        JsonObject o = pick(x, "orderNo", "groupNo", "orderStatus", "storeId", "deliverWay", "receiverName", "receiverMobile", "receiveAddress",
                "logisticsCompany", "logisticsNumber", "createTime", "payTime", "deliveryTime", "receiveTime", "payNo", "leaveMessage", "goodsAmount",
                "couponAmount", "postageAmount", "realPayAmount", "refundApplyTime", "refundReason", "refundTime");
        put(o, "storeName", s(st, "storeName"), "storeLogo", img("store" + s(st, "storeId")), "contactPhone", s(st, "contactPhone"));
        int count = 0;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : x.getAsJsonArray("items")) {
            JsonObject v = pick(e.getAsJsonObject(), "orderItemId", "productId", "productSkuId", "productName", "specifications", "skuPrice", "productNumber",
                    "skuImage");
            count += integer(s(v, "productNumber"), 0);
            put(v, "storeName", s(st, "storeName"), "deliverWay", way, "orderItemStatus", status);
            items.add(v);
        }
        put(o, "allProductCount", String.valueOf(count),
                "haveRegisterPlate", units(x).stream().allMatch(un -> one("registrations", "registerBrandNo", s(un, "registerBrandNo")) != null) ? "1" : "0",
                "leftTime", "0".equals(status) ? Math.max(0, Long.parseLong(s(x, "payDeadline")) - System.currentTimeMillis()) : 0,
                "refundLeftTime", String.valueOf("4".equals(status) ? Math.max(0, ms(s(x, "refundApplyTime")) + REFUND_MS - System.currentTimeMillis()) : 0));
        JsonObject tp = one("takePoints", "storeTakeEbikeId", s(x, "storeTakeEbikeId"));
        o.add("storeTakeEbike", "1".equals(way) && tp != null ? pointView(tp, null) : JsonNull.INSTANCE);
        o.add("orderItemList", j(items));
        return o;
    }

    private String orderNo() { return time(System.currentTimeMillis()).replaceAll("\\D", "") + (s.seq++ % 1000 + 1000); }

    private void orders() {
        on("app/custom/order/createOrder", r -> {  // orderJson: one object per store; all checked before anything is written
            JsonObject u = r.me();
            JsonArray groups;
            try {
                groups = JsonParser.parseString(r.p("orderJson")).getAsJsonArray();
            } catch (Exception e) {
                throw fail("订单数据有误");
            }
            if (groups.size() == 0) throw fail("请选择要购买的商品");
            Map<String, Integer> taken = new HashMap<>();
            Set<String> couponsTaken = new HashSet<>();
            List<JsonObject> made = new ArrayList<>();
            for (JsonElement ge : groups) {
                JsonObject g = ge.getAsJsonObject(), st = store(s(g, "storeId"));
                if (st == null) throw fail("门店不存在");
                JsonArray items = g.getAsJsonArray("orderItemList");
                if (items == null || items.size() == 0) throw fail("请选择要购买的商品");
                String way = s(g, "deliverWay"), mode = s(st, "deliverMode"), name = s(st, "storeName");
                if (way.isEmpty()) way = !s(g, "receiverName").isEmpty() ? "0" : !s(g, "storeTakeEbikeId").isEmpty() ? "1" : "";
                if ("0".equals(way)) {
                    if ("1".equals(mode)) throw fail(name + "仅支持到店自提");
                    if (s(g, "receiverName").isEmpty() || s(g, "receiverMobile").isEmpty() || s(g, "receiveAddress").isEmpty()) throw fail("请选择收货地址");
                    double d = km(at(num(s(g, "customLat")), num(s(g, "customLon"))), where(st));
                    if (d < 0 || d > num(s(st, "deliverRange"))) throw fail("收货地址超出" + name + "的配送范围");
                } else if ("1".equals(way)) {
                    if ("0".equals(mode)) throw fail(name + "仅支持配送");
                    JsonObject tp = one("takePoints", "storeTakeEbikeId", s(g, "storeTakeEbikeId"));
                    if (tp == null || !s(tp, "storeId").equals(s(st, "storeId"))) throw fail("请选择自提点");
                } else throw fail("请选择配送方式");
                JsonArray its = new JsonArray();
                double goods = 0, off = 0;
                Set<String> pids = new HashSet<>();
                List<String> carts = new ArrayList<>();
                for (JsonElement ie : items) {
                    JsonObject it = ie.getAsJsonObject();
                    JsonObject[] ps = sku(s(it, "productSkuId"));
                    if (ps == null) throw fail("商品不存在或已下架");
                    if (!s(ps[0], "storeId").equals(s(st, "storeId"))) throw fail("商品不属于该门店");
                    int n = integer(s(it, "productNumber"), 0);
                    if (n < 1) throw fail("商品数量有误");
                    if (taken.merge(s(ps[1], "productSkuId"), n, Integer::sum) > integer(s(ps[1], "stock"), 0))
                        throw fail(s(ps[0], "productName") + "（" + spec(ps[1]) + "）库存不足");
                    its.add(item(id(), ps, n));
                    goods += num(s(ps[1], "price")) * n;
                    pids.add(s(ps[0], "productId"));
                    if (!s(it, "shoppingCartId").isEmpty()) carts.add(s(it, "shoppingCartId"));
                }
                List<JsonObject> usable = usableCoupons(u, s(st, "storeId"), pids);
                for (String cid : csv(s(g, "userCouponId"))) {
                    JsonObject c = one("userCoupons", "userCouponId", cid);
                    if (c == null || !usable.contains(c) || !couponsTaken.add(cid)) throw fail("优惠券不可用");
                    if (goods < num(s(c, "thresholdAmount"))) throw fail("未满足“" + s(c, "couponTitle") + "”的使用条件");
                    off += num(s(c, "couponAmount"));
                }
                off = Math.min(off, goods);
                double post = "0".equals(way) ? num(s(st, "postage")) : 0;
                boolean home = "0".equals(way);
                made.add(o("orderNo", orderNo(), "groupNo", "", "userId", uid(u), "storeId", s(st, "storeId"), "orderStatus", "0", "deliverWay", way,
                        "receiverName", home ? s(g, "receiverName") : "", "receiverMobile", home ? s(g, "receiverMobile") : "",
                        "receiveAddress", home ? s(g, "receiveAddress") : "", "storeTakeEbikeId", home ? "" : s(g, "storeTakeEbikeId"), "leaveMessage", s(g, "leaveMessage"), "goodsAmount", money(goods),
                        "couponAmount", money(off), "postageAmount", money(post), "realPayAmount", money(goods - off + post), "userCouponId", s(g, "userCouponId"),
                        "cartIds", String.join(",", carts), "createTime", now(), "payDeadline", String.valueOf(System.currentTimeMillis() + PAY_MS),
                        "deleted", "0", "items", its));
            }
            String groupNo = made.size() > 1 ? "G" + orderNo() : s(made.get(0), "orderNo");
            double total = 0;
            for (JsonObject x : made) total += num(s(x, "realPayAmount"));
            boolean free = total < 0.005;  // nothing left to pay: no cashier, the order counts as paid
            for (JsonObject x : made) {
                if (made.size() > 1) x.addProperty("groupNo", groupNo);
                for (JsonElement e : x.getAsJsonArray("items")) {
                    JsonObject k = sku(s(e.getAsJsonObject(), "productSkuId"))[1];
                    k.addProperty("stock", integer(s(k, "stock"), 0) - integer(s(e.getAsJsonObject(), "productNumber"), 0));
                }
                for (String cid : csv(s(x, "userCouponId"))) {
                    JsonObject c = one("userCoupons", "userCouponId", cid);
                    put(c, "usedStatus", "1", "orderNo", s(x, "orderNo"));
                }
                for (String cid : csv(s(x, "cartIds"))) {
                    JsonObject c = one("cart", "cartId", cid);
                    if (c != null && s(c, "userId").equals(uid(u))) del("cart", c);
                }
                if (free) { x.addProperty("orderStatus", "2"); x.addProperty("payTime", now()); x.addProperty("payNo", "无需支付"); }
                add("orders", x);
            }
            return ok(o("orderNo", groupNo, "totalMoney", Math.round(total * 100) / 100.0, "leftTime", free ? 0 : PAY_MS, "jumpFlag", free ? "0" : "1"), "下单成功");
        });
        on("app/custom/order/validReceiveAddress", r -> {
            JsonObject st = need("stores", "storeId", r.p("storeId"), "门店不存在");
            double d = km(at(r, "customLat", "customLon"), where(st));
            return ok(!"1".equals(s(st, "deliverMode")) && d >= 0 && d <= num(s(st, "deliverRange")));
        });
        on("app/custom/order/getOrderInfoByOrderNo", r -> ok(orderView(order(r.me(), r.p("orderNo")))));
        on("app/custom/order/selectUserOrderList", r -> {  // "" lists all but refunding orders (those are in the refund list)
            String want = r.p("orderStatus");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : orders(r.me())) if (want.isEmpty() ? !"4".equals(s(x, "orderStatus")) : want.equals(s(x, "orderStatus"))) l.add(orderView(x));
            return paged(r, l);
        });
        on("app/custom/order/cancelOrder", r -> {
            JsonObject x = order(r.me(), r.p("orderNo"));
            if (!"0".equals(s(x, "orderStatus"))) throw fail("只有待付款的订单可以取消");
            close(x);
            return done("取消成功");
        });
        on("app/custom/order/deleteOrder", r -> {
            JsonObject x = order(r.me(), r.p("orderNo"));
            if (!"1".equals(s(x, "orderStatus")) && !"6".equals(s(x, "orderStatus"))) throw fail("只有已关闭的订单可以删除");
            x.addProperty("deleted", "1");
            return done("删除成功");
        });
        on("app/custom/order/confirmReceive", r -> {
            JsonObject x = order(r.me(), r.p("orderNo"));
            if (!"3".equals(s(x, "orderStatus"))) throw fail("该订单不能确认收货");
            put(x, "orderStatus", "7", "receiveTime", now());
            return done("确认收货成功");
        });
        on("app/custom/order/alipayCreateOrder", r -> {
            double total = 0;
            for (JsonObject x : payable(r.me(), r.p("orderNo"))) total += num(s(x, "realPayAmount"));
            // The order string the Alipay SDK takes, built here as a merchant server does; there is no merchant key, so it is unsigned.
            String biz = o("out_trade_no", r.p("orderNo"), "total_amount", money(total), "subject", "电动车商城订单", "product_code", "QUICK_MSECURITY_PAY",
                    "timeout_express", "30m").toString();
            return ok("app_id=&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&charset=utf-8&format=json&method=alipay.trade.app.pay&timestamp="
                    + URLEncoder.encode(now(), StandardCharsets.UTF_8) + "&version=1.0");
        });
        on("app/custom/order/wxpayCreateOrder", r -> {
            payable(r.me(), r.p("orderNo"));
            // WeChat's unified order is a call to WeChat Pay's servers, which can't be reached from here.
            throw fail("微信支付下单失败：无法连接支付平台，请稍后再试或使用支付宝");
        });
        on("app/custom/homePage/selectEbikeCount", r -> {
            JsonObject u = r.me();
            Map<String, Integer> n = new HashMap<>();
            for (JsonObject x : orders(u)) n.merge(s(x, "orderStatus"), 1, Integer::sum);
            JsonObject res = ok(o("unpaidCount", n.getOrDefault("0", 0), "toShipCount", n.getOrDefault("2", 0), "toReceiveCount", n.getOrDefault("3", 0),
                    "evaluateCount", n.getOrDefault("7", 0), "refundCount", n.getOrDefault("4", 0)));
            put(res, "evaluateCount", n.getOrDefault("7", 0), "starStoreCount", own("follows", u).size());
            return res;
        });
    }

    /** Unpaid orders under an order number or the group number createOrder gave. */
    private List<JsonObject> payable(JsonObject u, String no) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : orders(u)) if (s(x, "orderNo").equals(no) || s(x, "groupNo").equals(no)) l.add(x);
        if (l.isEmpty()) throw fail("订单不存在");
        for (JsonObject x : l) if (!"0".equals(s(x, "orderStatus"))) throw fail("订单已关闭或已支付");
        return l;
    }

    // ---- refunds and reviews

    private void afterSale() {
        on("app/custom/order/refundApply", r -> {
            JsonObject x = order(r.me(), r.p("orderNo"));
            if (!"2".equals(s(x, "orderStatus")) && !"3".equals(s(x, "orderStatus"))) throw fail("该订单不能申请退款");
            if (r.p("refundReason").isEmpty()) throw fail("请选择退款原因");
            put(x, "prevStatus", s(x, "orderStatus"), "orderStatus", "4", "refundApplyTime", now(), "refundReason", r.p("refundReason"));
            return done("提交成功！等待客服处理");
        });
        on("app/custom/order/revokeRefundApply", r -> {
            JsonObject x = order(r.me(), r.p("orderNo"));
            if (!"4".equals(s(x, "orderStatus"))) throw fail("该订单没有待处理的退款申请");
            put(x, "orderStatus", s(x, "prevStatus").isEmpty() ? "2" : s(x, "prevStatus"), "refundApplyTime", "", "refundReason", "");
            return done("撤销成功");
        });
        on("app/custom/order/selectUserRefundOrderList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : orders(r.me())) if ("4".equals(s(x, "orderStatus")) || "6".equals(s(x, "orderStatus"))) l.add(orderView(x));
            return paged(r, sort(l, newest("refundApplyTime")));
        });
        on("app/custom/evaluate/getEvaluateList", r -> paged(r, map(sort(rows("reviews", "productId", r.p("productId")), newest("createTime")), this::reviewView)));
        on("app/custom/evaluate/getMyEvaluateList", r -> paged(r, map(sort(own("reviews", r.me()), newest("createTime")), this::reviewView)));
        on("app/custom/evaluate/addBatchEvaluate", r -> {  // evaluateJson [{orderItemId, productEvaluateContent}], pictures in parts "{orderItemId}-{i}"
            JsonObject u = r.me();
            JsonArray list;
            try {
                list = JsonParser.parseString(r.p("evaluateJson")).getAsJsonArray();
            } catch (Exception e) {
                throw fail("评价数据有误");
            }
            List<Object[]> todo = new ArrayList<>();
            for (JsonElement e : list) {
                String itemId = s(e.getAsJsonObject(), "orderItemId"), text = s(e.getAsJsonObject(), "productEvaluateContent");
                JsonObject ord = null, it = null;
                for (JsonObject x : orders(u))
                    for (JsonElement ie : x.getAsJsonArray("items"))
                        if (!itemId.isEmpty() && s(ie.getAsJsonObject(), "orderItemId").equals(itemId)) { ord = x; it = ie.getAsJsonObject(); }
                if (it == null) throw fail("评价的商品不存在");
                if (!"7".equals(s(ord, "orderStatus"))) throw fail("该订单不能评价");
                if ("1".equals(s(it, "evaluated"))) throw fail("该商品已评价");
                List<Object[]> pics = new ArrayList<>();
                for (Map.Entry<String, Object[]> f : r.files.entrySet()) if (f.getKey().startsWith(itemId + "-")) pics.add(f.getValue());
                if (text.isEmpty() && pics.isEmpty()) continue;  // an item left blank stays to be reviewed
                todo.add(new Object[]{ord, it, text, pics});
            }
            if (todo.isEmpty()) throw fail("请填写评价内容");
            for (Object[] t : todo) {
                JsonObject ord = (JsonObject) t[0], it = (JsonObject) t[1];
                List<String> urls = new ArrayList<>();
                for (Object o : (List<?>) t[3]) urls.add(save((Object[]) o));
                add("reviews", o("reviewId", id(), "userId", uid(u), "productId", s(it, "productId"), "productSkuId", s(it, "productSkuId"),
                        "orderItemId", s(it, "orderItemId"), "productEvaluateContent", t[2], "evaluateImage", String.join(",", urls), "createTime", now(),
                        "storeReplyContent", "", "storeReplyTime", ""));
                it.addProperty("evaluated", "1");
                boolean all = true;
                for (JsonElement ie : ord.getAsJsonArray("items")) all &= "1".equals(s(ie.getAsJsonObject(), "evaluated"));
                if (all) ord.addProperty("orderStatus", "8");
            }
            return done("评价成功");
        });
    }

    private JsonObject reviewView(JsonObject v) {
        JsonObject u = one("users", "userId", s(v, "userId")), o = pick(v, "reviewId", "productId", "productSkuId", "createTime", "productEvaluateContent",
                "evaluateImage", "storeReplyContent", "storeReplyTime");
        JsonObject[] ps = sku(s(v, "productSkuId"));
        put(o, "nickName", s(u, "nickName"), "userName", s(u, "phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"), "headImage", s(u, "headImage"),
                "productName", s(ps[0], "productName"), "specifications", spec(ps[1]), "skuImage", skuImage(ps[1]), "skuPrice", money(num(s(ps[1], "price"))));
        return o;
    }

    // ---- shipping addresses (the server places each one from its region, for the delivery-range checks)

    private void addresses() {
        on("app/custom/shippingAddress/getShippingAddress", r ->
                ok(map(own("addresses", r.me()), a -> pick(a, "addressId", "consignee", "mobile", "provice", "city", "counties", "adress", "isDefualt", "storeLon",
                        "storeLat"))));
        on("app/custom/shippingAddress/addShippingAddress", r -> {
            JsonObject u = r.me(), a = o("addressId", id(), "userId", uid(u), "isDefualt", "0");
            boolean first = own("addresses", u).isEmpty();
            fill(a, r);
            add("addresses", a);
            if (first || "1".equals(r.p("isDefualt"))) makeDefault(u, a);
            return done("添加成功");
        });
        on("app/custom/shippingAddress/getupdateShippingAddresss", r -> {
            JsonObject u = r.me(), a = mine("addresses", "addressId", r.p("addressId"), u, "地址不存在");
            fill(a, r);
            if ("1".equals(r.p("isDefualt"))) makeDefault(u, a);
            else if ("0".equals(r.p("isDefualt"))) a.addProperty("isDefualt", "0");
            return done("修改成功");
        });
        on("app/custom/shippingAddress/getdelShippingAddresss", r -> {
            del("addresses", mine("addresses", "addressId", r.p("addressId"), r.me(), "地址不存在"));
            return done("删除成功");
        });
    }

    private void fill(JsonObject a, MallServer.Req r) {
        if (r.p("consignee").isEmpty()) throw fail("请填写收货人");
        if (!phone(r.p("mobile"))) throw fail("请填写正确的手机号");
        if (r.p("city").isEmpty()) throw fail("请选择所在地区");
        if (r.p("adress").isEmpty()) throw fail("请填写详细地址");
        for (String k : new String[]{"consignee", "mobile", "provice", "city", "counties", "adress"}) a.addProperty(k, r.p(k));
        double[] p = geocode(r.p("city"), r.p("counties"));
        put(a, "storeLat", p == null ? "" : String.valueOf(p[0]), "storeLon", p == null ? "" : String.valueOf(p[1]));
    }

    private void makeDefault(JsonObject u, JsonObject a) {
        for (JsonObject x : own("addresses", u)) x.addProperty("isDefualt", x == a ? "1" : "0");
    }

    // ---- coupons: the platform's common coupons (claimed per user) and trade-in coupons (from a chosen merchant bid)

    private void coupons() {
        on("app/custom/oldfornew/commonCoupon", r -> {
            JsonObject u = r.user();
            String[] got = {u == null ? "" : "0", ""};  // isGet, usedStatus ("" without a session: nothing to claim for)
            JsonObject res = ok(map(rows("coupons"), c -> {
                JsonObject v = pick(c, "couponId", "storeId", "couponTitle", "couponAmount", "validBeginTime", "validEndTime", "usedCondition", "commonCouponDesc",
                        "productIds");
                for (String k : new String[]{"couponImage", "couponMoneyImage", "commonProductImage"}) v.addProperty(k, img(k + s(c, "couponId") + "_600x400"));
                put(v, "thresholdAmount", integer(s(c, "thresholdAmount"), 0), "couponQuantity", integer(s(c, "couponQuantity"), 0), "usedFlag", "0");
                for (JsonObject uc : u == null ? List.<JsonObject>of() : rows("userCoupons", "couponId", s(c, "couponId"))) {
                    if (!s(uc, "userId").equals(uid(u))) continue;
                    got[0] = "1";
                    got[1] = expired(uc) && "0".equals(s(uc, "usedStatus")) ? "2" : s(uc, "usedStatus");
                    put(v, "userCouponId", s(uc, "userCouponId"), "usedStatus", got[1]);
                }
                return v;
            }));
            put(res, "isGet", got[0], "usedStatus", got[1]);
            return res;
        });
        on("app/custom/oldfornew/userGetCoupon", r -> {
            JsonObject u = r.me(), c = need("coupons", "couponId", r.p("couponId"), "优惠券不存在");
            List<JsonObject> claimed = rows("userCoupons", "couponId", s(c, "couponId"));
            if (claimed.stream().anyMatch(x -> s(x, "userId").equals(uid(u)))) return done("您已领取过该优惠券");  // the popup taps again to go to my coupons
            if (claimed.size() >= integer(s(c, "couponQuantity"), 0)) throw fail("优惠券已领完");
            JsonObject uc = pick(c, "couponId", "couponTitle", "couponAmount", "thresholdAmount", "usedCondition", "validBeginTime", "validEndTime", "productIds");
            for (Map.Entry<String, JsonElement> e : o("userCouponId", id(), "userId", uid(u), "usedFlag", "0", "usedStatus", "0", "storeId", "", "oldfornewId", "",
                    "orderNo", "", "createTime", now()).entrySet()) uc.add(e.getKey(), e.getValue());
            add("userCoupons", uc);
            return done("领取成功");
        });
        on("app/custom/oldfornew/specialProducts", r -> {
            List<String> ids = csv(s(need("coupons", "couponId", r.p("couponId"), "优惠券不存在"), "productIds"));
            double[] at = at(r, "storeLat1", "storeLon1");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : rows("products")) if (ids.isEmpty() || ids.contains(s(p, "productId"))) l.add(p);
            return paged(r, map(at == null ? l : sort(l, byDistance(at)), p -> card(p, at)));
        });
        on("app/custom/oldfornew/getCouponList", r -> {  // one group per trade-in that brought the user coupons
            JsonObject u = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sv : sort(own("services", u), newest("createTime"))) {
                int usable = 0;
                List<JsonObject> cs = new ArrayList<>();
                for (JsonObject c : rows("userCoupons", "oldfornewId", s(sv, "oldfornewServiceId"))) {
                    if (!s(c, "userId").equals(uid(u))) continue;
                    JsonObject st = store(s(c, "storeId")), bid = one("bids", "oldfornewMerchantId", s(c, "oldfornewMerchantId"));
                    String status = "0".equals(s(c, "usedStatus")) && expired(c) ? "2" : s(c, "usedStatus");
                    if ("0".equals(status)) usable++;
                    cs.add(o("userCouponId", s(c, "userCouponId"), "storeId", s(st, "storeId"), "storeName", s(st, "storeName"),
                            "storeLog", img("store" + s(st, "storeId")), "productNum", String.valueOf(rows("products", "storeId", s(st, "storeId")).size()),
                            "merchantPrice", bid == null ? s(c, "couponAmount") : s(bid, "merchantPrice"), "couponTitle", s(c, "couponTitle"), "usedStatus", status, "validBeginTime", s(c, "validBeginTime"), "validEndTime", s(c, "validEndTime")));
                }
                if (cs.isEmpty()) continue;
                JsonObject g = pick(sv, "oldfornewServiceId", "batteryType", "batteryCapacity", "batteryVoltage", "ebikeImage");
                g.addProperty("count", usable);
                g.add("oldfornewServices", j(cs));
                out.add(g);
            }
            return paged(r, out);
        });
        on("app/custom/oldfornew/deleteCouponByoldfornewServiceId", r -> {
            JsonObject u = r.me();
            int n = 0;
            for (JsonObject c : rows("userCoupons", "oldfornewId", r.p("oldfornewServiceId"))) if (s(c, "userId").equals(uid(u)) && del("userCoupons", c)) n++;
            if (n == 0) throw fail("优惠券不存在");
            return done("删除成功");
        });
    }
}
