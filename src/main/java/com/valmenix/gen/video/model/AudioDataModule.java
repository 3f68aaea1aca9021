/*
 * Holds one audio track's path, trim pair and volume, and owns a looping MediaPlayer built from
 * that path. setPath with a non-null path marks audio as added and rebuilds the player; with null
 * it clears the flag and releases the player. copyFrom takes over the other object's player
 * instead of building a new one, and distroy pauses and releases it.
 */
package com.valmenix.gen.video.model;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.valmenix.gen.video.utils.LogUtil;

public class AudioDataModule {
    String TAG = this.getClass().getSimpleName();
    private String path;
    private boolean isAudioAdded = false;
    private MediaPlayer mp;
    /**
     * Trim pair is stored by reference; setTrim and copyFrom keep the caller's own array.
     */
    private int[] trim = new int[2];
    private int volume = 100;

    Context context;

    public AudioDataModule(Context c) {
        context = c;
    }

    public boolean isAudioAdded() {
        return isAudioAdded;
    }

    public void setAudioAdded(boolean audioAdded) {
        isAudioAdded = audioAdded;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        volume = 100;
        if (path != null) {
            isAudioAdded = true;
            createMediaPlayer();
        } else {
            isAudioAdded = false;
            if (mp != null) {
                mp.release();
            }
            mp = null;
        }
    }

    /**
     * MediaPlayer.create returns null when the file cannot be opened, and the next call then
     * throws into the catch, which clears path and the added flag.
     */
    private void createMediaPlayer() {
        try {
            if (mp != null) {
                mp.release();
                mp = null;
            }
            mp = MediaPlayer.create(context, Uri.parse(path));
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    AudioDataModule.this.mp.start();
                    AudioDataModule.this.mp.pause();
                }
            });
            // Looping makes the track restart by itself when it reaches its end during playAudio.
            mp.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
            isAudioAdded = false;
            path = null;
        }

    }

    public int[] getTrim() {
        return trim;
    }

    public void setTrim(int[] trim) {
        this.trim = trim;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Percent is scaled by 1/100 for both channels, so 50 becomes 0.5f; the value is kept even
     * when there is no player.
     */
    public void setVolume(int volume) {
        LogUtil.log(TAG, "volume:" + volume);
        this.volume = volume;
        if (mp != null) {
            try {
                mp.setVolume((float) this.volume / 100f, (float) this.volume / 100f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public MediaPlayer getMp() {
        return mp;
    }

    /**
     * After this both objects hold the same MediaPlayer, so distroy on either one releases it for
     * both.
     */
    public void copyFrom(AudioDataModule ob) {
        path = ob.getPath();
        mp = ob.getMp();
        setVolume(ob.getVolume());
        setAudioAdded(ob.isAudioAdded());
        setTrim(ob.getTrim());
    }

    /**
     * Playback always restarts from the beginning rather than resuming where it paused.
     */
    public void playAudio() {
        if (mp != null) {
            mp.seekTo(0);
            mp.start();
            LogUtil.log(TAG, "testing1:play full audio : " + mp.isPlaying());
        }
    }

    public void pauseAudio() {
        if (mp != null) {
            mp.pause();
        }
    }

    public void distroy() {
        pauseAudio();
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }
}
