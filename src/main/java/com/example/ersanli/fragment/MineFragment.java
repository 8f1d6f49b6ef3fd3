/*
 * Shows the signed-in member's profile page. On creation it binds the layout views, pads a
 * status-bar spacer, subscribes to the customer-service unread count and fetches the invite link.
 * On every resume it reloads the profile into the text fields. Both POST requests send the stored
 * token and fill the shared fields personbean, imgurl and inviteurl, which the click handlers read
 * later, so the verification, points, balance, commission and seed entries do nothing until a
 * profile load has succeeded. All clicks go through one switch that opens other activities, except
 * the share entry, which first asks for runtime permissions and only then opens the share panel
 * with inviteurl.
 */
package com.example.ersanli.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.ersanli.MainActivity;
import com.example.ersanli.R;
import com.example.ersanli.activity.AddressActivity;
import com.example.ersanli.activity.ErWeiMaShareActivity;
import com.example.ersanli.activity.JiFenActivity;
import com.example.ersanli.activity.JiFenJiLuActivity;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.activity.MyCollectActivity;
import com.example.ersanli.activity.SettingActivity;
import com.example.ersanli.activity.ShiMingRenZhenActivity;
import com.example.ersanli.activity.ShopCarActivity;
import com.example.ersanli.activity.SignInActivity;
import com.example.ersanli.activity.mine.AllorderActivity;
import com.example.ersanli.activity.mine.MyFriendActivity;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.base.MyBaseFragment;
import com.example.ersanli.bean.PersonBean;
import com.example.ersanli.bean.ShareBean;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.ToastUtils;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.CircleImageView;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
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

/**
 * 我的
 */
