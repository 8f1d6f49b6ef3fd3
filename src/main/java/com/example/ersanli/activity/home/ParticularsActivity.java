/*
 * Shows one product in a three-page pager (product, details, reviews), and each page receives the
 * goodsid extra from the launching intent. Every onResume sends two requests: one stores a share
 * url and image url, and the other fills goodsBean, the favourite icon and the SKU list, and sets
 * hasSKU. The product fragment reports a chosen SKU through call, which sets isSKUchosed, the
 * quantity and skulistid. The add-to-cart and buy buttons read that state and either post to the
 * cart, open the order screen, or send the user to GroupBuyActivity to pick a SKU first.
 */
package com.example.ersanli.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ersanli.MainActivity;
import com.example.ersanli.MyApplication;
import com.example.ersanli.R;
import com.example.ersanli.activity.GroupBuyActivity;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.activity.ShopCarActivity;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.BathChooseBean;
import com.example.ersanli.bean.GoodsDetailBean;
import com.example.ersanli.bean.ShareBean;
import com.example.ersanli.utils.LogUtils;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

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
 * Implements MerchandiseFragment.ResultCallBack so the product page can hand its SKU choice back
 * through call.
 */
public class ParticularsActivity extends MyBaseActivity implements MerchandiseFragment.ResultCallBack{

