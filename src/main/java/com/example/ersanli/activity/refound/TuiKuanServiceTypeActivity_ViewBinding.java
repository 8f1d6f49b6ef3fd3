/*
 * Connects a TuiKuanServiceTypeActivity to its views. The constructor looks up six required views
 * from the source and stores them in the activity's fields. It then puts a click listener on two
 * rows, and both listeners call the same target.onViewClicked method. unbind clears those fields,
 * removes both listeners and drops the activity; after that, a second call throws.
 */
package com.example.ersanli.activity.refound;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class TuiKuanServiceTypeActivity_ViewBinding<T extends TuiKuanServiceTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on this row.
   */
  private View llTuikuan;

  private View llTuihuo;

  public TuiKuanServiceTypeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.img_logo = finder.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.tv_goods_name = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_sku_des = finder.findRequiredViewAsType(source, R.id.tv_sku_des, "field 'tv_sku_des'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    View view;
    // If the layout lacks this view, the lookup fails, and the description passed here names the
    // method that needs it.
    view = finder.findRequiredView(source, R.id.ll_tuikuan, "method 'onViewClicked'");
    llTuikuan = view;
    // Both rows pass the clicked view to onViewClicked, so that method has to tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuihuo, "method 'onViewClicked'");
    llTuihuo = view;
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
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.actionbar = null;
    target.img_logo = null;
    target.tv_goods_name = null;
    target.tv_sku_des = null;
    target.tv_price = null;
    target.tv_num = null;

    // Removing the listener lets go of the anonymous listener, which still holds a reference to
    // the activity.
    llTuikuan.setOnClickListener(null);
    llTuikuan = null;
    llTuihuo.setOnClickListener(null);
    llTuihuo = null;

    this.target = null;
  }
}
