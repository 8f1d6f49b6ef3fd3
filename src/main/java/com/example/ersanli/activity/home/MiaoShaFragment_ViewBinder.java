/*
 * Creates the view binding for a MiaoShaFragment and returns the object that later clears those
 * same bindings.
 */
package com.example.ersanli.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoShaFragment_ViewBinder implements ViewBinder<MiaoShaFragment> {
  @Override public Unbinder bind(Finder finder, MiaoShaFragment target, Object source) {
    return new MiaoShaFragment_ViewBinding<>(target, finder, source);
  }
}
