/*
 * Fills the twelve @BindView fields of TuiKuanInfoActivity from source in the constructor and sets
 * them back to null in unbind. No click listeners are set here, so the activity wires its own
 * buttons in initView.
 */
package com.example.ersanli.activity.refound;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class TuiKuanInfoActivity_ViewBinding<T extends TuiKuanInfoActivity> implements Unbinder {
  /**
   * Bound activity; null after unbind.
   */
  protected T target;

  public TuiKuanInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another class, so the
    // activity's layout must contain all twelve views.
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.img_logo = finder.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.tv_goods_name = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_sku_des = finder.findRequiredViewAsType(source, R.id.tv_sku_des, "field 'tv_sku_des'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_change = finder.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.tv_tuihuoreson = finder.findRequiredViewAsType(source, R.id.tv_tuihuoreson, "field 'tv_tuihuoreson'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_tuikuanmoney = finder.findRequiredViewAsType(source, R.id.tv_tuikuanmoney, "field 'tv_tuikuanmoney'", TextView.class);
    target.tv_tuikuantime = finder.findRequiredViewAsType(source, R.id.tv_tuikuantime, "field 'tv_tuikuantime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity no longer refers to its views, so reading these fields after unbind
    // yields null.
    target.actionbar = null;
    target.img_logo = null;
    target.tv_goods_name = null;
    target.tv_sku_des = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_cancel = null;
    target.tv_change = null;
    target.tv_tuihuoreson = null;
    target.tv_time = null;
    target.tv_tuikuanmoney = null;
    target.tv_tuikuantime = null;

    this.target = null;
  }
}
