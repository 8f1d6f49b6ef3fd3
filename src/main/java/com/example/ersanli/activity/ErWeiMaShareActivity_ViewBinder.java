/*
 * Builds the ErWeiMaShareActivity_ViewBinding for a target, and the returned Unbinder later
 * releases those views.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ErWeiMaShareActivity_ViewBinder implements ViewBinder<ErWeiMaShareActivity> {
  @Override
  public Unbinder bind(Finder finder, ErWeiMaShareActivity target, Object source) {
    return new ErWeiMaShareActivity_ViewBinding<>(target, finder, source);
  }
}
