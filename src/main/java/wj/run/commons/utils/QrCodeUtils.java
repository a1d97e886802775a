/*
 * Encodes text as a QR code with ZXing into a BufferedImage, a file in the system temp directory,
 * or a caller's OutputStream, and decodes a QR code back from an image file. All encoders share
 * the hint maps filled once in the static block: UTF-8 text, error-correction level M and a margin
 * of 2 modules, with UTF-8 also set for decoding. The short overloads fill in 300 × 300 and a PNG
 * type, and every failure is logged or printed and turned into null or a plain return rather than
 * thrown.
 */
package wj.run.commons.utils;

import com.google.common.collect.Maps;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import wj.run.commons.enums.QrCodeFileTypes;

public class QrCodeUtils {

    private static Logger logger = LoggerFactory.getLogger(QrCodeUtils.class);
    private static final String UTF_8 = "UTF-8";
    /**
     * Temp directory read once at class load; every generated file is written under it.
     */
    private static final String FILE_PATH = System.getProperty("java.io.tmpdir");
    private static final int WIDTH = 300;
    private static final int HEIGHT = 300;
    /**
     * Computed once at class load from TimeUtils.currentTimeMillis, so every call in a process
     * shares this prefix.
     */
    private static final String FILE_NAME = "qrCode-" + TimeUtils.currentTimeMillis();

    /**
     * These maps are only written in the static block, so later calls only read them.
     */
    private static final Map<EncodeHintType, Object> encodeHintMap = Maps.newHashMap();
    private static final HashMap<DecodeHintType, Object> decodeHintMap = Maps.newHashMap();

    static {
        // 编码格式
        encodeHintMap.put(EncodeHintType.CHARACTER_SET, UTF_8);
        // 容错率: L: 7%, M: 15%, Q: 25%, H: 30%
        encodeHintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        // 边距
        encodeHintMap.put(EncodeHintType.MARGIN, 2);

        // 编码格式
        decodeHintMap.put(DecodeHintType.CHARACTER_SET, UTF_8);
    }

    /**
     * 生成固定长宽的二维码图片, 字符集：UTF-8
     *
     * @param content 二维码要保存的内容
     * @param width 要构建图像的宽度
     * @param height 要构建图像的高度
     * @return 构建好的二维码
     */
    public static BufferedImage generateQrCodeToBufferedImage(final String content, final int width, final int height) {
        // Only WriterException is caught here, so other exceptions from encode reach the caller,
        // whereas generateBitMatrix catches every Exception.
        try {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, encodeHintMap);
            return MatrixToImageWriter.toBufferedImage(bitMatrix);
        } catch (WriterException e) {
            logger.error("【生成二维码失败】{}", e.getMessage());
            return null;
        }
    }

    /**
     * 生成 300*300的二维码图片, 字符集：UTF-8
     *
     * @param content 二维码要保存的内容
     * @return 构建好的二维码
     */
    public static BufferedImage generateQrCodeToBufferedImage(final String content) {
        return generateQrCodeToBufferedImage(content, WIDTH, HEIGHT);
    }

    /**
     * 生成固定长宽的二维码文件
     *
     * @param content 二维码要保存的内容
     * @param width 要构建图像的宽度
     * @param height 要构建图像的高度
     * @return 文件
     */
    public static File generateQrCodeToFile(final String content, final String fileName, final QrCodeFileTypes types,
                                            final int width, final int height) {
        // A null type falls back to DEF here, while the stream variant falls back to PNG.
        QrCodeFileTypes fileTypes = Optional.ofNullable(types).orElse(QrCodeFileTypes.DEF);
        BitMatrix bitMatrix = generateBitMatrix(content, width, height);
        if (bitMatrix == null) {
            return null;
        }
        try {
            // The name is fileName plus "." plus getType(), and the same getType() string names
            // the image format passed to MatrixToImageWriter.
            File file = new File(FILE_PATH, fileName + "." + fileTypes.getType());
            MatrixToImageWriter.writeToPath(bitMatrix, fileTypes.getType(), file.toPath());
            return file;
        } catch (IOException e) {
            logger.error("【生成二维码失败】{}", e.getMessage());
            return null;
        }
    }

    /**
     * 生成 300*300、PNG格式的二维码文件
     */
    public static File generateQrCodeToFile(final String content) {
        // Appending a random UUID to the shared prefix gives each call its own file name.
        return generateQrCodeToFile(content, FILE_NAME + "-" + UUID.randomUUID(), QrCodeFileTypes.PNG, WIDTH, HEIGHT);
    }

    /**
     * 生成 300*300、PNG格式的二维码文件
     */
    public static File generateQrCodeToFile(final String content, final String fileName) {
        return generateQrCodeToFile(content, fileName, QrCodeFileTypes.PNG, WIDTH, HEIGHT);
    }

    /**
     * 生成固定长宽的二维码文件流
     *
     * @param content 二维码保存的内容
     * @param width 要构建图像的宽度
     * @param height 要构建图像的高度
     * @param stream 流文件
     */
    public static void generateQrCodeToStream(final String content, final String fileName, final QrCodeFileTypes types,
                                              final int width, final int height, final OutputStream stream) {
        QrCodeFileTypes fileTypes = Optional.ofNullable(types).orElse(QrCodeFileTypes.PNG);
        BitMatrix bitMatrix = generateBitMatrix(content, width, height);
        if (bitMatrix == null) {
            return;
        }
        try {
            // The stream is not closed here; the caller owns it and must close it.
            MatrixToImageWriter.writeToStream(bitMatrix, fileTypes.getType(), stream);
        } catch (IOException e) {
            logger.error("【生成二维码失败】{}", e.getMessage());
        }
    }

    /**
     * 生成 300*300、PNG格式的二维码文件流
     *
     * @param content 二维码保存的内容
     * @param stream 流文件
     */
    public static void generateQrCodeToStream(final String content, final String fileName, final OutputStream stream) {
        generateQrCodeToStream(content, fileName, QrCodeFileTypes.PNG, WIDTH, HEIGHT, stream);
    }

    /**
     * 生成 300*300、PNG格式的二维码文件流
     *
     * @param content 二维码保存的内容
     * @param stream 流文件
     */
    public static void generateQrCodeToStream(final String content, final OutputStream stream) {
        generateQrCodeToStream(content, FILE_NAME, stream);
    }

    /**
     * Shared by the file and stream writers; any exception is printed and becomes null, which the
     * callers treat as "write nothing".
     */
    private static BitMatrix generateBitMatrix(final String content, final int width, final int height) {
        try {
            return new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, encodeHintMap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析二维码, 获取内容
     *
     * @param file 二维码图像文件
     * @return 二维码内容
     */
    public static Result readQrCode(final File file) {
        if (file == null) {
            return null;
        }
        try {
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            // ImageIO.read returns null for a format it cannot read; the luminance source then
            // throws, and the catch turns that into a logged null.
            BufferedImage image = ImageIO.read(file);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)));
            // When no QR code is found, decode throws and the result is null; on success the text
            // is in Result.getText().
            return multiFormatReader.decode(binaryBitmap, decodeHintMap);
        } catch (Exception e) {
            logger.error("【读取二维码失败】{}", e.getMessage());
            return null;
        }
    }
}
