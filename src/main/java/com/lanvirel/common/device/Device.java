/*
 * Holds one device's description and moves it between processes as a Parcelable. Id, model and
 * address are fixed by the constructor, and setters change the other fields afterwards. The parcel
 * constructor and writeToParcel must list the fields in the same order. Enums travel as their
 * names, and the owner is cut down to its id and name.
 */
package com.lanvirel.common.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvirel.common.people.People;

/**
 * A device as the device cloud or the LAN reports it: id, name, model, MAC address, online
 * state, who owns it, how it was found and how it is reached.
 */
public class Device implements Parcelable {

    public enum Ownership {
        MINE, OTHERS, NOONES
    }

    /**
     * The device type as class type plus sub type, e.g. "Xiaomi" + "Bluetooth".
     */
    public static class Type {
        /**
         * Both parts are fixed at construction, and the parcel writes them as two strings.
         */
        private final String classType;
        private final String subType;

        public Type(String classType, String subType) {
            this.classType = classType;
            this.subType = subType;
        }

        public String getClassType() {
            return classType;
        }

        public String getSubType() {
            return subType;
        }
    }

    private String deviceId;
    private String name;
    private String model;
    private String address;
    private boolean online;
    /**
     * A device built by the public constructor starts with no owner, found through the cloud, and
     * an empty type until a setter changes these.
     */
    private Ownership ownership = Ownership.NOONES;
    private People ownerInfo;
    private ConnectionType connectionType = ConnectionType.MIOT_WAN;
    private ConnectionInfo connectionInfo;
    private String token;
    private String parentId;
    private Type type = new Type("", "");

    public Device(String deviceId, String name, String model, String address) {
        this.deviceId = deviceId;
        this.name = name;
        this.model = model;
        this.address = address;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public String getAddress() {
        return address;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public Ownership getOwnership() {
        return ownership;
    }

    public void setOwnership(Ownership ownership) {
        this.ownership = ownership;
    }

    public People getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(People ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public void setConnectionInfo(ConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    protected Device(Parcel in) {
        deviceId = in.readString();
        name = in.readString();
        model = in.readString();
        address = in.readString();
        // Online travels as an int, 1 for true, and any other value reads as false.
        online = in.readInt() == 1;
        // The written name must match a constant, or valueOf throws IllegalArgumentException.
        ownership = Ownership.valueOf(in.readString());
        String ownerId = in.readString();
        String ownerName = in.readString();
        // The owner is rebuilt only when an id was written. The access token and icon are not
        // carried, so a received owner has a null token and no icon.
        if (ownerId != null) {
            ownerInfo = new People(ownerId, ownerName, null);
        }
        connectionType = ConnectionType.valueOf(in.readString());
        connectionInfo = in.readParcelable(ConnectionInfo.class.getClassLoader());
        token = in.readString();
        parentId = in.readString();
        // Java evaluates arguments left to right, so the class type is read before the sub type,
        // matching the write order.
        type = new Type(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(address);
        dest.writeInt(online ? 1 : 0);
        dest.writeString(ownership.name());
        // A missing owner writes two nulls, which the reader turns back into no owner.
        dest.writeString(ownerInfo == null ? null : ownerInfo.getUserId());
        dest.writeString(ownerInfo == null ? null : ownerInfo.getUserName());
        dest.writeString(connectionType.name());
        // Written with writeParcelable, so a null connection info reads back as null.
        dest.writeParcelable(connectionInfo, flags);
        dest.writeString(token);
        dest.writeString(parentId);
        dest.writeString(type.getClassType());
        dest.writeString(type.getSubType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
