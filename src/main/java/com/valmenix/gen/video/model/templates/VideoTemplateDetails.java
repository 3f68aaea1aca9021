/*
 * Wraps a single path string with a getter and setter; path stays null until set.
 */
package com.valmenix.gen.video.model.templates;

public class VideoTemplateDetails {
    String TAG=getClass().getSimpleName();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    String path;
}
