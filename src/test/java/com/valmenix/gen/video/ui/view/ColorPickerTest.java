/*
 * Opens a BottomEditorView's text panel in a bare activity, taps the picker entry of the text
 * colour list to open the colour dialog, touches a colour and presses OK. It then checks that the
 * text module got a reddish colour with no blue and that the editor's callback reported the
 * change.
 */
package com.valmenix.gen.video.ui.view;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.valmenix.gen.video.TestSupport;
import com.xiaopo.flying.sticker.TextStickerModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The text colour list's picker entry opens the colour dialog; OK applies the picked colour. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    /**
     * The call strings collected through the bottom editor; the test looks here for the colour
     * change callback.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * The text module whose selected colour the dialog sets.
     */
    final TextStickerModule text = new TextStickerModule();

    /** Opens the text panel of a bottom editor and taps the colour list's picker entry (position 1). */
    private AlertDialog openPicker() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomEditorView editor = TestSupport.bottomEditor(activity, calls);
        activity.setContentView(editor);
        editor.showTextEditingLayout(text);
        RecyclerView colours = editor.binding.rvFontedLayoutFontcolor;
        // Giving the list a size creates the view holders, so position 1 can be found.
        TestSupport.layOut(colours, 1000, 1000);
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aColourTouchedInTheDialogBecomesTheTextColour() {
        AlertDialog dialog = openPicker();
        ColorPickerView picker = TestSupport.find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // A width above zero proves the dialog's picker was laid out before it is touched.
        assertTrue(picker.getWidth() > 0);
        // A touch in the lower left quarter: a dark red.
        TestSupport.tap(picker, picker.getWidth() / 20f, picker.getHeight() * 0.7f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that OK posts before the colour is read.
        ShadowLooper.idleMainLooper();

        int colour = text.getSelectedTextColor();
        assertNotEquals(Color.BLUE, colour);
        // Red strictly between 0 and 255 with blue at 0 matches a dark red from the lower left.
        assertTrue(Color.red(colour) > 0 && Color.red(colour) < 255 && Color.blue(colour) == 0);
        assertTrue(calls.contains("onFontEditingSettingsChange[" + text + "]"));
    }
}
