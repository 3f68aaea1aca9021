package com.valmenix.gen.video.model.templates;

import java.io.Serializable;

/**
 * One text of a template. Travels inside TemplatesModel, hence Serializable. Colours are strings
 * for Color.parseColor ("#ffcc00"); position is one of T, C, B, L, R; areaBg colours the sticker
 * area with the same index.
 */
public class StickerTemaplateDetails implements Serializable {

    String TAG=getClass().getSimpleName();

    String stickerText;
    String textColor;
    String position;
    boolean strokeEnable;
    String strokeColor;
    int strokeSize;
    String areaBg;

    public String getStickerText() {
        return stickerText;
    }

    public void setStickerText(String stickerText) {
        this.stickerText = stickerText;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isStrokeEnable() {
        return strokeEnable;
    }

    public void setStrokeEnable(boolean strokeEnable) {
        this.strokeEnable = strokeEnable;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getStrokeSize() {
        return strokeSize;
    }

    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
    }

    public String getAreaBg() {
        return areaBg;
    }

    public void setAreaBg(String areaBg) {
        this.areaBg = areaBg;
    }
}
