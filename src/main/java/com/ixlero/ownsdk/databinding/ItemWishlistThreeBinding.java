/*
 * Binds the item_wishlist_three layout to a ConstraintLayout root and ten required children held
 * in final fields. Inflation through either inflate overload ends in bind, and bind also accepts a
 * root inflated elsewhere. bind resolves the children in declaration order and throws a
 * NullPointerException naming the first missing id, so a returned binding always has every field
 * set.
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

public final class ItemWishlistThreeBinding implements ViewBinding {
    /**
     * Exposed only via getRoot, always the same instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addToCartTv;
    /**
     * cartItemDeleteIv is typed CardView here, so the view with that id in this layout must be a
     * CardView.
     */
    @NonNull
    public final CardView cartItemDeleteIv;
    /**
     * deleteIv is the ImageView in this layout, resolved from its own id deleteIv.
     */
    @NonNull
    public final ImageView deleteIv;
    @NonNull
    public final TextView offCartPriceTv;
    @NonNull
    public final TextView preOrderTv;
    /**
     * Declared as GifImageView, which the view with id product_img must match or the typed
     * assignment throws ClassCastException.
     */
    @NonNull
    public final GifImageView productImg;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView soldOutTv;
    @NonNull
    public final TextView totalPrice;
    @NonNull
    public final CardView wishlistThreeCv;

    /**
     * Private; bind is the only caller, so every argument has already been checked for null.
     */
    private ItemWishlistThreeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addToCartTv,
                                     @NonNull CardView cartItemDeleteIv, @NonNull ImageView deleteIv,
                                     @NonNull TextView offCartPriceTv, @NonNull TextView preOrderTv,
                                     @NonNull GifImageView productImg, @NonNull TextView productName,
                                     @NonNull TextView soldOutTv, @NonNull TextView totalPrice,
                                     @NonNull CardView wishlistThreeCv) {
        this.rootView = rootView;
        this.addToCartTv = addToCartTv;
        this.cartItemDeleteIv = cartItemDeleteIv;
        this.deleteIv = deleteIv;
        this.offCartPriceTv = offCartPriceTv;
        this.preOrderTv = preOrderTv;
        this.productImg = productImg;
        this.productName = productName;
        this.soldOutTv = soldOutTv;
        this.totalPrice = totalPrice;
        this.wishlistThreeCv = wishlistThreeCv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWishlistThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWishlistThreeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated item root rather than the parent, which is the root
        // bind expects.
        View root = inflater.inflate(R.layout.item_wishlist_three, parent, false);
        // Dereferences parent, so a null parent with attachToParent true throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWishlistThreeBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that after a break it still holds the id that failed.
        int id;
        missingId: {
            id = R.id.addToCartTv;
            TextView addToCartTv = ViewBindings.findChildViewById(rootView, id);
            if (addToCartTv == null) {
                break missingId;
            }

            id = R.id.cartItemDeleteIv;
            // The lookup's result is assigned to a CardView local, so a view of another class
            // under this id raises ClassCastException, not the missing-view error.
            CardView cartItemDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (cartItemDeleteIv == null) {
                break missingId;
            }

            id = R.id.deleteIv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.offCartPriceTv;
            TextView offCartPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (offCartPriceTv == null) {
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

            id = R.id.soldOutTv;
            TextView soldOutTv = ViewBindings.findChildViewById(rootView, id);
            if (soldOutTv == null) {
                break missingId;
            }

            // Example: if every earlier child is present and total_price is absent, id stays at
            // R.id.total_price and the message ends with that name.
            id = R.id.total_price;
            TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice == null) {
                break missingId;
            }

            id = R.id.wishlistThreeCv;
            CardView wishlistThreeCv = ViewBindings.findChildViewById(rootView, id);
            if (wishlistThreeCv == null) {
                break missingId;
            }

            // Only reached after all ten children are found; the root cast requires a
            // ConstraintLayout at the top of the tree.
            return new ItemWishlistThreeBinding((ConstraintLayout) rootView, addToCartTv,
                    cartItemDeleteIv, deleteIv, offCartPriceTv, preOrderTv, productImg, productName,
                    soldOutTv, totalPrice, wishlistThreeCv);
        }
        // Reached only by a break; turns the numeric id into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull result contract.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
