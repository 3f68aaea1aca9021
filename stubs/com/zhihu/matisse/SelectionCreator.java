// Stand-in for com.zhihu.matisse.SelectionCreator (the app's own variant of the Matisse media picker library):
// the builder of a pick's options; forResult opens MatisseActivity, which returns the picked paths under "PATH".
package com.zhihu.matisse;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.ui.MatisseActivity;

public final class SelectionCreator {
    /** Options of the pick in progress, read by MatisseActivity (an image engine cannot travel in an Intent). */
    public static SelectionCreator current;

    private final Matisse matisse;
    public boolean countable;
    public int maxSelectable = 1;
    public int gridExpectedSize;
    public float thumbnailScale = 0.5f;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public ImageEngine imageEngine;

    SelectionCreator(Matisse matisse) {
        this.matisse = matisse;
    }

    /** Countable picks show their pick order on each thumbnail, others a check mark. */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The expected thumbnail width in px; the grid gets as many columns as fit the screen. */
    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    /** Thumbnails are decoded at this fraction of their cell size. */
    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    // The options below change nothing in this picker: it has no layout choice (the editor's layout bar
    // picks the layout), no preview or "original" screens, lists videos only, and the app's only filter
    // (GifSizeFilter) limits GIFs, which never appear among videos. Replace and new picks return alike.

    public SelectionCreator canChangeTemplateType(boolean canChange) {
        return this;
    }

    public SelectionCreator isReplace(boolean isReplace) {
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    /** Opens the picker; the caller gets RESULT_OK with ArrayList<String> extra "PATH" in onActivityResult. */
    public void forResult(int requestCode) {
        current = this;
        matisse.activity.startActivityForResult(new Intent(matisse.activity, MatisseActivity.class), requestCode);
    }
}
