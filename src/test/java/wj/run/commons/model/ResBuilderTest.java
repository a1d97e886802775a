/*
 * Exercises Res and ResBuilder. A code-text message supplies both eCode and text. A message of the
 * form code_text is split at its first underscore. A message without a numeric prefix is kept
 * whole and fails. Data alone yields success with code 0.
 */
package wj.run.commons.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ResBuilderTest {

    @Test
    void codeTextMessageGivesCodeAndText() {
        // The message constant must map to code 5001 and its text, and any message makes success
        // false.
        Res res = ResBuilder.Res(BaseMessage.RECORD_NOT_EXITS).build();
        assertEquals(5001, res.geteCode());
        assertEquals("记录不存在", res.geteMsg());
        assertFalse(res.getSuccess());
        // an eCode given to the builder wins
        assertEquals(403, ResBuilder.Res(BaseMessage.RECORD_NOT_EXITS).eCode(403).build().geteCode());
    }

    @Test
    void textSplitsOnTheFirstUnderscoreOnly() {
        Res res = new Res();
        res.seteMsg("4040_user_name missing");
        assertEquals(4040, res.geteCode());
        assertEquals("user_name missing", res.geteMsg());
        // A code with nothing after the underscore leaves an empty text rather than null.
        res.seteMsg("5001_");
        assertEquals(5001, res.geteCode());
        assertEquals("", res.geteMsg());
    }

    @Test
    void plainMessageIsKeptWholeAndFails() {
        Res res = ResBuilder.Res("no code here").build();
        assertEquals("no code here", res.geteMsg());
        assertFalse(res.getSuccess());
        // a prefix that is no number is not a code
        res.seteMsg("abc_def");
        assertEquals("abc_def", res.geteMsg());
    }

    @Test
    void dataWithoutMessageSucceeds() {
        // The cast makes the call resolve to the Object-taking data overload rather than the
        // String message one.
        Res res = ResBuilder.Res((Object) 7).value("v").build();
        assertEquals(7, res.getData());
        assertEquals("v", res.getValue());
        assertNull(res.geteMsg());
        assertEquals(0, res.geteCode());
        assertTrue(res.getSuccess());
    }
}
