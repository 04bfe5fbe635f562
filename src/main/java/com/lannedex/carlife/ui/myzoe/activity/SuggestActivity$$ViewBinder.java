/*
 * Wires SuggestActivity's views. bind finds the remark field, remaining-count text, header, submit
 * button and finish layout by id and stores them in the target. It also routes both the submit and
 * back buttons to onViewClicked. unbind nulls the five stored fields.
 */
package com.lannedex.carlife.ui.myzoe.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedex.carlife.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.remarkEdit = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    view = finder.findRequiredView(source, R.id.tv_remain, "field 'mTvRemain'");
    target.remainCount = finder.castView(view, R.id.tv_remain, "field 'mTvRemain'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.titleText = finder.castView(view, R.id.head, "field 'head'");
    // The submit button is both stored as a field and given the click listener. Back and submit
    // share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.submitButton = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The local view variable is reused for each lookup, so the submit listener must be attached
    // before this reassignment.
    view = finder.findRequiredView(source, R.id.lin_suggest_finish, "field 'linSuggestFinish'");
    target.finishLayout = finder.castView(view, R.id.lin_suggest_finish, "field 'linSuggestFinish'");
    // The back button gets only a debounced listener and no field.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.remarkEdit = null;
    target.remainCount = null;
    target.titleText = null;
    target.submitButton = null;
    target.finishLayout = null;
  }
}
