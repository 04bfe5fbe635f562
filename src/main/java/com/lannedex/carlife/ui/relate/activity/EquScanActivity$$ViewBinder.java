/*
 * Stores the head TextView in the activity's titleText field and gives the back button a
 * debouncing listener that calls onBackClick; unbind clears only titleText. findRequiredView makes
 * both ids mandatory in the bound layout.
 */
package com.lannedex.carlife.ui.relate.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedex.carlife.R;

public class EquScanActivity$$ViewBinder<T extends EquScanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.titleText = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleText = null;
    }
}
