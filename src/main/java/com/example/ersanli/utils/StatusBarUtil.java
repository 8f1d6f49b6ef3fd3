/*
 * Switches the status bar icons between dark and light through the decor view's light-status-bar
 * flag; StatusBarDarkMode acts only on the type that StatusBarLightMode returned.
 */
package com.example.ersanli.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * 状态栏黑色字体，返回设置成功的类型（0 为未设置）
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing keeps every other system UI flag already set; the flag exists only from API
            // 23, hence the version check and the 0 returned below.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 3;
        }
        return 0;
    }

    /**
     * 状态栏白色字体
     */
    public static void StatusBarDarkMode(Activity activity, int type) {
        if (type == 3) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
