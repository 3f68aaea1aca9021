// Stand-in for com.xiaopo.flying.sticker.StickerIconEvent (the app's own variant of the StickerView
// library): what a control icon does while it is dragged and when it is let go.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {

    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    default void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
