/*
 * Lists the cart's items inside the cart row of the cart page, with one item design for the whole
 * list. The design index comes from the shared Constants.cartDesign value, so every row uses the
 * same holder class. onBindViewHolder finds the design by the holder's class and hands the holder
 * the item, its position and the cart page data. Each holder gets the CartListener so plus, minus,
 * delete and error events reach the screen that owns the cart.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.CartParentData;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemCartFiveBinding;
import com.ixlero.ownsdk.databinding.ItemCartFourBinding;
import com.ixlero.ownsdk.databinding.ItemCartThreeBinding;
import com.ixlero.ownsdk.databinding.ItemCartTwoBinding;

import java.util.ArrayList;

/**
 * The cart items inside the cart row. Constants.cartDesign (0 to 3, from the cart template's
 * design "1" to "4") picks the item design: the two, three, four or five holder.
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<CartData> cartDataArrayList;
    CartParentData cartParentData;
    /**
     * Shared by every holder this adapter creates; the holders call it directly from their click
     * handlers.
     */
    CartListener cartListener;

    public interface CartListener {
        void onItemClick(CartData cartData, int i);

        void onCartPlus(CartData cartData, int i);

        void onCartMinus(CartData cartData, int i, boolean isProductRemoved);

        void onCartBill();

        void onError(CartData cartData, String message);
    }

    public CartAdapter(Context context, ArrayList<CartData> cartDataArrayList, CartParentData cartParentData, CartListener cartListener) {
        this.context = context;
        this.cartDataArrayList = cartDataArrayList;
        this.cartParentData = cartParentData;
        this.cartListener = cartListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Values 1, 2 and 3 pick the three, four and five designs; 0 and any other value fall back
        // to the two design.
        switch (viewType) {
            case 1:
                return new CartThreeHolder(ItemCartThreeBinding.inflate(inflater, parent, false), context, cartListener);
            case 2:
                return new CartFourHolder(ItemCartFourBinding.inflate(inflater, parent, false), context, cartListener);
            case 3:
                return new CartFiveHolder(ItemCartFiveBinding.inflate(inflater, parent, false), context, cartListener);
            default:
                return new CartTwoHolder(ItemCartTwoBinding.inflate(inflater, parent, false), context, cartListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CartData cartData = cartDataArrayList.get(position);
        // The holder's class, not the view type, decides how to bind, so the two always agree as
        // long as onCreateViewHolder made the holder.
        if (holder instanceof CartThreeHolder) {
            ((CartThreeHolder) holder).bind(cartParentData, cartData, position);
        } else if (holder instanceof CartFourHolder) {
            ((CartFourHolder) holder).bind(cartParentData, cartData, position, cartDataArrayList.size());
        } else if (holder instanceof CartFiveHolder) {
            ((CartFiveHolder) holder).bind(cartParentData, cartData, position, 0);
        } else {
            ((CartTwoHolder) holder).bind(cartParentData, cartData, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same type for every position, so changing Constants.cartDesign affects only holders
        // created after the change.
        return Constants.cartDesign;
    }

    @Override
    public int getItemCount() {
        return cartDataArrayList.size();
    }

    /**
     * Swaps the list reference and redraws all rows, without item animations.
     */
    public void setData(ArrayList<CartData> cartDataArrayList) {
        this.cartDataArrayList = cartDataArrayList;
        notifyDataSetChanged();
    }
}
