/*
 * Lower-cases the first character of a string, passing null, "" and the text "null" through
 * unchanged.
 */
package wj.run.commons.utils;

public class StringUtils {

    /**
     * 首字母小写, OrderMapper 为 orderMapper
     */
    public static String getLowerCaseFirstCharacterCase(String str) {
        if (ObjectUtils.isEmpty(str)) {
            return str;
        }
        return Character.toLowerCase(str.charAt(0)) + str.substring(1);
    }
}
