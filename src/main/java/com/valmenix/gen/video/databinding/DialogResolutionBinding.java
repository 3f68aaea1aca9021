/*
 * Binds the resolution dialog layout: a ConstraintLayout root holding three TextViews whose ids
 * name 320p, 480p and 720p, plus a preview TextView. Both inflate overloads end in bind, which
 * finds all four children before it builds the instance, so each public field is non-null once
 * construction succeeds.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class DialogResolutionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv320p;

  @NonNull
  public final TextView tv480p;

  @NonNull
  public final TextView tv720p;

  @NonNull
  public final TextView tvPreview;

  private DialogResolutionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv320p,
      @NonNull TextView tv480p, @NonNull TextView tv720p, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.tv320p = tv320p;
    this.tv480p = tv480p;
    this.tv720p = tv720p;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added by hand so that bind receives the layout's own
    // root. Had the inflater attached the view itself, it would have returned the parent instead.
    View root = inflater.inflate(R.layout.dialog_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResolutionBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // Lookup order is tv_320p, tv_480p, tv_720p, tv_preview. If both tv_480p and tv_preview are
    // missing, only tv_480p is reported, because the block exits at the first gap.
    missingId: {
      id = R.id.tv_320p;
      TextView tv320p = ViewBindings.findChildViewById(rootView, id);
      if (tv320p == null) {
        break missingId;
      }

      id = R.id.tv_480p;
      TextView tv480p = ViewBindings.findChildViewById(rootView, id);
      if (tv480p == null) {
        break missingId;
      }

      id = R.id.tv_720p;
      TextView tv720p = ViewBindings.findChildViewById(rootView, id);
      if (tv720p == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      return new DialogResolutionBinding((ConstraintLayout) rootView, tv320p, tv480p, tv720p,
          tvPreview);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the XML id rather than an integer. This runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
