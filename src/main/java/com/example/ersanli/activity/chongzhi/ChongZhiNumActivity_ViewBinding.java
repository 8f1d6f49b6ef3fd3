/*
 * Wires a ChongZhiNumActivity to its layout. The constructor finds the action bar and the input
 * field and stores them on the target, then attaches a debounced click listener from tv_next to
 * target.onViewClicked. unbind reverses every step and can run only once; after it, the binding
 * holds no references.
 */
package com.example.ersanli.activity.chongzhi;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class ChongZhiNumActivity_ViewBinding<T extends ChongZhiNumActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from tv_next, which is bound to a method and has
   * no field on the target.
   */
  private View tvNextView;

  public ChongZhiNumActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.et_input = finder.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    // target is nulled by the first unbind, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actionbar = null;
    target.et_input = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
