/* Stand-in backend: the records that every group of calls shares (users, sessions, teams, files, SMS). */
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {

    /** The address the app's files are served under; the proxy setting brings it here. */
    public static final String FILE_HOST = "https://203.0.113.10/files/";

    /** Paths answered with a page that is not JSON, as a captive portal or a broken gateway answers. */
    public final Set<String> notJson = new HashSet<>();

    /** The app's calls that came over plain HTTP rather than TLS. */
    public final List<String> plainCalls = new ArrayList<>();

    public static final class User {
        public long id;
        public String phone;
        public String password;
        public String nickname = "";
        public String avatar = "";
        public String sex = "";
        public String province = "";
        public String city = "";
        public String country = "";
        public String workCompanyId = "";

        public String area() {
            return province + city + country;
        }
    }

    public static final class Company {
        public String id;
        public String name = "";
        public String avatar = "";
        public String phone = "";
        public String number = "";
        public String qrCode = "";
        public int status = 1;
        public String tradeId = "";
        public String scale = "";
        public String area = "";
        public String jobName = "";
        public long ownerUserId;
        public long createdAt = System.currentTimeMillis();
        /** userId to role: owner, admin or member, in the order they joined. */
        public final Map<Long, String> members = new LinkedHashMap<>();
    }

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, Company> companies = new LinkedHashMap<>();
    /** Uploaded and generated files by name, served at FILE_HOST + name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The SMS gateway stand-in: the last code it would have sent, by phone + "/" + type. */
    public final Map<String, String> sms = new HashMap<>();
    /** Captcha answers by key. */
    public final Map<String, String> captchas = new HashMap<>();
    /** What appupload/queryNewestV2 reports; a test may raise versionCode. */
    public final Map<String, Object> newestApp = Json.obj("versionCode", 1, "versionName", "1.0", "apkUrl", "", "updateDesc", "");

    public synchronized long nextId() {
        return ++nextId;
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public String newToken(User user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user);
        return token;
    }

    public void dropTokens(User user) {
        tokens.values().removeIf(u -> u == user);
    }

    public User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User addUser(String phone, String password) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    public Company workCompany(User u) {
        return companies.get(u.workCompanyId);
    }

    public List<Company> companiesOf(User u) {
        List<Company> list = new ArrayList<>();
        for (Company c : companies.values()) {
            if (c.members.containsKey(u.id)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Keeps the bytes and gives the URL they are served at. */
    public String store(byte[] data, String ext) {
        String name = nextId() + "." + ext;
        files.put(name, data);
        return FILE_HOST + name;
    }
}
