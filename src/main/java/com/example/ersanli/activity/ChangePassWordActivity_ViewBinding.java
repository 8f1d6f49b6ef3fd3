/*
 * Copies the eight required views of a ChangePassWordActivity layout into the activity's fields,
 * each cast to its expected type, and nulls them all in unbind. No listeners are attached here, so
 * any click handling for tv_send, tv_queren, ivSee or iv_delete has to be set up by the activity
 * itself. A missing id or a wrong view type fails in the constructor.
 */
package com.example.ersanli.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class ChangePassWordActivity_ViewBinding<T extends ChangePassWordActivity> implements Unbinder {
  protected T target;

  public ChangePassWordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = finder.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_send = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_queren = finder.findRequiredViewAsType(source, R.id.tv_queren, "field 'tv_queren'", TextView.class);
    // The field is named ivSee while the id is iv_see.
    target.ivSee = finder.findRequiredViewAsType(source, R.id.iv_see, "field 'ivSee'", ImageView.class);
    target.iv_delete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.tv_send = null;
    target.tv_queren = null;
    target.ivSee = null;
    target.iv_delete = null;

    this.target = null;
  }
}
