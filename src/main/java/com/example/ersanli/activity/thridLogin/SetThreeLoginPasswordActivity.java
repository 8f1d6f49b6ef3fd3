/*
 * Collects a login password for a phone number that was verified on the previous screen, then
 * registers a third-party account with it. The phone and code arrive as intent extras, built by
 * createIntent and read by parseIntent, so onCreate must call parseIntent before any submit can
 * run. On submit, the two password fields are checked and then sent together with profile fields
 * read from Prefer. A result of "1" stores the token and login state, opens MainActivity and
 * closes this screen. A result of "0" shows the server message, and the screen closes as well if
 * the code has expired.
 */
package com.example.ersanli.activity.thridLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ersanli.MainActivity;
import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.FastUtils;
import com.example.ersanli.utils.LogUtils;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the click listener for its own views and the action bar listener, so all
 * taps arrive in onClick or in the onXxxClick callbacks below.
 */
public class SetThreeLoginPasswordActivity extends MyBaseActivity implements View.OnClickListener, ActionBarClickListener {
    private TranslucentActionBarW actionbar;
    private EditText et_password;
    private EditText et_invite;
    private EditText et_repassword;
    private TextView tv_next;
    private LinearLayout ll_invite;
    private String telePhone, code;
    private ImageView iv_eyes;
    /**
     * True while et_repassword is masked; the eye handler flips it only after applying the new
     * icon and transformation, so each tap reverses the previous one.
     */
    private boolean isHidden = true;

    /**
     * The extra keys written here must match those read in parseIntent; a null phone or code is
     * stored as is and later sent as a null map value.
     */
    public static Intent createIntent(Context context, String telePhone, String code) {
        Intent intent = new Intent(context, SetThreeLoginPasswordActivity.class);
        intent.putExtra("telePhone", telePhone);
        intent.putExtra("code", code);
        return intent;
    }

    /**
     * getStringExtra returns null for a missing extra, so launching without createIntent leaves
     * both fields null.
     */
    public void parseIntent() {
        Intent intent = getIntent();
        telePhone = intent.getStringExtra("telePhone");
        code = intent.getStringExtra("code");
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and initActionbar, which look up views in this layout.
        setContentView(R.layout.activity_set_three_password);
        parseIntent();
        initView();
        initActionbar();
        // On KitKat and later the status bar becomes translucent with dark icons, and the action
        // bar is padded by the status bar height. initActionbar already set that height once, and
        // it is set again here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    private void initActionbar() {
        actionbar = (TranslucentActionBarW) findViewById(R.id.actionbar);
        actionbar.setData("设置登录密码", R.drawable.ic_left_back, null, 0, null, 0, this);
        actionbar.setStatusBarHeight(getStatusBarHeight());
    }

    private void initView() {
        et_password = (EditText) findViewById(R.id.et_password);
        et_invite = (EditText) findViewById(R.id.et_invite);
        ll_invite = (LinearLayout) findViewById(R.id.ll_invite);
        et_repassword = (EditText) findViewById(R.id.et_repassword);
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_eyes = (ImageView) findViewById(R.id.iv_eyes);
        findViewById(R.id.ll_eyes).setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_eyes:
                // Taps that FastUtils reports as a fast double click are ignored, so one tap
                // toggles once.
                if (!FastUtils.isFastDoubleClick()) {
                    //如果选中，显示密码
                    if (isHidden) {
                        iv_eyes.setBackgroundResource(R.drawable.ic_home_open_ones_eyes2x);
                        et_repassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        iv_eyes.setBackgroundResource(R.drawable.ic_home_biyan2x);
                        et_repassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    isHidden = !isHidden;
                    et_repassword.postInvalidate();
                    //切换后将EditText光标置于末尾
                    CharSequence charSequence = et_repassword.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = (Spannable) charSequence;
                        Selection.setSelection(spanText, charSequence.length());
                    }
                }
                break;
            case R.id.tv_next:
                if (!FastUtils.isFastDoubleClick()) {
                    // Only the minimum length is checked here. For example "abc12" (5 chars) is
                    // rejected and "abc123" passes, and spaces count toward the length.
                    if (TextUtils.isEmpty(et_password.getText().toString()) || et_password.getText().toString().length() < 6) {
                        Toast.makeText(this, "登录密码为6-20位数字/字母", Toast.LENGTH_LONG).show();
                    } else {
                        // The comparison is exact and case-sensitive, so "Abc123" and "abc123" are
                        // treated as a mismatch.
                        if (!et_password.getText().toString().equals(et_repassword.getText().toString())) {
                            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
                        } else {
                            // The dialog is closed in onFinished, which runs after both success
                            // and failure.
                            showDialog("登录中");
                            Map<String, Object> map = new HashMap<>();
                            map.put("telephone", telePhone);
                            map.put("password", et_password.getText().toString());
                            map.put("code", code);

                            // These profile values come from Prefer rather than from this screen,
                            // so they must already be stored there for the request to carry them.
                            map.put("imgurl", Prefer.getInstance().getImage());
                            map.put("nickname", Prefer.getInstance().getNickname());
                            map.put("type", Prefer.getInstance().getRegType());
                            map.put("openid", Prefer.getInstance().getOpenId());

                            Set<String> set = map.keySet();
                            for (String key : set) {
                                // the password itself is never written to the log
                                LogUtils.e("三方绑定手机参数：", key + " : " + ("password".equals(key) ? "***" : map.get(key)));
                            }
                            XUtil.Post("https://api.example/Api/Login/tripartiteRegistr", map, new MyCallBack<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    super.onSuccess(result);
                                    LogUtils.e("===设置三方绑定手机 -- 登录密码===", result);
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // optString returns "" for a missing key, so a response
                                        // without "result" falls through to the final else branch.
                                        if (jsonObject.optString("result").equals("0")) {
                                            MyToast(jsonObject.optString("info"));
                                            //如果正好验证码过期，就销毁掉
                                            if ("验证码已过期".equals(jsonObject.optString("info"))) {
                                                finish();
                                            }
                                        } else if (jsonObject.optString("result").equals("1")) {
                                            //注册成功后，自动登录返回
                                            String token = jsonObject.optString("info");
                                            Prefer.getInstance().setToken(token);
                                            MyToast("登录成功");
                                            Prefer.getInstance().setLogined(true);
                                            // Saves the phone under "phone" in the "userpwd"
                                            // preferences with an empty password. commit writes
                                            // synchronously before MainActivity starts.
                                            SharedPreferences sp =
                                                    getSharedPreferences("userpwd",
                                                            Activity.MODE_PRIVATE);
                                            SharedPreferences.Editor edit = sp.edit();
                                            edit.putString("phone", telePhone);
                                            edit.putString("password", "");
                                            edit.commit();
                                            startActivity(new Intent(SetThreeLoginPasswordActivity.this, MainActivity.class));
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
                                    // Runs after every request outcome, so the loading dialog
                                    // never stays open.
                                    closeDialog();
                                }
                            });
                        }


                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        // The back arrow only finishes the screen; no request is cancelled.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }
}
