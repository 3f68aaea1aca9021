/*
 * Holds typed references to the views of the activity_video_preview layout: a ConstraintLayout
 * root with thirteen children, including a VideoView, a SeekBar, a Toolbar, two FrameLayouts, a
 * LinearLayout, a RelativeLayout, an AppCompatTextView, two TextViews and three ImageViews. The
 * inflate overloads inflate the layout and delegate to bind. bind finds each child by id in a
 * fixed order, and the private constructor stores them in public final fields. The binding holds
 * no state of its own. A layout that lacks any one of the thirteen ids cannot be bound at all;
 * bind throws instead.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class ActivityVideoPreviewBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot; bind casts the given view to ConstraintLayout
     * before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flAdplaceholder;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final FrameLayout llAdsContainer;

    @NonNull
    public final LinearLayout llPlayControl;

    @NonNull
    public final RelativeLayout rlVideo;

    @NonNull
    public final SeekBar sbPreview;

    @NonNull
    public final Toolbar tb;

    @NonNull
    public final AppCompatTextView tvAds;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final VideoView videoViewPrev;

    /**
     * Reached only from bind, after every one of the thirteen lookups has returned a non-null
     * view.
     */
    private ActivityVideoPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flAdplaceholder, @NonNull ImageView ivDelete,
            @NonNull ImageView ivPlay, @NonNull ImageView ivShare, @NonNull FrameLayout llAdsContainer,
            @NonNull LinearLayout llPlayControl, @NonNull RelativeLayout rlVideo,
            @NonNull SeekBar sbPreview, @NonNull Toolbar tb, @NonNull AppCompatTextView tvAds,
            @NonNull TextView tvEnd, @NonNull TextView tvStart, @NonNull VideoView videoViewPrev) {
        this.rootView = rootView;
        this.flAdplaceholder = flAdplaceholder;
        this.ivDelete = ivDelete;
        this.ivPlay = ivPlay;
        this.ivShare = ivShare;
        this.llAdsContainer = llAdsContainer;
        this.llPlayControl = llPlayControl;
        this.rlVideo = rlVideo;
        this.sbPreview = sbPreview;
        this.tb = tb;
        this.tvAds = tvAds;
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
        this.videoViewPrev = videoViewPrev;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root has no
        // LayoutParams until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies the type of LayoutParams. This
        // keeps root pointing at the inflated layout rather than at parent.
        View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
        if (attachToParent) {
            // Callers must not pass attachToParent true with a null parent, because addView is
            // called on parent without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block; its id is then reported.
        int id;
        // Lookups run in field order and stop at the first miss. For example, if every view but
        // tvAds is present, nine lookups succeed, the tenth breaks with id equal to R.id.tvAds,
        // and only that id is reported.
        missingId: {
            id = R.id.fl_adplaceholder;
            // The generic result is cast to the declared type at assignment, so a view with this
            // id but of another class throws ClassCastException rather than being treated as
            // missing.
            FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
            if (flAdplaceholder == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll_ads_container;
            FrameLayout llAdsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAdsContainer == null) {
                break missingId;
            }

            id = R.id.ll_play_control;
            LinearLayout llPlayControl = ViewBindings.findChildViewById(rootView, id);
            if (llPlayControl == null) {
                break missingId;
            }

            id = R.id.rl_video;
            RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
            if (rlVideo == null) {
                break missingId;
            }

            id = R.id.sb_preview;
            SeekBar sbPreview = ViewBindings.findChildViewById(rootView, id);
            if (sbPreview == null) {
                break missingId;
            }

            id = R.id.tb;
            Toolbar tb = ViewBindings.findChildViewById(rootView, id);
            if (tb == null) {
                break missingId;
            }

            id = R.id.tvAds;
            // Declared as AppCompatTextView, so a plain TextView carrying this id would fail the
            // implicit cast.
            AppCompatTextView tvAds = ViewBindings.findChildViewById(rootView, id);
            if (tvAds == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.videoViewPrev;
            VideoView videoViewPrev = ViewBindings.findChildViewById(rootView, id);
            if (videoViewPrev == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout; any other
            // type throws ClassCastException even after every child was found.
            return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, flAdplaceholder,
                    ivDelete, ivPlay, ivShare, llAdsContainer, llPlayControl, rlVideo, sbPreview,
                    tb, tvAds, tvEnd, tvStart, videoViewPrev);
        }
        // Reached only through a break, so id names the first missing view; getResourceName turns
        // it into a readable package:type/entry string for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
