/*
 * Creates the binding that assigns CartMakeSureActivity's views and click handlers, returned as
 * the Unbinder that later releases them.
 */
package com.example.ersanli.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartMakeSureActivity_ViewBinder implements ViewBinder<CartMakeSureActivity> {
  @Override public Unbinder bind(Finder finder, CartMakeSureActivity target, Object source) {
    return new CartMakeSureActivity_ViewBinding<>(target, finder, source);
  }
}
