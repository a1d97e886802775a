package wj.run.commons.enums;

/**
 * 二维码文件类型, type 既是 MatrixToImageWriter 的格式名, 也是文件后缀
 */
public enum QrCodeFileTypes {

    /**
     * 默认
     */
    DEF("png"),
    /**
     * PNG
     */
    PNG("png");

    private final String type;

    QrCodeFileTypes(final String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
