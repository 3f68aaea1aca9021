package com.valmenix.gen.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.ui.view.RangeSeekBar;
import com.valmenix.gen.video.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

/** J22 through Debian's ffmpeg: the song trimmer's Done runs the real command (mobileffmpeg stand-in). */
@RunWith(RobolectricTestRunner.class)
public class FFmpegTrimTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        assertEquals(0, process.waitFor());
        return out;
    }

    /** Opens the trimmer on a song of 4 s, as the platform would report it. */
    private static ListSongActivity openTrimmer(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        ListSongActivity activity = Robolectric.buildActivity(ListSongActivity.class).setup().get();
        activity.showMusicTrimmer(path);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void touch(RangeSeekBar rsb, int action, int ms) {
        float x = rsb.getPaddinLeft() + (rsb.getWidth() - 2f * rsb.getPaddinLeft()) * ms / 4000;
        long t = SystemClock.uptimeMillis();
        rsb.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, rsb.getHeight() / 2f, 0));
    }

    /** ffmpeg runs in a child process; its callbacks wait on the paused main looper. */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            assertTrue("ffmpeg did not finish", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void doneWritesTheTrimmedSongAndReturnsItsPath() throws Exception {
        String song = new File(tmp.getRoot(), "song.mp3").getPath();
        run("ffmpeg", "-v", "error", "-nostdin", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", song);
        ListSongActivity activity = openTrimmer(song);
        Dialog trimmer = ShadowDialog.getLatestDialog();
        // The start thumb is dragged to 1 s: the selection is 1 s .. 4 s.
        touch(activity.rsb, MotionEvent.ACTION_DOWN, 0);
        touch(activity.rsb, MotionEvent.ACTION_MOVE, 1000);
        touch(activity.rsb, MotionEvent.ACTION_UP, 1000);
        int[] trim = activity.trim.clone();
        assertTrue(trim[0] > 800 && trim[1] == 4000);

        trimmer.findViewById(R.id.iv_done).performClick();
        idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String out = shadowOf(activity).getResultIntent().getStringExtra(Utils.PATHINTENT);
        assertEquals(Utils.getTempLocation(activity) + "/song.mp3", out);
        double seconds = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", out));
        assertEquals((trim[1] - trim[0]) / 1000.0, seconds, 0.1);
        // The statistics reached the progress bar while ffmpeg ran.
        assertTrue(activity.dialogBinding.pbProgress.getProgress() > 0);
    }

    @Test
    public void aFailingCommandShowsTheFailureToast() throws Exception {
        File broken = new File(tmp.getRoot(), "broken.mp3");
        try (FileWriter writer = new FileWriter(broken)) {
            writer.write("not audio");
        }
        ListSongActivity activity = openTrimmer(broken.getPath());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_done).performClick();
        idleUntil(() -> !activity.dialog.isShowing());

        assertEquals("Failed, something went wrong!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(new File(Utils.getTempLocation(activity), "broken.mp3").exists());
    }
}
