/*
 * Stand-in server. It answers, on this machine, for the servers the SDK talks to and that can't be
 * had here: the SDK's account server (Constant.CenterhttpsHost), its real-name endpoint
 * (Constant.httpsHost) and the analytics data server (com.weltazo.constant.Constant.getHost()).
 * It keeps its own state in memory and does the work itself. Codes it "sends" by SMS or mail are
 * printed and kept (Accounts.lastCode), so a test or a person can read them.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StubServer
 * (port 8086 by default, or the first argument). Tests start it in-process with new StubServer(0).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    public static final int DEFAULT_PORT = 8086;

    /** One route: what a path answers. */
    public interface Route {
        Reply handle(Req req) throws Exception;
    }

    /** A request: its path, its form fields (url-encoded or multipart), files, JSON body. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String body = "";

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return form.get(name);
        }
    }

    /** A reply: the status and the body text. */
    public static final class Reply {
        public final int status;
        public final String body;

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        /** The account server's envelope; code/msg repeat errno/errinfo for the models that read those. */
        public static Reply envelope(int errno, String errinfo, Object data) {
            JSONObject o = new JSONObject(true);
            o.put("errno", errno);
            o.put("errinfo", errinfo);
            o.put("code", errno);
            o.put("msg", errinfo);
            o.put("data", data);
            return new Reply(200, JSON.toJSONString(o));
        }

        public static Reply ok(Object data) {
            return envelope(200, "success", data);
        }

        public static Reply fail(String errinfo) {
            return envelope(400, errinfo, null);
        }
    }

    /** Thrown by a route to answer at once, e.g. 303 for an unknown token. */
    public static final class Halt extends RuntimeException {
        public final Reply reply;

        public Halt(Reply reply) {
            super(reply.body);
            this.reply = reply;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final Accounts accounts = new Accounts();
    public final DataRoutes data = new DataRoutes();
    public final InfoRoutes info = new InfoRoutes();

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        AccountRoutes.register(this);
        DataRoutes.register(this);
        OrderRoutes.register(this);
        InfoRoutes.register(this);
        MoneyRoutes.register(this);
        BindingRoutes.register(this);
        SafetyRoutes.register(this);
    }

    public void on(String path, Route route) {
        routes.put(path, route);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://localhost:port, the form the SDK's host settings take. */
    public String host() {
        return "http://localhost:" + port();
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Route route = routes.get(ex.getRequestURI().getPath());
            if (route == null) {
                reply = new Reply(404, "no route " + ex.getRequestURI().getPath());
            } else {
                reply = route.handle(read(ex));
            }
        } catch (Halt h) {
            reply = h.reply;
        } catch (Exception e) {
            reply = new Reply(400, String.valueOf(e));
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, req.form);
        }
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8), req.form);
        } else {
            req.body = new String(raw, StandardCharsets.UTF_8);
            if (req.body.startsWith("{")) {
                for (Map.Entry<String, Object> e : JSON.parseObject(req.body).entrySet()) {
                    req.form.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] raw, String boundary, Req req) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = between(head, "name=\"", "\"");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) {
                req.files.put(name, bytes);
            } else {
                req.form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String s, String start, String end) {
        int a = s.indexOf(start);
        if (a < 0) return null;
        int b = s.indexOf(end, a + start.length());
        return b < 0 ? null : s.substring(a + start.length(), b);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = new StubServer(port).start();
        System.out.println("stand-in server on " + server.host());
    }
}
