/*
 * Shows the logged-in user's cart grouped by store, keeps per-store and per-item check flags in
 * the beans, and totals the checked items. onResume fetches the cart through loadGoodsList, whose
 * onFinished rebuilds the nested adapters with initRecycler and re-totals with jisuanPrice.
 * Quantity changes and deletions post to the server and, on success, reload the whole list. The
 * select-all box, the store boxes and the item boxes all write to the same beanList flags, then
 * call jisuanPrice and redraw. Paying collects the checked items into a dash-joined cart-id string
 * for the confirm screen.
 */
package com.example.ersanli.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.activity.home.CartMakeSureActivity;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.ShopCarListBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.Utils;
import com.example.ersanli.utils.XUtil;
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

/**
 * Implements ActionBarClickListener so the action bar's back arrow, through onLeftClick, closes
 * the screen.
 */
public class ShopCarActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.checkbox_all)
    CheckBox checkbox_all;
    /**
     * Shared source of truth for stores, their items and every check flag. loadGoodsList replaces
     * this reference, so adapters built earlier keep pointing at the old list until initRecycler
     * runs again.
     */
    private List<ShopCarListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Outer store-level adapter. It is recreated on every initRecycler call, and the item checkbox
     * listeners redraw through this field.
     */
    private BaseRVAdapter adapter;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.bind(this);

        actionbar.setData("我的购物车", R.drawable.ic_left_back, null, 0, null, 0, this);
        // On KitKat and later the status bar is made translucent with dark icons, so the action
        // bar is padded by the status bar height to sit below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }

        // Select-all starts checked before any data loads. It is set from the data only in the
        // store checkbox handler.
        checkbox_all.setChecked(true);
        checkbox_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box has already flipped when onClick runs, so isChecked is the new value,
                // and it is pushed down to every store and every item.
                boolean isChecked = checkbox_all.isChecked();
                if (beanList.size() > 0) {
                    for (int i = 0; i < beanList.size(); i++) {
                        beanList.get(i).setCheck(isChecked);
                        for (int j = 0; j < beanList.get(i).getGoodslist().size(); j++) {
                            beanList.get(i).getGoodslist().get(j).setCheck(isChecked);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs even when the list is empty, so the total and the count drop to 0.
                jisuanPrice();

            }
        });

        // Binds an adapter to the still-empty list at once, so the RecyclerView has one before the
        // network result arrives.
        initRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from login or checkout shows the server's current
        // cart.
        loadGoodsList();
    }


    /**
     * 加载购物车列表
     */
    private void loadGoodsList() {
        // Without a token the user is sent to login and this screen closes; no request is made.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(ShopCarActivity.this, LoginActivity.class));
            finish();
            return;
        }

        // Logs each parameter, with the token value masked as "***".
        Set<String> set = map.keySet();
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            LogUtil.e("购物车列表参数：" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        showDialog("加载中...");

        // Cleared before the request, so a failed or rejected response leaves an empty cart rather
        // than stale rows.
        beanList.clear();

        XUtil.Post("https://shop.example/Api/GoodsCart/index", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----购物车列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If "result" or "info" is missing, getString throws a JSONException. It is
                    // caught and only printed, so beanList stays empty.
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // Only result "1" counts as success. Then the whole body is parsed again with
                    // Gson and its info list becomes beanList; otherwise the server's info text is
                    // toasted.
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        ShopCarListBean shopCarListBean = gson.fromJson(result, ShopCarListBean.class);
                        beanList = shopCarListBean.getInfo();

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

                // onFinished runs after both success and error, so the list is rebuilt and
                // re-totalled either way. After a failure this shows the cleared, empty list.
                initRecycler();
                jisuanPrice();

                closeDialog();
            }
        });

    }

    /**
     * Sums (price + integralprice) × num over checked items only, and counts checked line items
     * rather than units. For example, price "10.5", integralprice "2" and num "3" give 12.5 × 3 =
     * 37.5, and the pay button reads 结算（1）. All three fields are strings parsed as doubles, so a
     * non-numeric value throws NumberFormatException.
     */
    private void jisuanPrice() {
        double totalPrice = 0;
        int checkNum = 0;
        for (int i = 0; i < beanList.size(); i++) {
            List<ShopCarListBean.InfoBean.GoodslistBean> goodslist = beanList.get(i).getGoodslist();
            for (int j = 0; j < goodslist.size(); j++) {
                if (goodslist.get(j).isCheck()) {
                    double price = Double.parseDouble(goodslist.get(j).getPrice()) + Double.parseDouble(goodslist.get(j).getIntegralprice());
                    totalPrice += Double.parseDouble(goodslist.get(j).getNum()) * price;
                    checkNum++;
                }
            }
        }
        // Utils.doubleToString formats the total, and the pay button shows the count of checked
        // items.
        tv_totalprice.setText("" + Utils.doubleToString(totalPrice));
        tv_pay.setText("结算（" + checkNum + "）");
    }

    /**
     * Builds a new outer adapter over the current beanList each time. Each bound store row then
     * builds its own inner adapter over that store's goodslist.
     */
    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_shopcar;
            }

            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                String storename = beanList.get(position).getStorename();
                // The store name is written only when it is non-empty.
                if (!TextUtils.isEmpty(storename)) {
                    holder.setTextView(R.id.tv_shopname, storename);
                }
                final CheckBox isCheckStore = (CheckBox) holder.getView(R.id.cb_checkstore);
                // The store box is driven by the bean's flag, not by its own view state.
                isCheckStore.setChecked(beanList.get(position).isCheck());
                isCheckStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.e(isCheckStore.isChecked() + "----" + position);

                        // Toggles the bean flag rather than reading the box, then copies the
                        // store's new flag onto each of its items.
                        beanList.get(position).setCheck(!beanList.get(position).isCheck());
                        for (int i = 0; i < beanList.get(position).getGoodslist().size(); i++) {
                            beanList.get(position).getGoodslist().get(i).setCheck(beanList.get(position).isCheck());
                        }

                        // Select-all is checked only when every store flag is true; an empty list
                        // leaves it true.
                        boolean isAllChecked = true;
                        for (int i = 0; i < beanList.size(); i++) {
                            LogUtil.e(isCheckStore.isChecked() + "----11" + beanList.get(i).isCheck());

                            if (!beanList.get(i).isCheck()) {
                                isAllChecked = false;
                            }
                        }
                        LogUtil.e(isCheckStore.isChecked() + "----" + isAllChecked);
                        checkbox_all.setChecked(isAllChecked);
                        jisuanPrice();
                        // Redraws all stores so that the inner item boxes rebind to the new flags.
                        notifyDataSetChanged();
                    }
                });

                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_inner);
                // Each store row gets its own LinearLayoutManager and inner adapter every time it
                // is bound.
                recyclerView.setLayoutManager(new LinearLayoutManager(ShopCarActivity.this, LinearLayoutManager.VERTICAL, false));
                final List<ShopCarListBean.InfoBean.GoodslistBean> goodslist = beanList.get(position).getGoodslist();

                BaseRVAdapter adapterinner = new BaseRVAdapter(ShopCarActivity.this, goodslist) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_shopcar_inner;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, final int goodsPosition) {
                        // Glide loads the logo only when it is non-empty, and shows R.drawable.pic
                        // if loading fails.
                        if (!TextUtils.isEmpty(goodslist.get(goodsPosition).getLogo())) {
                            Glide.with(ShopCarActivity.this)
                                    .load(goodslist.get(goodsPosition).getLogo())
                                    .error(R.drawable.pic)
                                    .into(holder.getImageView(R.id.img_pic));
                        }
                        holder.setTextView(R.id.tv_goods_name, goodslist.get(goodsPosition).getTitle());
                        holder.setTextView(R.id.tv_goods_sku, goodslist.get(goodsPosition).getSkuDes());
                        String price = goodslist.get(goodsPosition).getPrice();
                        String jifen = goodslist.get(goodsPosition).getIntegralprice();
                        // The displayed unit price is price plus integralprice, the same sum that
                        // jisuanPrice multiplies by num.
                        holder.setTextView(R.id.tv_price, "" + (Double.parseDouble(price) + Double.parseDouble(jifen)));
                        holder.setTextView(R.id.tv_num, goodslist.get(goodsPosition).getNum());

                        holder.getView(R.id.img_jian).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Quantity cannot go below 1: at 1 the minus button only shows a
                                // toast. Both buttons send the new absolute count rather than a
                                // step, and the shown number changes only after the server
                                // confirms and the list reloads.
                                if (Integer.parseInt(goodslist.get(goodsPosition).getNum()) >= 2) {
                                    changeGoodsNum(goodslist.get(goodsPosition).getCartid(), Integer.parseInt(goodslist.get(goodsPosition).getNum()) - 1);
                                } else {
                                    MyToast("不能再减了");
                                }
                            }
                        });
                        holder.getView(R.id.img_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                changeGoodsNum(goodslist.get(goodsPosition).getCartid(), Integer.parseInt(goodslist.get(goodsPosition).getNum()) + 1);
                            }
                        });

                        final CheckBox isCheckGoods = (CheckBox) holder.getView(R.id.cb_checkgoods);
                        isCheckGoods.setChecked(goodslist.get(goodsPosition).isCheck());
                        // Unlike the store box, this uses the box's new state. After updating the
                        // item it sets the store flag to true only if all of that store's items
                        // are checked. Select-all is not recomputed here.
                        isCheckGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isclick) {
                                LogUtil.e(isclick + "----" + position);
                                goodslist.get(goodsPosition).setCheck(isclick);
                                boolean isStoreAllGoodsCheaked = true;
                                for (int i = 0; i < beanList.get(position).getGoodslist().size(); i++) {
                                    if (!beanList.get(position).getGoodslist().get(i).isCheck()) {
                                        isStoreAllGoodsCheaked = false;
                                    }
                                }
                                LogUtil.e(isclick + "----" + position + "--" + isStoreAllGoodsCheaked);
                                beanList.get(position).setCheck(isStoreAllGoodsCheaked);
                                jisuanPrice();
                                // Notifies the outer adapter, which rebinds the store rows and
                                // recreates their inner adapters.
                                adapter.notifyDataSetChanged();
                            }
                        });

                        // Long-pressing an item asks for confirmation before deleting it by its
                        // cart id.
                        holder.getView(R.id.ll_item).setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                new AlertDialog.Builder(ShopCarActivity.this)
                                        .setTitle("删除该商品?")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                deleteGoods(goodslist.get(goodsPosition).getCartid());
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .create().show();
                                // Returning false marks the long click as not consumed.
                                return false;
                            }
                        });
                    }
                };
                recyclerView.setAdapter(adapterinner);
            }
        };
        recycler.setAdapter(adapter);
    }

    /**
     * 删除商品
     *
     * @param cartid 购物车id
     */
    private void deleteGoods(String cartid) {
        Map<String, Object> map = new HashMap<>();
        // The same login guard as loadGoodsList: without a token nothing is sent.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(ShopCarActivity.this, LoginActivity.class));
            finish();
            return;
        }

        Set<String> set = map.keySet();
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            LogUtil.e("删除购物车参数：" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }

        // cartid is added after the logging loop, so only the token key is logged.
        map.put("cartid", cartid);
        showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/GoodsCart/delCart", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除购物车----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // On success the whole cart is reloaded. That rebuilds the recycler, and the
                    // check flags come from the new response.
                    if ("1".equals(status)) {
                        MyToast(info);
                        loadGoodsList();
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
                closeDialog();
            }
        });
    }

    /**
     * 修改商品数量
     *
     * @param cartid 购物车id
     * @param num         新数量
     */
    private void changeGoodsNum(String cartid, int num) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(ShopCarActivity.this, LoginActivity.class));
            finish();
            return;
        }

        Set<String> set = map.keySet();
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            LogUtil.e("修改购物车参数：" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }

        // "nums" carries the requested absolute quantity, not a change.
        map.put("cartid", cartid);
        map.put("nums", num);
        showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/GoodsCart/changeNumCart", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----修改购物车----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        MyToast(info);
                        loadGoodsList();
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
                closeDialog();
            }
        });
    }

    /**
     * tv_pay is the only case handled.
     */
    @OnClick({R.id.tv_pay, R.id.checkbox_all})
    public void onViewClicked(View view) {
        // checkbox_all is listed here but has no case. The click listener set in onCreate replaces
        // this one and holds its behaviour.
        switch (view.getId()) {
            case R.id.tv_pay:
                // A store whose flag is set goes in whole. For any other store only its checked
                // items are kept, and a store with none is dropped.
                List<ShopCarListBean.InfoBean> checkShopGoodsList = new ArrayList<>();
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isCheck()) {
                        checkShopGoodsList.add(beanList.get(i));
                    } else {
                        ShopCarListBean.InfoBean infoBean = beanList.get(i);
                        List<ShopCarListBean.InfoBean.GoodslistBean> goodslist = infoBean.getGoodslist();
                        List<ShopCarListBean.InfoBean.GoodslistBean> goodslist1 = new ArrayList<>();
                        for (int j = 0; j < goodslist.size(); j++) {
                            if (goodslist.get(j).isCheck()) {
                                goodslist1.add(goodslist.get(j));
                            }
                        }
                        if (goodslist1.size() > 0) {
                            // infoBean is the same object held in beanList, so its goodslist is
                            // replaced there as well.
                            infoBean.setGoodslist(goodslist1);
                            checkShopGoodsList.add(infoBean);
                        }
                    }
                }
                //跳转结算
                String cartids = "-";
                // The cart ids start and end with a dash: ids 7 and 9 give "-7-9-".
                for (int k = 0; k < checkShopGoodsList.size(); k++) {
                    List<ShopCarListBean.InfoBean.GoodslistBean> goodslist = checkShopGoodsList.get(k).getGoodslist();
                    for (int l = 0; l < goodslist.size(); l++) {
                        cartids += goodslist.get(l).getCartid() + "-";
                        LogUtil.e(cartids);
                    }
                }
                // Nothing happens when no store and no item is checked.
                if (checkShopGoodsList.size() > 0) {
                    startActivity(CartMakeSureActivity.createIntent(this, 0, cartids, "0", "0", "0", true));
                }
                break;
        }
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
