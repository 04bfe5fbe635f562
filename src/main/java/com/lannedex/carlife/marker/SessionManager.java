/*
 * Keeps app-wide session state in one lazily created instance. The login flag, session token and
 * login object go through SPUtils, while the last known location lives only in memory. init must
 * run before the version state means anything. It compares the stored version name with the
 * installed one and records whether this is a first launch, an update or neither.
 */
package com.lannedex.carlife.marker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.utils.AppUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.app.CLApplication;
import com.lannedex.carlife.bean.gbean.LoginBean;

public class SessionManager {
    private static Context appContext;
    private static SessionManager instance;
    private SharedPreferences prefs;
    private BDLocation location;
    /**
     * Guards init so that checkAppVersion runs at most once per instance. Without it, a second
     * call would see the version just written and overwrite versionState with 3.
     */
    private boolean initialized = false;
    // 1: 第一次启动, 2: 更新了, 3: 无变化
    private int versionState = 3;
    private SessionManager() {
        appContext = CLApplication.getAppContext();
    }

    public static SessionManager getInstance( ) {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    private void checkAppVersion() {
        prefs = appContext.getSharedPreferences("mode", Context.MODE_PRIVATE);
        String version = prefs.getString("lastVersion", "");
        String main_version = AppUtils.getAppVersionName(appContext);

        if (TextUtils.isEmpty(version)) {
            // 第一次启动
            this.versionState = 1;
            prefs.edit().putString("lastVersion", main_version).commit();
        } else if (!main_version.equals(version)) {
            // 更新了
            this.versionState = 2;
            // For example, a stored "1.0" with "1.1" installed gives state 2 and stores "1.1", so
            // the next launch finds no change and gets 3.
            prefs.edit().putString("lastVersion", main_version).commit();
        } else {
            // 无变化
            this.versionState = 3;
        }

    }

    public void setLocation(BDLocation location){
        this.location = location;
    }

    public void updateLoginState(LoginBean bean){
        // A null bean or null data counts as a logout: the flag is cleared, the token is emptied,
        // the saved object is deleted and the client is unbound.
        if(bean!=null&&bean.getData()!=null){
            SPUtils.setSharedBooleanData(appContext,"logined",true);
            SPUtils.setSharedStringData(appContext,"sessionToken",bean.getData().getSessionToken());
            SPUtils.setSharedObject("login_info_bean",bean);
            CarLifeApi.getInstance().bindClient(appContext);
        }else{
            SPUtils.setSharedBooleanData(appContext,"logined",false);
            SPUtils.setSharedStringData(appContext,"sessionToken","");
            SPUtils.deleteSharedObject("login_info_bean");
            CarLifeApi.getInstance().unbindClient(appContext);
        }

    }
    public void init( ) {
        if (!initialized) {
            initialized = true;

            checkAppVersion();
        }
    }

    public boolean isLogined(){
        return SPUtils.getSharedBooleanData(appContext,"logined");
    }

    public String getSessionToken() {
        return SPUtils.getSharedStringData(appContext,"sessionToken");
    }
    public LoginBean getLoginBean() {
        return (LoginBean)SPUtils.getSharedObject("login_info_bean",null);
    }

    public BDLocation getLocation() {
        return location;
    }

}
