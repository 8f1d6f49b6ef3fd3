/*
 * Gives ButterKnife the binder for ParticularsActivity by returning a
 * ParticularsActivity_ViewBinding built from the target, finder and source.
 */
package com.example.ersanli.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParticularsActivity_ViewBinder implements ViewBinder<ParticularsActivity> {
  @Override
  public Unbinder bind(Finder finder, ParticularsActivity target, Object source) {
    return new ParticularsActivity_ViewBinding<>(target, finder, source);
  }
}
