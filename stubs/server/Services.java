/*
 * Part of the stand-in mall server (see MallServer): SMS login and the user's profile, home ads, news, plate
 * registration and vehicle owners, insurance, the used-car market, old-for-new trade-ins, uploads, sharing,
 * the update check and the HTML pages (agreements, news, insurance cashier, share links).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Services extends Base {
    static final long SMS_MS = 5 * 60000L;

    Services(MallServer s) {
        super(s);
        user();
        home();
        plates();
        insurance();
        usedCars();
        tradeIns();
        misc();
    }

    /** The session token to hand back with a user (the request's, or another session of the user when the app sent its id). */
    private String tokenFor(MallServer.Req r, JsonObject u) {
        if (s.sessions.containsKey(r.p("token"))) return r.p("token");
        for (Map.Entry<String, String> e : s.sessions.entrySet()) if (e.getValue().equals(uid(u))) return e.getKey();
        return "";
    }

    /** Checks (and uses up) the last code sent to a phone. */
    private void checkCode(String phone, String code) {
        String[] c = s.smsCodes.get(phone);
        if (code.isEmpty()) throw fail("请输入验证码");
        if (c == null || !c[0].equals(code)) throw fail("验证码错误");
        if (System.currentTimeMillis() > Long.parseLong(c[1])) throw fail("验证码已过期，请重新获取");
        s.smsCodes.remove(phone);
    }

    private void user() {
        on("app/custom/user-login/sendShort", r -> {
            String phone = r.p("mobile"), code = String.format("%06d", s.rnd.nextInt(1000000));
            if (!phone(phone)) throw fail("请输入正确的手机号");
            s.smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_MS)});
            s.lastSms.put(phone, code);
            MallServer.log("SMS code for " + phone + ": " + code);
            return done("验证码已发送");
        });
        on("app/custom/user-login/phoneLogin", r -> {  // a phone new to the server gets an account
            String phone = r.p("mobile");
            if (!phone(phone)) throw fail("请输入正确的手机号");
            checkCode(phone, r.p("code"));
            JsonObject u = one("users", "phone", phone);
            if (u == null) {
                String id = id();
                add("users", u = o("userId", id, "phone", phone, "nickName", "用户" + phone.substring(7), "headImage", img("avatar" + id), "createTime", now()));
            }
            if (!r.p("registrationId").isEmpty()) u.addProperty("registrationId", r.p("registrationId"));
            String token = Long.toHexString(s.rnd.nextLong()) + Long.toHexString(s.rnd.nextLong());
            s.sessions.put(token, uid(u));
            return ok(userView(u, token), "登录成功");
        });
        on("app/custom/user-login/logout", r -> {
            s.sessions.remove(r.p("token"));
            s.sessions.values().removeIf(r.p("token")::equals);
            return done("退出成功");
        });
        on("app/custom/biz_user/updateUserHeadImage", r -> {
            JsonObject u = r.me();
            if (r.files.get("file") == null) throw fail("请选择头像图片");
            u.addProperty("headImage", save(r.files.get("file")));
            return ok(userView(u, tokenFor(r, u)), "头像修改成功");
        });
        on("app/custom/biz_user/usedPhone", r -> {  // step 1 of a phone change: a code sent to the current phone
            JsonObject u = r.me();
            if (!r.p("mobile").equals(s(u, "phone"))) throw fail("请输入当前绑定的手机号");
            checkCode(r.p("mobile"), r.p("code"));
            u.addProperty("phoneVerified", String.valueOf(System.currentTimeMillis()));
            return done("验证成功");
        });
        on("app/custom/biz_user/updatePhone", r -> {
            JsonObject u = r.me();
            String phone = r.p("mobile");
            if (!phone(phone)) throw fail("请输入正确的手机号");
            if (phone.equals(s(u, "phone"))) throw fail("新手机号不能与原手机号相同");
            if (one("users", "phone", phone) != null) throw fail("该手机号已被其他账号绑定");
            if (System.currentTimeMillis() - (long) num(s(u, "phoneVerified")) > 30 * 60000L) throw fail("请先验证原手机号");
            checkCode(phone, r.p("code"));
            u.addProperty("phone", phone);
            u.remove("phoneVerified");
            return ok(userView(u, tokenFor(r, u)), "手机号修改成功");
        });
        on("app/custom/biz_user/alterRegistrationId", r -> {
            r.me().addProperty("registrationId", r.p("registrationId"));
            return ok();
        });
        on("app/custom/biz_user/alterNickname", r -> {
            JsonObject u = r.me();
            if (r.p("name").isEmpty()) throw fail("请输入昵称");
            if (r.p("name").length() > 16) throw fail("昵称不能超过16个字");
            u.addProperty("nickName", r.p("name"));
            return ok(userView(u, tokenFor(r, u)), "设置昵称成功");
        });
    }

    // ---- home, ads, news

    private JsonObject adView(JsonObject a, String size) {
        String id = s(a, "advertisementId");
        return put(pick(a, "advertisementId", "advertisementTitle", "hrefTargetType", "hrefKeyId", "hrefTargetSortType"), "advertisementBanner",
                img("ad" + id + "_" + size), "flashSalePimage", img("flashsale" + id + "_750x300"),
                "contentUrl", "0".equals(s(a, "hrefTargetType")) ? s.base + "pages/news/" + s(a, "hrefKeyId") : "");
    }

    static String paragraphs(String text) {
        StringBuilder b = new StringBuilder();
        for (String p : text.split("\n")) b.append("<p>").append(MallServer.esc(p)).append("</p>");
        return b.toString();
    }

    private void home() {
        on("app/custom/homePage/selectAdvertisement", r -> paged(r, map(rows("banners"), a -> adView(a, "750x360"))));
        on("app/custom/homePage/selectMiddleAdvertisement", r -> ok(map(rows("middleAds"), a -> adView(a, "360x240"))));
        on("app/custom/homePage/getIndexBackgroundAdvertisement", r -> ok(o("advertisementBanner", img("indexbg_750x500"))));
        on("app/custom/homePage/getBrandBackgroundAdvertisement", r -> ok(o("advertisementBanner", img("brandbg_750x300"))));
        on("app/custom/homePage/getMerchantEntryImage", r -> ok(img("recruitment_750x1334")));
        on("app/common/jpush/getAndroidInsuranceFlag", r -> ok(db.get("insuranceFlag").getAsString()));
        on("app/custom/homePage/selectContent", r -> {
            Comparator<JsonObject> c = Comparator.comparing(n -> s(n, "createTime"));
            return paged(r, map(sort(rows("news"), "asc".equalsIgnoreCase(r.p("isAsc")) ? c : c.reversed()), n -> put(pick(n, "contentId", "contentTitle", "createTime"),
                    "contentImage", img("news" + s(n, "contentId") + "_400x300"), "contentDetailUrl", s.base + "pages/news/" + s(n, "contentId"))));
        });
        s.pages.put("pages/news", r -> {
            JsonObject n = one("news", "contentId", last(r));
            return n == null ? null : new String[]{s(n, "contentTitle"), "<p style=\"color:#999\">" + s(n, "createTime") + "</p><img src=\""
                    + img("news" + s(n, "contentId") + "_750x400") + "\" style=\"width:100%\">" + paragraphs(s(n, "content"))};
        });
        s.pages.put("agreements", r -> {
            JsonArray a = db.getAsJsonObject("agreements").getAsJsonArray(last(r));
            return a == null ? null : new String[]{a.get(0).getAsString(), paragraphs(a.get(1).getAsString())};
        });
    }

    static String last(MallServer.Req r) { return URLDecoder.decode(r.path.substring(r.path.lastIndexOf('/') + 1), StandardCharsets.UTF_8); }

    // ---- plate registration and vehicle owners

    private List<JsonObject> paidOrders(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : own("orders", u)) if (!"1".equals(s(x, "deleted")) && List.of("2", "3", "7", "8").contains(s(x, "orderStatus"))) l.add(x);
        return sort(l, newest("createTime"));
    }

    private static boolean undelivered(JsonObject order) { return "2".equals(s(order, "orderStatus")) || "3".equals(s(order, "orderStatus")); }

    private JsonObject registration(JsonObject unit) { return one("registrations", "registerBrandNo", s(unit, "registerBrandNo")); }

    /** A vehicle of a paid order not yet handed over that still waits for its registration. */
    private JsonObject openUnit(JsonObject u, String orderNo, String itemId, String no) {
        for (JsonObject x : paidOrders(u)) {
            if (!s(x, "orderNo").equals(orderNo)) continue;
            if (!undelivered(x)) throw fail("车辆已交付，请到上牌点办理");
            for (JsonObject un : units(x))
                if (s(un, "orderItemId").equals(itemId) && (no.isEmpty() || s(un, "registerBrandNo").equals(no)) && registration(un) == null) return un;
            throw fail("该车辆已提交上牌信息");
        }
        throw fail("订单不存在");
    }

    private JsonObject owner(MallServer.Req r, String... imageKeys) {
        if (r.p("fullname").isEmpty()) throw fail("请填写车主姓名");
        if (r.p("certNo").isEmpty()) throw fail("请填写证件号码");
        if (!phone(r.p("mobile"))) throw fail("请填写正确的手机号");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"fullname", "certType", "certName", "certNo", "mobile", "certAddress"}) o.addProperty(k, r.p(k));
        for (String k : imageKeys) o.addProperty(k, r.p(k));
        return o;
    }

    /** A submitted registration ("1"); the plate office's answer (status "0" and the plate number) is not something the app does. */
    private JsonObject register(JsonObject u, JsonObject unit, JsonObject owner, String type, MallServer.Req r) {
        String id = id();
        owner.addProperty("registerBrandId", id);
        add("registrations", o("registerBrandId", id, "userId", uid(u), "registerBrandNo", s(unit, "registerBrandNo"), "orderNo", s(unit, "orderNo"),
                "orderItemId", s(unit, "orderItemId"), "productId", s(unit, "productId"), "ebikeNo", "", "status", "1", "isBuyInsurance", "", "registerType", type,
                "signatureImage", r.p("signatureImage"), "createTime", now(), "applyTime", now(), "ebikeUserObj", owner));
        return done("您的信息已提交，我们将在3-5个工作日内为您办理");
    }

    private void plates() {
        on("app/custom/register_plate/get_done_order_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : paidOrders(r.me()))
                if (undelivered(x) && (r.p("orderNo").isEmpty() || r.p("orderNo").equals(s(x, "orderNo"))))
                    for (JsonObject un : units(x)) if (registration(un) == null) out.add(un);
            return ok(out);
        });
        on("app/custom/register_plate/add_singer_user", r -> {
            JsonObject u = r.me();
            JsonObject un = openUnit(u, r.p("orderNo"), r.p("orderItemId"), r.p("registerBrandNo")), owner = owner(r, "handCardImage", "liveImage");
            if (r.p("signatureImage").isEmpty()) throw fail("请先签名");
            put(owner, "cardBefore", r.p("certPhoto"), "cardAfter", r.p("sideCertPhoto"));
            return register(u, un, owner, "1", r);
        });
        on("app/custom/register_plate/add_public_user", r -> {
            JsonObject u = r.me(), un = openUnit(u, r.p("orderNo"), r.p("orderItemId"), "");
            if (r.p("agencyName").isEmpty() || r.p("agencyCode").isEmpty()) throw fail("请填写单位名称和统一社会信用代码");
            if (r.p("agencyPhone").isEmpty()) throw fail("请填写联系电话");
            JsonObject owner = o("fullname", r.p("agencyName"), "certType", "agency", "certName", "统一社会信用代码", "certNo", r.p("agencyCode"),
                    "mobile", r.p("agencyPhone"), "certAddress", r.p("agencyAddress"));
            for (String k : new String[]{"agencyName", "agencyCode", "agencyAddress", "agencyPhone", "charteredImage", "businessVoucher", "otherImg", "liveAddress"})
                owner.addProperty(k, r.p(k));
            return register(u, un, owner, "2", r);
        });
        String[] masterImages = {"cardBefore", "cardAfter", "handCardImage", "liveImage"};
        on("app/custom/register_plate/addEbikeMaser", r -> {  // saving an owner again under the same certificate number updates it
            JsonObject u = r.me(), m = owner(r, masterImages), same = null;
            for (JsonObject x : own("masters", u)) if (s(x, "certNo").equals(r.p("certNo"))) same = x;
            if (same == null) add("masters", same = o("ebikeMasterId", id(), "userId", uid(u), "createTime", now()));
            for (Map.Entry<String, JsonElement> e : m.entrySet()) same.add(e.getKey(), e.getValue());
            return done("保存成功");
        });
        on("app/custom/register_plate/updateEbikeMaster", r -> {
            JsonObject x = mine("masters", "ebikeMasterId", r.p("ebikeMasterId"), r.me(), "车主信息不存在");
            for (Map.Entry<String, JsonElement> e : owner(r, masterImages).entrySet()) x.add(e.getKey(), e.getValue());
            return done("修改成功");
        });
        on("app/custom/register_plate/deleteEbikeMaster", r -> {
            for (JsonObject x : owned(r, r.me(), "masters", "ebikeMasterId", "车主信息不存在")) del("masters", x);
            return done("删除成功");
        });
        on("app/custom/register_plate/getEbikeMasterList", r -> ok(map(own("masters", r.me()),
                x -> pick(x, "ebikeMasterId", "fullname", "mobile", "certType", "certName", "certNo", "certAddress", "cardBefore", "cardAfter", "handCardImage",
                        "liveImage"))));
        on("app/custom/register_plate/registerViewList", r -> {
            List<JsonObject> l = map(sort(own("registrations", r.me()), newest("createTime")), x -> {
                JsonObject o = pick(x, "registerBrandId", "registerBrandNo", "orderNo", "orderItemId", "ebikeNo", "status", "isBuyInsurance", "registerType",
                        "createTime", "applyTime");
                JsonObject p = product(s(x, "productId"));
                int id = integer(s(x, "registerBrandId"), 0);
                o.add("ebikeUserObj", x.getAsJsonObject("ebikeUserObj").deepCopy());
                o.add("ebikeObj", o("ebikeId", id, "registerBrandId", id, "ebikeBrand", s(brand(s(p, "brandId")), "brandName"), "ebikeModel", s(p, "productName"),
                        "ebikeBatteryType", s(p, "ebikeBatteryType"), "ebikeRatedVoltage", s(p, "ebikeRatedVoltage")));
                return o;
            });
            return ok(o("total", l.size(), "code", 200, "rows", page(r, l)));
        });
        on("app/common/dict/getType", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonArray d = db.getAsJsonObject("dicts").getAsJsonArray(r.p("dictType"));
            for (int i = 0; d != null && i < d.size(); i++) {
                JsonArray e = d.get(i).getAsJsonArray();
                out.add(o("dictValue", e.get(0), "dictLabel", e.get(1), "dictType", r.p("dictType"), "dictSort", i + 1));
            }
            return ok(out);
        });
    }

    // ---- insurance

    /** A new unpaid insurance order; the answer points at the cashier page. */
    private JsonObject insure(JsonObject u, String baseCode, String plate, String certNo, String name, String registerBrandId, String mobile) {
        JsonObject k = need("insuranceKinds", "BASE_CODE", baseCode, "请选择保险种类");
        if (certNo.isEmpty()) throw fail("请填写证件号码");
        if (plate.isEmpty()) throw fail("请填写车牌号");
        for (JsonObject x : rows("insurances", "vehicleLicenceCode", plate)) {
            if ("0".equals(s(x, "status"))) throw fail("该车辆已有待支付的保险订单");
            if ("1".equals(s(x, "status")) && now().compareTo(s(x, "timeExpire")) < 0) throw fail("该车辆已投保，保障期内不能重复购买");
        }
        JsonObject x = o("insuranceId", id(), "orderGroupId", "IG" + id(), "orderId", "IO" + id(), "userId", uid(u), "status", "0", "createTime", now(),
                "vehicleLicenceCode", plate, "userName", name, "userCertificateNo", certNo, "mobile", mobile, "registerBrandId", registerBrandId, "baseCode", baseCode,
                "insuranceName", s(k, "INSURANCE_NAME"), "insurancePrice", money(num(s(k, "TOTAL_PREMIUM").replace("元", ""))),
                "insuranceCompany", s(k, "INSURANCE_COMPANY"), "insuranceDetail", img("insurance" + baseCode + "_750x1200"), "insuranceNo", "", "timeStart", "", "timeExpire", "");
        add("insurances", x);
        return ok(payView(x), "下单成功，请在收银台完成支付");
    }

    private JsonObject payView(JsonObject x) {
        return o("payUrl", s.base + "pages/insure/" + s(x, "insuranceId"), "orderGroupId", s(x, "orderGroupId"), "orderId", s(x, "orderId"),
                "amount", (int) Math.round(num(s(x, "insurancePrice")) * 100), "status", s(x, "status"));
    }

    private static String first(String a, String b) { return a.isEmpty() ? b : a; }

    /** Unpaid policies, or all the others (insured or closed). */
    private JsonObject policies(MallServer.Req r, boolean waiting) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : own("insurances", r.me())) if ("0".equals(s(x, "status")) == waiting) l.add(x);
        return paged(r, map(sort(l, newest("createTime")), x -> pick(x, "insuranceId", "orderGroupId", "orderId", "status", "createTime", "vehicleLicenceCode",
                "insuranceNo", "userName", "insuranceName", "insurancePrice", "insuranceCompany", "timeStart", "timeExpire", "insuranceDetail", "registerBrandId",
                "userCertificateNo")));
    }

    private void insurance() {
        on("app/custom/register_plate/get_order_insurance_type", r -> ok(map(rows("insuranceKinds"), k -> {
            JsonObject o = pick(k, "BASE_CODE", "INSURANCE_NAME", "TOTAL_PREMIUM", "MAX_INDEMNITY_MONEY", "INSURANCE_COMPANY");
            o.addProperty("INSURANCE_DETAIL", img("insurance" + s(k, "BASE_CODE") + "_750x1200"));
            return o;
        })));
        on("app/custom/register_plate/put_insurance", r -> {  // two forms: (identification_no, plate_no, baseCode) and the full 13-field one
            JsonObject u = r.me();
            if (!r.p("certificateNo").isEmpty() && !r.p("sexCode").matches("[12]")) throw fail("性别代码有误");  // 1 男, 2 女
            String cert = first(r.p("identification_no"), r.p("certificateNo")), name = r.p("name");
            for (JsonObject m : own("masters", u)) if (name.isEmpty() && s(m, "certNo").equals(cert)) name = s(m, "fullname");
            return insure(u, r.p("baseCode"), first(r.p("plate_no"), r.p("vehicleLicenceCode")), cert, first(name, s(u, "nickName")),
                    r.p("registerBarandId"), first(r.p("mobileTelephone"), s(u, "phone")));
        });
        on("app/custom/register_plate/putInsurance4RegisterPlate", r -> {
            JsonObject u = r.me(), x = mine("registrations", "registerBrandId", r.p("registerBrandId"), u, "上牌记录不存在"), ow = x.getAsJsonObject("ebikeUserObj");
            if (!"0".equals(s(x, "status"))) throw fail("车辆尚未上牌，暂不能购买保险");
            return insure(u, r.p("baseCode"), s(x, "ebikeNo"), s(ow, "certNo"), s(ow, "fullname"), s(x, "registerBrandId"), s(ow, "mobile"));
        });
        on("app/custom/register_plate/sel_insurance_list", r -> policies(r, false));
        on("app/custom/register_plate/selectWaitPayInsuranceList", r -> policies(r, true));
        on("app/custom/register_plate/selectWaitBuyInsuranceList", r -> {  // paid orders with plated bikes and no policy yet, or bikes still to register
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : paidOrders(r.me())) {
                List<JsonObject> units = units(x), plates = new ArrayList<>();
                boolean all = true;
                for (JsonObject un : units) {
                    JsonObject reg = registration(un);
                    if (reg == null) { all = false; continue; }
                    boolean open = rows("insurances", "registerBrandId", s(reg, "registerBrandId")).stream().anyMatch(i -> "0".equals(s(i,
                            "status")) || "1".equals(s(i, "status")));
                    if ("0".equals(s(reg, "status")) && !open && (s(reg, "isBuyInsurance").isEmpty() || "0".equals(s(reg, "isBuyInsurance")))) {
                        JsonObject p = pick(reg, "registerBrandId", "registerBrandNo", "ebikeNo");
                        put(p, "fullname", s(reg.getAsJsonObject("ebikeUserObj"), "fullname"), "certNo", s(reg.getAsJsonObject("ebikeUserObj"), "certNo"));
                        plates.add(p);
                    }
                }
                if (units.isEmpty() || plates.isEmpty() && (all || !undelivered(x))) continue;
                JsonObject un = units.get(0), o = pick(un, "orderNo", "productName", "specifications", "skuImage");
                for (JsonElement e : x.getAsJsonArray("items"))
                    if (s(e.getAsJsonObject(), "orderItemId").equals(s(un, "orderItemId"))) o.addProperty("productNumber", s(e.getAsJsonObject(), "productNumber"));
                put(o, "createTime", s(x, "createTime"), "haveRegisterPlateAll", all ? "1" : "0", "canBuyInsuranceNum", String.valueOf(plates.size()));
                o.add("registerPlateList", j(plates));
                out.add(o);
            }
            return paged(r, out);
        });
        on("app/custom/register_plate/pay_again_insurance", r -> {
            JsonObject x = mine("insurances", "orderId", r.p("orderId"), r.me(), "保险订单不存在");
            if (!r.p("orderGroupId").isEmpty() && !r.p("orderGroupId").equals(s(x, "orderGroupId"))) throw fail("保险订单不存在");
            if (!"0".equals(s(x, "status"))) throw fail("订单已关闭或已支付");
            return ok(payView(x));
        });
        on("app/custom/register_plate/cancel_insurance", r -> {
            JsonObject x = mine("insurances", "insuranceId", r.p("insuranceId"), r.me(), "保险订单不存在");
            if (!"0".equals(s(x, "status"))) throw fail("只有待支付的订单可以取消");
            x.addProperty("status", "-1");
            return done("取消成功");
        });
        on("app/custom/register_plate/remove_insurance", r -> {  // ids: insurance ids (or order ids)
            JsonObject u = r.me();
            List<JsonObject> gone = map(csv(r.p("ids")), id -> {
                JsonObject x = one("insurances", "insuranceId", id);
                if (x == null) x = one("insurances", "orderId", id);
                if (x == null || !s(x, "userId").equals(uid(u))) throw fail("保险记录不存在");
                if (!"-1".equals(s(x, "status")) && !"3".equals(s(x, "status"))) throw fail("只有已关闭的记录可以删除");
                return x;
            });
            if (gone.isEmpty()) throw fail("保险记录不存在");
            for (JsonObject x : gone) del("insurances", x);
            return done("删除成功");
        });
        on("app/custom/register_plate/giveupBuyInsurance", r -> {
            mine("registrations", "registerBrandId", r.p("registerBrandId"), r.me(), "上牌记录不存在").addProperty("isBuyInsurance", "2");
            return done("放弃成功");
        });
        s.pages.put("pages/insure", r -> {  // the insurer's cashier: its payment channel can't be reached, so the order stays unpaid
            JsonObject x = one("insurances", "insuranceId", last(r));
            if (x == null) return null;
            boolean unpaid = "0".equals(s(x, "status"));
            return new String[]{"收银台", paragraphs("投保项目：" + s(x, "insuranceName") + "\n车牌号：" + s(x, "vehicleLicenceCode") + "\n投保人：" + s(x, "userName")
                    + "\n应付金额：¥" + s(x, "insurancePrice") + "\n订单状态：" + (unpaid ? "待支付" : "1".equals(s(x, "status")) ? "已成保" : "已关闭"))
                    + (unpaid ? "<p style=\"color:#c00\">保险公司支付通道暂不可用，订单已保留为待支付，可稍后在“我的保险”中继续支付。</p>" : "")
                    + "<button style=\"width:100%;padding:12px\" onclick=\"jump.gotoInsureRecord()\">查看我的保险</button>"};
        });
    }

    // ---- used-car market

    private JsonObject carView(JsonObject v) {
        JsonObject seller = one("users", "userId", s(v, "userId")), o = pick(v, "usedElectricVehicleId", "title", "brandId", "brandName", "price", "content",
                "province", "city", "area", "address", "electricVehicleImage", "mobile", "publishTime", "isPublish");
        put(o, "nickName", s(seller, "nickName"), "headImage", s(seller, "headImage"));
        return o;
    }

    private void usedCars() {
        on("app/custom/usedElectricVehicle/getCity", r -> ok(map(rows("cities"), c -> pick(c, "regionId", "regionName"))));
        on("app/custom/usedElectricVehicle/getVehicleList", r -> {  // flag "1": on sale in a city; "0": the user's own
            boolean mine = "0".equals(r.p("flag"));
            String me = mine ? uid(r.me()) : "";
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : rows("vehicles"))
                if (mine ? s(v, "userId").equals(me) : "0".equals(s(v, "isPublish")) && (r.p("city").isEmpty() || bare(r.p("city")).equals(bare(s(v, "city"))))) l.add(v);
            return paged(r, map(sort(l, newest("publishTime")), this::carView));
        });
        on("app/custom/usedElectricVehicle/getVehicleById", r -> ok(carView(need("vehicles", "usedElectricVehicleId", r.p("usedElectricVehicleId"), "车辆不存在或已删除"))));
        on("app/custom/usedElectricVehicle/addVehicle", r -> {
            JsonObject u = r.me();
            if (r.p("title").isEmpty()) throw fail("请填写标题");
            if (r.p("content").isEmpty()) throw fail("请填写车辆详情");
            if (r.p("city").isEmpty()) throw fail("请选择所在地区");
            JsonObject b = need("brands", "brandId", r.p("brandId"), "请选择品牌");
            if (num(r.p("price")) <= 0) throw fail("请填写正确的价格");
            if (!phone(r.p("mobile"))) throw fail("请填写正确的手机号");
            if (csv(r.p("electricVehicleImage")).isEmpty()) throw fail("请上传车辆照片");
            JsonObject v = o("usedElectricVehicleId", id(), "userId", uid(u), "brandName", s(b, "brandName"), "price", money(num(r.p("price"))),
                    "publishTime", now(), "isPublish", "0");
            for (String k : new String[]{"title", "content", "province", "city", "area", "address", "electricVehicleImage", "mobile", "brandId"})
                v.addProperty(k, r.p(k));
            add("vehicles", v);
            return ok(o("usedElectricVehicleId", s(v, "usedElectricVehicleId")), "发布成功");
        });
        on("app/custom/usedElectricVehicle/addContact", r -> {  // "call seller": the car goes (back) to the top of the user's contacted list
            JsonObject u = r.me(), v = need("vehicles", "usedElectricVehicleId", r.p("usedElectricVehicleId"), "车辆不存在或已删除");
            for (JsonObject c : own("contacts", u)) if (s(c, "usedElectricVehicleId").equals(s(v, "usedElectricVehicleId"))) del("contacts", c);
            add("contacts", o("contactElectricVehicleId", id(), "userId", uid(u), "usedElectricVehicleId", s(v, "usedElectricVehicleId"), "createTime", now()));
            return ok();
        });
        on("app/custom/usedElectricVehicle/getContactElectricVehicle", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : sort(own("contacts", r.me()), newest("createTime"))) {
                JsonObject v = one("vehicles", "usedElectricVehicleId", s(c, "usedElectricVehicleId"));
                if (v == null) continue;
                JsonObject o = carView(v);
                put(o, "contactElectricVehicleId", s(c, "contactElectricVehicleId"), "contactTime", s(c, "createTime"));
                l.add(o);
            }
            return paged(r, l);
        });
        on("app/custom/usedElectricVehicle/deleteContactByIds", r -> {
            for (JsonObject c : owned(r, r.me(), "contacts", "contactElectricVehicleId", "联系记录不存在")) del("contacts", c);
            return done("删除成功");
        });
        on("app/custom/usedElectricVehicle/soldOut", r -> {
            for (JsonObject v : owned(r, r.me(), "vehicles", "usedElectricVehicleId", "车辆不存在或已删除")) v.addProperty("isPublish", "1");
            return done("下架成功");
        });
        on("app/custom/usedElectricVehicle/deleteVehicleByIds", r -> {
            for (JsonObject v : owned(r, r.me(), "vehicles", "usedElectricVehicleId", "车辆不存在或已删除")) del("vehicles", v);
            return done("删除成功");
        });
    }

    /** The user's rows named by the "ids" CSV; fails if any isn't theirs. */
    private List<JsonObject> owned(MallServer.Req r, JsonObject u, String table, String key, String msg) {
        List<JsonObject> l = map(csv(r.p("ids")), id -> mine(table, key, id, u, msg));
        if (l.isEmpty()) throw fail(msg);
        return l;
    }

    // ---- old-for-new trade-ins: the user publishes an old bike, merchants bid, the chosen bid becomes a coupon

    private JsonObject serviceView(JsonObject x) {
        return put(pick(x, "oldfornewServiceId", "isEdit", "createTime", "batteryType", "batteryCapacity", "batteryVoltage", "ebikeImage", "chargerImage",
                "province", "city", "area", "address", "oldfornewMerchantId"), "ebike32Id", s(x, "ebikeImage"), "charger32Id", s(x, "chargerImage"),
                "bidCount", rows("bids", "oldfornewServiceId", s(x, "oldfornewServiceId")).size());
    }

    private void fillService(JsonObject x, MallServer.Req r) {
        if (r.p("ebikeImage").isEmpty()) throw fail("请先上传照片");
        if (r.p("batteryType").isEmpty()) throw fail("请选择电池类型");
        if (r.p("batteryCapacity").isEmpty()) throw fail("请选择电池容量");
        if (r.p("batteryVoltage").isEmpty()) throw fail("请选择电池电压");
        if (r.p("city").isEmpty()) throw fail("请选择省市区");
        if (r.p("address").isEmpty()) throw fail("请输入详细地址");
        for (String k : new String[]{"batteryType", "batteryCapacity", "batteryVoltage", "ebikeImage", "chargerImage", "province", "city", "area", "address"})
            x.addProperty(k, r.p(k));
    }

    private void tradeIns() {
        on("app/custom/oldfornew/getBatteryData", r -> {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("battery").entrySet()) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement v : e.getValue().getAsJsonArray()) l.add(o("dictLabel", v, "dictValue", v));
                out.add(e.getKey(), j(l));
            }
            return ok(out);
        });
        on("app/custom/oldfornew/addOldfornewService", r -> {
            JsonObject u = r.me(), x = o("oldfornewServiceId", id(), "userId", uid(u), "isEdit", "0", "createTime", now(), "oldfornewMerchantId", "");
            fillService(x, r);
            add("services", x);
            return done("发布成功");
        });
        on("app/custom/oldfornew/updateOldfornewService", r -> {
            JsonObject x = mine("services", "oldfornewServiceId", r.p("oldfornewServiceId"), r.me(), "发布记录不存在");
            if (!"0".equals(s(x, "isEdit"))) throw fail("已选择商家，不能再修改");
            fillService(x, r);
            return done("修改成功");
        });
        on("app/custom/oldfornew/getOldfornewServiceList", r -> paged(r, map(sort(own("services", r.me()), newest("createTime")), this::serviceView)));
        on("app/custom/oldfornew/getOldfornewServicebyId", r -> ok(serviceView(mine("services", "oldfornewServiceId", r.p("oldfornewServiceId"), r.me(), "发布记录不存在"))));
        on("app/custom/oldfornew/deleteOldfornewService", r -> {
            for (JsonObject x : owned(r, r.me(), "services", "oldfornewServiceId", "发布记录不存在")) {
                for (JsonObject b : rows("bids", "oldfornewServiceId", s(x, "oldfornewServiceId"))) del("bids", b);
                del("services", x);
            }
            return done("删除成功");
        });
        on("app/custom/oldfornew/getBiddingDetail", r -> {
            JsonObject x = mine("services", "oldfornewServiceId", r.p("oldfornewServiceId"), r.me(), "发布记录不存在");
            List<JsonObject> l = sort(rows("bids", "oldfornewServiceId", s(x, "oldfornewServiceId")),
                    Comparator.comparing((JsonObject b) -> s(b, "flag")).reversed().thenComparing(b -> -num(s(b, "merchantPrice"))));
            return paged(r, map(l, b -> {
                JsonObject st = store(s(b, "storeId")), o = pick(b, "oldfornewMerchantId", "oldfornewServiceId", "storeId", "merchantPrice", "flag", "createTime");
                put(o, "storeName", s(st, "storeName"), "storeLog", img("store" + s(st, "storeId")),
                        "productNum", String.valueOf(rows("products", "storeId", s(st, "storeId")).size()));
                return o;
            }));
        });
        on("app/custom/oldfornew/userChooseMerchant", r -> {  // isChoose "0": choose the bid (it becomes a coupon for that store); "1": ignore (drop) it
            JsonObject u = r.me(), b = need("bids", "oldfornewMerchantId", r.p("oldfornewMerchantId"), "报价不存在");
            JsonObject x = mine("services", "oldfornewServiceId", s(b, "oldfornewServiceId"), u, "报价不存在"), st = store(s(b, "storeId"));
            if ("1".equals(r.p("isChoose"))) {
                if ("2".equals(s(b, "flag"))) throw fail("已选择的商家不能忽略");
                del("bids", b);
                return done("已忽略");
            }
            if (!"0".equals(s(x, "isEdit"))) throw fail("您已选择过商家");
            b.addProperty("flag", "2");
            put(x, "isEdit", "1", "oldfornewMerchantId", s(b, "oldfornewMerchantId"));
            long t = System.currentTimeMillis();
            add("userCoupons", o("userCouponId", id(), "userId", uid(u), "couponId", "", "usedFlag", "1", "usedStatus", "0", "couponTitle", "以旧换新抵扣券",
                    "couponAmount", money(num(s(b, "merchantPrice"))), "thresholdAmount", "0", "usedCondition", "限" + s(st, "storeName") + "购车使用",
                    "validBeginTime", day(t), "validEndTime", day(t + 30 * 86400000L), "storeId", s(st, "storeId"), "productIds", "",
                    "oldfornewId", s(x, "oldfornewServiceId"), "oldfornewMerchantId", s(b, "oldfornewMerchantId"), "orderNo", "", "createTime", now()));
            return done("选择成功，抵扣券已放入您的优惠券");
        });
    }

    // ---- uploads, sharing, update check

    private void misc() {
        on("app/common/file/upload", r -> {
            if (r.files.get("file") == null) throw fail("请选择要上传的文件");
            String url = save(r.files.get("file"));
            JsonObject res = done("上传成功");
            put(res, "filePath", url, "img_file_id", url.substring(url.lastIndexOf('/') + 1));
            return res;
        });
        on("app/custom/homePage/selectShareByUserId", r -> {
            String[] t = share(r.p("flag"), r.p("id"));
            return ok(o("urlShare", s.base + "pages/share/" + URLEncoder.encode(r.p("flag") + "-" + r.p("id"), StandardCharsets.UTF_8),
                    "title", t[0], "content", t[1], "image", t[2]));
        });
        s.pages.put("pages/share", r -> {
            String[] k = last(r).split("-", 2), t = share(k[0], k.length > 1 ? k[1] : "");
            return new String[]{t[0], "<img src=\"" + t[2] + "\" style=\"width:100%\">" + paragraphs(t[1])};
        });
        on("app/common/appVUpdate/validUpdate", r -> {  // "1" current, "2" newer version offered, "3" below the minimum: forced
            JsonObject v = db.getAsJsonObject("version");
            String app = r.p("versionCode"), state = older(app, s(v, "min")) ? "3" : older(app, s(v, "latest")) ? "2" : "1";
            return ok(o("isUpdate", state, "versionName", s(v, "latest"), "url", "1".equals(state) ? "" : s(v, "url"), "content", s(v, "content")));
        });
        s.pages.put("pages/app", r -> new String[]{"电动车商城", "<p>最新版本：" + MallServer.esc(s(db.getAsJsonObject("version"), "latest")) + "</p>"});
    }

    /** a < b, comparing dotted version numbers; an unreadable version counts as current. */
    static boolean older(String a, String b) {
        if (!a.matches("\\d+(\\.\\d+)*") || !b.matches("\\d+(\\.\\d+)*")) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    /** {title, content, image} shared for a store (1), product (2), news item (4), brand (7), used car (8), or the fixed texts of the other kinds. */
    private String[] share(String flag, String id) {
        JsonObject x;
        if ("1".equals(flag) && (x = store(id)) != null) return new String[]{s(x, "storeName"), s(x, "businessCategory") + " · " + s(x, "storeAddress"),
                img("store" + id)};
        if ("2".equals(flag) && (x = product(id)) != null) return new String[]{s(x, "productName"), "¥" + money(price(x)) + " " + s(x, "productTag"),
                img("product" + id)};
        if ("4".equals(flag) && (x = one("news", "contentId", id)) != null) return new String[]{s(x, "contentTitle"), s(x, "createTime"), img("news" + id + "_400x300")};
        if ("7".equals(flag) && ((x = one("brands", "brandName", id)) != null || (x = brand(id)) != null))
            return new String[]{s(x, "brandName"), s(x, "brandTag"), img("brand" + s(x, "brandId"))};
        if ("8".equals(flag) && (x = one("vehicles", "usedElectricVehicleId", id)) != null)
            return new String[]{s(x, "title"), "¥" + s(x, "price") + " " + s(x, "city") + s(x, "area"), csv(s(x, "electricVehicleImage")).get(0)};
        JsonArray d = db.getAsJsonObject("shareTexts").getAsJsonArray(flag);
        return d == null ? new String[]{"电动车商城", "买电动车，就上电动车商城", img("share")} : new String[]{d.get(0).getAsString(), d.get(1).getAsString(), img("share" + flag)};
    }
}
