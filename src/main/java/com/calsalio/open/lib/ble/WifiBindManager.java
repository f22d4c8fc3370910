package com.calsalio.open.lib.ble;

public class WifiBindManager {
}
