/*
 * Answer to a photo scan: BaseBean's status and message plus a nested holder whose only field is
 * the recognised licence number, kept as a plain string.
 */
package com.lannedex.carlife.bean.gbean;

/**
 * The licence number read from the photo, under data.
 */
public class ScanBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String licenseNum;

        public String getLicenseNum() {
            return licenseNum;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }
    }
}
