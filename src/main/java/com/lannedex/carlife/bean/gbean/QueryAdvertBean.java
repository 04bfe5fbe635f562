/*
 * Holds one record wrapped in a BaseBean subclass, with image and link addresses, a title, a key
 * and three counters; every accessor is a plain field read or write except getKey.
 */
package com.lannedex.carlife.bean.gbean;

public class QueryAdvertBean extends BaseBean {

    /**
     * Null until setData runs, so callers must check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String imgUrl;
        private String key;
        /**
         * The three int counters default to 0 when never set.
         */
        private int leftShowNum;
        private String linkUrl;
        private int showNum;
        private int showTime;
        private String title;

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Turns a null key into an empty string, so callers can compare or store it without a null
         * check; a key that was set is returned unchanged.
         */
        public String getKey() {
            return key==null?"":key;
        }

        public int getLeftShowNum() {
            return leftShowNum;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getShowNum() {
            return showNum;
        }

        public int getShowTime() {
            return showTime;
        }

        public String getTitle() {
            return title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLeftShowNum(int leftShowNum) {
            this.leftShowNum = leftShowNum;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setShowNum(int showNum) {
            this.showNum = showNum;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
