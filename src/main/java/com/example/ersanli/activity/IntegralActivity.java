/*
 * Shows a points-mall screen made of a banner carousel, the signed-in user's points total and a
 * two-column grid of goods that grows page by page. onCreate wires the views and then sends three
 * separate POST requests. Each callback parses a JSON envelope whose "result" must be "1", stores
 * the decoded bean in a field, and applies it to the views in onFinished, which runs after both
 * success and error. The goods grid reads the shared itemdata list, so appending to it and calling
 * notifyDataSetChanged keeps the grid in step. The page counter is raised before a load-more
 * request and lowered again when that request fails.
 */
package com.example.ersanli.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.ersanli.MainActivity;
import com.example.ersanli.R;
import com.example.ersanli.activity.home.ParticularsActivity;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.BannerBean;
import com.example.ersanli.bean.BannerBean2;
import com.example.ersanli.bean.JiFenBean;
import com.example.ersanli.bean.PersonBean;
import com.example.ersanli.utils.GlideImageLoader2;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.ToastUtils;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.DividerGridItemDecoration;
import com.example.ersanli.view.pull.PullLoadMoreRecyclerView;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Registers itself as the click listener for the header and points views and as the pull listener
 * for the grid, so those taps and load-more events all come back to this instance.
 */
public class IntegralActivity extends MyBaseActivity implements View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_actionbar_left)
    ImageView ivActionbarLeft;
    @BindView(R.id.iv_scanning_f)
    ImageView ivScanningF;
    @BindView(R.id.tv_title_f)
    TextView tvTitleF;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.recycler_jifen)
    PullLoadMoreRecyclerView recyclerJifen;
    @BindView(R.id.lay_actionbar_left)
    RelativeLayout layActionbarLeft;
    @BindView(R.id.ll_jifen)
    LinearLayout ll_jifen;
    @BindView(R.id.tv_tt)
    TextView tvTt;
    /**
     * Backing list for the grid. setdata appends each page to it instead of replacing it, and
     * onBind reads this field directly.
     */
    private List<JiFenBean.InfoBean> itemdata = new ArrayList<>();
    /**
     * Replaced by the list in each successful banner response. A banner click indexes into it with
     * the same position used for imageUrls.
     */
    private List<BannerBean2.InfoBean> bannerdata = new ArrayList<>();
    /**
     * Image addresses handed to the banner, in the same order as bannerdata, because both are
     * filled from one loop.
     */
    private List<String> imageUrls = new ArrayList<>();
    private BaseRVAdapter adapter;
    private JiFenBean jifenbean;
    private BannerBean bannerbean;
    /**
     * Stays null until the profile request succeeds. Both the header points text and the
     * points-row click check it first.
     */
    private PersonBean personbean;

    /**
     * Builds an explicit intent with no extras for opening this screen.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, IntegralActivity.class);
        return intent;
    }

    /**
     * Left empty, so any message the base activity passes in is ignored.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        // On API 19 and up the status bar becomes translucent with dark icons, so content would
        // slide under it. tvTt is shown and sized to the status-bar height as a spacer that pushes
        // the header back down.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            tvTt.setVisibility(View.VISIBLE);
            int statusHeight = getStatusBarHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTt.getLayoutParams();
            params.height = statusHeight;
            tvTt.setLayoutParams(params);
        }
        // setrecyclerdata must run before setdata, because setdata's onFinished dereferences
        // adapter. The three requests are asynchronous and may finish in any order.
        initview();
        setrecyclerdata();
        initbanner();
        setdata();
        loadJiFen();

    }

    /**
     * Posts the stored token and keeps the parsed PersonBean when the result is "1". Any other
     * result shows the server's info text in a toast. A malformed body is only logged and leaves
     * personbean unchanged.
     */
    private void loadJiFen() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        XUtil.Post("https://api.shop.example/Api/Member/infoMenber", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("----个人信息----" + result);
                super.onSuccess(result);
                try {
                    JSONObject jsonob = new JSONObject(result);
                    String status = jsonob.getString("result");
                    String info = jsonob.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        personbean = gson.fromJson(result, PersonBean.class);
                    } else {
                        ToastUtils.showToast(IntegralActivity.this, info);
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
                // onFinished also runs after an error or a non-"1" result, when personbean is
                // still null, so the check keeps getInfo from being called on null.
                if (personbean != null) {
                    tvTitleF.setText(personbean.getInfo().getIntegral().toString().trim());
                }

            }
        });
    }

    /**
     * Creates the grid adapter over itemdata using item_home rows. Each row shows the title, the
     * points deduction, the points returned, the sales count and the logo, and a tap opens
     * ParticularsActivity with the goods id.
     */
    private void setrecyclerdata() {
        adapter = new BaseRVAdapter(this, itemdata) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_home;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                if (itemdata.size() > 0) {
                    holder.getTextView(R.id.tv_name).setText(itemdata.get(position).getTitle());
                    holder.getTextView(R.id.tv_integralprice).setText("积分抵¥" + itemdata.get(position).getIntegralprice());
                    // Both the returned points and the displayed money are price plus
                    // integralprice, parsed as doubles, so both fields must be numeric strings.
                    // For example, price "12" and integralprice "8" display as 20.0, because the
                    // sum is a double.
                    holder.getTextView(R.id.tv_giftpoints).setText("购后返" + (Double.parseDouble(itemdata.get(position).getPrice()) + Double.parseDouble(itemdata.get(position).getIntegralprice()))+"积分");
                    holder.getTextView(R.id.tv_number).setText(itemdata.get(position).getSales() + "人已抢");
                    holder.setTextView(R.id.tv_money, "¥" + (Double.parseDouble(itemdata.get(position).getPrice()) + Double.parseDouble(itemdata.get(position).getIntegralprice())));
                    Glide.with(IntegralActivity.this).load(itemdata.get(position).getLogo()).into(holder.getImageView(R.id.iv_logo));
                }
                // The listener is set again on every bind and reads itemdata at tap time with this
                // position, so a recycled holder opens the goods of the row it currently shows.
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(IntegralActivity.this, ParticularsActivity.class);
                        intent.putExtra("goodsid", itemdata.get(position).getGoodsid());
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerJifen.setAdapter(adapter);
    }

    /**
     * Fetches the banner entries and collects their img values into imageUrls. onFinished then
     * starts the carousel with whatever imageUrls holds, which is still empty if the request
     * failed.
     */
    private void initbanner() {
        XUtil.Post("https://api.shop.example/Api/Pointsmall/indexBanner", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----BANNER1----" + result);
                try {
                    JSONObject jsonob = new JSONObject(result);
                    String status = jsonob.getString("result");
                    String info = jsonob.getString("info");
                    if ("1".equals(status)) {
                        // Cleared first so imageUrls holds exactly this response's images, in
                        // bannerdata order.
                        imageUrls.clear();
                        Gson gson = new Gson();
                        BannerBean2 bannerBean2 = gson.fromJson(result, BannerBean2.class);
                        bannerdata = bannerBean2.getInfo();
                        for (int i = 0; i < bannerdata.size(); i++) {
                            imageUrls.add(bannerdata.get(i).getImg());
                        }
                    } else {
                        ToastUtils.showToast(IntegralActivity.this, info);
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
                banner.setImageLoader(new GlideImageLoader2());
                banner.setImages(imageUrls);
                banner.start();
                // A tap opens the entry's url in WebViewActivity, and entries with an empty url do
                // nothing. The position indexes bannerdata, which matches imageUrls one to one
                // after a successful response.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        String url = bannerdata.get(position).getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            startActivity(WebViewActivity.creatIntent(IntegralActivity.this, url, "积分活动"));
                        }
                    }
                });

            }
        });
    }


    /**
     * Sets up a two-column grid with a matching divider, turns pull-to-refresh off, sets this
     * activity as the pull listener and routes header and points clicks to onClick.
     */
    private void initview() {

        recyclerJifen.setGridLayout(2);
        recyclerJifen.addItemDecoration(new DividerGridItemDecoration(2));
        recyclerJifen.setOnPullLoadMoreListener(this);
        recyclerJifen.setPullRefreshEnable(false);
        layActionbarLeft.setOnClickListener(this);
        ll_jifen.setOnClickListener(this);
        tvMine.setOnClickListener(this);
        ivScanningF.setOnClickListener(this);
    }

    /**
     * Page number sent as "p", starting at 1. onLoadMore raises it before requesting, and setdata
     * lowers it when that request fails, so the next load-more asks for the same page again. For
     * example, with page 2 loaded, load-more sets 3, and an error drops it back to 2.
     */
    private int page = 1;

    /**
     * Requests the current page of goods and appends the decoded list to itemdata. onFinished ends
     * the load-more indicator and refreshes the adapter whether or not the request succeeded.
     */
    private void setdata() {
        Map<String, Object> map = new HashMap<>();
        map.put("p", page);

        XUtil.Post("https://api.shop.example/Api/Pointsmall/indexNewtj", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                try {
                    JSONObject jsonob = new JSONObject(result);
                    String status = jsonob.getString("result");
                    String info = jsonob.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        jifenbean = gson.fromJson(result, JiFenBean.class);
                        itemdata.addAll(jifenbean.getInfo());
                    } else {
                        // No page was added, so the counter goes back to the last page actually
                        // loaded.
                        page--;
                        MyToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                page--;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Called on every outcome, so the load-more indicator does not stay active after a
                // failed request.
                recyclerJifen.setPullLoadMoreCompleted();
                adapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Back finishes the screen. The points row opens JiFenActivity in type 1 mode with the
     * integral value, but only once the profile has loaded. tv_mine opens MainActivity with index
     * 5 and closes this screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_actionbar_left:
                finish();
                break;
            case R.id.ll_jifen:
                if(personbean!=null){
                    Intent intent=new Intent(this,JiFenActivity.class);
                    intent.putExtra("title","我的积分");
                    intent.putExtra("money",personbean.getInfo().getIntegral());
                    // Type 1 selects the points label in JiFenActivity and is passed on to its
                    // record query.
                    intent.putExtra("type",1);
                    startActivity(intent);
                }

                break;
            case R.id.tv_mine:
                Intent intent=new Intent(this,MainActivity.class);
                intent.putExtra("index",5);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Resets the counter to the first page and reloads it through setdata.
     */
    @Override
    public void onRefresh() {
        page = 1;
        setdata();
    }

    /**
     * Moves to the next page before the request, so setdata sends the new number.
     */
    @Override
    public void onLoadMore() {
        page++;
        setdata();
    }
}
