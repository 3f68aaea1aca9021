package com.valmenix.gen.video.ui.view;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.xiaopo.flying.sticker.TextStickerModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** J14: the text colour list's picker entry opens the colour dialog; OK applies the picked colour. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    final List<String> calls = new ArrayList<>();
    final TextStickerModule text = new TextStickerModule();

    /** Opens the text panel of a bottom editor and taps the colour list's picker entry (position 1). */
    private AlertDialog openPicker() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomEditorView editor = new BottomEditorView(activity);
        activity.setContentView(editor);
        editor.onOperationsListner((BottomEditorView.onOperations) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BottomEditorView.onOperations.class},
                (proxy, method, args) -> calls.add(method.getName())));
        editor.showTextEditingLayout(text);
        RecyclerView colours = editor.binding.rvFontedLayoutFontcolor;
        colours.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 1000, 1000);
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aColourTouchedInTheDialogBecomesTheTextColour() {
        AlertDialog dialog = openPicker();
        ColorPickerView picker = findPicker(dialog.getWindow().getDecorView());
        assertTrue(picker.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // A touch in the lower left quarter: a dark red.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth() / 20f, picker.getHeight() * 0.7f, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, picker.getWidth() / 20f, picker.getHeight() * 0.7f, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        int colour = text.getSelectedTextColor();
        assertNotEquals(Color.BLUE, colour);
        assertTrue(Color.red(colour) > 0 && Color.red(colour) < 255 && Color.blue(colour) == 0);
        assertTrue(calls.contains("onFontEditingSettingsChange"));
    }

    private static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ColorPickerView found = findPicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
