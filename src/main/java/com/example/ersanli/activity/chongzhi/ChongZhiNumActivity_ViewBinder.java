/*
 * Links ButterKnife to ChongZhiNumActivity: bind passes the target, finder and source to
 * ChongZhiNumActivity_ViewBinding and returns it as the Unbinder.
 */
package com.example.ersanli.activity.chongzhi;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChongZhiNumActivity_ViewBinder implements ViewBinder<ChongZhiNumActivity> {
  @Override
  public Unbinder bind(Finder finder, ChongZhiNumActivity target, Object source) {
    return new ChongZhiNumActivity_ViewBinding<>(target, finder, source);
  }
}
