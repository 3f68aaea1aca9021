// Stand-in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads SDK): the ad's
// image/video frame in the app_template_* layouts; with no ad service it stays empty.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
