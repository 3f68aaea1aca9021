/*
 * Tests the editor's layout bar: a BottomEditorView is given the clips, the layout bar is opened
 * and laid out, and a tap on an entry is reported through the call log. NATIVE graphics mode makes
 * drawing produce real pixels, so the one-clip thumbnail is drawn into a bitmap and its bands are
 * checked by colour.
 */
package com.valmenix.gen.video.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.TestSupport;
import com.zhihu.puzzle.SquarePuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The editor's layout bar (BottomEditorView + LayoutSelectionAdapter + the puzzle thumbnails). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutBarTest {
    /**
     * Holds the calls the bottom editor reports, e.g. "onNewLayoutSelected[4]".
     */
    final List<String> calls = new ArrayList<>();

    /** A bottom panel for these clips with the layout bar opened and laid out. */
    private RecyclerView openBar(String... clips) {
        BottomEditorView editor = TestSupport.bottomEditor(RuntimeEnvironment.getApplication(), calls);
        // The clip count passed first is the number of paths, which sets how many layouts the bar
        // offers.
        editor.setVideoTypeDetails(clips.length, 0, Arrays.asList(clips), false);
        editor.binding.llMainOpLayout.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView bar = editor.binding.rvBaseLayoutselection;
        // 4000 px of width leaves room for all eight entries to lay out at once, so the child
        // count equals the item count.
        TestSupport.layOut(bar, 4000, 200);
        return bar;
    }

    @Test
    public void twoClipsShowEightLayoutsAndATapChangesTheLayout() {
        RecyclerView bar = openBar("/sdcard/a.mp4", "/sdcard/b.mp4");
        assertEquals(8, bar.getAdapter().getItemCount());
        assertEquals(8, bar.getChildCount());
        assertTrue(bar.getChildAt(0).findViewById(R.id.pz) instanceof SquarePuzzleView);

        bar.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The tapped position is passed on as the new layout number.
        assertTrue(calls.contains("onNewLayoutSelected[4]"));
    }

    @Test
    public void oneClipThumbnailDrawsTheClipFrameBetweenTextBands() {
        // Gives the clip a red still frame, so the clip area of the thumbnail draws red.
        TestSupport.addStill("/sdcard/one.mp4", 1, 32, 18, Color.RED);
        RecyclerView bar = openBar("/sdcard/one.mp4");
        assertEquals(4, bar.getAdapter().getItemCount());

        // Layout 0 of one clip: text band, clip, text band.
        View pz = bar.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pz);
        TestSupport.layOut(pz, 100, 100);
        Bitmap shot = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        pz.draw(new Canvas(shot));
        assertEquals(Color.RED, shot.getPixel(50, 50));
        // Points near the top (y = 12) and the bottom (y = 88) fall in the light grey text bands,
        // while the centre shows the clip's red frame.
        assertEquals(Color.LTGRAY, shot.getPixel(20, 12));
        assertEquals(Color.LTGRAY, shot.getPixel(20, 88));
    }
}
