/*
 * Wraps one result with content, a status code, a failure-reason code and a timestamp. Instances
 * come only from the static factories, which all delegate to ToResult, and toJson serializes the
 * whole object.
 */
package wj.run.commons.model;

import lombok.Data;
import wj.run.commons.enums.ResultStatesTypes;
import wj.run.commons.utils.TimeUtils;
import wj.run.commons.utils.json.JsonUtils;

/**
 * 单个结果工具值
 */
@Data
public class CaseResult<E> {

    private E content;

    private int failureReason = 0;

    private int resultStates = 0;

    /**
     * Stamped once when the instance is created, so it records construction time, not
     * serialization time.
     */
    public long nowTime = TimeUtils.currentTimeMillis();

    private CaseResult() {

    }

    private static <E> CaseResult New() {
        return new CaseResult<E>();
    }
    public static CaseResult ToSuccessResult() {
        return CaseResult.ToResult(null, ResultStatesTypes.SUCCEEDED.getIndex(), 0);
    }

    public static <E> CaseResult ToSucceededResult(final E object) {
        return CaseResult.ToResult(object, ResultStatesTypes.SUCCEEDED.getIndex(), 0);
    }

    public static CaseResult ToFailedResult(final int failureReason) {
        return CaseResult.ToResult(null, ResultStatesTypes.FAILED.getIndex(), failureReason);
    }

    /**
     * Success factories pass failure reason 0 and the failure factory passes null content, so
     * content is null on failure and the reason is 0 on success.
     */
    private static <E> CaseResult ToResult(final E content,
            final int states,
            final Integer failureReason) {
        final CaseResult<E> caseResult = CaseResult.New();
        caseResult.setContent(content);
        caseResult.setFailureReason(failureReason);
        caseResult.setResultStates(states);
        return caseResult;
    }

    public String toJson(){
        return JsonUtils.tojSON(this);
    }
}
