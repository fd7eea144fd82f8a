/*
 * Stand-in for the app's shop backend (the HTTP/JSON server behind Constants.SOCKET_URL that
 * utilcode.HttpUtils, net.NetContent and utilcode.UploadUtils talk to). That server is not part of
 * this project, so this small replacement runs on loopback with its state in memory, seeded from
 * stubs/backend/data/backend-seed.json. It is started in the same JVM by the tests and the
 * launcher (BackendServer.start(0)), or alone with `main <port>`.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public final class BackendServer {

    /** One endpoint: reads the request and the state, changes the state, returns the envelope. */
    interface Handler {
        JsonObject handle(Req r, Store s) throws Exception;
    }

    /** Endpoints answered without a token (the login screen's calls). */
    private static final Set<String> OPEN = new HashSet<>(java.util.Arrays.asList(
            "checkuserinfo", "apprequesttoken", "smsapprequesttoken", "sendsmscode", "getpiccodeandcode",
            "resetpassword", "getsystemconfig2", "getappvisitconfig", "getip", "appaccess", "getareainfobywx",
            "uploadfiles"));

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final boolean log = Boolean.getBoolean("backend.log");

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = Store.load("http://127.0.0.1:" + server.getAddress().getPort());
        AuthApi.register(handlers);
        ShopApi.register(handlers);
        CartApi.register(handlers);
        OrderApi.register(handlers);
        AddressApi.register(handlers);
        MoreApi.register(handlers);
        MemberApi.register(handlers);
        ZoneApi.register(handlers);
        ServiceApi.register(handlers);
        WalletApi.register(handlers);
        HxdApi.register(handlers);
        HxdWalletApi.register(handlers);
        ShareApi.register(handlers);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer(port);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Scheme, host and port, no trailing slash (the app appends paths that start with "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer b = start(port);
        System.out.println(b.baseUrl());
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/") || path.toLowerCase().startsWith("/hmmmp/images/")
                    || path.startsWith("/staticResources/")) {
                send(ex, 200, "image/png", placeholderPng());
                return;
            }
            if (path.startsWith("/piccode/")) {
                byte[] png;
                synchronized (store) {
                    png = MemberApi.picCodePng(store, path.substring(9));
                }
                if (png == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "image/png", png);
                return;
            }
            if (path.startsWith("/pay/")) {
                // the pay page a URL channel opens: nothing here completes a payment
                String html = "<html><body><h3>模拟收银台</h3><p>订单 " + path.substring(5)
                        + " 未支付：本环境不连接任何支付渠道。</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring(7));
                }
                if (file == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/octet-stream", file);
                return;
            }
            if (path.toLowerCase(Locale.ROOT).endsWith("/uploadfile/uploadfiles")) {
                // utilcode.UploadUtils: one multipart part "file"; Data = the stored file's address
                String name;
                synchronized (store) {
                    name = store.newId() + fileExtension(ex.getRequestHeaders().getFirst("Content-Type"), raw);
                    store.files.put(name, multipartContent(ex.getRequestHeaders().getFirst("Content-Type"), raw));
                }
                JsonObject env = J.obj("ResponseID", 0, "Message", "", "Data", baseUrl() + "/files/" + name);
                send(ex, 200, "application/json", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(raw, StandardCharsets.UTF_8);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            Req r = new Req(path, ex.getRequestURI().getRawQuery(), body, token);
            boolean oldApi = path.toLowerCase(Locale.ROOT).startsWith("/api/");
            JsonObject env;
            int status = 200;
            synchronized (store) {
                r.user = store.userByToken(token);
                if (r.user == null && oldApi) r.user = store.userByToken(r.str("token"));
                if (log) System.out.println("backend: " + path + " " + r.body);
                String name = r.name.toLowerCase(Locale.ROOT);
                if (r.user == null && !OPEN.contains(name)) {
                    if (oldApi) {
                        env = J.obj("ResponseID", 1, "Message", "请重新登录", "Data", null);
                        send(ex, 200, "application/json", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    send(ex, 401, "application/json", "{\"code\":\"0\",\"showMsg\":\"请重新登录\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Handler h = handlers.get(controllerAndName(path));
                if (h == null) h = handlers.get(name);
                if (h == null) h = GenericApi::handle;
                try {
                    env = h.handle(r, store);
                } catch (Exception e) {
                    e.printStackTrace();
                    env = Api.fail("服务异常：" + e);
                    status = 500;
                }
            }
            if (oldApi) env = toOldEnvelope(env);
            send(ex, status, "application/json", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String controllerAndName(String path) {
        String[] parts = path.toLowerCase(Locale.ROOT).split("/");
        if (parts.length < 2) return path.toLowerCase(Locale.ROOT);
        return parts[parts.length - 2] + "/" + parts[parts.length - 1];
    }

    /** The old /api envelope: ResponseID 0 = success, Message, Data. */
    private static JsonObject toOldEnvelope(JsonObject env) {
        boolean ok = "1".equals(J.s(env, "code"));
        JsonElement data = env.get("data");
        return J.obj("ResponseID", ok ? 0 : 2, "Message", J.s(env, "showMsg"), "Data", data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The content of the first part of a multipart/form-data body (the whole body otherwise). */
    static byte[] multipartContent(String contentType, byte[] raw) {
        if (contentType == null || !contentType.contains("boundary=")) return raw;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        int headerEnd = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
        if (headerEnd < 0) return raw;
        int end = text.indexOf("\r\n" + boundary, headerEnd + 4);
        if (end < 0) end = text.length();
        return text.substring(headerEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The extension of the uploaded file's name (from the part's filename), or ".bin". */
    static String fileExtension(String contentType, byte[] raw) {
        String text = new String(raw, 0, Math.min(raw.length, 2048), StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})\"").matcher(text);
        return m.find() ? m.group(1) : ".bin";
    }

    /** A plain grey 64x64 PNG for every picture the seed names (there is no art here). */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAATElEQVR42u3PMQ0AAAwDoPr3WC+VsHsJOCB9LgICAgICAgICAgIC"
            + "AgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIClwHG2HJobrTcqgAAAABJRU5ErkJggg==");

    private static byte[] placeholderPng() {
        return PNG;
    }
}
