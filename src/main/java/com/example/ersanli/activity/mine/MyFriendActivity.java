/*
 * Lists the user's friends in a pull-to-refresh, load-more list, one page per request. onCreate
 * builds the adapter over the shared list, loads page 1 and then registers the pull listener.
 * loadData needs a stored token; without one it shows a toast, opens LoginActivity and finishes.
 * Each successful page is appended to the list, a refresh starts again from page 1, and tapping a
 * friend opens MyFriendNextActivity unless that friend's inviteid is "-1".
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

public class MyFriendActivity extends MyBaseActivity implements ActionBarClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.recycler)
    PullLoadMoreRecyclerView recycler;

    private BaseRVAdapter adapter;
    /**
     * This list is shared by the adapter and loadData: each page is appended to it, and it is
     * cleared when page 1 is requested.
     */
    private List<FriendBean.InfoBeanX.InfoBean> list = new ArrayList<>();
    /**
     * Page numbers start at 1 and are sent as "p"; after two load-more pulls, page is 3.
     */
    private int page = 1;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        ButterKnife.bind(this);
        actionbar.setData("我的好友", R.drawable.ic_left_back, null, 0, null, 0, this);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // Must run before loadData, because loading page 1 calls adapter.notifyDataSetChanged and
        // adapter would still be null.
        initRecycler();
        loadData();
        recycler.setOnPullLoadMoreListener(this);
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            // Without a token, no request is sent and the screen closes after opening the login
            // screen.
            MyToast("请登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("p", page);
        map.put("inviteid", "0");// -1没有下线

        // Page 1 replaces the list rather than adding to it. Notifying right away keeps the
        // recycler from showing the removed rows while the request is running.
        if(page==1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        Set<String> set = map.keySet();
        for (String key : set) {
            LogUtil.e("==我的好友参数==：" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/Member/myFriends", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----我的好友----" + result);
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("result");
                    String msg = jsonObject.getString("info");
                    // Any code other than "1" shows the "info" text as a toast and leaves the list
                    // unchanged; a response missing either key throws JSONException, which is only
                    // printed.
                    if ("1".equals(state)) {
                        Gson gson = new Gson();
                        FriendBean  friendBean=  gson.fromJson(result,FriendBean.class);
                        // Rows are added after the existing ones, so page 2's friends follow page
                        // 1's.
                        list.addAll(friendBean.getInfo().getInfo());
                    } else {
                        MyToast(msg);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // onFinished also closes the dialog, so an error closes it twice.
                closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the pull indicator always stops and the
                // adapter always redraws.
                recycler.setPullLoadMoreCompleted();
                adapter.notifyDataSetChanged();
                closeDialog();
            }
        });
    }

    private void initRecycler() {
        recycler.setLinearLayout();
        adapter = new BaseRVAdapter(this, list) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_friend;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, list.get(position).getPersonName());
                holder.setTextView(R.id.tv_phone,list.get(position).getTelephone());
                holder.setTextView(R.id.tv_money,"佣金："+list.get(position).getCommission()+"元");
                Glide.with(MyFriendActivity.this)
                        .load(list.get(position).getPersonImg())
                        .error(R.drawable.img_default_portrait)
                        .into(holder.getImageView(R.id.img_pic));

                // The listener is set again on every bind and reads the list at the position it
                // was bound for.
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An inviteid of "-1" shows a toast instead of opening the next level.
                        if("-1".equals(list.get(position).getInviteid())){
                            MyToast("该好友没有下级");
                        }else{
                            Intent intent=new Intent(MyFriendActivity.this,MyFriendNextActivity.class);
                            intent.putExtra("name",list.get(position).getPersonName());
                            intent.putExtra("inviteid",list.get(position).getInviteid());
                            startActivity(intent);
                        }
                    }
                });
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
        // Going back to page 1 makes loadData clear the list before reloading.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the next response is appended after the rows
        // already shown.
        page++;
        loadData();
    }
}
