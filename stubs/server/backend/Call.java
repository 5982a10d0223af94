package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the app's backend: one request as a handler sees it: its parameters, its user and the store. */
final class Call {
    final Backend backend;
    final Store store;
    private final JsonObject in;
    private final String token;

    Call(Backend backend, JsonObject in, String token) {
        this.backend = backend;
        this.store = backend.store();
        this.in = in;
        this.token = token;
    }

    /** The signed-in user of the access_token header; missing or unknown token: 1001. */
    Store.User user() {
        Store.User user = token == null || token.isEmpty() ? null : store.userByToken(token);
        if (user == null) throw new Fail(Fail.TOKEN, "用户登录信息过期，请重新登录");
        return user;
    }

    /** Whether the request has the parameter (not null). */
    boolean has(String name) {
        JsonElement value = in.get(name);
        return value != null && !value.isJsonNull();
    }

    /** A required parameter as text. */
    String text(String name) {
        JsonElement value = in.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            throw new Fail(Fail.BAD_REQUEST, "缺少参数 " + name);
        }
        return value.getAsString();
    }

    /** A required parameter that is an array of texts. */
    List<String> texts(String name) {
        JsonElement value = in.get(name);
        if (value == null || value.isJsonNull()) throw new Fail(Fail.BAD_REQUEST, "缺少参数 " + name);
        if (!value.isJsonArray()) throw new Fail(Fail.BAD_REQUEST, "参数 " + name + " 不是文本数组");
        List<String> texts = new ArrayList<>();
        for (JsonElement item : (JsonArray) value) {
            if (!item.isJsonPrimitive()) throw new Fail(Fail.BAD_REQUEST, "参数 " + name + " 不是文本数组");
            texts.add(item.getAsString());
        }
        return texts;
    }

    /** A required parameter as a whole number (a JSON number or a numeric string). */
    int number(String name) {
        try {
            return new BigDecimal(text(name).trim()).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            throw new Fail(Fail.BAD_REQUEST, "参数 " + name + " 不是整数");
        }
    }

    /** A required parameter as a number (a JSON number or a numeric string). */
    double decimal(String name) {
        try {
            return Double.parseDouble(text(name).trim());
        } catch (NumberFormatException e) {
            throw new Fail(Fail.BAD_REQUEST, "参数 " + name + " 不是数字");
        }
    }

    /** A required parameter that is an array of objects, each read as a call of its own (same user). */
    List<Call> objects(String name) {
        JsonElement value = in.get(name);
        if (value == null || value.isJsonNull()) throw new Fail(Fail.BAD_REQUEST, "缺少参数 " + name);
        if (!value.isJsonArray()) throw new Fail(Fail.BAD_REQUEST, "参数 " + name + " 不是对象数组");
        List<Call> objects = new ArrayList<>();
        for (JsonElement item : (JsonArray) value) {
            if (!item.isJsonObject()) throw new Fail(Fail.BAD_REQUEST, "参数 " + name + " 不是对象数组");
            objects.add(new Call(backend, item.getAsJsonObject(), token));
        }
        return objects;
    }

    /** A required parameter that is a JSON object, as a call over its fields (on behalf of no user). */
    Call object(String name) {
        JsonElement value = in.get(name);
        if (value == null || !value.isJsonObject()) throw new Fail(Fail.BAD_REQUEST, "缺少参数 " + name);
        return new Call(backend, value.getAsJsonObject(), null);
    }
}
