/*
 * Stand-in backend: the shop (admin/v2/nideshop/*), its categories, picture uploads to the "cloud"
 * (admin/v2/upload/uploadQinuiCloud) and the shop's orders and refunds (admin/v2/order/*, admin/v2/warehouse/queryAll).
 * A user has one shop per work company; nideshop/info answers id 0 while there is none.
 * Not in the app's source: the calls of the missing NewStoreActivity. Its picture goes up through
 * upload/uploadQinuiCloud (as NewSortActivity's do), and it saves through
 * POST JSON admin/v2/nideshop/save?TokenID= ({id (to edit), name, avatar, shopkeeperDescription, tags[]}).
 * Orders are placed by shoppers, whom this app does not hold: when a shop is created it gets seed orders in every
 * status the screens handle (0 待付款, 200 待发货, 300 已发货, 301 已确认, 101 已取消, 102 已删除, -1 申请退款,
 * -2 退货中, 401 已退款, 402 退货), and the app's calls move them on. Warehouses and express companies are seed data.
 * Shops, categories and orders live here; users, companies and files live in server.state. Every status is a JSON int.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static backend.Json.data;
import static backend.Json.fail;
import static backend.Json.obj;
import static backend.Json.ok;

public final class StoreRoutes implements StandInServer.Routes {

    /** Warehouses (warehouse/queryAll): id, name. */
    private static final Object[][] WAREHOUSES = {{1, "杭州总仓"}, {2, "宁波分仓"}, {3, "广州分仓"}};
    /** Express companies (order/queryShipping): id, name. */
    private static final Object[][] SHIPPING = {{1, "顺丰速运"}, {2, "中通快递"}, {3, "圆通速递"}, {4, "韵达快递"}, {5, "邮政EMS"}};
    /** The goods shoppers buy: name, specification, retail price, credit price, picture colour. */
    private static final Object[][] PRODUCTS = {
            {"五常有机大米", "5kg/袋", "59.90", "56.00", 0xE8D9A8},
            {"野生土蜂蜜", "500g/瓶", "88.00", "82.00", 0xE0A030},
            {"东北黑木耳", "250g/袋", "36.50", "34.00", 0x404040},
            {"明前龙井茶", "250g/罐", "168.00", "158.00", 0x6A9A40},
            {"压榨山茶油", "2.5L/桶", "128.00", "120.00", 0xC8A020},
            {"古法手工红糖", "400g/袋", "25.80", "24.00", 0x8A3A20},
    };
    /** The shoppers: name, mobile, member number, province, city, district, street address. */
    private static final String[][] SHOPPERS = {
            {"王小明", "13812345678", "20031", "浙江省", "杭州市", "西湖区", "文三路 90 号 3 幢 502 室"},
            {"李芳", "13987654321", "20047", "浙江省", "宁波市", "海曙区", "中山西路 128 号"},
            {"陈静", "13700001111", "20052", "广东省", "广州市", "天河区", "天河路 385 号 1208 室"},
            {"赵刚", "13600002222", "20068", "北京市", "北京市", "朝阳区", "建国路 88 号 SOHO 现代城 6 号楼"},
    };

    public static final class Shop {
        public int id;
        public long userId;
        public String companyId;
        public String name = "";
        public String avatar = "";
        public String shopkeeperDescription = "";
        public List<String> tags = new ArrayList<>();
    }

    public static final class Category {
        public int id;
        public int shopId;
        public String name = "";
        public String keywords = "";
        public String frontDesc = "";
        public String sortOrder = "";
        public String saleSort = "";
        public String bannerUrl = "";
        public String imgUrl = "";
        public int isShow;
        public String level = "";
    }

    /** One line of an order. */
    public static final class Goods {
        public int id;
        public String goodsName;
        public String listPicUrl;
        public BigDecimal retailPrice;
        public BigDecimal creditExtensionPrice;
        public int number;
        public String goodsSpecifitionNameValue;
        /** Chosen on sendGoods; 0 while none. */
        public int warehouseId;
    }

    public static final class Order {
        public int id;
        public int shopId;
        public String orderSn;
        public String consignee;
        public String mobile;
        public String userId;
        public String addressDetail;
        public BigDecimal freightPrice = new BigDecimal("0.00");
        public BigDecimal couponPrice = new BigDecimal("0.00");
        public BigDecimal vipDiscounts = new BigDecimal("0.00");
        /** 0 unpaid; 1 微信支付, 2 支付宝支付, 5 余额支付, 6 充值卡, 7 授信卡. */
        public int payType;
        public String payNumber = "";
        public long addTime;
        /** 0 while unpaid. */
        public long payTime;
        /** 0, 101, 102, 200, 300, 301, -1, -2, 401, 402. */
        public int orderStatus;
        public int shippingId;
        public String shippingName = "";
        public String shippingNo = "";
        public String printQRCode = "";
        public final List<Goods> goods = new ArrayList<>();
        // the refund (-1, shopper's) or the return of goods (402, applyRefundGoods)
        /** The status to go back to when the refund is withdrawn (addRefundApply statu 3). */
        public int statusBeforeRefund;
        /** 0 未处理, 1 正在处理, 2 同意, 3 驳回. */
        public int refundStatu;
        /** 0 while undecided, 2 同意, 3 驳回. */
        public int applyStatus;
        public String applyUserName = "";
        public long applyTime;
        public String applyReason = "";
        public String operatorName = "";
        public String rejectReason = "";
        public long processingTime;
        /** 0 while undecided, 1 在线退款, 2 线下退款. */
        public int refundType;
        public BigDecimal refundAmount = new BigDecimal("0.00");
        /** Returned goods with the returned number; empty for a refund of money only. */
        public final List<Goods> returnGoods = new ArrayList<>();

        public BigDecimal goodsPrice() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Goods g : goods) {
                sum = sum.add(g.retailPrice.multiply(BigDecimal.valueOf(g.number)));
            }
            return sum.setScale(2);
        }

        public BigDecimal orderPrice() {
            return goodsPrice().add(freightPrice).setScale(2);
        }

        public BigDecimal totalDiscounts() {
            return couponPrice.add(vipDiscounts).setScale(2);
        }

        public BigDecimal actualPrice() {
            return orderPrice().subtract(totalDiscounts()).setScale(2);
        }
    }

    /** Shops by userId + "/" + work company id. */
    public final Map<String, Shop> shops = new LinkedHashMap<>();
    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();

    private StandInServer server;
    private State state;
    /** Served picture URL of each product, made on first use. */
    private final String[] productPics = new String[PRODUCTS.length];

    @Override
    public void register(StandInServer server) {
        this.server = server;
        state = server.state;
        server.route("/admin/v2/nideshop/info", req -> {
            Shop s = shopOf(req.user(state));
            return data(s == null ? obj("id", 0, "name", "", "avatar", "", "shopkeeperDescription", "", "tags", new ArrayList<String>()) : shop(s));
        });
        server.route("/admin/v2/nideshop/save", this::saveShop);
        server.route("/admin/v2/upload/uploadQinuiCloud", req -> {
            req.user(state);
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                return fail("请选择图片");
            }
            Map<String, Object> reply = ok("上传成功");
            reply.put("data", state.store(file, "jpg"));
            return reply;
        });
        server.route("/admin/v2/category/save", this::saveCategory);
        server.route("/admin/v2/order/list", this::orderList);
        server.route("/admin/v2/order/info", req -> {
            Order o = order(req, req.str("id"));
            if (o == null) {
                return fail("订单不存在");
            }
            return data(info(o));
        });
        server.route("/admin/v2/order/orderPrint", this::orderPrint);
        server.route("/admin/v2/order/confirm", req -> {
            Order o = order(req, req.str("id"));
            if (o == null) {
                return fail("订单不存在");
            }
            if (o.orderStatus != 300) {
                return fail("该订单不是已发货状态");
            }
            o.orderStatus = 301;
            return ok("确认收货成功");
        });
        server.route("/admin/v2/warehouse/queryAll", req -> {
            req.user(state);
            return data(idNames(WAREHOUSES));
        });
        server.route("/admin/v2/order/queryShipping", req -> {
            req.user(state);
            return data(idNames(SHIPPING));
        });
        server.route("/admin/v2/order/sendGoods", this::sendGoods);
        server.route("/admin/v2/order/applyRefundGoods", this::applyRefundGoods);
        server.route("/admin/v2/order/refundProgress", this::refundProgress);
        server.route("/admin/v2/order/addRefundApply", this::addRefundApply);
        server.route("/admin/v2/order/agreeRefund", this::agreeRefund);
    }

    // ---- ways in for tests (the same code the calls run) ----

    /** Makes the user's shop in their work company, as nideshop/save without id does, with its seed orders. */
    public Shop createShop(State.User owner, String name) {
        synchronized (server) {
            Shop s = new Shop();
            s.id = (int) state.nextId();
            s.userId = owner.id;
            s.companyId = owner.workCompanyId;
            s.name = name;
            shops.put(owner.id + "/" + owner.workCompanyId, s);
            seedOrders(s);
            return s;
        }
    }

    /** The shop of the user in their work company, or null. */
    public Shop shopOf(State.User u) {
        return shops.get(u.id + "/" + u.workCompanyId);
    }

    // ---- the calls ----

    private Object saveShop(Req req) {
        State.User u = req.user(state);
        JsonObject body = req.json();
        Shop s = shopOf(u);
        String id = text(body, "id");
        if (!id.isEmpty() && !id.equals("0") && (s == null || !id.equals(String.valueOf(s.id)))) {
            return fail("商铺不存在");
        }
        String name = text(body, "name").trim();
        if (name.isEmpty()) {
            return fail("请输入商铺名称");
        }
        if (s == null) {
            s = createShop(u, name);
        }
        s.name = name;
        if (body.has("avatar")) {
            s.avatar = text(body, "avatar");
        }
        if (body.has("shopkeeperDescription")) {
            s.shopkeeperDescription = text(body, "shopkeeperDescription");
        }
        if (body.has("tags")) {
            s.tags = tags(body.get("tags"));
        }
        Map<String, Object> reply = data(shop(s));
        reply.put("message", "保存成功");
        return reply;
    }

    private Object saveCategory(Req req) {
        State.User u = req.user(state);
        Shop s = shopOf(u);
        if (s == null) {
            return fail("请先创建商铺");
        }
        JsonObject body = req.json();
        if (text(body, "name").trim().isEmpty()) {
            return fail("请输入分类名称");
        }
        Category c = new Category();
        c.id = (int) state.nextId();
        c.shopId = s.id;
        c.name = text(body, "name").trim();
        c.keywords = text(body, "keywords");
        c.frontDesc = text(body, "frontDesc");
        c.sortOrder = text(body, "sortOrder");
        c.saleSort = text(body, "saleSort");
        c.bannerUrl = text(body, "bannerUrl");
        c.imgUrl = text(body, "imgUrl");
        c.isShow = "0".equals(text(body, "isShow")) ? 0 : 1;
        c.level = text(body, "level");
        categories.put(c.id, c);
        Map<String, Object> reply = data(obj("id", c.id, "name", c.name));
        reply.put("message", "保存成功");
        return reply;
    }

    private Object orderList(Req req) {
        State.User u = req.user(state);
        Shop s = shopOf(u);
        Set<Integer> statuses = new HashSet<>();
        for (String st : req.str("orderStatuss").split(",")) {
            if (!st.trim().isEmpty()) {
                try {
                    statuses.add(Integer.parseInt(st.trim()));
                } catch (NumberFormatException e) {
                    return fail("订单状态错误");
                }
            }
        }
        String search = req.str("search").trim();
        List<Order> found = new ArrayList<>();
        if (s != null) {
            for (Order o : orders.values()) {
                if (o.shopId == s.id && (statuses.isEmpty() || statuses.contains(o.orderStatus)) && matches(o, search)) {
                    found.add(o);
                }
            }
        }
        Collections.sort(found, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return a.addTime != b.addTime ? Long.compare(b.addTime, a.addTime) : Integer.compare(b.id, a.id);
            }
        });
        int page = Math.max(req.num("page", 1), 1);
        int limit = Math.max(req.num("limit", 10), 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * limit; i < found.size() && list.size() < limit; i++) {
            Order o = found.get(i);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Goods g : o.goods) {
                goods.add(obj("listPicUrl", g.listPicUrl, "goodsName", g.goodsName, "retailPrice", g.retailPrice));
            }
            list.add(obj("id", o.id, "orderSn", o.orderSn, "orderPrice", o.orderPrice(), "goodsPrice", o.goodsPrice(),
                    "orderStatus", o.orderStatus, "refundStatu", o.refundStatu, "orderGoodsList", goods));
        }
        return Json.list(list);
    }

    private static boolean matches(Order o, String search) {
        if (search.isEmpty() || o.orderSn.contains(search) || o.consignee.contains(search) || o.mobile.contains(search)) {
            return true;
        }
        for (Goods g : o.goods) {
            if (g.goodsName.contains(search)) {
                return true;
            }
        }
        return false;
    }

    private Object orderPrint(Req req) throws WriterException, IOException {
        Order o = order(req, req.str("id"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.printQRCode.isEmpty()) {
            o.printQRCode = qrCode(o.orderSn);
        }
        return data(info(o));
    }

    private Object sendGoods(Req req) {
        req.user(state);
        JsonObject body = req.json();
        Order o = order(req, text(body, "id"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.orderStatus != 200) {
            return fail("该订单不是待发货状态");
        }
        String shippingName = null;
        for (Object[] sh : SHIPPING) {
            if (String.valueOf(sh[0]).equals(text(body, "shippingId"))) {
                shippingName = (String) sh[1];
            }
        }
        if (shippingName == null) {
            return fail("请选择快递公司");
        }
        if (text(body, "shippingNo").trim().isEmpty()) {
            return fail("请填写快递单号");
        }
        if (body.has("goodsList") && body.get("goodsList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("goodsList")) {
                JsonObject item = e.getAsJsonObject();
                Goods g = goods(o, text(item, "id"));
                int warehouseId = (int) number(item, "warehouseId");
                if (g == null) {
                    return fail("订单中没有该商品");
                }
                if (name(WAREHOUSES, warehouseId) == null) {
                    return fail("仓库不存在");
                }
                g.warehouseId = warehouseId;
            }
        }
        o.shippingId = Integer.parseInt(text(body, "shippingId"));
        o.shippingName = shippingName;
        o.shippingNo = text(body, "shippingNo").trim();
        o.orderStatus = 300;
        return ok("发货成功");
    }

    private Object applyRefundGoods(Req req) {
        State.User u = req.user(state);
        JsonObject body = req.json();
        Order o = order(req, text(body, "orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.orderStatus != 101 && o.orderStatus != 300 && o.orderStatus != 301) {
            return fail("该订单不能申请退货");
        }
        String reason = text(body, "applyReason").trim();
        if (reason.isEmpty()) {
            return fail("请填写申请理由");
        }
        List<Goods> back = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        if (body.has("orderGoodsVos") && body.get("orderGoodsVos").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("orderGoodsVos")) {
                JsonObject item = e.getAsJsonObject();
                Goods g = goods(o, text(item, "id"));
                int number = (int) number(item, "number");
                if (g == null) {
                    return fail("订单中没有该商品");
                }
                if (number < 1 || number > g.number) {
                    return fail("退货数量错误");
                }
                Goods r = copy(g);
                r.number = number;
                back.add(r);
                amount = amount.add(g.retailPrice.multiply(BigDecimal.valueOf(number)));
            }
        }
        if (back.isEmpty()) {
            return fail("请选择退货商品");
        }
        startRefund(o, 402, name(u), reason);
        o.returnGoods.addAll(back);
        o.refundAmount = amount.setScale(2);
        return ok("提交申请成功");
    }

    private Object refundProgress(Req req) {
        req.user(state);
        Order o = order(req, req.str("id"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.applyTime == 0) {
            return fail("该订单没有退款申请");
        }
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Goods g : o.returnGoods.isEmpty() ? o.goods : o.returnGoods) {
            goods.add(obj("listPicUrl", g.listPicUrl, "number", g.number));
        }
        // the screen shows applyTime as it comes
        return data(obj("orderSn", o.orderSn, "applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.applyTime)),
                "refundAmount", o.refundAmount, "orderGoodsVo", goods));
    }

    private Object addRefundApply(Req req) {
        State.User u = req.user(state);
        JsonObject body = req.json();
        Order o = order(req, text(body, "orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        if ((o.orderStatus != -1 && o.orderStatus != 402) || o.refundStatu != 0) {
            return fail("该退款申请已处理");
        }
        String reason = text(body, "reason").trim();
        if (reason.isEmpty()) {
            return fail("请填写理由");
        }
        String statu = text(body, "statu");
        o.operatorName = name(u);
        if ("1".equals(statu)) {
            o.refundStatu = 1;
            return ok("提交成功");
        }
        if ("3".equals(statu)) {
            o.refundStatu = 3;
            o.applyStatus = 3;
            o.rejectReason = reason;
            o.processingTime = System.currentTimeMillis();
            o.orderStatus = o.statusBeforeRefund;
            return ok("恢复订单成功");
        }
        return fail("参数错误");
    }

    private Object agreeRefund(Req req) {
        State.User u = req.user(state);
        Order o = order(req, req.str("id"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.refundStatu != 1) {
            return fail(o.refundStatu == 0 ? "请先受理该退款申请" : "该退款申请已处理");
        }
        String type = req.str("disposeType");
        if ("1".equals(type) || "2".equals(type)) {
            o.applyStatus = 2;
            o.refundType = Integer.parseInt(type);
            o.refundStatu = 2;
            o.orderStatus = o.returnGoods.isEmpty() ? 401 : 402;
        } else if ("3".equals(type)) {
            if (req.str("rejectReason").trim().isEmpty()) {
                return fail("请填写驳回理由");
            }
            o.applyStatus = 3;
            o.rejectReason = req.str("rejectReason").trim();
            o.refundStatu = 3;
        } else {
            return fail("请选择退款申请方式");
        }
        o.processingTime = System.currentTimeMillis();
        o.operatorName = name(u);
        return ok("处理成功");
    }

    // ---- seed orders ----

    private void seedOrders(Shop s) {
        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        // 待付款
        seed(s, 0, now - 2 * hour, 0, new int[]{1, 1});
        // 待发货
        seed(s, 1, now - 5 * hour, 1, new int[]{0, 2, 2, 1});
        seed(s, 2, now - 9 * hour, 2, new int[]{3, 1});
        Order o = seed(s, 3, now - 20 * hour, 5, new int[]{5, 3});
        o.couponPrice = new BigDecimal("5.00");
        // 已发货
        o = seed(s, 0, now - 30 * hour, 1, new int[]{4, 1});
        ship(o, 1, "SF1302456789012");
        // 已确认
        o = seed(s, 1, now - 50 * hour, 7, new int[]{2, 2, 5, 2});
        ship(o, 2, "75312345678901");
        o.orderStatus = 301;
        // 已取消, 已删除
        o = seed(s, 2, now - 70 * hour, 2, new int[]{1, 1});
        o.orderStatus = 101;
        o = seed(s, 3, now - 80 * hour, 0, new int[]{0, 1});
        o.orderStatus = 102;
        // 申请退款 by the shopper: 未处理, 正在处理, 驳回
        o = seed(s, 0, now - 26 * hour, 1, new int[]{3, 1});
        shopperRefund(o, 200, now - 4 * hour, "不想要了，申请退款");
        o = seed(s, 1, now - 40 * hour, 2, new int[]{1, 2});
        shopperRefund(o, 200, now - 10 * hour, "拍错了规格");
        o.refundStatu = 1;
        o.operatorName = "店长";
        o = seed(s, 2, now - 90 * hour, 5, new int[]{4, 1});
        ship(o, 3, "YT8812345670");
        shopperRefund(o, 300, now - 60 * hour, "物流太慢");
        decide(o, 3, 0, "商品已发出，请收货后再申请退货", now - 58 * hour);
        // 已退款
        o = seed(s, 3, now - 100 * hour, 1, new int[]{2, 1});
        shopperRefund(o, 200, now - 96 * hour, "重复下单");
        decide(o, 2, 1, "", now - 95 * hour);
        o.orderStatus = 401;
        // 退货: the goods came back and the money was refunded
        o = seed(s, 0, now - 150 * hour, 6, new int[]{5, 4, 0, 1});
        ship(o, 4, "4312345678901");
        shopperRefund(o, 301, now - 120 * hour, "红糖受潮结块");
        Goods back = copy(o.goods.get(0));
        back.number = 2;
        o.returnGoods.add(back);
        o.refundAmount = back.retailPrice.multiply(BigDecimal.valueOf(2)).setScale(2);
        o.orderStatus = 402;
        decide(o, 2, 2, "", now - 110 * hour);
        // 退货中: the shopper is sending the goods back
        o = seed(s, 1, now - 130 * hour, 1, new int[]{3, 1});
        ship(o, 1, "SF1309876543210");
        o.statusBeforeRefund = 301;
        o.orderStatus = -2;
        o.applyUserName = o.consignee;
        o.applyTime = now - 100 * hour;
        o.applyReason = "茶叶味道不对";
        o.returnGoods.add(copy(o.goods.get(0)));
        o.refundAmount = o.goods.get(0).retailPrice.setScale(2);
    }

    /** An order of the shopper for products given as index/number pairs: 200 when paid, 0 for payType 0 (unpaid). */
    private Order seed(Shop s, int shopper, long addTime, int payType, int[] productNumbers) {
        String[] sh = SHOPPERS[shopper];
        Order o = new Order();
        o.id = (int) state.nextId();
        o.shopId = s.id;
        o.orderSn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(addTime)) + state.randomDigits(4);
        o.consignee = sh[0];
        o.mobile = sh[1];
        o.userId = sh[2];
        o.addressDetail = sh[3] + sh[4] + sh[5] + sh[6];
        o.addTime = addTime;
        o.payType = payType;
        if (payType != 0) {
            o.payTime = addTime + 3 * 60_000L;
            o.payNumber = (payType == 1 ? "4200" : "2019") + state.randomDigits(24);
            o.orderStatus = 200;
        }
        for (int i = 0; i < productNumbers.length; i += 2) {
            Object[] p = PRODUCTS[productNumbers[i]];
            Goods g = new Goods();
            g.id = (int) state.nextId();
            g.goodsName = (String) p[0];
            g.goodsSpecifitionNameValue = (String) p[1];
            g.retailPrice = new BigDecimal((String) p[2]);
            g.creditExtensionPrice = new BigDecimal((String) p[3]);
            g.number = productNumbers[i + 1];
            g.listPicUrl = productPic(productNumbers[i]);
            o.goods.add(g);
        }
        o.freightPrice = o.goodsPrice().compareTo(new BigDecimal("99")) >= 0 ? new BigDecimal("0.00") : new BigDecimal("10.00");
        if (payType == 5 || payType == 6) {
            o.vipDiscounts = new BigDecimal("3.00");
        }
        orders.put(o.id, o);
        return o;
    }

    private static void ship(Order o, int shippingId, String shippingNo) {
        o.shippingId = shippingId;
        o.shippingName = (String) SHIPPING[shippingId - 1][1];
        o.shippingNo = shippingNo;
        for (Goods g : o.goods) {
            g.warehouseId = 1;
        }
        o.orderStatus = 300;
    }

    private static void shopperRefund(Order o, int before, long applyTime, String reason) {
        startRefund(o, -1, o.consignee, reason);
        o.statusBeforeRefund = before;
        o.applyTime = applyTime;
        o.refundAmount = o.actualPrice();
    }

    private static void startRefund(Order o, int status, String applicant, String reason) {
        o.statusBeforeRefund = o.orderStatus;
        o.orderStatus = status;
        o.refundStatu = 0;
        o.applyStatus = 0;
        o.applyUserName = applicant;
        o.applyTime = System.currentTimeMillis();
        o.applyReason = reason;
        o.operatorName = "";
        o.rejectReason = "";
        o.processingTime = 0;
        o.refundType = 0;
        o.returnGoods.clear();
    }

    private static void decide(Order o, int applyStatus, int refundType, String rejectReason, long at) {
        o.applyStatus = applyStatus;
        o.refundStatu = applyStatus;
        o.refundType = refundType;
        o.rejectReason = rejectReason;
        o.processingTime = at;
        o.operatorName = "店长";
    }

    // ---- helpers ----

    /** The order of this id in the caller's shop (401 for an unknown token), or null. */
    private Order order(Req req, String id) {
        State.User u = req.user(state);
        Shop s = shopOf(u);
        Order o;
        try {
            o = orders.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        return o != null && s != null && o.shopId == s.id ? o : null;
    }

    private static Goods goods(Order o, String id) {
        for (Goods g : o.goods) {
            if (String.valueOf(g.id).equals(id.trim())) {
                return g;
            }
        }
        return null;
    }

    private static Goods copy(Goods g) {
        Goods c = new Goods();
        c.id = g.id;
        c.goodsName = g.goodsName;
        c.listPicUrl = g.listPicUrl;
        c.retailPrice = g.retailPrice;
        c.creditExtensionPrice = g.creditExtensionPrice;
        c.number = g.number;
        c.goodsSpecifitionNameValue = g.goodsSpecifitionNameValue;
        c.warehouseId = g.warehouseId;
        return c;
    }

    private static Map<String, Object> shop(Shop s) {
        return obj("id", s.id, "name", s.name, "avatar", s.avatar, "shopkeeperDescription", s.shopkeeperDescription,
                "tags", new ArrayList<>(s.tags));
    }

    /** order/info and orderPrint: every field the detail, send, refund and print screens read. */
    private static Map<String, Object> info(Order o) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Goods g : o.goods) {
            goods.add(obj("id", g.id, "listPicUrl", g.listPicUrl, "goodsName", g.goodsName, "retailPrice", g.retailPrice,
                    "number", g.number, "goodsSpecifitionNameValue", g.goodsSpecifitionNameValue,
                    "creditExtensionPrice", g.creditExtensionPrice));
        }
        return obj("id", o.id, "orderSn", o.orderSn, "orderStatus", o.orderStatus, "refundStatu", o.refundStatu,
                "consignee", o.consignee, "mobile", o.mobile, "addressDetail", o.addressDetail,
                "goodsPrice", o.goodsPrice(), "freightPrice", o.freightPrice, "orderPrice", o.orderPrice(),
                "couponPrice", o.couponPrice, "vipDiscounts", o.vipDiscounts, "actualPrice", o.actualPrice(),
                "totalDiscounts", o.totalDiscounts(), "payType", o.payType, "payNumber", o.payNumber,
                "addTime", String.valueOf(o.addTime), "payTime", ms(o.payTime), "userId", o.userId,
                "shippingName", o.shippingName, "shippingNo", o.shippingNo, "printQRCode", o.printQRCode,
                "applyStatus", o.applyStatus, "applyUserName", o.applyUserName, "applyTime", ms(o.applyTime),
                "applyReason", o.applyReason, "operatorName", o.operatorName, "rejectReason", o.rejectReason,
                "processingTime", ms(o.processingTime), "refundType", o.refundType,
                "orderGoodsList", goods);
    }

    /** Epoch ms as a digit string, "" for none (the app shows 暂无). */
    private static String ms(long t) {
        return t == 0 ? "" : String.valueOf(t);
    }

    private static List<Map<String, Object>> idNames(Object[][] rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] r : rows) {
            list.add(obj("id", r[0], "name", r[1]));
        }
        return list;
    }

    private static String name(Object[][] rows, int id) {
        for (Object[] r : rows) {
            if ((Integer) r[0] == id) {
                return (String) r[1];
            }
        }
        return null;
    }

    /** The name a user shows under: the nickname, or the phone while none is set. */
    private static String name(State.User u) {
        return u.nickname.isEmpty() ? u.phone : u.nickname;
    }

    private static List<String> tags(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e.isJsonArray()) {
            for (JsonElement t : (JsonArray) e) {
                if (!t.isJsonNull() && !t.getAsString().trim().isEmpty()) {
                    list.add(t.getAsString().trim());
                }
            }
        } else if (e.isJsonPrimitive()) {
            for (String t : Arrays.asList(e.getAsString().split("[,，、]"))) {
                if (!t.trim().isEmpty()) {
                    list.add(t.trim());
                }
            }
        }
        return list;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static double number(JsonObject body, String key) {
        try {
            return Double.parseDouble(text(body, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A plain picture of the product (shoppers' goods are not made in this app), served once made. */
    private String productPic(int index) {
        if (productPics[index] == null) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xF4F4F4));
            g.fillRect(0, 0, 160, 160);
            g.setColor(new Color((Integer) PRODUCTS[index][4]));
            g.fillRoundRect(30, 30, 100, 100, 24, 24);
            g.dispose();
            productPics[index] = state.store(png(img), "png");
        }
        return productPics[index];
    }

    /** The receipt's QR code: a PNG of the order number. */
    private String qrCode(String text) throws WriterException, IOException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return state.store(png(img), "png");
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
