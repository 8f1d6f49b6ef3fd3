/*
 * Lets ButterKnife bind TuiKuanServiceTypeActivity by returning a new
 * TuiKuanServiceTypeActivity_ViewBinding for the given target and source.
 */
package com.example.ersanli.activity.refound;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TuiKuanServiceTypeActivity_ViewBinder implements ViewBinder<TuiKuanServiceTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, TuiKuanServiceTypeActivity target, Object source) {
    return new TuiKuanServiceTypeActivity_ViewBinding<>(target, finder, source);
  }
}
