/*
 * Describes a stored file, either parsed from data through the setters or built from a File on
 * disk. Some setters derive other fields: setFilename rebuilds path under the target directory,
 * and setCreatedAt or setUpdatedAt refresh timeStamp, so the later of those two calls decides its
 * value. Items sort newest first by createdAt and are equal when their filenames match.
 */
package tv.torridex.recruit.bean.resource;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;

import tv.torridex.andserver.util.CommonUtils;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.TimeUtils;

public class ResourceItem implements Comparable<ResourceItem> {
    private String userid;
    private String filename;
    private String url;
    private long size;
    private String contentType;
    private String fileType;
    private boolean isDelete;
    private String createdAt;
    private String updatedAt;
    private String id;
    private long timeStamp;
    private String path;

    public String getUserid() {
        return userid;
    }

    public ResourceItem setUserid(String userid) {
        this.userid = userid;
        return this;
    }

    public String getFilename() {
        return filename;
    }

    public ResourceItem setFilename(String filename) {
        this.filename = filename;
        // Overwrites any path set earlier, so calling setPath before setFilename loses the
        // explicit path.
        path = new File(ServerConfig.getDir("target"), filename).getAbsolutePath();
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ResourceItem setUrl(String url) {
        this.url = url;
        return this;
    }

    public long getSize() {
        return size;
    }

    public ResourceItem setSize(long size) {
        this.size = size;
        return this;
    }

    public String getContentType() {
        return contentType;
    }

    public ResourceItem setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public String getFileType() {
        return fileType;
    }

    public ResourceItem setFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public ResourceItem setDelete(boolean delete) {
        isDelete = delete;
        return this;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ResourceItem setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        if (!TextUtils.isEmpty(createdAt)) {
            // A null or empty string leaves timeStamp as it was rather than resetting it.
            timeStamp = TimeUtils.getTimeStamp(createdAt);
        }
        return this;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public ResourceItem setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
        if (!TextUtils.isEmpty(updatedAt)) {
            timeStamp = TimeUtils.getTimeStamp(updatedAt);
        }
        return this;
    }

    public String getId() {
        return id;
    }

    public ResourceItem setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Newer createdAt sorts first. It parses createdAt again rather than using timeStamp. Equal
     * times give 0, and a null createdAt sorts last.
     */
    @Override
    public int compareTo(@NonNull ResourceItem resourceItem) {
        if (createdAt == null || resourceItem.createdAt == null) {
            return createdAt == null ? (resourceItem.createdAt == null ? 0 : 1) : -1;
        }
        long differentTime = 0;
        try {
            // If parsing throws a NullPointerException, differentTime stays 0 and the two items
            // compare equal.
            differentTime = TimeUtils.getTimeStamp(createdAt) - TimeUtils.getTimeStamp(resourceItem.createdAt);
        } catch (NullPointerException ignore) {

        }
        // Mapping the long difference to -1, 0 or 1 avoids casting it to int, which could change
        // its sign; for example a difference of 4294967296 ms would cast to 0.
        if (differentTime < 0) {
            return 1;
        } else if (differentTime > 0) {
            return -1;
        } else {
            return 0;
        }
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public ResourceItem setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public ResourceItem() {
    }

    public ResourceItem(File file) {
        filename = file.getName();
        size = file.length();
        contentType = CommonUtils.getFileMimeType(filename);
        // No MIME type, or one that does not split into exactly two parts on a slash, falls back
        // to html; for example image/png gives fileType png.
        if (contentType == null || contentType.split("/").length != 2) {
            fileType = "html";
        } else {
            fileType = contentType.split("/")[1];
        }
        // createdAt is set directly, not through setCreatedAt, so timeStamp stays 0 for items
        // built from a File.
        createdAt = TimeUtils.getTimeByTimestamp(file.lastModified());
        path = file.getAbsolutePath();
    }

    public String getPath() {
        // Derives the path only when a filename exists and no path has been set, so an explicit
        // path is kept.
        if (!TextUtils.isEmpty(filename) && TextUtils.isEmpty(path)) {
            path = new File(ServerConfig.getDir("target"), filename).getAbsolutePath();
        }
        return path;
    }

    public ResourceItem setPath(String path) {
        this.path = path;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceItem)) {
            return false;
        }
        ResourceItem resourceItem = (ResourceItem) obj;
        // Only the filename decides equality, so two items with the same name in different
        // directories are equal; hashCode follows the same field.
        return this.filename != null ? this.filename.equals(resourceItem.filename) : resourceItem.filename == null;
    }

    @Override
    public int hashCode() {
        return filename != null ? filename.hashCode() : 0;
    }
}
