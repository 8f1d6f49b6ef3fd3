/*
 * Shows a paged list of friends for the invite id and name passed in the launching intent, fetched
 * from the myFriends endpoint. onCreate binds the views, sets up the action bar and adapter, loads
 * page 1, and only then registers itself as the pull listener. Refresh resets the page to 1 and
 * load-more advances it. Both go through loadData, which appends each page's entries to the one
 * list the adapter reads directly.
 */
package com.example.ersanli.activity.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.FriendBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;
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
 * @描述 ${我的朋友二次加载}.
 */
public class MyFriendNextActivity extends MyBaseActivity implements ActionBarClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Binding fields stay non-private because the ViewBinding class assigns them straight onto
     * this activity.
     */
    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.recycler)
    PullLoadMoreRecyclerView recycler;
    private BaseRVAdapter adapter;
    private String inviteid;

    private String name;
    /**
     * Backing list shared with the adapter. Page 1 clears it and later pages append to it, so the
     * adapter must be notified after every change.
     */
    private List<FriendBean.InfoBeanX.InfoBean> list =new ArrayList<>();
    /**
     * 1-based page number sent as "p". onRefresh resets it to 1 and onLoadMore increments it
     * before calling loadData.
     */
    private int page=1;
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        ButterKnife.bind(this);

        // Either extra is null if the caller omitted it. inviteid goes unchanged into every
        // request and name becomes the action bar title.
        inviteid = getIntent().getStringExtra("inviteid");
        name = getIntent().getStringExtra("name");

        actionbar.setData(name, R.drawable.ic_left_back
                , null, 0, null, 0, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // status bar的白话模式 api 23 以上才能使用。
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // The status bar height is passed to the action bar after the status bar is made
            // translucent.
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The adapter must exist before loadData runs, because page 1 calls notifyDataSetChanged
        // on it.
        initRecycler();
        loadData();
        recycler.setOnPullLoadMoreListener(this);

    }

    /**
     * Builds the token, p and inviteid parameters. Without a stored token it shows a prompt, opens
     * the login screen and finishes this one instead of sending a request.
     */
    private void loadData() {
        Map<String,Object> map =new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())){
            map.put("token", Prefer.getInstance().getToken());
        }else{
            MyToast("请登录");
            startActivity(new Intent(MyFriendNextActivity.this, LoginActivity.class));
            finish();
            return;
        }
        map.put("p",page);
        map.put("inviteid",inviteid);
        // On the first load or a refresh, old rows are dropped and the adapter is told at once, so
        // it never holds positions that no longer exist while the response is pending.
        if (page==1){
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // Each parameter is logged, with the token value replaced by asterisks.
        Set<String> set = map.keySet();
        for (String s : set) {
            // 不输出 token 明文
            LogUtil.e("==我的好友参数=="+"："+s+":"+("token".equals(s) ? "***" : map.get(s)));
        }
        showDialog("加载中...");
        XUtil.Post("https://api.shop.example/Api/Member/myFriends", map, new MyCallBack<String>(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----我的好友----"+result);
                try {
                    JSONObject jsonObject =new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // Only a result of "1" counts as success. Its entries are appended, so pages
                    // build up in request order; otherwise the server's info text is shown. A
                    // missing result or info key throws JSONException and adds nothing.
                    if ("1".equals(status)){
                        Gson gson =new Gson();
                        FriendBean friendBean = gson.fromJson(result, FriendBean.class);
                        list.addAll(friendBean.getInfo().getInfo());

                    }else{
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
                recycler.setPullLoadMoreCompleted();
                adapter.notifyDataSetChanged();
                closeDialog();
            }
        });

    }

    private void initRecycler() {
        recycler.setLinearLayout();
        // The adapter gets the same list instance, so it always shows what loadData last put
        // there.
        adapter = new BaseRVAdapter(this, list) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_friend;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // The img view is hidden on every friend row, leaving only the portrait, name,
                // phone and commission.
                holder.getImageView(R.id.img).setVisibility(View.GONE);
                holder.setTextView(R.id.tv_name,list.get(position).getPersonName());
                holder.setTextView(R.id.tv_phone,list.get(position).getTelephone());
                holder.setTextView(R.id.tv_money,"佣金："+list.get(position).getCommission()+"元");
                // If the portrait URL fails to load, Glide shows the default portrait drawable
                // instead.
                Glide.with(MyFriendNextActivity.this).load(list.get(position).getPersonImg()).error(R.drawable.img_default_portrait).into(holder.getImageView(R.id.img_pic));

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

    @Override
    public void onRefresh() {
        // Resetting to 1 makes loadData clear the list before fetching.
        page=1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, even if that request later fails.
        page++;
        loadData();
    }
}
