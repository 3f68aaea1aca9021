// Stand-in for com.arthenica.mobileffmpeg.StatisticsCallback (library mobile-ffmpeg): receives
// progress while ffmpeg runs, on the main thread.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
