/*
 * Tests the app's video picker as opened from the home screen and from the editor's replace
 * action, over a content provider that answers MediaStore video queries with the three fixed
 * VIDEOS paths. setUp registers that provider and grants READ_MEDIA_VIDEO before each test. Each
 * test first makes an activity the opener by storing its shadow in opener; openPicker then takes
 * the intent that opener started for a result, starts the picker with it and keeps it in
 * pickerIntent. answer relies on that stored intent to route the picker's result back to the
 * opener. The view helpers find the grid and the done button by child position under the picker's
 * content root.
 */
package com.valmenix.gen.video.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.TestSupport;
import com.valmenix.gen.video.ui.activity.MainActivity;
import com.valmenix.gen.video.ui.activity.VideoEditorActivity;
import com.valmenix.gen.video.utils.Utils;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The video picker as the home screen and the editor's replace open it, over a MediaStore with three videos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatissePickerTest {
    /**
     * Rows come back in this order, with row i given _ID i + 1, so grid position n shows
     * VIDEOS[n]: picking positions 2 then 0 yields a.mp4 then c.mp4.
     */
    static final String[] VIDEOS = {"/sdcard/DCIM/c.mp4", "/sdcard/DCIM/b.mp4", "/sdcard/DCIM/a.mp4"};

    /** MediaStore's video table, newest first, as the picker asks for it (_ID, DATA); no thumbnail table. */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, arguments and sort order are ignored, so every query of the video URI
            // gets the same three rows in VIDEOS order.
            if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) return null;
            // Columns follow the caller's projection, but each row holds exactly two values (id,
            // then path), and MatrixCursor.addRow throws when the counts differ, so the projection
            // must have two columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < VIDEOS.length; i++) cursor.addRow(new Object[]{i + 1L, VIDEOS[i]});
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded; the write methods below change nothing and
         * report null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Shadow of whichever activity opens the picker, set by home() or directly in a test;
     * openPicker and answer both read it.
     */
    ShadowActivity opener;
    /**
     * Set by openPicker; receiveResult needs this same intent so the result reaches the request
     * that started the picker.
     */
    Intent pickerIntent;

    @Before
    public void setUp() {
        // Queries for MediaStore.AUTHORITY through the test application's resolver now reach
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    }

    /**
     * Must run before openPicker, which reads the picker request from the opener set here.
     */
    private MainActivity home() {
        MainActivity home = TestSupport.startHome();
        opener = shadowOf(home);
        return home;
    }

    /** Starts the picker the opener asked for. */
    private MatisseActivity openPicker() {
        // Consumes the queued start; if the opener started nothing for a result this is null and
        // reading .intent throws.
        pickerIntent = opener.getNextStartedActivityForResult().intent;
        // visible() attaches the picker to a window so the grid lays out its items, and idling the
        // main looper runs work posted during setup before the caller inspects the grid.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return picker;
    }

    private static ViewGroup content(Activity picker) {
        // The first child of android.R.id.content is the root view the picker set as its content.
        return (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static RecyclerView grid(Activity picker) {
        // The grid is child 0 and the done button child 1 of that root; a different child order
        // breaks both helpers.
        return (RecyclerView) content(picker).getChildAt(0);
    }

    private static Button done(Activity picker) {
        return (Button) content(picker).getChildAt(1);
    }

    private static void tap(Activity picker, int position) {
        // findViewHolderForAdapterPosition returns null for positions not laid out, so this only
        // works for items on screen, which the child-count check below confirms for all three.
        grid(picker).findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Hands the picker's result back to the screen that opened it. */
    private void answer(MatisseActivity picker) {
        // receiveResult calls the opener's onActivityResult with the picker's result code and
        // intent.
        opener.receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Two of the listed videos become a new meme's clips, in pick order. */
    @Test
    public void newMemePicksTwoVideosAndOpensTheEditorWithBoth() {
        home().findViewById(R.id.ll_createnew).performClick();
        MatisseActivity picker = openPicker();
        // Three adapter items match the three provider rows; three children mean every item is
        // bound and can be tapped.
        assertEquals(3, grid(picker).getAdapter().getItemCount());
        assertEquals(3, grid(picker).getChildCount());

        // Picks are made out of list order to show the result follows pick order, not position.
        tap(picker, 2);
        tap(picker, 0);
        done(picker).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker returns the paths in pick order as a string list under "PATH".
        assertEquals(Arrays.asList(VIDEOS[2], VIDEOS[0]), shadowOf(picker).getResultIntent().getStringArrayListExtra("PATH"));

        answer(picker);
        Intent editor = opener.getNextStartedActivity();
        // The opener passes the same paths to the editor as a string array, with the clip count of
        // 2 under INTINTENT.
        assertArrayEquals(new String[]{VIDEOS[2], VIDEOS[0]}, editor.getStringArrayExtra(Utils.PATHINTENT));
        assertEquals(2, editor.getIntExtra(Utils.INTINTENT, -1));
    }

    @Test
    public void oneClipTemplateKeepsOnlyOnePickAndAnUnpickEmptiesIt() {
        // Template 0 takes one clip, so the picker allows one video.
        ((RecyclerView) home().findViewById(R.id.rv_templates)).findViewHolderForAdapterPosition(0).itemView.performClick();
        MatisseActivity picker = openPicker();

        // With a limit of one, the second tap, on position 2, does not add a pick while position 1
        // is picked.
        tap(picker, 1);
        tap(picker, 2);
        // Child 1 of each item view is its pick mark: shown on the picked item, gone on the
        // refused one.
        View mark1 = ((ViewGroup) grid(picker).findViewHolderForAdapterPosition(1).itemView).getChildAt(1);
        View mark2 = ((ViewGroup) grid(picker).findViewHolderForAdapterPosition(2).itemView).getChildAt(1);
        assertEquals(View.VISIBLE, mark1.getVisibility());
        assertEquals(View.GONE, mark2.getVisibility());

        // Tapping the picked item again unpicks it, leaving nothing picked, so done is disabled.
        tap(picker, 1);
        assertFalse(done(picker).isEnabled());
        // With the selection empty, a new pick is accepted and is the only path returned.
        tap(picker, 2);
        done(picker).performClick();
        assertEquals(Arrays.asList(VIDEOS[2]), shadowOf(picker).getResultIntent().getStringArrayListExtra("PATH"));
    }

    /** The picked video takes the selected clip's place. */
    @Test
    public void replaceSwapsTheSelectedClip() {
        // Every path gets 1280 x 720 and 3000 ms of metadata, so the editor can size any clip,
        // including the one picked as replacement.
        for (String path : new String[]{VIDEOS[0], VIDEOS[1], VIDEOS[2]}) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        }
        // A two-clip editor holding c.mp4 and b.mp4; it becomes the opener, so the replace request
        // is read from it.
        VideoEditorActivity editor = TestSupport.startEditor(2, 0, VIDEOS[0], VIDEOS[1]).get();
        opener = shadowOf(editor);
        // Lets the editor finish laying out its clip containers before their positions are read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        MainLayoutHolderView preview = editor.findViewById(R.id.previewLayout);

        // A tap in the middle of the second clip selects it.
        FrameLayout clip = preview.allInOneVideoEditor.oneVideoViewEditorTypeHolderView.arl_containers.get(1);
        FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) clip.getLayoutParams();
        // Margins place the container inside the editor surface, so the centre is its left or top
        // margin plus half its width or height.
        float x = at.leftMargin + at.width / 2f, y = at.topMargin + at.height / 2f;
        TestSupport.tap(preview.allInOneVideoEditor, x, y);

        editor.findViewById(R.id.ll_singlevideo_op_replace).performClick();
        MatisseActivity picker = openPicker();
        // Position 2 is a.mp4, which replaces b.mp4 in slot 1.
        tap(picker, 2);
        done(picker).performClick();
        answer(picker);
        // Gives the editor time to load and fit the new clip after the result arrives.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        assertEquals(VIDEOS[2], preview.getEditorDataModel().getVideoDataModule()[1].getVidPath());
        // Slot 0 is not selected, so it keeps its original clip.
        assertEquals(VIDEOS[0], preview.getEditorDataModel().getVideoDataModule()[0].getVidPath());
    }
}
