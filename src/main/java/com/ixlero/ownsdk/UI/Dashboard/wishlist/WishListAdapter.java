/*
 * Adapts a list of saved products to one of three row holders, with every row sharing the one
 * design chosen at construction. The design number doubles as the view type: onCreateViewHolder
 * maps it to a holder class, and onBindViewHolder dispatches on that class. Each holder gets the
 * WishListListener to report row actions.
 */
package com.ixlero.ownsdk.UI.Dashboard.wishlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.databinding.ItemWishlistBinding;
import com.ixlero.ownsdk.databinding.ItemWishlistThreeBinding;
import com.ixlero.ownsdk.databinding.ItemWishlistTwoBinding;

import java.util.ArrayList;

/**
 * The saved products, one card each in the design that the wishlist section chooses
 * (Constants.wishListDesign): 1 the two-column card, 2 the card with its own remove button, any
 * other the plain card.
 */
public class WishListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<ProductData> favouriteDataArrayList;
    WishListListener listener;
    /**
     * Design number from the constructor; 1 and 2 pick special layouts, and any other value picks
     * the default one.
     */
    int design;

    public interface WishListListener {
        /** Opens the product. */
        void onWishListParent(ProductData productData, View view);

        void onCallForPrice(ProductData productData);

        /** Moves the product to the cart. */
        void onWishListItem(ProductData productData, View view);

        /** Removes the product at this position of the saved list. */
        void onWishListDelete(ProductData productData, View view, int position);

        /** The saved list changed (a row was swiped away). */
        void onWishListUpdate();
    }

    public WishListAdapter(Context context, ArrayList<ProductData> favouriteDataArrayList, WishListListener listener, int design) {
        this.context = context;
        this.favouriteDataArrayList = favouriteDataArrayList;
        this.listener = listener;
        this.design = design;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so RecyclerView only ever creates and recycles
        // holders of one class.
        return design;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Example: design 3 falls to the default and uses WishListViewHolder with
        // ItemWishlistBinding.
        switch (viewType) {
            case 1:
                return new WishListTwoHolder(ItemWishlistTwoBinding.inflate(inflater, parent, false), context, listener);
            case 2:
                return new WishListThreeHolder(ItemWishlistThreeBinding.inflate(inflater, parent, false), context, listener);
            default:
                return new WishListViewHolder(ItemWishlistBinding.inflate(inflater, parent, false), context, listener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductData data = favouriteDataArrayList.get(position);
        // The holder's class decides which bind to call. The position goes along so a holder can
        // report it with a delete.
        if (holder instanceof WishListTwoHolder) {
            ((WishListTwoHolder) holder).bind(data, position);
        } else if (holder instanceof WishListThreeHolder) {
            ((WishListThreeHolder) holder).bind(data, position);
        } else {
            ((WishListViewHolder) holder).bind(data, position);
        }
    }

    @Override
    public int getItemCount() {
        return favouriteDataArrayList.size();
    }

    /**
     * Keeps the list object passed in rather than a copy, so the owner's later changes to it show
     * after the next notify; every row is redrawn.
     */
    public void setData(ArrayList<ProductData> favouriteDataArrayList) {
        this.favouriteDataArrayList = favouriteDataArrayList;
        notifyDataSetChanged();
    }
}
