// Stand-in for the Taobao HotFix SDK's patch-load status callback.
package com.taobao.hotfix;

public interface PatchLoadStatusListener {
    void onload(int mode, int code, String info, int handlePatchVersion);
}
