/*
 * Lets ButterKnife bind an AddAddressActivity by creating the AddAddressActivity_ViewBinding that
 * sets the activity's view fields and click handlers.
 */
package com.example.ersanli.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddAddressActivity_ViewBinder implements ViewBinder<AddAddressActivity> {
  @Override public Unbinder bind(Finder finder, AddAddressActivity target, Object source) {
    return new AddAddressActivity_ViewBinding<>(target, finder, source);
  }
}
