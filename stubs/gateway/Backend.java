// Stand-in for the app's backend business logic (no real backend is reachable here): answers
// every gateway method the app calls, from data.json and from what earlier calls stored in memory.
// Amounts are integer cents; order numbers are numeric strings that fit an int.
package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Backend {

    /** One gateway answer: bizContent is the inner JSON text, or null for none. */
    static class Reply {
        final String code, msg, bizContent;

        Reply(String code, String msg, String bizContent) {
            this.code = code;
            this.msg = msg;
            this.bizContent = bizContent;
        }
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<Integer> FINAL_STATUSES = List.of(2, 4, 9, 10, 23);

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final JsonObject data;
    private final String site;
    final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> skus = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> productOf = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<String> problems = new ArrayList<>();
    private int nextOrderNo = 10001;
    /** Payments waiting for the billing service's notice, by pay number. */
    private final Map<String, Runnable> pendingPays = new HashMap<>();

    class User {
        final String mobile;
        final int userId;
        String realName = "", certificateNo = "", address = "";
        int authStatus;
        JsonObject auth = new JsonObject();
        final List<Coupon> coupons = new ArrayList<>();

        User(String mobile) {
            this.mobile = mobile;
            this.userId = users.size() + 1;
        }
    }

    static class Coupon {
        String couponId, couponName;
        long discountValue, startPrice;
        LocalDateTime start, end;
        boolean used;
    }

    static class Period {
        int n;
        LocalDateTime due, payTime;
        boolean paid;
        long discount;
    }

    class Order {
        String orderNo;
        User user;
        int goodsId, status, planStatus, authMethod = 1, buyoutReturnStatus;
        LocalDateTime created;
        String linkMan = "", phone = "", address = "", relationName = "", relationPhone = "", relation = "";
        String couponId = "", waybillNo = "", deliveryTypeName = "";
        long discount;
        final List<Period> periods = new ArrayList<>();
        JsonObject ret, buyout;

        JsonObject sku() {
            return skus.get(goodsId);
        }

        JsonObject product() {
            return productOf.get(goodsId);
        }

        long amount(String field) {
            return sku().get(field).getAsLong();
        }

        int leaseTerm() {
            return product().get("leaseTerm").getAsInt();
        }

        int hasPayTimes() {
            int n = 0;
            while (n < periods.size() && periods.get(n).paid) n++;
            return n;
        }

        boolean overdue(Period p) {
            return !p.paid && status == 8 && p.due.isBefore(LocalDateTime.now());
        }

        long penalty(Period p) {
            return overdue(p) ? data.get("overduePenalty").getAsLong() : 0;
        }

        long periodPrice(Period p) {
            long price = amount("monthlyRent") + penalty(p) - p.discount;
            return p.n == 1 ? price + amount("insurancePrice") + amount("premiumPrice") : price;
        }

        int toBePaid() {
            int n = 0;
            for (Period p : periods) if (overdue(p)) n++;
            return n;
        }

        LocalDateTime end() {
            return created.plusMonths(leaseTerm());
        }
    }

    Backend(String dataText, String site) {
        this.data = JsonParser.parseString(dataText).getAsJsonObject();
        this.site = site;
        for (JsonElement g : data.getAsJsonArray("goods")) {
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray("skus")) {
                int id = s.getAsJsonObject().get("goodsId").getAsInt();
                skus.put(id, s.getAsJsonObject());
                productOf.put(id, g.getAsJsonObject());
            }
        }
        LocalDateTime today = LocalDateTime.now().withNano(0);
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = user(u.get("mobile").getAsString());
            user.realName = u.get("realName").getAsString();
            user.certificateNo = u.get("certificateNo").getAsString();
            user.authStatus = u.get("authStatus").getAsInt();
            user.address = u.get("address").getAsString();
            user.auth = u.getAsJsonObject("auth");
            for (JsonElement c : array(u, "coupons")) {
                JsonObject co = c.getAsJsonObject();
                Coupon coupon = new Coupon();
                coupon.couponId = co.get("couponId").getAsString();
                coupon.couponName = co.get("couponName").getAsString();
                coupon.discountValue = co.get("discountValue").getAsLong();
                coupon.startPrice = co.get("startPrice").getAsLong();
                coupon.start = today.toLocalDate().atStartOfDay().plusDays(co.get("startDays").getAsInt());
                coupon.end = today.toLocalDate().atTime(23, 59, 59).plusDays(co.get("endDays").getAsInt());
                user.coupons.add(coupon);
            }
            for (JsonElement o : array(u, "orders")) {
                JsonObject od = o.getAsJsonObject();
                Order order = newOrder(user, od.get("goodsId").getAsInt(),
                        today.minusDays(od.get("createdDaysAgo").getAsInt()), od.get("orderNo").getAsString());
                order.status = od.get("status").getAsInt();
                order.planStatus = intOr(od, "planStatus", 0);
                order.buyoutReturnStatus = intOr(od, "buyoutReturnStatus", 0);
                order.authMethod = intOr(od, "authMethod", 1);
                order.waybillNo = stringOr(od, "waybillNo", "");
                order.deliveryTypeName = stringOr(od, "deliveryTypeName", "");
                if (od.has("contact")) {
                    order.linkMan = user.realName;
                    order.phone = user.mobile;
                    order.address = user.address;
                    order.relationName = "张父";
                    order.relationPhone = "13900000001";
                    order.relation = "父母";
                }
                for (int i = 0; i < intOr(od, "paid", 0); i++) {
                    order.periods.get(i).paid = true;
                    order.periods.get(i).payTime = order.periods.get(i).due;
                }
                if (od.has("return")) {
                    JsonObject r = od.getAsJsonObject("return");
                    order.ret = returnRecord(order, r.get("expressName").getAsString(), r.get("expressNo").getAsString(),
                            today.minusDays(r.get("daysAgo").getAsInt()));
                    for (String f : new String[]{"status", "checkResult", "damageType", "returnDes"}) {
                        order.ret.add(f, r.get(f));
                    }
                    if (r.get("status").getAsInt() == 3) {
                        order.ret.addProperty("returnUnfreezeAmount", order.amount("deposit"));
                    }
                }
                if (od.has("buyout")) {
                    payBuyout(order, today.minusDays(od.getAsJsonObject("buyout").get("daysAgo").getAsInt()));
                    if (od.getAsJsonObject("buyout").has("withoutPayTime")) order.buyout.remove("buyoutPayTime");
                    order.status = od.get("status").getAsInt();
                }
            }
        }
    }

    private static Iterable<JsonElement> array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static int intOr(JsonObject o, String name, int def) {
        return o.has(name) && !o.get(name).isJsonNull() && !o.get(name).getAsString().isEmpty() ? o.get(name).getAsInt() : def;
    }

    private static String stringOr(JsonObject o, String name, String def) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : def;
    }

    private User user(String mobile) {
        User u = users.get(mobile);
        if (u == null) {
            u = new User(mobile);
            u.auth.addProperty("code", "10000");
            users.put(mobile, u);
        }
        return u;
    }

    private Order newOrder(User user, int goodsId, LocalDateTime created, String orderNo) {
        Order o = new Order();
        o.orderNo = orderNo;
        o.user = user;
        o.goodsId = goodsId;
        o.created = created;
        for (int n = 1; n <= o.leaseTerm(); n++) {
            Period p = new Period();
            p.n = n;
            p.due = created.plusMonths(n - 1);
            o.periods.add(p);
        }
        orders.add(o);
        nextOrderNo = Math.max(nextOrderNo, Integer.parseInt(orderNo) + 1);
        return o;
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Reply call(String method, String token, JsonObject biz) {
        String m = method == null ? "" : method.toLowerCase();
        if (m.startsWith("cn.aisuixin.api.")) m = m.substring("cn.aisuixin.api.".length());
        switch (m) {
            case "verification.code": return sendCode(str(biz, "mobile"));
            case "smscode.login": return login(str(biz, "mobile"), str(biz, "smsCode"));
            case "startup.list": return ok(empty(m) ? "" : obj("startup", data.get("startup")));
            case "homepage.data": return homepage();
            case "brand.list": return ok(obj("list", empty(m) ? new JsonArray() : data.get("brands")));
            case "goodsinfo.query.code": return goodsList(str(biz, "brandId"));
            case "goodsinfo.get.code": return goodsDetail(biz);
            case "version.check": return version(str(biz, "build"));
            case "problem.msg":
                problems.add(str(biz, "mobileNo") + ": " + str(biz, "problem"));
                return new Reply("10000", "提交成功", null);
            default:
                break;
        }
        if (!m.startsWith("authorized.") && !m.startsWith("alipay.")) return fail("40004", "未知方法: " + method);
        User user = token == null ? null : users.get(tokens.get(token));
        // CouponListPresenter (authorized.conpon.mine.list) reads the code only when bizContent is
        // present, so authorized.* answers carry an empty one
        if (user == null) return new Reply("20001", "请先登录", m.startsWith("authorized.") ? "" : null);
        if (m.startsWith("authorized.")) m = m.substring("authorized.".length());
        switch (m) {
            case "user.account": return ok(obj("userId", user.userId, "mobilePhone", user.mobile, "realName", user.realName,
                    "certificateNo", user.certificateNo, "authStatus", user.authStatus, "linkAddress", user.address, "memberLevel", 1));
            case "conpon.list": return couponList(user, str(biz, "startPrice"));
            case "conpon.useable.list": return ok(obj("list", coupons(user, price(str(biz, "startPrice")), true)));
            case "conpon.mine.list": return ok(obj("list", coupons(user, -1, true)));
            case "order.insert": return insert(user, biz);
            case "order.list": return orderList(user, str(biz, "status"));
            case "order.count":
                return active(user) > maxActive() ? fail("40008", "您当前进行中的订单已达上限，暂不能继续认证")
                        : new Reply("10000", "成功", null);
            case "user.info": return userInfo(user, str(biz, "orderNo"));
            default:
                break;
        }
        String orderNo = biz.has("orderId") ? str(biz, "orderId") : str(biz, "orderNo");
        Order order = null;
        for (Order o : orders) if (o.user == user && o.orderNo.equals(orderNo)) order = o;
        if (order == null) return fail("40000", "订单不存在");
        switch (m) {
            case "order.detail": return ok(orderDetail(order));
            case "order.cancel": return cancel(order);
            case "relation.check":
                return order.relationPhone.isEmpty() ? fail("40025", "请先填写紧急联系人") : new Reply("10000", "成功", null);
            case "receive.update": return receiveUpdate(order, biz);
            case "create.freezesdk.apply": return freeze(order);
            case "alipay.getapppaysign": return pay(order, str(biz, "couponId"));
            case "alipay.app.pay": return payBuyoutSign(order, str(biz, "bizType"));
            case "rent.plan": return "2".equals(str(biz, "keyWord"))
                    ? periodDetail(order, (int) price(str(biz, "periodTime"))) : ok(planList(order));
            case "rent.bill": return ok(obj("planRent", bigBill(order)));
            case "order.buyout": return buyoutQuote(order);
            case "order.return.submit": return returnSubmit(order, str(biz, "expressName"), str(biz, "expressNo"));
            case "returncheck.record": return returnRecord(order);
            default: return fail("40004", "未知方法: " + method);
        }
    }

    // ---------------------------------------------------------------- payment notices

    /** Keeps the booking until the billing service's notice; returns the notify_url parameter. */
    private String notifyUrl(Runnable booking) {
        String payNo = "P" + (pendingPays.size() + 1);
        pendingPays.put(payNo, booking);
        return "&notify_url=" + URLEncoder.encode(site.replace("/site/", "/api/notify?payNo=") + payNo, StandardCharsets.UTF_8);
    }

    /** The billing service's notice that pay number payNo was paid: books it once. */
    synchronized boolean paid(String payNo) {
        Runnable booking = pendingPays.put(payNo, null);
        if (booking != null) booking.run();
        return booking != null;
    }

    // ---------------------------------------------------------------- helpers

    private Reply ok(Object biz) {
        return new Reply("10000", "成功", biz instanceof String ? (String) biz : gson.toJson(biz));
    }

    private static Reply fail(String code, String msg) {
        return new Reply(code, msg, null);
    }

    /**
     * Whether the system property isuixin.gateway.empty (a test's setting, e.g. "startup.list")
     * names this method: it then answers with nothing, no startup ad or no brands.
     */
    private static boolean empty(String method) {
        return System.getProperty("isuixin.gateway.empty", "").contains(method);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static long price(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A JSON object from name/value pairs; null values are left out. */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static String time(LocalDateTime t) {
        return t == null ? null : t.format(TIME);
    }

    private JsonObject img(String address) {
        return obj("address", address, "imgId", 1, "status", 1);
    }

    private int maxActive() {
        return data.get("maxActiveOrders").getAsInt();
    }

    private int active(User user) {
        int n = 0;
        for (Order o : orders) if (o.user == user && !FINAL_STATUSES.contains(o.status)) n++;
        return n;
    }

    // ---------------------------------------------------------------- login

    private Reply sendCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) return fail("40001", "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[gateway] SMS code for " + mobile + ": " + code);
        return new Reply("10000", "验证码已发送", null);
    }

    private Reply login(String mobile, String smsCode) {
        if (smsCode.isEmpty() || !smsCode.equals(codes.get(mobile))) return fail("40002", "验证码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user(mobile).mobile);
        return ok(obj("token", token));
    }

    private Reply version(String build) {
        JsonObject v = data.getAsJsonObject("version");
        long current = price(build);
        return ok(obj("newVersion", current >= 0 && current < v.get("latestBuild").getAsLong() ? "1" : "0",
                // builds below minBuild must update
                "forceUpdate", current >= 0 && current < v.get("minBuild").getAsLong() ? "1" : "0", "version", v.get("version").getAsString(),
                "versionDes", v.get("versionDes").getAsString()));
    }

    // ---------------------------------------------------------------- goods

    private JsonObject goodsItem(int goodsId) {
        JsonObject p = productOf.get(goodsId), s = skus.get(goodsId);
        return obj("goodsId", goodsId, "goodsName", p.get("goodsName"), "goodsTitle", p.get("goodsTitle"),
                "brandId", p.get("brandId"), "venderId", p.get("venderId"), "categoryId", 1, "status", 1,
                "monthlyRent", s.get("monthlyRent"), "mainImgInfoDto", img(p.get("img").getAsString()),
                "selesAttributes", salesAttributes(goodsId));
    }

    private String salesAttributes(int goodsId) {
        JsonArray groups = productOf.get(goodsId).getAsJsonArray("salesGroupList");
        JsonArray values = skus.get(goodsId).getAsJsonArray("v");
        JsonArray list = new JsonArray();
        // a sku's "attributes", where given, are the group indexes that its list names, in that order
        JsonArray order = skus.get(goodsId).getAsJsonArray("attributes");
        for (int n = 0; n < (order != null ? order.size() : groups.size()); n++) {
            int i = order != null ? order.get(n).getAsInt() : n;
            list.add(obj("k", groups.get(i).getAsJsonObject().get("k"), "v", values.get(i)));
        }
        return gson.toJson(list);
    }

    private Reply homepage() {
        JsonArray hot = new JsonArray();
        for (JsonElement id : data.getAsJsonArray("hot")) hot.add(goodsItem(id.getAsInt()));
        return ok(obj("bannerInfoList", data.get("banners"), "advertisementInfoList", data.get("ads"),
                "subjectInfoList", data.get("subjects"),
                "hotPhones", obj("hotPhoneTop", goodsItem(data.get("hotTop").getAsInt()), "hotList", hot,
                        "pageInfo", obj("pageStart", 0, "pageLimit", 100, "totalCount", hot.size()))));
    }

    private Reply goodsList(String brandId) {
        JsonArray list = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("goods")) {
            JsonObject p = g.getAsJsonObject();
            if (brandId.isEmpty() || brandId.equals(p.get("brandId").getAsString())) {
                list.add(goodsItem(p.getAsJsonArray("skus").get(0).getAsJsonObject().get("goodsId").getAsInt()));
            }
        }
        // a brand's featured goods, shown above its list
        JsonObject tops = data.getAsJsonObject("brandTops");
        JsonObject top = tops.has(brandId) ? goodsItem(tops.get(brandId).getAsInt()) : null;
        return ok(obj("goodsTop", top, "list", list, "pageInfo", obj("pageStart", 0, "pageLimit", 100, "totalCount", list.size())));
    }

    private Reply goodsDetail(JsonObject biz) {
        if (biz.has("goodsId")) {
            int id = (int) price(str(biz, "goodsId"));
            return skus.containsKey(id) ? ok(detail(id)) : fail("40000", "商品不存在");
        }
        Map<String, String> wanted = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(str(biz, "selesAttributes")).getAsJsonArray()) {
                wanted.put(str(e.getAsJsonObject(), "k"), str(e.getAsJsonObject(), "v"));
            }
        } catch (RuntimeException e) {
            return fail("40000", "销售属性有误");
        }
        for (Map.Entry<Integer, JsonObject> s : skus.entrySet()) {
            JsonObject p = productOf.get(s.getKey());
            if (!p.get("goodsName").getAsString().equals(str(biz, "goodsName"))
                    || !p.get("venderId").getAsString().equals(str(biz, "venderId"))
                    || !p.get("leaseTerm").getAsString().equals(str(biz, "leaseTerm"))) continue;
            Map<String, String> has = new HashMap<>();
            JsonArray groups = p.getAsJsonArray("salesGroupList");
            for (int i = 0; i < groups.size(); i++) {
                has.put(groups.get(i).getAsJsonObject().get("k").getAsString(), s.getValue().getAsJsonArray("v").get(i).getAsString());
            }
            if (has.equals(wanted)) return ok(detail(s.getKey()));
        }
        return fail("40005", "暂无此商品组合");
    }

    private JsonObject detail(int goodsId) {
        JsonObject p = productOf.get(goodsId), s = skus.get(goodsId);
        JsonObject d = goodsItem(goodsId);
        d.remove("monthlyRent");
        d.remove("selesAttributes");
        JsonArray images = new JsonArray();
        if (p.has("imgs")) {
            for (JsonElement address : p.getAsJsonArray("imgs")) images.add(img(address.getAsString()));
        } else {
            images.add(img(p.get("img").getAsString()));
        }
        d.add("isBuyLimit", p.get("isBuyLimit"));
        d.add("buyLimitSurplus", p.get("buyLimitSurplus"));
        d.addProperty("totalStockNum", s.get("stock").getAsString());
        d.add("carouselFigureDtos", images);
        d.add("fileselectImgInfoDtos", images);
        d.add("parameterImgFileDtos", images);
        d.add("salesGroupList", p.get("salesGroupList"));
        d.add("skuInfoDto", obj("skuId", goodsId, "goodsId", goodsId, "venderId", p.get("venderId"),
                "leaseTerm", p.get("leaseTerm"), "markerPrice", s.get("markerPrice"), "monthlyRent", s.get("monthlyRent"),
                "insurancePrice", s.get("insurancePrice"), "premiumPrice", s.get("premiumPrice"), "deposit", s.get("deposit"),
                "buyPrice", s.get("buyPrice"), "salesAttributes", salesAttributes(goodsId), "status", 1));
        return d;
    }

    // ---------------------------------------------------------------- coupons

    /** 0 usable, 1 not yet valid, 2 below the start price, 3 expired; price -1 checks no price. */
    private static int couponStatus(Coupon c, long price) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isAfter(c.end)) return 3;
        if (now.isBefore(c.start)) return 1;
        return price >= 0 && c.startPrice > price ? 2 : 0;
    }

    private JsonArray coupons(User user, long price, boolean all) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : user.coupons) if (!c.used && (all || couponStatus(c, price) == 0)) list.add(c);
        list.sort(Comparator.comparingInt((Coupon c) -> couponStatus(c, price))
                .thenComparing(c -> -c.discountValue));
        JsonArray a = new JsonArray();
        for (Coupon c : list) {
            a.add(obj("couponId", c.couponId, "couponName", c.couponName, "discountValue", "" + c.discountValue,
                    "startPrice", "" + c.startPrice, "isHasStartPrice", c.startPrice > 0 ? 1 : 0, "isSuperposition", "0",
                    "startTerm", time(c.start), "endTerm", time(c.end),
                    "days", Math.max(0, ChronoUnit.DAYS.between(LocalDateTime.now(), c.end)),
                    "useableStatus", couponStatus(c, price)));
        }
        return a;
    }

    private Reply couponList(User user, String startPrice) {
        long price = price(startPrice);
        JsonArray future = new JsonArray();
        for (JsonElement c : coupons(user, price, true)) {
            if (c.getAsJsonObject().get("useableStatus").getAsInt() == 1) future.add(c);
        }
        return ok(obj("now", coupons(user, price, false), "future", future, "list", coupons(user, price, true)));
    }

    /** The user's unused coupon with this id if it can be used now on this amount, else null. */
    private static Coupon usable(User user, String couponId, long amount) {
        for (Coupon c : user.coupons) {
            if (c.couponId.equals(couponId) && !c.used && couponStatus(c, amount) == 0) return c;
        }
        return null;
    }

    // ---------------------------------------------------------------- orders

    private Reply insert(User user, JsonObject biz) {
        int goodsId = (int) price(str(biz, "goodsId"));
        JsonObject sku = skus.get(goodsId);
        if (sku == null) return fail("40000", "商品不存在");
        JsonObject p = productOf.get(goodsId);
        boolean limitReached = p.get("isBuyLimit").getAsBoolean() && p.get("buyLimitSurplus").getAsInt() <= 0;
        if (sku.get("stock").getAsInt() <= 0 || limitReached) return fail("40017", "库存不足");
        if (active(user) >= maxActive()) return fail("40008", "您当前进行中的订单已达上限，暂不能下单");
        Coupon coupon = null;
        if (!str(biz, "couponId").isEmpty()) {
            coupon = usable(user, str(biz, "couponId"), sku.get("markerPrice").getAsLong());
            if (coupon == null) return fail("40000", "现金卡不可用");
        }
        Order o = newOrder(user, goodsId, LocalDateTime.now().withNano(0), "" + nextOrderNo);
        if (coupon != null) {
            coupon.used = true;
            o.couponId = coupon.couponId;
            o.discount = coupon.discountValue;
            o.periods.get(0).discount = coupon.discountValue;
        }
        sku.addProperty("stock", sku.get("stock").getAsInt() - 1);
        if (p.get("isBuyLimit").getAsBoolean()) p.addProperty("buyLimitSurplus", p.get("buyLimitSurplus").getAsInt() - 1);
        return ok(obj("orderNo", o.orderNo));
    }

    private Reply orderList(User user, String group) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            boolean ended = FINAL_STATUSES.contains(o.status) && o.status != 4;
            String g = o.status == 4 ? "2" : ended ? "1" : "0";
            if (o.user == user && g.equals(group)) list.add(o);
        }
        list.sort(Comparator.comparing((Order o) -> o.created).reversed());
        JsonArray a = new JsonArray();
        for (Order o : list) {
            JsonObject j = orderCommon(o);
            j.addProperty("goodsName", o.product().get("goodsName").getAsString());
            j.addProperty("salesAttributes", salesAttributes(o.goodsId));
            j.add("imgInfo", img(o.product().get("img").getAsString()));
            j.addProperty("discountPrice", "" + o.discount);
            a.add(j);
        }
        return ok(obj("data", a));
    }

    /** Fields shared by the list entry (Order) and the detail (OrderDBean). */
    private JsonObject orderCommon(Order o) {
        return obj("orderNo", o.orderNo, "status", o.status, "leaseTerm", o.leaseTerm(),
                "firstPrice", o.amount("monthlyRent") + o.amount("insurancePrice") + o.amount("premiumPrice") - o.discount,
                "monthlyRent", o.amount("monthlyRent"), "insurancePrice", o.amount("insurancePrice"),
                "premiumPrice", o.amount("premiumPrice"), "price", o.amount("markerPrice"),
                "totalPrice", o.amount("monthlyRent") * o.leaseTerm(), "buyPrice", o.amount("buyPrice"),
                "hasPayTimes", o.hasPayTimes(), "isFirstBillIs", o.hasPayTimes() == 0 ? 1 : 0,
                "toBePaidNumber", o.toBePaid(), "planStatus", o.planStatus, "authMethod", o.authMethod,
                "orderBuyout", o.buyout != null ? o.buyout
                        : o.status == 8 ? obj("orderNo", o.orderNo, "buyoutStatus", 0, "orderEndTime", time(o.end())) : null);
    }

    private JsonObject orderDetail(Order o) {
        JsonObject d = orderCommon(o);
        boolean signed = List.of(5, 6, 7, 8, 9, 12, 23).contains(o.status);
        LocalDateTime paid = o.periods.get(0).payTime;
        d.addProperty("discountPrice", o.discount);
        d.addProperty("markerPrice", o.amount("markerPrice"));
        d.addProperty("deposit", o.amount("deposit"));
        d.add("goods", obj("goodsId", o.goodsId, "goodsName", o.product().get("goodsName"),
                "mainImgInfoDto", img(o.product().get("img").getAsString())));
        d.add("sku", obj("salesAttributes", salesAttributes(o.goodsId)));
        d.add("orderRelation", obj("authMethod", o.authMethod, "orderSource", "APP"));
        d.add("payWay", obj("payWayId", 1, "payWayName", "支付宝"));
        d.add("vender", obj("venderId", o.product().get("venderId"), "venderName", "示例租赁"));
        d.add("userInfo", obj("userId", o.user.userId));
        JsonObject more = obj("goodsId", o.goodsId, "skuId", o.goodsId, "userId", o.user.userId,
                "venderId", o.product().get("venderId"), "orderType", 1, "payWayId", 1,
                "linkMan", o.linkMan, "phone", o.phone, "address", o.address,
                "created", time(o.created), "orderTime", time(o.created), "payTime", time(paid),
                "closeTime", time(o.end()), "buyoutReturnStatus", o.buyoutReturnStatus,
                "phoneReturnStatus", o.ret != null ? o.ret.get("status").getAsInt() : 0,
                "damageType", o.ret != null ? o.ret.get("damageType").getAsInt() : 0,
                "waybillNo", o.waybillNo, "deliveryTypeName", o.deliveryTypeName, "deliveryType", 1,
                "pdfUrl", signed ? site + "agreement.pdf?orderNo=" + o.orderNo : null);
        for (Map.Entry<String, JsonElement> e : more.entrySet()) d.add(e.getKey(), e.getValue());
        return d;
    }

    private Reply cancel(Order o) {
        if (!List.of(0, 1, 3, 11).contains(o.status)) return fail("40000", "当前订单状态不能取消");
        o.status = 4;
        for (Coupon c : o.user.coupons) if (c.couponId.equals(o.couponId)) c.used = false;
        return new Reply("10000", "订单取消成功", null);
    }

    private Reply userInfo(User user, String orderNo) {
        Order order = null;
        for (Order o : orders) if (o.user == user && o.orderNo.equals(orderNo)) order = o;
        String code = str(user.auth, "code");
        if (code.equals("40007")) return fail("40007", "芝麻认证失败");
        if (code.equals("40016")) {
            if (order != null && order.status == 0 && "3".equals(str(user.auth, "bindCode"))) order.status = 2;
            return new Reply("40016", "认证未通过", gson.toJson(obj("bindCode", str(user.auth, "bindCode"),
                    "bindMsg", str(user.auth, "bindMsg"), "zmGrade", false)));
        }
        if (order != null && order.status == 0) order.status = 11;
        return ok(obj("userName", user.realName, "mobile", user.mobile, "address", user.address,
                "zmGrade", true, "zmFace", "1"));
    }

    private Reply receiveUpdate(Order o, JsonObject biz) {
        if (!List.of(0, 1, 3, 11).contains(o.status)) return fail("40000", "当前订单状态不能修改收货信息");
        o.phone = str(biz, "phone");
        o.address = str(biz, "address");
        o.linkMan = str(biz, "linkMan");
        o.relationPhone = str(biz, "relationPhone");
        o.relationName = str(biz, "relationName");
        o.relation = str(biz, "relation");
        return new Reply("10000", "成功", null);
    }

    private Reply freeze(Order o) {
        if (o.status != 11) return fail("40000", "当前订单无需冻结押金");
        // no deposit, nothing to freeze: the freeze service gives no URL
        if (o.amount("deposit") == 0) return ok(obj("value", ""));
        return ok(obj("value", "stand-in-freeze&orderNo=" + o.orderNo + "&amount=" + o.amount("deposit")
                + notifyUrl(() -> o.status = 1)));
    }

    /**
     * The pay string for what the order owes now: the first period before delivery, else the next
     * period (or, for an order on an installment plan, every unpaid period). The payment is booked
     * when the billing service sends its notice to the notify_url that the pay string carries.
     */
    private Reply pay(Order o, String couponId) {
        List<Period> due = new ArrayList<>();
        boolean first = List.of(1, 3).contains(o.status) || (o.status == 11 && o.amount("deposit") == 0);
        if (first) {
            if (!o.periods.get(0).paid) due.add(o.periods.get(0));
        } else if (List.of(5, 6, 7, 8, 12).contains(o.status)) {
            for (Period p : o.periods) {
                if (!p.paid && (o.planStatus == 1 || due.isEmpty())) due.add(p);
            }
        } else {
            return fail("40000", o.status == 11 ? "请先完成押金冻结" : "当前订单状态不能支付");
        }
        if (due.isEmpty()) return fail("40000", "没有待支付的账单");
        Coupon coupon = couponId.isEmpty() ? null : usable(o.user, couponId, o.amount("monthlyRent"));
        if (!couponId.isEmpty() && coupon == null) return fail("40000", "现金卡不可用");
        long amount = coupon == null ? 0 : -coupon.discountValue;
        for (Period p : due) amount += o.periodPrice(p);
        return ok(obj("value", "stand-in-pay&orderNo=" + o.orderNo + "&periods=" + due.size() + "&amount=" + amount
                + notifyUrl(() -> {
                    if (coupon != null) {
                        coupon.used = true;
                        due.get(0).discount += coupon.discountValue;
                    }
                    LocalDateTime now = LocalDateTime.now().withNano(0);
                    for (Period p : due) {
                        p.paid = true;
                        p.payTime = now;
                    }
                    if (first) o.status = 5;
                    if (o.planStatus == 1 && o.hasPayTimes() == o.periods.size()) o.planStatus = 0;
                })));
    }

    private Reply payBuyoutSign(Order o, String bizType) {
        if (!"buyout".equals(bizType) || o.status != 8) return fail("40000", "该订单暂不能买断");
        long amount = buyout(o).get("buyoutAmount").getAsLong();
        return ok(obj("value", "stand-in-pay&orderNo=" + o.orderNo + "&biz=buyout&amount=" + amount
                + notifyUrl(() -> payBuyout(o, LocalDateTime.now().withNano(0)))));
    }

    private void payBuyout(Order o, LocalDateTime when) {
        o.buyout = buyout(o);
        o.buyout.addProperty("buyoutStatus", 2);
        o.buyout.addProperty("buyoutPayTime", time(when));
        for (Period p : o.periods) {
            if (!p.paid) {
                p.paid = true;
                p.payTime = when;
            }
        }
        o.status = 9;
        o.buyoutReturnStatus = o.ret != null ? 7 : 3;
    }

    /** The buyout quote as it stands now (buyoutStatus 1 = not paid). */
    private JsonObject buyout(Order o) {
        int surplus = 0, overdueDays = 0;
        long overdueAmount = 0;
        for (Period p : o.periods) {
            if (p.paid) continue;
            surplus++;
            if (o.overdue(p)) {
                overdueDays += (int) ChronoUnit.DAYS.between(p.due, LocalDateTime.now());
                overdueAmount += o.penalty(p);
            }
        }
        long amount = Math.max(0, o.amount("buyPrice") + surplus * o.amount("monthlyRent") + overdueAmount - o.amount("deposit"));
        return obj("buyoutId", Integer.parseInt(o.orderNo), "orderNo", o.orderNo, "buyoutType", 1, "buyoutStatus", 1,
                "created", time(o.created), "orderEndTime", time(o.end()), "goodsName", o.product().get("goodsName"),
                "mainImg", o.product().get("img"), "salesAttributes", salesAttributes(o.goodsId),
                "markerPrice", o.amount("markerPrice"), "monthlyRent", o.amount("monthlyRent"),
                "buyoutSurplusTenancy", surplus, "surplusOverdueDays", overdueDays, "surplusOverdueAmount", overdueAmount,
                "buyrice", o.amount("buyPrice"), "buyoutOverdueDays", 0, "buyoutPenaltyAmount", 0,
                "buyoutDepositAmount", o.amount("deposit"), "buyoutAmount", amount);
    }

    private Reply buyoutQuote(Order o) {
        if (o.buyout != null) return ok(o.buyout);
        return o.status == 8 ? ok(buyout(o)) : fail("40000", "该订单暂不能买断");
    }

    // ---------------------------------------------------------------- bills

    private JsonObject period(Order o, Period p) {
        int status = p.paid ? 1 : o.overdue(p) ? 2 : 0;
        return obj("planId", Integer.parseInt(o.orderNo) * 100 + p.n, "orderNo", o.orderNo, "periodTime", p.n,
                "leaseTerm", o.leaseTerm(), "status", status, "rentAmount", o.amount("monthlyRent"),
                "insurancePrice", p.n == 1 ? o.amount("insurancePrice") : 0, "derateAmount", o.penalty(p),
                "discountPrice", p.discount, "price", o.periodPrice(p), "freight", 0,
                "repaymentDate", time(p.due), "payTime", time(p.payTime),
                "created", time(p.paid ? p.payTime : o.created), "updated", time(p.paid ? p.payTime : o.created),
                "overdueDays", o.overdue(p) ? ChronoUnit.DAYS.between(p.due, LocalDateTime.now()) : 0,
                "userId", o.user.userId, "userName", o.user.realName);
    }

    private JsonObject planList(Order o) {
        JsonArray list = new JsonArray();
        for (Period p : o.periods) list.add(period(o, p));
        return obj("hasPayTimes", o.hasPayTimes(), "list", list);
    }

    private Reply periodDetail(Order o, int n) {
        if (n < 1 || n > o.periods.size()) return fail("40000", "账期不存在");
        JsonObject d = period(o, o.periods.get(n - 1));
        d.add("ordersInfo", obj("orderNo", o.orderNo, "phone", o.phone, "isFirstBillIs", o.hasPayTimes() == 0 ? 1 : 0,
                "toBePaidNumber", o.toBePaid()));
        d.add("userInfo", obj("userId", o.user.userId, "mobilePhone", o.user.mobile));
        return ok(d);
    }

    /** The remaining rent of an order on an installment plan as one bill (empty when all is paid). */
    private JsonArray bigBill(Order o) {
        JsonArray a = new JsonArray();
        long rent = 0, derate = 0;
        Period first = null;
        boolean overdue = false;
        for (Period p : o.periods) {
            if (p.paid) continue;
            if (first == null) first = p;
            rent += o.amount("monthlyRent") - p.discount;
            derate += o.penalty(p);
            overdue |= o.overdue(p);
        }
        if (first == null) return a;
        JsonObject bill = period(o, first);
        bill.addProperty("status", overdue ? 2 : 0);
        bill.addProperty("rentAmount", rent);
        bill.addProperty("derateAmount", derate);
        bill.addProperty("price", rent + derate);
        bill.addProperty("insurancePrice", 0);
        a.add(bill);
        return a;
    }

    // ---------------------------------------------------------------- return

    private JsonObject returnRecord(Order o, String expressName, String expressNo, LocalDateTime when) {
        return obj("id", Integer.parseInt(o.orderNo), "orderNo", o.orderNo, "userId", o.user.userId,
                "realName", o.user.realName, "phone", o.user.mobile, "expressName", expressName, "expressNo", expressNo,
                "created", time(when), "applyTime", time(when), "orderEndtime", time(o.end()), "status", 0,
                "checkResult", 0, "damageType", 0, "overdueDays", 0, "pentlyAmt", 0, "compensationAmt", 0,
                "additionalAmt", 0, "depositAmt", o.amount("deposit"), "returnUnfreezeAmount", 0,
                "returnDes", "<p>归还申请已提交，检测机构收到手机后会进行综合检测</p>");
    }

    private Reply returnSubmit(Order o, String expressName, String expressNo) {
        if (o.status != 8 || o.buyoutReturnStatus != 4) return new Reply("10000", "该订单暂不能申请归还", "0");
        if (expressName.isEmpty() || expressNo.isEmpty()) return fail("40000", "请填写快递信息");
        o.ret = returnRecord(o, expressName, expressNo, LocalDateTime.now().withNano(0));
        o.buyoutReturnStatus = 5;
        return new Reply("10000", "申请归还成功", "1");
    }

    private Reply returnRecord(Order o) {
        if (o.ret == null) return fail("40000", "暂无归还记录");
        return ok(obj("orderNo", o.orderNo, "deposit", o.amount("deposit"), "phoneReturnRecord", o.ret,
                "goods", obj("goodsId", o.goodsId, "goodsName", o.product().get("goodsName"),
                        "mainImgInfoDto", img(o.product().get("img").getAsString())),
                "sku", obj("skuId", o.goodsId, "salesAttributes", salesAttributes(o.goodsId),
                        "monthlyRent", o.amount("monthlyRent"))));
    }
}
