// Stand-in for the Taobao HotFix SDK's patch-load status callback.
package com.taobao.hotfix;

public abstract class a_2 {
    public abstract void a(int mode, int code, String info, int handlePatchVersion);
}
