/*
 * Captures standard output while PreparingToSql.main runs and checks the printed statement.
 * Placeholders must be filled with the logged parameters: strings quoted, numbers bare and null as
 * null. No 未处理 marker may appear.
 */
package wj.run.commons.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class PreparingToSqlTest {

    @Test
    void fillsPlaceholdersWithLoggedParameters() {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush plus UTF-8 keeps the captured Chinese text decodable, and System.out is
        // restored in finally.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            PreparingToSql.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        assertTrue(printed.contains("values (745862836241, 815459641768994, 'https://files.example/local/defAvatar/5.png',"
            + " null, 0, 'ZHANG SAN', '8600000000000', 'zhangsan@mail.example', '', null, null)"), printed);
        assertFalse(printed.contains("未处理"), printed);
    }
}
