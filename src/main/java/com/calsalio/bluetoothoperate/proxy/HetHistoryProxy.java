/*
 * Pulls stored history records from an open-platform Bluetooth device one at a time and joins them
 * into one byte array for an IHetHistoryListener. start() registers this object as the device's
 * history receiver and asks for the record count. onReceive handles the count reply (command
 * 0xa030) by reading the total record count and byte size and then requesting the first record. It
 * handles each record reply (0xa031) by appending the payload to a private app file, reporting
 * progress and sending a confirmation through sureHistoryData. When the index reaches the total,
 * the file is read back, passed to receiveFinish and deleted, and the proxy unregisters itself;
 * pause(), resume() and stop() toggle or reset the shared counters these steps use.
 */
package com.calsalio.bluetoothoperate.proxy;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothbase.utils.ConvertUtil;
import com.calsalio.bluetoothbase.utils.HexUtil;
import com.calsalio.bluetoothbase.utils.permission.PermissionCheck;
import com.calsalio.bluetoothoperate.device.HetOpenPlatformBluetoothDevice;
import com.calsalio.bluetoothoperate.listener.IReceiveCallback;
import com.calsalio.bluetoothoperate.mode.CmdInfo;
import com.calsalio.bluetoothoperate.mode.HetOpenPlatformCmdInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class HetHistoryProxy implements IReceiveCallback<HetOpenPlatformCmdInfo>
{
    /**
     * Name of the private app file that doReceiveHistoryData appends to and sureHistoryData reads
     * back; start and stop delete it so each transfer begins with an empty file.
     */
    public static final String HISTORY_CACHE = "HISTORY_DATA";

    /**
     * Command codes that onReceive switches on: the first marks the reply with the record count
     * and total size, the second a reply carrying one record.
     */
    private static final int HISTORY_COUNT = 0xa030;
    private static final int HISTORY_DATA = 0xa031;

    /**
     * Total payload size in bytes taken from the count reply; sureHistoryData reads no more than
     * this from the cache file.
     */
    private int allDataInByte;
    private Context context;
    private HetOpenPlatformBluetoothDevice hetPubBleDevice;
    /**
     * Number of records the device reported; historyDataCurrentCount is the 1-based index being
     * fetched or confirmed, set to 1 by start and advanced only in sureHistoryData.
     */
    private int historyDataAllCount;
    private int historyDataCurrentCount;
    private boolean isNeedGetHistoryDataAllCount;
    private IHetHistoryListener listener;
    /**
     * Gate checked by onReceive and sureHistoryData; after pause or stop, incoming replies are
     * dropped and no confirmation is sent.
     */
    private boolean operatingDevice;
    /**
     * Shared send callback for count, data and confirmation requests; only failures are passed on,
     * as onFail with the exception's description.
     */
    private IBleCallback<CmdInfo> sendCallback = new IBleCallback<CmdInfo>()
    {
        public void onFailure(BleException exception)
        {
            HetHistoryProxy.this.listener.onFail(exception.getDescription());
        }

        public void onSuccess(CmdInfo cmdInfo, int i)
        {
        }
    };

    public HetHistoryProxy(Context context, HetOpenPlatformBluetoothDevice hetPubBleDevice, IHetHistoryListener listener)
    {
        // The application context is kept, so the proxy does not hold on to a shorter-lived caller
        // context such as an Activity.
        this.context = context.getApplicationContext();
        this.hetPubBleDevice = hetPubBleDevice;
        this.listener = listener;
    }

    private void getHistoryCount()
    {
        // Sends only while the count is still unknown; onReceive clears the flag once the count
        // reply arrives.
        if (isNeedGetHistoryDataAllCount) {
            hetPubBleDevice.getHistoryDataCount(sendCallback);
        }
    }

    private void getHistoryData()
    {
        // Requests the record at historyDataCurrentCount, sent as the two bytes returned by
        // ConvertUtil.intToBytesHigh.
        byte[] countBytes = ConvertUtil.intToBytesHigh(historyDataCurrentCount, 2);
        byte[] requestBytes = new byte[2];
        requestBytes[0] = countBytes[0];
        requestBytes[1] = countBytes[1];
        hetPubBleDevice.getHistoryData(sendCallback, requestBytes);
    }

    private void sureHistoryData()
    {
        // Last record reached: the whole cache goes to the listener, then the file is deleted and
        // the proxy unregisters from the device.
        if (historyDataCurrentCount == historyDataAllCount)
        {
            FileInputStream fileInputStream = null;
            try
            {
                fileInputStream = context.openFileInput(HISTORY_CACHE);
                int i = fileInputStream.available();
                // Caps the read at the size the count reply announced, so bytes in the file beyond
                // that size are not delivered.
                if(i>allDataInByte){
                    i=allDataInByte;
                }
                byte[] bytes = new byte[i];

                // The listener is called only if the single read call returned at least one byte.
                if ((fileInputStream.read(bytes) > 0) && (listener != null)) {
                    listener.receiveFinish(bytes);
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
                context.deleteFile(HISTORY_CACHE);
                hetPubBleDevice.removeHistoryDataProxy(this);
            }
        }
        // Confirms the current record and advances the index. With a total of 3, records 1 and 2
        // are confirmed and the index moves to 2, then 3. The third record triggers delivery above
        // and is then confirmed too, leaving the index at 4. The third payload byte stays 0.
        if ((historyDataCurrentCount < 1 + historyDataAllCount) && (isOperatingDevice()))
        {
            byte[] countBytes = ConvertUtil.intToBytesHigh(historyDataCurrentCount, 2);
            byte[] confirmBytes = new byte[3];
            confirmBytes[0] = countBytes[0];
            confirmBytes[1] = countBytes[1];
            hetPubBleDevice.sureHistoryData(sendCallback, confirmBytes);
            historyDataCurrentCount += 1;
        }
    }

    public void doReceiveHistoryData(String data)
    {
        // Null or empty hex input is rejected with a NullPointerException rather than writing
        // nothing.
        if ((data == null)||data.isEmpty()) {
            throw new NullPointerException("this json is null or empty!");
        }

        FileOutputStream fileOutputStream  = null;
        try
        {
            // 32768 = Context.MODE_APPEND
            fileOutputStream = this.context.openFileOutput(HISTORY_CACHE, 32768);
            // Hex text is decoded back to raw bytes and appended, so the file holds records in
            // arrival order; an IOException is only printed and the caller is not told.
            fileOutputStream.write(HexUtil.decodeHex(data.toCharArray()));
        }
        catch(IOException ex)
        {
            ThrowableExtension.printStackTrace(ex);
        }
        finally
        {
            if(fileOutputStream != null) {
                try {
                    fileOutputStream .close();
                } catch (IOException ex1) {
                    ThrowableExtension.printStackTrace(ex1);
                }
            }
        }
    }


    public boolean isOperatingDevice()
    {
        return operatingDevice;
    }

    public void onReceive(HetOpenPlatformCmdInfo hetPubCmdInfo, int i)
    {
        // Replies arriving while paused are dropped, and a "pause_history" event is posted through
        // PermissionCheck's mRxManage instead.
        if (!isOperatingDevice())
        {
            PermissionCheck.getInstance().mRxManage.post("pause_history", null);
            return;
        }
        if (hetPubCmdInfo == null)
        {
            this.listener.onFail("receive error!");
            return;
        }
        switch (hetPubCmdInfo.getCmd())
        {
            default:
                return;
            case HISTORY_COUNT:
                byte[] countPacket = (byte[]) hetPubCmdInfo.getReceivePacket();
                byte[] countBytes = new byte[2];
                // Count reply layout: bytes 10–11 hold the record count and bytes 6–9 the total
                // payload size, each decoded by ConvertUtil.bytesToIntHigh.
                System.arraycopy(countPacket, 10, countBytes, 0, countBytes.length);
                this.historyDataAllCount = ConvertUtil.bytesToIntHigh(countBytes);

                byte[] bytes = new byte[4];
                System.arraycopy(countPacket, 6, bytes, 0, bytes.length);
                allDataInByte = ConvertUtil.bytesToIntHigh(bytes);

                this.isNeedGetHistoryDataAllCount = false;
                // A zero count finishes at once with a null result; otherwise the record at the
                // current index (1 after start) is requested.
                if (this.historyDataAllCount > 0)
                {
                    getHistoryData();
                    return;
                }
                if (this.listener != null) {
                    this.listener.receiveFinish(null);
                }
                return;
            case HISTORY_DATA:
                byte[] dataPacket = (byte[]) hetPubCmdInfo.getReceivePacket();
                // The record payload drops the first 8 bytes and the last byte, so a 12-byte
                // packet yields bytes 8–10. Packets of 9 bytes or fewer add nothing but are still
                // confirmed.
                if (dataPacket.length > 9)
                {
                    byte[] dataBytes = new byte[dataPacket.length - 9];
                    System.arraycopy(dataPacket, 8, dataBytes, 0, dataBytes.length);
                    doReceiveHistoryData(HexUtil.encodeHexStr(dataBytes));
                }
                // Progress uses integer division: record 1 of 3 gives 33, record 3 of 3 gives 100.
                this.listener.onProgress(100 * this.historyDataCurrentCount / this.historyDataAllCount);
                sureHistoryData();
                return;
        }

    }

    public void onReceiveFail(String s, int i)
    {
    }

    public void pause()
    {
        // Only the gate is cleared; the counters are kept so resume can continue from the same
        // record.
        this.operatingDevice = false;
    }

    public void resume()
    {
        this.operatingDevice = true;
        // Re-requests the record at the current index once the count is known; before the count
        // reply, nothing is sent.
        if (this.historyDataAllCount > 0) {
            getHistoryData();
        }
    }

    public void start()
    {
        this.hetPubBleDevice.setHistoryDataProxy(this);
        this.context.deleteFile(HISTORY_CACHE);
        this.operatingDevice = true;
        this.isNeedGetHistoryDataAllCount = true;
        this.historyDataCurrentCount = 1;
        getHistoryCount();
    }

    public void stop()
    {
        // Resets counters and flags, deletes the partial cache and unregisters, so a later start
        // begins again from record 1.
        this.operatingDevice = false;
        this.isNeedGetHistoryDataAllCount = true;
        this.historyDataAllCount = 0;
        this.allDataInByte=0;
        this.historyDataCurrentCount = 0;
        this.context.deleteFile(HISTORY_CACHE);
        this.hetPubBleDevice.removeHistoryDataProxy(this);
    }
}
