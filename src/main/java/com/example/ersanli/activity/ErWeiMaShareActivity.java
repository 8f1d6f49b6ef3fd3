/*
 * Shows the signed-in member's invitation screen with a code image, the invite code, and the
 * member's avatar and name. A share button requests permissions and then opens a share panel for
 * the invitation link. onCreate binds the views and sets up the action bar. It then sends the
 * invitation-code request and, unless that step already sent the user to login, the member-info
 * request. Both requests post the stored token. The invitation response fills imgurl, invitecode
 * and url, which the view updates and share() later read. personbean holds the member-info
 * response.
 */
package com.example.ersanli.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.PersonBean;
import com.example.ersanli.bean.ShareBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.ToastUtils;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.RoundImageView;
import com.example.ersanli.view.TranslucentActionBarW;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ErWeiMaShareActivity extends MyBaseActivity implements ActionBarClickListener {

    /**
     * These three fields are filled only by a successful invitationCode response. url becomes the
     * link shared in share().
     */
    private String imgurl;
    private String invitecode;
    private String url;
    /**
     * Set only when the member-info response has result "1". onFinished treats null as nothing to
     * show.
     */
    private PersonBean personbean;


    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.iv_pic)
    RoundImageView iv_pic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_yaoqingma)
    TextView tv_yaoqingma;

    /**
     * Only request code 200, the one onRightClick uses, leads to share(). A denied request does
     * nothing.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 200) {
                share();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

        }
    };

    /**
     * handler分发
     *
     * @param msg
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_wei_ma_share);
        ButterKnife.bind(this);
        // The activity itself is handed over as the ActionBarClickListener, so the back icon leads
        // to onLeftClick and the "分享" text leads to onRightClick.
        actionbar.setData("二维码邀请", R.drawable.ic_left_back, null, 0, "分享", 0, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a translucent status bar, the content draws under it, so the action bar is told
            // the status bar height to push its content down.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //这一行代码是把状态栏的字体颜色改变
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //这里修改actionbar的状态栏高度
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // loaData runs first. Without a token it calls finish(), so isFinishing() is then true and
        // loadUserInfo is skipped. This avoids a second login redirect and toast.
        loaData();
        if (!isFinishing()) {
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // Without a token, the user is sent to LoginActivity and this screen closes before any
        // request is made.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        }else{
            MyToast("请登录");
            startActivity(new Intent(ErWeiMaShareActivity.this, LoginActivity.class));
            finish();
            return;
        }

        Set<String> set = map.keySet();
        for (String key : set) {
            // Request parameters are logged with the token value replaced by "***".
            LogUtil.e("签到个人信息参数：" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("https://api.example/Api/Member/infoMenber", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("===result===" + result);
                try {
                    JSONObject jsonob = new JSONObject(result);
                    // getString throws JSONException when "result" or "info" is missing. The catch
                    // below then leaves personbean null.
                    String status = jsonob.getString("result");
                    String info = jsonob.getString("info");

                    // Only the string "1" counts as success; any other value shows the server's
                    // info text as a toast.
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        personbean = gson.fromJson(result, PersonBean.class);
                    } else {
                        ToastUtils.showToast(ErWeiMaShareActivity.this, info);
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
                // 请求失败时没有个人信息
                if (personbean == null) {
                    return;
                }
                // This local imgurl is the avatar address and shadows the field that holds the
                // code image; the field is not changed here.
                String imgurl = personbean.getInfo().getPersonimg();
                tv_name.setText(personbean.getInfo().getPersonname());

                // If the avatar fails to load, the default portrait drawable is shown instead.
                Glide.with(ErWeiMaShareActivity.this).load(imgurl).error(R.drawable.img_default_portrait).into(iv_pic);
            }
        });
    }

    private void loaData() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        }else{
            MyToast("请登录");
            startActivity(new Intent(ErWeiMaShareActivity.this, LoginActivity.class));
            finish();
            return;
        }
        Set<String> set = map.keySet();
        for (String key : set) {
            LogUtil.e("邀请二维码参数：" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        // The loading dialog opened here is closed in both onError and onFinished.
        showDialog("加载中...");
        XUtil.Post("https://api.example/Api/Member/invitationCode", map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----邀请二维码----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // The three fields change only on result "1". Otherwise they keep their
                    // previous values and the info text is shown.
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        ShareBean bean = gson.fromJson(result, ShareBean.class);
                        imgurl = bean.getInfo().getImgurl();
                        invitecode = bean.getInfo().getInvitecode();
                        url = bean.getInfo().getUrl();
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
                // The image load is skipped when no code image address arrived. If the load fails,
                // the default portrait drawable is shown.
                if (!TextUtils.isEmpty(imgurl)) {
                    Glide.with(ErWeiMaShareActivity.this).load(imgurl).error(R.drawable.img_default_portrait).into(img_pic);
                }
                // The code is appended after two spaces, so a code ABC reads "邀请码  ABC".
                tv_yaoqingma.setText("邀请码  " + invitecode);
                closeDialog();
            }
        });
    }

    /**
     * actionbar左边点击事件
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * actionbar右边点击事件
     */
    @Override
    public void onRightClick() {
        // Request code 200 must match the check in listener.onSucceed, or granting the permissions
        // will not open the share panel. When the system asks for an explanation, a rationale
        // dialog is shown before continuing.
        AndPermission.with(this)
                .requestCode(200)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {

                        AndPermission.rationaleDialog(ErWeiMaShareActivity.this, rationale).show();
                    }
                })
                .callback(listener)
                .start();
    }

    @Override
    public void onEditTextClick() {

    }


    /**
     * 分享
     */
    private void share() {
        // The shared link is the url field from the invitation response. The title and description
        // come from string resources and the app launcher icon is the thumbnail.
        UMWeb web = new UMWeb(url);

        web.setTitle(getResources().getString(R.string.shape_title));

        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        web.setDescription(getResources().getString(R.string.shape_sub));
        // The panel offers QQ, QZone, WeChat and WeChat Moments. Each outcome (success, error,
        // cancel) gets its own toast.
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(ErWeiMaShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(ErWeiMaShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(ErWeiMaShareActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).open();
    }

    /**
     * 分享回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that the share callbacks above receive the
        // outcome from the platform app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
