/*
 * Wraps a RecyclerView in a SwipeRefreshLayout, both made in code, and turns a pull-down into
 * onRefresh and scrolling to the last item into onLoadMore. Callers pick a linear or grid layout
 * manager and an adapter through the pass-through setters. After each refresh or load they call
 * setPullLoadMoreCompleted, which stops the spinner and lets the next load start. isLoadMore is
 * the guard shared between the scroll listener and that call.
 */
package com.example.ersanli.view.pull;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉刷新 + 上拉加载更多的列表：SwipeRefreshLayout 包裹 RecyclerView，在代码中创建
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PullLoadMoreListener mPullLoadMoreListener;
    /** 正在加载更多，直到 setPullLoadMoreCompleted() */
    private boolean isLoadMore = false;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        // The RecyclerView is the swipe layout's scrollable child, so a pull triggers only when
        // the list is at its top.
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull with no listener still shows the spinner, which keeps turning until
                // setPullLoadMoreCompleted.
                if (mPullLoadMoreListener != null) {
                    mPullLoadMoreListener.onRefresh();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only downward scrolls are checked, and only when there is a linear or grid
                // manager (GridLayoutManager extends LinearLayoutManager) and an adapter. Upward
                // scrolls and dy of 0 never load.
                if (dy <= 0 || !(manager instanceof LinearLayoutManager) || recyclerView.getAdapter() == null) {
                    return;
                }
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                // With 10 items, a last visible position of 9 is at least 9, so the end has been
                // reached. isLoadMore blocks repeats while a load is pending, and no load starts
                // during a refresh.
                if (last >= recyclerView.getAdapter().getItemCount() - 1
                        && !isLoadMore && !mSwipeRefreshLayout.isRefreshing() && mPullLoadMoreListener != null) {
                    // The flag is set before the callback, so a scroll event during the callback
                    // cannot start a second load.
                    isLoadMore = true;
                    mPullLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setGridLayout(int spanCount) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        // This only stops pull-to-refresh; loading more on scroll still works.
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /**
     * 刷新/加载结束
     */
    public void setPullLoadMoreCompleted() {
        // Clears both the load flag and the refresh spinner, so one call ends either kind of
        // request.
        isLoadMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
