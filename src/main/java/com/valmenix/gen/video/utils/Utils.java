package com.valmenix.gen.video.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import com.valmenix.gen.video.model.ColorModel;
import com.valmenix.gen.video.model.StickerPackModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Intent keys, the lists MyApplication fills from the assets, and small file/media helpers.
 */
public class Utils {

    public static final String PATHINTENT = "path_intent";
    public static final String INTINTENT = "int_intent";
    public static final String INTINTENT_1 = "int_intent_1";
    public static final String BOOLEANINTENT = "boolean_intent";
    public static final String SERIELIZEINTENT = "serialize_intent";

    // Asset paths, e.g. fonts/DejaVuSans.ttf
    public static ArrayList<String> arl_font = new ArrayList<>();
    // 0 = reset entry, 1 = colour-picker entry, then real colours
    public static ArrayList<ColorModel> arl_colorlist = new ArrayList<>();
    public static ArrayList<StickerPackModule> arl_stickerpack = new ArrayList<>();
    public static ArrayList<StickerPackModule> arl_gifPack = new ArrayList<>();

    public static int defaultStickerAreaColor = Color.WHITE;
    public static int defaultStickerTextColor = Color.BLACK;

    /**
     * Coloured text areas of a layout: 1/0 and 2/7 have a band above and below the clips, the
     * other one- and two-clip layouts with free space have one, side-by-side/stacked layouts and
     * the 3- and 4-clip grids have none.
     */
    public static int getStickerAreaCount(int editorType, int videoType) {
        if (editorType == 1) {
            return videoType == 0 ? 2 : 1;
        } else if (editorType == 2) {
            if (videoType == 0 || videoType == 1) {
                return 0;
            }
            return videoType == 7 ? 2 : 1;
        }
        return 0;
    }

    /**
     * Exports; MyCreationActivity lists every file here. Under the app's external files dir, which
     * the FileProvider shares.
     */
    public static String getStoringLocation(Context context) {
        return createFolder(context, "MyCreation");
    }

    /**
     * Scratch files of an export or a song trim.
     */
    public static String getTempLocation(Context context) {
        return createFolder(context, "Temp");
    }

    private static String createFolder(Context context, String name) {
        File dir = new File(context.getExternalFilesDir(null), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Duration in ms of a video or audio file, 0 when unknown.
     */
    public static int getVideoDurationFromPath(String path) {
        String duration = extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        return duration == null ? 0 : Integer.parseInt(duration);
    }

    public static boolean videoHasAudio(String path) {
        return "yes".equals(extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
    }

    private static String extractMetadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            // An unreadable or missing file: callers take null as unknown.
            LogUtil.log("Utils", "metadata not readable:" + path);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always PNG data, whatever the file name says: the sticker layer is overlaid on the video,
     * so its transparent pixels must stay transparent.
     */
    public static String storeBitmapAsImage(Bitmap bitmap, Context context, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * ms to "mm:ss", e.g. 65000 gives 01:05.
     */
    public static String convertTimeInMillisToDateString(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Percentage of total that time is, kept within 0..100.
     */
    public static int calculateProgress(long time, long total) {
        if (total <= 0) {
            return 0;
        }
        return (int) Math.max(0, Math.min(100, time * 100 / total));
    }
}
