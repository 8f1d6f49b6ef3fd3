/*
 * Gives ButterKnife a factory that builds a BandPhoneNowActivity_ViewBinding for the given target,
 * finder and view source.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BandPhoneNowActivity_ViewBinder implements ViewBinder<BandPhoneNowActivity> {
  @Override public Unbinder bind(Finder finder, BandPhoneNowActivity target, Object source) {
    return new BandPhoneNowActivity_ViewBinding<>(target, finder, source);
  }
}
