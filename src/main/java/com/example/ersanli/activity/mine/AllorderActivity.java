/*
 * Shows the user's orders as five swipeable tabs, each an OrderAllFragment created with a
 * different "index" argument. The "type" extra from createIntent picks the starting tab and title.
 * mTitles and mFragments are matched by position, so the adapter, the tab labels and the action
 * bar title all read the same index. Selecting a page refreshes that page's fragment and updates
 * the title.
 */
package com.example.ersanli.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.view.TranslucentActionBarW;

import java.util.ArrayList;

public class AllorderActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.tl_3)
    TabLayout tl3;
    @BindView(R.id.vp)
    ViewPager vp;

    private ArrayList<OrderAllFragment> mFragments = new ArrayList<>();

    /*实例化FragmentPagerAdapter派生类*/
    private MyPagerAdapter mAdapter;
    /**
     * Tab labels by position; the order must match the order in which fragments are added to
     * mFragments.
     */
    private final String[] mTitles = {"全部", "待付款", "待发货", "待收货", "退款/售后"};
    private String type;

    private int currentPosition = 0;

    /**
     * type must be a decimal string from "0" to "4". Any other value makes onCreate throw, either
     * in Integer.parseInt or when it indexes mTitles.
     */
    public static Intent createIntent(Context context, String type) {
        Intent intent = new Intent(context, AllorderActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allorder);
        ButterKnife.bind(this);
        actionbar.setData("全部订单", R.drawable.ic_left_back, null, 0, null, 0, this);

        // From API 19 the status bar is translucent, so the action bar is given the status bar
        // height to keep its content below it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        type = getIntent().getStringExtra("type");
        // For example, type "2" sets the title to mTitles[2], "待发货", and later opens page 2.
        actionbar.setTitle(mTitles[Integer.parseInt(type)]);

        OrderAllFragment fragment = OrderAllFragment.getInstance();
        Bundle bundle = new Bundle();
        // The index values are not the tab positions: tab 0 gets 100 and tabs 1 to 4 get 1, 3, 4
        // and 5.
        bundle.putInt("index", 100);
        fragment.setArguments(bundle);
        mFragments.add(fragment);
        fragment = OrderAllFragment.getInstance();
        bundle = new Bundle();
        bundle.putInt("index", 1);
        fragment.setArguments(bundle);
        mFragments.add(fragment);
        fragment = OrderAllFragment.getInstance();
        bundle = new Bundle();
        bundle.putInt("index", 3);
        fragment.setArguments(bundle);
        mFragments.add(fragment);
        fragment = OrderAllFragment.getInstance();
        bundle = new Bundle();
        bundle.putInt("index", 4);
        fragment.setArguments(bundle);
        mFragments.add(fragment);
        fragment = OrderAllFragment.getInstance();
        bundle = new Bundle();
        bundle.putInt("index", 5);
        fragment.setArguments(bundle);
        mFragments.add(fragment);

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // The tab labels come from the adapter's getPageTitle, so they match mTitles.
        tl3.setupWithViewPager(vp);
        // This runs before the page listener is added, so the first page shown does not get the
        // onRefresh call that later page switches make.
        vp.setCurrentItem(Integer.valueOf(type));
        /*设置ViewPager最大缓存的页面个数*/
        vp.setOffscreenPageLimit(4);
        /*给ViewPager添加页面动态监听器(为了让Toolbar中的文字跟随者滑动)*/
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection reloads that fragment, even when it was already loaded before.
                mFragments.get(position).onRefresh();
                actionbar.setTitle(mTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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

    /*自定义内部私有类，继承自FragmentPagerAdapter*/
    private class MyPagerAdapter extends FragmentPagerAdapter {
        @Override
        public int getCount() { //重写FragmentPagerAdapter的抽象方法
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) { //重写FragmentPagerAdapter的抽象方法
            // getCount returns mFragments.size(), so the pager asks only for positions that
            // onCreate has already filled.
            if (mFragments.size() > position) {
                Fragment fragment = mFragments.get(position);
                if (fragment != null) {
                    return fragment;
                }
            }

            while (position >= mFragments.size()) {
                mFragments.add(null);
            }
            //此时得到的Fragment为空
            Fragment fragment = mFragments.get(position);
            return fragment;
        }

    }
}
