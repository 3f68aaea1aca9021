/*
 * Checks buttons on two screens. In the creation preview, the delete dialog's cancel closes the
 * dialog and keeps the file, while delete removes the file, sets RESULT_OK and finishes the
 * activity. In the bottom editor's clip panel, each play button reports its own flag to the
 * listener, and a pressed button scales down to about 0.75 until it is released.
 */
package com.valmenix.gen.video.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.TestSupport;
import com.valmenix.gen.video.ui.activity.VideoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Buttons wired through PushDownAnim: the delete dialog of a creation and the clip panel's play buttons. */
@RunWith(RobolectricTestRunner.class)
public class PushDownAnimTest {

    @Test
    public void deleteDialogCancelAndDeleteShareOneListener() throws Exception {
        // A real file stands for the creation, so its deletion can be checked on disk.
        File video = File.createTempFile("Meme_", ".mp4");
        VideoPreviewActivity preview = TestSupport.startPreview(video.getPath()).get();

        preview.findViewById(R.id.iv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_cancel).performClick();
        // Cancel only closes the dialog; the file must still exist.
        assertFalse(dialog.isShowing());
        assertTrue(video.exists());

        preview.findViewById(R.id.iv_delete).performClick();
        // A second click opens a new dialog, so the latest dialog is fetched again rather than
        // reusing the closed one.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        assertFalse(video.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void clipPlayButtonsKeepTheirOwnListenersAndShrinkWhilePressed() {
        // Filled by the editor's listener with one entry per play callback, naming the method and
        // its flag.
        final List<String> calls = new ArrayList<>();
        // In a window, as on screen: a detached view never runs its animations.
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        BottomEditorView editor = TestSupport.bottomEditor(host, calls);
        host.setContentView(editor);

        // The trim play button reports false; the next call, through the other button, must report
        // true.
        editor.binding.ivSinglevideoOpPlayTrim.performClick();
        assertEquals(Arrays.asList("onSingleVideoPlay[false]"), calls);

        // A real tap: the press shrinks the button, the release restores it and still clicks.
        View play = editor.binding.llSinglevideoOpPlay;
        TestSupport.touch(play, MotionEvent.ACTION_DOWN, 5, 5);
        // Idling 300 ms lets the press animation finish before the scale is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0.75f, play.getScaleX(), 0.01f);
        TestSupport.touch(play, MotionEvent.ACTION_UP, 5, 5);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Release returns the scale to 1 and still counts as a click, adding the true call.
        assertEquals(1f, play.getScaleX(), 0.01f);
        assertEquals(Arrays.asList("onSingleVideoPlay[false]", "onSingleVideoPlay[true]"), calls);
    }
}
