/*
 * Binds the item_wishlist_two layout: a ConstraintLayout root with twelve required children,
 * including a GifImageView product image, the CardView productImgCard, a nested ConstraintLayout
 * and a selected-variant label. The inflate overloads load that layout and pass the root to bind.
 * bind resolves every id in a fixed order and throws a NullPointerException naming the first one
 * that is absent. Every field is final and set once by the private constructor, so a returned
 * binding never has a null view.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemWishlistTwoBinding implements ViewBinding {
    /**
     * Private and returned unchanged by getRoot.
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
    /**
     * A nested ConstraintLayout found by id, kept in a field separate from the root.
     */
    @NonNull
    public final ConstraintLayout parentView;
    @NonNull
    public final TextView preOrderTv;
    /**
     * Must be a GifImageView in the layout, since the lookup's typed assignment fails with
     * ClassCastException for any other class.
     */
    @NonNull
    public final GifImageView productImg;
    /**
     * productImgCard is a separate CardView id from cardView2, and both must be present.
     */
    @NonNull
    public final CardView productImgCard;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView selectedVariantNameTv;
    @NonNull
    public final TextView soldOutTv;
    @NonNull
    public final TextView totalPrice;

    /**
     * Only bind calls this, after checking each view, so every argument is non-null.
     */
    private ItemWishlistTwoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addToCartTv,
                                   @NonNull CardView cardView2, @NonNull ImageView cartItemDeleteIv,
                                   @NonNull TextView offCartPriceTv, @NonNull ConstraintLayout parentView,
                                   @NonNull TextView preOrderTv, @NonNull GifImageView productImg,
                                   @NonNull CardView productImgCard, @NonNull TextView productName,
                                   @NonNull TextView selectedVariantNameTv, @NonNull TextView soldOutTv,
                                   @NonNull TextView totalPrice) {
        this.rootView = rootView;
        this.addToCartTv = addToCartTv;
        this.cardView2 = cardView2;
        this.cartItemDeleteIv = cartItemDeleteIv;
        this.offCartPriceTv = offCartPriceTv;
        this.parentView = parentView;
        this.preOrderTv = preOrderTv;
        this.productImg = productImg;
        this.productImgCard = productImgCard;
        this.productName = productName;
        this.selectedVariantNameTv = selectedVariantNameTv;
        this.soldOutTv = soldOutTv;
        this.totalPrice = totalPrice;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWishlistTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWishlistTwoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the item root; a given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_wishlist_two, parent, false);
        // parent is required to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWishlistTwoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; because the lookups run in order, only the first
        // missing child is reported even if several are absent.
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

            // Example: if product_img and productImgCard are both absent, the break happens here,
            // so the message names product_img and productImgCard goes unreported.
            id = R.id.product_img;
            GifImageView productImg = ViewBindings.findChildViewById(rootView, id);
            if (productImg == null) {
                break missingId;
            }

            id = R.id.productImgCard;
            CardView productImgCard = ViewBindings.findChildViewById(rootView, id);
            if (productImgCard == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            // The id selectedVariantNameTv is shared with item_wishlist_four's layout, but here it
            // is resolved only within this root.
            id = R.id.selectedVariantNameTv;
            TextView selectedVariantNameTv = ViewBindings.findChildViewById(rootView, id);
            if (selectedVariantNameTv == null) {
                break missingId;
            }

            id = R.id.soldOutTv;
            TextView soldOutTv = ViewBindings.findChildViewById(rootView, id);
            if (soldOutTv == null) {
                break missingId;
            }

            // The id total_price becomes the field totalPrice; it is the last check before
            // construction.
            id = R.id.total_price;
            TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the cast requires the top view to be a
            // ConstraintLayout.
            return new ItemWishlistTwoBinding((ConstraintLayout) rootView, addToCartTv, cardView2,
                    cartItemDeleteIv, offCartPriceTv, parentView, preOrderTv, productImg,
                    productImgCard, productName, selectedVariantNameTv, soldOutTv, totalPrice);
        }
        // Turns the failed numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails loudly rather than returning null, so bind's @NonNull result holds.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
