/*
 * Runs two flows on one form. When the "isLogin" extra is true it changes the signed-in user's
 * password through Member/changePass, sending the stored token. Otherwise it resets a forgotten
 * password through Register/findPwd. The send, confirm, eye and clear buttons all go to onClick:
 * send requests a type "2" code for the typed phone, confirm posts the phone, code and new
 * password, and the screen closes when the server answers result "1". A text watcher shows the
 * clear button only while the phone field has text.
 */
package com.example.ersanli.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.Url;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 修改登录密码（isLogin为true）/ 忘记密码找回
 */
public class ChangePassWordActivity extends MyBaseActivity implements View.OnClickListener, ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_queren)
    TextView tv_queren;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * Read once in onCreate; it sets the title and later tells changePwd which endpoint to use and
     * whether to send the token.
     */
    private boolean isLogin;
    /**
     * 密码是否隐藏显示
     */
    private boolean isHidden = true;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_word);
        ButterKnife.bind(this);
        // Defaults to false, so a launch without the extra is treated as password recovery.
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        actionbar.setData(isLogin ? "修改登录密码" : "找回密码", R.drawable.ic_left_back, null, 0, null, 0, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The listeners are set by hand to this activity, so every click lands in the single
        // onClick switch.
        tv_send.setOnClickListener(this);
        tv_queren.setOnClickListener(this);
        ivSee.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit; deleting the last character leaves an empty field and makes
                // the clear icon GONE.
                if (!s.toString().equals("")) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which then hides this clear icon.
                et_phone.setText("");
                break;
            case R.id.iv_see:
                // isHidden starts as true, so the first tap shows the password as plain text and
                // the next tap hides it again.
                if (isHidden) {
                    ivSee.setImageResource(R.drawable.ic_home_open_ones_eyes2x);
                    // 设置为明文显示
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivSee.setImageResource(R.drawable.eye_bi);
                    // 设置隐藏密码
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Flipped after the transformation is applied, so it always describes the current
                // state.
                isHidden = !isHidden;
                //切换后将EditText光标置于末尾
                CharSequence charSequence = et_password.getText();
                // The check guards the cast, so the cursor is moved only when the text is
                // Spannable.
                if (charSequence instanceof Spannable) {
                    Selection.setSelection((Spannable) charSequence, charSequence.length());
                }
                break;
            case R.id.tv_send:
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToast("手机号不能为空");
                } else {
                    // Uses the phone typed on this form, not a stored number, with the same type
                    // "2" as trade-password recovery.
                    sendVerification(phone, "2", tv_send);
                }
                break;
            case R.id.tv_queren:
                String telephone = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                // All three fields are required before anything is sent; values are trimmed, so
                // spaces around a password are dropped.
                if (TextUtils.isEmpty(telephone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    MyToast("请完善填写信息");
                } else {
                    changePwd(telephone, code, password);
                }
                break;
        }
    }

    private void changePwd(String telephone, String code, String password) {
        Map<String, Object> map = new HashMap<>();
        String url;
        // Only the change flow sends the token; recovery identifies the account by telephone and
        // code alone.
        if (isLogin) {
            map.put("token", Prefer.getInstance().getToken());
            url = Url.ESL + "Member/changePass";
        } else {
            url = Url.ESL + "Register/findPwd";
        }
        map.put("telephone", telephone);
        map.put("code", code);
        map.put("password", password);
        // Closed again in onFinished below.
        showDialog("提交中...");
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----修改密码----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    MyToast(info);
                    // The server's info text is shown in both cases; only result "1" closes the
                    // screen.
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
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
            }
        });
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
}
