package com.example.ersanli.activity.refound;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a TuiKunCloseActivity. bind creates the binding that fills the fields and
 * returns it as the Unbinder.
 */
public final class TuiKunCloseActivity_ViewBinder implements ViewBinder<TuiKunCloseActivity> {
  @Override
  public Unbinder bind(Finder finder, TuiKunCloseActivity target, Object source) {
    return new TuiKunCloseActivity_ViewBinding<>(target, finder, source);
  }
}
