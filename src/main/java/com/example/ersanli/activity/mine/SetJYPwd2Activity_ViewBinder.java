/*
 * Binds a SetJYPwd2Activity by creating a SetJYPwd2Activity_ViewBinding; the caller later uses its
 * unbind to release the views.
 */
package com.example.ersanli.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetJYPwd2Activity_ViewBinder implements ViewBinder<SetJYPwd2Activity> {
  @Override
  public Unbinder bind(Finder finder, SetJYPwd2Activity target, Object source) {
    return new SetJYPwd2Activity_ViewBinding<>(target, finder, source);
  }
}
