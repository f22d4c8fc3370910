/*
 * Drives one BLE device over a framed command protocol that can be encrypted. Each request method
 * points the shared Bluetooth handle at the write characteristic, builds a frame with
 * HetCmdAssemble and sends it, and write failures go to the latest ISendCallback. Notification
 * chunks arrive through receiveBleCallback into parse, which joins them in the base class buffer,
 * checks header, length and checksum, unwraps the frame through HetOpenPlatformParser and passes
 * the command code and payload to parseCmd. parseCmd answers authentication and run-data frames
 * itself and turns the rest into JSON for the IReceiveCallback stored by setNotify, so setNotify
 * has to run before any request whose answer comes back as a notification. sendCallback and
 * receiveCallback are single fields that each call overwrites, so only the most recent caller
 * hears results.
 */
package com.calsalio.bluetoothoperate.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.callback.parser.Crypt;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothbase.utils.BleLog;
import com.calsalio.bluetoothbase.utils.ConvertUtil;
import com.calsalio.bluetoothbase.utils.HexUtil;
import com.calsalio.bluetoothbase.utils.HookManager;
import com.calsalio.bluetoothoperate.assemble.HetCmdAssemble;
import com.calsalio.bluetoothoperate.common.CmdConstant.HetCmdConstant;
import com.calsalio.bluetoothoperate.crypto.Checksum;
import com.calsalio.bluetoothoperate.crypto.CryptoUtil;
import com.calsalio.bluetoothoperate.listener.IBleModelParse;
import com.calsalio.bluetoothoperate.listener.IReceiveCallback;
import com.calsalio.bluetoothoperate.listener.ISendCallback;
import com.calsalio.bluetoothoperate.mode.HetOpenPlatformCmdInfo;
import com.calsalio.bluetoothoperate.parser.HetOpenPlatformParser;
import com.calsalio.bluetoothoperate.parser.PacketCrypt;
import com.calsalio.bluetoothoperate.proxy.HistoryDataProxy;
import com.calsalio.bluetoothoperate.proxy.IHistoryDataListener;
import com.calsalio.log.Logc;

import java.util.Arrays;

