// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves: the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
    private int scanSpan;
    private boolean isNeedAddress;

    /** Milliseconds between fixes; 0 asks for one fix only. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }
}
