/*
 * Wraps the dialog_musictrim layout, a ConstraintLayout root with a ProgressBar and a TextView as
 * required children. inflate builds the tree and calls bind, which looks both up in order and
 * throws on the first that is absent.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class DialogMusictrimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvTrimtext;

  /**
   * Private; only bind creates instances, after both lookups succeeded.
   */
  private DialogMusictrimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvTrimtext) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvTrimtext = tvTrimtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusictrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusictrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root is returned; attaching happens on the next lines if
    // requested.
    View root = inflater.inflate(R.layout.dialog_musictrim, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusictrimBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break pb_progress or tv_trimtext is named
    // correctly.
    int id;
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_trimtext;
      TextView tvTrimtext = ViewBindings.findChildViewById(rootView, id);
      if (tvTrimtext == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogMusictrimBinding((ConstraintLayout) rootView, pbProgress, tvTrimtext);
    }
    // For example "Missing required view with ID: com.valmenix.gen.video:id/tv_trimtext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
