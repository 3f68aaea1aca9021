/*
 * Decides the first screen from the isAccepted flag in the app_terms preferences: true opens
 * MainActivity, and false or missing opens PermissionDisclosureActivity. finish() then removes the
 * splash, so Back never returns to it.
 */
package com.valmenix.gen.video.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valmenix.gen.video.ui.activity.privacy.PermissionDisclosureActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences termsPreferences = getSharedPreferences("app_terms", MODE_PRIVATE);
        boolean isAccepted = termsPreferences.getBoolean("isAccepted", false);

        if (isAccepted) {
            startActivity(new Intent(this, com.valmenix.gen.video.ui.activity.MainActivity.class));
        } else {
            startActivity(new Intent(this, PermissionDisclosureActivity.class));
        }
        finish();
    }
}
