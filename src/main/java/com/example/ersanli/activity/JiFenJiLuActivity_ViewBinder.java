/*
 * Factory that ButterKnife calls to bind a JiFenJiLuActivity; it only creates the matching
 * JiFenJiLuActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JiFenJiLuActivity_ViewBinder implements ViewBinder<JiFenJiLuActivity> {
  @Override
  public Unbinder bind(Finder finder, JiFenJiLuActivity target, Object source) {
    return new JiFenJiLuActivity_ViewBinding<>(target, finder, source);
  }
}
