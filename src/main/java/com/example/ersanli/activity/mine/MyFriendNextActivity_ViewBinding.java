/*
 * Finds actionbar and recycler in the given source and assigns them to the activity's fields,
 * failing if either id is missing or has the wrong type. unbind clears those fields and drops the
 * target reference.
 */
package com.example.ersanli.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;
import com.example.ersanli.view.pull.PullLoadMoreRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class MyFriendNextActivity_ViewBinding<T extends MyFriendNextActivity> implements Unbinder {
  protected T target;

  public MyFriendNextActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.recycler = null;

    this.target = null;
  }
}
