/*
 * Application subclass that sets up the app's libraries once at process start. onCreate runs the
 * base setup, then the HTTP client, the DNS service, the hot-patch manager, the map SDK, the
 * location service, analytics and push, in that order. The DNS service and location service are
 * kept in fields and handed out through getters. isProxyEnabled feeds the DNS setup, which falls
 * back to ordinary resolution while a proxy is set.
 */
package com.lannedex.carlife.app;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.PushManager;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lannedex.carlife.marker.AppSetup;
import com.lannedex.carlife.marker.MapHelper;
import com.lannedex.carlife.widget.GeTuiIntentService;
import com.lannedex.carlife.widget.GeTuiPushService;
import com.lannedex.carlife.widget.LocationService;
import com.taobao.hotfix.HotFixManager;
import com.taobao.hotfix.PatchLoadStatusListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class CLApplication extends BaseApplication {
    private HttpDnsService httpDnsService;
    private LocationService locationService;

    /**
     * Relies on getAppContext returning this Application object; the cast fails for any other
     * context.
     */
    public static CLApplication getInstance() {
        return (CLApplication) getAppContext();
    }

    /**
     * On ICE_CREAM_SANDWICH and later the proxy comes from the http.proxyHost and http.proxyPort
     * system properties, earlier from android.net.Proxy. A missing port becomes -1 and reads as no
     * proxy; a non-numeric port throws NumberFormatException. Example: host "" or port absent
     * gives false.
     */
    public static boolean isProxyEnabled(Context context) {
        String host;
        int port;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        return (host != null && !"".equals(host) && port != -1);
    }

    /**
     * Each timeout is 60000 ms, i.e. 60 seconds; cookies live only in memory and are lost when the
     * process ends. A failure while configuring is printed and startup continues.
     */
    private void initOkGo() {
        OkGo.init(getAppContext());
        try {
            OkGo.getInstance().debug("OkGo")
                    .setConnectTimeout(60000)
                    .setReadTimeOut(60000)
                    .setWriteTimeOut(60000)
                    .setCookieStore(new MemoryCookieStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHttpDns() {
        httpDnsService = HttpDns.getService(getAppContext(), "YOUR_HTTPDNS_ACCOUNT_ID");
        DegradationFilter degradationFilter = new DegradationFilter() {
            @Override
            public boolean shouldDegradeHttpDNS(String hostName) {
                // Returns the same answer for every host, so while a proxy is set, all lookups
                // fall back to system DNS.
                return isProxyEnabled(BaseApplication.getAppContext());
            }
        };
        httpDnsService.setDegradationFilter(degradationFilter);
        // Pre-resolves the API host so the first requests need not wait for a lookup.
        httpDnsService.setPreResolveHosts(new ArrayList<>(Arrays.asList(AppUrls.baseUrl)));
        httpDnsService.setExpiredIPEnabled(true);
    }

    private void initHotFix() {
        // Kept as the version only when the package lookup below fails; that exception is
        // swallowed.
        String appVersion="1.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionName;
        }catch (Exception e){
        }
        HotFixManager
                .getInstance()
                .setContext(this)
                .setAppVersion(appVersion)
                .setAppId("YOUR_HOTFIX_APP_ID")
                .setAesKey(null)
                .setSupportHotpatch(true)
                .setEnableDebug(AppUrls.isDebug)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onload(int mode, int code, String info, int handlePatchVersion) {
                        // 补丁加载回调通知
                        if (code == 1) {
                            // 表明补丁加载成功
                            Log.i("HotFixRelated","HotFix success load");
                        } else if (code == 12) {
                            // 表明新补丁生效需要重启
                            Log.i("HotFixRelated","HotFix need restart");
                            // Ends the process at once, without saving state, so the new patch
                            // applies on the next start.
                            android.os.Process.killProcess(android.os.Process.myPid());// 杀掉进程
                        } else if (code == 13) {
                            // 内部引擎错误
                            Log.i("HotFixRelated","HotFix inner engine fail");
                            HotFixManager.getInstance().cleanPatches(false);// 清除补丁
                        } else {
                            // 其它错误信息
                            Log.i("HotFixRelated","HotFix PatchStatusCode " + code);
                        }
                    }
                })
                .initialize();
    }

    public HttpDnsService getHttpDnsService() {
        return httpDnsService;
    }

    public LocationService getLocationService() {
        return locationService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppSetup.init(getApplicationContext());
        initOkGo();
        initHttpDns();
        initHotFix();
        //在使用百度地图SDK各功能组件前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        // Created after the map SDK initialisation above; getLocationService returns null until
        // this line has run.
        locationService = new LocationService(getApplicationContext());
        MapHelper.init();
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(AppUrls.isDebug);
        //处理个推相关信息
        PushManager.getInstance().initialize(this, GeTuiPushService.class);
        // Registers the intent service only after the push SDK is initialised on the line above.
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
    }
}
