/*
 * Base list item model that carries a url, a name, a visibility flag and an int type tag, and can
 * be sent through an Android Parcel. The byte constants name the item kinds that callers and
 * subclasses store in type. writeToParcel and the Parcel constructor must use the same field
 * order: url, name, type, then visibility as one byte.
 */
package com.mimemex.viomidevice.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WebBaseModel implements Parcelable {
    private static final long serialVersionUID = 1l;
    /**
     * Web View item 基础元素
     */

    public static final byte SHOP_ITEM_TYPE=1;
    public static final byte SHOP_BANNER_TYPE=2;

    public static final byte NORMAL_ITEM_TYPE=3;
    public static final byte USER_ITEM_TYPE=4;
    public static final byte USER_SUB_ITEM_TYPE=5;
    public static final byte DEVICE_GROUP_TYPE=6;
    public static final byte DEVICE_CHILD_MAP_TYPE=7;
    public static final byte DEVICE_CHILD_SMART_TYPE=8;
    public static final byte DEVICE_CHILD_NO_SMART_TYPE=9;
    public static final byte INFO_VIDEO_TYPE=10;
    public static final byte INFO_TEXT_TYPE =11;
    public static final byte INFO_GROUP_TYPE=12;
    public static final byte INFO_VIDEO_CHILD_TYPE =13;
    public static final byte CART_ITEM_TYPE =14;
    public static final byte ACT_ITEM_TYPE=15;
    public static final byte SERVICE_ITEM_TYPE=16;
    public static final byte CART_ITEM_PAY_TYPE=17;
    public static final byte BUTTON_TYPE =18;
    public static final byte SET_ITME_TYPE=19;
    public static final byte SET_ITEM_SUB_TITLE=20;
    public static final byte SET_ITEM_COMPOSITE=21;
    public static final byte USER_INFO_TYPE =22;
    public static final byte USER_INFO_IMAGE_TYPE =23;

    public static final byte ITEM_SWITCH_TYPE=24;
    public static final byte ITEM_BUTTON_TYPE=25;
    public static final byte ITEM_DEVIDE=26;
    public static final byte INFO_BUTTON_TYPE=27;

    public String url;
    public String name;
    public boolean isVisible;
    public int type;

    /**
     * Parcel readers use CREATOR to rebuild items, and it always builds a base WebBaseModel, so a
     * subclass comes back as the base class with only the four base fields.
     */
    public static final Creator<WebBaseModel> CREATOR = new Creator<WebBaseModel>() {
        @Override
        public WebBaseModel createFromParcel(Parcel in) {
            return new WebBaseModel(in);
        }

        @Override
        public WebBaseModel[] newArray(int size) {
            return new WebBaseModel[size];
        }
    };

    public WebBaseModel(){
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Any nonzero byte gives isVisible true.
     */
    public WebBaseModel(Parcel in) {
        url = in.readString();
        name = in.readString();
        type=in.readInt();
        isVisible=in.readByte()!=0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
        dest.writeInt(type);
        // Booleans travel as a byte: 1 for true, 0 for false.
        dest.writeByte((byte) (isVisible?1:0));
    }
}
