/*
 * Fills the five @BindView fields of ErWeiMaShareActivity when ButterKnife.bind runs in onCreate.
 * Each required id is looked up through the Finder and cast to its declared type, so a missing
 * view or a wrong type fails at bind time. unbind nulls the same fields and drops the target, and
 * a second unbind throws.
 */
package com.example.ersanli.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.RoundImageView;
import com.example.ersanli.view.TranslucentActionBarW;

public class ErWeiMaShareActivity_ViewBinding<T extends ErWeiMaShareActivity> implements Unbinder {
  protected T target;

  public ErWeiMaShareActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.img_pic = finder.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    // iv_pic is cast to RoundImageView and not a plain ImageView, so the layout must use that
    // class for this id.
    target.iv_pic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", RoundImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_yaoqingma = finder.findRequiredViewAsType(source, R.id.tv_yaoqingma, "field 'tv_yaoqingma'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.img_pic = null;
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_yaoqingma = null;

    this.target = null;
  }
}
