/*
 * Wraps one GATT characteristic and, at construction, builds a BleDescriptor for each of its
 * descriptors, keeping them both in discovery order and in a map keyed by UUID string. Writes,
 * reads and notification changes are all passed to the GattManager shared with the owning service
 * and device, so this class holds no I/O state of its own.
 */
package com.zalrivia.library.ble.android;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zalrivia.library.ble.android.common.IReadListener;
import com.zalrivia.library.ble.android.util.GattManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Ble特征值
 *
 */
public class BleCharacteristic{
	
	private static final String TAG="BleCharacteristic";
	private GattManager gattConnection;
	private BluetoothGattCharacteristic characteristic;//特征值
	private List<BleDescriptor> descriptors = new ArrayList<BleDescriptor>();
	/**
	 * Keys come from UUID.toString(), which is lowercase; if two descriptors share a UUID, the map
	 * keeps the later one while the list keeps both.
	 */
	private Map<String, BleDescriptor> descriptorMap = new HashMap<String, BleDescriptor>();
	
	
	public BleCharacteristic(@NonNull GattManager gattManager,@NonNull BluetoothGattCharacteristic characteristic) {
		this.characteristic = characteristic;
		this.gattConnection = gattManager;
		Log.e(TAG, "==BleCharacteristic: " + characteristic.getUuid().toString());
		//遍历Descriptor
		for (BluetoothGattDescriptor desc : characteristic.getDescriptors()) {
			BleDescriptor dt = new BleDescriptor(gattManager,desc);
			descriptors.add(dt);
			descriptorMap.put(dt.getUuidString(),dt);
		}
	}
	
	public BluetoothGattCharacteristic getCharacteristic() {
		return characteristic;
	}
	
	public UUID getUuid(){
		return characteristic.getUuid();
	}
	
	public String getUuidString(){
		return characteristic.getUuid().toString();
	}
	
	public BleDescriptor getDescriptor(String uuid){
		return descriptorMap.get(uuid);
	}
	public List<BleDescriptor> getDescriptors(){
		return descriptors;
	}
	
	/**
	 * The value is stored on the platform characteristic before queueing, because the enqueued
	 * wrapper carries no value of its own.
	 */
	public void writeValue(byte[] value){
		characteristic.setValue(value);
		gattConnection.enqueue(this);
	}
	
	/**
	 * Registers the listener with the manager under the given key for this characteristic.
	 */
	public void read(String key,IReadListener readListener){
		gattConnection.addReadListener(characteristic,key,readListener);
	}
	
	public void subscribe(String key){
		// Removes the read listener registered under this key for this characteristic.
		gattConnection.removeReadListener(characteristic,key);
	}
	
	
	/**
	 * Returns false and changes nothing when the descriptor is missing; otherwise it queues the
	 * descriptor write, then enables or disables local notification and returns only the manager's
	 * result.
	 */
	public boolean setNotification(boolean enable){
		// This is the standard Client Characteristic Configuration descriptor UUID, written in the
		// lowercase form that the map keys use.
		BleDescriptor chDescriptor = getDescriptor("00002902-0000-1000-8000-00805f9b34fb");
		boolean setNotifySuc=false;
		if (chDescriptor!=null){
			chDescriptor.setNotification(enable);
			setNotifySuc = gattConnection.setNotification(characteristic,enable);
		}
		return setNotifySuc;
	}


}
