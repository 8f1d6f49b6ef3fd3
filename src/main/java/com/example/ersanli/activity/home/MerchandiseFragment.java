/*
 * Shows one product's detail page inside a host activity. onCreateView binds the views, reads the
 * goods id from the arguments and starts four independent POST requests: detail, similar goods,
 * invitation link and the first page of comments. Each request stores its parsed result in a field
 * during onSuccess and renders it in onFinished, guarded by a null check on a bound view because
 * unbinding in onDestroyView nulls those fields. The detail response also drives the SKU row, the
 * share action and the banner. A SKU pick returned from GroupBuyActivity is forwarded to the
 * registered ResultCallBack.
 */
package com.example.ersanli.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.activity.GroupBuyActivity;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.base.MyBaseFragment;
import com.example.ersanli.bean.BathChooseBean;
import com.example.ersanli.bean.GoodsDetailBean;
import com.example.ersanli.bean.GoodsXiangShiBean;
import com.example.ersanli.bean.PinLunListBean;
import com.example.ersanli.bean.ShareBean;
import com.example.ersanli.utils.GlideImageLoader2;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 *商品详情
 */

public class MerchandiseFragment extends MyBaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_slug)
    TextView tv_slug;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_oldprice)
    TextView tv_oldprice;
    @BindView(R.id.tv_kuaidifei)
    TextView tv_kuaidifei;
    @BindView(R.id.tv_paynum)
    TextView tv_paynum;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.recycler_gtag)
    RecyclerView recycler_gtag;
    @BindView(R.id.recycler_attr)
    RecyclerView recycler_attr;
    @BindView(R.id.tv_pingluncount)
    TextView tv_pingluncount;
    @BindView(R.id.tv_haopinglv)
    TextView tv_haopinglv;
    @BindView(R.id.recycler_pinjia)
    RecyclerView recycler_pinjia;
    @BindView(R.id.recycler_similar)
    RecyclerView recyclerSimilar;
    Unbinder unbinder;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_duihuan)
    TextView tvDuihuan;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.tv_jifenrole)
    TextView tv_jifenrole;
    @BindView(R.id.tv_kucun)
    TextView tv_kucun;
    @BindView(R.id.ll_pinglun)
    LinearLayout ll_pinglun;
    @BindView(R.id.tv_sku_chose)
    TextView tv_sku_chose;
    @BindView(R.id.ll_loow)
    LinearLayout llLoow;
    @BindView(R.id.lay_xiangshi)
    TextView lay_xiangshi;
    @BindView(R.id.ll_pingjia)
    LinearLayout ll_pingjia;
    @BindView(R.id.line)
    TextView line;
    /**
     * Fallback banner images, used only when the detail response carries no detailpic entries.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> data = new ArrayList<>();
    /**
     * Host activity, cast to MyBaseActivity in onCreateView. Every request uses its showDialog,
     * closeDialog and MyToast, so the fragment needs such a host.
     */
    private MyBaseActivity activity;
    /**
     * Starts empty and is replaced by the similar-goods response list. The adapter is built from
     * the list held at that moment, but onBind reads this field, so both refer to the same list
     * only while the field is not reassigned.
     */
    private List<GoodsXiangShiBean.InfoBean> xiangShiBeanInfo = new ArrayList<>();
    /**
     * Starts empty, so the size check in the comments onFinished hides the section when the
     * request fails or returns a non-success status.
     */
    private List<PinLunListBean.InfoBean.DataBean> commentBeanList = new ArrayList<>();
    /**
     * Read from the "goodsid" argument and sent with the detail, similar and comment requests. It
     * is replaced by the id of the goods returned from the SKU picker.
     */
    private String goodsid;
    /**
     * Filled by the invitation request; share() does nothing until inviteurl is non-empty.
     */
    private String imgurl, inviteurl;
    /**
     * Set from the detail response's isskulist flag; the SKU row click opens the picker only when
     * this is true.
     */
    private boolean hasSKU = false;
    /**
     * Must be set by the host before a SKU pick returns, because onActivityResult calls it without
     * a null check.
     */
    private ResultCallBack resultCallBack;

    public ResultCallBack getResultCallBack() {
        return resultCallBack;
    }

    public void setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    /**
     * Creates the fragment without an arguments bundle. The caller has to set one holding
     * "goodsid" before the view is created, because onCreateView dereferences getArguments()
     * directly.
     */
    public static MerchandiseFragment getInstance() {
        MerchandiseFragment sf = new MerchandiseFragment();
        return sf;
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchandise, container, false);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens before any helper runs, so the @BindView fields are non-null when
        // initWebview and initview touch them. The loads come last because their callbacks render
        // into those views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        goodsid = getArguments().getString("goodsid");
        activity = (MyBaseActivity) getActivity();
        initWebview();
        initview();
        // The four requests run concurrently and may finish in any order. Each opens the shared
        // loading dialog, and the detail, similar and comment requests close it in their own
        // onFinished.
        loadGoodData();
        loadXiangShiData();
        loaData();
        loadPinLunData();
        return rootView;
    }

    /**
     * Configures the detail WebView once, before setWebView loads the product's detail page into
     * it.
     */
    private void initWebview() {
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //缩放操作
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false);  //隐藏原生的缩放控件
        //其他细节操作
        webSettings.setAllowFileAccess(false); //设置不可访问本地文件
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Together with overview mode, a wide viewport lets a page laid out for a wide screen open
        // zoomed out to fit the view's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    //相似商品
    private void loadXiangShiData() {
        // The loop below only logs each parameter; the map itself is what gets posted.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsid", goodsid);
        Set<String> set = map.keySet();
        for (String s : set) {
            LogUtil.e("相似商品参数：" + s + ":" + map.get(s));
        }
        activity.showDialog("加载中...");
        // The response is JSON whose "result" field is "1" on success and whose "info" field holds
        // the payload or a message. getString throws JSONException when either key is missing, and
        // the catch only prints it.
        XUtil.Post("https://shop.example/Api/Goods/similarGoodsList", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----相似商品详情----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // The similar-goods header is shown only on a success status. On any other
                    // status it is hidden, and the list keeps its previous, initially empty,
                    // contents.
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        GoodsXiangShiBean xiangShiBean = gson.fromJson(result, GoodsXiangShiBean.class);
                        xiangShiBeanInfo = xiangShiBean.getInfo();
                        lay_xiangshi.setVisibility(View.VISIBLE);
                    }else {
                        lay_xiangshi.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Closes the dialog on failure as well; onFinished closes it again after either
                // outcome.
                super.onError(ex, isOnCallback);
                activity.closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or failure. recyclerSimilar is null once the view has been
                // unbound, so a late response does no UI work.
                if (xiangShiBeanInfo != null && recyclerSimilar != null) {
                    setxiangshiRecycler();
                }
                activity.closeDialog();
            }
        });
    }

    //商品详情
    private GoodsDetailBean.InfoBean infoBean;

    private void loadGoodData() {
        Map<String, Object> map = new HashMap<>();
        // The token is sent only when one is stored, so the detail can still be fetched while
        // logged out.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        }
        map.put("goodsid", goodsid);
        Set<String> set = map.keySet();
        for (String s : set) {
            // The token value is printed as asterisks, while other parameters are logged as they
            // are.
            LogUtil.e("商品详情参数：" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
        }
        activity.showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/Goods/goodsInfo", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----商品详情----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        GoodsDetailBean goodsDetailBean = gson.fromJson(result, GoodsDetailBean.class);
                        infoBean = goodsDetailBean.getInfo();

                        JSONObject object = jsonObject.optJSONObject("info");
                        String skulist = object.optString("skulist");

                        // An isskulist of "1" marks goods with SKUs: the picker row and its
                        // divider are shown and labelled with every SKU category name. For
                        // example, categories A and B give "请选择  A B", from the prefix's trailing
                        // space plus each name's leading space. Otherwise both views are hidden
                        // and hasSKU is false.
                        if ("1".equals(infoBean.getIsskulist())) {
                            hasSKU = true;
                            tv_sku_chose.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            String skuinfo = "请选择 ";
                            for (int i = 0; i < infoBean.getSkulistcate().size(); i++) {
                                skuinfo += " " + infoBean.getSkulistcate().get(i).getSkuName();
                            }
                            tv_sku_chose.setText(skuinfo);
                        } else {
                            hasSKU = false;
                            tv_sku_chose.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                        }

                    } else {
                        // A non-success status shows the server's info text; infoBean stays null,
                        // so onFinished renders nothing.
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
                // All detail rendering waits for onFinished and happens only when a detail was
                // parsed and the view is still bound. Every builder called here dereferences
                // infoBean.
                if (infoBean != null && banner != null) {
                    initebanner();
                    setGtagRecycler();
                    setAttrRecycler();
                    setData();
                    setWebView();
                }
                activity.closeDialog();
            }
        });
    }

    //商品评价
    private void loadPinLunData() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        }
        map.put("goods_id", goodsid);
        // Only page 1 is requested, so the section shows that page's comments.
        map.put("p", 1);
        Set<String> set = map.keySet();
        for (String s : set) {
            LogUtil.e("商品评论参数：" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
        }
        activity.showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/Goods/pingjialist", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----商品评论----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        PinLunListBean pinLunListBean = gson.fromJson(result, PinLunListBean.class);
                        commentBeanList = pinLunListBean.getInfo().getData();
                        // The count and the favourable rate are shown exactly as the server sends
                        // them.
                        tv_pingluncount.setText("商品评价（" + pinLunListBean.getInfo().getCount() + "）");
                        tv_haopinglv.setText("好评率" + pinLunListBean.getInfo().getHaoping());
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
                // After unbinding, the bound views are null, so only the dialog is closed.
                if (ll_pinglun == null) {
                    activity.closeDialog();
                    return;
                }
                // An empty list hides the comment header, the rating row and the list together. A
                // non-empty list shows all three and builds the adapter.
                if (commentBeanList.size() == 0) {
                    ll_pinglun.setVisibility(View.GONE);
                    ll_pingjia.setVisibility(View.GONE);
                    recycler_pinjia.setVisibility(View.GONE);
                } else {
                    ll_pinglun.setVisibility(View.VISIBLE);
                    ll_pingjia.setVisibility(View.VISIBLE);
                    recycler_pinjia.setVisibility(View.VISIBLE);
                    initPinlunRecycler();
                }
                activity.closeDialog();
            }
        });
    }

    /**
     * Each comment row binds its text, the avatar with a default portrait on load error, and a
     * nested three-column grid of its pictures.
     */
    private void initPinlunRecycler() {
        recycler_pinjia.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler_pinjia.setAdapter(new BaseRVAdapter(activity, commentBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_pingjia;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_content, commentBeanList.get(position).getContent());
                holder.setTextView(R.id.tv_create_time, commentBeanList.get(position).getCreateTime());
                holder.setTextView(R.id.tv_person_name, commentBeanList.get(position).getPersonName());
                holder.setTextView(R.id.tv_sku_info, commentBeanList.get(position).getSkuInfo());
                Glide.with(activity).load(commentBeanList.get(position).getPersonImg()).error(R.drawable.img_default_portrait).into(holder.getImageView(R.id.person_img));
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_pic);
                // A new layout manager and adapter are attached on every bind, so a recycled row's
                // inner grid is rebuilt from the current comment's picture list.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
                final List<String> picList = commentBeanList.get(position).getPic();
                recyclerView.setAdapter(new BaseRVAdapter(activity, picList) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_pic;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, int position) {
                        Glide.with(activity).load(picList.get(position)).error(R.drawable.pic).into(holder.getImageView(R.id.pic));
                    }
                });
            }
        });
    }

    /**
     * Lists the goods' title/value attribute pairs vertically, drawing a divider under each row
     * except the last.
     */
    private void setAttrRecycler() {
        recycler_attr.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler_attr.setAdapter(new BaseRVAdapter(activity, infoBean.getAttrlists()) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_attr;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_title, infoBean.getAttrlists().get(position).getTitle());
                holder.setTextView(R.id.tv_value, infoBean.getAttrlists().get(position).getValue());
                View line = holder.getView(R.id.line);
                // With three attributes, rows 0 and 1 show their divider, and row 2, where
                // position equals size - 1, hides it. The else branch matters because a recycled
                // row may still have the divider hidden.
                if (position == infoBean.getAttrlists().size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setWebView() {
        // With an empty detail URL nothing is loaded, and the WebView stays blank.
        if (!TextUtils.isEmpty(infoBean.getDetailsurl())) {
            webView.loadUrl(infoBean.getDetailsurl());
        }
    }

    /**
     * Fills the text fields from infoBean; called only from the detail onFinished.
     */
    private void setData() {
        tv_name.setText(infoBean.getTitle());
        tv_slug.setText(infoBean.getSubtitle());

        String price = infoBean.getPrice();
        String jifen = infoBean.getIntegralprice();
        // The shown price is the sum of price and integralprice, parsed as doubles and turned into
        // a string. For example, "12.5" and "3" give "15.5", and "10" with "0" gives "10.0". If
        // either value is empty the text is left unchanged, and a non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(jifen)) {
            tv_price.setText(Double.parseDouble(price) + Double.parseDouble(jifen) + "");
        }
        tv_oldprice.setText("¥" + infoBean.getOprice());
        tv_kuaidifei.setText("快递费" + infoBean.getPostage() + "元");
        tv_paynum.setText(infoBean.getSales() + "人付款");
        tv_kucun.setText("库存" + infoBean.getStock() + "件");
        tv_jifenrole.setText("积分最高可抵" + infoBean.getIntegralprice() + "元");
        // The points line uses the same sum, so "12.5" and "3" make it read "购买后最高可得15.5积分".
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(jifen)) {
            tv_jifen.setText("购买后最高可得" + (Double.parseDouble(price) + Double.parseDouble(jifen)) + "积分");
        }
    }

    /**
     * Layout managers are attached up front, so the request callbacks later only need setAdapter.
     * Similar goods use three columns and tags use four.
     */
    private void initview() {
        recyclerSimilar.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
        recycler_gtag.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Each similar item shows its logo when one is given, plus its title, price and sales. Tapping
     * it opens ParticularsActivity with that item's goodsid.
     */
    private void setxiangshiRecycler() {
        recyclerSimilar.setAdapter(new BaseRVAdapter(getContext(), xiangShiBeanInfo) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_shangpin;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                if (!TextUtils.isEmpty(xiangShiBeanInfo.get(position).getLogo())) {
                    Glide.with(activity).load(xiangShiBeanInfo.get(position).getLogo()).error(R.drawable.pic).into(holder.getImageView(R.id.img_logo));
                }
                holder.setTextView(R.id.tv_title, xiangShiBeanInfo.get(position).getTitle());
                holder.setTextView(R.id.tv_price, "¥ " + xiangShiBeanInfo.get(position).getPrice());
                holder.setTextView(R.id.tv_seals, xiangShiBeanInfo.get(position).getSales() + "人已购");
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, ParticularsActivity.class);
                        // position is final, so the listener reads the item that was bound to this
                        // row at bind time.
                        intent.putExtra("goodsid", xiangShiBeanInfo.get(position).getGoodsid());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Shows each of the goods' tags by its class name in the four-column grid.
     */
    private void setGtagRecycler() {
        recycler_gtag.setAdapter(new BaseRVAdapter(getContext(), infoBean.getGtag()) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_shangpin_gtag;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_text, infoBean.getGtag().get(position).getGclassname());
            }
        });
    }

    /**
     * The image loader and style are set before setImages and start; start is what begins the
     * carousel.
     */
    private void initebanner() {
        //示例图片url,可自行替换
        imageUrls.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3929800697,9326245&fm=27&gp=0.jpg");
        imageUrls.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1493203168,713364332&fm=27&gp=0.jpg");
        imageUrls.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2176029062,1489053908&fm=27&gp=0.jpg");
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader2());
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置banner样式
        banner.setBannerStyle(2);

        // Product pictures are used when the detail lists at least one; otherwise the fixed URLs
        // above are shown.
        if (infoBean.getDetailpic() != null && infoBean.getDetailpic().size() > 0) {
            banner.setImages(infoBean.getDetailpic());
        } else {
            banner.setImages(imageUrls);
        }
        //开始调用的方法，启动轮播图。
        banner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @BindView fields, which is what the null checks in the request
        // callbacks rely on.
        unbinder.unbind();
    }

    private void loaData() {
        Map<String, Object> map = new HashMap<>();
        // Without a stored token no request is made; the user is told to log in and LoginActivity
        // is opened. This happens on every creation of the view while logged out.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
            Set<String> set = map.keySet();
            for (String s : set) {
                LogUtil.e("邀请二维码参数：" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
            }
            activity.showDialog("加载中...");
            XUtil.Post("https://shop.example/Api/Member/invitationCode", map, new MyCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    LogUtil.e("----邀请二维码----" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("result");
                        String info = jsonObject.getString("info");
                        if ("1".equals(status)) {
                            Gson gson = new Gson();
                            ShareBean shareBean = gson.fromJson(result, ShareBean.class);
                            // imgurl and inviteurl stay null unless this succeeds, and share()
                            // returns early while inviteurl is empty.
                            imgurl = shareBean.getInfo().getImgurl();
                            inviteurl = shareBean.getInfo().getUrl();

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

                }
            });
        } else {
            activity.MyToast("请登录");
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }


    @OnClick({R.id.tv_share, R.id.tv_car, R.id.tv_duihuan, R.id.tv_shoucang, R.id.tv_kefu,
            R.id.ll_pinglun, R.id.tv_sku_chose, R.id.ll_loow})
    public void onViewClicked(View view) {
        // Dispatches by view id. Sharing asks for permissions first, the SKU row opens the picker
        // for a result, and the comment header asks the host to show its comments.
        switch (view.getId()) {
            case R.id.tv_share:
                // Request code 200 ties this request to the listener below, which shares only for
                // that code. A denial reaches onFailed, which does nothing, so no share sheet
                // opens.
                AndPermission.with(this)
                        .requestCode(200)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        })
                        .callback(listener)
                        .start();
                break;
            case R.id.tv_sku_chose:
                // Without SKUs the row is hidden. A click that arrives before the detail loads is
                // ignored, because hasSKU is still false.
                if (hasSKU) {
                    Log.e("11111111111111","startActivityForResult");

                    Intent intent = new Intent(getContext(), GroupBuyActivity.class);
                    //判断是立即购买还是加入购物车
                    intent.putExtra("isAddToCar", -1);
                    intent.putExtra("goodsid", goodsid);
                    // Request code 100 is what onActivityResult matches in order to read the
                    // picked SKU.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_pinglun:
                ((ParticularsActivity) getActivity()).showPinLun();
                // The line above requires the host to be a ParticularsActivity; with any other
                // host the cast throws ClassCastException.
                break;
        }
    }

    /**
     * Receives the outcome of the share permission request; only a grant for code 200 leads to
     * share().
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 200) {
                share();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };

    //分享
    private void share() {
        // Sharing needs both the detail, for the title, logo and description, and the invitation
        // link. If either is missing, the click does nothing.
        if (infoBean == null || TextUtils.isEmpty(inviteurl)) {
            return;
        }
        UMWeb web = new UMWeb(inviteurl); // 链接地址
        // An empty share title or description from the server falls back to fixed texts.
        web.setTitle(TextUtils.isEmpty(infoBean.getSharetitle()) ? "来自二三里" : infoBean.getSharetitle());//标题
        web.setThumb(new UMImage(activity, infoBean.getSharelogo()));  // 缩略图
        web.setDescription(TextUtils.isEmpty(infoBean.getSharedesc()) ? "二三里 生活更到位" : infoBean.getSharedesc());//描述
        // The share sheet offers only the four listed platforms and reports success, failure or
        // cancellation with a toast.
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).open();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("11111111111111","fragment"+requestCode+"+-+"+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 is handled. The picker must return the "bean",
        // "skubean", "skulistid" and "nums" extras, with "nums" as a decimal integer string.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) { //跳转立即购买
            GoodsDetailBean.InfoBean goodsBean = (GoodsDetailBean.InfoBean) data.getSerializableExtra("bean");
            BathChooseBean checkedSkuBean = (BathChooseBean) data.getSerializableExtra("skubean");
            // The returned goods id replaces goodsid, so later picker launches use it.
            goodsid = goodsBean.getGoodsid();
            String skulistid = data.getStringExtra("skulistid");
            int shangpinnum = Integer.parseInt(data.getStringExtra("nums"));
            // For example, SKU info "红色" with nums "2" sets the row to "已选择：红色X2".
            tv_sku_chose.setText("已选择：" + checkedSkuBean.getSku_info() + "X" + shangpinnum);
            resultCallBack.call(goodsBean, checkedSkuBean, shangpinnum, skulistid);
        }
    }

    /**
     * Hands the picked goods, SKU, quantity and SKU list id to whoever registered through
     * setResultCallBack.
     */
    public interface ResultCallBack {
        public void call(GoodsDetailBean.InfoBean goodsBean,
                         BathChooseBean checkedSkuBean,
                         int shangpinnum, String skulistid);
    }
}
