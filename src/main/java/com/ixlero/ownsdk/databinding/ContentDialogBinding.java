/*
 * Binds the content_dialog resource, whose root is a CardView, to typed fields for its title,
 * text, exit image, scroll container, inner ConstraintLayout and WebView. inflate creates the tree
 * and delegates to bind, which resolves the six descendants by ID in order. bind builds the object
 * only if every one is present; otherwise it throws naming the first absent ID.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ContentDialogBinding implements ViewBinding {
    /**
     * The CardView returned by getRoot; it is the inflated root itself, not one of the looked-up
     * descendants.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final ImageView exitDialogBtn;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ConstraintLayout secondConstraint;

    @NonNull
    public final WebView webView;

    private ContentDialogBinding(@NonNull CardView rootView, @NonNull TextView contentText,
            @NonNull TextView dialogTitle, @NonNull ImageView exitDialogBtn,
            @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout secondConstraint,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.dialogTitle = dialogTitle;
        this.exitDialogBtn = exitDialogBtn;
        this.nestedScrollView = nestedScrollView;
        this.secondConstraint = secondConstraint;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes have no container to build params from,
        // so the caller sets up sizing when adding getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The resource is inflated detached; parent, when given, only shapes its layout params
        // until addView below.
        View root = inflater.inflate(R.layout.content_dialog, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null if attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and stop at the first null; for instance a layout
        // lacking both nestedScrollView and webView reports only nestedScrollView, because it is
        // checked first.
        missingId: {
            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.exit_dialog_btn;
            ImageView exitDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (exitDialogBtn == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.secondConstraint;
            ConstraintLayout secondConstraint = ViewBindings.findChildViewById(rootView, id);
            if (secondConstraint == null) {
                break missingId;
            }

            id = R.id.webView;
            // The generic lookup result is cast to WebView at this assignment, so a view with this
            // ID of another class throws ClassCastException rather than returning null.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException unless the bound view is a CardView.
            return new ContentDialogBinding((CardView) rootView, contentText, dialogTitle, exitDialogBtn,
                    nestedScrollView, secondConstraint, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
