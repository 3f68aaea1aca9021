// Stand-in for com.xiaopo.flying.sticker.BitmapStickerIcon (the app's own variant of the StickerView
// library): a control icon drawn at one corner of the current sticker.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {

    private final Drawable drawable;
    // Corner: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom.
    final int gravity;
    StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    void draw(Canvas canvas, float x, float y, float radius, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
        int r = (int) (radius * 0.7f);
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }
}
