/*
 * A LinearLayout that hosts a single OneVideoViewEditor and relays the editor's events to an
 * OnOperations listener. The editor is created in the constructor, but it is sized, built and
 * attached only on the first layout pass where this view has a positive width and height. That
 * pass also hands over the stored video paths and then calls permissionToAddData. The listener and
 * the video paths must therefore be set before that first pass. Nearly every public method passes
 * its call straight to the editor.
 */
package com.valmenix.gen.video.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.valmenix.gen.video.model.AudioDataModule;
import com.valmenix.gen.video.model.VideoDataModule;
import com.valmenix.gen.video.model.VideoEditorModule;
import com.valmenix.gen.video.model.templates.StickerTemaplateDetails;
import com.valmenix.gen.video.utils.LogUtil;
import com.xiaopo.flying.sticker.GIFStickerModule;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.TextStickerModule;

import java.util.ArrayList;

public class MainLayoutHolderView extends LinearLayout {
    String TAG = getClass().getSimpleName();
    /**
     * The global layout listener runs on every layout pass and is never removed; this flag makes
     * sure the editor is sized and added only once.
     */
    boolean isViewAdded = false;
    /**
     * Null until onOperationLisners is called, and the editor callbacks use it without a null
     * check.
     */
    OnOperations onOperations;
    OneVideoViewEditor allInOneVideoEditor;
    /**
     * Read only at the moment the editor is attached; a later setVideoPath only updates this field
     * and does not reach the editor.
     */
    String[] videoPath;
    int editorType;
    int videoType;

    public MainLayoutHolderView(Context context) {
        super(context);
        init(context);
    }

    public MainLayoutHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainLayoutHolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Maps each editor callback onto the listener, sometimes under a different name, for example
     * onStickerLayoutSelect becomes onStickerAreaSelected.
     */
    private void init(Context context) {
        allInOneVideoEditor = new OneVideoViewEditor(context);
        allInOneVideoEditor.setEditorListener(new OneVideoViewEditor.EditorListener() {
            @Override
            public void onStickerClicked(TextSticker sticker) {
                onOperations.onStickerClicked(sticker);
            }

            @Override
            public void onStickerLayoutSelect(int areaColor) {
                onOperations.onStickerAreaSelected(areaColor);
            }

            @Override
            public void onVideoSelect(VideoDataModule videoDataModule) {
                onOperations.onVideoSelect(videoDataModule);
            }

            @Override
            public void onStickerRenamed(TextSticker textSticker) {
                onOperations.onStickerRename(textSticker);
            }

            @Override
            public void onStickerRemoved() {
                onOperations.stickerRemoved();
            }
        });
    }


    /**
     * Stores both types, passes them to the editor and registers a layout listener. Calling it
     * twice registers two listeners, but the isViewAdded flag lets only the first one that sees a
     * positive size attach the editor.
     */
    public void setVideoTypeDetails(int editorType, int videoType) {
        LogUtil.log(TAG, "layout Edttor:" + editorType + ":video type::" + videoType);
        this.editorType = editorType;
        this.videoType = videoType;
        addVideoEditorLayout();
    }

    private void addVideoEditorLayout() {
        allInOneVideoEditor.setVideoType(editorType, videoType);
        addEditorView();
    }

    public interface OnOperations {
        void permissionToAddData();

        void onVideoSelect(VideoDataModule videoDataModule);

        void onStickerClicked(TextSticker textSticker);

        void onStickerRename(TextSticker textSticker);

        void stickerRemoved();

        void onStickerAreaSelected(int areaColor);
    }

    public void onOperationLisners(OnOperations operationSelect) {
        this.onOperations = operationSelect;
    }

