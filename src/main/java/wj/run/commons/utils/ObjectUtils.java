/*
 * Null-tolerant helpers. isEmpty decides emptiness across strings, arrays, collections and maps.
 * toInt narrows the result of toLong, which falls back to 0 when a value cannot be parsed.
 */
package wj.run.commons.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ObjectUtils {

    /**
     * null, "", 文本 "null"(MyBatis 日志里的空参数), 空数组, 空集合, 空 Map 为空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof String) {
            // A blank string such as "  " is not empty here, since only isEmpty and the exact text
            // "null" match.
            return ((String) obj).isEmpty() || "null".equals(obj);
        }
        // Array.getLength also covers primitive arrays, which a cast to Object[] would reject.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }

    /**
     * 数字或数字文本转 int, 其它为 0
     */
    public static int toInt(Object obj) {
        // A plain narrowing cast: a long beyond int range wraps, so 4294967297 gives 1.
        return toLong(obj).intValue();
    }

    /**
     * 数字或数字文本转 Long, 其它为 0
     */
    public static Long toLong(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        try {
            // null becomes the text "null", which fails to parse and gives 0; " 42 " trims to 42.
            return Long.valueOf(String.valueOf(obj).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
