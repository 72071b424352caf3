/* Stand-in backend: the JSON envelope the app reads ({status, message, data | list}). */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Json {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** A JSON object from key/value pairs: obj("id", 1, "name", "x"). */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    public static Map<String, Object> ok(String message) {
        return obj("status", 1, "message", message);
    }

    public static Map<String, Object> data(Object data) {
        Map<String, Object> m = ok("成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> list(Object list) {
        Map<String, Object> m = ok("成功");
        m.put("list", list);
        return m;
    }

    public static Map<String, Object> fail(String message) {
        return obj("status", 0, "message", message);
    }

    public static Map<String, Object> expired() {
        return obj("status", 401, "message", "请登录");
    }
}
