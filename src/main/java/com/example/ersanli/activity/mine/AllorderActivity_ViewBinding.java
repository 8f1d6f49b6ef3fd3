/*
 * Assigns AllorderActivity's action bar, tab layout and pager fields from the source, and unbind
 * clears them and drops the target.
 */
package com.example.ersanli.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class AllorderActivity_ViewBinding<T extends AllorderActivity> implements Unbinder {
  protected T target;

  public AllorderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is looked up by id and checked against the given type; the quoted field name goes
    // into the error raised when the view is missing.
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.tl3 = finder.findRequiredViewAsType(source, R.id.tl_3, "field 'tl3'", TabLayout.class);
    target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.tl3 = null;
    target.vp = null;

    this.target = null;
  }
}
