/*
 * Butter Knife entry point for OrderAllFragment: it binds the views by creating the matching
 * ViewBinding, which also serves as the returned Unbinder.
 */
package com.example.ersanli.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OrderAllFragment_ViewBinder implements ViewBinder<OrderAllFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderAllFragment target, Object source) {
    return new OrderAllFragment_ViewBinding<>(target, finder, source);
  }
}
