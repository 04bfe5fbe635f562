// Stand-in for the Baidu location SDK's LocationClientOption; only the scan span and the GPS switch are used.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean openGps;

    public enum LocationMode { Hight_Accuracy }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
