package com.valmenix.gen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.valmenix.gen.video.model.VideoZoomDataModel;
import com.valmenix.gen.video.ui.activity.VideoEditorActivity;
import com.valmenix.gen.video.ui.view.MainLayoutHolderView;
import com.xiaopo.flying.sticker.GIFStickerModule;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/** The export with real ffmpeg: the graphs of layouts 3/1 and 2/4, of a turned GIF sticker and the sound of each play mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportGraphsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    VideoEditorActivity activity;
    MainLayoutHolderView preview;
    int W, H;
    byte[] rgb;

    /** A 1 s 320 x 240 clip of one colour with sound, known to the platform's retriever with that colour as its still. */
    private String clip(String name, int colour) throws Exception {
        return TestSupport.exportableClip(tmp.getRoot(), name + ".mp4", colour, 320, 240);
    }

    private void open(int editorType, int videoType, String... paths) {
        activity = TestSupport.startEditor(editorType, videoType, paths).get();
        shadowOf(Looper.getMainLooper()).idle();
        preview = activity.findViewById(R.id.previewLayout);
    }

    private VideoZoomDataModel zoom(int clip) {
        return preview.getEditorDataModel().getVideoDataModule()[clip].getVideoZoomModel();
    }

    /** Done, then Preview in the export dialog; keeps the frame at second t of the written file. */
    private void export(double t) throws Exception {
        String out = TestSupport.exportPreview(activity);
        String[] size = TestSupport.videoSize(out).split("x");
        W = Integer.parseInt(size[0]);
        H = Integer.parseInt(size[1]);
        rgb = TestSupport.frameAt(out, t);
    }

    private void assertColour(int x, int y, int want) {
        TestSupport.assertColour(rgb, W, x, y, want);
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

    /**
     * A GIF turned 60 degrees clockwise (and shrunk) through its scale/rotate icon. The GIF's
     * first frame is a blue square low left in a transparent box; turned, it sits left of the
     * centre and a little higher, and the box corners it uncovers show the clip.
     */
    @Test
    public void turnedGifExportsAtItsAngleWithClearCorners() throws Exception {
        open(1, 0, clip("green", Color.GREEN));
        activity.onGifSelected("gifs/moving/square_blue.gif");
        GIFStickerModule g = preview.getGifStickerList().get(0);
        float cx = g.getLeft() + g.getW() / 2f, cy = g.getTop() + g.getH() / 2f, r = g.getW() / 2f;
        TestSupport.drag(TestSupport.find(preview, StickerView.class), cx + r, cy + r, cx - r * 0.293f, cy + r * 1.093f);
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

    /** A real red 320 x 240 clip of s seconds with a tone of hz, known to the platform's retriever. */
    private String toneClip(String name, int hz, int s) throws Exception {
        String path = new File(tmp.getRoot(), name + ".mp4").getPath();
        TestSupport.run("ffmpeg", "-v", "error", "-nostdin", "-f", "lavfi", "-i", "color=red:320x240:d=" + s,
                "-f", "lavfi", "-i", "sine=f=" + hz + ":d=" + s, "-pix_fmt", "yuv420p", path);
        TestSupport.describeClip(path, 320, 240, 0, s * 1000);
        TestSupport.addStill(path, 300, 320, 240, Color.RED);
        return path;
    }

    private static double duration(String path, String stream) throws Exception {
        return Double.parseDouble(new String(TestSupport.run("ffprobe", "-v", "error", "-select_streams", stream,
                "-show_entries", "stream=duration", "-of", "csv=p=0", path)).trim());
    }

    /** The share of the first second's sound that is a tone of hz (about 0.7 for one of two equal tones). */
    private static double toneShare(String path, int hz) throws Exception {
        ShortBuffer pcm = ByteBuffer.wrap(TestSupport.run("ffmpeg", "-v", "error", "-nostdin", "-i", path, "-t", "1",
                "-ac", "1", "-ar", "8000", "-f", "s16le", "-")).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        double re = 0, im = 0, energy = 0;
        int n = pcm.remaining();
        for (int i = 0; i < n; i++) {
            double x = pcm.get(i), a = 2 * Math.PI * hz * i / 8000;
            re += x * Math.cos(a);
            im += x * Math.sin(a);
            energy += x * x;
        }
        return Math.sqrt(2 * (re * re + im * im) / n) / Math.sqrt(energy);
    }

    /** Together, the clips' sounds are mixed and end with the picture; one after another, they follow each other. */
    @Test
    public void eachPlayModeExportsItsOwnSound() throws Exception {
        String a = toneClip("a", 1000, 2), b = toneClip("b", 500, 3);
        open(2, 7, a, b);
        preview.changePlayOption();
        String out = TestSupport.exportPreview(activity);
        assertEquals(duration(out, "v"), duration(out, "a"), 0.1);
        assertTrue(toneShare(out, 1000) > 0.4 && toneShare(out, 500) > 0.4);

        open(2, 7, a, b);
        assertEquals(5.0, duration(TestSupport.exportPreview(activity), "a"), 0.1);
    }
}
