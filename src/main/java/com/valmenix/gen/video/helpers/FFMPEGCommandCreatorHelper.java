/*
 * Builds text pieces of FFmpeg command lines: lavfi inputs for silence and solid color, and
 * filtergraph fragments that trim, scale, crop, overlay, stack, concatenate, split and mix
 * streams. Each fragment reads pads named in square brackets and writes its result to a named
 * output pad. Callers chain fragments by reusing labels and join them with ';' where a fragment
 * does not already end with one. parseArguments then splits a finished command string into an
 * argument array, honoring single and double quotes.
 */
package com.valmenix.gen.video.helpers;

import com.valmenix.gen.video.model.VideoZoomDataModel;
import com.valmenix.gen.video.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FFMPEGCommandCreatorHelper {

    private static final String TAG = "DATS";

    public static String createEmptyMusic(int length) {
        // Duration is in milliseconds, e.g. 2500 gives d=2500ms, sampled at 48 kHz; amplitude 0 is silence.
        return "-f lavfi -i anoisesrc=a=0:r=48000:d=" + (length) + "ms";
    }

    /**
     * Makes pixels of the given color transparent; the mask drops alpha, so for example 0xFF00FF00
     * becomes #00FF00.
     */
    public static String createTransparentLavfi(int backgroundColor, String input, String output) {
        return "[" + input + "]" +
                "chromakey=" + String.format("#%06X", (0xFFFFFF & (backgroundColor))) + "[" + output + "]";
    }

    /**
     * Positions are start and end in milliseconds, converted to seconds; for example, {1500, 4000}
     * gives trim=1.5:4.0, and setpts resets timestamps to start at zero. Neither trim fragment has
     * an input label, so the caller prefixes the source pad. Only this one ends with ';'.
     */
    public static String videoTrim(String output, int[] positions) {
        return "trim=" + positions[0] / 1000.0f + ":" + positions[1] / 1000.0f + ",setpts=(PTS-STARTPTS)*1.00[" + output + "];";
    }

    public static String audioTrim(String output, int[] positions) {
        return "atrim=" + positions[0] / 1000.0f + ":" + positions[1] / 1000.0f + ",asetpts=(PTS-STARTPTS)*1.00[" + output + "]";
    }

    /**
     * Produces a four-step chain through intermediate pads output_0 to output_2: scale to the new
     * size, crop to the visible window, scale to the final size, then overlay centered on pad
     * bgIndex. The overlay ends when the shorter input ends. The first scale has no input label,
     * so the caller writes the source pad before it.
     */
    public static String createScalledVideoOrImage(String output, int bgIndex, VideoZoomDataModel videoZoomDataModel) {

        StringBuilder mStringBuilder = new StringBuilder();

        LogUtil.log(TAG + ":zoom", "---------------------------------------------");
        LogUtil.log(TAG + ":ovw", videoZoomDataModel.getOriginalVideoWidth());
        LogUtil.log(TAG + ":ovh", videoZoomDataModel.getOriginalVideoHeight());

        LogUtil.log(TAG + ":nvw", videoZoomDataModel.getNewVideoWidth());
        LogUtil.log(TAG + ":nvhh", videoZoomDataModel.getNewVideoHeight());

        LogUtil.log(TAG + ":containerw", videoZoomDataModel.getContainerWidth());
        LogUtil.log(TAG + ":containerh", videoZoomDataModel.getContainerHeight());

        LogUtil.log(TAG + ":cw", videoZoomDataModel.getCropingWidth());
        LogUtil.log(TAG + ":ch", videoZoomDataModel.getCropingHeight());

        LogUtil.log(TAG + ":fsw", videoZoomDataModel.getFinalScallingWidth());
        LogUtil.log(TAG + ":fsh", videoZoomDataModel.getFinalScallingHeight());

        LogUtil.log(TAG + ":opx", videoZoomDataModel.getOriginalPanX());
        LogUtil.log(TAG + ":opy", videoZoomDataModel.getOriginalPanY());

        LogUtil.log(TAG + ":px", videoZoomDataModel.getNewPanX());
        LogUtil.log(TAG + ":py", videoZoomDataModel.getNewPanY());
        LogUtil.log(TAG + ":isvideovertical", videoZoomDataModel.isVidHorizontal() + "");

        // trunc(x/2)*2 rounds each dimension down to an even number; for example, 1081 becomes
        // 1080, as chroma-subsampled pixel formats require even sizes.
        mStringBuilder.append("scale=trunc("+videoZoomDataModel.getNewVideoWidth()+"/2)*2:trunc("+videoZoomDataModel.getNewVideoHeight()+"/2)*2[" + output + "_0];");

        // For horizontal clips, a positive original pan on an axis puts that crop offset at 0, and
        // otherwise the new pan is used. For example, panX 5 and panY -3 give x=0 and y=newPanY.
        if (videoZoomDataModel.isVidHorizontal()) {
            if (videoZoomDataModel.getOriginalPanY() > 0) {
                if (videoZoomDataModel.getOriginalPanX() > 0) {
                    mStringBuilder.append("[" + output + "_0]crop=w=trunc(" + videoZoomDataModel.getCropingWidth() + "/2)*2:h=trunc(" + videoZoomDataModel.getCropingHeight() + "/2)*2:x=" + 0 + ":y=" + 0 + "[" + output + "_1];");
                } else {
                    mStringBuilder.append("[" + output + "_0]crop=w=trunc(" + videoZoomDataModel.getCropingWidth() + "/2)*2:h=trunc(" + videoZoomDataModel.getCropingHeight() + "/2)*2:x=" + videoZoomDataModel.getNewPanX() + ":y=" + 0 + "[" + output + "_1];");
                }
            } else {
                if (videoZoomDataModel.getOriginalPanX() > 0) {
                    mStringBuilder.append("[" + output + "_0]crop=w=trunc(" + videoZoomDataModel.getCropingWidth() + "/2)*2:h=trunc(" + videoZoomDataModel.getCropingHeight() + "/2)*2:x=" + 0 + ":y=" + videoZoomDataModel.getNewPanY() + "[" + output + "_1];");
                } else {
                    mStringBuilder.append("[" + output + "_0]crop=w=trunc(" + videoZoomDataModel.getCropingWidth() + "/2)*2:h=trunc(" + videoZoomDataModel.getCropingHeight() + "/2)*2:x=" + videoZoomDataModel.getNewPanX() + ":y=" + videoZoomDataModel.getNewPanY() + "[" + output + "_1];");
                }

            }
        } else {
            // Vertical clips use a single test: a non-negative original panX crops from the
            // top-left corner, and a negative one uses both new pan values.
            if (videoZoomDataModel.getOriginalPanX() >= 0) {
                mStringBuilder.append("[" + output + "_0]crop=w=trunc(" + videoZoomDataModel.getCropingWidth() + "/2)*2:h=trunc(" + videoZoomDataModel.getCropingHeight() + "/2)*2:x=" + 0 + ":y=" + 0 + "[" + output + "_1];");
            } else {
                mStringBuilder.append("[" + output + "_0]crop=w=trunc(" + videoZoomDataModel.getCropingWidth() + "/2)*2:h=trunc(" + videoZoomDataModel.getCropingHeight() + "/2)*2:x=" + videoZoomDataModel.getNewPanX() + ":y=" + videoZoomDataModel.getNewPanY() + "[" + output + "_1];");
            }
        }
        mStringBuilder.append("[" + output + "_1]scale=trunc(" + videoZoomDataModel.getFinalScallingWidth() + "/2)*2:trunc(" + videoZoomDataModel.getFinalScallingHeight() + "/2)*2[" + output + "_2];");
        // The background is addressed by input index, so bgIndex 0 gives [0]. Centering uses (main
        // - overlay) / 2 on each axis.
        mStringBuilder.append("[" + bgIndex + "][" + output + "_2]overlay=x=(main_w-overlay_w)/2:y=(main_h-overlay_h)/2:shortest=1[" + output + "];");

        return mStringBuilder.toString();
    }

    /**
     * Splits on unquoted spaces, collapsing runs of them, and strips the quote characters that
     * open or close a quoted section. A quote of the other kind inside a section is kept, and a
     * backslash before a quote keeps both characters. Example: -vf "scale=2:2" 'a b' gives -vf,
     * scale=2:2 and a b. An empty quoted string adds no argument.
     */
    public static String[] parseArguments(String command) {

        List<String> argList = new ArrayList<>();
        StringBuilder currentArg = new StringBuilder();
        Character prevChar = null;
        boolean insideQuote = false;
        boolean insideDoubleQuote = false;

        for (int i = 0; i < command.length(); i++) {
            if (i > 0) {
                prevChar = command.charAt(i - 1);
            } else {
                prevChar = null;
            }

            char c = command.charAt(i);

            if (c == ' ') {
                if (insideQuote || insideDoubleQuote) {
                    currentArg.append(c);
                } else if (currentArg.length() > 0) {
                    argList.add(currentArg.toString());
                    currentArg = new StringBuilder();
                }
            } else if (c == '\'' && (prevChar == null || prevChar != '\\')) {
                if (insideQuote) {
                    insideQuote = false;
                } else {
                    if (insideDoubleQuote) {
                        currentArg.append(c);
                    } else {
                        insideQuote = true;
                    }
                }
            } else if (c == '"' && (prevChar == null || prevChar != '\\')) {
                if (insideDoubleQuote) {
                    insideDoubleQuote = false;
                } else {
                    if (insideQuote) {
                        currentArg.append(c);
                    } else {
                        insideDoubleQuote = true;
                    }
                }
            } else {
                currentArg.append(c);
            }
        }

        // The last argument has no trailing space to flush it, so it is added here.
        if (currentArg.length() > 0) {
            argList.add(currentArg.toString());
        }

        return argList.toArray(new String[]{});
    }

    /**
     * Input arguments for a solid color source; for example, 0xFFFF0000, 1080, 1920 gives
     * color=#FF0000:1080x1920.
     */
    public static String createLavfi(int backgroundColor, int width, int height) {
        return "-f " + "lavfi" + " -i color=" + String.format("#%06X", (0xFFFFFF & (backgroundColor))) + ":" + width + "x" + height;
    }

    /**
     * shortest=1 ends the output when either input ends; createOverlay below omits it.
     */
    public static String createOverlayWithShohrtest(String input1, String input2, String output, int posX, int posY) {
        return "[" + input1 + "]" +
                "[" + input2 + "]" +
                "overlay=" + "x=" + posX + ":y=" + posY + ":shortest=1[" + output + "]";
    }

    public static String createHstack(String input1, String input2, String output) {
        return "[" + input1 + "][" + input2 + "]" +
                "hstack" + "[" + output + "]";
    }

    public static String createVstack(String input1, String input2, String output) {
        return "[" + input1 + "][" + input2 + "]" +
                "vstack" + "[" + output + "]";
    }

    public static String createOverlay(String input1, String input2, String output, int posX, int posY) {
        return "[" + input1 + "]" +
                "[" + input2 + "]" +
                "overlay=" + "x=" + posX + ":y=" + posY + "[" + output + "]";
    }

    /**
     * Joins n video-only segments in order; for example, a and b give
     * [a][b]concat=n=2:v=1:a=0[out]. concatMusic is the audio-only counterpart.
     */
    public static String createConcat(String[] input, String output) {
        String command = "";
        for (String s : input) {
            command += ("[" + s + "]");
        }
        command += "concat=n=" + input.length + ":v=1:a=0";
        command += "[" + output + "]";
        return command;
    }

    /**
     * Both split fragments end with ';', so the next fragment can follow directly.
     */
    public static String splitInto2(String input, String output1, String output2) {
        return "[" + input + "]split=2" + "[" + output1 + "]" + "[" + output2 + "]" + ";";
    }

    public static String splitInto3(String input, String output1, String output2, String output3) {
        return "[" + input + "]split=3" + "[" + output1 + "]" + "[" + output2 + "]" + "[" + output3 + "]" + ";";
    }

    //Music

    public static String removeVolumeFromAudio(String input, String output){
        // Volume 0.0 mutes the stream but keeps its duration, so it can still be mixed or
        // concatenated.
        return  "["+input+"]volume=0.0[" + output + "]" ;
    }

    public static String fullVolumeFomAudio(String input, String output){
        return  "["+input+"]volume=1.0[" + output + "]";
    }


    /**
     * The duration option decides whether the mix stops with the shorter or the longer input.
     */
    public static String audioMixer(String input1, String input2, String output, boolean shortest) {
        if (shortest) {
            return "[" + input1 + "]" + "[" + input2 + "]" + "amix=duration=shortest[" + output + "]";
        } else {
            return "[" + input1 + "]" + "[" + input2 + "]" + "amix=duration=longest[" + output + "]";
        }
    }

    /**
     * Mixes any number of pads; no duration is given, so amix uses its default.
     */
    public static String audioMixer(String[] input, String output) {
        String command = "";
        for (String s : input) {
            command += ("[" + s + "]");
        }
        command += "amix=inputs=" + input.length;
        command += "[" + output + "]";
        return command;
    }

    public static String createLoopOfAudio(String input, float volume, String output) {
        // aloop with -1 repeats endlessly over a buffer of up to 2e+09 samples, so the stream has
        // no end of its own. volume then scales it; for example, 0.5 halves the amplitude.
        return "[" + input + "]aloop=-1:2e+09" + ",volume=" + volume + "[" + output + "]";
    }

    public static String concatMusic(String input[], String output) {
        String command = "";
        for (String s : input) {
            command += ("[" + s + "]");
        }
        command += "concat=n=" + input.length + ":v=0:a=1";
        command += "[" + output + "]";
        return command;
    }
}
