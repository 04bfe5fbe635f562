/*
 * Holds one page of device records: DataBean carries paging numbers (page, total, size) and a list
 * of ListBean entries. Every accessor returns or overwrites its field with no defaults or checks,
 * so any unset String reads as null and any unset number as 0. ListBean has the same fields as the
 * device holder in QueryCarBean, but without its null defaults or a currentStatusStr field.
 */
package com.lannedex.carlife.bean.gbean;

import java.util.List;

public class QueryEqptListBean extends BaseBean {

    /**
     * Null until setData is called; callers must check it before reading page or list.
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
         * Stored exactly as given, with no check that they agree. A caller deriving a page count
         * computes it from total and size: total 25 and size 10 give (25 + 10 - 1) / 10 = 3 pages.
         */
        private int page;
        private int total;
        private int size;
        /**
         * Null until set, which differs from an empty list; iterating over getList() without a
         * check throws NullPointerException when unset.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getPage() {
            return page;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setSize(int size) {
            this.size = size;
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
             * closeTime and bindTime are long values kept beside the preformatted closeTimeStr and
             * bindTimeStr; each pair is set separately and never converted.
             */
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
             * May return null, since no empty-string default is applied here.
             */
            public String getCurrentStatus() {
                return currentStatus;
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
             * Returns the raw field, which may be null; unlike the device holder in QueryCarBean
             * there is no "0" default, so parse only after a null check.
             */
            public String getLatitude() {
                return latitude;
            }

            public String getLicenseNum() {
                return licenseNum;
            }

            /**
             * Reads locationTimeStr, which is declared further down; Java lets a method use a
             * field declared later in the class body.
             */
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


            private String locationTimeStr;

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
