/*
 * Runs the video editor screen, where a preview holder view and a bottom editor view are wired
 * together through listener interfaces so that an edit in one refreshes the other. Audio tracks,
 * replacement clips, stickers and GIFs come from other screens and bottom sheets, and results are
 * routed by request code. Export begins in done(): playback pauses and a resolution dialog sets
 * crf. A background thread then writes clip frames, copied GIF assets and a sticker bitmap to temp
 * files, and the UI thread builds an FFmpeg command and runs it asynchronously behind a progress
 * dialog. On success an interstitial may show before MyCreationActivity opens the output file.
 */
package com.valmenix.gen.video.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valmenix.gen.video.R;
import com.valmenix.gen.video.databinding.ActivityVideoEditorBinding;
import com.valmenix.gen.video.databinding.DialogDeletconformBinding;
import com.valmenix.gen.video.databinding.DialogExportBinding;
import com.valmenix.gen.video.databinding.DialogResolutionBinding;
import com.valmenix.gen.video.helpers.AppAdsHelper;
import com.valmenix.gen.video.helpers.FFmpegCommandCreator;
import com.valmenix.gen.video.model.AudioDataModule;
import com.valmenix.gen.video.model.VideoDataModule;
import com.valmenix.gen.video.model.VideoEditorModule;
import com.valmenix.gen.video.model.templates.TemplatesModel;
import com.valmenix.gen.video.ui.StickerAndGifSelectionBottomSheet;
import com.valmenix.gen.video.ui.view.BottomEditorView;
import com.valmenix.gen.video.ui.view.MainLayoutHolderView;
import com.valmenix.gen.video.utils.LogUtil;
import com.valmenix.gen.video.utils.Utils;
import com.xiaopo.flying.sticker.GIFStickerModule;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.TextStickerModule;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.GifSizeFilter;
import com.zhihu.matisse.filter.Glide4Engine;
import com.zhihu.matisse.pushshown.PushDownAnim;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoEditorActivity extends AppCompatActivity {
    /**
     * Static so that onSingleVideoEnded and onFullVideoPreviewEnded can reach the views without an
     * instance; it is reassigned in each onCreate, so those hooks act on the most recently created
     * editor.
     */
    static ActivityVideoEditorBinding binding;

    @Override
    protected void onPause() {
        super.onPause();
        // Stops single-clip playback and the final preview when the screen leaves the foreground.
        binding.previewLayout.pauseSingleVideo();
        binding.previewLayout.onPauseFinalVideoPreview();
    }


    /**
     * Created lazily, one for image stickers and one for GIFs, and then kept so that later taps
     * reuse the same sheet instead of building a new one.
     */
    StickerAndGifSelectionBottomSheet frg_stickers, frg_gif;

    /**
     * Registered in a field initializer so the launcher exists before the activity is created,
     * which the Activity Result API requires. On RESULT_OK the path extra is added to the preview
     * as an image sticker; any other result code is ignored.
     */
    ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                String path = result.getData().getStringExtra(Utils.PATHINTENT);
                addImageStickeToStickerView(path);
            }
        }
    });


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whole-video audio: the track is stored only after checkISAudioIsSupported accepts it,
        // and the bottom editor is then refilled from the preview's fresh music details so both
        // views show the same track.
        if (AUDIOFORFULLVIDEO == requestCode && resultCode == RESULT_OK) {
            String audioPath = data.getStringExtra(Utils.PATHINTENT);
            if (checkISAudioIsSupported(audioPath)) {
                binding.previewLayout.setFullVideoMusicPath(audioPath);
                binding.btmeditor.setAudioEditorForFullVideoAudio(binding.previewLayout.getFullVideoMusicDetails(true));
            }
        } else if (requestCode == AUDIOFORSINGLEVIDEO && resultCode == RESULT_OK) {
            String audioPath = data.getStringExtra(Utils.PATHINTENT);
            if (checkISAudioIsSupported(audioPath)) {
                binding.previewLayout.setCurrentSingleVideoAudio(audioPath);
                binding.btmeditor.showSingleVideoEditorLayout(binding.previewLayout.getSingleVideoData(true));
                binding.btmeditor.showSingleVideoMusicSelectionLayout();
            }
        } else if (requestCode == REPLACEVIDEO && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("PATH");
            changeVideo(paths.get(0));
        }
    }

    /**
     * Returns true when MediaPlayer.create yields a player for the path; the player is then
     * released. MediaPlayer.create returns null on failure, so the listener calls throw, the catch
     * shows a toast, and the method returns false.
     */
    private boolean checkISAudioIsSupported(String path) {
        try {
            MediaPlayer mp = MediaPlayer.create(this, Uri.parse(path));
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mp.start();
                    mp.pause();
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    return false;
                }
            });
            if (mp != null) {
                mp.release();
                return true;

            }


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to create music, try again!", Toast.LENGTH_SHORT).show();

        }
        return false;
    }


    @Override
    public void onBackPressed() {
        if (binding.btmeditor.canGoBack()) {
            // The final preview is paused first so that it does not keep playing behind the
            // confirmation sheet.
            binding.previewLayout.onPauseFinalVideoPreview();
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            DialogDeletconformBinding discardBinding = DialogDeletconformBinding.inflate(LayoutInflater.from(this));
            dialog.setContentView(discardBinding.getRoot());
            dialog.show();
            discardBinding.tvTitle.setText("Discard");
            discardBinding.tvDeletetext.setText("Are you sure to discard the changes?");


            // One listener serves both buttons and tells them apart by view id: cancel only closes
            // the sheet, while delete closes it and finishes the activity, dropping all unsaved
            // edits.
            PushDownAnim.setPushDownAnimTo(discardBinding.llCancel, discardBinding.llDelete).setScale(0.75f).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == discardBinding.llCancel.getId()) {
                        dialog.dismiss();
                    } else if (view.getId() == discardBinding.llDelete.getId()) {
                        dialog.dismiss();
                        finish();
                    }
                }
            });


        }
    }

    /**
     * Clip paths from the launching intent; they are passed to both views in onCreate and form the
     * clip list that the export later reads.
     */
    String[] videoPath;
    int editorType;
    int videoType;
    TemplatesModel template;
    /**
     * Request codes for startActivityForResult; their only job is to be distinct so that
     * onActivityResult can tell audio for the whole video, audio for one clip and a clip
     * replacement apart.
     */
    int AUDIOFORFULLVIDEO = 4545;
    int AUDIOFORSINGLEVIDEO = 6868;
    int REPLACEVIDEO = 9898;
    /**
     * Passed to FFmpegCommandCreator when the export runs. It starts at 23, the same value the
     * 480p button sets, so exporting without tapping a resolution button uses 23.
     */
    int crf = 23;
    Boolean hasTemplate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        videoPath = getIntent().getStringArrayExtra(Utils.PATHINTENT);
        // Defaults apply when the extras are missing: editorType 1, videoType 0 and no template.
        editorType = getIntent().getIntExtra(Utils.INTINTENT, 1);
        videoType = getIntent().getIntExtra(Utils.INTINTENT_1, 0);
        hasTemplate = getIntent().getBooleanExtra(Utils.BOOLEANINTENT, false);
        // The template is read only when the flag is set; otherwise it stays null, and
        // permissionToAddData uses that null to fall back to addTextStickers.
        if (hasTemplate) {
            template = (TemplatesModel) getIntent().getSerializableExtra(Utils.SERIELIZEINTENT);

        }
        binding.previewLayout.setVideoPath(videoPath);
        binding.previewLayout.setVideoTypeDetails(editorType, videoType);
        binding.btmeditor.setVideoTypeDetails(editorType, videoType, Arrays.asList(videoPath), hasTemplate);
        createToolBar();
        Listners();
        AppAdsHelper.loadInterstitialAd();
    }


    /**
     * Adds placeholder text stickers according to the editor and video type numbers, passing "T",
     * "B" or "R" as given. For example, editorType 1 with videoType 0 adds two stickers ("T" then
     * "B"), and editorType 2 with videoType 4 adds one ("R"). Any pair not listed here, such as
     * editorType 3, adds nothing.
     */
    private void addTextStickers() {
        if (editorType == 1) {
            if (videoType == 0) {
                binding.previewLayout.addNewTextSticker("Type Here", "T");
                binding.previewLayout.addNewTextSticker("Type Here", "B");
            } else if (videoType == 1) {
                binding.previewLayout.addNewTextSticker("Type Here", "T");
            } else if (videoType == 2) {
                binding.previewLayout.addNewTextSticker("Type Here", "B");
            } else if (videoType == 3) {
                binding.previewLayout.addNewTextSticker("Type Here", "R");
            }

        } else if (editorType == 2) {
            // For videoTypes 0 and 1 of editorType 2 no placeholder sticker is added.
            if (videoType == 0 || videoType == 1) {

            } else if (videoType == 2) {
                binding.previewLayout.addNewTextSticker("Type Here", "T");
            } else if (videoType == 3) {
                binding.previewLayout.addNewTextSticker("Type Here", "B");
            } else if (videoType == 4) {
                binding.previewLayout.addNewTextSticker("Type Here", "R");
            } else if (videoType == 5) {
                binding.previewLayout.addNewTextSticker("Type Here", "T");
            } else if (videoType == 6) {
                binding.previewLayout.addNewTextSticker("Type Here", "B");
            } else if (videoType == 7) {
                binding.previewLayout.addNewTextSticker("Type Here", "T");
                binding.previewLayout.addNewTextSticker("Type Here", "B");
            }

        }
    }

    private void createToolBar() {
        // The toolbar becomes the action bar with a custom back icon and no title; its navigation
        // click goes through onBackPressed, so it shows the same discard sheet as the system back
        // key.
        setSupportActionBar(binding.tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Connects the two views in both directions. Bottom editor events become calls on the preview
     * layout, preview events such as a sticker tap or clip selection open the matching bottom
     * editor panel, and the done icon starts the export.
     */
    private void Listners() {
        binding.btmeditor.onOperationsListner(new BottomEditorView.onOperations() {
            @Override
            public void onOpenLayoutSelection() {

            }

            @Override
            public void onNewLayoutSelected(int videoType) {
                LogUtil.log("TAG", "layoutSelection:VideoEditorACtivity:videoType:" + videoType);
                binding.previewLayout.setNewVideoType(videoType);
            }

            @Override
            public void onDoneLayoutSelection() {
                binding.previewLayout.doneVideoTypeEditor();
            }

            @Override
            public void onCancelLayoutSelection() {
                binding.previewLayout.cancelVideoTypeEditor();
            }

            @Override
            public void onNewTextStickerAdded(String text) {
                binding.previewLayout.addNewTextSticker(text);

            }

            @Override
            public void onRenameTextSticker(String text) {
                binding.previewLayout.addRenameTextSticker(text);

            }

            @Override
            public void onPlayOptionChange() {
                // The preview toggles its play option first, and its new state is then read back
                // so the bottom editor icon reflects what the preview actually holds.
                binding.previewLayout.changePlayOption();
                binding.btmeditor.setPlayOptionToView(binding.previewLayout.getPlayOptionAsPlayMultiple());
            }

            @Override
            public void onAddSticker() {
                showImageStickerSelectionDialog();

            }

            @Override
            public void onAddGif() {
                showGifSelectionDialog();
            }

            @Override
            public void onFontEditingSettingsChange(TextStickerModule textStickerModule) {
                binding.previewLayout.setTextStickerData(textStickerModule);
            }

            @Override
            public void onDoneFontEdiing() {
                binding.previewLayout.doneTextEditing();
            }

            @Override
            public void onCancelFontEditing() {
                binding.previewLayout.cancelTextStickerEditing();
            }

            @Override
            public void onFullVideoAudioEditing() {
                binding.btmeditor.setAudioEditorForFullVideoAudio(binding.previewLayout.getFullVideoMusicDetails(true));
            }

            @Override
            public void onAddChangeAudioForFullvideo() {
                chooseAudio(AUDIOFORFULLVIDEO);
            }

            @Override
            public void onFullVideoAudioSettingsChange(AudioDataModule audioDataModule) {
                binding.previewLayout.setFullVideoMusicDetails(audioDataModule);
            }

            @Override
            public void onCancelFullVideoAudioEditing() {
                binding.previewLayout.onCancelFulVideoAudioEditor();
            }

            @Override
            public void onDoneFullVideoAudioEditing(AudioDataModule audioDataModule) {
                binding.previewLayout.onDoneFullVideoAudioEditor(audioDataModule);
            }

            @Override
            public void onSingleVideoEditing(VideoDataModule videoDataModule) {
                binding.previewLayout.setCurrentSinglVideoData(videoDataModule);
            }

            @Override
            public void onChangeReplaceSingleVideo() {
                chooseVideoForReplace();
            }

            @Override
            public void onPauseSingleVideo() {
                binding.previewLayout.pauseSingleVideo();
            }

            @Override
            public void onResendSingleVideoEditingData() {
                binding.btmeditor.showSingleVideoEditorLayout(binding.previewLayout.getSingleVideoData(true));
            }

            @Override
            public void onCancelSingleVideEditing() {
                binding.previewLayout.onCancelSingleVideoEditing();
            }

            @Override
            public void onDoneSingleVideoEditing(VideoDataModule videoDataModule) {
                binding.previewLayout.onDoneSingleVideoEditing(videoDataModule, true);
            }

            @Override
            public void onAddAudioForSingleVideo() {
                chooseAudio(AUDIOFORSINGLEVIDEO);
            }

            @Override
            public void deselectCurrentVideo() {
                binding.previewLayout.deselectCurrentVideo();
            }

            @Override
            public void onStickerAreaColorSelected(int color) {
                binding.previewLayout.setStickerAreaColor(color);
            }

            @Override
            public void onSingleVideoPlay(boolean play) {
                // The preview returns whether the clip is really playing after the request, and
                // that result, not the requested flag, sets the icon.
                boolean isPlaying = binding.previewLayout.handelCurrentVideoPlayPause(play);
                binding.btmeditor.handelSingleVideoPlayPauseIcon(isPlaying);
            }

            @Override
            public void onCancelStickerAreaColor() {
                LogUtil.log("TAG", "on cancwel sticker area:");
                binding.previewLayout.onCancelStickerAreaColor();
            }

            @Override
            public void onDoneStickerAreaColor() {
                binding.previewLayout.onDoneStickerAreaColor();
            }

            // Starts or toggles the full preview and mirrors the resulting playing state on the
            // bottom editor's play icon.
            @Override
            public void onFinalVideoPreview() {
                boolean isPlaying = binding.previewLayout.onPreviewFinalVideo();
                binding.btmeditor.handleFullVideoPlayPauseIcon(isPlaying);
            }

            @Override
            public void onPauseFinalVideoPreview() {
                binding.previewLayout.onPauseFinalVideoPreview();
            }

            @Override
            public void hideStickerIcon() {
                binding.previewLayout.hideStickerIcon();
            }

            @Override
            public void lockEverything(boolean lockStickers) {
                binding.previewLayout.lockEverything(lockStickers);
            }

            @Override
            public void unlockEverything() {
                binding.previewLayout.unlockEverything();
            }

        });
        binding.previewLayout.onOperationLisners(new MainLayoutHolderView.OnOperations() {
            @Override
            public void permissionToAddData() {
                if (template != null) {
                    binding.previewLayout.addTemplateStickers(template.getArl_stickertemplate());
                } else {
                    addTextStickers();
                }

            }

            @Override
            public void onStickerClicked(TextSticker textSticker) {
                binding.btmeditor.showTextEditingLayout(textSticker.getTextStickerModule());
            }

            @Override
            public void onVideoSelect(VideoDataModule videoDataModule) {
                binding.btmeditor.showSingleVideoEditorLayout(videoDataModule);
            }

            @Override
            public void onStickerAreaSelected(int areaColor) {
                binding.btmeditor.showStickerArea(areaColor);
            }

            @Override
            public void onStickerRename(TextSticker textSticker) {
                binding.btmeditor.showTextCreationDialog(textSticker.getText());
            }

            @Override
            public void stickerRemoved() {
                binding.btmeditor.hideBaseFontLayout();
            }

        });
        // The done icon starts the export sequence in done().
        binding.ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                done();
            }
        });
    }

    /**
     * The boolean stored under Utils.PATHINTENT is false for the image sticker sheet and true for
     * the GIF sheet; both sheets use the same fragment tag.
     */
    private void showImageStickerSelectionDialog() {


        if (frg_stickers == null) {
            frg_stickers = new StickerAndGifSelectionBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putBoolean(Utils.PATHINTENT, false);
            frg_stickers.setArguments(bundle);
        }
        // The isAdded check keeps a second tap from showing a fragment that is already shown,
        // which the fragment manager would reject with an exception.
        if (!frg_stickers.isAdded())
            frg_stickers.show(getSupportFragmentManager(), "StickerAndGifSelectionBottomSheet");
    }

    private void showGifSelectionDialog() {

        if (frg_gif == null) {
            frg_gif = new StickerAndGifSelectionBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putBoolean(Utils.PATHINTENT, true);
            frg_gif.setArguments(bundle);

        }
        if (!frg_gif.isAdded())
            frg_gif.show(getSupportFragmentManager(), "StickerAndGifSelectionBottomSheet");
    }

    /**
     * Adds the chosen image as a sticker and then dismisses the sticker sheet if it was ever
     * created.
     */
    public void onStickrSelected(String _path) {
        addImageStickeToStickerView(_path);
        if (frg_stickers != null)
            frg_stickers.dismiss();
    }

    /**
     * Adds the chosen GIF as a sticker and then dismisses the GIF sheet if it was ever created.
     */
    public void onGifSelected(String _path) {
        addGifStickerToStickerView(_path);
        if (frg_gif != null)
            frg_gif.dismiss();
    }


    private void addImageStickeToStickerView(String imagePath) {
        binding.previewLayout.addNewImageSticker(imagePath);
    }

    private void addGifStickerToStickerView(String gifPath) {
        binding.previewLayout.addNewGifSticker(gifPath);
    }



    /**
     * Opens ListSongActivity. The requestCode comes back with the result and decides whether the
     * audio goes to the full video or the current clip.
     */
    private void chooseAudio(int requestCode) {
        Intent intent = new Intent(this, ListSongActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the media picker for one video; its result returns with REPLACEVIDEO and is handled in
     * onActivityResult, which passes the path to changeVideo.
     */
    private void chooseVideoForReplace() {
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .countable(false)
                .canChangeTemplateType(false)
                .isReplace(true)
                .maxSelectable(1)
                .showPreview(false)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .originalEnable(false)
                .maxOriginalSize(10)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(new Glide4Engine())
                .forResult(REPLACEVIDEO);
    }

    /**
     * After the clip is swapped, the clip editor is refilled with the new clip's data so the panel
     * matches what the preview now shows.
     */
    private void changeVideo(String path) {
        binding.previewLayout.replaceCurrentVideo(path);
        binding.btmeditor.showSingleVideoEditorLayout(binding.previewLayout.getSingleVideoData(true));
    }


    /**
     * Both kinds of playback are paused before the resolution dialog appears, so nothing plays
     * during the export that may follow.
     */
    public void done() {
        binding.previewLayout.pauseSingleVideo();
        binding.previewLayout.onPauseFinalVideoPreview();
        createResolutionDialog();
    }

    Dialog resolutionDialog;
    DialogResolutionBinding resolutionBinding;

    /**
     * A new dialog and binding are built on every call and stored in fields that the click
     * listener reads. The width is 80% of the screen; for example, a 1080 px wide display gives an
     * 864 px dialog.
     */
    private void createResolutionDialog() {
        resolutionDialog = new Dialog(this);
        resolutionBinding = DialogResolutionBinding.inflate(getLayoutInflater());
        resolutionDialog.setContentView(resolutionBinding.getRoot());
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        resolutionDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        resolutionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resolutionDialog.show();


        PushDownAnim.setPushDownAnimTo(resolutionBinding.tvPreview, resolutionBinding.tv320p, resolutionBinding.tv480p, resolutionBinding.tv720p).setScale(0.75f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview button is the one that starts the export: the resolution dialog
                // closes, the progress dialog opens before any work starts, and the editor data is
                // collected with whatever crf is currently set.
                if (view.getId() == resolutionBinding.tvPreview.getId()) {
                    resolutionDialog.dismiss();
                    createExecutiondialog();
                    VideoEditorModule editorModule = binding.previewLayout.getEditorDataModel();
                    createFFMPEGCommand(editorModule);
                    return;
                } else if (view.getId() == resolutionBinding.tv320p.getId()) {
                    crf = 30;
                    resolutionBinding.tv320p.setTextColor(Color.WHITE);
                    resolutionBinding.tv320p.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.color_done_corner_360, null));

                    resolutionBinding.tv480p.setTextColor(Color.BLACK);
                    resolutionBinding.tv480p.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.color_activity_corner_360, null));

                    resolutionBinding.tv720p.setTextColor(Color.BLACK);
                    resolutionBinding.tv720p.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.color_activity_corner_360, null));

                } else if (view.getId() == resolutionBinding.tv480p.getId()) {
                    crf = 23;
                    resolutionBinding.tv480p.setTextColor(Color.WHITE);
                    resolutionBinding.tv480p.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.color_done_corner_360, null));

                    resolutionBinding.tv320p.setTextColor(Color.BLACK);
                    resolutionBinding.tv320p.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.color_activity_corner_360, null));

                    resolutionBinding.tv720p.setTextColor(Color.BLACK);
                    resolutionBinding.tv720p.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.color_activity_corner_360, null));
                } else if (view.getId() == resolutionBinding.tv720p.getId()) {
                    crf = 17;

                    resolutionBinding.tv720p.setTextColor(Color.WHITE);
                    resolutionBinding.tv720p.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.color_done_corner_360, null));

                    resolutionBinding.tv320p.setTextColor(Color.BLACK);
                    resolutionBinding.tv320p.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.color_activity_corner_360, null));

                    resolutionBinding.tv480p.setTextColor(Color.BLACK);
                    resolutionBinding.tv480p.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.color_activity_corner_360, null));
                }
            }
        });
    }


    /**
     * Runs the file work off the UI thread and then posts executeFFmpeg back to it. Clip frames
     * are written only when editorType is not 1, GIF assets are copied only when GIF stickers
     * exist, and the sticker layer is always saved as stkr.jpg before the command is built.
     */
    private void createFFMPEGCommand(VideoEditorModule videoEditorModule) {
        ExecutorService service = Executors.newFixedThreadPool(4);
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (editorType != 1) {
                    createVideoImages(videoEditorModule);
                }
                LogUtil.log("TAG", "gif size:" + binding.previewLayout.getGifStickerList().size());
                // Template stickers are removed before the sticker bitmap is captured below, so
                // that capture does not contain them.
                binding.previewLayout.removeTemplateSticker();
                if (!binding.previewLayout.getGifStickerList().isEmpty()) {
                    saveGif(binding.previewLayout.getGifStickerList(), videoEditorModule);
                    LogUtil.log("TAG", "gid location:" + videoEditorModule.getArl_gif().get(0).getStickerOutputPath_sdcard());
                }
                // The sticker image always goes to the same temp name, so each export overwrites
                // the previous stkr.jpg.
                String path = Utils.getTempLocation(VideoEditorActivity.this) + "/stkr.jpg";
                String stickerLoc = Utils.storeBitmapAsImage(binding.previewLayout.getStickerBitmap(), VideoEditorActivity.this, path);
                videoEditorModule.setStickerPath(stickerLoc);
                // FFmpeg is started and the progress dialog is updated on the UI thread, so the
                // hand-off happens only after every file above has been written.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        executeFFmpeg(videoEditorModule);
                    }
                });
            }
        });
        // shutdown lets the single queued task run to the end but accepts no new work, so the
        // pool's threads exit once it finishes.
        service.shutdown();
    }

    /**
     * Writes one still image per clip and stores its path on that clip's data. The frame time is
     * given in microseconds, so 300 takes a frame from the very start of each clip. The clip index
     * and current time in the file name keep the images from clashing.
     */
    private void createVideoImages(VideoEditorModule videoEditorModule) {
        for (int i = 0; i < videoEditorModule.getVideoDataModule().length; i++) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoEditorModule.getVideoDataModule()[i].getVidPath());
            String path = Utils.getTempLocation(this) + "/img1_" + i + "_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
            String imagePath = Utils.storeBitmapAsImage(mediaMetadataRetriever.getFrameAtTime(300), this, path);
            videoEditorModule.getVideoDataModule()[i].setImgPath(imagePath);
            // The retriever is released after each clip so that it does not hold the video open
            // across the loop.
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies each GIF sticker's asset file into the temp folder as GIF_<index>.gif in 1 KB chunks
     * and records the written path on that sticker. If copying one fails, its output path stays
     * unset and the loop goes on with the next.
     */
    private void saveGif(ArrayList<GIFStickerModule> gifStickerModuleArrayList, VideoEditorModule videoEditorModule) {

        for (int i = 0; i < gifStickerModuleArrayList.size(); i++) {
            // Names depend only on the list index, so a later export with the same number of GIFs
            // overwrites the earlier files.
            File file = new File(Utils.getTempLocation(this), "GIF_" + i + ".gif");
            try (InputStream inputStream = getAssets().open(gifStickerModuleArrayList.get(i).getGIFPath());
                 FileOutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
                outputStream.close();
                gifStickerModuleArrayList.get(i).setStickerOutputPath_sdcard(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The same list is set on the editor model on every pass, so after the loop the model
            // holds every sticker, including the output paths recorded above.
            videoEditorModule.setArl_gif(gifStickerModuleArrayList);

        }
    }

    /**
     * Sum of all clips' trimmed durations, used as the denominator when export progress is
     * computed from FFmpeg's elapsed time.
     */
    int totalDuration;

    private void executeFFmpeg(VideoEditorModule videoEditorModule) {
        // Reset before summing so that a second export does not add onto the first. For example,
        // clips trimmed to 4000 and 6000 give 10000, in the units getVideoTrimDurtaion returns.
        totalDuration = 0;
        VideoDataModule[] videoDataModules = videoEditorModule.getVideoDataModule();
        for (VideoDataModule dataModule : videoDataModules) {
            totalDuration = totalDuration + dataModule.getVideoTrimDurtaion();
        }
        // The output name carries the current time in milliseconds, so exports started at
        // different moments do not overwrite each other.
        String path = Utils.getStoringLocation(this) + "/Meme_" + System.currentTimeMillis() + ".mp4";
        FFmpegCommandCreator creator = new FFmpegCommandCreator(videoEditorModule, crf);
        String[] command = creator.createCommand(path);
        // Statistics are reset so that progress for this run starts from zero rather than from a
        // previous run's time.
        Config.resetStatistics();

        // Runs asynchronously and reports one return code. Success leads to executionDone with the
        // output path, cancel only closes the progress dialog, and any other code also shows a
        // failure toast.
        FFmpeg.executeAsync(command, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    executionDone(path);
                } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                    dismissDlog();
                } else {
                    Toast.makeText(VideoEditorActivity.this, "Failed, something went wrong!", Toast.LENGTH_SHORT).show();
                    dismissDlog();
                }

                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String txt = "Export your video..." + Utils.calculateProgress(statistics.getTime(), totalDuration) + "%";
                                dialogbinding.tvProgress.setText(txt);
                            }
                        });
                    }

                });


            }
        });

        // The progress callback is installed right after the asynchronous start. Each statistics
        // update hops to the UI thread and writes a percentage, computed from the reported time
        // and totalDuration, into the progress dialog.
        Config.resetStatistics();
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String txt = "Exporting your video..." + Utils.calculateProgress(statistics.getTime(), totalDuration) + "%";
                        dialogbinding.tvProgress.setText(txt);
                    }
                });
            }
        });

    }

    /**
     * The progress dialog is closed first; the interstitial then shows if one is loaded, and its
     * callback opens MyCreationActivity with the output path and closes the editor whether or not
     * an ad was shown.
     */
    private void executionDone(String path) {
        LogUtil.log("mobile-ffmpeg", "execution done:");
        executionDialog.dismiss();
        AppAdsHelper.showInterstitialIfLoaded(this, new AppAdsHelper.InterstitialCallback() {
            @Override
            public void onContinue(boolean loaded) {
                Intent intent = new Intent(VideoEditorActivity.this, MyCreationActivity.class);
                intent.putExtra(Utils.BOOLEANINTENT, true);
                intent.putExtra(Utils.PATHINTENT, path);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * The progress dialog exists only after an export has started, hence the null check.
     */
    private void dismissDlog() {
        if (executionDialog != null) {
            executionDialog.dismiss();
        }
    }

    /**
     * Fields so that the FFmpeg callbacks, which run after createExecutiondialog returns, can
     * update the progress text and close the dialog.
     */
    Dialog executionDialog;
    DialogExportBinding dialogbinding;

    /**
     * Resets the bottom editor's clip play icon to the stopped state through the static binding.
     */
    public static void onSingleVideoEnded() {
        binding.btmeditor.handelSingleVideoPlayPauseIcon(false);
    }

    /**
     * Resets the bottom editor's full preview play icon to the stopped state through the static
     * binding.
     */
    public static void onFullVideoPreviewEnded() {
        binding.btmeditor.handleFullVideoPlayPauseIcon(false);
    }


    /**
     * Shows the export progress dialog at 80% of the screen width.
     */
    private void createExecutiondialog() {
        executionDialog = new Dialog(this);
        dialogbinding = DialogExportBinding.inflate(getLayoutInflater());
        executionDialog.setContentView(dialogbinding.getRoot());
        // Back presses and outside taps cannot close it, so it stays up until executionDone or
        // dismissDlog runs after FFmpeg reports back.
        executionDialog.setCancelable(false);
        executionDialog.setCanceledOnTouchOutside(false);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        executionDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        executionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        executionDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The preview layout's own teardown runs once the activity itself has been destroyed.
        binding.previewLayout.distory();
    }
}
