/*
 * Pairs a Baidu map Marker with the id of the car it stands for, plus optional license number,
 * rotation and zhuangtai strings. The constructor sets only the marker and the car id. The other
 * three fields stay null until their setters are called.
 */
package com.lannedex.carlife.bean.nbean;

import com.baidu.mapapi.map.Marker;

import java.io.Serializable;

public class MarkerBean implements Serializable{
    private Marker marker;
    private String licenseNum;
    private String rotate;
    private int carId;
    private String zhuangtai;

    /**
     * The marker and the car id can both be replaced later through their setters.
     */
    public MarkerBean(Marker marker, int carId) {
        this.marker = marker;
        this.carId = carId;
    }

    public int getCarId() {
        return carId;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public Marker getMarker() {
        return marker;
    }

    public String getRotate() {
        return rotate;
    }

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }
}
