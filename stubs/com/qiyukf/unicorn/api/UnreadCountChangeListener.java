// Stand-in for com.qiyukf.unicorn.api.UnreadCountChangeListener (七鱼 customer-service chat, an outside service not rebuilt here).
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {

    void onUnreadCountChange(int count);
}
