package com.valmenix.gen.video.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valmenix.gen.video.R;

/**
 * Fills one of the app_template_* layouts (small, minismall, medium; all share the same ids) with
 * a loaded native ad.
 */
public class AppTemplateAds {

    public static View loadNativeAd(Context context, NativeAd nativeAd, Boolean isMedia, Boolean isBody, int layoutResId) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(layoutResId, null);
        TextView headline = adView.findViewById(R.id.primary);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        View media = adView.findViewById(R.id.ad_media);

        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        callToAction.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(callToAction);

        if (isBody) {
            body.setText(nativeAd.getBody());
            adView.setBodyView(body);
        } else {
            body.setVisibility(View.GONE);
        }
        if (isMedia) {
            adView.setMediaView(media);
        } else {
            media.setVisibility(View.GONE);
        }
        // Not every ad has an icon.
        NativeAd.Image image = nativeAd.getIcon();
        if (image != null) {
            icon.setImageDrawable(image.getDrawable());
            adView.setIconView(icon);
        } else {
            icon.setVisibility(View.GONE);
        }

        // Registers the views above, so the ad's clicks and impressions are tracked.
        adView.setNativeAd(nativeAd);
        return adView;
    }
}
