/*
 * Validates the format of a mobile number string.
 */
package com.example.ersanli.utils;

import android.text.TextUtils;

/**
 * 格式校验
 */
public class ConfirmUtils {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // matches() must cover the whole string, so ten or twelve digits, or any spaces, fail; the
        // empty check keeps null away from matches().
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("1\\d{10}");
    }
}
