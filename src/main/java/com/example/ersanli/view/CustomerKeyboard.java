/*
 * Builds a 4×3 number pad entirely in code and turns taps into listener callbacks. The constructor
 * lays KEYS out three per row, so the twelve labels give four rows of equal-width keys. onClick
 * reads the tapped key's label back and passes it on as either a digit or a delete. Taps do
 * nothing until a listener has been set.
 */
package com.example.ersanli.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：1-9、0 和删除，在代码中创建
 */
public class CustomerKeyboard extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "删除";
    /**
     * The order is the on-screen order, left to right and then top to bottom. The empty entry at
     * index 9 fills the bottom-left cell, so 0 sits in the middle column.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
    private CustomerKeyboardClickListener mListener;

    public CustomerKeyboard(Context context) {
        this(context, null);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Each row is 50dp converted to pixels; at density 2 that is 100px.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Indices 0, 3, 6 and 9 start a new row, so row is always set before its first use.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            key.setTextColor(Color.BLACK);
            // The blank cell is transparent and gets no click listener, so it can never produce a
            // callback.
            key.setBackgroundColor(KEYS[i].length() == 0 ? Color.TRANSPARENT : Color.WHITE);
            if (KEYS[i].length() > 0) {
                key.setOnClickListener(this);
            }
            // A zero width with weight 1 splits the row equally among its three keys. The 1px
            // margins let the grey background show through as grid lines.
            LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            row.addView(key, lp);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        // The label itself is the payload, so changing a key's text changes what the listener
        // receives.
        String text = ((TextView) v).getText().toString();
        if (DELETE.equals(text)) {
            mListener.delete();
        } else {
            mListener.click(text);
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        mListener = listener;
    }

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }
}
