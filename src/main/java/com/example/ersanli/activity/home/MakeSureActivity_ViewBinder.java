/*
 * Creates the binding for MakeSureActivity's views; the returned Unbinder releases them.
 */
package com.example.ersanli.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MakeSureActivity_ViewBinder implements ViewBinder<MakeSureActivity> {
  @Override public Unbinder bind(Finder finder, MakeSureActivity target, Object source) {
    return new MakeSureActivity_ViewBinding<>(target, finder, source);
  }
}
