/*
 * Lists the user's saved goods from the Collection index endpoint and lets a long press remove
 * one. onCreate sets up the action bar and calls loadData, which clears beanList and posts the
 * token with p "0". On success it replaces beanList with the server list, and in onFinished it
 * calls initRecycler to build a fresh adapter over that list. Long-pressing a row asks for
 * confirmation and calls collect with that row's goods id, price and mall type, and a result of
 * "2" reloads the list. A missing token, or a "-1" result from collect, sends the user to login
 * and closes the screen.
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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.CollectListBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class MyCollectActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Cleared at the start of each load and then replaced, not appended to, by a successful
     * response. The adapter is rebuilt afterwards, so the rows always come from the latest list.
     */
    private List<CollectListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Flipped by the right action bar button to swap its label between 完成 and 编辑.
     */
    private boolean isEdit = false;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        actionbar.setData("我的收藏", R.drawable.ic_left_back, null, 0, null, 0, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        loadData();

    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Without a token no request is made; the user is sent to login and this screen finishes.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // The page parameter is always "0"; this screen loads a single list with no paging.
        map.put("p", "0");
        Set<String> set = map.keySet();
        for (String str : set) {
            // Logs each parameter with the token masked as ***.
            LogUtil.e("收藏列表参数：" + str + ":" + ("token".equals(str) ? "***" : map.get(str)));
        }
        // Cleared before the request, so after a failed or non-"1" response initRecycler shows an
        // empty list rather than old rows.
        beanList.clear();
        showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/Collection/index", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收藏列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        CollectListBean collectListBean = gson.fromJson(result, CollectListBean.class);
                        // The parsed list replaces beanList. Any result other than "1" shows info
                        // as a toast and keeps the cleared list, and a JSON error is only printed.
                        beanList = collectListBean.getInfo();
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
                // onFinished runs after both success and error, so the recycler is rebuilt once
                // per load either way, after beanList holds its final contents.
                initRecycler();
                closeDialog();
            }
        });
    }

    private void initRecycler() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("1");
        }
        // A new layout manager and a new adapter are set on every load.
        recycler.setLayoutManager(new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(new BaseRVAdapter(this, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_collect;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Glide is called only when a logo URL is present, and a failed image load falls
                // back to R.drawable.pic.
                if (!TextUtils.isEmpty(beanList.get(position).getLogo())) {
                    Glide.with(MyCollectActivity.this)
                            .load(beanList.get(position).getLogo())
                            .error(R.drawable.pic)
                            .into(holder.getImageView(R.id.img_pic));
                }
                holder.setTextView(R.id.tv_shopname, beanList.get(position).getTitle());
                holder.setTextView(R.id.tv_bijiao, beanList.get(position).getSubtitle());
                String price = beanList.get(position).getPrice();
                String collprice = beanList.get(position).getCollprice();
                String jifen = beanList.get(position).getIntegralprice();
                // The shown price is the cash price plus the points price, so "80" and "5" display
                // as 85.0.
                holder.setTextView(R.id.tv_price, (Double.parseDouble(price) + Double.parseDouble(jifen)) + "");
                // tv_bijiao first gets the subtitle and is then overwritten with the change since
                // saving. A collprice of 100 and a price of 80 give 比收藏时降20.0元; 80 and 100 give
                // 比收藏时涨20.0元; equal prices count as a drop of 0.0.
                if (Double.parseDouble(collprice) >= Double.parseDouble(price)) {
                    holder.setTextView(R.id.tv_bijiao, "比收藏时降" + (Double.parseDouble(collprice) - Double.parseDouble(price)) + "元");
                } else {
                    holder.setTextView(R.id.tv_bijiao, "比收藏时涨" + (Double.parseDouble(price) - Double.parseDouble(collprice)) + "元");
                }
                holder.getView(R.id.item).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        new AlertDialog.Builder(MyCollectActivity.this)
                                .setTitle("是否取消该收藏")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The current price is sent as collprice. position is
                                        // captured as final from onBind, so the row is read only
                                        // when the dialog button is pressed.
                                        collect(beanList.get(position).getGoodsid(), beanList.get(position).getPrice(), beanList.get(position).getMalltype());
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create().show();
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Posts one goods entry to addCancelCollection with the token, and the response code decides
     * what happens to the list.
     */
    private void collect(String goodsid, String price, String malltype) {//商品收藏
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("goodsid", goodsid);
        map.put("collprice", price);
        map.put("malltype", malltype);
        Set<String> keys = map.keySet();
        if (keys != null) {
            for (String key : keys) {
                // The token is masked as *** in the log.
                Object value = "token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--商品收藏参数--" + key + value + "\n");
            }
        }
        XUtil.Post("https://shop.example/Api/Collection/addCancelCollection", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("商品收藏" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString gives an empty string for missing keys, so a response without
                    // result matches no branch and does nothing.
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    Log.e("----", "onSuccess:= " + info);
                    // "1" only shows info, while "2" shows info and reloads the whole list through
                    // loadData.
                    if ("1".equals(res)) {
                        Toast.makeText(MyCollectActivity.this, "" + info, Toast.LENGTH_SHORT).show();
                    } else if ("2".equals(res)) {
                        Toast.makeText(MyCollectActivity.this, "" + info, Toast.LENGTH_SHORT).show();
                        loadData();
                    }
                    // "-1" is checked on its own and sends the user to login, closing this screen.
                    if ("-1".equals(res)) {
                        MyToast("请重新登录");
                        startActivity(new Intent(MyCollectActivity.this, LoginActivity.class));
                        finish();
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

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Each click flips the flag, so an odd number of clicks leaves the label at 完成.
        isEdit = !isEdit;
        if (isEdit) {
            actionbar.setRight("完成");
        } else {
            actionbar.setRight("编辑");
        }
    }

    @Override
    public void onEditTextClick() {

    }

    @OnClick(R.id.tv_delete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
