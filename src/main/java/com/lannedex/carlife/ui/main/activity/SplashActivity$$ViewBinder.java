/*
 * Binds SplashActivity's image and container fields to their views by id, failing with the quoted
 * description if either id is missing, and clears both fields on unbind.
 */
package com.lannedex.carlife.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lannedex.carlife.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");
    view = finder.findRequiredView(source, R.id.splash_view, "field 'splashView'");
    target.splashView = finder.castView(view, R.id.splash_view, "field 'splashView'");
  }

  @Override public void unbind(T target) {
    target.ivSplash = null;
    target.splashView = null;
  }
}
