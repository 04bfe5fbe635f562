/*
 * Wires RegisterActivity's annotated fields and its click handler to the inflated layout. bind
 * looks up each view by id in the given source, casts it to the field's type and stores it on the
 * target. Four views (back, send-SMS, register and the relate link) also get a click listener that
 * forwards to onViewClicked, and unbind clears the stored fields again.
 */
package com.lannedex.carlife.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedex.carlife.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent, so
    // a layout missing any of these ids makes bind fail instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.headView = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_smsCode, "field 'etSmsCode'");
    target.etSmsCode = finder.castView(view, R.id.et_smsCode, "field 'etSmsCode'");
    view = finder.findRequiredView(source, R.id.tv_sendSms, "field 'tvSendSms' and method 'onViewClicked'");
    target.tvSendSms = finder.castView(view, R.id.tv_sendSms, "field 'tvSendSms'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_complete, "field 'linComplete'");
    target.linComplete = finder.castView(view, R.id.lin_complete, "field 'linComplete'");
    // This link is bound only for its click and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_2relate, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.headView = null;
    target.etName = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.tvSendSms = null;
    target.btnRegister = null;
    target.linComplete = null;
  }
}
