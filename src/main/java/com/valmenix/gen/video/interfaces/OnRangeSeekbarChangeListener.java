/*
 * Callback that receives a minimum and a maximum value of one Number subtype.
 */
package com.valmenix.gen.video.interfaces;

public interface OnRangeSeekbarChangeListener<T extends Number> {
    void valueChanged(T minValue, T maxValue);
}
