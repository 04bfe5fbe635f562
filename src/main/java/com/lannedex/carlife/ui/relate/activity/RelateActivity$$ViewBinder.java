/*
 * Connects RelateActivity's layout to its fields and its click handler under ButterKnife's
 * ViewBinder contract. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it. It also puts a debouncing listener on five views, and all of them
 * forward to the one onViewClicked method, which tells them apart by id. unbind clears the seven
 * view fields again. Every lookup uses findRequiredView, so the layout must contain all eight ids
 * or binding fails.
 */
package com.lannedex.carlife.ui.relate.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedex.carlife.R;

public class RelateActivity$$ViewBinder<T extends com.lannedex.carlife.ui.relate.activity.RelateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.headTitle = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.et_license, "field 'etLicense'");
    target.licenseInput = finder.castView(view, R.id.et_license, "field 'etLicense'");
    view = finder.findRequiredView(source, R.id.et_imei, "field 'etImei'");
    target.imeiInput = finder.castView(view, R.id.et_imei, "field 'etImei'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.phoneInput = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_smsCode, "field 'etSmsCode'");
    target.smsCodeInput = finder.castView(view, R.id.et_smsCode, "field 'etSmsCode'");
    // The description string names both the field and the method, so a failed lookup reports
    // everything that depended on this id.
    view = finder.findRequiredView(source, R.id.tv_sendSms, "field 'tvSendSms' and method 'onViewClicked'");
    target.sendSmsView = finder.castView(view, R.id.tv_sendSms, "field 'tvSendSms'");
    // DebouncingOnClickListener ignores further clicks, on any view using it, until the current
    // click has finished and the main thread has run once more.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.submitButton = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, license and QR views only need a click listener, so no field is stored for them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_license, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qrcode, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still point at the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.licenseInput = null;
    target.imeiInput = null;
    target.phoneInput = null;
    target.smsCodeInput = null;
    target.sendSmsView = null;
    target.submitButton = null;
  }
}
