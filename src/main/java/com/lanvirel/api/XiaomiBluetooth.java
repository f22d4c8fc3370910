/*
 * Wraps a Device whose class type and subtype together read "XiaomiBluetooth" as an AbstractDevice
 * that can be sent through Android Parcels. create checks the type and then hands the device to
 * init, which stores it. Parceling writes only the wrapped Device, and reading it back runs the
 * same init.
 */
package com.lanvirel.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;

public class XiaomiBluetooth extends AbstractDevice {
    private static final String TAG = "XiaomiBluetooth";
    private static final String DEVICE_TYPE = "XiaomiBluetooth";

    public static synchronized XiaomiBluetooth create(Device device) {
        Log.d(TAG, "create");
        XiaomiBluetooth thiz = null;
        // The two strings are joined with no separator, so class type "Xiaomi" with subtype
        // "Bluetooth" matches.
        String devName = device.getType().getClassType() + device.getType().getSubType();
        if(devName.equals(DEVICE_TYPE)){
            thiz = new XiaomiBluetooth();
            // Callers get null when the type differs or init rejects the device.
            if(!thiz.init(device)) {
                thiz = null;
            }
        }
        return thiz;
    }

    private boolean init(Device device){
        boolean ret = false;
        if(device != null) {
            setDevice(device);
            ret = true;
        }
        return ret;
    }

    private XiaomiBluetooth() {

    }

    private XiaomiBluetooth(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<XiaomiBluetooth> CREATOR
            = new Parcelable.Creator<XiaomiBluetooth>() {

        @Override
        public XiaomiBluetooth createFromParcel(Parcel in) {
            return new XiaomiBluetooth(in);
        }

        @Override
        public XiaomiBluetooth[] newArray(int size) {
            return new XiaomiBluetooth[size];
        }
    };

    @Override
    public void readFromParcel(Parcel in) {
        Device device = in.readParcelable(Device.class.getClassLoader());
        // When init fails here, the object is still returned without a device, and the failure is
        // only logged.
        if(!init(device)) {
            Log.d(TAG, "init from device failed!");
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The wrapped Device is the only value written, which matches the single readParcelable
        // call in readFromParcel.
        out.writeParcelable(getDevice(), flags);
    }


}
