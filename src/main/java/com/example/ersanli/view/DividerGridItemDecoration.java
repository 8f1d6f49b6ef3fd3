/*
 * Draws 1px grey lines between the cells of a grid RecyclerView. getItemOffsets reserves space
 * below every cell and to the right of every column but the last, and onDraw paints into those
 * gaps. spanCount must match the grid's column count for the right edge to be found.
 */
package com.example.ersanli.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的细分割线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SIZE = 1;
    private final int spanCount;
    private final Paint mPaint = new Paint();

    public DividerGridItemDecoration(int spanCount) {
        this.spanCount = spanCount;
        mPaint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // 最后一列右侧不留线
        int right = (position % spanCount == spanCount - 1) ? 0 : SIZE;
        outRect.set(0, 0, right, SIZE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs one pixel further right so it meets the vertical line at the
            // corner.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + SIZE, child.getBottom() + SIZE, mPaint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + SIZE, child.getBottom(), mPaint);
        }
    }
}
