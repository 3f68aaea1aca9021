/*
 * Plays the single video file named by the PATHINTENT extra, with a play/pause button, a seek bar
 * and position labels. The watcher runnable keeps these in step: setWatcher re-posts it on the
 * handler every 50 ms until pauseVideo removes it. Share hands the file to other apps through a
 * FileProvider URI. Delete removes the file after confirmation and finishes with RESULT_OK so that
 * the calling list reloads. A small native ad loads at start, and Back may show a rate dialog
 * instead of closing.
 */
package com.valmenix.gen.video.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valmenix.gen.video.R;
import com.valmenix.gen.video.databinding.ActivityVideoPreviewBinding;
import com.valmenix.gen.video.databinding.DialogDeletconformBinding;
import com.valmenix.gen.video.helpers.AppAdsHelper;
import com.valmenix.gen.video.helpers.AppRater;
import com.valmenix.gen.video.ui.widget.RateAppDialog;
import com.valmenix.gen.video.utils.Utils;
import com.zhihu.matisse.pushshown.PushDownAnim;

import java.io.File;

public class VideoPreviewActivity extends AppCompatActivity {
    ActivityVideoPreviewBinding binding;
    /**
     * Read once in onCreate and used by the player, share and delete.
     */
    String path;
    /**
     * Main-thread handler that runs the watcher loop.
     */
    Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // Stops playback and the watcher before deciding whether to show the dialog or close.
        pauseVideo();

        SharedPreferences prefs = getSharedPreferences(
                "app_rater", MODE_PRIVATE);
        // Missing counters read as 1 and missing times as 0, so the first branch is taken whenever
        // no first launch time has been stored.
        int totalLaunchCount = prefs.getInt("total_launch_count", 1); //by default "1"
        int neverCount = prefs.getInt("never_count", 1); //by default "1"
        int rateCount = prefs.getInt("rate_count", 1); //by default "1"
        long firstLaunchDateTime = prefs.getLong("first_launch_date_time", 0);
        long launchDateTime = prefs.getLong("launch_date_time", 0);

