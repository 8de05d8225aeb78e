/*
 * Binds the dropdown_textview resource, a ConstraintLayout root holding a divider view and a text
 * label. bind resolves dropDivider then textViewLabel by ID. If either lookup returns null it
 * throws, naming the first absent one.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class DropdownTextviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any widget class carrying the dropDivider ID satisfies the lookup.
     */
    @NonNull
    public final View dropDivider;

    @NonNull
    public final TextView textViewLabel;

    private DropdownTextviewBinding(@NonNull ConstraintLayout rootView, @NonNull View dropDivider,
            @NonNull TextView textViewLabel) {
        this.rootView = rootView;
        this.dropDivider = dropDivider;
        this.textViewLabel = textViewLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DropdownTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropdownTextviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dropdown_textview, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DropdownTextviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dropDivider;
            View dropDivider = ViewBindings.findChildViewById(rootView, id);
            if (dropDivider == null) {
                break missingId;
            }

            id = R.id.textViewLabel;
            // The result is cast to TextView at this assignment; a non-TextView with this ID
            // throws ClassCastException rather than breaking out.
            TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewLabel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new DropdownTextviewBinding((ConstraintLayout) rootView, dropDivider, textViewLabel);
        }
        // If both views are absent, id still holds R.id.dropDivider, since the first break ends
        // the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
