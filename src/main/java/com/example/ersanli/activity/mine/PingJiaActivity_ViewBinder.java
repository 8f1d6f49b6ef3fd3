/*
 * Butter Knife entry point for PingJiaActivity: it binds the views by creating the matching
 * ViewBinding, which also serves as the returned Unbinder.
 */
package com.example.ersanli.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PingJiaActivity_ViewBinder implements ViewBinder<PingJiaActivity> {
  @Override
  public Unbinder bind(Finder finder, PingJiaActivity target, Object source) {
    return new PingJiaActivity_ViewBinding<>(target, finder, source);
  }
}
