/*
 * Wires CameraActivity's layout into the activity: three views are looked up, cast and stored in
 * its fields, and the back button gets a debouncing click listener that calls onBackClick. unbind
 * nulls the three fields but leaves the back button's listener in place.
 */
package com.lannedex.carlife.ui.relate.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedex.carlife.R;

public class CameraActivity$$ViewBinder<T extends CameraActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.surfaceview, "field 'mSurfaceview'");
        target.surfaceView = finder.castView(view, R.id.surfaceview, "field 'mSurfaceview'");
        view = finder.findRequiredView(source, R.id.bt_ensure, "field 'mBtEnsure'");
        target.ensureButton = finder.castView(view, R.id.bt_ensure, "field 'mBtEnsure'");
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.headText = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops any click that arrives before the view's posted
        // re-enable from the previous click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.surfaceView = null;
        target.ensureButton = null;
        target.headText = null;
    }
}
