/*
 * Shows the permission disclosure text inside the shared policy layout, with a toolbar whose back
 * arrow closes the screen. onCreate inflates the binding, sets up the toolbar, then fills the
 * title and loads a bundled HTML page into the WebView.
 */
package com.valmenix.gen.video.ui.activity.privacy;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.databinding.ActivityPrivacyPolicyBinding;

public class PermissionDisclosure extends AppCompatActivity {
    ActivityPrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag draws dark status bar icons so they stay visible on a light
        // background.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        createToolBar();
        binding.tvTitle.setText(getString(R.string.permission_disclosure));
        // The page comes from the app's assets folder, so it loads without network access.
        binding.webView1.loadUrl("file:///android_asset/permissiondisclosure.html");
    }

    private void createToolBar() {
        setSupportActionBar(binding.tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_matisse_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Tapping the toolbar's navigation icon goes through onBackPressed, the same path as the
        // system back button.
        binding.tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
