package wj.run.commons.plugin.generator.util;

import java.util.List;

import org.mybatis.generator.api.IntrospectedColumn;
import org.mybatis.generator.internal.util.JavaBeansUtil;

public class IntrospectUtil {

    /**
     * The first column whose actual name equals one of the names, ignoring case; null if none.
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
     * The setter line, e.g. record.setIsDel((byte) 0); "" when the column is null.
     */
    public static String putSetMethod(String parameterName, IntrospectedColumn column, String value) {
        if (column == null) {
            return "";
        }
        return parameterName + "." + JavaBeansUtil.getSetterMethodName(column.getJavaProperty()) + "(" + value + ");";
    }

    /**
     * The setter line with "now": new java.util.Date() for a Date, the millis for a Long, "" for other types.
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
     * The zero literal of the column's type; null for a null column or another type.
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
