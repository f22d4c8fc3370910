/*
 * Turns one gateway report string into LoveBus posts. The report is parsed into a CommonBean, and
 * each sub-device's service map is scanned for storage-status and video-record entries; each entry
 * is decoded with fastjson and posted. A report that ParseJsonUtil returns as null is dropped, but
 * a malformed service value throws out of dealAction to the caller.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.gateway;

import com.alibaba.fastjson.JSON;
import com.selrorel.lib.core.LoveBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.bean.CommonBean;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.StorageBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.common.LogUtils;
import com.midelia.zhwy.youzaiyunsdk.twoway.common.ParseJsonUtil;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.HistoryBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Camera {
    public void dealAction(String JsonString) {
        CommonBean bean = ParseJsonUtil.parseJson(JsonString);
        if (bean==null){
            return;
        }
        for (int i=0 ;i<bean.devices.size(); i++){
            HashMap<String,String> map = bean.devices.get(i).services.map;
            // Every post is tagged with the report's top-level device_id, not the sub-device's own
            // id, so all events from one report carry the same id.
            String device_id = bean.device_id;
            // The keys are tested independently, and an entry whose value is null produces no
            // post.
            for (Map.Entry<String,String> entry:map.entrySet()){
                if (entry.getKey().equals("storage")){
                    String para = entry.getValue();
                    if (para!=null){
                        LogUtils.e("存储状态",para);
                        StorageBus storageBus = JSON.parseObject(para, StorageBus.class);
                        storageBus.setGateway_uid(device_id);
                        LoveBus.getLovelySeat().post(storageBus);
                    }
                }
                if (entry.getKey().equals("get_video_record")){
                    String para = entry.getValue();
                    if (para!=null){
                        HistoryBus historyBus = new HistoryBus();
                        LogUtils.e("摄像头上报列表",para);
                        // The value must be a JSON array, and each element becomes one
                        // GetVideoRecordBean; "[]" still posts a HistoryBus with an empty list.
                        List<HistoryBus.GetVideoRecordBean> getVideoRecordBeen = JSON.parseArray(para,HistoryBus.GetVideoRecordBean.class);
                        historyBus.setDevice_id(device_id);
                        historyBus.setGet_video_record(getVideoRecordBeen);
                        LoveBus.getLovelySeat().post(historyBus);
                    }
                }

            }
        }
    }
}
