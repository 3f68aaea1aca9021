/*
 * Builds the full ffmpeg argument array that renders an edited clip layout, with a sticker image,
 * optional animated GIF stickers and mixed audio, from one VideoEditorModule. createCommand runs
 * the steps in a fixed order. createInputs first assigns every input index and allocates the label
 * arrays. The trim and crop step then fills the per-clip video and image labels that the layout
 * methods read. The audio chain turns each clip into an ORGAUD_ label, then a NEWAUD_ label, then
 * [fa], while the video chain runs from the layout's [fv] through the sticker overlay and the
 * optional GIF overlay to [tvf]. All of this shared state lives in instance fields, so the builder
 * methods only work after createInputs has run in the same createCommand call.
 */
package com.valmenix.gen.video.helpers;

import android.graphics.Color;

import com.valmenix.gen.video.model.VideoDataModule;
import com.valmenix.gen.video.model.VideoEditorModule;
import com.valmenix.gen.video.utils.LogUtil;
import com.xiaopo.flying.sticker.GIFStickerModule;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds per-call state: createInputs reallocates every index and label array, so each
 * createCommand call rebuilds the command from the module's current clips and stickers.
 */
public class FFmpegCommandCreator {

    /**
     * Log tag passed to LogUtil, taken from the runtime class name.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Single source of clips, sizes, colours, stickers and music for every builder method.
     */
    VideoEditorModule editorModule;
    /**
     * crf is used only as the CRF value in the encoder options.
     */
    int editorType, videoType, crf;

    //CONTAINERS FOR INPUT FILES
    int[] videoContainer, imgContainer, emptyAudio, singleVideoAudio, gifcontainer;
    /**
     * stickerImageContainer is the input index of the sticker image. fullvideoaudio is the index
     * of the full-length music and is assigned only when that music is present, so only
     * createFinalAudio's music branch may read it.
     */
    int stickerImageContainer, fullvideoaudio;

    //CONTAINERS FOR INPUT LAVFIES
    int baseLavfiContainer = 0;//BASE CONTAINER FOR WHOLE LAYOUT
    /**
     * These fixed numbers, together with baseLavfiContainer, are ffmpeg input indices. They hold
     * only because createInputs adds the base, clip background, sticker area and GIF canvas
     * sources first, in exactly that order.
     */
    int videoLavfiContainer = 1;//CONTAINER FOR SINGLE VIDEO OR IMAGE REFERENCE BACKGROUND
    int stickerareLavfiContainer = 2;//CONTAINER FOR STICKER OVERLAY AREA
    int giflavficontainer = 3;//CONTAINER FOR LAVFI GENERATED FROM GIF(TRANSPARENY)

    //OTHER CONTAINERS
    String[] finalVideoName, finalImageName, singleVideoOriginalAudioName, singleVideoNewAudioName;

    /**
     * Editor and video type are copied once here. Changing them on the module afterwards does not
     * change which layout or sticker band this instance builds.
     */
    public FFmpegCommandCreator(VideoEditorModule editorModule, int crf) {
        this.editorModule = editorModule;
        editorType = editorModule.getEditorType();
        videoType = editorModule.getVideoType();
        this.crf = crf;
    }

    /**
     * Returns the argument array ending in the quoted output path. The filter_complex string is
     * assembled from the builder outputs and ends with the audio graph, so the audio part needs no
     * trailing separator.
     */
    public String[] createCommand(String outPath) {
        // Must run first: it sizes the label arrays and assigns the input indices that every
        // following builder writes into filter labels.
        ArrayList<String> al_inputFiles = createInputs();
        //NOW CREATE FILTER COMPLEX FOR INPUT FILES
        String fil_videoTrimLavfi = createVideoTrimAndCrop();
        // Empty for any editor and video type pair with no layout branch, and then nothing is
        // appended for it.
        String fil_editorLavfi = createVideoAccordingToLayout();
        // Runs after the video builders but only needs createInputs. It fills
        // singleVideoOriginalAudioName before singleVideoNewAudioName, in that order.
        String fil_audioOutput = createAudioOutPut();
        // Reads stickerImageContainer, which createInputs sets. Its output label is [tvf] or
        // [fvs], depending on whether GIFs exist.
        String fil_stickerImage = addStickerImage();
        // Returns an empty string when there are no GIF stickers. Otherwise it consumes [fvs] from
        // the sticker step and produces [tvf].
        String fil_gif = addGifToVideo();

        StringBuilder builder = new StringBuilder();
        //ADD INPUT FILES
        for (int i = 0; i < al_inputFiles.size(); i++) {
            builder.append(" " + al_inputFiles.get(i));
        }
        //ADD FILTER COMPLEX
        builder.append(" -filter_complex ");
        builder.append(fil_videoTrimLavfi);
        if (!fil_editorLavfi.isEmpty()) {
            builder.append(fil_editorLavfi);
        }
        // Separates the layout chain ending in [fv] from the sticker overlay that consumes [fv].
        builder.append(";");
        if (!fil_stickerImage.isEmpty()) {
            builder.append(fil_stickerImage);
        }
        // Always written after the sticker overlay, because either the GIF graph or the audio
        // graph follows it.
        builder.append(";");
        if (!fil_gif.isEmpty()) {
            builder.append(fil_gif);
        }
        // The separator after the GIF graph is added only when that graph exists, so the audio
        // graph follows the sticker overlay directly when there are no GIFs.
        if (!fil_gif.isEmpty()) {
            builder.append(";");
        }
        LogUtil.log(TAG,"audio op : "+fil_audioOutput);
        builder.append(fil_audioOutput);
        //ADD OUTPUT FILE
        builder.append(" -map");
        // [tvf] is the last video label. The sticker overlay emits it when there are no GIFs, and
        // addGifToVideo emits it otherwise.
        builder.append(" [tvf]:v");
        builder.append(" -map");
        // [fa] is the final audio label produced by createFinalAudio.
        builder.append(" [fa]:a");

        // Makes the output end when the shorter of the mapped video and audio streams ends.
        builder.append(" -shortest");


        builder.append(" -c:v");
        builder.append(" libx264");

        builder.append(" -crf");
        // crf is passed as the libx264 CRF value. Lower numbers give higher quality
        // and larger files, on a scale of 0 to 51.
        builder.append(" " + crf);

        // -vsync 2 passes frames with variable timing, +faststart moves the MP4 index to the front
        // of the file, and ultrafast trades file size for encoding speed.
        builder.append(" -vsync 2 -movflags +faststart -preset ultrafast ");

        // addQuotes wraps the output path in double quotes, just like the input paths.
        builder.append(" " + addQuotes(outPath));
        // The argument array is parsed once for this log line and again for the return value, and
        // both calls get the same string.
        LogUtil.log(TAG, "finalcommand:video Type:" + videoType + ":cmd:" + Arrays.asList(FFMPEGCommandCreatorHelper.parseArguments(builder.toString())));
        return FFMPEGCommandCreatorHelper.parseArguments(builder.toString());

    }

