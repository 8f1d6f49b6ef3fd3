/*
 * Draws a vertical list as a wheel. ListWheelAdapter supplies the item text, and onDraw paints the
 * current item centred between two divider lines, with its neighbours above and below. Vertical
 * drags move currentItem through setCurrentItem, which clamps the index and notifies listeners
 * only on a real change. The height asked for is visibleItems rows of itemHeight each.
 */
package com.example.ersanli.utils.pickerDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.ersanli.utils.pickerDialog.adapter.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动切换当前项，当前项居中显示
 */
public class WheelView extends View {

    private ListWheelAdapter<?> viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    /**
     * 40 dp in pixels, fixed at construction; it sets both the row spacing and how far a drag must
     * go to move one item.
     */
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    /**
     * Y of the point where the last step was taken, not of the previous touch event, so partial
     * drags add up.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(ListWheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * 切换当前项，变化时回调 OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamped to the list: with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for visibleItems rows, for example 5 × 120 px at density 3; resolveSize lets an
        // exact parent size, or a smaller at-most size, win.
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        if (viewAdapter == null) {
            return;
        }
        // One row beyond each half is drawn so rows at the edges can show partly; with 5 visible
        // rows, i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            CharSequence text = viewAdapter.getItemText(currentItem + i);
            // The adapter returns null past either end, so near the first and last item those rows
            // stay empty.
            if (text == null) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down to centre the glyphs on the row.
            float baseline = centerY + i * itemHeight - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text.toString(), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 每拖动一个条目高度切换一项：上拖显示后面的条目
                int steps = (int) ((lastY - event.getY()) / itemHeight);
                if (steps != 0) {
                    lastY -= steps * itemHeight;
                    setCurrentItem(currentItem + steps);
                }
                break;
        }
        // Consuming every event, including DOWN, is what keeps MOVE events coming to this view.
        return true;
    }
}
