package com.valmenix.gen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valmenix.gen.video.ui.activity.ListSongActivity;
import com.valmenix.gen.video.ui.activity.MainActivity;
import com.valmenix.gen.video.ui.activity.VideoEditorActivity;
import com.valmenix.gen.video.ui.activity.VideoPreviewActivity;
import com.valmenix.gen.video.ui.view.BottomEditorView;
import com.valmenix.gen.video.ui.view.RangeSeekBar;
import com.valmenix.gen.video.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers the test classes share. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The home screen, started and shown, with its first posts run. */
    public static MainActivity startHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** The editor started as the home screen starts it: these clips, editor type, layout (videoType); shown, not idled. */
    public static ActivityController<VideoEditorActivity> startEditor(int editorType, int videoType, String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditorActivity.class)
                .putExtra(Utils.PATHINTENT, paths).putExtra(Utils.INTINTENT, editorType).putExtra(Utils.INTINTENT_1, videoType);
        return Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().visible();
    }

    /** The preview of a creation, opened on its path and set up (not yet shown). */
    public static ActivityController<VideoPreviewActivity> startPreview(String path) {
        return Robolectric.buildActivity(VideoPreviewActivity.class, new Intent().putExtra(Utils.PATHINTENT, path)).setup();
    }

    /** The first view of the given class in the tree under v, v included; null if none. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v))
            return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Measures v at exactly w x h and lays it out at 0,0. */
    public static void layOut(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    /** A bottom editor panel whose listener records each call in calls as name[args] (name alone without args). */
    public static BottomEditorView bottomEditor(Context context, List<String> calls) {
        BottomEditorView editor = new BottomEditorView(context);
        editor.onOperationsListner((BottomEditorView.onOperations) Proxy.newProxyInstance(
                BottomEditorView.onOperations.class.getClassLoader(), new Class<?>[]{BottomEditorView.onOperations.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        return editor;
    }

    /** Sends v one touch event at x,y of its own coordinates, stamped now, then runs the main looper's due tasks. */
    public static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A tap at x,y of v: a press and a release. */
    public static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    /** A press at x,y of v, one move to toX,toY and the release there. */
    public static void drag(View v, float x, float y, float toX, float toY) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, toX, toY);
        touch(v, MotionEvent.ACTION_UP, toX, toY);
    }

    /** Drags a range bar whose whole range is ms from fromMs to toMs. */
    public static void slideRange(RangeSeekBar rsb, int ms, int fromMs, int toMs) {
        float pad = rsb.getPaddinLeft(), track = rsb.getWidth() - 2f * pad, y = rsb.getHeight() / 2f;
        drag(rsb, pad + track * fromMs / ms, y, pad + track * toMs / ms, y);
    }

    /** Opens the song list's trimmer on a song of ms, as the platform would report it. */
    public static ListSongActivity openTrimmer(String path, int ms) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        ListSongActivity activity = Robolectric.buildActivity(ListSongActivity.class).setup().get();
        activity.showMusicTrimmer(path);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Answers the song list that a started for a result with path; returns the request code it was started with. */
    public static int answerSongPicker(Activity a, String path) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ListSongActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(Utils.PATHINTENT, path));
        return started.requestCode;
    }

    /**
     * Waits for background work that posts back to the main thread: until done, sleeps sleepMs, then
     * runs the main looper, its clock moved on by stepMs (0: only what is due). Fails with what after ms.
     */
    public static void idleUntil(String what, long ms, long sleepMs, long stepMs, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(sleepMs);
            if (stepMs > 0)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            else
                shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs a command (Debian's ffmpeg, ffprobe), asserts it exits 0 and returns its stdout; its stderr goes to the test's. */
    public static byte[] run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
        }
        assertEquals(Arrays.toString(command), 0, p.waitFor());
        return out.toByteArray();
    }

    /** Writes dir/name, a real 1 s w x h clip of one colour, with a 1 s tone if sound. */
    public static String makeClip(File dir, String name, int colour, int w, int h, boolean sound) throws Exception {
        String path = new File(dir, name).getPath();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-nostdin", "-f", "lavfi", "-i",
                String.format("color=0x%06x:%dx%d:d=1", colour & 0xffffff, w, h)));
        if (sound)
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=d=1", "-shortest"));
        cmd.addAll(Arrays.asList("-pix_fmt", "yuv420p", path));
        run(cmd.toArray(new String[0]));
        return path;
    }

    /** What the platform's retriever reports for a clip: display size before rotation, rotation, length in ms, sound. */
    public static void describeClip(String path, int w, int h, int rotation, int ms) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + w);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + h);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "" + rotation);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
    }

    /** Gives the platform's retriever a w x h still of one colour for the frame of path at ms. */
    public static void addStill(String path, long ms, int w, int h, int colour) {
        Bitmap still = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        still.eraseColor(colour);
        ShadowMediaMetadataRetriever.addFrame(path, ms, still);
    }

    /** A real 1 s w x h clip of one colour with sound, known to the platform's retriever with that colour as its still. */
    public static String exportableClip(File dir, String name, int colour, int w, int h) throws Exception {
        String path = makeClip(dir, name, colour, w, h, true);
        describeClip(path, w, h, 0, 1000);
        addStill(path, 300, w, h, colour);
        return path;
    }

    /** Done, then Preview in the export dialog; waits (up to 1 min, no failure toast) for the next screen and returns the written file. */
    public static String exportPreview(Activity editor) throws Exception {
        editor.findViewById(R.id.iv_done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_preview).performClick();
        Intent[] next = new Intent[1];
        idleUntil("export did not finish", 60000, 50, 0, () -> {
            assertNull("export failed", ShadowToast.getTextOfLatestToast());
            return (next[0] = shadowOf(editor).getNextStartedActivity()) != null;
        });
        return next[0].getStringExtra(Utils.PATHINTENT);
    }

    /** The picture size of a video file as "WxH", from ffprobe. */
    public static String videoSize(String path) throws Exception {
        return new String(run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=width,height",
                "-of", "csv=p=0:s=x", path)).trim();
    }

    /** The frame at second t of a video file as rgb24 bytes, from ffmpeg. */
    public static byte[] frameAt(String path, double t) throws Exception {
        return run("ffmpeg", "-v", "error", "-nostdin", "-ss", "" + t, "-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    /** Asserts that pixel x,y of an rgb24 frame w wide is want, within 40 in each channel. */
    public static void assertColour(byte[] rgb, int w, int x, int y, int want) {
        int i = (y * w + x) * 3;
        int got = Color.rgb(rgb[i] & 0xff, rgb[i + 1] & 0xff, rgb[i + 2] & 0xff);
        assertTrue(Integer.toHexString(got) + " at " + x + "," + y + " for " + Integer.toHexString(want),
                Math.abs(Color.red(got) - Color.red(want)) < 40 && Math.abs(Color.green(got) - Color.green(want)) < 40
                        && Math.abs(Color.blue(got) - Color.blue(want)) < 40);
    }
}
