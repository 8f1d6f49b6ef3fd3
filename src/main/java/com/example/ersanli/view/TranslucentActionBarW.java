/*
 * Builds a title bar in code: a zero-height status-bar strip above a 48dp row that holds a left
 * group, a centred title and a right group. init creates every child once and keeps references to
 * them. setData then fills texts, icons, colour and click handling in one call, while setRight,
 * setTitle and setStatusBarHeight change single parts later. Empty texts and zero icon ids hide
 * their views, so a side with neither takes up only its padding.
 */
package com.example.ersanli.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ersanli.impl.ActionBarClickListener;

/**
 * 沉浸式标题栏：状态栏占位 + 左侧图标/文字 + 居中标题 + 右侧文字/图标，子控件在代码中创建
 */
public class TranslucentActionBarW extends LinearLayout {

    /**
     * This placeholder starts at height 0 and grows only through setStatusBarHeight.
     */
    private View vStatusBar;
    private LinearLayout layLeft;
    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private LinearLayout layRight;
    private TextView tvRight;
    private ImageView ivRight;

    public TranslucentActionBarW(Context context) {
        this(context, null);
    }

    public TranslucentActionBarW(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        vStatusBar = new View(context);
        // It is added with layout params here, which setStatusBarHeight later reads and changes;
        // without them getLayoutParams would give that method nothing to edit.
        addView(vStatusBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        RelativeLayout bar = new RelativeLayout(context);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        // 左侧：返回图标 + 文字
        layLeft = new LinearLayout(context);
        layLeft.setOrientation(HORIZONTAL);
        layLeft.setGravity(Gravity.CENTER_VERTICAL);
        // The 12dp side padding widens the tap area, because the click handler sits on this group
        // rather than on its icon or text.
        layLeft.setPadding(dp(12), 0, dp(12), 0);
        layLeft.setContentDescription("返回");
        ivLeft = new ImageView(context);
        // LayoutParams here resolves to LinearLayout.LayoutParams, which matches the parent group.
        layLeft.addView(ivLeft, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvLeft = newText(context, 15);
        layLeft.addView(tvLeft);
        RelativeLayout.LayoutParams lpLeft = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(layLeft, lpLeft);

        // 标题
        tvTitle = newText(context, 18);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, not in the space left between the side groups.
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(tvTitle, lpTitle);

        // 右侧：文字 + 图标
        layRight = new LinearLayout(context);
        layRight.setOrientation(HORIZONTAL);
        layRight.setGravity(Gravity.CENTER_VERTICAL);
        layRight.setPadding(dp(12), 0, dp(12), 0);
        tvRight = newText(context, 15);
        layRight.addView(tvRight);
        ivRight = new ImageView(context);
        // On the right the text comes before the icon, mirroring the left side.
        layRight.addView(ivRight, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams lpRight = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(layRight, lpRight);
    }

    private TextView newText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setSingleLine(true);
        return tv;
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For 12dp at density 1.33,
        // 15.96 + 0.5 gives 16, where plain truncation would give 15.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param strTitle   标题
     * @param resIdLeft  左侧图标，0 不显示
     * @param strLeft    左侧文字
     * @param resIdRight 右侧图标，0 不显示
     * @param strRight   右侧文字
     * @param textColor  标题与两侧文字颜色，0 用默认色
     * @param listener   左右点击回调
     */
    public void setData(String strTitle, int resIdLeft, String strLeft, int resIdRight, String strRight, int textColor, final ActionBarClickListener listener) {
        tvTitle.setText(strTitle);

        // Zero means no left icon, and GONE makes it take no space. A non-zero id shows the icon
        // again even if an earlier call hid it.
        if (resIdLeft == 0) {
            ivLeft.setVisibility(GONE);
        } else {
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setImageResource(resIdLeft);
        }
        tvLeft.setText(strLeft);
        // A null or empty text hides the left label.
        tvLeft.setVisibility(TextUtils.isEmpty(strLeft) ? GONE : VISIBLE);

        if (resIdRight == 0) {
            ivRight.setVisibility(GONE);
        } else {
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(resIdRight);
        }
        // The right text goes through setRight so the same visibility rule applies here and on
        // later updates.
        setRight(strRight);

        // Zero keeps the current colours, which start as the grey set in newText.
        if (textColor != 0) {
            tvTitle.setTextColor(textColor);
            tvLeft.setTextColor(textColor);
            tvRight.setTextColor(textColor);
        }

        // A null listener leaves any earlier handlers in place. Both sides get handlers even when
        // a side shows nothing, so its padding still responds to taps.
        if (listener != null) {
            layLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLeftClick();
                }
            });
            layRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClick();
                }
            });
        }
    }

    /**
     * 状态栏占位高度
     */
    public void setStatusBarHeight(int height) {
        // The height is in pixels, and setLayoutParams is what requests the new layout.
        ViewGroup.LayoutParams params = vStatusBar.getLayoutParams();
        params.height = height;
        vStatusBar.setLayoutParams(params);
    }

    public void setRight(String strRight) {
        tvRight.setText(strRight);
        tvRight.setVisibility(TextUtils.isEmpty(strRight) ? GONE : VISIBLE);
    }

    public void setTitle(String strTitle) {
        tvTitle.setText(strTitle);
    }
}
