/*
 * Connects a BandPhoneNowActivity to its layout. The action bar and tv_phone are stored in the
 * activity's fields, and clicks on tv_next reach onViewClicked through a debouncing listener.
 * unbind nulls those fields, detaches the listener, and throws if it is called a second time.
 */
package com.example.ersanli.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class BandPhoneNowActivity_ViewBinding<T extends BandPhoneNowActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the listener from this view.
   */
  private View tvNextView;

  public BandPhoneNowActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // This view is needed only for its click handler, so the activity has no field for it.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    target.tv_phone = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
