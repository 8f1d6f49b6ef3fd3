/*
 * Hands ButterKnife a new PayPwdActivity_ViewBinding for the given activity and source, and
 * returns it as the Unbinder that releases those views.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayPwdActivity_ViewBinder implements ViewBinder<PayPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, PayPwdActivity target, Object source) {
    return new PayPwdActivity_ViewBinding<>(target, finder, source);
  }
}
