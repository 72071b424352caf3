/*
 * Stand-in for the app's backend (the real server can't be had): an in-memory HTTPS server on loopback.
 * The app keeps its own addresses (https://203.0.113.10/..., https://203.0.113.1/...); start() points the JVM's
 * https.proxyHost/https.proxyPort (and http.*) at this server's tunnel, so both hosts reach it and share one state,
 * and makes the JVM trust the stand-in's certificate (stubs/server/standin-*.p12, made by keytool for both
 * addresses). It keeps and returns what the app sends; only reference data that nothing in the app creates is seeded.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One group of calls; each keeps its own records in its fields and is made anew by reset(). */
    public interface Routes {
        void register(StandInServer server);
    }

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    private static StandInServer instance;

    private static final String KEYS = "stubs/server/standin-";
    private static final char[] PASSWORD = "standin".toCharArray();

    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Class<?>, Routes> groups = new HashMap<>();
    public State state;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = tunnel.accept();
                    new Thread(() -> connect(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in tunnel");
        accept.setDaemon(true);
        accept.start();
        reset();
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(KEYS + "server.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** A proxy's CONNECT: reads the request's head, answers 200 and joins the client to the HTTPS server. */
    private void connect(Socket client) {
        try (Socket c = client; Socket server = new Socket("127.0.0.1", https.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int b, ends = 0; ends < 4 && (b = in.read()) != -1; ) {
                ends = (b == '\r' || b == '\n') ? ends + 1 : 0;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            Thread up = new Thread(() -> pipe(in, server));
            up.start();
            pipe(server.getInputStream(), c);
            up.join();
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static void pipe(InputStream from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = from.read(buffer)) != -1; ) {
                to.getOutputStream().write(buffer, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    /** Starts the server once per JVM and routes the app's calls to it. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(instance.tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", KEYS + "trust.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Drops every record and seeds the reference data again. */
    public synchronized void reset() {
        routes.clear();
        groups.clear();
        state = new State();
        add(new UserRoutes());
        for (String name : new String[]{"CompanyRoutes", "MysRoutes", "CustomerRoutes", "VisitRoutes", "GoodsRoutes", "StoreRoutes"}) {
            try {
                add((Routes) Class.forName("backend." + name).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                // that group of calls is not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void add(Routes group) {
        groups.put(group.getClass(), group);
        group.register(this);
    }

    /** The records of one group, e.g. {@code server.group(CompanyRoutes.class)}. */
    @SuppressWarnings("unchecked")
    public <T extends Routes> T group(Class<T> type) {
        return (T) groups.get(type);
    }

    /** Sets the call at path (null takes it off, so it fails as with no network); gives the one it replaced. */
    public synchronized Route route(String path, Route route) {
        return routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            Req req = new Req(exchange);
            String path = req.path;
            synchronized (this) {
                if (!(exchange instanceof HttpsExchange) && (routes.containsKey(path) || path.startsWith("/files/"))) {
                    state.plainCalls.add(path);
                }
            }
            if (path.startsWith("/files/")) {
                out = state.files.get(path.substring("/files/".length()));
                if (out == null) {
                    reply(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
            } else {
                Route route;
                synchronized (this) {
                    route = routes.get(path);
                    if (state.notJson.contains(path)) {
                        reply(exchange, 200, "text/html", "<html><body>Gateway error</body></html>".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
                if (route == null) {
                    reply(exchange, 404, "text/plain", ("no stand-in for " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object result;
                try {
                    synchronized (this) {
                        result = route.handle(req);
                    }
                } catch (Halt halt) {
                    result = halt.reply;
                }
                out = (result instanceof String ? (String) result : Json.GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = Json.GSON.toJson(Json.fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        reply(exchange, 200, type, out);
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** Thrown by a route to answer at once, e.g. the 401 of an unknown token. */
    public static final class Halt extends RuntimeException {
        final Object reply;

        public Halt(Object reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }
}
