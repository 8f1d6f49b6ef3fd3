/*
 * Binds a MerchandiseFragment by building a MerchandiseFragment_ViewBinding, whose constructor
 * does every lookup, and returns it as the Unbinder.
 */
package com.example.ersanli.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MerchandiseFragment_ViewBinder implements ViewBinder<MerchandiseFragment> {
  @Override
  public Unbinder bind(Finder finder, MerchandiseFragment target, Object source) {
    return new MerchandiseFragment_ViewBinding<>(target, finder, source);
  }
}
