/*
 * Carries the inputs for a track playback request as plain strings: car id, IMEI, and the start,
 * end and current times. The constructor sets all five fields. Nothing is parsed or checked here,
 * so any format rules belong to the code that builds or reads the bean.
 */
package com.lannedex.carlife.bean.nbean;

public class PlayBackParamsBean {
    public PlayBackParamsBean(String carId, String imei, String startTime, String endTime, String nowTime) {
        this.carId = carId;
        this.imei = imei;
        this.startTime = startTime;
        this.endTime = endTime;
        this.nowTime = nowTime;
    }

    public String getCarId() {
        return carId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImei() {
        return imei;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private String carId;
    private String imei;
    private String startTime;
    private String endTime;
    private String nowTime;
}
