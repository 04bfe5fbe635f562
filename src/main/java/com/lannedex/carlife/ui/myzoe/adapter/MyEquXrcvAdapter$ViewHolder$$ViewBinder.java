/*
 * Binds and releases the eight TextViews of the equipment-list row holder. bind looks up each view
 * id in the source with findRequiredView, then casts it to the field's type with castView and
 * writes it straight into the holder's field. Because of those direct writes, the fields cannot be
 * private. unbind sets the same eight fields back to null and does not touch the views themselves.
 */
package com.lannedex.carlife.ui.myzoe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lannedex.carlife.R;

public class MyEquXrcvAdapter$ViewHolder$$ViewBinder<T extends MyEquXrcvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field in its third argument when the id
        // is missing from the row layout, so every id listed here must exist in the inflated row.
        view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
        target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
        view = finder.findRequiredView(source, R.id.tv_shebei, "field 'tvShebei'");
        target.tvShebei = finder.castView(view, R.id.tv_shebei, "field 'tvShebei'");
        view = finder.findRequiredView(source, R.id.tv_bindtime, "field 'tvBindtime'");
        target.tvBindtime = finder.castView(view, R.id.tv_bindtime, "field 'tvBindtime'");
        view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
        target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
        view = finder.findRequiredView(source, R.id.tv_closetime, "field 'tvClosetime'");
        target.tvClosetime = finder.castView(view, R.id.tv_closetime, "field 'tvClosetime'");
        view = finder.findRequiredView(source, R.id.tv_currentstatus, "field 'tvCurrentstatus'");
        target.tvCurrentstatus = finder.castView(view, R.id.tv_currentstatus, "field 'tvCurrentstatus'");
        view = finder.findRequiredView(source, R.id.tv_license, "field 'tvLicense'");
        target.tvLicense = finder.castView(view, R.id.tv_license, "field 'tvLicense'");
        view = finder.findRequiredView(source, R.id.tv_electricity, "field 'tvElectricity'");
        target.tvElectricity = finder.castView(view, R.id.tv_electricity, "field 'tvElectricity'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.tvId = null;
        target.tvShebei = null;
        target.tvBindtime = null;
        target.tvModel = null;
        target.tvClosetime = null;
        target.tvCurrentstatus = null;
        target.tvLicense = null;
        target.tvElectricity = null;
    }
}
