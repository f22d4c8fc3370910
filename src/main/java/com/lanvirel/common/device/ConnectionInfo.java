/*
 * Holds a device's LAN address and access-point BSSID and carries them across processes as two
 * strings.
 */
package com.lanvirel.common.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a device sits on the LAN: its IP address and the BSSID of the access point it joined.
 */
public class ConnectionInfo implements Parcelable {
    private String host;
    private String bssid;

    public ConnectionInfo(String host, String bssid) {
        this.host = host;
        this.bssid = bssid;
    }

    public String getHost() {
        return host;
    }

    public String getBssid() {
        return bssid;
    }

    /**
     * Reads in the same order that writeToParcel writes, host then bssid, so swapping either side
     * swaps the values.
     */
    protected ConnectionInfo(Parcel in) {
        host = in.readString();
        bssid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(host);
        dest.writeString(bssid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the parcel constructor, so a null host or bssid comes back as
     * null.
     */
    public static final Creator<ConnectionInfo> CREATOR = new Creator<ConnectionInfo>() {
        @Override
        public ConnectionInfo createFromParcel(Parcel in) {
            return new ConnectionInfo(in);
        }

        @Override
        public ConnectionInfo[] newArray(int size) {
            return new ConnectionInfo[size];
        }
    };
}
