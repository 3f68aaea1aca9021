package com.valmenix.gen.video.ui.activity;

import static org.junit.Assert.assertArrayEquals;

import com.valmenix.gen.video.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The song trimmer's range (ListSongActivity sets the thumbs before setMax). */
@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest {

    @Test
    public void draggingTheStartThumbKeepsTheEndAndTheMinimumRange() {
        ListSongActivity activity = TestSupport.openTrimmer("/sdcard/Music/song.mp3", 10000);

        // The start thumb is dragged to 9 s: the end thumb (set to 10 s before setMax) stays,
        // and the start stops 3 s before it.
        TestSupport.slideRange(activity.rsb, 10000, 0, 9000);
        assertArrayEquals(new int[]{7000, 10000}, activity.trim);
    }
}