        // While the rate dialog is shown, super.onBackPressed() is not called, so the activity
        // stays open. A missing first_launch_date_time always shows the dialog.
        if (firstLaunchDateTime == 0) {
            RateAppDialog.AppLaunch(this, getResources().getString(R.string.account_mail));
        } else if (System.currentTimeMillis() >= launchDateTime + DateUtils.DAY_IN_MILLIS
                && totalLaunchCount <= 5 && neverCount <= 2 && rateCount <= AppRater.MAX_RATE_PROMPT) {
            // at least one day since the last launch and still within the prompt limits
            RateAppDialog.AppLaunch(this, getResources().getString(R.string.account_mail));
        } else {
            // Reached when the last launch was under a day ago or any limit is exceeded, for
            // example totalLaunchCount 6 or neverCount 3.
            super.onBackPressed();
        }

    }

    /**
     * Each run calls setWatcher, which posts this runnable again, so it repeats until pauseVideo
     * calls handler.removeCallbacks.
     */
    Runnable watcher = new Runnable() {
        @Override
        public void run() {
            setWatcher();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light status bar flag asks the system for dark status bar icons.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityVideoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        path = getIntent().getStringExtra(Utils.PATHINTENT);

        createToolBar();
        createVideoPlayer();
        Listners();


        // The ad area is shown up front. On load only the placeholder label tvAds is hidden; on
        // failure the whole container turns INVISIBLE, keeping its space.
        binding.llAdsContainer.setVisibility(View.VISIBLE);
        AppAdsHelper.loadNativeAd(this, this, findViewById(R.id.fl_adplaceholder), false, true, R.layout.app_template_small,
                new AppAdsHelper.NativeAdCallback() {
                    @Override
                    public void onAdLoaded() {
                        binding.tvAds.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAdLoadFailed() {
                        binding.llAdsContainer.setVisibility(View.INVISIBLE);
                    }
                });
    }

    private void createToolBar() {
        setSupportActionBar(binding.tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_matisse_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void createVideoPlayer() {
        // The seek bar range and labels use milliseconds, the same unit as seekTo and
        // getCurrentPosition, so progress maps straight to a playback position.
        binding.tvStart.setText(Utils.convertTimeInMillisToDateString(0));
        binding.tvEnd.setText(Utils.convertTimeInMillisToDateString(Utils.getVideoDurationFromPath(path)));
        binding.sbPreview.setMax(Utils.getVideoDurationFromPath(path));
        binding.videoViewPrev.setVideoPath(path);
        binding.videoViewPrev.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Once prepared, moves to 100 ms without starting playback.
                binding.videoViewPrev.seekTo(100);
            }
        });
        binding.videoViewPrev.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the end, jumps back to 500 ms, and pauseVideo resets the icon and stops the
                // watcher.
                binding.videoViewPrev.seekTo(500);
                pauseVideo();
            }
        });
    }

    public void Listners() {

        PushDownAnim.setPushDownAnimTo(binding.ivPlay)
                .setScale(0.75f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toggle follows the player's own state, not the icon.
                        if (binding.videoViewPrev.isPlaying()) {
                            pauseVideo();
                        } else {
                            playVideo();
                        }
                    }
                });
        binding.sbPreview.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. setProgress from setWatcher reports fromUser as false, so
                // the polling does not feed back into seekTo.
                if (fromUser) {
                    if (binding.videoViewPrev != null) {
                        binding.videoViewPrev.seekTo(progress);
                        binding.tvStart.setText(Utils.convertTimeInMillisToDateString(progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pauseVideo();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                try {
                    // The authority is the package name plus ".provider" and must match the app's
                    // declared FileProvider. The URI and the read grant let the chosen app open
                    // the file. Failures such as a path outside the provider's configured folders
                    // are printed, and nothing is shown.
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".provider", new File(path)));
                    sharingIntent.setType("video/*");
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "Share with"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pauseVideo();
                final BottomSheetDialog dialog = new BottomSheetDialog(VideoPreviewActivity.this);
                final DialogDeletconformBinding dialogBinding = DialogDeletconformBinding.inflate(getLayoutInflater());
                dialog.setContentView(dialogBinding.getRoot());
                dialog.show();

                dialogBinding.tvDeletetext.setText("Are you sure to delete this video?");
                PushDownAnim.setPushDownAnimTo(dialogBinding.llCancel, dialogBinding.llDelete)
                        .setScale(0.75f)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == dialogBinding.llCancel.getId()) {
                                    dialog.dismiss();
                                } else if (view.getId() == dialogBinding.llDelete.getId()) {
                                    new File(path).delete();
                                    dialog.dismiss();

                                    // RESULT_OK is set after the delete call, and finishing
                                    // returns to MyCreationActivity, whose launcher then reloads
                                    // its list.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
            }
        });
    }

    private void pauseVideo() {
        // Besides pausing, removes the pending watcher so the labels and seek bar stop updating.
        binding.videoViewPrev.pause();
        binding.ivPlay.setImageResource(R.drawable.ic_play_singlevideo);
        handler.removeCallbacks(watcher);
    }

    private void playVideo() {
        // Starts the watcher at once, so the labels update immediately and then every 50 ms.
        binding.videoViewPrev.start();
        binding.ivPlay.setImageResource(R.drawable.ic_pause_singlevideo);
        setWatcher();
    }

    public void setWatcher() {
        // Refreshes both labels and the seek bar from the player, then re-posts the watcher for 50
        // ms later, which gives about 20 updates per second.
        binding.tvStart.setText(Utils.convertTimeInMillisToDateString(binding.videoViewPrev.getCurrentPosition()));
        binding.tvEnd.setText(Utils.convertTimeInMillisToDateString(binding.videoViewPrev.getDuration()));
        binding.sbPreview.setProgress(binding.videoViewPrev.getCurrentPosition());
        handler.postDelayed(watcher, 50);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseVideo runs only when the player is playing, so the icon and handler are touched
        // only then; playback stays paused afterwards until play is pressed.
        if (binding.videoViewPrev.isPlaying()) {
            pauseVideo();
        }
    }
}
