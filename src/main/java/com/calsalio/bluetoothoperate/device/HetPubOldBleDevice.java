/*
 * Drives a Bluetooth LE device over a framed command protocol. Command methods build frames with
 * HetCmdAssemble or HetOldCmdAssemble and write them to the device. Notifications are stitched
 * into whole packets by parse, checked by isRightPacket, and routed by parseCmd to the receive
 * callback as JSON built by the IBleModelParse. Write failures and completed packets are reported
 * to whichever ISendCallback the latest command method stored, because all commands share one
 * sendCallback field. Device-information and battery reads bypass that field and answer their own
 * callback directly.
 */
package com.calsalio.bluetoothoperate.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;

import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothbase.utils.BleLog;
import com.calsalio.bluetoothbase.utils.ConvertUtil;
import com.calsalio.bluetoothbase.utils.HexUtil;
import com.calsalio.bluetoothoperate.assemble.HetCmdAssemble;
import com.calsalio.bluetoothoperate.assemble.HetOldCmdAssemble;
import com.calsalio.bluetoothoperate.common.CmdConstant;
import com.calsalio.bluetoothoperate.common.CmdConstant.HetCmdConstant;
import com.calsalio.bluetoothoperate.listener.IBleModelParse;
import com.calsalio.bluetoothoperate.listener.IReceiveCallback;
import com.calsalio.bluetoothoperate.listener.ISendCallback;

