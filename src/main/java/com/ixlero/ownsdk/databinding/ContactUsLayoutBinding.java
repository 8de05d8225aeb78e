/*
 * Binds the contact_us_layout resource to typed fields so callers reach its views without
 * searching the tree themselves. Either inflate overload builds the tree and hands its root to
 * bind. bind looks up eight descendants by ID in a fixed order, casts the root to ConstraintLayout
 * and passes everything to the private constructor. The fields are final, so the object keeps the
 * views found at bind time and does no lookup later.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ContactUsLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView callIv;

    @NonNull
    public final TextView callLabelTv;

    @NonNull
    public final LinearLayout callViewLL;

    @NonNull
    public final ImageView emailIv;

    @NonNull
    public final TextView emailLabelTv;

    @NonNull
    public final LinearLayout emailViewLL;

    @NonNull
    public final Guideline guideline11;

    @NonNull
    public final View view6;

    private ContactUsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView callIv,
            @NonNull TextView callLabelTv, @NonNull LinearLayout callViewLL, @NonNull ImageView emailIv,
            @NonNull TextView emailLabelTv, @NonNull LinearLayout emailViewLL, @NonNull Guideline guideline11,
            @NonNull View view6) {
        this.rootView = rootView;
        this.callIv = callIv;
        this.callLabelTv = callLabelTv;
        this.callViewLL = callViewLL;
        this.emailIv = emailIv;
        this.emailLabelTv = emailLabelTv;
        this.emailViewLL = emailViewLL;
        this.guideline11 = guideline11;
        this.view6 = view6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached; the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, while a
        // non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.contact_us_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactUsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block, skipping the constructor and reaching the
        // exception below, while id still holds the failed ID. For example, if callIv is found but
        // callLabelTv is not, the message names callLabelTv and no later view is searched.
        missingId: {
            id = R.id.callIv;
            ImageView callIv = ViewBindings.findChildViewById(rootView, id);
            if (callIv == null) {
                break missingId;
            }

            id = R.id.callLabelTv;
            TextView callLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (callLabelTv == null) {
                break missingId;
            }

            id = R.id.callViewLL;
            LinearLayout callViewLL = ViewBindings.findChildViewById(rootView, id);
            if (callViewLL == null) {
                break missingId;
            }

            id = R.id.emailIv;
            ImageView emailIv = ViewBindings.findChildViewById(rootView, id);
            if (emailIv == null) {
                break missingId;
            }

            id = R.id.emailLabelTv;
            TextView emailLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (emailLabelTv == null) {
                break missingId;
            }

            id = R.id.emailViewLL;
            LinearLayout emailViewLL = ViewBindings.findChildViewById(rootView, id);
            if (emailViewLL == null) {
                break missingId;
            }

            id = R.id.guideline11;
            Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
            if (guideline11 == null) {
                break missingId;
            }

            id = R.id.view6;
            View view6 = ViewBindings.findChildViewById(rootView, id);
            if (view6 == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the bound root is a ConstraintLayout.
            return new ContactUsLayoutBinding((ConstraintLayout) rootView, callIv, callLabelTv, callViewLL, emailIv,
                    emailLabelTv, emailViewLL, guideline11, view6);
        }
        // getResourceName turns the numeric ID into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
