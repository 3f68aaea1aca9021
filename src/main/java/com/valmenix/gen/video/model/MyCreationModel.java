package com.valmenix.gen.video.model;

/**
 * One exported video in my creations: its absolute path and whether it is ticked for deletion.
 */
public class MyCreationModel {
    String TAG = getClass().getSimpleName();
    String path;
    boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
