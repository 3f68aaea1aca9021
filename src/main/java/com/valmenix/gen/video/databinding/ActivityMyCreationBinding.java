/*
 * Wraps the activity_my_creation layout and exposes eight of its child views through typed final
 * fields on a LinearLayout root. inflate builds the hierarchy from the layout resource and passes
 * it to bind, which callers may also use directly on an existing hierarchy. bind checks each
 * required id in a fixed order and throws on the first one it cannot find, so any instance it
 * returns has every field non-null.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class ActivityMyCreationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the incoming view to LinearLayout, so a root of
   * another type fails with ClassCastException once the lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final CheckBox cbSelectall;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvMycreation;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitlenddetails;

  private ActivityMyCreationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull CheckBox cbSelectall,
      @NonNull LinearLayout llData, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvMycreation, @NonNull Toolbar tb, @NonNull TextView tvDelete,
      @NonNull TextView tvTitlenddetails) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.cbSelectall = cbSelectall;
    this.llData = llData;
    this.llEmpty = llEmpty;
    this.rvMycreation = rvMycreation;
    this.tb = tb;
    this.tvDelete = tvDelete;
    this.tvTitlenddetails = tvTitlenddetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, narrowing the View type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater builds the root without a container's layout parameters and
    // does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; when requested it happens through addView
    // below, and a null parent with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCreationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out with id naming that lookup; if cb_selectall and tv_delete
    // were both absent, id would hold R.id.cb_selectall, since that check comes first.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.cb_selectall;
      CheckBox cbSelectall = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectall == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_mycreation;
      RecyclerView rvMycreation = ViewBindings.findChildViewById(rootView, id);
      if (rvMycreation == null) {
        break missingId;
      }

      id = R.id.tb;
      Toolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_titlenddetails;
      TextView tvTitlenddetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlenddetails == null) {
        break missingId;
      }

      // Only reached when all eight lookups produced views, which is what keeps every public field
      // non-null.
      return new ActivityMyCreationBinding((LinearLayout) rootView, adViewContainer, cbSelectall,
          llData, llEmpty, rvMycreation, tb, tvDelete, tvTitlenddetails);
    }
    // Converts the numeric id to a package:type/entry name, so a missing rv_mycreation gives a
    // message ending in id/rv_mycreation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
