/*
 * Lists the video files in the app's storing location, newest first, on a background thread, and
 * shows them in a RecyclerView or in an empty layout. Tapping a video opens VideoPreviewActivity
 * through a result launcher, and a RESULT_OK from it reloads the list. The adapter runs a
 * selection mode whose callbacks refresh the toolbar title, the select-all checkbox and the delete
 * button. Back or the toolbar arrow first leaves selection mode before closing the screen.
 * Confirmed deletions remove the files on a worker thread, then drop the models from
 * arl_mycreation on the main thread. An anchored adaptive banner ad is loaded after the container
 * is posted, and it is paused, resumed and destroyed with the activity.
 */
package com.valmenix.gen.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valmenix.gen.video.R;
import com.valmenix.gen.video.adapter.MyCreationAdapter;
import com.valmenix.gen.video.databinding.ActivityMyCreationBinding;
import com.valmenix.gen.video.databinding.DialogDeletconformBinding;
import com.valmenix.gen.video.model.MyCreationModel;
import com.valmenix.gen.video.utils.Utils;
import com.zhihu.matisse.pushshown.PushDownAnim;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyCreationActivity extends AppCompatActivity {
    final String TAG = getClass().getSimpleName();
    ActivityMyCreationBinding binding;
    /**
     * Only replaced or changed on the main thread; setupRecyclerview passes it to the adapter each
     * time it changes.
     */
    ArrayList<MyCreationModel> arl_mycreation = new ArrayList<>();
    MyCreationAdapter adp_mycreation;
    Animation slideup;
    Animation slidedown;
    Animation slidein_right;
    Animation slideout_right;
    /**
     * Null until the posted loadBanner runs, which is why every lifecycle method checks it first.
     */
    private AdView adView;

    @Override
    public void onBackPressed() {
        // Back first clears an active selection and restores the toolbar. The activity closes only
        // when no selection is active, or when no adapter exists yet because the list has never
        // been non-empty.
        if (adp_mycreation != null) {
            if (adp_mycreation.isSelectionEnable()) {
                adp_mycreation.setSelectionEnabled(false);
                adp_mycreation.setClearSelection();
                updateToolbar();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. Only RESULT_OK, which the preview sets after deleting its video,
     * reloads the list; other results leave it unchanged.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        FetchCreatedData();
                    }
                }
            });

    private void loadBanner() {
        // Each call builds a new AdView and replaces whatever the container held, then sizes it
        // through getAdSize before loading.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        binding.adViewContainer.removeAllViews();
        binding.adViewContainer.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width to dp for the adaptive size, using the container width once it
     * has been laid out and the full screen width otherwise. For example, 1080 px at density 2.75
     * gives 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = binding.adViewContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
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
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyCreationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // When the caller sets this flag, the preview for the PATHINTENT extra opens right after
        // setup, on top of this list.
        boolean openPreviewOnStart = getIntent().getBooleanExtra(Utils.BOOLEANINTENT, false);

        // Posted so that loadBanner runs in a later main-thread message, by which time the
        // container has usually been measured. A width that is still 0 falls back to the screen
        // width in getAdSize.
        binding.adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        slideup = AnimationUtils.loadAnimation(this, R.anim.slideup);
        slidedown = AnimationUtils.loadAnimation(this, R.anim.slidedown);
        slidein_right = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        slideout_right = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);

        // Loading is asynchronous, so the list and adapter are set up after onCreate returns, once
        // the toolbar and listeners already exist.
        FetchCreatedData();
        createToolBar();
        Listners();

        if (openPreviewOnStart) {
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            intent.putExtra(Utils.PATHINTENT, getIntent().getStringExtra(Utils.PATHINTENT));
            launcher.launch(intent);
        }
    }

    private void Listners() {
        binding.cbSelectall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // isPressed filters out changes made by setChecked in updateToolbar. Only a user
                // tap selects or clears everything, and the toolbar update does not re-enter this
                // listener.
                if (compoundButton.isPressed() && adp_mycreation != null) {
                    if (isChecked) {
                        adp_mycreation.selSelectAll();
                    } else {
                        adp_mycreation.setClearSelection();
                    }
                    updateToolbar();
                }
            }
        });

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adp_mycreation != null)
                    createDeleteOperation(adp_mycreation.getDeletList());
            }
        });
    }

    private void createToolBar() {
        setSupportActionBar(binding.tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_matisse_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The up arrow goes through onBackPressed, so it also leaves selection mode first.
        binding.tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The directory is listed off the main thread into a new list. The list is swapped in and the
     * views are updated only inside runOnUiThread.
     */
    private void FetchCreatedData() {
        Utils.getStoringLocation(this);
        ExecutorService service = Executors.newFixedThreadPool(4);
        service.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<MyCreationModel> list = createListOfMycreation();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        arl_mycreation = list;
                        setupRecyclerview();
                    }
                });
            }
        });
        // shutdown only stops new submissions; the queued listing task still runs to completion,
        // and the pool's threads then end.
        service.shutdown();
    }


    /**
     * Switches between the data and empty layouts. The adapter is created once, on the first
     * non-empty list, with its click and selection callbacks. Later calls only pass it the current
     * list, including an empty one after everything has been deleted.
     */
    private void setupRecyclerview() {
        if (arl_mycreation.isEmpty()) {
            binding.llData.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
            if (adp_mycreation != null) {
                adp_mycreation.setUpdatedList(arl_mycreation);
            }
        } else {
            binding.llEmpty.setVisibility(View.GONE);
            binding.llData.setVisibility(View.VISIBLE);
            if (adp_mycreation == null) {
                adp_mycreation = new MyCreationAdapter(arl_mycreation);
                binding.rvMycreation.setAdapter(adp_mycreation);
                adp_mycreation.onItemClickListner(new MyCreationAdapter.onItemClicks() {
                    @Override
                    public void onSelectionChanged() {
                        updateToolbar();
                    }

                    @Override
                    public void onVideoClicks(String videopath) {
                        OpenPreview(videopath);
                    }
                });
            } else {
                adp_mycreation.setUpdatedList(arl_mycreation);
            }
        }
    }

    //Update Toolbar
    private void updateToolbar() {
        // In selection mode the title shows the selected count, such as "(3)", and the delete
        // controls appear; otherwise the title resets and the controls hide.
        if (adp_mycreation != null) {
            if (adp_mycreation.isSelectionEnable()) {
                binding.tvTitlenddetails.setText("(" + adp_mycreation.getSelectedCount() + ")");
                showDeleteOption();

                // Keeps the select-all box in step: 5 selected of 5 listed checks it, and 4 of 5
                // unchecks it. The listener ignores this change because the box is not pressed.
                binding.cbSelectall.setChecked(adp_mycreation.getSelectedCount() == arl_mycreation.size());
            } else {
                binding.tvTitlenddetails.setText(getResources().getString(R.string.createdwork));
                hideDeleteOption();
            }
        } else {
            binding.tvTitlenddetails.setText(getResources().getString(R.string.createdwork));
            hideDeleteOption();
        }
    }

    private void showDeleteOption() {
        // Guarded by visibility so the slide-in animations play only when the controls first
        // appear, not on every selection change.
        if (binding.cbSelectall.getVisibility() != View.VISIBLE) {
            binding.cbSelectall.setVisibility(View.VISIBLE);
            binding.tvDelete.setVisibility(View.VISIBLE);
            binding.cbSelectall.startAnimation(slideup);
            binding.tvDelete.startAnimation(slidein_right);
        }
    }

    private void createDeleteOperation(ArrayList<MyCreationModel> arl_deletelist) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        final DialogDeletconformBinding dialogBinding = DialogDeletconformBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // The message counts the batch; for example, 3 models give "Are you sure to delete 3
        // videos?". One listener serves both buttons and tells them apart by view id.
        dialogBinding.tvDeletetext.setText("Are you sure to delete " + arl_deletelist.size() + " videos?");
        PushDownAnim.setPushDownAnimTo(dialogBinding.llCancel, dialogBinding.llDelete)
                .setScale(0.75f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == dialogBinding.llCancel.getId()) {
                            dialog.dismiss();
                        } else if (view.getId() == dialogBinding.llDelete.getId()) {
                            // Deletion runs in the background, and the dialog closes at once
                            // without waiting for it.
                            DeleteFiles(arl_deletelist);
                            dialog.dismiss();
                        }
                    }
                });
    }

    private void DeleteFiles(ArrayList<MyCreationModel> arl_deletelist) {
        // Each batch gets a new pool; the shutdown below still lets the submitted task finish.
        ExecutorService service = Executors.newFixedThreadPool(4);
        service.submit(new Runnable() {
            @Override
            public void run() {
                // removeAll below matches by equals(), so each model here must match an entry in
                // arl_mycreation for it to leave the list. The file is deleted whether or not
                // removal succeeds.
                for (MyCreationModel model : arl_deletelist) {
                    new File(model.getPath()).delete();
                }
                // The models leave the list shared with the adapter, the list is rebuilt and the
                // toolbar refreshed on the main thread, after every file in the batch has been
                // processed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        arl_mycreation.removeAll(arl_deletelist);
                        setupRecyclerview();
                        updateToolbar();
                    }
                });
            }
        });
        service.shutdown();
    }

    private void hideDeleteOption() {
        // Acts only while the controls are showing, so repeated calls do not replay the slide-out.
        // INVISIBLE rather than GONE keeps their layout space.
        if (binding.cbSelectall.getVisibility() == View.VISIBLE) {
            binding.cbSelectall.startAnimation(slidedown);
            binding.tvDelete.startAnimation(slideout_right);
            binding.cbSelectall.setVisibility(View.INVISIBLE);
            binding.tvDelete.setVisibility(View.INVISIBLE);
        }
    }

    private void OpenPreview(String path) {
        // Launched through launcher so that a deletion in the preview reloads this list.
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        intent.putExtra(Utils.PATHINTENT, path);
        launcher.launch(intent);
    }

    /**
     * Every call builds a new list. Directories are skipped. If listFiles() returns null (missing
     * directory or I/O error), the list stays empty and the empty layout is shown.
     */
    private ArrayList<MyCreationModel> createListOfMycreation() {
        ArrayList<MyCreationModel> list = new ArrayList<>();
        try {
            String fileDirectory = Utils.getStoringLocation(this);
            File directory = new File(fileDirectory);
            File[] filelist = directory.listFiles();
            if (filelist != null) {
                // If the sort or a file check throws, the list keeps whatever was added before the
                // failure, which is nothing if the sort itself failed.
                try {
                    // newest first
                    Arrays.sort(filelist, new Comparator<File>() {
                        @Override
                        public int compare(File file1, File file2) {
                            // Sorts in descending modification time: a file at 2000 ms comes
                            // before one at 1000 ms because compare returns -1. Equal times return
                            // 0, and those files keep their listFiles order because object sorting
                            // is stable.
                            if (file1.lastModified() > file2.lastModified()) {
                                return -1;
                            } else if (file1.lastModified() < file2.lastModified()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    for (File file : filelist) {
                        if (file.isFile()) {
                            MyCreationModel model = new MyCreationModel();
                            model.setPath(file.getAbsolutePath());
                            // Fresh models start unselected, whatever was selected before the
                            // reload.
                            model.setSelected(false);
                            list.add(model);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
