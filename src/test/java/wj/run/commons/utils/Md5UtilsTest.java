/*
 * Checks Md5Utils against a known MD5 hex digest, and that empty input gives an empty string.
 */
package wj.run.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Md5UtilsTest {

    @Test
    void hashesAndEmptyGivesEmpty() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.toMd5("abc"));
        assertEquals("", Md5Utils.toMd5(""));
    }
}
