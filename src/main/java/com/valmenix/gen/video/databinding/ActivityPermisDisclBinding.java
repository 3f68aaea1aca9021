/*
 * Wraps the activity_permis_discl layout, whose root is a ConstraintLayout holding one
 * AppCompatImageView and five AppCompatTextViews, and exposes them through typed final fields.
 * inflate builds the hierarchy from the layout resource and hands it to bind; bind can also wrap a
 * hierarchy the caller already has. bind resolves the six children in a fixed order and throws
 * naming the first absent id, so a returned instance always holds all of them.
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

import com.valmenix.gen.video.R;

public final class ActivityPermisDisclBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the incoming view to ConstraintLayout, so the layout
   * root must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSecurity;

  @NonNull
  public final AppCompatTextView tvAccept;

  @NonNull
  public final AppCompatTextView tvPermission;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTerms;

  @NonNull
  public final AppCompatTextView tvTutDesc;

  private ActivityPermisDisclBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSecurity, @NonNull AppCompatTextView tvAccept,
      @NonNull AppCompatTextView tvPermission, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvTerms, @NonNull AppCompatTextView tvTutDesc) {
    this.rootView = rootView;
    this.ivSecurity = ivSecurity;
    this.tvAccept = tvAccept;
    this.tvPermission = tvPermission;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
    this.tvTutDesc = tvTutDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout for callers.
    return rootView;
  }

  @NonNull
  public static ActivityPermisDisclBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermisDisclBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a requested attach is done by addView below and
    // throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_permis_discl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermisDisclBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup leaves id set to the id just tried and jumps past the return; with
    // tv_privacy and tv_terms both absent, tv_privacy is reported because it is checked first.
    missingId: {
      id = R.id.iv_security;
      AppCompatImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      AppCompatTextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      AppCompatTextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      AppCompatTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_tut_desc;
      AppCompatTextView tvTutDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTutDesc == null) {
        break missingId;
      }

      // Every lookup above returned a view, so the constructor receives no nulls.
      return new ActivityPermisDisclBinding((ConstraintLayout) rootView, ivSecurity, tvAccept,
          tvPermission, tvPrivacy, tvTerms, tvTutDesc);
    }
    // The message carries the resource name rather than the number, for example ending in
    // id/tv_accept when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
