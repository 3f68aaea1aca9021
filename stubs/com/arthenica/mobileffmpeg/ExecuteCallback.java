// Stand-in for com.arthenica.mobileffmpeg.ExecuteCallback (library mobile-ffmpeg): told the end of
// an FFmpeg.executeAsync run, on the main thread.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
