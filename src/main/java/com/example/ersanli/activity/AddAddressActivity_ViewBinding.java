/*
 * Sets AddAddressActivity's view fields from its layout and routes taps on the address and people
 * rows to the activity's onViewClicked. unbind undoes both and must be called at most once. It
 * clears the fields and detaches the listeners so the views no longer reference the activity.
 */
package com.example.ersanli.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.SwitchView;
import com.example.ersanli.view.TranslucentActionBarW;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable rows are kept so unbind can remove their listeners.
   */
  private View llChoseaddressView;

  private View llChosepeopleView;

  public AddAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.et_consignee = finder.findRequiredViewAsType(source, R.id.et_consignee, "field 'et_consignee'", EditText.class);
    target.et_telephone = finder.findRequiredViewAsType(source, R.id.et_telephone, "field 'et_telephone'", EditText.class);
    target.et_address = finder.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.cb_isDefault = finder.findRequiredViewAsType(source, R.id.cb_isDefault, "field 'cb_isDefault'", SwitchView.class);
    target.radioButton = finder.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.radioButton2 = finder.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.tv_diqu = finder.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tv_diqu'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_choseaddress, "method 'onViewClicked'");
    llChoseaddressView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled, so
    // onViewClicked runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chosepeople, "method 'onViewClicked'");
    llChosepeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.et_consignee = null;
    target.et_telephone = null;
    target.et_address = null;
    target.cb_isDefault = null;
    target.radioButton = null;
    target.radioButton2 = null;
    target.tv_diqu = null;

    // Removing the listeners stops the rows from keeping this binding, and through it the
    // activity, reachable.
    llChoseaddressView.setOnClickListener(null);
    llChoseaddressView = null;
    llChosepeopleView.setOnClickListener(null);
    llChosepeopleView = null;

    this.target = null;
  }
}
