package wj.run.commons.plugin.generator.util;

import java.util.List;

import org.mybatis.generator.api.IntrospectedColumn;
import org.mybatis.generator.internal.util.JavaBeansUtil;

public class IntrospectUtil {

    /**
     * 按列名(忽略大小写)取第一个匹配的列, 没有时为 null
     */
    public static IntrospectedColumn getIntrospectedColumnByColumnName(List<IntrospectedColumn> columns,
        String... names) {
        for (IntrospectedColumn column : columns) {
            for (String name : names) {
                if (name.equalsIgnoreCase(column.getActualColumnName())) {
                    return column;
                }
            }
        }
        return null;
    }

    /**
     * 生成 setter 语句, 如 record.setIsDel((byte) 0); 列为 null 时为 ""
     */
    public static String putSetMethod(String parameterName, IntrospectedColumn column, String value) {
        if (column == null) {
            return "";
        }
        return parameterName + "." + JavaBeansUtil.getSetterMethodName(column.getJavaProperty()) + "(" + value + ");";
    }

    /**
     * 以当前时间赋值: java.util.Date 为 new java.util.Date(), Long 为毫秒数, 其它类型为 ""
     */
    public static String putSetMethod(String parameterName, IntrospectedColumn column) {
        if (column == null) {
            return "";
        }
        String type = column.getFullyQualifiedJavaType().getFullyQualifiedName();
        if ("java.util.Date".equals(type)) {
            return putSetMethod(parameterName, column, "new java.util.Date()");
        }
        if ("java.lang.Long".equals(type)) {
            return putSetMethod(parameterName, column, "System.currentTimeMillis()");
        }
        return "";
    }

    /**
     * 列类型的零值字面量, 列为 null 或其它类型时为 null
     */
    public static String getZeroValue(IntrospectedColumn column) {
        if (column == null) {
            return null;
        }
        switch (column.getFullyQualifiedJavaType().getFullyQualifiedName()) {
            case "java.lang.Boolean":
                return "false";
            case "java.lang.Integer":
                return "0";
            case "java.lang.Long":
                return "0L";
            case "java.lang.Byte":
                return "(byte) 0";
            case "java.lang.Short":
                return "(short) 0";
            default:
                return null;
        }
    }
}
