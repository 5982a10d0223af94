package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the app's backend: its route table, one handler per method and exact path. */
final class Routes {
    private final Map<String, Handler> handlers = new HashMap<>();

    void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    /** The handler for the method and path, or null. */
    Handler find(String method, String path) {
        return handlers.get(method + " " + path);
    }

    private void add(String method, String path, Handler handler) {
        if (handlers.put(method + " " + path, handler) != null) {
            throw new IllegalStateException("two handlers for " + method + " " + path);
        }
    }

    /** A handler that reads and answers the exchange itself: a body or an answer that is not the app's JSON. */
    interface Raw {
        void handle(Backend backend, HttpExchange exchange) throws IOException;
    }

    private final Map<String, Raw> raws = new HashMap<>();

    void raw(String method, String path, Raw handler) {
        if (raws.put(method + " " + path, handler) != null) {
            throw new IllegalStateException("two raw handlers for " + method + " " + path);
        }
    }

    /** The raw handler for the method and path, or null. */
    Raw findRaw(String method, String path) {
        return raws.get(method + " " + path);
    }

    void patch(String path, Handler handler) {
        add("PATCH", path, handler);
    }
}
