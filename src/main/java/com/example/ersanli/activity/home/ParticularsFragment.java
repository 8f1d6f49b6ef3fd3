/*
 * Shows one goods item's detail page in a WebView. onCreateView binds the views, reads "goodsid"
 * from the fragment arguments, configures the WebView and then posts the id, plus the stored token
 * when there is one, to the goods info endpoint. A success response stores its info part in
 * infoBean, and onFinished reads that shared field to load the item's details URL. The loading
 * dialog is shown before the request and closed when it finishes or fails.
 */
package com.example.ersanli.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.base.MyBaseFragment;
import com.example.ersanli.bean.GoodsDetailBean;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ParticularsFragment extends MyBaseFragment {

    private Unbinder unbinder;
    /**
     * Stays null until a response arrives whose "result" is "1"; onFinished takes null to mean
     * there is nothing to load.
     */
    private GoodsDetailBean.InfoBean infoBean;
    private MyBaseActivity activity;
    private String goodsid;
    @BindView(R.id.webView)
    WebView webView;

    public static ParticularsFragment getInstance() {
        ParticularsFragment fragment = new ParticularsFragment();
        return fragment;
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected View initView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mSavedInstanceState) {
        return mInflater.inflate(R.layout.fragment_particulars, mContainer, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // getInstance sets no arguments, so the caller must attach a Bundle holding "goodsid";
        // without one getArguments() returns null and this line throws.
        goodsid = getArguments().getString("goodsid");
        activity = (MyBaseActivity) getActivity();
        // Settings are applied before the request starts, so they are already in place when
        // setWebView later calls loadUrl.
        initWebview();
        loadGoodData();
        return view;
    }

    private void initWebview() {
        WebSettings webSettings = webView.getSettings();
        //设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置是否启用WebView本地文件访问
        webSettings.setAllowFileAccess(false);
        // 关闭webview中缩放按钮
        webSettings.setDisplayZoomControls(false);
        //设置缩放支持
        webSettings.setBuiltInZoomControls(true);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }



        webSettings.setUseWideViewPort(true);// 关键点，设置支持viewport
        webSettings.setLoadWithOverviewMode(true);// 自适应屏幕;
    }


    private void loadGoodData() {
        Map<String, Object> map = new HashMap<>();
        // The token is sent only when one is stored, so the request still goes out for a user who
        // is not logged in.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken()))
            map.put("token", Prefer.getInstance().getToken());
        map.put("goodsid", goodsid);

        Set<String> set = map.keySet();
        for (String key : set) {
            // Every request parameter is logged, but the token's value is written as "***".
            LogUtil.e("商品详情参数：" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        activity.showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/Goods/goodsInfo", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----商品详情----" + result);
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    String stateCode = jsonObject.getString("result");
                    String info = jsonObject.getString("info");

                    // Only the string "1" counts as success; any other code shows the server's
                    // "info" text as a toast. A response missing "result" or "info" throws
                    // JSONException, which is printed and leaves infoBean null.
                    if ("1".equals(stateCode)) {
                        Gson gson = new Gson();
                        GoodsDetailBean goodsDetailBean = gson.fromJson(result, GoodsDetailBean.class);
                        infoBean = goodsDetailBean.getInfo();
                    } else {
                        activity.MyToast(info);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // onFinished closes the dialog as well, so after an error closeDialog runs twice.
                activity.closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onDestroyView unbinds and clears webView, so a response that arrives after the
                // view is gone loads nothing instead of touching a released view.
                if (infoBean != null && webView != null)
                    setWebView();
                activity.closeDialog();
            }
        });
    }

    private void setWebView() {
        // An empty or missing details URL leaves the WebView blank.
        if (!TextUtils.isEmpty(infoBean.getDetailsurl()))
            webView.loadUrl(infoBean.getDetailsurl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound webView field, which is the null that the check in onFinished relies
        // on.
        unbinder.unbind();
    }
}
