/*
 * Binds MineFragment's views by passing the target, finder and source to a new
 * MineFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.example.ersanli.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragment_ViewBinding<>(target, finder, source);
  }
}
