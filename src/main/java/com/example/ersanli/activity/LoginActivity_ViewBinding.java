/*
 * Wires the login screen's views to a LoginActivity and later undoes that wiring. The constructor
 * finds each required view in source, stores four of them in the activity's fields, and sends
 * clicks from six views to the activity's single onViewClicked. It keeps its own reference to each
 * clickable view. unbind may run once after construction: it nulls the fields, detaches every
 * listener and drops the target, so a second call throws.
 */
package com.example.ersanli.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These six View fields exist only so unbind can detach the listeners; five of the clickable
   * views have no field in the activity, so these are the only references to them.
   */
  private View tvLoginView;

  private View tvRegisterView;

  private View tvForgetView;

  private View tvWeixinView;

  private View tvQqView;

  private View tvWeiboView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The view is looked up once and then cast, so one instance serves both the tv_login field and
    // the click listener; the description string names what was wanted if the lookup fails.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    // All six listeners call the same onViewClicked, which has to branch on the clicked view's id;
    // the debouncing base class drops repeat taps that arrive before the previous click has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weixin, "method 'onViewClicked'");
    tvWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weibo, "method 'onViewClicked'");
    tvWeiboView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.et_phone = null;
    target.et_password = null;
    target.tv_login = null;

    // Each anonymous listener captures the target, so removing it keeps a view that outlives
    // unbind from keeping the activity reachable.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWeiboView.setOnClickListener(null);
    tvWeiboView = null;

    this.target = null;
  }
}
