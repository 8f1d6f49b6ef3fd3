package com.example.ersanli.utils.pickerDialog;

/**
 * 滚轮点击监听器
 * 
 *
 */
public interface OnWheelClickedListener {
    /**
     * 点击了一个item
     * 
     * @param wheel
     *            the wheel view
     * @param itemIndex
     *            the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
