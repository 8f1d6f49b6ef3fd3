/*
 * Sends broadcasts limited to this package and registers a receiver for a list of actions that
 * forwards each intent to an OnReceiveBroadcast callback; the returned receiver is what must later
 * be unregistered.
 */
package com.example.ersanli.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 广播发送/注册/注销
 */
public class BroadCastReceiverUtil {

    public static void sendBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        // setPackage restricts delivery to receivers in this app, so other apps registered for the
        // same action never get it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static BroadcastReceiver registerBroadcastReceiver(Context context, String[] actions, final OnReceiveBroadcast onReceiveBroadcast) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadcast.onReceive(context, intent);
            }
        };
        // From API 33 a runtime-registered receiver must declare whether it is exported; not
        // exporting it keeps other apps from sending to it.
        if (Build.VERSION.SDK_INT >= 33) {
            // 应用内广播，不对外导出
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unRegisterBroadcastReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public interface OnReceiveBroadcast {
        void onReceive(Context context, Intent intent);
    }
}
