/*
 * Binds the error_content_layout resource. Its CardView root is exposed both through getRoot and
 * as errorCardView, and a Guideline and three TextViews are found as descendants. bind casts the
 * root first, then looks up guideline2, textView, textView2 and yes_btn in that order.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ErrorContentLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView, not a separate descendant.
     */
    @NonNull
    public final CardView errorCardView;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView yesBtn;

    private ErrorContentLayoutBinding(@NonNull CardView rootView, @NonNull CardView errorCardView,
            @NonNull Guideline guideline2, @NonNull TextView textView, @NonNull TextView textView2,
            @NonNull TextView yesBtn) {
        this.rootView = rootView;
        this.errorCardView = errorCardView;
        this.guideline2 = guideline2;
        this.textView = textView;
        this.textView2 = textView2;
        this.yesBtn = yesBtn;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller attaches getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.error_content_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorContentLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // errorCardView is taken from the root rather than looked up, since findChildViewById
            // ignores the root itself. A non-CardView root throws ClassCastException here, before
            // any lookup.
            CardView errorCardView = (CardView) rootView;

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // The layout ID is yes_btn while the field is yesBtn; renaming the ID in the layout
            // requires changing this reference.
            id = R.id.yes_btn;
            TextView yesBtn = ViewBindings.findChildViewById(rootView, id);
            if (yesBtn == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as errorCardView.
            return new ErrorContentLayoutBinding((CardView) rootView, errorCardView, guideline2, textView, textView2,
                    yesBtn);
        }
        // id names one of the four looked-up views; errorCardView has no lookup, so it can never
        // be the reported ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
