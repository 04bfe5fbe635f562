/*
 * Splash screen that requests runtime permissions on start and, when they are granted, asks the
 * presenter to move on to the main screen. initView starts the request, initialises the session,
 * registers a receiver in debug builds and plays an animated image. The system's permission answer
 * is forwarded to PermissionHelper, which reports back through permissionCallback.
 */
package com.lannedex.carlife.ui.main.activity;

import android.Manifest;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lannedex.carlife.R;
import com.lannedex.carlife.app.AppUrls;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.marker.PermissionCallback;
import com.lannedex.carlife.marker.PermissionHelper;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.main.contract.SplashContract;
import com.lannedex.carlife.ui.main.model.SplashAModelImpl;
import com.lannedex.carlife.ui.main.presenter.SplashAPresenterImpl;
import com.lannedex.carlife.widget.BaiduSDKReceiver;

public class SplashActivity extends BaseAppActivity<SplashAPresenterImpl,SplashAModelImpl> implements SplashContract.View{
    @Bind(R.id.iv_splash)
    ImageView ivSplash ;
    @Bind(R.id.splash_view)
    RelativeLayout splashView ;

    public static String[] permissions={
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private void requestPermissions() {
        PermissionHelper.requestPermissions(this, permissions, permissionCallback);
    }

    private final PermissionCallback permissionCallback = new PermissionCallback() {

        @Override
        public void onGranted() {
            mPresenter.jump2Main();
        }

        @Override
        public void onDenied() {
            // On denial only a tip is shown, so the splash stays on screen with no navigation.
            showErrorTip("授权失败");
        }
    };

    @Override
    public void _doBeforeSetcontentView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_screen;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // The request is issued first, but the answer arrives later through
        // onRequestPermissionsResult, so session setup and image loading still run right away.
        requestPermissions();
        SessionManager.getInstance().init();
        if (AppUrls.isDebug)
            BaiduSDKReceiver.register(this);
        Glide.with(this).load(R.drawable.bg_donhua).asGif().into(ivSplash); //加载图片
    }

    @Override
    public void navigateToMain() {
        MainActivity.launch(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Android delivers permission answers to the activity, so they are handed to
        // PermissionHelper here.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
