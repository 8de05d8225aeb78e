/*
 * Wraps the country_layout root, a ConstraintLayout with no bound descendants, so bind only checks
 * for null and casts.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlero.ownsdk.R;

public final class CountryLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CountryLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.country_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountryLayoutBinding bind(@NonNull View rootView) {
        // With no child lookup to fail first, this explicit check gives a null argument an
        // immediate NullPointerException carrying the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any non-ConstraintLayout root fails this cast with ClassCastException.
        return new CountryLayoutBinding((ConstraintLayout) rootView);
    }
}
