/*
 * Fills MyCollectActivity's action bar and recycler fields and routes tv_delete clicks to
 * onViewClicked. unbind undoes both the fields and the listener.
 */
package com.example.ersanli.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from tv_delete.
   */
  private View deleteView;

  public MyCollectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // findRequiredView throws if the layout has no tv_delete, and the message names the method
    // that needs it.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
    // The DebouncingOnClickListener filters quick repeat clicks before passing a click to
    // onViewClicked.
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.recycler = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