    /**
     * Scales and rotates each GIF sticker, stacks them on the GIF canvas at their left and top
     * positions, then overlays the result on [fvs]. For example, three GIFs chain
     * [tlavfi]+[0fsr]→[0fov], [0fov]+[1fsr]→[1fov], [1fov]+[2fsr]→[fovs], while a single GIF goes
     * straight from [tlavfi] to [fovs].
     */
    private String addGifToVideo() {
        ArrayList<GIFStickerModule> arl_gif = editorModule.getArl_gif();
        String returning = "";
        // With no GIFs the method returns "", and createCommand then appends neither the GIF graph
        // nor its separator.
        if (!arl_gif.isEmpty()) {
            String scalelavfi = "";
            // Labels are keyed by list position j, so [js] is the scaled frame and [jfsr] the
            // rotated RGBA frame for the GIF at that position. gifcontainer[j] gives its input
            // index.
            for (int j = 0; j < arl_gif.size(); j++) {
                int w = arl_gif.get(j).getW();
                int h = arl_gif.get(j).getH();
                // The sticker's rotation is in degrees and the rotate filter reads radians; the
                // corners it uncovers are filled with transparent black.
                int rot = arl_gif.get(j).getRotate();
                // format=rgba gives the frame an alpha channel, so the transparent fill of the
                // rotate step has somewhere to be stored.
                scalelavfi += "[" + gifcontainer[j] + "]scale=" + w + ":" + h + "[" + j + "s];[" + j + "s]format=rgba,rotate=" + rot + "*PI/180:c=black@0[" + j + "fsr];";
            }
            // Builds the starting canvas for the GIF stack from the full-size canvas input at
            // index 3, labelled [tlavfi].
            String transLavfi = FFMPEGCommandCreatorHelper.createTransparentLavfi(Color.BLACK, giflavficontainer + "", "tlavfi");
            transLavfi += ";";
            String lavfi = "" + transLavfi;

            // Second pass, after every scaled and rotated label exists: each GIF is overlaid on
            // the previous result, so later GIFs in the list are drawn above earlier ones.
            for (int j = 0; j < arl_gif.size(); j++) {
                int l = arl_gif.get(j).getLeft();
                int t = arl_gif.get(j).getTop();
                // The first GIF starts from the canvas, and the others start from [(j-1)fov]. The
                // last GIF always writes [fovs], which is the label the final overlay below
                // expects.
                if (j == 0) {
                    if (j == arl_gif.size() - 1) {
                        lavfi += "[tlavfi][" + j + "fsr]overlay=x=" + l + ":y=" + t + "[fovs];";
                    } else {
                        lavfi += "[tlavfi][" + j + "fsr]overlay=x=" + l + ":y=" + t + "[" + j + "fov];";
                    }
                } else {
                    if (j == arl_gif.size() - 1) {
                        lavfi += "[" + (j - 1) + "fov][" + j + "fsr]overlay=x=" + l + ":y=" + t + "[fovs];";

                    } else {
                        lavfi += "[" + (j - 1) + "fov][" + j + "fsr]overlay=x=" + l + ":y=" + t + "[" + j + "fov];";

                    }
                }
            }
            // The scale chains come first, because the overlay chain reads the [jfsr] labels they
            // define.
            scalelavfi += lavfi;
            // Overlays the whole GIF layer at 0,0 on the sticker-overlaid video [fvs], producing
            // [tvf] for the video map.
            scalelavfi += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("fvs", "fovs", "tvf", 0, 0);
            returning = scalelavfi;
        }
        return returning;
    }

