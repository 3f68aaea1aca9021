// Stand-in for com.xiaopo.flying.sticker.TextSticker (the app's own variant of the StickerView
// library): a text sticker sized to its text and drawn from its TextStickerModule.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private final Context context;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    // Room around the text for the widest stroke (25 px).
    private final int padding;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private TextStickerModule textStickerModule = new TextStickerModule();
    private StaticLayout layout;
    private boolean fromTemplates, canRemove;
    // Position flags of StickerView.addSticker(sticker, position), used by addSticker(sticker).
    int stkPosition = 1;

    public TextSticker(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(32 * density);
        paint.setStrokeJoin(Paint.Join.ROUND);
        padding = (int) (8 * density) + 13;
        resizeText();
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textStickerModule.setSelectedTextColor(color);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /** Sizes the sticker to the text as it is now set (text, font, alignment). */
    public void resizeText() {
        TextStickerModule m = textStickerModule;
        Typeface typeface = m.typeface != null ? m.typeface
                : m.getFontName() != null ? Typeface.createFromAsset(context.getAssets(), m.getFontName()) : Typeface.DEFAULT;
        paint.setTypeface(typeface);
        int width = 1;
        for (String line : text.split("\n"))
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
    }

    public void setStkPosition(int stkPosition) {
        this.stkPosition = stkPosition;
    }

    public boolean isFromTemplates() {
        return fromTemplates;
    }

    public void setFromTemplates(boolean fromTemplates) {
        this.fromTemplates = fromTemplates;
    }

    /** True for a placeholder text that the export may drop while it is untouched. */
    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }

    boolean canRemove() {
        return canRemove;
    }

    public TextStickerModule getTextStickerModule() {
        return textStickerModule;
    }

    /** Keeps the module itself (the panel edits it in place); a new font changes the size. */
    public void setTextStickerModule(TextStickerModule textStickerModule) {
        this.textStickerModule = textStickerModule;
        resizeText();
    }

    @Override
    int getWidth() {
        return layout.getWidth() + 2 * padding;
    }

    @Override
    int getHeight() {
        return layout.getHeight() + 2 * padding;
    }

    @Override
    void drawContent(Canvas canvas) {
        TextStickerModule m = textStickerModule;
        // One layer for stroke and fill, so the opacity does not show the stroke through the fill.
        canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), m.getOpacity());
        canvas.translate(padding, padding);
        if (m.isStrokeEnable()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(m.getStrokeSize());
            paint.setColor(m.getStrokeColor());
            layout.draw(canvas);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(m.getSelectedTextColor());
        layout.draw(canvas);
        canvas.restore();
    }
}
