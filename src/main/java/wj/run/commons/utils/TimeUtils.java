/*
 * Wraps System.currentTimeMillis as one static point for reading the current time.
 */
package wj.run.commons.utils;

public class TimeUtils {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
