/*
 * Binds the sticker item layout, a ConstraintLayout root with one ImageView. inflate creates the
 * view tree and defers to bind, which returns a binding only when the sticker_item_one child
 * exists.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView stickerItemOne;

  private StickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stickerItemOne) {
    this.rootView = rootView;
    this.stickerItemOne = stickerItemOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens after inflation, so bind always
    // receives the layout's root view.
    View root = inflater.inflate(R.layout.sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    // With a single child, the labeled block has one exit. Either the ImageView is found and the
    // binding is returned, or id still holds R.id.sticker_item_one for the error message.
    int id;
    missingId: {
      id = R.id.sticker_item_one;
      ImageView stickerItemOne = ViewBindings.findChildViewById(rootView, id);
      if (stickerItemOne == null) {
        break missingId;
      }

      return new StickerItemBinding((ConstraintLayout) rootView, stickerItemOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
