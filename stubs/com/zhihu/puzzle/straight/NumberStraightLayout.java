// Stand-in for com.zhihu.puzzle.straight.NumberStraightLayout (the app's own variant of the PuzzleView
// library's demo layouts): one of the editor's layouts; its theme is the editor's videoType.
package com.zhihu.puzzle.straight;

import android.graphics.RectF;

import com.zhihu.puzzle.PuzzleLayout;

public class NumberStraightLayout implements PuzzleLayout {
    private final int theme;
    /** left, top, right, bottom of each area, in fractions of the square. */
    private final float[] bounds;

    public NumberStraightLayout(int theme, float[] bounds) {
        this.theme = theme;
        this.bounds = bounds;
    }

    public int getTheme() {
        return theme;
    }

    @Override
    public int getAreaCount() {
        return bounds.length / 4;
    }

    @Override
    public RectF getArea(int index) {
        int i = index * 4;
        return new RectF(bounds[i], bounds[i + 1], bounds[i + 2], bounds[i + 3]);
    }
}
