/*
 * Wraps one GATT service and, at construction, builds a BleCharacteristic for each characteristic,
 * which in turn builds its descriptors. The same GattManager is passed down the tree, so every
 * characteristic and descriptor writes through the device's single queue.
 */
package com.zalrivia.library.ble.android;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zalrivia.library.ble.android.util.GattManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Ble远程服务
 *
 */
public class BleService {
	
	private static final String TAG="BleService";
    private BluetoothGattService service;
	private List<BleCharacteristic> characteristics = new ArrayList<BleCharacteristic>();
	/**
	 * Keyed by UUID.toString() (lowercase); if two characteristics share a UUID, the map keeps the
	 * last one while the list keeps both.
	 */
	private Map<String, BleCharacteristic> characteristicMap = new HashMap<String, BleCharacteristic>();
	
	public BleService(@NonNull GattManager gattManager,@NonNull BluetoothGattService service) {
		
		this.service = service;
		Log.e(TAG, "Service: " + service.getUuid().toString());
		
		// 遍历这个Service里面的所有的Characteristic
		addCharacteristics(gattManager,service);
		
	}
	/**
	 * The loop runs in the platform's characteristic order, and that order is kept in the list.
	 */
	private void addCharacteristics(GattManager gattManager,BluetoothGattService service) {
		for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
			BleCharacteristic c = new BleCharacteristic(gattManager,ch);
			characteristics.add(c);
			characteristicMap.put(c.getUuidString(),c);
		}
	}
	public BluetoothGattService getService() {
		return service;
	}
	public UUID getUuid(){
		return service.getUuid();
	}
	public String getUuidString(){
		return service.getUuid().toString();
	}
	
	/**
	 * Returns null when no characteristic matches the exact lowercase UUID string.
	 */
	public BleCharacteristic getCharacteristic(String uuid){
		return characteristicMap.get(uuid);
	}
	
	public List<BleCharacteristic> getCharacteristics(){
		return characteristics;
	}
}
