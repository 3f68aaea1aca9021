package com.valmenix.gen.video.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valmenix.gen.video.databinding.DialogRateUsBinding;
import com.valmenix.gen.video.ui.view.RatingBar;
import com.valmenix.gen.video.utils.LogUtil;

/**
 * The rate prompt (dialog_rate_us). A high rating opens the store page as AppRater does, a low one
 * a feedback mail to the given address. Each showing is recorded in the "app_rater" preferences
 * that VideoPreviewActivity.onBackPressed reads, so the prompt comes at most once a day and Back
 * leaves the player the next time.
 */
public class RateAppDialog {

    private static final String TAG = RateAppDialog.class.getSimpleName();

    // From this many stars on, the rating goes to the store; below it, to the feedback mail.
    private static final int HIGH_RATING = 4;

    // Index = stars, 0 before the user has chosen.
    private static final int[] EMOJI_COLORS = {Color.LTGRAY, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF43A047};
    private static final String[] MESSAGES_1 = {"Enjoying the app?", "Very bad", "Not good", "It's okay", "Good", "Excellent!"};
    private static final String[] MESSAGES_2 = {"Tap a star to rate us.", "Tell us what went wrong.",
            "Tell us what to improve.", "Tell us what would make it better.",
            "Thanks! Please rate us on the store.", "Thanks! Please rate us on the store."};

    public static void AppLaunch(final Activity activity, final String mail) {
        final SharedPreferences prefs = activity.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong("first_launch_date_time", 0) == 0) {
            editor.putLong("first_launch_date_time", now);
        }
        // The gate waits 24 h after launch_date_time and stops after the count passes 5.
        editor.putLong("launch_date_time", now);
        editor.putInt("total_launch_count", prefs.getInt("total_launch_count", 1) + 1);
        editor.apply();

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final DialogRateUsBinding binding = DialogRateUsBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        final int[] rating = {0};
        showRating(binding, 0);
        binding.ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int value) {
                rating[0] = value;
                showRating(binding, value);
            }
        });
        binding.rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a star there is nothing to send; the hint asks for one.
                if (rating[0] == 0) {
                    return;
                }
                dialog.dismiss();
                LogUtil.log(TAG, "rating: " + rating[0]);
                if (rating[0] >= HIGH_RATING) {
                    prefs.edit().putInt("rate_count", prefs.getInt("rate_count", 1) + 1).apply();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        // No store app: the web store page.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                } else {
                    prefs.edit().putInt("never_count", prefs.getInt("never_count", 1) + 1).apply();
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail));
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " feedback");
                    // The chooser does not throw when no mail app is installed.
                    activity.startActivity(Intent.createChooser(mailIntent, "Send feedback"));
                }
            }
        });
        dialog.show();
    }

    private static void showRating(DialogRateUsBinding binding, int stars) {
        GradientDrawable emoji = new GradientDrawable();
        emoji.setShape(GradientDrawable.OVAL);
        emoji.setColor(EMOJI_COLORS[stars]);
        // A size of its own, so a wrap_content ImageView shows it too.
        int size = (int) (64 * binding.ivEmoji.getResources().getDisplayMetrics().density);
        emoji.setSize(size, size);
        binding.ivEmoji.setImageDrawable(emoji);
        binding.tvMessage1.setText(MESSAGES_1[stars]);
        binding.tvMessage2.setText(MESSAGES_2[stars]);
    }
}
