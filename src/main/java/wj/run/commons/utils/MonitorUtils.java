package wj.run.commons.utils;

import java.util.Map;

public class MonitorUtils {

    public static Map<String, String> getDeviceInfo() {
        return null;
    }


}
