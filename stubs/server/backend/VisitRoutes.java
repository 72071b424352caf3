/*
 * Stand-in backend: attendance and visits (签到): visitRecord/getVisitType, getOnedayStatistics, getVisitSet,
 * materials/list, visitRecord/submit, visitRecord/visitRecord, getMonthStatistics and visitRecord/help.
 *
 * A record is what visitRecord/submit sent (type 0 打卡, 1 签入, 2 拜访, 3 签出), kept with its photos, materials, remark,
 * position and, for 拜访, the customer (visitUserId, a CustomerRoutes customer). Its time is the visitTime the app sent.
 * Records are the submitter's own: the lists and statistics show the signed-in user's records.
 *
 * The day: before the first 打卡 and after a 签出 the user is off duty (getVisitType type 0, only 打卡 is accepted);
 * after 打卡 the user is on duty (type 1; 签入, 拜访 and 签出 are accepted, 打卡 is not). One day's statistics list its
 * records in time order with a 用时 row between each two; that span is 有效 (status 1) when it does not start at a
 * 签出 and is no longer than the clock rule's minuteOnce, else 无效 (status 2). The day's working hours (total) are
 * the sum of its 有效 spans; a month's are the sum of its days.
 *
 * Seeded (nothing in the app sets them): the clock rule (minuteOnce 60, dayHour 8, monthWorkloadCap 176, the same
 * for every team), the materials and the help page. Audit results (status, auditIdea, the star rate and each
 * material's status) come from the back office, which is not in the app: records start unaudited with rate 0, and
 * tests set them through the public fields.
 *
 * Each 拜访 of a customer is also appended to CustomerRoutes.visits as a live row (it always shows the record as it
 * is now), so customer/visitRecord and the customer's visit count follow the records kept here.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import static backend.Json.data;
import static backend.Json.fail;
import static backend.Json.obj;
import static backend.Json.ok;

public final class VisitRoutes implements StandInServer.Routes {

    public static final int CLOCK_IN = 0;
    public static final int SIGN_IN = 1;
    public static final int VISIT = 2;
    public static final int SIGN_OUT = 3;

    private static final int PAGE_SIZE = 10;

    private static final String HELP = "<html><body>"
            + "<h3>签到帮助</h3>"
            + "<p><b>打卡</b>：每天开始工作时先打卡，打卡后才能签入、拜访和签出。</p>"
            + "<p><b>签入</b>：到达工作地点后签入，可登记带去的物料。</p>"
            + "<p><b>拜访</b>：先选择拜访对象（客户），拍照并填写备注后提交，可登记使用的物料。</p>"
            + "<p><b>签出</b>：结束工作时签出，签出后当天可重新打卡。</p>"
            + "<p>每次提交至少上传一张照片。两次记录间隔不超过规则中的打卡间隔时记为有效用时，当天有效用时之和即工作时间。</p>"
            + "<p>记录由管理员审核并评星，可在“记录”中按星级查看。</p>"
            + "</body></html>";

    /** A material: the seeded list, and the ones a record carries (with their audit status). */
    public static final class Material {
        public int id;
        public String name = "";
        public String randomCode = "";
        /** On a record: 0 未审核, 1 审核通过, 2 审核不通过. */
        public int status;
    }

    public static final class Record {
        public String id;
        public long userId;
        /** 0 打卡, 1 签入, 2 拜访, 3 签出. */
        public int type;
        /** The customer id for 拜访, else "0". */
        public String visitUserId = "0";
        /** The customer's name when visited ("拜访对象"), "无" for the other types. */
        public String clientName = "无";
        public String address = "";
        public double latitude;
        public double longitude;
        /** Epoch ms: when the user tapped the button (the record's time). */
        public long visitTime;
        public String visitType = "线下";
        public String describe = "";
        /** Photo URLs joined by ",". */
        public String pictures = "";
        public final List<Material> materials = new ArrayList<>();
        /** 0 未审核, 1 审核有效, 2 审核无效 (see auditIdea). */
        public int status;
        public String auditIdea = "";
        /** Stars 0..5 given in the audit. */
        public int rate;
    }

    /** The clock rule getVisitSet reports (a test may change it). */
    public int minuteOnce = 60;
    public int dayHour = 8;
    public int monthWorkloadCap = 176;

    public final List<Material> materials = new ArrayList<>();
    /** In the order they were made. */
    public final List<Record> records = new ArrayList<>();

    private StandInServer server;
    private State state;
    private String photo;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        state = server.state;
        String[][] seed = {{"宣传单", "XC0001"}, {"海报", "HB0002"}, {"样品试吃装", "YP0003"}, {"货架价签", "JQ0004"}, {"促销堆头", "DT0005"}};
        for (int i = 0; i < seed.length; i++) {
            Material m = new Material();
            m.id = i + 1;
            m.name = seed[i][0];
            m.randomCode = seed[i][1];
            materials.add(m);
        }
        server.route("/api/v2/visitRecord/getVisitType", req -> data(obj("type", dutyState(req.user(state), System.currentTimeMillis()))));
        server.route("/api/v2/visitRecord/getOnedayStatistics", this::oneDay);
        server.route("/api/v2/visitRecord/getVisitSet", this::visitSet);
        server.route("/api/v2/materials/list", req -> {
            req.user(state);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Material m : materials) {
                list.add(obj("id", m.id, "name", m.name, "randomCode", m.randomCode));
            }
            return data(list);
        });
        server.route("/api/v2/visitRecord/submit", this::submit);
        server.route("/api/v2/visitRecord/visitRecord", this::visitRecord);
        server.route("/api/v2/visitRecord/getMonthStatistics", this::month);
        server.route("/api/v2/visitRecord/help", req -> data(HELP));
    }

    // ---- ways in for tests (the same code the calls run) ----

    /**
     * Makes a record of user at visitTime as visitRecord/submit keeps it (clientId: the visited customer for type 2,
     * else null), without the on/off duty check, so a test can lay out any day. One photo, no materials.
     */
    public Record record(State.User user, int type, long visitTime, String clientId) {
        synchronized (server) {
            Record r = newRecord(user, type, visitTime);
            if (type == VISIT) {
                r.visitUserId = clientId;
                r.clientName = server.group(CustomerRoutes.class).client(clientId).name;
            }
            r.pictures = photo();
            return keep(r);
        }
    }

    /** 0 off duty (nothing today yet, or the last record is 签出), 1 on duty, as getVisitType answers at time now. */
    public int dutyState(State.User user, long now) {
        synchronized (server) {
            long today = midnight(now);
            List<Record> day = recordsIn(user, today, nextDay(today));
            return day.isEmpty() || day.get(day.size() - 1).type == SIGN_OUT ? 0 : 1;
        }
    }

    // ---- the calls ----

    private Object submit(Req req) {
        State.User u = req.user(state);
        JsonObject body = req.json();
        int type;
        try {
            type = Integer.parseInt(text(body, "type").trim());
        } catch (NumberFormatException e) {
            type = -1;
        }
        if (type < CLOCK_IN || type > SIGN_OUT) {
            return fail("参数错误");
        }
        long now = System.currentTimeMillis();
        long visitTime;
        try {
            visitTime = Long.parseLong(text(body, "visitTime").trim());
        } catch (NumberFormatException e) {
            visitTime = now;
        }
        if (visitTime <= 0) {
            visitTime = now;
        }
        int duty = dutyState(u, now);
        if (type == CLOCK_IN && duty != 0) {
            return fail("今天已打卡，请先签出");
        }
        if (type != CLOCK_IN && duty == 0) {
            return fail("请先打卡");
        }
        String pictures = text(body, "pictures").trim();
        if (pictures.isEmpty()) {
            return fail("请上传照片再提交！");
        }
        Record r = newRecord(u, type, visitTime);
        if (type == VISIT) {
            String clientId = text(body, "visitUserId").trim();
            if (clientId.isEmpty() || "0".equals(clientId) || "null".equals(clientId)) {
                return fail("请选拜访对象！");
            }
            CustomerRoutes.Client c = server.group(CustomerRoutes.class).client(clientId);
            if (c == null) {
                return fail("拜访对象不存在");
            }
            r.visitUserId = c.id;
            r.clientName = c.name;
        }
        r.address = text(body, "address");
        r.latitude = decimal(text(body, "latitude"));
        r.longitude = decimal(text(body, "longitude"));
        if (!text(body, "visitType").isEmpty()) {
            r.visitType = text(body, "visitType");
        }
        r.describe = text(body, "describe");
        r.pictures = pictures;
        JsonElement sent = body.get("materials");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Material m = new Material();
                m.id = (int) decimal(text(o, "id"));
                m.name = text(o, "name");
                m.randomCode = text(o, "randomCode");
                r.materials.add(m);
            }
        }
        keep(r);
        return ok("提交成功");
    }

    private Object oneDay(Req req) {
        State.User u = req.user(state);
        long date;
        try {
            date = midnight(Long.parseLong(req.str("date").trim()));
        } catch (NumberFormatException e) {
            return fail("日期错误");
        }
        List<Map<String, Object>> item = new ArrayList<>();
        long worked = day(recordsIn(u, date, nextDay(date)), item);
        return data(obj("total", hours(worked), "item", item));
    }

    private Object month(Req req) {
        State.User u = req.user(state);
        long start;
        try {
            start = midnight(Long.parseLong(req.str("date").trim()));
        } catch (NumberFormatException e) {
            return fail("日期错误");
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.set(Calendar.DAY_OF_MONTH, 1);
        start = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        TreeMap<Long, List<Record>> days = new TreeMap<>();
        for (Record r : recordsIn(u, start, c.getTimeInMillis())) {
            long d = midnight(r.visitTime);
            if (!days.containsKey(d)) {
                days.put(d, new ArrayList<Record>());
            }
            days.get(d).add(r);
        }
        long total = 0;
        List<Map<String, Object>> item = new ArrayList<>();
        for (Map.Entry<Long, List<Record>> d : days.entrySet()) {
            long worked = day(d.getValue(), new ArrayList<Map<String, Object>>());
            total += worked;
            item.add(obj("day", String.valueOf(d.getKey()), "dayFormat", new SimpleDateFormat("dd").format(new Date(d.getKey())),
                    "hours", hours(worked)));
        }
        return data(obj("uHeadimgurl", u.avatar, "uName", name(u), "total", hours(total), "item", item));
    }

    private Object visitSet(Req req) {
        State.User u = req.user(state);
        State.Company c = state.workCompany(u);
        return data(obj("minuteOnce", minuteOnce, "dayHour", dayHour, "monthWorkloadCap", monthWorkloadCap,
                "uHeadimgurl", u.avatar, "uName", name(u), "companyName", c == null ? "" : c.name));
    }

    private Object visitRecord(Req req) {
        State.User u = req.user(state);
        int rate = req.num("rate", 0);
        List<Record> mine = new ArrayList<>();
        for (Record r : newestFirst(records)) {
            if (r.userId == u.id && (rate == 0 || r.rate == rate)) {
                mine.add(r);
            }
        }
        int from = (Math.max(req.num("pageNum", 1), 1) - 1) * PAGE_SIZE;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < mine.size() && list.size() < PAGE_SIZE; i++) {
            list.add(row(mine.get(i)));
        }
        return Json.list(list);
    }

    // ---- helpers ----

    private Record newRecord(State.User u, int type, long visitTime) {
        Record r = new Record();
        r.id = String.valueOf(state.nextId());
        r.userId = u.id;
        r.type = type;
        r.visitTime = visitTime;
        return r;
    }

    /** Keeps the record; a 拜访 also goes to the customer's visits as a live row. */
    private Record keep(Record r) {
        records.add(r);
        if (r.type == VISIT) {
            server.group(CustomerRoutes.class).visits.add(new LiveRow(this, r));
        }
        return r;
    }

    /** A plain grey photo in the file store, for the records tests make. */
    private String photo() {
        if (photo == null) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xB0B8C0));
            g.fillRect(0, 0, 160, 120);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            photo = state.store(png.toByteArray(), "png");
        }
        return photo;
    }

    /** A record's row plus its visitUserId, made anew on every read (a named class: Gson writes anonymous ones as null). */
    private static final class LiveRow extends AbstractMap<String, Object> {
        private final VisitRoutes routes;
        private final Record record;

        LiveRow(VisitRoutes routes, Record record) {
            this.routes = routes;
            this.record = record;
        }

        @Override
        public Set<Map.Entry<String, Object>> entrySet() {
            Map<String, Object> m = routes.row(record);
            m.put("visitUserId", record.visitUserId);
            return m.entrySet();
        }
    }

    /** A row of visitRecord/visitRecord (and customer/visitRecord). */
    private Map<String, Object> row(Record r) {
        State.User submitter = state.users.get(r.userId);
        List<Map<String, Object>> materialList = new ArrayList<>();
        for (Material m : r.materials) {
            materialList.add(obj("name", m.name, "status", m.status));
        }
        return obj("pictures", r.pictures, "latitude", r.latitude, "longitude", r.longitude,
                "submitName", submitter == null ? "" : name(submitter),
                "submitHeadimgurl", submitter == null ? "" : submitter.avatar, "rate", r.rate, "uName", r.clientName,
                "describe", r.describe, "type", r.type, "address", r.address, "visitTime", r.visitTime,
                "status", r.status, "auditIdea", r.auditIdea, "materialList", materialList);
    }

    /** The user's records with from <= visitTime < to, oldest first. */
    private List<Record> recordsIn(State.User u, long from, long to) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (r.userId == u.id && r.visitTime >= from && r.visitTime < to) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<Record>() {
            @Override
            public int compare(Record a, Record b) {
                return Long.compare(a.visitTime, b.visitTime);
            }
        });
        return list;
    }

    private static List<Record> newestFirst(List<Record> records) {
        List<Record> list = new ArrayList<>(records);
        Collections.reverse(list);
        Collections.sort(list, new Comparator<Record>() {
            @Override
            public int compare(Record a, Record b) {
                return Long.compare(b.visitTime, a.visitTime);
            }
        });
        return list;
    }

    /**
     * One day's rows (its records in time order, a 用时 row between each two) into item; returns the day's working
     * time in ms (the sum of its 有效 spans).
     */
    private long day(List<Record> day, List<Map<String, Object>> item) {
        long worked = 0;
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm:ss");
        for (int i = 0; i < day.size(); i++) {
            Record r = day.get(i);
            if (i > 0) {
                Record prev = day.get(i - 1);
                long span = r.visitTime - prev.visitTime;
                boolean valid = prev.type != SIGN_OUT && span <= minuteOnce * 60_000L;
                if (valid) {
                    worked += span;
                }
                Map<String, Object> gap = obj("type", null, "timeInterval", String.format(Locale.ROOT, "%02d:%02d:%02d",
                        span / 3_600_000L, span % 3_600_000L / 60_000L, span % 60_000L / 1000L), "status", valid ? 1 : 2);
                item.add(gap);
            }
            item.add(obj("type", r.type, "createdAt", clock.format(new Date(r.visitTime)), "status", r.status));
        }
        return worked;
    }

    /** Hours with at most one decimal: 8, 1.5, 0. */
    private static String hours(long ms) {
        return new BigDecimal(ms).divide(new BigDecimal(3_600_000L), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static long midnight(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long nextDay(long midnight) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(midnight);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The name a user shows under: the nickname, or the phone while none is set. */
    private static String name(State.User u) {
        return u.nickname.isEmpty() ? u.phone : u.nickname;
    }
}
