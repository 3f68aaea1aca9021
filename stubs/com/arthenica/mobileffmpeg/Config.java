// Stand-in for com.arthenica.mobileffmpeg.Config (library mobile-ffmpeg): return codes and the
// statistics callback of the Debian-ffmpeg runner in FFmpeg.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static volatile StatisticsCallback statisticsCallback;
    private static volatile Statistics lastReceivedStatistics;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static void resetStatistics() {
        lastReceivedStatistics = null;
    }

    /**
     * Called from the ffmpeg thread. The callback runs on the main thread with the newest
     * figures; after a reset in between it gets none, so old progress never shows.
     */
    static void statistics(Statistics statistics) {
        lastReceivedStatistics = statistics;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Statistics last = lastReceivedStatistics;
                StatisticsCallback callback = statisticsCallback;
                if (last != null && callback != null) {
                    callback.apply(last);
                }
            }
        });
    }
}
