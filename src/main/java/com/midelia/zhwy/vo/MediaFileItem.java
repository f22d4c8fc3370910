/*
 * Holds one album entry as strings: id, path, name, an optional duration and the modification
 * time. Values come only through the constructors, since there are no setters.
 */
package com.midelia.zhwy.vo;

/**
 * A photo or video of the album: its id, path, name, length (videos) and time of change.
 */
public class MediaFileItem {
    private String mFileId;
    private String mFilePath;
    private String mFileName;
    private String fileDuration;
    private String fileModified;

    /**
     * For items with no length; fileDuration stays null.
     */
    public MediaFileItem(String fileId, String filePath, String fileName, String fileModified) {
        this.mFileId = fileId;
        this.mFilePath = filePath;
        this.mFileName = fileName;
        this.fileModified = fileModified;
    }

    /**
     * Delegates the four shared values to the other constructor, then sets the duration, so both
     * build the same fields in the same order.
     */
    public MediaFileItem(String fileId, String filePath, String fileName, String fileDuration, String fileModified) {
        this(fileId, filePath, fileName, fileModified);
        this.fileDuration = fileDuration;
    }

    public String getmFileId() {
        return mFileId;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public String getmFileName() {
        return mFileName;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public String getFileModified() {
        return fileModified;
    }
}
