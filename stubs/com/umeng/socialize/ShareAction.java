// Stand-in for com.umeng.socialize.ShareAction (UMeng share, an outside service not rebuilt here): open() reports on the main thread onStart then onError "分享服务在此不可用"; nothing is shared.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private UMWeb web;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        // With no display list this reports WEIXIN; the real open() shows a share board of the
        // listed platforms.
        final SHARE_MEDIA platform = displayList != null && displayList.length > 0 ? displayList[0] : SHARE_MEDIA.WEIXIN;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onError(platform, new Throwable("分享服务在此不可用"));
                }
            }
        });
    }
}
