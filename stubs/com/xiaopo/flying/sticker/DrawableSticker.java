// Stand-in for com.xiaopo.flying.sticker.DrawableSticker (the app's own variant of the StickerView
// library): an image or GIF sticker drawn from a Drawable at its intrinsic size.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    private final Drawable drawable;
    // GIF stickers are exported by ffmpeg from gifPath, not burnt into the sticker bitmap.
    private boolean isGif;
    String gifPath;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setisGif(boolean isGif) {
        this.isGif = isGif;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGifPath(String gifPath) {
        this.gifPath = gifPath;
    }

    @Override
    int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
