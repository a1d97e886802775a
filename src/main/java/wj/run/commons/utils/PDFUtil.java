/*
 * Renders a FreeMarker HTML template, loaded by name from a directory, with a data map into a
 * string, then lays that HTML out with ITextRenderer into a PDF. Both getPdf overloads share
 * freeMarkerRender and then call the matching createPdf overload, one writing to a file path and
 * one returning bytes. An optional font file is registered with Identity-H encoding so that glyphs
 * outside Latin-1 can be drawn. The byte-array path turns PDF errors into a null result, while the
 * file path rethrows them unchecked.
 */
package wj.run.commons.utils;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BaseFont;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.xhtmlrenderer.pdf.ITextFontResolver;
import org.xhtmlrenderer.pdf.ITextRenderer;

public class PDFUtil {

    /**
     * Renders a template from local paths into a PDF file.
     */
    public static void main(String[] args) throws IOException, DocumentException {
        Map<String, Object> data = new HashMap();
        data.put("name", "张三");
        data.put("fileUrl", "https://files.example/public/sample.jpg");
        String fontPath = "E:\\PingFang Regular_1.ttf";
        String outPdfPath = "E:\\HelloWorld.pdf";
        String htmlTmpPath = "E:\\";
        String htmlTmpName = "template_freemarker_fs.html";
        getPdf(data, htmlTmpPath, htmlTmpName, fontPath, outPdfPath);
    }

    /**
     * 渲染pdf并返回二进制字节码
     *
     * @param htmlTmpData 模板页面参数
     * @param htmlTmpPath 模板页面存放路径(如:E:\\)
     * @param htmlTmpName 模板页面名称(如:template_freemarker_fs.html)
     * @param fontPath    字体文件存放路径(如:E:\\PingFang Regular_1.ttf)
     * @return pdf二进制文档字节数组
     */
    public static byte[] getPdf(Map<String, Object> htmlTmpData, String htmlTmpPath, String htmlTmpName, String fontPath) {
        //freemark
        String content = freeMarkerRender(htmlTmpData, htmlTmpPath, htmlTmpName);
        // IOException and DocumentException are printed and become null, so callers must check the
        // result.
        try {
            return createPdf(fontPath, content);
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成pdf并输出到指定路径
     *
     * @param htmlTmpData 模板页面参数
     * @param htmlTmpPath 模板页面存放路径(如:E:\\)
     * @param htmlTmpName 模板页面名称(如:template_freemarker_fs.html)
     * @param fontPath    字体文件存放路径(如:E:\\PingFang Regular_1.ttf)
     * @param dest        文档输出路径(如:E:\\HelloWorld.pdf)
     */
    public static void getPdf(Map<String, Object> htmlTmpData, String htmlTmpPath, String htmlTmpName, String fontPath, String dest) {
        //freemark
        String content = freeMarkerRender(htmlTmpData, htmlTmpPath, htmlTmpName);
        // Checked errors are wrapped in RuntimeException, so a failed write reaches the caller
        // rather than returning quietly.
        try {
            createPdf(fontPath, content, dest);
        } catch (IOException | DocumentException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * A new Configuration is built on every call, so each render reads the template directory
     * afresh; any failure is printed and yields null, which getPdf passes on to the renderer.
     */
    private static String freeMarkerRender(Map<String, Object> data, String htmlTmpPath, String htmlTmpName) {
        Writer out = new StringWriter();
        try {
            // 1.配置 configuration
            Configuration freemarkerCfg = new Configuration();
            // 2.指定模板路径
            // htmlTmpPath 是模板的文件所在地
            freemarkerCfg.setDirectoryForTemplateLoading(new File(htmlTmpPath));
            // 3.获取模板
            Template template = freemarkerCfg.getTemplate(htmlTmpName, "UTF-8");
            // 4.设置编码
            template.setEncoding("UTF-8");
            // 5.合并数据模型与模板
            template.process(data, out);
            // The writer is flushed before toString so that the whole merged output is in the
            // returned text.
            out.flush();
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Closing a StringWriter has no effect; the try only satisfies the checked
                // IOException on close.
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void createPdf(String fontPath, String content, String dest) throws IOException, DocumentException {
        ITextRenderer render = new ITextRenderer();
        ITextFontResolver fontResolver = render.getFontResolver();
        // With a null or empty fontPath no font is added and the renderer keeps its built-in
        // fonts.
        if (!ObjectUtils.isEmpty(fontPath)) {
            fontResolver.addFont(fontPath, BaseFont.IDENTITY_H, BaseFont.NOT_EMBEDDED);
        }
        render.setDocumentFromString(content);
        // layout must come after setDocumentFromString and before createPDF, since createPDF draws
        // the laid-out pages.
        render.layout();
        // try-with-resources closes the file even when createPDF throws.
        try (FileOutputStream out = new FileOutputStream(dest)) {
            render.createPDF(out);
        }
    }

    private static byte[] createPdf(String fontPath, String content) throws IOException, DocumentException {
        ITextRenderer render = new ITextRenderer();
        ITextFontResolver fontResolver = render.getFontResolver();
        if (!ObjectUtils.isEmpty(fontPath)) {
            fontResolver.addFont(fontPath, BaseFont.IDENTITY_H, BaseFont.NOT_EMBEDDED);
        }
        render.setDocumentFromString(content);
        render.layout();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The true argument tells createPDF to finish the document, so the buffer holds a complete
        // PDF before it is copied out.
        render.createPDF(byteArrayOutputStream, true);
        return byteArrayOutputStream.toByteArray();
    }

}