    @BindView(R.id.iv_actionbar_left)
    ImageView ivActionbarLeft;
    @BindView(R.id.lay_actionbar_left)
    RelativeLayout layActionbarLeft;
    @BindView(R.id.tl_3)
    SlidingTabLayout tl3;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_scanning_f)
    ImageView ivScanningF;
    @BindView(R.id.iv_share_f)
    ImageView ivShareF;
    /**
     * The order of this list fixes the page indexes: 0 is product, 1 is details and 2 is reviews.
     * showPinLun relies on index 2, and getPageTitle reads mTitles at the same position, so both
     * lists must keep the same length and order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"商品", "详情","评价"};
    private MyPagerAdapter mAdapter;
    private String goodsid;
    private GoodsDetailBean.InfoBean goodsBean;
    /**
     * Quantity passed to the order screen after a SKU is chosen. It starts at 1 and only call
     * replaces it.
     */
    private int shangpinnum=1;
    /**
     * Sent to the cart as skulistid. It stays "0" until call supplies the chosen SKU's id.
     */
    private String skulistid="0";
    /**
     * Rebuilt on each successful detail load, one bean per key of the response's skulist object.
     * It is cleared first so repeated onResume calls do not pile up duplicates.
     */
    private List<BathChooseBean> skuattrList=new ArrayList<>();
    private BathChooseBean checkedSkuBean;
    /**
     * Starts true, so both buy buttons route to the SKU chooser until a detail response reports
     * isskulist other than "1".
     */
    private boolean hasSKU=true;
    private String url;
    private String imgurl;
    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.tv_shoucang)
    TextView tv_shoucang;


    /**
     * Only request code 200, the share button's request, leads to share; a denial does nothing.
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
    /**
     * Set only by call and never cleared here, so once a SKU is picked the buttons go straight to
     * cart or order for the rest of this activity's life.
     */
    private boolean isSKUchosed=false;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particulars);
        ButterKnife.bind(this);
        // From API 19 the status bar is made translucent so content draws under it. tvTt is then
        // shown and sized to the status bar height to act as a spacer above the content.
        if (Build.VERSION.SDK_INT>=19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getWindow().getDecorView();
            //实现状态栏图标和文字颜色为暗色
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            tvTt.setVisibility(View.VISIBLE);

            //获取自定义状态栏高度
            int statusHeight = getStatusBarHeight();
            //动态对状态栏占位的高度进行赋值
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTt.getLayoutParams();
            // The cast holds only while tvTt's parent in the layout is a LinearLayout.
            params.height = statusHeight;
            tvTt.setLayoutParams(params);
        }

        // The same id is copied into every fragment's arguments. If the extra is absent, each
        // fragment receives null.
        goodsid= getIntent().getStringExtra("goodsid");
        //生成Fragment
        MerchandiseFragment merchandiseFragment=MerchandiseFragment.getInstance();
        Bundle merchandiseBundle=new Bundle();
        merchandiseBundle.putString("goodsid",goodsid);
        merchandiseFragment.setArguments(merchandiseBundle);
        // Only the product page gets the callback, because it is the page where a SKU is chosen.
        merchandiseFragment.setResultCallBack(this);
        mFragments.add(merchandiseFragment);

        ParticularsFragment particularsFragment=ParticularsFragment.getInstance();
        Bundle particularsBundle=new Bundle();
        particularsBundle.putString("goodsid",goodsid);
        particularsFragment.setArguments(particularsBundle);
        mFragments.add(particularsFragment);

        AppraiseFragment appraiseFragment=AppraiseFragment.getInstance();
        Bundle appraiseBundle=new Bundle();
        appraiseBundle.putString("goodsid",goodsid);
        appraiseFragment.setArguments(appraiseBundle);
        mFragments.add(appraiseFragment);

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // With three pages the limit is 2, so every page stays alive and switching tabs does not
        // rebuild the fragments.
        vp.setOffscreenPageLimit(mFragments.size()-1);
        tl3.setViewPager(vp, mTitles, this, mFragments);

        tl3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.e("onTabSelect&position--->", "  ===  " +position);
                // Tab taps drive the pager; the tab layout also tracks pager swipes through
                // setViewPager above.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.e("onTabReselect&position--->", "  ===  " + position);
            }
        });
        vp.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from login, the SKU chooser or the cart
        // refreshes the share data, favourite state and SKUs. If loaData finds no token it
        // finishes the activity, but loadGoodData is still called afterwards.
        loaData();
        loadGoodData();//请求商品详情
    }


    private void addCart(){
        // Posts the current product to the cart, always with nums "1" whatever shangpinnum holds,
        // and with skulistid still "0" unless call supplied one. Without a stored token it sends
        // the user to login and closes this screen instead.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())){
            map.put("token",Prefer.getInstance().getToken());
        }else{
            Toast.makeText(this,"请登录",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(ParticularsActivity.this, LoginActivity.class));
            finish();
            return;
        }
        map.put("skulistid",skulistid);
        map.put("nums","1");//加入购物车默认加入一份
        map.put("goodsid",goodsBean.getGoodsid());
        map.put("storeid",goodsBean.getStoreid());

        // Logs every parameter except the token, so the token stays out of the log.
        Set<String> keys = map.keySet();
        if (keys != null) {
            Iterator<String> keyit = keys.iterator();
            while (keyit.hasNext()) {
                Object key = keyit.next();
                if ("token".equals(key)) {
                    continue;
                }
                Object value = map.get(key);
                LogUtil.e("--加入购物车参数--" + key + value + "\n");
            }
        }

        XUtil.Post("https://shop.example/Api/GoodsCart/addToCart", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("加入购物车" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info=jsonObject.optString("info");
                    Log.e("----", "onSuccess:= "+info );

                    // A result of "1" shows the server's info and opens the cart; any other value
                    // only shows info. A result of "-1" also shows info and then opens login as
                    // well.
                    if ("1".equals(res)){
                        Toast.makeText(ParticularsActivity.this,""+info,Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ParticularsActivity.this, ShopCarActivity.class));
                    }else{
                        Toast.makeText(ParticularsActivity.this,""+info,Toast.LENGTH_SHORT).show();
                    }

                    if ("-1".equals(res)){//请重新登录
                        startActivity(new Intent(ParticularsActivity.this, LoginActivity.class));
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


    @OnClick({R.id.lay_actionbar_left, R.id.iv_share_f, R.id.iv_scanning_f, R.id.tv_kefu, R.id.tv_shoucang, R.id.tv_addcart, R.id.tv_car, R.id.tv_duihuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_actionbar_left:
                finish();
                break;
            case R.id.iv_share_f:
                // The request code 200 here must match the check in listener, which calls share
                // once the permissions are granted.
                AndPermission.with(this)
                        .requestCode(200)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CALL_PHONE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(ParticularsActivity.this, rationale).show();
                            }
                        }).callback(listener).start();
                break;

            case R.id.tv_kefu://客服
                MainActivity.consultService(this,null,"示例商城客服",null);
                break;
            case R.id.tv_shoucang://收藏
                // Ignored until a detail load has filled goodsBean, since the request needs its
                // price and malltype.
                if (goodsBean == null) {
                    return;
                }
                collect(goodsid, goodsBean.getPrice(),goodsBean.getMalltype());
                break;
            case R.id.tv_car:
                startActivity(new Intent(ParticularsActivity.this, ShopCarActivity.class));
                break;
            case R.id.tv_addcart://加入购物车

                // If a SKU was already picked, or the product has no SKUs, the item is posted
                // directly. Otherwise GroupBuyActivity opens with isAddToCar 1, so its confirm
                // step knows to add to the cart.
                if (isSKUchosed||!hasSKU){//已经选择了sku->去加入购物车
                    addCart();
                }else {//还没选择sku->跳转商品详情页
                    Intent intent=new Intent(this, GroupBuyActivity.class);
                    intent.putExtra("isAddToCar",1);//判断SKU点击”确定后”的操作
                    intent.putExtra("goodsid",goodsid);
                    startActivity(intent);
                }

                break;
            case R.id.tv_duihuan:
                // A product without SKUs is ordered straight away with quantity 1 and SKU id "0".
                if (!hasSKU){
                    startActivity(CartMakeSureActivity.createIntent(this, 1, "", "0",goodsBean.getGoodsid(),"0",false));
                    return;
                }

                if (isSKUchosed){//已经选择了sku->去提交订单
                    // Uses the SKU id and quantity reported through call.
                    startActivity(CartMakeSureActivity.createIntent(this, shangpinnum, "", checkedSkuBean.getSku_id(),goodsBean.getGoodsid(),"0",false));
                }else {//还没选择sku->跳转商品详情页
                    Intent intent=new Intent(this, GroupBuyActivity.class);
                    // isAddToCar 0 marks this as the buy flow rather than add-to-cart.
                    intent.putExtra("isAddToCar",0);//判断SKU点击”确定后”的操作
                    intent.putExtra("goodsid",goodsid);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 商品详情的请求
     */
    private void loadGoodData() {
        // The token is optional here, so guests can still load details. The server's isCollect
        // value then drives the favourite icon.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())){
            map.put("token",Prefer.getInstance().getToken());
        }
        map.put("goodsid", goodsid);
        Set<String> set = map.keySet();
        for (String key : set) {
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("商品详情参数：" + key + ":" + map.get(key));
        }
        // The loading dialog is closed in both onError and onFinished.
        showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/Goods/goodsInfo", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----商品详情----" + result);
                JSONObject jsonObject;
                try {

                    jsonObject = new JSONObject(result);
                    // getString throws if result or info is missing. The catch below then leaves
                    // goodsBean as it was.
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {

                        Gson gson=new Gson();
                        GoodsDetailBean goodsDetailBean = gson.fromJson(result, GoodsDetailBean.class);
                        goodsBean = goodsDetailBean.getInfo();
                        //刷新收藏图标
                        if ("0".equals(goodsBean.getIsCollect())){//未收藏
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_shoucang);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_shoucang.setCompoundDrawables(null, drawable, null, null);
                        }else  if ("1".equals(goodsBean.getIsCollect())){//收藏
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_home_shoucang2x);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_shoucang.setCompoundDrawables(null, drawable, null, null);
                        }



                        //处理商品SKU的数据，绑定模型
                        JSONObject jsonInfo = jsonObject.optJSONObject("info");
                        jsonInfo.optString("skulist");
                        // When isskulist is "1", each key of the skulist object becomes one
                        // BathChooseBean tagged with that key. For example, {"a":{..},"b":{..}}
                        // yields two beans keyed "a" and "b", in the order JSONObject returns its
                        // keys. The same list instance is then handed to goodsBean.
                        if ("1".equals(goodsBean.getIsskulist())){//有sku
                            hasSKU=true;
                            JSONObject object = jsonInfo.optJSONObject("skulist");
                            Iterator<?> keys = object.keys();
                            skuattrList.clear();

                            while (keys.hasNext()){//遍历多个属性

                                String key = "" + keys.next();
                                String value = object.optString(key);
                                BathChooseBean bathChooseBean=new BathChooseBean();
                                bathChooseBean= gson.fromJson(value, BathChooseBean.class);
                                bathChooseBean.setKey(key);
                                Log.e("商品详情", "onSuccess:key=111 " + key);

                                skuattrList.add(bathChooseBean);
                            }
                            goodsBean.setSkuattrList(skuattrList);
                        }else{
                            hasSKU=false;
                        }
                    } else if ("-1".equals(status)) {
                        MyToast(info);

                        MyApplication.getInstance().gotoLoginActivity();
                        finish();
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

                // onFinished runs after both success and error. If no load has ever filled
                // goodsBean, because the first request failed or returned a status other than "1",
                // the product is reported as delisted and the screen closes. A later failed
                // refresh keeps the earlier goodsBean and does not close the screen.
                if (goodsBean==null){//获取商品详情失败
                    MyToast("该商品已下架");
                    finish();
                }
            }
        });
    }

    /**
     * 获取二维码
     */
    private void loaData() {
        // Unlike the detail request, this one requires a token. Without one, it opens login and
        // finishes the activity.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(ParticularsActivity.this, LoginActivity.class));
            finish();
            return;
        }
        Set<String> set = map.keySet();
        for (String key : set) {
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("邀请二维码参数：" + key + ":" + map.get(key));
        }
        showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/Member/invitationCode", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----邀请二维码----" + result);
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        ShareBean shareBean=gson.fromJson(result,ShareBean.class);
                         // share returns early while url is empty, so sharing stays inert until
                         // this response succeeds.
                         imgurl = shareBean.getInfo().getImgurl();
                         url = shareBean.getInfo().getUrl();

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
                closeDialog();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                closeDialog();
            }
        });
    }

    private void collect(String goodsid,String price,String malltype){
        // Sends one request that the server answers with "1" when the item is now a favourite and
        // "2" when it was removed, and the icon is switched to match. The price sent is the one
        // from the last detail load.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        }else{
            Toast.makeText(this,"请登录",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(ParticularsActivity.this, LoginActivity.class));
            finish();
            return;
        }
        map.put("goodsid", goodsid);
        map.put("collprice",price );//收藏价格
        map.put("malltype", malltype);

        Set<String> keys = map.keySet();
        if (keys != null) {
            Iterator<String> keyit = keys.iterator();
            while (keyit.hasNext()) {
                Object key = keyit.next();
                if ("token".equals(key)) {
                    continue;
                }
                Object value = map.get(key);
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
                    String res = jsonObject.optString("result");
                    String info=jsonObject.optString("info");
                    Log.e("----", "onSuccess:= "+info );

                    if ("1".equals(res)){
                        Toast.makeText(ParticularsActivity.this,""+info,Toast.LENGTH_SHORT).show();

                        Drawable drawable = getResources().getDrawable(R.drawable.ic_home_shoucang2x);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_shoucang.setCompoundDrawables(null, drawable, null, null);

                    }else  if ("2".equals(res)){
                        Toast.makeText(ParticularsActivity.this,""+info,Toast.LENGTH_SHORT).show();
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_shoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_shoucang.setCompoundDrawables(null, drawable, null, null);
                    }

                    // "-1" opens login after any toast from the branches above.
                    if ("-1".equals(res)){//请重新登录
                        startActivity(new Intent(ParticularsActivity.this, LoginActivity.class));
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
     * 分享
     */
    private void share(){
        // Silently does nothing until both the detail response and the share-url response have
        // arrived.
        if (goodsBean == null || TextUtils.isEmpty(url)) {
            return;
        }
        UMWeb web = new UMWeb(url);
        // Empty share title or description from the server falls back to the app's string
        // resources.
        web.setTitle(TextUtils.isEmpty(goodsBean.getSharetitle())?getResources().getString(R.string.shape_title):goodsBean.getSharetitle());//标题
        web.setThumb(new UMImage(ParticularsActivity.this,goodsBean.getSharelogo()));  //缩略图
        web.setDescription(TextUtils.isEmpty(goodsBean.getSharedesc())?getResources().getString(R.string.shape_sub):goodsBean.getSharedesc());//描述
        // Offers only QQ, Qzone, WeChat and WeChat Moments. The listener shows a toast for
        // success, failure and cancel.
        new ShareAction(ParticularsActivity.this).withMedia(web).setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(ParticularsActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(ParticularsActivity.this,"分享失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(ParticularsActivity.this,"分享取消",Toast.LENGTH_SHORT).show();
                    }


                }).open();
    }

    /**
     * Serves pages straight from mFragments. FragmentPagerAdapter asks getItem only for pages not
     * already held by the FragmentManager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Forwards the result to UMShareAPI so the share SDK gets replies from the target apps.
     * Without it, the share callbacks may not fire.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("11111111111111","activity"+requestCode+"--"+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by MerchandiseFragment when a SKU is confirmed. It stores the chosen SKU, quantity
     * and sku list id that the cart and buy buttons read, while the goodsBean argument is not
     * stored.
     */
    @Override
    public void call(GoodsDetailBean.InfoBean goodsBean, BathChooseBean checkedSkuBean, int shangpinnum, String skulistid) {
        Log.e("11111111111111","activity--"+shangpinnum);
        isSKUchosed=true;
        this.checkedSkuBean=checkedSkuBean;
        this.shangpinnum=shangpinnum;//更新商品数量
        this.skulistid=skulistid;//更新sku属性id

    }

    /**
     * 到评价模块
     */
    public void showPinLun(){
        // Index 2 is the reviews page in mFragments.
        vp.setCurrentItem(2);
    }
}
