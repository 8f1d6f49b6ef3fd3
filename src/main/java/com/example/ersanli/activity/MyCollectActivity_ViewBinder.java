/*
 * Factory that ButterKnife calls to bind a MyCollectActivity; it only creates a
 * MyCollectActivity_ViewBinding and returns it as the Unbinder.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectActivity_ViewBinder implements ViewBinder<MyCollectActivity> {
  @Override
  public Unbinder bind(Finder finder, MyCollectActivity target, Object source) {
    return new MyCollectActivity_ViewBinding<>(target, finder, source);
  }
}
