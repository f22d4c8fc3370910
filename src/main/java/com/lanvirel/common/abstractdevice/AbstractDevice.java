/*
 * Wraps one Device so the app can pass it between processes and compare handles. Every getter
 * reads straight from the wrapped Device, and the parcel form carries only that Device. Equality
 * rests on device id and address, and the hash on the id alone.
 */
package com.lanvirel.common.abstractdevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvirel.common.device.ConnectionType;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.people.People;

/**
 * The app's handle on one device: wraps the Device that the service reports and answers for
 * it. Two handles are equal when they wrap the same device id and address.
 */
public class AbstractDevice implements Parcelable {
    /**
     * May be null after the no-argument constructor, and every getter below then throws
     * NullPointerException until setDevice is called.
     */
    private Device device;

    public AbstractDevice() {
    }

    public AbstractDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getDeviceId() {
        return device.getDeviceId();
    }

    public String getName() {
        return device.getName();
    }

    public String getDeviceModel() {
        return device.getModel();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public boolean isOnline() {
        return device.isOnline();
    }

    public Device.Ownership getOwnership() {
        return device.getOwnership();
    }

    public People getOwnerInfo() {
        return device.getOwnerInfo();
    }

    public ConnectionType getConnectionType() {
        return device.getConnectionType();
    }

    /**
     * Reads back the single Parcelable that writeToParcel wrote, passing the Device class loader
     * so the nested type can be found.
     */
    public void readFromParcel(Parcel in) {
        device = in.readParcelable(Device.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(device, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // A handle without a device is never equal to anything, not even to itself.
        if (!(o instanceof AbstractDevice) || device == null) {
            return false;
        }
        Device other = ((AbstractDevice) o).device;
        // Both id and address must match, and two nulls count as a match, so the same id with
        // different addresses gives false.
        return other != null && equal(device.getDeviceId(), other.getDeviceId())
                && equal(device.getAddress(), other.getAddress());
    }

    @Override
    public int hashCode() {
        // Hashes only the id. Equal handles share an id, so they share a hash, and a missing
        // device or id gives 0.
        return device == null || device.getDeviceId() == null ? 0 : device.getDeviceId().hashCode();
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return device == null ? "AbstractDevice[]" : "AbstractDevice[" + device.getDeviceId() + "," + device.getName() + "]";
    }

    public static final Creator<AbstractDevice> CREATOR = new Creator<AbstractDevice>() {
        @Override
        public AbstractDevice createFromParcel(Parcel in) {
            // Builds an empty handle first, then fills its device from the parcel.
            AbstractDevice d = new AbstractDevice();
            d.readFromParcel(in);
            return d;
        }

        @Override
        public AbstractDevice[] newArray(int size) {
            return new AbstractDevice[size];
        }
    };
}
