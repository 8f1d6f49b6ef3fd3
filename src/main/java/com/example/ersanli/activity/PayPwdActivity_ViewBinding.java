/*
 * Connects a PayPwdActivity to its views and sends taps on two of them to the activity. The
 * constructor binds three plain fields and two clickable text views, tv_send_pwd and tv_ok_pay.
 * Each clickable view gets a listener that calls target.onViewClicked, so the activity tells them
 * apart by view id. unbind clears the fields, removes both listeners and drops the target, and a
 * second call throws.
 */
package com.example.ersanli.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class PayPwdActivity_ViewBinding<T extends PayPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, apart from the target, so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  private View tvSendPwdView;

  private View tvOkPayView;

  public PayPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One View variable is reused for both clickable lookups. Each view is found, cast into its
    // field, saved for unbind and then given its listener.
    View view;
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.etPhonePay = finder.findRequiredViewAsType(source, R.id.et_phone_pay, "field 'etPhonePay'", EditText.class);
    target.etYzmPwd = finder.findRequiredViewAsType(source, R.id.et_yzm_pwd, "field 'etYzmPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_send_pwd, "field 'tvSendPwd' and method 'onViewClicked'");
    target.tvSendPwd = finder.castView(view, R.id.tv_send_pwd, "field 'tvSendPwd'", TextView.class);
    tvSendPwdView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished,
    // so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok_pay, "field 'tvOkPay' and method 'onViewClicked'");
    target.tvOkPay = finder.castView(view, R.id.tv_ok_pay, "field 'tvOkPay'", TextView.class);
    tvOkPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This makes unbind one-shot: a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.etPhonePay = null;
    target.etYzmPwd = null;
    target.tvSendPwd = null;
    target.tvOkPay = null;

    // The listeners are removed before the saved views are dropped, so the views no longer point
    // back to the activity through the anonymous listeners.
    tvSendPwdView.setOnClickListener(null);
    tvSendPwdView = null;
    tvOkPayView.setOnClickListener(null);
    tvOkPayView = null;

    this.target = null;
  }
}
