/*
 * A SwitchCompat subclass that only forwards its constructors, so it behaves exactly like
 * SwitchCompat wherever it is placed.
 */
package com.example.ersanli.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 开关（设为默认地址）
 */
public class SwitchView extends SwitchCompat {

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
