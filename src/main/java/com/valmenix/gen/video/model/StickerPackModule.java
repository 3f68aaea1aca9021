/*
 * Holds a name and a list of sticker strings through plain getters and setters; the list is kept
 * by reference, so changes made to it elsewhere show here.
 */
package com.valmenix.gen.video.model;

import java.util.ArrayList;

public class StickerPackModule {
    String TAG = this.getClass().getSimpleName();

    String Name;
    ArrayList<String> arl_stickers;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<String> getArl_stickers() {
        return arl_stickers;
    }

    public void setArl_stickers(ArrayList<String> arl_stickers) {
        this.arl_stickers = arl_stickers;
    }
}
