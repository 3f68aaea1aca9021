/*
 * Holds typed references to the views of the btmsheet_sticker_selection layout: its
 * CoordinatorLayout root, an ImageView, a TabLayout, a TextView and a ViewPager2. inflate builds
 * the tree and passes it to bind, which resolves the four children by id in order and throws on
 * the first that is absent.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valmenix.gen.video.R;

public final class BtmsheetStickerSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivStickerclose;

  @NonNull
  public final TabLayout tlStickers;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager2 vpSticker;

  /**
   * Only bind calls this, after every child was found.
   */
  private BtmsheetStickerSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivStickerclose, @NonNull TabLayout tlStickers, @NonNull TextView tvName,
      @NonNull ViewPager2 vpSticker) {
    this.rootView = rootView;
    this.ivStickerclose = ivStickerclose;
    this.tlStickers = tlStickers;
    this.tvName = tvName;
    this.vpSticker = vpSticker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmsheetStickerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmsheetStickerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, never by the inflater, so the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.btmsheet_sticker_selection, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmsheetStickerSelectionBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path reports the id that failed.
    int id;
    missingId: {
      id = R.id.iv_stickerclose;
      ImageView ivStickerclose = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerclose == null) {
        break missingId;
      }

      id = R.id.tl_stickers;
      // Only the children of rootView are searched; a view with this id that is not a TabLayout
      // throws ClassCastException.
      TabLayout tlStickers = ViewBindings.findChildViewById(rootView, id);
      if (tlStickers == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vp_sticker;
      ViewPager2 vpSticker = ViewBindings.findChildViewById(rootView, id);
      if (vpSticker == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout; any other class throws ClassCastException here,
      // after all four lookups passed.
      return new BtmsheetStickerSelectionBinding((CoordinatorLayout) rootView, ivStickerclose,
          tlStickers, tvName, vpSticker);
    }
    // For example "Missing required view with ID: com.valmenix.gen.video:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
