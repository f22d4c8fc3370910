/*
 * Turns a BLE scan record into an IbeaconBean by reading fixed offsets from startByte. It then
 * estimates distance from tx power and RSSI and maps that distance to a proximity label.
 */
package com.midelia.zhwy.util;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.midelia.zhwy.vo.IbeaconBean;
import com.litesuits.bluetooth.utils.HexUtil;

public class IbeaconUtils {


    public final static String PROXIMITY_IMMEDIATE = "Immediate";
    public final static String PROXIMITY_NEAR = "Near";
    public final static String PROXIMITY_FAR = "Far";
    public static final String PROXIMITY_UNKNOWN = "Unknow";


    /**
     * The layout is read relative to startByte: UUID at +4 to +19, major at +20 and +21, minor at
     * +22 and +23, tx power at +24. scanRecord must therefore hold at least startByte + 25 bytes,
     * or the copy and indexing throw.
     */
    public static IbeaconBean createIbeacon(BluetoothDevice device,int rssi, byte [] scanRecord,int startByte ){

            byte[] proximityUuidBytes = new byte[16];
            System.arraycopy(scanRecord, startByte + 4, proximityUuidBytes, 0, 16);
            String hexString = HexUtil.encodeHexStr(proximityUuidBytes);
            // The 32 hex characters are split 8-4-4-4-12 into the usual UUID text form.
            StringBuilder sb = new StringBuilder();
            sb.append(hexString.substring(0, 8));
            sb.append("-");
            sb.append(hexString.substring(8, 12));
            sb.append("-");
            sb.append(hexString.substring(12, 16));
            sb.append("-");
            sb.append(hexString.substring(16, 20));
            sb.append("-");
            sb.append(hexString.substring(20, 32));
            String proximityUuid = sb.toString();
            // Big-endian unsigned 16-bit value, so bytes 0x01 0x02 give 1 * 256 + 2 = 258.
            int major = (scanRecord[startByte + 20] & 0xff) * 0x100 + (scanRecord[startByte + 21] & 0xff);
            int minor = (scanRecord[startByte + 22] & 0xff) * 0x100 + (scanRecord[startByte + 23] & 0xff);
            String ibeaconName = device.getName();
            String mac = device.getAddress();
            // The byte cast keeps the sign, so 0xC5 becomes -59.
            int txPower = (int) scanRecord[startByte + 24] ; // this one is signed
            Log.d("BLE",HexUtil.encodeHexStr(scanRecord));
            Log.d("BLE","Name：" + ibeaconName + "\nMac：" + mac + " \nUUID：" + proximityUuid + "\nMajor：" + major + "\nMinor：" + minor + "\nTxPower：" + txPower + "\nrssi：" + rssi);

            IbeaconBean ibeacon = new IbeaconBean();
            ibeacon.setBluetoothAddress(mac);
            ibeacon.setMajor(major);
            ibeacon.setMinor(minor);
            ibeacon.setIbeaconName(ibeaconName);
            ibeacon.setProximityUuid(proximityUuid);
            ibeacon.setRssi(rssi);
            ibeacon.setTxPower(txPower);
            setAccuracyAndProximity(ibeacon);
        return ibeacon;
    }

    /**
     * 设置距离和距离描述
     *
     * @param ibeacon iBeacon实体
     * @return iBeacon实体
     */
    private static IbeaconBean setAccuracyAndProximity(IbeaconBean ibeacon) {
        Double accuracy = calculateAccuracy(ibeacon.getTxPower(), ibeacon.getRssi());
        ibeacon.setAccuracy(accuracy);
        ibeacon.setProximityValue(calculateProximity(accuracy));

        return ibeacon;
    }


    /**
     * 计算距离描述
     *
     * @param accuracy 距离
     * @return 距离描述
     */
    public static String calculateProximity(double accuracy) {
        String proximity;
        if (accuracy < 0) {
            proximity = PROXIMITY_UNKNOWN;
        }
        else if (accuracy < 1.0) {
            proximity = PROXIMITY_IMMEDIATE;
        } else if (accuracy <= 4) {
            proximity = PROXIMITY_NEAR;
        } else {
            proximity = PROXIMITY_FAR;
        }
        return proximity;
    }

    /**
     * 计算距离
     *
     * @param txPower txPower
     * @param rssi    rssi
     * @return 距离
     */
    public static double calculateAccuracy(int txPower, double rssi) {
        // A zero RSSI has no usable reading, so -1 marks the distance as unknown.
        if (rssi == 0) {
            return -1.0;
        }

        // Both values are normally negative dBm, so the ratio is positive. With rssi -59 and tx
        // -59 the ratio is 1.0, giving 0.89976 + 0.111 ≈ 1.01 (near); with rssi -50 the ratio is
        // about 0.847, and its tenth power is about 0.19 (immediate).
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        } else {
            double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
            return accuracy;
        }
    }
}
