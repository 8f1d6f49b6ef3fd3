/*
 * Shows a paged list of points and balance records from the moneyRecord endpoint, sending the
 * stored login token, the page number and the type passed in the intent. onCreate binds the views
 * and sets up the action bar, then calls loadData for page 1 and initView, which wraps the shared
 * beanList in an adapter. Pull-to-refresh resets page to 1 and load-more raises it. Each loadData
 * adds the server rows to beanList, and the callback's onFinished switches between the list and
 * the empty text and redraws. With no token the screen opens login and closes instead.
 */
package com.example.ersanli.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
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
import com.example.ersanli.bean.JiFenJiLuBean;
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

public class JiFenJiLuActivity extends MyBaseActivity implements ActionBarClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.recycler)
    PullLoadMoreRecyclerView recycler;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Created in initView around beanList, so it is still null during the first loadData call made
     * from onCreate.
     */
    private BaseRVAdapter adapter;
    private String title;
    private int type;
    /**
     * Shared by the request callbacks and the adapter; pages pile up here and only a page 1 load
     * empties it.
     */
    private List<JiFenJiLuBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Sent as the p parameter; it starts at 1, onRefresh resets it and onLoadMore raises it.
     */
    private int page = 1;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_ji_lu);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        // Sent unchanged as the type parameter; it defaults to 1 when the intent carries none.
        type = getIntent().getIntExtra("type", 1);
        actionbar.setData(title, R.drawable.ic_left_back, null, 0, null, 0, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        loadData();
        initView();
        recycler.setOnPullLoadMoreListener(this);
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Without a token no request is sent: the user is sent to login and this screen finishes.
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("p", page);
        map.put("type", type);
        // Page 1 means a fresh load, so earlier rows are dropped before the response adds new
        // ones. The null check covers the call from onCreate, which runs before initView creates
        // the adapter.
        if (page == 1) {
            beanList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        Set<String> set = map.keySet();
        for (String str : set) {
            // Logs each parameter with the token masked as ***.
            LogUtil.e(title + "==积分记录参数==：" + str + ":" + ("token".equals(str) ? "***" : map.get(str)));
        }
        showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/Member/moneyRecord", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e(title + "----积分记录----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // Only result "1" adds rows, so loading page 2 after 10 rows gives those 10
                    // plus the new page. Any other result shows info as a toast and leaves the
                    // list unchanged, and a JSON error is only printed.
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        JiFenJiLuBean jiFenJiLuBean = gson.fromJson(result, JiFenJiLuBean.class);
                        beanList.addAll(jiFenJiLuBean.getInfo());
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
                // Runs after both success and error, so the empty text shows whenever no rows are
                // held. The pull indicator and the dialog are released here in either case.
                if (beanList.size() == 0) {
                    recycler.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                recycler.setPullLoadMoreCompleted();
                closeDialog();
            }
        });
    }

    private void initView() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("1");
        }
        recycler.setLinearLayout();
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_jifenjilu;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_title, beanList.get(position).getRemark());
                holder.setTextView(R.id.tv_yue, "余额：" + beanList.get(position).getNow());
                holder.setTextView(R.id.tv_time, beanList.get(position).getAddtime());
                // Type "0" gets a + prefix; every other type, including null, gets -.
                if ("0".equals(beanList.get(position).getType())) {//增加
                    holder.setTextView(R.id.tv_xiaofei, "+" + beanList.get(position).getMoney());
                } else {//消费
                    holder.setTextView(R.id.tv_xiaofei, "-" + beanList.get(position).getMoney());
                }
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
        // Restarting at page 1 makes loadData clear the list before fetching.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page; its rows are appended because loadData only clears on page 1.
        page++;
        loadData();
    }
}
