/*
 * Decides on each launch whether to show a rate-the-app dialog, using counters and timestamps
 * stored in the "app_rater" preferences. app_launched loads these values into static fields and
 * sets the static context, then calls showRateDialog. showRateDialog reads that same context and
 * rate_count, so app_launched must run first, with an Activity. The "rate now" button opens the
 * store listing a limited number of times and then sets a flag that stops all future prompts.
 * showRateDialogExclusive is a standalone, non-cancelable variant, and the last two methods build
 * a ripple background from one color.
 */
package com.valmenix.gen.video.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.zhihu.matisse.pushshown.PushDownAnim;

import java.util.Objects;

public class AppRater {

    public static final int MAX_NEVER_PROMPT = 1;
    /**
     * The highest stored rate_count at which "rate now" still opens the store; above it, the
     * dialog is disabled for good.
     */
    public static final int MAX_RATE_PROMPT = 2;
    public static final int MAX_REMIND_PROMPT = 5;

    private static int launchDateWrites = 1;

    private static int never_count;

    private static int rate_count;

    private static int total_launch_count;

    private static Long first_launch_date_time;
    private static Long launch_date_time;

    /**
     * Set by app_launched and reused by both dialog methods for the Activity cast and the package
     * name.
     */
    public static Context context;

    /**
     * Returns true only when the dialog was actually displayed. When the preference keys are
     * missing, the counters default to 1 and the timestamps to 0.
     */
    public static boolean app_launched(Context mContext, int dialog_layout_id, int remind_me_later_button_id,
            int rate_now_button_id) {
        context = mContext;

        boolean result_show = false;

        SharedPreferences rateInfo = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = rateInfo.edit();

        total_launch_count = rateInfo.getInt("total_launch_count", 1);

        never_count = rateInfo.getInt("never_count", 1);
        rate_count = rateInfo.getInt("rate_count", 1);

        boolean doNotShowAgain = rateInfo.getBoolean("do_not_show_again", false);

        if (doNotShowAgain) {
            return false;
        }

        first_launch_date_time = rateInfo.getLong("first_launch_date_time", 0);

        /*
         * If it is the first launch, save the date in shared
         * preference.
         */
        if (first_launch_date_time == 0) {
            first_launch_date_time = System.currentTimeMillis();
            editor.putLong("first_launch_date_time", first_launch_date_time);
        }

        // This value is read before the update below, so the 24-hour check further down compares
        // against the previous launch's stored time, not this one.
        launch_date_time = rateInfo.getLong("launch_date_time", 0);

        // Records the launch time at most once per 24 hours. launchDateWrites is static, so its
        // limit of 5 bumps applies per process, not across restarts.
        if (System.currentTimeMillis() >= launch_date_time + (24 * 60 * 60 * 1000L) && launchDateWrites <= 5) {

            editor.putLong("launch_date_time", System.currentTimeMillis());
            launchDateWrites++;

        }

        // Only the first five counted launches can prompt. The count is read as 1 when absent and
        // is then written as 2, 3 and so on up to 6, after which this branch is skipped.
        if(total_launch_count <= 5) {

            if (editor != null) {
                editor.putInt("total_launch_count", total_launch_count + 1);
                editor.apply();

            }

            // The first launch always prompts. Later launches prompt only when a day has passed
            // since the stored launch time; for example, a launch 10 hours after the last recorded
            // one is skipped.
            if (total_launch_count == 1 || System.currentTimeMillis() >= launch_date_time + (1 * 24 * 60 * 60 * 1000L)) {
                result_show = showRateDialog(context, dialog_layout_id, remind_me_later_button_id, rate_now_button_id);
            }
        }

        if (editor != null) {
            // Also persists the date writes above, which matters when the count branch and its
            // apply were skipped.
            editor.commit();

        }

        return result_show;
    }

    public static boolean showRateDialog(final Context mContext, int dialog_layout_id, final int remind_button_id,
            final int rate_now_nutton_id) {
        SharedPreferences rateInfo = mContext.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = rateInfo.edit();

        boolean doNotShowAgain = rateInfo.getBoolean("do_not_show_again", false);

        if (doNotShowAgain) {
            return false;
        }

        final Dialog dialog = new Dialog(mContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflates through the static context rather than mContext, so that context must be an
        // Activity.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        View layout = inflater.inflate(dialog_layout_id, null);

        PushDownAnim.setPushDownAnimTo(layout.findViewById(remind_button_id), layout.findViewById(rate_now_nutton_id))
                .setScale(0.75F).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == remind_button_id) {
                            dialog.dismiss();

                        } else if (v.getId() == rate_now_nutton_id) {
                            dialog.dismiss();
                            // Uses rate_count as read by the last app_launched. With the default
                            // 1, the tap stores 2; a later launch that reads 2 stores 3; and a
                            // launch that reads 3 sets the do-not-show flag instead of opening the
                            // store.
                            if (rate_count <= MAX_RATE_PROMPT) {
                                if (editor != null) {
                                    editor.putInt("rate_count", rate_count + 1);
                                    editor.commit();
                                }
                                // Tries the Play Store app URI first and falls back to the web
                                // listing when no activity handles market links.
                                try {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + context.getPackageName()));
                                    mContext.startActivity(browserIntent);

                                } catch (ActivityNotFoundException anfe) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                            "http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                                    mContext.startActivity(browserIntent);
                                }
                            } else {
                                if (editor != null) {
                                    editor.putBoolean("do_not_show_again", true);
                                    editor.commit();

                                }
                            }

                        }

                    }
                });
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog width is 90% of the screen width; for example, 1080 px gives 972.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Reports whether show() actually brought the window up.
        if (dialog.isShowing()) {
            return true;
        }

        return false;
    }

    /**
     * Unlike showRateDialog, this ignores the stored counters and flags. Back and outside touches
     * cannot close it, so only its three buttons do. Remind-later and rate-now only dismiss it;
     * the store button opens the listing, taking the package name from the static context.
     */
    public static void showRateDialogExclusive(final Context mContext, int dialog_layout_id, final int remind_me_later_button_id, final int rate_now_button_id,
            final int open_store_button_id) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();

        View layout = inflater.inflate(dialog_layout_id, null);

        View remindLaterButton = layout.findViewById(remind_me_later_button_id);
        View rateNowButton = layout.findViewById(rate_now_button_id);
        View openStoreButton = layout.findViewById(open_store_button_id);

        layout.setBackground(new ColorDrawable(Color.TRANSPARENT));

        remindLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        rateNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        openStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    mContext.startActivity(browserIntent);

                } catch (ActivityNotFoundException anfe) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    mContext.startActivity(browserIntent);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * The given color is used as the ripple color over background, with no mask layer.
     */
    public static RippleDrawable getBackgroundDrawable(int color, Drawable background) {
        return new RippleDrawable(getPressedState(color), background, null);
    }

    public static ColorStateList getPressedState(int color) {
        // The single empty state set matches every state, so color applies in all states.
        return new ColorStateList(new int[][]{new int[]{}}, new int[]{color});
    }
}
