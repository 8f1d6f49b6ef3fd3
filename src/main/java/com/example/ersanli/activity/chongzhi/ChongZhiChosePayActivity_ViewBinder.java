/*
 * Links ButterKnife to ChongZhiChosePayActivity: bind passes the target, finder and source to
 * ChongZhiChosePayActivity_ViewBinding and returns it as the Unbinder.
 */
package com.example.ersanli.activity.chongzhi;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChongZhiChosePayActivity_ViewBinder implements ViewBinder<ChongZhiChosePayActivity> {
  @Override
  public Unbinder bind(Finder finder, ChongZhiChosePayActivity target, Object source) {
    return new ChongZhiChosePayActivity_ViewBinding<>(target, finder, source);
  }
}
