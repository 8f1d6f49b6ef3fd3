// Stand-in for com.qiyukf.unicorn.api.Unicorn (七鱼 customer-service chat, an outside service not rebuilt here): no AppKey is bound, so the service is never available and there are no unread messages.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    public static boolean isServiceAvailable() {
        return false;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static int getUnreadCount() {
        return 0;
    }
}
