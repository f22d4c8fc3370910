package com.calsalio.open.sdk.sleepble.api;

public class HetSleepLaceReportApi {
}
