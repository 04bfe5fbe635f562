/*
 * Logs a user in with a phone number and an SMS code through the presenter, then routes on
 * according to the jump target carried by the launch intent. initView reads that target, with 5
 * when it is absent. onLoginSuccess stores the LoginBean, then opens MainActivity for 6, posts a
 * JumpBean on RxBus for any value other than 5 or 6, or just finishes for 5. The login button
 * stays disabled until both fields hold text and a code has been requested.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.lannedex.carlife.R;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.bean.gbean.LoginBean;
import com.lannedex.carlife.bean.nbean.JumpBean;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.main.contract.LoginContract;
import com.lannedex.carlife.ui.main.model.LoginAModelImpl;
import com.lannedex.carlife.ui.main.presenter.LoginAPresenterImpl;

public class LoginActivity extends BaseAppActivity<LoginAPresenterImpl, LoginAModelImpl> implements LoginContract.View {

    /**
     * MainActivity passes menu items 1 to 4 as target. onLoginSuccess gives 5 and 6 special
     * handling.
     */
    public static void launch(Context context, int target) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("", target);
        context.startActivity(intent);
        // Passes null to updateLoginState after starting the screen, and onLoginSuccess later
        // passes the returned LoginBean.
        SessionManager.getInstance().updateLoginState(null);
    }

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_smsCode)
    EditText etSmsCode;
    @Bind(R.id.head)
    TextView head;
    @Bind(R.id.tv_sendSms)
    TextView tvSendSms;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_right)
    TextView btnRight;
    @Bind(R.id.btn_back)
    TextView btnBack;

    // 判断验证码是否已发送
    private boolean smsSent = false;

    /**
     * Read from the launch intent in initView, this value decides where onLoginSuccess goes.
     */
    private int jumpTarget;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // When the extra is absent, 5 is used, which makes onLoginSuccess only finish.
        jumpTarget = getIntent().getIntExtra("", 5);

        head.setText("");
        btnRight.setText("");
        btnBack.setVisibility(View.GONE);
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The code field accepts letters as well as digits and shows them unmasked.
        etSmsCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        etPhone.addTextChangedListener(smsTextWatcher);
        etSmsCode.addTextChangedListener(smsTextWatcher);
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        SessionManager.getInstance().updateLoginState(loginBean);

        // Example: a logged-out tap on tv_relate launches this screen with 3. 3 is neither 6 nor
        // 5, so JumpBean(3) is posted and then the activity finishes.
        if (jumpTarget == 6) {
            MainActivity.launch(mContext);
        } else if (jumpTarget != 5) {
            RxBus.getInstance().post("com.lannedex.carlife.event.mainjump", new JumpBean(jumpTarget));
        }

        finish();
    }

    @Override
    public void onCountdownTick(Long aLong) {
        // At 59 the label is greyed and disabled. At 0 it is recolored, re-enabled and reset, and
        // the early return keeps the number from being written. Every other value only updates the
        // label text.
        if (aLong == 59) {
            tvSendSms.setTextColor(getResources().getColor(R.color.c_bababa));
            tvSendSms.setEnabled(false);
        } else if (aLong == 0) {
            tvSendSms.setTextColor(getResources().getColor(R.color.c_4e7fff));
            tvSendSms.setEnabled(true);
            tvSendSms.setText("");
            return;
        }
        tvSendSms.setText("" + aLong + "");
    }

    @OnClick({R.id.tv_sendSms, R.id.btn_login, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendSms:
                String phone = etPhone.getText().toString();
                // Only a number that passes RegexUtils.isMobileExact triggers a request. Only then
                // does smsSent become true, which the watcher requires before it enables login.
                if (RegexUtils.isMobileExact(phone)) {
                    mPresenter.sendSmsCode(phone);
                    smsSent = true;
                } else {
                    showErrorTip("请输入正确的手机号码");
                }
                break;
            case R.id.btn_login:
                // Sends whatever the fields hold. The watcher's enabled state is the only check
                // before this call.
                mPresenter.login(etPhone.getText().toString(), etSmsCode.getText().toString());
                break;
            case R.id.btn_right:
                RegisterActivity.launch(this);
                break;
        }
    }

    private TextWatcher smsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after an edit to either field. smsSent is read only here, so setting it in
            // onViewClicked changes the button at the next edit, not at once.
            String phone = etPhone.getText().toString();
            String code = etSmsCode.getText().toString();
            if ("".equals(phone) || "".equals(code) || !smsSent)
                btnLogin.setEnabled(false);
            else
                btnLogin.setEnabled(true);
        }
    };

    @Override
    public void onBackPressed() {
        // With no activity below this one, MainActivity is opened or brought back before
        // finishing, so backing out lands on the home screen.
        if(AppManager.getAppManager().preActivity() == null) MainActivity.openOrReturn(this);
        finish();
    }
}
