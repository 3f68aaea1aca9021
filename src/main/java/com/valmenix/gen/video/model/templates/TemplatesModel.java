/*
 * Holds one template's settings as a serializable bean: a video count, a template type, a video
 * data string and a list of sticker details, each read and written through plain setters and
 * getters that do no checks.
 */
package com.valmenix.gen.video.model.templates;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplatesModel implements Serializable {

    String TAG=getClass().getSimpleName();

    int videoCount;
    int templateType;
    String videoData;

    /**
     * Stays null until setArl_stickertemplate is called; the getter returns this same list, so
     * callers share it and can change it, and serializing fails at runtime unless its elements are
     * Serializable too.
     */
    ArrayList<StickerTemaplateDetails>arl_stickertemplate;

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getVideoData() {
        return videoData;
    }

    public void setVideoData(String videoData) {
        this.videoData = videoData;
    }

    public ArrayList<StickerTemaplateDetails> getArl_stickertemplate() {
        return arl_stickertemplate;
    }

    public void setArl_stickertemplate(ArrayList<StickerTemaplateDetails> arl_stickertemplate) {
        this.arl_stickertemplate = arl_stickertemplate;
    }
}
