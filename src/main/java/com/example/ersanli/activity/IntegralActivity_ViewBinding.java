/*
 * Fills IntegralActivity's view fields by looking up each id in the source through the Finder and
 * checking its type, and clears them again on unbind. The target is held from the constructor
 * until unbind, which nulls every field and then the target, so a second unbind throws
 * IllegalStateException.
 */
package com.example.ersanli.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.pull.PullLoadMoreRecyclerView;
import com.youth.banner.Banner;

public class IntegralActivity_ViewBinding<T extends IntegralActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  protected T target;

  public IntegralActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type. The quoted
    // field name is the label used in that failure.
    target.tvTt = finder.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    target.ivActionbarLeft = finder.findRequiredViewAsType(source, R.id.iv_actionbar_left, "field 'ivActionbarLeft'", ImageView.class);
    target.layActionbarLeft = finder.findRequiredViewAsType(source, R.id.lay_actionbar_left, "field 'layActionbarLeft'", RelativeLayout.class);
    target.tvTitleF = finder.findRequiredViewAsType(source, R.id.tv_title_f, "field 'tvTitleF'", TextView.class);
    target.tvMine = finder.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.ivScanningF = finder.findRequiredViewAsType(source, R.id.iv_scanning_f, "field 'ivScanningF'", ImageView.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerJifen = finder.findRequiredViewAsType(source, R.id.recycler_jifen, "field 'recyclerJifen'", PullLoadMoreRecyclerView.class);
    target.ll_jifen = finder.findRequiredViewAsType(source, R.id.ll_jifen, "field 'll_jifen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTt = null;
    target.ivActionbarLeft = null;
    target.layActionbarLeft = null;
    target.tvTitleF = null;
    target.tvMine = null;
    target.ivScanningF = null;
    target.banner = null;
    target.recyclerJifen = null;
    target.ll_jifen = null;

    // Clearing the target last makes the null check above fail on any later unbind call.
    this.target = null;
  }
}
