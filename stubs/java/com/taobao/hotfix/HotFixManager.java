// Stand-in for the Taobao HotFix SDK's manager: there is no patch server, so no patch loads and nothing is reported.
package com.taobao.hotfix;

import android.content.Context;

public class HotFixManager {
    private static final HotFixManager INSTANCE = new HotFixManager();

    public static HotFixManager getInstance() {
        return INSTANCE;
    }

    public HotFixManager setContext(Context context) {
        return this;
    }

    public HotFixManager setAppVersion(String appVersion) {
        return this;
    }

    public HotFixManager setAppId(String appId) {
        return this;
    }

    public HotFixManager setAesKey(String aesKey) {
        return this;
    }

    public HotFixManager setSupportHotpatch(boolean support) {
        return this;
    }

    public HotFixManager setEnableDebug(boolean debug) {
        return this;
    }

    public HotFixManager setPatchLoadStatusStub(PatchLoadStatusListener stub) {
        return this;
    }

    public void initialize() {
    }

    public void cleanPatches(boolean killProcess) {
    }
}
