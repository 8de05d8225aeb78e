/*
 * Binds the dashboard_popup resource: a CardView root holding two ImageViews, closePopupIv and
 * popUpImageIv. Both inflate overloads end in bind, which finds the two images by ID, checking
 * closePopupIv first, and throws if either is absent.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class DashboardPopupBinding implements ViewBinding {
    /**
     * Root CardView, returned by getRoot for the caller to display.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView closePopupIv;

    @NonNull
    public final ImageView popUpImageIv;

    private DashboardPopupBinding(@NonNull CardView rootView, @NonNull ImageView closePopupIv,
            @NonNull ImageView popUpImageIv) {
        this.rootView = rootView;
        this.closePopupIv = closePopupIv;
        this.popUpImageIv = popUpImageIv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_popup, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardPopupBinding bind(@NonNull View rootView) {
        int id;
        // An absent closePopupIv breaks out before popUpImageIv is searched, so if both are absent
        // the message names closePopupIv.
        missingId: {
            id = R.id.closePopupIv;
            ImageView closePopupIv = ViewBindings.findChildViewById(rootView, id);
            if (closePopupIv == null) {
                break missingId;
            }

            id = R.id.popUpImageIv;
            ImageView popUpImageIv = ViewBindings.findChildViewById(rootView, id);
            if (popUpImageIv == null) {
                break missingId;
            }

            // The cast requires the bound root to be a CardView, else ClassCastException.
            return new DashboardPopupBinding((CardView) rootView, closePopupIv, popUpImageIv);
        }
        // id now holds whichever of the two IDs failed, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
