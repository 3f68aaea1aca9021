package com.valmenix.gen.video.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.TestSupport;
import com.valmenix.gen.video.helpers.FFmpegCommandCreator;
import com.valmenix.gen.video.model.VideoEditorModule;
import com.valmenix.gen.video.model.VideoZoomDataModel;
import com.valmenix.gen.video.ui.activity.VideoEditorActivity;
import com.valmenix.gen.video.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The editor's clip containers and text areas, driven through VideoEditorActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OneVideoViewEditorTypeHolderViewTest {
    static final String WIDE = "/sdcard/wide.mp4", TALL = "/sdcard/tall.mp4", TURNED = "/sdcard/turned.mp4",
            PANORAMA = "/sdcard/panorama.mp4";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    VideoEditorActivity activity;
    MainLayoutHolderView preview;
    OneVideoViewEditorTypeHolderView holder;

    @Before
    public void setUp() {
        TestSupport.describeClip(WIDE, 1920, 1080, 0, 5000);
        TestSupport.describeClip(TALL, 1080, 1920, 0, 4000);
        TestSupport.describeClip(TURNED, 1280, 720, 90, 3000);
        TestSupport.describeClip(PANORAMA, 4000, 500, 0, 3000);
    }

    private void open(int editorType, int videoType, String... paths) {
        activity = TestSupport.startEditor(editorType, videoType, paths).get();
        shadowOf(Looper.getMainLooper()).idle();
        preview = activity.findViewById(R.id.previewLayout);
        holder = preview.allInOneVideoEditor.oneVideoViewEditorTypeHolderView;
        assertNotNull("the editor was not attached", holder);
    }

    private VideoEditorModule module() {
        return preview.getEditorDataModel();
    }

    private static FrameLayout.LayoutParams at(View v) {
        return (FrameLayout.LayoutParams) v.getLayoutParams();
    }

    /** A touch sequence on the editor surface (sticker view on top), at a point of view v. */
    private void touch(View v, float fromX, float fromY, float toX, float toY) {
        // Lets a layout pass place views that were just rebuilt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        float x = at(v).leftMargin, y = at(v).topMargin;
        long t = SystemClock.uptimeMillis();
        View surface = preview.allInOneVideoEditor;
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + fromX, y + fromY, 0));
        if (fromX != toX || fromY != toY) {
            for (int i = 1; i <= 4; i++)
                surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                        x + fromX + (toX - fromX) * i / 4, y + fromY + (toY - fromY) * i / 4, 0));
        }
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + toX, y + toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** At the middle of a clip, or near the corner of a text band (beside its centred text). */
    private void tap(View v) {
        if (holder.arl_areas.contains(v))
            touch(v, 4, 4, 4, 4);
        else
            touch(v, at(v).width / 2f, at(v).height / 2f, at(v).width / 2f, at(v).height / 2f);
    }

    private static int colour(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /** A clip tap selects the clip, an area tap the area; the colour panel paints it. */
    @Test
    public void tapsSelectAClipOrAnAreaAndTheAreaTakesTheChosenColour() {
        open(2, 2, WIDE, TALL);
        assertEquals(2, holder.arl_containers.size());
        assertEquals(1, holder.arl_areas.size());
        FrameLayout area = holder.arl_areas.get(0);
        assertEquals(Utils.defaultStickerAreaColor, colour(area));

        tap(holder.arl_containers.get(1));
        assertEquals(1, module().getCurrentVideoNumber());
        assertEquals(TALL, module().getCurrentSelectedVideoData().getVidPath());
        assertNotNull(holder.arl_containers.get(1).getForeground());

        tap(area);
        assertEquals(5, module().getCurrentVideoNumber());
        assertEquals(0, module().getCurrentStickerAre());
        assertNull(holder.arl_containers.get(1).getForeground());
        assertNotNull(area.getForeground());

        preview.setStickerAreaColor(Color.RED);
        assertEquals(Color.RED, colour(area));
        assertEquals(Color.RED, module().getStickerAreaColor()[0]);
        preview.onCancelStickerAreaColor();
        assertEquals(Utils.defaultStickerAreaColor, colour(area));
        assertNull(area.getForeground());
        // A template colour for an area this layout lacks is dropped.
        preview.allInOneVideoEditor.addTextAreaColor(1, Color.GREEN);
        assertEquals(Utils.defaultStickerAreaColor, colour(area));
    }

    /** While a panel locks the editor, taps and drags on clips do nothing. */
    @Test
    public void lockedEditorIgnoresTouches() {
        open(2, 0, WIDE, TALL);
        preview.lockEverything(true);
        tap(holder.arl_containers.get(0));
        assertEquals(5, holder.currentVideo);
        preview.unlockEverything();
        tap(holder.arl_containers.get(0));
        assertEquals(0, holder.currentVideo);
    }

    /** Every clip's geometry reaches the export before anyone touches it. */
    @Test
    public void everyClipIsCoverFittedAndReportedAtOnce() {
        open(2, 0, WIDE, TURNED);
        int cw = holder.layoutWidth / 2, ch = holder.layoutHeight;
        // The turned clip shows 720 x 1280.
        int[][] sizes = {{1920, 1080}, {720, 1280}};
        for (int i = 0; i < 2; i++) {
            VideoZoomDataModel m = module().getVideoDataModule()[i].getVideoZoomModel();
            assertEquals(cw, m.getContainerWidth());
            assertEquals(ch, m.getContainerHeight());
            assertEquals(sizes[i][0], m.getOriginalVideoWidth());
            assertEquals(sizes[i][1], m.getOriginalVideoHeight());
            float scale = Math.max(cw / (float) sizes[i][0], ch / (float) sizes[i][1]);
            assertEquals(Math.round(sizes[i][0] * scale), m.getNewVideoWidth());
            assertEquals(Math.round(sizes[i][1] * scale), m.getNewVideoHeight());
            // Centred: the crop of container size starts half the overflow in.
            assertEquals((m.getNewVideoWidth() - cw) / 2f, m.getNewPanX(), 1);
            assertEquals((m.getNewVideoHeight() - ch) / 2f, m.getNewPanY(), 1);
            assertEquals(cw, m.getCropingWidth());
            assertEquals(ch, m.getFinalScallingHeight());
        }
    }

    /** A drag pans the clip but never past its edges, and the new pan is reported on release. */
    @Test
    public void dragPansTheClipWithinItsEdges() {
        open(1, 0, PANORAMA);
        FrameLayout container = holder.arl_containers.get(0);
        VideoZoomDataModel m = module().getVideoDataModule()[0].getVideoZoomModel();
        int overflow = m.getNewVideoWidth() - m.getContainerWidth();
        assertTrue(overflow > 0);

        // From the clip's middle, clear of the text stickers above and below it.
        float x = at(container).width / 2f, y = at(container).height / 2f;
        touch(container, x, y, x + 4000, y);
        assertEquals(0, m.getNewPanX());
        assertEquals(0, m.getOriginalPanX());
        touch(container, x, y, x - 4000, y);
        assertEquals(overflow, m.getNewPanX());
        assertEquals(-overflow, m.getOriginalPanX());
        // A drag is no tap.
        assertEquals(5, holder.currentVideo);
    }

    /** A new layout rebuilds the containers and reports their new geometry. */
    @Test
    public void layoutChangeRebuildsTheContainers() {
        open(2, 0, WIDE, TALL);
        int W = holder.layoutWidth, H = holder.layoutHeight;
        preview.setNewVideoType(5);
        assertEquals(2, holder.arl_containers.size());
        assertEquals(1, holder.arl_areas.size());
        assertEquals(W, at(holder.arl_containers.get(1)).width);
        assertEquals(H / 3, at(holder.arl_containers.get(1)).height);
        assertEquals(H - H / 3, at(holder.arl_containers.get(1)).topMargin);
        assertEquals(H / 3, module().getVideoDataModule()[1].getVideoZoomModel().getContainerHeight());
        assertEquals(5, module().getVideoType());

        tap(holder.arl_containers.get(1));
        assertEquals(1, module().getCurrentVideoNumber());
    }

    /** The replaced clip is shown in the selected container and fitted anew. */
    @Test
    public void replacedClipIsRefitted() {
        open(2, 0, WIDE, TALL);
        tap(holder.arl_containers.get(1));
        preview.replaceCurrentVideo(TURNED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        VideoZoomDataModel m = module().getVideoDataModule()[1].getVideoZoomModel();
        assertEquals(720, m.getOriginalVideoWidth());
        assertEquals(1280, m.getOriginalVideoHeight());
    }

    private static int[] find(String regex, String in) {
        Matcher m = Pattern.compile(regex).matcher(in);
        assertTrue(regex + " not in " + in, m.find());
        return new int[]{Integer.parseInt(m.group(m.groupCount() - 1)), Integer.parseInt(m.group(m.groupCount()))};
    }

    /** The preview shows the frame the export draws: clip cell, first clip and text band. */
    @Test
    public void containersSitWhereTheExportDrawsThem() {
        int[][] layouts = {{1, 0}, {1, 3}, {2, 4}, {2, 5}, {2, 7}};
        String[] clips = {WIDE, TALL};
        for (int[] layout : layouts) {
            open(layout[0], layout[1], Arrays.copyOf(clips, layout[0]));
            if (layout[0] > 1)
                preview.changePlayOption();
            String[] cmd = new FFmpegCommandCreator(module(), 23).createCommand("/x/out.mp4");
            String all = String.join(" ", cmd);
            String[] lavfi = Arrays.stream(cmd).filter(s -> s.startsWith("color=")).toArray(String[]::new);
            String name = Arrays.toString(layout);

            FrameLayout.LayoutParams clip = at(holder.arl_containers.get(0));
            assertEquals(name, clip.width + "x" + clip.height, lavfi[1].replaceAll(".*:", ""));
            assertEquals(name, Arrays.toString(new int[]{clip.leftMargin, clip.topMargin}),
                    Arrays.toString(find("\\[(fvd_0|hstk1|vstk1)\\]overlay=x=(\\d+):y=(\\d+)", all)));
            FrameLayout.LayoutParams band = at(holder.arl_areas.get(0));
            assertEquals(name, band.width + "x" + band.height, lavfi[2].replaceAll(".*:", ""));
            assertEquals(name, Arrays.toString(new int[]{band.leftMargin, band.topMargin}),
                    Arrays.toString(find("\\[2\\]overlay=x=(\\d+):y=(\\d+)", all)));
        }
    }

    /** An export of two untouched clips succeeds, with the preview's frame size and layout. */
    @Test
    public void exportOfUntouchedClipsDrawsTheLayout() throws Exception {
        // The stills of the one-after-another export are taken by the platform's retriever.
        String red = TestSupport.exportableClip(tmp.getRoot(), "red.mp4", Color.RED, 320, 180);
        String blue = TestSupport.exportableClip(tmp.getRoot(), "blue.mp4", Color.BLUE, 180, 320);

        open(2, 2, red, blue);
        String out = TestSupport.exportPreview(activity);
        int W = holder.layoutWidth & ~1, H = holder.layoutHeight & ~1;
        assertEquals(W + "x" + H, TestSupport.videoSize(out));

        // First half: clip 0 plays beside the still of clip 1, under the white text band.
        byte[] rgb = TestSupport.frameAt(out, 0.3);
        FrameLayout.LayoutParams c1 = at(holder.arl_containers.get(1));
        int[][] points = {{2, 2, Color.WHITE}, {c1.width / 2, H - c1.height / 2, Color.RED},
                {c1.leftMargin + c1.width / 2, H - c1.height / 2, Color.BLUE}};
        for (int[] p : points)
            TestSupport.assertColour(rgb, W, p[0], p[1], p[2]);
    }
}
