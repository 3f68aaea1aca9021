/*
 * Binds the dialog_export layout to typed fields: the ConstraintLayout root, a Lottie animation
 * view, a nested ConstraintLayout, two FrameLayouts and two text views. inflate builds the view
 * tree and passes it to bind, which resolves the six ids in a fixed order. It constructs the
 * binding only if all are present and otherwise throws with the first missing id's resource name.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valmenix.gen.video.R;

public final class DialogExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout constMain;

  @NonNull
  public final FrameLayout flAdplaceholder;

  /**
   * A FrameLayout despite the ll prefix; bind casts it as one.
   */
  @NonNull
  public final FrameLayout llAdsContainer;

  @NonNull
  public final AppCompatTextView tvAds;

  @NonNull
  public final TextView tvProgress;

  private DialogExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout constMain,
      @NonNull FrameLayout flAdplaceholder, @NonNull FrameLayout llAdsContainer,
      @NonNull AppCompatTextView tvAds, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.constMain = constMain;
    this.flAdplaceholder = flAdplaceholder;
    this.llAdsContainer = llAdsContainer;
    this.tvAds = tvAds;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout root is returned; parent, if given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_export, parent, false);
    if (attachToParent) {
      // Needs a non-null parent on this path, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.const_main;
      ConstraintLayout constMain = ViewBindings.findChildViewById(rootView, id);
      if (constMain == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.ll_ads_container;
      FrameLayout llAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdsContainer == null) {
        break missingId;
      }

      // The resource id keeps the camel-case name tvAds, unlike the snake_case ids around it.
      id = R.id.tvAds;
      AppCompatTextView tvAds = ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new DialogExportBinding((ConstraintLayout) rootView, animationView, constMain,
          flAdplaceholder, llAdsContainer, tvAds, tvProgress);
    }
    // getResourceName gives the package-qualified name, for example
    // com.valmenix.gen.video:id/fl_adplaceholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
