// Stand-in for com.xiaopo.flying.sticker.FlipHorizontallyEvent (the app's own variant of the
// StickerView library): the icon that mirrors the current sticker left to right.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
