/*
 * Shows the phone number passed in the mobile extra under an action bar with a back arrow that
 * closes the screen. The next button only shows a toast saying the feature is being upgraded.
 */
package com.example.ersanli.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.view.TranslucentActionBarW;

public class BandPhoneNowActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    private String mobile;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_phone_now);
        ButterKnife.bind(this);
        actionbar.setData("绑定手机号", R.drawable.ic_left_back, null, 0, null,
                0, this);
        // From API 19 the status bar is translucent, so the action bar is given its height to keep
        // its content below it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The mobile extra is read once in onCreate, and the label shows it after the bound-number
        // prefix.
        mobile = getIntent().getStringExtra("mobile");
        tv_phone.setText("绑定的手机号：" + mobile);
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

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                MyToast("功能升级中");
                break;
        }
    }

}
