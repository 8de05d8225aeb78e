/*
 * Supplies the wishlist screen with a list of parent rows, each being the favourites list, a
 * slider section or a placeholder. The row type picks the view type: types 0 and 1 use
 * WishlistParentHolder, and type 2 uses WishlistParentPlaceViewHolder. When a type 0 row is bound,
 * the adapter also attaches swipe-to-delete to the inner favourites list. A swipe removes the
 * product from the shared favourites list in Constants, saves that list as JSON through
 * UserHelper, and tells the listener the wishlist changed.
 */
package com.ixlero.ownsdk.UI.Dashboard.wishlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixlero.ownsdk.Data.Cart.WishlistParentData;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.ItemPlaceholderBinding;
import com.ixlero.ownsdk.databinding.ItemWishlistParentBinding;

import java.util.ArrayList;

public class WishlistParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<WishlistParentData> wishlistParentDataArrayList = new ArrayList<>();
    WishListAdapter.WishListListener wishListListener;
    ProductListener listener;
    SlideHeaderInterface headerInterface;

    public WishlistParentAdapter(Context context, ArrayList<WishlistParentData> wishlistParentDataArrayList, WishListAdapter.WishListListener wishListListener, ProductListener listener, SlideHeaderInterface headerInterface) {
        this.context = context;
        this.wishlistParentDataArrayList = wishlistParentDataArrayList;
        this.wishListListener = wishListListener;
        this.listener = listener;
        this.headerInterface = headerInterface;

    }

    @Override
    public int getItemViewType(int position) {
        // Row types 0, 1 and 2 are used as view types directly. Any other row type returns its
        // position instead.
        int rowType = wishlistParentDataArrayList.get(position).getRow_type();
        switch (rowType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 and the default case inflate the parent row layout. Only type 2 inflates
        // the placeholder layout.
        switch (viewType) {
            case 0: {
                ItemWishlistParentBinding binding = ItemWishlistParentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new WishlistParentHolder(context, binding, wishListListener,listener,headerInterface);
            }
            case 1: {
                ItemWishlistParentBinding binding = ItemWishlistParentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new WishlistParentHolder(context, binding, wishListListener,listener,headerInterface);
            }case 2: {
                ItemPlaceholderBinding binding = ItemPlaceholderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new WishlistParentPlaceViewHolder(binding,context,wishListListener);
            }
            default: {
                ItemWishlistParentBinding binding = ItemWishlistParentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new WishlistParentHolder(context, binding, wishListListener,listener,headerInterface);
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding switches on the row's own type, so rows whose type is not 0, 1 or 2 are not
        // bound here.
        WishlistParentData wishlistParentData = wishlistParentDataArrayList.get(position);
        int rowType = wishlistParentData.getRow_type();
        switch (rowType) {
            case 0:
                // A new ItemTouchHelper is attached on every bind of this row, replacing the one
                // previously attached to the same inner list.
                WishlistParentHolder oneParentViewHolder = (WishlistParentHolder) holder;
                oneParentViewHolder.bind(wishlistParentData,position);
                WishListSwipeToDelete swipeToDelete = new WishListSwipeToDelete(context) {
                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int position) {
                        if (viewHolder instanceof WishListThreeHolder) {
                            return;
                        }

                        // The swiped row's adapter position is used directly as an index into the
                        // shared favourites list.
                        int swipedPosition = viewHolder.getAdapterPosition();
                        // The item is removed before notifyItemRemoved, so the adapter's count
                        // already matches the change it is told about.
                        Constants.getFavouriteDataArrayList().remove(swipedPosition);
                        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));
                        oneParentViewHolder.wishListAdapter.notifyItemRemoved(swipedPosition);
                        // setData then gives the inner adapter the updated list, and
                        // onWishListUpdate lets the listener react to the removal.
                        oneParentViewHolder.wishListAdapter.setData(Constants.getFavouriteDataArrayList());
                        wishListListener.onWishListUpdate();
                    }
                };
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDelete);
                if (oneParentViewHolder.swipeHelper != null) {
                    oneParentViewHolder.swipeHelper.attachToRecyclerView(null);
                }
                oneParentViewHolder.swipeHelper = itemTouchHelper;
                itemTouchHelper.attachToRecyclerView(oneParentViewHolder.itemView.favouriteRv);

                break;
            case 1:
                WishlistParentHolder two = (WishlistParentHolder) holder;
                two.bind(wishlistParentData,position);
                break;
            case 2:
                WishlistParentPlaceViewHolder placeViewHolder = (WishlistParentPlaceViewHolder) holder;
                placeViewHolder.bind(wishlistParentData,position);
                break;


        }

    }

    @Override
    public int getItemCount() {
        return wishlistParentDataArrayList.size();
    }

    /**
     * Replaces the list reference and redraws every row. The caller's list object itself is kept,
     * so later changes to it show up on the next redraw.
     */
    public void setData(ArrayList<WishlistParentData> wishlistParentDataArrayList) {
        this.wishlistParentDataArrayList = wishlistParentDataArrayList;
        notifyDataSetChanged();
    }
}
