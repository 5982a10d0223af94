package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stand-in for the app's backend: uploads. The upload token the app asks for, and Qiniu's form upload itself
 * (the real Qiniu SDK posts to the server setting's origin): the file is kept in the store under its key.
 */
final class Uploads {
    private static final String ACCESS_KEY = "melreria";
    private static final String SECRET = "melreria-upload-secret";
    private static final String SCOPE = "melreria-images";
    /** How long a token is valid, in seconds. */
    private static final int VALID = 3600;
    private static final Gson GSON = new Gson();

    private Uploads() {
    }

    static void register(Routes routes) {
        routes.get("/v2/tripartite/qiniu", Uploads::token);
        routes.raw("POST", "/", Uploads::upload);
    }

    /**
     * {} -> {token}: an upload token for me in Qiniu's form "access key:sign:policy", the policy {scope,
     * deadline, user_id} in URL-safe Base64, valid for an hour.
     */
    static Object token(Call c) {
        Store.User me = c.user();
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", SCOPE);
        policy.addProperty("deadline", Explore.now() + VALID);
        policy.addProperty("user_id", me.id);
        String encoded = base64(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", ACCESS_KEY + ":" + sign(encoded) + ":" + encoded);
        return data;
    }

    /**
     * Qiniu's form upload: POST / multipart/form-data {token, key, file, [crc32]} -> {hash, key}, as Qiniu answers
     * (no envelope): the file kept under key for the token's user. A token this server did not hand out or one
     * past its deadline: 401 {error}; no key or no file: 400 {error}; a crc32 that does not match the file: 406
     * {error}; a key already taken: 614 {error}.
     */
    static void upload(Backend backend, HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            answer(exchange, 400, error("not a multipart upload"));
            return;
        }
        Map<String, byte[]> parts = parts(read(exchange.getRequestBody()), type.substring(at + "boundary=".length()));
        Integer userId = user(parts.get("token"));
        if (userId == null) {
            answer(exchange, 401, error("bad token"));
            return;
        }
        byte[] file = parts.get("file");
        byte[] key = parts.get("key");
        if (file == null || key == null) {
            answer(exchange, 400, error("file or key missing"));
            return;
        }
        CRC32 crc = new CRC32();
        crc.update(file);
        if (parts.containsKey("crc32") && !new String(parts.get("crc32"), StandardCharsets.UTF_8).equals(String.valueOf(crc.getValue()))) {
            answer(exchange, 406, error("crc32 not match"));
            return;
        }
        Store.Upload upload = new Store.Upload();
        upload.key = new String(key, StandardCharsets.UTF_8);
        upload.user_id = userId;
        upload.size = file.length;
        synchronized (backend.store()) {
            for (Store.Upload other : backend.store().uploads) {
                if (other.key.equals(upload.key)) {
                    answer(exchange, 614, error("file exists"));
                    return;
                }
            }
            backend.store().uploads.add(upload);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hash", Long.toHexString(crc.getValue()));
        data.put("key", upload.key);
        answer(exchange, 200, data);
    }

    /** The user the token was handed to, or null for a token this server did not sign or one past its deadline. */
    private static Integer user(byte[] token) {
        if (token == null) return null;
        String[] fields = new String(token, StandardCharsets.UTF_8).split(":");
        if (fields.length != 3 || !fields[0].equals(ACCESS_KEY) || !fields[1].equals(sign(fields[2]))) return null;
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(fields[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < Explore.now()) return null;
        return policy.get("user_id").getAsInt();
    }

    /** The parts of a multipart body by their names. */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String partName = headers.substring(name + 6, headers.indexOf('"', name + 6));
                byte[] value = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(partName, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }

    private static Map<String, Object> error(String text) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("error", text);
        return data;
    }

    private static void answer(HttpExchange exchange, int status, Object data) throws IOException {
        byte[] bytes = GSON.toJson(data).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", "melreria-" + System.nanoTime());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sign(String encodedPolicy) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            return base64(sha1.digest((SECRET + encodedPolicy).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
