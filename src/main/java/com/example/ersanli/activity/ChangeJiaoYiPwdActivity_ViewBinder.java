/*
 * Builds the ChangeJiaoYiPwdActivity_ViewBinding for a target, and the returned Unbinder later
 * releases those views.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeJiaoYiPwdActivity_ViewBinder implements ViewBinder<ChangeJiaoYiPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeJiaoYiPwdActivity target, Object source) {
    return new ChangeJiaoYiPwdActivity_ViewBinding<>(target, finder, source);
  }
}
