/*
 * Wires MyZoeActivity's views. bind finds each required view by id and casts it into the target's
 * field: the header text, name, phone, and four option rows. It also routes the back button to
 * onBackClicked. unbind sets those seven fields back to null.
 */
package com.lannedex.carlife.ui.myzoe.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedex.carlife.R;

public class MyZoeActivity$$ViewBinder<T extends MyZoeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.titleText = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.nameText = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.phoneText = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The four option rows are bound only as fields here. Their click handling is set up later in
    // MyZoeActivity.initView through setEnterListener.
    view = finder.findRequiredView(source, R.id.item_shebei, "field 'itemShebei'");
    target.equipmentItem = finder.castView(view, R.id.item_shebei, "field 'itemShebei'");
    view = finder.findRequiredView(source, R.id.item_guanlian, "field 'itemGuanlian'");
    target.bindItem = finder.castView(view, R.id.item_guanlian, "field 'itemGuanlian'");
    view = finder.findRequiredView(source, R.id.item_yijian, "field 'itemYijian'");
    target.feedbackItem = finder.castView(view, R.id.item_yijian, "field 'itemYijian'");
    view = finder.findRequiredView(source, R.id.item_tuichu, "field 'itemTuichu'");
    target.logoutItem = finder.castView(view, R.id.item_tuichu, "field 'itemTuichu'");
    // The back button has no field, only a debounced listener, so a rapid second tap does not call
    // onBackClicked twice.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.nameText = null;
    target.phoneText = null;
    target.equipmentItem = null;
    target.bindItem = null;
    target.feedbackItem = null;
    target.logoutItem = null;
  }
}
