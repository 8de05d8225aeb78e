/*
 * Binds the item_wishlist_four layout: a ConstraintLayout root and thirteen required children,
 * among them two SelectableRoundedImageView images, a selected-variant label and a view looked up
 * by the id view5. Both inflate overloads delegate to bind after inflating, so every instance,
 * however created, has passed the same checks. bind resolves each id in turn and stops at the
 * first one that is absent, throwing a NullPointerException that carries the resource name. Fields
 * are final and set once in the private constructor, so each instance stays tied to one inflated
 * tree.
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

import com.joooonho.SelectableRoundedImageView;
import com.ixlero.ownsdk.R;

public final class ItemWishlistFourBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object is handed back on every call.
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
    public final ConstraintLayout parentView;
    @NonNull
    public final TextView preOrderTv;
    /**
     * productGifimg and productImg share the SelectableRoundedImageView type but are resolved from
     * two distinct ids, productGifimg and product_img.
     */
    @NonNull
    public final SelectableRoundedImageView productGifimg;
    @NonNull
    public final SelectableRoundedImageView productImg;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView selectedVariantNameTv;
    @NonNull
    public final TextView soldOutTv;
    @NonNull
    public final TextView totalPrice;
    /**
     * Typed as a plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View view5;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null.
     */
    private ItemWishlistFourBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addToCartTv,
                                    @NonNull CardView cardView2, @NonNull ImageView cartItemDeleteIv,
                                    @NonNull TextView offCartPriceTv, @NonNull ConstraintLayout parentView,
                                    @NonNull TextView preOrderTv, @NonNull SelectableRoundedImageView productGifimg,
                                    @NonNull SelectableRoundedImageView productImg, @NonNull TextView productName,
                                    @NonNull TextView selectedVariantNameTv, @NonNull TextView soldOutTv,
                                    @NonNull TextView totalPrice, @NonNull View view5) {
        this.rootView = rootView;
        this.addToCartTv = addToCartTv;
        this.cardView2 = cardView2;
        this.cartItemDeleteIv = cartItemDeleteIv;
        this.offCartPriceTv = offCartPriceTv;
        this.parentView = parentView;
        this.preOrderTv = preOrderTv;
        this.productGifimg = productGifimg;
        this.productImg = productImg;
        this.productName = productName;
        this.selectedVariantNameTv = selectedVariantNameTv;
        this.soldOutTv = soldOutTv;
        this.totalPrice = totalPrice;
        this.view5 = view5;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWishlistFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWishlistFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent shape the layout params
        // while still returning the item root instead of the parent.
        View root = inflater.inflate(R.layout.item_wishlist_four, parent, false);
        // A true attachToParent with a null parent fails with NullPointerException on the next
        // line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWishlistFourBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup; the lookups' order decides which id is reported
        // when more than one child is absent.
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

            // With every earlier child present but productGifimg missing, the break leaves id at
            // R.id.productGifimg and the message names it.
            id = R.id.productGifimg;
            SelectableRoundedImageView productGifimg = ViewBindings.findChildViewById(rootView, id);
            if (productGifimg == null) {
                break missingId;
            }

            id = R.id.product_img;
            SelectableRoundedImageView productImg = ViewBindings.findChildViewById(rootView, id);
            if (productImg == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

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

            // The resource id total_price maps to the field totalPrice.
            id = R.id.total_price;
            TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice == null) {
                break missingId;
            }

            // The last check; this lookup's result is held as a plain View, so any view class with
            // this id passes.
            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned views; the cast requires the top
            // view of the inflated tree to be a ConstraintLayout.
            return new ItemWishlistFourBinding((ConstraintLayout) rootView, addToCartTv, cardView2,
                    cartItemDeleteIv, offCartPriceTv, parentView, preOrderTv, productGifimg, productImg,
                    productName, selectedVariantNameTv, soldOutTv, totalPrice, view5);
        }
        // Converts the failing numeric id into its resource name so the exception says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
