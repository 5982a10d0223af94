package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: an HTTP server on the loopback address that answers the app's JSON requests
 * from an in-memory {@link Store} loaded from store.json, and keeps the SMS / e-mail codes it sends in an outbox.
 * <p>
 * Success: HTTP 200 {"code":0,"message":"ok","data":...}. A failed rule: HTTP 400 {"Code":..,"Msg":..}.
 * No route for the method and path: HTTP 404. The host of the request is ignored.
 */
public final class Backend {

    /** A code sent to a phone number or e-mail address (stand-in for the SMS and e-mail gateways). */
    public static final class Message {
        public final String to;
        public final String code;
        public final String text;

        Message(String to, String code, String text) {
            this.to = to;
            this.code = code;
            this.text = text;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Routes routes = new Routes();
    private final List<Message> outbox = new ArrayList<>();
    private final Store store;
    private final HttpServer server;

    private Backend(int port) throws IOException {
        Accounts.register(routes);
        Explore.register(routes);
        Profiles.register(routes);
        Activities.register(routes);
        Users.register(routes);
        Wallet.register(routes);
        Views.register(routes);
        Posts.register(routes);
        Hosted.register(routes);
        Uploads.register(routes);
        Mine.register(routes);
        Security.register(routes);
        Chats.register(routes);
        Pushes.register(routes);
        Meetings.register(routes);
        MeetingPayments.register(routes);
        Certification.register(routes);
        try (InputStream in = Backend.class.getResourceAsStream("store.json")) {
            if (in == null) throw new IOException("backend/store.json is not on the class path");
            store = Store.load(in);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a backend with a new store on a free loopback port. */
    public static Backend start() {
        return start(0);
    }

    private static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    /** Starts the backend on the port given as the first argument (default 8080) for trying the app by hand. */
    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.url());
    }

    /** "http://127.0.0.1:PORT" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        synchronized (this) {
            if (live != null) live.stop();
        }
    }

    public Store store() {
        return store;
    }

    /** A copy of the messages sent so far, oldest first. */
    public synchronized List<Message> outbox() {
        return new ArrayList<>(outbox);
    }

    /** The newest code sent to a phone number or e-mail address, or null. */
    public synchronized String lastCode(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to.equals(to)) return outbox.get(i).code;
        }
        return null;
    }

    synchronized void send(String to, String code) {
        outbox.add(new Message(to, code, "【Melreria】您的验证码是 " + code + "，10 分钟内有效。"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            Routes.Raw raw = routes.findRaw(method, exchange.getRequestURI().getPath());
            if (raw != null) {
                raw.handle(this, exchange);
                return;
            }
            Handler handler = routes.find(method, exchange.getRequestURI().getPath());
            if (handler == null) {
                write(exchange, 404, null);
                return;
            }
            JsonObject answer = new JsonObject();
            int status;
            try {
                JsonObject in = "GET".equals(method)
                        ? query(exchange.getRequestURI().getRawQuery())
                        : body(exchange.getRequestBody());
                Object data;
                synchronized (store) {
                    data = handler.handle(new Call(this, in, exchange.getRequestHeaders().getFirst("access_token")));
                }
                status = 200;
                answer.addProperty("code", 0);
                answer.addProperty("message", "ok");
                answer.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            } catch (Fail fail) {
                status = 400;
                answer.addProperty("Code", fail.code);
                answer.addProperty("Msg", fail.getMessage());
            }
            write(exchange, status, GSON.toJson(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            write(exchange, 500, null);
        } finally {
            exchange.close();
        }
    }

    private static void write(HttpExchange exchange, int status, String json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject body(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement json = new JsonParser().parse(text);
            if (json.isJsonObject()) return json.getAsJsonObject();
            if (json.isJsonArray()) {
                // A list body (the education records) is read as the parameter "list".
                JsonObject list = new JsonObject();
                list.add("list", json);
                return list;
            }
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new Fail(Fail.BAD_REQUEST, "请求体不是 JSON 对象");
    }

    private static JsonObject query(String raw) throws UnsupportedEncodingException {
        JsonObject in = new JsonObject();
        if (raw == null || raw.isEmpty()) return in;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            in.addProperty(name, value);
        }
        return in;
    }

    private LiveChannel live;

    /** The live channels of hosted activities, started at the first use. */
    synchronized LiveChannel live() {
        if (live == null) live = LiveChannel.start(this);
        return live;
    }

    /** Sends a text to a phone number or e-mail address; code is the secret it carries, as {@link #lastCode} gives it. */
    synchronized void send(String to, String code, String text) {
        outbox.add(new Message(to, code, text));
    }
}
