/*
 * Assigns JiFenJiLuActivity's three @BindView fields from the given source, and clears them again
 * in unbind.
 */
package com.example.ersanli.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;
import com.example.ersanli.view.pull.PullLoadMoreRecyclerView;

public class JiFenJiLuActivity_ViewBinding<T extends JiFenJiLuActivity> implements Unbinder {
  protected T target;

  public JiFenJiLuActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted string names the field in that error.
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", PullLoadMoreRecyclerView.class);
    target.tv_empty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.recycler = null;
    target.tv_empty = null;

    this.target = null;
  }
}
