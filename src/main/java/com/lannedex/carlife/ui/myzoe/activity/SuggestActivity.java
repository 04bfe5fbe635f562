/*
 * Feedback form. The user types a message, a text watcher keeps a remaining-character counter out
 * of 200 and toggles the submit button, and submit passes the text to the presenter. The presenter
 * reports back through showSubmitResult, which reveals the finish layout and closes the screen on
 * success.
 */
package com.lannedex.carlife.ui.myzoe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedex.carlife.R;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.ui.myzoe.contract.SuggestContract;
import com.lannedex.carlife.ui.myzoe.model.SuggestAModel;
import com.lannedex.carlife.ui.myzoe.presenter.SuggestAPresenter;

public class SuggestActivity extends BaseAppActivity<SuggestAPresenter, SuggestAModel> implements SuggestContract.SuggestView {
    @Bind(R.id.et_remark)
    EditText remarkEdit;
    @Bind(R.id.tv_remain)
    TextView remainCount;
    @Bind(R.id.head)
    TextView titleText;
    @Bind(R.id.btn_submit)
    Button submitButton;
    @Bind(R.id.lin_suggest_finish)
    LinearLayout finishLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, SuggestActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_submit, R.id.btn_back})
    public void onViewClicked(View view) {
        // One handler serves both buttons; it branches on the id of the clicked view.
        switch (view.getId()) {
            case R.id.btn_submit:
                submitSuggestion();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void submitSuggestion() {
        // Sends the text exactly as typed; nothing here trims it or checks its length.
        String msg = remarkEdit.getText().toString();
        mPresenter.suggest(msg);
    }

    @Override
    public void showSubmitResult(boolean isSuccess) {
        // The finish layout is shown for both outcomes. On success the activity also closes; on
        // failure it stays open with the layout visible.
        finishLayout.setVisibility(View.VISIBLE);
        if (isSuccess)
            finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleText.setText("意见反馈");
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // characters left out of 200
                int i = 200 - s.length();
                remainCount.setText(String.valueOf(i));
                // More than 10 left uses c_999999; 10 or fewer switch to c_f74c31. For example,
                // 191 typed characters leave 9 and use the second colour.
                if (i > 10) {
                    remainCount.setTextColor(getResources().getColor(R.color.c_999999));
                } else {
                    remainCount.setTextColor(getResources().getColor(R.color.c_f74c31));
                }
                // Empty text (200 left) disables submit. Any other length re-enables it, and only
                // when it is currently disabled, so repeated keystrokes skip redundant setEnabled
                // calls.
                if (i == 200){
                    submitButton.setEnabled(false);
                } else if (!submitButton.isEnabled()){
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
