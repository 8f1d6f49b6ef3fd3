/*
 * Lists the user's past check-ins. onCreate calls loadData, which posts the token to the list
 * endpoint, and then calls initView, which attaches an adapter to the list that is still empty.
 * When the reply arrives, a successful parse replaces qiandaoBeanList. onFinished then switches
 * between the RecyclerView and the empty-text view and calls initView again so that a new adapter
 * reads the loaded list. Without a token the screen opens LoginActivity and finishes.
 */
package com.example.ersanli.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ersanli.R;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.SigninListBean;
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

public class SigninJiLuActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private String title;
    private int type;
    /**
     * A new adapter is created on every initView call.
     */
    private BaseRVAdapter adapter;
    /**
     * Starts empty so that the first initView and the size check in onFinished work before any
     * reply arrives. The success path replaces the reference instead of adding to this list.
     */
    private List<SigninListBean.InfoBean> qiandaoBeanList = new ArrayList<>();
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_ji_lu);
        ButterKnife.bind(this);
        // Only a title and a back icon are set. With no right-hand text, onRightClick has nothing
        // to do.
        actionbar.setData("签到记录", R.drawable.ic_left_back, null, 0, null, 0, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The request completes asynchronously, so this initView runs first with the empty list.
        // onFinished calls initView again with the loaded list.
        loadData();initView();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(SigninJiLuActivity.this,LoginActivity.class));
            finish();
            return;
        }
        Set<String> set = map.keySet();
        for (String s : set) {
            LogUtil.e("签到列表参数：" + s);
        }
        showDialog("加载中...");
        XUtil.Post("https://api.example/Api/Qiandao/lists", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----签到列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    final String info = jsonObject.getString("info");
                    if("1".equals(status)){
                        Gson gson = new Gson();
                        SigninListBean signinBean = gson.fromJson(result,SigninListBean.class);
                        // Replaces the list reference. The adapter built earlier still holds the
                        // old list, so onFinished builds a new adapter.
                        qiandaoBeanList = signinBean.getInfo();

                    } else{
                        // On a non-"1" result the server's info text is shown and the list stays
                        // as it was.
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
                // Runs after success or failure. Zero records hides the RecyclerView and shows
                // tv_empty; three records shows the RecyclerView and hides tv_empty.
                if(qiandaoBeanList.size() == 0){
                    recycler.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                } else{
                    recycler.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                }
                initView();
                closeDialog();
            }
        });

    }

    /**
     * Sets a vertical LinearLayoutManager and a BaseRVAdapter with one row layout. onBind reads
     * qiandaoBeanList as it is at bind time, not a copy made when the adapter was built.
     */
    private void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new BaseRVAdapter(this, qiandaoBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_signinjilu;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Joins year, month and day with dots exactly as received, with no zero padding.
                holder.setTextView(R.id.tv_time,qiandaoBeanList.get(position).getYear() + "." + qiandaoBeanList.get(position).getMonth() + "." + qiandaoBeanList.get(position).getDay());
                // Every row shows the same fixed success label; only the date and the points
                // differ from row to row.
                holder.setTextView(R.id.tv_lianxuday,"签到成功");
                holder.setTextView(R.id.tv_lianxujifen,"+" + qiandaoBeanList.get(position).getIntegral() + "积分");
            }
        };
        recycler.setAdapter(adapter);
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
