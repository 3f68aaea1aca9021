// Stand-in for com.xiaopo.flying.sticker.Sticker (the app's own variant of the StickerView library):
// one item on a StickerView, placed by its centre, scale, rotation (degrees) and horizontal flip.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {

    String stickerName;
    float centerX, centerY, scale = 1f, rotation;
    boolean flipped;

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    abstract int getWidth();

    abstract int getHeight();

    /** Draws the unplaced content into 0,0..getWidth(),getHeight(). */
    abstract void drawContent(Canvas canvas);

    // Kept by centre, so a text that grows on rename stays where it stood.
    Matrix getMatrix() {
        Matrix m = new Matrix();
        m.setTranslate(-getWidth() / 2f, -getHeight() / 2f);
        m.postScale(flipped ? -scale : scale, scale);
        m.postRotate(rotation);
        m.postTranslate(centerX, centerY);
        return m;
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawContent(canvas);
        canvas.restore();
    }

    /** Corners 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom on the view, as x,y pairs. */
    float[] getCorners() {
        float[] pts = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        getMatrix().mapPoints(pts);
        return pts;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        getMatrix().invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
