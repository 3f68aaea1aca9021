package com.valmenix.gen.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmenix.gen.video.model.VideoEditorModule;
import com.valmenix.gen.video.ui.activity.ListSongActivity;
import com.valmenix.gen.video.ui.activity.MainActivity;
import com.valmenix.gen.video.ui.activity.MyCreationActivity;
import com.valmenix.gen.video.ui.activity.SplashActivity;
import com.valmenix.gen.video.ui.activity.VideoEditorActivity;
import com.valmenix.gen.video.ui.activity.privacy.PermissionDisclosure;
import com.valmenix.gen.video.ui.activity.privacy.PermissionDisclosureActivity;
import com.valmenix.gen.video.ui.activity.privacy.PrivacyPolicy;
import com.valmenix.gen.video.ui.activity.privacy.TermsofUse;
import com.valmenix.gen.video.ui.view.MainLayoutHolderView;
import com.valmenix.gen.video.ui.view.OneVideoViewEditorTypeHolderView;
import com.valmenix.gen.video.utils.Utils;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

/** Slips on the job paths and the start, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlipsAndStartTest {
    static final String CLIP = "/sdcard/clip.mp4", SONG = "/sdcard/Music/song.mp3";

    VideoEditorActivity editor;
    OneVideoViewEditorTypeHolderView holder;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static SharedPreferences terms() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_terms", Context.MODE_PRIVATE);
    }

    /** Editor 1 / layout 0: one 5 s clip between two text bands, each with a "Type Here" text. */
    private void openEditor() {
        ShadowMediaMetadataRetriever.addMetadata(CLIP, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        editor = TestSupport.startEditor(1, 0, CLIP).get();
        idle();
        holder = TestSupport.find(editor.getWindow().getDecorView(), OneVideoViewEditorTypeHolderView.class);
    }

    private VideoEditorModule module() {
        return ((MainLayoutHolderView) editor.findViewById(R.id.previewLayout)).getEditorDataModel();
    }

    private void tapClip() {
        View clip = holder.getChildAt(0);
        TestSupport.tap(clip, clip.getWidth() / 2f, clip.getHeight() / 2f);
        idle();
    }

    /** Selects the clip, opens its trimmer, drags the start thumb to ms and presses Done. */
    private int[] trimClipStartTo(int ms) {
        tapClip();
        editor.findViewById(R.id.ll_singlevideo_op_trim).performClick();
        idle();
        View bar = editor.findViewById(R.id.sb_singlevideo_layout_vidoe_trim);
        float pad = 12 * bar.getResources().getDisplayMetrics().density, y = bar.getHeight() / 2f;
        TestSupport.drag(bar, pad, y, pad + (bar.getWidth() - 2 * pad) * ms / 5000, y);
        idle();
        editor.findViewById(R.id.iv_sinlgevideo_layout_trimdone).performClick();
        int[] trim = module().getVideoDataModule()[0].getVidTrim().clone();
        assertEquals(ms, trim[0], 100);
        return trim;
    }

    /** A finished trim stays after a tap on a text sticker or on a text band. */
    @Test
    public void finishedTrimSurvivesATapOnATextOrABand() {
        openEditor();
        int[] trim = trimClipStartTo(1000);
        // The top text stands centred just below the top margin of 2 % of the frame.
        StickerView sv = TestSupport.find(holder.getRootView(), StickerView.class);
        TestSupport.tap(sv, sv.getWidth() / 2f, sv.getHeight() * 0.02f + 3);
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_base_fontoption).getVisibility());
        assertArrayEquals(trim, module().getVideoDataModule()[0].getVidTrim());
        // Back closes the text panel, which locks the clips while it is open.
        editor.onBackPressed();

        trim = trimClipStartTo(2000);
        // Children: the clip's container, then the two bands.
        holder.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_base_stickerarea).getVisibility());
        assertArrayEquals(trim, module().getVideoDataModule()[0].getVidTrim());
    }

    /** A mute after a finished trim keeps the clip and its trim through a tap on a band. */
    @Test
    public void muteAfterAFinishedTrimSurvivesATapOnABand() {
        ShadowMediaMetadataRetriever.addMetadata(CLIP, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        openEditor();
        int[] trim = trimClipStartTo(1000);
        editor.findViewById(R.id.ll_singlevideo_op_sound).performClick();
        holder.getChildAt(2).performClick();
        assertEquals(CLIP, module().getVideoDataModule()[0].getVidPath());
        assertArrayEquals(trim, module().getVideoDataModule()[0].getVidTrim());
        assertTrue(module().getVideoDataModule()[0].isVideoMuted());
    }

    /** The deleted whole-video music is not brought back by a clip tap. */
    @Test
    public void deletedVideoMusicStaysDeletedAfterAClipTap() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(4000, 0));
        openEditor();
        editor.findViewById(R.id.ll_main_op_audio).performClick();
        TestSupport.answerSongPicker(editor, SONG);
        assertEquals(SONG, module().getFullAudioDataModule().getPath());
        // As on a device, a released player throws when it is paused.
        shadowOf(module().getFullAudioDataModule().getMp()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

        editor.findViewById(R.id.iv_main_layout_music_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        tapClip();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_base_singlevideo).getVisibility());
        assertFalse(module().getFullAudioDataModule().isAudioAdded());
        assertNull(module().getFullAudioDataModule().getPath());
    }

    /** Back with no panel open asks first; Cancel stays, Discard closes the editor. */
    /** A file the platform cannot read opens the player at 00:00 and the editor without it. */
    @Test
    public void unreadableFilesOpenThePlayerAndTheEditor() {
        String gone = "/sdcard/gone.mp4";
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(gone), new IllegalArgumentException("no file"));
        Activity player = TestSupport.startPreview(gone).visible().get();
        assertEquals("00:00", ((TextView) player.findViewById(R.id.tv_end)).getText().toString());

        editor = TestSupport.startEditor(1, 0, gone).get();
        idle();
        assertEquals(0, ((MainLayoutHolderView) editor.findViewById(R.id.previewLayout)).getEditorDataModel().getVideoDataModule()[0].getTotalVideoDuration());
    }

    @Test
    public void backAsksBeforeDiscardingTheEdits() {
        openEditor();
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to discard the changes?", ((TextView) ask.findViewById(R.id.tv_deletetext)).getText().toString());
        ask.findViewById(R.id.ll_cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        // With the clip panel open, Back only closes the panel.
        tapClip();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_base_singlevideo).getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.ll_base_singlevideo).getVisibility());
        assertEquals(ask, ShadowDialog.getLatestDialog());

        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        assertTrue(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    /** The search finds a song whatever the case of the typed text. */
    @Test
    public void songSearchIgnoresTheCaseOfTheQuery() {
        for (String title : new String[]{"Happy Song", "Sad Tune"}) {
            ContentValues song = new ContentValues();
            song.put(MediaStore.Audio.Media.TITLE, title);
            song.put(MediaStore.Audio.Media.DURATION, 60000);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        }
        ListSongActivity activity = Robolectric.buildActivity(ListSongActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rvMusicList);
        assertEquals(2, list.getAdapter().getItemCount());
        EditText search = activity.findViewById(R.id.et_drawables_added);
        search.setText("HAPPY");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("tune");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** With no songs on the device, typing a search keeps the empty list on screen. */
    @Test
    public void searchWithNoSongsKeepsTheEmptyList() {
        ListSongActivity activity = Robolectric.buildActivity(ListSongActivity.class).setup().visible().get();
        activity.findViewById(R.id.search_btn).performClick();
        ((EditText) activity.findViewById(R.id.et_drawables_added)).setText("a");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    /** After select-all and unticking one, the box clears; its next tap selects all. */
    @Test
    public void selectAllBoxFollowsTheSelection() throws Exception {
        File store = new File(Utils.getStoringLocation(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < 3; i++)
            assertTrue(new File(store, "Meme_" + i + ".mp4").createNewFile());
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.rv_mycreation);
        // The list is read on a worker thread.
        TestSupport.idleUntil("the list was not read", 5000, 20, 50, () -> grid.getAdapter() != null);
        idle();
        CheckBox all = activity.findViewById(R.id.cb_selectall);
        TextView title = activity.findViewById(R.id.tv_titlenddetails);

        grid.getChildAt(0).performLongClick();
        pressBox(all);
        assertEquals("(3)", title.getText().toString());
        grid.getChildAt(1).performClick();
        assertEquals("(2)", title.getText().toString());
        assertFalse(all.isChecked());
        pressBox(all);
        assertEquals("(3)", title.getText().toString());
        assertTrue(all.isChecked());
    }

    /** A user tap: the box's listener acts only while it is pressed. */
    private static void pressBox(CheckBox box) {
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    /** The splash routes by the accepted flag and leaves the stack. */
    @Test
    public void splashOpensDisclosureUntilAcceptedThenHomeAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PermissionDisclosureActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        terms().edit().putBoolean("isAccepted", true).commit();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    /** Accept stores the flag, opens home and closes the disclosure. */
    @Test
    public void acceptStoresTheFlagOpensHomeAndFinishes() {
        PermissionDisclosureActivity disclosure = Robolectric.buildActivity(PermissionDisclosureActivity.class).setup().get();
        disclosure.findViewById(R.id.tv_accept).performClick();
        assertTrue(terms().getBoolean("isAccepted", false));
        assertEquals(MainActivity.class.getName(), next(disclosure));
        assertTrue(disclosure.isFinishing());
    }

    /** Each link opens its page, which loads its bundled asset into the WebView. */
    @Test
    public void eachPolicyLinkShowsItsBundledPage() throws Exception {
        PermissionDisclosureActivity disclosure = Robolectric.buildActivity(PermissionDisclosureActivity.class).setup().get();
        int[] links = {R.id.tv_privacy, R.id.tv_terms, R.id.tv_permission};
        Class<?>[] screens = {PrivacyPolicy.class, TermsofUse.class, PermissionDisclosure.class};
        String[] pages = {"privacypolicy.html", "termsofuse.html", "permissiondisclosure.html"};
        for (int i = 0; i < links.length; i++) {
            disclosure.findViewById(links[i]).performClick();
            Intent intent = shadowOf(disclosure).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            WebView web = page.findViewById(R.id.webView1);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
            try (InputStream in = page.getAssets().open(pages[i])) {
                assertNotEquals(-1, in.read());
            }
        }
    }
}
