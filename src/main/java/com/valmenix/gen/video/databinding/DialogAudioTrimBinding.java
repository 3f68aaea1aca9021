/*
 * Gives typed access to the views of the dialog_audio_trim layout: a ConstraintLayout root, two
 * ImageViews, five TextViews and the app's own RangeSeekBar. inflate creates the view tree and
 * forwards it to bind, which resolves the eight children by id in a fixed order. It builds the
 * binding only if none is missing; otherwise it throws with the resource name of the first absent
 * id.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.ui.view.RangeSeekBar;

public final class DialogAudioTrimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Declared as a TextView despite the iv prefix, and bind looks it up as one.
   */
  @NonNull
  public final TextView ivDone;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as the app's RangeSeekBar, so bind fails with ClassCastException if the rsb id sits on a
   * different view class.
   */
  @NonNull
  public final RangeSeekBar rsb;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTrim;

  private DialogAudioTrimBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView ivDone, @NonNull ImageView ivPlay, @NonNull RangeSeekBar rsb,
      @NonNull TextView tvEnd, @NonNull TextView tvName, @NonNull TextView tvStart,
      @NonNull TextView tvTrim) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivDone = ivDone;
    this.ivPlay = ivPlay;
    this.rsb = rsb;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvStart = tvStart;
    this.tvTrim = tvTrim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so this returns the layout root; parent only
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_audio_trim, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioTrimBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it naming the missing view; with
    // several missing, the earliest in this order is reported.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_done;
      // The same id resolved to any view that is not a TextView throws ClassCastException on
      // assignment.
      TextView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rsb;
      RangeSeekBar rsb = ViewBindings.findChildViewById(rootView, id);
      if (rsb == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_trim;
      TextView tvTrim = ViewBindings.findChildViewById(rootView, id);
      if (tvTrim == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all eight
      // lookups have passed.
      return new DialogAudioTrimBinding((ConstraintLayout) rootView, iv, ivDone, ivPlay, rsb, tvEnd,
          tvName, tvStart, tvTrim);
    }
    // For example "Missing required view with ID: com.valmenix.gen.video:id/rsb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
