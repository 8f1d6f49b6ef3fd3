/*
 * A LinearLayout subclass that only forwards its constructors and adds no children or behaviour,
 * so it acts as a plain LinearLayout.
 */
package com.example.ersanli.view.timedown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 秒杀倒计时区域
 */
public class TimeViewComm extends LinearLayout {

    public TimeViewComm(Context context) {
        super(context);
    }

    public TimeViewComm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
