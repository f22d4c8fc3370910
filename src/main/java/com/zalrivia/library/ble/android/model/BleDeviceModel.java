/*
 * Holds one scan result (platform device, name, MAC, RSSI and raw advertisement bytes) as a
 * Parcelable, so it can be sent in Messages or Intents. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR ties the two together for the platform.
 */
package com.zalrivia.library.ble.android.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class BleDeviceModel implements Parcelable {

	private BluetoothDevice dev;
	private String name;
	private String mac;
	private int rssi=0;
	private byte[] scanRecord;

	public BleDeviceModel(BluetoothDevice dev, int rssi, byte[] scanRecord) {
		super();
		this.dev = dev;
		// Name and MAC are copied once here; later changes to the device are not reflected unless
		// a setter refreshes them.
		this.name = dev.getName();
		this.rssi = rssi;
		this.scanRecord = scanRecord;
		if (this.dev!=null){
			this.mac=this.dev.getAddress();
		}
	}


	/**
	 * The read order (name, mac, rssi, dev, scanRecord) must match writeToParcel; swapping any two
	 * reads misassigns fields.
	 */
	protected BleDeviceModel(Parcel in) {
		name=in.readString();
		mac=in.readString();
		rssi=in.readInt();
		dev=in.readParcelable(BluetoothDevice.class.getClassLoader());
		scanRecord=in.createByteArray();
	}
	
	public String getName() {
		return name;
	}

	/**
	 * Besides the name, this re-reads the MAC from the current device, so calling it after setDev
	 * keeps the MAC in step.
	 */
	public void setName(String name) {
		this.name = name;
		if (dev!=null){
			this.mac=this.dev.getAddress();
		}
	}
	
	public String getMac() {
		return mac;
	}

	public int getRssi() {
		return rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	public BluetoothDevice getDev() {
		return dev;
	}

	/**
	 * Unlike setName, this does not refresh name or mac.
	 */
	public void setDev(BluetoothDevice dev) {
		this.dev = dev;
	}



	public byte[] getScanRecord() {
		return scanRecord;
	}


	public void setScanRecord(byte[] scanRecord) {
		this.scanRecord = scanRecord;
	}



	/**
	 * The platform uses CREATOR to rebuild instances from a Parcel, through the protected
	 * constructor.
	 */
	public static final Creator<BleDeviceModel> CREATOR = new Creator<BleDeviceModel>() {
		@Override
		public BleDeviceModel createFromParcel(Parcel in) {
			return new BleDeviceModel(in);
		}

		@Override
		public BleDeviceModel[] newArray(int size) {
			return new BleDeviceModel[size];
		}
	};


	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(mac);
		dest.writeInt(rssi);
		dest.writeParcelable(dev,flags);
		dest.writeByteArray(scanRecord);
	}
}
