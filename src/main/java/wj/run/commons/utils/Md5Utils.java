package wj.run.commons.utils;

import org.apache.commons.codec.digest.DigestUtils;

public class Md5Utils {

    public static String toMd5(String str) {
        String def = "";
        if (ObjectUtils.isEmpty(str)) {
            return def;
        }
        return DigestUtils.md5Hex(str);
    }

}
