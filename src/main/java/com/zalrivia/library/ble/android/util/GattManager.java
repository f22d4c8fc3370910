/*
 * Drives one GATT connection to a single BluetoothDevice and serializes characteristic and
 * descriptor writes so that one is outstanding at a time. connect opens the link, starts service
 * discovery once the link is up, and reports success or failure through IConnectListener. enqueue
 * hands commands to a handler on the supplied thread; the head of commandQueue is the write in
 * flight, and each write callback posts MSG_COMPLETE to drop it and start the next. Notification
 * values go to per-characteristic listener maps, which, like the queue, are only touched from
 * handlers on that thread's looper.
 */
package com.zalrivia.library.ble.android.util;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zalrivia.library.ble.android.BleCharacteristic;
import com.zalrivia.library.ble.android.BleDescriptor;
import com.zalrivia.library.ble.android.common.IConnectListener;
import com.zalrivia.library.ble.android.common.IReadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GattManager {
    private static final String TAG = "BleGatt";

    private static final int MSG_ENQUEUE = 0;
    private static final int MSG_COMPLETE = 1;

    private BluetoothDevice device;
    private BluetoothGatt gatt;
    /**
     * FIFO of pending commands. Element 0 is the one currently being written, and it stays in the
     * list until its completion arrives.
     */
    private List<Object> commandQueue = new ArrayList<>();
    /**
     * Listeners are keyed first by characteristic, then by a caller-chosen key, so a caller can
     * replace its own listener by reusing its key.
     */
    private Map<BluetoothGattCharacteristic,Map<String,IReadListener>> readListeners=new HashMap<>();
    private Handler commandHandler;
    private Handler callbackHandler;
    /**
     * Set true once the link reaches STATE_CONNECTED; on disconnect it tells a dropped connection
     * apart from a failed attempt.
     */
    private boolean connected=false;

    /**
     * The thread must already be running, because both handlers are built on its looper.
     */
    public GattManager(@NonNull BluetoothDevice device, HandlerThread thread) {
        this.device = device;
        initHandlers(thread);
    }

    public BluetoothGatt getGatt(){
        return gatt;
    }

    public void addReadListener(final BluetoothGattCharacteristic characteristic, final String key, final IReadListener callback){
        // Posting to the callback thread keeps map changes ordered with notification delivery, so
        // no locking is needed.
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                Map<String,IReadListener> listeners=readListeners.get(characteristic);
                if(listeners==null){
                    listeners=new HashMap<String, IReadListener>();
                    readListeners.put(characteristic,listeners);
                }
                listeners.put(key,callback);
            }
        });
    }

    public void removeReadListener(final BluetoothGattCharacteristic characteristic, final String key){
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                Map<String,IReadListener> listeners=readListeners.get(characteristic);
                if(listeners!=null){
                    listeners.remove(key);
                    // Empty inner maps are dropped, so a characteristic with no listeners leaves
                    // no entry behind.
                    if(listeners.isEmpty()){
                        readListeners.remove(characteristic);
                    }
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void connect(Context context,@NonNull final IConnectListener callback){
        Log.i(TAG,"connect to:"+device.getAddress());
        // Reset before each attempt so that a disconnect before the link comes up is reported as
        // onConnectFail rather than onDisConnect.
        connected=false;
        gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                Log.i(TAG,String.format("status-%d, newState-%d",status,newState));
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connected=true;
                    // Success is not reported here; onConnectSuc waits for onServicesDiscovered.
                    gatt.discoverServices();
                }else if(newState==BluetoothProfile.STATE_DISCONNECTED){
                    if(connected){
                        connected=false;
                        Log.i(TAG,"已断开连接.");
                        callback.onDisConnect();
                    }else {
                        Log.i(TAG,"连接失败.");
                        callback.onConnectFail(-1, "连接失败.");
                    }
                    // Clearing runs on the command thread so it cannot interleave with
                    // MSG_COMPLETE handling, and pending writes are discarded rather than sent
                    // after close.
                    commandHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            commandQueue.clear();
                        }
                    });
                    gatt.close();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                Log.i(TAG,String.format("status-%d",status));
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onConnectSuc();
                } else {
                    callback.onConnectFail(-1, "连接失败[onServicesDiscovered fail].");
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status){

            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // Each write completion, whatever its status, advances the queue by one.
                commandHandler.sendEmptyMessage(MSG_COMPLETE);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
                // The value is read here on the GATT callback thread, before the hop to the
                // handler thread where listeners run.
                final byte[] value=characteristic.getValue();
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<String,IReadListener> listeners=readListeners.get(characteristic);
                        if(listeners!=null){
                            for (IReadListener listener : listeners.values()) {
                                listener.onRead(value);
                            }
                        }
                    }
                });
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status){
                commandHandler.sendEmptyMessage(MSG_COMPLETE);
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status){

            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status){

            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status){

            }
        });
    }

    public void disconnect(){
        Log.i(TAG,"disConnect");
        if(gatt!=null){
           gatt.disconnect();
        }
    }

    public void enqueue(Object command) {
        Message msg = commandHandler.obtainMessage(MSG_ENQUEUE);
        msg.obj = command;
        commandHandler.sendMessage(msg);
    }

    private void initHandlers(HandlerThread thread) {
        // Example: enqueuing A then B runs A at once (size 1) while B waits (size 2). A's write
        // callback sends MSG_COMPLETE, which removes A and starts B.
        commandHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_ENQUEUE: {
                        commandQueue.add(msg.obj);
                        if (commandQueue.size() == 1) {
                            executeCommand(msg.obj);
                        }
                        break;
                    }

                    case MSG_COMPLETE: {
                        // The size checks let a stray MSG_COMPLETE, such as one arriving after a
                        // disconnect cleared the queue, pass without error.
                        if (commandQueue.size() >= 1) {
                            commandQueue.remove(0);
                        }
                        if (commandQueue.size() >= 1) {
                            executeCommand(commandQueue.get(0));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        // Shares the command looper, so listener callbacks run on the same single thread as queued
        // writes.
        callbackHandler=new Handler(thread.getLooper());
    }

    /**
     * Called with the head of the queue. When a write cannot even be started, MSG_COMPLETE is
     * posted at once so the queue moves on instead of waiting for a callback that will not come.
     */
    private void executeCommand(Object command) {
        if (command instanceof BleCharacteristic) {
            BleCharacteristic bleCharacteristic = (BleCharacteristic) command;
            if (!gatt.writeCharacteristic(bleCharacteristic.getCharacteristic())) {
                commandHandler.sendEmptyMessage(MSG_COMPLETE);
            }
        } else if (command instanceof BleDescriptor) {
            BleDescriptor bleDescriptor = (BleDescriptor) command;
            if (!gatt.writeDescriptor(bleDescriptor.getDescriptor())) {
                commandHandler.sendEmptyMessage(MSG_COMPLETE);
            }
        }
    }

    public boolean writeDescriptor(BleDescriptor bleDescriptor){
        // Writes immediately, outside the command queue.
        return gatt.writeDescriptor(bleDescriptor.getDescriptor());
    }

    public boolean setNotification(BluetoothGattCharacteristic characteristic,boolean enable){
        // Returns false before connect has created a gatt. The call changes local notification
        // routing and writes no descriptor.
        return gatt==null?false:gatt.setCharacteristicNotification(characteristic,enable);
    }
}
