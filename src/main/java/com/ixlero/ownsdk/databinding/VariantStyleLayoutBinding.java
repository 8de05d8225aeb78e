/*
 * Binds the variant_style_layout resource, rooted in a ConstraintLayout, to typed fields for its
 * six required children. Each inflate overload inflates the layout and passes the root to bind.
 * bind searches the ids in a fixed order and throws a NullPointerException naming the first absent
 * one; otherwise it returns a new instance through the private constructor.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class VariantStyleLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cartVariantBtn;

    /**
     * divider2 and heightViewer are declared as plain View, so any view class under their ids is
     * accepted and only absence fails bind.
     */
    @NonNull
    public final View divider2;

    @NonNull
    public final View heightViewer;

    /**
     * A nested ConstraintLayout distinct from the root, because the lookups in bind search below
     * rootView and never match the root itself.
     */
    @NonNull
    public final ConstraintLayout layoutVariant;

    @NonNull
    public final TextView sizeGuideTextView;

    @NonNull
    public final RecyclerView variantStyleRv;

    private VariantStyleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cartVariantBtn,
                                      @NonNull View divider2, @NonNull View heightViewer,
                                      @NonNull ConstraintLayout layoutVariant,
                                      @NonNull TextView sizeGuideTextView,
                                      @NonNull RecyclerView variantStyleRv) {
        this.rootView = rootView;
        this.cartVariantBtn = cartVariantBtn;
        this.divider2 = divider2;
        this.heightViewer = heightViewer;
        this.layoutVariant = layoutVariant;
        this.sizeGuideTextView = sizeGuideTextView;
        this.variantStyleRv = variantStyleRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment; the caller adds getRoot wherever it is needed.
     */
    @NonNull
    public static VariantStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because attachment is a manual
     * parent.addView after an inflate that never attaches.
     */
    @NonNull
    public static VariantStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.variant_style_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VariantStyleLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // break missingId jumps past the return with id holding the failing lookup; for example,
        // if cartVariantBtn, divider2 and heightViewer exist but layoutVariant does not, the
        // message names layoutVariant and the last two ids are never checked.
        missingId: {
            id = R.id.cartVariantBtn;
            TextView cartVariantBtn = ViewBindings.findChildViewById(rootView, id);
            if (cartVariantBtn == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.heightViewer;
            View heightViewer = ViewBindings.findChildViewById(rootView, id);
            if (heightViewer == null) {
                break missingId;
            }

            id = R.id.layoutVariant;
            ConstraintLayout layoutVariant = ViewBindings.findChildViewById(rootView, id);
            if (layoutVariant == null) {
                break missingId;
            }

            id = R.id.sizeGuideTextView;
            TextView sizeGuideTextView = ViewBindings.findChildViewById(rootView, id);
            if (sizeGuideTextView == null) {
                break missingId;
            }

            id = R.id.variantStyleRv;
            RecyclerView variantStyleRv = ViewBindings.findChildViewById(rootView, id);
            if (variantStyleRv == null) {
                break missingId;
            }

            // Reached only with all six children found; the root cast here throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new VariantStyleLayoutBinding((ConstraintLayout) rootView, cartVariantBtn, divider2,
                    heightViewer, layoutVariant, sizeGuideTextView, variantStyleRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
