/*
 * Shows a confirm-order screen for one goods item and its chosen SKU, then creates the order and
 * pays for it through Alipay. onCreate reads the goods, SKU and count from the intent, fills the
 * views, requests order info and loads the address list. The first address, or one picked in
 * AddressActivity, triggers a freight request, and every change to count, freight or the points
 * checkbox reruns jisuanMoney to redraw the totals. Tapping tv_sign posts the order; on success it
 * stores orderno and opens a payment popup. Its pay button fetches signed Alipay parameters, which
 * pass through mHandler to payV2 on a worker thread, and the SDK result returns through mHandler.
 */
package com.example.ersanli.activity.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.example.ersanli.MainActivity;
import com.example.ersanli.R;
import com.example.ersanli.activity.AddressActivity;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.alipay.PayResult;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.ALiBean;
import com.example.ersanli.bean.AddressListBean;
import com.example.ersanli.bean.BathChooseBean;
import com.example.ersanli.bean.ComfinOrderInfoBean;
import com.example.ersanli.bean.GoodsDetailBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.ToastUtils;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 确认订单
 */
public class MakeSureActivity extends MyBaseActivity implements ActionBarClickListener, View.OnClickListener {

    private static final String TAG = "MakeSureActivity";

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_name_ms)
    TextView tv_name_ms;
    @BindView(R.id.tv_phoen_ms)
    TextView tv_phoen_ms;
    @BindView(R.id.tv_address_empty)
    TextView tv_address_empty;
    @BindView(R.id.img_goods)
    ImageView img_goods;
    @BindView(R.id.tv_shangpinname)
    TextView tv_shangpinname;
    @BindView(R.id.tv_danjia)
    TextView tv_danjia;
    @BindView(R.id.tv_yuhuijuan)
    TextView tvYuhuijuan;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_allnumber)
    TextView tvAllnumber;
    @BindView(R.id.tv_almoneys)
    TextView tvAlmoneys;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.tv_buynumber)
    TextView tvBuynumber;
    @BindView(R.id.tv_allmoney_pay)
    TextView tvAllmoneyPay;
    @BindView(R.id.ll_addresss)
    LinearLayout llAddresss;
    @BindView(R.id.et_liuyan)
    EditText et_liuyan;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_fangshi)
    TextView tv_fangshi;
    @BindView(R.id.tv_storename)
    TextView tv_storename;
    @BindView(R.id.tv_addressbottom)
    TextView tv_addressbottom;
    @BindView(R.id.cb_isusejifen)
    CheckBox cb_isusejifen;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;

    private PopupWindow pop;
    private TextView tv_tv, tv_pay_pop;
    private ImageView iv_close, iv_weixin, iv_zhifubao;
    private LinearLayout ll_weixin, ll_zhifubao;
    /**
     * Request code passed to startActivityForResult for AddressActivity and checked again in
     * onActivityResult.
     */
    private static final int CHOSE_ADDRESS = 100;
    /**
     * Purchase count, starting from the "nums" intent extra. The tv_jian branch never lowers it
     * below 1, and tv_add has no upper bound.
     */
    private int shangpinnum = 1;

    /**
     * Unit price, parsed from the checked SKU's price string in setData. Every total is computed
     * from this value, not from the text shown in tv_danjia.
     */
    private Double danjia = 0.0;

    private GoodsDetailBean.InfoBean goodsBean = new GoodsDetailBean.InfoBean();//传过来的商品信息
    private AddressListBean.InfoBean addressBean;//获取到的地址列表信息
    private ComfinOrderInfoBean.InfoBean comfinOrderInfoBeanInfo;
    /**
     * Subtracted in jisuanMoney when the points box is checked. No code shown here assigns it, so
     * it stays 0.
     */
    private double youhuiMoney = 0;//抵扣的优惠券金额
    private String goodsid;//商品id
    /**
     * Starts empty and is set only by setAddressData. Freight and order requests send an empty
     * addressid until an address has been loaded or picked.
     */
    private String addressid = "";//地址id
    private String skuId = "";//skuId
    private String skuDes = "";//skuDes
    /**
     * Set only when makeOrder succeeds. The pay button refuses to pay while it is empty.
     */
    private String orderno;//订单号
    /**
     * Stays 0 until an orderExpfee reply succeeds. It is then reused by jisuanMoney and sent as-is
     * by orderSave.
     */
    private double express_fee = 0;//运费
    /**
     * Filled from the goods' integral price for the tv_jifen label. jisuanMoney and orderSave
     * re-read goodsBean.getIntegralprice() instead of this field.
     */
    private double use_integral = 0;//积分
    private BathChooseBean checkedSkuBean;//选择到的商品价格规格信息

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_make_sure);
        ButterKnife.bind(this);
        // Both serializable extras must be present, because their getters are called immediately.
        // The "nums" extra must be a decimal integer string, or parseInt throws.
        goodsBean = (GoodsDetailBean.InfoBean) getIntent().getSerializableExtra("bean");
        checkedSkuBean = (BathChooseBean) getIntent().getSerializableExtra("skubean");
        goodsid = goodsBean.getGoodsid();
        shangpinnum = Integer.parseInt(getIntent().getStringExtra("nums"));
        skuId = checkedSkuBean.getSku_id();
        skuDes = checkedSkuBean.getSku_info();
        // Toggling the points checkbox only redraws totals locally; no request is made until
        // orderSave reads the box again.
        cb_isusejifen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                jisuanMoney();
            }
        });
        // setData must run before getOrderInfo, because getOrderInfo sends tvNumber's text as
        // "nums" and setData is what fills it with shangpinnum.
        setData();
        getOrderInfo();
        actionbar.setData("确认订单", R.drawable.ic_left_back, null, 0, null, 0, this);
        // From API 19 the status bar is made translucent, so the action bar is given the status
        // bar height to pad its content below it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // Address loading comes last and finishes asynchronously. Freight is requested only after
        // an address arrives, through setAddressData.
        loadAddressData();
    }

    /**
     * 获取地址信息列表
     */
    private void loadAddressData() {
        Map<String, Object> map = new HashMap<>();
        // Same guard as every request here: with no stored token the user is sent to
        // LoginActivity, this screen is finished and no request is made.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        Set<String> set = map.keySet();
        for (String key : set) {
            // Each parameter is logged, with the token value masked as "***".
            LogUtil.e("地址列表参数：" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        showDialog("加载中...");
        XUtil.Post("https://api.shop.example/Api/Address/index", map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----地址列表----" + result);
                try {
                    // getString throws JSONException if "result" or "info" is missing, which skips
                    // straight to the catch; the other requests use optString instead.
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        AddressListBean addressListBean = gson.fromJson(result, AddressListBean.class);
                        List<AddressListBean.InfoBean> infoBeen = addressListBean.getInfo();
                        // Only the first address in the list is used as the default. An empty list
                        // leaves addressBean null, so the empty-address view is shown.
                        if (infoBeen.size() > 0) {
                            addressBean = infoBeen.get(0);
                        }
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
                setAddressData();
                closeDialog();
            }
        });
    }

    /**
     * 计算运费
     */
    private void jisuanYunFei() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // The goods id, current address id and count decide the freight. For example, tapping
        // tv_add sends the count after it was incremented.
        map.put("goodsid", goodsid);
        map.put("addressid", addressid);
        map.put("nums", shangpinnum);

        Set<String> keys = map.keySet();
        if (keys != null) {
            for (Iterator it = keys.iterator(); it.hasNext(); ) {
                Object key = it.next();
                Object value = "token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--计算运费参数--" + key + value + "\n");
            }
        }

        XUtil.Post("https://api.shop.example/Api/Order/orderExpfee", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("计算运费" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    if ("1".equals(res)) {
                        jsonObject = jsonObject.optJSONObject("info");
                        // freight must be a numeric string, or parseDouble throws
                        // NumberFormatException, which the JSONException catch does not handle. On
                        // success the fee label is replaced and the totals are recomputed with the
                        // new fee.
                        express_fee = Double.parseDouble(jsonObject.optString("freight"));
                        tv_fangshi.setText("￥ " + express_fee);
                        jisuanMoney();
                    } else if ("-1".equals(res)) {
                        MyToast(info);
                        startActivity(new Intent(MakeSureActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }
        });
    }

    /**
     * Fills the address block from addressBean and starts a freight request, or shows the
     * empty-address prompt when no address is known. Both the first load and a picked address come
     * through here.
     */
    private void setAddressData() {

        if (addressBean != null) {
            ll_address.setVisibility(View.VISIBLE);
            tv_address_empty.setVisibility(View.GONE);
            // Copying the id here is what makes later freight and order requests carry the
            // selected address.
            addressid = addressBean.getAddressid();
            tv_name_ms.setText("收货人：" + addressBean.getConsignee());
            tv_phoen_ms.setText(addressBean.getTelephone());
            // The full address is built by concatenating province, city, street, district and
            // detail with no separators, and is shown both at the top and in tv_addressbottom.
            tv_address.setText("收货地址：" + addressBean.getProvince() + addressBean.getCity() + addressBean.getStreet() + addressBean.getDistrict() + addressBean.getAddress());
            tv_addressbottom.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getStreet() + addressBean.getDistrict() + addressBean.getAddress());
            jisuanYunFei();
        } else {
            ll_address.setVisibility(View.GONE);
            tv_address_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the goods and SKU views and the count labels, parses the unit price and points
     * deduction, then draws the first totals. At this point express_fee is still 0, so the first
     * total excludes freight.
     */
    private void setData() {
        Glide.with(this).load(goodsBean.getLogo()).error(R.drawable.pic).into(img_goods);
        tv_storename.setText(goodsBean.getStoreid());
        tv_shangpinname.setText(goodsBean.getTitle());
        tv_danjia.setText("¥" + checkedSkuBean.getPrice());
        tv_fangshi.setText("快递  ¥" + express_fee);
        // getIntegralprice() must be a numeric string here and in jisuanMoney, or parseDouble
        // throws.
        use_integral = Double.parseDouble(goodsBean.getIntegralprice());
        tv_jifen.setText("积分抵扣￥" + use_integral + "元");
        danjia = Double.parseDouble(checkedSkuBean.getPrice());
        tvGuige.setText("" + skuDes);
        tvBuynumber.setText("×" + shangpinnum);
        tvAllnumber.setText("共" + shangpinnum + "件商品");
        tvNumber.setText("" + shangpinnum);
        jisuanMoney();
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

    /**
     * ButterKnife wires these four views to this method; the popup's views use onClick instead.
     */
    @OnClick({R.id.tv_add, R.id.ll_addresss, R.id.tv_jian, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Totals are redrawn at once with the old freight, then jisuanYunFei asks for the
                // new freight and redraws again when the reply arrives.
                shangpinnum++;
                tvBuynumber.setText("×" + shangpinnum);
                tvAllnumber.setText("共" + shangpinnum + "件商品");
                tvNumber.setText(String.valueOf(shangpinnum));
                jisuanMoney();
                jisuanYunFei();
                break;
            case R.id.ll_addresss:
                Intent intent = new Intent(this, AddressActivity.class);
                // isCheck=1 opens AddressActivity for picking. The chosen address comes back in
                // onActivityResult under the "bean" extra.
                intent.putExtra("isCheck", 1);
                startActivityForResult(intent, CHOSE_ADDRESS);
                break;
            case R.id.tv_jian:
                // At 1 the count stays put and a toast is shown, but the labels, totals and
                // freight request below still run.
                if (shangpinnum > 1) {
                    shangpinnum--;
                } else {
                    ToastUtils.showToast(this, "已为最低数量");
                }
                tvBuynumber.setText("×" + shangpinnum);
                tvNumber.setText(String.valueOf(shangpinnum));
                tvAllnumber.setText("共" + shangpinnum + "件商品");
                jisuanMoney();
                jisuanYunFei();
                break;
            case R.id.tv_sign:
                // Places the order with the current count, address, freight and points choice. The
                // payment popup opens only after the server returns an order number.
                orderSave();
                break;
        }
    }

    /**
     * 算钱
     */
    private void jisuanMoney() {
        // gooddsmoney is count times unit price plus freight. For example, 2 × 10.5 + 6 gives 27.
        // With the box checked the payable total also subtracts youhuiMoney and the integral
        // price, for example 27 − 0 − 3 = 24.
        double gooddsmoney = shangpinnum * danjia + express_fee;
        double totalmoney = gooddsmoney;
        if (cb_isusejifen.isChecked()) {
            totalmoney = shangpinnum * danjia - youhuiMoney - Double.parseDouble(goodsBean.getIntegralprice()) + express_fee;
        } else {
            totalmoney = shangpinnum * danjia + express_fee;
        }
        // Written as !(x > 0) so that a negative result or NaN is shown as 0. For example, an
        // integral price of 30 against 27 would give −3, which is displayed as 0.
        if (!(gooddsmoney > 0)) {
            gooddsmoney = 0;
        }

        if (!(totalmoney > 0)) {
            totalmoney = 0;
        }
        tvAlmoneys.setText("¥" + gooddsmoney);
        tvAllmoneyPay.setText("¥" + totalmoney);
    }

    /**
     * 保存订单
     */
    private void orderSave() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("skulistid", skuId);
        // nums is taken from tvNumber's text, which every count change keeps equal to shangpinnum.
        map.put("nums", tvNumber.getText().toString());
        map.put("goodsid", goodsid);
        map.put("groupid", "0");
        map.put("addressid", addressid);
        map.put("express_fee", express_fee);
        // The deduction is sent as the goods' integral price string when the box is checked,
        // otherwise as "0", matching what jisuanMoney subtracted.
        if (cb_isusejifen.isChecked()) {
            map.put("use_integral", goodsBean.getIntegralprice());
        } else {
            map.put("use_integral", "0");
        }
        map.put("remark", et_liuyan.getText().toString().trim());

        Set<String> keys = map.keySet();
        if (keys != null) {
            for (Iterator it = keys.iterator(); it.hasNext(); ) {
                Object key = it.next();
                Object value = "token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--确认订单参数--" + key + value + "\n");
            }
        }

        XUtil.Post("https://api.shop.example/Api/Order/makeOrder", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("确认订单" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    if ("1".equals(res)) {
                        // Keeping orderno lets the popup's pay button start payment. Each
                        // successful order builds and shows a new popup.
                        orderno = jsonObject.optJSONObject("info").optString("orderno");
                        seepop();
                    } else if ("-1".equals(res)) {
                        MyToast(info);
                        startActivity(new Intent(MakeSureActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }
        });
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo() {
        // Requests server-side order details for the same SKU, count and goods. On success the
        // parsed info is kept in comfinOrderInfoBeanInfo.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("skulistid", skuId);
        map.put("nums", tvNumber.getText().toString());
        map.put("goodsid", goodsid);
        map.put("groupid", "0");

        Set<String> keys = map.keySet();
        if (keys != null) {
            for (Iterator it = keys.iterator(); it.hasNext(); ) {
                Object key = it.next();
                Object value = "token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--获取订单信息参数--" + key + value + "\n");
            }
        }

        XUtil.Post("https://api.shop.example/Api/Order/getOrder", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("获取订单信息" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    if ("1".equals(res)) {
                        Gson gson = new Gson();
                        ComfinOrderInfoBean comfinOrderInfoBean = gson.fromJson(result, ComfinOrderInfoBean.class);
                        comfinOrderInfoBeanInfo = comfinOrderInfoBean.getInfo();
                    } else if ("-1".equals(res)) {
                        MyToast(info);
                        startActivity(new Intent(MakeSureActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }
        });
    }


    /**
     * Inflates the payment popup full-screen, caches its views in fields so onClick can change the
     * selection icons, and sends all its clicks to this activity's onClick.
     */
    private void seepop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop, null);
        pop = new PopupWindow(contentView);
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setOutsideTouchable(true);
        tv_tv = (TextView) contentView.findViewById(R.id.tv_tv);
        ll_zhifubao = (LinearLayout) contentView.findViewById(R.id.ll_zhifubao);
        ll_weixin = (LinearLayout) contentView.findViewById(R.id.ll_weixin);
        tv_pay_pop = (TextView) contentView.findViewById(R.id.tv_pay_pop);
        iv_zhifubao = (ImageView) contentView.findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) contentView.findViewById(R.id.iv_weixin);
        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);

        tv_tv.setOnClickListener(this);
        tv_pay_pop.setOnClickListener(this);
        ll_zhifubao.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // Anchored as a drop-down under the action bar with TOP gravity, which needs the
        // PopupWindow overload from API 19.
        pop.showAsDropDown(actionbar, 0, 0, Gravity.TOP);
    }

    @Override
    public void onClick(View view) {
        // Handles only the popup's views. The two method rows swap the selected icon and set
        // payType, and the close controls dismiss the popup.
        switch (view.getId()) {
            case R.id.ll_zhifubao:
                iv_zhifubao.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_selected));
                iv_weixin.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_unselected));
                payType = 1;
                break;
            case R.id.ll_weixin:
                iv_zhifubao.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_unselected));
                iv_weixin.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_selected));
                payType = 2;
                break;
            case R.id.tv_pay_pop:
                // Paying needs an order number from a successful orderSave, so the button stops
                // here otherwise.
                if (TextUtils.isEmpty(orderno)) {
                    MyToast("请先下单");
                    return;
                }
                // Only payType 1 starts payment; 2 shows a not-available message. With no row
                // tapped, the default of 1 applies.
                if (payType == 1) {
                    alipay();
                } else if (payType == 2) {
                    MyToast("微信支付暂未开通");
                }
                break;
            case R.id.tv_tv:
                pop.dismiss();
                break;
            case R.id.iv_close:
                pop.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick is applied. It replaces the default address and, through
        // setAddressData, requests freight for it again.
        if (requestCode == CHOSE_ADDRESS && RESULT_OK == resultCode) {
            addressBean = (AddressListBean.InfoBean) data.getSerializableExtra("bean");
            setAddressData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //支付宝支付

    private static final int SDK_PAY_FLAG = 1;
    private int payType = 1;//1是支付宝支付，2是微信支付

    /**
     * Asks the server for signed Alipay parameters for orderno. On success the parsed info is sent
     * to mHandler as TOALIPAY so that payV2 builds the order string and launches the SDK.
     */
    private void alipay() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("orderno", orderno);
        // type is always sent as "2" for this request, even though payType uses 1 for Alipay.
        map.put("type", "2");


        Set<String> keys = map.keySet();
        if (keys != null) {
            for (Iterator it = keys.iterator(); it.hasNext(); ) {
                Object key = it.next();
                Object value = "token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--确认订单参数--" + key + value + "\n");
            }
        }
        LogUtil.e("==支付宝支付===https://api.shop.example/Api/Alipay/alipay");
        XUtil.Post("https://api.shop.example/Api/Alipay/alipay", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==支付宝支付===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    if ("1".equals(res)) {
                        LogUtil.e("==支付宝支付===" + info);
                        Gson gson = new Gson();
                        ALiBean aLiBean = gson.fromJson(result, ALiBean.class);
                        // The parameters go through mHandler rather than straight to payV2, so the
                        // payment starts from the handler's message loop.
                        Message msg = Message.obtain();
                        msg.what = TOALIPAY;
                        msg.obj = aLiBean.getInfo();
                        mHandler.sendMessage(msg);
                    } else {
                        MyToast(info);
                    }
                    Log.d(TAG, "onSuccess: " + info);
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
     * Message code for the server's Alipay parameters. It must differ from SDK_PAY_FLAG, since
     * both are dispatched by the same handler.
     */
    private static final int TOALIPAY = 3;

    /**
     * The handler is created when the activity is constructed, so it is bound to the main thread's
     * Looper. Messages sent from the payment thread are therefore handled on the UI thread, where
     * toasts and navigation are allowed.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TOALIPAY:
                    // msg.obj holds the ALiBean info set in alipay's onSuccess.
                    ALiBean.InfoBean infoBean = (ALiBean.InfoBean) msg.obj;
                    payV2(infoBean);
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtil.e("MakeSureActivity:" + resultInfo + "---" + resultStatus);
                    // On success the user is taken to MainActivity and this screen finishes; any
                    // other status only shows a failure toast, so the popup stays open for another
                    // try.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MakeSureActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MakeSureActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(MakeSureActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 拼接订单信息并调起支付宝支付
     */
    public void payV2(final ALiBean.InfoBean info) {
        // Builds the order string from the server's fields as key="value" pairs joined by &, with
        // the sign and sign_type last. Each value is quoted and inserted as received, so the
        // server must supply values that match the signature.
        final String orderinfo = "_input_charset=\"" + info.getInputCharset() + "\"" +
                "&body=\"" + info.getBody() + "\"" +
                "&notify_url=\"" + info.getNotifyUrl() + "\"" +
                "&out_trade_no=\"" + info.getOutTradeNo() + "\"" +
                "&partner=\"" + info.getPartner() + "\"" +
                "&payment_type=\"" + info.getPaymentType() + "\"" +
                "&seller_id=\"" + info.getSellerId() + "\"" +
                "&service=\"" + info.getService() + "\"" +
                "&subject=\"" + info.getSubject() + "\"" +
                "&total_fee=\"" + info.getTotalFee() + "\"" +
                "&sign=\"" + info.getSign() + "\"" +
                "&sign_type=\"" + info.getSignType() + "\"";
        Log.d(TAG, "payV2: orderinfo-----" + orderinfo);
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its
        // result map is posted back to mHandler as SDK_PAY_FLAG.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MakeSureActivity.this);
                // The second argument, true, asks the SDK to show its own loading indicator while
                // it works.
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("msp", result.toString());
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
