/*
 * Tests the rate prompt that VideoPreviewActivity shows on the first back press. The rate helper
 * opens the prompt, taps the rating bar at the centre of the chosen star, presses "rate now" and
 * returns what the activity started next. The results are checked against the "app_rater"
 * preferences: a high rating opens the store and a low rating writes a mail.
 */
package com.valmenix.gen.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rate prompt when leaving the preview. */
@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {
    VideoPreviewActivity activity;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // The activity is started but not made visible; the prompt is what these tests check.
        activity = TestSupport.startPreview("/sdcard/Meme_1.mp4").get();
        prefs = activity.getSharedPreferences("app_rater", 0);
    }

    /** Back opens the prompt; the stars are tapped and "rate now" pressed. */
    private Intent rate(int stars) {
        activity.onBackPressed();
        // Idling the main looper lets the prompt show before the touch.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View bar = dialog.findViewById(R.id.rating_bar);
        // x = width × (stars − 0.5) / 5 is the centre of star number stars out of five, e.g. 0.9
        // of the width for 5 and 0.3 for 2.
        TestSupport.touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * (stars - 0.5f) / 5, bar.getHeight() / 2f);
        dialog.findViewById(R.id.rate_now).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backShowsThePromptOnceThenLeaves() {
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // After the prompt is cancelled, a second back leaves, and the shown dialog count stays at
        // 1.
        ShadowDialog.getLatestDialog().cancel();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void highRatingOpensTheStore() {
        Intent store = rate(5);
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // The default of 1 differs from the expected 2, so the assertion passes only if rating
        // wrote rate_count.
        assertEquals(2, prefs.getInt("rate_count", 1));
    }

    @Test
    public void lowRatingWritesAMail() {
        // A 2-star rating starts a chooser around an ACTION_SENDTO mail to the app's account
        // address.
        Intent mail = rate(2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.account_mail), mail.getDataString());
        assertEquals(2, prefs.getInt("never_count", 1));
    }
}
