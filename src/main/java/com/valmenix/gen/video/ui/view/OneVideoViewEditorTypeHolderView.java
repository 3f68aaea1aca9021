package com.valmenix.gen.video.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.valmenix.gen.video.model.VideoZoomDataModel;
import com.valmenix.gen.video.utils.LogUtil;
import com.valmenix.gen.video.utils.Utils;

import java.util.ArrayList;

/**
 * The clip containers and coloured text areas of one editor layout (editorType = number of clips,
 * videoType = layout), placed where FFmpegCommandCreator draws them in the export: every clip cell
 * has clip 0's container size, and the bands use the same sizes and offsets. Each clip plays in a
 * TextureView filling its container; the video is scaled to cover the container and can be
 * panned and zoomed, never uncovering it. 5 means nothing selected, as in OneVideoViewEditor.
 */
public class OneVideoViewEditorTypeHolderView extends FrameLayout {

    private final String TAG = getClass().getSimpleName();

    public interface OperationsArrives {
        void onVideoSelect(int video);

        void onZoomDataChange(int position, VideoZoomDataModel zoomDataModel);

        void onAreaSelect(int area);
    }

    /** Pan and zoom state of one clip, in container pixels. */
    static class ClipHolder {
        TextureView tv;
        int videoWidth, videoHeight;
        float scale, minScale, panX, panY;
        boolean changed;
    }

    OperationsArrives operationsArrives;
    int layoutWidth, layoutHeight, editorType, videoType;
    int containerWidth, containerHeight;
    int currentVideo = 5, currentArea = 5;
    boolean isLocked = false;
    // Kept across layout changes, like VideoEditorModule's colour array that the export reads.
    int[] areaColor;
    ArrayList<FrameLayout> arl_containers = new ArrayList<>();
    ArrayList<FrameLayout> arl_areas = new ArrayList<>();
    ArrayList<ClipHolder> arl_clips = new ArrayList<>();

    public OneVideoViewEditorTypeHolderView(Context context) {
        super(context);
        // The export's canvases are black wherever no clip or band is drawn.
        setBackgroundColor(Color.BLACK);
    }

    public void setLayoutSize(int w, int h) {
        layoutWidth = w;
        layoutHeight = h;
    }

    public void setVideoType(int editorType, int videoType) {
        this.editorType = editorType;
        this.videoType = videoType;
    }

