/*
 * Binds the music library item layout: a LinearLayout root containing a name TextView, a thumbnail
 * ImageView and a play ImageView. Whether it is created through inflate or through bind on an
 * existing tree, the binding exists only once bind has found all three children. The root is
 * exposed through getRoot.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class MusicItemLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ImageView musicThumb;

  @NonNull
  public final ImageView playMusic;

  private MusicItemLibraryBinding(@NonNull LinearLayout rootView, @NonNull TextView musicName,
      @NonNull ImageView musicThumb, @NonNull ImageView playMusic) {
    this.rootView = rootView;
    this.musicName = musicName;
    this.musicThumb = musicThumb;
    this.playMusic = playMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicItemLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout_* attributes have
    // no container to turn them into layout params, so the caller sets them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicItemLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_item_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicItemLibraryBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // music_name, music_thumb and play_music are checked in that order. For example, a layout
    // lacking music_thumb fails naming that id even if play_music is also absent.
    missingId: {
      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_thumb;
      ImageView musicThumb = ViewBindings.findChildViewById(rootView, id);
      if (musicThumb == null) {
        break missingId;
      }

      id = R.id.play_music;
      ImageView playMusic = ViewBindings.findChildViewById(rootView, id);
      if (playMusic == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the type that getRoot returns.
      return new MusicItemLibraryBinding((LinearLayout) rootView, musicName, musicThumb, playMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
