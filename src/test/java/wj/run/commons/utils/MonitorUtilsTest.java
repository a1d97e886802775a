/*
 * Checks that MonitorUtils.getDeviceInfo reports this JVM's values as strings. The OS name and
 * Java version come from system properties, the processor count from Runtime, and the maximum
 * memory must be positive.
 */
package wj.run.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

class MonitorUtilsTest {

    @Test
    void reportsThisMachine() {
        Map<String, String> info = MonitorUtils.getDeviceInfo();
        assertEquals(System.getProperty("os.name"), info.get("os.name"));
        assertEquals(System.getProperty("java.version"), info.get("java.version"));
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), info.get("availableProcessors"));
        assertTrue(Long.parseLong(info.get("maxMemory")) > 0);
    }
}
