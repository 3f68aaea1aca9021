/*
 * Lists the device's audio files in a searchable list, lets the user pick a file through the
 * system chooser, and trims a chosen range of it to an MP3 with FFmpeg, returning the new path to
 * the caller. loadDeviceSongs fills arl_music, setRecyclerView hands that list to MusicAdapter,
 * and filter narrows what the adapter shows as the search text changes. A picked file goes to
 * showMusicTrimmer, which opens a bottom dialog with its own MediaPlayer and a RangeSeekBar whose
 * thumbs write the shared trim array; playback, the 50 ms marker loop and trimAudio all read that
 * array. trimAudio shows a progress dialog and runs FFmpeg in the background, and on success
 * onDoneExecution sets RESULT_OK with the output path and finishes. A banner ad is loaded after
 * the container is laid out and is paused, resumed and destroyed with the activity.
 */
package com.valmenix.gen.video.ui.activity;

import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL;
import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valmenix.gen.video.R;
import com.valmenix.gen.video.adapter.MusicAdapter;
import com.valmenix.gen.video.databinding.ActivityLisSongBinding;
import com.valmenix.gen.video.databinding.DialogAudioTrimBinding;
import com.valmenix.gen.video.databinding.DialogMusictrimBinding;
import com.valmenix.gen.video.model.MusicDetailsModel;
import com.valmenix.gen.video.ui.view.RangeSeekBar;
import com.valmenix.gen.video.utils.LogUtil;
import com.valmenix.gen.video.utils.RealPathUtil;
import com.valmenix.gen.video.utils.Utils;
import com.zhihu.matisse.pushshown.PushDownAnim;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ListSongActivity extends AppCompatActivity{
    ActivityLisSongBinding binding;
    ArrayList<MusicDetailsModel> arl_music = new ArrayList<>();
    ContentResolver contentResolver;
    MusicAdapter musicAdapter;
    MediaPlayer mp_trimmer;
    ImageView ivPlay;
    RangeSeekBar rsb;
    /**
     * Selection as [start, end] in milliseconds: reset to [0, track length] each time a trimmer
     * opens, then written by the seek bar, and read by play, the marker loop and the FFmpeg
     * command.
     */
    int[] trim = new int[2];
    /**
     * Progress dialog built by showTrimProgressDialog; the FFmpeg callback and onDoneExecution
     * dismiss it, so it has to exist before a trim run starts.
     */
    Dialog dialog;
    DialogMusictrimBinding dialogBinding;
    private AdView adView;

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The chooser returns a content Uri, but MediaPlayer.setDataSource and the
                        // FFmpeg input here take a file path, so it is turned into one; a null or
                        // empty path shows a toast and no trimmer opens.
                        String path = RealPathUtil.getRealPath(ListSongActivity.this, result.getData().getData());
                        if (path == null || path.isEmpty()) {
                            Toast.makeText(ListSongActivity.this, "Music file not found", Toast.LENGTH_SHORT).show();
                        } else {
                            showMusicTrimmer(path);
                        }
                    }
                }
            });

    /**
     * Keeps titles whose lower-cased form contains the lower-cased text. An empty text keeps every song.
     */
    void filter(String text) {
        // A new list is built each time, so arl_music is never narrowed and a later, shorter query
        // still searches every loaded song.
        ArrayList<MusicDetailsModel> temp = new ArrayList();
        for (MusicDetailsModel d : arl_music) {
            if (d.getTitle().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        //update recyclerview
        if (musicAdapter != null) {
            musicAdapter.updateList(temp);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status-bar icons for a light status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityLisSongBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        createToolBar();
        // Posted so loadBanner runs after the container's layout pass, letting getAdSize read its
        // real width instead of 0.
        binding.adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        binding.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.serachboxll.setVisibility(View.VISIBLE);
                binding.serachboxll.setAnimation(AnimationUtils.loadAnimation(ListSongActivity.this, R.anim.slide_in_right));
            }
        });
        binding.etDrawablesAdded.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }

        });

        binding.etDrawablesAdded.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Counts the tap as a hit on the field's right-hand drawable (index 2 of
                    // getCompoundDrawables) when its raw x lies within that drawable's width plus
                    // 50 px of the field's right edge; returning true consumes the event so the
                    // field does not also handle it.
                    if (event.getRawX() >= (binding.etDrawablesAdded.getRight() - binding.etDrawablesAdded.getCompoundDrawables()[2].getBounds().width() - 50)) {
                        binding.etDrawablesAdded.setHint("Search Here");
                        binding.etDrawablesAdded.clearFocus();
                        binding.serachboxll.setAnimation(AnimationUtils.loadAnimation(ListSongActivity.this, R.anim.slide_out_right));
                        binding.serachboxll.setVisibility(View.GONE);
                        return true;
                    }
                }
                return false;
            }
        });

        // Must run before setRecyclerView, which picks between the empty view and the list from
        // the size of arl_music.
        loadDeviceSongs();
        binding.ivChoosemusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The picked file comes back through launcher's callback, not through
                // onActivityResult.
                launcher.launch(Intent.createChooser(intent, "Select Music"));
            }
        });
        setRecyclerView();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        // Put the ad view in its container and size it.
        binding.adViewContainer.removeAllViews();
        binding.adViewContainer.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Load an ad.
        adView.loadAd(adRequest);
    }

    /**
     * The adaptive banner takes its width in dp, so the pixel width is divided by density: a 1080
     * px container at density 2.75 gives 392 dp after the cast truncates 392.7.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = binding.adViewContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The song preview, the trimmer's player and marker loop, and the FFmpeg statistics
        // callback that holds this screen, end with it.
        if (musicAdapter != null) {
            musicAdapter.releaseMediaPlayer();
        }
        // The marker loop reposts itself every 50 ms, so it keeps running until its runnable is
        // removed.
        handler.removeCallbacks(watcherRunnable);
        if (mp_trimmer != null) {
            mp_trimmer.release();
        }
        Config.enableStatisticsCallback(null);
        super.onDestroy();
    }

    private void createToolBar() {
        setSupportActionBar(binding.tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_matisse_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setRecyclerView() {
        // The adapter is created only when songs exist. Otherwise musicAdapter stays null, which
        // is why filter, onPause and showMusicTrimmer check it.
        if (arl_music.isEmpty()) {
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.rvMusicList.setVisibility(View.GONE);
        } else {
            binding.llEmpty.setVisibility(View.GONE);
            binding.rvMusicList.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            binding.rvMusicList.setLayoutManager(mLayoutManager);
            musicAdapter= new MusicAdapter(this, arl_music);
            binding.rvMusicList.setAdapter(musicAdapter);
        }
    }


    /**
     * Handles only request code 2001 with RESULT_OK: the returned intent is passed on unchanged as
     * this screen's result and the screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2001) {
            setResult(RESULT_OK, data);
            finish();
            data.getStringExtra("outPutAudioCropped");
        }
    }

    public void loadDeviceSongs() {
        contentResolver = getContentResolver();
        Uri songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // A null projection returns every column, and rows come in the provider's default order.
        Cursor songCursor = contentResolver.query(songUri, null, null, null, null);
        if (songCursor == null) {
            Toast.makeText(this, "Something Went Wrong.", Toast.LENGTH_LONG).show();
        } else if (!songCursor.moveToFirst()) {
            Toast.makeText(this, "No Music Found on SD Card.", Toast.LENGTH_LONG).show();
        } else {
            // The literal "title" names the same column as MediaStore.Audio.Media.TITLE, so title
            // and songTitle hold the same index.
            int title = songCursor.getColumnIndex("title");
            // The model's artist value is read from the COMPOSER column.
            int songArtist = songCursor.getColumnIndex(MediaStore.Audio.AudioColumns.COMPOSER);
            int songTitle = songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int songLocation = songCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int durationColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            do {
                String currentTitle = songCursor.getString(title);
                // The stored duration is in milliseconds and is cut to whole seconds, so 185,700
                // ms becomes 185.
                int durationSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(songCursor.getInt(durationColumn));
                MusicDetailsModel musicModel = new MusicDetailsModel();
                musicModel.setTitle(songCursor.getString(songTitle));
                musicModel.setPath(songCursor.getString(songLocation));
                musicModel.setDuration(durationSeconds);
                musicModel.setArtist(songCursor.getString(songArtist));
                arl_music.add(musicModel);
            } while (songCursor.moveToNext());
        }
        // The cursor is closed on both the empty and the filled path.
        if (songCursor != null) {
            songCursor.close();
        }
    }


    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        // Stops any list preview when the screen leaves the foreground, then pauses the banner.
        if (musicAdapter != null) {
            musicAdapter.pauseMediPlayer();
        }
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    public void showMusicTrimmer(String path) {
        // Pauses the list preview so only the trimmer's audio plays.
        if (musicAdapter != null) {
            musicAdapter.pauseMediPlayer();
        }

        // A player left from an earlier trimmer is released before a new one is made; exceptions
        // from release are ignored so a player in a bad state cannot block reopening.
        if (mp_trimmer != null) {
            try {
                mp_trimmer.release();
            } catch (Exception ignored) {

            }
            mp_trimmer = null;
        }
        mp_trimmer = new MediaPlayer();

        Dialog trimDialog = new Dialog(ListSongActivity.this);
        DialogAudioTrimBinding trimBinding = DialogAudioTrimBinding.inflate(getLayoutInflater());
        trimDialog.setContentView(trimBinding.getRoot());
        // Full screen width and wrap-content height, anchored to the bottom with a transparent
        // window background.
        trimDialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        trimDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        trimDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        trimDialog.getWindow().setGravity(Gravity.BOTTOM);
        trimDialog.show();


        // Pads the image strip by the seek bar's left padding on both sides so its edges line up
        // with the range the thumbs move over.
        trimBinding.iv.setPadding(trimBinding.rsb.getPaddinLeft(), 0, trimBinding.rsb.getPaddinLeft(), 0);

        rsb = trimBinding.rsb;

        try {
            mp_trimmer.setDataSource(path);
            // prepare() blocks until the player is ready; an IOException from the path closes the
            // dialog with a toast before any trim state is touched.
            mp_trimmer.prepare();
            mp_trimmer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mp_trimmer.start();
                    mp_trimmer.pause();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            trimDialog.dismiss();
            Toast.makeText(this, "Failed to create player.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mp_trimmer == null) {
            trimDialog.dismiss();
            Toast.makeText(this, "Failed to create player.", Toast.LENGTH_SHORT).show();
            return;
        }

        trim[0] = 0;
        // The end starts at the length Utils reports for the file, in milliseconds like every
        // other trim value.
        trim[1] = Utils.getVideoDurationFromPath(path);


        trimBinding.tvName.setText(new File(path).getName());
        trimBinding.tvName.setSelected(true);

        trimBinding.rsb.setMinThumbValue(trim[0]);
        trimBinding.rsb.setMaxThumbValue(trim[1]);
        trimBinding.rsb.setMax(trim[1]);

        trimBinding.tvStart.setText(Utils.convertTimeInMillisToDateString(0));
        trimBinding.tvEnd.setText(Utils.convertTimeInMillisToDateString(trim[1]));

        trimBinding.tvTrim.setText(Utils.convertTimeInMillisToDateString(trim[1] - trim[0]));

        ivPlay = trimBinding.ivPlay;

        // The selection may not be shorter than 3 s, or the whole track if it is shorter.
        int minRange;
        // A 60,000 ms track gets a 3,000 ms minimum; a 2,500 ms track gets 2,500, so its selection
        // stays the whole track.
        if (trim[1] <= 3000) {
            minRange = trim[1];
        } else {
            minRange = 3000;
        }
        trimBinding.rsb.setMinRange(minRange);
        trimBinding.rsb.setSeekBarChangeListener(new RangeSeekBar.SeekBarChangeListener() {
            @Override
            public void onValueChanged(int minValue, int maxValue) {
                // Any thumb move pauses playback, so the next play starts from the new start
                // value.
                if (mp_trimmer != null) {

                    pauseTrimmerAudio();
                }

                trim[0] = minValue;
                trim[1] = maxValue;
                trimBinding.tvStart.setText(Utils.convertTimeInMillisToDateString(trim[0]));
                trimBinding.tvEnd.setText(Utils.convertTimeInMillisToDateString(trim[1]));
                trimBinding.tvTrim.setText(Utils.convertTimeInMillisToDateString(trim[1] - trim[0]));
            }

            @Override
            public void onStartedSeeking() {

            }

            @Override
            public void onStoppedSeeking() {

            }
        });
        trimBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Toggles: a playing player is paused, otherwise playback starts again from
                // trim[0].
                if (mp_trimmer != null) {
                    LogUtil.log("mobile-ffmpeg", "mp is not null: ");
                    if (mp_trimmer != null && mp_trimmer.isPlaying()) {
                        pauseTrimmerAudio();
                    } else {
                        starttrimmerAudio();
                    }
                } else {
                    LogUtil.log("mobile-ffmpeg", "mp is null: ");


                }
            }
        });

        // However the dialog closes, audio pauses and the marker loop stops; the player itself
        // stays until the next showMusicTrimmer or onDestroy releases it.
        trimDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                pauseTrimmerAudio();
            }
        });
        // Done pauses audio, closes the trimmer and trims with the trim values current at that
        // moment.
        PushDownAnim.setPushDownAnimTo(trimBinding.ivDone).setScale(0.75F).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pauseTrimmerAudio();
                trimDialog.dismiss();
                trimAudio(path);
            }
        });

    }

    private void starttrimmerAudio() {
        if (mp_trimmer != null) {
            LogUtil.log("mobile-ffmpeg", "mp is not null:start " + trim[0]);

            try {
                // Seeks to the selection start on every play, so play after pause restarts at
                // trim[0] instead of resuming; player exceptions are swallowed and the icon and
                // loop still switch to playing.
                mp_trimmer.seekTo(trim[0]);
                mp_trimmer.start();
            } catch (Exception ignored) {

            }
            ivPlay.setImageResource(R.drawable.ic_pause_singlevideo);
            setWatcher();
        }
    }

    private void pauseTrimmerAudio() {
        if (mp_trimmer != null) {
            try {
                mp_trimmer.pause();
            } catch (Exception ignored) {

            }
            ivPlay.setImageResource(R.drawable.ic_play_singlevideo);
            // Ends the marker loop; without this, setWatcher would keep reposting itself.
            handler.removeCallbacks(watcherRunnable);
        }

    }

    /**
     * Created during construction on the main thread, so watcherRunnable runs on the UI thread and
     * may touch the seek bar.
     */
    Handler handler = new Handler();
    Runnable watcherRunnable = new Runnable() {
        @Override
        public void run() {
            setWatcher();
        }
    };

    // Moves the playback marker every 50 ms and stops at the end of the selection.
    private void setWatcher() {

        // Checked first: once playback reaches the selection end, the marker is hidden and
        // pauseTrimmerAudio stops both player and loop.
        if (mp_trimmer != null && mp_trimmer.getCurrentPosition() >= trim[1]) {
            rsb.hideCurrentPosition();
            pauseTrimmerAudio();
            return;
        }

        if (rsb != null && mp_trimmer != null) {

            int pos = 0;
            try {
                // Maps playback position to a pixel on the track between the paddings: width 1000
                // px with 40 px padding gives 920 px, so 30,000 ms of a 120,000 ms track puts the
                // marker at 920 * 30000 / 120000 = 230; an exception leaves it at 0.
                pos = (rsb.getWidth() - (rsb.getPaddinLeft() * 2)) * mp_trimmer.getCurrentPosition() / mp_trimmer.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }

            rsb.showCurrentPosition();

            rsb.setPlayerPosition(pos);
        }
        // Reposts itself each 50 ms; only the end check or a removeCallbacks call stops it.
        handler.postDelayed(watcherRunnable, 50);
    }

    private void trimAudio(String path) {
        showTrimProgressDialog();


        File sourceFile = new File(path);
        // The output name is the source file name up to its last dot (the whole name if it has
        // none), with .mp3 in the temp directory. For example, song.m4a becomes <temp>/song.mp3.
        int dot = sourceFile.getName().lastIndexOf(".");
        String baseName = dot < 0 ? sourceFile.getName() : sourceFile.getName().substring(0, dot);
        String opPath = Utils.getTempLocation(ListSongActivity.this) + "/" + baseName + (".mp3");

        File outputFile = new File(opPath);
        // Any earlier output of the same name is deleted so FFmpeg writes a fresh file.
        if (outputFile.exists()) {
             outputFile.delete();
        }
        // atrim takes seconds, so the millisecond bounds are divided by 1000: 12,500 to 47,000 ms
        // becomes atrim=12.5:47.0; asetpts=PTS-STARTPTS restarts timestamps at zero, and the .mp3
        // extension picks the output format.
        String[] cmd = {"-i", path, "-filter_complex", "[0]atrim=" + ((float) trim[0] / 1000) + ":" + ((float) trim[1] / 1000) + ",asetpts=PTS-STARTPTS[a1]", "-map", "[a1]:a", opPath};

        // Clears statistics from any earlier run so the progress bar starts from this run's
        // values.
        Config.resetStatistics();

        // Success hands opPath to onDoneExecution; a cancel only closes the progress dialog, and
        // any other code closes it and shows a toast.
        FFmpeg.executeAsync(cmd, new ExecuteCallback() {
            @Override
            public void apply(final long executionId, final int returnCode) {
                if (returnCode == RETURN_CODE_SUCCESS) {
                    onDoneExecution(opPath);
                } else if (returnCode == RETURN_CODE_CANCEL) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();

                    Toast.makeText(ListSongActivity.this, "Failed, something went wrong!", Toast.LENGTH_SHORT).show();
                }

                // Once the run ends, a new statistics callback replaces the one set after
                // executeAsync.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    public void apply(Statistics newstatistc) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.log("mobile-ffmpeg", "size:" + newstatistc.getSize());
                                // Compares the encoded time from the statistics with the selection
                                // length trim[1] - trim[0], both in milliseconds.
                                int progress = Utils.calculateProgress(newstatistc.getTime(), (trim[1] - trim[0]));
                                dialogBinding.pbProgress.setProgress(progress);

                            }
                        });
                    }
                });
            }
        });
        // Installed right after the run starts so the bar moves while FFmpeg encodes;
        // runOnUiThread keeps the progress bar update on the UI thread.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            public void apply(Statistics newstatistc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int progress = Utils.calculateProgress(newstatistc.getTime(), (trim[1] - trim[0]));
                        dialogBinding.pbProgress.setProgress(progress);
                    }
                });
            }
        });

    }

    private void showTrimProgressDialog() {
        dialog = new Dialog(this);

        dialogBinding = DialogMusictrimBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        // The dialog takes 80% of the screen width, 864 px on a 1080 px screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogBinding.pbProgress.setProgress(0);
        // Cannot be cancelled by back or outside taps while FFmpeg runs; only the execute callback
        // or onDoneExecution dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onDoneExecution(String outPutAudioCropped) {
        Intent intent = new Intent();
        // The caller reads the trimmed file's path under Utils.PATHINTENT from the RESULT_OK
        // intent.
        intent.putExtra(Utils.PATHINTENT, outPutAudioCropped);
        setResult(Activity.RESULT_OK, intent);
        dialog.dismiss();
        finish();
    }
}
