// Stand-in for com.arthenica.mobileffmpeg.FFmpeg (library mobile-ffmpeg): the library's native
// ffmpeg does not run here, so the app's argument array goes to Debian's `ffmpeg` program
// (apt package ffmpeg) in a child process.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final String TAG = "mobile-ffmpeg";
    private static final AtomicLong NEXT_EXECUTION_ID = new AtomicLong(3000);

    /**
     * Runs the command on its own thread and hands its return code to the callback on the main
     * thread, as the library does: 0 on success, 255 when ffmpeg was interrupted, else ffmpeg's
     * exit code.
     */
    public static long executeAsync(final String[] arguments, final ExecuteCallback executeCallback) {
        final long executionId = NEXT_EXECUTION_ID.getAndIncrement();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int returnCode = execute(arguments);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        executeCallback.apply(executionId, returnCode);
                    }
                });
            }
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }

    private static int execute(String[] arguments) {
        // -nostdin: nobody can answer ffmpeg's questions, so an existing output file fails the
        // run as in the library (no -y: the app deletes old outputs itself). -progress pipe:1
        // writes key=value blocks to stdout, each ending with a progress= line.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-nostats", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(arguments));
        Process process = null;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            long timeUs = 0;
            long size = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("out_time_us=")) {
                    timeUs = parse(line, timeUs);
                } else if (line.startsWith("total_size=")) {
                    size = parse(line, size);
                } else if (line.startsWith("progress=")) {
                    Config.statistics(new Statistics((int) (timeUs / 1000), size));
                } else if (!line.matches("[a-z0-9_]+=.*")) {
                    // ffmpeg's own log (stderr, merged), kept for reading failures.
                    Log.d(TAG, line);
                }
            }
            return process.waitFor();
        } catch (IOException e) {
            Log.e(TAG, "ffmpeg could not run", e);
            return 1;
        } catch (InterruptedException e) {
            // SIGTERM makes ffmpeg stop writing and exit with 255, the cancel code.
            process.destroy();
            return Config.RETURN_CODE_CANCEL;
        }
    }

    // Values are N/A before the first packet is written; the previous value then stands.
    private static long parse(String line, long previous) {
        try {
            return Long.parseLong(line.substring(line.indexOf('=') + 1).trim());
        } catch (NumberFormatException e) {
            return previous;
        }
    }
}
