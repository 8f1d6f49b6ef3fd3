/*
 * Butter Knife calls bind to attach TuiKuanActivity's annotated views, and bind hands all the work
 * to a new TuiKuanActivity_ViewBinding built from the target, finder and source.
 */
package com.example.ersanli.activity.refound;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TuiKuanActivity_ViewBinder implements ViewBinder<TuiKuanActivity> {
  @Override
  public Unbinder bind(Finder finder, TuiKuanActivity target, Object source) {
    return new TuiKuanActivity_ViewBinding<>(target, finder, source);
  }
}
