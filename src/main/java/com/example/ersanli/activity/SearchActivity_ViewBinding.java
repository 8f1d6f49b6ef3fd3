/*
 * Looks up each view that SearchActivity binds by id in source and stores it in the matching
 * field; unbind sets those fields back to null. The binding holds the target until unbind, and a
 * second unbind throws IllegalStateException.
 */
package com.example.ersanli.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.pull.PullLoadMoreRecyclerView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // field-name string is used in that error.
    target.rl_left = finder.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", PullLoadMoreRecyclerView.class);
    target.recycler_remen = finder.findRequiredViewAsType(source, R.id.recycler_remen, "field 'recycler_remen'", RecyclerView.class);
    // tvTt is looked up by id view and kept as a plain View, so no type is checked.
    target.tvTt = finder.findRequiredView(source, R.id.view, "field 'tvTt'");
    target.tv_seach = finder.findRequiredViewAsType(source, R.id.tv_seach, "field 'tv_seach'", TextView.class);
    target.tv_empty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.et_input = finder.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_left = null;
    target.recycler = null;
    target.recycler_remen = null;
    target.tvTt = null;
    target.tv_seach = null;
    target.tv_empty = null;
    target.et_input = null;

    // Clearing target marks this binding as spent, so any later unbind call hits the check above.
    this.target = null;
  }
}
