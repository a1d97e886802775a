package wj.run.commons.constant;

/**
 * 系统名枚举
 */
public enum SystemNameEnum {

    /**
     * 账号中心系统
     */
    ACCOUNTS(1, "accounts", "账号中心系统"),
    /**
     * oms系统
     */
    OMS(2, "oms", "oms系统"),
    /**
     * 闪电直聘后台系统
     */
    FLASH_RECRUITMENT_MANAGE_SERVICE(3, "flashRMS", "闪电直聘后台系统"),
    /**
     * 大中台运营中心系统
     */
    DZT_OPERATION_CENTER(4, "dztOc", "大中台运营中心系统"),
    /**
     * 大中台网关系统
     */
    DZT_ZUUL(5, "dztZuul", "大中台网关系统"),
    /**
     * 大中台日志中心系统
     */
    DZT_LOGS(6, "dztLogs", "大中台日志中心系统"),
    /**
     * 大中台数据中心
     */
    DZT_BUSINESS_INTELLIGENCE(7,"dztBi", "大中台数据中心"),
    /**
     * 聘书伯乐助手
     */
    PINSHU_RESUME_ASSISTANT(8,"psRsumAsst","聘书伯乐助手"),
    /**
     * 大中台派单系统
     */
    PINSHU_RESUME_DZT_ASSISTANT(9,"dztRsumAsst","大中台派单系统"),

    /**
     * 大中台财务中心
     */
    DZT_FINANCE_CENTER(10,"dztFincCntr","大中台财务中心")
    ;

    /**
     * Ids run 1 to 10 in declaration order, and each constant pairs a short code with a display
     * name.
     */
    SystemNameEnum(final int id, final String shortName, final String systemName) {
        this.id = id;
        this.shortName = shortName;
        this.systemName = systemName;
    }

    private int id;
    /**
     * 简称
     */
    private String shortName;
    /**
     * 系统名
     */
    private String systemName;

    public int getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSystemName() {
        return systemName;
    }
}
