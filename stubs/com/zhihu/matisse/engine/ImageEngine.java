// Stand-in for com.zhihu.matisse.engine.ImageEngine (the app's own variant of the Matisse media picker
// library): how the picker loads a video's thumbnail into a grid cell.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
