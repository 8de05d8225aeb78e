/*
 * Binds the shop_style_layout resource, whose root must be a LinearLayout, to typed fields. Both
 * inflate overloads inflate the layout and hand the root to bind. bind checks four child ids in
 * order and throws a NullPointerException naming the first one that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ShopStyleLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerNameTv;

    @NonNull
    public final ImageView imageView8;

    /**
     * Same object as rootView: bind assigns it from the root rather than by id lookup, so it is
     * never null and getRoot returns this same view.
     */
    @NonNull
    public final LinearLayout parentViewPop;

    @NonNull
    public final ConstraintLayout popUpHeaderCl;

    @NonNull
    public final RecyclerView shopOptionsRv;

    private ShopStyleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView headerNameTv,
                                   @NonNull ImageView imageView8, @NonNull LinearLayout parentViewPop,
                                   @NonNull ConstraintLayout popUpHeaderCl,
                                   @NonNull RecyclerView shopOptionsRv) {
        this.rootView = rootView;
        this.headerNameTv = headerNameTv;
        this.imageView8 = imageView8;
        this.parentViewPop = parentViewPop;
        this.popUpHeaderCl = popUpHeaderCl;
        this.shopOptionsRv = shopOptionsRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is added with
     * parent.addView after an inflate with attachToRoot false.
     */
    @NonNull
    public static ShopStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shop_style_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopStyleLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // On a failed lookup, break jumps to the throw with id holding that lookup's value; for
        // example, if headerNameTv and imageView8 exist but popUpHeaderCl does not, id is
        // R.id.popUpHeaderCl and shopOptionsRv is never looked up.
        missingId: {
            id = R.id.headerNameTv;
            TextView headerNameTv = ViewBindings.findChildViewById(rootView, id);
            if (headerNameTv == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            // This cast runs between lookups, so a root that is not a LinearLayout throws
            // ClassCastException here, after headerNameTv and imageView8 were found but before
            // popUpHeaderCl and shopOptionsRv are checked.
            LinearLayout parentViewPop = (LinearLayout) rootView;

            id = R.id.popUpHeaderCl;
            ConstraintLayout popUpHeaderCl = ViewBindings.findChildViewById(rootView, id);
            if (popUpHeaderCl == null) {
                break missingId;
            }

            id = R.id.shopOptionsRv;
            RecyclerView shopOptionsRv = ViewBindings.findChildViewById(rootView, id);
            if (shopOptionsRv == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; parentViewPop and the cast root passed
            // alongside it are the same view.
            return new ShopStyleLayoutBinding((LinearLayout) rootView, headerNameTv, imageView8,
                    parentViewPop, popUpHeaderCl, shopOptionsRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
