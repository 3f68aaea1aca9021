/*
 * Wraps the activity_video_editor layout and exposes its Toolbar, an ImageView and two project
 * view classes, BottomEditorView and MainLayoutHolderView, as typed final fields under a
 * LinearLayout root. inflate builds the hierarchy from the layout resource and passes it to bind,
 * which can also wrap an existing hierarchy. bind resolves the four ids in a fixed order and
 * throws on the first one absent, so a returned instance has every field set.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.ui.view.BottomEditorView;
import com.valmenix.gen.video.ui.view.MainLayoutHolderView;

public final class ActivityVideoEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomEditorView btmeditor;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final MainLayoutHolderView previewLayout;

  @NonNull
  public final Toolbar tb;

  private ActivityVideoEditorBinding(@NonNull LinearLayout rootView,
      @NonNull BottomEditorView btmeditor, @NonNull ImageView ivDone,
      @NonNull MainLayoutHolderView previewLayout, @NonNull Toolbar tb) {
    this.rootView = rootView;
    this.btmeditor = btmeditor;
    this.ivDone = ivDone;
    this.previewLayout = previewLayout;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout rather than the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the hierarchy is built detached and with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the addView below does it and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id naming it; with btmeditor and tb both missing, btmeditor
    // is reported since it is checked first.
    missingId: {
      id = R.id.btmeditor;
      // findChildViewById is generic, so the target type comes from this variable; a view of
      // another class under this id would throw ClassCastException at this assignment instead of
      // yielding null.
      BottomEditorView btmeditor = ViewBindings.findChildViewById(rootView, id);
      if (btmeditor == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      MainLayoutHolderView previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.tb;
      Toolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      // Reached only when all four lookups found views; the root cast to LinearLayout happens
      // here, after the lookups.
      return new ActivityVideoEditorBinding((LinearLayout) rootView, btmeditor, ivDone,
          previewLayout, tb);
    }
    // The resource name replaces the number in the message, for example ending in id/previewLayout
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
