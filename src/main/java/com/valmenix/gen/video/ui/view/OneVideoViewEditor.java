/*
 * Hosts the editor canvas: a layout view of video containers and coloured sticker areas, with a
 * StickerView overlay on top, both sized to the same base width and height. A VideoEditorModule
 * holds all video, audio, zoom and colour data. Setup runs setVideoType, then setSizeOfLayout
 * (creates the overlay and its listener), then addLayoutToView (creates the model and layout
 * view), then setVideoPath, since each step reads fields the earlier ones set. A text sticker, a
 * single video and a sticker area are selected one at a time, and picking one reverts any open
 * edit of the others. Each edit keeps a backup taken on entry: cancel restores it and done
 * discards it.
 */
package com.valmenix.gen.video.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Size;
import android.widget.RelativeLayout;

import com.valmenix.gen.video.model.AudioDataModule;
import com.valmenix.gen.video.model.VideoDataModule;
import com.valmenix.gen.video.model.VideoEditorModule;
import com.valmenix.gen.video.model.VideoZoomDataModel;
import com.valmenix.gen.video.model.templates.StickerTemaplateDetails;
import com.valmenix.gen.video.ui.activity.VideoEditorActivity;
import com.valmenix.gen.video.utils.LogUtil;
import com.valmenix.gen.video.utils.Utils;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.GIFStickerModule;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.TextStickerModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class OneVideoViewEditor extends RelativeLayout{

    private final String TAG=getClass().getSimpleName();
    /**
     * Overlay holding text, image and GIF stickers; it is null until setSizeOfLayout creates it.
     */
    StickerView sv;

    /**
     * Pixel size shared by the layout view, the overlay and the model's Size; set in
     * setSizeOfLayout.
     */
    public int baseHeight, baseWidth;

    /**
     * Both go to the model and layout view in addLayoutToView. videoType is the committed layout:
     * only doneNewVideoType updates it, while the layout view may be showing a trial type.
     */
    public int editorType, videoType;

    OneVideoViewEditorTypeHolderView oneVideoViewEditorTypeHolderView;
    /**
     * Created in addLayoutToView and handed out by getEditorDatModel; every edit below reads or
     * writes it.
     */
    VideoEditorModule videoEditorDataHolder;

    /**
     * Called with no null check from the selection handlers, so it must be set before the user can
     * touch the editor.
     */
    EditorListener listener;

    /**
     * Audio backup taken by getFullVideoAudioData(true). While it is non-null an audio edit counts
     * as open, and other selections cancel that edit first.
     */
    AudioDataModule originalAudioDatamodule;
    /**
     * Single-video backup. While it is non-null a video edit counts as open, and sticker and area
     * picks cancel that edit first.
     */
    VideoDataModule originalVideoDatamodel;

    public interface EditorListener {
        void onVideoSelect(VideoDataModule videoDataModule);

        void onStickerLayoutSelect(int areaColor);

        void onStickerRemoved();

        void onStickerRenamed(TextSticker textSticker);

        void onStickerClicked(TextSticker textSticker);
    }

    boolean isLayoutSelectionisEnable =false;
    boolean isViewAdded=false;

    /**
     * Only this constructor calls init; the real setup happens in setSizeOfLayout and
     * addLayoutToView.
     */
    public OneVideoViewEditor(Context context) {
        super(context);

        init();
    }
    public OneVideoViewEditor(Context context, AttributeSet attrs) {
        super(context,attrs);

    }
    public OneVideoViewEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);

    }

    private void init(){

    }
    /**
     * Registers the overlay's event handlers; setSizeOfLayout calls it right after creating sv, so
     * each new StickerView gets its own listener.
     */
    private void Listners() {
        sv.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker Currentsticker) {
                LogUtil.log(TAG,"on sticker addded:");
                pauseCurrentVideo();
                onPauseFinalVideoPreview();
                if (Currentsticker instanceof TextSticker) {
                    final TextSticker sticker = (TextSticker) Currentsticker;
                    if (sticker.isFromTemplates()){
                        hideStickerIcon();
                        return;
                    }
                    if (currentTextSticker != Currentsticker) {
                        currentTextSticker = sticker;
                        currentTextStickerOrigianlModule = new TextStickerModule();
                        currentTextStickerOrigianlModule.copyfrom(currentTextSticker.getTextStickerModule());
                    }


                    // The host is told first; then the video and area selections are cleared in
                    // both the view and the model, leaving the text sticker as the only selection.
                    listener.onStickerClicked(sticker);
                    oneVideoViewEditorTypeHolderView.removeCurrentVideo();
                    oneVideoViewEditorTypeHolderView.removeCurrentStickerArea();
                    videoEditorDataHolder.removeCurrentSelectedVideo();
                    videoEditorDataHolder.removeCurrentSelectedStickerArea();

                }
                // Reached for image and GIF stickers too; only template text stickers return early
                // without handles.
                sv.showIcon();
            }

            @Override
            public void onStickerClicked(Sticker Currentsticker) {
                LogUtil.log(TAG,"onsticker clicked:");
                pauseCurrentVideo();
                onPauseFinalVideoPreview();
                if (selectedStickerArea!=MainLayoutHolderView.layoutAreas.noarea){
                    videoEditorDataHolder.setCurrentStickerAreaColor(originalStickerAreaColor);
                    oneVideoViewEditorTypeHolderView.resetStickerAreaColor(selectedStickerArea, originalStickerAreaColor);
                    selectedStickerArea=MainLayoutHolderView.layoutAreas.noarea;
                }

                if (originalVideoDatamodel!=null)
                    onCancelCurrentSingleVideoEditing();
                if (originalAudioDatamodule!=null)
                    onCancelFullVideoAudioEditor();
                if (Currentsticker instanceof TextSticker) {
                    // Switching away from another text sticker reverts that sticker's unsaved
                    // style before the new one is tracked.
                    if (currentTextSticker!=null&&currentTextSticker!=Currentsticker)
                       resetPreviousStickerData();
                    final TextSticker sticker = (TextSticker) Currentsticker;
                    currentTextSticker=sticker;
                    // Unlike in onStickerAdded, the snapshot is retaken on every click. Clicking
                    // the same sticker again therefore makes its current, possibly edited, style
                    // the new baseline for cancel.
                    currentTextStickerOrigianlModule=new TextStickerModule();
                    currentTextStickerOrigianlModule.copyfrom(currentTextSticker.getTextStickerModule());


                    listener.onStickerClicked(sticker);
                    oneVideoViewEditorTypeHolderView.removeCurrentVideo();
                    oneVideoViewEditorTypeHolderView.removeCurrentStickerArea();
                    videoEditorDataHolder.removeCurrentSelectedVideo();
                    videoEditorDataHolder.removeCurrentSelectedStickerArea();

                }
                sv.showIcon();
            }

            @Override
            public void onStickerDeleted(Sticker Currentsticker) {
                // Deleting a sticker unlocks the overlay and layout view before the host is told.
                setUnlockedEverything();
                 listener.onStickerRemoved();
            }

            @Override
            public void onStickerDragFinished(Sticker Currentsticker) {
            }


            @Override
            public void onStickerTouchedDown(Sticker Currentsticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker Currentsticker) {

            }

            @Override
            public void onStickerFlipped(Sticker Currentsticker) {
            }

            @Override
            public void onStickerDoubleTapped(Sticker Currentsticker) {
            }

            @Override
            public void onStickerRename(Sticker Currentsticker) {
                   // Rename requests are forwarded only for text stickers; other sticker kinds are
                   // ignored.
                   if (Currentsticker instanceof TextSticker) {
                       listener.onStickerRenamed((TextSticker) Currentsticker);
                }
            }

            @Override
            public void onStickerReplace(Sticker Currentsticker) {

            }
        });
    }

    /**
     * Call before addLayoutToView, which passes both values to the model and the layout view.
     */
    public void setVideoType(int editorType, int videoType){
        this.editorType=editorType;
        this.videoType=videoType;
    }

    /**
     * Each call creates a new StickerView and registers the listener on it. Call it once, before
     * addLayoutToView adds sv to this layout.
     */
    public void setSizeOfLayout( int baseWidth, int baseHeight){
        LogUtil.log(TAG,"size of layout:"+baseWidth+":h:"+baseHeight);
        this.baseWidth=baseWidth;
        this.baseHeight=baseHeight;

        sv=new StickerView(getContext());;

        sv.setSize(baseWidth,baseHeight);
        Listners();

    }
    public void addLayoutToView()
    {
       // The layout view is added before sv. A RelativeLayout draws later children on top and
       // dispatches touches to them first, so stickers sit above the videos.
       createDataHolder();;
        oneVideoViewEditorTypeHolderView =new OneVideoViewEditorTypeHolderView(getContext());
        oneVideoViewEditorTypeHolderView.setLayoutParams(new RelativeLayout.LayoutParams(baseWidth,baseHeight));
        oneVideoViewEditorTypeHolderView.setLayoutSize(baseWidth,baseHeight);;
        oneVideoViewEditorTypeHolderView.setVideoType(editorType,videoType);;
        oneVideoViewEditorTypeHolderView.createLayoutAccoringtoVideoType();

        sv.setLayoutParams(new RelativeLayout.LayoutParams(baseWidth,baseHeight));
        addView(oneVideoViewEditorTypeHolderView,new RelativeLayout.LayoutParams(baseWidth,baseHeight));
        addView(sv ,new RelativeLayout.LayoutParams(baseWidth,baseHeight));
        // Layout view events: a video pick, a zoom change or a sticker-area pick.
        oneVideoViewEditorTypeHolderView.onOperationArrivesListners(new OneVideoViewEditorTypeHolderView.OperationsArrives() {
            @Override
            public void onVideoSelect(int video) {
                if (selectedStickerArea!=MainLayoutHolderView.layoutAreas.noarea){
                    videoEditorDataHolder.setCurrentStickerAreaColor(originalStickerAreaColor);
                    oneVideoViewEditorTypeHolderView.resetStickerAreaColor(selectedStickerArea,originalStickerAreaColor);
                    selectedStickerArea=MainLayoutHolderView.layoutAreas.noarea;
                }
                if (currentTextSticker!=null){
                    resetPreviousStickerData();
                    cancelTextStickerEditing();
                }
                if (originalAudioDatamodule!=null)
                    onCancelFullVideoAudioEditor();
                pauseCurrentVideo();
                onPauseFinalVideoPreview();
                videoEditorDataHolder.setCurrentSelectedVideo(video);
                // The backup is set to whatever getCurrentSelectedVideoData returns, without
                // copyFrom, so it is non-null and a video edit now counts as open for the checks
                // elsewhere.
                originalVideoDatamodel= null;
                originalVideoDatamodel = videoEditorDataHolder.getCurrentSelectedVideoData();
                listener.onVideoSelect(videoEditorDataHolder.getCurrentSelectedVideoData());
                LogUtil.log(TAG,"on video select:total video duration:"+videoEditorDataHolder.getCurrentSelectedVideoData().getTotalVideoDuration());
                // The video now holds the selection, so sticker handles are hidden.
                hideStickerIcon();
            }

            @Override
            public void onZoomDataChange(int position, VideoZoomDataModel zoomDataModel) {
                // Zoom for a container position is written straight to the model; no backup or
                // cancel applies.
                videoEditorDataHolder.setVideoZoomData(position, zoomDataModel);
            }

            @Override
            public void onAreaSelect(int area) {
                if (selectedStickerArea!=MainLayoutHolderView.layoutAreas.noarea && selectedStickerArea!=area){
                    videoEditorDataHolder.setCurrentStickerAreaColor(originalStickerAreaColor);

                    oneVideoViewEditorTypeHolderView.resetStickerAreaColor(selectedStickerArea,originalStickerAreaColor);

                }
                // Computed before selectedStickerArea is overwritten below, since that assignment
                // would make it false.
                boolean isNewArea=selectedStickerArea!=area;
                if (currentTextSticker!=null){
                    resetPreviousStickerData();
                    cancelTextStickerEditing();
                }

                if (originalVideoDatamodel!=null)
                    onCancelCurrentSingleVideoEditing();
                if (originalAudioDatamodule!=null)
                     onCancelFullVideoAudioEditor();
                pauseCurrentVideo();
                onPauseFinalVideoPreview();


                selectedStickerArea=area;
                // The model's current video is set to Novideo, so an area and a video are never
                // selected together.
                videoEditorDataHolder.setCurrentSelectedVideo(MainLayoutHolderView.videos.Novideo);
                videoEditorDataHolder.setCurrentStickerAre(area);
                // Captured after the area is set, and only on entering it, so cancelling restores
                // this area's colour as it was on entry.
                if (isNewArea)
                    originalStickerAreaColor =videoEditorDataHolder.getCurrentStickerAreaColor();
                // For a newly entered area this is the same colour just saved as the original.
                listener.onStickerLayoutSelect(videoEditorDataHolder.getCurrentStickerAreaColor());


            }
        });
    }

    private void createDataHolder() {
        // The area count comes from Utils for the editor and video type, and the Size from the
        // base dimensions, so setVideoType and setSizeOfLayout must have run.
        videoEditorDataHolder =new VideoEditorModule(getContext(),editorType, Utils.getStickerAreaCount(editorType,videoType),new Size(baseWidth,baseHeight));

    }
    /**
     * Uses both the model and the layout view, so it needs addLayoutToView first. The paths go to
     * the model first, so the containers are built from the model's players.
     */
    public void setVideoPath(String videopath[]){
        videoEditorDataHolder.setVideoPath(videopath);

        createLayoutAfterPathSetOrAfterChangeLayout();

    }

    /**
     * For each index in the model's path array, container i gets that position's player and path;
     * then the zoom listeners are rebound. Layout type changes run it again, so a new layout's
     * containers reuse the same players.
     */
    private void createLayoutAfterPathSetOrAfterChangeLayout() {
          String videoPathmain[]=     videoEditorDataHolder.getVideoPaths();
          for(int i=0;i<videoPathmain.length;i++){
              oneVideoViewEditorTypeHolderView.createvideoLayoutForContainers(i, videoEditorDataHolder.getVideoModelAtPosition(i).getVideoPlayer(), videoPathmain[i]);

          }
          oneVideoViewEditorTypeHolderView.zoomLayoutListners();
    }

    public ArrayList<GIFStickerModule> getGifStickerList(){
        return sv.getStickerModule();
    }
    public void removeTemplateSticker(){
        sv.removeTemplateStickers();
    }
    public Bitmap getStickerBitmap(){
        return sv.createBitmap();
    }

    public void setEditorListener(EditorListener listener) {
        this.listener=listener;
    }

    /**
     * With saveBackup true, a copy of the current audio data is kept for
     * onCancelFullVideoAudioEditor; the backup object is reused if one exists. The returned object
     * is the holder's own, so edits to it take effect directly.
     */
    public AudioDataModule getFullVideoAudioData(boolean saveBackup){
        if (saveBackup) {
            if (originalAudioDatamodule == null)
                originalAudioDatamodule = new AudioDataModule(getContext());
            originalAudioDatamodule.copyFrom(videoEditorDataHolder.getFullAudioDataModule());
        }

            return videoEditorDataHolder.getFullAudioDataModule();

    }
    public void setFullVideoAudioData(AudioDataModule audioDataModel){
        this.videoEditorDataHolder.setFullVideoAudioData(audioDataModel);
    }
    public void setFullVideoAudioPath(String absolutePath){
        this.videoEditorDataHolder.setFullVideoAudioPath(absolutePath);
    }
    /**
     * Stops the final preview and, if a backup exists, gives that object back to the holder. The
     * field is then nulled, so the audio edit ends even without a backup, and the next saveBackup
     * builds a new object instead of overwriting the one the holder now uses.
     */
    public void onCancelFullVideoAudioEditor(){
        onPauseFinalVideoPreview();
        if (originalAudioDatamodule!=null) {
            LogUtil.log(TAG, "onCancelFullVideoAudioEditor:mp : "+originalAudioDatamodule.getMp());
            this.videoEditorDataHolder.setFullVideoAudioData(originalAudioDatamodule);
        }
        originalAudioDatamodule=null;

    }
    /**
     * Commits the given audio data and ends the audio edit by dropping the backup.
     */
    public void onDoneFullVideoAudioEditor(AudioDataModule audioData){
        this.videoEditorDataHolder.setFullVideoAudioData(audioData);
        originalAudioDatamodule=null;
    }

    public boolean getVideoPlayMultiple() {
        return videoEditorDataHolder.isPlayMultiple();
    }
    public void setPlayMultiple(boolean isPlayMultiple){
        this.videoEditorDataHolder.setPlayMultiple(isPlayMultiple);
    }

    /**
     * With saveBackup, copies the current video's data into the backup, creating it on first use.
     * Without it, returns the model's data and takes no backup.
     */
    public VideoDataModule getSingleCurrentVideoData(boolean saveBackup){
        if (saveBackup){
            if (originalVideoDatamodel==null) {
                originalVideoDatamodel = new VideoDataModule(getContext());

            }
            originalVideoDatamodel.copyFrom(videoEditorDataHolder.getCurrentSelectedVideoData());;
        }

        return this.videoEditorDataHolder.getCurrentSelectedVideoData();
    }
    /**
     * Stores a clone of the given data as the current video. Only the mute flag is also written to
     * the backup, so a later cancel keeps the new mute state while other fields revert. If no
     * backup existed, the holder's current data is used as one.
     */
    public void setCurrentSingleVideoData(VideoDataModule videoDataModule){
        if (originalVideoDatamodel==null)
            originalVideoDatamodel=videoEditorDataHolder.getCurrentSelectedVideoData();

        originalVideoDatamodel.setVideoMuted(videoDataModule.isVideoMuted());
        LogUtil.log(TAG,"one video View editor:setcurrentsinglevideodata:set:"+this.originalVideoDatamodel.isCustomMusicAdded());
        this.videoEditorDataHolder.setCurrentVideoData(videoDataModule.getCloneObject());;
    }

    /**
     * Restores a clone of the backup and ends the edit; callers in this class invoke it only when
     * the backup is non-null.
     */
    public void onCancelCurrentSingleVideoEditing(){
        LogUtil.log(TAG,"video data model:single video music:mp:"+originalVideoDatamodel.getMp_customaudio());
        this.videoEditorDataHolder.setCurrentVideoData(originalVideoDatamodel.getCloneObject());
        originalVideoDatamodel=null;

    }
    /**
     * Commits a clone of the given data. With dropBackup false the backup stays, so the edit still
     * counts as open and a later cancel reverts to it.
     */
    public void onDoneSingleCurrentVideoEditing(VideoDataModule currentSelectedVideoData, boolean dropBackup){
        this.videoEditorDataHolder.setCurrentVideoData(currentSelectedVideoData.getCloneObject());
        if (dropBackup)
          this.originalVideoDatamodel=null;

    }

    /*Video type and area selection*/
    int selectedStickerArea=MainLayoutHolderView.layoutAreas.noarea,originalStickerAreaColor;

    /**
     * Sets only the model's area; selectedStickerArea and the saved colour that
     * onCancelStickerareColor uses are left unchanged.
     */
    public void setCurrentStickerArea(int currntArea){
        this.videoEditorDataHolder.setCurrentStickerAre(currntArea);
    }
    public int getCurrentStickerAreaColor(){
        return this.videoEditorDataHolder.getCurrentStickerAreaColor();
    }

    /**
     * Previews a layout: the layout view switches type and the containers are rebuilt with the
     * same players. videoType stays unchanged, so cancelVideoType can rebuild the committed
     * layout.
     */
    public void setNewVideoType(int videotype){

        LogUtil.log(TAG,"layoutSelection:OneVideoViewEditor:"+videotype);


        oneVideoViewEditorTypeHolderView.setNewVideoType(videotype);
        createLayoutAfterPathSetOrAfterChangeLayout();
    }

    /**
     * Makes the previewed type the committed one by reading it back from the layout view.
     */
    public void doneNewVideoType(){
        this.videoType= oneVideoViewEditorTypeHolderView.getVideoType();
    }
    public void cancelVideoType(){
        isLayoutSelectionisEnable=false;
        oneVideoViewEditorTypeHolderView.setNewVideoType(videoType);
        createLayoutAfterPathSetOrAfterChangeLayout();
    }

    public void setCurrentVideoAudio(String absolutePath) {
        videoEditorDataHolder.setSingleVidoAudio(absolutePath);
    }

    /**
     * The model takes the new path at once. The container is rebound 250 ms later on the calling
     * thread's Looper, using the video that is selected when the runnable runs.
     */
    public void replaceCurrentVideo(final String path) {
        videoEditorDataHolder.setVideoPath(path);
         new Handler().postDelayed(new Runnable() {
             @Override
             public void run() {
                 oneVideoViewEditorTypeHolderView.replaeVideoLayoutPath(videoEditorDataHolder.getCurrentSelectedVideoData().getVideoPlayer(),path);;
             }
         },250);
    }

    /**
     * Does nothing when no video is selected. Otherwise pauses that video and tells
     * VideoEditorActivity through its static onSingleVideoEnded.
     */
    public void pauseCurrentVideo(){
        if (videoEditorDataHolder.getCurrentVideoNumber()!=MainLayoutHolderView.videos.Novideo){
            videoEditorDataHolder.getCurrentSelectedVideoData().pauseVideo();
            VideoEditorActivity.onSingleVideoEnded();
        }

    }
    /**
     * Plain user text sticker: centred, default colour, position 1. It is not marked as from
     * templates, so onStickerAdded selects it for editing.
     */
    public void addNewTextStickers(String text){
        final TextSticker textSticker = new TextSticker(getContext());
        textSticker.setText(text);
        textSticker.setTextColor(Utils.defaultStickerTextColor);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.setStkPosition(1);
        textSticker.resizeText();

        sv.addSticker(textSticker);
    }
    /**
     * Builds template details with fixed text and stroke colours, stroke off and size 15, then
     * delegates to the overload below.
     */
    public void addNewTextStickers(String template_texts, String positionCode, boolean isremovable){
        LogUtil.log(TAG,"addNewTextStickers:stikr");
        StickerTemaplateDetails stickerTemaplateDetails=new StickerTemaplateDetails();
        stickerTemaplateDetails.setTextColor("#ffcc00");
        stickerTemaplateDetails.setStickerText(template_texts);
        stickerTemaplateDetails.setPosition(positionCode);
        stickerTemaplateDetails.setStrokeEnable(false);
        stickerTemaplateDetails.setStrokeColor("#000000");
        stickerTemaplateDetails.setStrokeSize(15);
        addNewTextStickers(template_texts,stickerTemaplateDetails,isremovable);

    }
    public void addNewTextStickers(String template_texts, StickerTemaplateDetails stickerTemaplateDetails, boolean isremovable){
         TextSticker textSticker = new TextSticker(getContext());
        textSticker.setText(template_texts);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.setTextColor(Color.parseColor(stickerTemaplateDetails.getTextColor()));
        // sticker position flags: 1 center, 2 top, 4 left, 8 right, 16 bottom
        int positionFlag= 2;
        if (stickerTemaplateDetails.getPosition().equals("T")){
            positionFlag= 2;
        }else if(stickerTemaplateDetails.getPosition().equals("C")){
            positionFlag= 1;
        }else if(stickerTemaplateDetails.getPosition().equals("B")){
            positionFlag= 16;
        }else if(stickerTemaplateDetails.getPosition().equals("L")){
            positionFlag= 4;
        }else if(stickerTemaplateDetails.getPosition().equals("R")){
            positionFlag= 8;
        }
        textSticker.resizeText();
        // The flag makes onStickerAdded hide the handles instead of tracking this sticker for
        // editing.
        textSticker.setFromTemplates(true);
        sv.addSticker(textSticker,positionFlag);
        // The style is attached after adding. Color.parseColor throws IllegalArgumentException on
        // an unparseable colour string.
        TextStickerModule originalModule=new TextStickerModule();
        originalModule.setSelectedTextColor(Color.parseColor(stickerTemaplateDetails.getTextColor()));
        originalModule.setStrokeEnable(stickerTemaplateDetails.isStrokeEnable());
        originalModule.setStrokeColor(Color.parseColor(stickerTemaplateDetails.getStrokeColor()));
        originalModule.setStrokeSize(stickerTemaplateDetails.getStrokeSize());

        textSticker.setTextStickerModule(originalModule);
        textSticker.setCanRemove(isremovable);
        sv.invalidate();
    }

    /**
     * Writes a colour for an area position to the model and the view directly; no selection or
     * backup is involved.
     */
    public void addTextAreaColor(int position, int color) {
        videoEditorDataHolder.setStickerAreaColorAtPosition(position,color);
        oneVideoViewEditorTypeHolderView.setStickerAreaColorDirect(position,color);
    }

    /**
     * Acts only on the overlay's current text sticker. After renaming it can no longer be removed,
     * and it is resized to the new text and replaced in place.
     */
    public void addRenameTextSticker(String stickerText){
        if (sv.getCurrentSticker()!=null&&sv.getCurrentSticker() instanceof TextSticker){
            final TextSticker temptextSticker= (TextSticker) sv.getCurrentSticker();
            temptextSticker.setCanRemove(false);
            temptextSticker.setText(stickerText);
            temptextSticker.resizeText();
            sv.replace(temptextSticker, true);
        }
    }
    /**
     * Live style preview on the current text sticker; the snapshot taken on selection lets cancel
     * revert it.
     */
    public void setTextStickerData(TextStickerModule textStickerModule){
        if (sv.getCurrentSticker() instanceof TextSticker){
            ((TextSticker) sv.getCurrentSticker()).setTextStickerModule(textStickerModule);
            sv.invalidate();
        }

    }
    /**
     * The text sticker being edited and the style snapshot taken on selection; both are null when
     * no text edit is open.
     */
    TextSticker currentTextSticker;
    TextStickerModule currentTextStickerOrigianlModule;

    /**
     * Puts the snapshot back on the tracked sticker but keeps tracking it; callers clear the
     * tracking themselves if needed.
     */
    private void resetPreviousStickerData(){
        if (currentTextSticker!=null){
            currentTextSticker.setTextStickerModule(currentTextStickerOrigianlModule);
            sv.invalidate();
        }
    }
    /**
     * The snapshot is restored onto the overlay's current sticker, which may not be
     * currentTextSticker, and only when that sticker is a text sticker and an edit is tracked.
     * Tracking is cleared in every case.
     */
    public void cancelTextStickerEditing(){
            LogUtil.log(TAG,"text sticker bug::cancel:");
         if (sv.getCurrentSticker() instanceof TextSticker ){
             LogUtil.log(TAG,"text sticker bug::f if if::");

               if (currentTextSticker!=null)  {
                   LogUtil.log(TAG,"text sticker bug::all if::");

                   ((TextSticker) sv.getCurrentSticker()).setTextStickerModule(currentTextStickerOrigianlModule);
                   sv.invalidate();
                   currentTextSticker=null;
                   currentTextStickerOrigianlModule=null;
               }else{
                   LogUtil.log(TAG,"text sticker bug::all else::");
               }
        }else{
               LogUtil.log(TAG,"text sticker bug::f else:::");

        }
        currentTextSticker=null;
        currentTextStickerOrigianlModule=null;
    }
    /**
     * Keeps the edited style; only the snapshot and tracking are dropped.
     */
    public void onDoneTextEditing(){
        hideStickerIcon();
        currentTextSticker=null;
        currentTextStickerOrigianlModule=null;
    }


    public void hideStickerIcon() {
        sv.hideIcon();
    }

    public void changePlayOption() {
        videoEditorDataHolder.changeVideoPlayingOption();
    }
    public boolean getPlayOptionAsPlayMultiple(){
       return videoEditorDataHolder.isPlayMultiple();
    }
    /**
     * Used before a full preview: clears the area and video selections in model and view, and
     * hides sticker handles.
     */
    private void deselectAll(){

        desectCurrentStickerArea();
        deselectCurrentVideo();
        hideStickerIcon();
    }

    public void deselectCurrentVideo() {
        videoEditorDataHolder.removeCurrentSelectedVideo();
        oneVideoViewEditorTypeHolderView.clearSelecion();
    }

    public void desectCurrentStickerArea(){
        videoEditorDataHolder.removeCurrentSelectedStickerArea();
        oneVideoViewEditorTypeHolderView.clearSelecion();
    }
    /**
     * Live colour preview for the selected area in both model and view; the entry colour stays
     * saved for cancel.
     */
    public void setCurrentStickerAreaColor(int color){
        videoEditorDataHolder.setCurrentStickerAreaColor(color);
        oneVideoViewEditorTypeHolderView.setCurrentStickerAreaColor(color);
    }
    /**
     * The saved colour is written while the area is still current, since
     * setCurrentStickerAreaColor targets the current area. Resetting selectedStickerArea to noarea
     * makes the next pick count as a new area.
     */
    public void onCancelStickerareColor(){
        LogUtil.log(TAG,"on cancel sticker area");
        videoEditorDataHolder.setCurrentStickerAreaColor(originalStickerAreaColor);
        oneVideoViewEditorTypeHolderView.setCurrentStickerAreaColor(originalStickerAreaColor);
        videoEditorDataHolder.removeCurrentSelectedStickerArea();
        oneVideoViewEditorTypeHolderView.clearSelecion();
        selectedStickerArea=MainLayoutHolderView.layoutAreas.noarea;
    }
    /**
     * Keeps the edited colour and clears the selection, so the next pick takes a fresh original.
     */
    public void onDoneStickerAreaColor(){
        videoEditorDataHolder.removeCurrentSelectedStickerArea();
        oneVideoViewEditorTypeHolderView.clearSelecion();
        selectedStickerArea=MainLayoutHolderView.layoutAreas.noarea;
    }


    /**
     * Unlike pauseCurrentVideo there is no Novideo check, so call it only while a video is
     * selected.
     */
    public boolean handleCurrentVideoPlayPause(boolean isPlay){
        LogUtil.log(TAG,"hangle:"+ videoEditorDataHolder.getCurrentVideoNumber());
        return videoEditorDataHolder.getCurrentSelectedVideoData().controlPlayPause(isPlay);
    }

    /**
     * Loads the asset path as a Drawable, names the sticker after the path and adds it at position
     * 1. On IOException the trace is printed and nothing is added.
     */
    public void addnewImageSticker(String currentImageSticker) {
        try {
            InputStream in = getContext().getAssets().open(currentImageSticker);
            Drawable d = Drawable.createFromStream(in, null);
            in.close();
            Sticker ss = new DrawableSticker(d);
            ss.setStickerName(currentImageSticker);
            sv.addSticker(ss,1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // A Drawable holds its callback weakly, so the view keeps the one its GIFs share.
    Drawable.Callback gifCallback;

    /**
     * Decodes the GIF from assets, sets its loop count to 999 and routes its frame updates to the
     * overlay. The sticker is marked as a GIF and given its asset path.
     */
    public void addNewGifSticker(String assetPath) {
        try {
            GifDrawable d = new GifDrawable(getContext().getAssets(),assetPath);
            d.setLoopCount(999);;
            // Created once and shared by every GIF. Each method just invalidates sv, so frames are
            // redrawn on the next draw rather than at the scheduled time.
            if (gifCallback==null) gifCallback=new Drawable.Callback() {
                @Override
                public void invalidateDrawable(Drawable drawable) {
                    sv.invalidate();
                }

                @Override
                public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
                    sv.invalidate();
                }

                @Override
                public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
                    sv.invalidate();
                }
            };
            d.setCallback(gifCallback);
            DrawableSticker ss = new DrawableSticker(d);
            ss.setisGif(true);;
            ss.setGifPath(assetPath);
            LogUtil.log(TAG,"sticker Added:"+ss.isGif());
            sv.addSticker(ss);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all selections, then returns the model's preview result.
     */
    public boolean onPreviewFinalVideo() {
        deselectAll();
        return videoEditorDataHolder.previewFinalVideo();
    }

    /**
     * Also tells VideoEditorActivity through its static onFullVideoPreviewEnded, even when no
     * preview was running.
     */
    public void onPauseFinalVideoPreview() {
        videoEditorDataHolder.pauseFinalPreview();
        VideoEditorActivity.onFullVideoPreviewEnded();
    }

    public void distroy(){
        videoEditorDataHolder.distroy();
    }

    /**
     * Writes the layout view's current type, which may still be an uncommitted preview, into the
     * model before returning the model itself.
     */
    public VideoEditorModule getEditorDatModel() {
        videoEditorDataHolder.setFinalVideoDetails(editorType, oneVideoViewEditorTypeHolderView.getVideoType());;
        return videoEditorDataHolder;
    }

    /**
     * lockStickers is passed as both StickerView lock arguments; the layout view is locked
     * regardless.
     */
    public void setLockedEverything(boolean lockStickers) {
        sv.setLocked(lockStickers,lockStickers);
        oneVideoViewEditorTypeHolderView.setLockedEverything();
    }
    /**
     * Also runs whenever a sticker is deleted.
     */
    public void setUnlockedEverything(){
        sv.setLocked(false,true);
        oneVideoViewEditorTypeHolderView.setUnlockedEverything();
    }
}
