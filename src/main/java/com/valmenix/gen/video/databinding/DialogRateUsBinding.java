/*
 * Holds typed references to the rate-us dialog layout: a RelativeLayout root with an emoji
 * ImageView, a rate-now TextView, a RatingBar and two message TextViews. Both inflate overloads
 * end in bind, and callers can also call bind directly on a view tree they have already inflated.
 * bind looks up all five children before it builds the binding, so every public field of a
 * returned instance is non-null and final.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.ui.view.RatingBar;

public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final TextView rateNow;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  private DialogRateUsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEmoji,
      @NonNull TextView rateNow, @NonNull RatingBar ratingBar, @NonNull TextView tvMessage1,
      @NonNull TextView tvMessage2) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.rateNow = rateNow;
    this.ratingBar = ratingBar;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, and attachToParent true needs a non-null parent because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // Children are checked in a fixed order, and the first null one breaks out of the block. For
    // example, if rate_now is absent, ivEmoji has been found, id holds R.id.rate_now, and
    // rating_bar and the later ids are never looked up.
    missingId: {
      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.rate_now;
      TextView rateNow = ViewBindings.findChildViewById(rootView, id);
      if (rateNow == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      TextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new DialogRateUsBinding((RelativeLayout) rootView, ivEmoji, rateNow, ratingBar,
          tvMessage1, tvMessage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
