/*
 * Wraps the activity_privacy_policy layout and exposes a Toolbar, a TextView and a WebView from
 * under its LinearLayout root as typed final fields. inflate builds the hierarchy and passes it to
 * bind; bind checks the three ids in order and throws naming the first one missing, so a returned
 * instance has all three set.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView1;

  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull Toolbar tb,
      @NonNull TextView tvTitle, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.tb = tb;
    this.tvTitle = tvTitle;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater; attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null result exits the block with id holding that lookup, so if tv_title and webView1 were
    // both missing, only tv_title would be named.
    missingId: {
      id = R.id.tb;
      Toolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the three lookups succeed, so a root of
      // another type surfaces as ClassCastException here.
      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, tb, tvTitle, webView1);
    }
    // getResourceName yields a package:type/entry string, so the message ends in, for example,
    // id/webView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
