/*
 * Names the accounts a user can sign in with, each holding a matching key string, and maps a key
 * string back to its constant.
 */
package com.example.ersanli.bean;

/**
 * 描述：登录类型
 */

public enum LoginType {
    Platform("Platform"),
    WeChat("WeChat"),
    QQ("QQ"),
    WeiBo("WeiBo"),
    Alipay("Alipay"),
    Guest("Guest");

    public String keyStr;

    LoginType(String keyStr) {
        this.keyStr = keyStr;
    }

    /**
     * Compares the key with each constant's keyStr in turn, and any string with no match, such as
     * "Email", falls back to Guest; a null key throws NullPointerException because key.equals is
     * called first.
     */
    public static LoginType getLoginType(String key) {
        return key.equals(Platform.keyStr) ? Platform : key.equals(WeChat.keyStr) ? WeChat : key
                .equals(QQ.keyStr) ? QQ : key.equals(WeiBo.keyStr) ? WeiBo : key.equals(Alipay.keyStr) ? Alipay : Guest;
    }
}
