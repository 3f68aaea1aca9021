/*
 * Single-method callback handing over a final minimum and maximum pair of one Number subtype.
 */
package com.valmenix.gen.video.interfaces;

public interface OnRangeSeekbarFinalValueListener<T extends Number> {
    void finalValue(T minValue, T maxValue);
}
