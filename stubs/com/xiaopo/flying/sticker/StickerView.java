// Stand-in for com.xiaopo.flying.sticker.StickerView (the app's own variant of the StickerView
// library): a FrameLayout that draws text, image and GIF stickers over the editor; a touch selects
// and drags a sticker, the corner icons delete, scale/rotate and flip it, a double tap on a text
// sticker asks for a rename.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.valmenix.gen.video.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerRename(Sticker sticker);

        void onStickerReplace(Sticker sticker);
    }

    private final ArrayList<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;
    private OnStickerOperationListener listener;
    private Sticker handlingSticker;
    private int sizeWidth, sizeHeight;
    private boolean showIcons, locked;
    // False while a text sticker is being styled: a tap beside it must not drop the sticker the
    // panel is editing.
    private boolean deselectOnEmptyTouch = true;

    // Touch state: the icon in use, where the finger went down and the sticker as it was then.
    private BitmapStickerIcon currentIcon;
    private float downX, downY, downCenterX, downCenterY, downScale, downRotation;
    private boolean moved;
    private Sticker lastClicked;
    private long lastClickTime;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        iconPaint.setColor(0xAA000000);
        BitmapStickerIcon delete = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_close_white_18dp), 0);
        delete.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon flip = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_flip_white_18dp), 1);
        flip.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon zoom = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoom.setIconEvent(new ZoomIconEvent());
        icons = Arrays.asList(delete, flip, zoom);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** The size stickers are placed in before the view has been laid out. */
    public void setSize(int w, int h) {
        sizeWidth = w;
        sizeHeight = h;
    }

    private int viewWidth() {
        return getWidth() > 0 ? getWidth() : sizeWidth;
    }

    private int viewHeight() {
        return getHeight() > 0 ? getHeight() : sizeHeight;
    }

    /** A text sticker goes where its setStkPosition says, anything else in the centre. */
    public void addSticker(Sticker sticker) {
        addSticker(sticker, sticker instanceof TextSticker ? ((TextSticker) sticker).stkPosition : 1);
    }

    /** position: flags 1 centre, 2 top, 4 left, 8 right, 16 bottom. */
    public void addSticker(Sticker sticker, int position) {
        int w = viewWidth(), h = viewHeight();
        // Images and GIFs take half the view; a text only shrinks, to fit the width. Left and
        // right stand in the middle of that half (the layouts' side columns are half wide).
        sticker.scale = sticker instanceof TextSticker
                ? Math.min(1f, w * 0.9f / sticker.getWidth())
                : Math.min(w * 0.5f / sticker.getWidth(), h * 0.5f / sticker.getHeight());
        float halfH = sticker.getHeight() * sticker.scale / 2;
        float margin = Math.min(w, h) * 0.02f;
        sticker.centerX = (position & 4) != 0 ? w / 4f : (position & 8) != 0 ? w * 3 / 4f : w / 2f;
        sticker.centerY = (position & 2) != 0 ? margin + halfH : (position & 16) != 0 ? h - margin - halfH : h / 2f;
        stickers.add(sticker);
        handlingSticker = sticker;
        if (listener != null)
            listener.onStickerAdded(sticker);
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /** Puts sticker in the current one's place; needStayState keeps its position, size and turn. */
    public boolean replace(Sticker sticker, boolean needStayState) {
        if (handlingSticker == null)
            return false;
        Sticker old = handlingSticker;
        if (needStayState) {
            sticker.centerX = old.centerX;
            sticker.centerY = old.centerY;
            sticker.scale = old.scale;
            sticker.rotation = old.rotation;
            sticker.flipped = old.flipped;
        } else {
            sticker.centerX = viewWidth() / 2f;
            sticker.centerY = viewHeight() / 2f;
            sticker.scale = 1f;
            sticker.rotation = 0;
            sticker.flipped = false;
        }
        stickers.set(stickers.indexOf(old), sticker);
        handlingSticker = sticker;
        if (listener != null)
            listener.onStickerReplace(sticker);
        invalidate();
        return true;
    }

    public void showIcon() {
        showIcons = true;
        invalidate();
    }

    public void hideIcon() {
        showIcons = false;
        invalidate();
    }

    /**
     * locked: touches go through to the views below (trim, sticker-area colour).
     * deselectOnEmptyTouch: a touch beside every sticker drops the current one (false while a
     * text sticker is being styled).
     */
    public void setLocked(boolean locked, boolean deselectOnEmptyTouch) {
        this.locked = locked;
        this.deselectOnEmptyTouch = deselectOnEmptyTouch;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers)
            sticker.draw(canvas);
        if (showIcons && handlingSticker != null) {
            float[] c = handlingSticker.getCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            for (BitmapStickerIcon icon : icons)
                icon.draw(canvas, c[icon.gravity * 2], c[icon.gravity * 2 + 1], iconRadius, iconPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (handlingSticker != null) {
                    moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                    handlingSticker.centerX = downCenterX + event.getX() - downX;
                    handlingSticker.centerY = downCenterY + event.getY() - downY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                return true;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        currentIcon = null;
        if (showIcons && handlingSticker != null) {
            float[] c = handlingSticker.getCorners();
            for (BitmapStickerIcon icon : icons) {
                if (Math.hypot(c[icon.gravity * 2] - downX, c[icon.gravity * 2 + 1] - downY) <= iconRadius * 1.5f)
                    currentIcon = icon;
            }
        }
        if (currentIcon == null) {
            Sticker touched = null;
            // The topmost sticker under the finger wins.
            for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                if (stickers.get(i).contains(downX, downY))
                    touched = stickers.get(i);
            }
            if (touched == null) {
                if (deselectOnEmptyTouch && handlingSticker != null) {
                    handlingSticker = null;
                    invalidate();
                }
                return false;
            }
            handlingSticker = touched;
            if (listener != null)
                listener.onStickerTouchedDown(touched);
        }
        downCenterX = handlingSticker.centerX;
        downCenterY = handlingSticker.centerY;
        downScale = handlingSticker.scale;
        downRotation = handlingSticker.rotation;
        return true;
    }

    private void onTouchUp(MotionEvent event) {
        if (currentIcon != null) {
            currentIcon.iconEvent.onActionUp(this, event);
            currentIcon = null;
            return;
        }
        if (handlingSticker == null || listener == null)
            return;
        if (moved) {
            listener.onStickerDragFinished(handlingSticker);
        } else if (handlingSticker == lastClicked
                && event.getEventTime() - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastClicked = null;
            listener.onStickerDoubleTapped(handlingSticker);
            if (handlingSticker instanceof TextSticker)
                listener.onStickerRename(handlingSticker);
        } else {
            lastClicked = handlingSticker;
            lastClickTime = event.getEventTime();
            listener.onStickerClicked(handlingSticker);
        }
    }

    void removeCurrentSticker() {
        Sticker removed = handlingSticker;
        stickers.remove(removed);
        handlingSticker = null;
        invalidate();
        if (listener != null)
            listener.onStickerDeleted(removed);
    }

    /** Scales by the finger's distance to the centre and turns by its angle, against the down point. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        float cx = handlingSticker.centerX, cy = handlingSticker.centerY;
        double downDistance = Math.hypot(downX - cx, downY - cy);
        handlingSticker.scale = downScale * (float) (Math.hypot(event.getX() - cx, event.getY() - cy) / downDistance);
        handlingSticker.rotation = downRotation + (float) Math.toDegrees(
                Math.atan2(event.getY() - cy, event.getX() - cx) - Math.atan2(downY - cy, downX - cx));
        invalidate();
    }

    void zoomFinished() {
        if (listener != null)
            listener.onStickerZoomFinished(handlingSticker);
    }

    void flipCurrentSticker() {
        handlingSticker.flipped = !handlingSticker.flipped;
        invalidate();
        if (listener != null)
            listener.onStickerFlipped(handlingSticker);
    }

    /** The stickers at the view's size on a transparent ground, without icons, borders or GIFs. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(viewWidth(), viewHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Sticker sticker : stickers) {
            if (!(sticker instanceof DrawableSticker && ((DrawableSticker) sticker).isGif()))
                sticker.draw(canvas);
        }
        return bitmap;
    }

    /** One entry per GIF sticker: its asset and its unrotated box in view px, rotation in degrees. */
    public ArrayList<GIFStickerModule> getStickerModule() {
        ArrayList<GIFStickerModule> modules = new ArrayList<>();
        for (Sticker sticker : stickers) {
            if (sticker instanceof DrawableSticker && ((DrawableSticker) sticker).isGif()) {
                int w = Math.round(sticker.getWidth() * sticker.scale), h = Math.round(sticker.getHeight() * sticker.scale);
                modules.add(new GIFStickerModule(((DrawableSticker) sticker).gifPath, Math.round(sticker.centerX - w / 2f),
                        Math.round(sticker.centerY - h / 2f), w, h, Math.round(sticker.rotation)));
            }
        }
        return modules;
    }

    /** Drops the placeholder texts nobody renamed; runs off the UI thread at export. */
    public void removeTemplateStickers() {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker instanceof TextSticker && ((TextSticker) sticker).isFromTemplates() && ((TextSticker) sticker).canRemove()) {
                stickers.remove(i);
                if (sticker == handlingSticker)
                    handlingSticker = null;
            }
        }
        postInvalidate();
    }
}
