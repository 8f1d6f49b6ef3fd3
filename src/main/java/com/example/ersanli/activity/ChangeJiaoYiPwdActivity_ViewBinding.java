/*
 * Binds the ChangeJiaoYiPwdActivity views and routes clicks on two of them to the activity's
 * single onViewClicked handler. Views that carry a listener are also kept in private fields, so
 * unbind can detach the listeners before it clears the target's fields. Call unbind only once.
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

public class ChangeJiaoYiPwdActivity_ViewBinding<T extends ChangeJiaoYiPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the target's tvSend field is cleared
   * separately.
   */
  private View tvSendView;

  private View tvQuerenView;

  public ChangeJiaoYiPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    View view;
    // One lookup serves both the tvSend field and its click listener, so the same view object gets
    // the cast and the handler.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener passes clicks on to onViewClicked and ignores repeats that come in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_code = finder.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // tv_queren gets a click handler but no field on the target. It shares onViewClicked with
    // tv_send, so that method must tell the two apart by the clicked view.
    view = finder.findRequiredView(source, R.id.tv_queren, "method 'onViewClicked'");
    tvQuerenView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.tvSend = null;
    target.et_code = null;
    target.tv_phone = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvQuerenView.setOnClickListener(null);
    tvQuerenView = null;

    this.target = null;
  }
}
