/*
 * Fills the view fields of a ChaKanWuLiuActivity from its layout and clears them again. The
 * constructor looks up each required id in the source through the Finder and stores the view on
 * the target with its expected type. unbind nulls the same fields and drops the target. Call
 * unbind only once after construction, since a second call finds target already null and throws.
 */
package com.example.ersanli.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class ChaKanWuLiuActivity_ViewBinding<T extends ChaKanWuLiuActivity> implements Unbinder {
  protected T target;

  public ChaKanWuLiuActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.express_name = finder.findRequiredViewAsType(source, R.id.express_name, "field 'express_name'", TextView.class);
    target.order_status = finder.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    // The field tv_express_no is filled from the id express_no, so renaming either side means
    // updating this lookup.
    target.tv_express_no = finder.findRequiredViewAsType(source, R.id.express_no, "field 'tv_express_no'", TextView.class);
    target.img_pic = finder.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.empty_layout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.tv_shouhuo = finder.findRequiredViewAsType(source, R.id.tv_shouhuo, "field 'tv_shouhuo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guard against a repeated unbind: the first call sets this.target to null at the end, so a
    // second call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.recycler = null;
    target.express_name = null;
    target.order_status = null;
    target.tv_express_no = null;
    target.img_pic = null;
    target.empty_layout = null;
    target.tv_shouhuo = null;

    this.target = null;
  }
}
