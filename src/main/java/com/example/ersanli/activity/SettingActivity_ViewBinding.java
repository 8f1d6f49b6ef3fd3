/*
 * Wires the settings screen's views to a SettingActivity and later undoes that wiring. The
 * constructor finds each required view in source, stores eleven of them in the activity's fields,
 * and routes clicks from eight views to the activity's one onViewClicked method. It keeps its own
 * reference to each clickable view so the listeners can be removed later. unbind may be called
 * once: it nulls the activity's fields, detaches the listeners and drops the target; a second call
 * throws.
 */
package com.example.ersanli.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.CircleImageView;
import com.example.ersanli.view.TranslucentActionBarW;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as its already-cleared marker.
   */
  protected T target;

  /**
   * The eight private View fields exist only for unbind; ll_sex, ll_about and tv_logout take
   * clicks but have no field in the activity, so these are the only references to them.
   */
  private View ciHeadView;

  private View llAddressView;

  private View llBandphoneView;

  private View llLoginpwdView;

  private View llForgetpaypwdView;

  private View llSexView;

  private View llAboutView;

  private View tvLogoutView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    // Fetching the view once and then casting it lets the same instance back both the ciHead field
    // and its click listener; castView fails if the layout's view is not a CircleImageView.
    view = finder.findRequiredView(source, R.id.ci_head, "field 'ciHead' and method 'onViewClicked'");
    target.ciHead = finder.castView(view, R.id.ci_head, "field 'ciHead'", CircleImageView.class);
    ciHeadView = view;
    // All eight listeners call the same onViewClicked, so the activity has to branch on the
    // clicked view's id; the debouncing base class swallows rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound by type with no listener, so unbind only has to null them.
    target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvBandphone = finder.findRequiredViewAsType(source, R.id.tv_bandphone, "field 'tvBandphone'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_bandphone, "field 'llBandphone' and method 'onViewClicked'");
    target.llBandphone = finder.castView(view, R.id.ll_bandphone, "field 'llBandphone'", LinearLayout.class);
    llBandphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_loginpwd, "field 'llLoginpwd' and method 'onViewClicked'");
    target.llLoginpwd = finder.castView(view, R.id.ll_loginpwd, "field 'llLoginpwd'", LinearLayout.class);
    llLoginpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_forgetpaypwd, "field 'llForgetpaypwd' and method 'onViewClicked'");
    target.llForgetpaypwd = finder.castView(view, R.id.ll_forgetpaypwd, "field 'llForgetpaypwd'", LinearLayout.class);
    llForgetpaypwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSex is bound as a field only; the ll_sex view that takes the clicks is held solely in
    // llSexView.
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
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
    // Guards against a second unbind, which would otherwise reach View fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actionbar = null;
    target.ciHead = null;
    target.llAddress = null;
    target.tvLevel = null;
    target.tvBandphone = null;
    target.tvAddress = null;
    target.tv_name = null;
    target.llBandphone = null;
    target.llLoginpwd = null;
    target.llForgetpaypwd = null;
    target.tvSex = null;

    // Each anonymous listener holds the target, so removing the listener, not only nulling the
    // field, keeps a surviving view from keeping the activity reachable.
    ciHeadView.setOnClickListener(null);
    ciHeadView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llBandphoneView.setOnClickListener(null);
    llBandphoneView = null;
    llLoginpwdView.setOnClickListener(null);
    llLoginpwdView = null;
    llForgetpaypwdView.setOnClickListener(null);
    llForgetpaypwdView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;

    // Cleared last, after every use of the local copy, so the check at the top of unbind trips on
    // any later call.
    this.target = null;
  }
}
