/*
 * Writes QR codes with QrCodeUtils to a file or a stream and decodes them with readQrCode,
 * expecting the original text back, including non-ASCII characters.
 */
package wj.run.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QrCodeUtilsTest {

    private static final String TEXT = "wj.run 二维码 42";

    @Test
    void fileIsReadBack() throws Exception {
        // A nanoTime suffix keeps the file name unique, and the file is deleted in finally.
        File file = QrCodeUtils.generateQrCodeToFile(TEXT, "qrCode-test-" + System.nanoTime());
        try {
            assertEquals(TEXT, QrCodeUtils.readQrCode(file).getText());
        } finally {
            Files.deleteIfExists(file.toPath());
        }
    }

    @Test
    void defaultNamedFilesAreKeptApart() throws Exception {
        // Two default-named files must be distinct. Otherwise the second would overwrite the
        // first, and the first would decode as "second".
        File first = QrCodeUtils.generateQrCodeToFile("first");
        File second = QrCodeUtils.generateQrCodeToFile("second");
        try {
            assertEquals("first", QrCodeUtils.readQrCode(first).getText());
        } finally {
            Files.deleteIfExists(first.toPath());
            Files.deleteIfExists(second.toPath());
        }
    }

    @Test
    void streamIsReadBack(@TempDir Path dir) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        QrCodeUtils.generateQrCodeToStream(TEXT, out);
        // The stream bytes are saved as a .png file because readQrCode takes a File.
        Path png = Files.write(dir.resolve("qr.png"), out.toByteArray());
        assertEquals(TEXT, QrCodeUtils.readQrCode(png.toFile()).getText());
    }
}
