/*
 * Binds the views of the item_product_three layout, whose root is a LinearLayout, to typed final
 * fields. Both inflate overloads inflate the layout and pass the root to bind. bind resolves each
 * required child by resource ID in a fixed order and builds an instance only when every lookup
 * succeeds. Otherwise it throws a NullPointerException carrying the name of the first missing ID.
 * The root is exposed both through getRoot and through defaultCardParent, while
 * defaultLayoutParent is a separate ConstraintLayout found inside it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ViewBinding so the root is reachable through getRoot; all public fields are final and
 * set once, in the constructor.
 */
public final class ItemProductThreeBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind fills it and defaultCardParent from the same argument, so
     * both fields point to one view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout aboveView;

    @NonNull
    public final ImageView aboveViewCustomImg;

    @NonNull
    public final TextView aboveViewNew;

    @NonNull
    public final TextView aboveViewSale;

    @NonNull
    public final ImageView addToCartIv;

    /**
     * Typed as ConstraintLayout, not TextView, so only layout and click operations are available
     * on it without casting; bind requires the child under this ID to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout addToCartTv;

    @NonNull
    public final ConstraintLayout belowView;

    @NonNull
    public final ImageView belowViewCustomImg;

    @NonNull
    public final TextView belowViewNew;

    @NonNull
    public final TextView belowViewSale;

    @NonNull
    public final TextView callForPriceTv;

    @NonNull
    public final ImageView customImg;

    /**
     * The root itself, obtained by cast in bind rather than by an ID lookup.
     */
    @NonNull
    public final LinearLayout defaultCardParent;

    /**
     * Unlike defaultCardParent, this is a real descendant found by ID, so it must be present below
     * the root or binding fails.
     */
    @NonNull
    public final ConstraintLayout defaultLayoutParent;

    @NonNull
    public final TextView deliveryLabel;

    @NonNull
    public final ImageView favouriteProductIv;

    @NonNull
    public final CardView imgCard;

    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final ImageView minusTv;

    @NonNull
    public final TextView newLabel;

    @NonNull
    public final TextView newPrice;

    @NonNull
    public final TextView orgPrice;

    @NonNull
    public final ImageView plusTv;

    @NonNull
    public final TextView preOrderTv;

    @NonNull
    public final RecyclerView prodSwatchesRv;

    @NonNull
    public final GifImageView productImg;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView quantityTv;

    @NonNull
    public final ImageView soldOutIv;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView updatedQntyTv;

    /**
     * Private, so instances come only from bind after every lookup returned non-null. Values are
     * stored without checks. Argument order must match the call in bind exactly, since adjacent
     * parameters of the same type can be swapped without a compile error.
     */
    private ItemProductThreeBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout aboveView, @NonNull ImageView aboveViewCustomImg,
            @NonNull TextView aboveViewNew, @NonNull TextView aboveViewSale,
            @NonNull ImageView addToCartIv, @NonNull ConstraintLayout addToCartTv,
            @NonNull ConstraintLayout belowView, @NonNull ImageView belowViewCustomImg,
            @NonNull TextView belowViewNew, @NonNull TextView belowViewSale,
            @NonNull TextView callForPriceTv, @NonNull ImageView customImg,
            @NonNull LinearLayout defaultCardParent,
            @NonNull ConstraintLayout defaultLayoutParent, @NonNull TextView deliveryLabel,
            @NonNull ImageView favouriteProductIv, @NonNull CardView imgCard,
            @NonNull ConstraintLayout linearLayout, @NonNull ImageView minusTv,
            @NonNull TextView newLabel, @NonNull TextView newPrice, @NonNull TextView orgPrice,
            @NonNull ImageView plusTv, @NonNull TextView preOrderTv,
            @NonNull RecyclerView prodSwatchesRv, @NonNull GifImageView productImg,
            @NonNull TextView productName, @NonNull TextView quantityTv,
            @NonNull ImageView soldOutIv, @NonNull TextView textView5,
            @NonNull TextView updatedQntyTv) {
        this.rootView = rootView;
        this.aboveView = aboveView;
        this.aboveViewCustomImg = aboveViewCustomImg;
        this.aboveViewNew = aboveViewNew;
        this.aboveViewSale = aboveViewSale;
        this.addToCartIv = addToCartIv;
        this.addToCartTv = addToCartTv;
        this.belowView = belowView;
        this.belowViewCustomImg = belowViewCustomImg;
        this.belowViewNew = belowViewNew;
        this.belowViewSale = belowViewSale;
        this.callForPriceTv = callForPriceTv;
        this.customImg = customImg;
        this.defaultCardParent = defaultCardParent;
        this.defaultLayoutParent = defaultLayoutParent;
        this.deliveryLabel = deliveryLabel;
        this.favouriteProductIv = favouriteProductIv;
        this.imgCard = imgCard;
        this.linearLayout = linearLayout;
        this.minusTv = minusTv;
        this.newLabel = newLabel;
        this.newPrice = newPrice;
        this.orgPrice = orgPrice;
        this.plusTv = plusTv;
        this.preOrderTv = preOrderTv;
        this.prodSwatchesRv = prodSwatchesRv;
        this.productImg = productImg;
        this.productName = productName;
        this.quantityTv = quantityTv;
        this.soldOutIv = soldOutIv;
        this.textView5 = textView5;
        this.updatedQntyTv = updatedQntyTv;
    }

    /**
     * Returns the LinearLayout bind received; with the one-argument inflate it still has no
     * parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root receives no layout params from any container.
     */
    @NonNull
    public static ItemProductThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_product_three and binds it; parent may be null only when attachToParent is
     * false.
     */
    @NonNull
    public static ItemProductThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself while a non-null parent still provides its
        // layout params; attaching happens separately below.
        View root = inflater.inflate(R.layout.item_product_three, parent, false);
        // Appends the root to parent; if parent is null this throws NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind is applied to the new root in both cases, so a layout lacking a child fails here.
        return bind(root);
    }

    /**
     * Works on any view tree; the root must be a LinearLayout or the casts below throw
     * ClassCastException, and each required child must exist with the declared type.
     */
    @NonNull
    public static ItemProductThreeBinding bind(@NonNull View rootView) {
        // Records the ID being looked up; it is set before each search, so when a break occurs it
        // identifies the missing child.
        int id;
        // Labelled block acting as one failure exit: a break skips the return and falls through to
        // the error code below.
        missingId: {
            // Order of lookups decides which ID is reported; if both aboveView and updatedQntyTv
            // were absent, only aboveView would be named.
            id = R.id.aboveView;
            // The target type is inferred from the assignment, so a child with this ID but a
            // different class fails with ClassCastException instead of returning null.
            ConstraintLayout aboveView = ViewBindings.findChildViewById(rootView, id);
            if (aboveView == null) {
                break missingId;
            }

            id = R.id.aboveViewCustomImg;
            ImageView aboveViewCustomImg = ViewBindings.findChildViewById(rootView, id);
            if (aboveViewCustomImg == null) {
                break missingId;
            }

            id = R.id.aboveViewNew;
            TextView aboveViewNew = ViewBindings.findChildViewById(rootView, id);
            if (aboveViewNew == null) {
                break missingId;
            }

            id = R.id.aboveViewSale;
            TextView aboveViewSale = ViewBindings.findChildViewById(rootView, id);
            if (aboveViewSale == null) {
                break missingId;
            }

            id = R.id.addToCartIv;
            ImageView addToCartIv = ViewBindings.findChildViewById(rootView, id);
            if (addToCartIv == null) {
                break missingId;
            }

            id = R.id.addToCartTv;
            ConstraintLayout addToCartTv = ViewBindings.findChildViewById(rootView, id);
            if (addToCartTv == null) {
                break missingId;
            }

            id = R.id.belowView;
            ConstraintLayout belowView = ViewBindings.findChildViewById(rootView, id);
            if (belowView == null) {
                break missingId;
            }

            id = R.id.belowViewCustomImg;
            ImageView belowViewCustomImg = ViewBindings.findChildViewById(rootView, id);
            if (belowViewCustomImg == null) {
                break missingId;
            }

            id = R.id.belowViewNew;
            TextView belowViewNew = ViewBindings.findChildViewById(rootView, id);
            if (belowViewNew == null) {
                break missingId;
            }

            id = R.id.belowViewSale;
            TextView belowViewSale = ViewBindings.findChildViewById(rootView, id);
            if (belowViewSale == null) {
                break missingId;
            }

            id = R.id.callForPriceTv;
            TextView callForPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (callForPriceTv == null) {
                break missingId;
            }

            id = R.id.customImg;
            ImageView customImg = ViewBindings.findChildViewById(rootView, id);
            if (customImg == null) {
                break missingId;
            }

            // Cast rather than looked up, because the child search does not match the root's own
            // ID; it cannot be null, as it is the argument itself.
            LinearLayout defaultCardParent = (LinearLayout) rootView;

            // Looked up by ID like any other child; it does not resolve to the root, since the
            // root is a LinearLayout.
            id = R.id.defaultLayoutParent;
            ConstraintLayout defaultLayoutParent = ViewBindings.findChildViewById(rootView, id);
            if (defaultLayoutParent == null) {
                break missingId;
            }

            id = R.id.delivery_label;
            TextView deliveryLabel = ViewBindings.findChildViewById(rootView, id);
            if (deliveryLabel == null) {
                break missingId;
            }

            id = R.id.favouriteProductIv;
            ImageView favouriteProductIv = ViewBindings.findChildViewById(rootView, id);
            if (favouriteProductIv == null) {
                break missingId;
            }

            id = R.id.imgCard;
            CardView imgCard = ViewBindings.findChildViewById(rootView, id);
            if (imgCard == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.minusTv;
            ImageView minusTv = ViewBindings.findChildViewById(rootView, id);
            if (minusTv == null) {
                break missingId;
            }

            id = R.id.newLabel;
            TextView newLabel = ViewBindings.findChildViewById(rootView, id);
            if (newLabel == null) {
                break missingId;
            }

            id = R.id.new_price;
            TextView newPrice = ViewBindings.findChildViewById(rootView, id);
            if (newPrice == null) {
                break missingId;
            }

            id = R.id.org_price;
            TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
            if (orgPrice == null) {
                break missingId;
            }

            id = R.id.plusTv;
            ImageView plusTv = ViewBindings.findChildViewById(rootView, id);
            if (plusTv == null) {
                break missingId;
            }

            id = R.id.preOrderTv;
            TextView preOrderTv = ViewBindings.findChildViewById(rootView, id);
            if (preOrderTv == null) {
                break missingId;
            }

            id = R.id.prodSwatchesRv;
            RecyclerView prodSwatchesRv = ViewBindings.findChildViewById(rootView, id);
            if (prodSwatchesRv == null) {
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

            id = R.id.quantityTv;
            TextView quantityTv = ViewBindings.findChildViewById(rootView, id);
            if (quantityTv == null) {
                break missingId;
            }

            id = R.id.soldOutIv;
            ImageView soldOutIv = ViewBindings.findChildViewById(rootView, id);
            if (soldOutIv == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // Last required child; a miss here still reports through the same exit, with id
            // holding this value.
            id = R.id.updatedQntyTv;
            TextView updatedQntyTv = ViewBindings.findChildViewById(rootView, id);
            if (updatedQntyTv == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast once more for the root
            // parameter, giving the same object as defaultCardParent.
            return new ItemProductThreeBinding((LinearLayout) rootView, aboveView, aboveViewCustomImg,
                    aboveViewNew, aboveViewSale, addToCartIv, addToCartTv, belowView, belowViewCustomImg,
                    belowViewNew, belowViewSale, callForPriceTv, customImg, defaultCardParent,
                    defaultLayoutParent, deliveryLabel, favouriteProductIv, imgCard, linearLayout,
                    minusTv, newLabel, newPrice, orgPrice, plusTv, preOrderTv, prodSwatchesRv,
                    productImg, productName, quantityTv, soldOutIv, textView5, updatedQntyTv);
        }
        // Maps the numeric ID back to its package:type/entry name for the message; the ID has to
        // exist in the root's resources for this to succeed.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch surfaces as NullPointerException rather than a checked exception, so
        // the caller is not forced to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
