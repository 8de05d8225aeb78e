/*
 * Binds the custom_layout resource, exposing its ConstraintLayout root a second time as parentCl
 * and one TextView descendant as textTv. inflate delegates to bind, which needs only the textTv
 * lookup to succeed.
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

public final class CustomLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout parentCl;

    @NonNull
    public final TextView textTv;

    private CustomLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout parentCl,
            @NonNull TextView textTv) {
        this.rootView = rootView;
        this.parentCl = parentCl;
        this.textTv = textTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; an attached result still needs a non-null parent below.
        View root = inflater.inflate(R.layout.custom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLayoutBinding bind(@NonNull View rootView) {
        int id;
        // parentCl gets no lookup because ViewBindings.findChildViewById searches only
        // descendants, so the root's own ID would never match. A root of another type fails the
        // cast with ClassCastException before textTv is sought.
        missingId: {
            // The root view itself is parentCl
            ConstraintLayout parentCl = (ConstraintLayout) rootView;

            id = R.id.textTv;
            TextView textTv = ViewBindings.findChildViewById(rootView, id);
            if (textTv == null) {
                break missingId;
            }

            // rootView and parentCl refer to one object, so getRoot() and parentCl return the same
            // view.
            return new CustomLayoutBinding((ConstraintLayout) rootView, parentCl, textTv);
        }
        // Only the textTv lookup can break out, so id here is always R.id.textTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
