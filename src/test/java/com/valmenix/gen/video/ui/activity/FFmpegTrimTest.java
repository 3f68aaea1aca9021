/*
 * Exercises the song trimmer's Done action against real ffmpeg and ffprobe, which TestSupport.run
 * calls as external commands. Each test makes an input file in a temporary folder, opens
 * ListSongActivity's trimmer on it with a 4000 ms duration, presses Done in the trimmer dialog,
 * and idles the main looper until the activity finishes or the dialog closes. The success cases
 * read the path from the result intent and check that it is the temp location plus the input's
 * name with an .mp3 ending.
 */
package com.valmenix.gen.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.TestSupport;
import com.valmenix.gen.video.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/** The song trim through Debian's ffmpeg: the song trimmer's Done runs the real command (mobileffmpeg stand-in). */
@RunWith(RobolectricTestRunner.class)
public class FFmpegTrimTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void doneWritesTheTrimmedSongAndReturnsItsPath() throws Exception {
        String song = new File(tmp.getRoot(), "song.mp3").getPath();
        // Makes a 4 s, 440 Hz sine tone; ffmpeg picks the output format from the .mp3 extension.
        TestSupport.run("ffmpeg", "-v", "error", "-nostdin", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", song);
        ListSongActivity activity = TestSupport.openTrimmer(song, 4000);
        Dialog trimmer = ShadowDialog.getLatestDialog();
        // The start thumb is dragged to 1 s: the selection is 1 s .. 4 s.
        TestSupport.slideRange(activity.rsb, 4000, 0, 1000);
        // Copied so that the window checked below stays as it was when the thumb was released.
        int[] trim = activity.trim.clone();
        // The start only has to pass 800 ms rather than hit 1000 exactly, while the end must stay
        // at the full 4000 ms.
        assertTrue(trim[0] > 800 && trim[1] == 4000);

        trimmer.findViewById(R.id.iv_done).performClick();
        // The result only appears after idling, so the test waits for the activity to finish, with
        // a 30000 ms limit.
        TestSupport.idleUntil("ffmpeg did not finish", 30000, 50, 0, activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String out = shadowOf(activity).getResultIntent().getStringExtra(Utils.PATHINTENT);
        assertEquals(Utils.getTempLocation(activity) + "/song.mp3", out);
        double seconds = Double.parseDouble(new String(TestSupport.run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", out)).trim());
        // The measured length must match the chosen window: for 1000 to 4000 ms that is 3.0 s,
        // within 0.1 s.
        assertEquals((trim[1] - trim[0]) / 1000.0, seconds, 0.1);
        // The statistics reached the progress bar while ffmpeg ran.
        assertTrue(activity.dialogBinding.pbProgress.getProgress() > 0);
    }

    /** A picked song whose name has no extension is trimmed to name.mp3. */
    @Test
    public void doneTrimsASongWhoseNameHasNoExtension() throws Exception {
        String song = new File(tmp.getRoot(), "song").getPath();
        // With no extension to infer from, the format has to be given with -f mp3.
        TestSupport.run("ffmpeg", "-v", "error", "-nostdin", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", "-f", "mp3", song);
        ListSongActivity activity = TestSupport.openTrimmer(song, 4000);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_done).performClick();
        TestSupport.idleUntil("ffmpeg did not finish", 30000, 50, 0, activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String out = shadowOf(activity).getResultIntent().getStringExtra(Utils.PATHINTENT);
        // The output name gets .mp3 appended, so "song" becomes "song.mp3".
        assertEquals(Utils.getTempLocation(activity) + "/song.mp3", out);
        assertTrue(new File(out).length() > 0);
    }

    @Test
    public void aFailingCommandShowsTheFailureToast() throws Exception {
        File broken = new File(tmp.getRoot(), "broken.mp3");
        try (FileWriter writer = new FileWriter(broken)) {
            writer.write("not audio");
        }
        ListSongActivity activity = TestSupport.openTrimmer(broken.getPath(), 4000);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_done).performClick();
        // A failed run does not finish the activity, so the wait ends when the progress dialog
        // closes instead.
        TestSupport.idleUntil("ffmpeg did not finish", 30000, 50, 0, () -> !activity.dialog.isShowing());

        assertEquals("Failed, something went wrong!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A failed trim leaves no output file in the temp location.
        assertFalse(new File(Utils.getTempLocation(activity), "broken.mp3").exists());
    }
}
