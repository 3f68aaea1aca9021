/*
 * Each test starts the editor with one clip in layout 0, then drives the sticker view with taps,
 * drags and the text dialog, and reads back the export's sticker layer from the preview holder.
 * Pixel checks rest on drawn, which finds where anything non-transparent lands in a bitmap, and on
 * the halves split at mid-height. GIF stickers are checked through the preview's GIF list, since
 * they never reach that layer.
 */
package com.valmenix.gen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import com.valmenix.gen.video.ui.activity.VideoEditorActivity;
import com.valmenix.gen.video.ui.view.MainLayoutHolderView;
import com.valmenix.gen.video.utils.Utils;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.GIFStickerModule;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/** Sticker jobs and the export's sticker layer, in the editor with one clip, layout 0. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerJobsTest {
    /**
     * Set afresh by setUp before every test, so no test sees another's stickers.
     */
    VideoEditorActivity activity;
    MainLayoutHolderView preview;
    StickerView sv;

    @Before
    public void setUp() {
        activity = TestSupport.startEditor(1, 0, "/sdcard/a.mp4").get();
        // Runs what the start posted, so the views looked up next are in place.
        ShadowLooper.idleMainLooper();
        preview = activity.findViewById(R.id.previewLayout);
        // The first sticker view under the preview, which draws both the text and the GIF
        // stickers.
        sv = TestSupport.find(preview, StickerView.class);
    }

    /** Types text into the open text dialog and presses its tick. */
    private String answerTextDialog(String text) {
        // The text dialog the caller has just opened by the text button or by a double tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText et = dialog.findViewById(R.id.et_text_to_add);
        // Read before typing and returned, so a caller can check the text the dialog opened with,
        // such as "Type Here".
        String shown = et.getText().toString();
        et.setText(text);
        dialog.findViewById(R.id.done_add_text).performClick();
        ShadowLooper.idleMainLooper();
        return shown;
    }

    /** Bounds of the non-transparent pixels inside area, or null. */
    private static Rect drawn(Bitmap b, Rect area) {
        // Stays null until the first opaque pixel; union then grows it, so a lone pixel at 3,4
        // gives 3,4 to 4,5.
        Rect r = null;
        for (int y = area.top; y < area.bottom; y++)
            for (int x = area.left; x < area.right; x++)
                if (b.getPixel(x, y) >>> 24 != 0) {
                    if (r == null)
                        r = new Rect(x, y, x + 1, y + 1);
                    r.union(x, y);
                }
        return r;
    }

    private Rect topHalf(Bitmap b) {
        // The split is at height / 2, so with 101 rows the top half takes rows 0 to 49 and the
        // bottom half rows 50 to 100.
        return new Rect(0, 0, b.getWidth(), b.getHeight() / 2);
    }

    private Rect bottomHalf(Bitmap b) {
        return new Rect(0, b.getHeight() / 2, b.getWidth(), b.getHeight());
    }

    @Test
    public void typedTextIsInTheExportLayerAtItsPlaceAndGifsAreLeftOut() {
        // Clears the layout's placeholders first, so the layer holds only the typed text.
        preview.removeTemplateSticker();
        activity.findViewById(R.id.ll_main_op_textsticker).performClick();
        answerTextDialog("Hi");
        Bitmap layer = preview.getStickerBitmap();
        assertEquals(sv.getWidth(), layer.getWidth());
        Rect text = drawn(layer, new Rect(0, 0, layer.getWidth(), layer.getHeight()));
        // Three pixels of slack for text centred by measurement.
        assertEquals(layer.getWidth() / 2f, text.exactCenterX(), 3);
        assertTrue(text.contains(layer.getWidth() / 2, layer.getHeight() / 2));

        // The GIF is exported by ffmpeg from its place, so the layer stays as it was.
        activity.onGifSelected(Utils.arl_gifPack.get(0).getArl_stickers().get(0));
        // sameAs compares pixel by pixel, so any trace of the GIF in the layer fails here.
        assertTrue(layer.sameAs(preview.getStickerBitmap()));
        GIFStickerModule gif = preview.getGifStickerList().get(0);
        assertEquals(layer.getWidth() / 2f, gif.getLeft() + gif.getW() / 2f, 1);
        assertEquals(0, gif.getRotate());
    }

    @Test
    public void exportDropsOnlyThePlaceholderNobodyRenamed() {
        Bitmap before = preview.getStickerBitmap();
        // The bounds of the top placeholder, whose centre the double tap hits.
        Rect top = drawn(before, topHalf(before));
        assertNotNull(drawn(before, bottomHalf(before)));

        // A double tap on the top placeholder asks for a new text.
        TestSupport.tap(sv, top.exactCenterX(), top.exactCenterY());
        TestSupport.tap(sv, top.exactCenterX(), top.exactCenterY());
        assertEquals("Type Here", answerTextDialog("Hello"));

        // Only the bottom placeholder, still unrenamed, should go; the renamed top one stays.
        preview.removeTemplateSticker();
        Bitmap after = preview.getStickerBitmap();
        assertNotNull(drawn(after, topHalf(after)));
        assertNull(drawn(after, bottomHalf(after)));
    }

    @Test
    public void deleteIconRemovesTheStickerAndClosesTheTextPanel() {
        preview.removeTemplateSticker();
        activity.findViewById(R.id.ll_main_op_textsticker).performClick();
        answerTextDialog("Hi");
        View panel = activity.findViewById(R.id.ll_base_fontoption);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The delete icon is centred on the sticker's left-top corner; its circle is the
        // left-top-most thing drawn.
        Bitmap screen = Bitmap.createBitmap(sv.getWidth(), sv.getHeight(), Bitmap.Config.ARGB_8888);
        sv.draw(new Canvas(screen));
        Rect all = drawn(screen, new Rect(0, 0, screen.getWidth(), screen.getHeight()));
        // Twelve density-scaled pixels, the icon circle's radius, so the tap lands on the icon's
        // centre.
        float r = 12 * activity.getResources().getDisplayMetrics().density;
        TestSupport.tap(sv, all.left + r, all.top + r);

        assertEquals(View.GONE, panel.getVisibility());
        Bitmap layer = preview.getStickerBitmap();
        assertNull(drawn(layer, new Rect(0, 0, layer.getWidth(), layer.getHeight())));
    }

    @Test
    public void zoomIconScalesAndTurnsAGifAboutItsCentreInDegrees() {
        activity.onGifSelected(Utils.arl_gifPack.get(0).getArl_stickers().get(0));
        GIFStickerModule g = preview.getGifStickerList().get(0);
        float cx = g.getLeft() + g.getW() / 2f, cy = g.getTop() + g.getH() / 2f;

        // Drag the right-bottom icon to twice its distance from the centre, a quarter turn on.
        TestSupport.drag(sv, g.getLeft() + g.getW(), g.getTop() + g.getH(), cx - g.getH(), cy + g.getW());

        // Read again, since the drag may replace the module. The corner sits at w/2, h/2 from the
        // centre; the target at -h, w is that offset doubled and turned 90 degrees, so the width
        // doubles and the centre stays.
        GIFStickerModule z = preview.getGifStickerList().get(0);
        assertEquals(90, z.getRotate());
        assertEquals(2 * g.getW(), z.getW(), 3);
        assertEquals(cx, z.getLeft() + z.getW() / 2f, 1);
        assertEquals(cy, z.getTop() + z.getH() / 2f, 1);
    }

    /** A GIF sticker still has its view to redraw after a garbage collection (a Drawable holds its callback weakly). */
    @Test
    public void gifStickerKeepsItsRedrawCallbackAfterAGarbageCollection() throws Exception {
        activity.onGifSelected(Utils.arl_gifPack.get(0).getArl_stickers().get(0));
        // The drawable is a private field of DrawableSticker, read by reflection from the current
        // sticker.
        Field field = DrawableSticker.class.getDeclaredField("drawable");
        field.setAccessible(true);
        Drawable gif = (Drawable) field.get(sv.getCurrentSticker());
        // The probe clears only once a collection has run, up to 20 requests, so the later check
        // follows a real collection.
        WeakReference<Object> probe = new WeakReference<>(new Object());
        for (int i = 0; i < 20 && probe.get() != null; i++)
            System.gc();
        assertNull(probe.get());
        assertNotNull(gif.getCallback());
    }
}