    public void onOperationArrivesListners(OperationsArrives operationsArrives) {
        this.operationsArrives = operationsArrives;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setNewVideoType(int videoType) {
        this.videoType = videoType;
        createLayoutAccoringtoVideoType();
    }

    /**
     * Sizes and offsets as in FFmpegCommandCreator's createEditor* methods and sticker bands (W, H
     * = this view = the export frame). Area rectangles are left, top, right, bottom.
     */
    public void createLayoutAccoringtoVideoType() {
        int W = layoutWidth, H = layoutHeight, cw, ch, b;
        int[] xs, ys;
        int[][] areas = new int[0][];
        switch (editorType * 10 + videoType) {
            case 10: // band, clip centred, base colour below
                cw = W; ch = H / 2; b = (H - ch) / 2;
                xs = new int[]{0}; ys = new int[]{b};
                areas = new int[][]{{0, 0, W, b}, {0, b + ch, W, H}};
                break;
            case 11:
                cw = W; ch = H * 2 / 3;
                xs = new int[]{0}; ys = new int[]{H - ch};
                areas = new int[][]{{0, 0, W, H - ch}};
                break;
            case 12:
                cw = W; ch = H * 2 / 3;
                xs = new int[]{0}; ys = new int[]{0};
                areas = new int[][]{{0, ch, W, H}};
                break;
            case 13:
                cw = W / 2; ch = H;
                xs = new int[]{0}; ys = new int[]{0};
                areas = new int[][]{{cw, 0, cw + W / 2, H}};
                break;
            case 20:
                cw = W / 2; ch = H;
                xs = new int[]{0, cw}; ys = new int[]{0, 0};
                break;
            case 21:
                cw = W; ch = H / 2;
                xs = new int[]{0, 0}; ys = new int[]{0, ch};
                break;
            case 22:
                cw = W / 2; ch = H * 2 / 3;
                xs = new int[]{0, cw}; ys = new int[]{H - ch, H - ch};
                areas = new int[][]{{0, 0, W, H - ch}};
                break;
            case 23:
                cw = W / 2; ch = H * 2 / 3;
                xs = new int[]{0, cw}; ys = new int[]{0, 0};
                areas = new int[][]{{0, ch, W, H}};
                break;
            case 24:
                cw = W / 2; ch = H / 2;
                xs = new int[]{0, 0}; ys = new int[]{0, ch};
                areas = new int[][]{{cw, 0, cw + W / 2, H}};
                break;
            case 25:
                cw = W; ch = H / 3;
                xs = new int[]{0, 0}; ys = new int[]{H - 2 * ch, H - ch};
                areas = new int[][]{{0, 0, W, H - 2 * ch}};
                break;
            case 26:
                cw = W; ch = H / 3;
                xs = new int[]{0, 0}; ys = new int[]{0, ch};
                areas = new int[][]{{0, 2 * ch, W, H}};
                break;
            case 27: // band, pair centred, base colour below
                cw = W / 2; ch = H / 2; b = (H - ch) / 2;
                xs = new int[]{0, cw}; ys = new int[]{b, b};
                areas = new int[][]{{0, 0, W, b}, {0, b + ch, W, H}};
                break;
            case 30:
                cw = W / 3; ch = H;
                xs = new int[]{0, cw, 2 * cw}; ys = new int[]{0, 0, 0};
                break;
            case 31:
                cw = W; ch = H / 3;
                xs = new int[]{0, 0, 0}; ys = new int[]{0, ch, 2 * ch};
                break;
            default: // 4/0: 2x2 grid
                cw = W / 2; ch = H / 2;
                xs = new int[]{0, cw, 0, cw}; ys = new int[]{0, 0, ch, ch};
                break;
        }
        LogUtil.log(TAG, "layout:" + editorType + ":" + videoType + ":cell:" + cw + "x" + ch);
        containerWidth = cw;
        containerHeight = ch;
        if (areaColor == null) {
            // Same defaults as VideoEditorModule: only the first layout's areas get the default.
            areaColor = new int[2];
            for (int j = 0; j < Utils.getStickerAreaCount(editorType, videoType); j++)
                areaColor[j] = Utils.defaultStickerAreaColor;
        }
        removeAllViews();
        arl_containers.clear();
        arl_areas.clear();
        arl_clips.clear();
        currentVideo = 5;
        currentArea = 5;
        for (int i = 0; i < xs.length; i++) {
            FrameLayout container = new FrameLayout(getContext());
            container.setBackgroundColor(Color.BLACK);
            ClipHolder clip = new ClipHolder();
            clip.tv = new TextureView(getContext());
            container.addView(clip.tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(container, cellParams(xs[i], ys[i], cw, ch));
            arl_containers.add(container);
            arl_clips.add(clip);
        }
        for (int a = 0; a < areas.length; a++) {
            final int area = a;
            FrameLayout areaView = new FrameLayout(getContext());
            areaView.setBackgroundColor(areaColor[a]);
            areaView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isLocked)
                        selectArea(area);
                }
            });
            addView(areaView, cellParams(areas[a][0], areas[a][1], areas[a][2] - areas[a][0], areas[a][3] - areas[a][1]));
            arl_areas.add(areaView);
        }
    }

    private LayoutParams cellParams(int x, int y, int w, int h) {
        LayoutParams lp = new LayoutParams(w, h);
        lp.leftMargin = x;
        lp.topMargin = y;
        return lp;
    }

    /**
     * Shows the player in container index, fits the video to cover it and reports the fit at
     * once, because the export needs every clip's geometry even if the user never touches it.
     */
    public void createvideoLayoutForContainers(int index, SimpleExoPlayer player, String path) {
        ClipHolder clip = arl_clips.get(index);
        // VideoDataModule leaves its player null when the file cannot be played.
        if (player != null)
            player.setVideoTextureView(clip.tv);
        readVideoSize(clip, path);
        clip.minScale = Math.max(containerWidth / (float) clip.videoWidth, containerHeight / (float) clip.videoHeight);
        clip.scale = clip.minScale;
        clip.panX = (containerWidth - clip.videoWidth * clip.scale) / 2;
        clip.panY = (containerHeight - clip.videoHeight * clip.scale) / 2;
        applyTransform(clip);
        reportZoomData(index);
    }

    /** Display size: width and height swapped for a 90/270 rotation, as ffmpeg autorotates. */
    private void readVideoSize(ClipHolder clip, String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            int w = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            boolean turned = rotation != null && Integer.parseInt(rotation) % 180 != 0;
            clip.videoWidth = turned ? h : w;
            clip.videoHeight = turned ? w : h;
        } catch (Exception e) {
            // Unknown size: the clip is taken to have its container's shape.
            LogUtil.log(TAG, "video size not readable:" + path);
            clip.videoWidth = containerWidth;
            clip.videoHeight = containerHeight;
        }
        try {
            mmr.release();
        } catch (Exception e) {
            LogUtil.log(TAG, "retriever release failed");
        }
    }

    /**
     * The video is drawn at scale into a TextureView of container size; pans are rounded to whole
     * pixels and clamped so that the video always covers the container.
     */
    private void applyTransform(ClipHolder clip) {
        int nw = Math.max(containerWidth, Math.round(clip.videoWidth * clip.scale));
        int nh = Math.max(containerHeight, Math.round(clip.videoHeight * clip.scale));
        clip.panX = Math.round(Math.min(0, Math.max(containerWidth - nw, clip.panX)));
        clip.panY = Math.round(Math.min(0, Math.max(containerHeight - nh, clip.panY)));
        Matrix m = new Matrix();
        m.setScale(nw / (float) containerWidth, nh / (float) containerHeight);
        m.postTranslate(clip.panX, clip.panY);
        clip.tv.setTransform(m);
    }

    /**
     * In the export's terms (FFMPEGCommandCreatorHelper.createScalledVideoOrImage): scale the
     * video to the new size, crop the container-sized visible part at the new pan, scale that to
     * the container. The export's horizontal branch is the one that crops at both pans; its other
     * branch keeps a vertical pan only while the video also overflows sideways, so the flag is
     * always set.
     */
    private void reportZoomData(int index) {
        ClipHolder clip = arl_clips.get(index);
        VideoZoomDataModel model = new VideoZoomDataModel();
        model.setContainerWidth(containerWidth);
        model.setContainerHeight(containerHeight);
        model.setOrigialVideoWidth(clip.videoWidth);
        model.setOriginalVideoHeight(clip.videoHeight);
        model.setNewVideoWidth(Math.max(containerWidth, Math.round(clip.videoWidth * clip.scale)));
        model.setNewVideoHeight(Math.max(containerHeight, Math.round(clip.videoHeight * clip.scale)));
        model.setOriginalPanX((int) clip.panX);
        model.setOriginalPanY((int) clip.panY);
        model.setNewPanX(-(int) clip.panX);
        model.setNewPanY(-(int) clip.panY);
        model.setCropingWidth(containerWidth);
        model.setCropingHeight(containerHeight);
        model.setFinalScallingWidth(containerWidth);
        model.setFinalScallingHeight(containerHeight);
        // The clip always covers its container (both pans <= 0); the export's horizontal branch
        // is the one that crops at both pans.
        model.setVidHorizontal(true);
        LogUtil.log(TAG, "zoom data:" + index + ":video:" + model.getNewVideoWidth() + "x" + model.getNewVideoHeight() + ":pan:" + model.getNewPanX() + "," + model.getNewPanY());
        operationsArrives.onZoomDataChange(index, model);
    }

    /**
     * Drag pans, pinch zooms around the fingers, a tap selects the clip. The new geometry is
     * reported when the finger lifts after a pan or zoom.
     */
    public void zoomLayoutListners() {
        for (int i = 0; i < arl_containers.size(); i++) {
            final int index = i;
            final ClipHolder clip = arl_clips.get(i);
            final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float newScale = Math.max(clip.minScale, clip.scale * detector.getScaleFactor());
                    float k = newScale / clip.scale;
                    clip.panX = detector.getFocusX() - (detector.getFocusX() - clip.panX) * k;
                    clip.panY = detector.getFocusY() - (detector.getFocusY() - clip.panY) * k;
                    clip.scale = newScale;
                    applyTransform(clip);
                    clip.changed = true;
                    return true;
                }
            });
            final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    selectVideo(index);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    clip.panX -= distanceX;
                    clip.panY -= distanceY;
                    applyTransform(clip);
                    clip.changed = true;
                    return true;
                }
            });
            arl_containers.get(i).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (isLocked)
                        return false;
                    scaleDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    int action = event.getActionMasked();
                    if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && clip.changed) {
                        clip.changed = false;
                        reportZoomData(index);
                    }
                    return true;
                }
            });
        }
    }

    /** Rebinds the selected clip's container to its new player and path (clip replaced). */
    public void replaeVideoLayoutPath(SimpleExoPlayer player, String path) {
        createvideoLayoutForContainers(currentVideo, player, path);
    }

    private void selectVideo(int index) {
        clearSelecion();
        currentVideo = index;
        // Set after clearSelecion (which resets it); replaeVideoLayoutPath reads it later.
        arl_containers.get(index).setForeground(createHighlight());
        operationsArrives.onVideoSelect(index);
    }

    private void selectArea(int area) {
        clearSelecion();
        currentArea = area;
        arl_areas.get(area).setForeground(createHighlight());
        operationsArrives.onAreaSelect(area);
    }

    private GradientDrawable createHighlight() {
        GradientDrawable d = new GradientDrawable();
        d.setStroke(Math.round(3 * getResources().getDisplayMetrics().density), Color.YELLOW);
        return d;
    }

    public void removeCurrentVideo() {
        if (currentVideo != 5)
            arl_containers.get(currentVideo).setForeground(null);
        currentVideo = 5;
    }

    public void removeCurrentStickerArea() {
        if (currentArea != 5)
            arl_areas.get(currentArea).setForeground(null);
        currentArea = 5;
    }

    public void clearSelecion() {
        removeCurrentVideo();
        removeCurrentStickerArea();
    }

    public void resetStickerAreaColor(int area, int color) {
        paintArea(area, color);
    }

    /** Paints the tapped area; the area stays remembered until clearSelecion. */
    public void setCurrentStickerAreaColor(int color) {
        if (currentArea != 5)
            paintArea(currentArea, color);
    }

    public void setStickerAreaColorDirect(int area, int color) {
        paintArea(area, color);
    }

    /**
     * Templates may colour more areas than the layout has; like VideoEditorModule, such indexes
     * are skipped.
     */
    private void paintArea(int area, int color) {
        if (area >= areaColor.length)
            return;
        areaColor[area] = color;
        if (area < arl_areas.size())
            arl_areas.get(area).setBackgroundColor(color);
    }

    public void setLockedEverything() {
        isLocked = true;
    }

    public void setUnlockedEverything() {
        isLocked = false;
    }
}
