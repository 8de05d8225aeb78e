/*
 * Binds the item_wishlist_parent layout, whose LinearLayout root holds one required RecyclerView.
 * inflate loads the layout and calls bind, which throws a NullPointerException naming favouriteRv
 * if that child is not found.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemWishlistParentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView favouriteRv;

    private ItemWishlistParentBinding(@NonNull LinearLayout rootView,
                                      @NonNull RecyclerView favouriteRv) {
        this.rootView = rootView;
        this.favouriteRv = favouriteRv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWishlistParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWishlistParentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning the parent, so bind receives the item root;
        // parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_wishlist_parent, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWishlistParentBinding bind(@NonNull View rootView) {
        // With a single lookup, a break here always leaves id at R.id.favouriteRv.
        int id;
        missingId: {
            id = R.id.favouriteRv;
            RecyclerView favouriteRv = ViewBindings.findChildViewById(rootView, id);
            if (favouriteRv == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new ItemWishlistParentBinding((LinearLayout) rootView, favouriteRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
