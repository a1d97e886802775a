/*
 * Checks the JSON from CaseResult's two factories. Success carries the content with states 1 and
 * reason 0. Failure carries null content with states 2 and the given reason.
 */
package wj.run.commons.model;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CaseResultTest {

    @Test
    void successAndFailureJson() {
        String success = CaseResult.ToSucceededResult("done").toJson();
        assertTrue(success.contains("\"content\":\"done\""), success);
        assertTrue(success.contains("\"resultStates\":1"), success);
        assertTrue(success.contains("\"failureReason\":0"), success);

        String failure = CaseResult.ToFailedResult(7).toJson();
        assertTrue(failure.contains("\"content\":null"), failure);
        assertTrue(failure.contains("\"resultStates\":2"), failure);
        assertTrue(failure.contains("\"failureReason\":7"), failure);
    }
}
