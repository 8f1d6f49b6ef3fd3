/*
 * Shows one filtered page-by-page list of the user's orders, with status-specific action buttons,
 * and runs the payment flow for unpaid orders. loadData posts the login token, page number and the
 * index filter, appends the returned orders to beanList, and the outer adapter renders that list.
 * Row buttons call orderCancel, orderRefund or orderConfirm, or open the payment popup, which
 * stores the chosen order number in orderno and the payment method in payType. The payment button
 * then runs either balance payment behind a password dialog or a server-prepared Alipay request.
 * That Alipay request passes through mHandler to a background PayTask and back to mHandler for the
 * result. Pull-to-refresh, load-more and the order-update broadcast all reset or advance page and
 * call loadData again.
 */
package com.example.ersanli.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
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
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.activity.ChaKanWuLiuActivity;
import com.example.ersanli.activity.ChangeJiaoYiPwdActivity;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.activity.OrderDetailsActivity;
import com.example.ersanli.activity.dialog.EnterCodeDialog;
import com.example.ersanli.alipay.PayResult;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.base.MyBaseFragment;
import com.example.ersanli.bean.ALiBean;
import com.example.ersanli.bean.OrderListBean;
import com.example.ersanli.utils.BroadCastReceiverUtil;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.pull.PullLoadMoreRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Acts as the click listener for every control in the payment popup, as the pull-refresh and
 * load-more listener of the list, and as the receiver of the order-update broadcast it registers
 * for itself.
 */
