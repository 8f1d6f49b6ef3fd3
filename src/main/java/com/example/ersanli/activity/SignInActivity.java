/*
 * Shows the signed-in user's check-in screen. onCreate binds the views and calls loadData, which
 * fetches the check-in summary and fills the streak, total, points, name and avatar views, and
 * sets the sign button to enabled or disabled. Tapping the button calls signin; when the server
 * accepts the check-in, the button is disabled and loadData runs again to refresh the numbers.
 * Every request first reads the stored token. Without a token the screen shows a login prompt,
 * opens LoginActivity and finishes, and no request is sent.
 */
package com.example.ersanli.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.PersonBean;
import com.example.ersanli.bean.SigninBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.ToastUtils;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.CircleImageView;
import com.example.ersanli.view.TranslucentActionBarW;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * The TranslucentActionBarW receives this activity in onCreate, so its left, right and edit-text
 * taps arrive at the three listener callbacks below.
 */
public class SignInActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.iv_pic)
    CircleImageView iv_pic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_myjifen)
    TextView tv_myjifen;
    @BindView(R.id.tv_lianxuday)
    TextView tv_lianxuday;
    @BindView(R.id.tv_lianxujifen)
    TextView tv_lianxujifen;
    @BindView(R.id.tv_signjifen)
    TextView tv_signjifen;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_totalday)
    TextView tv_totalday;
    /**
     * Filled only by loadUserInfo's success branch and read in that request's onFinished.
     */
    private PersonBean personbean;
    /**
     * The yiqian value from the last summary response; "1" puts the sign button into its disabled,
     * already-signed state.
     */
    private String yiqian;

    /**
     * MyBaseActivity's message hook; this screen handles no messages.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // Sets a title, a back icon on the left and a text button on the right, all reported to
        // this activity.
        actionbar.setData("签到", R.drawable.ic_left_back, null, 0, "详细记录", 0, this);
        // On KitKat and later the status bar is made translucent with dark icons. The action bar
        // is padded by the status bar height so its content is not drawn under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // This runs after ButterKnife.bind because the response handler writes into the bound
        // views.
        loadData();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * The right-hand text button opens the check-in history list.
     */
    @Override
    public void onRightClick() {
        startActivity(new Intent(SignInActivity.this,SigninJiLuActivity.class));
    }

    @Override
    public void onEditTextClick() {

    }

    @OnClick(R.id.tv_sign)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                signin();
                break;
        }
    }

    /**
     * Posts a check-in whose only parameter is the token. A "result" of "1" shows a success toast,
     * disables the button and refreshes the summary. Any other result shows the server's "info"
     * text as a toast.
     */
    private void signin() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(SignInActivity.this, LoginActivity.class));
            finish();
            return;
        }
        // Only the parameter names are logged, so the token value itself is never written to the
        // log.
        Set<String> set = map.keySet();
        for (String s : set) {
            LogUtil.e("签到参数：" + s);
        }
        // The dialog is closed by onError or onFinished in the callback.
        showDialog("加载中...");
        XUtil.Post("https://api.example/Api/Qiandao/addQiandao", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----签到----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException if "result" or "info" is missing. The
                    // exception is caught below, so a malformed reply leaves the button unchanged
                    // and shows no message.
                    String status = jsonObject.getString("result");
                    final String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        MyToast("签到成功");
                        // Applies the same disabled look that loadData uses when yiqian is "1", so
                        // the button is correct before the refreshed summary arrives.
                        tv_sign.setClickable(false);
                        tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_gray_30));
                        tv_sign.setTextColor(getResources().getColor(R.color.white));
                        tv_sign.setText("已签到");
                        // Starts a second request with its own loading dialog, which replaces
                        // every counter with the server's new values.
                        loadData();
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
                closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
            }
        });

    }

    /**
     * Posts the token to the summary endpoint. When "result" is "1", the whole reply is parsed
     * with Gson into SigninBean and the views are filled. For example, lxqd "5" is shown as "5天"
     * and lxqdjf "10" as "+10积分". Any other status is ignored silently, unlike signin, which shows
     * a toast.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(SignInActivity.this, LoginActivity.class));
            finish();
            return;
        }
        Set<String> set = map.keySet();
        for (String s : set) {
            LogUtil.e("签到列表参数：" + s);
        }
        showDialog("加载中...");
        XUtil.Post("https://api.example/Api/Qiandao/index", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----签到列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    // The value is not used. Reading it makes a reply without "info" throw and
                    // skip all view updates, just as in signin.
                    jsonObject.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        SigninBean signinBean = gson.fromJson(result, SigninBean.class);
                        yiqian = signinBean.getInfo().getYiqian();
                        tv_lianxuday.setText(signinBean.getInfo().getLxqd() + "天");
                        String lxqdjf = signinBean.getInfo().getLxqdjf();
                        // When the streak bonus is empty, the view keeps whatever text it already
                        // had.
                        if (!TextUtils.isEmpty(lxqdjf)) {
                            tv_lianxujifen.setText("+" + lxqdjf + "积分");
                        }
                        tv_totalday.setText(signinBean.getInfo().getAllqd() + "天");
                        tv_signjifen.setText("+" + signinBean.getInfo().getAllqdjf() + "积分");
                        // Only the exact string "1" disables the button. Any other value,
                        // including null, makes it clickable again with the white background.
                        if ("1".equals(yiqian)) {
                            tv_sign.setClickable(false);
                            tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_gray_30));
                            tv_sign.setTextColor(getResources().getColor(R.color.white));
                            tv_sign.setText("已签到");
                        } else {
                            tv_sign.setClickable(true);
                            tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_white_30));
                            tv_sign.setTextColor(getResources().getColor(R.color.black));
                            tv_sign.setText("点击签到");
                        }
                        String imgurl = signinBean.getInfo().getPersonimg();
                        tv_name.setText(signinBean.getInfo().getPersonname());
                        tv_myjifen.setText("我的积分："+signinBean.getInfo().getIntegral());
                        // If the avatar URL fails to load, the default portrait is shown instead.
                        Glide.with(SignInActivity.this).load(imgurl).error(R.drawable.img_default_portrait).into(iv_pic);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
            }
        });

    }

    /**
     * Fetches the member profile into personbean and fills the name, points and avatar views from
     * it in onFinished. No loading dialog is shown. A non-"1" result shows the server's info text
     * as a toast.
     */
    private void loadUserInfo() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(SignInActivity.this, LoginActivity.class));
            finish();
            return;
        }
        Set<String> set = map.keySet();
        for (String s : set) {
            LogUtil.e("签到个人信息参数：" + s);
        }
        XUtil.Post("https://api.example/Api/Member/infoMenber", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("===result===" + result);
                try {
                    JSONObject jsonob = new JSONObject(result);
                    String status = jsonob.getString("result");
                    String info = jsonob.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        personbean = gson.fromJson(result, PersonBean.class);
                    } else {
                        ToastUtils.showToast(SignInActivity.this, info);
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
                String imgurl = personbean.getInfo().getPersonimg();
                tv_name.setText(personbean.getInfo().getPersonname());
                tv_myjifen.setText("我的积分："+personbean.getInfo().getIntegral());
                Glide.with(SignInActivity.this).load(imgurl).error(R.drawable.img_default_portrait).into(iv_pic);

            }
        });
    }
}
