/*
 * Lets ButterKnife bind TuiKuanInfoActivity by returning a new TuiKuanInfoActivity_ViewBinding,
 * whose unbind undoes the binding.
 */
package com.example.ersanli.activity.refound;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TuiKuanInfoActivity_ViewBinder implements ViewBinder<TuiKuanInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, TuiKuanInfoActivity target, Object source) {
    return new TuiKuanInfoActivity_ViewBinding<>(target, finder, source);
  }
}
