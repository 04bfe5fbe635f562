/*
 * Assigns the seven login-screen views to LoginActivity's fields and routes clicks on send-SMS,
 * login and the right header button to onViewClicked. The back button is assigned but gets no
 * listener here. unbind clears all seven fields but leaves the listeners on the views.
 */
package com.lannedex.carlife.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedex.carlife.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_smsCode, "field 'etSmsCode'");
    target.etSmsCode = finder.castView(view, R.id.et_smsCode, "field 'etSmsCode'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    // The description names both the field and the method because this view is also a click
    // target, and the text appears in the exception thrown if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_sendSms, "field 'tvSendSms' and method 'onViewClicked'");
    target.tvSendSms = finder.castView(view, R.id.tv_sendSms, "field 'tvSendSms'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click's handling has
    // been released on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnBack is only assigned here, and LoginActivity.initView hides it.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
  }

  /**
   * Only the activity's references are cleared. The views keep the listeners that bind set.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etSmsCode = null;
    target.head = null;
    target.tvSendSms = null;
    target.btnLogin = null;
    target.btnRight = null;
    target.btnBack = null;
  }
}
