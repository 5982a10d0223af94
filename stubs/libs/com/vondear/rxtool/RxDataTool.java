package com.vondear.rxtool;

import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for RxTool's RxDataTool: emptiness and number checks on values from the server and
 * from input fields.
 */
public class RxDataTool {

    private RxDataTool() {
    }

    /**
     * True for null, an empty string, an empty collection, map or array; false for anything else
     * (any other object counts as a value).
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * True for null, a string of only whitespace (or nothing) and the text "null".
     */
    public static boolean isNullString(String str) {
        return str == null || str.trim().isEmpty() || "null".equals(str);
    }

    /**
     * True when str is one or more digits 0-9 and nothing else.
     */
    public static boolean isNumber(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
