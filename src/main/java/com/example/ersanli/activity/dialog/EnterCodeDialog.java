/*
 * Shows a password entry dialog with an optional title and price line. Digits come from a custom
 * on-screen keyboard and go into a password field. Keyboard clicks add or remove one character in
 * that field. Once the field reports it is full, the password goes to the completion listener, and
 * the dialog closes unless dismissal was turned off with setIsDismissClick. The close area reports
 * a cancel to the optional button listener and follows the same dismissal rule, while the forget
 * link calls the forget listener.
 */
package com.example.ersanli.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ersanli.R;
import com.example.ersanli.view.CustomerKeyboard;
import com.example.ersanli.view.PasswordEditText;

public class EnterCodeDialog extends Dialog implements View.OnClickListener {
	
	private static final String TAG = "SetCodeDialog";

	private PasswordEditText gridPassword;
	private TextView tv_pay_money;
	private CustomerKeyboard keyboard;
	//关闭
	private LinearLayout iv_back;
	private OnEnterCompleted completedListener;//支付完成
	private OnButtonClick mButtonClick;
	private OnForgetClick onForgetClick;
	private TextView tvTitle;
	/**
	 * Read at event time by both the full-password path and the close click; when false, both
	 * leave the dialog open and the caller has to dismiss it.
	 */
	boolean mIsClickDismiss = true;

	/**
	 * Both title and price are null here, so the layout's own title stays and the price line is
	 * hidden.
	 */
	public EnterCodeDialog(Context context, OnEnterCompleted completedListener, OnButtonClick mButtonClick, OnForgetClick onForgetClick) {
		super(context, R.style.simpleDialog);
		init(context,null,null,completedListener,mButtonClick,onForgetClick);
	}

	public EnterCodeDialog(Context context, String title, String price, OnEnterCompleted completedListener, OnButtonClick mButtonClick, OnForgetClick onForgetClick) {
		super(context, R.style.simpleDialog);
		init(context,title,price,completedListener,mButtonClick,onForgetClick);
	}

	/**
	 * Called from both constructors. It stores the listeners, inflates the layout, wires every
	 * click and keyboard event, and ends by setting the content view, so calling it again replaces
	 * the whole layout and all listeners.
	 */
	public void init(final Context context, String title, String price, final OnEnterCompleted completedListener, OnButtonClick mButtonClick, final OnForgetClick onForgetClick) {
		this.completedListener = completedListener;
		this.mButtonClick = mButtonClick;
		this.onForgetClick = onForgetClick;

		View v = LayoutInflater.from(context).inflate(R.layout.dialog_enter_code, null);

		gridPassword = (PasswordEditText) v.findViewById(R.id.gridview_pwd);
		keyboard = (CustomerKeyboard) v.findViewById(R.id.keyboard);
		tv_pay_money = (TextView) v. findViewById(R.id.tv_pay_money);
		TextView tv_forget = (TextView) v. findViewById(R.id.tv_forget);
		tv_forget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onForgetClick.forgetPwdClick();
			}
		});
		tvTitle = (TextView) v. findViewById(R.id.tv_title);
		iv_back = (LinearLayout) v. findViewById(R.id.iv_back);

		if(!TextUtils.isEmpty(title)){
			tvTitle.setText(title);
		}

		// A price of "12.50" shows as "¥  12.50", with a yuan sign and two spaces; an empty or
		// null price hides the line instead of showing a bare sign.
		if(!TextUtils.isEmpty(price)){
			tv_pay_money.setText("¥  "+price);
		}else{
			tv_pay_money.setVisibility(View.GONE);
		}

		keyboard.setOnCustomerKeyboardClickListener(new CustomerKeyboard.CustomerKeyboardClickListener() {

			@Override
			public void click(String number) {
				// Each key press adds one character; the field itself decides when it is full and
				// then fires the listener below.
				gridPassword.addPassword(number);
			}

			@Override
			public void delete() {
				gridPassword.deleteLastPassword();
			}
		});

		gridPassword.setOnPasswordFullListener(new PasswordEditText.PasswordFullListener() {

			@Override
			public void passwordFull(String password) {
				// The listener runs before the dismiss, so it still sees the dialog showing.
				completedListener.OnEnterCompleted(password);
				if (mIsClickDismiss) {
					EnterCodeDialog.this.dismiss();
				}
			}
		});
		
		iv_back.setOnClickListener(this);
		setContentView(v);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	/**
	 * Can be changed at any time before the password fills or the close is clicked, since the flag
	 * is only checked when those events happen.
	 */
	public void setIsDismissClick(boolean isClickDismiss) {
		mIsClickDismiss = isClickDismiss;
	}

	public interface OnEnterCompleted {
		void OnEnterCompleted(String password);
	}

	public interface OnButtonClick {
		void onCancleBtnClick();
	}

	public interface OnForgetClick {
		void forgetPwdClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				// The cancel listener may be null; dismissal below still follows the flag either
				// way.
				if (mButtonClick != null) {
					mButtonClick.onCancleBtnClick();
				}
				if (mIsClickDismiss) {
					EnterCodeDialog.this.dismiss();
				}
				break;
		}
	}
	
	

	

}
