/*
 * Builds the home screen: after binding views with ButterKnife it fires three independent requests
 * through XUtil.Post for banner images, two headline titles and a paged goods list shown two per
 * row. The goods list grows page by page as the NestedScrollView reaches its bottom, with page,
 * isLoading and isEnd shared between the scroll listener and the request callbacks. Shortcut rows
 * open SearchActivity, ShopCarActivity, IntegralActivity, ChongZhiNumActivity or a WebViewActivity
 * through onClick. Responses can land after the view is destroyed, so the banner and headline
 * callbacks check bound views for null, since unbind clears them.
 */
package com.example.ersanli.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.activity.IntegralActivity;
import com.example.ersanli.activity.SearchActivity;
import com.example.ersanli.activity.ShopCarActivity;
import com.example.ersanli.activity.WebViewActivity;
import com.example.ersanli.activity.chongzhi.ChongZhiNumActivity;
import com.example.ersanli.activity.home.ParticularsActivity;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseFragment;
import com.example.ersanli.utils.GlideImageLoader2;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.ToastUtils;
import com.example.ersanli.utils.Url;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.MyRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 首页
 */
public class HomeFragment extends MyBaseFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.iv_actionbar_left)
    ImageView ivActionbarLeft;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.lay_actionbar_left)
    LinearLayout layActionbarLeft;
    @BindView(R.id.iv_scanning_f)
    TextView ivScanningF;
    @BindView(R.id.recycler_home)
    MyRecyclerView recyclerHome;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_daynews)
    TextView tvDaynews;
    @BindView(R.id.tv_daynews1)
    TextView tv_daynews1;
    @BindView(R.id.ll_news)
    LinearLayout ll_news;
    @BindView(R.id.ll_shopcar)
    LinearLayout ll_shopcar;
    @BindView(R.id.ll_jifen)
    LinearLayout llJifen;
    @BindView(R.id.ll_chongzhi)
    LinearLayout llChongzhi;
    @BindView(R.id.ll_didi)
    LinearLayout llDidi;
    @BindView(R.id.ll_jingdong)
    LinearLayout llJingdong;
    @BindView(R.id.ll_weipinhui)
    LinearLayout llWeipinhui;
    @BindView(R.id.ll_suning)
    LinearLayout llSuning;
    @BindView(R.id.ll_guomei)
    LinearLayout llGuomei;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_mynews)
    LinearLayout ll_mynews;

    /**
     * itemdata is the list the grid shows; onBind reads it directly and setdata only appends to
     * it, so pages accumulate and are never cleared.
     */
    private List<JSONObject> itemdata = new ArrayList<>();
    /**
     * bannerdata and imageUrls are filled in the same loop, so banner image i always matches entry
     * i in bannerdata for click lookups.
     */
    private List<JSONObject> bannerdata = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * Sent as p; starts at 1 and is raised by the scroll listener just before each further setdata
     * call.
     */
    private int page = 1;
    /**
     * 正在加载或已无更多时不再翻页
     */
    private boolean isLoading, isEnd;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first because every step below reads @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        // From KitKat on, the status bar is made translucent and content can draw beneath it, so
        // tvTt is shown and given the status bar's height to act as a spacer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tvTt.setVisibility(View.VISIBLE);
            int statusHeight = getStatusBarHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTt.getLayoutParams();
            layoutParams.height = statusHeight;
            tvTt.setLayoutParams(layoutParams);
        }
        ivScanningF.setOnClickListener(this);
        ll_shopcar.setOnClickListener(this);
        llJifen.setOnClickListener(this);
        llChongzhi.setOnClickListener(this);
        llDidi.setOnClickListener(this);
        llJingdong.setOnClickListener(this);
        llWeipinhui.setOnClickListener(this);
        llSuning.setOnClickListener(this);
        llGuomei.setOnClickListener(this);
        llAll.setOnClickListener(this);
        // 滑到底部加载下一页新品推荐
        NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.scroll_home);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires at the bottom: with a 3000px child and a 1200px viewport the threshold is
                // 1800, so any scrollY of 1800 or more counts. isLoading blocks repeat triggers
                // while a request is in flight, and isEnd stops paging after an empty or failed
                // page.
                if (scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading && !isEnd) {
                    // page is raised before setdata because setdata reads it when building the
                    // request.
                    page++;
                    setdata();
                }
            }
        });
        // setrecyclerdata must run before setdata, since setdata's onFinished calls
        // adapter.notifyDataSetChanged and the adapter would otherwise still be null; the three
        // requests do not depend on each other's order.
        setrecyclerdata();
        initbanner();
        initnews();
        setdata();
        return view;
    }

    /**
     * Sets up a two-column grid whose adapter renders every itemdata entry with item_home and
     * opens ParticularsActivity with that entry's goodsid on tap.
     */
    private void setrecyclerdata() {
        recyclerHome.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new BaseRVAdapter(getContext(), itemdata) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_home;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                JSONObject item = itemdata.get(position);
                // The shown price is price plus integralprice: for price "10" and integralprice
                // "2" it is 12.0, printed as ¥12.0 because a double keeps its decimal part when
                // concatenated, and the same sum fills tv_giftpoints. Both keys must hold numeric
                // text, since parseDouble throws NumberFormatException on anything else, including
                // the empty string optString returns for a missing key.
                double price = Double.parseDouble(item.optString("price")) + Double.parseDouble(item.optString("integralprice"));
                holder.getTextView(R.id.tv_name).setText(item.optString("title"));
                holder.getTextView(R.id.tv_integralprice).setText("积分抵¥" + item.optString("integralprice"));
                holder.getTextView(R.id.tv_giftpoints).setText("购后返" + price + "积分");
                holder.getTextView(R.id.tv_number).setText(item.optString("sales") + "人已抢");
                holder.setTextView(R.id.tv_money, "¥" + price);
                Glide.with(HomeFragment.this).load(item.optString("logo")).into(holder.getImageView(R.id.iv_logo));
                // setdata only appends, so positions never shift and the captured position still
                // points at the same entry when the item is clicked.
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ParticularsActivity.class);
                        intent.putExtra("goodsid", itemdata.get(position).optString("goodsid"));
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerHome.setAdapter(adapter);
    }

    /**
     * Loads banner entries; on result "1" it refills bannerdata and imageUrls, otherwise it shows
     * info as a toast. The banner is configured and started in onFinished, so it starts after a
     * failed request too, then with whatever URLs the list holds, possibly none.
     */
    private void initbanner() {
        XUtil.Post(Url.ESL + "index/indexBanner", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----首页BANNER----" + result);
                try {
                    JSONObject jsonob = new JSONObject(result);
                    String status = jsonob.getString("result");
                    if ("1".equals(status)) {
                        JSONArray array = jsonob.getJSONArray("info");
                        // These lists are fragment fields and outlive the view, so if onCreateView
                        // runs again the clear stops entries from doubling and keeps both lists
                        // aligned.
                        bannerdata.clear();
                        imageUrls.clear();
                        for (int i = 0; i < array.length(); i++) {
                            bannerdata.add(array.getJSONObject(i));
                            imageUrls.add(array.getJSONObject(i).optString("img"));
                        }
                    } else {
                        ToastUtils.showToast(getContext(), jsonob.getString("info"));
                    }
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
                // banner is null once onDestroyView has unbound the views, so a response arriving
                // late is dropped here.
                if (banner == null) {
                    return;
                }
                banner.setImageLoader(new GlideImageLoader2());
                banner.setImages(imageUrls);
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes bannerdata, which the shared fill loop keeps in step
                        // with the images; entries with no url are ignored.
                        String url = bannerdata.get(position).optString("url");
                        if (!TextUtils.isEmpty(url)) {
                            startActivity(WebViewActivity.creatIntent(getContext(), url, "活动详情"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the first two titles of the info array in tvDaynews and tv_daynews1; with one entry
     * only the first is set, and with none both keep their current text.
     */
    private void initnews() {
        XUtil.Post(Url.ESL + "index/dayExpress", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----每日快报----" + result);
                try {
                    JSONObject jsonob = new JSONObject(result);
                    String status = jsonob.getString("result");
                    // Checking tvDaynews also covers tv_daynews1, because unbind clears both
                    // together.
                    if ("1".equals(status) && tvDaynews != null) {
                        JSONArray array = jsonob.getJSONArray("info");
                        if (array.length() > 0) {
                            tvDaynews.setText(array.getJSONObject(0).optString("title"));
                        }
                        if (array.length() > 1) {
                            tv_daynews1.setText(array.getJSONObject(1).optString("title"));
                        }
                    }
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
            }
        });
    }

    /**
     * Requests the current page of the goods list and appends the rows to itemdata. isLoading is
     * set before the request and cleared only in onFinished, so the scroll listener cannot start a
     * second request meanwhile. An empty array or a result other than "1" sets isEnd, and paging
     * then stops for the life of the fragment because nothing here resets it.
     */
    private void setdata() {
        isLoading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("p", page);
        XUtil.Post(Url.ESL + "index/indexNewtj", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----新品推荐----" + result);
                try {
                    JSONObject jsonob = new JSONObject(result);
                    String status = jsonob.getString("result");
                    if ("1".equals(status)) {
                        JSONArray array = jsonob.getJSONArray("info");
                        if (array.length() == 0) {
                            isEnd = true;
                        }
                        for (int i = 0; i < array.length(); i++) {
                            itemdata.add(array.getJSONObject(i));
                        }
                    } else {
                        isEnd = true;
                        ToastUtils.showToast(getContext(), jsonob.getString("info"));
                    }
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
                isLoading = false;
                // The grid is refreshed after every attempt; adapter is a plain field that unbind
                // does not clear, so no null check is made here.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Dispatches by view id: iv_scanning_f and ll_all both open SearchActivity, ll_shopcar,
     * ll_jifen and ll_chongzhi open their own activities, and the last five rows open
     * WebViewActivity with a Url constant and a title. Only ids registered in onCreateView reach
     * here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scanning_f:
            case R.id.ll_all:
                startActivity(SearchActivity.createIntent(getContext()));
                break;
            case R.id.ll_shopcar:
                startActivity(new Intent(getContext(), ShopCarActivity.class));
                break;
            case R.id.ll_jifen:
                startActivity(IntegralActivity.createIntent(getContext()));
                break;
            case R.id.ll_chongzhi:
                startActivity(ChongZhiNumActivity.creatInten(getContext()));
                break;
            case R.id.ll_didi:
                startActivity(WebViewActivity.creatIntent(getContext(), Url.TUIGUANG_DIDI, "滴滴出行"));
                break;
            case R.id.ll_jingdong:
                startActivity(WebViewActivity.creatIntent(getContext(), Url.TUIGUANG_JINGDONG, "京东"));
                break;
            case R.id.ll_weipinhui:
                startActivity(WebViewActivity.creatIntent(getContext(), Url.TUIGUANG_WEIPINGHUI, "唯品会"));
                break;
            case R.id.ll_suning:
                startActivity(WebViewActivity.creatIntent(getContext(), Url.TUIGUANG_SUNNING, "苏宁易购"));
                break;
            case R.id.ll_guomei:
                startActivity(WebViewActivity.creatIntent(getContext(), Url.TUIGUANG_GUOMEI, "国美"));
                break;
        }
    }

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every @BindView field, which the null checks in the banner and headline
        // callbacks rely on.
        unbinder.unbind();
    }
}
