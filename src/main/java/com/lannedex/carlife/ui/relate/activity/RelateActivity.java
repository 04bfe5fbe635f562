/*
 * Device-binding screen where the user fills in a license plate, an IMEI, a phone number and an
 * SMS code, asks for the code, then submits all four fields to the presenter. A shared text
 * watcher keeps the submit button enabled only while every field has text and a code has been
 * requested. A QR scan result fills the IMEI directly. A camera photo's path goes to the
 * presenter, which answers through showScanResult with a recognised plate. The presenter also
 * drives the send-code countdown through showCountdown and reports a successful binding through
 * showMessage.
 */
package com.lannedex.carlife.ui.relate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.baiiu.filter.util.CommonUtil;
import com.jaydenxiao.common.baseapp.AppManager;
import com.lannedex.carlife.R;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.ui.main.activity.MainActivity;
import com.lannedex.carlife.ui.myzoe.activity.MyZoeActivity;
import com.lannedex.carlife.ui.relate.contract.RelateContract;
import com.lannedex.carlife.ui.relate.model.RelateAModelImpl;
import com.lannedex.carlife.ui.relate.presenter.RelateAPresenterImpl;

public class RelateActivity extends BaseAppActivity<RelateAPresenterImpl, RelateAModelImpl> implements RelateContract.RelateView {

    @Bind(R.id.head)
    TextView headTitle;
    @Bind(R.id.et_license)
    EditText licenseInput;
    @Bind(R.id.et_imei)
    EditText imeiInput;
    @Bind(R.id.et_phone)
    EditText phoneInput;
    @Bind(R.id.et_smsCode)
    EditText smsCodeInput;
    @Bind(R.id.tv_sendSms)
    TextView sendSmsView;
    @Bind(R.id.btn_submit)
    Button submitButton;

    /**
     * Set as soon as a code request is issued for a well-formed number, before the server has
     * answered; nothing in this class clears it.
     */
    private boolean smsSent = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, RelateActivity.class);
        context.startActivity(intent);
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // Submit is refreshed only on a text edit, so setting smsSent alone does not enable it
        // until one of the four fields changes next.
        @Override
        public void afterTextChanged(Editable editable) {
            submitButton.setEnabled(isInputValid() && smsSent);
        }
    };

    /**
     * StringUtils.isEmpty only checks for null or zero length, so a field holding just spaces
     * counts as filled.
     */
    private boolean isInputValid() {
        String imei = imeiInput.getText().toString();
        String license = licenseInput.getText().toString();
        String phone = phoneInput.getText().toString();
        String sms = smsCodeInput.getText().toString();
        return !(StringUtils.isEmpty(imei) || StringUtils.isEmpty(license) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(sms));
    }

    /**
     * Receives 59 down to 0 from the presenter's timer. At 59 the view is greyed and disabled and
     * then shows the remaining 59 seconds, and 58 to 1 only update that text. At 0 the original
     * label, colour and clickability come back, and the early return keeps a zero count from ever
     * showing.
     */
    @Override
    public void showCountdown(Long value) {
        if (value == 59) {
            sendSmsView.setTextColor(getResources().getColor(R.color.c_bababa));
            sendSmsView.setEnabled(false);
        } else if (value == 0) {
            sendSmsView.setText("获取验证码");
            sendSmsView.setTextColor(getResources().getColor(R.color.c_4e7fff));
            sendSmsView.setEnabled(true);
            return;
        }

        sendSmsView.setText("剩余" + value + "S");
    }

    /**
     * Called by the presenter after a successful binding, with the server's message.
     */
    @Override
    public void showMessage(String message) {
        showShortTip(message);
        // 返回到“我的ZOE”
        MyZoeActivity.startOrResume(this);
    }

    @Override
    public void showScanResult(String license) {
        // setText fires the text watcher, so a recognised plate can enable submit.
        licenseInput.setText(license);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_relate;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        headTitle.setText("设备绑定");
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        smsCodeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        imeiInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        smsCodeInput.addTextChangedListener(inputWatcher);
        phoneInput.addTextChangedListener(inputWatcher);
        licenseInput.addTextChangedListener(inputWatcher);
        // One watcher serves all four fields, since an edit to any of them can change whether the
        // form is complete.
        imeiInput.addTextChangedListener(inputWatcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 999 matches the QR scan launched from tv_qrcode and 998 the camera launched from
        // tv_license; both return their value in the result extra.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            if (scanResult != null) {
                // Both labels are stripped whenever either appears, with a trim after each, so
                // S/N: 86012 becomes 86012 before it fills the IMEI field.
                if (scanResult.contains("S/N:") || scanResult.contains("ID:")) {
                    scanResult = scanResult.replace("S/N:", "").trim();
                    scanResult = scanResult.replace("ID:", "").trim();
                }
            }
            showShortToast(scanResult);
            imeiInput.setText(scanResult);
        } else if (requestCode == 998 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String imageUri = bundle.getString("result");
            // The photo's path goes to the presenter, which has the model encode and upload it;
            // the plate comes back through showScanResult.
            mPresenter.handleCarScan(imageUri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous screen only if AppManager reports it as MyZoeActivity, and
        // otherwise goes to MainActivity, the same rule the back button follows.
        if (AppManager.getAppManager().preActivity() instanceof MyZoeActivity) {
            finish();
        } else {
            MainActivity.openOrReturn(this);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_sendSms, R.id.tv_qrcode, R.id.tv_license, R.id.btn_submit})
    public void onViewClicked(View view) {
        //避免同时点击
        if (CommonUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                if (AppManager.getAppManager().preActivity() instanceof MyZoeActivity) {
                    finish();
                } else {
                    MainActivity.openOrReturn(this);
                }
                break;
            case R.id.tv_qrcode:
                EquScanActivity.launch(this, 999);
                break;
            case R.id.tv_license:
                CameraActivity.launch(this, 998);
                break;
            case R.id.tv_sendSms:
                String phone = phoneInput.getText().toString();
                // Only a number accepted by RegexUtils.isMobileExact triggers a request, and the
                // flag is set before the call goes out.
                if (RegexUtils.isMobileExact(phone)) {
                    smsSent = true;
                    mPresenter.sendRelateSmsCode(phone);
                } else {
                    showErrorTip("请输入正确的手机号码");
                }
                break;
            case R.id.btn_submit:
                // Sends the fields as they stand; the watcher only enables this button when none
                // of them is empty.
                mPresenter.relate(licenseInput.getText().toString(), phoneInput.getText().toString(), imeiInput.getText().toString(), smsCodeInput.getText().toString());
                break;
        }
    }
}
