/*
 * Keeps one video clip's editing state (path, trim window, length, mute flag, an optional music
 * track with its own trim, length and volume, and zoom data) and owns an ExoPlayer for the video
 * and a MediaPlayer for the music. setVidPath measures the file and builds the video player with a
 * full-length trim, and setMusicPath builds the music player. playVideo starts both from the
 * beginning and starts a watcher that re-posts itself every 10 ms to loop the music and, once the
 * video ends, pauses and calls VideoEditorActivity.onSingleVideoEnded. copyFrom and getCloneObject
 * hand the same players to the copy, and distroy releases them.
 */
package com.valmenix.gen.video.model;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.valmenix.gen.video.ui.activity.VideoEditorActivity;
import com.valmenix.gen.video.utils.LogUtil;
import com.valmenix.gen.video.utils.Utils;

import java.io.File;

public class VideoDataModule {
    String TAG = this.getClass().getSimpleName();
    private String vidPath;
    private String musicPath;
    String imgPath;

    /**
     * Trim window in milliseconds as {start, end}; setVidTrim stores the caller's array itself, so
     * later writes through either reference show in both.
     */
    private int[] vidTrim = new int[2];
    private boolean hasAudio;
    private int totalVideoDuration;

    private boolean isVideoMuted = false;
    private boolean isCustomMusicAdded = false;
    private int musicDuration;
    private int audTrim[] = new int[2];
    /**
     * Volume in percent, scaled by 1/100 before it reaches the music player.
     */
    private int musicVolume = 100;

    private SimpleExoPlayer ep;
    private MediaPlayer mp_customaudio;

    private final int[] videoSize = new int[2];
    VideoZoomDataModel videoZoomModel = new VideoZoomDataModel();
    Context context;
    /**
     * Built without a Looper argument, so it binds to the thread that constructs this object; that
     * thread must have a Looper, and the watcher runs on it.
     */
    Handler handler = new Handler();
    /**
     * Last flag passed to playVideo or controlPlayPause; setWatcher reads it to decide whether to
     * loop the music.
     */
    boolean canPlayWithCustomMusic;

    public VideoDataModule(Context c) {
        context = c;
    }

    public int[] getVidTrim() {
        return vidTrim;
    }

    /**
     * Applies the window by rebuilding the current media item with clip start and end in ms and
     * resetting the position; for example {2000, 7000} plays from 2 s to 7 s. With no player or no
     * current item the exception is only logged, and the array is still kept.
     */
    public void setVidTrim(int[] vidTrim) {
        this.vidTrim = vidTrim;
        try {
            ep.setMediaItem(ep.getCurrentMediaItem().buildUpon()
                    .setClipStartPositionMs(vidTrim[0])
                    .setClipEndPositionMs(vidTrim[1])
                    .build(), true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log(TAG, "Failed to trim video on exoplayer");
        }
    }

    public String getVidPath() {
        return vidPath;
    }

    /**
     * The duration must be set before createExoplayer, which copies it into vidTrim[1] as the
     * default end.
     */
    public void setVidPath(String vidPath) {
        this.vidPath = vidPath;
        totalVideoDuration = Utils.getVideoDurationFromPath(vidPath);
        hasAudio = Utils.videoHasAudio(vidPath);
        createExoplayer();
    }

    /**
     * Any previous player is released first. The content URI comes from FileProvider, so vidPath
     * must lie under a path that provider declares, or getUriForFile throws and ep ends up null.
     */
    private void createExoplayer() {
        if (ep != null) {
            ep.release();
            ep = null;
        }
        try {
            Uri videoUri = FileProvider.getUriForFile(context, "com.valmenix.gen.video.provider", new File(vidPath));
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(videoUri)
                    .build();
            ep = new SimpleExoPlayer.Builder(context)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(context))
                    .build();
            // The file is fed in as a single progressive source wrapping the same media item.
            ProgressiveMediaSource s = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context))
                    .createMediaSource(mediaItem);
            ep.setMediaSource(s);
            ep.prepare();
            //trim video by default 0s to end
            vidTrim[0] = 0;
            vidTrim[1] = totalVideoDuration;

            LogUtil.log(TAG, "on ep create media item:" + ep.getMediaItemCount());


