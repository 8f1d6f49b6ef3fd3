/*
 * Looks up the five views ShopCarActivity needs from the given source and casts each to its field
 * type. It routes clicks on the pay button and the select-all box to onViewClicked. It keeps the
 * two clickable views so that unbind can detach their listeners, then clears every field and the
 * target.
 */
package com.example.ersanli.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class ShopCarActivity_ViewBinding<T extends ShopCarActivity> implements Unbinder {
  protected T target;

  private View tvPayView;
  private View checkboxAllView;

  public ShopCarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing.
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_totalprice = finder.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    // DebouncingOnClickListener ignores repeated clicks that come before the next frame, then
    // calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_all, "field 'checkbox_all' and method 'onViewClicked'");
    target.checkbox_all = finder.castView(view, R.id.checkbox_all, "field 'checkbox_all'", CheckBox.class);
    checkboxAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.recycler = null;
    target.tv_totalprice = null;
    target.tv_pay = null;
    target.checkbox_all = null;

    // Listeners are removed so the views no longer hold the activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    checkboxAllView.setOnClickListener(null);
    checkboxAllView = null;

    this.target = null;
  }
}
