/*
 * Hands ButterKnife a ShopCarActivity_ViewBinding for a target and a view source; that class's
 * constructor does the binding.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCarActivity_ViewBinder implements ViewBinder<ShopCarActivity> {
  @Override public Unbinder bind(Finder finder, ShopCarActivity target, Object source) {
    return new ShopCarActivity_ViewBinding<>(target, finder, source);
  }
}
