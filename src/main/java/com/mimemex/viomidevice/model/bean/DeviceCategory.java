/*
 * Maps device model strings to a category key and to a localized display name through two separate
 * switch tables.
 */
package com.mimemex.viomidevice.model.bean;

import android.content.Context;

import com.mimemex.viomidevice.R;

public class DeviceCategory {
    public static final String CATEGORY_FRIDGE="fridge";
    public static final String CATEGORY_WATERPURIFIER="water_purifier";
    public static final String CATEGORY_HOOD="hood";

    /**
     * Returns CATEGORY_WATERPURIFIER for the fifteen purifier models listed and null for every
     * other model, so fridge and hood models also get null and CATEGORY_FRIDGE and CATEGORY_HOOD
     * never come back from here. Switching on a null String throws NullPointerException.
     */
    public static String getCategoryFormModel(String model){
        String category=null;
        switch (model){
            case "yunmi.waterpuri.v1":
            case "yunmi.waterpuri.v2":
            case "yunmi.waterpuri.s1":
            case "yunmi.waterpuri.s2":
            case "yunmi.waterpuri.c1":
            case "yunmi.waterpuri.c2":
            case "yunmi.waterpurifier.v1":
            case "yunmi.waterpurifier.v2":
            case "yunmi.waterpurifier.v3":
            case "yunmi.waterpuri.lx2":
            case "yunmi.waterpuri.lx3":
            case "yunmi.waterpuri.lx4":
            case "yunmi.waterpuri.lx5":
            case "yunmi.waterpuri.x3":
            case "yunmi.waterpuri.x5":
                category=CATEGORY_WATERPURIFIER;
                break;
        }
        return category;
    }

    /**
     * Returns the purifier, fridge or hood name string for the models listed and an empty string
     * otherwise. The purifier cases here are six of the fifteen that getCategoryFormModel accepts,
     * so for example yunmi.waterpuri.lx2 gets a category but an empty name. A null model throws,
     * as above.
     */
    public static String getCategoryNameFormModel(Context context,String model){
        String name="";
        switch (model){
            case "yunmi.waterpuri.v1":
            case "yunmi.waterpuri.v2":
            case "yunmi.waterpuri.s1":
            case "yunmi.waterpuri.s2":
            case "yunmi.waterpuri.c1":
            case "yunmi.waterpuri.c2":
                name= context.getString(R.string.device_name);
                break;
            case "mimemex.fridge.v1":
            case "mimemex.fridge.v2":
            case "mimemex.fridge.u1":
            case "mimemex.fridge.v3":
            case "mimemex.fridge.v4":
                name=context.getString(R.string.device_fridge_name);
                break;
            case "mimemex.hood.c1":
            case "mimemex.hood.c6":
            case "mimemex.hood.a7":
            case "mimemex.hood.a6":
            case "mimemex.hood.a5":
            case "mimemex.hood.a4":
            case "mimemex.hood.t8":
            case "mimemex.hood.h1":
            case "mimemex.hood.h2":
                name=context.getString(R.string.device_hood_name);
                break;
        }
        return name;
    }
}
