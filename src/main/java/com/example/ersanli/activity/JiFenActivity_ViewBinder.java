/*
 * Supplies JiFenActivity's binding by constructing a JiFenActivity_ViewBinding for the given
 * target and view source.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JiFenActivity_ViewBinder implements ViewBinder<JiFenActivity> {
  @Override
  public Unbinder bind(Finder finder, JiFenActivity target, Object source) {
    return new JiFenActivity_ViewBinding<>(target, finder, source);
  }
}
