/*
 * Holds the numbers for fitting one clip into its container: container size, original and new
 * video size, original and new pan offsets, final scaling size, crop size and a horizontal flag.
 * Each value has a plain getter and setter, and copyFrom overwrites every one of them from another
 * instance, so a caller can keep one object and refresh it in place.
 */
package com.valmenix.gen.video.model;

public class VideoZoomDataModel {
    /**
     * All int fields start at 0 and the flag at false until a setter or copyFrom fills them.
     */
    private int containerWidth,containerHeight;
    private int newVideoWidth,newVideoHeight;
    private int originalPanX,originalPanY;
    private int newPanX,newPanY;
    /**
     * Written by setOrigialVideoWidth and read by getOriginalVideoWidth; both names reach this
     * same field.
     */
    private int origialVideoWidth,originalVideoHeight;
    private int finalScallingWidth,finalScallingHeight;
    private int cropingWidth,cropingHeight;
    private boolean isVidHorizontal;
    /**
     * Not copied by copyFrom, but it gets the same class name on every instance anyway.
     */
    String TAG = getClass().getSimpleName();

    public int getOriginalVideoWidth() {
        return origialVideoWidth;
    }

    public void setOrigialVideoWidth(int origialVideoWidth) {
        this.origialVideoWidth = origialVideoWidth;
    }

    public int getOriginalVideoHeight() {
        return originalVideoHeight;
    }

    public void setOriginalVideoHeight(int originalVideoHeight) {
        this.originalVideoHeight = originalVideoHeight;
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    public void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    public int getContainerHeight() {
        return containerHeight;
    }

    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
    }

    public int getNewVideoWidth() {
        return newVideoWidth;
    }

    public void setNewVideoWidth(int newVideoWidth) {
        this.newVideoWidth = newVideoWidth;
    }

    public int getNewVideoHeight() {
        return newVideoHeight;
    }

    public void setNewVideoHeight(int newVideoHeight) {
        this.newVideoHeight = newVideoHeight;
    }

    public int getOriginalPanX() {
        return originalPanX;
    }

    public void setOriginalPanX(int originalPanX) {
        this.originalPanX = originalPanX;
    }

    public int getOriginalPanY() {
        return originalPanY;
    }

    public void setOriginalPanY(int originalPanY) {
        this.originalPanY = originalPanY;
    }

    public int getNewPanX() {
        return newPanX;
    }

    public void setNewPanX(int newPanX) {
        this.newPanX = newPanX;
    }

    public int getNewPanY() {
        return newPanY;
    }

    public void setNewPanY(int newPanY) {
        this.newPanY = newPanY;
    }

    public int getFinalScallingWidth() {
        return finalScallingWidth;
    }

    public void setFinalScallingWidth(int finalScallingWidth) {
        this.finalScallingWidth = finalScallingWidth;
    }

    public int getFinalScallingHeight() {
        return finalScallingHeight;
    }

    public void setFinalScallingHeight(int finalScallingHeight) {
        this.finalScallingHeight = finalScallingHeight;
    }

    public int getCropingWidth() {
        return cropingWidth;
    }

    public void setCropingWidth(int cropingWidth) {
        this.cropingWidth = cropingWidth;
    }

    public int getCropingHeight() {
        return cropingHeight;
    }

    public void setCropingHeight(int cropingHeight) {
        this.cropingHeight = cropingHeight;
    }

    public boolean isVidHorizontal() {
        return isVidHorizontal;
    }

    public void setVidHorizontal(boolean vidHorizontal) {
        isVidHorizontal = vidHorizontal;
    }

    /**
     * Reads each value through the source's getters, so data must be non-null. All fields are
     * primitives, so later changes to data do not reach this object: after a.copyFrom(b) and then
     * b.setNewPanX(40), a.getNewPanX() still returns the value b held at the time of the copy.
     */
    public void copyFrom(VideoZoomDataModel data)
    {
        setOrigialVideoWidth(data.getOriginalVideoWidth());
        setOriginalVideoHeight(data.getOriginalVideoHeight());
        setContainerWidth(data.getContainerWidth());
        setContainerHeight(data.getContainerHeight());

        setNewVideoWidth(data.getNewVideoWidth());
        setNewVideoHeight(data.getNewVideoHeight());

        setOriginalPanX(data.getOriginalPanX());
        setOriginalPanY(data.getOriginalPanY());

        setNewPanX(data.getNewPanX());
        setNewPanY(data.getNewPanY());

        setFinalScallingWidth(data.getFinalScallingWidth());
        setFinalScallingHeight(data.getFinalScallingHeight());

        setCropingWidth(data.getCropingWidth());
        setCropingHeight(data.getCropingHeight());

        setVidHorizontal(data.isVidHorizontal());
    }
}
