/*
 * Assigns the fragment's list, empty-state layout and empty-state text from the inflated view, and
 * sets all three back to null on unbind.
 */
package com.example.ersanli.activity.home;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.pull.PullLoadMoreRecyclerView;

public class AppraiseFragment_ViewBinding<T extends AppraiseFragment> implements Unbinder {
  protected T target;

  public AppraiseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails at bind time
    // rather than later.
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", PullLoadMoreRecyclerView.class);
    target.empty_layout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.empty_layout_text = finder.findRequiredViewAsType(source, R.id.empty_layout_text, "field 'empty_layout_text'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, so the fragment must unbind only once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.empty_layout = null;
    target.empty_layout_text = null;

    this.target = null;
  }
}
