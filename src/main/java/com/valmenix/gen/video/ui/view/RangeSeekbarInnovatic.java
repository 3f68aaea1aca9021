package com.valmenix.gen.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The clip trimmer of the editor panel: the same range bar as the song trimmer, with its
 * listener type under this view's name.
 */
public class RangeSeekbarInnovatic extends RangeSeekBar {

    public interface SeekBarChangeListener extends RangeSeekBar.SeekBarChangeListener {
    }

    public RangeSeekbarInnovatic(Context context) {
        super(context);
    }

    public RangeSeekbarInnovatic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
