/*
 * Searches goods by keyword and shows the results in a two-column grid that supports
 * pull-to-refresh and load-more. Until a search succeeds, it also shows a four-column grid of
 * fixed hot keywords. Four actions set keywords and page and then call search(): typing a keyword
 * and tapping the search text, tapping a hot keyword, pulling to refresh, or scrolling to the end.
 * search() posts the token, page and keywords and appends the parsed goods to beanList, and the
 * shared adapter redraws from that list when the request finishes. If no token is stored, no
 * request is made: the user is sent to LoginActivity and this screen closes.
 */
package com.example.ersanli.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.activity.home.ParticularsActivity;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.ShangXinShopListBean;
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
 * 搜索
 */
public class SearchActivity extends MyBaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.recycler)
    PullLoadMoreRecyclerView recycler;
    @BindView(R.id.recycler_remen)
    RecyclerView recycler_remen;
    /**
     * Spacer above the content; on KitKat and later its height is set to the status bar height.
     */
    @BindView(R.id.view)
    View tvTt;
    @BindView(R.id.tv_seach)
    TextView tv_seach;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.et_input)
    EditText et_input;
    /**
     * Labels for the hot-keyword grid, filled once in initRemenRecycler and read by position when
     * an item is tapped.
     */
    private ArrayList<String> remenList = new ArrayList<>();
    /**
     * Adapter for the result grid, created in initRecycler and notified by search() after each
     * change to beanList.
     */
    private BaseRVAdapter adapter;
    /**
     * Backing list shared with adapter; it is cleared when page is 1 and appended to on each
     * successful response, so page 2 and later add below earlier results.
     */
    private List<ShangXinShopListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * 1-based page number sent as "p"; it is reset to 1 for a new keyword or refresh and
     * incremented by onLoadMore.
     */
    private int page = 1;
    /**
     * Last searched keyword, which onRefresh and onLoadMore reuse.
     */
    private String keywords;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // A translucent status bar lets the layout extend under it, so the spacer is shown and
        // sized to the status bar height to keep the content from being covered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置顶部颜色为白色字体颜色为黑色
            tvTt.setVisibility(View.VISIBLE);
            int statusHeight = getStatusBarHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTt.getLayoutParams();
            layoutParams.height = statusHeight;
            tvTt.setLayoutParams(layoutParams);
        }
        tv_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                keywords = et_input.getText().toString().trim();
                // The trimmed input must be non-empty; a new keyword always starts from page 1, so
                // the old results are cleared.
                if (keywords.length() > 0) {
                    page = 1;
                    search();
                } else {
                    MyToast("请输入搜索内容");
                }

            }
        });
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initRecycler creates adapter, which search() notifies; the listener routes pulls and
        // end-of-list scrolls to onRefresh and onLoadMore.
        initRecycler();
        recycler.setOnPullLoadMoreListener(this);
        recycler_remen.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        initRemenRecycler();
    }

    /**
     * Fills the eight hot keywords and binds them to a grid whose items each start a page-1 search
     * for their own text. The local adapter shadows the field of the same name, so the result
     * adapter is left untouched.
     */
    private void initRemenRecycler() {
        remenList.add("水果");
        remenList.add("木瓜");
        remenList.add("西洋参");
        remenList.add("蛋");
        remenList.add("百香果");
        remenList.add("牙膏");
        remenList.add("枸杞");
        remenList.add("桂圆干");
        BaseRVAdapter adapter = new BaseRVAdapter<String>(this, remenList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_search_remen;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_item, remenList.get(position));
                holder.getView(R.id.tv_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        keywords = remenList.get(position);
                        page=1;
                        search();
                    }
                });
            }
        };
        recycler_remen.setAdapter(adapter);
    }

    /**
     * 搜索
     */
    private void search() {
        // Parameters are token, page as "p", and keywords.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("p", page);
        map.put("keywords", keywords);
        // A first-page search empties the list and redraws at once, so old results vanish before
        // the new ones arrive; later pages keep what is already shown.
        if (page == 1) {
            beanList.clear();
            adapter.notifyDataSetChanged();
        }
        Set<String> set = map.keySet();
        for (String s : set) {
            // the login token is kept out of the log
            if ("token".equals(s)) {
                continue;
            }
            LogUtil.e("商品搜索参数：" + s + ":" + map.get(s));
        }
        // The dialog is closed in onFinished, and onError closes it as well.
        showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/Goods/searchGoodsLists", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----商品搜索----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("result");
                    String msg = jsonObject.getString("info");
                    // A "result" of "1" marks success, and the whole body is then mapped to
                    // ShangXinShopListBean and its info list appended. Any other code shows the
                    // server's info text as a toast. getString throws JSONException if either key
                    // is missing; that exception is caught and only printed.
                    if ("1".equals(code)) {
                        Gson gson = new Gson();
                        ShangXinShopListBean shopListBean = gson.fromJson(result, ShangXinShopListBean.class);
                        beanList.addAll(shopListBean.getInfo());
                        // The hot-keyword grid is hidden after the first successful response, and
                        // no code here shows it again.
                        recycler_remen.setVisibility(View.GONE);
                    } else {
                        MyToast(msg);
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
                // Runs after success or error. An empty list shows the empty text instead of the
                // grid, for example after a first-page search with no hits. The adapter then
                // redraws and the pull or load-more indicator stops.
                if (beanList.size() == 0) {
                    recycler.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                recycler.setPullLoadMoreCompleted();
                closeDialog();
            }
        });
    }


    /**
     * Sets up the two-column result grid bound to beanList. Tapping an item opens
     * ParticularsActivity with the goods id as "goodsid".
     */
    private void initRecycler() {
        recycler.setGridLayout(2);
        adapter = new BaseRVAdapter<ShangXinShopListBean.InfoBean>(this, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_home;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {

                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SearchActivity.this, ParticularsActivity.class);
                        intent.putExtra("goodsid", beanList.get(position).getGoodsid());
                        startActivity(intent);
                    }
                });
                // The logo is loaded only for a non-empty URL, with R.drawable.pic shown if
                // loading fails.
                if (!TextUtils.isEmpty(beanList.get(position).getLogo())) {
                    Glide.with(SearchActivity.this).load(beanList.get(position).getLogo()).error(R.drawable.pic).into(holder.getImageView(R.id.iv_logo));
                }
                holder.setTextView(R.id.tv_name, beanList.get(position).getTitle());
                holder.setTextView(R.id.tv_integralprice, "积分抵" + beanList.get(position).getIntegralprice() + "元");
                // Both lines show price plus integralprice, each parsed as a double. For example,
                // "10" and "2.5" give 12.5, while "10" and "2" give 12.0, since double
                // concatenation keeps the ".0".
                holder.setTextView(R.id.tv_giftpoints, "购后返" + (Double.parseDouble(beanList.get(position).getPrice()) + Double.parseDouble(beanList.get(position).getIntegralprice())) + "积分");
                holder.setTextView(R.id.tv_money, "¥" + (Double.parseDouble(beanList.get(position).getPrice()) + Double.parseDouble(beanList.get(position).getIntegralprice())));
                holder.setTextView(R.id.tv_number, beanList.get(position).getVirtualsales() + "人已抢");
            }
        };
        recycler.setAdapter(adapter);
    }

    /**
     * Intent that opens this screen; no extras are needed.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);

        return intent;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 of the current keywords, clearing the list first.
        page = 1;
        search();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page; its results are appended to beanList.
        page++;
        search();
    }
}
