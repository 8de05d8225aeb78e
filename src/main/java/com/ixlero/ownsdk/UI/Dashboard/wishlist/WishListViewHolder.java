/*
 * Binds one favourites product to a wishlist card: its name, image, rating, price or discount
 * badge, stock and pre-order badges, and the add-to-cart button. bind styles the card in layers,
 * and each layer overwrites the last. Built-in colours and texts come first, then the pre-order
 * settings from Constants.product_template. changeColors then applies the design_blocks colours
 * from Constants.app_colors, and setCallForPriceSettings runs last when the product is
 * call-for-price. Each styling step checks Constants.app_corners_style, where "square" sets the
 * corner radius to zero. Card and button clicks go to the WishListListener given at construction.
 */
package com.ixlero.ownsdk.UI.Dashboard.wishlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemWishlistBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class WishListViewHolder extends RecyclerView.ViewHolder {
    ItemWishlistBinding itemView;
    Context context;
    WishListAdapter.WishListListener listener;
    CardView cardView2;
    public WishListViewHolder(ItemWishlistBinding itemView,Context context, WishListAdapter.WishListListener listener){
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        this.cardView2 = itemView.cardView2;
    }

    /**
     * Every view that bind touches is reset on each call, because the holder is reused for
     * different products. pos is not read.
     */
    public void bind(ProductData data, int pos) {
        // The rounded border drawable is set first. For square corners it is replaced by a white
        // fill with a 1px dark grey stroke and no radius.
        itemView.cardView2.setBackgroundResource(R.drawable.light_border_rounded);
        if(Constants.app_corners_style.equals("square")){
            GradientDrawable gg = new GradientDrawable();
            gg.setColor(context.getResources().getColor(R.color.white));
            gg.setCornerRadius(0);
            gg.setStroke(1,context.getResources().getColor(R.color.dark_grey));
            itemView.cardView2.setBackground(gg);
        }

        itemView.productName.setText(data.getProduct_name());
        if (!data.getProduct_image().isEmpty()) {
            // On a successful load the placeholder background of productImg is cleared. Both
            // callbacks return false, so Glide still places the drawable, or handles the failure,
            // itself.
            Glide.with(context).load(data.getProduct_image()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            // With no image URL, any earlier request on this view is cleared, so a reused card
            // does not keep the previous product's picture.
            Glide.with(context).clear(itemView.productImg);
        }

        // The rating is parsed from text and set, then the bar is made invisible, so it never
        // shows on this card.
        itemView.ratingBar.setRating(Float.parseFloat(data.getRating()));
        itemView.ratingBar.setVisibility(View.INVISIBLE);
        itemView.cartItemDeleteIv.setColorFilter(context.getResources().getColor(R.color.white));
        // The parent view gets a pink fill with 8sdp corners, or square corners when the app style
        // asks for them.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(context.getResources().getColor(R.color.holo_pink_light));
        gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square")) {
            gd.setCornerRadius(0);

        }
        itemView.parentView.setBackground(gd);
        // An empty discount or original price is stored back as "0" on the data object itself, so
        // later readers see "0" too.
        if (data.getDiscountPrice().isEmpty())
            data.setDiscountPrice("0");
        if (data.getOriginalPrice().isEmpty())
            data.setOriginalPrice("0");
        // Both prices are parsed after the fallback above, so an empty value reads as 0.0.
        float sale = Float.parseFloat(data.getDiscountPrice());
        float org = Float.parseFloat(data.getOriginalPrice());

        if (data.isDiscount()) {
            itemView.offCartPriceTv.setVisibility(View.VISIBLE);
            // The badge shows the percent off, rounded to a whole number. Sale 75 of original 100
            // gives 100 - 75 = 25, shown as "-25%". Sale 19.99 of 29.99 gives about 33.34, shown
            // as "-33%".
            itemView.offCartPriceTv.setText('-' + String.format("%.0f", 100 - (sale / org) * 100) + '%');
            // With a discount, the price label shows the discounted price rather than the
            // original. "%,.2f" groups thousands and keeps two decimals, so 1234.5 becomes
            // "1,234.50" in an English locale.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.2f", Float.parseFloat(data.getDiscountPrice())));
            itemView.offCartPriceTv.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
        } else {
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.2f", Float.parseFloat(data.getOriginalPrice())));
            // Without a discount, the badge is made invisible rather than gone, so it keeps its
            // space in the layout.
            itemView.offCartPriceTv.setVisibility(View.INVISIBLE);
        }
        // soldOutIv is shown for sold-out items and hidden for available ones.
        if (!data.getAvailableForSale().equals("true"))
            itemView.soldOutIv.setVisibility(View.VISIBLE);
        else
            itemView.soldOutIv.setVisibility(View.GONE);
        // The pre-order badge is hidden on every bind and shown again only by the pre-order branch
        // below.
        itemView.preOrderTv.setVisibility(View.GONE);

        // Out-of-stock products get a dark grey button reading OUT OF STOCK. Available ones get
        // the second primary colour and ADD TO CART, which pre-order settings may then replace.
        if (!data.getAvailableForSale().equals("true")) {
            GradientDrawable gg = new GradientDrawable();
            gg.setColor(context.getResources().getColor(R.color.dark_grey));
            gg.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                gg.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(gg);
            itemView.addToCartTv.setTextColor(context.getResources().getColor(R.color.white));
            itemView.addToCartTv.setText("OUT OF STOCK");
            itemView.soldOutIv.setVisibility(View.VISIBLE);
        } else {
            GradientDrawable gg = new GradientDrawable();
            gg.setColor(context.getResources().getColor(R.color.second_primary_color));
            gg.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                gg.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(gg);
            itemView.addToCartTv.setTextColor(context.getResources().getColor(R.color.white));
            itemView.addToCartTv.setText("ADD TO CART");
            // Pre-order styling applies only when three things hold: the product is a pre-order, a
            // product template is loaded, and its settings set pre_order_product to "1".
            if(data.isPreOrder()){
                if(Constants.product_template!=null)
                {
                    try {
                        // getString throws JSONException when a key is missing. A missing required
                        // key therefore stops the pre-order styling at that point, and whatever
                        // was already applied stays.
                        JSONObject settings = Constants.product_template.getJSONObject("settings");
                        if(settings.getString("pre_order_product").equals("1")){
                            itemView.preOrderTv.setVisibility(View.VISIBLE);
                            itemView.preOrderTv.setText(settings.getString("pre_order_bagdge_text"));
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // colour. That is caught alongside JSONException below.
                            itemView.preOrderTv.setBackgroundColor(Color.parseColor(settings.getString("pre_order_badge_background_color")));
                            itemView.preOrderTv.setTextColor(Color.parseColor(settings.getString("pre_order_badge_text_color")));
                            // The pre-order button starts with the second primary colour and 25sdp
                            // corners. The optional button colour, text colour and text keys
                            // replace these defaults only when they are present and non-empty.
                            GradientDrawable gg2 = new GradientDrawable();
                            gg2.setColor(context.getResources().getColor(R.color.second_primary_color));
                            if(!settings.isNull("pre_order_button_background_color")&&!settings.getString("pre_order_button_background_color").isEmpty()){
                                gg2.setColor(Color.parseColor(settings.getString("pre_order_button_background_color")));
                            }

                            gg2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                            if (Constants.app_corners_style.equals("square")) {
                                gg2.setCornerRadius(0);
                            }
                            itemView.addToCartTv.setBackground(gg2);
                            if(!settings.isNull("pre_order_button_text_color")&&!settings.getString("pre_order_button_text_color").isEmpty()){
                                itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                            }
                            if(!settings.isNull("pre_order_button_text")&&!settings.getString("pre_order_button_text").isEmpty()){
                                itemView.addToCartTv.setText(settings.getString("pre_order_button_text"));
                            }
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                itemView.preOrderTv.setVisibility(View.GONE);
            }
        }
        itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.App_theme_color));
        // Tapping the card hands the product and its image view to onWishListParent.
        itemView.cardView2.setOnClickListener(v -> {
            listener.onWishListParent(data, itemView.productImg);
        });
        // changeColors runs after the stock and pre-order styling, so its design_blocks colours
        // take over an available item's button. The call-for-price settings applied next override
        // both.
        changeColors(data.isDiscount(),data.getAvailableForSale());
        if (data.isCallForPriceFound()) {
            setCallForPriceSettings(data);
        }
        // The button click is routed by availability alone. Available items go to onWishListItem,
        // and every other item goes to onCallForPrice.
        itemView.addToCartTv.setOnClickListener(v -> {
            if (data.getAvailableForSale().equals("true")) {
                listener.onWishListItem(data, itemView.productImg);
            } else {
                listener.onCallForPrice(data);
            }
        });

    }

    /**
     * Restyles the button and price label of a call-for-price product from the template settings.
     * It does nothing when no product template is loaded.
     */
    private void setCallForPriceSettings(ProductData data) {
        if(Constants.product_template!=null){
            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");
                String showAddToCart = settings.getString("call_for_price_display_soldout");
                // For an out-of-stock product, the button is restyled only when
                // call_for_price_display_soldout is "1"; otherwise it keeps the OUT OF STOCK look
                // set in bind. Available products are always restyled.
                if (!data.getAvailableForSale().equals("true")) {
                    if(showAddToCart.equals("1")){
                        //this means to show addtocart button
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(Color.parseColor(settings.getString("call_for_price_button_background_color")));
                        gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                        if (Constants.app_corners_style.equals("square")) {
                            gd.setCornerRadius(0);
                        }
                        itemView.addToCartTv.setBackground(gd);

                        itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                    }
                }else{
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor(settings.getString("call_for_price_button_background_color")));
                    gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gd.setCornerRadius(0);
                    }
                    itemView.addToCartTv.setBackground(gd);

                    itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                }
                // In both cases the price label is replaced with the call-for-price text in upper
                // case, and the discount badge is removed from the layout.
                itemView.orgPrice.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                itemView.offCartPriceTv.setVisibility(View.GONE);

            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the app-wide design_blocks colours to the name, the price, the discount badge and,
     * for available items, the add-to-cart button. AVAILABLE is compared with the string "true",
     * as in bind.
     */
    public void changeColors(boolean discount,String AVAILABLE){
        try {
            // Nothing changes when design_blocks is absent or null. Only JSONException is caught,
            // so a missing key stops the remaining colour changes.
            if (Constants.app_colors.has("design_blocks")&&!Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if(discount){
                    if(AVAILABLE.equals("true")){
                        // The discount badge colours are applied only to discounted items that are
                        // in stock.
                        itemView.offCartPriceTv.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                        itemView.offCartPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    }
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                }
                itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                if(AVAILABLE.equals("true")){
                    // The button keeps a 4sdp radius, or none for square corners, matching the
                    // built-in style in bind.
                    GradientDrawable gg = new GradientDrawable();
                    gg.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gg.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if(Constants.app_corners_style.equals("square")){
                        gg.setCornerRadius(0);
                    }
                    itemView.addToCartTv.setBackground(gg);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
