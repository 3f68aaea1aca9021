/*
 * Holds a flag and an int color given at construction, read back through getters.
 */
package com.valmenix.gen.video.model;

public class ColorModel {
    String TAG = getClass().getSimpleName();
    boolean isColor;
    int color;

    public ColorModel(boolean isColor, int color) {
        this.isColor = isColor;
        this.color = color;
    }

    public boolean isColor() {
        return isColor;
    }

    public int getColor() {
        return color;
    }
}