            ep.addListener(new Player.EventListener() {

                @Override
                public void onPlaybackStateChanged(int state) {
                    // Clearing play-when-ready at the end makes isPlaying report false, so the
                    // next controlPlayPause call plays again.
                    if (state == Player.STATE_ENDED) {
                        ep.setPlayWhenReady(false);
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    LogUtil.log(TAG, "exo error:" + error.getMessage());
                    // The watcher and the music stop and the player is freed before it is dropped;
                    // with ep null, controlPlayPause and isPlaying report no player from here on.
                    pauseVideo();
                    ep.release();
                    ep = null;
                    Toast.makeText(context, "Preview is not available.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log(TAG, "Exoplayer creation failed");
            ep = null;
        }
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public boolean isCustomMusicAdded() {
        return isCustomMusicAdded;
    }

    public void setCustomMusicAdded(boolean customMusicAdded) {
        isCustomMusicAdded = customMusicAdded;
    }

    public String getMusicPath() {
        return musicPath;
    }

    /**
     * A null path clears the music and releases its player; otherwise the length is read from the
     * file and a new MediaPlayer is built. Volume returns to 100 in both cases.
     */
    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
        this.isCustomMusicAdded = true;
        musicVolume = 100;
        if (musicPath == null) {
            isCustomMusicAdded = false;
            if (mp_customaudio != null) {
                mp_customaudio.release();
                mp_customaudio = null;
            }
        } else {
            musicDuration = Utils.getVideoDurationFromPath(musicPath);
            createMusicPlayer();
        }
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }


    /**
     * Unlike setMusicPath(null), this also zeroes musicDuration.
     */
    public void deleteMusic() {
        musicPath = null;
        musicDuration = 0;
        isCustomMusicAdded = false;
        musicVolume = 100;
        if (mp_customaudio != null) {
            mp_customaudio.release();
        }
        mp_customaudio = null;
    }

    /**
     * MediaPlayer.create returns null when it cannot open the file, and the following call then
     * throws into the catch, which clears the music state.
     */
    private void createMusicPlayer() {
        try {
            mp_customaudio = MediaPlayer.create(context, Uri.parse(musicPath));
            mp_customaudio.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so the player does not go on to
                    // call an OnCompletionListener.
                    return true;
                }
            });
            mp_customaudio.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp_customaudio.start();
                    mp_customaudio.pause();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mp_customaudio = null;
            isCustomMusicAdded = false;
            musicPath = null;
        }
    }

    public int[] getAudTrim() {
        return audTrim;
    }

    public void setAudTrim(int[] audTrim) {
        this.audTrim = audTrim;
    }

    public int getTotalVideoDuration() {
        return totalVideoDuration;
    }

    /**
     * Length of the trim window; for {2000, 7000} it is 5000 ms.
     */
    public int getVideoTrimDurtaion() {
        return (vidTrim[1] - vidTrim[0]);
    }

    public void setTotalVideoDuration(int totalVideoDuration) {
        this.totalVideoDuration = totalVideoDuration;
    }

    public int getMusicDuration() {
        return musicDuration;
    }

    public void setMusicDuration(int musicDuration) {
        this.musicDuration = musicDuration;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    /**
     * Percent is scaled to the player's range, so 30 becomes 0.3f on both channels.
     */
    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
        if (mp_customaudio != null) {
            mp_customaudio.setVolume(((float) this.musicVolume / 100f), ((float) this.musicVolume / 100f));//for clip sound control
        }
    }

    public boolean isVideoMuted() {
        return isVideoMuted;
    }

    public void setVideoMuted(boolean videoMuted) {
        isVideoMuted = videoMuted;
    }

    /**
     * Cuts the playlist down to its first item, removing from the last index downward so lower
     * indices stay valid; with 3 items it removes index 2, then 1. A null player throws inside the
     * try and is still stored by the final assignment.
     */
    public void setEp(SimpleExoPlayer ep) {
        try {
            if (ep.getMediaItemCount() >= 2) {
                for (int i = ep.getMediaItemCount() - 1; i >= 0; i--) {
                    if (i != 0) {
                        ep.removeMediaItem(i);
                    }
                }
            }
            this.ep = ep;
        } catch (Exception e) {
            LogUtil.log(TAG, "set EP:catch");
            e.printStackTrace();
        }
        this.ep = ep;
    }

    public int[] getVideoSize() {
        return videoSize;
    }

    public SimpleExoPlayer getVideoPlayer() {
        return ep;
    }

    public void setMp_customaudio(MediaPlayer mp_customaudio) {
        this.mp_customaudio = mp_customaudio;
    }

    public MediaPlayer getMp_customaudio() {
        return mp_customaudio;
    }

    /**
     * The held instance never changes; the argument is passed to that instance's copyFrom.
     */
    public void setVideoZoomModel(VideoZoomDataModel videoZoomModel) {
        this.videoZoomModel.copyFrom(videoZoomModel);
    }

    public VideoZoomDataModel getVideoZoomModel() {
        return videoZoomModel;
    }

