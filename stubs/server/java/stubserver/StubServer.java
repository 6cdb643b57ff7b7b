package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's three outside services, on 127.0.0.1 only:
 * - its backend: every request method of model.HttpManager, answered as POST /api/&lt;method&gt; with
 *   form fields, in the BaseResponse envelope {"code":200,"msg":"","data":...} (see Api);
 * - its payment back end (Alipay/WeChat order, auto-renew sign and cancel, at the paths the app's
 *   callers give): orders are created but never complete; only tests mark one paid (markPaid);
 * - its Aliyun OSS object storage, path-style /&lt;bucket&gt;/&lt;key&gt; as the OSS Android SDK uses it
 *   with an IP endpoint: PUT, GET with a byte Range (206 + Content-Range) and HEAD. Any credentials
 *   and signature are accepted. Each image key of the seed is there from the start as a small PNG of
 *   one solid colour, a colour per key (an upload to its key replaces it).
 * SMS codes are written to System.out and kept for tests (smsCode). State lives in memory and is
 * seeded from stubs/server/seed.json (relative to the working directory, the repo root).
 * Start alone: mvn -B -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer
 * -Dexec.classpathScope=test [-Dport=PORT], default 8080 (-Dexec.args would also reach the build's resource step).
 */
public final class StubServer {
    /** Payment paths -> {method for a recharge order, method for a VIP order (has a period)}. */
    private static final Map<String, String[]> PAY = Map.of(
            "/alipay/alipay", new String[]{"rechargeAliPay", "buyVipByAliPay"},
            "/Wechatpay/wechatpay", new String[]{"rechargeWeChat", "buyVipByWeChat"},
            "/alipay/agreement_alipay", new String[]{"autoVipSignByAli", "autoVipSignByAli"},
            "/alipay/user_agreement_unsign", new String[]{"cancelAutoRecharge", "cancelAutoRecharge"});

    private final HttpServer http;
    private final Api api;

    private StubServer(HttpServer http, Api api) {
        this.http = http;
        this.api = api;
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, new Api(java.nio.file.Path.of("stubs/server/seed.json")));
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued to this mobile number, or null. */
    public String smsCode(String mobile) {
        return api.smsCode(mobile);
    }

    /** The number of the last payment order created, or null. */
    public String lastOrderNo() {
        return api.lastOrderNo();
    }

    /** Test only: completes a payment order as the payment provider's notification would. */
    public void markPaid(String orderNo) {
        api.markPaid(orderNo);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                answer(ex, path.substring(5));
            } else if (PAY.containsKey(path)) {
                Map<String, String> form = form(ex);
                answer(ex, PAY.get(path)[form.containsKey("period") ? 1 : 0], form);
            } else {
                storage(ex, path.substring(1));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, String method) throws IOException {
        answer(ex, method, form(ex));
    }

    private void answer(HttpExchange ex, String method, Map<String, String> form) throws IOException {
        JsonObject body = new JsonObject();
        try {
            Object data = api.call(method, form, ex.getRequestHeaders().getFirst("token"));
            body.addProperty("code", 200);
            body.addProperty("msg", "");
            // never a null data on success (the app's RxJava chain rejects null): {} stands for "no result"
            body.add("data", data == null ? new JsonObject() : Api.GSON.toJsonTree(data));
        } catch (Api.Fail f) {
            body.addProperty("code", f.code);
            body.addProperty("msg", f.getMessage());
        }
        send(ex, 200, "application/json;charset=UTF-8", Api.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** OSS: PUT stores the object; GET/HEAD return it, a "bytes=a-[b]" Range gives 206. */
    private void storage(HttpExchange ex, String key) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        String method = ex.getRequestMethod();
        if (method.equals("PUT")) {
            byte[] data = ex.getRequestBody().readAllBytes();
            api.objects.put(key, data);
            ex.getResponseHeaders().set("ETag", etag(data));
            send(ex, 200, null, new byte[0]);
            return;
        }
        // a path without a bucket (a media URL pointed here) is looked up in the audio bucket
        byte[] data = api.objects.getOrDefault(key, api.objects.get(Api.AUDIO_BUCKET + "/" + key));
        if (data == null) {
            ossError(ex, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        int from = 0, to = data.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            from = r[0].isEmpty() ? Math.max(0, data.length - Integer.parseInt(r[1])) : Integer.parseInt(r[0]);
            if (!r[0].isEmpty() && !r[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(r[1]));
            }
            // as OSS does, a range past the end answers the whole object unless standard behaviour is asked
            if (from >= data.length && "standard".equals(ex.getRequestHeaders().getFirst("x-oss-range-behavior"))) {
                ossError(ex, 416, "InvalidRange", "The requested range cannot be satisfied.");
                return;
            }
            if (from < data.length) {
                code = 206;
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            } else {
                from = 0;
            }
        }
        ex.getResponseHeaders().set("ETag", etag(data));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        byte[] part = java.util.Arrays.copyOfRange(data, from, to + 1);
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Type", contentType(key));
            ex.getResponseHeaders().set("Content-Length", String.valueOf(part.length));
            ex.sendResponseHeaders(code, -1);
        } else {
            send(ex, code, contentType(key), part);
        }
    }

    private static void ossError(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id")
                + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String contentType(String key) {
        return key.endsWith(".wav") ? "audio/wav" : key.endsWith(".apk") ? "application/vnd.android.package-archive"
                : key.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    private static String etag(byte[] data) {
        try {
            return "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(data)) + "\"";
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8080"));
        StubServer server = start(port);
        System.out.println("Stub server listening on " + server.url());
        Thread.currentThread().join();
    }
}
