// Stand-in for com.umeng.socialize.media.UMImage (share thumbnail; the UMeng service is not available here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /**
     * Both constructors ignore their arguments.
     */
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
