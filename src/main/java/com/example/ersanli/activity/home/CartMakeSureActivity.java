/*
 * Runs the order-confirmation screen. It loads the user's first saved address and the
 * server-priced order summary, asks the server for the shipping fee, and works out the payable
 * total. It then submits the order and offers Alipay or balance payment in a popup. Entry data
 * arrives through intent extras. Network callbacks share state through fields such as nums,
 * addressid, express_fee, integralprice, orderno and orderid. The order must be saved before any
 * payment, because only the save response fills orderno and orderid. The Alipay path goes from the
 * server call to a handler message, then to a background SDK thread, and back to the handler.
 */
package com.example.ersanli.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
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
import com.example.ersanli.R;
import com.example.ersanli.activity.AddressActivity;
import com.example.ersanli.activity.ChangeJiaoYiPwdActivity;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.activity.OrderDetailsActivity;
import com.example.ersanli.activity.dialog.EnterCodeDialog;
import com.example.ersanli.activity.mine.AllorderActivity;
import com.example.ersanli.activity.mine.SetJYPwd1Activity;
import com.example.ersanli.alipay.PayResult;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.ALiBean;
import com.example.ersanli.bean.AddressListBean;
import com.example.ersanli.bean.ComfinOrderInfoBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.Utils;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.MyRecyclerView;
import com.example.ersanli.view.TranslucentActionBarW;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class CartMakeSureActivity extends MyBaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.cb_isusejifen)
    CheckBox cb_isusejifen;
    @BindView(R.id.tv_storename)
    TextView tv_storename;
    @BindView(R.id.img_goods)
    ImageView img_goods;
    @BindView(R.id.tv_shangpinname)
    TextView tv_shangpinname;
    @BindView(R.id.tv_danjia)
    TextView tv_danjia;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_allnumber)
    TextView tvAllnumber;
    @BindView(R.id.tv_almoneys)
    TextView tvAlmoneys;
    @BindView(R.id.tv_allmoney_pay)
    TextView tvAllmoneyPay;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.recycler_goods)
    MyRecyclerView recycler_goods;
    private Double danjia = 0.0;
    /**
     * Sent as the quantity when buying directly from a product. The plus and minus buttons
     * overwrite it from the current item's goodsNum before each refresh.
     */
    private int nums = 0;      //商品个数
    private String skulistid = "0";
    private String goodsid = "0";
    private String groupid = "0";
    /**
     * The smaller of the user's points and the order's deductible points, recomputed on every
     * total calculation and shown next to the checkbox.
     */
    private double dikouScore = 0.0;
    private double youhuiMoney = 0.0;
    /**
     * The deduction actually applied to the total: equal to dikouScore while the checkbox is
     * ticked, otherwise 0. orderSave sends it as use_integral.
     */
    private double integralprice = 0.0;
    /**
     * Stays 0 until the shipping-fee request succeeds, so a total shown before that response
     * excludes shipping.
     */
    private double express_fee = 0.0;
    private double use_integral = 0.0;
    private String cartids = "";
    @BindView(R.id.tv_yuhuijuan)
    TextView tvYuhuijuan;
    //----------------收货地址和支付----------------------------------
    @BindView(R.id.ll_addresss)
    LinearLayout llAddresss;
    @BindView(R.id.tv_addressbottom)
    TextView tv_addressbottom;
    @BindView(R.id.tv_name_ms)
    TextView tv_name_ms;
    @BindView(R.id.tv_phoen_ms)
    TextView tv_phoen_ms;
    @BindView(R.id.tv_fangshi)
    TextView tv_fangshi;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_empty)
    TextView tv_address_empty;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.et_liuyan)
    EditText et_liuyan;
    /**
     * A new popup is built on each successful order save; its dismiss listener always leaves this
     * screen.
     */
    private PopupWindow pop;
    private AddressListBean.InfoBean addressBean;    // 收货地址
    /**
     * Empty until an address is loaded or picked. It is sent as-is to the fee and order requests,
     * so those may go out with an empty id.
     */
    private String addressid = "";
    private ComfinOrderInfoBean.InfoBean comfinOrderInfoBeanInfo;   //订单详情
    //----------弹出窗口-------------------
    private LinearLayout ll_zhifubao;
    private LinearLayout ll_weixin;
    private LinearLayout ll_yue;
    private ImageView iv_zhifubao;
    private ImageView iv_weixin;
    private ImageView iv_yue;
    private TextView tv_pay_pop;
    private TextView tv_tv;
    private ImageView iv_close;
    /**
     * Request code for AddressActivity; onActivityResult accepts a returned address only under
     * this code.
     */
    private static final int CHOSE_ADDRESS = 100;
    /**
     * Chooses which identifiers the fee and order requests carry (cartids versus goodsid/nums),
     * and hides the per-item quantity controls for cart orders.
     */
    private boolean isFromShopcar;
    /**
     * Filled only by a successful makeOrder response. The pay button refuses to proceed while it
     * is empty, and both payment requests send it.
     */
    private String orderno;
    /**
     * Passed to OrderDetailsActivity when the payment popup is dismissed.
     */
    private String orderid;
    private int payType = 1; // 支付类型1支付宝,2微信，3，余额
    /*支付宝支付*/
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Handler message code carrying the server-built payment parameters that start the SDK
     * payment.
     */
    private static final int TOALIPAY = 3;
    /**
     * Kept as a field so the cancel callback and the balance-payment success path can dismiss it.
     */
    private EnterCodeDialog enterCodeDialog;
    private static final String TAG = "MakeSureActivity";

    /**
     * The extra keys written here must match the ones read in paseIntent. For example, a cart
     * checkout could pass nums 0, cartids "5,6", isFromShopcar true, and "0" for the product ids,
     * since getOrderInfo sends every id and leaves the choice to the server.
     */
    public static Intent createIntent(Context context, int nums, String cartids,
                                      String skulistid, String goodsid, String groupid, boolean isFromShopcar) {
        Intent intent = new Intent(context, CartMakeSureActivity.class);
        intent.putExtra("cartids", cartids);
        intent.putExtra("isFromShopcar", isFromShopcar);
        intent.putExtra("nums", nums);
        intent.putExtra("skulistid", skulistid);
        intent.putExtra("goodsid", goodsid);
        intent.putExtra("groupid", groupid);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before any listener or request touches them. paseIntent runs before the
        // requests because they read the fields it fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_sure);
        ButterKnife.bind(this);

        paseIntent();

        // Toggling the points checkbox only recalculates locally; no request is made. jisuanMoney
        // returns early if the order summary has not arrived yet.
        cb_isusejifen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                jisuanMoney();
            }
        });

        actionbar.setData("确认订单", R.drawable.ic_left_back, null, 0, null, 0, this);
        // From KitKat on, the status bar is made translucent. The layout then draws under it, so
        // the action bar is told the status bar height to pad its top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }

        // The two requests run concurrently and may finish in either order. The address callback
        // leads to a fee request, whose success recalculates the total. The order callback calls
        // setData, which also recalculates. Whichever result arrives last, the shown total
        // includes the latest fee and summary.
        loadAddressData();
        getOrderInfo();


    }

    /**
     * getStringExtra returns null for a missing key, so any id not supplied by the caller replaces
     * its "0" default with null.
     */
    private void paseIntent() {
        nums = getIntent().getIntExtra("nums", 0);
        skulistid = getIntent().getStringExtra("skulistid");
        cartids = getIntent().getStringExtra("cartids");
        goodsid = getIntent().getStringExtra("goodsid");
        groupid = getIntent().getStringExtra("groupid");
        isFromShopcar = getIntent().getBooleanExtra("isFromShopcar", false);

    }

    /**
     * 加载地址列表数据  用来设置默认数据
     */
    private void loadAddressData() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // Logs every request parameter, including the token, before posting.
        Set<String> strings = map.keySet();
        for (String s : strings) {
            LogUtil.e("地址列表参数：" + s + ":" + map.get(s));
        }
        showDialog("加载中...");
        XUtil.Post("https://shop-api.example/Api/Address/index", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----地址列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // A result of "1" means success; any other value only shows the server's info
                    // text.
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        AddressListBean addressListBean = gson.fromJson(result, AddressListBean.class);
                        List<AddressListBean.InfoBean> infoBeen = addressListBean.getInfo();
                        // An empty list leaves addressBean unchanged, which is null on first load,
                        // so the empty-address prompt appears.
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

            // onFinished runs after both success and error, so the address area is always
            // refreshed and the loading dialog always closed. closeDialog may therefore run twice
            // on error.
            @Override
            public void onFinished() {
                super.onFinished();
                setAddressData();
                closeDialog();
            }
        });
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(CartMakeSureActivity.this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(CartMakeSureActivity.this, LoginActivity.class));
            finish();
            return;
        }

        map.put("cartids", cartids);        //购物车id  从购物车进入时传该参数
        map.put("skulistid", skulistid);    //规格id  从商品详情直接下单传该参数
        map.put("nums", nums);            //商品数量
        map.put("goodsid", goodsid);        //商品id
        map.put("groupid", groupid);

        Set<String> set = map.keySet();
        if (set != null) {
            for (String key : set) {
                Object value = map.get(key);
                LogUtil.e("--获取订单信息参数--" + key + value + "\n");
            }
        }
        XUtil.Post("https://shop-api.example/Api/Order/getOrder", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("获取订单信息" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    // A result of "-1" is treated as an expired login: it routes to LoginActivity
                    // and closes this screen.
                    if ("1".equals(res)) {
                        Gson gson = new Gson();
                        ComfinOrderInfoBean comfinOrderInfoBean = gson.fromJson(result,
                                ComfinOrderInfoBean.class);
                        comfinOrderInfoBeanInfo = comfinOrderInfoBean.getInfo();

                    } else if ("-1".equals(res)) {
                        MyToast(info);
                        startActivity(new Intent(CartMakeSureActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A failed refresh leaves the previous comfinOrderInfoBeanInfo in place. The check
            // here therefore re-renders the older summary instead of clearing the screen.
            @Override
            public void onFinished() {
                super.onFinished();
                if (comfinOrderInfoBeanInfo != null) {
                    setData();    //赋值
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }
        });


    }


    /**
     * 设置收货地址数据
     */
    private void setAddressData() {
        // addressid is taken from whichever bean is current, either the default from the list or
        // the one returned by AddressActivity. The fee is only recalculated when an address
        // exists.
        if (addressBean != null) {
            ll_address.setVisibility(View.VISIBLE);
            tv_address_empty.setVisibility(View.GONE);
            addressid = addressBean.getAddressid();
            //  地址bean
            tv_name_ms.setText("收货人：" + addressBean.getConsignee());
            tv_phoen_ms.setText(addressBean.getTelephone());
            // The top card prefixes the text with labels while the bottom line shows the bare
            // address; both join province, city, street, district and address with no separators.
            tv_address.setText("收货地址：" + addressBean.getProvince() + addressBean.getCity()
                    + addressBean.getStreet() + addressBean.getDistrict() + addressBean.getAddress());
            tv_addressbottom.setText(addressBean.getProvince() + addressBean.getCity()
                    + addressBean.getStreet() + addressBean.getDistrict() + addressBean.getAddress());

            jisuanYunFei();      //计算运费

        } else {  //地址为空，提示选择地址
            ll_address.setVisibility(View.GONE);
            tv_address_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据赋值
     */

    private void setData() {
        // Renders the whole summary. It shows the goods total, sums the item quantities,
        // recalculates the payable amount and rebuilds the list adapter from scratch. For example,
        // items with goodsNum "2" and "3" display 共5件商品. A non-numeric goodsNum makes
        // Integer.parseInt throw.
        tvAlmoneys.setText("¥" + comfinOrderInfoBeanInfo.getGoodsMoney());

        int num = 0;
        for (int i = 0; i < comfinOrderInfoBeanInfo.getGoodslist().size(); i++) {
            num += Integer.parseInt(comfinOrderInfoBeanInfo.getGoodslist().get(i).getGoodsNum());
        }
        tvAllnumber.setText("共" + num + "件商品");  //商品总个数

        jisuanMoney();

        //----------------------------------------------------
        recycler_goods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A new adapter is created on every refresh. The bind code reads items through the field,
        // so it always shows the newest summary.
        recycler_goods.setAdapter(new BaseRVAdapter(this, comfinOrderInfoBeanInfo.getGoodslist()) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_comfirmorder_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Glide.with(CartMakeSureActivity.this)
                        .load(comfinOrderInfoBeanInfo.getGoodslist().get(position).getGoodsLogo())
                        .error(R.drawable.pic)
                        .into(holder.getImageView(R.id.img_goods));             //商品图片
                holder.setTextView(R.id.tv_shangpinname, comfinOrderInfoBeanInfo.getGoodslist().get(position).getGoodsName());//商品名字
                holder.setTextView(R.id.tv_guige, comfinOrderInfoBeanInfo.getGoodslist().get(position).getGoodsSkuInfo() + "");//商品规格
                String goodsPrice = comfinOrderInfoBeanInfo.getGoodslist().get(position).getGoodsPrice();
                if (!TextUtils.isEmpty(goodsPrice)) {
                    // The shown unit price is goodsPrice plus goodsIntegral, so "10.5" and "2"
                    // display as ¥12.5. It is skipped when the price is empty, but goodsIntegral
                    // must still parse as a number.
                    holder.setTextView(R.id.tv_danjia, "¥" + (Double.parseDouble(goodsPrice)
                            + Double.parseDouble(comfinOrderInfoBeanInfo.getGoodslist().get(position).getGoodsIntegral())));
                }
                holder.setTextView(R.id.tv_buynumber, "×" + comfinOrderInfoBeanInfo.getGoodslist().get(position).getGoodsNum());//购买数量
                // 当前被选中的进货数量
                if (isFromShopcar) {
                    holder.getView(R.id.ll_nums).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_nums).setVisibility(View.VISIBLE);
                    holder.setTextView(R.id.tv_number, comfinOrderInfoBeanInfo.getGoodslist().get(position).getGoodsNum());
                    holder.getView(R.id.tv_jian).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // nums starts from the item's current quantity, not the field's
                            // previous value. With goodsNum "3" the request goes out with nums 2;
                            // at "1" the decrement is refused, so the minimum is 1.
                            nums = Integer.parseInt(comfinOrderInfoBeanInfo.getGoodslist().get(position).getGoodsNum());
                            if (nums >= 2) {
                                nums--;
                                // Both requests fire at once with the new nums. The fee request
                                // does not wait for the new summary, and each callback
                                // recalculates the total when it arrives.
                                getOrderInfo();   // 重新请求获取订单信息
                                jisuanYunFei();      //重新计算运费
                            } else {
                                MyToast("不能再减了");
                            }

                        }
                    });
                    holder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same flow as minus, with no upper limit checked here; any cap is
                            // left to the server response.
                            nums = Integer.parseInt(comfinOrderInfoBeanInfo.getGoodslist().get(position).getGoodsNum());
                            nums++;
                            getOrderInfo();   // 重新请求获取订单信息
                            jisuanYunFei();      //重新计算运费
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onLeftClick() {
        // The back arrow simply closes the screen without saving anything.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }

    @OnClick({R.id.ll_addresss, R.id.tv_sign,
            R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_addresss:
                //选择地址,返回地址，用地址数据重新进货
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("isCheck", 1);
                startActivityForResult(intent, CHOSE_ADDRESS);  // 回来加载数据
                break;
            case R.id.tv_sign:
                // Submits the order with the current fields, whatever state the address and fee
                // requests are in.
                orderSave();
                break;
        }
    }

    /**
     * 计算总付款金额
     */
    private void jisuanMoney() {
        // 订单信息尚未加载时无法计算
        if (comfinOrderInfoBeanInfo == null) {
            return;
        }
        double myScore = Double.parseDouble(comfinOrderInfoBeanInfo.getMyScore());
        double deducteScore = Double.parseDouble(comfinOrderInfoBeanInfo.getDeducteScore());

        // Caps the deduction at what the user owns: owning 5 points against a 20-point allowance
        // deducts 5, while owning 50 deducts 20.
        if (myScore >= deducteScore) {
            dikouScore = deducteScore;
        } else {
            dikouScore = myScore;
        }
        tv_jifen.setText("积分抵扣￥" + dikouScore);
        if (cb_isusejifen.isChecked()) {
            integralprice = dikouScore;
            double money = Double.parseDouble(comfinOrderInfoBeanInfo.getGoodsMoney()) + express_fee - integralprice - youhuiMoney;
            if (money < 0) {
                money = 0;
            }
            LogUtil.e("===总价==" + comfinOrderInfoBeanInfo.getGoodsMoney() + "==邮费=" + express_fee + "=积分=" + integralprice + "=优惠券=" + youhuiMoney);
            tvAllmoneyPay.setText("¥" + Utils.doubleToString(money));
        } else {
            integralprice = 0;
            // integralprice has just been set to 0, so adding it leaves the sum unchanged. The
            // only difference from the ticked branch is that no points are deducted.
            double money = Double.parseDouble(comfinOrderInfoBeanInfo.getGoodsMoney()) + express_fee + integralprice - youhuiMoney;
            if (money < 0) {
                money = 0;
            }
            LogUtil.e("===总价==" + comfinOrderInfoBeanInfo.getGoodsMoney() + "==邮费=" + express_fee + "=积分=" + integralprice + "=优惠券=" + youhuiMoney);
            tvAllmoneyPay.setText("¥" + Utils.doubleToString(money));
        }

    }

    /**
     * 计算运费
     */
    private void jisuanYunFei() {
        // Cart orders identify goods by cartids. Direct orders send goodsid and the current nums,
        // so the fee follows the stepper. addressid is added in both cases and may be empty when a
        // quantity button runs before any address exists.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(CartMakeSureActivity.this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(CartMakeSureActivity.this, LoginActivity.class));
            finish();
            return;
        }
        if (isFromShopcar) {
            map.put("cartids", cartids);        //购物车id  从购物车进入时传该参数
        } else {
            map.put("goodsid", goodsid);        //商品id
            map.put("nums", nums);
        }
        map.put("addressid", addressid);
        Set<String> set = map.keySet();
        if (set != null) {
            for (String key : set) {
                Object value = map.get(key);
                LogUtil.e("--计算运费参数--" + key + value + "\n");
            }
        }
        XUtil.Post("https://shop-api.example/Api/Order/orderExpfee", map, new MyCallBack<String>() {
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
                        // freight must parse as a double, or parseDouble throws. Storing it before
                        // calling jisuanMoney is what gets shipping into the displayed total.
                        express_fee = Double.parseDouble(jsonObject.optString("freight"));
                        tv_fangshi.setText("￥ " + express_fee);
                        jisuanMoney();  //修改最终支付值
                    } else if ("-1".equals(res)) {
                        MyToast(info);
                        startActivity(new Intent(CartMakeSureActivity.this, LoginActivity.class));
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
     * 确认订单
     */
    private void orderSave() {
        // The body mirrors jisuanYunFei's identifiers, plus skulistid and groupid for direct
        // purchases. express_fee is sent as the last fetched value, and the points amount comes
        // from the last recalculation. The remark is trimmed, so a whitespace-only message becomes
        // empty.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(CartMakeSureActivity.this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(CartMakeSureActivity.this, LoginActivity.class));
            finish();
            return;
        }
        if (isFromShopcar) {
            map.put("cartids", cartids);        //购物车id  从购物车进入时传该参数
        } else {
            map.put("goodsid", goodsid);        // 商品id
            map.put("skulistid", skulistid);      //规格id
            map.put("groupid", groupid);
            map.put("nums", nums);            //商品数量
        }
        map.put("addressid", addressid);    //收货地址id
        map.put("express_fee", express_fee + "");//  快递费
        // integralprice is refreshed each time the checkbox changes, so the value sent matches the
        // deduction on screen. When unticked, a literal "0" string is sent instead.
        if (cb_isusejifen.isChecked()) {
            map.put("use_integral", integralprice);      //使用积分
        } else {
            map.put("use_integral", "0");
        }
        map.put("remark", et_liuyan.getText().toString().trim());      //留言
        Set<String> set = map.keySet();
        if (set != null) {
            for (String key : set) {
                Object value = map.get(key);
                LogUtil.e("--确认订单参数--" + key + value + "\n");
            }
        }
        XUtil.Post("https://shop-api.example/Api/Order/makeOrder", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("确认订单" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    // On success the order number and id are stored before the popup opens,
                    // because the payment buttons and the dismiss navigation depend on them.
                    if ("1".equals(res)) {
                        orderno = jsonObject.optJSONObject("info").optString("orderno");
                        orderid = jsonObject.optJSONObject("info").optString("orderid");
                        //----------------弹出支付窗口----
                        seepop();
                    } else if ("-1".equals(res)) {
                        MyToast(info);
                        startActivity(new Intent(CartMakeSureActivity.this, LoginActivity.class));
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

    private void seepop() {
        // Resets the method to Alipay each time the popup is built, so a retry never keeps a
        // previous choice.
        payType = 1;
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop, null);
        pop = new PopupWindow(contentView);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Outside touches dismiss the popup. Every dismissal, whether by close button, tv_tv or
        // outside tap, runs the listener below and leaves for the order details.
        pop.setOutsideTouchable(true);

        tv_tv = contentView.findViewById(R.id.tv_tv);
        ll_zhifubao = contentView.findViewById(R.id.ll_zhifubao);
        ll_weixin = contentView.findViewById(R.id.ll_weixin);
        ll_yue = contentView.findViewById(R.id.ll_yue);

        tv_pay_pop = contentView.findViewById(R.id.tv_pay_pop);

        iv_zhifubao = contentView.findViewById(R.id.iv_zhifubao);
        iv_weixin = contentView.findViewById(R.id.iv_weixin);
        iv_yue = contentView.findViewById(R.id.iv_yue);
        iv_close = contentView.findViewById(R.id.iv_close);

        tv_tv.setOnClickListener(this);
        tv_pay_pop.setOnClickListener(this);
        ll_zhifubao.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_yue.setOnClickListener(this);
        iv_close.setOnClickListener(this);


        // Anchored under the action bar with full-screen size, so it covers the form beneath.
        pop.showAsDropDown(actionbar, 0, 0, Gravity.TOP);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing never returns to this form: it opens the saved order's details and
                // closes this activity, leaving an unpaid order to be paid from there.
                startActivity(OrderDetailsActivity.createIntent(CartMakeSureActivity.this, orderid));
                finish();
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Handles only the popup's views. pop and the icon fields are set in seepop, so these
        // cases assume the popup has been built.
        switch (view.getId()) {
            case R.id.iv_close:
                pop.dismiss();
                break;
            case R.id.tv_pay_pop:
                // Guards payment until a saved order exists, since both payment requests need
                // orderno.
                if (TextUtils.isEmpty(orderno)) {
                    //提示请下单后支付
                    MyToast("请先下单");
                } else {
                    if (payType == 1) {
                        alipay();
                    } else if (payType == 2) {
                        MyToast("微信支付暂未开通");
                    } else if (payType == 3) {
                        //余额支付

                        enterCodeDialog = new EnterCodeDialog(CartMakeSureActivity.this,
                                new EnterCodeDialog.OnEnterCompleted() {
                                    @Override
                                    public void OnEnterCompleted(String content) {
                                        yuePay(content);
                                    }
                                }, new EnterCodeDialog.OnButtonClick() {
                            @Override
                            public void onCancleBtnClick() {
                                enterCodeDialog.dismiss();
                            }
                        }, new EnterCodeDialog.OnForgetClick() {
                            @Override
                            public void forgetPwdClick() {
                                startActivity(new Intent(CartMakeSureActivity.this, ChangeJiaoYiPwdActivity.class));

                            }
                        });
                        enterCodeDialog.show();

                        //get the screen height and width
                        WindowManager windowManager = getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        WindowManager.LayoutParams lp = enterCodeDialog.getWindow().getAttributes();
                        lp.width = display.getWidth(); //设置宽度
                        lp.height = display.getHeight();
                        enterCodeDialog.getWindow().setAttributes(lp);

                    }
                }
                break;
            case R.id.tv_tv:
                pop.dismiss();
                break;
            case R.id.ll_zhifubao:
                // The three rows act as a single choice: the tapped row's icon is marked selected,
                // the others unselected, and payType records the choice.
                iv_zhifubao.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_selected));
                iv_weixin.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_unselected));
                iv_yue.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_unselected));
                payType = 1;
                break;
            case R.id.ll_weixin:
                iv_zhifubao.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_unselected));
                iv_weixin.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_selected));
                iv_yue.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_unselected));
                payType = 2;
                break;
            case R.id.ll_yue:
                iv_zhifubao.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_unselected));
                iv_weixin.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_unselected));
                iv_yue.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_selected));
                payType = 3;
                break;
        }
    }

    /*密码余额支付*/
    private void yuePay(String psw) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(CartMakeSureActivity.this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(CartMakeSureActivity.this, LoginActivity.class));
            finish();
            return;
        }
        map.put("orderno", orderno);
        map.put("transpwd", psw);

        Set<String> set = map.keySet();
        if (set != null) {
            for (String key : set) {
                Object value = map.get(key);
                // 交易密码不写入日志
                LogUtil.e("--确认订单参数--" + key + ("transpwd".equals(key) ? "***" : value) + "\n");
            }
        }
        showDialog("支付中。。。");
        LogUtil.e("==余额支付===https://shop-api.example/Api/BalancePay/orderPay");
        XUtil.Post("https://shop-api.example/Api/BalancePay/orderPay", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==余额支付===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    if ("1".equals(res)) {
                        MyToast(info);
                        startActivity(AllorderActivity.createIntent(CartMakeSureActivity.this,"2"));
                        enterCodeDialog.dismiss();
                        finish();
                    } else if ("2".equals(res)) {
                        startActivity(new Intent(CartMakeSureActivity.this, SetJYPwd1Activity.class));
                        MyToast(info);
                        finish();
                    } else {
                        MyToast(info);
                        finish();
                    }
                    Log.d(TAG, "onSuccess: " + info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached after a JSON error too, because the catch only prints, so the progress
                // dialog always closes on a response; onError closes it on failure.
                closeDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }



    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or other request code leaves the current address untouched. A picked
        // bean replaces it and triggers a fresh fee request through setAddressData.
        if (requestCode == CHOSE_ADDRESS && RESULT_OK == resultCode) {
            //此处接收地址
            addressBean = (AddressListBean.InfoBean) data.getSerializableExtra("bean");
            setAddressData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*执行阿里支付*/
    private void alipay() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(CartMakeSureActivity.this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(CartMakeSureActivity.this, LoginActivity.class));
            finish();
            return;
        }
        map.put("orderno", orderno);
        map.put("type", "2");
        showDialog("支付中...");
        Set<String> set = map.keySet();
        if (set != null) {
            for (String key : set) {
                Object value = map.get(key);
                LogUtil.e("--确认订单参数--" + key + value + "\n");
            }
        }
        XUtil.Post("https://shop-api.example/Api/Alipay/alipay", map, new MyCallBack<String>() {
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
                closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.e(TAG + ":" + resultInfo + "---" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(CartMakeSureActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success it moves to the order list on tab "2" and closes. On failure
                        // it only shows a toast, and the popup stays open for another try.
                        startActivity(AllorderActivity.createIntent(CartMakeSureActivity.this,"2"));
                        finish();
                    } else {
                        Toast.makeText(CartMakeSureActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case TOALIPAY: {
                    // The object was put in msg.obj by alipay(), so the cast matches the sender.
                    ALiBean.InfoBean aliInfo = (ALiBean.InfoBean) msg.obj;
                    payV2(aliInfo);
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void payV2(ALiBean.InfoBean info) {
        // Joins the server-supplied fields as key="value" pairs separated by &, in a fixed order
        // ending with sign and sign_type. Values are inserted exactly as received, with no
        // encoding or escaping applied here.
        final String orderinfo = "_input_charset=\"" + info.getInputCharset() +
                "\"&body=\"" + info.getBody() +
                "\"&notify_url=\"" + info.getNotifyUrl() +
                "\"&out_trade_no=\"" + info.getOutTradeNo() +
                "\"&partner=\"" + info.getPartner() +
                "\"&payment_type=\"" + info.getPaymentType() +
                "\"&seller_id=\"" + info.getSellerId() +
                "\"&service=\"" + info.getService() +
                "\"&subject=\"" + info.getSubject() +
                "\"&total_fee=\"" + info.getTotalFee() +
                "\"&sign=\"" + info.getSign() +
                "\"&sign_type=\"" + info.getSignType() + "\"";
        Log.d(TAG, "payV2: orderinfo-----" + orderinfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks while the Alipay flow runs, so it runs on its own thread.
                // The true argument asks the SDK to show its loading indicator, and the result map
                // goes back through mHandler as SDK_PAY_FLAG.
                PayTask alipay = new PayTask(CartMakeSureActivity.this);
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
