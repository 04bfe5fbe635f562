/*
 * Barcode scan screen built on a zxing CaptureActivity. It sets its own layout, status bar color,
 * title and hint text. When the parent reports a decoded code, it returns the code's text to the
 * launching activity under the "result" key with RESULT_OK, then closes.
 */
package com.lannedex.carlife.ui.relate.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.lannedex.carlife.R;
import com.zxing.activity.CaptureActivity;

public class EquScanActivity extends CaptureActivity {
    @Bind(R.id.head)
    TextView titleText;

    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EquScanActivity.class), requestCode);
    }

    @OnClick(R.id.btn_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // The parent's handling runs first, before the text is read and the activity finishes.
        super.handleDecode(result, barcode);
        String resultString = result.getText();
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", resultString);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equscan);
        // bind must follow setContentView, because the head view is looked up in the content just
        // set; titleText is used only after that.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_22262f));
        setTipText("将设备条形码放入框内，即可自动扫描");
        titleText.setText("扫描");
    }
}
