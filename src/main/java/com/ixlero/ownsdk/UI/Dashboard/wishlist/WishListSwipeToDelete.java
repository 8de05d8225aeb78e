/*
 * Adds only a constructor that hands the context to SwipeToDeleteCallback; being abstract, it is
 * subclassed where it is attached.
 */
package com.ixlero.ownsdk.UI.Dashboard.wishlist;

import android.content.Context;

import com.ixlero.ownsdk.views_customs.SwipeToDeleteCallback;

/**
 * Swipe-left-to-remove on the wishlist's products; the list's owner removes the product in
 * onSwiped.
 */
public abstract class WishListSwipeToDelete extends SwipeToDeleteCallback {

    public WishListSwipeToDelete(Context context) {
        super(context);
    }
}
