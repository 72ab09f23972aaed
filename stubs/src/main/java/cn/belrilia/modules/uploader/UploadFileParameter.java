// Stand-in for the uploader's settings: the root folder every stored file goes under.
package cn.belrilia.modules.uploader;

/**
 * 上传参数
 */
public final class UploadFileParameter {

    /**
     * 上传文件的根目录（相对于存储目录，也是访问路径 /upload/** 的前缀）
     */
    public static final String FILE_PATH = "upload/";

    private UploadFileParameter() {
    }
}
