/*
 * Holds a list of cars, each with an integer car id, a license number, an ownership flag and one
 * nested CurrentEqptBean describing its current device. The accessors only store and return
 * fields, except for three CurrentEqptBean getters that replace null with a default. As a result,
 * code reading the status or coordinates of a device whose data lacks them gets a usable value
 * instead of null.
 */
package com.lannedex.carlife.bean.gbean;

import java.util.List;

public class QueryCarBean extends BaseBean {


    /**
     * Null until setData is called; callers iterating over cars must tell a null list apart from
     * an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int carId;
        /**
         * Null until set, and getCurrentEqpt returns it unchanged, so callers must check for null
         * before relying on the defaults inside it.
         */
        private CurrentEqptBean currentEqpt;
        private boolean ownEqpts;
        private String licenseNum;

        public int getCarId() {
            return carId;
        }

        public CurrentEqptBean getCurrentEqpt() {
            return currentEqpt;
        }

        public String getLicenseNum() {
            return licenseNum;
        }

        public boolean isOwnEqpts() {
            return ownEqpts;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public void setCurrentEqpt(CurrentEqptBean currentEqpt) {
            this.currentEqpt = currentEqpt;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }

        public void setOwnEqpts(boolean ownEqpts) {
            this.ownEqpts = ownEqpts;
        }

        /**
         * Device details for one car. Times appear twice, as long values (closeTime, bindTime) and
         * as ready-made strings (closeTimeStr, bindTimeStr), and the two forms are set separately
         * with no conversion between them.
         */
        public static class CurrentEqptBean {

            private int id;
            /**
             * A String here while the enclosing DataBean's carId is an int, so matching the two
             * needs a conversion such as String.valueOf(carId).
             */
            private String carId;
            private String imei;
            private String currentStatus;
            private long closeTime;
            private String closeTimeStr;
            private long bindTime;
            private String bindTimeStr;
            private String latitude;
            private String longitude;
            private String electricity;
            private String modelType;
            private String lwVersion;
            private String modelStr;
            private String licenseNum;
            private String currentStatusStr;
            private String locationTimeStr;

            public long getBindTime() {
                return bindTime;
            }

            public String getBindTimeStr() {
                return bindTimeStr;
            }

            public String getCarId() {
                return carId;
            }

            public long getCloseTime() {
                return closeTime;
            }

            public String getCloseTimeStr() {
                return closeTimeStr;
            }

            /**
             * Returns an empty string instead of null, so callers can call equals or length on it
             * directly; a stored value passes through unchanged.
             */
            public String getCurrentStatus() {
                return currentStatus==null?"":currentStatus;
            }

            /**
             * Has no null default, unlike getCurrentStatus, so this may return null.
             */
            public String getCurrentStatusStr() {
                return currentStatusStr;
            }

            public String getElectricity() {
                return electricity;
            }

            public int getId() {
                return id;
            }

            public String getImei() {
                return imei;
            }

            /**
             * Returns "0" when no latitude was set, so Double.parseDouble on the result gives 0.0
             * rather than throwing NullPointerException; getLongitude below applies the same rule.
             */
            public String getLatitude() {
                return latitude==null?"0":latitude;
            }

            public String getLicenseNum() {
                return licenseNum;
            }

            /**
             * Returns null when unset, as the other plain String getters in this class do.
             */
            public String getLocationTimeStr() {
                return locationTimeStr;
            }

            public String getLongitude() {
                return longitude==null?"0":longitude;
            }

            public String getLwVersion() {
                return lwVersion;
            }

            public String getModelStr() {
                return modelStr;
            }

            public String getModelType() {
                return modelType;
            }

            public void setBindTime(long bindTime) {
                this.bindTime = bindTime;
            }

            public void setBindTimeStr(String bindTimeStr) {
                this.bindTimeStr = bindTimeStr;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }

            public void setCloseTime(long closeTime) {
                this.closeTime = closeTime;
            }

            public void setCloseTimeStr(String closeTimeStr) {
                this.closeTimeStr = closeTimeStr;
            }

            public void setCurrentStatus(String currentStatus) {
                this.currentStatus = currentStatus;
            }

            public void setCurrentStatusStr(String currentStatusStr) {
                this.currentStatusStr = currentStatusStr;
            }

            public void setElectricity(String electricity) {
                this.electricity = electricity;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLicenseNum(String licenseNum) {
                this.licenseNum = licenseNum;
            }

            public void setLocationTimeStr(String locationTimeStr) {
                this.locationTimeStr = locationTimeStr;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setLwVersion(String lwVersion) {
                this.lwVersion = lwVersion;
            }

            public void setModelStr(String modelStr) {
                this.modelStr = modelStr;
            }

            public void setModelType(String modelType) {
                this.modelType = modelType;
            }
        }
    }
}
