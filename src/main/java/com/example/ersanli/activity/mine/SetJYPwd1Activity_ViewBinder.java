/*
 * Binds a SetJYPwd1Activity by creating a SetJYPwd1Activity_ViewBinding; the caller later uses its
 * unbind to release the views.
 */
package com.example.ersanli.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetJYPwd1Activity_ViewBinder implements ViewBinder<SetJYPwd1Activity> {
  @Override
  public Unbinder bind(Finder finder, SetJYPwd1Activity target, Object source) {
    return new SetJYPwd1Activity_ViewBinding<>(target, finder, source);
  }
}
