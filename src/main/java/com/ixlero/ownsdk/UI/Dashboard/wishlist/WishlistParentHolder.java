/*
 * Binds one parent wishlist row into its inner RecyclerView, favouriteRv. Row type 0 shows the
 * favourites list through a new WishListAdapter over the favourites in Constants; any other row
 * shows slider sections through SliderHeaderAdapter. For slider rows, the holder remembers the
 * adapter and the data object it was built for. A later bind of that same object with a pending
 * update then refreshes only some sections instead of rebuilding. swipeHelper is kept here for
 * WishlistParentAdapter, which swaps it on each bind.
 */
package com.ixlero.ownsdk.UI.Dashboard.wishlist;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.WishlistParentData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SliderHeaderAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemWishlistParentBinding;

public class WishlistParentHolder extends RecyclerView.ViewHolder {
    ItemWishlistParentBinding itemView;
    Context context;
    WishListAdapter wishListAdapter;
    WishListAdapter.WishListListener wishListListener;
    ProductListener listener;
    SlideHeaderInterface headerInterface;
    SliderHeaderAdapter sliderHeaderAdapter;
    WishlistParentData sliderData;
    ItemTouchHelper swipeHelper;
    public WishlistParentHolder(Context context, ItemWishlistParentBinding itemView, WishListAdapter.WishListListener wishListListener, ProductListener listener, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.wishListListener = wishListListener;
        this.listener = listener;
        this.headerInterface = headerInterface;
    }

    /**
     * pos is passed on to SliderHeaderAdapter and is not otherwise read.
     */
    public void bind(WishlistParentData wishlistParentData,int pos) {
        if(wishlistParentData.getRow_type()==0){
            // The favourites adapter is rebuilt on every bind of a type 0 row, with
            // Constants.wishListDesign passed in and item animations turned off.
            itemView.favouriteRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            wishListAdapter = new WishListAdapter(context, Constants.getFavouriteDataArrayList(), wishListListener,Constants.wishListDesign);
            itemView.favouriteRv.setAdapter(wishListAdapter);
            itemView.favouriteRv.setItemAnimator(null);

        }else{
            // When an update is flagged and this row's adapter exists, only the changed items are
            // refreshed instead of rebuilding the adapter.
            if(wishlistParentData.isUpdateAvailable()&&sliderHeaderAdapter!=null&&sliderData==wishlistParentData){
                // The check above compares object references, so a new data object with equal
                // contents takes the rebuild path instead.
                for(int i=0;i<wishlistParentData.getSliderHeaderArrayList().size();i++) {
                    int staticPos = wishlistParentData.getSliderHeaderArrayList().get(i).getType();
                    // Banners, videos, before/after sliders and vertical slideshows are skipped on refresh.
                    if (staticPos != SliderHeader.BANNER_TYPE && staticPos != SliderHeader.VIDEO_TYPE && staticPos != SliderHeader.BANNER_ONE && staticPos != SliderHeader.BANNER_TWO && staticPos != SliderHeader.BANNER_THREE && staticPos != SliderHeader.BEFORE_AFTER_SLIDER && staticPos != SliderHeader.VERTICAL_SLIDESHOW) {
                        // notifyItemChanged rebinds only that section, at the same index it has in
                        // the data list.
                        sliderHeaderAdapter.notifyItemChanged(i);
                    }
                }
                // The flag is cleared so the next bind does not refresh again unless the data is
                // flagged anew.
                wishlistParentData.setUpdateAvailable(false);
            }else {
                itemView.favouriteRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // The adapter is rebuilt whenever there is no pending update, no adapter yet or one
                // built for another row, so a recycled holder never keeps another row's slider data.
                sliderHeaderAdapter = new SliderHeaderAdapter(context, null, wishlistParentData.getSliderHeaderArrayList(), headerInterface, listener, true, "cell",pos);
                sliderData = wishlistParentData;
                itemView.favouriteRv.setAdapter(sliderHeaderAdapter);
                // With no item animator, sections refreshed through notifyItemChanged are redrawn
                // without change animations.
                itemView.favouriteRv.setItemAnimator(null);
            }
        }

    }

}
