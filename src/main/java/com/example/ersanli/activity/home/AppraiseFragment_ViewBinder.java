/*
 * Creates the binding that assigns AppraiseFragment's views; the returned Unbinder clears them
 * again.
 */
package com.example.ersanli.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppraiseFragment_ViewBinder implements ViewBinder<AppraiseFragment> {
  @Override public Unbinder bind(Finder finder, AppraiseFragment target, Object source) {
    return new AppraiseFragment_ViewBinding<>(target, finder, source);
  }
}
