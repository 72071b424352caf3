/*
 * Stand-in backend: commission (提成, visitRecord/pushMoneyList) and the goods catalogue (goods/goodsTypeList,
 * goods/goodsList). All of it is seed data: no screen of this app creates commission rows, goods categories or goods
 * (they come from the shop and the back office), so every signed-in user sees the same seeded lists; tests add or
 * change rows through the public lists.
 *
 * Commission rows are tagged with the tab they show under (最新订单, 现金订单, 授信还款, 授信欠款), newest first;
 * data.totalAmount is the sum of awardAmount over all rows of that tab. Goods belong to a category by its name;
 * 粮油 has more than one page, 日化 has rate "0" and 生鲜 has no goods. Pages are 10 rows.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Json.data;
import static backend.Json.fail;
import static backend.Json.obj;

public final class GoodsRoutes implements StandInServer.Routes {

    public static final List<String> TABS = Arrays.asList("最新订单", "现金订单", "授信还款", "授信欠款");

    private static final int PAGE_SIZE = 10;
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Seeded commission: tab, buyer, order amount, order status, days ago, award, award already paid. */
    private static final Object[][] COMMISSIONS = {
            {"最新订单", "福满多超市", 268.00, 200, 0, 13.40, 0.0},
            {"最新订单", "李记粮油店", 1590.00, 300, 1, 79.50, 0.0},
            {"最新订单", "家家乐便利店", 86.50, 200, 2, 4.25, 0.0},
            {"最新订单", "城南批发部", 3200.00, 301, 3, 160.00, 0.0},
            {"最新订单", "福满多超市", 412.00, 300, 4, 20.50, 0.0},
            {"最新订单", "王姐小卖部", 59.90, 200, 5, 3.00, 0.0},
            {"最新订单", "惠民生活超市", 735.00, 200, 6, 36.75, 0.0},
            {"最新订单", "李记粮油店", 980.00, 300, 8, 49.00, 0.0},
            {"最新订单", "新华路便利店", 128.00, 200, 9, 6.50, 0.0},
            {"最新订单", "城南批发部", 2450.00, 300, 11, 122.50, 0.0},
            {"最新订单", "家家乐便利店", 66.00, 200, 13, 3.25, 0.0},
            {"最新订单", "惠民生活超市", 540.00, 300, 15, 27.00, 0.0},
            {"现金订单", "福满多超市", 268.00, 200, 0, 13.50, 13.50},
            {"现金订单", "王姐小卖部", 59.90, 300, 5, 3.00, 3.00},
            {"现金订单", "惠民生活超市", 735.00, 301, 12, 36.75, 20.00},
            {"授信还款", "李记粮油店", 1590.00, 301, 7, 79.50, 40.00},
            {"授信还款", "城南批发部", 3200.00, 301, 20, 160.00, 160.00},
            {"授信欠款", "城南批发部", 2450.00, 300, 11, 122.50, 0.0},
    };

    /** Seeded categories: name, commission rate (percent, as text), picture colour. */
    private static final String[][] CATEGORIES = {
            {"粮油", "5", "E8D9A8"},
            {"调味", "3.5", "7A4A2A"},
            {"酒水", "8", "5A8FC8"},
            {"日化", "0", "9AD0C2"},
            {"生鲜", "2", "8CC063"},
    };

    /** Seeded goods: category, name, retail price, sales volume. */
    private static final String[][] GOODS = {
            {"粮油", "东北大米 5kg", "59.90", "1268"},
            {"粮油", "压榨菜籽油 5L", "89.00", "842"},
            {"粮油", "花生油 4L", "119.00", "530"},
            {"粮油", "泰国香米 10kg", "99.00", "376"},
            {"粮油", "小麦粉 5kg", "32.50", "915"},
            {"粮油", "鸡蛋挂面 1kg", "9.80", "2210"},
            {"粮油", "玉米油 5L", "79.90", "288"},
            {"粮油", "糯米 2.5kg", "26.00", "164"},
            {"粮油", "小米 1kg", "15.80", "402"},
            {"粮油", "杂粮礼盒", "128.00", "57"},
            {"粮油", "芝麻油 500ml", "35.00", "318"},
            {"粮油", "橄榄油 1L", "98.00", "96"},
            {"调味", "特级生抽 500ml", "12.50", "3105"},
            {"调味", "老抽 500ml", "11.00", "1480"},
            {"调味", "陈醋 500ml", "8.50", "1720"},
            {"调味", "鸡精 200g", "9.90", "860"},
            {"酒水", "矿泉水 550ml×24", "36.00", "2040"},
            {"酒水", "啤酒 500ml×12", "48.00", "1322"},
            {"酒水", "橙汁 1L", "12.80", "640"},
            {"日化", "洗洁精 1.5kg", "16.90", "980"},
            {"日化", "洗衣液 3kg", "45.00", "712"},
    };

    public static final class Commission {
        /** The tab it shows under: 最新订单, 现金订单, 授信还款 or 授信欠款. */
        public String type;
        public String uName = "";
        public String orderSn = "";
        public double orderAmount;
        /** 200 已付款, 300 待收货. */
        public int orderStatus;
        /** Epoch ms. */
        public long awardTime;
        public double awardAmount;
        public double inAwardAmount;
    }

    public static final class Category {
        public String name;
        /** Percent as text; "0" for none. */
        public String rate;
    }

    public static final class Goods {
        /** The category's name. */
        public String type;
        public String name;
        public String retailPrice;
        public String sellVolume;
        public String primaryPicUrl = "";
    }

    public final List<Commission> commissions = new ArrayList<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<Goods> goods = new ArrayList<>();

    private State state;

    @Override
    public void register(StandInServer server) {
        state = server.state;
        long now = System.currentTimeMillis();
        for (int i = 0; i < COMMISSIONS.length; i++) {
            Object[] c = COMMISSIONS[i];
            Commission row = new Commission();
            row.type = (String) c[0];
            row.uName = (String) c[1];
            row.orderAmount = (Double) c[2];
            row.orderStatus = (Integer) c[3];
            row.awardTime = now - (Integer) c[4] * DAY - i * 60_000L;
            row.orderSn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(row.awardTime)) + String.format(Locale.ROOT, "%04d", 3100 + i);
            row.awardAmount = (Double) c[5];
            row.inAwardAmount = (Double) c[6];
            commissions.add(row);
        }
        for (String[] c : CATEGORIES) {
            Category category = new Category();
            category.name = c[0];
            category.rate = c[1];
            categories.add(category);
            String picture = picture(c[2]);
            for (String[] g : GOODS) {
                if (g[0].equals(c[0])) {
                    Goods item = new Goods();
                    item.type = g[0];
                    item.name = g[1];
                    item.retailPrice = g[2];
                    item.sellVolume = g[3];
                    item.primaryPicUrl = picture;
                    goods.add(item);
                }
            }
        }
        server.route("/api/v2/visitRecord/pushMoneyList", this::pushMoneyList);
        server.route("/api/v2/goods/goodsTypeList", req -> {
            req.user(state);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Category c : categories) {
                list.add(obj("name", c.name, "rate", c.rate));
            }
            return Json.list(list);
        });
        server.route("/api/v2/goods/goodsList", this::goodsList);
    }

    private Object pushMoneyList(Req req) {
        req.user(state);
        String type = req.str("type");
        if (!TABS.contains(type)) {
            return fail("参数错误");
        }
        List<Commission> rows = new ArrayList<>();
        double total = 0;
        for (Commission c : commissions) {
            if (c.type.equals(type)) {
                rows.add(c);
                total += c.awardAmount;
            }
        }
        Collections.sort(rows, new Comparator<Commission>() {
            @Override
            public int compare(Commission a, Commission b) {
                return Long.compare(b.awardTime, a.awardTime);
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (Commission c : page(rows, req.num("pageNum", 1))) {
            list.add(obj("uName", c.uName, "orderAmount", money(c.orderAmount), "orderSn", c.orderSn,
                    "orderStatus", c.orderStatus, "awardTime", String.valueOf(c.awardTime),
                    "awardAmount", c.awardAmount, "inAwardAmount", c.inAwardAmount));
        }
        return data(obj("totalAmount", money(total), "list", list));
    }

    private Object goodsList(Req req) {
        req.user(state);
        String type = req.str("goodsType");
        boolean known = false;
        for (Category c : categories) {
            known |= c.name.equals(type);
        }
        if (!known) {
            return fail("商品分类不存在");
        }
        List<Goods> of = new ArrayList<>();
        for (Goods g : goods) {
            if (g.type.equals(type)) {
                of.add(g);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : page(of, req.num("pageNum", 1))) {
            list.add(obj("name", g.name, "sellVolume", g.sellVolume, "retailPrice", g.retailPrice,
                    "primaryPicUrl", g.primaryPicUrl));
        }
        return Json.list(list);
    }

    /** A plain square in the category's colour, served from the file store. */
    private String picture(String colour) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(colour, 16)));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return state.store(png.toByteArray(), "png");
    }

    private static <T> List<T> page(List<T> list, int pageNum) {
        int from = (Math.max(pageNum, 1) - 1) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
