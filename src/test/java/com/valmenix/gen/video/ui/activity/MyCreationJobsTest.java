/*
 * Tests the creations list (MyCreationActivity) and the player screen (VideoPreviewActivity) under
 * Robolectric, using real files written into the app's storing location. Each file's modification
 * time sets its place in the list, so the tests give distinct times to control the order. The list
 * reads the folder and deletes files on background threads and then updates the rows on the main
 * thread, so the helpers poll for a visibility change, or wait with the main looper stopped to
 * show that the rows change only once that looper runs. The tests cover playing, seeking, pausing,
 * sharing through the FileProvider, selecting and deleting, reloading after the preview returns,
 * and the back key.
 */
package com.valmenix.gen.video.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.TestSupport;
import com.valmenix.gen.video.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** My creations, playing, sharing and deleting a creation. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationJobsTest {

    /** A creation in the storing location, modified at the given time. */
    private File creation(String name, long modified) throws Exception {
        // The files go where the list reads, and each file holds its own name as bytes so the
        // share test can read the content back and compare.
        File file = new File(Utils.getStoringLocation(RuntimeEnvironment.getApplication()), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        // A larger time sorts first, e.g. 3,000,000 comes before 2,000,000, which comes before
        // 1,000,000.
        file.setLastModified(modified);
        return file;
    }

    /** The list is read and deleted on background threads, which show the result on the main thread. */
    private void await(View view, int visibility) throws Exception {
        // The message names the expected visibility, so a failed wait shows which state never
        // came.
        TestSupport.idleUntil("visibility did not become " + visibility, 5000, 10, 20, () -> view.getVisibility() == visibility);
    }

    /** Waits, the main thread not running, until the background work shows done, then 100 ms for it to end its turn. */
    private void awaitOffMain(BooleanSupplier done) throws Exception {
        // Polls every 10 ms for up to 5 seconds without idling the main looper, so any work the
        // background posts stays queued; the assertion fails once the deadline has passed.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(10))
            assertTrue("the background work did not run", System.currentTimeMillis() < end);
        Thread.sleep(100);
    }

    private MyCreationActivity openList(int count) throws Exception {
        // setup().visible() gives the recycler a size; llData turning visible marks the end of the
        // background load, and only then is the count checked.
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().visible().get();
        await(activity.binding.llData, View.VISIBLE);
        assertEquals(count, activity.adp_mycreation.getItemCount());
        return activity;
    }

    private View tile(MyCreationActivity activity, int position) {
        // Idling 20 ms lets the recycler finish its layout; before that,
        // findViewHolderForAdapterPosition can return null for the position.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return activity.binding.rvMycreation.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsEveryCreationNewestFirstAndATapOpensIt() throws Exception {
        File old = creation("Meme_1.mp4", 1000000L);
        File newest = creation("Meme_3.mp4", 3000000L);
        File middle = creation("Meme_2.mp4", 2000000L);
        // A subfolder next to the videos is not listed, so the count stays at three.
        new File(old.getParentFile(), "folder").mkdir();

        MyCreationActivity activity = openList(3);
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++)
            shown[i] = activity.arl_mycreation.get(i).getPath();
        // Created in the order old, newest, middle, yet shown as newest, middle, old: the order
        // comes from the modification time and not from creation.
        assertArrayEquals(new String[]{newest.getPath(), middle.getPath(), old.getPath()}, shown);
        assertEquals(View.GONE, activity.binding.llEmpty.getVisibility());

        tile(activity, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), opened.getComponent().getClassName());
        // A tap outside selection mode opens the preview with the file's path under PATHINTENT.
        assertEquals(newest.getPath(), opened.getStringExtra(Utils.PATHINTENT));
    }

    @Test
    public void afterAnExportThePreviewOpensAtOnce() throws Exception {
        String path = creation("Meme_5.mp4", 5000000L).getPath();
        // BOOLEANINTENT true with a path makes the list open the preview during setup, for result
        // and without any tap.
        Intent fromEditor = new Intent().putExtra(Utils.BOOLEANINTENT, true).putExtra(Utils.PATHINTENT, path);
        // The activity is not made visible, since only the started intent is checked.
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class, fromEditor).setup().get();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoPreviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(path, opened.getStringExtra(Utils.PATHINTENT));
    }

    @Test
    public void playSeekAndPause() throws Exception {
        String path = creation("Meme_1.mp4", 1000000L).getPath();
        // A duration of 65,000 ms gives the end label "01:05" (65 s is 1 min 5 s) and becomes the
        // seek bar's maximum.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        VideoPreviewActivity activity = TestSupport.startPreview(path).visible().get();
        ShadowVideoView video = shadowOf(activity.binding.videoViewPrev);
        SeekBar bar = activity.binding.sbPreview;
        assertEquals(path, video.getVideoPath());
        assertEquals("00:00", activity.binding.tvStart.getText().toString());
        assertEquals("01:05", activity.binding.tvEnd.getText().toString());
        assertEquals(65000, bar.getMax());

        // The user taps the middle of the bar: the video seeks there and the start label follows.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        TestSupport.tap(bar, x, bar.getHeight() / 2f);
        int seeked = activity.binding.videoViewPrev.getCurrentPosition();
        // 32,500 is half the duration; the position may be up to 1000 ms off it.
        assertEquals(32500, seeked, 1000);
        assertEquals(Utils.convertTimeInMillisToDateString(seeked), activity.binding.tvStart.getText().toString());

        activity.binding.ivPlay.performClick();
        assertTrue(activity.binding.videoViewPrev.isPlaying());
        // The 50 ms watcher keeps the bar on the playing position.
        activity.binding.videoViewPrev.seekTo(40000);
        // 60 ms covers one 50 ms watcher tick, so the bar and the label follow the seek to 40,000
        // (00:40).
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        assertEquals(40000, bar.getProgress());
        assertEquals("00:40", activity.binding.tvStart.getText().toString());

        activity.binding.ivPlay.performClick();
        assertFalse(activity.binding.videoViewPrev.isPlaying());
        // While paused, a seek to 50,000 followed by 200 ms (four watcher periods) leaves the bar
        // at 40,000, so the watcher does not run after a pause.
        activity.binding.videoViewPrev.seekTo(50000);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(40000, bar.getProgress());

        // The end of the video stops playback the same way.
        activity.binding.ivPlay.performClick();
        // The completion listener is called by hand, because the shadowed video never reaches its
        // end.
        video.getOnCompletionListener().onCompletion(null);
        assertFalse(activity.binding.videoViewPrev.isPlaying());
        assertEquals(500, activity.binding.videoViewPrev.getCurrentPosition());
    }

    @Test
    public void shareSendsTheVideoThroughTheFileProvider() throws Exception {
        File video = creation("Meme_1.mp4", 1000000L);
        VideoPreviewActivity activity = TestSupport.startPreview(video.getPath()).visible().get();
        activity.binding.ivShare.performClick();

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The read grant flag lets the receiving app open the content uri without holding storage
        // permission.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.valmenix.gen.video.provider", uri.getAuthority());
        // The receiving app reads the very file through the app's provider.
        // Set up as the manifest declares it (not exported, granting uri permissions).
        Robolectric.buildContentProvider(FileProvider.class).create(activity.getPackageManager()
                .resolveContentProvider(uri.getAuthority(), PackageManager.GET_META_DATA));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            byte[] data = new byte[64];
            // The first read returns the file's bytes, which are its name as written by creation.
            assertEquals("Meme_1.mp4", new String(data, 0, in.read(data)));
        }
    }

    @Test
    public void longPressSelectsAndDeleteRemovesTheSelectedFiles() throws Exception {
        File first = creation("Meme_3.mp4", 3000000L);
        File kept = creation("Meme_2.mp4", 2000000L);
        File third = creation("Meme_1.mp4", 1000000L);
        MyCreationActivity activity = openList(3);

        // A long press starts selection with tile 0; a plain tap on tile 2 then adds it, so the
        // title shows "(2)" and delete appears.
        assertTrue(tile(activity, 0).performLongClick());
        tile(activity, 2).performClick();
        assertEquals("(2)", activity.binding.tvTitlenddetails.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.tvDelete.getVisibility());
        assertEquals(View.VISIBLE, tile(activity, 2).findViewById(R.id.v_selected).getVisibility());

        activity.binding.tvDelete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation counts the selected files.
        assertEquals("Are you sure to delete 2 videos?",
                ((TextView) dialog.findViewById(R.id.tv_deletetext)).getText().toString());
        dialog.findViewById(R.id.ll_delete).performClick();
        // tvDelete turning invisible marks the end of the background delete and of the exit from
        // selection mode.
        await(activity.binding.tvDelete, View.INVISIBLE);
        assertEquals(1, activity.adp_mycreation.getItemCount());
        assertFalse(first.exists());
        assertFalse(third.exists());
        assertTrue(kept.exists());
        // Only the middle file, which was never selected, remains in the list and on disk.
        assertEquals(kept.getPath(), activity.arl_mycreation.get(0).getPath());
        assertEquals(activity.getString(R.string.createdwork), activity.binding.tvTitlenddetails.getText().toString());
        assertFalse(activity.adp_mycreation.isSelectionEnable());
    }

    @Test
    public void deletingFromThePreviewReloadsTheList() throws Exception {
        File video = creation("Meme_1.mp4", 1000000L);
        MyCreationActivity activity = openList(1);
        tile(activity, 0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();

        // Robolectric does not launch the requested activity itself, so the preview is built by
        // hand with the path from the request.
        VideoPreviewActivity preview = TestSupport.startPreview(opened.intent.getStringExtra(Utils.PATHINTENT)).visible().get();
        assertEquals(R.drawable.ic_delete, shadowOf(preview.binding.ivDelete.getDrawable()).getCreatedFromResId());
        preview.binding.ivDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        assertFalse(video.exists());
        // Passing the preview's result code back to the list sets off the reload, which then finds
        // the folder empty.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(preview).getResultCode(), null);

        await(activity.binding.llEmpty, View.VISIBLE);
        assertEquals(0, activity.adp_mycreation.getItemCount());
        assertEquals(View.GONE, activity.binding.llData.getVisibility());
    }

    /** A reload reads the folder off the main thread; the rows change only when the main thread shows them. */
    @Test
    public void reloadAfterThePreviewChangesTheRowsOnTheMainThread() throws Exception {
        creation("Meme_1.mp4", 1000000L);
        File gone = creation("Meme_2.mp4", 2000000L);
        MyCreationActivity activity = openList(2);
        tile(activity, 0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // The file is removed behind the list's back, so the reload should find one file.
        assertTrue(gone.delete());
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);

        // Waits until the background read has posted to the main looper without running it; the
        // adapter still reports 2 until the looper is idled.
        awaitOffMain(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(2, activity.adp_mycreation.getItemCount());
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.adp_mycreation.getItemCount());
    }

    /** A delete removes the files off the main thread; the rows change only when the main thread shows them. */
    @Test
    public void deleteChangesTheRowsOnTheMainThread() throws Exception {
        creation("Meme_2.mp4", 2000000L);
        File deleted = creation("Meme_1.mp4", 1000000L);
        MyCreationActivity activity = openList(2);
        // Only the older file, at position 1, is selected.
        tile(activity, 1).performLongClick();
        activity.binding.tvDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();

        // Once the file is gone from disk, the rows still number 2 until the main thread shows the
        // result.
        awaitOffMain(() -> !deleted.exists());
        assertEquals(2, activity.adp_mycreation.getItemCount());
        await(activity.binding.tvDelete, View.INVISIBLE);
        assertEquals(1, activity.adp_mycreation.getItemCount());
    }

    @Test
    public void backLeavesSelectionModeBeforeLeavingTheScreen() throws Exception {
        File video = creation("Meme_1.mp4", 1000000L);
        MyCreationActivity activity = openList(1);
        tile(activity, 0).performLongClick();

        // The first back clears the selection and its title but keeps the screen open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(activity.adp_mycreation.isSelectionEnable());
        assertTrue(activity.adp_mycreation.getDeletList().isEmpty());
        assertEquals(activity.getString(R.string.createdwork), activity.binding.tvTitlenddetails.getText().toString());
        // A tap now plays the video instead of selecting it.
        tile(activity, 0).performClick();
        assertEquals(video.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra(Utils.PATHINTENT));

        // With no selection left, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
