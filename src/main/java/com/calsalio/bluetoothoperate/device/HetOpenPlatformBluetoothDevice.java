/*
 * Drives one BLE device over a custom serial service. Service discovery maps known characteristic
 * UUIDs to named read, write and notify pipes. Public get and set methods turn a CmdInfo into an
 * assembled packet, encoded for every command except authentication, and send it on the dataOut
 * pipe. A write with a callback and a positive limit time is kept in tasks: writeCallback starts
 * its timeout once the write completes, and parseCmd later matches the device's reply, cancels the
 * timeout and passes the reply to the caller. Requests made while disconnected wait in writeCache
 * or readCache until init flushes them or cleanTask fails them. Incoming packets also feed data
 * callbacks, subscribers and an optional history proxy, which is paused around user writes and
 * resumed when idle.
 */
package com.calsalio.bluetoothoperate.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.callback.parser.Crypt;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothbase.exception.InitiatedException;
import com.calsalio.bluetoothbase.exception.TimeoutException;
import com.calsalio.bluetoothbase.utils.ConvertUtil;
import com.calsalio.bluetoothbase.utils.HookManager;
import com.calsalio.bluetoothbase.utils.permission.PermissionCheck;
import com.calsalio.bluetoothoperate.task.BleTask;
import com.calsalio.bluetoothoperate.task.NotifyTask;
import com.calsalio.bluetoothoperate.task.ReadTask;
import com.calsalio.bluetoothoperate.task.PipeInfo;
import com.calsalio.bluetoothoperate.task.WriteTask;
import com.calsalio.bluetoothoperate.assemble.HetCmdAssemble;
import com.calsalio.bluetoothoperate.common.CmdConstant;
import com.calsalio.bluetoothoperate.crypto.CryptoUtil;
import com.calsalio.bluetoothoperate.listener.IReceiveCallback;
import com.calsalio.bluetoothoperate.manager.BluetoothDeviceManager;
import com.calsalio.bluetoothoperate.mode.CmdInfo;
import com.calsalio.bluetoothoperate.mode.CmdPacket;
import com.calsalio.bluetoothoperate.mode.HetOpenPlatformCmdInfo;
import com.calsalio.bluetoothoperate.parser.HetOpenPlatformParser;
import com.calsalio.bluetoothoperate.parser.PacketCrypt;
import com.calsalio.bluetoothoperate.proxy.HetHistoryProxy;
import com.calsalio.bluetoothoperate.proxy.IHetHistoryListener;
import com.calsalio.log.Logc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action1;

public class HetOpenPlatformBluetoothDevice extends BaseBluetoothDevice implements IBleCallback<byte[]> {

    /**
     * Optional history reader. While it is set, parseCmd forwards received packets to it, and user
     * writes pause it first.
     */
    private HetHistoryProxy historyDataProxy;
    /**
     * Listeners that receive a clone of every parsed packet. addDataCallback keeps entries unique.
     */
    private ArrayList<IReceiveCallback<HetOpenPlatformCmdInfo>> dataCallbacks = new ArrayList<>();
    /**
     * Writes waiting for a device reply or a timeout. It is copy-on-write because parseCmd and
     * writeCallback remove entries while iterating over it, which would throw
     * ConcurrentModificationException on a plain ArrayList.
     */
    private CopyOnWriteArrayList<CmdPacket> tasks = new CopyOnWriteArrayList<>();
    /**
     * Writes requested while disconnected. init sends them after reconnecting, and cleanTask fails
     * them if initialisation fails.
     */
    private ArrayList<CmdPacket> writeCache = new ArrayList<>();
    /**
     * Reads requested while disconnected, handled like writeCache but sent through read pipes.
     */
    private ArrayList<CmdPacket> readCache = new ArrayList<>();

    /**
     * Pipe keys: each constant names an entry in devicePipes, registered during service discovery
     * and looked up when reading, writing or notifying.
     */
    public static final String KEY_DATA_OUT = "dataOut";
    public static final String KEY_DATA_NOTIFY = "dataNotify";
    public static final String KEY_DATA_INDICATE = "dataIndicate";
    public static final String KEY_SYSTEM_ID = "systemId";
    public static final String KEY_MODEL_NUMBER = "modelNumber";
    public static final String KEY_SERIAL_NUMBER = "serialNumber";
    public static final String KEY_FIRMWARE_REVISION = "firmwareRevision";
    public static final String KEY_HARDWARE_REVISION = "hardwareRevision";
    public static final String KEY_SOFTWARE_REVISION = "softwareRevision";
    public static final String KEY_MANUFACTURE_NAME = "manufactureName";
    public static final String KEY_CERTIFICATION = "certification";
    public static final String KEY_PNP_ID = "pnpId";
    public static final String KEY_BATTERY = "battery";
    public static final String KEY_POWER_NOTIFY = "powerNotify";

    /**
     * What value for handler messages. Each timeout message carries its CmdPacket in obj.
     */
    private static final int MSG_TIME_OUT = 0x01;

