/*
 * Gate screen with links to the privacy policy, terms of use and permission disclosure, plus an
 * Accept button. Accept stores an acceptance flag in the "app_terms" preferences, opens
 * MainActivity and finishes this screen. Back does not close the screen; it only sends the whole
 * task to the background.
 */
package com.valmenix.gen.video.ui.activity.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valmenix.gen.video.databinding.ActivityPermisDisclBinding;
import com.valmenix.gen.video.ui.activity.MainActivity;

public class PermissionDisclosureActivity extends AppCompatActivity {
    ActivityPermisDisclBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPermisDisclBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Opened once here so the Accept handler writes through the same preferences file.
        SharedPreferences terms = getSharedPreferences("app_terms", Context.MODE_PRIVATE);


        binding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PermissionDisclosureActivity.this, PrivacyPolicy.class));
            }
        });
        binding.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PermissionDisclosureActivity.this, TermsofUse.class));

            }
        });
        binding.tvPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PermissionDisclosureActivity.this, PermissionDisclosure.class));
            }
        });
        binding.tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the flag is on disk before MainActivity starts;
                // apply would write it in the background instead.
                SharedPreferences.Editor editor = terms.edit();
                editor.putBoolean("isAccepted", true);
                editor.commit();
                startActivity(new Intent(PermissionDisclosureActivity.this, MainActivity.class));
                // Finishing removes this screen from the back stack, so back from MainActivity
                // does not return here.
                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced: the task moves behind other apps instead of this
        // activity finishing, so the screen stays on top until Accept is tapped.
        moveTaskToBack(true);
    }
}
