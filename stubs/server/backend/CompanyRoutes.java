/*
 * Stand-in backend: teams (company/*), their members, join applications and invitations, and notifications.
 * Users, companies and memberships live in server.state; applications/invitations and notifications live here.
 * Every company call answers status as a JSON int (the app compares it both as text and as int).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Json.data;
import static backend.Json.fail;
import static backend.Json.obj;
import static backend.Json.ok;

public final class CompanyRoutes implements StandInServer.Routes {

    public static final String WORK = "工作通知";
    public static final String INVITE = "进团邀请通知";
    public static final String APPLY = "申请入团通知";

    /** Industries: parent name, then child id/name pairs (ids are numeric, the app parses them). */
    private static final String[][] TRADES = {
            {"农林牧渔", "11", "种植业", "12", "养殖业"},
            {"制造业", "21", "食品饮料", "22", "日用化工", "23", "机械设备"},
            {"批发零售", "31", "快消品批发", "32", "超市便利", "33", "电子商务"},
            {"生活服务", "41", "餐饮", "42", "物流配送", "43", "教育培训"},
    };

    /** A join application (kind "apply", made by userId) or an invitation (kind "invite", for userId). */
    public static final class Apply {
        public String id;
        public String kind;
        public String companyId;
        public long userId;
        /** An invitation from managePhones: the invitee joins as admin. */
        public boolean admin;
        /** 0 pending, 1 accepted, -1 refused. */
        public int status;
    }

    public static final class Notice {
        public String id;
        public long userId;
        public String type;
        public String content = "";
        public String titile = "";
        public long createdAt = System.currentTimeMillis();
        public int read;
        public String sendUserName = "";
        public String sendUserHeadimgurl = "";
        public String applyId = "";
        public String companyName = "";
        public String companyPhone = "";
    }

    public final Map<String, Apply> applies = new LinkedHashMap<>();
    /** In the order they were made. */
    public final List<Notice> notices = new ArrayList<>();

    private StandInServer server;
    private State state;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        state = server.state;
        server.route("/api/v2/company/saveCompany", this::saveCompany);
        server.route("/api/v2/company/tradeList", req -> data(trades()));
        server.route("/api/v2/company/getWorkCompany", req -> {
            State.Company c = state.workCompany(req.user(state));
            return data(c == null ? null : company(c));
        });
        server.route("/api/v2/company/companyByIdInfo", req -> {
            req.user(state);
            State.Company c = state.companies.get(req.str("companyId"));
            return c == null ? fail("团队不存在") : data(company(c));
        });
        server.route("/api/v2/company/apply", this::apply);
        server.route("/api/v2/company/dissolve", this::dissolve);
        server.route("/api/v2/company/companyMemberList", this::memberList);
        server.route("/api/v2/company/removeCompanyMember", this::removeMembers);
        server.route("/api/v2/company/companyMemberInfo", this::memberInfo);
        server.route("/api/v2/company/companyList", this::companyList);
        server.route("/api/v2/company/switchWorkCompany", this::switchWorkCompany);
        server.route("/api/v2/company/sendNotification", this::sendNotification);
        server.route("/api/v2/company/myNotification", this::myNotification);
        server.route("/api/v2/company/readNotification", this::readNotification);
        server.route("/api/v2/company/notificationDetail", this::notificationDetail);
        server.route("/api/v2/company/dispose", this::dispose);
    }

    // ---- ways in for tests (the same code the calls run) ----

    /** Makes a team the way saveCompany's create does: owner, work company, team number and QR code. */
    public State.Company create(State.User owner, String name) {
        synchronized (server) {
            State.Company c = new State.Company();
            c.id = String.valueOf(state.nextId());
            c.name = name;
            c.phone = owner.phone;
            c.ownerUserId = owner.id;
            c.members.put(owner.id, "owner");
            do {
                c.number = state.randomDigits(6);
            } while (byNumber(c.number) != null);
            try {
                c.qrCode = qrCode(c);
            } catch (WriterException | IOException e) {
                throw new IllegalStateException(e);
            }
            state.companies.put(c.id, c);
            owner.workCompanyId = c.id;
            return c;
        }
    }

    /** A join application of user to the team, with its 申请入团通知 for the owner and admins. */
    public Apply apply(State.User user, State.Company c) {
        synchronized (server) {
            Apply a = newApply("apply", c, user, false);
            for (Map.Entry<Long, String> m : c.members.entrySet()) {
                if (!"member".equals(m.getValue())) {
                    Notice n = notice(state.users.get(m.getKey()), APPLY, user, c);
                    n.content = name(user) + "申请加入" + c.name;
                    n.titile = "进入团队申请";
                    n.applyId = a.id;
                }
            }
            return a;
        }
    }

    /** An invitation from the team's sender to user, with its 进团邀请通知; admin as for managePhones. */
    public Apply invite(State.User sender, State.Company c, State.User user, boolean admin) {
        synchronized (server) {
            Apply a = newApply("invite", c, user, admin);
            Notice n = notice(user, INVITE, sender, c);
            n.content = name(sender) + "邀请你加入" + c.name;
            n.titile = "邀请通知";
            n.applyId = a.id;
            return a;
        }
    }

    /** A 工作通知 from sender to user (sendNotification makes one for every member). */
    public Notice workNotice(State.User sender, State.User user, String content) {
        synchronized (server) {
            State.Company c = state.workCompany(sender);
            Notice n = notice(user, WORK, sender, c);
            n.content = content;
            n.titile = c == null ? WORK : c.name;
            return n;
        }
    }

    // ---- the calls ----

    private Object saveCompany(Req req) {
        State.User u = req.user(state);
        JsonObject body = req.json();
        String id = text(body, "id");
        State.Company c;
        if (!id.isEmpty()) {
            c = state.companies.get(id);
            if (c == null) {
                return fail("团队不存在");
            }
        } else if (body.has("avatar") && body.has("tradeId")) {
            if (text(body, "name").isEmpty()) {
                return fail("请填写团队名称");
            }
            c = create(u, text(body, "name"));
        } else {
            c = state.workCompany(u);
            if (c == null) {
                return fail("您还没有团队");
            }
        }
        if (!manages(c, u)) {
            return fail("没有权限修改该团队");
        }
        for (String key : new String[]{"name", "avatar", "jobName", "scale", "tradeId", "area"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                String v = text(body, key);
                switch (key) {
                    case "name": c.name = v; break;
                    case "avatar": c.avatar = v; break;
                    case "jobName": c.jobName = v; break;
                    case "scale": c.scale = v; break;
                    case "tradeId": c.tradeId = v; break;
                    default: c.area = v; break;
                }
            }
        }
        invitePhones(u, c, text(body, "managePhones"), true);
        invitePhones(u, c, text(body, "phones"), false);
        Map<String, Object> reply = data(company(c));
        reply.put("message", "保存成功");
        return reply;
    }

    private void invitePhones(State.User sender, State.Company c, String phones, boolean admin) {
        for (String phone : phones.split(",")) {
            State.User user = state.byPhone(phone.replace(" ", "").trim());
            if (user != null && !c.members.containsKey(user.id) && pending(c, user) == null) {
                invite(sender, c, user, admin);
            }
        }
    }

    private Object apply(Req req) {
        State.User u = req.user(state);
        State.Company c = state.companies.get(req.str("companyId"));
        if (c == null) {
            return fail("团队不存在");
        }
        if (c.members.containsKey(u.id)) {
            return fail("你已是该团队成员");
        }
        Apply a = pending(c, u);
        if (a != null && "apply".equals(a.kind)) {
            return fail("已申请，请等待团队处理");
        }
        apply(u, c);
        return ok("申请消息已发送");
    }

    private Object dispose(Req req) {
        State.User u = req.user(state);
        Apply a = applies.get(req.str("applyId"));
        if (a == null) {
            return fail("申请不存在");
        }
        State.Company c = state.companies.get(a.companyId);
        boolean allowed = "invite".equals(a.kind) ? a.userId == u.id : c != null && manages(c, u);
        if (!allowed) {
            return fail("没有权限处理该申请");
        }
        if (a.status != 0) {
            return fail("该申请已处理");
        }
        if (c == null) {
            return fail("团队已解散");
        }
        String status = req.str("status");
        if (!"1".equals(status) && !"-1".equals(status)) {
            return fail("参数错误");
        }
        a.status = Integer.parseInt(status);
        for (Notice n : notices) {
            if (a.id.equals(n.applyId)) {
                n.read = 1;
            }
        }
        if (a.status == -1) {
            return ok("已拒绝");
        }
        State.User joiner = state.users.get(a.userId);
        if (!c.members.containsKey(joiner.id)) {
            c.members.put(joiner.id, a.admin ? "admin" : "member");
        }
        if (state.workCompany(joiner) == null) {
            joiner.workCompanyId = c.id;
        }
        return ok("invite".equals(a.kind) ? "你已加入" + c.name : "已同意");
    }

    private Object dissolve(Req req) {
        State.User u = req.user(state);
        State.Company c = state.workCompany(u);
        if (c == null) {
            return fail("您还没有团队");
        }
        if (c.ownerUserId != u.id) {
            return fail("只有团队创建者可以解散团队");
        }
        state.companies.remove(c.id);
        for (State.User user : state.users.values()) {
            if (c.id.equals(user.workCompanyId)) {
                user.workCompanyId = "";
            }
        }
        c.members.clear();
        return ok("团队已解散");
    }

    private Object memberList(Req req) {
        State.User u = req.user(state);
        State.Company c = state.workCompany(u);
        String search = req.str("search").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        if (c != null) {
            for (Long id : c.members.keySet()) {
                State.User m = state.users.get(id);
                if (name(m).contains(search) || m.phone.contains(search)) {
                    list.add(obj("userId", String.valueOf(m.id), "name", name(m), "uHeadimgurl", m.avatar, "phone", m.phone));
                }
            }
        }
        return data(obj("companyVo", c == null ? null : obj("avatar", c.avatar, "name", c.name), "companyMemberVos", list));
    }

    private Object removeMembers(Req req) {
        State.User u = req.user(state);
        State.Company c = state.workCompany(u);
        if (c == null) {
            return fail("您还没有团队");
        }
        if (!manages(c, u)) {
            return fail("没有权限删除成员");
        }
        List<State.User> gone = new ArrayList<>();
        for (String phone : req.str("phones").split(",")) {
            State.User m = state.byPhone(phone.trim());
            if (m != null && c.members.containsKey(m.id)) {
                if (m.id == c.ownerUserId) {
                    return fail("不能删除团队创建者");
                }
                gone.add(m);
            }
        }
        if (gone.isEmpty()) {
            return fail("请选择成员");
        }
        for (State.User m : gone) {
            c.members.remove(m.id);
            if (c.id.equals(m.workCompanyId)) {
                m.workCompanyId = "";
            }
        }
        return ok("删除成员成功");
    }

    private Object memberInfo(Req req) {
        req.user(state);
        State.User m = null;
        try {
            m = state.users.get(Long.parseLong(req.str("userId")));
        } catch (NumberFormatException e) {
            // not an id: no such member
        }
        return m == null ? fail("成员不存在") : data(profile(m));
    }

    private Object companyList(Req req) {
        State.User u = req.user(state);
        List<Map<String, Object>> list = new ArrayList<>();
        if ("1".equals(req.str("myJoin"))) {
            for (State.Company c : state.companiesOf(u)) {
                list.add(listItem(c));
            }
            return Json.list(list);
        }
        String name = req.str("name").trim();
        int pageNum = Math.max(req.num("pageNum", 1), 1);
        int pageSize = Math.max(req.num("pageSize", 10), 1);
        int skip = (pageNum - 1) * pageSize;
        for (State.Company c : state.companies.values()) {
            if (c.name.contains(name) || c.number.equals(name)) {
                if (skip > 0) {
                    skip--;
                } else if (list.size() < pageSize) {
                    list.add(listItem(c));
                }
            }
        }
        return Json.list(list);
    }

    private Object switchWorkCompany(Req req) {
        State.User u = req.user(state);
        State.Company c = state.companies.get(req.str("companyId"));
        if (c == null || !c.members.containsKey(u.id)) {
            return fail("你不是该团队成员");
        }
        u.workCompanyId = c.id;
        Map<String, Object> reply = data(company(c));
        reply.put("message", "切换成功");
        return reply;
    }

    private Object sendNotification(Req req) {
        State.User u = req.user(state);
        State.Company c = state.workCompany(u);
        if (c == null) {
            return fail("您还没有团队");
        }
        String content = req.str("content").trim();
        if (content.isEmpty()) {
            return fail("请输入通知内容");
        }
        for (Long id : new ArrayList<>(c.members.keySet())) {
            workNotice(u, state.users.get(id), content);
        }
        return ok("发布成功");
    }

    private Object myNotification(Req req) {
        State.User u = req.user(state);
        String search = req.str("search").trim();
        List<Notice> mine = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.userId == u.id && (n.content.contains(search) || n.sendUserName.contains(search) || n.type.contains(search))) {
                mine.add(n);
            }
        }
        Collections.sort(mine, new Comparator<Notice>() {
            @Override
            public int compare(Notice a, Notice b) {
                return Long.compare(b.createdAt, a.createdAt);
            }
        });
        int pageNum = Math.max(req.num("pageNum", 1), 1);
        int pageSize = Math.max(req.num("pageSize", 10), 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < mine.size() && list.size() < pageSize; i++) {
            Notice n = mine.get(i);
            list.add(obj("id", n.id, "type", n.type, "createdAt", String.valueOf(n.createdAt),
                    "sendUserHeadimgurl", n.sendUserHeadimgurl, "sendUserName", n.sendUserName, "read", n.read,
                    "content", n.content));
        }
        return Json.list(list);
    }

    private Object readNotification(Req req) {
        State.User u = req.user(state);
        int marked = 0;
        for (String id : req.str("ids").split(",")) {
            Notice n = mine(u, id.trim());
            if (n != null) {
                n.read = 1;
                marked++;
            }
        }
        return marked == 0 ? fail("通知不存在") : ok("成功");
    }

    private Object notificationDetail(Req req) {
        State.User u = req.user(state);
        Notice n = mine(u, req.str("id"));
        if (n == null) {
            return fail("通知不存在");
        }
        Apply a = applies.get(n.applyId);
        Object applicant = a != null && "apply".equals(a.kind) ? profile(state.users.get(a.userId)) : null;
        return data(obj("id", n.id, "content", n.content, "titile", n.titile, "applyId", n.applyId,
                "companyName", n.companyName, "companyPhone", n.companyPhone, "companyApplyUser", applicant));
    }

    // ---- helpers ----

    private Apply newApply(String kind, State.Company c, State.User user, boolean admin) {
        Apply a = new Apply();
        a.id = String.valueOf(state.nextId());
        a.kind = kind;
        a.companyId = c.id;
        a.userId = user.id;
        a.admin = admin;
        applies.put(a.id, a);
        return a;
    }

    private Notice notice(State.User to, String type, State.User sender, State.Company c) {
        Notice n = new Notice();
        n.id = String.valueOf(state.nextId());
        n.userId = to.id;
        n.type = type;
        n.sendUserName = name(sender);
        n.sendUserHeadimgurl = sender.avatar;
        if (c != null) {
            n.companyName = c.name;
            n.companyPhone = c.phone;
        }
        notices.add(n);
        return n;
    }

    private Apply pending(State.Company c, State.User user) {
        for (Apply a : applies.values()) {
            if (a.status == 0 && a.userId == user.id && a.companyId.equals(c.id)) {
                return a;
            }
        }
        return null;
    }

    private Notice mine(State.User u, String id) {
        for (Notice n : notices) {
            if (n.id.equals(id) && n.userId == u.id) {
                return n;
            }
        }
        return null;
    }

    private State.Company byNumber(String number) {
        for (State.Company c : state.companies.values()) {
            if (c.number.equals(number)) {
                return c;
            }
        }
        return null;
    }

    private static boolean manages(State.Company c, State.User u) {
        String role = c.members.get(u.id);
        return "owner".equals(role) || "admin".equals(role);
    }

    /** The name a user shows under: the nickname, or the phone while none is set. */
    private static String name(State.User u) {
        return u.nickname.isEmpty() ? u.phone : u.nickname;
    }

    private static Map<String, Object> profile(State.User u) {
        return obj("avatar", u.avatar, "nickname", u.nickname, "sex", u.sex, "area", u.area(), "mobile", u.phone);
    }

    private static Map<String, Object> company(State.Company c) {
        return obj("id", c.id, "name", c.name, "phone", c.phone, "number", c.number, "avatar", c.avatar,
                "headimgurl", c.avatar, "qrCode", c.qrCode, "status", c.status);
    }

    private static Map<String, Object> listItem(State.Company c) {
        return obj("id", c.id, "avatar", c.avatar, "name", c.name, "phone", c.phone);
    }

    private static List<Map<String, Object>> trades() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] t : TRADES) {
            List<Map<String, Object>> children = new ArrayList<>();
            for (int i = 1; i < t.length; i += 2) {
                children.add(obj("id", t[i], "name", t[i + 1]));
            }
            list.add(obj("name", t[0], "children", children));
        }
        return list;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    /** A PNG QR code of text whose part after its one '&' is key=<companyId>, as the scanners read it. */
    private String qrCode(State.Company c) throws WriterException, IOException {
        String text = "calnezo-team?name=" + URLEncoder.encode(c.name, "UTF-8") + "&key=" + c.id;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return state.store(png.toByteArray(), "png");
    }
}