    /**
     * Returns the input option strings in ffmpeg index order and records each input's index in the
     * container fields. Example with two clips, images in use, no full music and one GIF: sources
     * 0–3, clips 4 and 5, silent tracks 6 and 7, per-clip music or silence 8 and 9, images 10 and
     * 11, sticker 12, GIF 13.
     */
    private ArrayList<String> createInputs() {
        ArrayList<String> al_cmd = new ArrayList<>();
        // Index and label arrays are sized by the clip path count, and gifcontainer by the GIF
        // count. The loops below over videoDataModules assume that array has the same length.
        videoContainer = new int[editorModule.getVideoPaths().length];
        imgContainer = new int[editorModule.getVideoPaths().length];
        emptyAudio = new int[editorModule.getVideoPaths().length];
        gifcontainer = new int[editorModule.getArl_gif().size()];
        singleVideoAudio = new int[editorModule.getVideoPaths().length];
        finalVideoName = new String[editorModule.getVideoPaths().length];
        finalImageName = new String[editorModule.getVideoPaths().length];
        singleVideoOriginalAudioName = new String[editorModule.getVideoPaths().length];
        singleVideoNewAudioName = new String[editorModule.getVideoPaths().length];

        String baseLavfi;
        // Editor 1 type 0 and editor 2 type 7 centre the clips vertically with a sticker band only
        // above them. For these two, the base colour comes from the second sticker-area colour, so
        // it shows below the clips; every other layout uses black.
        if (editorType == 1 && videoType == 0) {
            baseLavfi = " " + FFMPEGCommandCreatorHelper.createLavfi(editorModule.getStickerAreaColor()[1], editorModule.getFinalVideoSize().getWidth(), editorModule.getFinalVideoSize().getHeight());
        } else if (editorType == 2 && videoType == 7) {
            baseLavfi = " " + FFMPEGCommandCreatorHelper.createLavfi(editorModule.getStickerAreaColor()[1], editorModule.getFinalVideoSize().getWidth(), editorModule.getFinalVideoSize().getHeight());
        } else {
            baseLavfi = " " + FFMPEGCommandCreatorHelper.createLavfi(Color.BLACK, editorModule.getFinalVideoSize().getWidth(), editorModule.getFinalVideoSize().getHeight());
        }

        // Must be the third input, index 2, because the layout methods refer to it as
        // stickerareLavfiContainer.
        String stickerAreaLavfi = createStickerAreaLavfi();

        // The canvas is sized to clip 0's container and sits at index 1. createScalledVideoOrImage
        // is given this index for every clip and image.
        String videoBackgroundLavfi = " " + FFMPEGCommandCreatorHelper.createLavfi(Color.BLACK, editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerWidth(), editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight());
        // Full output-size canvas at index 3, which addGifToVideo turns into the transparent layer
        // under the GIFs.
        String gifCanvasLavfi = " " + FFMPEGCommandCreatorHelper.createLavfi(Color.BLACK, editorModule.getFinalVideoSize().getWidth(), editorModule.getFinalVideoSize().getHeight());
        /*
         *
         *MAKING INPUTS
         * */
        //ADDING VIDEO INPUTS
        String video_inputs = "";
        int countinputs = 0;
        // The first clip takes index giflavficontainer + 1 = 4, right after the four generated
        // sources. countinputs is left at the last clip's index so the following groups continue
        // from it.
        for (int i = 0; i < editorModule.getVideoPaths().length; i++) {
            videoContainer[i] = giflavficontainer + 1 + i;
            video_inputs += (" -i " + addQuotes(editorModule.getVideoPaths()[i]));
            countinputs = videoContainer[i];
            LogUtil.log(TAG, "for:counter: video ip:" + countinputs);
        }
        LogUtil.log(TAG, "last count after video inputs : " + countinputs);
        VideoDataModule[] videoDataModules = editorModule.getVideoDataModule();

        //ADDING EMPTY AUDIO INPUTS
        String silent_inputs = "";
        // One silent input per clip, built from that clip's trim duration. The numbering assumes
        // each createEmptyMusic string adds exactly one input.
        for (int i = 0; i < videoDataModules.length; i++) {
            emptyAudio[i] = ++countinputs;
            silent_inputs += " " + FFMPEGCommandCreatorHelper.createEmptyMusic(videoDataModules[i].getVideoTrimDurtaion());
            countinputs = emptyAudio[i];
            LogUtil.log(TAG, "for:counter: empty audio ip:" + countinputs);
        }
        LogUtil.log(TAG, "last count after empty audio inputs : " + countinputs);
        //ADDING SINGLE VIDEO AUDIO OR EMPTY AUDIO
        String single_video_audio_empty = "";
        // One input per clip whatever the case: the clip's own music file when custom music is
        // added, otherwise another silent track, so the indices stay aligned with the clips.
        for (int i = 0; i < videoDataModules.length; i++) {
            singleVideoAudio[i] = ++countinputs;
            countinputs =singleVideoAudio[i];

            if (videoDataModules[i].isCustomMusicAdded()) {
                single_video_audio_empty += (" -i " + addQuotes(videoDataModules[i].getMusicPath()));
            } else {
                single_video_audio_empty += (" " + FFMPEGCommandCreatorHelper.createEmptyMusic(videoDataModules[i].getVideoTrimDurtaion()));
            }

            LogUtil.log(TAG, "for:counter: single video audio ip:" + countinputs);
        }
        LogUtil.log(TAG, "last count after single audio inputs : " + countinputs);
        //ADDING FULL VIDEO AUDIO
        String full_vide_audio_empty = "";
        // The index is advanced only when full-length music exists. Otherwise no input is added
        // here and the following indices shift down by one.
        if (editorModule.getFullAudioDataModule().isAudioAdded()) {
            fullvideoaudio=++countinputs;
                full_vide_audio_empty += (" -i " + addQuotes(editorModule.getFullAudioDataModule().getPath()));
        }
        LogUtil.log(TAG, "last count after full video audio inputs : " + countinputs);
        //ADDING IMAGES
        String images = "";
        // This condition must match the one in createVideoTrimAndCrop, because that method reads
        // imgContainer for exactly the same case.
        if (editorType != 1 && !editorModule.isPlayMultiple()) {
            for (int i = 0; i < videoDataModules.length; i++) {
                imgContainer[i] = ++countinputs;
                countinputs=imgContainer[i];
                images += (" -i " + addQuotes(videoDataModules[i].getImgPath()));
            }
        }
        //ADDING STICKER IMAGE
        ++countinputs;
        stickerImageContainer = countinputs;
        String stickerImageInput = (" -i " + addQuotes(editorModule.getStickerPath()));


        ArrayList<GIFStickerModule> arl_gif = editorModule.getArl_gif();
        String gif = "";
        // -stream_loop -1 repeats each GIF file without end, so short animations keep playing for
        // the whole clip.
        for (int j = 0; j < arl_gif.size(); j++) {
            gifcontainer[j] = ++countinputs;
            countinputs=gifcontainer[j];
            gif += " -stream_loop -1 -i " + addQuotes(arl_gif.get(j).getStickerOutputPath_sdcard()) + " ";
        }

        // The order of these adds defines the ffmpeg input indices, and it must match the
        // numbering computed above.
        al_cmd.add(baseLavfi);

        al_cmd.add(videoBackgroundLavfi);

        al_cmd.add(stickerAreaLavfi);

        al_cmd.add(gifCanvasLavfi);
        al_cmd.add(video_inputs);
        al_cmd.add(silent_inputs);
        al_cmd.add(single_video_audio_empty);
        al_cmd.add(full_vide_audio_empty);
        al_cmd.add(images);

        al_cmd.add(stickerImageInput);

        al_cmd.add(gif);

        return al_cmd;
    }

    private String createVideoTrimAndCrop() {
        VideoDataModule[] vids = editorModule.getVideoDataModule();
        String videotrimLavfi = "";
        String imagetrimNscaleLavfi = "";
        for (int i = 0; i < vids.length; i++) {
            finalVideoName[i] = "fvd_" + i;
            VideoDataModule vid = vids[i];
            videotrimLavfi += "[" + videoContainer[i] + ":v]";
            videotrimLavfi += FFMPEGCommandCreatorHelper.videoTrim("vt_" + i, vid.getVidTrim());
            videotrimLavfi += "[vt_" + i + "]";
            videotrimLavfi += FFMPEGCommandCreatorHelper.createScalledVideoOrImage(finalVideoName[i], videoLavfiContainer, vid.getVideoZoomModel());
            // Images are needed only in sequential layouts beyond editor 1, where each still fills
            // the slot of a clip that is not playing.
            if (editorType != 1 && !editorModule.isPlayMultiple()) {
                finalImageName[i] = "fim_" + i;
                imagetrimNscaleLavfi += "[" + imgContainer[i] + "]";
                imagetrimNscaleLavfi += FFMPEGCommandCreatorHelper.createScalledVideoOrImage(finalImageName[i], videoLavfiContainer, vid.getVideoZoomModel());
            }

        }
        // Video chains come before image chains, and the whole string is appended right before the
        // layout graph in createCommand.
        return videotrimLavfi + imagetrimNscaleLavfi;
    }

    private String createAudioOutPut() {
        // The order matters, because each mixer reads labels the previous one filled: ORGAUD_i,
        // then NEWAUD_i, then [fa].
        return mixEmptyAndVideoOriginalAudioMixer() + mixVideoOriginalAudioAndInsertedAudioMixer()+createFinalAudio();
    }

