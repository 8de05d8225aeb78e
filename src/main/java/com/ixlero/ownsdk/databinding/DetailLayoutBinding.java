/*
 * Binds the detail_layout resource, a ConstraintLayout root with one TextView, applyTextView2,
 * which bind must find or else throw.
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

public final class DetailLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView applyTextView2;

    private DetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applyTextView2) {
        this.rootView = rootView;
        this.applyTextView2 = applyTextView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment; the caller adds getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the return value is the layout root; attachment, if asked, happens
        // after.
        View root = inflater.inflate(R.layout.detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById skips the root itself, so applyTextView2 must sit on a descendant,
            // not the root element.
            id = R.id.applyTextView2;
            TextView applyTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (applyTextView2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ConstraintLayout.
            return new DetailLayoutBinding((ConstraintLayout) rootView, applyTextView2);
        }
        // Only one lookup exists, so reaching here means applyTextView2 was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
