/*
 * Shows the signed-in user's delivery addresses and lets them add, edit, delete or mark one as
 * default. When the screen is opened in pick mode, tapping an address returns it to the caller.
 * Every server call first reads the token from Prefer; if there is none, it sends the user to
 * LoginActivity and closes this screen. loadData runs on every onResume, so coming back from
 * AddAddressActivity refetches the list, and setDefault and deleteAddress also call loadData after
 * a successful reply. The fetched list lives in beanList, which initRecycler hands to a fresh
 * adapter each time and which every row click reads by position.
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
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ersanli.R;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.AddressListBean;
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

public class AddressActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private MyBaseActivity activity;
    /**
     * Replaced rather than appended to on each successful load; initRecycler must run after it is
     * reassigned, because the adapter is built over whichever list reference this field holds at
     * that moment.
     */
    private List<AddressListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Copied from the isCheck extra in onCreate, defaulting to 0; only the value 1 makes a row tap
     * send the address back through setResult and close the screen.
     */
    private int isCheckAddress;//是否只选中地址

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        isCheckAddress = getIntent().getIntExtra("isCheck", 0);
        // Kept so the anonymous adapter and layout manager in initRecycler can take a Context
        // without qualifying this.
        activity = this;
        actionbar.setData("我的收货地址", R.drawable.ic_left_back, null, 0, null,
                0, this);
        // On API 19 and up the window uses a translucent status bar, so the action bar is given
        // the status bar height to keep its content below it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate refreshes the list every time the screen returns to
        // the foreground, including after AddAddressActivity finishes an add or edit.
        super.onResume();
        loadData();
    }

    /**
     * Posts the token to the address list endpoint and, when the reply's result field is "1",
     * parses the whole body with Gson into AddressListBean and keeps its info list. Any other
     * result shows the server's info text. A body without result or info throws JSONException,
     * which is only printed, so beanList keeps its previous contents.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(this, LoginActivity.class));
            // finish() removes this screen behind LoginActivity, and the return keeps the request
            // from being sent without a token.
            finish();
            return;
        }

        Set<String> set = map.keySet(); // 获取map集合中所有的键
        for (String s : set) {
            // The token value is masked as *** in the log, while every other key is logged with
            // its value.
            LogUtil.e("地址列表参数：" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
        }
        showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/Address/index", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----地址列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        AddressListBean addressListBean = gson.fromJson(result, AddressListBean.class);
                        beanList = addressListBean.getInfo();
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
                // The list is rebuilt here rather than in onSuccess, so it is also set up after a
                // failure, showing whatever beanList held before; on a first failed load that is
                // the initial empty list.
                super.onFinished();
                initRecycler();
                closeDialog();
            }
        });

    }

    /**
     * Sets a new vertical LinearLayoutManager and a new adapter over beanList on every call. The
     * row click handlers read beanList by the bound position at click time, so they see the list
     * the adapter was built on.
     */
    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        recycler.setAdapter(new BaseRVAdapter(activity, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_address;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_name, beanList.get(position).getConsignee());
                holder.setTextView(R.id.tv_tel, beanList.get(position).getTelephone());
                // Type "1" is labelled company; anything else, null included, is labelled home.
                // The label is prefixed to province, city, street and address, joined with no
                // separator. For example, type "1" gives "[公司]" followed by those four strings.
                String type = "[家]";
                if ("1".equals(beanList.get(position).getType())) {
                    type = "[公司]";
                }
                holder.setTextView(R.id.tv_address, type + beanList.get(position).getProvince() + beanList.get(position).getCity() + beanList.get(position).getStreet() + beanList.get(position).getAddress());
                CheckBox cb_isDefault = (CheckBox) holder.getView(R.id.cb_isDefault);
                // Both branches set the checkbox because a recycled row view keeps the checked
                // state of the row it last showed.
                if ("1".equals(beanList.get(position).getIsdefault())) {
                    cb_isDefault.setChecked(true);
                } else {
                    cb_isDefault.setChecked(false);
                }
                //标记
                holder.getView(R.id.ll_biaoji).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens AddAddressActivity in edit mode with the row's bean as an extra;
                        // when the editor closes, onResume reloads the list.
                        Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                        intent.putExtra("title", "编辑地址");
                        intent.putExtra("bean", beanList.get(position));
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.ll_isdefault).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An address already flagged "1" only gets a toast; any other row sends
                        // its addressid to setDefault.
                        if ("1".equals(beanList.get(position).getIsdefault())) {
                            MyToast("已经是默认地址了");
                        } else {
                            setDefault(beanList.get(position).getAddressid());
                        }
                    }
                });
                //删除
                holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's addressid straight to deleteAddress; the list changes
                        // only after the server confirms with result "1".
                        deleteAddress(beanList.get(position).getAddressid());
                    }
                });

                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside pick mode, where isCheckAddress is not 1, tapping the row body
                        // does nothing.
                        if (isCheckAddress == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("bean", beanList.get(position));//把address返回
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }

        });
    }

    /**
     * Posts the token and addressid to the set-default endpoint. On result "1" it shows the server
     * message and calls loadData so the checkboxes come from fresh server data; otherwise it only
     * shows the message. The loading dialog is closed in both onError and onFinished.
     */
    private void setDefault(String addressid) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        showDialog("加载中...");

        map.put("addressid", addressid);
        Set<String> set = map.keySet(); // 获取map集合中所有的键
        for (String s : set) {
            LogUtil.e("设置默认地址参数：" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
        }
        XUtil.Post("https://shop.example/Api/Address/isDefaultSet", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----设置默认地址----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        MyToast(info);
                        // loadData opens its own loading dialog and rebuilds the adapter, so the
                        // new default flag is read from the server rather than changed locally.
                        loadData();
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
            }
        });

    }

    /**
     * Follows the same request and reply handling as setDefault, but against the delete endpoint:
     * it sends the token plus addressid, reloads on "1" and only shows the message otherwise.
     */
    private void deleteAddress(String addressid) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            MyToast("请登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        map.put("addressid", addressid);

        Set<String> set = map.keySet(); // 获取map集合中所有的键
        for (String s : set) {
            LogUtil.e("删除地址参数：" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
        }
        showDialog("加载中...");
        XUtil.Post("https://shop.example/Api/Address/del", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除地址----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        MyToast(info);
                        loadData();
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
            }
        });
    }

    @Override
    public void onLeftClick() {
        // The back arrow configured in onCreate closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }


    /**
     * Opens AddAddressActivity with the new-address title; unlike the edit path, no bean extra is
     * passed.
     */
    @OnClick(R.id.tv_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add://添加地址
                Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                intent.putExtra("title", "新增收货地址");
                startActivity(intent);
                break;
        }
    }

}
