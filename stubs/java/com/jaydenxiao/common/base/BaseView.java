// Stand-in for the common MVP library's BaseView: the loading and tip calls every view offers.
package com.jaydenxiao.common.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);

    void showShortTip(String msg);
}
