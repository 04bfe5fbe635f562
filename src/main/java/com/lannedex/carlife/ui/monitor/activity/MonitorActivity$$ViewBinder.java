/*
 * Binds the monitor screen's views and click handlers onto a MonitorActivity through ButterKnife's
 * Finder, and releases them again. bind looks up each required view by id, casts it into the
 * matching activity field, and attaches a debouncing click listener where the activity handles
 * clicks. Every listener routes to the single onViewClicked method, which tells the views apart by
 * id. unbind clears the same fields that bind assigned.
 */
package com.lannedex.carlife.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedex.carlife.R;

public class MonitorActivity$$ViewBinder<T extends MonitorActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails with an error quoting the description string if the id is missing from the
     * inflated layout, so the layout must contain every id listed here. The same description
     * appears in the cast error when a view's class does not match the field type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup, because one view may need both a field assignment and a
        // listener before the next id is looked up.
        View view;
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.titleView = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
        target.mapView = finder.castView(view, R.id.mapview, "field 'mapview'");
        view = finder.findRequiredView(source, R.id.zoomctrl, "field 'zoomctrl'");
        target.zoomControl = finder.castView(view, R.id.zoomctrl, "field 'zoomctrl'");
        view = finder.findRequiredView(source, R.id.tv_licenseNum, "field 'tvLicenseNum'");
        target.licenseNumText = finder.castView(view, R.id.tv_licenseNum, "field 'tvLicenseNum'");
        view = finder.findRequiredView(source, R.id.tv_electricity, "field 'tvElectricity'");
        target.electricityText = finder.castView(view, R.id.tv_electricity, "field 'tvElectricity'");
        view = finder.findRequiredView(source, R.id.tv_currentStatus, "field 'tvCurrentStatus'");
        target.currentStatusText = finder.castView(view, R.id.tv_currentStatus, "field 'tvCurrentStatus'");
        view = finder.findRequiredView(source, R.id.tv_stopTime, "field 'tvStopTime'");
        target.stopTimeText = finder.castView(view, R.id.tv_stopTime, "field 'tvStopTime'");
        // This view is both stored in a field and made clickable, so its description names both
        // the field and the method.
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.addressText = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        // The debouncing listener drops repeat clicks that arrive before the pending one is
        // handled. That keeps a double tap from starting the route action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fm_carinfo_menu, "field 'fmCarinfoMenu'");
        target.carInfoMenu = finder.castView(view, R.id.fm_carinfo_menu, "field 'fmCarinfoMenu'");
        view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
        target.timerText = finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
        view = finder.findRequiredView(source, R.id.quanjing, "field 'quanjing'");
        target.panoramaCheck = finder.castView(view, R.id.quanjing, "field 'quanjing'");
        view = finder.findRequiredView(source, R.id.ding_center, "field 'dingCenter' and method 'onViewClicked'");
        target.centerImage = finder.castView(view, R.id.ding_center, "field 'dingCenter'");
        // Clicks on the centre marker image start a nearby search around the map centre in the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fm_quanjing, "field 'fmQuanjing'");
        target.panoramaLayout = finder.castView(view, R.id.fm_quanjing, "field 'fmQuanjing'");
        // These four ids have only a click handler and no field, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.getloc, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qiehuan, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the thirteen view fields are nulled. The click listeners stay attached to their views
     * and are released with the view hierarchy.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.mapView = null;
        target.zoomControl = null;
        target.licenseNumText = null;
        target.electricityText = null;
        target.currentStatusText = null;
        target.stopTimeText = null;
        target.addressText = null;
        target.carInfoMenu = null;
        target.timerText = null;
        target.panoramaCheck = null;
        target.centerImage = null;
        target.panoramaLayout = null;
    }
}
