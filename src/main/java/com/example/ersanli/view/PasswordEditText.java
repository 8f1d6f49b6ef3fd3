/*
 * Draws six boxed cells with a dot for each character held in mPassword. addPassword and
 * deleteLastPassword match CustomerKeyboard's click and delete callbacks. Each change redraws the
 * view, and reaching six characters reports the whole string to the listener.
 */
package com.example.ersanli.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支付密码输入框：6 个格子，每输入一位显示一个圆点，输满 6 位回调 PasswordFullListener
 */
public class PasswordEditText extends View {

    private static final int MAX_LENGTH = 6;
    private final StringBuilder mPassword = new StringBuilder();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordFullListener mListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mBorderPaint.setStrokeWidth(2);
        mDotPaint.setColor(Color.BLACK);
    }

    public void addPassword(String number) {
        // Once six characters are held, further input is ignored, so the full callback fires once
        // per fill. Deleting one character and typing again fires it again.
        if (mPassword.length() >= MAX_LENGTH) {
            return;
        }
        mPassword.append(number);
        invalidate();
        if (mPassword.length() == MAX_LENGTH && mListener != null) {
            mListener.passwordFull(mPassword.toString());
        }
    }

    public void deleteLastPassword() {
        if (mPassword.length() > 0) {
            mPassword.deleteCharAt(mPassword.length() - 1);
            invalidate();
        }
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The desired height is one sixth of the width, which gives square cells: a width of 600
        // asks for 100. resolveSize still honours an exact or smaller height from the parent.
        setMeasuredDimension(width, resolveSize(width / MAX_LENGTH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) MAX_LENGTH;
        float height = getHeight();
        for (int i = 0; i < MAX_LENGTH; i++) {
            // Each border is inset by one pixel so neighbouring cells' strokes don't overlap.
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, height - 1, mBorderPaint);
            if (i < mPassword.length()) {
                // The dot is centred in its cell with a radius of one eighth of the smaller side;
                // a 100×100 cell gives a radius of 12.5.
                canvas.drawCircle(i * cell + cell / 2, height / 2, Math.min(cell, height) / 8, mDotPaint);
            }
        }
    }

    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}
