/*
 * Sends byte arrays to a BLE device in packets of at most 20 bytes, and passes reads and
 * notification setup to ViseBluetooth. send splits the data into a queue of SEND packets and posts
 * the runnable r. Each sendData call writes one packet and reposts r after sendSleepTime
 * milliseconds while the next queued packet is also SEND. Every write uses the last stored
 * writeBleCallback and, once set, writeCharacteristic. Three seconds after each send, a
 * DEVICE_SEND_DATA message resets the buffer state, and clear drops the handler so later sends
 * queue nothing.
 */
package com.calsalio.bluetoothoperate.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calsalio.bluetoothbase.ViseBluetooth;
import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.exception.OtherException;
import com.calsalio.bluetoothbase.utils.HookManager;
import com.calsalio.bluetoothoperate.listener.IReceiveCallback;
import com.calsalio.bluetoothoperate.mode.DataInfo;

import java.util.LinkedList;
import java.util.Queue;

public abstract class BaseBleDevice {
    /**
     * 发送消息
     */
    protected static final int DEVICE_SEND_DATA = 0;

    /**
     * Size used when the DEVICE_SEND_DATA message reallocates buffer, so a new value only takes
     * effect at that reset.
     */
    protected int bufferLength = 1024;

    /**
     * Starts at the default 1K; the DEVICE_SEND_DATA message rebuilds it with the current
     * bufferLength.
     */
    protected byte[] buffer = new byte[bufferLength];

    /**
     * Position in buffer, set back to 0 by the DEVICE_SEND_DATA message.
     */
    protected int bufferIndex = 0;

    /**
     * When null, sendData uses the write overload without a characteristic. Once the
     * three-argument send sets it, later two-argument sends write to it too.
     */
    protected BluetoothGattCharacteristic writeCharacteristic;

    protected Queue<DataInfo> dataInfoQueue = new LinkedList<>();

    protected IBleCallback writeBleCallback;

    /**
     * Delay in milliseconds between successive packet writes.
     */
    protected int sendSleepTime = 100;

    /**
     * Writes one packet per call. A null callback throws, and an empty or null queue or a non-SEND
     * head is reported through onFailure. The packet is polled before the write, so it is consumed
     * even when viseBluetooth is null. Example: 45 bytes queued as 20, 20 and 5 give three calls,
     * at 0, 100 and 200 ms with the default delay.
     */
    private void sendData() {
        if (writeBleCallback == null) {
            throw new NullPointerException("this bleCallback is null!");
        }
        if (dataInfoQueue == null || dataInfoQueue.isEmpty()) {
            writeBleCallback.onFailure(new OtherException("this Queue is empty!"));
        } else {
            DataInfo curData = dataInfoQueue.poll();
            if (curData == null || curData.getDataType() != DataInfo.DataType.SEND) {
                writeBleCallback.onFailure(new OtherException("this dataType is not send!"));
            } else {
                if (viseBluetooth != null) {
                    if (writeCharacteristic != null) {
                        viseBluetooth.writeCharacteristic(writeCharacteristic, curData.getData(), writeBleCallback);
                    } else {
                        viseBluetooth.writeCharacteristic(curData.getData(), writeBleCallback);
                    }
                }
                if (dataInfoQueue.peek() != null && dataInfoQueue.peek().getDataType() == DataInfo.DataType.SEND) {
                    handler.postDelayed(r, sendSleepTime);
                }
            }
        }
    }

