/*
 * Runs LE scans through BluetoothAdapter.startLeScan, with this object as the callback. Each
 * device found becomes a BleDeviceModel, which is sent as Message.obj, with a caller-chosen what
 * code, to a Handler. Overloads without a Handler use a new main-looper Handler, and overloads
 * without a code use 0. The Handler and code are stored in fields, so each startScan call
 * redirects the results of every scan that uses this instance. Stopping needs this same instance,
 * because stopLeScan identifies the scan by its callback.
 */
package com.zalrivia.library.ble.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zalrivia.library.ble.android.model.BleDeviceModel;

import java.util.UUID;

/**
 * Ble扫描，扫描结果通过Handler发送
 *
 */
public class BleScanner implements BluetoothAdapter.LeScanCallback{

	private static final String TAG="BleScanner";
	/**
	 * Target for results, replaced on every startScan call.
	 */
	private Handler handler;//自定义
	private int messageWhat;

	public boolean startScan(Context context) {
		return startScan(context,0);
	}

	/**
	 * A new main-looper Handler is created on each call, so results arrive on the UI thread.
	 */
	public boolean startScan(Context context,int messageWhat){
		return startScan(context,new Handler(context.getMainLooper()),messageWhat);
	}

	/**
	 * The adapter comes from the BluetoothManager system service; the return value is
	 * startLeScan's success flag.
	 */
	public boolean startScan(Context context, @NonNull Handler handler,int messageWhat) {
		BluetoothManager btManager = (BluetoothManager) context
				.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter btAdapter = btManager.getAdapter();
		this.handler = handler;
		this.messageWhat = messageWhat;
		boolean scanResult = false;
		scanResult = btAdapter.startLeScan(this);
		Log.e(TAG, "startLeScan : " + scanResult);
		return scanResult;
	}


	public void startScan(Context context,UUID[] serviceUuids){
		startScan(context,serviceUuids,0);
	}

	public void startScan(Context context,UUID[] serviceUuids,int messageWhat){
		startScan(context,serviceUuids,new Handler(context.getMainLooper()),messageWhat);
	}

	/**
	 * Only devices advertising all of the given service UUIDs are reported; unlike the unfiltered
	 * overload, the start result is logged but not returned.
	 */
	public void startScan(Context context, UUID[] serviceUuids, @NonNull Handler handler,int messageWhat) {
		// 1.得到BluetoothAdapter对象
		BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		final BluetoothAdapter btAdapter = btManager.getAdapter();
		this.handler = handler;
		this.messageWhat = messageWhat;
		// 2. 调用开始扫描的API，只找出支持这些UUID的设备
		boolean scanResult = false;
		scanResult = btAdapter.startLeScan(serviceUuids, this);
		Log.e(TAG, "startLeScan : " + scanResult);
	}

	public void stopScan(Context context) {
		// 1.得到BluetoothAdapter对象
		BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		final BluetoothAdapter btAdapter = btManager.getAdapter();
	    // 2.停止扫描蓝牙设备
		btAdapter.stopLeScan(this);
		Log.e(TAG, "stopScan.");
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		if (device != null) {
			Log.e(TAG, "find Bluetooth-dev[" + device.getName() + ";"
					+ device.getAddress() + ";" + rssi + "]");

			BleDeviceModel bleDevice=new BleDeviceModel(device,rssi,scanRecord);

			// obtainMessage takes a Message from the pool with its what already set; for example,
			// startScan(ctx, 5) makes every result arrive with what == 5.
			Message msg=handler.obtainMessage(messageWhat);
			msg.obj=bleDevice;
			handler.sendMessage(msg);
		}
	}
}
