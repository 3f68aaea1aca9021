package com.valmenix.gen.video.utils;

import android.util.Log;

/**
 * One place for the app's debug logging.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, int value) {
        Log.d(tag, String.valueOf(value));
    }
}