public class MineFragment extends MyBaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields below are only
     * valid between those two calls.
     */
    Unbinder unbinder;
    /**
     * Host activity, cast once in onCreateView and used for toasts, the loading dialog, finishing
     * on an expired token and as share context, so the host must be a MyBaseActivity or the cast
     * throws.
     */
    private MyBaseActivity activity;
    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.ll_address_mine)
    LinearLayout llAddressMine;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_isreal)
    TextView tvIsreal;
    @BindView(R.id.tv_name_p)
    TextView tvNameP;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_yongjin)
    TextView tvYongjin;
    @BindView(R.id.tv_zhongzi)
    TextView tvZhongzi;
    @BindView(R.id.tv_mingxi)
    TextView tvMingxi;
    @BindView(R.id.tv_jifennumber)
    TextView tvJifennumber;
    @BindView(R.id.ll_order_mine)
    LinearLayout llOrderMine;
    @BindView(R.id.ll_pay_mine)
    LinearLayout llPayMine;
    @BindView(R.id.ll_seand_mine)
    LinearLayout llSeandMine;
    @BindView(R.id.ll_get_mine)
    LinearLayout llGetMine;
    @BindView(R.id.ll_tuikuan_mine)
    LinearLayout llTuikuanMine;
    @BindView(R.id.ll_car_mine)
    LinearLayout llCarMine;
    @BindView(R.id.ll_collction_mine)
    LinearLayout llCollctionMine;
    @BindView(R.id.ll_card_mine)
    LinearLayout llCardMine;
    @BindView(R.id.ll_center_mine)
    LinearLayout llCenterMine;
    @BindView(R.id.ll_sharemoney_mine)
    LinearLayout llSharemoneyMine;
    @BindView(R.id.ll_erweima_mine)
    LinearLayout llErweimaMine;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.ll_truename_mine)
    LinearLayout llTruenameMine;
    @BindView(R.id.ll_appraise_mine)
    LinearLayout llAppraiseMine;
    @BindView(R.id.ll_share_mine)
    LinearLayout llShareMine;
    @BindView(R.id.ll_cicle_mine)
    LinearLayout llCicleMine;
    @BindView(R.id.ll_mine_mine)
    LinearLayout llMineMine;
    /**
     * Last successful profile reply; it stays null until setdata first succeeds, and a later
     * failed request leaves the previous value in place, so the screen and click handlers keep
     * using the older data.
     */
    private PersonBean personbean;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the returned view is handed back for the framework
        // to add to the container.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come after this call because ButterKnife looks up the ids inside the view
        // it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        activity = (MyBaseActivity) getActivity();
        // On KitKat and later the status bar becomes translucent and content draws behind it, so
        // tvTt is shown with exactly the status bar height to push the header below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tvTt.setVisibility(View.VISIBLE);
            int statorHeight = getStatusBarHeight();
            // The cast assumes tvTt sits directly in a LinearLayout; any other parent type would
            // make it throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTt.getLayoutParams();
            layoutParams.height = statorHeight;
            tvTt.setLayoutParams(layoutParams);
        }
        //设置未读消息数变化监听
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        //获取当前未读数
        int unreadCount = Unicorn.getUnreadCount();
        // Shows the count that exists right now, since the listener only reports later changes.
        updateUnreadCount(unreadCount);
        //加载二维码
        loaData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched again on every resume, so values changed in screens opened from
        // here show up when the user comes back.
        setdata();
    }

    /**
     * Kept in a field so the same instance registered in onCreateView can be removed in
     * onDestroyView.
     */
    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            //未读数变化时回调，count为当前未读数
            updateUnreadCount(count);
        }
    };

    private void updateUnreadCount(final int count) {
    }

    //数据请求  ---------------------------------
    private void setdata() {
        // The stored token is the only parameter of the profile request.
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        XUtil.Post("https://api.example/Api/Member/infoMenber", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("----个人信息----" + result);
                super.onSuccess(result);
                try {
                    JSONObject jsonob = new JSONObject(result);
                    // The status arrives as a string: "1" is success, "-1" means the login is no
                    // longer valid, and any other value shows the server's info text. A reply
                    // missing either key throws JSONException, which is only printed, and
                    // personbean is left unchanged.
                    String status = jsonob.getString("result");
                    String info = jsonob.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        // The whole reply is mapped onto PersonBean; its values are read through
                        // getInfo() in onFinished and in the click handlers.
                        personbean = gson.fromJson(result, PersonBean.class);
                    } else if ("-1".equals(status)) {
                        // On "-1" the user is sent to login and the host activity is finished, so
                        // pressing back does not return to this screen.
                        activity.MyToast("请重新登录");
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        ToastUtils.showToast(getContext(), info);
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
                // onFinished runs after both success and error, so the views are filled here
                // rather than in onSuccess.
                super.onFinished();
                // 请求失败且尚无个人信息、或界面已销毁时不刷新界面
                if (personbean == null || tvNameP == null) {
                    return;
                }
                tvNameP.setText(personbean.getInfo().getPersonname().toString().trim());
                tvYue.setText(personbean.getInfo().getWallet().toString().trim());
                tvYongjin.setText(personbean.getInfo().getCommission().toString().trim());
                tvZhongzi.setText(personbean.getInfo().getSeed().toString().trim());
                tvJifennumber.setText(personbean.getInfo().getIntegral().toString().trim());
                // If the avatar URL fails to load, the default portrait is shown instead.
                Glide.with(getContext()).load(personbean.getInfo().getPersonimg()).error(R.drawable.img_default_portrait).into(ivHead);
            }
        });
    }

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The false flag undoes the registration made with true in onCreateView, so the SDK stops
        // calling back into a fragment whose views are gone.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        // After unbind the bound fields are null, which the tvNameP check in setdata's onFinished
        // relies on when a reply arrives late.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_jifen, R.id.tv_mingxi, R.id.tv_setting, R.id.ll_qiandao,
            R.id.iv_head, R.id.tv_isreal, R.id.tv_jifennumber, R.id.ll_yue, R.id.ll_yongjin, R.id.ll_zhongzi, R.id.ll_order_mine, R.id.ll_pay_mine, R.id.ll_seand_mine, R.id.ll_get_mine, R.id.ll_tuikuan_mine, R.id.ll_car_mine, R.id.ll_collction_mine, R.id.ll_card_mine, R.id.ll_center_mine, R.id.ll_sharemoney_mine, R.id.ll_address_mine, R.id.ll_erweima_mine,R.id.ll_truename_mine,R.id.ll_appraise_mine,R.id.ll_share_mine,R.id.ll_cicle_mine,R.id.ll_mine_mine})
    public void onViewClicked(View view) {
        // A single handler for every id listed in @OnClick; some ids, such as tv_jifen, ll_qiandao
        // and ll_yue, are bound only here and not as fields.
        switch (view.getId()) {
            case R.id.ll_truename_mine://真实认证
            case R.id.tv_isreal://真实认证
                // The verification state comes from the profile, so a tap does nothing before the
                // first successful load.
                if (personbean == null) {
                    break;
                }
                // Any value other than "1" counts as not yet verified and opens the form with
                // isRenzheng false; "1" opens the same activity with isRenzheng true to view the
                // record.
                if (!"1".equals(personbean.getInfo().getIsreal().toString().trim())) {
                    //进入实名认证
                    Intent intent = new Intent(getContext(), ShiMingRenZhenActivity.class);
                    intent.putExtra("isRenzheng", false);
                    startActivity(intent);
                } else {
                    //查看实名认证
                    Intent intent = new Intent(getContext(), ShiMingRenZhenActivity.class);
                    intent.putExtra("isRenzheng", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_jifen://积分
            case R.id.tv_jifennumber://积分
                if (personbean == null) {
                    break;
                }
                // One JiFenActivity serves four accounts, told apart by type: 0 balance, 1 points,
                // 2 commission, 3 seed. The money extra carries the amount from the current
                // profile.
                Intent intent11 = new Intent(getContext(), JiFenActivity.class);
                intent11.putExtra("title", "我的积分");
                intent11.putExtra("money", personbean.getInfo().getIntegral());
                intent11.putExtra("type", 1);
                startActivity(intent11);

                break;
            case R.id.tv_mingxi://明细
                // The points record list needs no profile data, so it opens even before the
                // profile has loaded.
                Intent intent = new Intent(getContext(), JiFenJiLuActivity.class);
                intent.putExtra("title", "我的积分记录");
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.ll_qiandao:
                startActivity(new Intent(getContext(), SignInActivity.class));
                break;

            case R.id.iv_head:
                // Tapping the avatar opens the same settings screen as tv_setting.
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.ll_yue://余额
                if (personbean == null) {
                    break;
                }
                Intent intent1 = new Intent(getContext(), JiFenActivity.class);
                intent1.putExtra("title", "余额");
                intent1.putExtra("money", personbean.getInfo().getWallet());
                intent1.putExtra("type", 0);
                startActivity(intent1);

                break;
            case R.id.ll_yongjin://佣金
                if (personbean == null) {
                    break;
                }
                Intent intent2 = new Intent(getContext(), JiFenActivity.class);
                intent2.putExtra("title", "我的佣金");
                intent2.putExtra("money", personbean.getInfo().getCommission());
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.ll_zhongzi://种子
                if (personbean == null) {
                    break;
                }
                Intent intent3 = new Intent(getContext(), JiFenActivity.class);
                intent3.putExtra("title", "二三里种子");
                intent3.putExtra("money", personbean.getInfo().getSeed());
                intent3.putExtra("type", 3);
                startActivity(intent3);
                break;
            case R.id.ll_order_mine:
                // The order list tab is chosen by a status string: ll_order_mine passes "0", and
                // the pay, send, get and refund entries pass "1" to "4" in that order.
                startActivity(AllorderActivity.createIntent(activity, "0"));
                break;
            case R.id.ll_pay_mine:
                startActivity(AllorderActivity.createIntent(activity, "1"));
                break;
            case R.id.ll_seand_mine:
                startActivity(AllorderActivity.createIntent(activity, "2"));
                break;
            case R.id.ll_get_mine:
                startActivity(AllorderActivity.createIntent(activity, "3"));
                break;
            case R.id.ll_tuikuan_mine://退款
                startActivity(AllorderActivity.createIntent(activity, "4"));
                break;
            case R.id.ll_car_mine://购物车
                startActivity(new Intent(getContext(), ShopCarActivity.class));
                break;
            case R.id.ll_collction_mine://收藏
                startActivity(new Intent(getContext(), MyCollectActivity.class));
                break;
            case R.id.ll_card_mine://卡券
                // The card, center, appraise and qualification entries only show a toast and open
                // nothing.
                activity.MyToast("功能升级中");
                break;
            case R.id.ll_center_mine://个人中心
                activity.MyToast("功能升级中");
                break;
            case R.id.ll_sharemoney_mine://分享赚钱
                // Sharing asks for these runtime permissions first; request code 200 is checked in
                // listener.onSucceed, which then calls share().
                AndPermission.with(this)
                        .requestCode(200)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                                // If the user denied these permissions before, AndPermission shows
                                // its rationale dialog, from which the request can be resumed or
                                // cancelled.
                                AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        })
                        .callback(listener)
                        .start();
                break;
            case R.id.ll_address_mine://地址管理
                startActivity(new Intent(getContext(), AddressActivity.class));
                break;
            case R.id.ll_erweima_mine://二维码
                startActivity(new Intent(getContext(), ErWeiMaShareActivity.class));
                break;
            case R.id.ll_appraise_mine://我的评价
                activity.MyToast("功能升级中");
                break;
            case R.id.ll_share_mine://邀请好友
                startActivity(new Intent(getContext(), MyFriendActivity.class));
                break;
            case R.id.ll_cicle_mine://资质认证
                activity.MyToast("功能升级中");
                break;
            case R.id.ll_mine_mine://在线客服
                // Customer service opens through MainActivity's static helper, with this activity
                // as context and "二三里客服" as the title.
                MainActivity.consultService(activity, null, "二三里客服", null);
                break;

        }
    }

    /**
     * 邀请二维码图片地址
     */
    private String imgurl;
    /**
     * Link used by share(). It is set only when the invitation request succeeds and stays null
     * until then.
     */
    private String inviteurl;

    private void loaData() {
        Map<String, Object> map = new HashMap<>();
        // Without a stored token no request is made and the user is sent to login; unlike
        // setdata's "-1" case, the host activity is not finished.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
            Set<String> keySet = map.keySet();
            // Only the parameter names are logged, never the token value.
            for (String key : keySet) {
                LogUtil.e("邀请二维码参数：" + key);
            }
            // This dialog is closed in both onError and onFinished; onFinished also runs after an
            // error, so a failed request calls closeDialog twice.
            activity.showDialog("加载中...");
            XUtil.Post("https://api.example/Api/Member/invitationCode", map, new MyCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    LogUtil.e("----邀请二维码----" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("result");
                        String info = jsonObject.getString("info");
                        // On success both links are read from the reply's info object. Any other
                        // status only shows the server's message and leaves earlier links in
                        // place.
                        if ("1".equals(status)) {
                            Gson gson = new Gson();
                            ShareBean shareBean = gson.fromJson(result, ShareBean.class);
                            imgurl = shareBean.getInfo().getImgurl();
                            inviteurl = shareBean.getInfo().getUrl();
                        } else {
                            activity.MyToast(info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);

                    activity.closeDialog();
                }

                @Override
                public void onFinished() {
                    super.onFinished();

                    activity.closeDialog();
                }
            });
        } else {
            activity.MyToast("请登录");
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            if (requestCode == 200) {
                // Only request 200, the share request, goes on to the share panel; a denial
                // reaches onFailed, which does nothing.
                share();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。

        }
    };

    /**
     * 分享
     */
    private void share() {
        // The web link comes from loaData. The title and description come from string resources,
        // and the thumbnail is the launcher icon.
        UMWeb web = new UMWeb(inviteurl);
        web.setTitle(getResources().getString(R.string.shape_title));//标题
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));  //缩略图
        web.setDescription(getResources().getString(R.string.shape_sub));//描述
        // The panel offers only QQ, QZone, WeChat and WeChat Moments; every outcome except start
        // shows a short toast.
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    /**
                     * @descrption 分享开始的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    /**
                     * @descrption 分享成功的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    /**
                     * @descrption 分享失败的回调
                     * @param platform 平台类型
                     * @param t 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    /**
                     * @descrption 分享取消的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to UMShareAPI because share platforms such as QQ report back
        // through onActivityResult; without this the share callbacks for those platforms may not
        // fire.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
