// Stand-in for com.zhihu.puzzle.PuzzleLayout (the app's own variant of the PuzzleView library): a layout of
// rectangular areas inside a square; pieces fill the areas in area order.
package com.zhihu.puzzle;

import android.graphics.RectF;

public interface PuzzleLayout {
    int getAreaCount();

    /** Area {@code index} in fractions (0..1) of the square. */
    RectF getArea(int index);
}