    public HetOpenPlatformBluetoothDevice(@NonNull String mac) {
        super(mac);
        // The parser starts without a crypt. One is installed only after a device authentication
        // packet asks for encryption.
        this.parser = new HetOpenPlatformParser(null);
    }

    /**
     * The handler is bound to the looper of the thread that constructs the device. Timeouts and
     * all posted success callbacks therefore run on that thread.
     */
    private Handler handlerOpenPlatform = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_TIME_OUT:
                    // Reached only when no matching reply arrived before the packet's limit time.
                    // The caller gets a TimeoutException tagged with its CmdInfo, and the packet
                    // leaves tasks so that a late reply is not matched.
                    final CmdPacket cmdPacket = (CmdPacket) message.obj;
                    cmdPacket.getBleTaskCallback().onFailure(new TimeoutException().setTag(cmdPacket.getCmdInfo()));
                    tasks.remove(cmdPacket);
                    break;
            }
        }
    };

    /**
     * Sends the app's authentication answer. write leaves this command unencoded, and when its
     * write completes, writeCallback calls onReady.
     */
    private void auth(byte[] data) {
        CmdInfo cmdInfo = new CmdInfo();
        cmdInfo.setSendParameter(data);
        write(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_AUTH_APP);
    }


    /**
     * Runs after initialisation fails. It resets every pipe, then fails each cached read and write
     * with an InitiatedException tagged with its CmdInfo and empties both caches. Packets already
     * in tasks are left to their timeouts.
     */
    private void cleanTask() {
        for (BleTask task : pipeQueue) {
            task.reset();
        }
        for (Iterator<CmdPacket> iterator = writeCache.iterator(); iterator.hasNext(); ) {
            CmdPacket cmdPacket = iterator.next();
            IBleCallback callback = cmdPacket.getBleTaskCallback();
            if (callback != null) {
                callback.onFailure(new InitiatedException().setTag(cmdPacket.getCmdInfo()));
            }
            iterator.remove();
        }

        for (Iterator<CmdPacket> iterator = readCache.iterator(); iterator.hasNext(); ) {
            CmdPacket cmdPacket = iterator.next();
            if (cmdPacket.getBleTaskCallback() != null) {
                cmdPacket.getBleTaskCallback().onFailure(new InitiatedException().setTag(cmdPacket.getCmdInfo()));
            }
            iterator.remove();
        }
    }

    /**
     * Registers the standard Battery Level characteristic twice: once as a read pipe and once as a
     * notify pipe whose values go to powerCallback.
     */
    private void getAvailableCharacteristicBattery(BluetoothGattService service) {

        List<BluetoothGattCharacteristic> charcteristicList = service.getCharacteristics();
        if (charcteristicList != null) {

            String serviceUuid = service.getUuid().toString();

            for (int i = 0, count = charcteristicList.size(); i < count; i++) {
                BluetoothGattCharacteristic characteristic = charcteristicList.get(i);
                String characteristicUuid = characteristic.getUuid().toString();
                // Full UUID strings carry the 16-bit short id at characters 4 to 7. For example
                // "00002a19-0000-1000-8000-00805f9b34fb" becomes "2a19". Shorter strings are
                // matched unchanged.
                if (characteristicUuid != null && characteristicUuid.length() >= 32) {
                    characteristicUuid = characteristicUuid.substring(4, 8).toLowerCase();
                }

                switch (characteristicUuid) {
                    case "2a19":
                        registerPipe(KEY_BATTERY, new ReadTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())));
                        NotifyTask task = new NotifyTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())
                                .setDescriptorUuid("00002902-0000-1000-8000-00805f9b34fb"), false);
                        task.addCallback(powerCallback);
                        registerPipe(KEY_POWER_NOTIFY, task);
                        break;
                }
            }
        }
    }

    /**
     * Registers a read pipe for each standard Device Information characteristic found.
     * Characteristics that are absent leave their key unregistered, and a later read with that key
     * finds no task and does nothing.
     */
    private void getAvailableCharacteristicDeviceInfo(BluetoothGattService service) {

        List<BluetoothGattCharacteristic> charcteristicList = service.getCharacteristics();
        if (charcteristicList != null) {
            String serviceUuid = service.getUuid().toString();

            for (int i = 0, count = charcteristicList.size(); i < count; i++) {
                BluetoothGattCharacteristic characteristic = charcteristicList.get(i);
                String characteristicUuid = characteristic.getUuid().toString();
                if (characteristicUuid != null && characteristicUuid.length() >= 32) {
                    characteristicUuid = characteristicUuid.substring(4, 8).toLowerCase();
                }
                switch (characteristicUuid) {
                    case "2a23":
                        registerPipe(KEY_SYSTEM_ID, new ReadTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())));
                        break;

                    case "2a24":
                        registerPipe(KEY_MODEL_NUMBER, new ReadTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())));
                        break;
                    case "2a25":
                        registerPipe(KEY_SERIAL_NUMBER, new ReadTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())));
                        break;
                    case "2a26":
                        registerPipe(KEY_FIRMWARE_REVISION, new ReadTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())));
                        break;
                    case "2a27":
                        registerPipe(KEY_HARDWARE_REVISION, new ReadTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())));

                        break;
                    case "2a28":
                        registerPipe(KEY_SOFTWARE_REVISION, new ReadTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())));
                        break;
                    case "2a29":
                        registerPipe(KEY_MANUFACTURE_NAME, new ReadTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())));
                        break;
                    case "2a2a":
                        registerPipe(KEY_CERTIFICATION, new ReadTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())));
                        break;
                    case "2a50":
                        registerPipe(KEY_PNP_ID, new ReadTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())));
                        break;
                }
            }
        }
    }

    /**
     * Registers the pipes for the device's custom serial service. ff01 carries every command
     * write, ff02 gets a notify pipe with no callback here, and ff03 is the only pipe whose data
     * reaches this object's onSuccess and so parseCmd.
     */
    private void getAvailableCharacteristicSerialData(BluetoothGattService service) {

        List<BluetoothGattCharacteristic> charcteristicList = service.getCharacteristics();

        if (charcteristicList != null) {
            String serviceUuid = service.getUuid().toString();

            for (int i = 0, count = charcteristicList.size(); i < count; i++) {
                BluetoothGattCharacteristic characteristic = charcteristicList.get(i);
                String characteristicUuid = characteristic.getUuid().toString();
                if (characteristicUuid != null && characteristicUuid.length() >= 32) {
                    characteristicUuid = characteristicUuid.substring(4, 8).toLowerCase();
                }

                switch (characteristicUuid) {
                    case "ff01":
                        registerPipe(KEY_DATA_OUT, new WriteTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())));
                        break;
                    case "ff02":
                        registerPipe(KEY_DATA_NOTIFY, new NotifyTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())
                                .setDescriptorUuid("00002902-0000-1000-8000-00805f9b34fb"), false));
                        break;
                    case "ff03":
                        NotifyTask notifyTask = new NotifyTask(new PipeInfo().setServiceUuid(serviceUuid)
                                .setCharacteristicUuid(characteristic.getUuid().toString())
                                .setDescriptorUuid("00002902-0000-1000-8000-00805f9b34fb"), true);
                        // Without this callback, replies on this characteristic would never be
                        // parsed, and pending tasks would only time out.
                        notifyTask.addCallback(this);
                        registerPipe(KEY_DATA_INDICATE, notifyTask);
                        break;
                }

            }
        }
    }

    /**
     * Derives a whole-hour UTC offset from the zone's short, non-daylight display name. For
     * "GMT+08:00", characters 4 and 5 give "08", so the result is 8. For "GMT-05:00" the result is
     * -5. Minutes are dropped, so "GMT+05:30" gives 5. A three-character name, or a substring that
     * fails to parse, leaves the result at 0.
     */
    private byte getGmtTimeZone(GregorianCalendar calendar) {
        String gmtTimeZoneStr;
        byte gmtTimeZone = 0;
        gmtTimeZoneStr = calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT);
        if (gmtTimeZoneStr.length() != 3) {
            try {
                if (gmtTimeZoneStr.contains("-")) {
                    gmtTimeZone = (byte) -Integer.parseInt(calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT).substring(4, 6));
                } else {
                    gmtTimeZone = Byte.parseByte(calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT).substring(4, 6));
                }
            } catch (Exception e) {
                Logc.e(e.getMessage());
            }
        }
        return gmtTimeZone;
    }

    /**
     * Handles one parsed packet in a fixed order: first the authentication or status handling,
     * then data callbacks, subscribers and the history proxy, and last the matching against
     * pending tasks.
     */
    private void parseCmd(HetOpenPlatformCmdInfo cmdInfo) {

        if (cmdInfo != null) {
            cmdInfo.setMac(mac);
            byte[] data = (byte[]) cmdInfo.getReceivePacket();

            // The hook gets a copy, so whatever it does to the array cannot change the packet that
            // is dispatched below.
            printReceivedData(data.clone());

            if (cmdInfo.getCmd() == ConvertUtil.bytesToIntHigh(CmdConstant.HetCmdConstant.HET_COMMAND_AUTH_DEV)) {
                // A non-zero byte 6 in a packet longer than 7 bytes asks for encryption. A fresh
                // AES key is set on the parser's crypt and sent RC4-encrypted with the MAC. Any
                // other case answers with no data.
                if (data.length > 7 && data[6] != 0) {
                    try {
                        byte[] key = CryptoUtil.generateAesKey();
                        PacketCrypt crypt = new PacketCrypt();
                        crypt.setKey(key);
                        ((HetOpenPlatformParser) parser).setCrypt(crypt);
                        auth(CryptoUtil.encryptRc4ByMac(mac, key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    auth(null);
                }
            } else if (cmdInfo.getCmd() == ConvertUtil.bytesToIntHigh(CmdConstant.HetCmdConstant.HET_COMMAND_RUN_DATA_DEV)) {
                // The latest status packet is kept in the base class's statusData, and it is
                // acknowledged at once. When that acknowledgement's write completes, writeCallback
                // resumes the history proxy.
                statusData = (byte[]) cmdInfo.getReceivePacket();
                sureStatusData(cmdInfo.clone().setCmd(0x41));
            }
            for (IReceiveCallback<HetOpenPlatformCmdInfo> callback : dataCallbacks) {
                callback.onReceive(cmdInfo.clone(), 0);
            }
            pushCustomer(cmdInfo);

            // History data is forwarded only while no user command is awaiting a reply, so replies
            // to user requests are not mixed into the history stream.
            if (historyDataProxy != null && tasks.isEmpty()) {
                HetOpenPlatformCmdInfo historyInfo = cmdInfo.clone();
                historyDataProxy.onReceive(historyInfo, 0);
            }

            Logc.i("ble:size" + tasks.size() + "----");
            Logc.i("ble:-tag-" + cmdInfo.getCmd());

            try {
                // a reply's command is its request's command plus 0xA000
                for (final CmdPacket cmdPacket : tasks) {
                    Logc.i("ble:-list-" + cmdPacket.getCmdInfo().getCmd());
                    // For example, a pending command 0x0022 matches a reply command 0xA022. Every
                    // pending entry with that command is completed, not only the first.
                    if ((cmdInfo.getCmd() - cmdPacket.getCmdInfo().getCmd()) == 0xA000) {
                        final CmdInfo inCmdInfo = cmdInfo.clone();

                        // The timeout message's obj is the packet itself, so this cancels only
                        // this packet's timeout.
                        handlerOpenPlatform.removeMessages(MSG_TIME_OUT, cmdPacket.getMessage().obj);
                        // The success callback is posted to the handler's thread, like the timeout
                        // path, rather than run on the thread that delivered the data.
                        handlerOpenPlatform.post(new Runnable() {
                            @Override
                            public void run() {
                                cmdPacket.getBleTaskCallback().onSuccess(inCmdInfo, inCmdInfo.getCmd());
                            }
                        });

                        Logc.i("ble:remove" + inCmdInfo.getCmd());
                        tasks.remove(cmdPacket);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivers a packet to every subscriber registered for the same command value. Each callback
     * is posted to the handler thread and receives the same CmdInfo instance.
     */
    private void pushCustomer(final CmdInfo cmdInfo) {
        for (final CmdInfo info : subscribers) {
            if (info.getCmd() == cmdInfo.getCmd()) {
                handlerOpenPlatform.post(new Runnable() {
                    @Override
                    public void run() {
                        info.getBleTaskCallback().onSuccess(cmdInfo, 0);
                    }
                });
            }
        }
    }


    /**
     * Fails fast on a missing callback, because a read result can only be delivered through it.
     * Reads never enter tasks, so they get no timeout from this class.
     */
    private void read(CmdInfo cmdInfo, String tag) {
        if (cmdInfo.getBleTaskCallback() == null) {
            throw new NullPointerException("this sendCallback is null!");
        }

        ReadTask task = (ReadTask) devicePipes.get(tag);
        CmdPacket cmdPacket = new CmdPacket(cmdInfo);

        cmdPacket.setPipe(task);
        //交给读取缓存中
        if (!isConnected()) {
            readCache.add(cmdPacket);
            reConnect();
        } else {
            read(cmdPacket);
        }
    }

    /**
     * A null pipe means the characteristic was not discovered, and the read is silently skipped.
     */
    private void read(CmdPacket cmdPacket) {
        ReadTask task = (ReadTask) cmdPacket.getPipe();
        if (task != null) {
            task.read(cmdPacket.getCmdInfo());
        }
    }


    /**
     * 当历史记录未处理完成，用户主动发起操作，实现断点继续
     */
    private void resumeHistory() {
        // Resuming only when no reply is pending and the proxy is idle keeps history traffic from
        // overlapping a user command.
        if (historyDataProxy != null && tasks.isEmpty() && !historyDataProxy.isOperatingDevice()) {
            historyDataProxy.resume();
            Logc.i("ble:history resume");
        }
    }

    /**
     * The CmdInfo's command value is replaced by write with the status-acknowledge command.
     */
    private void sureStatusData(CmdInfo cmdInfo) {
        write(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_RUN_DATA_APP);
    }

    /**
     * Builds and sends one command. The caller's callback moves into the CmdPacket, and cmdInfo
     * gets writeCallback instead, so the write pipe reports only write completion. The caller
     * hears back only when the device replies or the packet times out.
     */
    private void write(CmdInfo cmdInfo, byte[] command) {
        WriteTask task = (WriteTask) devicePipes.get(KEY_DATA_OUT);
        byte[] data = (byte[]) cmdInfo.getSendParameter();

        byte[] packet = new HetCmdAssemble.Builder().setCommandFlag(command).setData(data)
                .assembleCommand();

        CmdPacket cache = new CmdPacket();
        // A limit time of 0 means the default timeout: 5000 ms, passed later to
        // sendMessageDelayed.
        if (cmdInfo.getLimitTime() == 0) {
            cache.setLimitTime(5000);
        } else {
            cache.setLimitTime(cmdInfo.getLimitTime());
        }
        cache.setBleTaskCallback(cmdInfo.getBleTaskCallback());
        cache.setCmdInfo(cmdInfo);
        cache.setPipe(task);

        cmdInfo.setBleTaskCallback(writeCallback);
        // This value is what parseCmd and writeCallback compare against, so it must be the command
        // in the packet.
        cmdInfo.setCmd(ConvertUtil.bytesToIntHigh(command));

        cmdInfo.setSendParameter(packet);

        // Authentication is sent without the parser's encoding. Every other command goes through
        // encode, which uses the crypt once authentication has installed one.
        if (!Arrays.equals(command, CmdConstant.HetCmdConstant.HET_COMMAND_AUTH_APP)) {
            ((HetOpenPlatformParser) parser).encode(cmdInfo);
        }

        printWriteData(cmdInfo, command);

        // This checks the manager's connection state for this MAC, not isConnected() as read does.
        // Disconnected writes are cached and replayed by init.
        if (!BluetoothDeviceManager.getInstance().isConnected(mac)) {
            writeCache.add(cache);
            reConnect();
        } else {
            write(cache);
        }
    }

    /**
     * Sends an already-built packet. It only enters tasks when it has a callback and a positive
     * limit time, so only those packets can time out or be matched to a reply.
     */
    private void write(final CmdPacket cmdPacket) {

        final WriteTask task = (WriteTask) cmdPacket.getPipe();
        if (task == null) {
            throw new NullPointerException("write pipe can't be null!");
        }

        // While the history proxy is working, the write is deferred. The proxy is paused and the
        // send runs only when an event arrives under the "pause_history" key, and the action
        // unregisters itself so it runs once.
        if (historyDataProxy != null && historyDataProxy.isOperatingDevice()) {
            historyDataProxy.pause();
            PermissionCheck.getInstance().mRxManage.register("pause_history", new Action1<Object>() {
                @Override
                public void call(Object o) {
                    PermissionCheck.getInstance().mRxManage.unregister("pause_history");
                    if (cmdPacket.getBleTaskCallback() != null && cmdPacket.getLimitTime() > 0) {
                        tasks.add(cmdPacket);
                    }
                    task.send(cmdPacket.getCmdInfo());
                }
            });

        } else {
            if (cmdPacket.getBleTaskCallback() != null && cmdPacket.getLimitTime() > 0) {
                tasks.add(cmdPacket);
            }

            task.send(cmdPacket.getCmdInfo());
        }
    }

    /**
     * The parameter is a raw type, so the generic type of the callback is not checked here. Null
     * and duplicate entries are ignored.
     */
    public void addDataCallback(IReceiveCallback cb) {
        if (cb != null && !dataCallbacks.contains(cb)) {
            dataCallbacks.add(cb);
        }
    }

    public void bind(CmdInfo cmdInfo) {
        write(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_BIND_APP);
    }

    public void cleanHistoryData(CmdInfo cmdInfo) {
        write(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_CLEAR_HISTORY_DATA_APP);
    }

    /**
     * Dispatches each discovered service by its 16-bit short id: the custom serial service (ff12),
     * the standard Device Information service (180a) and the standard Battery service (180f).
     * Other services are ignored.
     */
    @Override
    protected void getAvailableServices(BluetoothGatt gatt) {
        List<BluetoothGattService> services = gatt.getServices();
        if (services != null) {
            for (int i = 0, count = services.size(); i < count; i++) {
                BluetoothGattService service = services.get(i);
                String serviceUuid = service.getUuid().toString();
                if (serviceUuid != null && serviceUuid.length() >= 32) {
                    serviceUuid = serviceUuid.substring(4, 8).toLowerCase();
                }

                switch (serviceUuid) {
                    case "ff12":
                        getAvailableCharacteristicSerialData(service);
                        break;

                    case "180a":
                        getAvailableCharacteristicDeviceInfo(service);
                        break;
                    case "180f":
                        getAvailableCharacteristicBattery(service);
                        break;
                }
            }
        }
    }

    public void getBatteryLevel(CmdInfo cmdInfo) {
        read(cmdInfo, KEY_BATTERY);
    }

    public void getCertification(CmdInfo cmdInfo) {
        read(cmdInfo, KEY_CERTIFICATION);
    }

    public void getDeviceTime(CmdInfo cmdInfo) {
        write(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_GET_TIME_APP);
    }

    public void getFirmwareRevision(CmdInfo cmdInfo) {
        read(cmdInfo, KEY_FIRMWARE_REVISION);
    }

    public void getHardwareRevision(CmdInfo cmdInfo) {
        read(cmdInfo, KEY_HARDWARE_REVISION);
    }

    /**
     * Starts a new history proxy for this device. The proxy is not stored here; historyDataProxy
     * changes only through setHistoryDataProxy.
     */
    public void getHistoryData(Context context, IHetHistoryListener callback) {
        if (context == null) {
            throw new NullPointerException("context  must not be null!");
        }
        new HetHistoryProxy(context, this, callback).start();
    }

    /**
     * Unlike write, this bypasses tasks, timeouts and the connection check: the caller's callback
     * is handed straight to the write pipe. It assumes the dataOut pipe was registered during
     * discovery.
     */
    public void getHistoryData(IBleCallback<CmdInfo> callBack, byte[] data) {
        if (callBack == null) {
            throw new NullPointerException("this sendCallback is null!");
        }
        WriteTask task = (WriteTask) devicePipes.get(KEY_DATA_OUT);
        byte[] packet = new HetCmdAssemble.Builder().setCommandFlag(CmdConstant.HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_APP)
                .setData(data).assembleCommand();
        CmdInfo cmdInfo = new HetOpenPlatformCmdInfo();
        cmdInfo.setBleTaskCallback(callBack);
        cmdInfo.setSendParameter(packet);
        ((HetOpenPlatformParser) parser).encode(cmdInfo);
        printWriteData(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_APP);
        task.send(cmdInfo);
    }

    public void getHistoryDataCount(IBleCallback<CmdInfo> callBack) {
        if (callBack == null) {
            throw new NullPointerException("this sendCallback is null!");
        }
        WriteTask task = (WriteTask) devicePipes.get(KEY_DATA_OUT);
        // An empty payload is assembled, so the packet holds only the command framing.
        byte[] packet = new HetCmdAssemble.Builder().setCommandFlag(CmdConstant.HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_COUNT_APP)
                .setData(new byte[0]).assembleCommand();
        CmdInfo cmdInfo = new HetOpenPlatformCmdInfo();
        cmdInfo.setBleTaskCallback(callBack);
        cmdInfo.setSendParameter(packet);
        ((HetOpenPlatformParser) parser).encode(cmdInfo);
        printWriteData(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_GET_HISTORY_DATA_COUNT_APP);
        task.send(cmdInfo);
    }

    public void getManufactureName(CmdInfo cmdInfo) {
        read(cmdInfo, KEY_MANUFACTURE_NAME);
    }

    public void getModelNumber(CmdInfo cmdInfo) {
        read(cmdInfo, KEY_MODEL_NUMBER);
    }

    public void getPnpId(CmdInfo cmdInfo) {
        read(cmdInfo, KEY_PNP_ID);
    }

    public void getRealData(CmdInfo cmdInfo) {
        write(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_GET_REAL_TIME_DATA_APP);
    }

    public void getSerialNumber(CmdInfo cmdInfo) {
        read(cmdInfo, KEY_SERIAL_NUMBER);
    }

    public void getSoftwareRevision(CmdInfo cmdInfo) {
        read(cmdInfo, KEY_SOFTWARE_REVISION);
    }

    public void getSystemId(CmdInfo cmdInfo) {
        read(cmdInfo, KEY_SYSTEM_ID);
    }


    @Override
    protected void init(BluetoothGatt gatt) {
        // Cached requests are replayed only when the base class has no queued pipe work. They are
        // sent before super.init runs.
        if (pipeCacheQueue.isEmpty()) {
            for (Iterator<CmdPacket> iterator = writeCache.iterator(); iterator.hasNext(); ) {
                CmdPacket cmdPacket = iterator.next();
                write(cmdPacket);
                iterator.remove();
            }

            for (Iterator<CmdPacket> iterator = readCache.iterator(); iterator.hasNext(); ) {
                CmdPacket cmdPacket = iterator.next();
                read(cmdPacket);
                iterator.remove();
            }
        }

        super.init(gatt);
    }

    @Override
    public void onFailure(BleException exception) {
        Logc.e("onFailure:" + exception.getDescription());
    }

    @Override
    public void onInitFail(String reason) {
        super.onInitFail(reason);
        // The base class handles the failure first, then every cached request is failed so that no
        // caller waits forever.
        cleanTask();
    }

    /**
     * Called with data from the ff03 pipe. A parse result that is not a HetOpenPlatformCmdInfo
     * fails the cast and is only logged.
     */
    @Override
    public void onSuccess(byte[] t, int type) {
        try {
            parseCmd((HetOpenPlatformCmdInfo) parser.parse(t));
        } catch (Exception e) {
            e.printStackTrace();
            Logc.e("can't convert to CmdInfo");
        }
    }

    public void printReceivedData(byte[] data) {
        HookManager.getInstance().onReceived(data);
    }

    /**
     * Used only while a hook is active. It reports the plaintext of an outgoing packet by decoding
     * a copy with the current crypt, so the buffer to be sent stays unchanged. Authentication
     * packets are reported as they are, because they are never encoded.
     */
    public void printWriteData(CmdInfo cmdInfo, byte[] command) {

        if (HookManager.getInstance().isHook()) {
            try {
                byte[] data = ((byte[]) cmdInfo.getSendParameter()).clone();
                if (!Arrays.equals(command, CmdConstant.HetCmdConstant.HET_COMMAND_AUTH_APP) && parser != null) {
                    Crypt crypt = ((HetOpenPlatformParser) parser).getCrypt();
                    if (crypt != null) {
                        crypt.decode(data);
                    }
                }
                HookManager.getInstance().onWrite(data);
            } catch (Exception e) {
                e.printStackTrace();
                Logc.e("hook data error");
            }
        }
    }

    @Override
    public void read(CmdInfo cmdInfo) {
        switch (cmdInfo.getCmd()) {
            case 0x3f3:
                cmdInfo.setCmd(0x3f3);
                getBatteryLevel(cmdInfo);
                break;
            case 0x3f4:
                cmdInfo.setCmd(0x3f4);
                getSystemId(cmdInfo);
                break;
            case 0x3f5:
                cmdInfo.setCmd(0x3f5);
                getModelNumber(cmdInfo);
                break;
            case 0x3f6:
                cmdInfo.setCmd(0x3f6);
                getSerialNumber(cmdInfo);
                break;
            case 0x3f7:
                cmdInfo.setCmd(0x3f7);
                getFirmwareRevision(cmdInfo);
                break;
            case 0x3f8:
                cmdInfo.setCmd(0x3f8);
                getHardwareRevision(cmdInfo);
                break;
            case 0x3f9:
                cmdInfo.setCmd(0x3f9);
                getSoftwareRevision(cmdInfo);
                break;
            case 0x3fa:
                cmdInfo.setCmd(0x3fa);
                getManufactureName(cmdInfo);
                break;
            case 0x3fb:
                cmdInfo.setCmd(0x3fb);
                getCertification(cmdInfo);
                break;
            case 0x3fc:
                cmdInfo.setCmd(0x3fc);
                getPnpId(cmdInfo);
                break;
        }
    }

    public void removeHistoryDataProxy(HetHistoryProxy callback) {
        // Identity comparison means only the currently installed proxy can clear itself, so a
        // stale proxy cannot remove a newer one.
        if (historyDataProxy == callback) {
            historyDataProxy = null;
        }
    }

    @Override
    public void send(CmdInfo cmdInfo) {
        // Maps command codes to write operations. Unknown codes are ignored. Code 0x31 expects the
        // history listener in receivePacket and does nothing otherwise.
        switch (cmdInfo.getCmd()) {
            case 0x22:
                getDeviceTime(cmdInfo);
                break;
            case 0x31:
                if (cmdInfo.getReceivePacket() instanceof IHetHistoryListener)
                    getHistoryData(BluetoothDeviceManager.getInstance().getContext(), (IHetHistoryListener) cmdInfo.getReceivePacket());
                break;
            case 0x23:
                setDeviceTime(cmdInfo);
                break;
            case 0x40:
                sendConfigData(cmdInfo);
                break;
            case 0x32:
                bind(cmdInfo);
                break;
            case 0x37:
                getRealData(cmdInfo);
                break;
            case 0x35:
                cleanHistoryData(cmdInfo);
                break;

        }
    }

    public void sendConfigData(CmdInfo cmdInfo) {
        write(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_CONFIG_DATA_APP);
    }

    public void setDeviceTime(CmdInfo cmdInfo) {

        try {
            byte[] data = (byte[]) cmdInfo.getSendParameter();
            // A one-byte payload selects automatic time: 1 sends local time, 0 sends UTC, and any
            // other single byte sends nothing. Longer payloads are sent as given. An exception,
            // such as a null payload, is only printed.
            if (data.length == 1) {
                if (data[0] == 1) {
                    setLocalTime(cmdInfo);
                } else if (data[0] == 0) {
                    setGmtTime(cmdInfo);
                }
            } else {
                write(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_SET_TIME_APP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置GMT时间
     */
    public void setGmtTime(CmdInfo cmdInfo) {
        GregorianCalendar calendar = new GregorianCalendar();
        // The offset is read before the calendar is switched to GMT, so it reflects the device's
        // local zone while the fields below are in UTC.
        byte timeZone = getGmtTimeZone(calendar);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The year goes out as its offset from 2000, and the month is made 1-based.
        byte year = (byte) (calendar.get(Calendar.YEAR) - 2000);
        byte month = (byte) (calendar.get(Calendar.MONTH) + 1);
        byte day = (byte) calendar.get(Calendar.DAY_OF_MONTH);
        byte hour = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        byte minute = (byte) calendar.get(Calendar.MINUTE);
        byte second = (byte) calendar.get(Calendar.SECOND);
        // Calendar numbers Sunday as 1 through Saturday as 7. Subtracting 1 and turning 0 into 7
        // gives Monday 1 through Sunday 7.
        byte week = (byte) ((byte) calendar.get(Calendar.DAY_OF_WEEK) - 1);
        if (week == 0) {
            week = 7;
        }

        // The leading 0 marks the time as UTC, matching the selector byte that setDeviceTime
        // reads.
        cmdInfo.setSendParameter(new byte[]{0, year, month, day, hour, minute, second, week, timeZone});
        write(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_SET_TIME_APP);
    }

    public void setHistoryDataProxy(HetHistoryProxy historyDataProxy) {
        this.historyDataProxy = historyDataProxy;

    }

    /**
     * 设置本地时间
     */
    public void setLocalTime(CmdInfo cmdInfo) {

        GregorianCalendar calendar = new GregorianCalendar();
        byte timeZone = getGmtTimeZone(calendar);
        byte year = (byte) (calendar.get(Calendar.YEAR) - 2000);
        byte month = (byte) (calendar.get(Calendar.MONTH) + 1);
        byte day = (byte) calendar.get(Calendar.DAY_OF_MONTH);
        byte hour = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        byte minute = (byte) calendar.get(Calendar.MINUTE);
        byte second = (byte) calendar.get(Calendar.SECOND);
        byte week = (byte) ((byte) calendar.get(Calendar.DAY_OF_WEEK) - 1);
        if (week == 0) {
            week = 7;
        }

        // The leading 1 marks local time. The fields come from the default-zone calendar
        // unchanged.
        cmdInfo.setSendParameter(new byte[]{1, year, month, day, hour, minute, second, week, timeZone});
        write(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_SET_TIME_APP);
    }

    /**
     * Like getHistoryData with a payload, this sends directly on the dataOut pipe with the
     * caller's callback, without tasks, timeouts or caching.
     */
    public void sureHistoryData(IBleCallback<CmdInfo> callBack, byte[] data) {

        if (callBack == null) {
            throw new NullPointerException("this sendCallback is null!");
        }
        WriteTask task = (WriteTask) devicePipes.get(KEY_DATA_OUT);
        byte[] packet = new HetCmdAssemble.Builder().setCommandFlag(CmdConstant.HetCmdConstant.HET_COMMAND_SURE_HISTORY_DATA_APP)
                .setData(data).assembleCommand();
        CmdInfo cmdInfo = new HetOpenPlatformCmdInfo();
        cmdInfo.setBleTaskCallback(callBack);
        cmdInfo.setSendParameter(packet);
        ((HetOpenPlatformParser) parser).encode(cmdInfo);
        printWriteData(cmdInfo, CmdConstant.HetCmdConstant.HET_COMMAND_SURE_HISTORY_DATA_APP);
        task.send(cmdInfo);
    }


    /**
     * Receives write-completion results for every packet sent through write(CmdInfo, byte[]).
     */
    private IBleCallback<CmdInfo> writeCallback = new IBleCallback<CmdInfo>() {
        @Override
        public void onFailure(BleException exception) {
            // The exception's tag must be the CmdInfo, whose command write set. Only the first
            // pending packet with that command is failed and removed.
            int cmd = ((CmdInfo) exception.getTag()).getCmd();
            for (CmdPacket pk : tasks) {
                if (pk.getCmdInfo().getCmd() == cmd) {
                    pk.getBleTaskCallback().onFailure(exception);
                    tasks.remove(pk);
                    break;
                }
            }
        }

        @Override
        public void onSuccess(CmdInfo cmdInfo, int i) {

            byte[] temp = new byte[2];
            byte[] data = (byte[]) cmdInfo.getSendParameter();
            // Bytes 4 and 5 of the sent packet are read back as its command. Packets shorter than
            // 7 bytes trigger nothing, not even a timeout.
            if (data.length >= 7) {
                System.arraycopy(data, 4, temp, 0, 2);
                if (Arrays.equals(temp, CmdConstant.HetCmdConstant.HET_COMMAND_AUTH_APP)) {
                    // A completed authentication write marks the device ready.
                    onReady();
                }

                if (Arrays.equals(temp, CmdConstant.HetCmdConstant.HET_COMMAND_RUN_DATA_APP)) {
                    resumeHistory();
                }

                int cmd = ConvertUtil.bytesToIntHigh(temp);
                for (final CmdPacket pk : tasks) {
                    // Entries in tasks always have a positive limit time, as write(CmdPacket)
                    // requires, so this loop normally visits them all. Each packet with this
                    // command gets its timeout counted from the completion of its write, not from
                    // the request.
                    if (pk.getLimitTime() >= 0) {
                        if (pk.getCmdInfo().getCmd() == cmd) {
                            Message msg = new Message();
                            msg.what = MSG_TIME_OUT;
                            msg.obj = pk;
                            pk.setMessage(msg);
                            handlerOpenPlatform.sendMessageDelayed(msg, pk.getLimitTime());
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    };
    private IBleCallback<byte[]> powerCallback = new IBleCallback<byte[]>() {
        @Override
        public void onFailure(BleException exception) {

        }

        @Override
        public void onSuccess(byte[] data, int i) {

            // Only one-byte battery notifications are forwarded. They carry command 0x3f3, the
            // same code that read uses for battery level, so its subscribers also get the pushed
            // values.
            if (data.length == 1) {
                CmdInfo cmdInfo = new CmdInfo();
                cmdInfo.setRawData(data.clone());
                cmdInfo.setReceivePacket(data.clone());
                cmdInfo.setCmd(0x3f3);
                pushCustomer(cmdInfo);
                printReceivedData(data);
            }
        }
    };

}
