/*
 * Loads the bundled template list into a two-column grid, and sends both a template tap and the
 * drawer's create-new item through chooseVideos. chooseVideos records selectedTemplate, makes sure
 * the media permission is held and opens the Matisse picker. The picker's answer comes back to
 * onActivityResult, which checks the clip count against selectedTemplate and starts the editor
 * with the paths, the clip count, a layout type, a template flag and, for templates, the model
 * itself. selectedTemplate is the one piece of state shared between the request and the answer, so
 * it must be set before the picker opens. An adaptive banner is created after layout and is
 * paused, resumed and destroyed along with the activity.
 */
package com.valmenix.gen.video.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valmenix.gen.video.R;
import com.valmenix.gen.video.adapter.TemplatesAdapter;
import com.valmenix.gen.video.databinding.ActivityMainBinding;
import com.valmenix.gen.video.helpers.AppRater;
import com.valmenix.gen.video.model.templates.StickerTemaplateDetails;
import com.valmenix.gen.video.model.templates.TemplatesModel;
import com.valmenix.gen.video.ui.activity.privacy.PrivacyPolicy;
import com.valmenix.gen.video.ui.widget.RateAppDialog;
import com.valmenix.gen.video.utils.LogUtil;
import com.valmenix.gen.video.utils.Utils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.GifSizeFilter;
import com.zhihu.matisse.filter.Glide4Engine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Home screen: the drawer, the template grid and the video picker that starts every new meme in
 * VideoEditorActivity.
 */
public class MainActivity extends AppCompatActivity {
    final String TAG = getClass().getSimpleName();
    ActivityMainBinding binding;
    /**
     * Replaced in setupTemplates by the list readTemplates returns, and that same list is handed
     * to the adapter.
     */
    ArrayList<TemplatesModel> arl_templates = new ArrayList<>();
    TemplatesAdapter adp_templates;
    /**
     * The template the picker was opened for; null when the picker runs for a new meme.
     */
    TemplatesModel selectedTemplate;
    /**
     * Passed to forResult in openPicker and matched in onActivityResult, where any other request
     * code is ignored.
     */
    int CHOOSEVIDEO = 1212;
    /**
     * Stays null until the posted loadBanner runs, which is why the lifecycle methods check it
     * before use.
     */
    private AdView adView;

