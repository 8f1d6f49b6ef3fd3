/*
 * Second screen for setting the transaction password. It receives the first entry as the pwd extra
 * plus an optional code, asks the user to type the password again, and on a match posts it with
 * the login token to the setTransPwd endpoint. A mismatch or a missing token ends this screen
 * without any request. When the reply parses, the server's info text is always shown, and the
 * screen closes only when the result field is "1". A loading dialog stays up while the request
 * runs.
 */
package com.example.ersanli.activity.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ersanli.R;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 交易密码
 */

public class SetJYPwd2Activity extends MyBaseActivity implements
        ActionBarClickListener, GridPasswordView.OnPasswordChangedListener {


    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;

    @BindView(R.id.gridview_pwd)
    GridPasswordView gridview_pwd;

    private String passWord;
    private String code;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_jypwd2);
        // passWord is the first entry, which the second entry must equal.
        passWord = getIntent().getStringExtra("pwd");
        code = getIntent().getStringExtra("code");
        ButterKnife.bind(this);
        actionbar.setData("设置交易密码", R.drawable.ic_left_back, null, 0, null, 0, this);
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
            // equals is called on the entered text, so a null passWord extra simply counts as a
            // mismatch.
            if (psw.equals(passWord)) {
                setJYPwd(psw);
            } else {
                MyToast("俩次密码不一致");
                // The first screen has already finished, so closing here leaves both screens and
                // the user must start the flow again.
                finish();
            }
        }
    }

    private void setJYPwd(String psw) {
        Map<String, Object> map = new HashMap<>();
        // No token means the user is not logged in: the login screen is opened and no request is
        // sent.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(SetJYPwd2Activity.this, LoginActivity.class));
            finish();
            return;
        }
        // An empty or null code is sent as code "0" with type "1"; any other code is sent
        // unchanged with type "2", so code "8341" gives type "2".
        if (TextUtils.isEmpty(code)) {
            map.put("code", "0");
            map.put("type", "1");
        } else {
            map.put("code", code);
            map.put("type", "2");
        }
        map.put("password", psw);

        //打印参数
        Set<String> set = map.keySet();
        for (String s : set) {  //遍历
            // password and token are logged as *** so that only code and type appear in clear
            // text.
            Object value = ("password".equals(s) || "token".equals(s)) ? "***" : map.get(s);
            LogUtil.e("==设置交易密码参数==：" + s + ":" + value);
        }
        showDialog("加载中...");
        XUtil.Post("https://api.shop.example/Api/Member/setTransPwd", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----设置交易密码----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when result or info is missing; the exception
                    // is only printed, and the screen stays open.
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    MyToast(info);
                    if ("1".equals(status)) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The dialog is closed here on error and also in onFinished, which runs after the
                // request ends either way.
                closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
            }
        });

    }
}
