/*
 * Connects BandPhoneActivity's actionbar and tvSend fields to their views and routes taps on
 * tv_send, through a debouncing listener, to the activity's no-argument onViewClicked; unbind
 * undoes all of it.
 */
package com.example.ersanli.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class BandPhoneActivity_ViewBinding<T extends BandPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131755194;

  public BandPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    // The clicked view is kept here so that unbind can remove its listener later.
    view2131755194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.tvSend = null;

    view2131755194.setOnClickListener(null);
    view2131755194 = null;

    this.target = null;
  }
}
