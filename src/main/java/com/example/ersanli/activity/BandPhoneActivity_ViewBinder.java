/*
 * Gives ButterKnife a factory that builds a BandPhoneActivity_ViewBinding for the given target,
 * finder and view source.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BandPhoneActivity_ViewBinder implements ViewBinder<BandPhoneActivity> {
  @Override public Unbinder bind(Finder finder, BandPhoneActivity target, Object source) {
    return new BandPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
