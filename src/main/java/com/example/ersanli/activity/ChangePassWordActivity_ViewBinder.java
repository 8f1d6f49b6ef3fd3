/*
 * Builds the ChangePassWordActivity_ViewBinding for a target, and the returned Unbinder later
 * releases those views.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePassWordActivity_ViewBinder implements ViewBinder<ChangePassWordActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePassWordActivity target, Object source) {
    return new ChangePassWordActivity_ViewBinding<>(target, finder, source);
  }
}
