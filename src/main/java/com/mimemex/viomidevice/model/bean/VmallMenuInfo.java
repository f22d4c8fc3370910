/*
 * Plain holder for one menu row: icon resource id, title and description.
 */
package com.mimemex.viomidevice.model.bean;

public class VmallMenuInfo {
    public int drawableId;
    public String title;
    public String desc;
}
