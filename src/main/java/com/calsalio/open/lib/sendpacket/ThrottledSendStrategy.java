/*
 * Throttles outgoing packets before they reach the ISendDataStrategyCb filter. A send more than a
 * second after the previous one goes straight to filterData. Closer sends keep only the latest
 * packet and retry it on the main thread after a second.
 */
package com.calsalio.open.lib.sendpacket;

import android.os.Handler;
import android.os.Looper;

import com.calsalio.open.lib.callback.ISendDataStrategyCb;
import com.calsalio.open.lib.model.SendPacketData;

public class ThrottledSendStrategy implements SendPacketListener {

    private long lastSendTime = 0;

    private final int intervalMillis = 1000; // 节流间隔（毫秒）

    private Handler handler = new Handler(Looper.getMainLooper());

    private DelayedSendTask delayedTask = new DelayedSendTask();

    private ISendDataStrategyCb callback;

    public ThrottledSendStrategy() {

    }

    public ThrottledSendStrategy(ISendDataStrategyCb callback) {
        this();

        this.callback = callback;
    }

    public void setCallback(ISendDataStrategyCb callback) {
        this.callback = callback;
    }

    @Override
    public void send(SendPacketData data) {

        long currentTime = System.currentTimeMillis();

        // Example: with sends at t and t+300 ms, the first passes and the second is stored and
        // retried at about t+1300, where a gap over 1000 ms, such as 1005, lets it through. Each
        // close send restarts that delay.
        if ((currentTime - lastSendTime) <= intervalMillis) {
            lastSendTime = currentTime;

            delayedTask.setData(data); // 存储要发送的数据

            // Cancel any pending delayed task
            handler.removeCallbacks(delayedTask);
            handler.postDelayed(delayedTask, intervalMillis);

        } else {
            lastSendTime = currentTime;
            //过滤数据
            if (null != callback) {
                // With no callback set, the packet is dropped.
                callback.filterData(data);
            }
        }
    }

    class DelayedSendTask implements Runnable {
        private SendPacketData data;

        public void setData(SendPacketData sendData) {
            data = sendData;
        }

        @Override
        public void run() {
            // 延时后重新提交存储的数据
            if (data != null) {
                send(data);
            }
        }
    }
}
