// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads SDK): the
// frame at the root of the app_template_* layouts. With no ad service there are no clicks or
// impressions to track, so the registered views are not kept.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setMediaView(View view) {
    }
}
