package com.valmenix.gen.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.valmenix.gen.video.R;
import com.valmenix.gen.video.TestSupport;
import com.valmenix.gen.video.model.AudioDataModule;
import com.valmenix.gen.video.model.VideoDataModule;
import com.valmenix.gen.video.model.VideoEditorModule;
import com.valmenix.gen.video.ui.view.MainLayoutHolderView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/**
 * Editor jobs driven through the bottom panel and taps on the clips. The clips are real
 * 1 s files: ExoPlayer (no decoders here) plays them on the test clock, so play, pause and the end
 * of a clip happen as on a device. Songs exist only for the shadow MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    ActivityController<VideoEditorActivity> controller;
    VideoEditorActivity activity;
    MainLayoutHolderView preview;

    /** A real 1 s clip, with or without sound; the platform's retriever reports the same. */
    private String clip(String name, boolean sound) throws Exception {
        String path = TestSupport.makeClip(tmp.getRoot(), name, Color.RED, 160, 90, sound);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        if (sound)
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        return path;
    }

    /** A song the player can open, as ListSongActivity returns it. */
    private static String song(String name) {
        String path = "/sdcard/Temp/" + name;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return path;
    }

    /** Two clips side by side (editor 2, layout 0), or one clip between two bands. */
    private void open(String... paths) {
        controller = TestSupport.startEditor(paths.length, 0, paths);
        activity = controller.get();
        idle();
        preview = activity.findViewById(R.id.previewLayout);
    }

    private VideoEditorModule module() {
        return preview.getEditorDataModel();
    }

    private VideoDataModule stored(int i) {
        return module().getVideoDataModule()[i];
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /** A press at x, slid to toX, in v's own coordinates, after a layout pass. */
    private void touch(View v, float x, float y, float toX) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (toX != x)
            TestSupport.drag(v, x, y, toX, y);
        else
            TestSupport.tap(v, x, y);
    }

    /** Taps the middle of clip i of the side-by-side layout. */
    private void tapClip(int i) {
        float x = preview.getWidth() * (2 * i + 1) / 4f;
        touch(preview, x, preview.getHeight() / 2f, x);
    }

    /** Slides a seek bar from its left end to 40 % of its width; returns the new progress. */
    private int slide(int id) {
        SeekBar sb = view(id);
        touch(sb, 1, sb.getHeight() / 2f, sb.getWidth() * 0.4f);
        assertTrue(sb.getProgress() > 20 && sb.getProgress() < 60);
        return sb.getProgress();
    }

    /** Answers the song picker the last tap opened. */
    private void songChosen(int requestCode, String path) {
        assertEquals(requestCode, TestSupport.answerSongPicker(activity, path));
        idle();
    }

    private void addWholeVideoMusic(String path) {
        click(R.id.ll_main_op_audio);
        songChosen(4545, path);
    }

    /** A sticker tapped in the sheet lands in the middle of the export layer; the sheet closes. */
    @Test
    public void stickerFromTheSheetIsAddedInTheMiddle() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", true));
        Bitmap before = preview.getStickerBitmap();
        assertEquals(0, Color.alpha(before.getPixel(before.getWidth() / 2, before.getHeight() / 2)));

        click(R.id.ll_main_op_sticker);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("StickerAndGifSelectionBottomSheet");
        RecyclerView grid = sheet.getDialog().findViewById(R.id.rv_sticker);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_item_one).performClick();
        idle();

        Bitmap after = preview.getStickerBitmap();
        assertEquals(255, Color.alpha(after.getPixel(after.getWidth() / 2, after.getHeight() / 2)));
        assertTrue(preview.getGifStickerList().isEmpty());
        assertFalse(sheet.isAdded());
    }

    /** The song picked for the whole video becomes its looping track; one the player cannot open is refused. */
    @Test
    public void songPickedForTheWholeVideoBecomesItsTrack() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", true));
        String song = song("song.mp3");
        addWholeVideoMusic(song);
        AudioDataModule track = module().getFullAudioDataModule();
        assertTrue(track.isAudioAdded());
        assertEquals(song, track.getPath());
        assertEquals(100, track.getVolume());
        assertTrue(track.getMp().isLooping());
        assertEquals(View.VISIBLE, view(R.id.ll_main_layout_music).getVisibility());
        assertEquals("song.mp3", ((TextView) view(R.id.tv_main_layout_music)).getText().toString());

        // "Change" opens the picker again; a file the player cannot open leaves the track as it was.
        click(R.id.iv_main_layout_addmusic);
        songChosen(4545, "/sdcard/Temp/broken.mp3");
        assertEquals("Failed to create music, try again!", ShadowToast.getTextOfLatestToast());
        assertEquals(song, module().getFullAudioDataModule().getPath());
    }

    /** The volume slider sets the track's volume, on its player too; Done keeps it. */
    @Test
    public void volumeSliderSetsTheTrackVolume() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", true));
        addWholeVideoMusic(song("song.mp3"));
        int volume = slide(R.id.sb_main_layout_music_volume);
        click(R.id.iv_main_layout_music_done);

        assertEquals(View.GONE, view(R.id.ll_main_layout_music).getVisibility());
        AudioDataModule track = module().getFullAudioDataModule();
        assertEquals(volume, track.getVolume());
        assertEquals(volume / 100f, shadowOf(track.getMp()).getLeftVolume(), 0.001);
    }

    /** Play starts the selected clip, play again pauses it; at its end the icon turns back. */
    @Test
    public void playButtonPlaysAndPausesTheSelectedClip() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", true));
        tapClip(1);
        click(R.id.ll_singlevideo_op_play);
        assertTrue(stored(1).isPlaying());
        assertFalse(stored(0).isPlaying());
        assertEquals(R.drawable.ic_pause_singlevideo, icon(R.id.iv_singlevideo_op_play));

        click(R.id.ll_singlevideo_op_play);
        assertFalse(stored(1).isPlaying());
        assertEquals(R.drawable.ic_play_singlevideo, icon(R.id.iv_singlevideo_op_play));

        click(R.id.ll_singlevideo_op_play);
        assertEquals(R.drawable.ic_pause_singlevideo, icon(R.id.iv_singlevideo_op_play));
        TestSupport.idleUntil("the clip did not end", 20000, 10, 20, () -> icon(R.id.iv_singlevideo_op_play) == R.drawable.ic_play_singlevideo);
        assertFalse(stored(1).isPlaying());
    }

    /** Dragging a trimmer thumb sets the clip window; Done keeps it, Cancel puts it back. */
    @Test
    public void trimmerSetsTheClipWindow() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", true));
        tapClip(0);
        assertEquals(1000, stored(0).getVidTrim()[1]);
        click(R.id.ll_singlevideo_op_trim);
        View trimmer = view(R.id.sb_singlevideo_layout_vidoe_trim);
        float pad = 12 * activity.getResources().getDisplayMetrics().density;

        // The start thumb from the left end to the middle.
        touch(trimmer, pad, trimmer.getHeight() / 2f, trimmer.getWidth() / 2f);
        click(R.id.iv_sinlgevideo_layout_trimdone);
        int start = stored(0).getVidTrim()[0];
        assertEquals(500, start, 30);
        assertEquals(1000, stored(0).getVidTrim()[1]);
        assertEquals(start, stored(0).getVideoPlayer().getCurrentMediaItem().clippingProperties.startPositionMs);

        // The end thumb from the right end to the middle, then Cancel.
        click(R.id.ll_singlevideo_op_trim);
        touch(trimmer, trimmer.getWidth() - pad, trimmer.getHeight() / 2f, trimmer.getWidth() * 0.75f);
        assertNotEquals(1000, stored(0).getVidTrim()[1]);
        click(R.id.iv_sinlgevideo_layout_trimcancel);
        assertEquals(start, stored(0).getVidTrim()[0]);
        assertEquals(1000, stored(0).getVidTrim()[1]);
        assertEquals(View.GONE, view(R.id.ll_singlevideo_layout_trim).getVisibility());
    }

    /** The sound button mutes and unmutes a clip with sound; a silent clip only gets a toast. */
    @Test
    public void soundButtonMutesAClipWithSound() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", false));
        tapClip(0);
        click(R.id.ll_singlevideo_op_sound);
        assertTrue(stored(0).isVideoMuted());
        assertEquals(R.drawable.ic_singlevid_mute, icon(R.id.iv_singlevid_sound));
        click(R.id.ll_singlevideo_op_play);
        assertEquals(0f, stored(0).getVideoPlayer().getVolume(), 0);

        click(R.id.ll_singlevideo_op_sound);
        assertFalse(stored(0).isVideoMuted());
        assertEquals(R.drawable.ic_singlevid_unmute, icon(R.id.iv_singlevid_sound));

        tapClip(1);
        click(R.id.ll_singlevideo_op_sound);
        assertEquals("This video has no audio!", ShadowToast.getTextOfLatestToast());
        assertFalse(stored(1).isVideoMuted());
    }

    /** Music picked for one clip is stored on it, its slider sets the volume, delete removes it. */
    @Test
    public void clipMusicIsAddedSetAndRemoved() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", true));
        tapClip(1);
        click(R.id.ll_singlevideo_op_music);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        String song = song("clip.mp3");
        songChosen(6868, song);
        assertTrue(stored(1).isCustomMusicAdded());
        assertEquals(song, stored(1).getMusicPath());
        assertFalse(stored(0).isCustomMusicAdded());
        assertEquals(View.VISIBLE, view(R.id.ll_singlevideo_layout_music).getVisibility());

        int volume = slide(R.id.sb_singlevideo_layout_music_volume);
        assertEquals(volume, stored(1).getMusicVolume());
        MediaPlayer music = stored(1).getMp_customaudio();
        assertEquals(volume / 100f, shadowOf(music).getLeftVolume(), 0.001);

        assertEquals(R.drawable.ic_delete, icon(R.id.iv_singlevideo_layout_music_delete));
        assertEquals(R.drawable.ic_delete, icon(R.id.iv_main_layout_music_delete));
        click(R.id.iv_singlevideo_layout_music_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        idle();
        assertFalse(stored(1).isCustomMusicAdded());
        assertNull(stored(1).getMusicPath());
        assertNull(stored(1).getMp_customaudio());
        assertEquals(View.GONE, view(R.id.ll_singlevideo_layout_music).getVisibility());
    }

    /** Back with no sub-panel open stops the clip, closes its panel and deselects it. */
    @Test
    public void backClosesTheClipPanel() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", true));
        tapClip(0);
        click(R.id.ll_singlevideo_op_play);
        activity.onBackPressed();
        idle();
        assertFalse(stored(0).isPlaying());
        assertEquals(5, module().getCurrentVideoNumber());
        assertEquals(View.GONE, view(R.id.ll_base_singlevideo).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_base_mainvideooption).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The play-type button toggles "together" and "one after another"; one clip has no such button. */
    @Test
    public void playTypeButtonTogglesThePlayMode() throws Exception {
        String a = clip("a.mp4", true);
        open(a, clip("b.mp4", true));
        assertFalse(module().isPlayMultiple());
        assertEquals(activity.getColor(R.color.black), ((ImageView) view(R.id.iv_playtype)).getImageTintList().getDefaultColor());
        click(R.id.ll_main_op_playtype);
        assertTrue(module().isPlayMultiple());
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.done), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) view(R.id.iv_playtype)).getColorFilter());
        assertEquals("Play video multiple", ShadowToast.getTextOfLatestToast());
        click(R.id.ll_main_op_playtype);
        assertFalse(module().isPlayMultiple());
        assertEquals("Play video one after other", ShadowToast.getTextOfLatestToast());

        open(a);
        assertEquals(View.GONE, view(R.id.ll_main_op_playtype).getVisibility());
    }

    /** The preview plays the clips one after another with the track, or all together. */
    @Test
    public void previewPlaysTheClipsInTheChosenMode() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", true));
        addWholeVideoMusic(song("song.mp3"));
        click(R.id.iv_main_layout_music_done);
        MediaPlayer track = module().getFullAudioDataModule().getMp();

        click(R.id.iv_main_op_play);
        assertEquals(R.drawable.ic_pause, icon(R.id.iv_main_op_play));
        assertTrue(stored(0).isPlaying());
        assertFalse(stored(1).isPlaying());
        assertTrue(track.isPlaying());
        TestSupport.idleUntil("the second clip did not follow", 20000, 10, 20, () -> stored(1).isPlaying());
        assertFalse(stored(0).isPlaying());
        TestSupport.idleUntil("the preview did not end", 20000, 10, 20, () -> icon(R.id.iv_main_op_play) == R.drawable.ic_play);
        assertFalse(stored(1).isPlaying());
        assertFalse(track.isPlaying());

        click(R.id.ll_main_op_playtype);
        click(R.id.iv_main_op_play);
        assertTrue(stored(0).isPlaying() && stored(1).isPlaying() && track.isPlaying());
        click(R.id.iv_main_op_play);
        assertFalse(stored(0).isPlaying() || stored(1).isPlaying() || track.isPlaying());
        assertEquals(R.drawable.ic_play, icon(R.id.iv_main_op_play));
    }

    /** A clip whose player fails during the preview stops quietly, and the next clip plays. */
    @Test
    public void clipWhosePlayerFailsDuringThePreviewIsSkipped() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", true));
        click(R.id.iv_main_op_play);
        stored(0).getVideoPlayer().createMessage((type, payload) -> {
            throw ExoPlaybackException.createForSource(new IOException("unreadable"));
        }).send();
        TestSupport.idleUntil("the second clip did not follow", 20000, 10, 20, () -> stored(1).isPlaying());
        assertNull(stored(0).getVideoPlayer());
    }

    /** When the clips of a "together" preview end, the track stops with them. */
    @Test
    public void togetherPreviewStopsTheTrackWhenTheClipsEnd() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", true));
        addWholeVideoMusic(song("song.mp3"));
        click(R.id.iv_main_layout_music_done);
        click(R.id.ll_main_op_playtype);
        click(R.id.iv_main_op_play);
        TestSupport.idleUntil("the preview did not end", 20000, 10, 20, () -> icon(R.id.iv_main_op_play) == R.drawable.ic_play);
        assertFalse(stored(0).isPlaying() || stored(1).isPlaying());
        assertFalse(module().getFullAudioDataModule().getMp().isPlaying());
    }

    /** A final preview stops when the editor leaves the screen. */
    @Test
    public void leavingTheScreenPausesTheFinalPreview() throws Exception {
        open(clip("a.mp4", true), clip("b.mp4", true));
        click(R.id.iv_main_op_play);
        assertTrue(stored(0).isPlaying());
        controller.pause();
        idle();
        assertFalse(stored(0).isPlaying());
    }
}
