/*
 * Holds typed references to the views of the activity_video_preview1 layout: a LinearLayout root
 * with a Toolbar, a VideoView, a SeekBar, two TextViews and three ImageViews. Both inflate methods
 * build the view tree and pass its root to bind. bind looks up every child by id and hands them
 * all to the private constructor, so callers read the public final fields or getRoot. A binding
 * exists only once all eight children have been found, and it keeps no state beyond those
 * references.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class ActivityVideoPreview1Binding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns; bind casts to this type, so the
     * layout's root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final SeekBar sbPreview;

    @NonNull
    public final Toolbar tb;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final VideoView videoViewPrev;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityVideoPreview1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
            @NonNull ImageView ivPlay, @NonNull ImageView ivShare, @NonNull SeekBar sbPreview,
            @NonNull Toolbar tb, @NonNull TextView tvEnd, @NonNull TextView tvStart,
            @NonNull VideoView videoViewPrev) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivPlay = ivPlay;
        this.ivShare = ivShare;
        this.sbPreview = sbPreview;
        this.tb = tb;
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
        this.videoViewPrev = videoViewPrev;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPreview1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
        // caller must add the root to a container to show it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPreview1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams of the
        // parent's type without attaching. Attaching is done separately below, so bind receives
        // the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_video_preview1, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoPreview1Binding bind(@NonNull View rootView) {
        // A missing child breaks out of the block; its id is then reported.
        int id;
        // id is set before each lookup, so after a break it still holds the id that was not found.
        // For example, if iv_delete and iv_play exist but iv_share does not, the third check
        // breaks and the message names iv_share.
        missingId: {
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

            // The cast throws ClassCastException if rootView is not a LinearLayout, so bind needs
            // a root of the layout's own type, such as the one inflate produces.
            return new ActivityVideoPreview1Binding((LinearLayout) rootView, ivDelete, ivPlay,
                    ivShare, sbPreview, tb, tvEnd, tvStart, videoViewPrev);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for a
        // readable message. The local variable may share the label's name because Java keeps
        // labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
