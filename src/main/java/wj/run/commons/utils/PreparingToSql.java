/*
 * Turns a logged prepared INSERT and its logged, type-tagged parameter list into one literal SQL
 * statement printed to the console. Each comma-separated parameter replaces the leftmost remaining
 * "?". Long, Integer and Boolean values go in bare, String values go in single quotes, and blank
 * entries become null.
 */
package wj.run.commons.utils;

import com.sun.javafx.binding.StringFormatter;

import javafx.beans.binding.StringExpression;

public class PreparingToSql {

    /**
     * Mutable template that main rewrites in place, one placeholder per parameter.
     */
    static String preparing = " insert into work_experience (id, resume_id, start_time, end_time, company_name, post, content, performance, is_del, update_time, create_time) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    static String parameters = "745862836241(Long), 815459641768994(Long), https://files.example/local/defAvatar/5.png(String), null, 0(Integer), ZHANG SAN(String), 8600000000000(String), zhangsan@mail.example(String), (String), null, null, null, null, null, null, (String), null, 775670400000(Long), Shanghai Jiaotong University(String), Bachelor(String), Engineering(String), IBM(String), Client Representative(String), null, null, 24(Integer), null, null, null, null, null, null, null, null, doc(String), ZHANG SAN.doc85504(String), false(Boolean), 1552359064363(Long), 1552359064363(Long), null, null";

    public static void main(String[] args) {
        // Splitting on every comma means a value that itself contains a comma is cut into separate
        // parameters.
        String[] split = parameters.split(",");
        for (String s : split) {
            if (s.contains("(Long)")){
                // For example " 0(Integer)" becomes 0 and " 745...(Long)" its bare digits;
                // replaceFirst reads the replacement as a pattern replacement, so a "$" or "\" in
                // a value is treated specially, and once no "?" is left the text stays unchanged.
                preparing = preparing.replaceFirst("\\?", s.replace("(Long)", "").trim());
            } else if (s.contains("(String)")){
                // An empty "(String)" entry becomes '' in the SQL.
                preparing = preparing.replaceFirst("\\?", "'" + s.replace("(String)", "").trim() + "'");
            } else if (s.contains("(Boolean)")) {
                preparing = preparing.replaceFirst("\\?", s.replace("(Boolean)", "").trim());
            } else if (s.contains("(Integer)")) {
                preparing = preparing.replaceFirst("\\?", s.replace("(Integer)", "").trim());
            } else if (ObjectUtils.isEmpty(s.trim())) {
                // Only truly blank entries land here; an entry spelled " null" contains no type
                // tag and is not blank, so it falls through to the final branch.
                preparing = preparing.replaceFirst("\\?", "null");
            } else {
                // Entries printed here consume no placeholder, so the ones after them shift one
                // "?" to the left.
                System.out.println(s + "未处理");
            }

        }
        StringExpression format = StringFormatter.format("{0}aaa{1}", "aaa", "bbb");
        System.out.println(format.getValue());
        System.out.println(preparing);
    }
}
