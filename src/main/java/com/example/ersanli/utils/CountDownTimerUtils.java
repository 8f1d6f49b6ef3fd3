/*
 * Turns a TextView into a verification-code countdown. While the timer runs, the view cannot be
 * clicked and shows the remaining whole seconds on a gray background. When it ends, the view shows
 * "获取验证码" again, becomes clickable, and gets a background chosen by hasBg.
 */
package com.example.ersanli.utils;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.example.ersanli.MyApplication;
import com.example.ersanli.R;

public class CountDownTimerUtils extends CountDownTimer{
	private TextView mTextView;
	/**
	 * Read in onFinish, where false restores a white color background and true sets the orange
	 * circle drawable. It can be changed at any time before the timer finishes.
	 */
	private boolean hasBg=false;

	public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.mTextView = textView;
	}

	public void setHasBg(boolean hasBg){
		this.hasBg=hasBg;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mTextView.setClickable(false);
		// Integer division truncates, so 59,999 ms left shows 59 and 999 ms shows 0.
		mTextView.setText("重新获取("+millisUntilFinished / 1000+")");// 设置倒计时时间 ;
		// Both branches apply bg_circle_gray, so hasBg does not change how the ticking view looks.
		if (!hasBg){
			mTextView.setBackgroundResource(R.drawable.bg_circle_gray);
		}else {
			mTextView.setBackgroundResource(R.drawable.bg_circle_gray);
		}

		// The text is read back from the view so the spans cover exactly the label just set. For
		// example, "重新获取(59)" has 8 chars, giving spans over 0–2 and 2–8.
		SpannableString spannableString = new SpannableString(mTextView.getText().toString());  	//获取按钮上的文字
		ForegroundColorSpan span = new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(R.color.white));
		/**
		 * public void setSpan(Object what, int start, int end, int flags) {
		 * 主要是start跟end，start是起始位置,无论中英文，都算一个。
		 * 从0开始计算起。end是结束位置，所以处理的文字，包含开始位置，但不包含结束位置。
		 */
		spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//将前两个字设置为白色
		ForegroundColorSpan span1 = new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(R.color.white));
		spannableString.setSpan(span1, 2, mTextView.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 将其余文字设置为白色
		// Replacing the plain text with the spanned copy leaves the whole label white.
		mTextView.setText(spannableString);
	}


	@Override
	public void onFinish() {
		mTextView.setText("获取验证码");
		mTextView.setClickable(true);// 重新获得点击
		if (!hasBg){
			mTextView.setBackgroundResource(R.color.white);
		}else {
			mTextView.setBackgroundResource(R.drawable.bg_circle_orange);
		}

	}
}
