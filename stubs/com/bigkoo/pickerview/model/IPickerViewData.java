// Stand-in for com.bigkoo.pickerview.model.IPickerViewData (Android-PickerView 3.x item text).
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
