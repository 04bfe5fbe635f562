/*
 * Holds the three text views of a map info window, which ButterKnife fills from the view passed to
 * the constructor.
 */
package com.lannedex.carlife.bean.nbean;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannedex.carlife.R;

public class InfoWindowViewHolder {
    @Bind(R.id.tv_license)
    public TextView tvLicense;
    @Bind(R.id.tv_stopTime)
    public TextView tvStopTime;
    @Bind(R.id.tv_address)
    public TextView tvAddress;

    public InfoWindowViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
