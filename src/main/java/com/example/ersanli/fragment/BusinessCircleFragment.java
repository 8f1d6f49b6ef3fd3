/*
 * Builds its screen entirely in code as one centered TextView rather than inflating a layout;
 * handleMsg ignores every message.
 */
package com.example.ersanli.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ersanli.base.MyBaseFragment;

/**
 * 商圈（暂无内容）
 */
public class BusinessCircleFragment extends MyBaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setText("商圈");
        // setTextSize with a single argument uses scaled pixels, so the label follows the user's
        // font scale.
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected void handleMsg(Message msg) {
    }
}
