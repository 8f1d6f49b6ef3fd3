/*
 * Base activity that gives subclasses a shared progress dialog, short toasts, the status bar
 * height, and a verification-code request that starts a countdown on a given button. One
 * ProgressDialog is created lazily and reused. sendVerification shows it before the request and
 * closes it in onFinished. onDestroy also closes it, so the dialog is not left attached to a
 * finished activity.
 */
package com.example.ersanli.base;

import android.app.ProgressDialog;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ersanli.utils.CountDownTimerUtils;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Url;
import com.example.ersanli.utils.XUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class MyBaseActivity extends AppCompatActivity {

    private ProgressDialog dialog;

    protected abstract void handleMsg(Message msg);

    public void MyToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Skipped while the activity is finishing, because showing a dialog on a closing window can
     * throw. If the dialog is already visible, only its message changes.
     */
    public void showDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            // Touches outside the dialog do not dismiss it, so it stays up until closeDialog; the
            // back key can still cancel it.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the system has no such dimension, which gives a height of
        // 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 发送验证码，成功后按钮倒计时
     */
    public void sendVerification(String phone, String type, final TextView button) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("phone", phone);
        showDialog("");
        XUtil.Post(Url.REGISTER_SENDVERIFICATION, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----验证码---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when a key is missing, so a response without
                    // info skips both the toast and the countdown. The countdown, built with 60000
                    // and 1000, starts only when result is the string "1".
                    MyToast(jsonObject.getString("info"));
                    if ("1".equals(jsonObject.getString("result"))) {
                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(button, 60000, 1000);
                        mCountDownTimerUtils.setHasBg(false);
                        mCountDownTimerUtils.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after both success and failure, so the dialog opened above
                // always closes.
                closeDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        closeDialog();
        super.onDestroy();
    }
}
