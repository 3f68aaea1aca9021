/*
 * Plain mutable holder for one song's title, path, duration and artist. Only title and path have
 * getters, and TAG holds each instance's runtime class name.
 */
package com.valmenix.gen.video.model;

/**
 * One song of the device's music list; duration in seconds.
 */
public class MusicDetailsModel {
    String TAG = getClass().getSimpleName();
    String title;
    String path;
    int duration;
    String artist;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
