package com.lannedex.carlife.bean.gbean;

import java.util.List;

/**
 * Point counts per day of the asked range, under data.
 */
public class CountBean extends BaseBean {

    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
