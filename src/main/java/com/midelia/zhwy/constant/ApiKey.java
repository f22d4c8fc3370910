/*
 * Gathers shared string keys and flag values as static members so other code reads one copy; all
 * are final except familyId, which starts empty and can be reassigned from anywhere.
 */
package com.midelia.zhwy.constant;

public class ApiKey {

    public final static String userId = "UserID";
    public final static String userNameString = "UserName";
    public final static String pwdString = "Pwd";
    public final static String X_LC_Id = "YOUR_X_LC_ID";
    public final static String X_LC_Key = "YOUR_X_LC_KEY";
    public final static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * Not final, so whatever code last assigned it decides what later readers get; until then it
     * holds the empty string.
     */
    public static String familyId = "";
    public final static String one = "1";
    public final static String zero = "0";
    public static final int CameraDelte = 10001;
    public final static String CURRENTFAMILYIDS = "CURRENTFAMILYIDS";
    public final static String BleOpenDoorRecord = "BleOpenDoorRecord";
    public final static String DOORPWD_MAP = "DOORPWD_MAP";
    public static final String OPENDOORPWD = "OPENDOORPWD";
    public static final String OPEN_ID = "OPEN_ID";
    public static final String H5_OfflinePackage = "H5_OfflinePackage";

}
