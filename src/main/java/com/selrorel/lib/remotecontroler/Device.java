package com.selrorel.lib.remotecontroler;

/**
 * A TV box on the local network: its IPv4 address (adb listens on port 5555 there) and the name
 * it reports (ro.product.name). Two devices are equal when address and name are.
 */
public class Device {
	private String ip;
	private String hostName;

	public Device(String ip, String hostName) {
		this.ip = ip;
		this.hostName = hostName;
	}

	public String getIp() {
		return ip;
	}

	public String getHostName() {
		return hostName;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Device)) return false;
		Device other = (Device) o;
		// A null field equals only null, so two devices with the same address and no name match.
		return (ip == null ? other.ip == null : ip.equals(other.ip))
				&& (hostName == null ? other.hostName == null : hostName.equals(other.hostName));
	}

	@Override
	public int hashCode() {
		// Agrees with equals: the same address and name give the same hash, and a null field
		// counts as 0.
		return (ip == null ? 0 : ip.hashCode()) * 31 + (hostName == null ? 0 : hostName.hashCode());
	}
}
