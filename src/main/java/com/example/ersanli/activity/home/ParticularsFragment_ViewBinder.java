/*
 * Lets ButterKnife bind a ParticularsFragment by building a ParticularsFragment_ViewBinding for
 * the target and source and returning it as the Unbinder.
 */
package com.example.ersanli.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParticularsFragment_ViewBinder implements ViewBinder<ParticularsFragment> {
  @Override public Unbinder bind(Finder finder, ParticularsFragment target, Object source) {
    return new ParticularsFragment_ViewBinding<>(target, finder, source);
  }
}
