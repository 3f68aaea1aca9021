/*
 * Holds the views of the adp_mycreation layout: a ConstraintLayout root, an ImageView and a plain
 * View. inflate builds the tree and passes it to bind. bind looks up both children by id in order
 * and gives them to the private constructor, whose public final fields callers use afterwards.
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

public final class AdpMycreationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivThumbnail;

    /**
     * Typed as plain View, so any view class with the v_selected id satisfies the lookup without a
     * cast failure.
     */
    @NonNull
    public final View vSelected;

    /**
     * Only bind calls this, after both lookups have returned non-null views.
     */
    private AdpMycreationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumbnail,
            @NonNull View vSelected) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.vSelected = vSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdpMycreationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no LayoutParams until the caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdpMycreationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies the LayoutParams type; root is attached below, if at all, so bind
        // gets the layout's own top view.
        View root = inflater.inflate(R.layout.adp_mycreation, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdpMycreationBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block; its id is then reported.
        int id;
        // iv_thumbnail is checked first. If it is present and v_selected is not, the block is left
        // with id equal to R.id.v_selected, and that id is the one reported.
        missingId: {
            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.v_selected;
            View vSelected = ViewBindings.findChildViewById(rootView, id);
            if (vSelected == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException unless the layout's top element is a
            // ConstraintLayout.
            return new AdpMycreationBinding((ConstraintLayout) rootView, ivThumbnail, vSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
