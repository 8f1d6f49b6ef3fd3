/*
 * Loads one order's details from the server by its order id and shows them: the header fields, a
 * status label with two status-dependent action buttons, the list of goods, and a list of
 * shipments. onCreate only reads the id and sets up the action bar. Every onResume calls
 * setAddressData, whose callback stores orderInfoBean, goodsList and explistBeanList and then
 * builds the screen through setData, initRecycle and, when shipments exist, initRecycleExplist.
 * The action buttons post cancel, refund or confirm-receipt requests, and the pay button opens a
 * popup that tracks payType. For Alipay, the server's signed parameters go through mHandler to
 * payV2, which runs PayTask on a worker thread and posts the result back to the same handler.
 * Balance payment asks for a password in EnterCodeDialog and then calls yuePay.
 */
package com.example.ersanli.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.activity.dialog.EnterCodeDialog;
import com.example.ersanli.activity.home.ParticularsActivity;
import com.example.ersanli.activity.mine.AllorderActivity;
import com.example.ersanli.activity.mine.PingJiaActivity;
import com.example.ersanli.activity.mine.SetJYPwd1Activity;
import com.example.ersanli.activity.refound.TuiKuanInfoActivity;
import com.example.ersanli.activity.refound.TuiKuanServiceTypeActivity;
import com.example.ersanli.alipay.PayResult;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.ALiBean;
import com.example.ersanli.bean.OrderDetailBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.BroadCastReceiverUtil;
import com.example.ersanli.utils.LogUtils;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.MyRecyclerView;
import com.example.ersanli.view.TranslucentActionBarW;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class OrderDetailsActivity extends MyBaseActivity implements View.OnClickListener, ActionBarClickListener {

    /**
     * Log tag used by the payment callbacks and by payV2's result logging.
     */
    private static final String TAG = "OrderDetailsActivity";
    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_mail)
    TextView tv_mail;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_amountprice)
    TextView tv_amountprice;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * tv_left and tv_right are the two order-level action buttons; setData rewrites their text,
     * click listener and visibility for each status on every reload.
     */
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;
    @BindView(R.id.tv_zongjia)
    TextView tv_zongjia;
    /**
     * Lists the order's goods, with review and after-sale controls per item; initRecycle builds a
     * new adapter on every load.
     */
    @BindView(R.id.recycler)
    MyRecyclerView recycler;
    @BindView(R.id.tv_order_bianhao)
    TextView tv_order_bianhao;
    @BindView(R.id.tv_order_chuangriqi)
    TextView tv_order_chuangriqi;
    @BindView(R.id.tv_order_payriqi)
    TextView tv_order_payriqi;
    @BindView(R.id.tv_order_fashijian)
    TextView tv_order_fashijian;
    @BindView(R.id.tv_kuaidifei)
    TextView tv_kuaidifei;
    @BindView(R.id.tv_dingdan_zongjia)
    TextView tv_dingdan_zongjia;
    @BindView(R.id.tv_shifukuan)
    TextView tv_shifukuan;
    /**
     * Bound countdown view; the shown code never sets or reads it.
     */
    @BindView(R.id.tv_residueTime)
    CountdownView tv_residueTime;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.et_message)
    TextView etMessage;
    /**
     * Lists one row per shipment, each with its own nested goods list; only filled when the
     * response has a non-empty explist.
     */
    @BindView(R.id.recycler_fenbao)
    MyRecyclerView recycler_fenbao;
    /**
     * Header of the shipment section, hidden or shown together with the shipment list after each
     * load.
     */
    @BindView(R.id.ll_wuliu)
    TextView ll_wuliu;
    /**
     * Anchor view that the payment popup in seepop drops down from.
     */
    @BindView(R.id.view)
    View view;

    /**
     * Self reference so that anonymous listeners and callbacks can reach the activity's dialogs,
     * toasts and intents.
     */
    private OrderDetailsActivity activity;
    private Context context;
    /**
     * Request parameters for the detail call only; setAddressData clears it first so each reload
     * starts from an empty map, while the other requests build their own local maps.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Order id read from the launching intent and sent as "orderid" in the detail request.
     */
    private String orderId;
    /**
     * Set only when a detail response reports result "1"; while it is null, onFinished treats the
     * order as invalid and closes the screen. A later failed reload keeps the earlier value.
     */
    private OrderDetailBean.InfoBean orderInfoBean;
    /**
     * Replaced by the list in each successful response; the main adapter is built over whatever
     * list this holds when initRecycle runs.
     */
    private List<OrderDetailBean.InfoBean.GoodslistBean> goodsList=new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * Shipments of the order, each with its own goods; null or empty hides the shipment section.
     */
    private List<OrderDetailBean.InfoBean.ExplistBean> explistBeanList;
    /**
     * Order number stored when the pay button is pressed; alipay and yuePay send it, and the
     * popup's pay button does nothing while it is empty.
     */
    private String orderno;
    /**
     * Payment popup, created anew by each seepop call and dismissed by its close and back
     * controls.
     */
    private PopupWindow pop;
    /**
     * The three selection icons of the popup; seepop reassigns them from each new popup view, so
     * onClick always updates the popup that is showing.
     */
    private ImageView iv_zhifubao;
    private ImageView iv_weixin;
    private ImageView iv_yue;
    /**
     * Chosen payment method: 1 leads to alipay, 2 only shows a toast, 3 opens the password dialog
     * for balance payment. seepop resets it to 1.
     */
    private int payType = 1;
    /**
     * Password dialog for balance payment; yuePay dismisses it after a successful payment.
     */
    private EnterCodeDialog enterCodeDialog;
    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the PayTask result map, TOALIPAY carries
     * the server's payment parameters. They must stay distinct for the switch in handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int TOALIPAY = 3;


    /**
     * Builds the launching intent; the single extra "orderId" is what parseIntent reads back.
     */
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * getStringExtra returns null when the extra is absent, and that null is then sent as the
     * order id.
     */
    private void parseIntent() {
        orderId = getIntent().getStringExtra("orderId");
    }

    /**
     * Base-class message hook, left empty; payment messages go to mHandler instead.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    /**
     * Only sets up views and reads the id; the data load happens in onResume so it also runs when
     * the user returns from another screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_order_details);
        // ButterKnife must bind after setContentView, since every bound view is looked up in that
        // layout, and before the action bar is used below.
        ButterKnife.bind(this);
        activity = this;
        parseIntent();
        // Sets the title and back icon; passing this routes action bar clicks to onLeftClick,
        // onRightClick and onEditTextClick.
        actionbar.setData("订单详情", R.drawable.ic_left_back, null,
                0, null, 0, this);
        // From KitKat the status bar is translucent and the content draws under it, so the action
        // bar is told the status bar height to keep its contents below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAddressData();

    }


    /**
     * Fetches the order detail and rebuilds the whole screen from it; confirm-receipt also calls
     * it to refresh after success.
     */
    private void setAddressData() {

        // The loading dialog is closed again in onSuccess, onFinished and onError, so every
        // outcome removes it.
        showDialog("加载中...");
        map.clear();
        // Without a token the login screen is started, but the request below is still sent,
        // without a token.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        map.put("orderid", orderId);


        // Parsing happens in onSuccess and the screen is built in onFinished, which xUtils calls
        // after success or error, so a failed request also reaches the null check on
        // orderInfoBean.
        XUtil.Post("https://api.mall.example/Api/MyOrder/orderDetail", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.e("=======订单详情=======", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    // Only result "1" updates the stored order; any other value leaves the fields
                    // as they were.
                    if (res.equals("1")) {
                        Gson gson = new Gson();
                        // The response is parsed a second time with Gson, because only the typed
                        // bean gives the nested goods and shipment lists.
                        OrderDetailBean userOrderDetailBean = gson.fromJson(result, OrderDetailBean.class);
                        orderInfoBean = userOrderDetailBean.getInfo();
                        goodsList = userOrderDetailBean.getInfo().getGoodslist();
                        explistBeanList = userOrderDetailBean.getInfo().getExplist();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (orderInfoBean != null) {
                    setData();
                    initRecycle();
                    // An empty or absent explist hides the shipment section.
                    if (explistBeanList == null || explistBeanList.size()==0){
                        ll_wuliu.setVisibility(View.GONE);
                    }else {
                        ll_wuliu.setVisibility(View.VISIBLE);
                        initRecycleExplist();

                    }
                } else {
                    // No usable order: a toast is shown and the screen closes.
                    MyToast("无效订单");
                    finish();
                }
                closeDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                closeDialog();
            }
        });
    }

    /**
     * Builds the shipment list: each row shows the courier name and number, and either a received
     * label or the logistics and confirm-receipt buttons, with a nested list of that shipment's
     * goods.
     */
    private void initRecycleExplist() {
        recycler_fenbao.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_fenbao.setAdapter(new BaseRVAdapter(this, explistBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_order_explist;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_storename, explistBeanList.get(position).getExpressName());
                holder.setTextView(R.id.tv_orderno, explistBeanList.get(position).getExpressNo());
                // The per-row count is not used in shipment rows.
                holder.getTextView(R.id.tv_num).setVisibility(View.GONE);
                String isReceive = explistBeanList.get(position).getIsReceive();
                TextView tv_left = holder.getTextView(R.id.tv_left);
                TextView tv_right = holder.getTextView(R.id.tv_right);
                LinearLayout ll_shouhuo = (LinearLayout) holder.getView(R.id.ll_shouhuo);
                // Both buttons are made visible on every bind, because recycled holders can carry
                // state from an earlier row.
                tv_left.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.VISIBLE);
                // Only "1" counts as received; any other value, null included, shows the shipment
                // as sent and offers the two buttons.
                if ("1".equals(isReceive)) {
                    holder.setTextView(R.id.tv_status, "已收货");
                    ll_shouhuo.setVisibility(View.GONE);

                } else {
                    ll_shouhuo.setVisibility(View.VISIBLE);
                    holder.setTextView(R.id.tv_status, "已发货");
                    tv_left.setText("查看物流");
                    tv_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logistics need both the courier code and the tracking number; if
                            // either is empty a toast is shown instead.
                            if (!TextUtils.isEmpty(explistBeanList.get(position).getExpressMa()) &&
                                    !TextUtils.isEmpty(explistBeanList.get(position).getExpressNo())) {
                                startActivity(ChaKanWuLiuActivity.createIntent(activity, explistBeanList.get(position).getExpressMa(),
                                        explistBeanList.get(position).getExpressNo()));
                            }else {
                                activity.MyToast("没有物流信息");
                            }
                        }
                    });
                    tv_right.setText("确认收货");
                    tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("是否确认收货")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Confirms receipt for this one shipment by sending
                                            // its tracking number with the order id; on success
                                            // orderConfirm reloads the whole page.
                                            orderConfirm(orderInfoBean.getOrderid(), explistBeanList.get(position).getExpressNo());
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .create()
                                    .show();
                        }
                    });
                }
                // A new nested adapter is set on every bind, so a recycled row always shows the
                // goods of its current shipment.
                RecyclerView recycler_inner = (RecyclerView) holder.getView(R.id.recycler_inner);
                // This local list shadows the field of the same name; inside the nested adapter it
                // means the goods of this shipment only.
                List<OrderDetailBean.InfoBean.ExplistBean.GoodslistBeanX> goodsList = explistBeanList.get(position).getGoodslist();
                recycler_inner.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                recycler_inner.setAdapter(new BaseRVAdapter(OrderDetailsActivity.this, goodsList) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_order_inner;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, int position) {
                        if (!TextUtils.isEmpty(goodsList.get(position).getGoodsPrice())) {
                            Glide.with(OrderDetailsActivity.this).load(goodsList.get(position).getGoodsPic()).error(R.drawable.pic).into(holder.getImageView(R.id.img_logo));
                        }
                        holder.setTextView(R.id.tv_goods_name, goodsList.get(position).getGoodsName());
                        // Shipment rows leave the SKU text and count empty.
                        holder.setTextView(R.id.tv_sku_des, "");
                        String goodsPrice = goodsList.get(position).getGoodsPrice();
                        String jifen = TextUtils.isEmpty(goodsList.get(position).getGoodsIntegral()) ? "0" : goodsList.get(position).getGoodsIntegral();
                        // Same price rule as the main list: price plus integral as doubles, an empty
                        // integral counts as 0, and a non-numeric price throws.
                        holder.setTextView(R.id.tv_price, "" + Math.round((Double.parseDouble(goodsPrice) + Double.parseDouble(jifen)) * 100) / 100.0);
                        holder.setTextView(R.id.tv_num, "");
                        holder.getView(R.id.item_goods).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OrderDetailsActivity.this, ParticularsActivity.class);
                                // The goods detail screen reads the id from the "goodsid" extra.
                                intent.putExtra("goodsid", goodsList.get(position).getGoodsId());
                                startActivity(intent);
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Builds the main goods list. Review and after-sale controls appear only for items marked
     * received; every item gets its image, name, SKU text, price, count and a tap that opens the
     * goods detail screen.
     */
    private void initRecycle() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(new BaseRVAdapter(this, goodsList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_order_inner;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {

                // Logs the order status on every bind.
                LogUtil.e("======STATES===="+orderInfoBean.getOrderStatus());

                // Is_receive "1" shows the review area; any other value hides it, and with it the
                // after-sale button.
                if ("1".equals(goodsList.get(position).getIs_receive())) {
                    holder.getView(R.id.ll_pingjia).setVisibility(View.VISIBLE);
                    // Set visible here because a recycled holder may have had the after-sale
                    // button hidden by an earlier item.
                    holder.getView(R.id.tv_tuihuo).setVisibility(View.VISIBLE);

                    // Comment_status "1" offers a follow-up review (mode 2), "0" a first review
                    // (mode 1); any other value shows the reviewed label and removes the click.
                    if ("1".equals(goodsList.get(position).getComment_status())) {
                        holder.setTextView(R.id.tv_pingjia, "追评");
                        holder.getView(R.id.tv_pingjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(PingJiaActivity.createIntent(activity, goodsList.get(position), 2));
                            }
                        });
                    } else if ("0".equals(goodsList.get(position).getComment_status())) {
                        holder.setTextView(R.id.tv_pingjia, "去评论");
                        holder.getView(R.id.tv_pingjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(PingJiaActivity.createIntent(activity, goodsList.get(position), 1));
                            }
                        });
                    } else {
                        holder.setTextView(R.id.tv_pingjia, "已评论");
                        holder.getView(R.id.tv_pingjia).setOnClickListener(null);
                    }

                    // Default after-sale action; the branches below replace or clear it depending
                    // on Is_tuihuo, and an unmatched value keeps this one with whatever text the
                    // holder already had.
                    holder.getView(R.id.tv_tuihuo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(TuiKuanServiceTypeActivity.createIntent(activity, goodsList.get(position)));
                        }
                    });


                    // For "0" and "4", Is_tuihuo_open "0" offers a new after-sale request.
                    // Otherwise "0" hides the button and "4" shows the withdrawn label without a
                    // click.
                    if ("0".equals(goodsList.get(position).getIs_tuihuo())) {
                        if ("0".equals(goodsList.get(position).getIs_tuihuo_open())) {
                            holder.getTextView(R.id.tv_tuihuo).setText("申请售后");
                            holder.getView(R.id.tv_tuihuo).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(TuiKuanServiceTypeActivity.createIntent(activity, goodsList.get(position)));
                                }
                            });
                        } else {
                            holder.getTextView(R.id.tv_tuihuo).setVisibility(View.GONE);
                        }
                    } else if ("1".equals(goodsList.get(position).getIs_tuihuo())) {
                        holder.getTextView(R.id.tv_tuihuo).setText("退货详情");
                        holder.getView(R.id.tv_tuihuo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(TuiKuanInfoActivity.createIntent(activity, goodsList.get(position)));
                            }
                        });
                    } else if ("2".equals(goodsList.get(position).getIs_tuihuo())) {
                        holder.getTextView(R.id.tv_tuihuo).setText("退货完成");
                        holder.getView(R.id.tv_tuihuo).setOnClickListener(null);
                    } else if ("3".equals(goodsList.get(position).getIs_tuihuo())) {
                        holder.getTextView(R.id.tv_tuihuo).setText("拒绝退货");
                        holder.getView(R.id.tv_tuihuo).setOnClickListener(null);
                    } else if ("4".equals(goodsList.get(position).getIs_tuihuo())) {
                        if ("0".equals(goodsList.get(position).getIs_tuihuo_open())) {
                            holder.getTextView(R.id.tv_tuihuo).setText("申请售后");
                            holder.getView(R.id.tv_tuihuo).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(TuiKuanServiceTypeActivity.createIntent(activity, goodsList.get(position)));
                                }
                            });
                        } else {
                            holder.getTextView(R.id.tv_tuihuo).setText("已撤销");
                            holder.getView(R.id.tv_tuihuo).setOnClickListener(null);
                        }
                    } else if ("5".equals(goodsList.get(position).getIs_tuihuo())) {
                        holder.getTextView(R.id.tv_tuihuo).setText("线下退货");
                        holder.getView(R.id.tv_tuihuo).setOnClickListener(null);
                    }

                } else {
                    holder.getView(R.id.ll_pingjia).setVisibility(View.GONE);
                }



                // The image is only requested when the price text is non-empty, with a fallback
                // drawable if loading fails.
                if (!TextUtils.isEmpty(goodsList.get(position).getGoodsPrice())) {
                    Glide.with(OrderDetailsActivity.this).load(goodsList.get(position).getGoodsLogo()).error(R.drawable.pic).into(holder.getImageView(R.id.img_logo));
                }
                holder.setTextView(R.id.tv_goods_name, goodsList.get(position).getGoodsName());
                holder.setTextView(R.id.tv_sku_des, goodsList.get(position).getGoodsSkuInfo());
                String goodsPrice = goodsList.get(position).getGoodsPrice();
                String jifen = TextUtils.isEmpty(goodsList.get(position).getGoodsIntegral()) ? "0" : goodsList.get(position).getGoodsIntegral();
                // The shown price is the cash price plus the integral, both parsed as doubles; an
                // empty integral counts as 0. For example, "12.5" and "3" show "15.5", and "10" and
                // "0" show "10.0". A null or non-numeric price throws and the bind fails.
                holder.setTextView(R.id.tv_price, "" + Math.round((Double.parseDouble(goodsPrice) + Double.parseDouble(jifen)) * 100) / 100.0);
                // The count shows with an "x" prefix, so "2" reads "x2".
                holder.setTextView(R.id.tv_num, "x" + goodsList.get(position).getGoodsNum());
                holder.getView(R.id.item_goods).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailsActivity.this, ParticularsActivity.class);
                        // Main-list goods use getGoodsid, a different getter from the shipment
                        // goods, but go into the same "goodsid" extra.
                        intent.putExtra("goodsid", goodsList.get(position).getGoodsid());
                        startActivity(intent);
                    }
                });
            }
        });

    }

    /**
     * Fills the header with order number, time, consignee, phone, address and amounts, then sets
     * the status label and the two action buttons from the order status.
     */
    private void setData() {
        tv_order_no.setText("订单号:" + orderInfoBean.getOrderNo());
        tv_time.setText("下单时间:" + orderInfoBean.getOrderTime());
        tv_name.setText(orderInfoBean.getConsignee());
        tv_phone.setText(orderInfoBean.getMobile());
        tv_address.setText(orderInfoBean.getAddress());
        // The express fee and total show with a ￥ prefix and the integral deduction with "-￥",
        // each taken as the server's text.
        tv_mail.setText("￥" + orderInfoBean.getExpressFee());
        tv_jifen.setText("-￥" + orderInfoBean.getUseIntegral());
        tv_amountprice.setText("￥" + orderInfoBean.getTotalFee());





        // Each status below sets the label and the two action buttons. Buttons are hidden for
        // states without actions; 待发货 and 待收货 show theirs again, since a reload on resume can
        // find them after 待成团 or 部分发货. An unknown status leaves both as they were.
        String orderStatus = orderInfoBean.getOrderStatus();

        // Sums the item counts for the footer: counts "2" and "3" give "共5件". Each count goes
        // through Integer.parseInt, so a null or non-numeric count throws here.
        int num = 0;
        for (int i = 0; i < orderInfoBean.getGoodslist().size(); i++) {
            num = num + Integer.parseInt(orderInfoBean.getGoodslist().get(i).getGoodsNum());
        }
        tv_num.setText("共" + num + "件" + "  合计:");
        // The footer total repeats the same total fee as the header amount.
        tv_totalprice.setText("￥" + orderInfoBean.getTotalFee());


        /**
         * 0是已取消
         * 1是待付款
         * 2是待成团
         * 3是待发货
         * 4是部分发货
         * 5是待收货
         * 6是待评价
         * 7是已完成
         * 8是申请退款中
         * 9是退款完成
         * 10是拒绝退款
         * 11是申请售后
         * 12是退款关闭
         * 13是前台删除
         */

        if ("1".equals(orderStatus)) {
            tv_status.setText("待付款");
            tv_left.setText("取消订单");
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(activity)
                            .setTitle("取消该订单")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    orderCancel(orderInfoBean.getOrderid());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                }
            });
            tv_right.setText("付款");
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderno = orderInfoBean.getOrderNo();
                    LogUtil.e("==orderno==="+orderno);
                    seepop();
                }
            });
        } else if ("2".equals(orderStatus)) {
            tv_status.setText("待成团");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if ("3".equals(orderStatus)) {
            // Refund is requested for the whole order with the fixed reason "无" after a
            // confirmation dialog.
            tv_status.setText("待发货");
            tv_left.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            tv_left.setText("申请退款");
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(activity)
                            .setTitle("是否申请退款")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    orderRefund(orderInfoBean.getOrderid(), "无");
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                }
            });
            tv_right.setText("提醒发货");
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ship-reminder button only shows a toast.
                    activity.MyToast("功能升级中");
                }
            });
        } else if ("4".equals(orderStatus)) {
            tv_status.setText("部分发货");
            tv_left.setVisibility(View.GONE);
            tv_right.setText("查看物流");
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens logistics with the order-level courier code and number as they are,
                    // without the empty check used in the other logistics buttons.
                    startActivity(ChaKanWuLiuActivity.createIntent(activity, orderInfoBean.getExpressMa(), orderInfoBean.getExpressNo()));
                }
            });
        } else if ("5".equals(orderStatus)) {
            tv_status.setText("待收货");
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText("查看物流");
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the courier code and the tracking number must be non-empty; otherwise a
                    // toast is shown.
                    if (!TextUtils.isEmpty(orderInfoBean.getExpressMa()) &&
                            !TextUtils.isEmpty(orderInfoBean.getExpressNo())) {
                        startActivity(ChaKanWuLiuActivity.createIntent(activity, orderInfoBean.getExpressMa(),
                                orderInfoBean.getExpressNo()));
                    }else {
                        activity.MyToast("没有物流信息");
                    }

                }
            });
            tv_right.setText("确认收货");
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(activity)
                            .setTitle("是否确认收货")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Whole-order receipt uses the order-level tracking number; on
                                    // success the page reloads.
                                    orderConfirm(orderInfoBean.getOrderid(), orderInfoBean.getExpressNo());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                }
            });

        } else if ("6".equals(orderStatus)) {
            // Statuses 6 through 13 and 0 have no actions, so each only sets its label and hides
            // both buttons.
            tv_status.setText("待评价");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if ("7".equals(orderStatus)) {
            tv_status.setText("已完成");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if ("8".equals(orderStatus)) {
            tv_status.setText("申请退款中");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if ("9".equals(orderStatus)) {
            tv_status.setText("退款完成");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if ("10".equals(orderStatus)) {
            tv_status.setText("拒绝退款");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if ("11".equals(orderStatus)) {
            tv_status.setText("申请售后");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if ("12".equals(orderStatus)) {
            tv_status.setText("退款关闭");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if ("13".equals(orderStatus)) {
            tv_status.setText("前台删除");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if ("0".equals(orderStatus)) {
            tv_status.setText("已取消");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the order-update broadcast before closing, so a listening order list can refresh.
     */
    @Override
    public void onLeftClick() {
        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.uptate_order");
        finish();
    }

    /**
     * Fires for every key press, not only back, so each press sends the broadcast before the
     * default handling, which closes the screen on back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.uptate_order");
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No right action bar button is set, so these callbacks do nothing.
     */
    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }


    /**
     * Builds a new full-screen payment popup each time, routes its six clickable views to onClick
     * and keeps the icon views for the selection display. Touches outside the popup dismiss it.
     */
    private void seepop() {
        payType = 1;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_pop, null);
        pop = new PopupWindow(contentView);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_tv).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pay_pop).setOnClickListener(this);
        contentView.findViewById(R.id.ll_zhifubao).setOnClickListener(this);
        contentView.findViewById(R.id.ll_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.ll_yue).setOnClickListener(this);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        iv_zhifubao = (ImageView) contentView.findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) contentView.findViewById(R.id.iv_weixin);
        iv_yue = (ImageView) contentView.findViewById(R.id.iv_yue);
        // Shown as a drop-down from the bound anchor view with top gravity.
        pop.showAsDropDown(view, 0, 0, Gravity.TOP);
    }

    /**
     * Handles clicks from the payment popup: the three method rows set payType and swap the
     * selected icon, the pay button runs the chosen method, and tv_tv and iv_close dismiss the
     * popup.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_zhifubao:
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
            case R.id.tv_pay_pop:
                // With no stored order number the pay button does nothing; for Alipay the popup
                // stays open while the request runs.
                if (!TextUtils.isEmpty(orderno)) {
                    if (payType == 1) {
                        alipay();
                    } else if (payType == 2) {
                        activity.MyToast("微信支付暂未开通");
                    } else if (payType == 3) {
                        // The dialog's completion callback passes the entered password to yuePay;
                        // cancel dismisses the dialog; the forgot-password link opens the password
                        // change screen.
                        enterCodeDialog = new EnterCodeDialog(this, new EnterCodeDialog.OnEnterCompleted() {
                            @Override
                            public void OnEnterCompleted(String content) {
                                //确定交易密码的回调
                                yuePay(content);
                            }
                        }, new EnterCodeDialog.OnButtonClick() {
                            @Override
                            public void onCancleBtnClick() {
                                //取消的回调
                                enterCodeDialog.dismiss();
                            }
                        }, new EnterCodeDialog.OnForgetClick() {
                            @Override
                            public void forgetPwdClick() {
                                //点击忘记密码的回调
                                startActivity(new Intent(OrderDetailsActivity.this, ChangeJiaoYiPwdActivity.class));
                            }
                        });
                        // The window attributes are changed after show(), stretching the dialog to
                        // the full display width and height.
                        enterCodeDialog.show();
                        WindowManager windowManager = getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        WindowManager.LayoutParams lp = enterCodeDialog.getWindow().getAttributes();
                        lp.width = display.getWidth(); //设置宽度
                        lp.height = display.getHeight();//设置高度
                        enterCodeDialog.getWindow().setAttributes(lp);
                    }
                }
                break;
            case R.id.tv_tv:
                pop.dismiss();
                break;
            case R.id.iv_close:
                pop.dismiss();
                break;
            case R.id.ll_yue:
                iv_zhifubao.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_unselected));
                iv_weixin.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_unselected));
                iv_yue.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_selected));
                payType = 3;
                break;
            default:
                break;
        }
    }

    /**
     * Pays the order from the account balance with the entered password. Result "1" shows the
     * message, opens the order list with "2", dismisses the dialog and closes; "2" opens the
     * screen for setting a trade password; any other result shows the message and closes. A
     * response that fails to parse leaves the screen open.
     */
    private void yuePay(String psw) {
        Map<String, Object> map = new HashMap<>();
        // Without a token the user is sent to log in and this screen closes before any request.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        map.put("orderno", orderno);
        map.put("transpwd", psw);

        // 打印发送参数（交易密码不输出）
        Set<String> keys = map.keySet();
        if (keys != null) {
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = "transpwd".equals(key) ? "***" : map.get(key);
                LogUtil.e("--确认订单参数--" + key + value + "\n");
            }
        }

        // The dialog is closed only in onFinished, which also runs after an error.
        showDialog("支付中。。。");
        LogUtil.e("==余额支付===https://api.mall.example/Api/BalancePay/orderPay");
        XUtil.Post("https://api.mall.example/Api/BalancePay/orderPay", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==余额支付===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    if ("1".equals(res)){
                        MyToast(info);
                        startActivity(AllorderActivity.createIntent(OrderDetailsActivity.this,"2"));
                        enterCodeDialog.dismiss();
                        finish();
                    }else if ("2".equals(res)){
                        startActivity(new Intent(OrderDetailsActivity.this, SetJYPwd1Activity.class));
                        MyToast(info);
                        finish();
                    }else {
                        MyToast(info);
                        finish();
                    }
                    Log.d(TAG, "onSuccess: " + info);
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

    //取消订单接口
    private void orderCancel(String orderid) {

        // Cancels the order; on result "1" the server message is shown and the screen closes,
        // otherwise only the message is shown.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            activity.MyToast("请登录");
            startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }

        // The parameters are logged before the order id is added, so the log shows only the token.
        Set<String> set = map.keySet();
        for (String s : set) {
            LogUtil.e("取消订单参数：" + s + ":" + map.get(s));
        }
        map.put("orderid", orderid);

        activity.showDialog("加载中...");
        XUtil.Post("https://api.mall.example/Api/MyOrder/cancleOrder", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----取消订单----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when "result" or "info" is missing; the catch below then
                    // skips both the toast and finish.
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        activity.MyToast(info);
                        finish();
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


    }


    //确认收货接口
    private void orderConfirm(String orderid,String expressNo) {

        // Confirms receipt for an order or one shipment. On success it reloads the page through
        // setAddressData, which opens its own loading dialog; on failure only the server message
        // is shown.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            activity.MyToast("请登录");
            startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }

        Set<String> set = map.keySet();
        for (String s : set) {
            LogUtil.e("确认收货参数：" + s + ":" + map.get(s));
        }
        map.put("orderid", orderid);
        // The tracking number tells the server which shipment is received; for the whole order it
        // is the order-level number.
        map.put("express_no", expressNo);

        activity.showDialog("加载中...");
        XUtil.Post("https://api.mall.example/Api/MyOrder/confirm", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----确认收货----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        setAddressData();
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


    }

    //申请退款
    private void orderRefund(String orderid, String sreason) {

        // Requests a refund with the given reason; on success it opens the order list with "4" and
        // closes this screen, otherwise it shows the server message.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            activity.MyToast("请登录");
            startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }

        Set<String> set = map.keySet();
        for (String s : set) {
            LogUtil.e("申请退款参数：" + s + ":" + map.get(s));
        }
        map.put("orderid", orderid);
        map.put("remark", sreason);

        activity.showDialog("加载中...");
        XUtil.Post("https://api.mall.example/Api/MyOrder/applyRefunds", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----申请退款----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        startActivity(AllorderActivity.createIntent(activity, "4"));
                        activity.finish();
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


    }

    /**
     * Asks the server for signed Alipay parameters for the stored order number, sent with type
     * "2". On result "1" the parsed parameters go to mHandler as TOALIPAY, which calls payV2;
     * otherwise the server message is shown.
     */
    private void alipay() {


        Map<String, Object> map = new HashMap<>();
        // Without a token the login screen opens, this screen closes and no request is sent.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(activity, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }

        map.put("orderno", orderno);
        map.put("type", "2");

        // 打印发送参数
        Set<String> keys = map.keySet();
        if (keys != null) {
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = map.get(key);
                LogUtil.e("--确认订单参数--" + key + value + "\n");
            }
        }


        // 支付宝支付接口
        LogUtil.e("==支付宝支付===https://api.mall.example/Api/Alipay/alipay");
        XUtil.Post("https://api.mall.example/Api/Alipay/alipay", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==支付宝支付===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    if ("1".equals(res)){
                        LogUtil.e("==支付宝支付===" + info);
                        Gson gson = new Gson();
                        ALiBean aLiBean = gson.fromJson(result, ALiBean.class);
                        // The parameters travel as the message object; handleMessage casts it back
                        // to ALiBean.InfoBean, so the two must stay the same type.
                        Message msg = Message.obtain();
                        msg.what = TOALIPAY;
                        msg.obj = aLiBean.getInfo();
                        mHandler.sendMessage(msg);
                    }  else {
                        activity.MyToast(info);
                    }
                    Log.d(TAG, "onSuccess: " + info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Closes a dialog even though this method never opens one; onError and onFinished
                // leave the dialog alone.
                activity.closeDialog();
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
     * Created during construction on the main thread, so messages from the payment thread are
     * handled on the main thread. It serves TOALIPAY, which starts payV2, and SDK_PAY_FLAG, which
     * carries the PayTask result map.
     */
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
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtil.e("OrderDetailsActivity:"+resultInfo+"---"+resultStatus);



                    // Any status other than "9000" is reported as failure and the screen stays
                    // open; on "9000" the order list opens with "2" and this screen closes.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        startActivity(AllorderActivity.createIntent(activity,"2"));
                        activity.finish();

                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case TOALIPAY:
                    ALiBean.InfoBean obj = (ALiBean.InfoBean) msg.obj;
                    payV2(obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 用服务端返回的参数调起支付宝支付
     */
    public void payV2(ALiBean.InfoBean info) {

        // Joins the server's fields in a fixed order as key="value" pairs separated by &, with
        // sign and sign_type last. Values are inserted as given, with no escaping, so they must
        // already be in the form the SDK expects.
        final String orderinfo  =
                "_input_charset=\"" + info.getInputCharset()
                + "\"&body=\"" + info.getBody()
                + "\"&notify_url=\"" + info.getNotifyUrl()
                + "\"&out_trade_no=\"" + info.getOutTradeNo()
                + "\"&partner=\"" + info.getPartner()
                + "\"&payment_type=\"" + info.getPaymentType()
                + "\"&seller_id=\"" + info.getSellerId()
                + "\"&service=\"" + info.getService()
                + "\"&subject=\"" + info.getSubject()
                + "\"&total_fee=\"" + info.getTotalFee()
                + "\"&sign=\"" + info.getSign()
                + "\"&sign_type=\"" + info.getSignType()+"\"";

        Log.d("OrderDetailsActivity", "payV2: orderinfo-----"+orderinfo);



        // PayTask.payV2 blocks until payment ends, so it runs on a separate thread; the true
        // argument asks the SDK to show its loading view. The result map is sent back as
        // SDK_PAY_FLAG.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        // A new thread is started for each payment attempt.
        payThread.start();
    }
}
