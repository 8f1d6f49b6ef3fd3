/*
 * Runs the sign-up screen. The user asks for a verification code for a phone number, then sends
 * phone, code, password and invite code to register. Taps reach onViewClicked by view id. A tap on
 * tv_yzm starts getYZMData, and a tap on tv_ok passes the checks and then starts getData. The
 * checkbox listener keeps ischek current, and that flag gates submission. isHidden tracks whether
 * the password is masked. Both requests show a progress dialog and close it in onFinished. A
 * successful registration saves the response's info field as the token, opens LoginActivity and
 * closes this screen.
 */
package com.example.ersanli.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.CountDownTimerUtils;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class RegistrationActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.et_phone_r)
    EditText etPhoneR;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_yzm_r)
    EditText etYzmR;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.et_pwd_r)
    EditText etPwdR;
    @BindView(R.id.iv_see_r)
    ImageView ivSeeR;
    @BindView(R.id.et_yqm_r)
    EditText etYqmR;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * true means the password is masked. It starts true because the field begins masked, and each
     * eye tap flips it.
     */
    private boolean isHidden = true;

    @Override
    protected void handleMsg(Message message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the fields are
        // already filled when the base class's onCreate runs.
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        x.view().inject(this);
        super.onCreate(savedInstanceState);
        // This activity is passed as the action bar's listener, and its onLeftClick closes the
        // screen.
        actionbar.setData(null, R.drawable.ic_left_back, null, 0, null, 0, this);
        // On KitKat and later the status bar is made translucent. The action bar is then given the
        // status bar height so its content is not drawn under it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The checkbox state is copied into ischek on every change, and the tv_ok branch reads
        // that flag.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ischek = b;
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

    /**
     * This starts false, so registration stays blocked until the user ticks the checkbox.
     */
    private boolean ischek;
    /**
     * These hold the trimmed values from the most recent submit attempt. This phone field is a
     * different variable from the local phone in the tv_yzm branch.
     */
    private String phone, yzm, pwd, yaoqingcode;

    @OnClick({R.id.iv_clear, R.id.tv_yzm, R.id.iv_see_r, R.id.tv_xieyi, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etPhoneR.setText("");
                break;
            case R.id.tv_yzm:
                // The code request needs only a non-empty phone number, and the number is sent as
                // typed, without trimming.
                if (!etPhoneR.getText().toString().equals("") && etPhoneR.getText().toString() != null) {
                    String phone = etPhoneR.getText().toString();

                    getYZMData(phone);
                } else {
                    MyToast("手机号不能为空");
                }
                break;
            case R.id.iv_see_r:
                // When the password is masked, the field switches to plain text and the icon to an
                // open eye. Otherwise both switch back, and the flag flips afterwards.
                if (isHidden) {
                    ivSeeR.setImageResource(R.drawable.ic_home_open_ones_eyes2x);
                    // 设置为明文显示
                    etPwdR.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivSeeR.setImageResource(R.drawable.eye_bi);
                    // 设置隐藏密码
                    etPwdR.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                etPwdR.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = etPwdR.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    // Swapping the transformation method can move the cursor, so it is put back at
                    // the end. For text "abc" the selection goes to position 3.
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.tv_xieyi:
                // Tapping the agreement text does nothing.
                break;
            case R.id.tv_ok:
                // This check runs before any field is read, so an unticked box blocks submission
                // even when every field is filled in.
                if (!ischek){
                    MyToast("请勾选同意使用协议");
                   break;
                }
                phone = etPhoneR.getText().toString().trim();
                yzm = etYzmR.getText().toString().trim();
                pwd = etPwdR.getText().toString().trim();
                yaoqingcode = etYqmR.getText().toString().trim();
                // Phone, code and password must be non-empty after trimming. The invite code is
                // optional and is sent even when it is empty.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(yzm) && !TextUtils.isEmpty(pwd)) {

                    getData(phone, yzm, pwd, yaoqingcode);
                } else {
                    MyToast("请完善填写信息");
                }


                break;
        }
    }

    /**
     * This posts type "1" and the phone number. It shows the dialog first, and onFinished closes
     * it after either success or error.
     */
    private void getYZMData(String phone) {

        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("phone", phone);
        showDialog("");
        XUtil.Post("https://shop.example/Api/Register/sendVerification", map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----注册----验证码---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // The server reports success with a result of "1" and puts the message in
                    // info. On success tvYzm counts down 60000 ms in 1000 ms steps, which is 60
                    // ticks. A new timer starts on each successful request.
                    if ("1".equals(status)) {
                        MyToast(info);
                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvYzm, 60000L, 1000L);
                        mCountDownTimerUtils.setHasBg(false);
                        mCountDownTimerUtils.start();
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
     * This posts phone, code, password and invite code under the keys telephone, code, password
     * and invitecode.
     */
    private void getData(String phone, String yzm, String pwd, String yqm) {

        Map<String, Object> map = new HashMap<>();
        map.put("telephone", phone);
        map.put("code", yzm);
        map.put("password", pwd);
        map.put("invitecode", yqm);
        showDialog("注册中...");
        XUtil.Post("https://shop.example/Api/Register/register", map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // the response carries the token, so it is not logged
                LogUtil.e("----注册----注册---");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // On success the info field is stored as the token. LoginActivity is then
                    // started and this activity finishes, so Back does not return here.
                    if ("1".equals(status)) {
                        MyToast("注册成功");
                        Prefer.getInstance().setToken(info);
                        startActivity(new Intent(RegistrationActivity.this, LoginActivity.class));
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
                // The dialog closes here whatever the outcome, because onFinished follows both
                // success and error.
                closeDialog();


            }
        });

    }
}
