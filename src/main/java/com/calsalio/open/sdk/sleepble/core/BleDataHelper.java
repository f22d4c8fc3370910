package com.calsalio.open.sdk.sleepble.core;

public class BleDataHelper {
}