    /**
     * Bound to the main looper, so r and every sendData call run on the main thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DEVICE_SEND_DATA:
                    bufferIndex = 0;
                    buffer = new byte[bufferLength];
                    break;
            }
        }
    };

    protected Runnable r = new Runnable() {
        @Override
        public void run() {
            sendData();
        }
    };

    /**
     * The queue is nulled only if it held packets. The handler is always nulled, which makes send
     * skip its queueing step from then on.
     */
    public void clear() {
        if (dataInfoQueue != null && dataInfoQueue.size() > 0) {
            dataInfoQueue.clear();
            dataInfoQueue = null;
        }
        if (handler != null) {
            synchronized (handler) {
                if (handler != null) {
                    handler.removeCallbacks(r);
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
            }
        }

        if (viseBluetooth != null) {
            viseBluetooth.clear();
        }
    }


    protected ViseBluetooth viseBluetooth = ViseBluetooth.getInstance();

    public BaseBleDevice() {

    }

    public void read(IBleCallback bleCallbac) {
        if (viseBluetooth != null) {
            viseBluetooth.readCharacteristic(bleCallbac);
        }
    }

    public void read(BluetoothGattCharacteristic readCharacteristic, IBleCallback bleCallbac) {
        if (viseBluetooth != null) {
            viseBluetooth.readCharacteristic(readCharacteristic, bleCallbac);
        }
    }

    public void receive(IBleCallback bleCallbac, boolean onEnable) {
        if (viseBluetooth != null) {
            viseBluetooth.enableCharacteristicNotification(bleCallbac, onEnable);
        }
    }

    public void receive(BluetoothGattCharacteristic readCharacteristic, IBleCallback bleCallbac, boolean onEnable) {
        if (viseBluetooth != null) {
            viseBluetooth.enableCharacteristicNotification(readCharacteristic, bleCallbac, onEnable);
        }
    }

    /**
     * The callback is stored before the data is validated, so an empty array still replaces it
     * before the exception. Pending packets and a pending buffer reset are cancelled first, so a
     * new send drops whatever remained of the previous one.
     */
    public void send(IBleCallback writebleCallback, byte[] data) {
        printWriteData(data, 0);
        this.writeBleCallback = writebleCallback;
        if (data == null || data.length == 0) {
            throw new NullPointerException("this data is null or empty!");
        }
        if (dataInfoQueue != null && handler != null) {
            handler.removeCallbacks(r);
            handler.removeMessages(DEVICE_SEND_DATA);
            dataInfoQueue.clear();
            dataInfoQueue = splitPacketFor20Byte(data);
            handler.post(r);
            handler.sendEmptyMessageDelayed(DEVICE_SEND_DATA, 3000);
        }
    }

    public void send(BluetoothGattCharacteristic writeCharacteristic, IBleCallback writebleCallback, byte[] data) {
        printWriteData(data, 0);
        this.writeCharacteristic = writeCharacteristic;
        send(writebleCallback, data);
    }


    public void printWriteData(byte[] writedata, int type) {
    }

    /**
     * 打印接受的数据
     */
    public void printReceivedData(byte[] readdata) {
        HookManager.getInstance().onReceived(readdata);
    }

    /**
     * start and end both count the bytes already consumed. Each pass copies the remainder and
     * takes all of it if it is at most 20 bytes, otherwise its first 20. Example: 45 bytes gives
     * chunks of 20, 20 and 5. A zero-length array yields one empty packet because the loop body
     * runs before the test.
     */
    protected Queue<DataInfo> splitPacketFor20Byte(byte[] dataContent) {
        Queue<DataInfo> packetQueue = new LinkedList<DataInfo>();
        if (dataContent != null) {
            int start = 0;
            int end = 0;
            do {
                byte[] data = new byte[dataContent.length - end];
                System.arraycopy(dataContent, start, data, 0, dataContent.length - end);
                byte[] content = null;
                if (data.length <= 20) {
                    content = new byte[data.length];
                    System.arraycopy(data, 0, content, 0, data.length);
                    start += data.length;
                } else {
                    content = new byte[20];
                    System.arraycopy(dataContent, start, content, 0, 20);
                    start += 20;
                }
                DataInfo dataInfo = new DataInfo();
                dataInfo.setData(content);
                dataInfo.setDataType(DataInfo.DataType.SEND);
                packetQueue.offer(dataInfo);
                end = start;
            } while ((end < dataContent.length));
        }
        return packetQueue;
    }

    public abstract void parse(byte[] data, IReceiveCallback<String> dataInfoIReceiveCallback);

    public ViseBluetooth getViseBluetooth() {
        return viseBluetooth;
    }
}
