/*
 * Holds the editing state for a multi-clip video: one VideoDataModule per clip, a whole-video
 * AudioDataModule, the export size, per-area sticker colours, GIF stickers, and the indices of the
 * selected clip and sticker area. Most per-clip setters act on the clip picked by currentVideo, so
 * a caller selects a clip before editing its path, trim or music. Preview either plays all clips
 * together or one after another. In both modes a Runnable re-posts itself every 50 ms to poll the
 * clips, and when playback ends it pauses the whole-video audio and calls
 * VideoEditorActivity.onFullVideoPreviewEnded.
 */
package com.valmenix.gen.video.model;

import android.content.Context;
import android.os.Handler;
import android.util.Size;

import com.valmenix.gen.video.ui.activity.VideoEditorActivity;
import com.valmenix.gen.video.utils.LogUtil;
import com.valmenix.gen.video.utils.Utils;
import com.xiaopo.flying.sticker.GIFStickerModule;

import java.util.ArrayList;

public class VideoEditorModule {
    String TAG = getClass().getSimpleName();
    /**
     * One entry per clip, sized and filled by the constructor, so no slot is null after
     * construction.
     */
    VideoDataModule[] videoDataModule;
    Size finalVideoSize;
    AudioDataModule fullAudioDataModule;
    int videoType;
    int editorType;
    /**
     * Index into videoDataModule used by the per-clip setters; removeCurrentSelectedVideo sets it
     * to 5 to mark no selection.
     */
    int currentVideo;
    int videoCount;
    /**
     * Index into stickerAreaColor for the selected area; removeCurrentSelectedStickerArea also
     * uses 5 for none.
     */
    int currentStickerAre;
    /**
     * Index of the clip the one-after-another preview is on; setOneByOneWatcher advances it.
     */
    int currentPlaying;
    int[] stickerAreaColor;
    /**
     * false selects the one-after-another preview, true the mode where all clips play at once.
     */
    boolean playMultiple=false;
    String stickerPath;
    ArrayList<GIFStickerModule> arl_gif = new ArrayList<>();
    /**
     * Shared by both preview modes: the next previewFinalVideo call pauses if this is true and
     * starts if it is false.
     */
    boolean isPreviewPlaying=false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so both
     * watchers run on that thread.
     */
    Handler playHandler = new Handler();
    Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            setWatcher();
        }
    };
    boolean anyClipPlaying=false;
    Handler oneByOneHandler = new Handler();
    Runnable oneByOneRunnable = new Runnable() {
        @Override
        public void run() {
            setOneByOneWatcher();
        }
    };

    /**
     * Builds a new VideoDataModule for each clip and sets areas 0 to totalAreaCount-1 to
     * Utils.defaultStickerAreaColor; with totalAreaCount 0 or 1, the padded slots stay 0.
     */
    public VideoEditorModule(Context context, int videoCount, int totalAreaCount, Size finalVideoSize) {
        LogUtil.log(TAG,"total area:"+totalAreaCount);
        videoDataModule= new VideoDataModule[videoCount];
        this.finalVideoSize=finalVideoSize;
        fullAudioDataModule = new AudioDataModule(context);
        // The colour array has a slot per area, and at least two: the export reads slots 0 and 1.
        stickerAreaColor = new int[Math.max(2, totalAreaCount)] ;
        this.videoCount=videoCount;
        for (int i=0;i<videoCount;i++)
        {
            videoDataModule[i] = new VideoDataModule(context);
        }
        for (int j=0;j<totalAreaCount;j++)
        {
            stickerAreaColor[j] = Utils.defaultStickerAreaColor;
        }
    }

    public void setCurrentSelectedVideo(int currentVideo) {
        this.currentVideo = currentVideo;
    }
    public void removeCurrentSelectedVideo()
    {
        currentVideo=5;
    }
    public void removeCurrentSelectedStickerArea()
    {
        LogUtil.log(TAG,"remove current selected sticker:");
        currentStickerAre = 5;
    }
    public void setPlayMultiple(boolean _playMultiple)
    {
        playMultiple=_playMultiple;
    }
    public boolean isPlayMultiple()
    {
        return  playMultiple;
    }
    public String getStickerPath() {
        return stickerPath;
    }
    public void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
    }
    public Size getFinalVideoSize() {
        return finalVideoSize;
    }

    public void setFinalVideoDetails(int _editorType,int _videoType)
    {
        editorType=_editorType;
        videoType=_videoType;
    }
    public int getEditorType() {
        return editorType;
    }
    public int getVideoType() {
        return videoType;
    }
    public int[] getStickerAreaColor() {
        return stickerAreaColor;
    }
    public VideoDataModule getCurrentSelectedVideoData()
    {
        // Returns getCloneObject's result rather than the stored module; setCurrentVideoData later
        // writes an edited module back with copyFrom.
        return videoDataModule[currentVideo].getCloneObject();
    }
    public int getCurrentVideoNumber() {
        return currentVideo;
    }
    public void setCurrentVideoData(VideoDataModule _videoData) {
        LogUtil.log(TAG,"videoEditormocule:setcurrentvideo data:"+_videoData.getMusicVolume());

        // With no clip selected (5), the edited data is dropped.
        if (currentVideo!=5)
        {
            videoDataModule[currentVideo].copyFrom(_videoData.getCloneObject());
        }
    }
    public void setVideoPath(String path_vid) {
        videoDataModule[currentVideo].setVidPath(path_vid);
    }
    public void setVideoPath(String[] paths) {
        // More paths than clips throws ArrayIndexOutOfBoundsException; fewer leaves the later
        // clips' paths as they were.
        for(int i=0;i<paths.length;i++) {
            videoDataModule[i].setVidPath(paths[i]);
        }
    }
    public String[] getVideoPaths()
    {
        String[] videos = new String[videoDataModule.length];
        for(int i=0;i<videos.length;i++) {
            videos[i] = videoDataModule[i].getVidPath();
        }
        return videos;
    }
    public int[] getVideoTrim() {
        return videoDataModule[currentVideo].getVidTrim();
    }
    public void setVideoTrim(int[] _trim) {
        videoDataModule[currentVideo].setVidTrim(_trim);
    }
    public void  setSingleVidoAudio(String _path) {
        videoDataModule[currentVideo].setMusicPath(_path);
    }
    public AudioDataModule getFullAudioDataModule() {
        return fullAudioDataModule;
    }
    public void setFullVideoAudioData(AudioDataModule _fullAudioDataModule) {
        // The field keeps its instance and is updated through copyFrom, so references from
        // getFullAudioDataModule still reach the live module.
        this.fullAudioDataModule.copyFrom(_fullAudioDataModule);
    }
    public void setFullVideoAudioPath(String _path) {
        fullAudioDataModule.setPath(_path);
    }
    public int getCurrentStickerAre() {
        return currentStickerAre;
    }
    public void setCurrentStickerAre(int currentStickerAre) {
        this.currentStickerAre = currentStickerAre;
    }
    public int getCurrentStickerAreaColor() {
        return stickerAreaColor[currentStickerAre];
    }
    public void setCurrentStickerAreaColor(int _color) {
        // An index outside the array, such as 5 when there are fewer than six areas, is caught and
        // the colour is not stored.
        try
        {
            stickerAreaColor[currentStickerAre] = _color;
        }catch (Exception ex){}

    }
    public void setStickerAreaColorAtPosition(int _position,int _color)
    {
        try
        {
            stickerAreaColor[_position] = _color;
        }
        catch (Exception ex)
        {
        }

    }
    public VideoDataModule getVideoModelAtPosition(int _pos)
    {
        return videoDataModule[_pos];
    }
    public void setVideoZoomData(int _vidPos,VideoZoomDataModel _vzdm)
    {
        videoDataModule[_vidPos].setVideoZoomModel(_vzdm);
    }
    public void changeVideoPlayingOption()
    {
        // Either preview mode pauses through pauseFinalPreview, so after a toggle during playback
        // the next previewFinalVideo call still stops it.
        playMultiple=!isPlayMultiple();
    }

    /*
     * Full video preview
     * */
    public boolean previewFinalVideo()
    {
        // Returns true when this call started playback and false when it paused it.
        if(isPlayMultiple())
        {
            return handleMultiplePreview();
        }
        else
        {
            return handleOneByOnePreview();
        }
    }
    /*
     *play multiple video as grid preview
     * */
    private boolean handleMultiplePreview()
    {
        if (isPreviewPlaying)
        {
            isPreviewPlaying=false;
           pauseFinalPreview();
        }else
        {
            isPreviewPlaying=true;
            startPlayMultiplePreview();
        }
        return  isPreviewPlaying;
    }

    public void pauseFinalPreview()
    {
        // Removes both runnables, so whichever mode is running stops polling; removeCallbacks on a
        // runnable that was never posted does nothing.
        for (VideoDataModule vm:videoDataModule)
        {
            vm.pauseVideo();
        }

        isPreviewPlaying=false;
        fullAudioDataModule.pauseAudio();
        playHandler.removeCallbacks(playRunnable);
        oneByOneHandler.removeCallbacks(oneByOneRunnable);
    }
    private void startPlayMultiplePreview()
    {
        // Every clip starts together with the whole-video track, and the first watcher check runs
        // at once instead of after 50 ms.
        for (VideoDataModule vm:videoDataModule)
        {
            vm.playVideo(true);
        }
        fullAudioDataModule.playAudio();
        setWatcher();
    }
    /**
     * Polls every 50 ms. The preview counts as ended only when no clip reports isPlaying; then the
     * whole-video track pauses and polling stops, as in the one-after-another watcher.
     */
    public void setWatcher()
    {
        // Reset on each tick, so a true value left from the last poll cannot keep the loop alive.
        anyClipPlaying=false;
        for(VideoDataModule vm:videoDataModule)
        {
            if(vm.isPlaying())
            {
                anyClipPlaying=true;
                break;
            }
        }
        if(!anyClipPlaying)
        {
            isPreviewPlaying=false;
            fullAudioDataModule.pauseAudio();
            VideoEditorActivity.onFullVideoPreviewEnded();
            playHandler.removeCallbacks(playRunnable);
            return;
        }

        playHandler.postDelayed(playRunnable,50);
    }

    /*
     *play videos one after another
     * */
    private boolean handleOneByOnePreview()
    {
        if (isPreviewPlaying)
        {
            LogUtil.log(TAG,"pause one bye one:");

            isPreviewPlaying=false;
            pauseFinalPreview();
        }else
        {
            LogUtil.log(TAG,"play one bye one:");
            isPreviewPlaying=true;
            startPlayOneByOnePreview();
        }
        return  isPreviewPlaying;
    }
    private void startPlayOneByOnePreview()
    {
        isPreviewPlaying=true;
            // Only clip 0 starts here; the watcher starts each later clip once the one before
            // stops reporting isPlaying.
            currentPlaying=0;
            videoDataModule[currentPlaying].playVideo(true);
        fullAudioDataModule.playAudio();
        setOneByOneWatcher();
    }
    private void setOneByOneWatcher()
    {
        // The guard covers only the log line. The check below relies on currentPlaying being below
        // the length, which holds because the end branch returns before re-posting. With 3 clips:
        // clip 0 stops, so index 1 plays; clip 2 stops, so the index becomes 3, equal to the
        // length, and the preview ends.
        if(currentPlaying<videoDataModule.length)
        LogUtil.log(TAG,"is video playing:current:"+currentPlaying+":playing::"+videoDataModule[currentPlaying].isPlaying());
        if (!videoDataModule[currentPlaying].isPlaying())
        {
            currentPlaying=currentPlaying+1;
            if(currentPlaying>=videoDataModule.length)
            {
                isPreviewPlaying=false;
                fullAudioDataModule.pauseAudio();
                VideoEditorActivity.onFullVideoPreviewEnded();
                oneByOneHandler.removeCallbacks(oneByOneRunnable);
                return;
            }
            // The whole-video audio is neither paused nor restarted on a clip change, so it runs
            // on across clips.
            videoDataModule[currentPlaying].playVideo(true);
        }
        oneByOneHandler.postDelayed(oneByOneRunnable,50);
    }

    public ArrayList<GIFStickerModule> getArl_gif() {
        return arl_gif;
    }
    public void setArl_gif(ArrayList<GIFStickerModule> arl_gif) {
        // Replaces the list reference, so a list obtained from getArl_gif before this call is no
        // longer the one this module holds.
        this.arl_gif = arl_gif;
    }
    public VideoDataModule[] getVideoDataModule() {
        return videoDataModule;
    }
    public void distroy()
    {

        // Releases each clip module and then the whole-video audio; posted watcher runnables are
        // removed only by pauseFinalPreview or when a preview ends.
        for(VideoDataModule vdm:videoDataModule)
        {
            vdm.distroy();
        }
        fullAudioDataModule.distroy();
    }
}
