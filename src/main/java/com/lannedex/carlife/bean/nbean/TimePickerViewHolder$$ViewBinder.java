/*
 * Looks up the eight views of a TimePickerViewHolder by id and assigns them to its package-private
 * fields, and unbind nulls the same eight fields. No click listeners are attached here.
 */
package com.lannedex.carlife.bean.nbean;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannedex.carlife.R;

public class TimePickerViewHolder$$ViewBinder<T extends TimePickerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if its id is missing from source. castView throws on a type
   * mismatch, for example if lin_starttime were not a LinearLayout. The quoted field names appear
   * in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_startdate, "field 'tvStartdate'");
    target.tvStartdate = finder.castView(view, R.id.tv_startdate, "field 'tvStartdate'");
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime'");
    target.tvStarttime = finder.castView(view, R.id.tv_starttime, "field 'tvStarttime'");
    view = finder.findRequiredView(source, R.id.lin_starttime, "field 'linStarttime'");
    target.linStarttime = finder.castView(view, R.id.lin_starttime, "field 'linStarttime'");
    view = finder.findRequiredView(source, R.id.tv_enddate, "field 'tvEnddate'");
    target.tvEnddate = finder.castView(view, R.id.tv_enddate, "field 'tvEnddate'");
    view = finder.findRequiredView(source, R.id.tv_endttime, "field 'tvEndttime'");
    target.tvEndttime = finder.castView(view, R.id.tv_endttime, "field 'tvEndttime'");
    view = finder.findRequiredView(source, R.id.lin_endtime, "field 'linEndtime'");
    target.linEndtime = finder.castView(view, R.id.lin_endtime, "field 'linEndtime'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure'");
    target.tvEnsure = finder.castView(view, R.id.tv_ensure, "field 'tvEnsure'");
  }

  /**
   * After unbind, the holder's getters and setters would throw NullPointerException, because every
   * field they touch is null.
   */
  @Override public void unbind(T target) {
    target.tvStartdate = null;
    target.tvStarttime = null;
    target.linStarttime = null;
    target.tvEnddate = null;
    target.tvEndttime = null;
    target.linEndtime = null;
    target.tvCancle = null;
    target.tvEnsure = null;
  }
}
