// Stand-in for com.arthenica.mobileffmpeg.Statistics (library mobile-ffmpeg): one progress report
// of Debian's ffmpeg, read from its -progress output.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;
    private final long size;

    Statistics(int time, long size) {
        this.time = time;
        this.size = size;
    }

    /** Milliseconds of output written so far. */
    public int getTime() {
        return time;
    }

    /** Bytes of output written so far. */
    public long getSize() {
        return size;
    }
}
