/*
 * Lets ButterKnife bind an AllorderActivity by building an AllorderActivity_ViewBinding for the
 * target and source.
 */
package com.example.ersanli.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllorderActivity_ViewBinder implements ViewBinder<AllorderActivity> {
  @Override public Unbinder bind(Finder finder, AllorderActivity target, Object source) {
    return new AllorderActivity_ViewBinding<>(target, finder, source);
  }
}
