/*
 * Stand-in backend: user and session calls, the SMS gateway and captcha stand-ins, uploads, regions and the app
 * version. The login call is not in the app's source: this stand-in answers POST api/v2/user/login (phone,
 * password) like register, with data.tokenID and data.userid.
 */
package backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Json.data;
import static backend.Json.fail;
import static backend.Json.obj;
import static backend.Json.ok;

public final class UserRoutes implements StandInServer.Routes {

    /** Regions by parent id: provinces under "1", then cities, then districts. */
    private static final String[][] REGIONS = {
            {"1", "110000", "北京市"}, {"1", "330000", "浙江省"}, {"1", "440000", "广东省"},
            {"110000", "110100", "北京市"}, {"330000", "330100", "杭州市"}, {"330000", "330200", "宁波市"},
            {"440000", "440100", "广州市"},
            {"110100", "110101", "东城区"}, {"110100", "110105", "朝阳区"}, {"330100", "330106", "西湖区"},
            {"330100", "330102", "上城区"}, {"330200", "330203", "海曙区"}, {"440100", "440106", "天河区"},
            {"440100", "440104", "越秀区"},
    };

    private State state;

    @Override
    public void register(StandInServer server) {
        state = server.state;
        server.route("/api/v2/user/getCaptcha", this::captcha);
        server.route("/api/v2/user/getVerificationCode", this::verificationCode);
        server.route("/api/v2/user/userConfig", req -> data(obj(
                "userAgreement", "<h3>用户协议</h3><p>使用本应用即表示同意本协议。</p>",
                "privacyPolicy", "<h3>隐私政策</h3><p>我们只为提供服务而使用您的资料。</p>")));
        server.route("/api/v2/user/register", this::register);
        server.route("/api/v2/user/login", this::login);
        server.route("/api/v2/user/retrievePassword", this::retrievePassword);
        server.route("/api/v2/user/updateMe", this::updateMe);
        server.route("/api/v2/user/updatePass", this::updatePass);
        server.route("/api/v2/user/userInfo", this::userInfo);
        server.route("/api/v2/user/ajaxLogout", req -> {
            State.User u = state.tokens.get(req.token());
            if (u == null) {
                return Json.expired();
            }
            state.dropTokens(u);
            return ok("成功退出登录");
        });
        server.route("/api/v2/user/getContactUs", req -> data(obj("skillWechat", "calnezo_service", "skillPhone", "4001234567")));
        server.route("/api/v2/appupload/queryNewestV2", req -> data(state.newestApp));
        server.route("/image/upload", req -> {
            req.user(state);
            return obj("status", 1, "filePath", state.store(req.files.get("pictureFile"), "jpg"));
        });
        server.route("/api/v2/region/list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] r : REGIONS) {
                if (r[0].equals(req.str("parentId"))) {
                    list.add(obj("id", r[1], "name", r[2]));
                }
            }
            return data(list);
        });
    }

    private Object captcha(Req req) throws IOException {
        String code = state.randomDigits(4);
        String key = Long.toString(state.nextId());
        state.captchas.put(key, code);
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8F0FE));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x1A3D8F));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 32));
        g.drawString(code, 16, 36);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return data(obj("key", key, "image", state.store(png.toByteArray(), "png")));
    }

    private Object verificationCode(Req req) {
        String phone = req.str("phone");
        String type = req.str("type");
        String answer = state.captchas.remove(req.str("verKey"));
        if (answer == null || !answer.equals(req.str("verCode"))) {
            return fail("图形验证码错误");
        }
        if (!phone.matches("\\d{11}")) {
            return fail("手机号格式错误");
        }
        boolean known = state.byPhone(phone) != null;
        if ("register".equals(type) && known) {
            return fail("该手机号已注册");
        }
        if ("psd".equals(type) && !known) {
            return fail("该手机号未注册");
        }
        // The six-digit code is only kept in state.sms under "phone/type" and no text message is
        // sent, unlike the real call, which sends the code to the phone. Register and
        // retrievePassword check against this entry.
        state.sms.put(phone + "/" + type, state.randomDigits(6));
        return ok("验证码已发送");
    }

    private boolean smsMatches(Req req, String type) {
        String code = state.sms.get(req.str("phone") + "/" + type);
        return code != null && code.equals(req.str("verificationCode"));
    }

    private Object register(Req req) {
        if (!smsMatches(req, "register")) {
            return fail("短信验证码错误");
        }
        if (req.str("password").isEmpty() || !req.str("password").equals(req.str("confirmPassword"))) {
            return fail("两次输入的密码不一致");
        }
        if (state.byPhone(req.str("phone")) != null) {
            return fail("该手机号已注册");
        }
        state.sms.remove(req.str("phone") + "/register");
        State.User u = state.addUser(req.str("phone"), req.str("password"));
        return session(u, "注册成功");
    }

    private Object login(Req req) {
        State.User u = state.byPhone(req.str("phone"));
        if (u == null || !u.password.equals(req.str("password"))) {
            return fail("账号或密码错误");
        }
        return session(u, "登录成功");
    }

    private Object session(State.User u, String message) {
        Map<String, Object> reply = ok(message);
        reply.put("data", obj("tokenID", state.newToken(u), "userid", String.valueOf(u.id), "phone", u.phone));
        return reply;
    }

    private Object retrievePassword(Req req) {
        State.User u = state.byPhone(req.str("phone"));
        if (u == null || !smsMatches(req, "psd")) {
            return fail("短信验证码错误");
        }
        if (req.str("password").isEmpty() || !req.str("password").equals(req.str("confirmPassword"))) {
            return fail("两次输入的密码不一致");
        }
        state.sms.remove(req.str("phone") + "/psd");
        u.password = req.str("password");
        state.dropTokens(u);
        return ok("设置密码成功");
    }

    private Object updateMe(Req req) {
        State.User u = req.user(state);
        com.google.gson.JsonObject body = req.json();
        u.avatar = text(body, "uHeadimgurl", u.avatar);
        u.nickname = text(body, "uName", u.nickname);
        u.sex = text(body, "uSex", u.sex);
        u.province = text(body, "uProvince", u.province);
        u.city = text(body, "uCity", u.city);
        u.country = text(body, "uCountry", u.country);
        return ok("修改成功");
    }

    private static String text(com.google.gson.JsonObject body, String key, String fallback) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : fallback;
    }

    private Object updatePass(Req req) {
        State.User u = req.user(state);
        if (!u.password.equals(req.str("oldPasswd"))) {
            return fail("原密码错误");
        }
        if (req.str("passwd").isEmpty() || !req.str("passwd").equals(req.str("passwd2"))) {
            return fail("两次输入的密码不一致");
        }
        u.password = req.str("passwd");
        state.dropTokens(u);
        return ok("密码修改成功");
    }

    private Object userInfo(Req req) {
        State.User u = req.user(state);
        return data(obj("avatar", u.avatar, "nickname", u.nickname, "mobile", u.phone, "sex", u.sex,
                "province", u.province, "city", u.city, "country", u.country, "vipTime", "", "rechargeCardExplain", "",
                "attentionNum", 0, "businessUser", 0, "deliveryUser", 0, "fanNum", 0, "haveCreditCart", 0,
                "integral", 0, "manager", 0, "balance", 0.0, "brokerage", 0.0, "couponBalance", 0.0,
                "creditCartBalance", 0.0, "rechargeCardBalance", 0.0));
    }
}
