/*
 * One static timestamp, shared by every caller, rejects calls that come within 500 ms of the last
 * accepted call.
 */
package com.example.ersanli.utils;

/**
 * 防止重复点击
 */
public class FastUtils {

    private static long lastClickTime;

    /**
     * 距上次调用不足 500 毫秒返回 true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        // Only accepted calls move the timestamp: calls at 1000, 1300 and 1600 ms give false,
        // true, false, since 1600 is 600 ms after 1000.
        lastClickTime = time;
        return false;
    }
}
