/*
 * Picks a device wrapper from a BLE device's advertised name. parseName splits the name on dashes
 * and reads the third and fourth fields as integers. create maps the first of these to a device
 * class, and isValidName only checks that parsing succeeds.
 */
package com.zalrivia.library.ble.zalrivia;

import android.support.annotation.NonNull;

import com.zalrivia.library.ble.android.model.BleDeviceModel;

public class DeviceFactory {
    public static BaseZalriViaDevice create(@NonNull BleDeviceModel deviceModel) {
        if (deviceModel.getName() != null) {
            int[] nameParts = parseName(deviceModel.getName());
            if (nameParts != null) {
                // Example: the name "a-b-26-3" parses to {26, 3} and yields ZalriViaDevice26,
                // while a name whose third field is 6 yields ZalriViaDevice6.
                if (nameParts[0] == 6)
                    return new ZalriViaDevice6(deviceModel);
                if (nameParts[0] == 26)
                    return new ZalriViaDevice26(deviceModel);
                if (nameParts[0] == 42)
                    return new ZalriViaDevice6(deviceModel);
            }
        }
        // Null is returned for a missing name, an unparsable name or an unmapped number.
        return null;
    }

    /**
     * Returns null when there are fewer than four dash-separated fields or when either the third
     * or fourth field is not an integer; fields after the fourth are ignored.
     */
    private static int[] parseName(@NonNull String name) {
        if (name.toLowerCase().startsWith("")) {
            String[] parts = name.split("-");
            if (parts.length >= 4) {
                try {
                    return new int[]{
                            Integer.valueOf(parts[2]),
                            Integer.valueOf(parts[3])
                    };
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
        }
        return null;
    }

    public static boolean isValidName(@NonNull String name) {
        return parseName(name) != null;
    }
}
