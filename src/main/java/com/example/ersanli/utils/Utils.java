/*
 * Checks for an active connected network and formats numbers to two decimals.
 */
package com.example.ersanli.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class Utils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service or no active network both count as offline.
        return info != null && info.isConnected();
    }

    // 保留两位小数
    public static String doubleToString(double num) {
        // Locale.US forces a dot as the decimal separator whatever the device locale is; 5 becomes
        // "5.00" and 3.14159 becomes "3.14".
        return String.format(Locale.US, "%.2f", num);
    }
}
