/*
 * Drives a history download from a HetPubBleDevice, keeps the received records in a private app
 * file and hands the joined bytes to an IHistoryDataListener. onStart sets the starting record
 * index and calls getHistoryCount. getHistoryCount sends at most one count request per start or
 * resume and reschedules itself every second on the main looper until onDestroy clears the
 * handler. parseByteToJson decodes reply bytes, storing the total record count (type 5) or
 * appending a record to the file (type 6), while parseJsonToByte builds index payloads (types 6
 * and 7). Successful sends chain getHistoryData into sureHistoryData, which confirms records,
 * advances the index and delivers the file once the index reaches the total.
 */
package com.calsalio.bluetoothoperate.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calsalio.bluetoothbase.utils.ConvertUtil;
import com.calsalio.bluetoothbase.utils.HexUtil;
import com.calsalio.bluetoothoperate.device.HetPubBleDevice;
import com.calsalio.bluetoothoperate.listener.ISendCallback;
import com.calsalio.log.Logc;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class HistoryDataProxy
{
    /**
     * Name of the private app file that records are appended to; onStart with index 1 and the
     * final delivery in sureHistoryData delete it.
     */
    public static final String HISTORY_DATA = "HISTORY_DATA";
    private int historyDataAllCount;
    private int historyDataCurrentCount;
    /**
     * Every message calls getHistoryCount, whatever its what value, and getHistoryCount posts the
     * next message, forming a one-second polling loop.
     */
    private Handler handler = new Handler(Looper.getMainLooper())
    {
        public void handleMessage(Message msg)
        {
            getHistoryCount();
        }
    };
    private Context context;
    private HetPubBleDevice hetPubBleDevice;
    /**
     * True only when onStart begins at record 1; it decides whether the count reply starts
     * fetching data or resumes confirming.
     */
    private boolean isFirstFrameData;
    /**
     * Set by onStart and onResume and cleared as soon as the count request is sent, so polling
     * sends at most one request per start or resume.
     */
    private boolean isNeedGetHistoryDataAllCount;
    private boolean isOperateDevice;
    /**
     * Allows sureHistoryData to send confirmations; cleared by onPause and onStop.
     */
    private boolean isStartGetHistoryData;
    private IHistoryDataListener listener;

    public HistoryDataProxy(Context context, HetPubBleDevice hetPubBleDevice, IHistoryDataListener listener)
    {
        this.context = context.getApplicationContext();
        this.hetPubBleDevice = hetPubBleDevice;
        this.listener = listener;
    }

    private void getHistoryCount()
    {
        if ((this.hetPubBleDevice != null) && (this.isNeedGetHistoryDataAllCount))
        {
            this.isNeedGetHistoryDataAllCount = false;
            this.hetPubBleDevice.getHistoryDataCount(new ISendCallback<String>()
            {
                public void onSendFail(String msg, int code)
                {
                    if (HistoryDataProxy.this.listener != null) {
                        HistoryDataProxy.this.listener.onFail(msg, code);
                    }
                }

                public void onSendSuccess(String msg, int code)
                {
                    // On a fresh start the count decides the next step. If historyDataAllCount,
                    // set only by parseByteToJson with type 5, is above zero, data is fetched;
                    // otherwise the listener gets a null result. After a resume, the transfer
                    // continues by confirming at the current index.
                    if (HistoryDataProxy.this.isFirstFrameData)
                    {
                        if (HistoryDataProxy.this.historyDataAllCount > 0)
                        {
                            HistoryDataProxy.this.getHistoryData();
                            return;
                        }
                        if (HistoryDataProxy.this.listener != null) {
                            HistoryDataProxy.this.listener.receiveFinish(null);
                        }
                    }
                    else
                    {
                        HistoryDataProxy.this.sureHistoryData();
                    }
                }
            });
        }
        // poll again in one second
        this.handler.sendEmptyMessageDelayed(2, 1000L);
    }

    private void getHistoryData()
    {
        if (this.hetPubBleDevice != null) {
            // The "json" argument is passed as it stands; a successful send goes straight to
            // sureHistoryData.
            this.hetPubBleDevice.getHistoryData(new ISendCallback<String>()
            {
                public void onSendFail(String msg, int code)
                {
                    if (HistoryDataProxy.this.listener != null) {
                        HistoryDataProxy.this.listener.onFail(msg, code);
                    }
                }

                public void onSendSuccess(String msg, int code)
                {
                    HistoryDataProxy.this.sureHistoryData();
                }
            }, "json");
        }
    }

    private void sureHistoryData()
    {
        if (this.hetPubBleDevice != null)
        {
            // The index has reached the total, so the whole file is read in one call and passed to
            // the listener. An IOException skips delivery, but the file is still deleted.
            if (this.historyDataCurrentCount == this.historyDataAllCount)
            {
                FileInputStream fileInputStream = null;
                try
                {
                    fileInputStream = this.context.openFileInput("HISTORY_DATA");
                    byte[] bytes = new byte[fileInputStream.available()];
                    fileInputStream.read(bytes);
                    if (this.listener != null) {
                        this.listener.receiveFinish(bytes);
                    }
                }
                catch (IOException e)
                {
                    ThrowableExtension.printStackTrace(e);
                }
                finally
                {
                    if (fileInputStream != null) {
                        try
                        {
                            fileInputStream.close();
                        }
                        catch (IOException e)
                        {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                    this.context.deleteFile("HISTORY_DATA");
                }
            }
            // Confirms the current index and advances it. Starting at 1 with a total of 2: 1 is
            // confirmed and the index becomes 2. The index then equals the total, so the file is
            // delivered and 2 is confirmed, giving 3; after that no more confirmations go out.
            if ((this.historyDataCurrentCount < 1 + this.historyDataAllCount) && (this.isStartGetHistoryData))
            {
                this.hetPubBleDevice.sureHistoryData("json");
                this.historyDataCurrentCount += 1;
            }
        }
    }

    public void doReceiveHistoryData(String data)
    {
        // Data arriving while isStartGetHistoryData is false sets isOperateDevice, which callers
        // can read through isOperateDevice().
        if (!this.isStartGetHistoryData) {
            this.isOperateDevice = true;
        }
        // Null input throws; an empty string passes and appends nothing.
        if (data == null) {
            throw new NullPointerException("this json is null!");
        }

        Logc.i("HISTORY_DATA:" + data);

        FileOutputStream fileOutputStream = null;

        try
        {
            // 32768 = Context.MODE_APPEND
            fileOutputStream = this.context.openFileOutput("HISTORY_DATA", 32768);
            // Hex text is decoded and appended in arrival order; an IOException is only printed.
            fileOutputStream.write(HexUtil.decodeHex(data.toCharArray()));
        }
        catch (IOException ex)
        {
            ThrowableExtension.printStackTrace(ex);
        }
        finally {
            if(fileOutputStream!=null){
                try {
                    fileOutputStream.close();
                }catch (IOException e){
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public int getHistoryDataAllCount()
    {
        return this.historyDataAllCount;
    }

    public int getHistoryDataCurrentCount()
    {
        return this.historyDataCurrentCount;
    }

    public boolean isOperateDevice()
    {
        return this.isOperateDevice;
    }

    public void onDestroy()
    {
        // Removes the pending poll message; this is the only place the one-second loop is stopped.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void onPause()
    {
        // Stops confirmations and further count requests, but any pending poll message keeps
        // firing.
        this.isOperateDevice = false;
        this.isFirstFrameData = false;
        this.isNeedGetHistoryDataAllCount = false;
        this.isStartGetHistoryData = false;
    }

    public void onResume()
    {
        // Arms one count request for the next poll. Because isFirstFrameData is false, the count
        // reply resumes through sureHistoryData at the kept index instead of restarting.
        this.isOperateDevice = false;
        this.isFirstFrameData = false;
        this.isNeedGetHistoryDataAllCount = true;
        this.isStartGetHistoryData = true;
    }

    public void onStart(int historyDataCurrentCount)
    {
        this.isOperateDevice = false;
        // Index 1 means a fresh download: the old file is deleted, and the count reply will start
        // fetching. Any other value continues an earlier transfer at that index and keeps the
        // file.
        if (historyDataCurrentCount == 1)
        {
            this.isFirstFrameData = true;
            this.context.deleteFile("HISTORY_DATA");
        }
        else
        {
            this.isFirstFrameData = false;
        }
        this.isNeedGetHistoryDataAllCount = true;
        this.isStartGetHistoryData = true;
        this.historyDataCurrentCount = historyDataCurrentCount;
        // Sends the count request now and starts the one-second poll.
        getHistoryCount();
    }

    public void onStop()
    {
        onPause();
    }

    public String parseByteToJson(int type, byte[] bytes)
    {
        String str = "";
        // Type 5 is a count reply: bytes 4–5 hold the total record count, decoded by
        // ConvertUtil.bytesToIntHigh, and the hex of the whole reply is returned.
        if (type == 5)
        {
            byte[] countBytes = new byte[2];
            System.arraycopy(bytes, 4, countBytes, 0, 2);
            this.historyDataAllCount = ConvertUtil.bytesToIntHigh(countBytes);
            str = HexUtil.encodeHexStr(bytes);
        }
        // Works as an if: any type other than 6 returns here, so types other than 5 and 6 return
        // an empty string.
        while (type != 6) {
            return str;
        }
        // Type 6 is a data reply: all of its bytes are hex-encoded and appended to the file
        // through doReceiveHistoryData.
        str = HexUtil.encodeHexStr(bytes);
        doReceiveHistoryData(str);
        return str;
    }

    public byte[] parseJsonToByte(int type, String json)
    {
        byte[] result = null;
        // Both payloads start with the current index as the two bytes returned by
        // ConvertUtil.intToBytesHigh.
        byte[] countBytes = ConvertUtil.intToBytesHigh(this.historyDataCurrentCount, 2);
        if (type == 6)
        {
            result = new byte[2];
            result[0] = countBytes[0];
            result[1] = countBytes[1];
        }
        // Works as an if: type 6 returns the 2-byte index payload, and any type other than 6 or 7
        // returns null.
        while (type != 7) {
            return result;
        }
        // The type 7 payload is the index followed by a zero byte, the same 3-byte layout
        // HetHistoryProxy sends for confirmations.
        result = new byte[3];
        result[0] = countBytes[0];
        result[1] = countBytes[1];
        result[2] = 0;
        return result;
    }

    /**
     * Returns this so the call can be chained.
     */
    public HistoryDataProxy setOperateDevice(boolean isOperateDevice)
    {
        this.isOperateDevice = isOperateDevice;
        return this;
    }
}
