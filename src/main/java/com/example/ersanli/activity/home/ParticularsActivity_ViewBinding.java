/*
 * Binds a ParticularsActivity to its views. Eight views are stored in target fields, and eight
 * clickable views all route to the single target.onViewClicked(View), which must tell them apart
 * by the View it receives. Each clickable view is also kept in a private field of this binding, so
 * unbind can remove its listener even when the activity has no field for it. The constructor must
 * run before the activity reads its view fields, and unbind may be called at most once; a second
 * call throws.
 */
package com.example.ersanli.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ParticularsActivity_ViewBinding<T extends ParticularsActivity> implements Unbinder {
  protected T target;

  /**
   * The eight private View fields each hold one clicked view: view2131755172 is
   * lay_actionbar_left, view2131755278 is iv_scanning_f, view2131755332 is iv_share_f,
   * view2131755335 is tv_shoucang, view2131755334 is tv_kefu, view2131755337 is tv_addcart,
   * view2131755336 is tv_car and view2131755338 is tv_duihuan.
   */
  private View view2131755172;

  private View view2131755278;

  private View view2131755332;

  private View view2131755335;

  private View view2131755334;

  private View view2131755337;

  private View view2131755336;

  private View view2131755338;

  public ParticularsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivActionbarLeft = finder.findRequiredViewAsType(source, R.id.iv_actionbar_left, "field 'ivActionbarLeft'", ImageView.class);
    // The view is looked up once, then cast into layActionbarLeft and given a listener.
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not a RelativeLayout.
    view = finder.findRequiredView(source, R.id.lay_actionbar_left, "field 'layActionbarLeft' and method 'onViewClicked'");
    target.layActionbarLeft = finder.castView(view, R.id.lay_actionbar_left, "field 'layActionbarLeft'", RelativeLayout.class);
    view2131755172 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so rapid repeated taps do not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tl3 = finder.findRequiredViewAsType(source, R.id.tl_3, "field 'tl3'", SlidingTabLayout.class);
    target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.iv_scanning_f, "field 'ivScanningF' and method 'onViewClicked'");
    target.ivScanningF = finder.castView(view, R.id.iv_scanning_f, "field 'ivScanningF'", ImageView.class);
    view2131755278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_f, "field 'ivShareF' and method 'onViewClicked'");
    target.ivShareF = finder.castView(view, R.id.iv_share_f, "field 'ivShareF'", ImageView.class);
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTt = finder.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'tv_shoucang' and method 'onViewClicked'");
    target.tv_shoucang = finder.castView(view, R.id.tv_shoucang, "field 'tv_shoucang'", TextView.class);
    view2131755335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_kefu, tv_addcart, tv_car and tv_duihuan are bound for clicks only. The activity has no
    // fields for them, so the binding's own fields are the only references unbind can use to reach
    // them.
    view = finder.findRequiredView(source, R.id.tv_kefu, "method 'onViewClicked'");
    view2131755334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addcart, "method 'onViewClicked'");
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car, "method 'onViewClicked'");
    view2131755336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_duihuan, "method 'onViewClicked'");
    view2131755338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target fields are cleared first. Then every listener is detached, because each anonymous
    // listener captures target. Finally target is nulled to mark the binding as spent.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivActionbarLeft = null;
    target.layActionbarLeft = null;
    target.tl3 = null;
    target.vp = null;
    target.ivScanningF = null;
    target.ivShareF = null;
    target.tvTt = null;
    target.tv_shoucang = null;

    // Each listener is removed before its field is nulled; the other order would leave the view
    // unreachable with its listener still attached.
    view2131755172.setOnClickListener(null);
    view2131755172 = null;
    view2131755278.setOnClickListener(null);
    view2131755278 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755335.setOnClickListener(null);
    view2131755335 = null;
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
    view2131755336.setOnClickListener(null);
    view2131755336 = null;
    view2131755338.setOnClickListener(null);
    view2131755338 = null;

    this.target = null;
  }
}
