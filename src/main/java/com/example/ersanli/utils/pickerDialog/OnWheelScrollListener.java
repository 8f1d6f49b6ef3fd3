package com.example.ersanli.utils.pickerDialog;

/**
 * 界面滚动监听器
 * 
 *
 */
public interface OnWheelScrollListener {
    /**
     * 开始滚动的时候调用
     * 
     * @param wheel
     *            the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束的时候调用
     * 
     * @param wheel
     *            the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