    /**
     * Waits for layout because getWidth and getHeight are 0 until this view is measured, and the
     * editor needs its real pixel size.
     */
    private void addEditorView() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isViewAdded && getWidth() > 0 && getHeight() > 0) {
                    isViewAdded = true;
                    // Order matters here: the size is set before the editor builds its layout, the
                    // paths are passed once the layout exists, and the editor is added with the
                    // same exact pixel size. The listener is told last, once the editor is in
                    // place.
                    setOrientation(LinearLayout.VERTICAL);
                    allInOneVideoEditor.setSizeOfLayout(getWidth(), getHeight());
                    createVideoEditorLayout();
                    allInOneVideoEditor.setVideoPath(videoPath);
                    addView(allInOneVideoEditor, new LinearLayout.LayoutParams(getWidth(), getHeight()));
                    onOperations.permissionToAddData();
                }

            }
        });
    }

    private void createVideoEditorLayout() {
        allInOneVideoEditor.addLayoutToView();
    }

    public void setVideoPath(String[] videosPath) {
        this.videoPath = videosPath;
    }

    public void replaceCurrentVideo(String newVideoPath) {
        allInOneVideoEditor.replaceCurrentVideo(newVideoPath);
    }

    /**
     * The saveBackup flag is passed unchanged to the editor.
     */
    public AudioDataModule getFullVideoMusicDetails(boolean saveBackup) {
        return allInOneVideoEditor.getFullVideoAudioData(saveBackup);
    }

    public void setFullVideoMusicDetails(AudioDataModule currentMusicDetails) {
        allInOneVideoEditor.setFullVideoAudioData(currentMusicDetails);
    }

    public void setFullVideoMusicPath(String full_music_path) {

        allInOneVideoEditor.setFullVideoAudioPath(full_music_path);
    }

    public void onCancelFulVideoAudioEditor() {
        allInOneVideoEditor.onCancelFullVideoAudioEditor();
    }

    public void onDoneFullVideoAudioEditor(AudioDataModule currentMusicDetails) {
        allInOneVideoEditor.onDoneFullVideoAudioEditor(currentMusicDetails);
    }

    public boolean isPlayingMultiple() {
        return allInOneVideoEditor.getVideoPlayMultiple();
    }

    public void changeVideoPlayingType(boolean isPlayMultiple) {
        allInOneVideoEditor.setPlayMultiple(isPlayMultiple);
    }

    public VideoDataModule getSingleVideoData(boolean saveBackup) {
        return allInOneVideoEditor.getSingleCurrentVideoData(saveBackup);
    }

    public void setCurrentSinglVideoData(VideoDataModule currentSingVideoModule) {
        // The log line reads getMusicVolume first, so a null module throws here before the editor
        // is called.
        LogUtil.log(TAG, "MainLayoutHolder:setcurrentvideoData:" + currentSingVideoModule.getMusicVolume());
        allInOneVideoEditor.setCurrentSingleVideoData(currentSingVideoModule);

    }

    public void pauseSingleVideo() {
        allInOneVideoEditor.pauseCurrentVideo();
    }

    public void onCancelSingleVideoEditing() {
        allInOneVideoEditor.onCancelCurrentSingleVideoEditing();
    }

    public void onDoneSingleVideoEditing(VideoDataModule currentSingleVideoData, boolean dropBackup) {
        allInOneVideoEditor.onDoneSingleCurrentVideoEditing(currentSingleVideoData, dropBackup);
    }

    public void getAreaColor() {
        allInOneVideoEditor.getCurrentStickerAreaColor();
    }

    public void setNewVideoType(int currentSelection) {
        LogUtil.log(TAG, "layoutSelection:MainLayoutHolder:" + currentSelection);
        allInOneVideoEditor.setNewVideoType(currentSelection);

    }

    public void doneVideoTypeEditor() {
        allInOneVideoEditor.doneNewVideoType();
    }

    public void cancelVideoTypeEditor() {
        allInOneVideoEditor.cancelVideoType();
    }

    public void addNewTextSticker(String name) {
        allInOneVideoEditor.addNewTextStickers(name);
    }

    /**
     * Unlike the one-argument overload, this passes a position code and a true flag to the editor.
     */
    public void addNewTextSticker(String name, String positionCode) {
        allInOneVideoEditor.addNewTextStickers(name, positionCode, true);
    }

    /**
     * The loop index is used as the area index. Each template adds its sticker text with the flag
     * false, then colours area i from getAreaBg. For example, a list of two templates fills areas
     * 0 and 1, and an empty list does nothing. Color.parseColor throws IllegalArgumentException
     * for a string it cannot parse, such as one missing the leading '#'.
     */
    public void addTemplateStickers(ArrayList<StickerTemaplateDetails> stickerTemaplateDetailsArrayList) {
        for (int area = 0; area < stickerTemaplateDetailsArrayList.size(); area++) {
            allInOneVideoEditor.addNewTextStickers(stickerTemaplateDetailsArrayList.get(area).getStickerText(),stickerTemaplateDetailsArrayList.get(area),false);
            allInOneVideoEditor.addTextAreaColor(area,Color.parseColor(stickerTemaplateDetailsArrayList.get(area).getAreaBg()));
        }

    }

    public void addRenameTextSticker(String name) {
        allInOneVideoEditor.addRenameTextSticker(name);
    }

    public void setTextStickerData(TextStickerModule textStickerData) {
        allInOneVideoEditor.setTextStickerData(textStickerData);
    }

    public void cancelTextStickerEditing() {
        allInOneVideoEditor.cancelTextStickerEditing();
    }

    public void doneTextEditing() {
        allInOneVideoEditor.onDoneTextEditing();
    }

    public void changePlayOption() {
        allInOneVideoEditor.changePlayOption();
    }

    public boolean getPlayOptionAsPlayMultiple() {
        return allInOneVideoEditor.getPlayOptionAsPlayMultiple();
    }

    public void setCurrentSingleVideoAudio(String musicAudio) {
        allInOneVideoEditor.setCurrentVideoAudio(musicAudio);

    }

    public void deselectCurrentVideo() {
        allInOneVideoEditor.deselectCurrentVideo();
    }

    public void setStickerAreaColor(int selectedColor) {
        allInOneVideoEditor.setCurrentStickerAreaColor(selectedColor);
    }

    public void onCancelStickerAreaColor() {
        LogUtil.log(TAG, "on cancel sticker area");
        allInOneVideoEditor.onCancelStickerareColor();
    }

    public void onDoneStickerAreaColor() {
        allInOneVideoEditor.onDoneStickerAreaColor();
    }

    public void addNewImageSticker(String newImage) {
        allInOneVideoEditor.addnewImageSticker(newImage);

    }

    public void addNewGifSticker(String newpath) {
        allInOneVideoEditor.addNewGifSticker(newpath);
    }

    public ArrayList<GIFStickerModule> getGifStickerList() {
        return allInOneVideoEditor.getGifStickerList();
    }

    public void removeTemplateSticker() {
        allInOneVideoEditor.removeTemplateSticker();
    }

    /**
     * Annotation types used only as holders for int constants; the video type values run from 0 to
     * 7.
     */
    public @interface videoTypes {
        int videoType1 = 0;
        int videoType2 = 1;
        int videoType3 = 2;
        int videoType4 = 3;
        int videoType5 = 4;
        int videoType6 = 5;
        int videoType7 = 6;
        int videoType8 = 7;


    }

    public @interface layoutAreas {
        int area1 = 0;
        int area2 = 1;
        /**
         * 5 lies outside the indexed values 0 and 1.
         */
        int noarea = 5;
    }

    public @interface videos {
        int video1 = 0;
        int video2 = 1;
        int video3 = 2;
        int video4 = 3;
        /**
         * 5 lies outside the indexed values 0 to 3.
         */
        int Novideo = 5;
    }

    /**
     * Unlike the other constant groups, these values start at 1 and run to 4.
     */
    public @interface layoutEditorType {
        int oneVideoLayoutEditor = 1;
        int twoVideoLayoutEditor = 2;
        int threeVideoLayoutEditor = 3;
        int fourVideoLayoutEditor = 4;
    }

    public Bitmap getStickerBitmap() {
        return allInOneVideoEditor.getStickerBitmap();
    }

    public void hideStickerIcon() {
        allInOneVideoEditor.hideStickerIcon();
    }

    public boolean handelCurrentVideoPlayPause(boolean toPlay) {
        return allInOneVideoEditor.handleCurrentVideoPlayPause(toPlay);
    }

    public boolean onPreviewFinalVideo() {
        return allInOneVideoEditor.onPreviewFinalVideo();
    }

    public void onPauseFinalVideoPreview() {
        allInOneVideoEditor.onPauseFinalVideoPreview();
    }

    public VideoEditorModule getEditorDataModel() {
        return allInOneVideoEditor.getEditorDatModel();
    }

    /**
     * Both locking methods only forward to the editor; the lockStickers flag is passed unchanged.
     */
    public void lockEverything(boolean lockStickers) {
        allInOneVideoEditor.setLockedEverything(lockStickers);
    }

    public void unlockEverything() {
        allInOneVideoEditor.setUnlockedEverything();
    }

    /**
     * Forwards to the editor's distroy; this view keeps its reference to the editor afterwards.
     */
    public void distory() {
        allInOneVideoEditor.distroy();
    }
}
