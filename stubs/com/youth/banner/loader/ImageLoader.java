// Stand-in for com.youth.banner.loader.ImageLoader (Banner 1.4 image loader base class).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
