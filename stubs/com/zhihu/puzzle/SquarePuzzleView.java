// Stand-in for com.zhihu.puzzle.SquarePuzzleView (the app's own variant of the PuzzleView library): a
// PuzzleView that is as high as it is wide (the layout bar's thumbnails).
package com.zhihu.puzzle;

import android.content.Context;
import android.util.AttributeSet;

public class SquarePuzzleView extends PuzzleView {
    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        // In a sideways list the width is free, so the side follows whichever dimension is bounded.
        int side = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? h
                : MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
        setMeasuredDimension(side, side);
    }
}
