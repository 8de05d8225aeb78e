/*
 * Drives the outer cart list, whose rows are CartParentData entries selected by row_type. Types 0
 * and 1 use CartParentHolder, which hosts a nested cart RecyclerView, and type 2 uses
 * CartPlaceHolder. For type 0 rows, bind also attaches swipe-to-delete to the nested list. A swipe
 * removes the item from Constants' global cart list, saves that list as JSON through UserHelper,
 * refreshes the child adapter and asks the listener to recompute the bill.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixlero.ownsdk.Data.Cart.CartParentData;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.ItemCartParentRowBinding;
import com.ixlero.ownsdk.databinding.ItemPlaceholderBinding;
import com.ixlero.ownsdk.views_customs.SwipeToDeleteCallback;

import java.util.ArrayList;

public class CartParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<CartParentData> cartParentDataArrayList = new ArrayList<>();
    CartAdapter.CartListener cartListener;
    ProductListener listener;

    /**
     * The listeners are passed unchanged into every holder created by onCreateViewHolder.
     * headerInterface is stored in the field declared near the end of the class.
     */
    public CartParentAdapter(Context context, ArrayList<CartParentData> cartParentDataArrayList, CartAdapter.CartListener cartListener, SlideHeaderInterface headerInterface, ProductListener listener) {
        this.context = context;
        this.cartParentDataArrayList = cartParentDataArrayList;
        this.cartListener = cartListener;
        this.headerInterface = headerInterface;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View types 0 and 1 share the parent-row layout. Unknown types, which getItemViewType can
        // produce, also fall back to it.
        switch (viewType) {
            case 1:
            case 0:
                ItemCartParentRowBinding itemCartParentRowBinding = ItemCartParentRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CartParentHolder(itemCartParentRowBinding, context, cartListener, headerInterface, listener);
            case 2: {
                ItemPlaceholderBinding emptyCartBinding = ItemPlaceholderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CartPlaceHolder(emptyCartBinding, context, cartListener);
            }
            default:
                return new CartParentHolder(ItemCartParentRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), context, cartListener, headerInterface, listener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        CartParentData cartParentData = cartParentDataArrayList.get(i);

        // The casts hold because getItemViewType returns the row type for 0 to 2, so each holder
        // was built for this row's type. Other row types bind nothing.
        switch (cartParentData.getRow_type()) {
            case 0: {
                CartParentHolder cartHolder = (CartParentHolder) holder;
                cartHolder.bind(cartParentData, i);

                // A new swipe callback and ItemTouchHelper are created and attached to the nested
                // cartRv on each bind of a type 0 row.
                SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(context) {
                    @Override
                    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                        // swipe-to-delete is disabled for the three and four designs
                        if (viewHolder instanceof CartThreeHolder || viewHolder instanceof CartFourHolder) {
                            ((CartParentHolder) holder).cartAdapter.notifyItemChanged(viewHolder.getAdapterPosition());

                        } else {
                            // The child row's adapter position is used as an index into the global
                            // cart list, so the child adapter must show that list in the same
                            // order.
                            int position = viewHolder.getAdapterPosition();
                            // The last remaining item is never removed by swipe. notifyItemChanged
                            // redraws the swiped row back into place instead.
                            if (Constants.getCartDataArrayList().size() > 1) {
                                Constants.getCartDataArrayList().remove(position);
                                UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
                                ((CartParentHolder) holder).cartAdapter.setData(Constants.getCartDataArrayList());
                                cartListener.onCartBill();
                            } else {
                                ((CartParentHolder) holder).cartAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                };
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
                itemTouchHelper.attachToRecyclerView(cartHolder.itemView.cartRv);
                break;
            }
            case 1: {
                CartParentHolder cartHolder = (CartParentHolder) holder;
                cartHolder.bind(cartParentData, i);
                break;
            }
            case 2:
                CartPlaceHolder cartPlaceHolder = (CartPlaceHolder) holder;
                cartPlaceHolder.bind(cartParentData, i);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        CartParentData cartParentData = cartParentDataArrayList.get(position);
        // Row types 0 to 2 map directly to view types. Any other type returns the position, which
        // onCreateViewHolder's default branch turns into a parent row.
        switch (cartParentData.getRow_type()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return cartParentDataArrayList.size();
    }

    SlideHeaderInterface headerInterface;

    /**
     * The list reference is replaced rather than copied. notifyDataSetChanged then rebinds every
     * row, which rebuilds every swipe helper.
     */
    public void setData(ArrayList<CartParentData> cartParentDataArrayList) {

        this.cartParentDataArrayList = cartParentDataArrayList;
        notifyDataSetChanged();
    }

}
