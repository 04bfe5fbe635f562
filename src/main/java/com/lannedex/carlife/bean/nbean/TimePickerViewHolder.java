/*
 * Wraps the start and end date/time labels of a picker and converts between one "date time" string
 * and the separate date and time labels. A single listener handles every click.
 */
package com.lannedex.carlife.bean.nbean;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannedex.carlife.R;

public class TimePickerViewHolder {
    @Bind(R.id.tv_startdate)
    TextView tvStartdate;
    @Bind(R.id.tv_starttime)
    TextView tvStarttime;
    @Bind(R.id.lin_starttime)
    LinearLayout linStarttime;
    @Bind(R.id.tv_enddate)
    TextView tvEnddate;
    @Bind(R.id.tv_endttime)
    TextView tvEndttime;
    @Bind(R.id.lin_endtime)
    LinearLayout linEndtime;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.tv_ensure)
    TextView tvEnsure;

    /**
     * Binding must run first, because calling setOnClickListener on the unbound fields would
     * throw. One listener serves cancel, ensure and both time rows.
     */
    public TimePickerViewHolder(View view, View.OnClickListener onClickListener) {
        ButterKnife.bind(this, view);
        tvCancle.setOnClickListener(onClickListener);
        tvEnsure.setOnClickListener(onClickListener);
        linEndtime.setOnClickListener(onClickListener);
        linStarttime.setOnClickListener(onClickListener);
    }

    //返回拼接后的时间
    public String getEndTime() {
        // Example: date label "d" and time label "t" give "d t", which is the form setEndTime
        // reads back.
        return tvEnddate.getText() + " " + tvEndttime.getText();
    }

    public String getStartTime() {
        return tvStartdate.getText() + " " + tvStarttime.getText();
    }

    //设置时间
    public void setEndTime(String time) {
        // time must contain a space. "d t" sets "d" and "t", but a string with no space throws
        // ArrayIndexOutOfBoundsException at index 1. Anything after a second space is dropped.
        tvEnddate.setText(time.split(" ")[0]);
        tvEndttime.setText(time.split(" ")[1]);
    }

    public void setStartTime(String time) {
        tvStartdate.setText(time.split(" ")[0]);
        tvStarttime.setText(time.split(" ")[1]);
    }
}
