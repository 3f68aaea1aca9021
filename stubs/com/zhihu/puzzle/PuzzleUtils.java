// Stand-in for com.zhihu.puzzle.PuzzleUtils (the app's own variant of the PuzzleView library's demo
// helpers): the editor's layouts for a clip count, in videoType order.
package com.zhihu.puzzle;

import com.zhihu.puzzle.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleUtils {
    private static final float T = 1f / 3, TT = 2f / 3;

    /**
     * [clips - 1][videoType] = areas (left, top, right, bottom) in the order LayoutSelectionAdapter hands
     * out pieces: clips and text bands as the editor draws each layout.
     */
    private static final float[][][] LAYOUTS = {
            {   // 1 clip: band/clip/band, band/clip, clip/band, clip|column
                    {0, 0, 1, .25f, 0, .25f, 1, .75f, 0, .75f, 1, 1},
                    {0, 0, 1, T, 0, T, 1, 1},
                    {0, 0, 1, TT, 0, TT, 1, 1},
                    {0, 0, .5f, 1, .5f, 0, 1, 1}},
            {   // 2 clips
                    {0, 0, .5f, 1, .5f, 0, 1, 1},
                    {0, 0, 1, .5f, 0, .5f, 1, 1},
                    {0, 0, 1, T, 0, T, .5f, 1, .5f, T, 1, 1},
                    {0, 0, .5f, TT, .5f, 0, 1, TT, 0, TT, 1, 1},
                    {0, 0, .5f, .5f, .5f, 0, 1, 1, 0, .5f, .5f, 1},
                    {0, 0, 1, .2f, 0, .2f, 1, .6f, 0, .6f, 1, 1},
                    {0, 0, 1, .4f, 0, .4f, 1, .8f, 0, .8f, 1, 1},
                    {0, 0, 1, .25f, 0, .25f, .5f, .75f, .5f, .25f, 1, .75f, 0, .75f, 1, 1}},
            {   // 3 clips: a row, a column
                    {0, 0, T, 1, T, 0, TT, 1, TT, 0, 1, 1},
                    {0, 0, 1, T, 0, T, 1, TT, 0, TT, 1, 1}},
            {   // 4 clips: a grid
                    {0, 0, .5f, .5f, .5f, 0, 1, .5f, 0, .5f, .5f, 1, .5f, .5f, 1, 1}}};

    public static List<PuzzleLayout> getPuzzleLayouts(int pieceCount) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        float[][] forCount = LAYOUTS[pieceCount - 1];
        for (int theme = 0; theme < forCount.length; theme++) {
            layouts.add(new NumberStraightLayout(theme, forCount[theme]));
        }
        return layouts;
    }
}
