/*
 * Runs the pay-password step: the user enters a phone number to request a verification code, then
 * enters the code to continue to SetJYPwd1Activity. After onCreate sets the layout, ButterKnife
 * binds the fields and routes clicks on tv_send_pwd and tv_ok_pay to onViewClicked. The action
 * bar's left button closes the screen.
 */
package com.example.ersanli.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ersanli.R;
import com.example.ersanli.activity.mine.SetJYPwd1Activity;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.view.TranslucentActionBarW;

/**
 * 设置支付密码：短信验证后去设置交易密码
 */
public class PayPwdActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.et_phone_pay)
    EditText etPhonePay;
    @BindView(R.id.et_yzm_pwd)
    EditText etYzmPwd;
    @BindView(R.id.tv_send_pwd)
    TextView tvSendPwd;
    @BindView(R.id.tv_ok_pay)
    TextView tvOkPay;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd);
        ButterKnife.bind(this);
        actionbar.setData("设置支付密码", R.drawable.ic_left_back, null, 0, null, 0, this);
        // The translucent status flag lets content draw under the status bar, so the action bar is
        // told the status-bar height; below KITKAT the flags are skipped and no height is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }

    @OnClick({R.id.tv_send_pwd, R.id.tv_ok_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_pwd:
                String phone = etPhonePay.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToast("手机号不能为空");
                } else {
                    // Only a non-empty trimmed phone reaches sendVerification, together with
                    // tvSendPwd and the literal "2".
                    sendVerification(phone, "2", tvSendPwd);
                }
                break;
            case R.id.tv_ok_pay:
                // The code is checked only for being non-empty and is handed on as the "code"
                // extra; finish() after startActivity removes this screen, so back from the next
                // screen skips it.
                String code = etYzmPwd.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    MyToast("请输入验证码");
                } else {
                    Intent intent = new Intent(this, SetJYPwd1Activity.class);
                    intent.putExtra("code", code);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
