/*
 * Gives ButterKnife a factory that builds a ChaKanWuLiuActivity_ViewBinding for the given target,
 * finder and view source.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChaKanWuLiuActivity_ViewBinder implements ViewBinder<ChaKanWuLiuActivity> {
  @Override public Unbinder bind(Finder finder, ChaKanWuLiuActivity target, Object source) {
    return new ChaKanWuLiuActivity_ViewBinding<>(target, finder, source);
  }
}
