/*
 * Connects an OrderDetailsActivity to the views of its order-details layout and later detaches
 * them. The constructor looks up each view by resource id through the Finder and stores it in the
 * matching field of the target. unbind sets those same fields back to null and then drops the
 * target, so the binding can be released only once. The target's fields can be read only between
 * construction and unbind.
 */
package com.example.ersanli.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.iwgang.countdownview.CountdownView;

import com.example.ersanli.R;
import com.example.ersanli.view.MyRecyclerView;
import com.example.ersanli.view.TranslucentActionBarW;

/**
 * T may be OrderDetailsActivity or any subclass of it, so a subclass that declares no fields of
 * its own can reuse this binding.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * This stays set from construction until unbind, and unbind uses it to reach the fields. Once it
   * is null, the bindings count as cleared.
   */
  protected T target;

  /**
   * source is the object the Finder searches for views. Each findRequired call throws if its id is
   * absent or the view has another type, and the quoted string names the field in that error.
   * Every listed view must therefore exist in the layout, or the constructor stops at the first
   * one missing.
   */
  public OrderDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This field is bound as a plain View with no type check, so any kind of view with this id is
    // accepted.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_order_no = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_mail = finder.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
    target.tv_jifen = finder.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    // The layout id et_message fills etMessage, and it is checked only as a TextView, which is
    // broader than an edit field.
    target.etMessage = finder.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", TextView.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    target.recycler_fenbao = finder.findRequiredViewAsType(source, R.id.recycler_fenbao, "field 'recycler_fenbao'", MyRecyclerView.class);
    target.tv_zongjia = finder.findRequiredViewAsType(source, R.id.tv_zongjia, "field 'tv_zongjia'", TextView.class);
    target.tv_kuaidifei = finder.findRequiredViewAsType(source, R.id.tv_kuaidifei, "field 'tv_kuaidifei'", TextView.class);
    target.tv_dingdan_zongjia = finder.findRequiredViewAsType(source, R.id.tv_dingdan_zongjia, "field 'tv_dingdan_zongjia'", TextView.class);
    target.tv_shifukuan = finder.findRequiredViewAsType(source, R.id.tv_shifukuan, "field 'tv_shifukuan'", TextView.class);
    target.tv_order_bianhao = finder.findRequiredViewAsType(source, R.id.tv_order_bianhao, "field 'tv_order_bianhao'", TextView.class);
    target.tv_order_chuangriqi = finder.findRequiredViewAsType(source, R.id.tv_order_chuangriqi, "field 'tv_order_chuangriqi'", TextView.class);
    target.tv_order_payriqi = finder.findRequiredViewAsType(source, R.id.tv_order_payriqi, "field 'tv_order_payriqi'", TextView.class);
    target.tv_order_fashijian = finder.findRequiredViewAsType(source, R.id.tv_order_fashijian, "field 'tv_order_fashijian'", TextView.class);
    // actionbar is the app's own TranslucentActionBarW view type, so the layout must use that
    // class for this id.
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.tv_amountprice = finder.findRequiredViewAsType(source, R.id.tv_amountprice, "field 'tv_amountprice'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_totalprice = finder.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.tv_left = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_wuliu = finder.findRequiredViewAsType(source, R.id.ll_wuliu, "field 'll_wuliu'", TextView.class);
    // tv_residueTime is checked against the third-party CountdownView class, not TextView.
    target.tv_residueTime = finder.findRequiredViewAsType(source, R.id.tv_residueTime, "field 'tv_residueTime'", CountdownView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the guard and every later line work on one
    // reference.
    T target = this.target;
    // A second unbind, or one after the bindings were cleared, throws here instead of failing
    // later on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field the constructor set is cleared in the same order, so the activity holds none of
    // these views after unbind.
    target.view = null;
    target.tv_order_no = null;
    target.tv_status = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_mail = null;
    target.tv_jifen = null;
    target.etMessage = null;
    target.recycler = null;
    target.recycler_fenbao = null;
    target.tv_zongjia = null;
    target.tv_kuaidifei = null;
    target.tv_dingdan_zongjia = null;
    target.tv_shifukuan = null;
    target.tv_order_bianhao = null;
    target.tv_order_chuangriqi = null;
    target.tv_order_payriqi = null;
    target.tv_order_fashijian = null;
    target.actionbar = null;
    target.tv_amountprice = null;
    target.tv_num = null;
    target.tv_totalprice = null;
    target.tv_left = null;
    target.tv_right = null;
    target.ll = null;
    target.ll_wuliu = null;
    target.tv_residueTime = null;

    // Clearing the target last arms the guard above for any later call.
    this.target = null;
  }
}
