// Stand-in for com.zhihu.puzzle.PuzzleView (the app's own variant of the PuzzleView library): draws a
// layout's areas, each with its piece: a frame of the clip for a video path, a text placeholder for "TEXT".
package com.zhihu.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PuzzleView extends View {
    private static final String TAG = "PuzzleView";
    private static final String TEXT = "TEXT";
    /** Frames by clip path (null when none could be read): the bar shows the same clips in every layout. */
    private static final Map<String, Bitmap> FRAMES = new HashMap<>();

    private PuzzleLayout puzzleLayout;
    private final List<String> pieces = new ArrayList<>();
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();
    private final Rect crop = new Rect();

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    /** Pieces never move here, so taps always go on to the parent; nothing to switch. */
    public void setTouchEnable(boolean touchEnable) {
    }

    /** A new layout starts without pieces (a recycled list cell gets its pieces again). */
    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        pieces.clear();
        invalidate();
    }

    /**
     * The next area's piece. Callers hand one blank bitmap and no matrix for every piece; what is drawn
     * comes from {@code pathOrText}: "TEXT" or a video file path.
     */
    public void addPiece(Bitmap bitmap, Matrix matrix, String pathOrText) {
        addPiece_withPath(pathOrText);
    }

    public void addPiece_withPath(String path) {
        if (!TEXT.equals(path) && !FRAMES.containsKey(path)) FRAMES.put(path, readFrame(path));
        pieces.add(path);
        invalidate();
    }

    public void addPieces_withPath(List<String> paths) {
        for (String path : paths) addPiece_withPath(path);
    }

    private static Bitmap readFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) return null;
            // Thumbnails are small; a full-size frame per clip would only cost memory.
            float scale = Math.min(1f, 240f / Math.max(frame.getWidth(), frame.getHeight()));
            return Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * scale)),
                    Math.max(1, Math.round(frame.getHeight() * scale)), true);
        } catch (RuntimeException e) {
            Log.e(TAG, "no frame from " + path, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                Log.e(TAG, "release", e);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (puzzleLayout == null) return;
        int w = getWidth(), h = getHeight();
        for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
            RectF f = puzzleLayout.getArea(i);
            area.set(f.left * w, f.top * h, f.right * w, f.bottom * h);
            String piece = i < pieces.size() ? pieces.get(i) : null;
            Bitmap frame = piece == null ? null : FRAMES.get(piece);
            paint.setStyle(Paint.Style.FILL);
            if (TEXT.equals(piece)) {
                paint.setColor(Color.LTGRAY);
                canvas.drawRect(area, paint);
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(Math.min(area.width(), area.height()) * 0.6f);
                canvas.drawText("T", area.centerX(), area.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
            } else if (frame != null) {
                // Centre-crop the frame to the area's shape.
                float scale = Math.max(area.width() / frame.getWidth(), area.height() / frame.getHeight());
                int cw = Math.round(area.width() / scale), ch = Math.round(area.height() / scale);
                int left = (frame.getWidth() - cw) / 2, top = (frame.getHeight() - ch) / 2;
                crop.set(left, top, left + cw, top + ch);
                canvas.drawBitmap(frame, crop, area, paint);
            } else {
                paint.setColor(Color.GRAY);
                canvas.drawRect(area, paint);
            }
            if (needDrawLine) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                canvas.drawRect(area, paint);
            }
        }
        if (needDrawOuterLine) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, 0, w, h, paint);
        }
    }
}
