/*
 * Holds one room of a family with the cameras placed in it, as a serializable value object with
 * plain getters and setters and no checks; the nested camera type gives each camera a kind and a
 * code.
 */
package com.midelia.zhwy.vo;

import java.io.Serializable;
import java.util.List;

/**
 * A room of a family with the cameras in it.
 */
public class RoomVideoBean implements Serializable {
    private String custGlobalId;
    private String familyId;
    private String roomLabel;
    /**
     * Null until setCameraList is called; the getter returns the same list it was given, so
     * changes made through either reference are shared.
     */
    private List<CameraListBean> cameraList;

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getRoomLabel() {
        return roomLabel;
    }

    public void setRoomLabel(String roomLabel) {
        this.roomLabel = roomLabel;
    }

    public List<CameraListBean> getCameraList() {
        return cameraList;
    }

    public void setCameraList(List<CameraListBean> cameraList) {
        this.cameraList = cameraList;
    }

    /** A camera: its kind (type) and its code with that kind's cloud. */
    public static class CameraListBean implements Serializable {
        /**
         * Both fields start null and are filled only through the setters; nothing here checks that
         * a code fits its type.
         */
        private String type;
        private String code;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
