/*
 * Tests the home screen under Robolectric: the template list, the route from the create button or
 * a template through the video picker into VideoEditorActivity, the wait for the media permission,
 * the drawer entries and the launch rate prompt. Before each test, setUp grants the video
 * permission, resets AppRater's static counter and starts a fresh home, and it stores the activity
 * and its shadow in fields that the tests share. The pick helper answers the picker that the
 * activity opened and returns whatever the activity starts next, so each test checks the extras
 * passed onward.
 */
package com.valmenix.gen.video.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.TestSupport;
import com.valmenix.gen.video.helpers.AppRater;
import com.valmenix.gen.video.model.templates.TemplatesModel;
import com.valmenix.gen.video.ui.activity.privacy.PrivacyPolicy;
import com.valmenix.gen.video.utils.Utils;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set anew by setUp for each test; the shadow reads the intents the activity starts and feeds
     * results back to it.
     */
    MainActivity activity;
    ShadowActivity shadow;

    @Before
    public void setUp() {
        // With the permission granted, the create button goes straight to the picker;
        // pickerWaitsForTheMediaPermission denies it to reach the request path instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // A new process, as at each launch: AppRater keeps a counter in a static field.
        ReflectionHelpers.setStaticField(AppRater.class, "launchDateWrites", 1);
        // Starting right after the static reset counts this as a first launch, so the launch rate
        // prompt is already showing when a test begins.
        activity = TestSupport.startHome();
        shadow = shadowOf(activity);
    }

    /** Answers the open picker with the given paths; returns what the activity started next. */
    private Intent pick(String... paths) {
        // Taking the for-result request leaves the same intent in the plain started list, and the
        // assertion confirms that the request was for the picker.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.zhihu.matisse.ui.MatisseActivity", picker.getComponent().getClassName());
        // Without this clear, the getNextStartedActivity at the end would return the picker intent
        // instead of what the result handler started.
        shadow.clearNextStartedActivities();
        // The paths go back under "PATH" as a string ArrayList, the form in which the activity
        // reads the picker's answer.
        shadow.receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PATH", new ArrayList<>(Arrays.asList(paths))));
        // Null when the result started nothing, which the too-few-videos test relies on.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void homeShowsTheTemplates() {
        // Four templates are loaded; a child count above zero proves the rows were laid out and
        // not only counted.
        assertEquals(4, activity.binding.rvTemplates.getAdapter().getItemCount());
        assertTrue(activity.binding.rvTemplates.getChildCount() > 0);
    }

    @Test
    public void newMemeWithTwoVideosOpensTheEditorInLayoutZero() {
        activity.binding.llCreatenew.performClick();
        Intent editor = pick("/sdcard/a.mp4", "/sdcard/b.mp4");
        assertEquals(VideoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertArrayEquals(new String[]{"/sdcard/a.mp4", "/sdcard/b.mp4"}, editor.getStringArrayExtra(Utils.PATHINTENT));
        // Clip count 2 and layout 0; BOOLEANINTENT is false for a plain new meme and true in the
        // template case below.
        assertEquals(2, editor.getIntExtra(Utils.INTINTENT, -1));
        assertEquals(0, editor.getIntExtra(Utils.INTINTENT_1, -1));
        assertFalse(editor.getBooleanExtra(Utils.BOOLEANINTENT, true));
    }

    @Test
    public void templateOpensTheEditorWithItsStickers() {
        // Entry 3 of templates.json: two clips, layout 7, two text stickers.
        activity.binding.rvTemplates.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent editor = pick("/sdcard/a.mp4", "/sdcard/b.mp4");
        assertEquals(2, editor.getIntExtra(Utils.INTINTENT, -1));
        assertEquals(7, editor.getIntExtra(Utils.INTINTENT_1, -1));
        assertTrue(editor.getBooleanExtra(Utils.BOOLEANINTENT, false));
        // The template travels as a Serializable extra, so its stickers arrive with their fields,
        // such as position "B" on the second one.
        TemplatesModel model = (TemplatesModel) editor.getSerializableExtra(Utils.SERIELIZEINTENT);
        assertEquals(2, model.getArl_stickertemplate().size());
        assertEquals("B", model.getArl_stickertemplate().get(1).getPosition());
        // The editor lays the template's texts out; the last one added is the current sticker.
        VideoEditorActivity editorActivity = Robolectric.buildActivity(VideoEditorActivity.class, editor).setup().visible().get();
        ShadowLooper.idleMainLooper();
        StickerView sv = TestSupport.find(editorActivity.getWindow().getDecorView(), StickerView.class);
        assertEquals("Pick your fighter", ((TextSticker) sv.getCurrentSticker()).getText());
    }

    @Test
    public void templateWithTooFewVideosDoesNotOpenTheEditor() {
        activity.binding.rvTemplates.findViewHolderForAdapterPosition(3).itemView.performClick();
        // One clip for a two-clip template: nothing is started after the picker.
        assertNull(pick("/sdcard/a.mp4"));
    }

    @Test
    public void pickerWaitsForTheMediaPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        activity.binding.llCreatenew.performClick();
        // The system's permission screen opens instead of the picker.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // Robolectric records the permission request as an activity started for result, with the
        // names under EXTRA_REQUEST_PERMISSIONS_NAMES.
        String[] asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_VIDEO}, asked);
        // Handing back a grant with the same request code makes the activity go on and open the
        // picker.
        activity.onRequestPermissionsResult(request.requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("com.zhihu.matisse.ui.MatisseActivity",
                shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        activity.binding.ivDrawer.performClick();
        // Nothing draws under Robolectric, so the slide's frame step (computeScroll) is run by hand.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.binding.drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));

        activity.binding.llCreatedwork.performClick();
        assertEquals(MyCreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.binding.llPrivacypolicy.performClick();
        assertEquals(PrivacyPolicy.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.binding.llShare.performClick();
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND, with a text ending in the
        // store id of this package.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
        activity.binding.llRateus.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The first start shows the launch rate prompt, a start within a day none, one a day later again. */
    @Test
    public void launchRatePromptComesAtMostOnceADay() {
        // This is the prompt shown by the start in setUp.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ArrayList<View> title = new ArrayList<>(), starText = new ArrayList<>();
        prompt.getWindow().getDecorView().findViewsWithText(title, activity.getString(R.string.rate_title), View.FIND_VIEWS_WITH_TEXT);
        prompt.getWindow().getDecorView().findViewsWithText(starText, activity.getString(R.string.rate_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        // The launch prompt shows the title but not the star text.
        assertTrue(starText.isEmpty());
        prompt.findViewById(R.id.remind_later).performClick();
        assertFalse(prompt.isShowing());
        SharedPreferences prefs = activity.getSharedPreferences("app_rater", 0);
        // After this first start, the stored launch time equals the first launch time.
        assertEquals(2, prefs.getInt("total_launch_count", 0));
        long launched = prefs.getLong("launch_date_time", 0);
        assertEquals(launched, prefs.getLong("first_launch_date_time", 0));

        TestSupport.startHome();
        // A second start at once shows no new dialog, so the count stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Moving the last launch back 25 hours (90,000,000 ms) makes the next start count as more
        // than a day later, so a second prompt appears.
        prefs.edit().putLong("launch_date_time", launched - 25 * 3600 * 1000L).commit();
        MainActivity later = TestSupport.startHome();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
        // Rate now opens the store page of the app through a market details link.
        assertEquals("market://details?id=com.valmenix.gen.video", shadowOf(later).getNextStartedActivity().getDataString());
    }
}
