// Stand-in of the Taxpay REST server, for development and tests of Taxpay Reports.
// It is NOT the real Taxpay server: it serves a small data file and computes every answer from it.
package taxpay.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP side of the stand-in: binds 127.0.0.1, answers POST Token (form-encoded login) and, with the issued
 * bearer token, every api/ path of the app's ApiService.
 */
public final class TaxpayServer {
    public static final int DEFAULT_PORT = 8089;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Data data;
    private final Reports reports;
    private final Map<String, Data.User> tokens = new ConcurrentHashMap<>();

    private TaxpayServer(int port, Data data) throws IOException {
        this.data = data;
        this.reports = new Reports(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "taxpay-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) serving the JSON data read from the reader. */
    public static TaxpayServer start(int port, Reader data) throws IOException {
        return new TaxpayServer(port, new Data(data));
    }

    /** Same, with the JSON data as a string. */
    public static TaxpayServer start(int port, String json) throws IOException {
        return start(port, new StringReader(json));
    }

    /** The port it listens on. */
    public int getPort() { return http.getAddress().getPort(); }

    /** The base URL for the app, e.g. http://127.0.0.1:8089/ */
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: [data file, default stubs/server/data.json] [--port N, default 8089]. */
    public static void main(String[] args) throws IOException {
        String file = "stubs/server/data.json";
        int port = DEFAULT_PORT;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") || args[i].equals("-p")) port = Integer.parseInt(args[++i]);
            else if (args[i].startsWith("--port=")) port = Integer.parseInt(args[i].substring(7));
            else file = args[i];
        }
        TaxpayServer s;
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            s = start(port, in);
        }
        System.out.println("Taxpay stand-in server (not the real Taxpay server) serving " + file + " on " + s.getBaseUrl());
    }

    private void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
            Map<String, String> params = decode(ex.getRequestURI().getRawQuery());
            if (path.equals("token")) {
                if (!method.equals("POST")) throw new Reports.ApiError(405, "The requested resource does not support http method '" + method + "'.");
                params.putAll(decode(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                login(ex, new Reports.Q(params));
                return;
            }
            if (!path.startsWith("api/")) throw new Reports.ApiError(404, "No HTTP resource was found that matches the request URI '" + path + "'.");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
            Data.User user = token == null ? null : tokens.get(token);
            if (user == null) throw new Reports.ApiError(401, "Authorization has been denied for this request.");
            if (path.equals("api/account/logout")) {
                if (!method.equals("GET")) throw new Reports.ApiError(405, "The requested resource does not support http method '" + method + "'.");
                tokens.remove(token);
                send(ex, 200, Reports.m("valid", true, "Message", "Logged out."));
                return;
            }
            send(ex, 200, reports.answer(method, path, new Reports.Q(params), user));
        } catch (Reports.ApiError e) {
            send(ex, e.status, Reports.m("Message", e.getMessage()));
        } catch (RuntimeException | IOException e) {
            send(ex, 500, Reports.m("Message", "An error has occurred.", "ExceptionMessage", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** POST Token: grant_type=password, username (the e-mail), password, fcm_token. */
    private void login(HttpExchange ex, Reports.Q q) {
        if (!"password".equals(q.get("grant_type"))) {
            send(ex, 400, Reports.m("error", "unsupported_grant_type"));
            return;
        }
        String user = q.get("username"), password = q.get("password");
        for (Data.User u : data.users) {
            if (user != null && u.email.equalsIgnoreCase(user) && u.password.equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                if (q.get("fcm_token") != null) u.fcmToken = q.get("fcm_token");
                send(ex, 200, Reports.m("access_token", token, "token_type", "bearer", "expires_in", 1209599,
                        "userName", u.email, "Email", u.email, "UserId", u.id, "UserID", u.id, "ClientID", u.clientId));
                return;
            }
        }
        send(ex, 400, Reports.m("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
    }

    private static void send(HttpExchange ex, int status, Object body) {
        try {
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static Map<String, String> decode(String s) throws UnsupportedEncodingException {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException e) {
                throw new Reports.ApiError(400, "Malformed parameter '" + pair + "'.");
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
