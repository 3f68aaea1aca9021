package com.valmenix.gen.video.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.ui.activity.VideoPreviewActivity;
import com.valmenix.gen.video.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Buttons wired through PushDownAnim: the delete dialog of a creation and the clip panel's play buttons. */
@RunWith(RobolectricTestRunner.class)
public class PushDownAnimTest {

    @Test
    public void deleteDialogCancelAndDeleteShareOneListener() throws Exception {
        File video = File.createTempFile("Meme_", ".mp4");
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class,
                new Intent().putExtra(Utils.PATHINTENT, video.getPath())).setup().get();

        preview.findViewById(R.id.iv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(video.exists());

        preview.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        assertFalse(video.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void clipPlayButtonsKeepTheirOwnListenersAndShrinkWhilePressed() {
        final List<String> calls = new ArrayList<>();
        // In a window, as on screen: a detached view never runs its animations.
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        BottomEditorView editor = new BottomEditorView(host);
        host.setContentView(editor);
        editor.onOperationsListner((BottomEditorView.onOperations) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BottomEditorView.onOperations.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                        return null;
                    }
                }));

        editor.binding.ivSinglevideoOpPlayTrim.performClick();
        assertEquals(Arrays.asList("onSingleVideoPlay[false]"), calls);

        // A real tap: the press shrinks the button, the release restores it and still clicks.
        View play = editor.binding.llSinglevideoOpPlay;
        long now = SystemClock.uptimeMillis();
        play.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0.75f, play.getScaleX(), 0.01f);
        play.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1f, play.getScaleX(), 0.01f);
        assertEquals(Arrays.asList("onSingleVideoPlay[false]", "onSingleVideoPlay[true]"), calls);
    }
}
