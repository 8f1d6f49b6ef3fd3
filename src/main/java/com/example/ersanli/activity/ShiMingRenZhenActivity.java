/*
 * Shows the real-name verification screen and submits the entered name and ID number to the
 * server. onCreate wires the views by hand. When the launching intent says verification is already
 * done, it hides the form and shows the status view instead. A submit click checks both fields and
 * calls authenticate, which posts them with the stored token and keeps a progress dialog open
 * until the request finishes; a success result closes the screen.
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
 * 实名认证：已认证只显示状态，未认证填写姓名和身份证号提交
 */
public class ShiMingRenZhenActivity extends MyBaseActivity implements View.OnClickListener, ActionBarClickListener {

    private TranslucentActionBarW actionbar;
    private EditText et_realname, et_idcard;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ming_ren_zhen);
        actionbar = (TranslucentActionBarW) findViewById(R.id.actionbar);
        actionbar.setData("实名认证", R.drawable.ic_left_back, null, 0, null, 0, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        et_realname = (EditText) findViewById(R.id.et_realname);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        // A missing extra counts as false, so the form stays visible unless the caller passes
        // true.
        if (getIntent().getBooleanExtra("isRenzheng", false)) {
            findViewById(R.id.ll_form).setVisibility(View.GONE);
            findViewById(R.id.tv_renzheng).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String realname = et_realname.getText().toString().trim();
                String idcard = et_idcard.getText().toString().trim();
                // Both trimmed values must be non-empty; nothing about their format is checked
                // before sending.
                if (TextUtils.isEmpty(realname) || TextUtils.isEmpty(idcard)) {
                    MyToast("请填写真实姓名和身份证号");
                } else {
                    authenticate(realname, idcard);
                }
                break;
        }
    }

    private void authenticate(String realname, String idcard) {
        Map<String, Object> map = new HashMap<>();
        // The token is read from Prefer at submit time, not when the screen opens.
        map.put("token", Prefer.getInstance().getToken());
        map.put("realname", realname);
        map.put("idcard", idcard);
        // The dialog opened here is closed in onFinished below, so it is dismissed whether the
        // request succeeds or fails.
        showDialog("提交中...");
        XUtil.Post(Url.ESL + "Member/authenticate", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----实名认证----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server's outcome is read from "result" and its message from "info". The
                    // message is toasted whatever the outcome, and only the string "1" closes the
                    // screen. A missing key throws JSONException, which is only printed and leaves
                    // the screen open.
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
