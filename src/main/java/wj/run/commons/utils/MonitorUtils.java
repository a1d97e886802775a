/*
 * Gathers a snapshot of host and JVM facts, as the JVM sees them, into a map of strings.
 */
package wj.run.commons.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MonitorUtils {

    /**
     * JVM 所见的本机信息: 系统名称、架构、版本, Java 版本, 处理器数, 内存(字节)
     */
    public static Map<String, String> getDeviceInfo() {
        Runtime runtime = Runtime.getRuntime();
        // LinkedHashMap keeps the keys in the order they are put, so callers that print the map
        // get this fixed order.
        Map<String, String> info = new LinkedHashMap<>();
        info.put("os.name", System.getProperty("os.name"));
        info.put("os.arch", System.getProperty("os.arch"));
        info.put("os.version", System.getProperty("os.version"));
        info.put("java.version", System.getProperty("java.version"));
        info.put("availableProcessors", String.valueOf(runtime.availableProcessors()));
        // All three memory values are bytes: totalMemory is the current heap size, freeMemory the
        // unused part of it, and maxMemory the limit the heap may grow to.
        info.put("totalMemory", String.valueOf(runtime.totalMemory()));
        info.put("freeMemory", String.valueOf(runtime.freeMemory()));
        info.put("maxMemory", String.valueOf(runtime.maxMemory()));
        return info;
    }


}
