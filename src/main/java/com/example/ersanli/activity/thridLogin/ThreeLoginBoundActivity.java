/*
 * Binds a third-party login to a phone number, deciding between a new registration and a direct
 * login. The user enters a phone and requests a code, and the response's "isuser" flag sets
 * isResign. When "next" is tapped, an unregistered number goes to SetThreeLoginPasswordActivity
 * with the phone and code. A registered number instead posts straight to the registration endpoint
 * with an empty password and logs in. isResign starts false, so tapping next before any successful
 * code response always takes the password path.
 */
package com.example.ersanli.activity.thridLogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ersanli.MainActivity;
import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.ConfirmUtils;
import com.example.ersanli.utils.CountDownTimerUtils;
import com.example.ersanli.utils.FastUtils;
import com.example.ersanli.utils.LogUtils;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.ToastUtils;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeLoginBoundActivity extends MyBaseActivity implements View.OnClickListener, ActionBarClickListener {
    private TranslucentActionBarW actionbar;
    private EditText et_phone, et_code;
    private TextView tv_post_code;
    private TextView tv_next;
    private ImageView iv_delete;
    private String inputPhone, inputCode;
    /**
     * This keeps the value from the last successful code response. Editing the phone afterwards
     * does not reset it.
     */
    private boolean isResign = false;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initActionbar and initView, which both look up views in this layout.
        setContentView(R.layout.activity_thre_bound);
        initActionbar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        initView();

    }

    private void initActionbar() {
        actionbar = (TranslucentActionBarW) findViewById(R.id.actionbar);
        actionbar.setData("", R.drawable.ic_left_back, null, 0, null, 0, this);
        actionbar.setStatusBarHeight(getStatusBarHeight());
    }

    private void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_post_code = (TextView) findViewById(R.id.tv_post_code);
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_next.setOnClickListener(this);
        tv_post_code.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        // Shows the clear icon only while the phone field has text, so iv_delete tracks every
        // edit, including the clear in onClick.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Both fields are read before the double-click guard, so inputPhone and inputCode
                // are refreshed even on an ignored tap.
                inputPhone = et_phone.getText().toString();
                inputCode = et_code.getText().toString();
                if (!FastUtils.isFastDoubleClick()) {
                    // Phone format is decided by ConfirmUtils.isMobileNO. The code only needs
                    // exactly 6 characters, so "12345" is rejected and "123456" passes, and digits
                    // are not enforced here.
                    if (!ConfirmUtils.isMobileNO(inputPhone)) {
                        ToastUtils.showToast(this, "请输入正确手机号");
                    } else {
                        if (inputCode.length() != 6) {
                            ToastUtils.showToast(this, "请输入6位验证码");
                        } else {
                            // The branch depends on the isResign value from the latest code
                            // response. A registered number skips password entry entirely.
                            if (!isResign) {
                                startActivity(SetThreeLoginPasswordActivity.createIntent(this, inputPhone, inputCode));
                            } else {
                                thridLogin();
                            }

                        }
                    }
                }
                break;
            case R.id.iv_delete:
                // Setting empty text fires onTextChanged, which hides the clear icon again.
                et_phone.setText("");
                break;
            case R.id.tv_post_code:
                if (!FastUtils.isFastDoubleClick()) {
                    // The code is requested for the phone as typed now. "next" re-reads the field,
                    // so it can send a different number from the one that received the code.
                    inputPhone = et_phone.getText().toString();
                    if (!ConfirmUtils.isMobileNO(inputPhone)) {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        uploadYanZheng(inputPhone);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same parameters as the password screen, with the password left empty, because the
     * number already has an account.
     */
    private void thridLogin() {
        showDialog("登录中");
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", inputPhone);
        map.put("password", "");
        map.put("code", inputCode);

        map.put("imgurl", Prefer.getInstance().getImage());
        map.put("nickname", Prefer.getInstance().getNickname());
        map.put("type", Prefer.getInstance().getRegType());
        map.put("openid", Prefer.getInstance().getOpenId());

        Set<String> set = map.keySet();
        for (String key : set) {
            LogUtils.e("三方绑定手机参数：", key + " : " + map.get(key));
        }
        XUtil.Post("https://api.example/Api/Login/tripartiteRegistr", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.e("===已绑定手机 -- 三方登录===", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A result of "0" and any unknown result both show "info" and stay on this
                    // screen; only "1" logs in.
                    if (jsonObject.optString("result").equals("0")) {
                        MyToast(jsonObject.optString("info"));
                    } else if (jsonObject.optString("result").equals("1")) {
                        MyToast("登陆成功");
                        String token = jsonObject.optString("info");
                        // The phone and token are stored under "mobile" and "token" in the "user"
                        // preferences, which are different keys and a different file from the
                        // password screen's "userpwd". The token also goes to Prefer.
                        SharedPreferences sp =
                                getSharedPreferences("user",
                                        MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("mobile", inputPhone);
                        editor.putString("password", "");
                        editor.putString("token", token);
                        editor.commit();
                        Prefer.getInstance().setToken(jsonObject.optString("info"));
                        startActivity(new Intent(ThreeLoginBoundActivity.this, MainActivity.class));
                        finish();
                    } else {
                        MyToast(jsonObject.optString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
            }
        });
    }

    /**
     * Maps the stored login type to the request's "type". Only "1", "2" and "3" are sent, and any
     * other value leaves "type" out of the request.
     */
    private void uploadYanZheng(String inputPhone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", inputPhone);
        if (Prefer.getInstance().getLoginType().equals("1")) {
            map.put("type", "1");
        } else if (Prefer.getInstance().getLoginType().equals("2")) {
            map.put("type", "2");
        } else if (Prefer.getInstance().getLoginType().equals("3")) {
            map.put("type", "3");
        }


        Set<String> set = map.keySet();
        for (String key : set) {
            LogUtils.e("三方绑定手机参数：", key + " : " + map.get(key));
        }
        LogUtils.e("三方绑定手机", "path: https://api.example/Api/Login/sendVerification");
        XUtil.Post("https://api.example/Api/Login/sendVerification", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.e("==\'  验证码=", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    if ("1".equals(res)) {
                        // The countdown on tv_post_code runs 60000 ms with 1000 ms ticks, so 60
                        // one-second updates. It starts only after the server accepts the request.
                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_post_code, 60000, 1000);
                        mCountDownTimerUtils.setHasBg(false);
                        mCountDownTimerUtils.start();
                        // In a successful response "info" is a nested object holding the display
                        // message and "isuser". On failure, "info" is read as a plain string
                        // instead.
                        MyToast(jsonObject.optJSONObject("info").optString("info"));
                        String status = jsonObject.optJSONObject("info").optString("isuser");
                        // "0" marks the number as new and "1" as registered. Any other value
                        // leaves isResign unchanged.
                        if ("0".equals(status)) {
                            isResign = false;
                            LogUtils.e("三方绑定手机", "手机号未注册");
                        } else if ("1".equals(status)) {
                            isResign = true;
                            LogUtils.e("三方绑定手机", "手机号已注册");
                        }

                    } else {
                        MyToast(jsonObject.optString("info"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // No dialog is shown for the code request, so both overrides only delegate to the base
            // callback.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    @Override
    public void onLeftClick() {
        // The back arrow only finishes this screen, and any countdown already started is not
        // stopped here.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }
}
