/*
 * Connects the order confirmation screen's views to CartMakeSureActivity's fields, and sends
 * clicks on four views to its single onViewClicked method. The constructor looks up each view by
 * id and assigns it. For each clickable view it also keeps a reference, so unbind can remove that
 * view's listener. unbind sets every field to null, detaches the four listeners and drops the
 * target, and it may run only once.
 */
package com.example.ersanli.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.MyRecyclerView;
import com.example.ersanli.view.TranslucentActionBarW;

public class CartMakeSureActivity_ViewBinding<T extends CartMakeSureActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this view's click listener; the three view fields below serve
   * the same purpose for the other clickable views.
   */
  private View view2131755197;

  private View view2131755220;

  private View view2131755209;

  private View view2131755191;

  /**
   * target is final because the click listeners below capture it and call back into it.
   */
  public CartMakeSureActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    View view;
    // Looked up as a plain view first, so the same instance can be cast into the field and also
    // receive the click listener.
    view = finder.findRequiredView(source, R.id.ll_addresss, "field 'llAddresss' and method 'onViewClicked'");
    target.llAddresss = finder.castView(view, R.id.ll_addresss, "field 'llAddresss'", LinearLayout.class);
    view2131755197 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, and onViewClicked tells them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // These lookups, down to the goods list, only assign fields; a missing id or a wrong view type
    // fails here at bind time.
    target.tvAllnumber = finder.findRequiredViewAsType(source, R.id.tv_allnumber, "field 'tvAllnumber'", TextView.class);
    target.tvAlmoneys = finder.findRequiredViewAsType(source, R.id.tv_almoneys, "field 'tvAlmoneys'", TextView.class);
    target.tvYuhuijuan = finder.findRequiredViewAsType(source, R.id.tv_yuhuijuan, "field 'tvYuhuijuan'", TextView.class);
    target.tvAllmoneyPay = finder.findRequiredViewAsType(source, R.id.tv_allmoney_pay, "field 'tvAllmoneyPay'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view2131755220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_goods = finder.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", ImageView.class);
    target.tv_storename = finder.findRequiredViewAsType(source, R.id.tv_storename, "field 'tv_storename'", TextView.class);
    target.tv_shangpinname = finder.findRequiredViewAsType(source, R.id.tv_shangpinname, "field 'tv_shangpinname'", TextView.class);
    target.tv_danjia = finder.findRequiredViewAsType(source, R.id.tv_danjia, "field 'tv_danjia'", TextView.class);
    target.tv_fangshi = finder.findRequiredViewAsType(source, R.id.tv_fangshi, "field 'tv_fangshi'", TextView.class);
    target.tv_jifen = finder.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_address_empty = finder.findRequiredViewAsType(source, R.id.tv_address_empty, "field 'tv_address_empty'", TextView.class);
    target.ll_address = finder.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_name_ms = finder.findRequiredViewAsType(source, R.id.tv_name_ms, "field 'tv_name_ms'", TextView.class);
    target.tv_phoen_ms = finder.findRequiredViewAsType(source, R.id.tv_phoen_ms, "field 'tv_phoen_ms'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_addressbottom = finder.findRequiredViewAsType(source, R.id.tv_addressbottom, "field 'tv_addressbottom'", TextView.class);
    target.cb_isusejifen = finder.findRequiredViewAsType(source, R.id.cb_isusejifen, "field 'cb_isusejifen'", CheckBox.class);
    target.et_liuyan = finder.findRequiredViewAsType(source, R.id.et_liuyan, "field 'et_liuyan'", EditText.class);
    target.recycler_goods = finder.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recycler_goods'", MyRecyclerView.class);
    // This view and the add view below are stored in no activity field. They are looked up only to
    // attach a click handler, and a missing id still fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_jian, "method 'onViewClicked'");
    view2131755209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131755191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases every view the constructor assigned. After this the activity's view fields are null,
   * so activity code must not use them after unbinding.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.llAddresss = null;
    target.tvAllnumber = null;
    target.tvAlmoneys = null;
    target.tvYuhuijuan = null;
    target.tvAllmoneyPay = null;
    target.tvSign = null;
    target.img_goods = null;
    target.tv_storename = null;
    target.tv_shangpinname = null;
    target.tv_danjia = null;
    target.tv_fangshi = null;
    target.tv_jifen = null;
    target.tv_address_empty = null;
    target.ll_address = null;
    target.tv_name_ms = null;
    target.tv_phoen_ms = null;
    target.tv_address = null;
    target.tv_addressbottom = null;
    target.cb_isusejifen = null;
    target.et_liuyan = null;
    target.recycler_goods = null;

    // Removing the listeners stops any later click on these views from calling into the released
    // activity.
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755220.setOnClickListener(null);
    view2131755220 = null;
    view2131755209.setOnClickListener(null);
    view2131755209 = null;
    view2131755191.setOnClickListener(null);
    view2131755191 = null;

    // Setting the target to null makes a second unbind throw at the check above.
    this.target = null;
  }
}
