/*
 * Looks up the views of a MakeSureActivity in the given source through a Finder and stores each
 * one in the matching target field. Clicks on four of those views go to the target's
 * onViewClicked, and unbind reverses both kinds of work. The constructor does all the binding at
 * once, so every listed id must be present in source or construction throws. An instance can be
 * unbound only once; a second call throws.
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
import com.example.ersanli.view.TranslucentActionBarW;

/**
 * T lets a subclass of MakeSureActivity reuse these bindings, and the fields assigned below must
 * be reachable from this package.
 */
public class MakeSureActivity_ViewBinding<T extends MakeSureActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind clears it, and null then marks the binding as spent.
   */
  protected T target;

  /**
   * These four fields hold the clicked views so unbind can still remove their listeners after it
   * has nulled the target's matching fields.
   */
  private View view2131755197;

  private View view2131755209;

  private View view2131755191;

  private View view2131755220;

  public MakeSureActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast into the
    // field, saved privately, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id is
    // absent or the view is not of the given class.
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    // The untyped lookup is used here because the raw View is needed twice, once for the cast and
    // once for the listener.
    view = finder.findRequiredView(source, R.id.ll_addresss, "field 'llAddresss' and method 'onViewClicked'");
    target.llAddresss = finder.castView(view, R.id.ll_addresss, "field 'llAddresss'", LinearLayout.class);
    view2131755197 = view;
    // All four listeners call the same onViewClicked, so the target must tell clicks apart from
    // the View it receives. DebouncingOnClickListener ignores a click that arrives before it
    // re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuige = finder.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvBuynumber = finder.findRequiredViewAsType(source, R.id.tv_buynumber, "field 'tvBuynumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onViewClicked'");
    target.tvJian = finder.castView(view, R.id.tv_jian, "field 'tvJian'", TextView.class);
    view2131755209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131755191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Only the reference is bound here; no change listener is attached to the checkbox.
    target.cb_isusejifen = finder.findRequiredViewAsType(source, R.id.cb_isusejifen, "field 'cb_isusejifen'", CheckBox.class);
    target.et_liuyan = finder.findRequiredViewAsType(source, R.id.et_liuyan, "field 'et_liuyan'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here with a clear message instead of a NullPointerException on the
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling these fields means the target no longer references its views after unbind.
    target.actionbar = null;
    target.llAddresss = null;
    target.tvGuige = null;
    target.tvBuynumber = null;
    target.tvJian = null;
    target.tvNumber = null;
    target.tvAdd = null;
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

    // Each listener is an anonymous class holding target, so clearing it stops the views from
    // keeping the activity reachable.
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755209.setOnClickListener(null);
    view2131755209 = null;
    view2131755191.setOnClickListener(null);
    view2131755191 = null;
    view2131755220.setOnClickListener(null);
    view2131755220 = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
