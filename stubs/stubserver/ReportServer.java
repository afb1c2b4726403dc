// Stand-in for the SDK's report, token and config server (stats.example, api.sdk.example), which
// can't be had here. It runs on this machine's loopback; start() also installs a URL handler so
// that https://stats.example/... and https://api.sdk.example/... reach it, through the setting
// "smsdk.server" (host:port), without any change to the SDK's URLs.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ReportServer {
    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields;

        Request(String method, String path, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + fields;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private volatile int reportStatus = 200;
    private volatile String reportBody = "{\"code\":1,\"msg\":\"ok\",\"data\":\"\"}";
    private volatile String configBody = "{\"data\":\"\"}";
    private volatile byte[] apk = new byte[0];

    private ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ReportServer start() throws IOException {
        ReportServer reportServer = new ReportServer();
        System.setProperty("smsdk.server", "localhost:" + reportServer.server.getAddress().getPort());
        installRedirect();
        return reportServer;
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** What the report and token paths answer from now on. */
    public void answerReports(int status, String body) {
        reportStatus = status;
        reportBody = body;
    }

    /**
     * What the config path answers from now on: the update JSON, AES/ECB/PKCS5-encrypted with the
     * key and Base64-encoded, under "data"; /apk/... serves the given APK bytes.
     */
    public void serveUpdate(String key, String updateJson, byte[] apkBytes) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(updateJson.getBytes(StandardCharsets.UTF_8));
        configBody = "{\"data\":\"" + Base64.getEncoder().encodeToString(encrypted) + "\"}";
        apk = apkBytes;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> fields = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), fields);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);
        Request request = new Request(exchange.getRequestMethod(), path, fields);
        requests.add(request);
        System.out.println("[report server] " + request);

        int status = 200;
        byte[] body;
        if (path.startsWith("/apk/") && !path.equals("/apk/notifyToken")) {
            body = apk;
        } else if (path.startsWith("/Gameapi/")) {
            body = configBody.getBytes(StandardCharsets.UTF_8);
        } else {
            status = reportStatus;
            body = reportBody.getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Once per JVM: https URLs of the two server hosts go to "smsdk.server" over plain HTTP; any
     * other https host has no network here. http URLs keep the platform's handler.
     */
    private static synchronized void installRedirect() {
        if (System.getProperty("smsdk.redirect") != null) {
            return;
        }
        System.setProperty("smsdk.redirect", "installed");
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                String host = url.getHost();
                if (host.equals("stats.example") || host.equals("api.sdk.example")) {
                    return new URL("http://" + System.getProperty("smsdk.server") + url.getFile()).openConnection();
                }
                throw new IOException("no network here: " + url);
            }
        });
    }
}
