/*
 * Wraps Android's connectivity and Wi-Fi services to report the current Wi-Fi state: whether it is
 * connected, the SSID, the last scan results and the IPv4 address. int2ip formats the address from
 * the platform's low-byte-first integer. Each method looks the system service up again from the
 * given context, and no state is kept between calls.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class WifiUtil {
	/**
	 * 判断wifi网络是否连接
	 */
	public static boolean isConnected(Context context) {  
	    ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
	    NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  
	    return mWifi.isConnected();  
	}  
	 /** 获取当前连接所在的wifi名称 */
	public static String getConnectWifiSsid(Context context){ 
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		Log.d("wifiInfo", wifiInfo.toString());
		Log.d("SSID", wifiInfo.getSSID());
		Log.d("MAC", wifiInfo.getMacAddress());
		Log.d("IP", wifiInfo.getIpAddress() + "");
		// The platform reports the SSID in double quotes, so every quote character is removed;
		// "Home" becomes Home.
		return wifiInfo.getSSID().replaceAll("\"", "");
	}
	/** 返回搜索的wifi列表*/
	public static List<ScanResult> getScanResultList(Context context){
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    	// Returns the results of the last scan; no new scan is started here.
    	return wifiManager.getScanResults();
	}

	@SuppressLint("WifiManagerLeak")
	public static String getLocalIpAddress(Context context) {
		String ipAddress = "";
		WifiInfo wifiInfo = null;
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			wifiInfo = wifiManager.getConnectionInfo();
			ipAddress = int2ip(wifiInfo.getIpAddress());
		} catch (Exception ex) {
			// On any failure the result is this message text plus the exception message instead of
			// an address, so callers cannot tell the two apart by type.
			ipAddress = " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + ex.getMessage();
		}
		return ipAddress;
	}

	// 将获取的int（低字节在前）转为点分十进制的ip地址
	public static String int2ip(int ipInt) {
		StringBuilder sb = new StringBuilder();
		// For example, 0x0101A8C0 gives 192, 168, 1 and 1, which makes 192.168.1.1. Masking after
		// each shift drops the sign bits of negative values.
		sb.append(ipInt & 0xFF).append(".");
		sb.append((ipInt >> 8) & 0xFF).append(".");
		sb.append((ipInt >> 16) & 0xFF).append(".");
		sb.append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}

}
