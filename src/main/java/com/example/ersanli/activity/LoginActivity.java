/*
 * Signs a user in with phone and password through Register/login, or through a social platform.
 * Both paths end the same way on success: the token from the server's info field goes into Prefer,
 * the logged-in flag is set, MainActivity opens and this screen finishes. The social path first
 * gets the platform profile through UMShareAPI and stores it in Prefer. It then asks
 * Login/tripartiteLogin whether that openid is already linked, and opens ThreeLoginBoundActivity
 * when it is not. onActivityResult must pass results on to UMShareAPI for that authorization to
 * finish.
 */
package com.example.ersanli.activity;

import android.content.Intent;
import android.content.SharedPreferences;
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

import com.example.ersanli.MainActivity;
import com.example.ersanli.R;
import com.example.ersanli.activity.thridLogin.ThreeLoginBoundActivity;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.Url;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 登录：手机号+密码，或微信/QQ/微博三方登录
 */
public class LoginActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_login)
    TextView tv_login;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        actionbar.setData("登录", R.drawable.ic_left_back, null, 0, null, 0, this);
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

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget, R.id.tv_weixin, R.id.tv_qq, R.id.tv_weibo})
    public void onViewClicked(View view) {
        // One handler serves six buttons, told apart by view id.
        switch (view.getId()) {
            case R.id.tv_login:
                String phone = et_phone.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                // Phone is checked before password, so only the first missing field is reported.
                if (TextUtils.isEmpty(phone)) {
                    MyToast("手机号不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    MyToast("密码不能为空");
                } else {
                    logindata(phone, password);
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegistrationActivity.class));
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(this, ChangePassWordActivity.class);
                // isLogin false puts ChangePassWordActivity into its forgotten-password mode.
                intent.putExtra("isLogin", false);
                startActivity(intent);
                break;
            case R.id.tv_weixin:
                // The second argument is the login type sent to the server: "1" for WEIXIN, "2"
                // for QQ and "3" for SINA.
                threeLogin(SHARE_MEDIA.WEIXIN, "1");
                break;
            case R.id.tv_qq:
                threeLogin(SHARE_MEDIA.QQ, "2");
                break;
            case R.id.tv_weibo:
                threeLogin(SHARE_MEDIA.SINA, "3");
                break;
        }
    }

    private void logindata(final String phone, final String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", phone);
        map.put("password", password);
        showDialog("登录中...");
        XUtil.Post(Url.ESL + "Register/login", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // 返回的是token，不打印
                LogUtil.e("----登录----登录---");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // On success info carries the token, not a message; on failure it carries the
                    // text shown to the user.
                    if ("1".equals(status)) {
                        Prefer.getInstance().setToken(info);
                        Prefer.getInstance().setLogined(true);
                        // The phone is kept in the "userpwd" preferences, and the password entry
                        // is written as an empty string.
                        SharedPreferences sp = getSharedPreferences("userpwd", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("phone", phone);
                        editor.putString("password", "");
                        // commit writes synchronously, before the activity switch that follows.
                        editor.commit();
                        MyToast("登录成功");
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
            }
        });
    }

    /**
     * 三方授权，拿到用户信息后存入Prefer，再到服务器查是否已绑定
     */
    private void threeLogin(SHARE_MEDIA media, final String loginType) {
        UMShareAPI.get(this).getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The profile is saved before the server check, so it is already in Prefer if the
                // flow goes on to ThreeLoginBoundActivity.
                Prefer.getInstance().setOpenId(map.get("uid"));
                Prefer.getInstance().setNickname(map.get("name"));
                Prefer.getInstance().setImage(map.get("iconurl"));
                Prefer.getInstance().setGender(map.get("gender"));
                // The same type value is stored as both the registration type and the login type.
                Prefer.getInstance().setRegType(loginType);
                Prefer.getInstance().setLoginType(loginType);
                // The platform uid is sent to the server as openid, together with the same type
                // code.
                tripartiteLogin(map.get("uid"), loginType);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // The platform's error message is shown directly.
                MyToast(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyToast("已取消登录");
            }
        });
    }

    private void tripartiteLogin(String openid, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        map.put("type", type);
        // The dialog is closed in onFinished, however the request ends.
        showDialog("登录中...");
        XUtil.Post(Url.ESL + "Login/tripartiteLogin", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----三方登录----");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // Any result other than "1" is treated as an unlinked account; this screen
                    // stays open behind the binding screen.
                    if ("1".equals(status)) {
                        Prefer.getInstance().setToken(info);
                        Prefer.getInstance().setLogined(true);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        // 未绑定手机号，去绑定
                        startActivity(new Intent(LoginActivity.this, ThreeLoginBoundActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets UMShareAPI deliver the result of the platform's authorization screen to
        // the listener given in threeLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
