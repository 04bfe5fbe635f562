/*
 * Holds a version-check result as nested plain holders: the outer object extends BaseBean and
 * carries one DataBean, which carries two update flags and a NewestVersionBean with the details of
 * the newest release. No method computes anything; every getter returns its field as stored and
 * every setter overwrites it, so all decisions about whether or how to update are left to callers.
 */
package com.lannedex.carlife.bean.gbean;

public class CheckUpdateBean extends BaseBean {

    /**
     * Stays null until setData is called, so callers reading getData().isNeedUpdate() must check
     * for null first.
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
         * Both flags default to false when never set, so an unset DataBean reads as no update
         * needed and not forced.
         */
        private boolean needUpdate;
        private boolean forceUpdate;
        /**
         * Null until set, and nothing here ties it to the two flags, so needUpdate may be true
         * while this is still null.
         */
        private NewestVersionBean newestVersion;

        public NewestVersionBean getNewestVersion() {
            return newestVersion;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public boolean isNeedUpdate() {
            return needUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void setNeedUpdate(boolean needUpdate) {
            this.needUpdate = needUpdate;
        }

        public void setNewestVersion(NewestVersionBean newestVersion) {
            this.newestVersion = newestVersion;
        }

        /**
         * Describes one release; text fields default to null, and numeric and boolean fields to 0
         * and false, when not set.
         */
        public static class NewestVersionBean {

            private int id;
            private String appName;
            private String platform;
            private String versionNo;
            private String upgradeUrl;
            /**
             * upgradeUrl, upgradeUrl2 and upgradeUrl3 are independent fields; no getter falls back
             * from one to another when a value is null.
             */
            private String upgradeUrl2;
            private String upgradeUrl3;
            private String desc;
            private boolean currentVersion;
            private String createTime;
            private String pubDate;
            /**
             * Held as a String while id and needUpdate are ints, so any numeric comparison needs a
             * parse first: Integer.parseInt on "12" gives 12, and non-numeric text throws
             * NumberFormatException.
             */
            private String versionCode;
            /**
             * An int here, unlike the boolean needUpdate on DataBean; the two are separate fields
             * and neither is derived from the other.
             */
            private int needUpdate;
            private boolean published;

            public String getAppName() {
                return appName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDesc() {
                return desc;
            }

            public int getId() {
                return id;
            }

            public int getNeedUpdate() {
                return needUpdate;
            }

            public String getPlatform() {
                return platform;
            }

            public String getPubDate() {
                return pubDate;
            }

            public String getUpgradeUrl() {
                return upgradeUrl;
            }

            public String getUpgradeUrl2() {
                return upgradeUrl2;
            }

            public String getUpgradeUrl3() {
                return upgradeUrl3;
            }

            public String getVersionCode() {
                return versionCode;
            }

            public String getVersionNo() {
                return versionNo;
            }

            public boolean isCurrentVersion() {
                return currentVersion;
            }

            public boolean isPublished() {
                return published;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCurrentVersion(boolean currentVersion) {
                this.currentVersion = currentVersion;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNeedUpdate(int needUpdate) {
                this.needUpdate = needUpdate;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public void setPubDate(String pubDate) {
                this.pubDate = pubDate;
            }

            public void setPublished(boolean published) {
                this.published = published;
            }

            public void setUpgradeUrl(String upgradeUrl) {
                this.upgradeUrl = upgradeUrl;
            }

            public void setUpgradeUrl2(String upgradeUrl2) {
                this.upgradeUrl2 = upgradeUrl2;
            }

            public void setUpgradeUrl3(String upgradeUrl3) {
                this.upgradeUrl3 = upgradeUrl3;
            }

            public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
            }

            public void setVersionNo(String versionNo) {
                this.versionNo = versionNo;
            }
        }
    }
}
