/*
 * Runs the same countdown on a TextView, labelled "重新发送(N)" while running and "获取验证码" once
 * clickable again. Here hasBg decides whether the background is touched at all. When false, the
 * view goes gray on every tick and orange at the end; when true, its background is left as it was.
 */
package com.example.ersanli.utils;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.example.ersanli.MyApplication;
import com.example.ersanli.R;

public class CountDownTimerUtils2 extends CountDownTimer {
	private TextView mTextView;
	private boolean hasBg=false;

	public CountDownTimerUtils2(TextView textView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.mTextView = textView;
	}

	public void setHasBg(boolean hasBg){
		this.hasBg=hasBg;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mTextView.setClickable(false);
		// Truncating division, so 1,500 ms left shows 1.
		mTextView.setText("重新发送("+millisUntilFinished / 1000+")");// 设置倒计时时间
		if (!hasBg){
			mTextView.setBackgroundResource(R.drawable.bg_circle_gray);
		}

		SpannableString spannableString = new SpannableString(mTextView.getText().toString());
		ForegroundColorSpan span = new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(R.color.white));
		spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//将前两个字设置为白色
		ForegroundColorSpan span1 = new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(R.color.white));
		// The end index is the current label length, e.g. 8 for "重新发送(42)", so the second span
		// runs from index 2 to the end.
		spannableString.setSpan(span1, 2, mTextView.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 将其余文字设置为白色
		mTextView.setText(spannableString);
	}


	@Override
	public void onFinish() {
		mTextView.setText("获取验证码");
		mTextView.setClickable(true);// 重新获得点击
		if (!hasBg){
			mTextView.setBackgroundResource(R.drawable.bg_circle_orange);
		}
	}
}
