/*
 * Gives ButterKnife a SigninJiLuActivity_ViewBinding for the activity and source; the returned
 * Unbinder releases those bindings.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SigninJiLuActivity_ViewBinder implements ViewBinder<SigninJiLuActivity> {
  @Override public Unbinder bind(Finder finder, SigninJiLuActivity target, Object source) {
    return new SigninJiLuActivity_ViewBinding<>(target, finder, source);
  }
}
