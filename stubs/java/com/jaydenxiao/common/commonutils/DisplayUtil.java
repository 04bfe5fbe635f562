// Stand-in for the common MVP library's DisplayUtil: dp to pixels with the app's display density.
package com.jaydenxiao.common.commonutils;

import com.jaydenxiao.common.baseapp.BaseApplication;

public class DisplayUtil {
    public static int dip2px(float dpValue) {
        return (int) (dpValue * BaseApplication.getAppResources().getDisplayMetrics().density + 0.5f);
    }
}
