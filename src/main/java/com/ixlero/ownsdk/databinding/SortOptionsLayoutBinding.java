/*
 * Binds the sort_options_layout resource, whose root must be a LinearLayout, to typed fields.
 * Inflation always ends in bind, which takes the root itself as parentViewPop and looks up three
 * children by id. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class SortOptionsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, taken from the root without a lookup, so it cannot be missing.
     */
    @NonNull
    public final LinearLayout parentViewPop;

    @NonNull
    public final ConstraintLayout popUpHeaderCl;

    @NonNull
    public final RecyclerView sortOptionsRv;

    @NonNull
    public final View topDivider;

    private SortOptionsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentViewPop,
                                     @NonNull ConstraintLayout popUpHeaderCl,
                                     @NonNull RecyclerView sortOptionsRv, @NonNull View topDivider) {
        this.rootView = rootView;
        this.parentViewPop = parentViewPop;
        this.popUpHeaderCl = popUpHeaderCl;
        this.sortOptionsRv = sortOptionsRv;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SortOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches with addView only when asked; attachToParent
     * true with a null parent throws NullPointerException.
     */
    @NonNull
    public static SortOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sort_options_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SortOptionsLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // A failed lookup breaks to the throw with id set to that lookup; for example, if
        // popUpHeaderCl exists but sortOptionsRv does not, id is R.id.sortOptionsRv and topDivider
        // is left unchecked.
        missingId: {
            // The cast is the first step, so a root of the wrong class throws ClassCastException
            // before any child is looked up.
            LinearLayout parentViewPop = (LinearLayout) rootView;

            id = R.id.popUpHeaderCl;
            ConstraintLayout popUpHeaderCl = ViewBindings.findChildViewById(rootView, id);
            if (popUpHeaderCl == null) {
                break missingId;
            }

            id = R.id.sortOptionsRv;
            RecyclerView sortOptionsRv = ViewBindings.findChildViewById(rootView, id);
            if (sortOptionsRv == null) {
                break missingId;
            }

            id = R.id.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            return new SortOptionsLayoutBinding((LinearLayout) rootView, parentViewPop, popUpHeaderCl,
                    sortOptionsRv, topDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