import java.util.Arrays;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class HetPubOldBleDevice extends BaseBleDevice {
    /**
     * These codes tag each inbound or outbound payload type. The same value goes to IBleModelParse
     * for conversion and to IReceiveCallback.onReceive as the type argument, so both sides must
     * agree on it.
     */
    public static final int DEVICE_BIND = 0;//用于设备绑定
    public static final int DEVICE_CONFIG_DATA = 1;//下发配置数据
    public static final int DEVICE_RUN_DATA = 2;//设备运行数据
    public static final int GET_DEVICE_TIME = 3;//获取设备时间
    public static final int SET_DEVICE_TIME = 4;//设置设备时间

    public static final int GET_HISTORY_DATA_COUNT = 5;//应答历史数据包个数，应答先发总包数
    public static final int GET_HISTORY_DATA = 6;//获取历史数据
    public static final int SURE_HISTORY_DATA = 7;//应答历史数(获取到一包后，需回复成功才能进行下一包历史数据的操作)

    public static final int GET_REAL_DATA = 8;//获取实时数据


    public static final int MCU_UPGRADE_DATA_COUNT = 9;//升级模块数据包数应答
    public static final int MCU_UPGRADE_DATA = 10;//升级模块数据应答

    /**
     * Converts between JSON and payload bytes. If null, parseCmd drops every packet and the
     * JSON-taking commands throw.
     */
    private IBleModelParse bleModelParse;
    /**
     * Shared by every command that stores a callback. A later command replaces it, so write
     * failures and packet completions for an earlier command are reported to the newer callback.
     */
    private ISendCallback<String> sendCallback;
    private IReceiveCallback<String> receiveCallback;
    /**
     * When true, an auth request from the device is answered automatically in parseCmd. Defaults
     * to true.
     */
    private boolean isAuth = true;

    public HetPubOldBleDevice(IBleModelParse bleModelParse){
        this.bleModelParse = bleModelParse;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public HetPubOldBleDevice setAuth(boolean auth) {
        isAuth = auth;
        return this;
    }

    /**
     * Used for every write. Success is only logged; the real result arrives later as a
     * notification through parse.
     */
    private IBleCallback writeBleCallback = new IBleCallback() {
        @Override
        public void onSuccess(Object data, int position) {
            BleLog.i("bleCallback onSuccess");
        }

        @Override
        public void onFailure(BleException exception) {
            // The error code is always -1 here, so callers can only tell failures apart by the
            // description text.
            if (sendCallback != null && exception != null) {
                sendCallback.onSendFail(exception.getDescription(), -1);
            }
        }
    };

    /**
     * Feeds each notified characteristic value into parse. Values arriving before setNotify has
     * stored a receiveCallback are ignored.
     */
    private final IBleCallback<BluetoothGattCharacteristic> receiveBleCallback = new IBleCallback<BluetoothGattCharacteristic>() {
        @Override
        public void onSuccess(BluetoothGattCharacteristic characteristic, int position) {
            if (characteristic != null) {
                if (receiveCallback != null) {
                    parse(characteristic.getValue(), receiveCallback);
                }
            }
        }

        @Override
        public void onFailure(BleException exception) {
            if (receiveCallback != null && exception != null) {
                receiveCallback.onReceiveFail(exception.getDescription(), -1);
            }
        }
    };

    /**
     * Maps the two command bytes of a complete packet to a receive-type code and hands the payload
     * to bleModelParse. A command matching no branch is dropped without any callback.
     */
    private void parseCmd(IReceiveCallback<String> receiveCallback, byte[] valueData, byte[] cmd) {
        if (receiveCallback != null) {
            if (bleModelParse == null || valueData == null || cmd == null) {
                return;
            }
            if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_AUTH_DEV)) {//设备请求认证或认证成功
                if (isAuth) {
                    // The device's auth request is answered here with an empty auth command, so no
                    // caller action is needed while isAuth is true.
                    auth();
                }
            } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_BIND_DEV)) {//设备绑定成功应答
                receiveCallback.onReceive(bleModelParse.parseByteToJson(DEVICE_BIND, valueData), DEVICE_BIND);
            } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_RUN_DATA_DEV)) {//设备发送运行数据
                // Run data is acknowledged to the device before the payload is delivered, so the
                // acknowledgement is written even if the callback then throws.
                sureRunData();
                receiveCallback.onReceive(bleModelParse.parseByteToJson(DEVICE_RUN_DATA, valueData), DEVICE_RUN_DATA);
            } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_GET_TIME_DEV)) {//获取时间成功应答
                receiveCallback.onReceive(bleModelParse.parseByteToJson(GET_DEVICE_TIME, valueData), GET_DEVICE_TIME);
            } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_COUNT_DEV)) {//设备收到指令应答成功
                receiveCallback.onReceive(bleModelParse.parseByteToJson(GET_HISTORY_DATA_COUNT, valueData), GET_HISTORY_DATA_COUNT);
            } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_DEV)) {//设备发送一条历史数据
                receiveCallback.onReceive(bleModelParse.parseByteToJson(GET_HISTORY_DATA, valueData), GET_HISTORY_DATA);
            } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_GET_REAL_TIME_DATA_DEV)) {//设备发送实时数据
                receiveCallback.onReceive(bleModelParse.parseByteToJson(GET_REAL_DATA, valueData), GET_REAL_DATA);
            } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_MCU_DATA_UPGRADE_DEV)) {//mcu升级包应答 
                receiveCallback.onReceive(bleModelParse.parseByteToJson(MCU_UPGRADE_DATA, valueData), MCU_UPGRADE_DATA);
            }
        }
    }

    /**
     * A packet is accepted only if it is at least 25 bytes long, starts with the -14 marker, has a
     * length equal to 25 plus the JSON length field, and ends with -13. For example, bytes 22 and
     * 23 reading 10 require exactly 35 bytes. A shorter buffer returns false, so parse keeps
     * accumulating chunks.
     */
    private boolean isRightPacket(byte[] data) {
        boolean isRightPacket = true;
        if (data == null || data.length < 25) {//解析到json长度域才算是正确得包
            return false;
        }
        if (data[0] == -14) {//协议标识
            // The JSON length field sits at bytes 22 and 23, the last two bytes of the fixed
            // header before the payload.
            int j = ConvertUtil.bytesToIntHigh(new byte[]{data[22], data[23]});//json长度域
            if (data.length != 25+j) {
                return false;
            }
            if (data[data.length-1] != -13) {
                isRightPacket = false;
            }
        } else {
            isRightPacket = false;
        }
        return isRightPacket;
    }

    /**
     * Points the shared GATT target at characteristic ff01 of service ff12. Each write helper
     * calls this first, because reads and setNotify retarget the same object.
     */
    private void setWriteUUID() {
        if (viseBluetooth != null) {
            viseBluetooth.withUUIDString("0000ff12-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", null);
        }
    }

    private void auth() {
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_AUTH_APP).setData(new byte[]{}).assembleCommand();
        // send is given the shared writeBleCallback, so only failures reach the caller here; the
        // device's answer comes back through parse.
        send(writeBleCallback, cmd);
    }

    private void sureRunData() {
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_RUN_DATA_APP).setData(new byte[]{}).assembleCommand();
        send(writeBleCallback, cmd);
    }

    /**
     * The bind result arrives as a DEVICE_BIND notification through parseCmd. This call only
     * starts the exchange.
     */
    public void bind(final ISendCallback<String> sendCallback) {
        this.sendCallback = sendCallback;
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_BIND_APP).setData(new byte[]{}).assembleCommand();
        send(writeBleCallback, cmd);
    }

    public void cleanHistoryData(ISendCallback<String> sendCallback) {
        this.sendCallback = sendCallback;
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_CLEAR_HISTORY_DATA_APP).setData(new byte[]{}).assembleCommand();
        send(writeBleCallback, cmd);
    }

    /**
     * Unlike the command methods, this reads the standard Battery Service and Battery Level
     * characteristic and answers its own callback directly, not the shared field. If viseBluetooth
     * is null, the callback is never invoked.
     */
    public void getBatteryLevel(final ISendCallback<String> sendCallback) {
        if (sendCallback == null) {
            throw new NullPointerException("this sendCallback is null!");
        }

        if (viseBluetooth != null) {
            viseBluetooth.withUUIDString("0000180f-0000-1000-8000-00805f9b34fb", "00002a19-0000-1000-8000-00805f9b34fb", null);
            read(new IBleCallback<BluetoothGattCharacteristic>() {
                @Override
                public void onSuccess(BluetoothGattCharacteristic characteristic, int position) {
                    if (characteristic != null && characteristic.getValue() != null && characteristic.getValue().length > 0) {
                        // The first byte is read as an unsigned number and delivered as its
                        // decimal string.
                        sendCallback.onSendSuccess(String.valueOf(characteristic.getValue()[0] & 0xFF),0);
                    } else {
                        // An empty or missing value is reported as a failure with an empty message
                        // and code -1.
                        sendCallback.onSendFail("", -1);
                    }
                }

                @Override
                public void onFailure(BleException exception) {
                    sendCallback.onSendFail("", -1);
                }
            });
        }
    }

    public void getDeviceTime(ISendCallback<String> sendCallback) {
        this.sendCallback = sendCallback;
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_GET_TIME_APP).setData(new byte[]{}).assembleCommand();
        send(writeBleCallback, cmd);
    }

    /**
     * Shared reader for Device Information service (180a) characteristics. The raw value is
     * hex-encoded and then converted back to text through ConvertUtil, so a value holding ASCII
     * text reaches the caller as that string. A null callback throws before any Bluetooth work; a
     * null viseBluetooth makes the call a silent no-op.
     */
    private void getDeviceInfo(final ISendCallback<String> sendCallback, String readUuid) {
        if (sendCallback == null) {
            throw new NullPointerException("this sendCallback is null!");
        }

        if (viseBluetooth != null) {
            viseBluetooth.withUUIDString("0000180a-0000-1000-8000-00805f9b34fb", readUuid, null);
            read(new IBleCallback<BluetoothGattCharacteristic>() {
                @Override
                public void onSuccess(BluetoothGattCharacteristic characteristic, int position) {
                    if (characteristic != null) {
                        byte[] valueData = characteristic.getValue();
                        sendCallback.onSendSuccess(ConvertUtil.convertHexToString(HexUtil.encodeHexStr(valueData)),0);
                    } else {
                        sendCallback.onSendFail("", -1);
                    }
                }

                @Override
                public void onFailure(BleException exception) {
                    sendCallback.onSendFail("", -1);
                }
            });
        }
    }

    /**
     * Each public getter below only supplies a different characteristic UUID to getDeviceInfo.
     */
    public void getFirmwareRevision(final ISendCallback<String> sendCallback) {
        getDeviceInfo(sendCallback, "00002a26-0000-1000-8000-00805f9b34fb");
    }

    public void getHardwareRevision(final ISendCallback<String> sendCallback) {
        getDeviceInfo(sendCallback, "00002a27-0000-1000-8000-00805f9b34fb");
    }

    /**
     * This overload builds the frame with HetCmdAssemble and a payload made from JSON by
     * bleModelParse. The other overload uses HetOldCmdAssemble with device id, time zone and GMT
     * fields and an empty payload.
     */
    public void getHistoryData(ISendCallback<String> sendCallback, String json) {
        if (bleModelParse == null) {
            // Checks run before sendCallback is replaced, so a rejected call leaves the previously
            // stored callback in place.
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }

        if (json == null || json.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }

        this.sendCallback = sendCallback;
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_APP).setData(bleModelParse.parseJsonToByte(GET_HISTORY_DATA, json)).assembleCommand();
        send(writeBleCallback, cmd);
    }

    /**
     * Old-format frame: the device id, time zone byte and GMT bytes are placed by
     * HetOldCmdAssemble, and the data section is empty.
     */
    public void getHistoryData(ISendCallback<String> sendCallback,byte[] deviceId,byte timeZone,byte[] timeGmt) {
        this.sendCallback = sendCallback;
        setWriteUUID();
        byte[] cmd = new HetOldCmdAssemble.Builder().setCommandFlag(CmdConstant.HetOldCmdConstant.HET_COMMAND_GET_HISTORY_DATA_APP).setData(new byte[]{}).setDeviceId(deviceId).setTimeZone(timeZone).setTimeGMT(timeGmt).assembleCommand();
        send(writeBleCallback, cmd);
    }

    /**
     * The device answers with a GET_HISTORY_DATA_COUNT notification, which parseCmd delivers to
     * the receive callback.
     */
    public void getHistoryDataCount(ISendCallback<String> sendCallback) {
        this.sendCallback = sendCallback;
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_COUNT_APP).setData(new byte[]{}).assembleCommand();
        send(writeBleCallback, cmd);
    }

    public void getManufactureName(final ISendCallback<String> sendCallback) {
        getDeviceInfo(sendCallback, "00002a29-0000-1000-8000-00805f9b34fb");
    }

    public void getModelNumber(final ISendCallback<String> sendCallback) {
        getDeviceInfo(sendCallback, "00002a24-0000-1000-8000-00805f9b34fb");
    }

    public void getPnpId(final ISendCallback<String> sendCallback) {
        getDeviceInfo(sendCallback, "00002a50-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Same old-format frame layout as the history overload, with the real-time command flag.
     * Replies arrive as GET_REAL_DATA notifications.
     */
    public void getRealData(ISendCallback<String> sendCallback,byte[] deviceId,byte timeZone,byte[] timeGmt) {
        this.sendCallback = sendCallback;
        setWriteUUID();
        byte[] cmd = new HetOldCmdAssemble.Builder().setCommandFlag(CmdConstant.HetOldCmdConstant.HET_COMMAND_GET_REAL_TIME_DATA_APP).setDeviceId(deviceId).setTimeZone(timeZone).setTimeGMT(timeGmt).setData(new byte[]{}).assembleCommand();
        send(writeBleCallback, cmd);
    }

    public void getSerialNumber(final ISendCallback<String> sendCallback) {
        getDeviceInfo(sendCallback, "00002a25-0000-1000-8000-00805f9b34fb");
    }

    public void getSoftwareRevision(final ISendCallback<String> sendCallback) {
        getDeviceInfo(sendCallback, "00002a28-0000-1000-8000-00805f9b34fb");
    }

    public void getSystemId(final ISendCallback<String> sendCallback) {
        getDeviceInfo(sendCallback, "00002a23-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public void parse(byte[] data, IReceiveCallback<String> receiveCallback) {
        if(data==null||data.length==1){
            return;
        }
        BleLog.i("receive packet:"+HexUtil.encodeHexStr(data));
        // If a chunk would overrun the buffer, the partial packet is discarded. The triggering
        // chunk is dropped too, even if it starts a new packet.
        if (buffer == null || bufferIndex < 0 || bufferIndex + data.length > buffer.length) {
            bufferIndex = 0;//数据超出缓冲区，丢弃并从起始重新接收
            return;
        }
        if (bufferIndex != 0) {
            // When 20 bytes are already buffered, bytes 2 and 3 of this chunk are packet bytes 22
            // and 23, the JSON length field. For example, a field of 10 gives a total length of
            // 35.
            if (bufferIndex == 20 && data.length >= 4) {
                bufferLength = ConvertUtil.bytesToIntHigh(new byte[]{data[2], data[3]}) + 25;//包总长度
            }
            System.arraycopy(data, 0, buffer, bufferIndex, data.length);
        } else {
            // At the start of a packet only a chunk whose first byte is the -14 protocol marker is
            // stored. Other chunks are dropped and the index stays at zero.
            if (data[0] == -14) {
                bufferIndex = 0;
                System.arraycopy(data, 0, buffer, bufferIndex, data.length);
            } else {
                return;
            }
        }
        // The whole buffered prefix is copied and rechecked after every chunk. Incomplete data
        // simply fails isRightPacket and waits for the next chunk.
        bufferIndex += data.length;
        byte[] byteData = new byte[bufferIndex];
        System.arraycopy(buffer, 0, byteData, 0, byteData.length);
        if (isRightPacket(byteData)) {
            BleLog.i("receive data:"+HexUtil.encodeHexStr(byteData));
            if (handler != null) {
                // Clears pending messages with what code 0 on the inherited handler once a full
                // packet is assembled.
                handler.removeMessages(0);
            }
            bufferIndex = 0;//一条指令逻辑完成指针移动到起始
            // The payload drops the 6 header bytes and the final end byte. For example, a 35-byte
            // packet yields 28 bytes taken from offset 6, and the command is bytes 4 and 5.
            byte[] valueData = new byte[byteData.length - 7];
            System.arraycopy(byteData, 6, valueData, 0, valueData.length);
            parseCmd(receiveCallback, valueData, new byte[]{byteData[4], byteData[5]});
            // Every completed packet, not only replies to the last command, is also reported to
            // the stored sendCallback as the packet's hex string.
            if (sendCallback != null) {
                sendCallback.onSendSuccess(HexUtil.encodeHexStr(byteData),0);
            }
        }
    }

    /**
     * Builds an old-format frame with device id, time zone and GMT fields and an empty payload,
     * using the flag named below.
     */
    public void sendConfigData(ISendCallback<String> sendCallback, byte[] deviceId, byte timeZone, byte[] timeGmt) {//下发配置数据
        this.sendCallback = sendCallback;
        setWriteUUID();

        byte[] cmd = new HetOldCmdAssemble.Builder().setCommandFlag(CmdConstant.HetOldCmdConstant.HET_COMMAND_CLEAR_HISTORY_DATA_APP)
                .setDeviceId(deviceId).setTimeZone(timeZone).setTimeGMT(timeGmt).setData(new byte[]{}).assembleCommand();
        send(writeBleCallback, cmd);
    }

    /**
     * The payload is produced by bleModelParse from JSON under the MCU_UPGRADE_DATA code. The
     * device's reply is routed as MCU_UPGRADE_DATA in parseCmd.
     */
    public void sendMcuUpgradeData(ISendCallback<String> sendCallback, String json) {
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }

        if (json == null || json.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }

        this.sendCallback = sendCallback;
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_MCU_DATA_UPGRADE_APP).setData(bleModelParse.parseJsonToByte(MCU_UPGRADE_DATA, json)).assembleCommand();
        send(writeBleCallback, cmd);
    }

    /**
     * Encodes the JSON under MCU_UPGRADE_DATA_COUNT. parseCmd has no branch for a count reply, so
     * any answer reaches the caller only through sendCallback in parse.
     */
    public void sendMcuUpgradeDataCount(ISendCallback<String> sendCallback, String json) {
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }

        if (json == null || json.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }

        this.sendCallback = sendCallback;
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_MCU_COUNT_UPGRADE_APP).setData(bleModelParse.parseJsonToByte(MCU_UPGRADE_DATA_COUNT, json)).assembleCommand();
        send(writeBleCallback, cmd);
    }

    /**
     * Encodes the JSON under the SET_DEVICE_TIME code. parseCmd has no set-time branch, so
     * confirmation reaches the caller only through the sendCallback notified from parse.
     */
    public void setDeviceTime(ISendCallback<String> sendCallback, String json) {
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }

        if (json == null || json.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }
        this.sendCallback = sendCallback;
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_SET_TIME_APP).setData(bleModelParse.parseJsonToByte(SET_DEVICE_TIME, json)).assembleCommand();
        send(writeBleCallback, cmd);
    }

    /**
     * Must be called before packets can be received: it stores the receive callback and subscribes
     * to characteristic ff02 of service ff12. Because it retargets the shared GATT object, later
     * writes rely on setWriteUUID to switch back.
     */
    public void setNotify(IReceiveCallback<String> receiveCallback) {
        this.receiveCallback = receiveCallback;
        if (viseBluetooth != null) {
            viseBluetooth.withUUIDString("0000ff12-0000-1000-8000-00805f9b34fb", "0000ff02-0000-1000-8000-00805f9b34fb", null);
            receive(receiveBleCallback, false);
        }
    }

    /**
     * Acknowledges one history packet so the device sends the next. It does not replace
     * sendCallback, so failures go to whichever callback was stored last.
     */
    public void sureHistoryData(String json) {// 应答回复pkt序号
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }

        if (json == null || json.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }

        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_SURE_HISTORY_DATA_APP).setData(bleModelParse.parseJsonToByte(SURE_HISTORY_DATA, json)).assembleCommand();
        send(writeBleCallback, cmd);
    }

    public void sureMcuUpgrade(ISendCallback<String> sendCallback) {//应答mcu升级
        this.sendCallback = sendCallback;
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_MCU_SURE_UPGRADE_APP).setData(new byte[]{}).assembleCommand();
        send(writeBleCallback, cmd);
    }

    /**
     * Public variant of the automatic run-data acknowledgement that carries a caller-supplied
     * payload instead of an empty one. Like sureHistoryData, it keeps the existing sendCallback.
     */
    public void sureRunData(byte[] result) {
        setWriteUUID();
        byte[] cmd = new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_RUN_DATA_APP).setData(result).assembleCommand();
        send(writeBleCallback, cmd);
    }
}
