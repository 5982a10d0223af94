package backend;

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
}
