package com.valmenix.gen.video.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.valmenix.gen.video.ui.view.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J22: the song trimmer's range (ListSongActivity sets the thumbs before setMax). */
@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest {

    private static void touch(RangeSeekBar rsb, int action, int ms) {
        float x = rsb.getPaddinLeft() + (rsb.getWidth() - 2f * rsb.getPaddinLeft()) * ms / 10000;
        long t = SystemClock.uptimeMillis();
        rsb.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, rsb.getHeight() / 2f, 0));
    }

    @Test
    public void draggingTheStartThumbKeepsTheEndAndTheMinimumRange() {
        String path = "/sdcard/Music/song.mp3";
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ListSongActivity activity = Robolectric.buildActivity(ListSongActivity.class).setup().get();
        activity.showMusicTrimmer(path);
        shadowOf(Looper.getMainLooper()).idle();

        // The start thumb is dragged to 9 s: the end thumb (set to 10 s before setMax) stays,
        // and the start stops 3 s before it.
        touch(activity.rsb, MotionEvent.ACTION_DOWN, 0);
        touch(activity.rsb, MotionEvent.ACTION_MOVE, 9000);
        touch(activity.rsb, MotionEvent.ACTION_UP, 9000);
        assertArrayEquals(new int[]{7000, 10000}, activity.trim);
    }
}
