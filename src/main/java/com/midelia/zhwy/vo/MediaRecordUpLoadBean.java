/*
 * Holds what a media-recording upload needs: a temporary file path and the owner's family id,
 * customer global id and name, as Strings with plain accessors.
 */
package com.midelia.zhwy.vo;

public class MediaRecordUpLoadBean {
    /**
     * Only the path string is stored; the bean never creates, checks or deletes the file.
     */
    private String tempFilePath;//临时文件目录

    private  String familyId;
    private  String custGlobalId;
    private  String name;
    /**
     * 业主familyId
     * @return
     */
    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 临时文件目录
     * @return
     */
    public String getTempFilePath() {
        return tempFilePath;
    }

    public void setTempFilePath(String tempFilePath) {
        this.tempFilePath = tempFilePath;
    }
}
