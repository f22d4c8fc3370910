// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves: one location fix.
package com.baidu.location;

/**
 * One fix: where, how it was got ({@link #getLocType()}), and the address when known.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final Address address;
    private final String locationDescribe;

    public BDLocation(int locType, double latitude, double longitude, Address address, String locationDescribe) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address == null ? new Address(null, null) : address;
        this.locationDescribe = locationDescribe;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }

    public String getCity() {
        return address.city;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    /** The address of a fix; fields are null when not known. */
    public static class Address {
        public final String address;
        public final String city;

        public Address(String address, String city) {
            this.address = address;
            this.city = city;
        }
    }
}
