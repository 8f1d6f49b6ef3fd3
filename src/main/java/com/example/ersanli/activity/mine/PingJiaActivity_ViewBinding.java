/*
 * Looks up the views of a PingJiaActivity layout by id and stores them in the activity's fields,
 * then clears those fields again on unbind. The constructor does all of the binding at once, so
 * the activity's fields can be used as soon as it returns. unbind may be called at most once, and
 * afterwards this object holds no reference to the activity.
 */
package com.example.ersanli.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

import io.techery.properratingbar.ProperRatingBar;

public class PingJiaActivity_ViewBinding<T extends PingJiaActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  protected T target;

  public PingJiaActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given type; the
    // quoted string names the field in that error.
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.et_input = finder.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_comit = finder.findRequiredViewAsType(source, R.id.tv_comit, "field 'tv_comit'", TextView.class);
    target.img_logo = finder.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.tv_goods_name = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_sku_des = finder.findRequiredViewAsType(source, R.id.tv_sku_des, "field 'tv_sku_des'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.lowerRatingBar1 = finder.findRequiredViewAsType(source, R.id.lowerRatingBar1, "field 'lowerRatingBar1'", ProperRatingBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.recycler = null;
    target.et_input = null;
    target.tv_comit = null;
    target.img_logo = null;
    target.tv_goods_name = null;
    target.tv_sku_des = null;
    target.tv_price = null;
    target.tv_num = null;
    target.lowerRatingBar1 = null;

    this.target = null;
  }
}
