/*
 * Hosts the app's five bottom tabs: a RadioGroup of five buttons drives a NoScrollViewPager whose
 * adapter holds one fragment per tab, in the same order. initView must find the views before
 * initData builds the adapter and registers the listeners. Checking a button is what moves the
 * pager and sets the status-bar mode. An int extra "index" from 1 to 5, in the launching intent or
 * a later one, preselects a tab. Pressing Back twice within two seconds exits and clears stored
 * login state, and a static helper opens the Unicorn customer-service screen.
 */
package com.example.ersanli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.fragment.BusinessCircleFragment;
import com.example.ersanli.fragment.CommunityFragment;
import com.example.ersanli.fragment.HomeFragment;
import com.example.ersanli.fragment.InPlaceFragment;
import com.example.ersanli.fragment.MineFragment;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.StatusBarUtil;
import com.example.ersanli.utils.Utils;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.NoScrollViewPager;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

// 底部菜单

public class MainActivity extends MyBaseActivity implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup rgpTab;
    private NoScrollViewPager vpMain;
    /**
     * The buttons rbtn_1 to rbtn_5 map in order to pager pages 0 to 4, and onCreate, onNewIntent
     * and the group listener all rely on that order.
     */
    private RadioButton rbtn_1;
    private RadioButton rbtn_2;
    private RadioButton rbtn_3;
    private RadioButton rbtn_4;
    private RadioButton rbtn_5;
    private int index;

    private Activity activity;
    private int[] mTabSelectors = {
            R.drawable.bg_rbtn_1,
            R.drawable.bg_rbtn_2,
            R.drawable.bg_rbtn_3,
            R.drawable.bg_rbtn_4,
            R.drawable.bg_rbtn_5
    };

    private String[] tabname = {"首页", "到位", "社群", "商圈", "我的"};

    private Class[] mFragments = {
            HomeFragment.class,
            InPlaceFragment.class,
            CommunityFragment.class,
            BusinessCircleFragment.class,
            MineFragment.class
    };

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Kept so the delayed exit Runnable in onKeyDown can pass the activity, since inside that
        // anonymous class this is the Runnable.
        activity = this;
        ButterKnife.bind(this);
        // initView must run first because initData uses the views it finds.
        initView();
        initData();

        // The extra is 1-based, so index 3 gives page 2 and checks rbtn_3. A missing extra reads
        // as 0 and keeps the home tab that initData already checked, and values above 5 are
        // ignored.
        int currentIndex = getIntent().getIntExtra("index", 0);
        LogUtil.e("=====currentIndex1=====" + currentIndex);
        if (currentIndex != 0) {
            if (currentIndex <= 5) {
                vpMain.setCurrentItem(currentIndex - 1, false);
                if (currentIndex == 1) {
                    // Checking a button also fires the group listener, which moves the pager to
                    // the same page and applies that tab's status-bar mode.
                    rbtn_1.setChecked(true);
                } else if (currentIndex == 2) {
                    rbtn_2.setChecked(true);
                } else if (currentIndex == 3) {
                    rbtn_3.setChecked(true);
                } else if (currentIndex == 4) {
                    rbtn_4.setChecked(true);
                } else if (currentIndex == 5) {
                    rbtn_5.setChecked(true);
                }
            }
        }
    }

    private void logindata(String login_phone, String Login_pwd) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("telephone", login_phone);
        map.put("password", Login_pwd);
        showDialog("登录中...");
        XUtil.Post("https://api.example/Api/Register/login", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----登录----登录---");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        Prefer.getInstance().setToken(info);
                        Prefer.getInstance().setLogined(true);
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
                closeDialog();
            }
        });
    }

    private void initView() {
        vpMain = (NoScrollViewPager) findViewById(R.id.vp_main);
        rgpTab = (RadioGroup) findViewById(R.id.rgp_tab);

        rbtn_1 = (RadioButton) findViewById(R.id.rbtn_1);
        rbtn_2 = (RadioButton) findViewById(R.id.rbtn_2);
        rbtn_3 = (RadioButton) findViewById(R.id.rbtn_3);
        rbtn_4 = (RadioButton) findViewById(R.id.rbtn_4);
        rbtn_5 = (RadioButton) findViewById(R.id.rbtn_5);
    }

    public void initData() {
        // The fragment order here must match the page numbers that onCheckedChanged(RadioGroup,
        // int) assigns to each button id.
        List<Fragment> listFragent = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        listFragent.add(homeFragment);
        InPlaceFragment inPlaceFragment = new InPlaceFragment();
        listFragent.add(inPlaceFragment);
        CommunityFragment communityFragment = new CommunityFragment();
        listFragent.add(communityFragment);
        BusinessCircleFragment businessCircleFragment = new BusinessCircleFragment();
        listFragent.add(businessCircleFragment);
        MineFragment mineFragment = new MineFragment();
        listFragent.add(mineFragment);
        MainPagerAdapter pageAdapter = new MainPagerAdapter(listFragent);
        vpMain.setAdapter(pageAdapter);
        vpMain.setScroll(true);
        // Keeps up to three pages on each side of the current one alive. From page 0 that is pages
        // 1 to 3, and from page 2 all five pages stay.
        vpMain.setOffscreenPageLimit(3);
        // Each button recolours its own label when its checked state changes.
        rbtn_1.setOnCheckedChangeListener(this);
        rbtn_2.setOnCheckedChangeListener(this);
        rbtn_3.setOnCheckedChangeListener(this);
        rbtn_4.setOnCheckedChangeListener(this);
        rbtn_5.setOnCheckedChangeListener(this);
        rgpTab.setOnCheckedChangeListener(this);
        // Listeners are registered before this call so the first check already runs both of them,
        // colouring the label black and selecting page 0 with the light status bar.
        rbtn_1.setChecked(true);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Same tab selection as onCreate, for an intent delivered to this existing instance. With
        // no "index" extra the current tab stays as it is.
        int currentIndex = intent.getIntExtra("index", 0);
        LogUtil.e("=====currentIndex=====" + currentIndex);
        if (currentIndex != 0) {
            if (currentIndex <= 5) {
                vpMain.setCurrentItem(currentIndex - 1, false);
                if (currentIndex == 1) {
                    rbtn_1.setChecked(true);
                } else if (currentIndex == 2) {
                    rbtn_2.setChecked(true);
                } else if (currentIndex == 3) {
                    rbtn_3.setChecked(true);
                } else if (currentIndex == 4) {
                    rbtn_4.setChecked(true);
                } else if (currentIndex == 5) {
                    rbtn_5.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Pages switch without animation. Tabs one to four use StatusBarLightMode, while the fifth
        // goes through StatusBarDarkMode, which is handed the result of StatusBarLightMode.
        switch (checkedId) {
            case R.id.rbtn_1:
                vpMain.setCurrentItem(0, false);
                StatusBarUtil.StatusBarLightMode(this);
                break;
            case R.id.rbtn_2:
                vpMain.setCurrentItem(1, false);
                StatusBarUtil.StatusBarLightMode(this);
                break;
            case R.id.rbtn_3:
                vpMain.setCurrentItem(2, false);
                StatusBarUtil.StatusBarLightMode(this);
                break;
            case R.id.rbtn_4:
                vpMain.setCurrentItem(3, false);
                StatusBarUtil.StatusBarLightMode(this);
                break;
            case R.id.rbtn_5:
                vpMain.setCurrentItem(4, false);
                StatusBarUtil.StatusBarDarkMode(this, StatusBarUtil.StatusBarLightMode(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // RadioGroup unchecks the previous button when another is checked, so this runs for both.
        // Exactly one label ends up black and the rest use the text colour.
        buttonView.setTextColor(isChecked ? getResources().getColor(R.color.black)
                : getResources().getColor(R.color.text));
    }

    // 首页Viewpager适配器
    class MainPagerAdapter extends FragmentPagerAdapter {

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment yet
            // for that position.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // A null list is treated as having no pages.
            return fragmentList == null ? 0 : fragmentList.size();
        }


        List<Fragment> fragmentList;

        public MainPagerAdapter(List<Fragment> listist) {
            // Uses the activity's support fragment manager, so the tab fragments belong to this
            // activity.
            super(getSupportFragmentManager());
            this.fragmentList = listist;
        }
    }

    /**
     * Time of the last Back press that showed the warning toast. Starting at 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;
    private Toast exitToast;

    // 两次返回键退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the toast and stores 10000. A second press at
            // 11500 ms is 1500 ms later, which is within 2000 ms, so the app exits. A press at
            // 13000 ms instead would be 3000 ms later and would only show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitToast = Toast.makeText(getApplicationContext(), "再按一次后退键将退出程序", Toast.LENGTH_SHORT);
                exitToast.show();
                exitTime = System.currentTimeMillis();
            } else {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // exitToast is set here, because reaching this branch needs an earlier
                        // press that took the toast branch.
                        exitToast.cancel();
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 200 ms later. It then marks the user logged out and clears the
                        // "userpwd" preferences with a synchronous commit.
                        MyApplication.getInstance().exit(activity);
                        Prefer.getInstance().setLogined(false);
                        SharedPreferences sp = getSharedPreferences("userpwd", MODE_PRIVATE);
                        sp.edit().clear().commit();
                    }
                }, 200);

            }
            // Consuming the key stops the default Back handling from finishing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * When Unicorn reports the service unavailable, a dialog opens instead of the chat. With no
     * network it asks the user to retry and shows a confirm button. Otherwise it reports that no
     * AppKey is bound and shows a cancel button.
     */
    public static void consultService(Context context, String uri, String title, ProductDetail productDetail) {
        if (!Unicorn.isServiceAvailable()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            if (!Utils.isNetworkAvailable(context)) {
                dialog.setMessage("网络状况不佳，请重试。");
                dialog.setPositiveButton("确定", null);
            } else {
                dialog.setMessage("未成功绑定 AppKey 无法联系客服");
                dialog.setNegativeButton("取消", null);
            }
            dialog.show();
        } else {
            // The ConsultSource records which uri and title the consultation came from, and
            // productDetail is attached to it before the service screen opens.
            ConsultSource source = new ConsultSource(uri, title, null);
            source.productDetail = productDetail;
            Unicorn.openServiceActivity(context, title, source);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share or login flows started from this activity
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
