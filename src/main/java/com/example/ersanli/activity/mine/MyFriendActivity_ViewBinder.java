/*
 * Lets ButterKnife bind a MyFriendActivity by building a MyFriendActivity_ViewBinding for the
 * target and source.
 */
package com.example.ersanli.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFriendActivity_ViewBinder implements ViewBinder<MyFriendActivity> {
  @Override public Unbinder bind(Finder finder, MyFriendActivity target, Object source) {
    return new MyFriendActivity_ViewBinding<>(target, finder, source);
  }
}
