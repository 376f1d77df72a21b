/*
 * Part of the stand-in mall server (see MallServer): JSON, table, paging, distance and view helpers the
 * route classes share. State is kept as Gson objects in the tables of MallServer.db.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class Base {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    static final Pattern REL = Pattern.compile("^([+-])(\\d+)([dhm])$");
    final MallServer s;
    final JsonObject db;

    Base(MallServer s) { this.s = s; this.db = s.db; }

    void on(String path, MallServer.Route r) { s.routes.put(path, r); }

    // ---- JSON

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject o(Object... kv) { return put(new JsonObject(), kv); }

    /** Adds the key/value pairs to o; answers o. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    /** Copies the listed keys of src into a new object ("" for missing ones). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    static double num(String v) {
        try { return Double.parseDouble(v.trim()); } catch (Exception e) { return 0; }
    }

    static int integer(String v, int dflt) {
        try { return Integer.parseInt(v.trim()); } catch (Exception e) { return dflt; }
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static List<String> csv(String v) {
        List<String> l = new ArrayList<>();
        for (String x : v.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static MallServer.Fail fail(String msg) { return new MallServer.Fail("500", msg); }

    static JsonObject done(String msg) { return MallServer.reply("200", msg); }

    static String uid(JsonObject u) { return s(u, "userId"); }

    static <T> List<JsonObject> map(Collection<T> l, Function<T, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (T x : l) out.add(f.apply(x));
        return out;
    }

    static <T> List<T> sort(List<T> l, Comparator<T> c) { l.sort(c); return l; }

    static JsonObject paged(MallServer.Req r, List<JsonObject> l) { return ok(page(r, l)); }

    static JsonObject ok() { return done("操作成功"); }

    static JsonObject ok(Object data) { return ok(data, "操作成功"); }

    static JsonObject ok(Object data, String msg) {
        JsonObject o = MallServer.reply("200", msg);
        o.add("data", j(data));
        return o;
    }

    // ---- time

    String now() { return time(System.currentTimeMillis()); }

    static String time(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(TIME); }

    static String day(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(DAY); }

    static long ms(String time) {
        try {
            return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Seed times are written relative to the start ("-3d", "+30d", "-2h"): make them absolute. */
    void absoluteTimes(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) absoluteTimes(x);
        else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                Matcher m = v.isJsonPrimitive() ? REL.matcher(v.getAsString()) : null;
                if (m != null && m.matches()) {
                    long unit = "d".equals(m.group(3)) ? 86400000L : "h".equals(m.group(3)) ? 3600000L : 60000L;
                    long t = s.started + ("-".equals(m.group(1)) ? -1 : 1) * Long.parseLong(m.group(2)) * unit;
                    en.setValue(new JsonPrimitive(en.getKey().startsWith("valid") ? day(t) : time(t)));
                } else absoluteTimes(v);
            }
        }
    }

    // ---- tables

    JsonArray t(String name) {
        JsonArray a = db.getAsJsonArray(name);
        if (a == null) db.add(name, a = new JsonArray());
        return a;
    }

    List<JsonObject> rows(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(name)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> rows(String name, String k, String v) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : rows(name)) if (s(x, k).equals(v)) l.add(x);
        return l;
    }

    static JsonObject one(JsonObject db, String name, String k, String v) {
        JsonArray a = db.getAsJsonArray(name);
        if (a != null && !v.isEmpty()) for (JsonElement e : a) if (s(e.getAsJsonObject(), k).equals(v)) return e.getAsJsonObject();
        return null;
    }

    JsonObject one(String name, String k, String v) { return one(db, name, k, v); }

    List<JsonObject> own(String name, JsonObject user) { return rows(name, "userId", uid(user)); }

    JsonObject need(String name, String k, String v, String msg) {
        JsonObject x = one(name, k, v);
        if (x == null) throw fail(msg);
        return x;
    }

    /** A row of the table owned by this user, or a failure with msg. */
    JsonObject mine(String name, String k, String v, JsonObject user, String msg) {
        JsonObject x = one(name, k, v);
        if (x == null || !s(x, "userId").equals(s(user, "userId"))) throw fail(msg);
        return x;
    }

    void add(String name, JsonObject x) { t(name).add(x); }

    boolean del(String name, JsonObject x) { return t(name).asList().removeIf(e -> e == x); }

    String id() { return s.nextId(); }

    static Comparator<JsonObject> newest(String key) { return Comparator.comparing((JsonObject x) -> s(x, key)).reversed(); }

    /** Page pageNum (from 1) of pageSize rows; [] past the end. */
    static JsonArray page(MallServer.Req r, List<? extends JsonElement> l) {
        int n = Math.max(1, integer(r.p("pageNum"), 1)), size = integer(r.p("pageSize"), 10);
        if (size <= 0) size = 10;
        JsonArray out = new JsonArray();
        for (long i = (long) (n - 1) * size; i < Math.min(l.size(), (long) n * size); i++) out.add(l.get((int) i));
        return out;
    }

    static boolean phone(String v) { return v.matches("1\\d{10}"); }

    // ---- places

    static double[] at(MallServer.Req r, String lat, String lon) { return at(num(r.p(lat)), num(r.p(lon))); }

    static double[] at(double lat, double lon) { return Math.abs(lat) < 1e-3 && Math.abs(lon) < 1e-3 ? null : new double[]{lat, lon}; }

    /** Great-circle distance in km (haversine); -1 when either end is unknown. */
    static double km(double[] a, double[] b) {
        if (a == null || b == null) return -1;
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static String dist(double km) {
        return km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    static double[] where(JsonObject place) { return at(num(s(place, "lat")), num(s(place, "lon"))); }

    static String bare(String name) {
        name = name.trim();
        return name.length() > 2 && "省市区县".indexOf(name.charAt(name.length() - 1)) >= 0 ? name.substring(0, name.length() - 1) : name;
    }

    /** Coordinates of a district (or else its city) from the data's gazetteer; null when unknown. */
    double[] geocode(String city, String county) {
        JsonObject geo = db.getAsJsonObject("geo");
        for (String k : new String[]{bare(county), bare(city)}) {
            JsonArray p = geo.getAsJsonArray(k);
            if (!k.isEmpty() && p != null) return new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()};
        }
        return null;
    }

    String img(String name) { return s.base + "img/" + name + ".png"; }

    // ---- catalogue

    JsonObject store(String id) { return one("stores", "storeId", id); }

    JsonObject product(String id) { return one("products", "productId", id); }

    JsonObject brand(String id) { return one("brands", "brandId", id); }

    /** {product, sku} for a SKU id, or null. */
    JsonObject[] sku(String skuId) {
        for (JsonObject p : rows("products"))
            for (JsonElement k : p.getAsJsonArray("skus"))
                if (s(k.getAsJsonObject(), "productSkuId").equals(skuId)) return new JsonObject[]{p, k.getAsJsonObject()};
        return null;
    }

    static String spec(JsonObject sku) { return s(sku, "color") + " " + s(sku, "size"); }

    String skuImage(JsonObject sku) { return img("sku" + s(sku, "productSkuId")); }

    static double price(JsonObject p) {
        double min = Double.MAX_VALUE;
        for (JsonElement k : p.getAsJsonArray("skus")) min = Math.min(min, num(s(k.getAsJsonObject(), "price")));
        return min == Double.MAX_VALUE ? 0 : min;
    }

    int fans(String storeId) { return integer(s(store(storeId), "fans"), 0) + rows("follows", "storeId", storeId).size(); }

    int reviewCount(String productId) { return rows("reviews", "productId", productId).size(); }

    JsonObject storeView(JsonObject st, double[] at) {
        String id = s(st, "storeId");
        return put(pick(st, "storeId", "storeName", "businessCategory", "deliverMode", "deliverRange", "postage", "contactPhone", "storeAddress", "city", "area"),
                "storeLogo", img("store" + id), "storeBanner", img("storebanner" + id + "a_750x360") + "," + img("storebanner" + id + "b_750x360"),
                "storeLat", num(s(st, "lat")), "storeLon", num(s(st, "lon")), "sortIndex", integer(s(st, "sortIndex"), 0), "fansCount", String.valueOf(fans(id)),
                "storeProductCount", String.valueOf(rows("products", "storeId", id).size()), "distance", dist(km(at, where(st))));
    }

    JsonObject card(JsonObject p, double[] at) {
        String id = s(p, "productId");
        JsonObject st = store(s(p, "storeId"));
        return put(pick(p, "productId", "productName", "brandId", "storeId", "marketPrice", "productTag"), "brandName", s(brand(s(p, "brandId")), "brandName"),
                "storeName", s(st, "storeName"), "storeLogo", img("store" + s(st, "storeId")), "deliverMode", s(st, "deliverMode"), "salesPrice", money(price(p)),
                "productThumbnail", img("product" + id + "_600x600"), "productThumbnailSmall", img("product" + id), "salesVolume", integer(s(p, "salesVolume"), 0),
                "sortIndex", integer(s(p, "sortIndex"), 0), "productEvaluateSum", reviewCount(id), "distance", dist(km(at, where(st))));
    }

    // ---- users and coupons

    /** The LoginBean data of a user (token: the session's). */
    static JsonObject userView(JsonObject u, String token) {
        return put(pick(u, "userId", "phone", "nickName", "headImage"), "userName", s(u, "phone"), "token", token);
    }

    boolean expired(JsonObject c) {
        String today = day(System.currentTimeMillis());
        return today.compareTo(s(c, "validEndTime")) > 0;
    }

    /** The user's unused, unexpired coupons that apply to this store and these products. */
    List<JsonObject> usableCoupons(JsonObject u, String storeId, Collection<String> productIds) {
        List<JsonObject> l = new ArrayList<>();
        if (u == null) return l;
        String today = day(System.currentTimeMillis());
        for (JsonObject c : rows("userCoupons", "userId", s(u, "userId"))) {
            if (!"0".equals(s(c, "usedStatus")) || expired(c) || today.compareTo(s(c, "validBeginTime")) < 0) continue;
            boolean fits = "1".equals(s(c, "usedFlag")) ? s(c, "storeId").equals(storeId)
                    : csv(s(c, "productIds")).isEmpty() || csv(s(c, "productIds")).stream().anyMatch(productIds::contains);
            if (fits) l.add(c);
        }
        return l;
    }

    static JsonObject couponView(JsonObject c) {
        return pick(c, "userCouponId", "couponTitle", "couponAmount", "usedFlag", "usedStatus", "usedCondition", "oldfornewId");
    }

    /** Stores an uploaded part; answers the URL it is served at. */
    String save(Object[] part) {
        byte[] b = (byte[]) part[2];
        String type = b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "image/png"
                : b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 ? "image/jpeg" : (String) part[1];
        String name = id() + (type.equals("image/png") ? ".png" : type.equals("image/jpeg") ? ".jpg" : "");
        s.files.put(name, new Object[]{type, b});
        return s.base + "files/" + name;
    }

    /** One row per vehicle unit of an order (items whose product is an e-bike), each with its registration serial. */
    List<JsonObject> units(JsonObject x) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : x.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (!"1".equals(s(it, "ebike"))) continue;
            for (int k = 1; k <= integer(s(it, "productNumber"), 0); k++)
                l.add(o("orderNo", s(x, "orderNo"), "orderItemId", s(it, "orderItemId"), "registerBrandNo", "SP" + s(it, "orderItemId") + "-" + k,
                        "productId", s(it, "productId"), "productName", s(it, "productName"), "specifications", s(it, "specifications"), "skuImage", s(it, "skuImage")));
        }
        return l;
    }
}
