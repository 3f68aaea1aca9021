// Stand-in for com.xiaopo.flying.sticker.TextStickerModule (a class only the app's own variant of the
// StickerView library has): the look of a text sticker, which the editor panel edits in place.
package com.xiaopo.flying.sticker;

import android.graphics.Color;
import android.graphics.Typeface;

public class TextStickerModule {

    private String fontName;
    Typeface typeface;
    private int selectedTextColor = Color.WHITE;
    private boolean strokeEnable;
    private int strokeSize = 15;
    private int strokeColor = Color.BLACK;
    // 0..255; a fresh module (template stickers get one) must show its text.
    private int opacity = 255;

    /** Cancel snapshot: takes every value of the other module. */
    public void copyfrom(TextStickerModule other) {
        fontName = other.fontName;
        typeface = other.typeface;
        selectedTextColor = other.selectedTextColor;
        strokeEnable = other.strokeEnable;
        strokeSize = other.strokeSize;
        strokeColor = other.strokeColor;
        opacity = other.opacity;
    }

    /** Asset path of the font, e.g. fonts/X.ttf. */
    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public boolean isStrokeEnable() {
        return strokeEnable;
    }

    public void setStrokeEnable(boolean strokeEnable) {
        this.strokeEnable = strokeEnable;
    }

    /** Stroke width in px (the panel offers 3..25). */
    public int getStrokeSize() {
        return strokeSize;
    }

    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
