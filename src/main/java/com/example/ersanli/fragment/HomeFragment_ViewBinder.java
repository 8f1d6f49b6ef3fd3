/*
 * Implements ButterKnife's ViewBinder for HomeFragment by building a HomeFragment_ViewBinding over
 * source and returning it as the Unbinder.
 */
package com.example.ersanli.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
