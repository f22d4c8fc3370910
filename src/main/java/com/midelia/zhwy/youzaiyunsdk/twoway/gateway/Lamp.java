/*
 * Decodes a gateway report and posts LoveBus events describing sub-device state: power, mode,
 * buzzer, bulb brightness and colour, outlet and environment readings. dealAction parses the
 * string into a CommonBean and then walks each sub-device's service map. Which entries are decoded
 * depends on the entry key together with the sub-device's device_type string. Every branch is a
 * separate if, so one entry can fire more than one branch. Each service value is itself a JSON
 * string parsed with fastjson, and parse or number failures are caught per branch, so a bad value
 * loses only that branch's event.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.gateway;

import com.alibaba.fastjson.JSONObject;
import com.selrorel.lib.core.LoveBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.bean.CommonBean;
import com.midelia.zhwy.youzaiyunsdk.twoway.common.LogUtils;
import com.midelia.zhwy.youzaiyunsdk.twoway.common.ParseJsonUtil;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.AlarmCloseBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.LampBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.LampColorLightBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.LampMode;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.WarmSlphaBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.WhiteSlphaBus;

import java.util.HashMap;
import java.util.Map;

public class Lamp {
    private static final String TAG = "Lamp";

    public void dealAction(String JsonString) {
        CommonBean bean =  ParseJsonUtil.parseJson(JsonString);
        if (bean==null){
            return;
        }
        // This is the gateway's id from the top level of the report; per-device ids come from
        // devices.get(i) below.
        String device_id = bean.device_id;
        for (int i=0 ;i<bean.devices.size(); i++){
            // sonDevice_uid and sonDevice_id read the same field, so both hold the sub-device's
            // own id.
            String sonDevice_uid = bean.devices.get(i).device_id;
            String sonDevice_type = bean.devices.get(i).device_type;
            String sonDevice_id = bean.devices.get(i).device_id;
            HashMap<String,String> map = bean.devices.get(i).services.map;
            for (Map.Entry<String,String> entry:map.entrySet()){
                // This branch runs for every device type, ahead of the type-specific ones. For a
                // type 13, 47 or 48 sub-device, a power_switch entry also reaches its type branch
                // below, so an on_off above zero is posted twice. This post carries only the
                // sub-device uid and the state, with no type or gateway id.
                if (entry.getKey().equals("power_switch")){
                    String para = entry.getValue();
                    if (para!=null){
                        LogUtils.e("报警器开关灯",para);
                        try {
                            // The cast assumes the value is a JSON object, here and in every
                            // branch below; an array or a scalar throws ClassCastException, which
                            // lands in the catch.
                            JSONObject jodata = (JSONObject) JSONObject.parse(para);
                            // Inside a try, so a missing on_off key or a non-numeric value only
                            // skips this branch for the current entry.
                            int alarm_statu = Integer.parseInt(jodata.get("on_off").toString());
                            // Only a positive state is posted here: {"on_off":1} posts isOpen 1,
                            // while {"on_off":0} posts nothing from this branch.
                            if (alarm_statu>0){
                                LampBus alarm = new LampBus();
                                alarm.setIsOpen(alarm_statu);
                                alarm.setSonDevice_uid(sonDevice_uid);
                                LoveBus.getLovelySeat().post(alarm);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                // Type 39 reports its mode as an integer inside dev_mode; it is forwarded as a
                // decimal string tagged with the sub-device id and type.
                if (sonDevice_type.equals("39")){
                    if (entry.getKey().equals("dev_mode")){
                        String para = entry.getValue();
                        if (para!=null){
                            try {

                                JSONObject jodata = (JSONObject) JSONObject.parse(para);
                                // getIntValue yields 0 when the key is absent, so a dev_mode value
                                // without mode posts mode "0" instead of failing.
                                String mode = ""+jodata.getIntValue("mode");
                                LampMode lampMode = new LampMode();
                                lampMode.setSonDevice_uid(sonDevice_id);
                                lampMode.setSonDevice_type(sonDevice_type);
                                lampMode.setMode(mode);
                                LoveBus.getLovelySeat().post(lampMode);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // Type 10 forwards the buzzer_alarm alarm value with the gateway id and type; a
                // missing or non-integer value is dropped without a log.
                if (sonDevice_type.equals("10")){
                    if (entry.getKey().equals("buzzer_alarm")){
                        String value = entry.getValue();
                        if (value!=null){
                            try {
                                JSONObject jsonObject = (JSONObject) JSONObject.parse(value);
                                int alarm = Integer.parseInt(jsonObject.get("alarm").toString());
                                AlarmCloseBus lampBus = new AlarmCloseBus();
                                lampBus.setGateway_uid(device_id);
                                lampBus.setSonDevice_type(sonDevice_type);
                                lampBus.setAlarm(alarm);
                                LoveBus.getLovelySeat().post(lampBus);
                            }catch (Exception e){
                            }
                        }
                    }
                }
                // For type 13, power_switch posts every on_off state, 0 included, tagged with the
                // type and the gateway id rather than the sub-device id.
                if (sonDevice_type.equals("13")){
                    if (entry.getKey().equals("power_switch")){
                        String para = entry.getValue();
                        if (para!=null){
                            try {
                                JSONObject jodata = (JSONObject) JSONObject.parse(para);
                                int alarm_statu = Integer.parseInt(jodata.get("on_off").toString());
                                LampBus alarm = new LampBus();
                                alarm.setSonDevice_type(sonDevice_type);
                                alarm.setIsOpen(alarm_statu);
                                alarm.setGateway_uid(device_id);
                                LoveBus.getLovelySeat().post(alarm);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    if (entry.getKey().equals("lightbuld")){
                        String para = entry.getValue();

                        if (para!=null){
                            LogUtils.e("亮度和颜色",para);
                            // The bus is created before the try so the catch can still post it.
                            // Any fields set before a failure go out, and the rest stay unset.
                            LampColorLightBus lampColorLightBus = new LampColorLightBus();
                            try {
                                JSONObject jodata = (JSONObject) JSONObject.parse(para);
                                // slpha and color_rgb are set together, and only after both are
                                // read. For example, {"slpha":50} without color_rgb fails on the
                                // null colour and posts a bus with neither field set.
                                if (jodata.containsKey("slpha")) {
                                    int slpha = Integer.parseInt(jodata.get("slpha").toString());
                                    String color_rgb = jodata.get("color_rgb").toString();
                                    lampColorLightBus.setColor_rgb(color_rgb);
                                    lampColorLightBus.setSlpha(slpha);
                                }
                                // The warm and white levels are optional and independent: with
                                // {"warm_slpha":30} alone, only the warm level is set.
                                if (jodata.containsKey("warm_slpha")) {
                                    int warm_slpha = Integer.parseInt(jodata.get("warm_slpha").toString());
                                    lampColorLightBus.setWarm_slpha(warm_slpha);
                                }
                                if (jodata.containsKey("white_slpha")) {
                                    int white_slpha = Integer.parseInt(jodata.get("white_slpha").toString());
                                    lampColorLightBus.setWhite_slpha(white_slpha);
                                }
                                // With none of the three keys present, an empty bus is still
                                // posted.
                                LoveBus.getLovelySeat().post(lampColorLightBus);
                            }catch (Exception e){
                                LoveBus.getLovelySeat().post(lampColorLightBus);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Types 47 and 48 handle power_switch the same way as type 13, but report bulb
                // levels as separate white and warm events instead of one combined bus.
                if (sonDevice_type.equals("47")||sonDevice_type.equals("48")){
                    if (entry.getKey().equals("power_switch")){
                        String para = entry.getValue();
                        if (para!=null){
                            try {
                                JSONObject jodata = (JSONObject) JSONObject.parse(para);
                                int alarm_statu = Integer.parseInt(jodata.get("on_off").toString());
                                LampBus alarm = new LampBus();
                                alarm.setSonDevice_type(sonDevice_type);
                                alarm.setIsOpen(alarm_statu);
                                alarm.setGateway_uid(device_id);
                                LoveBus.getLovelySeat().post(alarm);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    if (entry.getKey().equals("lightbuld")){
                        String para = entry.getValue();

                        if (para!=null){
                            LogUtils.e("亮度和颜色",para);
                            try {
                                JSONObject jodata = (JSONObject) JSONObject.parse(para);
                                // White is checked first. If its value fails to parse, the
                                // exception also skips the warm check, so neither event is posted
                                // even when warm_slpha is valid.
                                if (jodata.containsKey("white_slpha")) {
                                    int white_slpha = Integer.parseInt(jodata.get("white_slpha").toString());
                                    WhiteSlphaBus whiteSlpha=new WhiteSlphaBus();
                                    whiteSlpha.setWhite_slpha(white_slpha);
                                    whiteSlpha.setType("white");
                                    LoveBus.getLovelySeat().post(whiteSlpha);
                                }
                                if (jodata.containsKey("warm_slpha")) {
                                    int warm_slpha = Integer.parseInt(jodata.get("warm_slpha").toString());
                                    WarmSlphaBus warmSlpha=new WarmSlphaBus();
                                    warmSlpha.setWarm_slpha(warm_slpha);
                                    LoveBus.getLovelySeat().post(warmSlpha);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Type 14 takes the outlet state from port_on_off and posts it as a LampBus like
                // the switch types; failures are swallowed without a log.
                if (sonDevice_type.equals("14")){
                    if (entry.getKey().equals("outlet")){
                        String para = entry.getValue();
                        if (para!=null){
                            try {
                                JSONObject jodata = (JSONObject) JSONObject.parse(para);
                                LogUtils.e(TAG,"jodata="+jodata);
                                int alarm_statu = Integer.parseInt(jodata.get("port_on_off").toString());
                                LampBus alarm = new LampBus();
                                alarm.setIsOpen(alarm_statu);
                                alarm.setSonDevice_type(sonDevice_type);
                                alarm.setGateway_uid(device_id);
                                LoveBus.getLovelySeat().post(alarm);
                            }catch (Exception e){
                            }
                        }
                    }
                }

                // Type 18 environment readings need all three keys: temperature and humidity as
                // decimals, light as an integer.
                if (sonDevice_type.equals("18")){
                    if (entry.getKey().equals("environmental_monitoring")){
                        String para = entry.getValue();

                        if (para!=null){
                            try {

                                JSONObject jodata = (JSONObject) JSONObject.parse(para);
                                LogUtils.e(TAG,"jodata="+jodata);

                                // All three values are read before anything is posted. If one is
                                // missing or malformed, for example a light of "12.5" failing
                                // Integer.parseInt, no event goes out for this entry.
                                double temperature = Double.parseDouble(jodata.get("temperature").toString());
                                double humidity = Double.parseDouble(jodata.get("humidity").toString());
                                int light = Integer.parseInt(jodata.get("light").toString());
                                LampBus alarm = new LampBus();
                                alarm.setSonDevice_type(sonDevice_type);
                                alarm.setHumidity(humidity);
                                alarm.setTemperature(temperature);
                                alarm.setLight(light);
                                alarm.setGateway_uid(device_id);
                                LoveBus.getLovelySeat().post(alarm);


                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
