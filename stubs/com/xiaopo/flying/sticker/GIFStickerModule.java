// Stand-in for com.xiaopo.flying.sticker.GIFStickerModule (a class only the app's own variant of the
// StickerView library has): where a GIF sticker stands, for the export's ffmpeg overlay.
package com.xiaopo.flying.sticker;

public class GIFStickerModule {

    private final String gifPath;
    private final int left, top, w, h, rotate;
    private String stickerOutputPath_sdcard;

    GIFStickerModule(String gifPath, int left, int top, int w, int h, int rotate) {
        this.gifPath = gifPath;
        this.left = left;
        this.top = top;
        this.w = w;
        this.h = h;
        this.rotate = rotate;
    }

    /** Asset path of the GIF. */
    public String getGIFPath() {
        return gifPath;
    }

    /** The copy of the GIF that ffmpeg reads. */
    public String getStickerOutputPath_sdcard() {
        return stickerOutputPath_sdcard;
    }

    public void setStickerOutputPath_sdcard(String stickerOutputPath_sdcard) {
        this.stickerOutputPath_sdcard = stickerOutputPath_sdcard;
    }

    /** Left, top, width and height of the unrotated sticker in view px (= export px). */
    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    /** Clockwise rotation about the sticker's centre, in degrees. */
    public int getRotate() {
        return rotate;
    }
}
