/*
 * Shows the refund details for one ordered item passed in through the intent, and lets the user
 * withdraw the refund or pick a new service type. onCreate reads the item with paseIntent and
 * fills the product and amount rows in initView. Every onResume then posts the token and
 * ordergoodsid to the refund detail endpoint and fills the reason, request time and remaining time
 * from the reply. Tapping cancel opens a full-window confirm popup whose confirm button posts to
 * the withdraw endpoint, and on success the screen opens TuiKunCloseActivity and finishes. The
 * goodslistBean field is shared by all of these steps and must be set before either request runs.
 */
package com.example.ersanli.activity.refound;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.OrderDetailBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class TuiKuanInfoActivity extends MyBaseActivity implements ActionBarClickListener, View.OnClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_sku_des)
    TextView tv_sku_des;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_tuihuoreson)
    TextView tv_tuihuoreson;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_tuikuanmoney)
    TextView tv_tuikuanmoney;
    @BindView(R.id.tv_tuikuantime)
    TextView tv_tuikuantime;

    /**
     * Item read from the intent extra; its ordergoodsid keys both requests, and it is forwarded to
     * the next screens.
     */
    private OrderDetailBean.InfoBean.GoodslistBean goodslistBean;
    /**
     * Confirm popup, null until showCancelWindow first runs; the dismiss cases in onClick can only
     * be reached from its own views.
     */
    private PopupWindow popupWindow;

    /**
     * Reads the extra under the same "goodslistBean" key that createIntent writes; the field stays
     * null if the extra is absent.
     */
    private void paseIntent() {
        goodslistBean = (OrderDetailBean.InfoBean.GoodslistBean) getIntent().getSerializableExtra("goodslistBean");
    }

    /**
     * Builds the intent that starts this screen; callers pass the item so paseIntent can recover
     * it.
     */
    public static Intent createIntent(Context context, OrderDetailBean.InfoBean.GoodslistBean goodslistBean) {
        Intent intent = new Intent(context, TuiKuanInfoActivity.class);
        intent.putExtra("goodslistBean", goodslistBean);
        return intent;
    }

    /**
     * No messages are handled on this screen.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_kuan_info);
        ButterKnife.bind(this);
        // The title has only a left back icon, and this activity is the listener, so a tap on the
        // icon ends in onLeftClick.
        actionbar.setData("退款详情", R.drawable.ic_left_back, null, 0, null, 0, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//设置透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // With FLAG_TRANSLUCENT_STATUS the window draws under the status bar, so the action
            // bar is given the status bar height.
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // paseIntent must come before initView, which reads goodslistBean.
        paseIntent();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail request runs every time the screen comes back, not only on creation, so the
        // reason and remaining time are fetched again after returning from another screen.
        getTuiKuanInfo();
    }

    private void initView() {
        // Without an item nothing can be shown, so the screen shows a message and closes.
        if (goodslistBean == null) {
            MyToast("订单状态异常");
            finish();
            return;
        }
        if (!TextUtils.isEmpty(goodslistBean.getGoodsPrice())) {
            Glide.with(this)
                    .load(goodslistBean.getGoodsLogo())
                    .error(R.drawable.pic)
                    .into(img_logo);
        }
        tv_goods_name.setText(goodslistBean.getGoodsName());
        tv_sku_des.setText(goodslistBean.getGoodsSkuInfo());
        String goodsPrice = goodslistBean.getGoodsPrice();
        String jifen = TextUtils.isEmpty(goodslistBean.getGoodsIntegral()) ? "0" : goodslistBean.getGoodsIntegral();
        // The shown unit price is cash plus points. For example, price "10.5" and integral "2"
        // show 12.5. An empty integral counts as 0; a null or non-numeric price throws here.
        tv_price.setText("" + Math.round((Double.parseDouble(goodsPrice) + Double.parseDouble(jifen)) * 100) / 100.0);
        tv_num.setText("x" + goodslistBean.getGoodsNum());
        String num = goodslistBean.getGoodsNum();
        double price = Double.parseDouble(goodsPrice) + Double.parseDouble(jifen);
        // The refund total is the unit price times the count, and the points part is shown
        // separately. For example, price "10.5", integral "2" and count "3" give 12.5 × 3 = 37.5
        // and points 6.0, shown as ￥37.5 with ￥6.0 of points. The count must parse as an int.
        double totalPrice = price * Integer.parseInt(num);
        double totalJifen = Double.parseDouble(jifen) * Integer.parseInt(num);
        tv_tuikuanmoney.setText("退款金额："+"￥" + totalPrice + "(包含积分：￥" + totalJifen + ")");
        // Both buttons go to onClick below, which tells them apart by id.
        tv_cancel.setOnClickListener(this);
        tv_change.setOnClickListener(this);
    }

    private void showCancelWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_canceltuikuan, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        contentView.findViewById(R.id.tv_queding).setOnClickListener(this);
        // ll_inner gets a listener but has no case in onClick, so a tap inside the inner panel is
        // consumed there and does nothing. A tap on rl_out outside it dismisses the popup.
        contentView.findViewById(R.id.ll_inner).setOnClickListener(this);
        contentView.findViewById(R.id.rl_out).setOnClickListener(this);

        // The popup is anchored at the action bar with no offset; each call builds a new popup and
        // replaces the previous field value.
        popupWindow.showAsDropDown(actionbar, 0, 0, Gravity.CENTER);
    }

    /**
     * Withdraws the refund request for this item by posting the token and ordergoodsid. On result
     * "1" it opens TuiKunCloseActivity and finishes; any other result only shows the server's info
     * text.
     */
    private void cancelTuiKuan() {
        Map<String, Object> map = new HashMap<>();
        // Without a stored token no request is sent: the user is sent to LoginActivity and this
        // screen finishes.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("ordergoodsid", goodslistBean.getOrdergoodsid());
        Set<String> keys = map.keySet();
        if (keys != null) {
            // Logs each request parameter as its key directly followed by its value.
            for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); ) {
                Object key = iterator.next();
                // the login token is masked so it does not end up in the log
                Object value = "token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--撤销退货参数--" + key + value + "\n");
            }
        }
        XUtil.Post("https://api.shop.example/Api/MyOrder/chexiaotuihuo", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==撤销退货===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    // The server reports success as the string "1" in result, and info carries the
                    // message shown in both cases.
                    if ("1".equals(res)) {
                        MyToast(info);
                        startActivity(TuiKunCloseActivity.createIntent(TuiKuanInfoActivity.this, goodslistBean));
                        finish();
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the JSON handling whether or not parsing threw; the error callback
                // only delegates to MyCallBack.
                closeDialog();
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

    /**
     * Loads the refund detail for this item, with the same token check and parameters as
     * cancelTuiKuan, then fills the reason, request time and countdown rows.
     */
    private void getTuiKuanInfo() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("ordergoodsid", goodslistBean.getOrdergoodsid());
        Set<String> keys = map.keySet();
        if (keys != null) {
            for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); ) {
                Object key = iterator.next();
                // the login token is masked so it does not end up in the log
                Object value = "token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--退货详情参数--" + key + value + "\n");
            }
        }
        XUtil.Post("https://api.shop.example/Api/MyOrder/refunddetail", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==退货详情===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    if ("1".equals(res)) {
                        // On success info is an object rather than a message string, so it is read
                        // again as a JSONObject.
                        JSONObject object = jsonObject.optJSONObject("info");
                        tv_tuihuoreson.setText("退款原因："+object.optString("refundreason"));
                        tv_time.setText("申请时间："+object.optString("apply_tuihuo_time"));
                        String cc = object.optString("apply_tuihuo_time");
                        // The request time must be in yyyy-MM-dd HH:mm:ss form; a parse failure is
                        // caught below and leaves the countdown row unchanged.
                        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        try {
                            // remaining time of the five-day window after the refund request
                            long lcc = sdr.parse(cc).getTime() + 5 * 24 * 60 * 60 * 1000;
                            long currentTimeMillis = System.currentTimeMillis();
                            long totalDay = lcc - currentTimeMillis;
                            // Once the five days have passed, the countdown row is emptied instead
                            // of showing negative values.
                            if (totalDay >= 0) {
                                LogUtil.e("==退货详情===" + currentTimeMillis + "===" + totalDay);
                                LogUtil.e("==退货详情===" + lcc + "===" + totalDay);
                                // Splits the remaining milliseconds into whole days, hours and
                                // minutes and drops the seconds. For example, 90,061,000 ms gives
                                // day 1, hour 1 and min 1, shown as 还剩1天1小时1分.
                                int day = (int) (totalDay / (24 * 60 * 60 * 1000));
                                int hour = (int) ((totalDay - (day * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000));
                                int min = (int) ((totalDay - (day * 24 * 60 * 60 * 1000) - (hour * 60 * 60 * 1000)) / (60 * 1000));
                                tv_tuikuantime.setText("还剩" + day + "天" + hour + "小时" + min + "分");
                            } else {
                                tv_tuikuantime.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                closeDialog();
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

    /**
     * The right button and the edit field are not used on this screen.
     */
    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }

    /**
     * Handles the two buttons and the popup views; tv_queding sends the withdraw request and does
     * not dismiss the popup itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                showCancelWindow();
                break;
            case R.id.tv_change:
                // Opens the service type picker for the same item. This screen stays underneath
                // and reloads in onResume when the user comes back.
                startActivity(TuiKuanServiceTypeActivity.createIntent(TuiKuanInfoActivity.this, goodslistBean));
                break;
            case R.id.rl_out:
                popupWindow.dismiss();
                break;
            case R.id.tv_quxiao:
                popupWindow.dismiss();
                break;
            case R.id.tv_queding:
                cancelTuiKuan();
                break;
        }
    }
}
