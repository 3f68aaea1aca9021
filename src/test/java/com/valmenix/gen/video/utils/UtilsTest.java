/*
 * Unit checks of Utils and the application's startup data. They cover how many text areas each
 * layout gets and the default colours a VideoEditorModule fills for them, and that
 * storeBitmapAsImage writes PNG data that keeps transparency under any file name. They also check
 * that calculateProgress clamps to 0..100, and that the application loads fonts, colours and
 * sticker and GIF packs whose every listed asset opens from the APK.
 */
package com.valmenix.gen.video.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Size;

import com.valmenix.gen.video.model.StickerPackModule;
import com.valmenix.gen.video.model.VideoEditorModule;
import com.valmenix.gen.video.ui.activity.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * The area count sizes the editor's two-slot colour array, and the centre layouts export their
     * base canvas in colour slot 1, so that slot must be filled for 1/0 and 2/7 only.
     */
    @Test
    public void stickerAreaCountFillsTheColourSlotsExportReads() {
        // Each triple is the two arguments to getStickerAreaCount followed by the expected count;
        // for example {2, 7, 2} gives two areas, so both slots hold the default colour, while {2,
        // 2, 1} fills only slot 0.
        int[][] layouts = {{1, 0, 2}, {1, 1, 1}, {1, 3, 1}, {2, 0, 0}, {2, 1, 0}, {2, 2, 1}, {2, 6, 1},
                {2, 7, 2}, {3, 0, 0}, {3, 1, 0}, {4, 0, 0}};
        Context context = RuntimeEnvironment.getApplication();
        for (int[] l : layouts) {
            int count = Utils.getStickerAreaCount(l[0], l[1]);
            assertEquals("layout " + l[0] + "/" + l[1], l[2], count);
            // The count also sizes the module's colours, so slots at or past the count must stay
            // 0.
            int[] colours = new VideoEditorModule(context, l[0], count, new Size(720, 720)).getStickerAreaColor();
            for (int i = 0; i < colours.length; i++) {
                assertEquals("layout " + l[0] + "/" + l[1] + " slot " + i,
                        i < l[2] ? Utils.defaultStickerAreaColor : 0, colours[i]);
            }
        }
    }

    /**
     * The sticker layer is named stkr.jpg but overlaid on the video: it must be PNG data with its
     * transparent pixels intact.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storeBitmapAsImageKeepsTransparency() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(4, 4, Color.RED);
        // The .jpg name is kept to show the content written, not the extension, decides the
        // format.
        String path = Utils.getTempLocation(context) + "/stkr.jpg";

        // The return value must be the path that was passed in.
        assertEquals(path, Utils.storeBitmapAsImage(bitmap, context, path));

        byte[] data = Files.readAllBytes(new File(path).toPath());
        // A PNG file starts with byte 0x89 followed by 'P'.
        assertEquals((byte) 0x89, data[0]);
        assertEquals('P', data[1]);
        Bitmap stored = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Pixel (0, 0) was never set, and a new ARGB_8888 bitmap starts fully transparent, so
        // alpha 0 shows transparency survived the write.
        assertEquals(0, Color.alpha(stored.getPixel(0, 0)));
        assertEquals(Color.RED, stored.getPixel(4, 4));
    }

    /**
     * FFmpeg's written time can pass the expected total; the bar and the "%" text stay 0..100.
     */
    @Test
    public void calculateProgressStaysWithinBounds() {
        // 4000 of 8000 gives 50; 8040 of 8000 is capped at 100; a total of 0 gives 0 instead of
        // dividing by zero.
        assertEquals(0, Utils.calculateProgress(0, 8000));
        assertEquals(50, Utils.calculateProgress(4000, 8000));
        assertEquals(100, Utils.calculateProgress(8040, 8000));
        assertEquals(0, Utils.calculateProgress(500, 0));
    }

    /**
     * The manifest's application fills every list the editor reads, from the asset folders.
     */
    @Test
    public void applicationFillsListsFromAssets() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's application class is the one Robolectric creates, and its static instance
        // points to it.
        assertSame(app, MyApplication.getInstance());

        assertFalse(Utils.arl_font.isEmpty());
        for (String font : Utils.arl_font) {
            assertTrue(font, font.startsWith("fonts/") && font.contains("."));
            // Opening and closing each font proves the listed path exists as an asset.
            app.getAssets().open(font).close();
        }

        // The first two colour-list entries are not colours; every later one is.
        assertFalse(Utils.arl_colorlist.get(0).isColor());
        assertFalse(Utils.arl_colorlist.get(1).isColor());
        for (int i = 2; i < Utils.arl_colorlist.size(); i++) {
            assertTrue(Utils.arl_colorlist.get(i).isColor());
        }

        assertFalse(Utils.arl_gifPack.isEmpty());
        // GIF tabs borrow the sticker packs' icons
        assertTrue(Utils.arl_stickerpack.size() >= Utils.arl_gifPack.size());
        // Sticker packs list PNGs and GIF packs GIFs; both kinds go through the same asset checks.
        checkPacks(app, Utils.arl_stickerpack.toArray(new StickerPackModule[0]), ".png");
        checkPacks(app, Utils.arl_gifPack.toArray(new StickerPackModule[0]), ".gif");
    }

    /**
     * For each pack, the icon named by getName must decode, and the pack must list at least one
     * sticker, each with the given extension and present among the assets.
     */
    private void checkPacks(Context app, StickerPackModule[] packs, String extension) throws Exception {
        for (StickerPackModule pack : packs) {
            try (InputStream icon = app.getAssets().open(pack.getName())) {
                // Drawable.createFromStream returns null when the data cannot be decoded, which
                // fails here with the pack's name.
                assertNotNull(pack.getName(), Drawable.createFromStream(icon, null));
            }
            assertFalse(pack.getName(), pack.getArl_stickers().isEmpty());
            for (String sticker : pack.getArl_stickers()) {
                assertTrue(sticker, sticker.endsWith(extension));
                app.getAssets().open(sticker).close();
            }
        }
    }
}
