/*
 * Connects an AddressActivity to its layout. The constructor stores the action bar and the
 * recycler in the activity's fields and sends clicks on tv_add to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener, and it may run only once: a
 * second call finds target null and throws.
 */
package com.example.ersanli.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View tvAddView;

  public AddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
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
    target.recycler = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;

    this.target = null;
  }
}
