/*
 * Assigns SignInActivity's bound view fields from the source and attaches the tv_sign click
 * handler; unbind clears both again. The activity may touch its view fields only after the
 * constructor returns. After unbind every field is null, and a second unbind throws.
 */
package com.example.ersanli.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.CircleImageView;
import com.example.ersanli.view.TranslucentActionBarW;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_sign view so that unbind can still remove its listener after target.tv_sign has
   * been cleared.
   */
  private View tvSignView;

  public SignInActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is absent or has the wrong
    // type.
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    View view;
    // tv_sign is looked up once for both the field and the click handler, and the description
    // names both, so a missing view reports every binding that depends on it.
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onViewClicked'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    tvSignView = view;
    // DebouncingOnClickListener drops rapid repeat taps and then forwards the click to
    // onViewClicked, which starts a single check-in request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_lianxuday = finder.findRequiredViewAsType(source, R.id.tv_lianxuday, "field 'tv_lianxuday'", TextView.class);
    target.tv_lianxujifen = finder.findRequiredViewAsType(source, R.id.tv_lianxujifen, "field 'tv_lianxujifen'", TextView.class);
    target.tv_signjifen = finder.findRequiredViewAsType(source, R.id.tv_signjifen, "field 'tv_signjifen'", TextView.class);
    target.tv_totalday = finder.findRequiredViewAsType(source, R.id.tv_totalday, "field 'tv_totalday'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_myjifen = finder.findRequiredViewAsType(source, R.id.tv_myjifen, "field 'tv_myjifen'", TextView.class);
    target.iv_pic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actionbar = null;
    target.tv_sign = null;
    target.tv_lianxuday = null;
    target.tv_lianxujifen = null;
    target.tv_signjifen = null;
    target.tv_totalday = null;
    target.tv_name = null;
    target.tv_myjifen = null;
    target.iv_pic = null;

    // Removing the listener ends the view's reference to the activity held through the click
    // handler.
    tvSignView.setOnClickListener(null);
    tvSignView = null;

    this.target = null;
  }
}
