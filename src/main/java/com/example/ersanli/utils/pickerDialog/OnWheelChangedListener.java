/*
 * Callback a WheelView invokes when its current item changes, receiving the wheel plus the
 * previous and new item indices.
 */
package com.example.ersanli.utils.pickerDialog;

public interface OnWheelChangedListener {

    /**
     * 当前正在改变
     * 
     * @param wheel
     *            the wheel widget whose state has changed
     * @param oldValue
     *            the old value of current item
     * @param newValue
     *            the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
