/*
 * Wraps the activity_lis_song layout so callers reach its views through typed final fields instead
 * of repeated id lookups. A caller either calls inflate, which builds the hierarchy and hands it
 * to bind, or calls bind on a hierarchy it already holds. bind looks up each required child in a
 * fixed order and throws as soon as one is absent, so any instance that is returned has all eight
 * view fields set.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class ActivityLisSongBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the passed view to LinearLayout, so
   * a layout whose root has another type fails with ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final EditText etDrawablesAdded;

  @NonNull
  public final ImageView ivChoosemusic;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvMusicList;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final LinearLayout serachboxll;

  @NonNull
  public final Toolbar tb;

  private ActivityLisSongBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull EditText etDrawablesAdded,
      @NonNull ImageView ivChoosemusic, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvMusicList, @NonNull ImageView searchBtn,
      @NonNull LinearLayout serachboxll, @NonNull Toolbar tb) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.etDrawablesAdded = etDrawablesAdded;
    this.ivChoosemusic = ivChoosemusic;
    this.llEmpty = llEmpty;
    this.rvMusicList = rvMusicList;
    this.searchBtn = searchBtn;
    this.serachboxll = serachboxll;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLisSongBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, and the new
    // hierarchy stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLisSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters and the attach
    // is done by the explicit addView below; passing attachToParent true with a null parent fails
    // there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_lis_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLisSongBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of the labeled block with id still holding the failed lookup,
    // which skips the constructor; if both ll_empty and tb were absent, id would hold
    // R.id.ll_empty and only that name would be reported.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.et_drawables_added;
      EditText etDrawablesAdded = ViewBindings.findChildViewById(rootView, id);
      if (etDrawablesAdded == null) {
        break missingId;
      }

      id = R.id.iv_choosemusic;
      ImageView ivChoosemusic = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosemusic == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvMusicList;
      RecyclerView rvMusicList = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicList == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.serachboxll;
      LinearLayout serachboxll = ViewBindings.findChildViewById(rootView, id);
      if (serachboxll == null) {
        break missingId;
      }

      id = R.id.tb;
      Toolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityLisSongBinding((LinearLayout) rootView, adViewContainer, etDrawablesAdded,
          ivChoosemusic, llEmpty, rvMusicList, searchBtn, serachboxll, tb);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so a missing ll_empty
    // yields a message ending in id/ll_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
