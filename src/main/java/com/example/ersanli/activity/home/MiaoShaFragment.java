/*
 * Builds a fragment page of horizontally scrolling lists and a looping carousel. onCreateView
 * inflates the layout, binds its views, fills two shared lists with six entries each and then sets
 * up each list and the pager. Most adapters are given the same string list, while the discovery
 * list and its dot row share storeList, whose checked flags mark the highlighted dot. A scroll
 * listener on the discovery list works out the centred item, moves the checked flag to it and
 * redraws the dot row. The carousel is set up from initRecyclerBaoKuan, and the bound views are
 * released again in onDestroyView.
 */
package com.example.ersanli.activity.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.ersanli.R;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.StoreBean;
import com.example.ersanli.utils.LogUtils;
import com.example.ersanli.view.MyCardHandler;
import com.example.ersanli.view.ScrollRecyclerView;
import com.example.ersanli.view.timedown.TimeViewComm;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class MiaoShaFragment extends Fragment {


    /**
     * These views are looked up when onCreateView calls ButterKnife.bind and set back to null in
     * onDestroyView, so they can be used only between those two calls.
     */
    @BindView(R.id.recycler_store)
    ScrollRecyclerView recycler_store;// 精选店铺
    @BindView(R.id.recycler_miaosha)
    ScrollRecyclerView recycler_miaosha;// 秒杀
    @BindView(R.id.viewpager)
    ViewPager viewpager;// 轮播图
    @BindView(R.id.timeViewComm)
    TimeViewComm timeViewComm;// 倒计时视图
    @BindView(R.id.ll_miaosha1)
    LinearLayout ll_miaosha1;
    @BindView(R.id.ll_miaosha2)
    LinearLayout ll_miaosha2;
    @BindView(R.id.ll_miaosha3)
    LinearLayout ll_miaosha3;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.recycler_temai)
    ScrollRecyclerView recycler_temai;// 同城特卖
    @BindView(R.id.recycler_baokuan)
    ScrollRecyclerView recycler_baokuan;// 爆款精选
    @BindView(R.id.recycler_baokuan2)
    ScrollRecyclerView recycler_baokuan2;// 爆款精选2
    @BindView(R.id.recycler_faxian)
    ScrollRecyclerView recycler_faxian;// 发现
    @BindView(R.id.recycler_faxian_point)
    ScrollRecyclerView recycler_faxian_point;// 指示器
    private MyBaseActivity activity;
    private Unbinder unbinder;
    /**
     * Starts at 0, so a first computed centre of 0 counts as no change and sets no checked flag.
     */
    private int current_adapterNowPos = 0;// 当前居中的发现项位置

    /**
     * Both lists are fields, so they outlive the fragment's view and are cleared before each
     * refill in onCreateView.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<StoreBean> storeList = new ArrayList<>();
    /**
     * Kept as a field because the discovery list's scroll listener refreshes it.
     */
    private BaseRVAdapter  adapter_point;
    /**
     * Holds the five carousel pages; the pager reuses them by position modulo the list size.
     */
    private final List<LinearLayout> imageArray = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every @BindView field is null until the next onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_miao_sha, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast throws if the host activity is not a MyBaseActivity.
        activity = (MyBaseActivity) getActivity();

        // Clearing first keeps a second onCreateView on the same fragment from growing each list
        // to twelve entries.
        list.clear();
        storeList.clear();
        for (int i = 0; i < 6; i++) {
            list.add("");
        }
        for (int i = 0; i < 6; i++) {
            storeList.add(new StoreBean());
        }
        initRecyclerStore();// 初始化精选店铺的视图
        initRecycler();// 初始化秒杀视图
        initRecyclerTeMai();// 初始化同城特卖视图
        initRecyclerBaoKuan();// 初始化爆款视图
        initRecyclerFaXian();// 初始化发现视图

        return view;
    }

    /**
     * 初始化发现视图
     */
    private void initRecyclerFaXian() {
        recycler_faxian.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        BaseRVAdapter adapter_faxian = new BaseRVAdapter(activity, storeList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_faxian;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // setFlags replaces the paint's whole flag set rather than adding to it, so only
                // the underline flag is left set.
                holder.getTextView(R.id.tv_storename).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                // The centred item keeps its flag, so the dot row still shows it after a bind.
                for (int i = 0; i < storeList.size(); i++) {
                    if (i != current_adapterNowPos) {
                        storeList.get(i).setChecked(false);
                    }
                }
            }
        };
        recycler_faxian.setAdapter(adapter_faxian);

        // The listener reads adapter_point when it fires, and that field is assigned further down
        // in this method.
        recycler_faxian.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtil.e("====adapterNowPos==dx=====" + dx);
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Midpoint of the visible range: first 2 and last 4 give (2 + 4) / 2 = 3. With
                // nothing visible both are -1, giving -1, which the range check below skips.
                int adapterNowPos = ((l.findLastVisibleItemPosition() + l.findFirstVisibleItemPosition()) / 2);
                if (current_adapterNowPos != adapterNowPos) {
                    current_adapterNowPos = adapterNowPos;
                    LogUtil.e("====adapterNowPos=====" + adapterNowPos);
                    // Flags are cleared before the range check, so an out-of-range centre leaves
                    // every dot unchecked without redrawing the dot row.
                    for (int i = 0; i < storeList.size(); i++) {
                        storeList.get(i).setChecked(false);
                    }
                    if(adapterNowPos>=0&&adapterNowPos<storeList.size()){
                        storeList.get(adapterNowPos).setChecked(true);
                        adapter_point.notifyDataSetChanged();
                    }
                }
            }
        });
        recycler_faxian_point.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter_point=  new BaseRVAdapter(activity, storeList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_faxian_point;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // storeList is the same list the discovery adapter shows, so dots and discovery
                // items match one to one by position.
                if(storeList.get(position).isChecked()){
                    holder.getImageView(R.id.point).setImageResource(R.drawable.home_banner_carousel_seletelced2x);
                }else{
                    holder.getImageView(R.id.point).setImageResource(R.drawable.home_banner_carousel_normal2x);
                }
            }
        };
        recycler_faxian_point.setAdapter(adapter_point);
    }

    /**
     * 初始化爆款视图
     */
    private void initRecyclerBaoKuan() {
        recycler_baokuan.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler_baokuan.setAdapter(new BaseRVAdapter<String>(activity, list) {
            @Override
            public int getItemViewType(int position) {
                // Alternates layouts by parity: positions 0, 2 and 4 use item_baokuan, and 1, 3
                // and 5 use item_baokuan2.
                if (position % 2 == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 0) {
                    return R.layout.item_baokuan;
                } else {
                    return R.layout.item_baokuan2;

                }
            }
            @Override
            public void onBind(BaseViewHolder holder, int position) {
            }
        });

        // The carousel is set up here, so leaving out this call leaves the pager without an
        // adapter.
        intView();
    }

    /**
     * 初始化同城特卖视图
     */
    private void initRecyclerTeMai() {
        recycler_temai.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler_temai.setAdapter(new BaseRVAdapter<String>(activity, list) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_temai;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
            }
        });
    }

    /**
     * 初始化精选店铺的视图
     */
    private void initRecyclerStore() {
        recycler_store.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler_store.setAdapter(new BaseRVAdapter<String>(activity, list) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_store;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
            }
        });
    }

    /**
     * 初始化秒杀视图
     */
    private void initRecycler() {
        recycler_miaosha.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler_miaosha.setAdapter(new BaseRVAdapter<String>(activity, list) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_miaoshao;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Like the underline above, setFlags replaces all flags, so anti-aliasing is
                // passed again together with strike-through.
                holder.getTextView(R.id.tv_oldprice).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中划线
                // Only even positions get this label text; odd positions keep whatever the bound
                // view already shows.
                if (position % 2 == 0) {
                    holder.setTextView(R.id.tv_biaoqian, "划算");
                }
            }
        });
    }

    /**
     * 初始化轮播，页面切换回调暂未使用
     */
    private void intView() {
        LogUtils.e("=====", "" + activity.getSupportFragmentManager());
        final MyCardHandler handler = new MyCardHandler();
        LogUtils.e("=====", "" + handler);
        LogUtils.e("=====", "" + viewpager);
        // Cleared first because imageArray is a field and intView runs on each onCreateView.
        imageArray.clear();
        for (int i = 0; i < 5; i++) {
            // Inflated with no parent because the pager itself adds and removes each page in
            // instantiateItem and destroyItem.
            LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item, null);
            imageArray.add(view);
        }

        viewpager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                // A very large count lets the pager be swiped far forward while only five views
                // exist.
                return 1073741823; // 近似无限循环
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Uses the same position-to-view mapping as instantiateItem, so the view removed
                // is the one added for that position.
                container.removeView(imageArray.get(position % imageArray.size()));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Maps any position onto the five views: position 52 gives 52 % 5 = 2, the third
                // view. The returned view is the object isViewFromObject compares against.
                container.addView(imageArray.get(position % imageArray.size()));
                return imageArray.get(position % imageArray.size());
            }
        });
        // Page 50 maps to view 0 (50 % 5 = 0) and leaves 50 pages to swipe back through before the
        // first page.
        viewpager.setCurrentItem(50);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
