/*
 * Connects a RegistrationActivity to its sign-up views. The constructor binds eleven fields in
 * layout order. Five of them are iv_clear, tv_yzm, iv_see_r, tv_xieyi and tv_ok, and each gets a
 * debounced listener that calls target.onViewClicked. The other six are bound without listeners.
 * unbind nulls the fields, removes the five listeners and drops the target, and a second call
 * throws.
 */
package com.example.ersanli.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class RegistrationActivity_ViewBinding<T extends RegistrationActivity> implements Unbinder {
  protected T target;

  /**
   * One saved reference is kept per clickable view, so unbind can still remove its listener after
   * the target fields are cleared.
   */
  private View ivClearView;

  private View tvYzmView;

  private View ivSeeRView;

  private View tvXieyiView;

  private View tvOkView;

  /**
   * target is final because each anonymous listener calls target.onViewClicked. If any of the
   * views is missing, the constructor throws before all listeners are attached.
   */
  public RegistrationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.etPhoneR = finder.findRequiredViewAsType(source, R.id.et_phone_r, "field 'etPhoneR'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debounced listener ignores a click that arrives while the previous one is still being
    // handled, so a double tap sends only one click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit fields are bound without listeners, and their text is read only when a button is
    // tapped.
    target.etYzmR = finder.findRequiredViewAsType(source, R.id.et_yzm_r, "field 'etYzmR'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = finder.castView(view, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    tvYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwdR = finder.findRequiredViewAsType(source, R.id.et_pwd_r, "field 'etPwdR'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_see_r, "field 'ivSeeR' and method 'onViewClicked'");
    target.ivSeeR = finder.castView(view, R.id.iv_see_r, "field 'ivSeeR'", ImageView.class);
    ivSeeRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYqmR = finder.findRequiredViewAsType(source, R.id.et_yqm_r, "field 'etYqmR'", EditText.class);
    // The checkbox gets no click listener here. The activity attaches its own checked-change
    // listener after binding.
    target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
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
    // This guard makes unbind one-shot: a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.etPhoneR = null;
    target.ivClear = null;
    target.etYzmR = null;
    target.tvYzm = null;
    target.etPwdR = null;
    target.ivSeeR = null;
    target.etYqmR = null;
    target.checkbox = null;
    target.tvXieyi = null;
    target.tvOk = null;

    // Each listener is removed before its view reference is dropped, so no view keeps calling into
    // the activity after unbind.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    ivSeeRView.setOnClickListener(null);
    ivSeeRView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
