package com.valmenix.gen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valmenix.gen.video.model.VideoZoomDataModel;
import com.valmenix.gen.video.ui.activity.VideoEditorActivity;
import com.valmenix.gen.video.ui.view.MainLayoutHolderView;
import com.valmenix.gen.video.utils.Utils;
import com.xiaopo.flying.sticker.GIFStickerModule;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

/** J32 with real ffmpeg: the export graphs of layouts 3/1 and 2/4 and of a turned GIF sticker (issue 11 items 3-5). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportGraphsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    VideoEditorActivity activity;
    MainLayoutHolderView preview;
    int W, H;
    byte[] rgb;

    private static byte[] run(String... command) throws Exception {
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

    /** A 1 s clip of one colour with sound, known to the platform's retriever with that colour as its still. */
    private String clip(String name, int colour) throws Exception {
        String path = new File(tmp.getRoot(), name + ".mp4").getPath();
        run("ffmpeg", "-v", "error", "-nostdin", "-f", "lavfi", "-i", String.format("color=0x%06x:320x240:d=1", colour & 0xffffff),
                "-f", "lavfi", "-i", "sine=d=1", "-shortest", "-pix_fmt", "yuv420p", path);
        String[][] meta = {{"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320"}, {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240"},
                {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0"}, {"" + MediaMetadataRetriever.METADATA_KEY_DURATION, "1000"},
                {"" + MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes"}};
        for (String[] m : meta)
            ShadowMediaMetadataRetriever.addMetadata(path, Integer.parseInt(m[0]), m[1]);
        Bitmap still = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        still.eraseColor(colour);
        ShadowMediaMetadataRetriever.addFrame(path, 300, still);
        return path;
    }

    private void open(int editorType, int videoType, String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditorActivity.class)
                .putExtra(Utils.PATHINTENT, paths).putExtra(Utils.INTINTENT, editorType).putExtra(Utils.INTINTENT_1, videoType);
        activity = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        preview = activity.findViewById(R.id.previewLayout);
    }

    private VideoZoomDataModel zoom(int clip) {
        return preview.getEditorDataModel().getVideoDataModule()[clip].getVideoZoomModel();
    }

    /** Done, then Preview in the export dialog; keeps the frame at second t of the written file. */
    private void export(double t) throws Exception {
        activity.findViewById(R.id.iv_done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_preview).performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 60000; next == null; ) {
            assertTrue("export did not finish", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull("export failed", ShadowToast.getTextOfLatestToast());
            next = shadowOf(activity).getNextStartedActivity();
        }
        String out = next.getStringExtra(Utils.PATHINTENT);
        String[] size = new String(run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries",
                "stream=width,height", "-of", "csv=p=0:s=x", out)).trim().split("x");
        W = Integer.parseInt(size[0]);
        H = Integer.parseInt(size[1]);
        rgb = run("ffmpeg", "-v", "error", "-nostdin", "-ss", "" + t, "-i", out, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    private void assertColour(int x, int y, int want) {
        int i = (y * W + x) * 3;
        int got = Color.rgb(rgb[i] & 0xff, rgb[i + 1] & 0xff, rgb[i + 2] & 0xff);
        assertTrue(Integer.toHexString(got) + " at " + x + "," + y + " for " + Integer.toHexString(want),
                Math.abs(Color.red(got) - Color.red(want)) < 40 && Math.abs(Color.green(got) - Color.green(want)) < 40
                        && Math.abs(Color.blue(got) - Color.blue(want)) < 40);
    }

    /** Three stacked clips: each cell at y 0, Y and 2Y shows its own clip (live or still). */
    private void exportThreeStacked(boolean together) throws Exception {
        open(3, 1, clip("red", Color.RED), clip("green", Color.GREEN), clip("blue", Color.BLUE));
        if (together)
            preview.changePlayOption();
        int Y = zoom(0).getContainerHeight();
        export(0.3);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++)
            assertColour(W / 2, i * Y + Y / 2, colours[i]);
    }

    @Test
    public void threeStackedClipsExportOneAfterAnother() throws Exception {
        exportThreeStacked(false);
    }

    @Test
    public void threeStackedClipsExportPlayedTogether() throws Exception {
        exportThreeStacked(true);
    }

    /** Layout 2/4: the white text column starts right where the clips end and reaches the right edge. */
    @Test
    public void textColumnSitsRightOfTheStackedPair() throws Exception {
        open(2, 4, clip("red", Color.RED), clip("blue", Color.BLUE));
        int cw = zoom(0).getContainerWidth(), ch = zoom(0).getContainerHeight();
        export(0.3);
        assertColour(cw - 3, ch / 2, Color.RED);
        for (int y : new int[]{2, H / 2, H - 3}) {
            assertColour(cw + 2, y, Color.WHITE);
            assertColour(W - 3, y, Color.WHITE);
        }
    }

    private static StickerView find(View v) {
        if (v instanceof StickerView)
            return (StickerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            StickerView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * J17: a GIF turned 60 degrees clockwise (and shrunk) through its scale/rotate icon. The GIF's
     * first frame is a blue square low left in a transparent box; turned, it sits left of the
     * centre and a little higher, and the box corners it uncovers show the clip.
     */
    @Test
    public void turnedGifExportsAtItsAngleWithClearCorners() throws Exception {
        open(1, 0, clip("green", Color.GREEN));
        activity.onGifSelected("gifs/moving/square_blue.gif");
        GIFStickerModule g = preview.getGifStickerList().get(0);
        float cx = g.getLeft() + g.getW() / 2f, cy = g.getTop() + g.getH() / 2f, r = g.getW() / 2f;
        StickerView sv = find(preview);
        MotionEvent[] drag = {MotionEvent.obtain(0, 10, MotionEvent.ACTION_DOWN, cx + r, cy + r, 0),
                MotionEvent.obtain(0, 60, MotionEvent.ACTION_MOVE, cx - r * 0.293f, cy + r * 1.093f, 0),
                MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, cx - r * 0.293f, cy + r * 1.093f, 0)};
        for (MotionEvent e : drag) {
            sv.dispatchTouchEvent(e);
            shadowOf(Looper.getMainLooper()).idle();
        }
        g = preview.getGifStickerList().get(0);
        assertEquals(60, g.getRotate(), 1);
        // Shrunk to 0.8 too, so that the whole box lies over the clip.
        assertEquals(1.6f * r, g.getW(), 2);
        r = g.getW() / 2f;

        export(0.1);
        // The square's centre, (-0.53, 0.55) half sides from the box centre, turns to (-0.74, -0.18).
        assertColour(Math.round(cx - 0.74f * r), Math.round(cy - 0.18f * r), 0x1e88e5);
        assertColour(Math.round(cx - 0.53f * r), Math.round(cy + 0.55f * r), Color.GREEN);
        int[][] corners = {{-1, -1}, {1, -1}, {-1, 1}, {1, 1}};
        for (int[] c : corners)
            assertColour(Math.round(cx + c[0] * (r - 3)), Math.round(cy + c[1] * (r - 3)), Color.GREEN);
    }
}
