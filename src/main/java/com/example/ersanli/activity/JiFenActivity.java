/*
 * Shows one kind of balance, chosen by the integer extra "type", with its label, the amount passed
 * in "money" and a list of its records. onCreate reads the extras and sets the labels, then
 * loadData posts the token, page 1 and the type. The callbacks store the decoded records in
 * beanList, and onFinished shows either the list or the empty placeholder and builds the adapter.
 * Without a stored token the screen opens LoginActivity and closes instead of querying.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ersanli.R;
import com.example.ersanli.activity.chongzhi.ChongZhiNumActivity;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.JiFenJiLuBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class JiFenActivity extends MyBaseActivity implements ActionBarClickListener {


    @BindView(R.id.ll_chongzhi)
    LinearLayout ll_chongzhi;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.tv_chongzhi)
    TextView tv_chongzhi;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.empty_layout_text)
    TextView empty_layout_text;
    private String title;
    private String money;
    private int type;//0余额,1积分,2佣金，3种子
    /**
     * Starts empty so that onFinished can test its size even when the request fails, and is
     * replaced by the decoded list on success.
     */
    private List<JiFenJiLuBean.InfoBean> beanList=new ArrayList<>();

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        money = getIntent().getStringExtra("money");
        type=getIntent().getIntExtra("type",0);
        // Type 0 is the only mode that shows the recharge row. The other values change only the
        // label, and a value outside 0 to 3 keeps the layout's default label.
        if(type==0){
            tv_name.setText("账户余额（元）");
            ll_chongzhi.setVisibility(View.VISIBLE);
        }else  if(type==1){
            tv_name.setText("积分余额");
        }else  if(type==2){
            tv_name.setText("佣金余额");
        }else  if(type==3){
            tv_name.setText("种子余额");
        }
        tv_yue.setText(money);
        empty_layout_text.setText("暂无记录。。。");
        tv_title.setText(title);
        // On API 19 and up the status bar becomes translucent, and tvTt is sized to its height as
        // a spacer so the header is not drawn under it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            tvTt.setVisibility(View.VISIBLE);
            int statusHeight = getStatusBarHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTt.getLayoutParams();
            params.height = statusHeight;
            tvTt.setLayoutParams(params);
        }
        loadData();
    }

    /**
     * Of the ActionBarClickListener callbacks, only the left one does anything, and it closes the
     * screen.
     */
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

    /**
     * Withdraw only shows a notice, and recharge opens ChongZhiNumActivity. The detail row opens
     * JiFenJiLuActivity with the same type, so that screen works with the same kind of record.
     */
    @OnClick({R.id.ll_left, R.id.tv_tixian, R.id.tv_chongzhi, R.id.ll_mingxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_tixian:
                MyToast("功能升级中...");
                break;
            case R.id.tv_chongzhi:
                startActivity(ChongZhiNumActivity.creatInten(this));
                break;
            case R.id.ll_mingxi:
                Intent intent=new Intent(this,JiFenJiLuActivity.class);
                intent.putExtra("title","更多");
                intent.putExtra("type",type);
                startActivity(intent);
                break;
        }
    }

    /**
     * Requires a stored token. Without one it shows a prompt, opens LoginActivity, finishes and
     * sends nothing. Otherwise it shows a loading dialog and posts a request for the first page of
     * records of this type.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("p", 1);
        map.put("type", type);
        Set<String> set = map.keySet();
        for (String s : set) {
            // the session token is masked in the log
            LogUtil.e(title + "==积分记录参数==：" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
        }
        showDialog("加载中...");
        XUtil.Post("https://api.shop.example/Api/Member/moneyRecord", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e(title + "----积分记录----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        JiFenJiLuBean jiFenJiLuBean = gson.fromJson(result, JiFenJiLuBean.class);
                        // Assigned rather than appended, since only page 1 is requested here.
                        beanList = jiFenJiLuBean.getInfo();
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
                // onFinished runs after every outcome, so a failed request still reaches this
                // check with the initial empty list and shows the placeholder.
                if (beanList.size() == 0) {
                    recycler.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                }
                // initView runs only after onSuccess has finished, so the adapter is constructed
                // with the list object beanList holds at that point.
                initView();
                closeDialog();
            }
        });
    }

    /**
     * Sets a vertical list and builds a new adapter that binds each record's remark, balance after
     * the change, time and amount.
     */
    private void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        BaseRVAdapter adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_jifenjilu;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_title, beanList.get(position).getRemark());
                holder.setTextView(R.id.tv_yue, "余额：" + beanList.get(position).getNow());
                holder.setTextView(R.id.tv_time, beanList.get(position).getAddtime());
                // Record type "0" shows the amount with a plus sign and any other type with a
                // minus. For example, money "5" shows +5 for type "0" and -5 for type "1".
                if ("0".equals(beanList.get(position).getType())) {
                    holder.setTextView(R.id.tv_xiaofei, "+" + beanList.get(position).getMoney());
                } else {
                    holder.setTextView(R.id.tv_xiaofei, "-" + beanList.get(position).getMoney());
                }
            }
        };
        recycler.setAdapter(adapter);
    }
}
