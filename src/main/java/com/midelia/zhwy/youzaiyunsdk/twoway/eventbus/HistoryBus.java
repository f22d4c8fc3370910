package com.midelia.zhwy.youzaiyunsdk.twoway.eventbus;

import java.util.List;

/**
 * The video records a camera listed, tagged with the gateway that sent them.
 */
public class HistoryBus {
    /**
     * Null until a message sets it; readers get this value as it is.
     */
    private String device_id;
    /**
     * Null until set, so callers must handle null as well as an empty list.
     */
    private List<GetVideoRecordBean> get_video_record;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public List<GetVideoRecordBean> getGet_video_record() {
        return get_video_record;
    }

    public void setGet_video_record(List<GetVideoRecordBean> get_video_record) {
        this.get_video_record = get_video_record;
    }

    /**
     * One recording on the camera: the file to open and when it starts and ends.
     */
    public static class GetVideoRecordBean {
        private String file_name;
        /**
         * Start and end times are kept as the text received; nothing here parses or orders them.
         */
        private String start_time;
        private String end_time;

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
