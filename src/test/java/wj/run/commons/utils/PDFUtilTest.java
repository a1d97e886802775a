/*
 * Renders the test template pdf/template.html with a one-entry data map through PDFUtil, both to a
 * byte array and to a file. Output is checked by its %PDF header and by page text extracted with
 * the PDF reader. For the file form with a font path, the font's name must appear in the file. A
 * destination whose parent directory does not exist must surface as a RuntimeException.
 */
package wj.run.commons.utils;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PDFUtilTest {

    /**
     * An absolute system font path; the font tests depend on this file existing on the machine.
     */
    private static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

    /**
     * Derived from the resource's location on disk, so the template must be an unpacked file
     * rather than an entry inside a jar.
     */
    private final String templateDir = new File(getClass().getResource("/pdf/template.html").getFile()).getParent();

    private final Map<String, Object> data = new HashMap<>();

    {
        // Filled in an instance initializer; JUnit creates a fresh instance, and so a fresh map,
        // for each test method.
        data.put("name", "张三");
    }

    @Test
    void rendersTemplateToBytes() {
        byte[] pdf = PDFUtil.getPdf(data, templateDir, "template.html", null);
        assertTrue(new String(pdf, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF"));
    }

    @Test
    void readsTheTemplateAsUtf8WhateverThePlatformCharset() throws Exception {
        String platform = System.getProperty("file.encoding");
        // The platform encoding property is set to ISO-8859-1 for this call and restored in
        // finally. The extracted first page must still contain Grüße.
        System.setProperty("file.encoding", "ISO-8859-1");
        try {
            byte[] pdf = PDFUtil.getPdf(data, templateDir, "template.html", null);
            assertTrue(new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1).contains("Grüße"));
        } finally {
            System.setProperty("file.encoding", platform);
        }
    }

    @Test
    void rendersTemplateToFileWithFont(@TempDir Path dir) throws Exception {
        Path dest = dir.resolve("out.pdf");
        PDFUtil.getPdf(data, templateDir, "template.html", FONT, dest.toString());
        String pdf = new String(Files.readAllBytes(dest), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        // The font name in the raw bytes shows the given font made it into the file.
        assertTrue(pdf.contains("DejaVuSans"));
    }

    @Test
    void rendersTemplateToFileWithoutFont(@TempDir Path dir) throws Exception {
        Path dest = dir.resolve("out.pdf");
        PDFUtil.getPdf(data, templateDir, "template.html", null, dest.toString());
        assertTrue(new String(Files.readAllBytes(dest), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    void failureToWriteTheFileIsThrown(@TempDir Path dir) {
        // The missing directory does not exist in the fresh temp directory, so the write fails and
        // a RuntimeException is expected.
        String dest = dir.resolve("missing/out.pdf").toString();
        assertThrows(RuntimeException.class, () -> PDFUtil.getPdf(data, templateDir, "template.html", FONT, dest));
    }
}