    /**
     * The pickers read the device's videos, so the media permission is asked for first and the
     * picker opens once it is granted.
     */
    ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean granted) {
                    // The callback reads selectedTemplate as chooseVideos left it before launching
                    // the request.
                    if (granted) {
                        openPicker();
                    } else {
                        // Nothing opens here, and the next chooseVideos call overwrites
                        // selectedTemplate anyway.
                        Toast.makeText(MainActivity.this, "Permission needed to pick videos", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Posted so the container has been laid out and getAdSize can read its real width.
        binding.adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        setupTemplates();
        Listners();
        AppRater.app_launched(this, R.layout.dialog_app_rater, R.id.remind_later, R.id.rate_now);
    }

    private void Listners() {
        // The same toggle is attached to both ivDrawer and navBtn, so either one opens the START
        // drawer when it is closed and closes it when it is open.
        View.OnClickListener drawerToggle = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    binding.drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        };
        binding.ivDrawer.setOnClickListener(drawerToggle);
        binding.navBtn.setOnClickListener(drawerToggle);

        View.OnClickListener drawerItems = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every item closes the drawer first, and the tapped view is then matched by its
                // binding id.
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                if (view.getId() == binding.llCreatenew.getId()) {
                    // A null template means a new meme: the picker allows up to four clips and a
                    // change of template type, and the editor receives layout type 0.
                    chooseVideos(null);
                } else if (view.getId() == binding.llCreatedwork.getId()) {
                    startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
                } else if (view.getId() == binding.llPrivacypolicy.getId()) {
                    startActivity(new Intent(MainActivity.this, PrivacyPolicy.class));
                } else if (view.getId() == binding.llRateus.getId()) {
                    RateAppDialog.AppLaunch(MainActivity.this, getString(R.string.account_mail));
                } else if (view.getId() == binding.llShare.getId()) {
                    shareApp();
                }
            }
        };
        binding.llCreatenew.setOnClickListener(drawerItems);
        binding.llCreatedwork.setOnClickListener(drawerItems);
        binding.llPrivacypolicy.setOnClickListener(drawerItems);
        binding.llRateus.setOnClickListener(drawerItems);
        binding.llShare.setOnClickListener(drawerItems);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before it is allowed to leave the screen.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    private void setupTemplates() {
        arl_templates = readTemplates();
        adp_templates = new TemplatesAdapter(arl_templates);
        // Two columns, so with five templates the grid has three rows and the last row holds one
        // cell.
        binding.rvTemplates.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvTemplates.setAdapter(adp_templates);
        // A tapped template starts the same permission and picker path as a new meme, but carries
        // that template's model.
        adp_templates.setOnTemplateClickListner(new TemplatesAdapter.onClick() {
            @Override
            public void onTemplate(TemplatesModel model) {
                chooseVideos(model);
            }
        });
    }

    /**
     * Parses assets/templates/templates.json; a broken file leaves the grid with the entries read
     * so far.
     */
    private ArrayList<TemplatesModel> readTemplates() {
        ArrayList<TemplatesModel> list = new ArrayList<>();
        try {
            InputStream is = getAssets().open("templates/templates.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // Each entry needs videoCount, templateType, videoData and arl_stickertemplate,
            // because a missing or mistyped key throws a JSONException that ends the loop in the
            // catch.
            JSONArray array = new JSONArray(new String(buffer, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                TemplatesModel model = new TemplatesModel();
                model.setVideoCount(obj.getInt("videoCount"));
                model.setTemplateType(obj.getInt("templateType"));
                model.setVideoData(obj.getString("videoData"));
                ArrayList<StickerTemaplateDetails> arl_sticker = new ArrayList<>();
                JSONArray stickers = obj.getJSONArray("arl_stickertemplate");
                for (int j = 0; j < stickers.length(); j++) {
                    // Every sticker object must carry all seven keys, because these getters throw
                    // on a missing key instead of falling back to a default.
                    JSONObject s = stickers.getJSONObject(j);
                    StickerTemaplateDetails details = new StickerTemaplateDetails();
                    details.setStickerText(s.getString("stickerText"));
                    details.setPosition(s.getString("position"));
                    details.setTextColor(s.getString("textColor"));
                    details.setStrokeEnable(s.getBoolean("strokeEnable"));
                    details.setStrokeColor(s.getString("strokeColor"));
                    details.setStrokeSize(s.getInt("strokeSize"));
                    details.setAreaBg(s.getString("areaBg"));
                    arl_sticker.add(details);
                }
                model.setArl_stickertemplate(arl_sticker);
                // The model is added only after all its stickers have parsed, so an entry that
                // fails partway never reaches the grid.
                list.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A count of 0 here means an empty grid, either because the asset could not be opened or
        // because its first entry failed to parse.
        LogUtil.log(TAG, "templates: " + list.size());
        return list;
    }

    /**
     * Remembers what the picker is for, then opens it once the media permission is held.
     */
    private void chooseVideos(TemplatesModel template) {
        selectedTemplate = template;
        // READ_MEDIA_VIDEO is used on API 33 and above, and READ_EXTERNAL_STORAGE on older
        // releases.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            openPicker();
        } else {
            permissionLauncher.launch(permission);
        }
    }

    /**
     * A new meme takes one to four clips; a template takes exactly its own number of clips.
     */
    private void openPicker() {
        // maxSelectable follows selectedTemplate: a template whose videoCount is 2 allows two
        // picks, and no template allows four. forResult uses CHOOSEVIDEO so that onActivityResult
        // recognises the answer.
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .countable(true)
                .canChangeTemplateType(selectedTemplate == null)
                .isReplace(false)
                .maxSelectable(selectedTemplate == null ? 4 : selectedTemplate.getVideoCount())
                .showPreview(false)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .originalEnable(false)
                .maxOriginalSize(10)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(new Glide4Engine())
                .forResult(CHOOSEVIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, any other request or a missing Intent ends here without touching
        // selectedTemplate.
        if (requestCode != CHOOSEVIDEO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picker returns the chosen files under the PATH extra; a null or empty list leaves
        // nothing to edit.
        ArrayList<String> paths = data.getStringArrayListExtra("PATH");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The editor builds one clip slot per counted video, so a template needs exactly its count.
        if (selectedTemplate != null && paths.size() != selectedTemplate.getVideoCount()) {
            // For example, a template with videoCount 3 and two picked clips shows "Select 3
            // videos for this template", and the editor does not open.
            Toast.makeText(this, "Select " + selectedTemplate.getVideoCount() + " videos for this template", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, VideoEditorActivity.class);
        // The editor reads the paths with getStringArrayExtra, so they go as a String[].
        intent.putExtra(Utils.PATHINTENT, paths.toArray(new String[0]));
        // The clip count travels separately from the array, for example 2 for two picked clips.
        intent.putExtra(Utils.INTINTENT, paths.size());
        if (selectedTemplate == null) {
            // A new meme sends layout type 0, a false template flag and no model.
            intent.putExtra(Utils.INTINTENT_1, 0);
            intent.putExtra(Utils.BOOLEANINTENT, false);
        } else {
            intent.putExtra(Utils.INTINTENT_1, selectedTemplate.getTemplateType());
            intent.putExtra(Utils.BOOLEANINTENT, true);
            // The whole template, with its sticker details, travels as a Serializable extra, which
            // is why those model classes implement Serializable.
            intent.putExtra(Utils.SERIELIZEINTENT, selectedTemplate);
        }
        LogUtil.log(TAG, "editor with " + paths.size() + " clips");
        startActivity(intent);
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        // Clearing the container first keeps a single banner in it if loadBanner runs more than
        // once.
        binding.adViewContainer.removeAllViews();
        binding.adViewContainer.addView(adView);
        // The size is set before loadAd, since a banner must have its size before it loads.
        adView.setAdSize(getAdSize());
        adView.loadAd(new AdRequest.Builder().build());
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float adWidthPixels = binding.adViewContainer.getWidth();
        // The width is 0 while the container has not been measured, so the screen width is used
        // instead. For example, 1080 px at a density of 2.75 gives 392 dp.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The adaptive banner API takes the width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / outMetrics.density));
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed only after super.onResume,
        // so its lifecycle nests inside the activity's.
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
        // Destroying the banner here releases it with the activity, and the null check covers a
        // screen closed before loadBanner ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
