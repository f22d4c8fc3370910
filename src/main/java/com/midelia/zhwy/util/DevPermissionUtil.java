/*
 * Keeps a static set of device serial numbers, filled by setDevs, and answers whether a given
 * serial is in that set.
 */
package com.midelia.zhwy.util;

import com.selrorel.lib.restapi.vo.property.FamilyDeviceVo;

import java.util.HashSet;
import java.util.List;

public class DevPermissionUtil {
	
	private static HashSet<String> devs = new HashSet<>();
	
	public static boolean hasPermission(String sn) {
		return devs.contains(sn);
	}
	
	public static void setDevs(List<FamilyDeviceVo> devlist) {
		// Clearing first makes each call replace the whole set; entries whose serial is null are
		// skipped.
		devs.clear();
		for (FamilyDeviceVo vo : devlist) {
			String sn = vo.getSn();
			if (sn != null) {
				devs.add(sn);
			}
		} 
	}
	

}
