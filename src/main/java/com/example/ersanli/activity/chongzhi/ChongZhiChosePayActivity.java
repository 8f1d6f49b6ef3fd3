/*
 * Lets the user choose how to pay a recharge amount, and for the first choice runs the whole
 * Alipay flow. The amount arrives in the Intent built by creatInten, and paytype records the
 * selected row. Pressing pay calls getOrder, which asks the server for an order number; alipay
 * then trades that number for signed payment fields and posts them to mHandler as TOALIPAY. payV2
 * turns those fields into an order string and runs the SDK on a worker thread, whose result comes
 * back to mHandler as SDK_PAY_FLAG. Both server steps stop and open the login screen when no token
 * is stored.
 */
package com.example.ersanli.activity.chongzhi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.ersanli.MainActivity;
import com.example.ersanli.R;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.alipay.PayResult;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.ALiBean;
import com.example.ersanli.bean.CardBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;
import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ChongZhiChosePayActivity extends MyBaseActivity implements ActionBarClickListener, View.OnClickListener {

    private static final String TAG = "ChongZhiChosePayActivity";
    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.ll_body)
    LinearLayout ll_body;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.tv_cardname)
    TextView tv_cardname;
    @BindView(R.id.iv_zhifubao)
    ImageView iv_zhifubao;
    @BindView(R.id.iv_weixin)
    ImageView iv_weixin;
    @BindView(R.id.iv_bank)
    ImageView iv_bank;
    /**
     * Holds this activity so the anonymous Runnable and Handler can pass it to PayTask and Toast
     * without qualifying the outer class.
     */
    private ChongZhiChosePayActivity activity;
    private GridPasswordView gridPasswordView;
    private PopupWindow zhifuPwdWindow;
    /**
     * Replaced in onCreate by the Intent extra, which is null if the caller did not start this
     * screen through creatInten.
     */
    private String money = "0";
    /**
     * Values 1, 2 and 3 match the three payment rows; it starts at 1, so pressing pay without
     * touching a row takes the Alipay path.
     */
    private int paytype = 1;
    private String jyPassWord = "";//交易密码

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi_chose_pay);
        ButterKnife.bind(this);
        activity = this;
        //actionbar
        actionbar.setData("选择充值方式", R.drawable.ic_left_back, null, 0, null, 0, this);
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }

        // getOrder later sends this value unchanged as the money parameter.
        money = getIntent().getStringExtra("money");
    }

    /**
     * Starting the screen through this method guarantees that the money extra read in onCreate is
     * set.
     */
    public static Intent creatInten(Context context, String money) {
        Intent intent = new Intent(context, ChongZhiChosePayActivity.class);
        intent.putExtra("money", money);
        return intent;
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

    @OnClick({R.id.ll_zhifubao, R.id.ll_weixin, R.id.ll_bank, R.id.ll_card, R.id.tv_pay_pop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zhifubao:
                // Each payment row sets paytype and gives the selected icon to its own image view
                // while resetting the other two, so exactly one row looks chosen.
                paytype = 1;
                iv_zhifubao.setImageResource(R.drawable.ic_home_selected);
                iv_weixin.setImageResource(R.drawable.ic_home_unselected);
                iv_bank.setImageResource(R.drawable.ic_home_unselected);
                break;
            case R.id.ll_weixin:
                paytype = 2;
                iv_zhifubao.setImageResource(R.drawable.ic_home_unselected);
                iv_weixin.setImageResource(R.drawable.ic_home_selected);
                iv_bank.setImageResource(R.drawable.ic_home_unselected);
                break;
            case R.id.ll_bank:
                paytype = 3;
                iv_zhifubao.setImageResource(R.drawable.ic_home_unselected);
                iv_weixin.setImageResource(R.drawable.ic_home_unselected);
                iv_bank.setImageResource(R.drawable.ic_home_selected);
                break;
            case R.id.ll_card:
                showPickerView();
                break;
            case R.id.tv_pay_pop:
                // Only paytype 1 leads to a network request; 2 and 3 only show a not-yet-available
                // toast and leave the screen as it is.
                if (paytype == 1) {
                    getOrder();
                } else if (paytype == 2) {
                    MyToast("微信暂未开通");
                } else if (paytype == 3) {
                    MyToast("银联支付暂未开通");
                }
                break;
        }
    }


    /**
     * 下单
     */
    private void getOrder() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Without a token the request is not sent: the login screen opens and this screen closes,
        // so the user has to start the recharge again.
        if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            Toast.makeText(ChongZhiChosePayActivity.this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(ChongZhiChosePayActivity.this, LoginActivity.class));
            finish();
            return;
        } else {
            params.put("token", Prefer.getInstance().getToken());
        }
        params.put("money", money);

        // Logs every parameter but replaces the token's value with asterisks, so the token itself
        // does not reach the log.
        Set<String> keySet = params.keySet();
        if (keySet != null) {
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                Object obj = params.get(next);
                LogUtil.e("--充值下单参数--" + next + ("token".equals(next) ? "***" : obj) + "\n");
            }
        }

        XUtil.Post("https://api.example/Api/member/fillMoney", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==充值下单===" + result);

                try {
                    JSONObject jObj = new JSONObject(result);
                    // The server answers with result and info; result "1" means info holds the
                    // order number, while any other result means info is a message for the user.
                    String state = jObj.optString("result");
                    String info = jObj.optString("info");

                    if ("1".equals(state)) {
                        LogUtil.e("==充值下单===" + info);
                        // The order number goes straight into the second request and is not stored
                        // anywhere else.
                        alipay(info);

                    } else {
                        MyToast(info);
                    }
                    LogUtil.d(TAG + "onSuccess: " + info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch, so it also runs when the response is not valid JSON.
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

    private PopupWindow popupWindow;

    /**
     * Builds a full-screen popup anchored under the action bar and routes its buttons to this
     * activity's onClick.
     */
    private void showNoBankWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_nobank, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_bangding).setOnClickListener(this);
        contentView.findViewById(R.id.rl_out).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.ll_inner).setOnClickListener(this);

        popupWindow.showAsDropDown(actionbar, 0, 0, Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // Both the cancel button and the outer area dismiss the popup; this relies on
        // showNoBankWindow having set popupWindow first.
        switch (v.getId()) {
            case R.id.tv_cancel:
                //取消
                popupWindow.dismiss();
                break;
            case R.id.rl_out:
                popupWindow.dismiss();
                break;
        }
    }


    /**
     * Picker rows; initItemData adds the new-card entry last, and onOptionsSelect depends on that
     * position.
     */
    private ArrayList<CardBean> options1Items = new ArrayList<>();

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 == options1Items.size() - 1) {
                    MyToast("绑定新卡");
                } else {
                    String cardname = options1Items.get(options1).getPickerViewText();
                    String bankno = options1Items.get(options1).getBankNum();
                    tv_cardname.setText(cardname);
                }
            }
        }).setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.text26))
                .setSubmitColor(getResources().getColor(R.color.text255)).setCancelColor(getResources().getColor(R.color.text255)).build();

        pvOptions.setPicker(options1Items);
        // The list is filled only while it is empty, so repeated taps do not add the rows a second
        // time.
        if (options1Items.size() == 0) {
            initItemData();
        } else {
            pvOptions.show();
        }
    }

    /**
     * Adds five card entries with the same bank name and number, then one last entry for paying
     * with a new card, which has no bank number.
     */
    private void initItemData() {
        for (int i = 0; i < 5; i++) {
            CardBean cardBean = new CardBean();
            cardBean.setBankName("杭州银行");
            cardBean.setBankNum("62284********19779");
            options1Items.add(cardBean);
        }

        CardBean cardBean = new CardBean();
        cardBean.setBankName("使用新卡充值");
        options1Items.add(cardBean);

    }


    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the SDK result map, and TOALIPAY carries
     * the server's payment fields.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int TOALIPAY = 3;
    /**
     * Created with no Looper argument while the activity is being built on the main thread, so
     * handleMessage runs there even when the message comes from the payment thread. That is what
     * lets it show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();


                    // Only resultStatus decides the branch; resultInfo is logged but never
                    // checked.
                    LogUtil.e(TAG + ":" + resultInfo + "---" + resultStatus);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        // On status "9000" the app returns to MainActivity with index 5 and closes
                        // this screen; any other status only shows the failure toast and keeps the
                        // screen open.
                        Intent intent = new Intent(ChongZhiChosePayActivity.this, MainActivity.class);
                        intent.putExtra("index", 5);
                        startActivity(intent);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case TOALIPAY: {
                    // The cast matches what alipay puts into msg.obj for this message code.
                    ALiBean.InfoBean obj = (ALiBean.InfoBean) msg.obj;
                    payV2(obj);
                    break;
                }
                default:
                    break;
            }
        }

    };


    /**
     * 支付宝支付
     */
    private void alipay(String orderno) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            Toast.makeText(ChongZhiChosePayActivity.this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(ChongZhiChosePayActivity.this, LoginActivity.class));
            finish();
            return;
        } else {
            params.put("token", Prefer.getInstance().getToken());
        }
        // orderno is the info string returned by getOrder; type is always sent as "1".
        params.put("orderno", orderno);
        params.put("type", "1");

        Set<String> keySet = params.keySet();
        if (keySet != null) {
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                Object obj = params.get(next);
                LogUtil.e("--确认订单参数--" + next + ("token".equals(next) ? "***" : obj) + "\n");
            }
        }

        LogUtil.e("==支付宝支付===" + "https://api.example/Api/Alipay/alipay");
        XUtil.Post("https://api.example/Api/Alipay/alipay", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==支付宝支付===" + result);

                try {
                    JSONObject jObj = new JSONObject(result);
                    String state = jObj.optString("result");
                    String info = jObj.optString("info");

                    if ("1".equals(state)) {
                        LogUtil.e("==支付宝支付===" + info);

                        // The same response is parsed twice: first as a JSONObject for the status
                        // check, then by Gson into ALiBean to get the payment fields.
                        Gson gson = new Gson();
                        ALiBean aLiBean = gson.fromJson(result, ALiBean.class);
                        Message msg = Message.obtain();
                        msg.what = TOALIPAY;
                        msg.obj = aLiBean.getInfo();
                        // The fields go to mHandler instead of straight to payV2, and payV2 then
                        // starts the worker thread.
                        mHandler.sendMessage(msg);

                    } else {
                        MyToast(info);
                    }
                    LogUtil.d(TAG + "onSuccess: " + info);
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



    /**
     * 支付宝支付业务示例
     */
    public void payV2(ALiBean.InfoBean info) {
        // Each value is wrapped in double quotes, and the pairs are joined with & in a fixed key
        // order that ends with sign and sign_type.
        final String orderinfo = "_input_charset=\"" + info.getInputCharset() + "\"&body=\"" + info.getBody() + "\"&notify_url=\""
                + info.getNotifyUrl() + "\"&out_trade_no=\"" + info.getOutTradeNo() + "\"&partner=\"" + info.getPartner() + "\"&payment_type=\""
                + info.getPaymentType() + "\"&seller_id=\"" + info.getSellerId() + "\"&service=\"" + info.getService() + "\"&subject=\""
                + info.getSubject() + "\"&total_fee=\"" + info.getTotalFee() + "\"&sign=\"" + info.getSign() + "\"&sign_type=\""
                + info.getSignType() + "\"";

        LogUtil.d(TAG + "payV2: orderinfo-----" + orderinfo);
        // PayTask.payV2 blocks until the payment finishes, so it runs on its own thread instead of
        // the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("msp", result.toString());

                // The SDK result map is sent back as SDK_PAY_FLAG, and mHandler wraps it in
                // PayResult to read the status.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



}
