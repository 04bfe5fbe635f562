/*
 * Wires MyEquActivity's views. bind looks up each required view in source by id, casts it into the
 * matching field of the target, and hooks the back button to onBackClicked. unbind clears those
 * fields again. The quoted strings only label the view in the error thrown when an id is missing,
 * so they need not match the field names.
 */
package com.lannedex.carlife.ui.myzoe.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedex.carlife.R;

public class MyEquActivity$$ViewBinder<T extends MyEquActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.titleText = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.nameText = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.phoneText = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.xrcv_equ, "field 'xrcvEqu'");
    target.equipmentList = finder.castView(view, R.id.xrcv_equ, "field 'xrcvEqu'");
    view = finder.findRequiredView(source, R.id.noinstallinfo, "field 'noinstallinfo'");
    target.noInstallInfoLayout = finder.castView(view, R.id.noinstallinfo, "field 'noinstallinfo'");
    // The back button gets no field, only a click listener. DebouncingOnClickListener ignores a
    // repeat tap that arrives before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  /**
   * Only the five bound fields are reset here; the back button's listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.nameText = null;
    target.phoneText = null;
    target.equipmentList = null;
    target.noInstallInfoLayout = null;
  }
}
