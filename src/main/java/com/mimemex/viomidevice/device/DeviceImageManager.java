/*
 * Maps a device model string to the mipmap resource id used as that device's icon. A single static
 * lookup compares the string against known models in order, and returns a default image when
 * nothing matches.
 */
package com.mimemex.viomidevice.device;

import com.mimemex.viomidevice.R;

public class DeviceImageManager {

    /**
     * Returns an R.mipmap id by exact, case-sensitive comparison, and the first matching branch
     * wins. The model must not be null, because equals is called on it directly. For example
     * "yunmi.waterpuri.s2" returns s1_50g, while "yunmi.waterpuri.s3" or "Yunmi.waterpuri.s2"
     * falls through to device_default.
     */
    public static int getIconByModel(String model) {
        int deviceImageId;
        // Two models can share one image: c1 and c2 both give c.
        if (model.equals("yunmi.waterpuri.c1") || model.equals("yunmi.waterpuri.c2")) {
            //C1/C2
            deviceImageId = R.mipmap.c;
        } else if (model.equals("yunmi.waterpuri.v1")) {
            //V1
            deviceImageId = R.mipmap.v1_400g;
        } else if (model.equals("yunmi.waterpuri.v2")) {
            //V2
            deviceImageId = R.mipmap.v1_600g;
        } else if (model.equals("yunmi.waterpuri.s1")) {
            //S1
            deviceImageId = R.mipmap.s1_75g;
        } else if (model.equals("yunmi.waterpuri.s2")) {
            //S2
            deviceImageId = R.mipmap.s1_50g;
        } else if (model.equals("yunmi.waterpuri.x3")) {
            //X3
            deviceImageId = R.mipmap.x3;
        } else if (model.equals("yunmi.waterpuri.x5")) {
            //X5
            deviceImageId = R.mipmap.x5;
        } else if (model.equals("yunmi.waterpurifier.v1") || model.equals("yunmi.waterpurifier.v2") ||
                model.equals("yunmi.waterpurifier.v3") || model.equals("yunmi.waterpuri.lx2") || model.equals("yunmi.waterpuri.lx3") ||
                model.equals("yunmi.waterpuri.lx4")) {
            // Six model strings, across both the waterpurifier and waterpuri prefixes, resolve to
            // this one water icon.
            deviceImageId = R.mipmap.icon_water;
        } else if (model.equals("mimemex.fridge.v1")) {
            deviceImageId = R.mipmap.fridge_v1;
        } else if (model.equals("mimemex.fridge.v2")) {
            deviceImageId = R.mipmap.fridge_v2;
        } else if (model.equals("mimemex.fridge.v3")) {
            deviceImageId = R.mipmap.fridge_v3;
        } else if (model.equals("mimemex.fridge.v4")) {
            deviceImageId = R.mipmap.fridge_v4;
        } else if (model.equals("mimemex.fridge.u1")) {
            deviceImageId = R.mipmap.fridge_u1;
        } else if (model.equals("mimemex.hood.t8") || model.equals("mimemex.hood.a5")) {
            deviceImageId = R.mipmap.hood_t;
        } else if (model.equals("mimemex.hood.a6")) {
            deviceImageId = R.mipmap.hood_a6;
        } else if (model.equals("mimemex.hood.a7")) {
            deviceImageId = R.mipmap.hood_a7;
        } else if (model.equals("mimemex.hood.c6") || model.equals("mimemex.hood.a4")) {
            deviceImageId = R.mipmap.hood_a4;
        } else if (model.equals("mimemex.hood.c1")) {
            deviceImageId = R.mipmap.hood_c1;
        } else if (model.equals("mimemex.hood.h1")) {
            deviceImageId = R.mipmap.hood_h1;
        } else if (model.equals("mimemex.hood.h2")) {
            deviceImageId = R.mipmap.hood_h2;
        } else if (model.equals("yunmi.kettle.r1")) {
            deviceImageId = R.mipmap.r1;
        } else if (model.equals("yunmi.plmachine.mg2")) {
            deviceImageId = R.mipmap.machine_mg2;
        } else {
            // Any model not listed above, including new ones, gets this default image.
            deviceImageId = R.mipmap.device_default;
        }
        return deviceImageId;
    }

}
