/*
 * Shows the tracking history of one shipment, identified by the express_ma and express_no extras.
 * createIntent packs these two values, and paseIntent reads them back in onCreate. loadData then
 * sends them with the login token, and a reply whose info.message is "ok" is parsed into
 * f4WuLiuBean and drawn by initView. The list shows the first entry in text255 colour with the
 * ic_xuanze icon, and an empty list swaps in empty_layout instead.
 */
package com.example.ersanli.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ersanli.R;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.F4WuLiuBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.LogUtils;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChaKanWuLiuActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_shouhuo)
    TextView tv_shouhuo;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.express_name)
    TextView express_name;
    @BindView(R.id.express_no)
    TextView tv_express_no;
    @BindView(R.id.order_status)
    TextView order_status;

    private String express_ma;
    private String express_no;
    private F4WuLiuBean f4WuLiuBean;

    /**
     * Starting the screen through this method keeps the extra keys in step with the ones
     * paseIntent reads.
     */
    public static Intent createIntent(Context context, String express_ma, String express_no) {
        Intent intent = new Intent(context, ChaKanWuLiuActivity.class);
        intent.putExtra("express_ma",express_ma);
        intent.putExtra("express_no",express_no);
        return intent;
    }

    private void paseIntent() {
        express_ma = getIntent().getStringExtra("express_ma");
        express_no = getIntent().getStringExtra("express_no");
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cha_kan_wu_liu);
        // paseIntent must run before loadData, which sends express_ma and express_no, and
        // ButterKnife.bind must come before actionbar is used.
        paseIntent();
        ButterKnife.bind(this);
        actionbar.setData("物流详情", R.drawable.ic_left_back, null, 0, null,
                0, this);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        loadData();
    }

    /**
     * Unlike the address screen, a missing token only shows a toast and returns, leaving this
     * screen open with nothing loaded. No loading dialog is shown, and the callback overrides only
     * onSuccess, so any other outcome changes nothing on screen.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            return;
        }


        map.put("express_ma", express_ma);
        map.put("express_no", express_no);
        Log.d("查看物流", "Url: https://shop.example/Api/MyOrder/wuliu");
        XUtil.Post("https://shop.example/Api/MyOrder/wuliu", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.e("===========查看物流=============", result);
                try {
                    JSONObject root = new JSONObject(result);
                    // optJSONObject gives null when info is absent or not an object, and optString
                    // gives an empty string for a missing message. Both cases fall to the
                    // no-tracking-info toast instead of throwing; only a body that is not JSON
                    // reaches the catch.
                    JSONObject info = root.optJSONObject("info");
                    if (info != null && info.optString("message").equals("ok")) {
                        Gson gson = new Gson();
                        f4WuLiuBean = gson.fromJson(result, F4WuLiuBean.class);
                        initView();
                    } else {
                        MyToast("暂无物流信息");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    private void shouhuo() {

    }

    private void initView() {
        // Chooses between empty_layout and the list from the size of the parsed data; with 0
        // entries the recycler is hidden and no adapter is set.
        if (f4WuLiuBean.getInfo().getData().size() == 0) {
            recycler.setVisibility(View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            empty_layout.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recycler.setAdapter(new BaseRVAdapter(this, f4WuLiuBean.getInfo().getData()) {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.item_wuliu;
                }

                @Override
                public void onBind(BaseViewHolder holder, final int position) {
                    holder.setTextView(R.id.tv_state, f4WuLiuBean.getInfo().getData().get(position).getContext());
                    holder.setTextView(R.id.tv_time, f4WuLiuBean.getInfo().getData().get(position).getTime());
                    // Row 0 gets text255 for both texts and the ic_xuanze icon; every other row
                    // gets black and text77 with ic_weixuanze. Both branches set all three because
                    // recycled rows keep their previous styling.
                    if (position == 0) {
                        holder.getTextView(R.id.tv_state).setTextColor(getResources().getColor(R.color.text255));
                        holder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.text255));
                        holder.setImageResource(R.id.pic, R.drawable.ic_xuanze);
                    } else {
                        holder.getTextView(R.id.tv_state).setTextColor(getResources().getColor(R.color.black));
                        holder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.text77));
                        holder.setImageResource(R.id.pic, R.drawable.ic_weixuanze);
                    }
                }
            });
        }
    }

    @Override
    public void onLeftClick() {
        // The back arrow closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }


}
