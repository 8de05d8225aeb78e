/*
 * Holds one row of the cart page, and the row's type decides what its inner RecyclerView shows.
 * Type 0 binds the cart items, read from the shared cart list, through a new CartAdapter. Any
 * other type shows the row's page sections through a SliderHeaderAdapter. The holder keeps that
 * adapter and the data it was built from, so a later bind that is flagged as an update can refresh
 * only the product sections instead of rebuilding the list.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.CartParentData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SliderHeaderAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemCartParentRowBinding;

/**
 * A cart page row: row type 0 lists the cart items, type 1 shows the row's page sections.
 */
public class CartParentHolder extends RecyclerView.ViewHolder {
    ItemCartParentRowBinding itemView;
    Context context;
    CartAdapter cartAdapter;
    CartAdapter.CartListener cartListener;
    SlideHeaderInterface headerInterface;
    ProductListener listener;
    /**
     * Built by the section branch of bind and reused only when the same CartParentData object is
     * bound again with an update flag.
     */
    SliderHeaderAdapter sliderHeaderAdapter;
    /**
     * Compared by reference, not with equals, to tell whether the adapter still shows this row's
     * data.
     */
    CartParentData sliderData;

    public CartParentHolder(ItemCartParentRowBinding itemView, Context context, CartAdapter.CartListener cartListener, SlideHeaderInterface headerInterface, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.cartListener = cartListener;
        this.headerInterface = headerInterface;
        this.listener = listener;
    }

    /**
     * Branch order matters: row type 0 always rebuilds the item list, and the in-place refresh
     * runs only for a section row.
     */
    public void bind(CartParentData cartParentData, int pos) {
        if (cartParentData.getRow_type() == 0) {
            itemView.cartRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // A new adapter on every bind over Constants.getCartDataArrayList(), so the item
            // holders can index that same list by position.
            cartAdapter = new CartAdapter(context, Constants.getCartDataArrayList(), cartParentData, cartListener);
            itemView.cartRv.setAdapter(cartAdapter);
            // Removing the item animator stops the change animation on quantity updates.
            itemView.cartRv.setItemAnimator(null);
        } else if (cartParentData.isUpdateAvailable() && sliderHeaderAdapter != null && sliderData == cartParentData) {
            // Only the product sections are redrawn, so banners and sliders keep their state.
            for (int i = 0; i < cartParentData.getSliderHeaderArrayList().size(); i++) {
                int staticPos = cartParentData.getSliderHeaderArrayList().get(i).getType();
                // A refreshed section keeps its position in the adapter, which lets index i of the
                // header list be passed straight to notifyItemChanged.
                if (staticPos != SliderHeader.BANNER_TYPE && staticPos != SliderHeader.VIDEO_TYPE && staticPos != SliderHeader.BANNER_ONE && staticPos != SliderHeader.BANNER_TWO && staticPos != SliderHeader.BANNER_THREE && staticPos != SliderHeader.BEFORE_AFTER_SLIDER && staticPos != SliderHeader.VERTICAL_SLIDESHOW) {
                    sliderHeaderAdapter.notifyItemChanged(i);
                }
            }
            // Clearing the flag means the next bind of this row, unless flagged again, goes to the
            // last branch and builds a new adapter.
            cartParentData.setUpdateAvailable(false);
        } else {
            itemView.cartRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            sliderHeaderAdapter = new SliderHeaderAdapter(context, null, cartParentData.getSliderHeaderArrayList(), headerInterface, listener, true, "cell", pos);
            // Remembers which data the adapter was built from, for the identity check in the
            // update branch.
            sliderData = cartParentData;
            itemView.cartRv.setAdapter(sliderHeaderAdapter);
            itemView.cartRv.setItemAnimator(null);
        }
    }
}
