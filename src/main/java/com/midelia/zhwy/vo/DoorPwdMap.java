package com.midelia.zhwy.vo;

import java.util.HashMap;

/**
 * <p>
 * 功能：存储门锁密码
 * <p>
 */

public class DoorPwdMap extends HashMap<String,String>{

}
