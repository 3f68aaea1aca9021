// Stand-in for com.flask.colorpicker.OnColorSelectedListener (QuadFlask colorpicker): told each
// colour the user touches in the ColorPickerView, before any button is pressed.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
