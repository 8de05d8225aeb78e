/*
 * Wraps a view tree inflated from the item_web_tab layout and exposes its ConstraintLayout root
 * plus four required children as final, non-null fields. Callers either inflate the layout through
 * an inflate overload or pass an existing root to bind. Both paths end in bind, which looks up
 * every child by id and throws, naming the id, if one is absent.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemWebTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView mediaList;
    @NonNull
    public final View moreDivider;
    @NonNull
    public final ImageView tabImage;
    @NonNull
    public final TextView tabName;

    private ItemWebTabBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView mediaList,
                              @NonNull View moreDivider, @NonNull ImageView tabImage, @NonNull TextView tabName) {
        this.rootView = rootView;
        this.mediaList = mediaList;
        this.moreDivider = moreDivider;
        this.tabImage = tabImage;
        this.tabName = tabName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWebTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWebTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when a parent is given, so the inflater uses the parent only to build
        // layout params and returns the inflated root rather than the parent, which is the view
        // bind needs.
        View root = inflater.inflate(R.layout.item_web_tab, parent, false);
        // When attachToParent is true, parent must be non-null because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWebTabBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first child that
        // was not found; with media_list present but more_divider absent, the message names
        // more_divider.
        int id;
        missingId: {
            id = R.id.media_list;
            RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
            if (mediaList == null) {
                break missingId;
            }

            id = R.id.more_divider;
            View moreDivider = ViewBindings.findChildViewById(rootView, id);
            if (moreDivider == null) {
                break missingId;
            }

            id = R.id.tab_image;
            ImageView tabImage = ViewBindings.findChildViewById(rootView, id);
            if (tabImage == null) {
                break missingId;
            }

            id = R.id.tab_name;
            TextView tabName = ViewBindings.findChildViewById(rootView, id);
            if (tabName == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast requires the bound root to be a
            // ConstraintLayout.
            return new ItemWebTabBinding((ConstraintLayout) rootView, mediaList, moreDivider, tabImage,
                    tabName);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
