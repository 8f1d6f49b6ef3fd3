/*
 * Connects TuiKuanActivity to its layout. The constructor looks up each required view in source,
 * stores it in the matching field of the activity, and wires three views to the activity's
 * onViewClicked. unbind later undoes all of this. The constructor must run before unbind, and
 * unbind can run only once, because a second call finds target null and throws.
 */
package com.example.ersanli.activity.refound;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class TuiKuanActivity_ViewBinding<T extends TuiKuanActivity> implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Holds the ll_states view so unbind can remove its click listener; the next two fields do the
   * same for ll_reson and tv_comit.
   */
  private View view2131755388;

  private View view2131755390;

  private View view2131755344;

  public TuiKuanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, so the layout must contain every one of these views with the right type.
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.img_logo = finder.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.tv_goods_name = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_sku_des = finder.findRequiredViewAsType(source, R.id.tv_sku_des, "field 'tv_sku_des'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_states = finder.findRequiredViewAsType(source, R.id.tv_states, "field 'tv_states'", TextView.class);
    target.tv_reson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tv_reson'", TextView.class);
    target.tv_tuikuanmoney = finder.findRequiredViewAsType(source, R.id.tv_tuikuanmoney, "field 'tv_tuikuanmoney'", TextView.class);
    target.tv_tuikuandetal = finder.findRequiredViewAsType(source, R.id.tv_tuikuandetal, "field 'tv_tuikuandetal'", TextView.class);
    target.et_refund_msg = finder.findRequiredViewAsType(source, R.id.et_refund_msg, "field 'et_refund_msg'", EditText.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_cstates = finder.findRequiredViewAsType(source, R.id.ll_cstates, "field 'll_cstates'", LinearLayout.class);
    // All three clickable views call the same onViewClicked, which tells them apart by the view it
    // receives. DebouncingOnClickListener ignores a click that comes before the previous one has
    // been handled, so a fast double tap does not call the activity twice.
    view = finder.findRequiredView(source, R.id.ll_states, "method 'onViewClicked'");
    view2131755388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reson, "method 'onViewClicked'");
    view2131755390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comit, "method 'onViewClicked'");
    view2131755344 = view;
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
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.img_logo = null;
    target.tv_goods_name = null;
    target.tv_sku_des = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_states = null;
    target.tv_reson = null;
    target.tv_tuikuanmoney = null;
    target.tv_tuikuandetal = null;
    target.et_refund_msg = null;
    target.recycler = null;
    target.ll_cstates = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity after unbind.
    view2131755388.setOnClickListener(null);
    view2131755388 = null;
    view2131755390.setOnClickListener(null);
    view2131755390 = null;
    view2131755344.setOnClickListener(null);
    view2131755344 = null;

    this.target = null;
  }
}
