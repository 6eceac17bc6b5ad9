// Stand-in for the image carousel library com.youth.banner (1.4.x): the app's loader of one page's image.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, View imageView);
}
