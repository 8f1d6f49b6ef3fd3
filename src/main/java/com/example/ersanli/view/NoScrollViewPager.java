/*
 * A ViewPager whose swipe gestures can be switched off, so pages change only through code. Passing
 * true to setScroll makes both touch hooks return false before the ViewPager sees the event. The
 * pager then neither intercepts nor drags, while its children still get their touches.
 */
package com.example.ersanli.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的 ViewPager（页面只由代码切换）
 */
public class NoScrollViewPager extends ViewPager {

    /** true：禁止滑动 */
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param noScroll true 禁止手势滑动
     */
    public void setScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
