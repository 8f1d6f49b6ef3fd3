/*
 * First of two screens for setting the transaction password. The user types a password into a grid
 * view, and once input finishes with at least six characters it is passed to SetJYPwd2Activity
 * together with the code extra this screen received, and this screen closes. onCreate binds the
 * views before it wires the action bar and the listener, because both of those steps use the bound
 * fields.
 */
package com.example.ersanli.activity.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.view.TranslucentActionBarW;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * 交易密码
 */

public class SetJYPwd1Activity extends MyBaseActivity implements
        ActionBarClickListener, GridPasswordView.OnPasswordChangedListener {


    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;

    @BindView(R.id.gridview_pwd)
    GridPasswordView gridview_pwd;


    /**
     * Taken from the launching intent and passed on unchanged; it may be null, which the next
     * screen treats like an empty code.
     */
    private String code;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_jypwd1);
        ButterKnife.bind(this);
        code = getIntent().getStringExtra("code");
        actionbar.setData("设置交易密码", R.drawable.ic_left_back, null, 0, null, 0, this);
        // From KitKat onward the status bar is translucent, so the action bar is given the status
        // bar height to keep its content from being drawn under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        gridview_pwd.setOnPasswordChangedListener(this);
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

    @Override
    public void onTextChanged(String psw) {

    }

    @Override
    public void onInputFinish(String psw) {
        if (psw.length() >= 6) {
            Intent intent = new Intent(SetJYPwd1Activity.this, SetJYPwd2Activity.class);
            intent.putExtra("pwd", psw);
            intent.putExtra("code", code);
            startActivity(intent);
            // Finishing here means that leaving the confirm screen does not return to this one.
            finish();
        }
    }
}
