/*
 * Finds the fragment's list, empty-state layout, empty-state text and one extra view in the given
 * source and assigns them to its fields. Each lookup is required and typed, so a missing id or
 * mismatched class fails at bind time. unbind clears all four fields and the target, and calling
 * it twice throws IllegalStateException.
 */
package com.example.ersanli.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.pull.PullLoadMoreRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class OrderAllFragment_ViewBinding<T extends OrderAllFragment> implements Unbinder {
  protected T target;

  public OrderAllFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", PullLoadMoreRecyclerView.class);
    target.empty_layout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.empty_layout_text = finder.findRequiredViewAsType(source, R.id.empty_layout_text, "field 'empty_layout_text'", TextView.class);
    // view is looked up as a plain View, with no type check.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.empty_layout = null;
    target.empty_layout_text = null;
    target.view = null;

    this.target = null;
  }
}
