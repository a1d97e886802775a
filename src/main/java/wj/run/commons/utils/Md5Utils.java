/*
 * Returns the 32-character lowercase hex MD5 of a string's UTF-8 bytes, or "" when empty.
 */
package wj.run.commons.utils;

import org.apache.commons.codec.digest.DigestUtils;

public class Md5Utils {

    public static String toMd5(String str) {
        if (ObjectUtils.isEmpty(str)) {
            return "";
        }
        return DigestUtils.md5Hex(str);
    }

}
