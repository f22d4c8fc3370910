/*
 * Wraps one GATT descriptor and sends its writes through the shared GattManager queue, including
 * the enable or disable value used for notifications.
 */
package com.zalrivia.library.ble.android;

import android.bluetooth.BluetoothGattDescriptor;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zalrivia.library.ble.android.util.GattManager;

import java.util.UUID;

/**
 * Ble特征值描述
 *
 */
public class BleDescriptor {
	
	private static final String TAG="BleDescriptor";
	private GattManager gattConnection;
    private BluetoothGattDescriptor descriptor;

    
    public BleDescriptor(@NonNull GattManager gattManager,@NonNull BluetoothGattDescriptor descriptor) {
        this.descriptor = descriptor;
        this.gattConnection = gattManager;
        Log.e(TAG, "====BleDescriptor: " + descriptor.getUuid().toString());
    }
	
	public BluetoothGattDescriptor getDescriptor(){
        return descriptor;
    }
	
	public UUID getUuid(){
		return descriptor.getUuid();
	}
	public String getUuidString(){
		return descriptor.getUuid().toString();
	}

    /**
     * The value is stored on the platform descriptor before queueing, because the queued item is
     * the wrapper itself.
     */
    public void writeValue(byte[] value){
        descriptor.setValue(value);
        gattConnection.enqueue(this);
    }
	
	/**
     * 使能或关闭Characteristic的通知
     */
    public void setNotification(boolean enable){
    	
        // The two platform constants are the standard byte values that turn notifications on or
        // off for the parent characteristic.
        writeValue(enable ?
        		BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE :
        		BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

}
