/*
 * Fills the three public TextView fields of an InfoWindowViewHolder from a view tree, and unbind
 * sets the same three fields back to null.
 */
package com.lannedex.carlife.bean.nbean;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannedex.carlife.R;

public class InfoWindowViewHolder$$ViewBinder<T extends InfoWindowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a TextView, so a layout mismatch fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_license, "field 'tvLicense'");
    target.tvLicense = finder.castView(view, R.id.tv_license, "field 'tvLicense'");
    view = finder.findRequiredView(source, R.id.tv_stopTime, "field 'tvStopTime'");
    target.tvStopTime = finder.castView(view, R.id.tv_stopTime, "field 'tvStopTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  @Override public void unbind(T target) {
    target.tvLicense = null;
    target.tvStopTime = null;
    target.tvAddress = null;
  }
}
