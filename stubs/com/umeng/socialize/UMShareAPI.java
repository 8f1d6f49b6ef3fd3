// Stand-in for com.umeng.socialize.UMShareAPI (UMeng share and third-party sign-in, an outside service not rebuilt here): getPlatformInfo reports on the main thread onStart then onError "第三方登录在此不可用"; nobody is signed in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    // UMAuthListener 的 action：获取用户资料
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Empty here, so no result is passed on; the real UMShareAPI hands the returned result to the
     * pending sign-in or share callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onError(platform, ACTION_GET_PROFILE, new Throwable("第三方登录在此不可用"));
                }
            }
        });
    }
}
