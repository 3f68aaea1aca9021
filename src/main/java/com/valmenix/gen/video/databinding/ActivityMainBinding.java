/*
 * Wraps the activity_main layout, whose root is a DrawerLayout, and exposes fourteen child views
 * plus the root through typed final fields. inflate builds the hierarchy and passes it to bind,
 * and bind can also be called on a hierarchy the caller already holds. bind resolves the children
 * one id at a time in a fixed order and throws on the first one missing, so a returned instance
 * never has a null field. The drawer field is not looked up like the others but is the root
 * itself, so drawerLayout and getRoot return the same object.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the passed view to DrawerLayout, so the layout root
   * must be that type.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Holds the same object as rootView, because findChildViewById searches only the root's children
   * and their descendants and so could never return the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivDrawer;

  @NonNull
  public final LinearLayout llCreatedwork;

  @NonNull
  public final LinearLayout llCreatenew;

  @NonNull
  public final LinearLayout llDrawer;

  @NonNull
  public final LinearLayout llMainlayout;

  @NonNull
  public final LinearLayout llPrivacypolicy;

  @NonNull
  public final LinearLayout llRateus;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llToolbarTemplates;

  @NonNull
  public final LinearLayout navBtn;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView ivDrawer, @NonNull LinearLayout llCreatedwork,
      @NonNull LinearLayout llCreatenew, @NonNull LinearLayout llDrawer,
      @NonNull LinearLayout llMainlayout, @NonNull LinearLayout llPrivacypolicy,
      @NonNull LinearLayout llRateus, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llToolbarTemplates, @NonNull LinearLayout navBtn,
      @NonNull RecyclerView rvTemplates, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.drawerLayout = drawerLayout;
    this.ivDrawer = ivDrawer;
    this.llCreatedwork = llCreatedwork;
    this.llCreatenew = llCreatenew;
    this.llDrawer = llDrawer;
    this.llMainlayout = llMainlayout;
    this.llPrivacypolicy = llPrivacypolicy;
    this.llRateus = llRateus;
    this.llShare = llShare;
    this.llToolbarTemplates = llToolbarTemplates;
    this.navBtn = navBtn;
    this.rvTemplates = rvTemplates;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Narrows ViewBinding's View return type so callers get the DrawerLayout without casting.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container layout parameters are applied and the hierarchy is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and the parent only shapes layout parameters;
    // attaching happens through addView below, which throws NullPointerException if attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and a null result breaks out of the block with id naming the
    // failed lookup, so only the first missing view is reported even if several are absent.
    missingId: {
      // findChildViewById returns null when the root is not a ViewGroup, so a root of the wrong
      // kind also ends up here as a missing-view error on this first id.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Placed after the ad_view_container check, so with both a missing ad container and a root
      // of the wrong type the missing-view exception is thrown rather than a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_drawer;
      ImageView ivDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawer == null) {
        break missingId;
      }

      id = R.id.ll_createdwork;
      LinearLayout llCreatedwork = ViewBindings.findChildViewById(rootView, id);
      if (llCreatedwork == null) {
        break missingId;
      }

      id = R.id.ll_createnew;
      LinearLayout llCreatenew = ViewBindings.findChildViewById(rootView, id);
      if (llCreatenew == null) {
        break missingId;
      }

      id = R.id.ll_drawer;
      LinearLayout llDrawer = ViewBindings.findChildViewById(rootView, id);
      if (llDrawer == null) {
        break missingId;
      }

      id = R.id.ll_mainlayout;
      LinearLayout llMainlayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainlayout == null) {
        break missingId;
      }

      id = R.id.ll_privacypolicy;
      LinearLayout llPrivacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacypolicy == null) {
        break missingId;
      }

      id = R.id.ll_rateus;
      LinearLayout llRateus = ViewBindings.findChildViewById(rootView, id);
      if (llRateus == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llToolbar_templates;
      LinearLayout llToolbarTemplates = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarTemplates == null) {
        break missingId;
      }

      id = R.id.nav_btn;
      LinearLayout navBtn = ViewBindings.findChildViewById(rootView, id);
      if (navBtn == null) {
        break missingId;
      }

      id = R.id.rv_templates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the root is passed twice, once as the
      // root and once as the drawer.
      return new ActivityMainBinding((DrawerLayout) rootView, adViewContainer, drawerLayout,
          ivDrawer, llCreatedwork, llCreatenew, llDrawer, llMainlayout, llPrivacypolicy, llRateus,
          llShare, llToolbarTemplates, navBtn, rvTemplates, toolbarTitle);
    }
    // The resource name has the form package:type/entry, so a missing nav_btn produces a message
    // ending in id/nav_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
