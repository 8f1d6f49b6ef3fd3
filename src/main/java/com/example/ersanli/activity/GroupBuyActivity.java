/*
 * Shows a product's purchase screen where the user picks a spec combination and a quantity, then
 * buys now, hands the choice back to the caller, or adds it to the cart. onCreate reads isAddToCar
 * and goodsid from the intent, binds the views, then requests the goods detail. A successful
 * response fills infoBean and, for goods with specs, skuattrList, whose entries are keyed by
 * strings such as "-1-5-". initData draws the product and a nested list of spec categories.
 * Tapping an option rebuilds that key from every selected option id and looks it up, setting
 * skuId, store, image, price and checkedSkuBean. The submit button then reads those fields and the
 * quantity box.
 */
package com.example.ersanli.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.activity.home.CartMakeSureActivity;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.bean.BathChooseBean;
import com.example.ersanli.bean.GoodsDetailBean;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * One onClick serves the add, delete, gry_finish and submit buttons; spec options use their own
 * anonymous listeners instead.
 */
public class GroupBuyActivity extends Activity implements View.OnClickListener {

    private TextView title, submit, group_price;
    private ImageView shop_img;
    private RecyclerView recycler;
    private static final String TAG = "GroupBuyActivity";
    /**
     * Stays null until a detail response with result "1" is parsed; onFinished treats a null here
     * as "no product" and closes the screen.
     */
    private GoodsDetailBean.InfoBean infoBean;
    /**
     * Set from the detail response; when true, submit refuses to continue while skuId is empty or
     * "0".
     */
    private boolean hasSKU = false;//该商品是否有sku属性
    /**
     * Assigned only when a selected combination matches a key in skuattrList; it is sent to the
     * caller on the isAddToCar == -1 path, and its sku id is passed on the buy-now-with-specs
     * path.
     */
    private BathChooseBean checkedSkuBean;//选择的sku属性
    /**
     * Cleared and refilled on each detail response; each entry's key is the member name it had in
     * the response's skulist object.
     */
    private List<BathChooseBean> skuattrList = new ArrayList<>();
    /**
     * "0" means no combination chosen yet; it is sent as skulistid when adding to the cart.
     */
    private String skuId = "0";   //储存skulistid商品的规格ID
    private String skuDes = "";
    private String store = ""; //商品的库存
    /**
     * Also read as -1, which returns the selection to the calling activity; any value other than 0
     * or -1 posts to the cart endpoint.
     */
    private int isAddToCar = 0;       //将当前商品加入购物车？                    0：否  1：是
    /**
     * Replaced in onCreate by the intent extra, which is null if the caller did not supply it.
     */
    private String goodsid = "2";   //储存当前商品的id
    private String storeid = "1";   //储存当前商品的所属的商铺ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy);
        // Defaults to 0 when the extra is absent, so the screen behaves as "buy now".
        isAddToCar = getIntent().getIntExtra("isAddToCar", 0);
        goodsid = getIntent().getStringExtra("goodsid");
        initView();
        // Views are bound before the request starts because the success callback calls initData,
        // which writes to them.
        loadGoodData();
    }

    /**
     * 获取该商品的详情
     */
    private void loadGoodData() {
        Map<String,Object> map = new HashMap<>();
        // The token is optional here, so the detail loads for guests too.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token",Prefer.getInstance().getToken());
        }
        map.put("goodsid",goodsid);
        Set<String> set = map.keySet();
        for (String s : set) {
            // the token value is not written to the log
            LogUtil.e("商品详情参数："+s+":"+("token".equals(s) ? "***" : map.get(s)));
        }

        // Results arrive in the callbacks below; onFinished runs after either success or error.
        XUtil.Post("https://api.shop.example/Api/Goods/goodsInfo", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----商品详情----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws if "result" or "info" is missing; the catch below then
                    // leaves infoBean unset, so onFinished closes the screen.
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        // Gson maps the whole response, and infoBean is taken from its info
                        // object.
                        GoodsDetailBean goodsDetailBean = gson.fromJson(result, GoodsDetailBean.class);
                        infoBean = goodsDetailBean.getInfo();
                        JSONObject jsonObject1 = jsonObject.optJSONObject("info");
                        jsonObject1.optString("skulist");
                        // Goods with specs ("1") get skulist parsed by hand: it is an object whose
                        // member names are the combination keys matched later against the selected
                        // option ids.
                        if ("1".equals(infoBean.getIsskulist())) {
                            hasSKU = true;
                            JSONObject jsonObject2 = jsonObject1.optJSONObject("skulist");
                            Iterator<String> iterator = jsonObject2.keys();
                            // Cleared first so a repeated load does not append duplicate
                            // combinations.
                            skuattrList.clear();
                            while (iterator.hasNext()) {
                                String key = "" + iterator.next();
                                String v = jsonObject2.optString(key);
                                BathChooseBean skuBean = new BathChooseBean();
                                // The freshly constructed bean is discarded; the Gson result
                                // replaces it.
                                skuBean = gson.fromJson(v, BathChooseBean.class);
                                // Stores the member name so the selection handler can compare it
                                // with the string it builds.
                                skuBean.setKey(key);
                                Log.e("商品详情", "onSuccess:key=111 "+key);
                                skuattrList.add(skuBean);
                            }
                            infoBean.setSkuattrList(skuattrList);
                        } else hasSKU = false;

                        // Called only when result is "1"; other statuses just show the server's
                        // info message.
                        initData();
                    } else {
                        Toast.makeText(GroupBuyActivity.this, info, Toast.LENGTH_SHORT).show();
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
                // Still null here means the request failed, returned a non-"1" status, or could
                // not be parsed, so the user is told the product is unavailable and the screen
                // closes.
                if (infoBean==null) {
                    Toast.makeText(GroupBuyActivity.this, "该商品已下架", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    private void initView() {
        shop_img = findViewById(R.id.shop_img);
        title = findViewById(R.id.title);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        group_price = findViewById(R.id.group_price);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.gry_finish).setOnClickListener(this);
        // The quantity box is the single source read by add, delete, submit and addCart.
        edit_shop=findViewById(R.id.edit_shop);
    }
    private EditText edit_shop;

    private void initData() {
        // The logo is shown first; choosing a matching spec later may replace it with that spec's
        // image.
        ImageLoader.getInstance().displayImage(infoBean.getLogo(), shop_img);
        title.setText(infoBean.getTitle());
        String price= infoBean.getPrice();
        String jifen= infoBean.getIntegralprice();
        // The shown price is price plus integralprice parsed as doubles; for example "10.5" and
        // "2" display ¥12.5.
        group_price.setText("¥"+(Double.parseDouble(price)+Double.parseDouble(jifen)));

        // One row per spec category, each holding its own three-column grid of options.
        recycler.setAdapter(new BaseRVAdapter<GoodsDetailBean.InfoBean.SkulistcateBean>(this, infoBean.getSkulistcate()) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_sku;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.title, infoBean.getSkulistcate().get(position).getSkuName());
                RecyclerView recycler_item = (RecyclerView) holder.getView(R.id.recycler_item);
                recycler_item.setLayoutManager(new GridLayoutManager(GroupBuyActivity.this, 3, GridLayoutManager.VERTICAL, false));
                final List<GoodsDetailBean.InfoBean.SkulistcateBean.DataBean> childrens = infoBean.getSkulistcate().get(position).getData();
                recycler_item.setAdapter(new BaseRVAdapter<GoodsDetailBean.InfoBean.SkulistcateBean.DataBean>(
                        GroupBuyActivity.this, childrens) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.shangpin_guige;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, final int position) {
                        TextView tv_shuxing = holder.getTextView(R.id.tv_shuxing);
                        // States 1 marks the selected option, which gets the highlighted
                        // background and white text; anything else gets the plain style.
                        if (childrens.get(position).getStates() == 1) {
                            tv_shuxing.setBackground(getResources().getDrawable(R.drawable.shangpindingdan_bg));
                            tv_shuxing.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tv_shuxing.setBackground(getResources().getDrawable(R.drawable.b2_circle_bg));
                            tv_shuxing.setTextColor(getResources().getColor(R.color.text51));
                        }
                        holder.getTextView(R.id.tv_shuxing).setText(childrens.get(position).getName());
                        tv_shuxing.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Makes the choice single-select within this category only: the
                                // tapped option becomes 1 and its siblings 0, while other
                                // categories keep their state.
                                for (int i = 0; i < childrens.size(); i++) {
                                    if (i == position) {
                                        childrens.get(i).setStates(1);
                                    } else {
                                        childrens.get(i).setStates(0);
                                    }
                                }
                                // Redraws this category's grid so the new highlight shows.
                                notifyDataSetChanged();
                                // Any exception thrown from here to the end of the block is
                                // swallowed by the empty catch, keeping whatever fields were
                                // already assigned before the throw.
                                try {
                                    List<Integer> selectedIds = new ArrayList<>();
                                    // With no categories there is nothing to match, so the lookup
                                    // stops.
                                    if (infoBean.getSkulistcate()==null || infoBean.getSkulistcate().size()==0) {
                                        return;
                                    }
                                    // Gathers the skuId of the selected option in every category,
                                    // each parsed as an int.
                                    for (int i = 0; i < infoBean.getSkulistcate().size(); i++) {
                                        for (int j = 0; j < infoBean.getSkulistcate().get(i).getData().size(); j++) {
                                            if (infoBean.getSkulistcate().get(i).getData().get(j).getStates() == 1) {
                                                selectedIds.add(Integer.parseInt(infoBean.getSkulistcate().get(i).getData().get(j).getSkuId()));
                                            }
                                        }
                                    }
                                    // Sorting makes the key independent of category order;
                                    // selecting 5 in one category and 1 in another gives [1, 5].
                                    Collections.sort(selectedIds);
                                    // build the sku key, e.g. "-1-5-"
                                    String str = "";
                                    // The key starts and ends with "-" and has one "-" after each
                                    // id, so [1, 5] becomes "-1-5-".
                                    str = str + "-";
                                    for (int i = 0; i < selectedIds.size(); i++) {
                                        str = str + String.valueOf(selectedIds.get(i)) + "-";
                                    }
                                    // Linear search for the first combination whose key equals the
                                    // built string; if none matches, skuId, store, price and
                                    // checkedSkuBean keep their previous values.
                                    for (int i = 0; i < infoBean.getSkuattrList().size(); i++) {
                                        Log.e("==商品属性=", "setData:==1= " + str
                                                + "      " + infoBean.getSkuattrList().get(i).getKey());
                                        if (str.equals(infoBean.getSkuattrList().get(i).getKey())) {
                                            skuId = infoBean.getSkuattrList().get(i).getSku_id();
                                            store = infoBean.getSkuattrList().get(i).getStore();

                                            // The combination's own image is used when present,
                                            // otherwise the goods logo; Glide shows the pic
                                            // drawable if loading fails.
                                            if (!TextUtils.isEmpty(infoBean.getSkuattrList().get(i).getImage())) {
                                                Log.e("==商品属性=", "setData:==2= " + str
                                                        + "      " + infoBean.getSkuattrList().get(i).getImage());
                                                Glide.with(GroupBuyActivity.this).
                                                        load(infoBean.getSkuattrList().get(i).getImage())
                                                        .error(R.drawable.pic).into(shop_img);
                                            } else {
                                                Log.e("==商品属性=", "setData:==3= " + str
                                                        + "      " + infoBean.getLogo());
                                                Glide.with(GroupBuyActivity.this).
                                                        load(infoBean.getLogo())
                                                        .error(R.drawable.pic).into(shop_img);
                                            }
                                            String price= infoBean.getSkuattrList().get(i).getPrice();
                                            String jifen= infoBean.getSkuattrList().get(i).getIntegral();
                                            // Same sum as in initData, using this combination's
                                            // price and integral; "20" and "0" would show ¥20.0.
                                            group_price.setText("¥"+(Double.parseDouble(price)+Double.parseDouble(jifen)));
                                            checkedSkuBean = infoBean.getSkuattrList().get(i);
                                            break;
                                        }

                                    }
                                } catch (Exception e) {

                                }
                            }

                        });
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // An empty box counts as 0, so pressing add on it shows 1.
                if (edit_shop.getText().toString().equals("")){
                    edit_shop.setText("0");
                }
                int mun = 1 + Integer.parseInt(edit_shop.getText().toString());
                edit_shop.setText("" + mun);
                break;
            case R.id.gry_finish:
                // Hides the ll_max container before closing the screen.
                findViewById(R.id.ll_max).setVisibility(View.GONE);
                finish();
                break;
            case R.id.delete:
                if (edit_shop.getText().toString().equals("")){
                    edit_shop.setText("0");
                }
                // Reuses the mun variable declared in the add case, since all cases share the
                // switch's scope.
                mun = 0;
                // The count never goes below 0; at 0 the box is left unchanged and a toast is
                // shown.
                if (Integer.parseInt(edit_shop.getText().toString()) > 0) {
                    mun = Integer.parseInt(edit_shop.getText().toString()) - 1;
                    edit_shop.setText("" + mun);
                } else {
                    Toast.makeText(this, "不能再减了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.submit:
                // Without a token, submit only opens the login screen; nothing else is checked.
                if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // For goods with specs, a matching combination must have been chosen first.
                    if (hasSKU && (TextUtils.isEmpty(skuId) || TextUtils.equals("0", skuId))) {
                        Toast.makeText(this, "请选择商品规格", Toast.LENGTH_SHORT).show();
                    } else {
                        // The quantity must be neither empty nor "0".
                        if ("".equals(edit_shop.getText().toString().trim())||"0".equals(edit_shop.getText().toString().trim())) {
                            Toast.makeText(this, "请选择购买商品数量", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isAddToCar == 0) {    //立即购买
                                if (hasSKU) {
                                    // Buy now with specs: passes the quantity, checkedSkuBean's
                                    // sku id and the goods id, with the remaining arguments fixed.
                                    startActivity(CartMakeSureActivity.createIntent(this,
                                            Integer.parseInt(edit_shop.getText().toString().trim()),
                                            "",
                                            checkedSkuBean.getSku_id(),
                                            infoBean.getGoodsid(),
                                            "0",
                                            false));
                                } else {
                                    // Buy now without specs sends "0" in place of a sku id.
                                    startActivity(CartMakeSureActivity.createIntent(this,
                                            Integer.parseInt(edit_shop.getText().toString().trim()),
                                            "",
                                            "0",
                                            infoBean.getGoodsid(),
                                            "0",
                                            false));
                                }
                            } else if (isAddToCar == -1) {
                                // Hands the quantity as a string, the goods bean, the chosen
                                // combination (null for goods without specs) and skuId back to the
                                // caller, then closes.
                                Intent intent = new Intent();
                                intent.putExtra("nums",edit_shop.getText().toString().trim());
                                intent.putExtra("bean",infoBean);
                                intent.putExtra("skubean",checkedSkuBean);
                                intent.putExtra("skulistid",skuId);
                                setResult(RESULT_OK,intent);
                                finish();
                            } else {
                                // Any other isAddToCar value posts the current selection to the
                                // cart.
                                addCart();
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * Posts the token, skulistid, nums, goodsid and storeid; without a token it opens login and
     * closes this screen instead.
     */
    private void addCart() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // For goods without specs this is still "0", since skuId is set only on a matching
        // selection.
        map.put("skulistid", skuId);
        map.put("nums", edit_shop.getText().toString());
        // goodsid comes from the intent, while storeid comes from the loaded detail, so this needs
        // infoBean to be set.
        map.put("goodsid", goodsid);
        map.put("storeid",infoBean.getStoreid());

        Set<String> keys = map.keySet();
        if (keys != null) {
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // the token value is not written to the log
                Object value = "token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--加入购物车参数--" + key + value + "\n");
            }
        }

        XUtil.Post("https://api.shop.example/Api/GoodsCart/addToCart", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("加入购物车" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    Log.e("----", "onSuccess:= "+info);
                    // Result "1" shows the message and opens the shopping cart; other results only
                    // show the message.
                    if ("1".equals(res)) {
                        Toast.makeText(GroupBuyActivity.this, "" + info, Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(GroupBuyActivity.this, ShopCarActivity.class));
                    } else {
                        Toast.makeText(GroupBuyActivity.this, "" + info, Toast.LENGTH_SHORT).show();
                    }
                    // "-1" also opens the login screen, after the message shown above.
                    if ("-1".equals(res)) {
                        startActivity(new Intent(GroupBuyActivity.this, LoginActivity.class));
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
}
