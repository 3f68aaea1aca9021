/*
 * Shows the terms of use in the policy layout it shares with the other two text screens. onCreate
 * sets up the toolbar, then sets the title and loads the terms HTML from the app's assets into the
 * WebView.
 */
package com.valmenix.gen.video.ui.activity.privacy;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.databinding.ActivityPrivacyPolicyBinding;

public class TermsofUse extends AppCompatActivity {
  ActivityPrivacyPolicyBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Dark status bar icons so they stay readable on the light page.
    this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    createToolBar();
    binding.tvTitle.setText(getString(R.string.terms_of_service));
    binding.webView1.loadUrl("file:///android_asset/termsofuse.html");
  }

  private void createToolBar() {
    setSupportActionBar(binding.tb);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_matisse_back);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    // The navigation icon calls onBackPressed, which finishes this screen.
    binding.tb.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }
}
