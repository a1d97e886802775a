/*
 * Two result states, each carrying a fixed int index that getIndex exposes; for example, FAILED
 * gives 2.
 */
package wj.run.commons.enums;

/**
 * 结果状态, 0 留给 CaseResult 未设置的默认值
 */
public enum ResultStatesTypes {

    /**
     * 成功
     */
    SUCCEEDED(1),
    /**
     * 失败
     */
    FAILED(2);

    private final int index;

    ResultStatesTypes(final int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
