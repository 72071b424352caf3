/*
 * Stand-in backend: customers (客户) and the calls around them: customer/submitCustomerInfo (the JSON customer writes
 * and the form-encoded 意见反馈 post), customer/getCustomerInfo, visitRecord/myCustomer and queryCustomer, the
 * remarks (comment/checkCommentsOfPost, comment/commentPost), customer/visitRecord, customer/finishOrderList and the
 * customer-side order API (api/v2/order/detail, api/v2/order/cancelOrder, answered with errno).
 *
 * A customer belongs to the user who added it and to that user's work company at the time; the salesman shown is
 * the user's nickname. 我的客户 are the user's own customers in the current work company; the detail, edits and remarks
 * are open to the owner and to members of the customer's team.
 *
 * Orders: the shoppers who place orders are not in this app, so every new customer gets three seeded orders (most
 * recent first: 待付款 0, 待收货 300, 已完成 301), 0/20/75 days apart; how recent the newest one is cycles by the
 * customer's place in the order of adding: 3, 10, 25, 50, 120, 250 days ago. 成交订单 are all orders not cancelled
 * (cancelOrder moves 0 to 101).
 *
 * Visit records are kept by VisitRoutes; it appends each visit whose target is a customer to {@link #visits} (the
 * same Map it keeps, in the wire shape of a visitRecord list item plus "visitUserId" = the customer id).
 *
 * Tabs of the customer list (customerType), from those visits: 4 新添加 = never visited; 1 新发展 = first visited
 * within the last 30 days; 3 维护中 = known longer and visited within the last 30 days; 2 待提升 = known longer and
 * not visited for 30 days. 贡献度 is what the app set, else it follows the deal total: none 1, below 500 2, below
 * 2000 3, below 10000 4, else 5. The 成交订单 filter keeps customers with a deal in the chosen window (全部: any).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static backend.Json.data;
import static backend.Json.fail;
import static backend.Json.obj;
import static backend.Json.ok;

public final class CustomerRoutes implements StandInServer.Routes {

    private static final int PAGE_SIZE = 10;
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** How many days ago the newest seeded order of the n-th customer was placed (n mod 6). */
    private static final int[] RECENT_DAYS = {3, 10, 25, 50, 120, 250};
    /** Seeded orders, newest first: status and days after the newest one. */
    private static final int[][] SEED_ORDERS = {{0, 0}, {300, 20}, {301, 75}};
    /** Goods of the seeded orders: name, retail price, specification, colour of its picture. */
    private static final String[][] GOODS = {
            {"东北大米", "59.90", "5kg", "E8D9A8"},
            {"压榨菜籽油", "89.00", "5L", "E0B040"},
            {"特级生抽", "12.50", "500ml", "7A4A2A"},
            {"鸡蛋挂面", "9.80", "1kg", "F2E6C8"},
    };

    /** Windows of the 成交订单 filter (myCustomer) and tabs (finishOrderList), in days; 全部 has none. */
    private static final Map<String, Integer> WINDOWS = new HashMap<>();

    static {
        WINDOWS.put("全部", Integer.MAX_VALUE);
        WINDOWS.put("半个月内", 15);
        WINDOWS.put("十五天内", 15);
        WINDOWS.put("一个月内", 30);
        WINDOWS.put("三个月内", 90);
        WINDOWS.put("六个月内", 180);
        WINDOWS.put("半年内", 180);
        WINDOWS.put("一年内", 365);
    }

    /** Province (or municipality), city and district at the head of an address. */
    private static final Pattern REGION = Pattern.compile(
            "^([^省市]{2,7}(?:省|自治区|特别行政区)|[^省市]{2,3}市)([^省市]{1,10}?(?:市|自治州|地区|盟))?([^区县市旗]{1,8}?(?:区|县|市|旗))?");

    public static final class Client {
        public String id;
        public long ownerUserId;
        public String companyId = "";
        public String name = "";
        public String mainPhone = "";
        /** The extra phones (the main phone is not among them). */
        public List<String> phones = new ArrayList<>();
        public String address = "";
        public String province = "";
        public String city = "";
        public String district = "";
        public int customerScale;
        public int adhesiveProperty;
        /** 0 until the app sets it; then the detail shows it instead of the derived degree. */
        public int contributionDegree;
        public String socialRelations = "";
        public List<String> domicilePicture = new ArrayList<>();
        public String domicileDescribe = "";
        public String headimgurl = "";
        public long createdAt = System.currentTimeMillis();

        public String partitionName() {
            return province + city + district;
        }
    }

    public static final class Feedback {
        public long userId;
        public String pictures;
        public String content;
        public long createdAt = System.currentTimeMillis();
    }

    public static final class Comment {
        public String id;
        public String postId;
        public String postType;
        public String content;
        public long userId;
        public long createdAt = System.currentTimeMillis();
    }

    public static final class OrderGoods {
        public String name;
        public String retailPrice;
        public int number;
        public String spec;
        public String picUrl;
        public int refund;
    }

    public static final class Order {
        public int id;
        public String orderSn;
        public String clientId;
        /** 0 待付款, 101 cancelled, 200/201 待发货, 300 待收货, 301 已完成. */
        public int status;
        public long addTime;
        /** 0 while unpaid. */
        public long payTime;
        public String freightPrice = "0.00";
        public String goldMoney = "0.00";
        public String cancelReason = "";
        public final List<OrderGoods> goods = new ArrayList<>();

        public double goodsPrice() {
            double sum = 0;
            for (OrderGoods g : goods) {
                sum += Double.parseDouble(g.retailPrice) * g.number;
            }
            return sum;
        }

        public double actualPrice() {
            return goodsPrice() + Double.parseDouble(freightPrice) - Double.parseDouble(goldMoney);
        }
    }

    /** In the order they were added. */
    public final Map<String, Client> clients = new LinkedHashMap<>();
    /** 意见反馈 posts, in the order they came. */
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    /**
     * Visits to customers, appended by VisitRoutes: each a visitRecord list item (pictures, latitude, longitude,
     * submitName, submitHeadimgurl, rate, uName, describe, type, address, visitTime, status, auditIdea,
     * materialList) plus "visitUserId", the customer id.
     */
    public final List<Map<String, Object>> visits = new ArrayList<>();

    private final Map<String, String> goodsPictures = new HashMap<>();
    private StandInServer server;
    private State state;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        state = server.state;
        server.route("/api/v2/customer/submitCustomerInfo", this::submit);
        server.route("/api/v2/customer/getCustomerInfo", this::info);
        server.route("/api/v2/visitRecord/myCustomer", this::myCustomer);
        server.route("/api/v2/visitRecord/queryCustomer", this::queryCustomer);
        server.route("/api/v2/comment/checkCommentsOfPost", this::checkComments);
        server.route("/api/v2/comment/commentPost", this::commentPost);
        server.route("/api/v2/customer/visitRecord", this::visitRecord);
        server.route("/api/v2/customer/finishOrderList", this::finishOrderList);
        server.route("/api/v2/order/detail", this::orderDetail);
        server.route("/api/v2/order/cancelOrder", this::cancelOrder);
    }

    // ---- ways in for tests (the same code the calls run) ----

    /** Adds a customer for owner the way 添加客户 does (in owner's work company, with its seeded orders). */
    public Client addClient(State.User owner, String name, String mainPhone, String address) {
        synchronized (server) {
            Client c = new Client();
            c.id = String.valueOf(state.nextId());
            c.ownerUserId = owner.id;
            c.companyId = owner.workCompanyId;
            c.name = name;
            c.mainPhone = mainPhone;
            setAddress(c, address);
            seedOrders(c, clients.size());
            clients.put(c.id, c);
            return c;
        }
    }

    public Client client(String id) {
        synchronized (server) {
            return clients.get(id);
        }
    }

    /** The visits to a customer, newest first. */
    public List<Map<String, Object>> visitsOf(String clientId) {
        synchronized (server) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> v : visits) {
                if (clientId.equals(idText(v.get("visitUserId")))) {
                    list.add(v);
                }
            }
            Collections.sort(list, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return Long.compare(number(b.get("visitTime")), number(a.get("visitTime")));
                }
            });
            return list;
        }
    }

    /** The customer's deals (orders not cancelled), newest first. */
    public List<Order> ordersOf(String clientId) {
        synchronized (server) {
            List<Order> list = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.clientId.equals(clientId) && o.status != 101) {
                    list.add(o);
                }
            }
            Collections.sort(list, new Comparator<Order>() {
                @Override
                public int compare(Order a, Order b) {
                    return Long.compare(b.addTime, a.addTime);
                }
            });
            return list;
        }
    }

    // ---- the calls ----

    private Object submit(Req req) {
        State.User u = req.user(state);
        if (req.params.containsKey("content") || req.params.containsKey("pictures")) {
            return feedback(u, req);
        }
        JsonObject body = req.json();
        String id = text(body, "userId");
        if (id.isEmpty() || "null".equals(id)) {
            return fail("未指定客户");
        }
        Client c;
        boolean create = "0".equals(id);
        if (create) {
            if (text(body, "name").trim().isEmpty()) {
                return fail("请输入姓名");
            }
            if (text(body, "mainPhone").trim().isEmpty()) {
                return fail("请填写电话号码");
            }
            c = new Client();
        } else {
            c = clients.get(id);
            if (c == null || !canSee(c, u)) {
                return fail("客户不存在");
            }
            if (body.has("name") && text(body, "name").trim().isEmpty()) {
                return fail("请输入姓名");
            }
        }
        int scale = level(body, "customerScale", 4);
        int adhesive = level(body, "adhesiveProperty", 5);
        int contribution = level(body, "contributionDegree", 5);
        if (scale < 0 || adhesive < 0 || contribution < 0) {
            return fail("参数错误");
        }
        if (create) {
            c = addClient(u, text(body, "name").trim(), text(body, "mainPhone").trim(), text(body, "address").trim());
        }
        if (body.has("name")) {
            c.name = text(body, "name").trim();
        }
        if (body.has("mainPhone") && !create) {
            c.mainPhone = text(body, "mainPhone").trim();
        }
        if (body.has("phones")) {
            c.phones = split(text(body, "phones"));
        }
        if (body.has("address") && !create) {
            setAddress(c, text(body, "address").trim());
        }
        if (scale > 0) {
            c.customerScale = scale;
        }
        if (adhesive > 0) {
            c.adhesiveProperty = adhesive;
        }
        if (contribution > 0) {
            c.contributionDegree = contribution;
        }
        if (body.has("socialRelations")) {
            c.socialRelations = text(body, "socialRelations");
        }
        if (body.has("domicilePicture")) {
            c.domicilePicture = split(text(body, "domicilePicture"));
        }
        if (body.has("domicileDescribe")) {
            c.domicileDescribe = text(body, "domicileDescribe");
        }
        Map<String, Object> reply = ok(create ? "添加成功" : "修改成功");
        reply.put("data", obj("userId", c.id));
        return reply;
    }

    private Object feedback(State.User u, Req req) {
        if (req.str("pictures").trim().isEmpty() && req.str("content").trim().isEmpty()) {
            return fail("请填写反馈内容");
        }
        Feedback f = new Feedback();
        f.userId = u.id;
        f.pictures = req.str("pictures");
        f.content = req.str("content");
        feedbacks.add(f);
        return ok("提交成功");
    }

    private Object info(Req req) {
        State.User u = req.user(state);
        Client c = clients.get(req.str("userId"));
        if (c == null || !canSee(c, u)) {
            return fail("客户不存在");
        }
        List<Map<String, Object>> visited = visitsOf(c.id);
        ArrayList<String> pictures = new ArrayList<>();
        double latitude = 0;
        double longitude = 0;
        for (Map<String, Object> v : visited) {
            for (String p : split(v.get("pictures") == null ? "" : String.valueOf(v.get("pictures")))) {
                pictures.add(p);
            }
            if (latitude == 0 && longitude == 0) {
                latitude = decimal(v.get("latitude"));
                longitude = decimal(v.get("longitude"));
            }
        }
        double total = dealTotal(c);
        return data(obj("userId", c.id, "name", c.name, "partitionName", c.partitionName(), "address", c.address,
                "customerScale", c.customerScale, "contributionDegree", contribution(c, total),
                "adhesiveProperty", c.adhesiveProperty, "orderTotalAmount", money(total),
                "visitCount", visited.size(), "socialRelations", c.socialRelations, "phones", c.phones,
                "uHeadimgurl", c.headimgurl, "domicilePicture", c.domicilePicture,
                "domicileDescribe", c.domicileDescribe, "pictures", pictures,
                "latitude", latitude, "longitude", longitude));
    }

    private Object myCustomer(Req req) {
        State.User u = req.user(state);
        String type = req.str("customerType");
        if (!type.matches("[1-4]")) {
            return fail("参数错误");
        }
        int scale = filter(req.str("customerScale"), 4);
        int adhesive = filter(req.str("adhesiveProperty"), 5);
        int contribution = filter(req.str("contributionDegree"), 5);
        String orderTime = req.str("orderTime");
        if (scale < 0 || adhesive < 0 || contribution < 0 || (!orderTime.isEmpty() && !WINDOWS.containsKey(orderTime))) {
            return fail("参数错误");
        }
        long now = System.currentTimeMillis();
        List<Client> mine = new ArrayList<>();
        for (Client c : mine(u)) {
            if (!type.equals(String.valueOf(tab(c, now)))
                    || (scale > 0 && c.customerScale != scale)
                    || (adhesive > 0 && c.adhesiveProperty != adhesive)
                    || (contribution > 0 && contribution(c, dealTotal(c)) != contribution)
                    || (!orderTime.isEmpty() && !hasDeal(c, WINDOWS.get(orderTime), now))) {
                continue;
            }
            mine.add(c);
        }
        return Json.list(rows(page(mine, req.num("pageNum", 1))));
    }

    private Object queryCustomer(Req req) {
        State.User u = req.user(state);
        String search = req.str("phone").trim();
        List<Client> found = new ArrayList<>();
        for (Client c : mine(u)) {
            boolean hit = c.name.contains(search) || c.mainPhone.contains(search);
            for (String p : c.phones) {
                hit |= p.contains(search);
            }
            if (hit) {
                found.add(c);
            }
        }
        return Json.list(rows(page(found, req.num("pageNum", 1))));
    }

    private Object checkComments(Req req) {
        State.User u = req.user(state);
        Client c = clients.get(req.str("postId"));
        if (!"客户".equals(req.str("cPostType")) || c == null || !canSee(c, u)) {
            return fail("客户不存在");
        }
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment m = comments.get(i);
            if (m.postId.equals(c.id) && m.postType.equals("客户")) {
                list.add(m);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment m : page(list, req.num("pageNum", 1))) {
            State.User writer = state.users.get(m.userId);
            Map<String, Object> tb = obj("cCommentId", "", "cCommentUserId", String.valueOf(m.userId),
                    "cContent", m.content, "cCreateDate", String.valueOf(m.createdAt), "cId", m.id, "cImage", "",
                    "cLikeNumber", "0", "cNumber", "", "cPostId", m.postId, "cPostType", m.postType, "cType", "",
                    "uHeadimgurl", writer == null ? "" : writer.avatar, "uName", writer == null ? "" : name(writer));
            out.add(obj("isLike", 0, "tbComment", tb, "childrenComment", new ArrayList<String>()));
        }
        Map<String, Object> reply = ok("成功");
        reply.put("comments", out);
        return reply;
    }

    private Object commentPost(Req req) {
        State.User u = req.user(state);
        Client c = clients.get(req.str("postId"));
        if (!"客户".equals(req.str("cPostType")) || c == null || !canSee(c, u)) {
            return fail("客户不存在");
        }
        String content = req.str("content").trim();
        if (content.isEmpty()) {
            return fail("备注信息不能为空");
        }
        Comment m = new Comment();
        m.id = String.valueOf(state.nextId());
        m.postId = c.id;
        m.postType = "客户";
        m.content = content;
        m.userId = u.id;
        comments.add(m);
        return ok("添加备注信息成功");
    }

    private Object visitRecord(Req req) {
        State.User u = req.user(state);
        Client c = clients.get(req.str("userId"));
        if (c == null || !canSee(c, u)) {
            return fail("客户不存在");
        }
        int rate = req.num("rate", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : visitsOf(c.id)) {
            if (rate == 0 || Math.round(decimal(v.get("rate"))) == rate) {
                list.add(v);
            }
        }
        return Json.list(page(list, req.num("pageNum", 1)));
    }

    private Object finishOrderList(Req req) {
        State.User u = req.user(state);
        Client c = clients.get(req.str("userId"));
        if (c == null || !canSee(c, u)) {
            return fail("客户不存在");
        }
        String orderTime = req.str("orderTime");
        if (!orderTime.isEmpty() && !WINDOWS.containsKey(orderTime)) {
            return fail("参数错误");
        }
        long now = System.currentTimeMillis();
        List<Order> list = new ArrayList<>();
        for (Order o : ordersOf(c.id)) {
            if (orderTime.isEmpty() || within(o, WINDOWS.get(orderTime), now)) {
                list.add(o);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : page(list, req.num("pageNum", 1))) {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (OrderGoods g : o.goods) {
                goods.add(obj("retail_price", g.retailPrice, "goods_name", g.name, "number", g.number,
                        "goods_specifition_name_value", g.spec, "list_pic_url", g.picUrl, "refund", g.refund));
            }
            out.add(obj("id", o.id, "order_sn", o.orderSn, "actual_price", money(o.actualPrice()),
                    "freight_price", o.freightPrice, "goodsList", goods));
        }
        return Json.list(out);
    }

    private Object orderDetail(Req req) {
        State.User u = state.tokens.get(req.token());
        if (u == null) {
            return obj("errno", 401, "errmsg", "请先登录");
        }
        Order o = visibleOrder(req, u);
        if (o == null) {
            return obj("errno", 400, "errmsg", "订单不存在");
        }
        Client c = clients.get(o.clientId);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, Object> info = obj("id", o.id, "order_sn", o.orderSn, "order_status", o.status,
                "consignee", c.name, "mobile", c.mainPhone, "province", c.province, "city", c.city,
                "district", c.district, "address", c.address.substring(c.partitionName().length()),
                "goods_price", money(o.goodsPrice()), "gold_money", o.goldMoney, "actual_price", money(o.actualPrice()),
                "freight_price", o.freightPrice, "add_time", f.format(new Date(o.addTime)),
                "pay_type", o.payTime == 0 ? null : "微信支付",
                "pay_time", o.payTime == 0 ? null : f.format(new Date(o.payTime)));
        List<Map<String, Object>> goods = new ArrayList<>();
        for (OrderGoods g : o.goods) {
            goods.add(obj("list_pic_url", g.picUrl, "goods_name", g.name, "number", g.number,
                    "retail_price", g.retailPrice, "goods_specifition_name_value", g.spec));
        }
        return obj("errno", 0, "errmsg", "", "data", obj("orderInfo", info, "orderGoods", goods));
    }

    private Object cancelOrder(Req req) {
        State.User u = state.tokens.get(req.token());
        if (u == null) {
            return obj("errno", 401, "errmsg", "请先登录");
        }
        Order o = visibleOrder(req, u);
        if (o == null) {
            return obj("errno", 400, "errmsg", "订单不存在");
        }
        if (o.status != 0) {
            return obj("errno", 400, "errmsg", "订单不能取消");
        }
        o.status = 101;
        o.cancelReason = req.str("explain");
        return obj("errno", 0, "errmsg", "取消订单成功");
    }

    // ---- helpers ----

    private List<Client> mine(State.User u) {
        List<Client> list = new ArrayList<>();
        for (Client c : clients.values()) {
            if (c.ownerUserId == u.id && c.companyId.equals(u.workCompanyId)) {
                list.add(c);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private boolean canSee(Client c, State.User u) {
        if (c.ownerUserId == u.id) {
            return true;
        }
        State.Company company = state.companies.get(c.companyId);
        return company != null && company.members.containsKey(u.id);
    }

    private Order visibleOrder(Req req, State.User u) {
        Order o = orders.get(req.num("orderId", -1));
        return o == null || !canSee(clients.get(o.clientId), u) ? null : o;
    }

    /** The list tab of a customer (customerType): 4 新添加, 1 新发展, 3 维护中, 2 待提升. */
    private int tab(Client c, long now) {
        List<Map<String, Object>> visited = visitsOf(c.id);
        if (visited.isEmpty()) {
            return 4;
        }
        long last = number(visited.get(0).get("visitTime"));
        long first = number(visited.get(visited.size() - 1).get("visitTime"));
        if (now - first <= 30 * DAY) {
            return 1;
        }
        return now - last <= 30 * DAY ? 3 : 2;
    }

    private List<Map<String, Object>> rows(List<Client> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Client c : list) {
            List<Map<String, Object>> visited = visitsOf(c.id);
            State.User owner = state.users.get(c.ownerUserId);
            out.add(obj("uId", c.id, "uName", c.name, "uPhone", c.mainPhone, "uHeadimgurl", c.headimgurl,
                    "name", c.partitionName(),
                    "visitTime", visited.isEmpty() ? "" : String.valueOf(number(visited.get(0).get("visitTime"))),
                    "realName", owner == null ? "" : owner.nickname));
        }
        return out;
    }

    private double dealTotal(Client c) {
        double total = 0;
        for (Order o : ordersOf(c.id)) {
            total += o.actualPrice();
        }
        return total;
    }

    private static int contribution(Client c, double total) {
        if (c.contributionDegree > 0) {
            return c.contributionDegree;
        }
        return total <= 0 ? 1 : total < 500 ? 2 : total < 2000 ? 3 : total < 10000 ? 4 : 5;
    }

    private boolean hasDeal(Client c, int days, long now) {
        for (Order o : ordersOf(c.id)) {
            if (within(o, days, now)) {
                return true;
            }
        }
        return false;
    }

    private static boolean within(Order o, int days, long now) {
        return days == Integer.MAX_VALUE || now - o.addTime <= days * DAY;
    }

    private static void setAddress(Client c, String address) {
        c.address = address;
        Matcher m = REGION.matcher(address);
        if (m.find()) {
            c.province = m.group(1);
            c.city = m.group(2) == null ? "" : m.group(2);
            c.district = m.group(3) == null ? "" : m.group(3);
        } else {
            c.province = "";
            c.city = "";
            c.district = "";
        }
    }

    private void seedOrders(Client c, int n) {
        long newest = System.currentTimeMillis() - RECENT_DAYS[n % RECENT_DAYS.length] * DAY;
        for (int i = 0; i < SEED_ORDERS.length; i++) {
            Order o = new Order();
            o.id = (int) state.nextId();
            o.clientId = c.id;
            o.status = SEED_ORDERS[i][0];
            o.addTime = newest - SEED_ORDERS[i][1] * DAY;
            o.payTime = o.status == 0 ? 0 : o.addTime + 5 * 60 * 1000;
            o.orderSn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.addTime)) + state.randomDigits(6);
            o.freightPrice = i == 1 ? "10.00" : "0.00";
            for (int g = 0; g < 2; g++) {
                String[] kind = GOODS[(n + i + g) % GOODS.length];
                OrderGoods item = new OrderGoods();
                item.name = kind[0];
                item.retailPrice = kind[1];
                item.spec = kind[2];
                item.number = 1 + (n + i + g) % 3;
                item.picUrl = goodsPicture(kind);
                o.goods.add(item);
            }
            orders.put(o.id, o);
        }
    }

    /** A plain square in the goods' colour, served from the file store. */
    private String goodsPicture(String[] kind) {
        String url = goodsPictures.get(kind[0]);
        if (url == null) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Integer.parseInt(kind[3], 16)));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            url = state.store(png.toByteArray(), "png");
            goodsPictures.put(kind[0], url);
        }
        return url;
    }

    private static <T> List<T> page(List<T> list, int pageNum) {
        int from = (Math.max(pageNum, 1) - 1) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    /** A JSON level 1..max: 0 when the key is absent, -1 when it is out of range. */
    private static int level(JsonObject body, String key, int max) {
        return body.has(key) && !body.get(key).isJsonNull() ? filter(text(body, key), max) : 0;
    }

    /** A filter value 1..max: 0 for "", -1 when it is out of range. */
    private static int filter(String value, int max) {
        if (value.trim().isEmpty()) {
            return 0;
        }
        try {
            int v = Integer.parseInt(value.trim());
            return v >= 1 && v <= max ? v : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static ArrayList<String> split(String commaList) {
        ArrayList<String> list = new ArrayList<>();
        for (String s : commaList.split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** An id as text whether it came as a number or a string. */
    private static String idText(Object v) {
        if (v instanceof Number) {
            return String.valueOf(((Number) v).longValue());
        }
        return v == null ? "" : String.valueOf(v).trim();
    }

    private static long number(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? 0 : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double decimal(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    /** The name a user shows under: the nickname, or the phone while none is set. */
    private static String name(State.User u) {
        return u.nickname.isEmpty() ? u.phone : u.nickname;
    }
}
