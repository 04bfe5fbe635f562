/*
 * Holds a count and a list of device records in the same nesting as the other beans here: an outer
 * holder, a DataBean and ListBean entries. Every accessor plainly returns or overwrites its field,
 * so unset strings read as null and unset numbers as 0. Unlike the device entries of
 * QueryEqptListBean and QueryCarBean, this ListBean keeps closeTime and bindTime as Strings and
 * also carries currentStatusStr.
 */
package com.lannedex.carlife.bean.gbean;

import java.util.List;

public class QueryEqptsByCarIdBean extends BaseBean {

    /**
     * Null until setData runs; check it before calling getList or getTotal.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as given and not tied to list.size(), so a list of 5 entries may come with any
         * total; code that needs the number of loaded entries should count the list itself.
         */
        private int total;
        /**
         * Null until set; iterating getList() without a null check throws NullPointerException in
         * that case.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean {

            private int id;
            private String carId;
            private String imei;
            private String currentStatus;
            /**
             * A String here, not a long as in the other device holders, so arithmetic or
             * comparison needs Long.parseLong: "1500" gives 1500L, and non-numeric text throws
             * NumberFormatException. bindTime below has the same type.
             */
            private String closeTime;
            private String closeTimeStr;
            private String bindTime;
            private String bindTimeStr;
            private String latitude;
            private String longitude;
            private String electricity;
            private String modelType;
            private String lwVersion;
            private String modelStr;
            private String licenseNum;
            /**
             * Kept next to currentStatus; the two are set separately and neither getter derives
             * one from the other.
             */
            private String currentStatusStr;
            private String locationTimeStr;

            /**
             * Returns the raw String, never converted to a number here.
             */
            public String getBindTime() {
                return bindTime;
            }

            public String getBindTimeStr() {
                return bindTimeStr;
            }

            public String getCarId() {
                return carId;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public String getCloseTimeStr() {
                return closeTimeStr;
            }

            /**
             * May return null, since no empty-string default is applied as in QueryCarBean.
             */
            public String getCurrentStatus() {
                return currentStatus;
            }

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
             * May return null; parse coordinates only after a null check, since there is no "0"
             * default here.
             */
            public String getLatitude() {
                return latitude;
            }

            public String getLicenseNum() {
                return licenseNum;
            }

            public String getLocationTimeStr() {
                return locationTimeStr;
            }

            public String getLongitude() {
                return longitude;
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

            public void setBindTime(String bindTime) {
                this.bindTime = bindTime;
            }

            public void setBindTimeStr(String bindTimeStr) {
                this.bindTimeStr = bindTimeStr;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }

            public void setCloseTime(String closeTime) {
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
