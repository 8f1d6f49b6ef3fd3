/*
 * Links ButterKnife to YuEActivity: bind passes the target, finder and source to
 * YuEActivity_ViewBinding and returns it as the Unbinder.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YuEActivity_ViewBinder implements ViewBinder<YuEActivity> {
  @Override
  public Unbinder bind(Finder finder, YuEActivity target, Object source) {
    return new YuEActivity_ViewBinding<>(target, finder, source);
  }
}