    /**
     * Chooses the layout graph by editor type and video type. Every branch ends in the label [fv],
     * and an unlisted pair returns "".
     */
    private String createVideoAccordingToLayout() {
        String fil_complex = "";
        if (editorType == 1) {
            if (videoType == 0) {
                fil_complex = createEditor1VideoType1();
            } else if (videoType == 1) {
                fil_complex = createEditor1VideoType2();
            } else if (videoType == 2) {
                fil_complex = createEditor1VideoType3();
            } else if (videoType == 3) {
                fil_complex = createEditor1VideoType4();
            }
        } else if (editorType == 2) {
            if (videoType == 0) {
                fil_complex = createEditor2Video1();
            } else if (videoType == 1) {
                //editor 2 video 2
                fil_complex = createEditor2Video2();
            } else if (videoType == 2) {
                //editor 2 video 3
                fil_complex = createEditor2Video3();
            } else if (videoType == 3) {
                //editor 2 video 4
                fil_complex = createEditor2Video4();
            } else if (videoType == 4) {
                //editor 2 video 5
                fil_complex = createEditor2Video5();
            } else if (videoType == 5) {
                //editor 2 video 6
                fil_complex = createEditor2Video6();
            } else if (videoType == 6) {
                //editor 2 video 7
                fil_complex = createEditor2Video7();
            } else if (videoType == 7) {
                //editor 2 video 8
                fil_complex = createEditor2Video8();
            }

        } else if (editorType == 3) {
            if (videoType == 0) {
                fil_complex = createEditor3Video1();
            } else if (videoType == 1) {
                fil_complex = createEditor3Video2();
            }
        } else if (editorType == 4) {
            fil_complex = createEditor4Video1();
        }
        return fil_complex;
    }

    /**
     * Sticker band at the top, then the clip placed at y = (H − ch) / 2. For example, H = 1280 and
     * ch = 720 give y = 280, with a 280-pixel band above and the base colour showing below.
     */
    private String createEditor1VideoType1() {
        String layout = "";
        int sH = (editorModule.getFinalVideoSize().getHeight() - editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight()) / 2;
        int sY = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight();
        layout += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", stickerareLavfiContainer + "", "ov1", 0, 0);
        layout += ";";
        layout += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ov1", finalVideoName[0], "fv", 0, sH);
        return layout;
    }

    /**
     * Sticker band at the top and the clip at the bottom, y = H − ch. For example, 1280 − 720 puts
     * the clip at y = 560.
     */
    private String createEditor1VideoType2() {
        String layout = "";
        int sH = editorModule.getFinalVideoSize().getHeight() - editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight();
        layout += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", stickerareLavfiContainer + "", "ov1", 0, 0);
        layout += ";";
        layout += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ov1", finalVideoName[0], "fv", 0, sH);
        return layout;
    }

    /**
     * Clip at the top and the sticker band below it, starting at the clip's container height.
     */
    private String createEditor1VideoType3() {
        String layout = "";
        int sY = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight();
        layout += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", finalVideoName[0] + "", "ov1", 0, 0);
        layout += ";";
        layout += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ov1", stickerareLavfiContainer + "", "fv", 0, sY);
        return layout;
    }

    /**
     * Clip on the left and the half-width sticker band from createVerticalLavfi on the right,
     * starting at x = clip container width.
     */
    private String createEditor1VideoType4() {
        String layout = "";
        int sX = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerWidth();
        layout += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", finalVideoName[0] + "", "ov1", 0, 0);
        layout += ";";
        layout += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ov1", stickerareLavfiContainer + "", "fv", sX, 0);
        return layout;
    }

