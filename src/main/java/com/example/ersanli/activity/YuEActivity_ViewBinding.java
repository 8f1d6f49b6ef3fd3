/*
 * Wires the YuEActivity screen's three text views and two clickable views, sending both clicks to
 * the activity's onViewClicked, and undoes that wiring in unbind. unbind may run once; a second
 * call throws.
 */
package com.example.ersanli.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;

public class YuEActivity_ViewBinding<T extends YuEActivity> implements Unbinder {
  protected T target;

  private View llLeftView;

  private View llMingxiView;

  public YuEActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTt = finder.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    // The field named tv_title is bound to the view with id title, not to an id of its own name.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_yue = finder.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    // ll_left and ll_mingxi have no activity field; the View fields here hold them only so unbind
    // can detach their listeners.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mingxi, "method 'onViewClicked'");
    llMingxiView = view;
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
    target.tvTt = null;
    target.tv_title = null;
    target.tv_yue = null;

    // Listeners are removed as well because each one captures the target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llMingxiView.setOnClickListener(null);
    llMingxiView = null;

    this.target = null;
  }
}
