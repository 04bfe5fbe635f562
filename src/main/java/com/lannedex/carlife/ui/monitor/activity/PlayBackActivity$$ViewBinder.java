/*
 * Wires PlayBackActivity's layout into its fields and click handler. bind finds each view by id,
 * failing if a required one is absent, casts it into the matching activity field, and hooks the
 * play and back buttons to onViewClicked; unbind nulls the fields again.
 */
package com.lannedex.carlife.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedex.carlife.R;

public class PlayBackActivity$$ViewBinder<T extends PlayBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.titleView = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
        target.mapView = finder.castView(view, R.id.mapview, "field 'mapview'");
        view = finder.findRequiredView(source, R.id.zoomctrl, "field 'zoomctrl'");
        target.zoomControl = finder.castView(view, R.id.zoomctrl, "field 'zoomctrl'");
        view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.playView = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
        // ButterKnife's debouncing listener ignores a second click posted before the first has
        // been handled, so a double tap does not toggle playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sb_speed, "field 'sbSpeed'");
        target.speedBar = finder.castView(view, R.id.sb_speed, "field 'sbSpeed'");
        // Back has a click handler but no field, so unbind has nothing of it to clear.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * The listeners stay on the views; only the field references are released.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.mapView = null;
        target.zoomControl = null;
        target.playView = null;
        target.speedBar = null;
    }
}
