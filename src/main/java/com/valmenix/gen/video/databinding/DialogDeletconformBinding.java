/*
 * Collects the views of the dialog_deletconform layout into typed final fields: a ConstraintLayout
 * root, two LinearLayouts and four TextViews. inflate builds the tree and calls bind, and bind can
 * also wrap a view inflated elsewhere. It resolves the six ids one after another and returns a
 * binding only when every one is present, throwing on the first that is not.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class DialogDeletconformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout, found separately from tvCancel; bind requires both.
   */
  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeletetext;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private DialogDeletconformBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llDelete, @NonNull TextView tvCancel,
      @NonNull TextView tvDeletetext, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llDelete = llDelete;
    this.tvCancel = tvCancel;
    this.tvDeletetext = tvDeletetext;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeletconformBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeletconformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and attaching is done by
    // hand.
    View root = inflater.inflate(R.layout.dialog_deletconform, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeletconformBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.ll_cancel;
      // Searches only the children of rootView; a match of another class throws
      // ClassCastException.
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_deletetext;
      TextView tvDeletetext = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletetext == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view is not a ConstraintLayout.
      return new DialogDeletconformBinding((ConstraintLayout) rootView, llCancel, llDelete, tvCancel,
          tvDeletetext, tvOk, tvTitle);
    }
    // For example "Missing required view with ID: com.valmenix.gen.video:id/tv_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
