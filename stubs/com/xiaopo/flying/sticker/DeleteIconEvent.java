// Stand-in for com.xiaopo.flying.sticker.DeleteIconEvent (the app's own variant of the StickerView
// library): the icon that removes the current sticker.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
