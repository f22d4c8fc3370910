package com.midelia.zhwy.modules.control.homerealestate;

/**
 * A central air conditioner: the same controls as a room one.
 */
public class AirCenterConditionActivity extends AirConditionerDetailsPageAct {
}
