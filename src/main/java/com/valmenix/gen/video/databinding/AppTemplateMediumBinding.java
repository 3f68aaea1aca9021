/*
 * Holds typed references to the app_template_medium layout, whose root is a Google Mobile Ads
 * NativeAdView. Its children are a MediaView, an AppCompatImageView, four AppCompatTextViews and a
 * ConstraintLayout. inflate builds the tree and calls bind. bind looks up seven children by id and
 * takes the root itself as the nativeAdView field, then gives all of them to the private
 * constructor. As a result, getRoot and nativeAdView return the same object, and a binding exists
 * only when all seven lookups succeed.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valmenix.gen.video.R;

public final class AppTemplateMediumBinding implements ViewBinding {
    /**
     * The NativeAdView at the top of the layout, returned by getRoot; the same object is also
     * stored in nativeAdView.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final AppCompatImageView adAppIcon;

    @NonNull
    public final AppCompatTextView adBody;

    @NonNull
    public final AppCompatTextView adCallToAction;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final AppCompatTextView adNotificationView;

    /**
     * Not found by id: bind assigns the root itself here, so this field always equals rootView.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final AppCompatTextView primary;

    @NonNull
    public final ConstraintLayout topView;

    /**
     * Private; bind calls it only after all seven children are found and the root has been cast to
     * NativeAdView.
     */
    private AppTemplateMediumBinding(@NonNull NativeAdView rootView,
            @NonNull AppCompatImageView adAppIcon, @NonNull AppCompatTextView adBody,
            @NonNull AppCompatTextView adCallToAction, @NonNull MediaView adMedia,
            @NonNull AppCompatTextView adNotificationView, @NonNull NativeAdView nativeAdView,
            @NonNull AppCompatTextView primary, @NonNull ConstraintLayout topView) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adMedia = adMedia;
        this.adNotificationView = adNotificationView;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
        this.topView = topView;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AppTemplateMediumBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no LayoutParams until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppTemplateMediumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only to build LayoutParams; attachToRoot is false, so root is the
        // NativeAdView itself.
        View root = inflater.inflate(R.layout.app_template_medium, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here, because addView is called without
            // a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppTemplateMediumBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block; its id is then reported.
        int id;
        // Children are checked in the order ad_app_icon, ad_body, ad_call_to_action, ad_media,
        // ad_notification_view, primary, top_view. For example, if ad_media is absent, three
        // lookups succeed, the fourth breaks, and the message names ad_media.
        missingId: {
            id = R.id.ad_app_icon;
            AppCompatImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            AppCompatTextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            AppCompatTextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_notification_view;
            AppCompatTextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
            if (adNotificationView == null) {
                break missingId;
            }

            // This cast sets no id, so it is not one of the checks that report a missing view. If
            // the root is not a NativeAdView, ClassCastException is thrown here, after the first
            // five lookups and before primary and top_view are checked.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            id = R.id.primary;
            AppCompatTextView primary = ViewBindings.findChildViewById(rootView, id);
            if (primary == null) {
                break missingId;
            }

            id = R.id.top_view;
            ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // Casts the same root a second time, so this argument and nativeAdView refer to one
            // object.
            return new AppTemplateMediumBinding((NativeAdView) rootView, adAppIcon, adBody,
                    adCallToAction, adMedia, adNotificationView, nativeAdView, primary, topView);
        }
        // Only a failed lookup reaches this point, so id is one of the seven children's ids, never
        // the root's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
