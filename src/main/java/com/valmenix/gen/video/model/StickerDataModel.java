package com.valmenix.gen.video.model;

/**
 * Only its type is used (a field of StickerAdapter); it holds no data.
 */
public class StickerDataModel {
}
