package com.selrorel.lib.remotecontroler;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.util.Enumeration;
import java.util.regex.Pattern;

/**
 * IPv4 helpers of the remote controller: the address check and this device's own address on the
 * local network, whose /24 subnet is searched for boxes.
 */
public class IpUtil {
	private static final Pattern IPV4 = Pattern.compile(
			"^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");

	/** True for a dotted IPv4 address such as 192.168.1.20 (four numbers 0..255). */
	public static boolean isIPv4Address(String ip) {
		return ip != null && IPV4.matcher(ip).matches();
	}

	/**
	 * This device's IPv4 address on the local network (the first interface that is up and not
	 * loopback), or null when there is none. When the system property {@code zhwy.server} names
	 * the machine serving the app, that machine's network is the local one.
	 */
	public static String getLocalIpAddress() {
		String server = System.getProperty("zhwy.server");
		if (server != null) {
			// Returns the URI's host part, which may be a host name rather than an IPv4 address.
			return URI.create(server).getHost();
		}
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface nif = interfaces.nextElement();
				// Interfaces that are down, and loopback interfaces, are passed over.
				if (!nif.isUp() || nif.isLoopback()) {
					continue;
				}
				Enumeration<InetAddress> addresses = nif.getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (address instanceof Inet4Address) {
						// The first IPv4 address of the first matching interface wins. IPv6
						// addresses are skipped.
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}
}
