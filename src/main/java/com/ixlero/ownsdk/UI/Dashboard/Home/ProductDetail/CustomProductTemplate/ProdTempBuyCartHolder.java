/*
 * Renders one buy-now button row in the custom product template list. It shows the product image,
 * paints the button by availability, applies the optional styling JSON, and finally greys the
 * button out again for call-for-price items. The order of these steps decides the button's look:
 * the default background from bind is overwritten by stylingViews for available items, and the
 * call-for-price branch runs last so its grey always wins. The click handler records the image
 * view on the data object and hands it, with the item and its product data, to the adapter
 * listener.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemProdTempBuycartBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The holder keeps the binding, context and listener it is built with, and reuses them on every
 * bind of a recycled row.
 */
public class ProdTempBuyCartHolder extends RecyclerView.ViewHolder {
    ItemProdTempBuycartBinding itemView;
    Context context;
    CustomProdTempAdapter.CustomProdTempListener listener;

    public ProdTempBuyCartHolder(@NonNull ItemProdTempBuycartBinding itemView, Context context, CustomProdTempAdapter.CustomProdTempListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * position is not read; all state comes from tempData and from the global corner style in
     * Constants.
     */
    public void bind(CustomProdTempData tempData, int position) {

        // DiskCacheStrategy.ALL keeps both the fetched image and its resized form on disk, so
        // rebinding a scrolled row does not fetch again.
        Glide.with(context).load(tempData.getLoadImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.mImageView);

        if (tempData.isAvailable()) {
            itemView.buyNowLayout.setBackgroundResource(R.drawable.yellow_oval_rounded);
            itemView.cartBuyBtn.setTextColor(context.getResources().getColor(R.color.white));
            itemView.unavailTv.setVisibility(View.GONE);

            // The cast assumes yellow_oval_rounded inflates to a GradientDrawable; any other
            // drawable type would throw ClassCastException here.
            GradientDrawable drawable = (GradientDrawable) itemView.buyNowLayout.getBackground();
            drawable.setColor(context.getResources().getColor(R.color.second_primary_color));
            // The rounded radius comes from the _25sdp dimension, so it scales with screen size;
            // the square style then resets it to 0.
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }

            itemView.buyNowLayout.setBackground(drawable);
        } else {
            itemView.cartBuyBtn.setTextColor(context.getResources().getColor(R.color.white));
            // Unavailable items get a new dark grey drawable rather than the shared resource, with
            // the same radius rule as the available branch.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.dark_grey));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }

            itemView.buyNowLayout.setBackground(drawable);
        }

        // Must run after the default background is set, because for available items it builds its
        // own drawable and replaces the one above.
        stylingViews(tempData);

        // Runs last so that a call-for-price item is grey even when stylingViews gave it a styled
        // background.
        if (tempData.isCallForPriceFound()) {
            itemView.cartBuyBtn.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.dark_grey));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }

            itemView.buyNowLayout.setBackground(drawable);

        }

        // Every bind points the data object at this holder's image view, so after recycling it
        // refers to the view now showing the item.
        tempData.setCartUpdateBtn(itemView.mImageView);

        itemView.buyNowLayout.setOnClickListener(view -> {
            // Call-for-price items look like a button but the tap does nothing.
            if (tempData.isCallForPriceFound()) {
                return;
            }
            // Set again at click time so the listener and the data object both see the image view
            // that was actually tapped.
            tempData.setCartUpdateBtn(itemView.mImageView);
            listener.onBuyNowCartButton(itemView.mImageView, tempData, tempData.getProductData());
        });

    }

    /**
     * Each styling key is applied only when present, non-null and non-empty; a missing key leaves
     * the value set in bind. Nothing is done when there is no styling object.
     */
    private void stylingViews(CustomProdTempData tempData) {
        if (tempData.getStylingObject() != null) {
            try {
                JSONObject stylingObj = tempData.getStylingObject();

                if (!stylingObj.isNull("background_color") && !stylingObj.getString("background_color").isEmpty()) {
                    itemView.getRoot().setBackgroundColor(Color.parseColor(stylingObj.getString("background_color")));
                }

                String url = "";
                if (!stylingObj.isNull("button_icon") && !stylingObj.getString("button_icon").isEmpty()) {
                    url = stylingObj.getString("button_icon");
                }

                // With an icon the text bias moves to 0.58, just right of centre, to leave room
                // for the icon; without one it returns to 0.5 and the icon is hidden. Both
                // branches set it because a recycled row may still hold the other state.
                if (!url.isEmpty()) {
                    itemView.buyBtnIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.buyBtnIcon);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) itemView.cartBuyBtn.getLayoutParams();
                    params.horizontalBias = (float) 0.58;
                    itemView.cartBuyBtn.setLayoutParams(params);
                } else {
                    itemView.buyBtnIcon.setVisibility(View.GONE);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) itemView.cartBuyBtn.getLayoutParams();
                    params.horizontalBias = (float) 0.5;
                    itemView.cartBuyBtn.setLayoutParams(params);
                }

                // Only available items get the styled button; unavailable ones keep the dark grey
                // drawable from bind.
                if (tempData.isAvailable()) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.second_primary_color));

                    if (!stylingObj.isNull("button_background_color") && !stylingObj.getString("button_background_color").isEmpty()) {
                        drawable.setColor(Color.parseColor(stylingObj.getString("button_background_color")));
                    }
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

                    if (Constants.app_corners_style.equals("square")) {
                        drawable.setCornerRadius(0);
                    }

                    if (!stylingObj.isNull("button_border_color") && !stylingObj.getString("button_border_color").isEmpty()) {
                        // setStroke takes its width in pixels, so the border is 1 px whatever the
                        // screen density.
                        drawable.setStroke(1, Color.parseColor(stylingObj.getString("button_border_color")));
                    }

                    itemView.buyNowLayout.setBackground(drawable);


                    if (!stylingObj.isNull("button_text_color") && !stylingObj.getString("button_text_color").isEmpty()) {
                        itemView.cartBuyBtn.setTextColor(Color.parseColor(stylingObj.getString("button_text_color")));
                    }

                    if (!stylingObj.isNull("button_text") && !stylingObj.getString("button_text").isEmpty()) {
                        // The custom label is used only when the cart status is neither "added"
                        // nor "outofstock", so those statuses keep whatever text was already on
                        // the button.
                        if (!tempData.getCartStatus().equals("added")) {
                            if (!tempData.getCartStatus().equals("outofstock")) {
                                itemView.cartBuyBtn.setText(stylingObj.getString("button_text"));
                            }
                        }
                    }
                }


            } catch (JSONException e) {
                // A JSON error stops styling at the failing key; changes made before it stay on
                // the view.
                e.printStackTrace();
            }
        }
    }
}
