// Stand-in for com.zhihu.matisse.filter.Glide4Engine (a sample class kept inside the app's own variant of
// the Matisse media picker library): loads the picker's video thumbnails with Glide 4.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

public class Glide4Engine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        // Glide takes a video's frame when given a video uri.
        Glide.with(context).asBitmap().load(uri).override(resize, resize).centerCrop().into(imageView);
    }
}
