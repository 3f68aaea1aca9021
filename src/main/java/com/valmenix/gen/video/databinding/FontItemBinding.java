/*
 * Binds the font list item layout, whose LinearLayout root holds a name TextView and a preview
 * TextView. bind resolves the two text views and reuses the root as llBackground. The inflate
 * overloads add inflation and optional attachment around that.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class FontItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fontName;

  @NonNull
  public final TextView fontPrev;

  @NonNull
  public final LinearLayout llBackground;

  private FontItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fontName,
      @NonNull TextView fontPrev, @NonNull LinearLayout llBackground) {
    this.rootView = rootView;
    this.fontName = fontName;
    this.fontPrev = fontPrev;
    this.llBackground = llBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.font_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // Only font_name and font_prev can trigger the missing-view error; id is never set for the
    // background view.
    missingId: {
      id = R.id.font_name;
      TextView fontName = ViewBindings.findChildViewById(rootView, id);
      if (fontName == null) {
        break missingId;
      }

      id = R.id.font_prev;
      TextView fontPrev = ViewBindings.findChildViewById(rootView, id);
      if (fontPrev == null) {
        break missingId;
      }

      // llBackground is the root itself, not a child looked up by id, so it can never be missing.
      // It and getRoot() return the same object, so changing its background changes the whole
      // item.
      LinearLayout llBackground = (LinearLayout) rootView;

      return new FontItemBinding((LinearLayout) rootView, fontName, fontPrev, llBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