public class OrderAllFragment extends MyBaseFragment implements View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener, BroadCastReceiverUtil.OnReceiveBroadcast {
    private PopupWindow zhifumimaWindow;
    private Unbinder unbinder;
    private MyBaseActivity activity;
    private BaseRVAdapter adapter;
    /**
     * Order-type filter sent as the "type" parameter of each list request; the initial 100 is
     * always replaced from the fragment arguments in onCreateView.
     */
    private int index = 100;
    private BroadcastReceiver broadcastReceiver;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.empty_layout_text)
    TextView empty_layout_text;
    @BindView(R.id.recycler)
    PullLoadMoreRecyclerView recycler;
    private boolean isFirstLoadData = true;
    /**
     * Backing list shared by the outer adapter, every row click handler and loadData; page 1
     * clears it and later pages append to it.
     */
    private List<OrderListBean.InfoBeanX.InfoBean> beanList = new ArrayList<>();
    /**
     * Order number of the row whose pay button was tapped last; read by both alipay and yuePay,
     * and the pay button does nothing while it is empty.
     */
    private String orderno;
    private int page = 1;
    private EnterCodeDialog enterCodeDialog;
    private PopupWindow pop;
    private ImageView iv_zhifubao, iv_weixin, iv_yue;
    /**
     * Payment method chosen in the popup: 1 runs alipay, 2 only shows a toast, 3 opens the
     * password dialog for yuePay; it keeps the last choice across popups.
     */
    private int payType = 1;

    /**
     * Message code mHandler uses to start the SDK payment once the server has returned the signed
     * order data; distinct from SDK_PAY_FLAG, which carries the SDK result.
     */
    private static final int TOALIPAY = 3;

    /**
     * Sets no arguments, so the caller must attach a Bundle holding the int "index" before the
     * fragment's view is created, since onCreateView reads it from getArguments().
     */
    public static OrderAllFragment getInstance() {
        return new OrderAllFragment();
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_orderlist, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MyBaseActivity, because every toast, progress dialog and finish call
        // in this fragment goes through this cast reference.
        activity = (MyBaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Read before the first loadData call below, so the very first request already carries the
        // caller's filter.
        index = getArguments().getInt("index");
        // Binding must come before initRecycle and loadData, which both use the bound recycler and
        // empty views.
        unbinder = ButterKnife.bind(this, rootView);

        initRecycle();
        loadData();
        recycler.setOnPullLoadMoreListener(this);
        // The receiver is registered with each view creation and unregistered in onDestroyView, so
        // a confirm-receipt broadcast reloads page 1 of every list currently showing.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(activity, new String[]{"com.leiapp.constants.uptate_order"}, this);
        return rootView;
    }

    /**
     * Needs a stored token: without one it sends the user to login and finishes the host activity
     * without any request. Results are shown only in onFinished, which runs after both success and
     * error.
     */
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            activity.MyToast("请登录");
            startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        // The map holds only the token at this point, so the loop logs just that key, masked.
        Set<String> set = map.keySet();
        for (String s :
                set) {
            LogUtil.e("订单列表参数：" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
        }

        // Page and type are added after logging and are sent as numbers in the request map.
        map.put("p", page);
        map.put("type", index);
        activity.showDialog("加载中...");
        // Clearing before the request, not on success, means a failed refresh leaves the list
        // empty and onFinished then shows the empty layout.
        if (page == 1) {
            beanList.clear();
        }
        XUtil.Post("https://api.shop.example/Api/MyOrder/index", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----订单列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // Only result "1" adds rows; any other result is ignored silently, and the
                    // list keeps whatever it held (nothing, on page 1).
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        OrderListBean orderListBean = gson.fromJson(result, OrderListBean.class);
                        beanList.addAll(orderListBean.getInfo().getInfo());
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
                recycler.setPullLoadMoreCompleted();
                if (beanList.size() == 0) {
                    empty_layout.setVisibility(View.VISIBLE);
                    empty_layout_text.setText("暂无订单");
                    recycler.setVisibility(View.GONE);
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                activity.closeDialog();
                isFirstLoadData = false;
            }
        });
    }

    /**
     * Builds the outer adapter over beanList; each order row contains its own nested list of
     * goods, and every button is rewired on each bind according to the order's status string.
     */
    private void initRecycle() {
        recycler.setLinearLayout();
        adapter = new BaseRVAdapter(activity, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_order;
            }

            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_storename, beanList.get(position).getStore());
                holder.setTextView(R.id.tv_totalprice, "￥" + beanList.get(position).getTotalFee());
                holder.setTextView(R.id.tv_num, "共" + beanList.get(position).getGoodsNums() + "件  合计:");
                // Status arrives as a string and is matched with "x".equals(orderStatus), so a
                // null status falls to no branch.
                String orderStatus = beanList.get(position).getOrderStatus();
                final TextView tv_left = holder.getTextView(R.id.tv_left);
                TextView tv_right = holder.getTextView(R.id.tv_right);
                // Holders are reused, and several branches hide one or both buttons, so both are
                // made visible again before the status decides. Any status code not listed below
                // sets no status text and leaves the buttons with whatever text and listener the
                // reused holder had.
                tv_left.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.VISIBLE);
                // Unpaid orders get a confirmed cancel on the left and pay on the right.
                if ("1".equals(orderStatus)) {
                    holder.setTextView(R.id.tv_status, "待付款");
                    tv_left.setText("取消订单");
                    tv_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("取消该订单")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Runs orderCancel only after the user confirms in the
                                            // dialog; the negative button just closes it.
                                            orderCancel(beanList.get(position).getOrderid());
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
                        public void onClick(View view) {
                            // Saves the order number for the popup's pay button before showing the
                            // popup, since the popup's click handler has no link back to this row.
                            orderno = beanList.get(position).getOrderNo();
                            LogUtil.e("==orderno===" + orderno);
                            seepop();
                        }
                    });

                } else if ("2".equals(orderStatus)) {
                    // Orders waiting for the group to form offer no action buttons.
                    holder.setTextView(R.id.tv_status, "待成团");
                    tv_left.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                } else if ("3".equals(orderStatus)) {
                    // Awaiting shipment: refund request on the left; the remind-shipment button
                    // only shows a toast.
                    holder.setTextView(R.id.tv_status, "待发货");
                    tv_left.setText("申请退款");
                    tv_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("是否申请退款")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The refund is sent with the fixed remark "无".
                                            orderRefund(beanList.get(position).getOrderid(), "无");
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
                        public void onClick(View view) {
                            activity.MyToast("功能升级中");
                        }
                    });
                } else if ("4".equals(orderStatus)) {
                    // Partly shipped: tracking view on the left and a receive button that opens
                    // the order details.
                    holder.setTextView(R.id.tv_status, "部分发货");
                    tv_left.setText("查看物流");
                    tv_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tracking opens only when both the express code and the express
                            // number are non-empty; otherwise a toast reports there is no tracking
                            // info.
                            if (!TextUtils.isEmpty(beanList.get(position).getExpressMa())
                                    && !TextUtils.isEmpty(beanList.get(position).getExpressNo())) {
                                startActivity(ChaKanWuLiuActivity.createIntent(activity, beanList.get(position).getExpressMa(), beanList.get(position).getExpressNo()));
                            } else {
                                activity.MyToast("没有物流信息");
                            }
                        }
                    });
                    tv_right.setText("去收货");
                    tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(OrderDetailsActivity.createIntent(activity, beanList.get(position).getOrderid()));
                        }
                    });
                } else if ("5".equals(orderStatus)) {
                    // Awaiting receipt: tracking view on the left and a confirmed receipt on the
                    // right.
                    holder.setTextView(R.id.tv_status, "待收货");
                    tv_left.setText("查看物流");
                    tv_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(beanList.get(position).getExpressMa())
                                    && !TextUtils.isEmpty(beanList.get(position).getExpressNo())) {
                                startActivity(ChaKanWuLiuActivity.createIntent(activity, beanList.get(position).getExpressMa(), beanList.get(position).getExpressNo()));
                            } else {
                                activity.MyToast("没有物流信息");
                            }
                        }
                    });
                    tv_right.setText("确认收货");
                    tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("是否确认收货")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Passes the row's express number along with the order
                                            // id to orderConfirm.
                                            orderConfirm(beanList.get(position).getOrderid(), beanList.get(position).getExpressNo());
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .create()
                                    .show();
                        }
                    });
                } else if ("6".equals(orderStatus)) {
                    // Awaiting review: only the right button, which opens the order details.
                    holder.setTextView(R.id.tv_status, "待评价");
                    tv_left.setVisibility(View.GONE);
                    tv_right.setText("去评价");
                    tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(OrderDetailsActivity.createIntent(activity, beanList.get(position).getOrderid()));

                        }
                    });
                } else if ("7".equals(orderStatus)) {
                    holder.setTextView(R.id.tv_status, "已完成");
                    tv_left.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                } else if ("8".equals(orderStatus)) {
                    holder.setTextView(R.id.tv_status, "申请退款中");
                    tv_left.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                } else if ("9".equals(orderStatus)) {
                    holder.setTextView(R.id.tv_status, "退款完成");
                    tv_left.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                } else if ("10".equals(orderStatus)) {
                    holder.setTextView(R.id.tv_status, "拒绝退款");
                    tv_left.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                } else if ("11".equals(orderStatus)) {
                    // After-sale requested: only the right button, which opens the details to
                    // follow progress.
                    holder.setTextView(R.id.tv_status, "申请售后");
                    tv_left.setVisibility(View.GONE);
                    tv_right.setText("查看进度");
                    tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(OrderDetailsActivity.createIntent(activity, beanList.get(position).getOrderid()));
                        }
                    });
                } else if ("12".equals(orderStatus)) {
                    holder.setTextView(R.id.tv_status, "退款关闭");
                    tv_left.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                } else if ("13".equals(orderStatus)) {
                    holder.setTextView(R.id.tv_status, "前台订单删除");
                    tv_left.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                } else if ("0".equals(orderStatus)) {
                    // Status "0" is a cancelled order and, like the other final states above,
                    // shows no buttons.
                    holder.setTextView(R.id.tv_status, "已取消");
                    tv_left.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                }
                // A tap anywhere on the row opens the order details, whatever the status.
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(OrderDetailsActivity.createIntent(activity, beanList.get(position).getOrderid()));
                    }
                });

                // Goods of this order; the nested adapter reads this list directly, so it must be
                // non-null for the inner list to bind.
                final List<OrderListBean.InfoBeanX.InfoBean.GoodsBean> goodsList = beanList.get(position).getGoods();
                // This local shadows the recycler field only inside onBind; the setAdapter call
                // after the adapter body still targets the outer field.
                RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler_inner);
                // A new layout manager and inner adapter are created on every bind, so a reused
                // holder never keeps the previous order's goods.
                recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                recycler.setAdapter(new BaseRVAdapter(activity, goodsList) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_order_inner;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, final int position1) {
                        // An image is loaded only when a URL is present; with an empty URL the
                        // reused ImageView keeps its earlier picture.
                        if (!TextUtils.isEmpty(goodsList.get(position1).getGoodsPic())) {
                            Glide.with(activity).load(goodsList.get(position1).getGoodsPic()).error(R.drawable.pic).into(holder.getImageView(R.id.img_logo));
                        }

                        holder.setTextView(R.id.tv_goods_name, goodsList.get(position1).getGoodsName());
                        holder.setTextView(R.id.tv_sku_des, goodsList.get(position1).getSkuInfo());
                        String goodsPrice = goodsList.get(position1).getGoodsPrice();
                        String jifen = TextUtils.isEmpty(goodsList.get(position1).getGoods_integral()) ? "0" : goodsList.get(position1).getGoods_integral();
                        // Shown price is goods price plus goods_integral, added as doubles: "12.5"
                        // and "3" show "15.5", and "10" and "0" show "10.0". An empty integral
                        // counts as 0; a null or non-numeric price throws here during binding.
                        holder.setTextView(R.id.tv_price, "" + Math.round((Double.parseDouble(goodsPrice) + Double.parseDouble(jifen)) * 100) / 100.0);
                        // Quantity is shown as "x" followed by the count, e.g. "x2".
                        holder.setTextView(R.id.tv_num, "x" + goodsList.get(position1).getGoodsNums());
                        holder.getView(R.id.item_goods).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses the outer position, not position1, so tapping any goods
                                // line opens the whole order's details.
                                startActivity(OrderDetailsActivity.createIntent(activity, beanList.get(position).getOrderid()));
                            }
                        });
                    }

                });
            }
        };
        // Attaches the outer adapter to the pull-load list; loadData only calls
        // notifyDataSetChanged on it afterwards.
        recycler.setAdapter(adapter);
    }

    /**
     * Creates a new full-screen popup on each call and rebinds the three selection icons from it,
     * so the icon fields in onClick always refer to the latest popup. The method cases in onClick
     * need this to have run first.
     */
    private void seepop() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_pop, null);
        pop = new PopupWindow(contentView);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 点击弹窗外部区域时关闭弹窗
        pop.setOutsideTouchable(true);
        // Every control in the popup routes to this fragment's onClick, which tells them apart by
        // view id.
        contentView.findViewById(R.id.tv_tv).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pay_pop).setOnClickListener(this);
        contentView.findViewById(R.id.ll_zhifubao).setOnClickListener(this);
        contentView.findViewById(R.id.ll_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.ll_yue).setOnClickListener(this);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        iv_zhifubao = (ImageView) contentView.findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) contentView.findViewById(R.id.iv_weixin);
        iv_yue = (ImageView) contentView.findViewById(R.id.iv_yue);
        // Anchored to the bound view, with zero offset and top gravity.
        pop.showAsDropDown(view, 0, 0, Gravity.TOP);
    }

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
            // The popup stays open here; a successful payment finishes the host activity instead.
            case R.id.tv_pay_pop:
                if (!TextUtils.isEmpty(orderno)) {
                    if (payType == 1) {
                        alipay();
                    } else if (payType == 2) {
                        activity.MyToast("微信支付暂未开通");
                    } else if (payType == 3) {
                        // The dialog passes the entered password to yuePay; the forgot-password
                        // link opens the password-change screen and closes the dialog.
                        enterCodeDialog = new EnterCodeDialog(activity, new EnterCodeDialog.OnEnterCompleted() {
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
                                startActivity(new Intent(activity, ChangeJiaoYiPwdActivity.class));
                                enterCodeDialog.dismiss();
                            }
                        });
                        enterCodeDialog.show();
                        // Sets the dialog window to the full display width and height through its
                        // layout params.
                        WindowManager windowManager = activity.getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        WindowManager.LayoutParams lp = enterCodeDialog.getWindow().getAttributes();
                        lp.width = display.getWidth(); //设置宽度
                        lp.height = display.getHeight();
                        enterCodeDialog.getWindow().setAttributes(lp);
                    }
                }
                break;
            // Both the text control and the close icon only dismiss the popup; payType and orderno
            // keep their values.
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

        }
    }

    /**
     * Needs a token like loadData; on success it resets to page 1 and reloads so the cancelled
     * order shows its new status, otherwise it shows the server's message.
     */
    private void orderCancel(String orderid) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            activity.MyToast("请登录");
            startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        // Logs only the masked token, because orderid is added after the loop.
        Set<String> set = map.keySet();
        for (String s :
                set) {
            LogUtil.e("取消订单参数：" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
        }

        map.put("orderid", orderid);
        activity.showDialog("加载中...");
        XUtil.Post("https://api.shop.example/Api/MyOrder/cancleOrder", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----取消订单----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // page must be reset before loadData, or the request would fetch the current
                    // later page and append to the list instead of refreshing it.
                    if ("1".equals(status)) {
                        page = 1;
                        loadData();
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
     * Confirms receipt with the order id and express number. Success is not reloaded directly but
     * announced by broadcast, which reaches this fragment's own onReceive and any other registered
     * list.
     */
    private void orderConfirm(String orderid, String expressNo) {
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
        for (String s :
                set) {
            LogUtil.e("确认收货参数：" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
        }

        map.put("orderid", orderid);
        map.put("express_no", expressNo);
        activity.showDialog("加载中...");
        XUtil.Post("https://api.shop.example/Api/MyOrder/confirm", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----确认收货----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        // The action string is the same one registered in onCreateView, so the two
                        // must change together.
                        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.uptate_order");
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
     * Sends a refund request with the given remark; on success it shows the server's message,
     * opens the order-list screen with argument "4" and finishes the current host activity.
     */
    private void orderRefund(String orderid, String remark) {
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
        for (String s :
                set) {
            LogUtil.e("申请退款参数：" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
        }

        map.put("orderid", orderid);
        map.put("remark", remark);
        activity.showDialog("加载中...");
        XUtil.Post("https://api.shop.example/Api/MyOrder/applyRefunds", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----申请退款----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        activity.MyToast(info);
                        // Start the new screen before finishing, so the user lands on the order
                        // list rather than the previous screen.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(activity, broadcastReceiver);
    }

    /**
     * Pays orderno from the account balance with the entered transaction password. The progress
     * dialog is closed in onSuccess and onError, because onFinished does nothing here.
     */
    private void yuePay(String psw) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(activity, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        map.put("orderno", orderno);
        map.put("transpwd", psw);
        // Both the token and the transaction password are masked, so only orderno appears in clear
        // text.
        Set<String> keys = map.keySet();
        if (keys != null) {
            for (String key :
                    keys) {
                // 令牌和交易密码不写入日志
                Object value = ("token".equals(key) || "transpwd".equals(key)) ? "***" : map.get(key);
                LogUtil.e("--确认订单参数--" + key + value + "\n");
            }
        }
        activity.showDialog("支付中。。。");
        LogUtil.e("==余额支付===https://api.shop.example/Api/BalancePay/orderPay");
        XUtil.Post("https://api.shop.example/Api/BalancePay/orderPay", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==余额支付===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    // Result "1": success toast, open the order list with argument "2", close the
                    // password dialog and finish the host activity.
                    if ("1".equals(res)) {
                        activity.MyToast(info);
                        startActivity(AllorderActivity.createIntent(activity, "2"));
                        enterCodeDialog.dismiss();
                        activity.finish();
                    } else if ("2".equals(res)) {
                        activity.MyToast(info);
                        startActivity(new Intent(activity, SetJYPwd1Activity.class));
                        activity.finish();
                    } else {
                        activity.MyToast(info);
                        activity.finish();
                    }
                    Log.d("GifHeaderParser", "onSuccess: " + info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after a JSON error as well, so the progress dialog is always closed once a
                // response arrives.
                activity.closeDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                activity.closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * First step of an Alipay payment: asks the server for signed order data for orderno with type
     * "2". On result "1" it hands that data to mHandler as a TOALIPAY message, otherwise it shows
     * the server's message.
     */
    private void alipay() {
        Map<String, Object> map = new HashMap<String, Object>();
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
        Set<String> keys = map.keySet();
        if (keys != null) {
            for (String key :
                    keys) {
                Object value = "token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--确认订单参数--" + key + value + "\n");
            }
        }


        LogUtil.e("==支付宝支付===https://api.shop.example/Api/Alipay/alipay");
        // No progress dialog is shown for this request, and closeDialog in onSuccess has nothing
        // of this call's to close.
        XUtil.Post("https://api.shop.example/Api/Alipay/alipay", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==支付宝支付===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    // ALiBean is parsed with Gson only after the result check, so a failure
                    // response is never mapped.
                    if ("1".equals(res)) {
                        LogUtil.e("==支付宝支付===" + info);
                        Gson gson = new Gson();
                        ALiBean aLiBean = gson.fromJson(result, ALiBean.class);

                        // The info object goes through mHandler rather than straight to payV2, so
                        // payV2 runs from the handler's message loop.
                        Message msg = Message.obtain();
                        msg.what = TOALIPAY;
                        msg.obj = aLiBean.getInfo();
                        mHandler.sendMessage(msg);
                    } else {
                        activity.MyToast(info);
                    }
                    Log.d("GifHeaderParser", "onSuccess: " + info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
     * Message code for the SDK's payment result, sent from the payment thread; TOALIPAY is 3, so
     * the two codes never collide.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the no-argument Handler constructor while the fragment is built, so it handles
     * messages on that thread's looper, which lets the payment thread's result come back to update
     * the UI and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Wraps the SDK result map in PayResult; only status "9000" counts as success,
                // then it opens the order list with argument "2" and finishes the host activity,
                // while any other status shows a failure toast.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.e("GifHeaderParser:" + (resultInfo + "---" + resultStatus));
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付成功",
                                Toast.LENGTH_SHORT).show();
                        startActivity(AllorderActivity.createIntent(activity, "2"));
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "支付失败",
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                // Casts msg.obj to the info bean set by alipay and starts the SDK call.
                case TOALIPAY: {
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
     * 必须异步调用
     */

    public void payV2(ALiBean.InfoBean info) {
        // Builds the SDK order string from the server fields as key="value" pairs joined by "&",
        // in a fixed order ending with sign and sign_type. For a charset "utf-8" and body "A" it
        // begins _input_charset="utf-8"&body="A". No field is escaped, so a value containing a
        // quote changes the string.
        final String orderinfo = "_input_charset=" + "\"" + info.getInputCharset() + "\"" + "&body=" + "\"" + info.getBody() + "\"" +
                "&notify_url=" + "\"" + info.getNotifyUrl() + "\"" +
                "&out_trade_no=" + "\"" + info.getOutTradeNo() + "\"" + "&partner=" + "\"" + info.getPartner() + "\"" +
                "&payment_type=" + "\"" + info.getPaymentType() + "\"" + "&seller_id=" + "\"" + info.getSellerId() + "\"" +
                "&service=" + "\"" + info.getService() + "\"" + "&subject=" + "\"" + info.getSubject() + "\"" +
                "&total_fee=" + "\"" + info.getTotalFee() + "\"" +
                "&sign=" + "\"" + info.getSign() + "\"" +
                "&sign_type=" + "\"" + info.getSignType() + "\"";

        Log.d("GifHeaderParser", "payV2: orderinfo-----" + orderinfo);

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the payment UI finishes, which is why it runs on its
                // own thread; the true flag asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("msp", result.toString());

                // The result map is sent back as SDK_PAY_FLAG, so PayResult parsing and all UI
                // work happen on the handler's thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // A new thread is started for each payment; nothing stops it if the user leaves the
        // screen.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        page = 1;
        loadData();
    }
}
