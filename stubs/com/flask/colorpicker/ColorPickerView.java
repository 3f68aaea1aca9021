// Stand-in for com.flask.colorpicker.ColorPickerView (QuadFlask colorpicker): instead of the
// library's wheel, a square field of density x density colour cells, hue from left to right and
// brightness from top to bottom; a touch picks the cell under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor;
    private OnColorSelectedListener listener;
    // Cell of the picked colour, or -1 while the initial colour (maybe not in the grid) stands.
    private int selectedColumn = -1;
    private int selectedRow = -1;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int colorAt(int column, int row) {
        return Color.HSVToColor(new float[]{360f * column / density, 1f, 1f - (float) row / density});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square, as wide as the dialog gives it.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        paint.setStyle(Paint.Style.FILL);
        for (int column = 0; column < density; column++) {
            for (int row = 0; row < density; row++) {
                paint.setColor(colorAt(column, row));
                canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
            }
        }
        if (selectedColumn >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(cell / 8);
            paint.setColor(Color.WHITE);
            canvas.drawRect(selectedColumn * cell, selectedRow * cell, (selectedColumn + 1) * cell, (selectedRow + 1) * cell, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        float cell = (float) getWidth() / density;
        selectedColumn = Math.max(0, Math.min(density - 1, (int) (event.getX() / cell)));
        selectedRow = Math.max(0, Math.min(density - 1, (int) (event.getY() / cell)));
        selectedColor = colorAt(selectedColumn, selectedRow);
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
        invalidate();
        return true;
    }
}