    /**
     * Players are shared, not duplicated: afterwards both objects drive the same ExoPlayer and
     * MediaPlayer, and the trim arrays are the same objects. setEp runs before setVidTrim so the
     * trim is applied to the copied player. imgPath, zoom data and videoSize keep this object's
     * values.
     */
    public void copyFrom(VideoDataModule oldModel) {
        vidPath = oldModel.vidPath;
        musicPath = oldModel.musicPath;

        setEp(oldModel.getVideoPlayer());
        setVidTrim(oldModel.getVidTrim());
        setTotalVideoDuration(oldModel.getTotalVideoDuration());
        setHasAudio(oldModel.isHasAudio());

        setCustomMusicAdded(oldModel.isCustomMusicAdded());
        setMp_customaudio(oldModel.getMp_customaudio());
        setCustomMusicAdded(oldModel.isCustomMusicAdded());
        setMusicDuration(oldModel.getMusicDuration());
        setMusicVolume(oldModel.getMusicVolume());
        setAudTrim(oldModel.getAudTrim());

        setVideoMuted(oldModel.isVideoMuted());

    }

    public void getVideoTrimmerAndCropper() {
    }

    /**
     * Toggles on the player's play-when-ready flag and returns the new playing state; with no
     * player it shows a toast and returns false.
     */
    public boolean controlPlayPause(boolean canPlayWithCustomMusic) {
        this.canPlayWithCustomMusic = canPlayWithCustomMusic;
        if (ep != null) {
            if (ep.getPlayWhenReady()) {
                pauseVideo();
                return false;
            } else {
                playVideo(canPlayWithCustomMusic);
                return true;
            }
        } else {
            Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    public void playVideo(boolean canPlayWithCustomMusic) {
        this.canPlayWithCustomMusic = canPlayWithCustomMusic;
        try {
            // Same playlist cut as in setEp, so only the first item plays.
            if (ep.getMediaItemCount() >= 2) {
                for (int i = ep.getMediaItemCount() - 1; i >= 0; i--) {
                    if (i != 0) {
                        ep.removeMediaItem(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Playback restarts from the beginning of the current item rather than resuming, and
            // the mute flag picks volume 0 or 1.
            ep.seekTo(0);
            if (isVideoMuted) {
                ep.setVolume(0f);
            } else {
                ep.setVolume(1f);
            }
            ep.setPlayWhenReady(true);
            LogUtil.log(TAG, "onplay ep mediaitem count::" + ep.getMediaItemCount());

            // Music joins only when the caller allows it and a track is loaded.
            if (canPlayWithCustomMusic && isCustomMusicAdded) {
                if (mp_customaudio != null) {
                    mp_customaudio.seekTo(0);
                    mp_customaudio.start();
                }
            }

            // Starts the 10 ms polling loop; a failure anywhere above, including a null player,
            // lands in the catch, which shows a toast and pauses.
            setWatcher();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Failed to play video.", Toast.LENGTH_SHORT).show();
            pauseVideo();
        }
    }

    /**
     * Removing watcherRunnable stops the polling loop that playVideo started.
     */
    public void pauseVideo() {
        try {
            ep.setPlayWhenReady(false);
            if (isCustomMusicAdded) {
                if (mp_customaudio != null) {
                    mp_customaudio.pause();
                }
            }
            handler.removeCallbacks(watcherRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the play-when-ready intent, so it is also true while the player is still buffering.
     */
    public boolean isPlaying() {
        if (ep != null) {
            return ep.getPlayWhenReady();
        } else {
            return false;
        }

    }


    /**
     * Kept as one instance so removeCallbacks matches every post made by setWatcher.
     */
    Runnable watcherRunnable = new Runnable() {
        @Override
        public void run() {
            setWatcher();
        }
    };

    /**
     * Each run checks the music first, then the video. While the video has not ended it re-posts
     * itself after 10 ms; once the video has ended it pauses, drops pending posts and notifies the
     * activity through its static method, which ends the loop.
     */
    private void setWatcher() {
        if (mp_customaudio != null) {
            try {
                // restart the custom music when it reaches its end
                if (canPlayWithCustomMusic && mp_customaudio.getCurrentPosition() >= mp_customaudio.getDuration()) {
                    mp_customaudio.seekTo(0);
                    mp_customaudio.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ep.getPlaybackState() == Player.STATE_ENDED) {
            LogUtil.log(TAG, "video player is ended:");
            pauseVideo();
            handler.removeCallbacks(watcherRunnable);
            VideoEditorActivity.onSingleVideoEnded();
        } else {
            handler.postDelayed(watcherRunnable, (long) 10);
        }
    }

    /**
     * The clone shares this object's players through copyFrom, so distroy on either one releases
     * them for both.
     */
    public VideoDataModule getCloneObject() {
        VideoDataModule videoModule = new VideoDataModule(context);
        videoModule.copyFrom(this);
        LogUtil.log(TAG, "clone obj:volume:" + isCustomMusicAdded());
        return videoModule;
    }

    /**
     * Pausing first also cancels the watcher before the players are released and cleared.
     */
    public void distroy() {
        pauseVideo();
        handler.removeCallbacks(watcherRunnable);
        if (ep != null) {
            ep.release();
            ep = null;
        }
        if (mp_customaudio != null) {
            mp_customaudio.release();
            mp_customaudio = null;
        }


    }


}
