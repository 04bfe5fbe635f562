/*
 * Shows the home menu and gates each item behind login. A tap is mapped to item 1 to 4, and a
 * logged-out user is sent to LoginActivity with that item as its jump target. For items 1 and 2
 * the presenter checks for equipment, and onEqptListResult then either offers to relate a device
 * or opens monitoring or playback. Items 3 and 4 open their screens directly. launch and
 * openOrReturn keep one home screen by finishing login, register and splash, or by returning to an
 * existing MainActivity.
 */
package com.lannedex.carlife.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.jaydenxiao.common.baseapp.AppManager;
import com.lannedex.carlife.R;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.util.DialogUtil;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.main.contract.QueryEqptContract;
import com.lannedex.carlife.ui.main.model.MainAModelImpl;
import com.lannedex.carlife.ui.main.presenter.MainAPresenterImpl;
import com.lannedex.carlife.ui.monitor.activity.MonitorActivity;
import com.lannedex.carlife.ui.monitor.activity.PlayBackActivity;
import com.lannedex.carlife.ui.myzoe.activity.MyZoeActivity;
import com.lannedex.carlife.ui.relate.activity.RelateActivity;
import com.lannedex.carlife.widget.PopupDialog;

public class MainActivity extends BaseAppActivity<MainAPresenterImpl, MainAModelImpl> implements QueryEqptContract.View {

    /**
     * Holds the time of the last back press that showed the exit toast. Its starting value of 0
     * makes the first press always show the toast.
     */
    private long lastBackPressTime = 0;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
        // Login, register and splash are finished after the home screen is started, in that order.
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        AppManager.getAppManager().finishActivity(RegisterActivity.class);
        AppManager.getAppManager().finishActivity(SplashActivity.class);
    }

    public static void openOrReturn(Context context) {
        if (AppManager.getAppManager().isOpenActivity(MainActivity.class)) {
            AppManager.getAppManager().returnToActivity(MainActivity.class);
            return;
        }
        launch(context);
    }

    @OnClick({R.id.tv_monitor, R.id.tv_playback, R.id.tv_relate, R.id.tv_myzoe})
    public void onViewClicked(View view) {
        // 0 means the view matched no case, and then the tap does nothing.
        int menuItem = 0;
        switch (view.getId()) {
            case R.id.tv_monitor:
                menuItem = 1;
                break;
            case R.id.tv_playback:
                menuItem = 2;
                break;
            case R.id.tv_relate:
                menuItem = 3;
                break;
            case R.id.tv_myzoe:
                menuItem = 4;
                break;
        }
        if (menuItem != 0) {
            if (SessionManager.getInstance().isLogined()) {
                onMenuItemSelected(menuItem);
            } else {
                // The menu item doubles as LoginActivity's jump target, so after login that item
                // is posted as a JumpBean instead of being opened here.
                LoginActivity.launch(this, menuItem);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from child screens, not only on first start.
        CarLifeApi.getInstance().checkUpdate(this);
    }

    @Override
    public void onMenuItemSelected(int menuItem) {
        if (menuItem == 1 || menuItem == 2) {
            // Asks for page 0 and passes target along. onEqptListResult picks the screen from its
            // own target argument.
            mPresenter.queryEqptList(0, menuItem);
        } else if (menuItem == 3) {
            RelateActivity.start(this);
        } else if (menuItem == 4) {
            MyZoeActivity.start(this);
        }
    }

    @Override
    public void onEqptListResult(Boolean hasEquipment, int target) {
        // Without equipment, target is ignored: confirming the dialog opens RelateActivity and
        // cancelling does nothing.
        if (!hasEquipment) {
            DialogUtil.relateEquipment(this, "", "", "", "", new PopupDialog.ClickListenerInterface() {
                @Override
                public void doCancel() {
                }

                @Override
                public void doConfirm() {
                    RelateActivity.start(MainActivity.this);
                }
            });
        } else if (target == 1) {
            MonitorActivity.start(this);
        } else if (target == 2) {
            PlayBackActivity.start(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at time t with lastBackPressTime 0 shows the toast and stores t. A
        // second press at t+1500 ms exits the app, while one at t+2500 ms shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showShortToast(R.string.exit_info);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit(this, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
