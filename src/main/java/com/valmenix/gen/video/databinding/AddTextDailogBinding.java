/*
 * Holds typed references to the views of the add_text_dailog layout: a LinearLayout root with two
 * ImageViews and an EditText. inflate builds the tree and calls bind, which finds the three
 * children by id and stores them through the private constructor. Callers reach the children only
 * through the public final fields and the root through getRoot.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;

public final class AddTextDailogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelAddText;

    @NonNull
    public final ImageView doneAddText;

    @NonNull
    public final EditText etTextToAdd;

    /**
     * Private, so bind is the only way to obtain an instance, and it has already checked all three
     * children.
     */
    private AddTextDailogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelAddText,
            @NonNull ImageView doneAddText, @NonNull EditText etTextToAdd) {
        this.rootView = rootView;
        this.cancelAddText = cancelAddText;
        this.doneAddText = doneAddText;
        this.etTextToAdd = etTextToAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddTextDailogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root carries no LayoutParams until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddTextDailogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build LayoutParams; attachToRoot is false, so
        // root is the layout's own top view.
        View root = inflater.inflate(R.layout.add_text_dailog, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddTextDailogBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block; its id is then reported.
        int id;
        // The ids are checked in the order cancel_Add_text, done_add_text, et_text_to_add. If the
        // first exists but the second does not, id is R.id.done_add_text when the block is left.
        missingId: {
            id = R.id.cancel_Add_text;
            ImageView cancelAddText = ViewBindings.findChildViewById(rootView, id);
            if (cancelAddText == null) {
                break missingId;
            }

            id = R.id.done_add_text;
            ImageView doneAddText = ViewBindings.findChildViewById(rootView, id);
            if (doneAddText == null) {
                break missingId;
            }

            id = R.id.et_text_to_add;
            EditText etTextToAdd = ViewBindings.findChildViewById(rootView, id);
            if (etTextToAdd == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout.
            return new AddTextDailogBinding((LinearLayout) rootView, cancelAddText, doneAddText,
                    etTextToAdd);
        }
        // Turns the id left by the failed check into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
