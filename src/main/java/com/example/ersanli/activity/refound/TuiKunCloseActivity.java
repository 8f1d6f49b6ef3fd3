/*
 * Shows a refund-closed screen for one order item. createIntent puts the item into the intent as a
 * Serializable extra. onCreate reads it back, binds the views, fills the product and amount fields
 * from it, then asks the server for the refund reason and apply time and fills those in when the
 * reply arrives. It also prints the current device time. If the item is missing, initView shows a
 * toast and finishes the screen. If there is no login token, the user is sent to the login screen
 * instead.
 */
package com.example.ersanli.activity.refound;

import android.content.Context;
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
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.OrderDetailBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class TuiKunCloseActivity extends MyBaseActivity implements ActionBarClickListener {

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
    @BindView(R.id.tv_tuihuoreson)
    TextView tv_tuihuoreson;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_tuikuanmoney)
    TextView tv_tuikuanmoney;
    @BindView(R.id.tv_nowtime)
    TextView tv_nowtime;
    /**
     * Set by paseIntent. It is null when the extra is absent, which initView and getTuiKuanInfo
     * both check for.
     */
    private OrderDetailBean.InfoBean.GoodslistBean goodslistBean;//订单详情里的一个商品

    /**
     * This screen handles no messages; the method exists only to satisfy the base class.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    private void paseIntent() {
        // The cast throws if a different Serializable type was stored under the same key.
        goodslistBean = (OrderDetailBean.InfoBean.GoodslistBean) getIntent().getSerializableExtra("goodslistBean");
    }


    public static Intent createIntent(Context context, OrderDetailBean.InfoBean.GoodslistBean goodslistBean){
        Intent intent = new Intent(context,TuiKunCloseActivity.class);
        intent.putExtra("goodslistBean",goodslistBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_kun_close);
        // Must run before initView and getTuiKuanInfo, because both of them read goodslistBean.
        paseIntent();

        // The bound view fields stay null until this line, so setData and every view access have
        // to come after it.
        ButterKnife.bind(this);
        // Sets the title and a back icon only, and registers this activity as the listener, so
        // onLeftClick handles the back press.
        actionbar.setData("退款关闭",R.drawable.ic_left_back,null,0,null,0,this);

        // With a translucent status bar the content is drawn underneath it, so the action bar is
        // given the status bar height to pad its top.
        if (Build.VERSION.SDK_INT >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        initView();
        getTuiKuanInfo();
        setTime();
    }

    private void setTime() {
        // Uses the device's default locale and time zone.
        SimpleDateFormat    formatter    =   new SimpleDateFormat    ("yyyy年MM月dd日   HH:mm:ss");
        // The time shown is read from the device when the screen opens, not from the server.
        Date   curDate   =   new   Date(System.currentTimeMillis());//获取当前时间
        String   str   =   formatter.format(curDate);
        tv_nowtime.setText(str);
    }

    private void initView() {
        // finish does not stop onCreate, which is why getTuiKuanInfo checks for null again.
        if(goodslistBean==null){
            MyToast("订单状态异常");
            finish();
        }else{
            if(!TextUtils.isEmpty(goodslistBean.getGoodsPrice())){
                Glide.with(this).load(goodslistBean.getGoodsLogo())
                        .error(R.drawable.pic)
                        .into(img_logo);
            }
            tv_goods_name.setText(goodslistBean.getGoodsName());
            tv_sku_des.setText(goodslistBean.getGoodsSkuInfo());
            String goodsPrice = goodslistBean.getGoodsPrice();
            // Example: a price of "20" with an integral of "10" gives Math.round(3000.0) / 100.0 =
            // 30.0.
            String jifen = TextUtils.isEmpty(goodslistBean.getGoodsIntegral()) ? "0" : goodslistBean.getGoodsIntegral();
            // The price must parse as a number, or this throws; an empty integral counts as 0. The
            // unit price shown is their sum.
            tv_price.setText("" + Math.round((Double.parseDouble(goodsPrice)+Double.parseDouble(jifen)) * 100) / 100.0);
            // The quantity is shown with an "x" in front, for example "x2".
            tv_num.setText("x"+goodslistBean.getGoodsNum());


            //退款金额：￥29398.00(包含积分：￥10.00)
            String num = goodslistBean.getGoodsNum();
            // The quantity must parse as an int, or the Integer.parseInt calls below throw
            // NumberFormatException.
            double price =Double.parseDouble(goodsPrice)+Double.parseDouble(jifen);
            // Example: price 20, integral 10 and quantity 2 give price 30.0, totalPrice 60.0 and
            // totalJifen 20.0.
            double totalPrice = price*Integer.parseInt(num);
            double totalJifen =Double.parseDouble(jifen) * Integer.parseInt(num);
            // These totals are not rounded, unlike the unit price, so they appear in Java's
            // default double format.
            tv_tuikuanmoney.setText("退款金额：￥"+totalPrice+"(包含积分：￥"+totalJifen+")");

        }


    }

    /**
     * 获取退款详情
     */
    private void getTuiKuanInfo() {
        // initView has already shown an error and finished the activity
        if(goodslistBean==null){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // A logged-in token is required. Without one, the user goes to LoginActivity, this screen
        // closes, and no request is sent.
        if(!TextUtils.isEmpty(Prefer.getInstance().getToken())){
            map.put("token",Prefer.getInstance().getToken());
        }else{
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this,LoginActivity.class));
            finish();
            return;
        }

        // The server identifies the refund by this order-item id.
        map.put("ordergoodsid",goodslistBean.getOrdergoodsid());
        Set<String> keys = map.keySet();
        if(keys!=null){
            Iterator<String> iterator = keys.iterator();
            while(iterator.hasNext()){
                String key =  iterator.next();
                // The token is masked in the log, and every other parameter is printed as it is.
                Object value = "token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--退货详情参数--"+key+value+"\n");
            }
        }
        XUtil.Post("https://shop.example/Api/MyOrder/refunddetail", map, new MyCallBack<String>(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==退货详情==="+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString returns an empty string for a missing key, so a reply without
                    // "result" goes to the toast branch.
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    if("1".equals(res)){
                        // When the call succeeds, "info" is an object that holds refundreason and
                        // apply_tuihuo_time.
                        JSONObject object = jsonObject.optJSONObject("info");
                        tv_tuihuoreson.setText("退款原因："+object.optString("refundreason"));
                        tv_time.setText("申请时间："+object.optString("apply_tuihuo_time"));
                    }else{
                        // When the call fails, "info" is a message string, and it is shown to the
                        // user as it is.
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even when the reply is not valid JSON, because that exception is caught
                // above.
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

    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }
}