/**
 * 蓝牙操作基类.该类为所有需要用到的api
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class HetPubBleDevice extends BaseBleDevice implements IBleModelParse, IHistoryDataListener {
    /**
     * 绑定
     */
    public static final int DEVICE_BIND = 0;
    /**
     * 配置数据
     */
    public static final int DEVICE_CONFIG_DATA = 1;
    /**
     * 运行数据
     */
    public static final int DEVICE_RUN_DATA = 2;
    /**
     * 获取时间
     */
    public static final int GET_DEVICE_TIME = 3;
    /**
     * 修改设备时间
     */
    public static final int SET_DEVICE_TIME = 4;
    /**
     * 历史数据数量
     */
    public static final int GET_HISTORY_DATA_COUNT = 5;
    /**
     * 获取历史数据
     */
    public static final int GET_HISTORY_DATA = 6;
    /**
     * 确认历史
     */
    public static final int SURE_HISTORY_DATA = 7;
    /**
     * 获取实时数据
     */
    public static final int GET_REAL_DATA = 8;
    /**
     * MCU数据升级计数
     */
    public static final int MCU_UPGRADE_DATA_COUNT = 9;
    /**
     * MCU数据升级
     */
    public static final int MCU_UPGRADE_DATA = 10;
    /**
     * 表示通知可用
     */
    public static final int LISTEN_OK = 11;
    /**
     * Used by parseCmd to RC4-encrypt the generated AES key during authentication, so a change
     * through setMac affects only authentications that come later.
     */
    protected String mac;
    /**
     * Starts with no crypt. parseCmd installs a PacketCrypt after the device asks for encrypted
     * authentication, and from then on parse unwraps incoming frames with it and printWriteData
     * decodes copies of outgoing data with it.
     */
    private HetOpenPlatformParser parser = new HetOpenPlatformParser(null);
    /**
     * Required by most conversion and send methods, which throw NullPointerException when it is
     * null.
     */
    private IBleModelParse bleModelParse;
    /**
     * Replaced by most request methods. writeBleCallback reports write failures to it, and parse
     * reports every complete received frame to it as a send success.
     */
    private ISendCallback<String> sendCallback;
    private IReceiveCallback<String> receiveCallback;
    /**
     * Only the Context constructor creates it. Otherwise it stays null, so getHistoryData() throws
     * and the two conversion methods skip the proxy.
     */
    private HistoryDataProxy historyDataProxy;
    /**
     * Shared by every write. Success is only logged. A failure reaches sendCallback with code -1
     * only when both the callback and the exception are non-null.
     */
    private IBleCallback<byte[]> writeBleCallback = new IBleCallback<byte[]>() {

        @Override
        public void onSuccess(byte[] data, int code) {
            BleLog.i("bleCallback onSuccess");
        }

        @Override
        public void onFailure(BleException exception) {
            if (sendCallback != null) {
                if (exception != null) {
                    sendCallback.onSendFail(exception.getDescription(), -1);
                }
            }
        }
    };
    /**
     * Registered on the notify characteristic by setNotify. Each non-null chunk goes into parse,
     * and chunks are dropped while receiveCallback is null.
     */
    private final IBleCallback<byte[]> receiveBleCallback = new IBleCallback<byte[]>() {

        @Override
        public void onSuccess(byte[] data, int code) {
            if (data != null) {
                if (receiveCallback != null) {
                    parse(data, receiveCallback);
                }
            }
        }

        @Override
        public void onFailure(BleException exception) {
            if (receiveCallback != null) {
                if (exception != null) {
                    receiveCallback.onReceiveFail(exception.getDescription(), -1);
                }
            }
        }
    };

    /**
     * Receives the result of enabling notifications. Success is reported to receiveCallback as
     * LISTEN_OK, with the returned bytes as hex.
     */
    private final IBleCallback<byte[]> initNotifyCallback = new IBleCallback<byte[]>() {

        @Override
        public void onSuccess(byte[] data, int code) {
            if (data != null) {
                if (receiveCallback != null) {
                    receiveCallback.onReceive(HexUtil.encodeHexStr(data), LISTEN_OK);
                }
            }
        }

        @Override
        public void onFailure(BleException exception) {
            if (receiveCallback != null) {
                if (exception != null) {
                    receiveCallback.onReceiveFail(exception.getDescription(), -1);
                }
            }
        }
    };

    /**
     * The only constructor that builds HistoryDataProxy. It passes this instance as both the
     * listener and the parser, and uses the application context rather than the given one.
     */
    public HetPubBleDevice(Context context, IBleModelParse bleModelParse, String mac) {
        this(bleModelParse, mac);
        historyDataProxy = new HistoryDataProxy(context.getApplicationContext(), this, this);
    }

    public HetPubBleDevice(IBleModelParse bleModelParse, String mac) {
        this.bleModelParse = bleModelParse;
        this.mac = mac;
    }

    /**
     * Reassembles frames that may arrive over several notifications. A first chunk must have at
     * least 3 bytes and start with 58, and bytes 1–2, read with ConvertUtil.bytesToIntHigh, plus 3
     * give the full frame length. Later chunks are appended at bufferIndex, and after each chunk
     * the received prefix is tested with isRightPacket. Example: a length field of 30 gives a
     * 33-byte buffer. A first chunk of 20 bytes sets bufferIndex to 20, and a second chunk of 13
     * brings it to 33, where the frame validates. The method is synchronized because the buffer
     * state persists between calls.
     */
    @Override
    public synchronized void parse(byte[] packet, IReceiveCallback<String> receiveCallback) {
        if (packet == null) {
            return;
        }
        //合并包
        if (bufferIndex != 0) {
            // A continuation chunk that would overrun the buffer, or that arrives with no buffer,
            // discards the partial frame and this chunk too.
            if (buffer == null || bufferIndex > buffer.length || packet.length > buffer.length - bufferIndex) {
                bufferIndex = 0;
                return;
            }
            System.arraycopy(packet, 0, buffer, bufferIndex, packet.length);
        } else if (packet.length >= 3 && packet[0] == 58) {
            int length = ConvertUtil.bytesToIntHigh(new byte[]{packet[1], packet[2]}) + 3;
            // Rejects a negative computed length and a first chunk longer than its own declared
            // frame.
            if (length < 3 || packet.length > length) {
                return;
            }
            bufferLength = length;
            buffer = new byte[bufferLength];
            System.arraycopy(packet, 0, buffer, 0, packet.length);
        } else {
            // A chunk that neither continues a frame nor opens one is ignored.
            return;
        }
        bufferIndex += packet.length;
        // buf holds only the bytes received so far, so isRightPacket fails until the whole frame
        // is present and the length field matches.
        byte[] buf = new byte[bufferIndex];
        System.arraycopy(buffer, 0, buf, 0, buf.length);
        //是包完整包就去除协议头尾然后回调出去
        if (isRightPacket(buf)) {
            byte[] data = buf;
            //解密剥离包头包尾
            if (parser != null) {
                // The cast assumes the parser always returns a HetOpenPlatformCmdInfo. The offsets
                // used below apply to what it returns: command code at bytes 4–5, payload from
                // byte 6, and one trailing byte left out.
                data = (byte[]) ((HetOpenPlatformCmdInfo) parser.parse(buf)).getReceivePacket();
            }
            printReceivedData(data);
            BleLog.i("receive data:" + HexUtil.encodeHexStr(data));
            // Clears any pending message with what 0 on the base class handler once a full valid
            // frame has arrived.
            if (handler != null) {
                handler.removeMessages(0);
            }
            // Reset before the payload checks, so even a too-short result leaves the next chunk
            // free to open a new frame.
            bufferIndex = 0;
            if (data == null || data.length < 7) {
                return;
            }
            // Example: a 10-byte result gives a 3-byte payload copied from indices 6 to 8, and the
            // final byte at index 9 is left out.
            byte[] wipeData = new byte[data.length - 7];
            //去掉协议头和指令标识符剩下的数据
            System.arraycopy(data, 6, wipeData, 0, wipeData.length);
            parseCmd(receiveCallback, wipeData, new byte[]{data[4], data[5]});
            // Fires for every complete received frame, including frames the device sends on its
            // own such as run data, and passes the whole unwrapped frame as hex.
            if (sendCallback != null) {
                //本协议用回调 data标识蓝牙已将数据发出去
                sendCallback.onSendSuccess(HexUtil.encodeHexStr(data), 0);
            }
        }
    }

    /**
     * The history proxy gets the first chance, and a null from it falls back to the model parser.
     * The method throws when the model parser is missing, even if the proxy could have handled the
     * type.
     */
    @Override
    public byte[] parseJsonToByte(int type, String json) {
        byte[] data = null;
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }
        if (historyDataProxy != null) {
            data = historyDataProxy.parseJsonToByte(type, json);
        }
        if (data == null) {
            return bleModelParse.parseJsonToByte(type, json);
        }
        return data;
    }

    /**
     * An empty string from the proxy counts as not handled and falls back to the model parser.
     * This path is used for time, history-count and history frames in parseCmd.
     */
    @Override
    public String parseByteToJson(int type, byte[] data) {
        String json = "";
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }
        if (historyDataProxy != null) {
            json = historyDataProxy.parseByteToJson(type, data);
        }
        if (json.equals("")) {
            return bleModelParse.parseByteToJson(type, data);
        }
        return json;
    }

    /**
     * IHistoryDataListener callback. The proxy receives this instance as its listener. The bytes
     * are converted by the model parser directly, not through the proxy, and are delivered under
     * GET_HISTORY_DATA.
     */
    @Override
    public void receiveFinish(byte[] data) {
        if (bleModelParse != null) {
            String json = bleModelParse.parseByteToJson(GET_HISTORY_DATA, data);
            if (receiveCallback != null) {
                receiveCallback.onReceive(json, GET_HISTORY_DATA);
            }
        }
    }

    /**
     * Forwards a history proxy failure unchanged to the notification listener.
     */
    @Override
    public void onFail(String json, int code) {
        if (receiveCallback != null) {
            receiveCallback.onReceiveFail(json, code);
        }
    }

    /**
     * 绑定，需先通过{@link #setNotify(IReceiveCallback)}开启notify监听，绑定结果在通知回调中返回
     *
     * @param sendCallback 回调发送状态
     */
    public void bind(ISendCallback<String> sendCallback) {
        this.sendCallback = sendCallback;
        // Must come before send because viseBluetooth keeps one current service and
        // characteristic, and a read or setNotify may have left it pointing elsewhere.
        setWriteUUID();
        // Empty payload. The device's answer comes back through parseCmd's bind branch, not
        // through sendCallback.
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_BIND_APP).setData(new byte[0]).assembleCommand());
    }

    /**
     * 获取系统ID
     */
    public void getSystemId(ISendCallback<String> receiveCallback) {
        // All seven getters of this kind read a characteristic of the standard Device Information
        // service through getDeviceInfo. The parameter is named receiveCallback but is an
        // ISendCallback, and results arrive through onSendSuccess.
        getDeviceInfo(receiveCallback, "00002a23-0000-1000-8000-00805f9b34fb");
    }

    /**
     * 获取型号
     */
    public void getModelNumber(ISendCallback<String> receiveCallback) {
        getDeviceInfo(receiveCallback, "00002a24-0000-1000-8000-00805f9b34fb");
    }

    /**
     * 获取序列号
     */
    public void getSerialNumber(ISendCallback<String> receiveCallback) {
        getDeviceInfo(receiveCallback, "00002a25-0000-1000-8000-00805f9b34fb");
    }

    /**
     * 获取固件版本
     */
    public void getFirmwareRevision(ISendCallback<String> receiveCallback) {
        getDeviceInfo(receiveCallback, "00002a26-0000-1000-8000-00805f9b34fb");
    }

    /**
     * 获取硬件版本
     */
    public void getHardwareRevision(ISendCallback<String> receiveCallback) {
        getDeviceInfo(receiveCallback, "00002a27-0000-1000-8000-00805f9b34fb");
    }

    /**
     * 获取软件修订版本
     */
    public void getSoftwareRevision(ISendCallback<String> receiveCallback) {
        getDeviceInfo(receiveCallback, "00002a28-0000-1000-8000-00805f9b34fb");
    }

    /**
     * 获取生产厂家
     */
    public void getManufactureName(ISendCallback<String> receiveCallback) {
        getDeviceInfo(receiveCallback, "00002a29-0000-1000-8000-00805f9b34fb");
    }

    /**
     * 获取PNP ID
     */
    public void getPnpId(ISendCallback<String> receiveCallback) {
        getDeviceInfo(receiveCallback, "00002a50-0000-1000-8000-00805f9b34fb");
    }

    /**
     * 获取电量
     */
    public void getBatteryLevel(final ISendCallback<String> receiveCallback) {
        // Throws before any Bluetooth work. When viseBluetooth is null, nothing is read and the
        // callback is never called.
        if (receiveCallback == null) {
            throw new NullPointerException("this sendCallback is null!");
        }
        if (viseBluetooth != null) {
            // Standard Battery Service and Battery Level characteristic, with no descriptor
            // because this is a plain read.
            viseBluetooth.withUUIDString("0000180f-0000-1000-8000-00805f9b34fb", "00002a19-0000-1000-8000-00805f9b34fb", null);
            read(new IBleCallback<byte[]>() {

                @Override
                public void onSuccess(byte[] data, int code) {
                    if (data != null && data.length > 0) {
                        // Masking with 0xFF reads the byte as unsigned: a stored byte of -56 is
                        // reported as "200".
                        receiveCallback.onSendSuccess(String.valueOf(data[0] & 0xFF), 0);
                    } else {
                        // An empty or null value counts as a failure with code -1 and an empty
                        // message.
                        receiveCallback.onSendFail("", -1);
                    }
                }

                @Override
                public void onFailure(BleException exception) {
                    receiveCallback.onSendFail("", -1);
                }
            });
        }
    }

    /**
     * 清除历史数据
     */
    public void cleanHistoryData(ISendCallback<String> sendCallback) {
        // Empty payload. Any answer from the device is not matched by parseCmd, so only
        // sendCallback (send status) reports back.
        this.sendCallback = sendCallback;
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_CLEAR_HISTORY_DATA_APP).setData(new byte[0]).assembleCommand());
    }

    /**
     * 设置Notify（开启ff03）
     */
    public void setNotify(IReceiveCallback<String> receiveCallback) {
        // The listener is stored before notifications are enabled so that LISTEN_OK and the first
        // data chunks can reach it. addDataCallBack uses getCharacteristic, so it must follow the
        // withUUIDString call that selects ff03 with the standard Client Characteristic
        // Configuration descriptor.
        this.receiveCallback = receiveCallback;
        if (viseBluetooth != null) {
            viseBluetooth.withUUIDString("0000ff12-0000-1000-8000-00805f9b34fb", "0000ff03-0000-1000-8000-00805f9b34fb", "00002902-0000-1000-8000-00805f9b34fb");
            receive(initNotifyCallback, true);
            viseBluetooth.addDataCallBack(viseBluetooth.getCharacteristic(), receiveBleCallback);
        }
    }

    /**
     * 设置Notify
     *
     * @param read true开启ff03，false开启ff02
     */
    public void setNotify(IReceiveCallback<String> receiveCallback, boolean read) {
        // Same order as the one-argument form. The flag picks ff03 or ff02 and is also passed on
        // to receive.
        this.receiveCallback = receiveCallback;
        if (viseBluetooth != null) {
            if (read) {
                viseBluetooth.withUUIDString("0000ff12-0000-1000-8000-00805f9b34fb", "0000ff03-0000-1000-8000-00805f9b34fb", "00002902-0000-1000-8000-00805f9b34fb");
                receive(initNotifyCallback, true);
                viseBluetooth.addDataCallBack(viseBluetooth.getCharacteristic(), receiveBleCallback);
            } else {
                viseBluetooth.withUUIDString("0000ff12-0000-1000-8000-00805f9b34fb", "0000ff02-0000-1000-8000-00805f9b34fb", "00002902-0000-1000-8000-00805f9b34fb");
                receive(initNotifyCallback, false);
                viseBluetooth.addDataCallBack(viseBluetooth.getCharacteristic(), receiveBleCallback);
            }
        }
    }

    /**
     * 配置数据下发
     *
     * @param json 要下发到设备的json串
     */
    public void sendConfigData(ISendCallback<String> sendCallback, String json) {
        // Validation throws before sendCallback is replaced. The payload goes through
        // parseJsonToByte, so the history proxy gets the first chance to encode it.
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }
        if (json == null || json.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }
        this.sendCallback = sendCallback;
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_CONFIG_DATA_APP).setData(parseJsonToByte(DEVICE_CONFIG_DATA, json)).assembleCommand());
    }

    /**
     * 获取实时数据，之后会不断收到数据回调
     */
    public void getRealData(ISendCallback<String> sendCallback) {
        // Empty payload. Each real-time frame the device then sends is delivered under
        // GET_REAL_DATA by parseCmd.
        this.sendCallback = sendCallback;
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_GET_REAL_TIME_DATA_APP).setData(new byte[0]).assembleCommand());
    }

    /**
     * 通过历史数据代理获取历史数据，需使用带Context的构造方法创建
     */
    public void getHistoryData() {
        // Results come back through receiveFinish or onFail, not through a send callback.
        if (historyDataProxy == null) {
            throw new NullPointerException("historyDataProxy  must be init!");
        }
        historyDataProxy.onStart(1);
    }


    /**
     * 获取历史数据个数
     */
    public void getHistoryDataCount(ISendCallback<String> sendCallback) {
        // The count comes back through parseCmd under GET_HISTORY_DATA_COUNT, converted by
        // parseByteToJson so the proxy sees it first.
        this.sendCallback = sendCallback;
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_COUNT_APP).setData(new byte[0]).assembleCommand());
    }

    /**
     * 发送运行数据回复设备，也是作为设备自动上抛运行数据时的回复
     */
    public void sureRunData(byte[] runData) {
        // Does not replace sendCallback, so a write failure is reported to whichever callback the
        // last request stored.
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_RUN_DATA_APP).setData(runData).assembleCommand());
    }

    /**
     * Called by parseCmd to acknowledge every run-data frame with an empty payload before the data
     * is delivered.
     */
    private void sureRunData() {
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_RUN_DATA_APP).setData(new byte[0]).assembleCommand());
    }

    /**
     * 获取时间
     */
    public void getDeviceTime(ISendCallback<String> sendCallback) {
        // The reply is matched by parseCmd's time branch and delivered as GET_DEVICE_TIME.
        this.sendCallback = sendCallback;
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_GET_TIME_APP).setData(new byte[0]).assembleCommand());
    }

    /**
     * 设置时间
     *
     * @param json 要下发到设备的json串
     */
    public void setDeviceTime(ISendCallback<String> sendCallback, String json) {
        // Unlike sendConfigData, the payload is encoded by the model parser directly, so the
        // history proxy never sees SET_DEVICE_TIME.
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }
        if (json == null || json.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }
        this.sendCallback = sendCallback;
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_SET_TIME_APP).setData(bleModelParse.parseJsonToByte(SET_DEVICE_TIME, json)).assembleCommand());
    }


    /**
     * 同步，确认历史数据
     */
    public void sureHistoryData(String json) {
        // Encodes through parseJsonToByte, so the proxy may build the confirmation payload.
        // sendCallback is left as it was.
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }
        if (json == null || json.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_SURE_HISTORY_DATA_APP).setData(parseJsonToByte(SURE_HISTORY_DATA, json)).assembleCommand());
    }


    /**
     * 请求历史数据
     *
     * @param json 要下发到设备的json串
     */
    public void getHistoryData(ISendCallback<String> sendCallback, String json) {
        // The device's history frames come back through parseCmd as GET_HISTORY_DATA, converted
        // with the proxy tried first.
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }
        if (json == null || json.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }
        this.sendCallback = sendCallback;
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_APP).setData(parseJsonToByte(GET_HISTORY_DATA, json)).assembleCommand());
    }

    /**
     * mcu数据升级的个数确认
     */
    @Deprecated
    public void sendMcuUpgradeDataCount(ISendCallback<String> sendCallback, String json) {
        // Encodes with the model parser directly. Device frames with the upgrade-data command are
        // delivered under MCU_UPGRADE_DATA.
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }
        if (json == null || json.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }
        this.sendCallback = sendCallback;
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_MCU_COUNT_UPGRADE_APP).setData(bleModelParse.parseJsonToByte(MCU_UPGRADE_DATA_COUNT, json)).assembleCommand());
    }

    /**
     * mcu升级数据下发
     */
    @Deprecated
    public void sendMcuUpgradeData(ISendCallback<String> sendCallback, String json) {
        if (bleModelParse == null) {
            throw new NullPointerException("this IBleModelParse interface is must implement!");
        }
        if (json == null || json.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }

        this.sendCallback = sendCallback;
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_MCU_DATA_UPGRADE_APP).setData(bleModelParse.parseJsonToByte(MCU_UPGRADE_DATA, json)).assembleCommand());
    }

    /**
     * mcu升级确认
     */
    @Deprecated
    public void sureMcuUpgrade(ISendCallback<String> sendCallback) {
        // Empty payload. The device's answer is not matched by parseCmd.
        this.sendCallback = sendCallback;
        setWriteUUID();
        send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_MCU_SURE_UPGRADE_APP).setData(new byte[0]).assembleCommand());
    }

    /**
     * 设置UUID
     */
    private void setWriteUUID() {
        // Selects ff01 with no descriptor. When viseBluetooth is null, nothing is selected, and
        // the callers still go on to call send.
        if (viseBluetooth != null) {
            viseBluetooth.withUUIDString("0000ff12-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", null);
        }
    }

    /**
     * 公共信息api
     *
     * @param uuid 设备信息服务中要读取的特征值
     */
    private void getDeviceInfo(final ISendCallback<String> receiveCallback, String uuid) {
        // The characteristic bytes are turned to hex and then back into a string by ConvertUtil,
        // so a text value arrives as readable text. A null value is reported as a failure with
        // code -1.
        if (receiveCallback == null) {
            throw new NullPointerException("this sendCallback is null!");
        }
        if (viseBluetooth != null) {
            viseBluetooth.withUUIDString("0000180a-0000-1000-8000-00805f9b34fb", uuid, null);
            read(new IBleCallback<byte[]>() {

                @Override
                public void onSuccess(byte[] data, int code) {
                    if (data != null) {
                        receiveCallback.onSendSuccess(ConvertUtil.convertHexToString(HexUtil.encodeHexStr(data)), 0);
                    } else {
                        receiveCallback.onSendFail("", -1);
                    }
                }

                @Override
                public void onFailure(BleException exception) {
                    receiveCallback.onSendFail("", -1);
                }
            });
        }
    }

    /**
     * 校验数据的完整性
     */
    private boolean isRightPacket(byte[] data) {
        // Needs at least 7 bytes, header 58, a length field equal to the total minus 3, and a last
        // byte equal to Checksum over every byte between the header and that last byte. Example: a
        // 10-byte frame needs a length field of 7, and its checksum covers indices 1 to 8 and must
        // equal index 9.
        if (data == null || data.length < 7) {
            return false;
        }
        boolean isRight = true;
        byte[] ortherData = new byte[data.length - 2];
        System.arraycopy(data, 1, ortherData, 0, data.length - 2);
        if (data[0] != 58) {
            isRight = false;
        }
        if (data.length - 3 != ConvertUtil.bytesToIntHigh(new byte[]{data[1], data[2]})) {
            isRight = false;
        }
        if (data[data.length - 1] != Checksum.calculate(ortherData)) {
            isRight = false;
        }
        return isRight;
    }

    /**
     * 解析指令
     */
    private void parseCmd(IReceiveCallback<String> receiveCallback, byte[] wipeData, byte[] cmd) {
        // When either the listener or the model parser is missing, the frame is dropped, and that
        // includes authentication requests, which then get no reply.
        if (receiveCallback == null || bleModelParse == null) {
            return;
        }
        if (wipeData == null || cmd == null) {
            return;
        }
        // A non-zero first payload byte starts an encrypted session. A fresh AES key is put on the
        // parser before the reply is sent, so later frames are decoded with it, and the key
        // travels RC4-encrypted with mac. An exception in that block only prints a stack trace and
        // sends no reply. A zero or empty payload gets an empty reply, and the parser keeps its
        // current crypt.
        if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_AUTH_DEV)) {
            if (wipeData.length > 0 && wipeData[0] != 0) {
                try {
                    byte[] aesKeys = CryptoUtil.generateAesKey();
                    PacketCrypt crypt = new PacketCrypt();
                    crypt.setKey(aesKeys);
                    parser.setCrypt(crypt);
                    auth(CryptoUtil.encryptRc4ByMac(mac, aesKeys));
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else {
                auth(null);
            }
        } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_BIND_DEV)) {
            receiveCallback.onReceive(bleModelParse.parseByteToJson(DEVICE_BIND, wipeData), DEVICE_BIND);
        } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_RUN_DATA_DEV)) {
            // The acknowledgement is sent before the data is handed to the listener.
            sureRunData();
            receiveCallback.onReceive(bleModelParse.parseByteToJson(DEVICE_RUN_DATA, wipeData), DEVICE_RUN_DATA);
        } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_GET_TIME_DEV)) {
            // Time, history-count and history frames go through this class's parseByteToJson so
            // the proxy can handle them. The other branches use the model parser directly, and
            // unmatched command codes are ignored.
            receiveCallback.onReceive(parseByteToJson(GET_DEVICE_TIME, wipeData), GET_DEVICE_TIME);
        } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_COUNT_DEV)) {
            receiveCallback.onReceive(parseByteToJson(GET_HISTORY_DATA_COUNT, wipeData), GET_HISTORY_DATA_COUNT);
        } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_DEV)) {
            receiveCallback.onReceive(parseByteToJson(GET_HISTORY_DATA, wipeData), GET_HISTORY_DATA);
        } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_GET_REAL_TIME_DATA_DEV)) {
            receiveCallback.onReceive(bleModelParse.parseByteToJson(GET_REAL_DATA, wipeData), GET_REAL_DATA);
        } else if (Arrays.equals(cmd, HetCmdConstant.HET_COMMAND_MCU_DATA_UPGRADE_DEV)) {
            receiveCallback.onReceive(bleModelParse.parseByteToJson(MCU_UPGRADE_DATA, wipeData), MCU_UPGRADE_DATA);
        }
    }

    /**
     * 发送App校验数据，为空时发送空数据
     */
    private void auth(byte[] arr) {
        // Selects the write characteristic first, like every other sender. A null key array
        // becomes an empty payload.
        setWriteUUID();
        if (arr != null) {
            send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_AUTH_APP).setData(arr).assembleCommand());
        } else {
            send(writeBleCallback, new HetCmdAssemble.Builder().setCommandFlag(HetCmdConstant.HET_COMMAND_AUTH_APP).setData(new byte[0]).assembleCommand());
        }
    }

    /**
     * Returns this so calls can be chained. The new address is only used by later authentications.
     */
    public HetPubBleDevice setMac(String mac) {
        this.mac = mac;
        return this;
    }


    /**
     * Runs only while HookManager reports a hook. It works on a clone so any in-place decode
     * leaves the caller's array untouched. Type 0 is passed through as is, and every other type is
     * decoded with the parser's crypt when one is installed. Errors are logged rather than thrown.
     */
    @Override
    public void printWriteData(byte[] data, int type) {
        Crypt crypt;
        if (HookManager.getInstance().isHook()) {
            try {
                byte[] copyData = data.clone();
                switch (type) {
                    case 0:
                        break;
                    default:
                        if (parser != null && (crypt = parser.getCrypt()) != null) {
                            crypt.decode(copyData);
                        }
                        break;
                }
                HookManager.getInstance().onWrite(copyData);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                Logc.e("hook data error");
            }
        }
    }
}
