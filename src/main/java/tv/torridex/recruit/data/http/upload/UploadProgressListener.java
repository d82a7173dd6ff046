package tv.torridex.recruit.data.http.upload;

/**
 * 上传进度监听
 */
public interface UploadProgressListener {

    /**
     * 进度监听
     * @param currentBytesCount 已传输长度
     * @param totalBytesCount 总长度
     */
    void onProgress(long currentBytesCount, long totalBytesCount);

}
