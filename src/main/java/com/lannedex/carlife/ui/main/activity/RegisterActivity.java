/*
 * Registration screen where the user enters a name, phone number and SMS code, asks the presenter
 * to send the code and then to register. Clicks from the view binder land in onViewClicked, which
 * validates the input and calls the presenter; the presenter reports back through showCountdown
 * and onLoginSuccess. A text watcher on the three inputs, together with the smsSent flag, decides
 * whether the register button is enabled and whether the back button shows, and onBackPressed
 * follows that visibility.
 */
package com.lannedex.carlife.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.lannedex.carlife.R;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.bean.gbean.LoginBean;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.main.contract.RegisterContract;
import com.lannedex.carlife.ui.main.model.RegisterAModelImpl;
import com.lannedex.carlife.ui.main.presenter.RegisterAPresenterImpl;
import com.lannedex.carlife.ui.relate.activity.RelateActivity;

public class RegisterActivity extends BaseAppActivity<RegisterAPresenterImpl,RegisterAModelImpl>  implements RegisterContract.View{

    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.head)
    TextView headView;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_smsCode)
    EditText etSmsCode;
    @Bind(R.id.tv_sendSms)
    TextView tvSendSms;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.lin_complete)
    LinearLayout linComplete;

    /**
     * Set only after a send request passes validation and never reset, so after one send the
     * register button depends on the three fields alone.
     */
    private boolean smsSent = false;

    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, RegisterActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        SessionManager.getInstance().updateLoginState(loginBean);
        linComplete.setVisibility(View.VISIBLE);
    }
    @Override
    public void showCountdown(Long time) {
        // Countdown values from the presenter drive the send link. 59 greys it out and disables it
        // and still shows "剩余59S". 0 restores the colour, enables it and resets the label, then
        // returns. A value in between, such as 30, only updates the text to "剩余30S".
        if (time == 59) {
            tvSendSms.setTextColor(getResources().getColor(R.color.c_bababa));
            tvSendSms.setEnabled(false);
        } else if (time == 0) {
            tvSendSms.setTextColor(getResources().getColor(R.color.c_4e7fff));
            tvSendSms.setEnabled(true);
            tvSendSms.setText("获取验证码");
            return;
        }
        tvSendSms.setText("剩余" + time + "S");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        headView.setText("注册");
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etSmsCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etName.addTextChangedListener(inputWatcher);
        etPhone.addTextChangedListener(inputWatcher);
        etSmsCode.addTextChangedListener(inputWatcher);
    }

    @OnClick({R.id.tv_sendSms, R.id.btn_register,R.id.tv_2relate,R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendSms://发送短信验证码
                String nickName = etName.getText().toString();
                String phone = etPhone.getText().toString();
                // Validation stops at the first failure and shows a tip, so the flag and the
                // request are reached only with a non-empty name and a phone number accepted by
                // RegexUtils.isMobileExact.
                if ("".equals(nickName)) {
                    showErrorTip("请输入姓名");
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    showErrorTip("请输入正确的手机号码");
                    return;
                }
                smsSent = true;
                mPresenter.registerSendMsg(phone);
                break;
            case R.id.btn_register://注册 登录
                // The fields are passed without checks here; the watcher enables this button only
                // when all three are non-empty and a code was requested.
                mPresenter.registerUser(etName.getText().toString(), etPhone.getText().toString(), etSmsCode.getText().toString());
                break;
            case R.id.tv_2relate://去关联
                RelateActivity.start(this);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the form is complete the watcher hides btnBack, so the system back key does
        // nothing until a field is emptied again.
        if (btnBack.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String nickName = etName.getText().toString();
            String phone = etPhone.getText().toString();
            String smsCode = etSmsCode.getText().toString();
            if (!"".equals(nickName) && !"".equals(phone) && !"".equals(smsCode) && smsSent) {
                btnRegister.setEnabled(true);
                btnBack.setVisibility(View.GONE);
            } else {
                btnRegister.setEnabled(false);
                btnBack.setVisibility(View.VISIBLE);
            }
        }
    };

}
