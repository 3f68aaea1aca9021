// Stand-in for com.zhihu.matisse.pushshown.PushDownAnim (a push-down button animation kept inside the app's
// own variant of the Matisse library): a press shrinks each given view to the scale and lets it go back on
// release; one click listener serves all the given views (callers tell them apart by id).
package com.zhihu.matisse.pushshown;

import android.view.MotionEvent;
import android.view.View;

public final class PushDownAnim {
    private final View[] views;

    private PushDownAnim(View[] views) {
        this.views = views;
    }

    public static PushDownAnim setPushDownAnimTo(View... views) {
        return new PushDownAnim(views);
    }

    public PushDownAnim setScale(final float scale) {
        View.OnTouchListener press = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    view.animate().scaleX(scale).scaleY(scale).setDuration(50);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(125);
                }
                // Not consumed: the view's own click handling (and any listener it already has) still runs.
                return false;
            }
        };
        for (View view : views) {
            view.setOnTouchListener(press);
        }
        return this;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
