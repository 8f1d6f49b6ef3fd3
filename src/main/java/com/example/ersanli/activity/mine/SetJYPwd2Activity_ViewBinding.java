/*
 * Fills the actionbar and gridview_pwd fields of a SetJYPwd2Activity from source by id, and throws
 * if either view is missing or has the wrong type. unbind nulls both fields and the target, and
 * throws IllegalStateException if it runs a second time.
 */
package com.example.ersanli.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;
import com.jungly.gridpasswordview.GridPasswordView;

public class SetJYPwd2Activity_ViewBinding<T extends SetJYPwd2Activity> implements Unbinder {
  protected T target;

  public SetJYPwd2Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.gridview_pwd = finder.findRequiredViewAsType(source, R.id.gridview_pwd, "field 'gridview_pwd'", GridPasswordView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.gridview_pwd = null;

    this.target = null;
  }
}
