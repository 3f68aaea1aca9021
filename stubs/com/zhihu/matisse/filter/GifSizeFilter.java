// Stand-in for com.zhihu.matisse.filter.GifSizeFilter (a sample class kept inside the app's own variant of
// the Matisse media picker library): size limits for GIFs. It keeps its limits; the video picker shows no
// GIFs, so nothing is filtered by them.
package com.zhihu.matisse.filter;

public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }
}
