/*
 * Personal-center screen. It shows the user's name and phone from the session and four option rows
 * leading to MyEquActivity, RelateActivity, SuggestActivity and logout. Each row registers this
 * activity as its listener under a one-letter key, and onClick dispatches on the clicked view's
 * tag. Leaving by the on-screen back button or the system back key hands control to
 * MainActivity.openOrReturn and then finishes. Logout asks for confirmation first, then closes the
 * tracked activities and opens the login screen.
 */
package com.lannedex.carlife.ui.myzoe.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.baseapp.AppManager;
import com.lannedex.carlife.R;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.bean.gbean.LoginBean;
import com.lannedex.carlife.marker.ApkInstaller;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.main.activity.LoginActivity;
import com.lannedex.carlife.ui.main.activity.MainActivity;
import com.lannedex.carlife.ui.myzoe.contract.ZoeContract;
import com.lannedex.carlife.ui.myzoe.model.MyZoeAModelImpl;
import com.lannedex.carlife.ui.myzoe.presenter.MyZoeAPresenterImpl;
import com.lannedex.carlife.ui.relate.activity.RelateActivity;
import com.lannedex.carlife.widget.OptionItemView;

public class MyZoeActivity extends BaseAppActivity<MyZoeAPresenterImpl, MyZoeAModelImpl> implements View.OnClickListener, ZoeContract.ZoeView {
    @Bind(R.id.head)
    TextView titleText;
    @Bind(R.id.tv_name)
    TextView nameText;
    @Bind(R.id.tv_phone)
    TextView phoneText;
    @Bind(R.id.item_shebei)
    OptionItemView equipmentItem;
    @Bind(R.id.item_guanlian)
    OptionItemView bindItem;
    @Bind(R.id.item_yijian)
    OptionItemView feedbackItem;
    @Bind(R.id.item_tuichu)
    OptionItemView logoutItem;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyZoeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Checks AppManager's record of open activities. If an instance is already open it is brought
     * back instead of stacking a second copy; otherwise a new one is started.
     */
    public static void startOrResume(Context context) {
        if (AppManager.getAppManager().isOpenActivity(MyZoeActivity.class))
            AppManager.getAppManager().returnToActivity(MyZoeActivity.class);
        else
            MyZoeActivity.start(context);
    }

    @OnClick(R.id.btn_back)
    public void onBackClicked() {
        // MainActivity.openOrReturn runs before finish, and onBackPressed repeats the same two
        // steps so the system back key behaves like this button.
        MainActivity.openOrReturn(this);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myzoe;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleText.setText("个人中心");
        LoginBean loginBean = SessionManager.getInstance().getLoginBean();
        if (loginBean != null && loginBean.getData() != null) {
            nameText.setText(loginBean.getData().getUserName());
            phoneText.setText(loginBean.getData().getTelephone());
        }
        // The key given to setEnterListener is the tag that onClick switches on, so each key here
        // must match a case there.
        equipmentItem.setIcon(R.drawable.img_shebei, "我的设备").setEnterListener("a", this);
        bindItem.setIcon(R.drawable.img_guanlian, "绑定设备").setEnterListener("b", this);
        feedbackItem.setIcon(R.drawable.img_yijian, "意见反馈").setEnterListener("c", this);
        logoutItem.setIcon(R.drawable.img_tuichu, "退出登录").setEnterListener("d", this).setEnterContent("", "", true);
    }

    @Override
    public void onBackPressed() {
        MainActivity.openOrReturn(this);
        finish();
    }

    @Override
    public void onClick(View view) {
        // The tag is cast to String. A key with no matching case does nothing.
        switch ((String) view.getTag()) {
            case "a":
                MyEquActivity.start(this);
                break;
            case "b":
                RelateActivity.start(this);
                break;
            case "c":
                SuggestActivity.start(this);
                break;
            case "d":
                // Nothing happens until the user confirms in the dialog; only then does the
                // listener below run.
                ApkInstaller.showConfirmDialog(this, "确定退出登录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the activities AppManager tracks, then starts the login screen
                        // through LoginActivity.launch with 6, still using this activity as the
                        // context.
                        AppManager.getAppManager().finishAllActivity();
                        LoginActivity.launch(MyZoeActivity.this, 6);
                    }
                });
                break;
        }
    }
}
