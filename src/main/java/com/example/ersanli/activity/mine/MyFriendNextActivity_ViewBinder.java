/*
 * Butter Knife entry point for MyFriendNextActivity: it binds the views by creating the matching
 * ViewBinding, which also serves as the returned Unbinder.
 */
package com.example.ersanli.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyFriendNextActivity_ViewBinder implements ViewBinder<MyFriendNextActivity> {
  @Override
  public Unbinder bind(Finder finder, MyFriendNextActivity target, Object source) {
    return new MyFriendNextActivity_ViewBinding<>(target, finder, source);
  }
}
