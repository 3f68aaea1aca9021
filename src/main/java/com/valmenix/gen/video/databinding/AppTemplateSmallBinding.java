/*
 * Binds the app_template_small layout, whose root must be a NativeAdView, to typed final fields
 * for the root and seven descendant views. Construction goes through bind only: inflate creates
 * the view tree, attaches it to the parent when asked, and then calls bind. bind resolves each id
 * in turn and either returns a complete binding or throws on the first id it cannot find.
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

public final class AppTemplateSmallBinding implements ViewBinding {
  /**
   * Private; getRoot() returns it, and nativeAdView holds the same object.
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
   * Not a child: bind fills it with the cast root view.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView primary;

  @NonNull
  public final ConstraintLayout topView;

  /**
   * Private, so callers obtain instances only from bind.
   */
  private AppTemplateSmallBinding(@NonNull NativeAdView rootView,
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
  public static AppTemplateSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the root's layout_ attributes, since no LayoutParams can be
    // generated for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTemplateSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root; attaching, if wanted,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.app_template_small, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, else this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTemplateSmallBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so the message below names exactly the view whose
    // lookup failed.
    int id;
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

      // A root that is not a NativeAdView throws ClassCastException here, before primary and
      // top_view are checked.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.primary;
      AppCompatTextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.top_view;
      // Like every lookup here, the result is cast to the declared type; a top_view of another
      // class throws ClassCastException.
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new AppTemplateSmallBinding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
          adMedia, adNotificationView, nativeAdView, primary, topView);
    }
    // Yields, for example, "Missing required view with ID: com.valmenix.gen.video:id/top_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
