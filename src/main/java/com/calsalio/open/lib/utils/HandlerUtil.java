/*
 * Provides a process-wide id counter and a Handler subclass that forwards each message to a
 * listener. The handler holds the listener only weakly, so it never keeps the listener alive. Once
 * the listener has been collected, incoming messages are ignored.
 */
package com.calsalio.open.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandlerUtil {
    /**
     * Starts at 0x1000000, so the first generateId call returns 0x1000001, and each later call
     * returns one more.
     */
    private static int mId = 0x1000000;

    public final static int generateId() {
        return ++mId;
    }


    public static class/*中转内部*/ StaticHandler extends Handler {

        WeakReference<MessageListener> listener;

        public StaticHandler(MessageListener listener) {
            this.listener = new WeakReference<>(listener);
        }

        public StaticHandler(Looper looper, MessageListener listener) {
            super(looper);
            this.listener = new WeakReference<>(listener);
        }

        /**
         * This constructor starts with an empty listener reference, so messages are dropped.
         */
        public StaticHandler() {
            super();
            this.listener = new WeakReference<>(null);
        }

        @Override
        public void handleMessage(Message msg) {
            // Reads the reference once into a local, so the null check and the call use the same
            // object even if it is collected in between.
            MessageListener l = listener.get();
            if (l != null) {
                l.handleMessage(msg);
            }
        }
    }

    /**
     * 消息处理接口
     */
    public interface MessageListener {
        void handleMessage(Message msg);
    }
}//end class HandlerUtil
