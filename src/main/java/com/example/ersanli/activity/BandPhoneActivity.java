/*
 * Lets the user enter a new phone number and request a verification code for it. The send button
 * checks that the trimmed number is not empty, then passes it with type "1" and the send TextView
 * to the inherited sendVerification. The action bar has only a back button, which closes the
 * screen.
 */
package com.example.ersanli.activity;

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
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.view.TranslucentActionBarW;

/**
 * 绑定新手机号：给新号码发验证码
 */
public class BandPhoneActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Looked up by hand with findViewById after ButterKnife.bind, so it is usable only after
     * onCreate has run.
     */
    private EditText et_phone;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_phone);
        ButterKnife.bind(this);
        et_phone = (EditText) findViewById(R.id.et_phone);
        actionbar.setData("绑定手机号", R.drawable.ic_left_back, null, 0, null, 0, this);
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

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MyToast("手机号不能为空");
            return;
        }
        // Type "1" is used for this new number, while the password-recovery screens pass "2".
        sendVerification(phone, "1", tvSend);
    }
}
