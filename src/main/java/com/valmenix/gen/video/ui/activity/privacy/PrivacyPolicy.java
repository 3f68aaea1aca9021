/*
 * Shows the privacy policy inside the layout it shares with the terms and disclosure screens.
 * onCreate builds the toolbar first, then sets the title and loads the policy HTML from the app's
 * assets into the WebView.
 */
package com.valmenix.gen.video.ui.activity.privacy;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.databinding.ActivityPrivacyPolicyBinding;

public class PrivacyPolicy extends AppCompatActivity {
  ActivityPrivacyPolicyBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Dark status bar icons for the light page background.
    this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    createToolBar();
    binding.tvTitle.setText(getString(R.string.privacy_policy));
    binding.webView1.loadUrl("file:///android_asset/privacypolicy.html");
  }

  private void createToolBar() {
    setSupportActionBar(binding.tb);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Swaps the default up arrow for the app's own back drawable.
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_matisse_back);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    // The navigation icon routes to onBackPressed, which closes this screen.
    binding.tb.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }
}
