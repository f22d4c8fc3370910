/*
 * Holds the ids and names of the providing and accepting sides, together with the shared device's
 * id, model and name, as public fields.
 */
package com.mimemex.viomidevice.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceShareInfo implements Parcelable {

    public String providerMid;
    public String acceptorMid;
    public String did;
    public String model;
    public String providerName;
    public String acceptorName;
    public String deviceName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
