/*
 * Holds the single ImageView of the adp_coloritem layout together with its ConstraintLayout root.
 * inflate builds the tree and calls bind, which looks up the image by id and builds the binding.
 * There is nothing else to keep in step.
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

public final class AdpColoritemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivColor;

    /**
     * Private; only bind creates instances, after confirming iv_color is present.
     */
    private AdpColoritemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivColor) {
        this.rootView = rootView;
        this.ivColor = ivColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdpColoritemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no LayoutParams until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdpColoritemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand, so bind always receives the
        // inflated root rather than parent.
        View root = inflater.inflate(R.layout.adp_coloritem, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, since parent is used without a
            // check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdpColoritemBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block; its id is then reported.
        int id;
        // With only one lookup, the block can be left only when iv_color is absent, so the
        // exception always names iv_color.
        missingId: {
            id = R.id.iv_color;
            ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
            if (ivColor == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new AdpColoritemBinding((ConstraintLayout) rootView, ivColor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