    /**
     * Two clips side by side. When they play together, clip 1 sits at x = container width.
     * Otherwise two segments are concatenated: clip 0 next to clip 1's still, then clip 0's still
     * next to clip 1, so one clip plays at a time.
     */
    private String createEditor2Video1() {
        String filter_compex = "";
        if (editorModule.isPlayMultiple()) {
            int X = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerWidth();
            filter_compex = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", finalVideoName[0], "ov1", 0, 0);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ov1", finalVideoName[1] + "", "fv", X, 0);
        } else {
            String t1_ = FFMPEGCommandCreatorHelper.createHstack(finalVideoName[0] + "", finalImageName[1] + "", "hsk1");
            String t2_ = FFMPEGCommandCreatorHelper.createHstack(finalImageName[0] + "", finalVideoName[1] + "", "hsk2");
            String c_ = FFMPEGCommandCreatorHelper.createConcat(new String[]{"hsk1", "hsk2"}, "fv");

            filter_compex = t1_ + ";" + t2_ + ";" + c_;
        }
        return filter_compex;
    }


    /**
     * Vertical version of the two-clip layout: clip 1, or its segment, sits below clip 0 at y =
     * container height, and the sequential case stacks a still with each playing clip.
     */
    private String createEditor2Video2() {
        String filter_compex = "";
        if (editorModule.isPlayMultiple()) {
            int Y = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight();
            filter_compex = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", finalVideoName[0], "ov1", 0, 0);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ov1", finalVideoName[1] + "", "fv", 0, Y);
        } else {
            String t1_ = FFMPEGCommandCreatorHelper.createVstack(finalVideoName[0] + "", finalImageName[1] + "", "vsk1");
            String t2_ = FFMPEGCommandCreatorHelper.createVstack(finalImageName[0] + "", finalVideoName[1] + "", "vsk2");
            String c_ = FFMPEGCommandCreatorHelper.createConcat(new String[]{"vsk1", "vsk2"}, "fv");

            filter_compex = t1_ + ";" + t2_ + ";" + c_;
        }

        return filter_compex;
    }

    /**
     * Clips side by side along the bottom at y = H − ch, with the sticker band overlaid at the
     * top. The sequential case builds the row from concatenated still-and-clip segments before
     * placing it.
     */
    private String createEditor2Video3() {

        String filter_compex = "";
        int X = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerWidth();
        int Y = editorModule.getFinalVideoSize().getHeight() - editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight();
        if (editorModule.isPlayMultiple()) {
            filter_compex += FFMPEGCommandCreatorHelper.createHstack(finalVideoName[0] + "", finalVideoName[1] + "", "hstk1");
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "hstk1", "ovrl1", 0, Y);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", 0, 0);
        } else {
            String t1_ = FFMPEGCommandCreatorHelper.createHstack(finalVideoName[0] + "", finalImageName[1] + "", "hsk1");
            String t2_ = FFMPEGCommandCreatorHelper.createHstack(finalImageName[0] + "", finalVideoName[1] + "", "hsk2");
            String c_ = FFMPEGCommandCreatorHelper.createConcat(new String[]{"hsk1", "hsk2"}, "basev1");
            String ov = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "basev1", "ovrl1", 0, Y);
            String fv = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", 0, 0);

            filter_compex = t1_ + ";" + t2_ + ";" + c_ + ";" + ov + ";" + fv;
        }
        return filter_compex;
    }

    /**
     * Clips side by side at the top, with the sticker band overlaid below them from y = clip
     * container height.
     */
    private String createEditor2Video4() {

        String filter_compex = "";
        int X = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerWidth();
        int Y = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight();
        if (editorModule.isPlayMultiple()) {
            filter_compex += FFMPEGCommandCreatorHelper.createHstack(finalVideoName[0] + "", finalVideoName[1] + "", "hstk1");
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "hstk1", "ovrl1", 0, 0);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", 0, Y);
        } else {
            String t1_ = FFMPEGCommandCreatorHelper.createHstack(finalVideoName[0] + "", finalImageName[1] + "", "hsk1");
            String t2_ = FFMPEGCommandCreatorHelper.createHstack(finalImageName[0] + "", finalVideoName[1] + "", "hsk2");
            String c_ = FFMPEGCommandCreatorHelper.createConcat(new String[]{"hsk1", "hsk2"}, "basev1");
            String ov = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "basev1", "ovrl1", 0, 0);
            String fv = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", 0, Y);

            filter_compex = t1_ + ";" + t2_ + ";" + c_ + ";" + ov + ";" + fv;
        }
        return filter_compex;
    }

    /**
     * Clips stacked in the left column, with the half-width sticker band at x = clip container
     * width.
     */
    private String createEditor2Video5() {

        String filter_compex = "";
        int X = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerWidth();
        if (editorModule.isPlayMultiple()) {
            filter_compex += FFMPEGCommandCreatorHelper.createVstack(finalVideoName[0] + "", finalVideoName[1] + "", "vstk1");
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "vstk1", "ovrl1", 0, 0);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", X, 0);
        } else {
            String t1_ = FFMPEGCommandCreatorHelper.createVstack(finalVideoName[0] + "", finalImageName[1] + "", "vsk1");
            String t2_ = FFMPEGCommandCreatorHelper.createVstack(finalImageName[0] + "", finalVideoName[1] + "", "vsk2");
            String c_ = FFMPEGCommandCreatorHelper.createConcat(new String[]{"vsk1", "vsk2"}, "cnc1");
            String ov = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "cnc1", "ovrl1", 0, 0);
            String fv = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", X, 0);

            filter_compex = t1_ + ";" + t2_ + ";" + c_ + ";" + ov + ";" + fv;
        }


        return filter_compex;
    }

    /**
     * Clips stacked at the bottom from y = H − 2·ch, with the sticker band, of that same height
     * per createHorizontalLavfi, at the top. For example, H = 1280 and ch = 540 give y = 200.
     */
    private String createEditor2Video6() {

        String filter_compex = "";
        int Y = editorModule.getFinalVideoSize().getHeight() - editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight() * 2;
        if (editorModule.isPlayMultiple()) {
            filter_compex += FFMPEGCommandCreatorHelper.createVstack(finalVideoName[0] + "", finalVideoName[1] + "", "vstk1");
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "vstk1", "ovrl1", 0, Y);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", 0, 0);
        } else {
            String t1_ = FFMPEGCommandCreatorHelper.createVstack(finalVideoName[0] + "", finalImageName[1] + "", "vsk1");
            String t2_ = FFMPEGCommandCreatorHelper.createVstack(finalImageName[0] + "", finalVideoName[1] + "", "vsk2");
            String c_ = FFMPEGCommandCreatorHelper.createConcat(new String[]{"vsk1", "vsk2"}, "cnc1");
            String ov = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "cnc1", "ovrl1", 0, Y);
            String fv = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", 0, 0);

            filter_compex = t1_ + ";" + t2_ + ";" + c_ + ";" + ov + ";" + fv;
        }

        return filter_compex;
    }

    /**
     * Clips stacked at the top, with the sticker band starting below both at y = 2·ch.
     */
    private String createEditor2Video7() {

        String filter_compex = "";
        int Y = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight() * 2;
        if (editorModule.isPlayMultiple()) {
            filter_compex += FFMPEGCommandCreatorHelper.createVstack(finalVideoName[0] + "", finalVideoName[1] + "", "vstk1");
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "vstk1", "ovrl1", 0, 0);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", 0, Y);
        } else {
            String t1_ = FFMPEGCommandCreatorHelper.createVstack(finalVideoName[0] + "", finalImageName[1] + "", "vsk1");
            String t2_ = FFMPEGCommandCreatorHelper.createVstack(finalImageName[0] + "", finalVideoName[1] + "", "vsk2");
            String c_ = FFMPEGCommandCreatorHelper.createConcat(new String[]{"vsk1", "vsk2"}, "cnc1");
            String ov = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "cnc1", "ovrl1", 0, 0);
            String fv = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", 0, Y);

            filter_compex = t1_ + ";" + t2_ + ";" + c_ + ";" + ov + ";" + fv;
        }
        return filter_compex;
    }

    /**
     * Clips side by side, centred vertically at y = (H − ch) / 2, with the sticker band of that
     * height at the top. The base colour chosen in createInputs fills the matching band below.
     */
    private String createEditor2Video8() {

        String filter_compex = "";
        int Y = (editorModule.getFinalVideoSize().getHeight() - editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight()) / 2;
        if (editorModule.isPlayMultiple()) {
            filter_compex += FFMPEGCommandCreatorHelper.createHstack(finalVideoName[0] + "", finalVideoName[1] + "", "hstk1");
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "hstk1", "ovrl1", 0, Y);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", 0, 0);
        } else {
            String t1_ = FFMPEGCommandCreatorHelper.createHstack(finalVideoName[0] + "", finalImageName[1] + "", "hsk1");
            String t2_ = FFMPEGCommandCreatorHelper.createHstack(finalImageName[0] + "", finalVideoName[1] + "", "hsk2");
            String c_ = FFMPEGCommandCreatorHelper.createConcat(new String[]{"hsk1", "hsk2"}, "basev1");
            String ov = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "basev1", "ovrl1", 0, Y);
            String fv = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest("ovrl1", stickerareLavfiContainer + "", "fv", 0, 0);

            filter_compex = t1_ + ";" + t2_ + ";" + c_ + ";" + ov + ";" + fv;
        }

        return filter_compex;
    }

    /**
     * Three columns at x = 0, cw and 2·cw. In the sequential case each image is split into two
     * copies, because a filter label can feed only one filter and each still appears in two of the
     * three concatenated segments: segment k plays clip k with the other two stills in their
     * columns.
     */
    private String createEditor3Video1() {
        String filter_compex = "";
        int X = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerWidth();
        if (editorModule.isPlayMultiple()) {
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", finalVideoName[0], "fv1", 0, 0);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlay("fv1", finalVideoName[1] + "", "fv2", X, 0);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlay("fv2", finalVideoName[2] + "", "fv", X * 2, 0);
        } else {
            String t1_ = FFMPEGCommandCreatorHelper.splitInto2(finalImageName[0] + "", "s_" + finalImageName[0] + "_1", "s_" + finalImageName[0] + "_2");
            String t2_ = FFMPEGCommandCreatorHelper.splitInto2(finalImageName[1] + "", "s_" + finalImageName[1] + "_1", "s_" + finalImageName[1] + "_2");
            String t3_ = FFMPEGCommandCreatorHelper.splitInto2(finalImageName[2] + "", "s_" + finalImageName[2] + "_1", "s_" + finalImageName[2] + "_2");
            String vid1_1 = FFMPEGCommandCreatorHelper.createHstack(finalVideoName[0] + "", "s_" + finalImageName[1] + "_1", "vid1_t1");
            String vid1_2 = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "vid1_t1", "vid1_t2", 0, 0);
            String ovrlvid1 = FFMPEGCommandCreatorHelper.createOverlay("vid1_t2", "s_" + finalImageName[2] + "_1", "ovrlvid1", X * 2, 0);

            String vid2_1 = FFMPEGCommandCreatorHelper.createHstack(finalVideoName[1] + "", "s_" + finalImageName[2] + "_2", "vid2_t1");
            String vid2_2 = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "vid2_t1", "vid2_t2", X, 0);
            String ovrlvid2 = FFMPEGCommandCreatorHelper.createOverlay("vid2_t2", "s_" + finalImageName[0] + "_1", "ovrlvid2", 0, 0);

            String vid3_1 = FFMPEGCommandCreatorHelper.createHstack("s_" + finalImageName[1] + "_2", finalVideoName[2] + "", "vid3_t1");
            String vid3_2 = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "vid3_t1", "vid3_t2", X, 0);
            String ovrlvid3 = FFMPEGCommandCreatorHelper.createOverlay("vid3_t2", "s_" + finalImageName[0] + "_2", "ovrlvid3", 0, 0);
            String finalvid = FFMPEGCommandCreatorHelper.createConcat(new String[]{"ovrlvid1", "ovrlvid2", "ovrlvid3"}, "fv");

            filter_compex += t1_ + t2_ + t3_ + vid1_1 + ";" + vid1_2 + ";" + ovrlvid1 + ";" + vid2_1 + ";" + vid2_2 + ";" + ovrlvid2 + ";" + vid3_1 + ";" + vid3_2 + ";" + ovrlvid3 + ";" + finalvid;


        }
        return filter_compex;
    }

    /**
     * Three rows at y = 0, ch and 2·ch. The sequential case splits each image in two and builds
     * three segments, each with one playing clip and the two other stills, then concatenates them
     * into [fv].
     */
    private String createEditor3Video2() {

        String filter_compex = "";
        int Y = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight();
        if (editorModule.isPlayMultiple()) {
            filter_compex += FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", finalVideoName[0], "fv1", 0, 0);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlay("fv1", finalVideoName[1] + "", "fv2", 0, Y);
            filter_compex += ";";
            filter_compex += FFMPEGCommandCreatorHelper.createOverlay("fv2", finalVideoName[2] + "", "fv", 0, Y * 2);
        } else {
            String t1_ = FFMPEGCommandCreatorHelper.splitInto2(finalImageName[0] + "", "s_" + finalImageName[0] + "_1", "s_" + finalImageName[0] + "_2");
            String t2_ = FFMPEGCommandCreatorHelper.splitInto2(finalImageName[1] + "", "s_" + finalImageName[1] + "_1", "s_" + finalImageName[1] + "_2");
            String t3_ = FFMPEGCommandCreatorHelper.splitInto2(finalImageName[2] + "", "s_" + finalImageName[2] + "_1", "s_" + finalImageName[2] + "_2");

            String vid1_1 = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", finalVideoName[0] + "", "ovrlvid1_1", 0, 0);
            String vid1_2 = FFMPEGCommandCreatorHelper.createOverlay("ovrlvid1_1", "s_" + finalImageName[1] + "_1", "ovrlvid1_2", 0, Y);
            String ovrlvid1 = FFMPEGCommandCreatorHelper.createOverlay("ovrlvid1_2", "s_" + finalImageName[2] + "_1", "ovrlvid1", 0, Y * 2);

            String vid2_1 = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", finalVideoName[1] + "", "ovrlvid2_1", 0, Y);
            String vid2_2 = FFMPEGCommandCreatorHelper.createOverlay("ovrlvid2_1", "s_" + finalImageName[0] + "_1", "ovrlvid2_2", 0, 0);
            String ovrlvid2 = FFMPEGCommandCreatorHelper.createOverlay("ovrlvid2_2", "s_" + finalImageName[2] + "_2", "ovrlvid2", 0, Y * 2);

            String vid3_1 = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", finalVideoName[2] + "", "ovrlvid3_1", 0, Y * 2);
            String vid3_2 = FFMPEGCommandCreatorHelper.createOverlay("ovrlvid3_1", "s_" + finalImageName[0] + "_2", "ovrlvid3_1", 0, 0);
            String ovrlvid3 = FFMPEGCommandCreatorHelper.createOverlay("ovrlvid3_1", "s_" + finalImageName[1] + "_2", "ovrlvid3", 0, Y);
            String finalvid = FFMPEGCommandCreatorHelper.createConcat(new String[]{"ovrlvid1", "ovrlvid2", "ovrlvid3"}, "fv");
            filter_compex = t1_ + t2_ + t3_ + vid1_1 + ";" + vid1_2 + ";" + ovrlvid1 + ";" + vid2_1 + ";" + vid2_2 + ";" + ovrlvid2 + ";" + vid3_1 + ";" + vid3_2 + ";" + ovrlvid3 + ";" + finalvid;

        }
        return filter_compex;
    }

    /**
     * 2×2 grid: clips 0 and 1 on the top row, clips 2 and 3 below. In the sequential case each
     * still appears in three of the four segments, so every image is split into three copies.
     * Segment k plays clip k in its cell with the other stills, the four segments are concatenated
     * as [fv_5], and the result is overlaid on the base.
     */
    private String createEditor4Video1() {
        String filter_compex = "";
        int cropped_video_w = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerWidth();
        int cropped_video_h = editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight();
        if (editorModule.isPlayMultiple()) {
            String first_hstack = FFMPEGCommandCreatorHelper.createHstack(finalVideoName[0] + "", finalVideoName[1] + "", "fv1");
            String second_hstack = FFMPEGCommandCreatorHelper.createHstack(finalVideoName[2] + "", finalVideoName[3] + "", "fv2");
            String vstack = FFMPEGCommandCreatorHelper.createVstack("fv1", "fv2", "fv3");
            String overlay_fv = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "fv3", "fv", 0, 0);
            filter_compex += (first_hstack + ";" + second_hstack + ";" + vstack + ";" + overlay_fv);
        } else {
            String t1_ = FFMPEGCommandCreatorHelper.splitInto3(finalImageName[0] + "", "s_" + finalImageName[0] + "_1", "s_" + finalImageName[0] + "_2", "s_" + finalImageName[0] + "_3");
            String t2_ = FFMPEGCommandCreatorHelper.splitInto3(finalImageName[1] + "", "s_" + finalImageName[1] + "_1", "s_" + finalImageName[1] + "_2", "s_" + finalImageName[1] + "_3");
            String t3_ = FFMPEGCommandCreatorHelper.splitInto3(finalImageName[2] + "", "s_" + finalImageName[2] + "_1", "s_" + finalImageName[2] + "_2", "s_" + finalImageName[2] + "_3");
            String t4_ = FFMPEGCommandCreatorHelper.splitInto3(finalImageName[3] + "", "s_" + finalImageName[3] + "_1", "s_" + finalImageName[3] + "_2", "s_" + finalImageName[3] + "_3");


            String vid1_1 = FFMPEGCommandCreatorHelper.createHstack(finalVideoName[0] + "", "s_" + finalImageName[1] + "_1", "vid1_hsk1");

            String vid1_2 = FFMPEGCommandCreatorHelper.createHstack("s_" + finalImageName[2] + "_1", "s_" + finalImageName[3] + "_1", "vid1_hsk2");
            String ovrlvid1 = FFMPEGCommandCreatorHelper.createVstack("vid1_hsk1", "vid1_hsk2", "fv1");

            String vid2_1 = FFMPEGCommandCreatorHelper.createHstack("s_" + finalImageName[0] + "_1", finalVideoName[1] + "", "vid2_hsk1");
            String vid2_2 = FFMPEGCommandCreatorHelper.createHstack("s_" + finalImageName[2] + "_2", "s_" + finalImageName[3] + "_2", "vid2_hsk2");
            String ovrlvid2 = FFMPEGCommandCreatorHelper.createVstack("vid2_hsk1", "vid2_hsk2", "fv2");

            String vid3_1 = FFMPEGCommandCreatorHelper.createHstack("s_" + finalImageName[0] + "_2", "s_" + finalImageName[1] + "_2", "vid3_hsk1");
            String vid3_2 = FFMPEGCommandCreatorHelper.createHstack(finalVideoName[2] + "", "s_" + finalImageName[3] + "_3", "vid3_hsk2");
            String ovrlvid3 = FFMPEGCommandCreatorHelper.createVstack("vid3_hsk1", "vid3_hsk2", "fv3");

            String vid4_1 = FFMPEGCommandCreatorHelper.createHstack("s_" + finalImageName[0] + "_3", "s_" + finalImageName[1] + "_3", "vid4_hsk1");
            String vid4_2 = FFMPEGCommandCreatorHelper.createHstack("s_" + finalImageName[2] + "_3", finalVideoName[3] + "", "vid4_hsk2");
            String ovrlvid4 = FFMPEGCommandCreatorHelper.createVstack("vid4_hsk1", "vid4_hsk2", "fv4");
            String finalvid = FFMPEGCommandCreatorHelper.createConcat(new String[]{"fv1", "fv2", "fv3", "fv4"}, "fv_5");
            String trans_lavfi = FFMPEGCommandCreatorHelper.createOverlayWithShohrtest(baseLavfiContainer + "", "fv_5", "fv", 0, 0);
            filter_compex += t1_ + t2_ + t3_ + t4_ + vid1_1 + ";" + vid1_2 + ";" + ovrlvid1 + ";" + vid2_1 + ";" + vid2_2 + ";" + ovrlvid2 + ";" + vid3_1 + ";" + vid3_2 + ";" + ovrlvid3 + ";" + vid4_1 + ";" + vid4_2 + ";" + ovrlvid4 + ";" + finalvid + ";" + trans_lavfi;
        }
        return filter_compex;
    }

    /**
     * Picks the shape of the sticker band: a full-width horizontal strip, centred for editor 1
     * type 0 and editor 2 type 7, or a half-width vertical strip for editor 1 type 3 and editor 2
     * type 4. Editor 1 types above 3 get "".
     */
    private String createStickerAreaLavfi() {
        if (editorType == 1) {
            if (videoType == 0 || videoType == 1 || videoType == 2) {
                return createHorizontalLavfi(videoType == 0);
            } else if (videoType == 3) {
                return createVerticalLavfi();
            } else {
                return "";
            }
        } else if (editorType == 2) {
            //EDITOR -2
            if (videoType == 0 || videoType == 1 || videoType == 2 || videoType == 3 || videoType == 5 || videoType == 6 || videoType == 7) {
                return createHorizontalLavfi(videoType == 7);
            } else {
                //TYPE 4
                return createVerticalLavfi();
            }
        } else {
            //EDITOR 3 AND EDITOR 4
            return createHorizontalLavfi(false);
        }
    }

    /**
     * Strip width is the full output width. For the centred case, height is (H − ch) / 2 in the
     * first sticker colour. Otherwise height is H − ch, or H − 2·ch for editor 2 types 5 and 6,
     * where two clips are stacked.
     */
    private String createHorizontalLavfi(boolean isCentreLavfi) {
        int w = editorModule.getFinalVideoSize().getWidth();
        int h;
        if (isCentreLavfi) {
            h = (editorModule.getFinalVideoSize().getHeight() - editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight()) / 2;
            return FFMPEGCommandCreatorHelper.createLavfi(editorModule.getStickerAreaColor()[0], w, h);
        } else {
            if (editorType == 2) {
                if (videoType == 5 || videoType == 6) {
                    h = editorModule.getFinalVideoSize().getHeight() - editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight() * 2;
                } else {
                    h = editorModule.getFinalVideoSize().getHeight() - editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight();
                }
            } else {
                h = editorModule.getFinalVideoSize().getHeight() - editorModule.getVideoDataModule()[0].getVideoZoomModel().getContainerHeight();
            }
            // A zero width or height is replaced by 250, so the colour source never gets a zero
            // dimension, for example when the clip fills the full height.
            if (w == 0) {
                w = 250;
            }
            if (h == 0) {
                h = 250;
            }
            // An empty colour array falls back to black, while the centred branch above always
            // reads element 0.
            if (editorModule.getStickerAreaColor().length == 0) {
                return FFMPEGCommandCreatorHelper.createLavfi(Color.BLACK, w, h);
            } else {
                return FFMPEGCommandCreatorHelper.createLavfi(editorModule.getStickerAreaColor()[0], w, h);
            }
        }
    }

    /**
     * Half the output width by the full height, in the first sticker colour, for the layouts that
     * keep the band beside the clips.
     */
    private String createVerticalLavfi() {
        int w = editorModule.getFinalVideoSize().getWidth() / 2;
        int h = editorModule.getFinalVideoSize().getHeight();
        return FFMPEGCommandCreatorHelper.createLavfi(editorModule.getStickerAreaColor()[0], w, h);
    }

    //<editor-fold defaultstate="collapsed" desc="Audio Output">
    String mixEmptyAndVideoOriginalAudioMixer() {
        String mixAudioLavfi = "";
        VideoDataModule[] videoDataModule = editorModule.getVideoDataModule();
        for (int i = 0; i < videoDataModule.length; i++) {
            VideoDataModule video = videoDataModule[i];
            singleVideoOriginalAudioName[i] = "ORGAUD_" + i;
            if (video.isHasAudio()) {
                //videoAudioTrimFilter
                mixAudioLavfi += "[" + videoContainer[i] + ":a]";
                mixAudioLavfi += FFMPEGCommandCreatorHelper.audioTrim("ta_" + i, video.getVidTrim());
                mixAudioLavfi += ";";
                //addVolumeToEmptyAudio
                mixAudioLavfi += FFMPEGCommandCreatorHelper.removeVolumeFromAudio("" + emptyAudio[i], "ea_" + i);
                mixAudioLavfi += ";";
                // AUDIO MIXING
                mixAudioLavfi += FFMPEGCommandCreatorHelper.audioMixer("ta_" + i, "ea_" + i, "awe_" + i, false);
                mixAudioLavfi += ";";
                // A muted clip keeps its audio label but with the volume removed, so the mixing
                // graph below stays the same.
                if (video.isVideoMuted()) {
                    mixAudioLavfi += FFMPEGCommandCreatorHelper.removeVolumeFromAudio("awe_" + i, singleVideoOriginalAudioName[i] + "");
                    mixAudioLavfi += ";";
                } else {
                    mixAudioLavfi += FFMPEGCommandCreatorHelper.fullVolumeFomAudio("awe_" + i, singleVideoOriginalAudioName[i] + "");
                    mixAudioLavfi += ";";
                }
            } else {
                mixAudioLavfi += FFMPEGCommandCreatorHelper.removeVolumeFromAudio("" + emptyAudio[i], singleVideoOriginalAudioName[i]);
                mixAudioLavfi += ";";
            }
        }
        return mixAudioLavfi;
    }

    /**
     * Builds NEWAUD_j for each clip by mixing ORGAUD_j with either its own looped music or a muted
     * silent track, so every clip gets a new-audio label.
     */
    String mixVideoOriginalAudioAndInsertedAudioMixer() {
        String mixAudioLavfi = "";
        VideoDataModule[] videoDataModule = editorModule.getVideoDataModule();
        for (int j = 0; j < videoDataModule.length; j++) {
            VideoDataModule video = videoDataModule[j];
            singleVideoNewAudioName[j] = "NEWAUD_" + j;
            // The music volume is stored as a percentage. For example, 75 becomes 0.75 for the
            // loop filter.
            float volume = ((float) video.getMusicVolume()) / 100;
            if (video.isCustomMusicAdded()) {
                // The custom music input at singleVideoAudio[j] is looped at that volume as loa_j.
                mixAudioLavfi += FFMPEGCommandCreatorHelper.createLoopOfAudio("" + singleVideoAudio[j], volume, "loa_" + j);
                mixAudioLavfi += ";";
                mixAudioLavfi += FFMPEGCommandCreatorHelper.audioMixer("loa_" + j, singleVideoOriginalAudioName[j], singleVideoNewAudioName[j], true);
                mixAudioLavfi += ";";
            } else {
                // Without custom music, the clip's silent input takes the place of the music, so
                // the mixer has the same two inputs in both branches.
                mixAudioLavfi += FFMPEGCommandCreatorHelper.removeVolumeFromAudio("" + emptyAudio[j], "empty_" + j);
                mixAudioLavfi += ";";
                mixAudioLavfi += FFMPEGCommandCreatorHelper.audioMixer("empty_" + j, singleVideoOriginalAudioName[j], singleVideoNewAudioName[j], true);
                mixAudioLavfi += ";";
            }
        }
        return mixAudioLavfi;
    }

    String createFinalAudio() {
        // Produces [fa]. Without full-length music, editor 1 passes clip 0 through and the other
        // editors concatenate the clips in order, or mix them when clips play together. With it,
        // the same base is built as fa1, and the looped full track is then mixed in at its own
        // volume.
        String fil_final_audio = "";
        if (editorModule.getFullAudioDataModule().isAudioAdded()) {
            //CONCAT OR MIX ALL AUDIO HERE
            String aud_fin = "fa";
            if (editorType == 1) {
                // In editor 1 only clip 0 is used, and this pass-through relabels its audio as fa1
                // for the final mix.
                fil_final_audio = "[" + singleVideoNewAudioName[0] + "]volume=1.0[" + aud_fin + "1];";
            } else if (editorModule.isPlayMultiple()) {
                //FOR RANDAM VIDEOS BASE AUDIO
                fil_final_audio += FFMPEGCommandCreatorHelper.audioMixer(singleVideoNewAudioName, aud_fin + "1");
                fil_final_audio += ";";
            } else {
                //FOR SEQUENTIAL VIDEOS BASE AUDIO
                fil_final_audio += FFMPEGCommandCreatorHelper.concatMusic(singleVideoNewAudioName, aud_fin + "1");
                fil_final_audio += ";";
            }
            // Percentage to factor: a volume of 40 becomes 0.4 for the looped full-length track.
            float volume = (float) editorModule.getFullAudioDataModule().getVolume() / 100;
            // Loops the full-length music at its input index as [fval].
            fil_final_audio += FFMPEGCommandCreatorHelper.createLoopOfAudio("" + fullvideoaudio, volume, "fval");
            fil_final_audio += ";";
            // No ';' follows, because createCommand places the audio graph last in
            // -filter_complex.
            fil_final_audio += FFMPEGCommandCreatorHelper.audioMixer("fval", aud_fin + "1", aud_fin, true);
        } else if (editorType == 1) {
            //then normal mixed output is final audio
            fil_final_audio = "[" + singleVideoNewAudioName[0] + "]volume=1.0[fa]";
        } else if (editorModule.isPlayMultiple()) {
            //mixing si output is final audio
            fil_final_audio += (FFMPEGCommandCreatorHelper.audioMixer(singleVideoNewAudioName, "fa"));
        } else {
            //concatinating si output is final audio
            fil_final_audio += (FFMPEGCommandCreatorHelper.concatMusic(singleVideoNewAudioName, "fa"));
        }
        return fil_final_audio;
    }
    //</editor-fold>

    String addStickerImage() {
        String stickerImage = "";
        if (editorModule.getArl_gif().isEmpty()) {
            stickerImage += (FFMPEGCommandCreatorHelper.createOverlay("fv", this.stickerImageContainer + "", "tvf", 0, 0));
        } else {
            stickerImage += (FFMPEGCommandCreatorHelper.createOverlay("fv", this.stickerImageContainer + "", "fvs", 0, 0));
        }
        return stickerImage;
    }

    /**
     * Wraps a path in double quotes before it is added to the command string. The path's own
     * characters are left as they are.
     */
    String addQuotes(String str) {
        return ("\"" + str + "\"");
    }

}
