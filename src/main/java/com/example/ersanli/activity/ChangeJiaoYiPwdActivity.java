/*
 * First step of resetting the trade password. onCreate asks Member/infoMenber for the account's
 * phone number and shows it. The send button requests a type "2" code for that number. The confirm
 * button hands the typed code to SetJYPwd1Activity and closes this screen. Sending is refused
 * until the lookup has filled phone.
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
 * 忘记交易密码：给账户手机号发验证码，再去重设交易密码
 */
public class ChangeJiaoYiPwdActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * 账户绑定的手机号，来自个人信息
     */
    private String phone;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_jiao_yi_pwd);
        ButterKnife.bind(this);
        actionbar.setData("找回交易密码", R.drawable.ic_left_back, null, 0, null, 0, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // Starts the lookup at once; until the response arrives phone is null, and the send button
        // only shows a toast.
        loadPhone();
    }

    private void loadPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        // No dialog is shown for this request, so onFinished has nothing to close.
        XUtil.Post(Url.ESL + "Member/infoMenber", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人信息----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    if ("1".equals(status)) {
                        // optString gives an empty string when telephone is missing, and the send
                        // button treats that the same as no number.
                        phone = jsonObject.getJSONObject("info").optString("telephone");
                        tv_phone.setText(phone);
                    } else {
                        // On failure the server's info text is shown and phone stays unset.
                        MyToast(jsonObject.getString("info"));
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

    @OnClick({R.id.tv_send, R.id.tv_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (TextUtils.isEmpty(phone)) {
                    MyToast("未获取到手机号");
                } else {
                    sendVerification(phone, "2", tvSend);
                }
                break;
            case R.id.tv_queren:
                // The code is not checked with the server here; it is carried to the next screen
                // as the "code" extra.
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    MyToast("请输入验证码");
                } else {
                    Intent intent = new Intent(this, SetJYPwd1Activity.class);
                    intent.putExtra("code", code);
                    startActivity(intent);
                    // Finishing takes this step off the back stack, so pressing Back on the next
                    // screen does not return here.
                    finish();
                }
                break;
        }
    }
}
