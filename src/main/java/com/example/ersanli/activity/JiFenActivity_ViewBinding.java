/*
 * Connects a JiFenActivity to its layout. Nine views are looked up into the activity's fields.
 * Four views (tv_chongzhi, ll_left, tv_tixian, ll_mingxi) get debouncing click listeners that all
 * call the same onViewClicked, which tells them apart by view. unbind nulls the fields, detaches
 * the four listeners and clears target, so it must run only once; a second call throws.
 */
package com.example.ersanli.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;

public class JiFenActivity_ViewBinding<T extends JiFenActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the three after it exist only so that unbind can remove the listeners it
   * attached.
   */
  private View tvChongzhiView;

  private View llLeftView;

  private View tvTixianView;

  private View llMingxiView;

  public JiFenActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ll_chongzhi = finder.findRequiredViewAsType(source, R.id.ll_chongzhi, "field 'll_chongzhi'", LinearLayout.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_yue = finder.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    // tv_chongzhi is both a field and a click target, so it is found once and then cast into the
    // field rather than looked up twice.
    view = finder.findRequiredView(source, R.id.tv_chongzhi, "field 'tv_chongzhi' and method 'onViewClicked'");
    target.tv_chongzhi = finder.castView(view, R.id.tv_chongzhi, "field 'tv_chongzhi'", TextView.class);
    tvChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTt = finder.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    // The layout id here is title while the field is tv_title, so renaming either side must keep
    // this pair matched.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.empty_layout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.empty_layout_text = finder.findRequiredViewAsType(source, R.id.empty_layout_text, "field 'empty_layout_text'", TextView.class);
    // ll_left, tv_tixian and ll_mingxi are click targets only; the activity holds no field for
    // them.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tixian, "method 'onViewClicked'");
    tvTixianView = view;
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
    target.ll_chongzhi = null;
    target.tv_name = null;
    target.tv_yue = null;
    target.tv_chongzhi = null;
    target.recycler = null;
    target.tvTt = null;
    target.tv_title = null;
    target.empty_layout = null;
    target.empty_layout_text = null;

    // Each listener is set to null before its view reference is dropped, so the views no longer
    // call into the activity.
    tvChongzhiView.setOnClickListener(null);
    tvChongzhiView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvTixianView.setOnClickListener(null);
    tvTixianView = null;
    llMingxiView.setOnClickListener(null);
    llMingxiView = null;

    this.target = null;
  }
}
