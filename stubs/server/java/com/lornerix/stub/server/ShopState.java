/*
 * State of the shop backend's stand-in (see ShopServer): everything the shop's server would keep in
 * its database, held in memory and seeded from shop-seed.json. Fields are public so that tests can
 * read and change the state directly.
 */
package com.lornerix.stub.server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ShopState {

    public static final String SEED = "shop-seed.json";
    public static final String IMG_DIR = "shop-img";
    static final long DAY = 24L * 3600 * 1000;

    // ---- model ----

    public static class VersionInfo {
        public String versionCode, base_version, android_version, forceVersionCode, desc, ios_desc, url, iosurl;
    }

    public static class Text {
        public String type, name, title, content;
    }

    public static class Level {
        public String level, levelName, thumb;
    }

    public static class Region {
        public String aId, name;
        public List<Region> childList;
    }

    public static class Bank {
        public String bankId, bankName;
    }

    public static class Category {
        public String cId, cName, cIcon;
        public List<Category> childList;
    }

    public static class RecommendType {
        public String rId, rName;
    }

    public static class AttrValue {
        public String vId, vName, isDefault;
    }

    public static class Attr {
        public String aId, aName;
        public List<AttrValue> vals;
    }

    /** Price and stock of one value combination; vals = the value ids, comma-joined, sorted. */
    public static class Sku {
        public String vals, price, img;
        public int stock;
    }

    public static class Goods {
        public String gId, gsId, name, subname, marketPrice, cateId, isNews = "0", state = "1", info;
        public List<String> reIds = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        public List<Attr> attrs = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
    }

    public static class Banner {
        public String placeId, type, title, image, linkUrl, content;
    }

    public static class Notice {
        public String nId, title, thumb, views_count, info;
        public int daysAgo;
        public long time;
    }

    public static class AgentType {
        public String agentType, agentId, agentTitle, agentName;
    }

    public static class Agent {
        public String agentId, uId, name, telephone, agentType, provinceId, cityId, areaId, address, withdrawRatio, addrId;
    }

    public static class User {
        public String uId, mobile, password, payPwd = "", nikename = "", username = "", sex = "0", avatar = "",
                alipay_name = "", bankId = "", bank_no = "", level = "1", integral = "0.00", frozenIntegral = "0.00",
                stockRight = "0.00", isMft = "0", agentId = "", parentId = "", pushState = "1", jpushKey = "",
                appVersion = "";
        public int daysAgo;
        public long time;
    }

    public static class Address {
        public String aId, uId, consignee, telephone, provinceId, cityId, areaId, address, isDefault = "0";
    }

    public static class CartItem {
        public String cId, uId, gsId, vals = "";
        public int num;
    }

    public static class Collect {
        public String uId, gId;
        public int daysAgo;
        public long time;
    }

    public static class OrderLine {
        public String gsId, vals = "", goodsName, goodsPrice, goodsMarketPrice, goodsAttrName, goodsThumb;
        public int num;
    }

    public static class Log {
        public String content;
        public long time;

        public Log(String content, long time) {
            this.content = content;
            this.time = time;
        }
    }

    public static class Order {
        public String oId, orderSn, uId, state, addrId = "", consignee = "", telephone = "", address = "", memo = "",
                paySn = "", deliveryNo = "", deliveryName = "", cancelRemark = "";
        public List<OrderLine> lines = new ArrayList<>();
        public List<Log> logs = new ArrayList<>();
        public List<Log> deliveries = new ArrayList<>();
        public int daysAgo;
        public long time, payTime, sendTime;
    }

    /** A points record (积分明细); dataType 1 recharge, 2 order payment, 3 withdrawal, 4 order refund. */
    public static class PointRecord {
        public String iId, uId, name, dataType, dataId, dataSn = "", change, beginIntegral, state = "1",
                stateName = "已完成", rejectCause = "";
        public long time;
    }

    public static class Recharge {
        public String rId, uId, integral, iId;
        public int daysAgo;
        public long time;
    }

    /** state 0 under review, 1 paid out, 2 rejected. */
    public static class Withdraw {
        public String wId, uId, integral, state = "0", rejectCause = "", iId;
        public int daysAgo;
        public long time;
    }

    public static class Repurchase {
        public String bId, uId, name, toMoney;
        public int daysAgo;
        public long time;
    }

    /** agentState 0 under review, 1 approved, 3 failed, -1 rejected, 99 cancelled. */
    public static class Application {
        public String id, uId, consignee, carded, agentType, provinceId, cityId, areaId, address, bankNo, remark,
                agentState = "0", rejectCause = "";
        public long time;
    }

    /** type 1 delivery, 2 system, 3 activity, 4 reply. */
    public static class Message {
        public String mId, uId, type, title, info, thumb = "message.png", dataId = "", orderId = "", isRedirect = "0",
                redirectType = "", isRead = "0";
        public int daysAgo;
        public long time;
    }

    public static class Feedback {
        public String uId, type, mobile, content;
        public List<String> imgs = new ArrayList<>();
        public long time;
    }

    // ---- state ----

    public String servicePhone;
    public VersionInfo version;
    public Text about, pointContent, share;
    public List<Text> agreements = new ArrayList<>();
    public List<Level> levels = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<RecommendType> recommendTypes = new ArrayList<>();
    public List<String> hotWords = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<AgentType> agentTypes = new ArrayList<>();
    public List<Agent> agents = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<CartItem> carts = new ArrayList<>();
    public List<Collect> collects = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<PointRecord> records = new ArrayList<>();
    public List<Recharge> recharges = new ArrayList<>();
    public List<Withdraw> withdraws = new ArrayList<>();
    public List<Repurchase> repurchases = new ArrayList<>();
    public List<Application> applications = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();

    /** utoken -> uId */
    public transient Map<String, String> tokens = new HashMap<>();
    /** phone + "|" + sendKey -> code */
    public transient Map<String, String> smsCodes = new HashMap<>();
    /** phone -> forgetPwdToken */
    public transient Map<String, String> forgetTokens = new HashMap<>();
    /** file name -> bytes of uploaded images */
    public transient Map<String, byte[]> uploads = new HashMap<>();
    private transient AtomicInteger ids = new AtomicInteger(10000);

    /** Reads the seed from the class path (data dir as resource root) or from stubs/server/data. */
    public static ShopState seed() {
        try (InputStream in = open(SEED)) {
            ShopState s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ShopState.class);
            s.init();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    static InputStream open(String name) throws java.io.IOException {
        InputStream in = ShopState.class.getClassLoader().getResourceAsStream(name);
        if (in != null) {
            return in;
        }
        Path p = Paths.get(System.getProperty("lornerix.server.data", "stubs/server/data"), name);
        return Files.exists(p) ? Files.newInputStream(p) : null;
    }

    private void init() {
        tokens = new HashMap<>();
        smsCodes = new HashMap<>();
        forgetTokens = new HashMap<>();
        uploads = new HashMap<>();
        ids = new AtomicInteger(10000);
        long now = System.currentTimeMillis();
        for (Region p : regions) for (Region c : p.childList) for (Region a : c.childList) a.childList = new ArrayList<>();
        for (Notice n : notices) n.time = now - n.daysAgo * DAY;
        for (User u : users) u.time = now - u.daysAgo * DAY;
        for (Collect c : collects) c.time = now - c.daysAgo * DAY;
        for (Repurchase r : repurchases) r.time = now - r.daysAgo * DAY;
        for (Message m : messages) m.time = now - m.daysAgo * DAY;
        for (Recharge r : recharges) {
            r.time = now - r.daysAgo * DAY;
            PointRecord rec = record(r.uId, "积分充值", "1", r.rId, "+" + r.integral, r.time);
            r.iId = rec.iId;
        }
        for (Withdraw w : withdraws) {
            w.time = now - w.daysAgo * DAY;
            PointRecord rec = record(w.uId, "积分提现", "3", w.wId, "-" + w.integral, w.time);
            rec.state = w.state;
            rec.stateName = withdrawStateName(w.state);
            w.iId = rec.iId;
        }
        for (Order o : orders) {
            o.time = now - o.daysAgo * DAY;
            o.orderSn = sn(o.time, o.oId);
            o.paySn = "P" + o.orderSn;
            for (OrderLine l : o.lines) fillLine(l);
            Address a = address(o.uId, o.addrId);
            if (a != null) setOrderAddress(o, a);
            o.logs.add(new Log("订单已提交", o.time));
            if (!"0".equals(o.state) && !"-1".equals(o.state)) {
                o.payTime = o.time + 60000;
                o.logs.add(new Log("订单已支付", o.payTime));
                record(o.uId, "订单支付", "2", o.oId, "-" + total(o), o.payTime).dataSn = o.orderSn;
            }
            if ("2".equals(o.state) || "9".equals(o.state)) {
                o.sendTime = o.time + 3600000;
                o.logs.add(new Log("商家已发货", o.sendTime));
                o.deliveries.add(new Log("【" + o.deliveryName + "】快件已揽收，快递员电话 13700001111", o.sendTime));
                o.deliveries.add(0, new Log("【" + o.deliveryName + "】快件正在派送中", o.sendTime + 12 * 3600000));
            }
            if ("9".equals(o.state)) o.logs.add(new Log("已确认收货，订单完成", o.sendTime + DAY));
            if ("-1".equals(o.state)) o.logs.add(new Log("订单已取消：" + o.cancelRemark, o.time + 60000));
        }
        records.sort((a, b) -> Long.compare(a.time, b.time));
    }

    // ---- helpers used by the server and by tests ----

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public static String sn(long time, String id) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + id;
    }

    public static String time(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    public static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    public static double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public static String sortVals(String attrVals) {
        if (attrVals == null || attrVals.trim().isEmpty()) return "";
        List<String> l = new ArrayList<>();
        for (String v : attrVals.split(",")) if (!v.trim().isEmpty()) l.add(v.trim());
        l.sort((a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
        return String.join(",", l);
    }

    public User user(String uId) {
        for (User u : users) if (u.uId.equals(uId)) return u;
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** A goods found by its gsId or its gId (the app sends either in some fields). */
    public Goods goods(String id) {
        if (id == null) return null;
        for (Goods g : goods) if (g.gsId.equals(id)) return g;
        for (Goods g : goods) if (g.gId.equals(id)) return g;
        return null;
    }

    public static Sku sku(Goods g, String attrVals) {
        String key = sortVals(attrVals);
        for (Sku s : g.skus) if (sortVals(s.vals).equals(key)) return s;
        return null;
    }

    public static Sku defaultSku(Goods g) {
        StringBuilder b = new StringBuilder();
        for (Attr a : g.attrs) for (AttrValue v : a.vals) if ("1".equals(v.isDefault)) b.append(v.vId).append(',');
        Sku s = sku(g, b.toString());
        return s != null ? s : g.skus.get(0);
    }

    public static String attrName(Goods g, String vals) {
        List<String> ids = Arrays.asList(sortVals(vals).split(","));
        StringBuilder b = new StringBuilder();
        for (Attr a : g.attrs) for (AttrValue v : a.vals) {
            if (ids.contains(v.vId)) b.append(b.length() > 0 ? " " : "").append(a.aName).append(":").append(v.vName);
        }
        return b.toString();
    }

    public static int totalStock(Goods g) {
        int n = 0;
        for (Sku s : g.skus) n += s.stock;
        return n;
    }

    public String parentCategory(String cId) {
        for (Category c : categories) for (Category d : c.childList) if (d.cId.equals(cId)) return c.cId;
        return "";
    }

    /** Region names for province, city, area ids; null if the ids do not form a path. */
    public String[] regionNames(String p, String c, String a) {
        for (Region pr : regions) {
            if (!pr.aId.equals(p)) continue;
            for (Region ci : pr.childList) {
                if (!ci.aId.equals(c)) continue;
                if (a == null || a.isEmpty()) return new String[]{pr.name, ci.name, ""};
                for (Region ar : ci.childList) if (ar.aId.equals(a)) return new String[]{pr.name, ci.name, ar.name};
            }
        }
        return null;
    }

    /** Whether the city has districts, so that an address in it must name one. */
    public boolean hasDistricts(String cityId) {
        for (Region pr : regions) for (Region ci : pr.childList) if (ci.aId.equals(cityId)) return !ci.childList.isEmpty();
        return false;
    }

    public Agent agent(String agentId) {
        for (Agent a : agents) if (a.agentId.equals(agentId)) return a;
        return null;
    }

    public AgentType agentType(String type) {
        for (AgentType t : agentTypes) if (t.agentType.equals(type)) return t;
        return null;
    }

    /** The user's own address, or the self-pickup address of the user's agent. */
    public Address address(String uId, String aId) {
        for (Address a : addresses) if (a.uId.equals(uId) && a.aId.equals(aId)) return a;
        Address ag = agentAddress(user(uId));
        return ag != null && ag.aId.equals(aId) ? ag : null;
    }

    public Address agentAddress(User u) {
        Agent ag = u == null ? null : agent(u.agentId);
        if (ag == null) return null;
        Address a = new Address();
        a.aId = ag.addrId;
        a.uId = u.uId;
        a.consignee = ag.name;
        a.telephone = ag.telephone;
        a.provinceId = ag.provinceId;
        a.cityId = ag.cityId;
        a.areaId = ag.areaId;
        a.address = ag.address;
        a.isDefault = "0";
        return a;
    }

    public Address defaultAddress(String uId) {
        Address first = null;
        for (Address a : addresses) {
            if (!a.uId.equals(uId)) continue;
            if ("1".equals(a.isDefault)) return a;
            if (first == null) first = a;
        }
        return first;
    }

    public String fullAddress(Address a) {
        String[] n = regionNames(a.provinceId, a.cityId, a.areaId);
        return (n == null ? "" : n[0] + n[1] + n[2]) + a.address;
    }

    public void setOrderAddress(Order o, Address a) {
        o.addrId = a.aId;
        o.consignee = a.consignee;
        o.telephone = a.telephone;
        o.address = fullAddress(a);
    }

    /** Fills the snapshot of an order line from its goods and value combination. */
    public void fillLine(OrderLine l) {
        Goods g = goods(l.gsId);
        Sku s = sku(g, l.vals);
        l.gsId = g.gsId;
        l.goodsName = g.name;
        l.goodsPrice = s.price;
        l.goodsMarketPrice = g.marketPrice;
        l.goodsAttrName = attrName(g, l.vals);
        l.goodsThumb = s.img;
    }

    public static String total(Order o) {
        double t = 0;
        for (OrderLine l : o.lines) t += num(l.goodsPrice) * l.num;
        return money(t);
    }

    public Order order(String uId, String oId) {
        for (Order o : orders) if (o.oId.equals(oId) && (uId == null || o.uId.equals(uId))) return o;
        return null;
    }

    /** Marks a paid order as shipped (the shop's back office does this; tests call it). */
    public void ship(String oId, String deliveryName, String deliveryNo) {
        Order o = order(null, oId);
        o.state = "2";
        o.deliveryName = deliveryName;
        o.deliveryNo = deliveryNo;
        o.sendTime = System.currentTimeMillis();
        o.logs.add(new Log("商家已发货", o.sendTime));
        o.deliveries.add(0, new Log("【" + deliveryName + "】快件已揽收", o.sendTime));
    }

    /** Adds a points record; change is signed ("+100.00"/"-100.00"); beginIntegral is the balance before. */
    public PointRecord record(String uId, String name, String dataType, String dataId, String change, long time) {
        User u = user(uId);
        double after = num(u.integral);
        PointRecord r = new PointRecord();
        r.iId = newId();
        r.uId = uId;
        r.name = name;
        r.dataType = dataType;
        r.dataId = dataId;
        r.change = change;
        r.beginIntegral = money(after - num(change));
        r.time = time;
        records.add(r);
        return r;
    }

    public static String withdrawStateName(String state) {
        return "0".equals(state) ? "审核中" : "1".equals(state) ? "已打款" : "已驳回";
    }

    public Level level(String level) {
        for (Level l : levels) if (l.level.equals(level)) return l;
        return levels.get(0);
    }

    public Application application(String uId) {
        Application last = null;
        for (Application a : applications) if (a.uId.equals(uId)) last = a;
        return last;
    }
}
