/*
 * Holds typed references to the eleven required children of the item_wishlist layout, plus its
 * ConstraintLayout root. The inflate overloads load that layout and hand the root to bind, and
 * bind can also be called directly on a root that already exists. bind checks each child in
 * declaration order and throws a NullPointerException naming the first missing id. Once built,
 * every field is final and non-null, so callers can set text, images and ratings without further
 * checks.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemWishlistBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns this same instance on every call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addToCartTv;
    @NonNull
    public final CardView cardView2;
    @NonNull
    public final ImageView cartItemDeleteIv;
    @NonNull
    public final TextView offCartPriceTv;
    @NonNull
    public final TextView orgPrice;
    /**
     * A nested ConstraintLayout found by id, held in its own field apart from the private root.
     */
    @NonNull
    public final ConstraintLayout parentView;
    @NonNull
    public final TextView preOrderTv;
    /**
     * Declared as GifImageView, so the view with id product_img must be that class or a subclass
     * for the lookup's typed assignment to succeed.
     */
    @NonNull
    public final GifImageView productImg;
    @NonNull
    public final TextView productName;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final ImageView soldOutIv;

    private ItemWishlistBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addToCartTv,
                                @NonNull CardView cardView2, @NonNull ImageView cartItemDeleteIv,
                                @NonNull TextView offCartPriceTv, @NonNull TextView orgPrice,
                                @NonNull ConstraintLayout parentView, @NonNull TextView preOrderTv,
                                @NonNull GifImageView productImg, @NonNull TextView productName,
                                @NonNull RatingBar ratingBar, @NonNull ImageView soldOutIv) {
        this.rootView = rootView;
        this.addToCartTv = addToCartTv;
        this.cardView2 = cardView2;
        this.cartItemDeleteIv = cartItemDeleteIv;
        this.offCartPriceTv = offCartPriceTv;
        this.orgPrice = orgPrice;
        this.parentView = parentView;
        this.preOrderTv = preOrderTv;
        this.productImg = productImg;
        this.productName = productName;
        this.ratingBar = ratingBar;
        this.soldOutIv = soldOutIv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWishlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWishlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // false is passed so the inflater returns the item root itself rather than the parent;
        // attaching, if asked for, happens separately on the next lines.
        View root = inflater.inflate(R.layout.item_wishlist, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWishlistBinding bind(@NonNull View rootView) {
        // Records which id is being looked up, so that when a lookup breaks out of the block the
        // error names the exact missing child.
        int id;
        missingId: {
            id = R.id.addToCartTv;
            TextView addToCartTv = ViewBindings.findChildViewById(rootView, id);
            if (addToCartTv == null) {
                break missingId;
            }

            id = R.id.cardView2;
            CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
            if (cardView2 == null) {
                break missingId;
            }

            id = R.id.cartItemDeleteIv;
            ImageView cartItemDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (cartItemDeleteIv == null) {
                break missingId;
            }

            id = R.id.offCartPriceTv;
            TextView offCartPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (offCartPriceTv == null) {
                break missingId;
            }

            // If every earlier lookup succeeded but org_price is absent, the break leaves id at
            // R.id.org_price and the thrown message ends with that resource's name.
            id = R.id.org_price;
            TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
            if (orgPrice == null) {
                break missingId;
            }

            id = R.id.parentView;
            ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
            if (parentView == null) {
                break missingId;
            }

            id = R.id.preOrderTv;
            TextView preOrderTv = ViewBindings.findChildViewById(rootView, id);
            if (preOrderTv == null) {
                break missingId;
            }

            id = R.id.product_img;
            GifImageView productImg = ViewBindings.findChildViewById(rootView, id);
            if (productImg == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            // The lookup's result is assigned to a RatingBar local, so a view with this id of
            // another type fails with ClassCastException rather than the missing-view error.
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.soldOutIv;
            ImageView soldOutIv = ViewBindings.findChildViewById(rootView, id);
            if (soldOutIv == null) {
                break missingId;
            }

            // Runs only after all eleven checks pass; the root cast requires the layout's top view
            // to be a ConstraintLayout.
            return new ItemWishlistBinding((ConstraintLayout) rootView, addToCartTv, cardView2,
                    cartItemDeleteIv, offCartPriceTv, orgPrice, parentView, preOrderTv, productImg,
                    productName, ratingBar, soldOutIv);
        }
        // Reached only through a break, with id still set to the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the @NonNull promise on bind's result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
