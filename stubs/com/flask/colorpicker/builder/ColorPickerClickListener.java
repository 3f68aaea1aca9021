// Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener (QuadFlask colorpicker):
// the positive button of the colour dialog, handed the picked colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
