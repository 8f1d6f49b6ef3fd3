/*
 * Fills and later clears the ten view fields of TuiKunCloseActivity. The constructor looks up each
 * view id in the source and stores the result in the activity's field. unbind sets those fields
 * back to null and releases the activity. It can run only once.
 */
package com.example.ersanli.activity.refound;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class TuiKunCloseActivity_ViewBinding<T extends TuiKunCloseActivity> implements Unbinder {
  protected T target;

  public TuiKunCloseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the given type, and the description
    // passed in names the field.
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.img_logo = finder.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.tv_goods_name = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_sku_des = finder.findRequiredViewAsType(source, R.id.tv_sku_des, "field 'tv_sku_des'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_tuihuoreson = finder.findRequiredViewAsType(source, R.id.tv_tuihuoreson, "field 'tv_tuihuoreson'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_tuikuanmoney = finder.findRequiredViewAsType(source, R.id.tv_tuikuanmoney, "field 'tv_tuikuanmoney'", TextView.class);
    target.tv_nowtime = finder.findRequiredViewAsType(source, R.id.tv_nowtime, "field 'tv_nowtime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nothing here registers a listener, so clearing the fields is all the cleanup this binding
    // needs.
    target.actionbar = null;
    target.img_logo = null;
    target.tv_goods_name = null;
    target.tv_sku_des = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_tuihuoreson = null;
    target.tv_time = null;
    target.tv_tuikuanmoney = null;
    target.tv_nowtime = null;

    // Drops the binding's own reference to the activity, which also makes a later unbind call
    // throw.
    this.target = null;
  }
}
