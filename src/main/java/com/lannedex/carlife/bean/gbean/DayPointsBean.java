/*
 * Holds a list of point records, each keeping its coordinates as latitude and longitude strings
 * next to other string fields, and turning those coordinates into a Baidu map LatLng on demand.
 */
package com.lannedex.carlife.bean.gbean;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DayPointsBean extends BaseBean{

    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String ds;
        private String et;
        private String lat;
        private String lng;
        private String lt;
        private String sp;
        /**
         * Filled only by getll, and no setter clears it, so after the first getll call a later
         * setLat or setLng does not change the returned LatLng.
         */
        private LatLng ll;

        public String getDs() {
            return ds;
        }

        public String getEt() {
            return et;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getLt() {
            return lt;
        }

        public String getSp() {
            return sp;
        }

        // 首次调用时由经纬度字符串生成坐标并缓存
        public LatLng getll(){
            if(ll==null){
                // Double.parseDouble throws NumberFormatException for non-numeric text and
                // NullPointerException for null, so lat and lng must both hold numbers such as
                // "31.2" and "121.5" before the first call.
                ll =new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
            }
            return ll;
        }

        public void setDs(String ds) {
            this.ds = ds;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLt(String lt) {
            this.lt = lt;
        }

        public void setSp(String sp) {
            this.sp = sp;
        }
    }
}
