/*
 * Binds one ProductData to a wishlist card: name, image, price, discount badge, stock state,
 * pre-order badge, call-for-price styling and click handlers. bind applies these in a fixed order,
 * and later steps override earlier ones. Default button styling is set first. Then come pre-order
 * settings, then changeColors with the design_blocks colors, and then setCallForPriceSettings when
 * the product is flagged. Styling reads shared global state in Constants: app_corners_style,
 * app_currency, the product_template settings and app_colors. Taps are passed to
 * WishListAdapter.WishListListener with the product.
 */
package com.ixlero.ownsdk.UI.Dashboard.wishlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ixlero.ownsdk.databinding.ItemWishlistThreeBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView reuses this holder for other products, so bind sets the visibility of preOrderTv,
 * soldOutTv and offCartPriceTv on every call instead of relying on the layout defaults.
 */
public class WishListThreeHolder extends RecyclerView.ViewHolder {
   /**
    * Used to read colors and dimensions from resources and as the Glide context.
    */
   Context context;
    ItemWishlistThreeBinding itemView;
    WishListAdapter.WishListListener listener;



    public WishListThreeHolder(@NonNull ItemWishlistThreeBinding itemView, Context context, WishListAdapter.WishListListener listener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;


    }

    /**
     * Fills the card from productData. The position argument is not used for layout; it is only
     * captured by the delete click handler, as it was at bind time.
     */
    public void bind(ProductData productData, int position) {

        itemView.productName.setText(productData.getProduct_name());
        // The image is loaded only when the URL is not empty. Otherwise the earlier image is
        // cleared from the reused ImageView.
        if (!productData.getProduct_image().isEmpty())
            Glide.with(context).load(productData.getProduct_image()).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on and deliver the failure to the
                            // target as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Drop the placeholder background once the image is shown
                            itemView.productImg.setBackground(null);
                            itemView.productImg.setBackgroundResource(0);
                            // Returning false lets Glide still set the drawable into productImg
                            // itself.
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        else
            Glide.with(context).clear(itemView.productImg);

        // The card background is grey with 8sdp rounded corners, and square corner style flattens
        // it to 0.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(context.getResources().getColor(R.color.grey));
        gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square")) {
            gd.setCornerRadius(0);
        }
        itemView.wishlistThreeCv.setBackground(gd);
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setShape(GradientDrawable.OVAL);
        // The radii array is replaced by the setCornerRadius call below. While the shape is OVAL,
        // corner radius has no visible effect, so in square style the button becomes a
        // sharp-cornered rectangle instead.
        gd1.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        gd1.setColor(context.getResources().getColor(R.color.holo_pink_light));
        gd1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square")) {
            gd1.setCornerRadius(0);
            gd1.setShape(GradientDrawable.RECTANGLE);
        }
        itemView.cartItemDeleteIv.setBackground(gd1);
        itemView.deleteIv.setColorFilter(context.getResources().getColor(R.color.white));
        // The pre-order badge starts hidden on every bind and is shown only by the pre-order
        // branch further down.
        itemView.preOrderTv.setVisibility(View.GONE);

        // Only the exact string "true" counts as available; "false", "" or any other value takes
        // the out-of-stock path.
        if (!productData.getAvailableForSale().equals("true")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.dark_grey));
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(gradientDrawable);
            itemView.addToCartTv.setTextColor(context.getResources().getColor(R.color.white));
            itemView.addToCartTv.setText("OUT OF STOCK");
            itemView.soldOutTv.setVisibility(View.VISIBLE);
        }
        else {

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(gradientDrawable);
            itemView.addToCartTv.setTextColor(context.getResources().getColor(R.color.white));
            itemView.addToCartTv.setText("ADD TO CART");
            itemView.soldOutTv.setVisibility(View.INVISIBLE);
            // Pre-order handling only applies to products that are available for sale.
            if (productData.isPreOrder()) {

                // When there is no template, or the setting is not "1", preOrderTv stays hidden.
                if (Constants.product_template!=null) {

                    try {
                        JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                        // If a key is missing or a color does not parse, the rest of this block is
                        // skipped, but steps already done stay. For example, an invalid badge
                        // background color leaves the badge visible with its text while the button
                        // keeps its ADD TO CART styling.
                        if (jsonObject.getString("pre_order_product").equals("1")) {
                            itemView.preOrderTv.setVisibility(View.VISIBLE);
                            itemView.preOrderTv.setText(jsonObject.getString("pre_order_bagdge_text"));
                            itemView.preOrderTv.setBackgroundColor(Color.parseColor(jsonObject.getString("pre_order_badge_background_color")));
                            itemView.preOrderTv.setTextColor(Color.parseColor(jsonObject.getString("pre_order_badge_text_color")));

                            // The button falls back to second_primary_color unless the template
                            // gives a non-empty color. The 25sdp radius makes it pill-shaped,
                            // unlike the 4sdp used elsewhere.
                            GradientDrawable gradientDrawable1 = new GradientDrawable();
                            gradientDrawable1.setColor(context.getResources().getColor(R.color.second_primary_color));
                            if (!jsonObject.isNull("pre_order_button_background_color")) {
                                if (!jsonObject.getString("pre_order_button_background_color").isEmpty()) {
                                    gradientDrawable1.setColor(Color.parseColor(jsonObject.getString("pre_order_button_background_color")));
                                }
                            }

                            gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                            if (Constants.app_corners_style.equals("square")) {
                                gradientDrawable1.setCornerRadius(0);
                            }
                            itemView.addToCartTv.setBackground(gradientDrawable1);

                            // A null or empty text color or text keeps the white color and "ADD TO
                            // CART" set above.
                            if (!jsonObject.isNull("pre_order_button_text_color")) {
                                if (!jsonObject.getString("pre_order_button_text_color").isEmpty()) {
                                    itemView.addToCartTv.setTextColor(Color.parseColor(jsonObject.getString("pre_order_button_text_color")));
                                }
                            }

                            if (!jsonObject.isNull("pre_order_button_text")) {
                                if (!jsonObject.getString("pre_order_button_text").isEmpty()) {
                                    itemView.addToCartTv.setText(jsonObject.getString("pre_order_button_text"));
                                }
                            }
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                }

            }
            else {
                itemView.preOrderTv.setVisibility(View.GONE);
            }

        }
        // An empty discount or original price counts as "0" so parseFloat does not throw. This
        // also writes "0" back into the shared ProductData.
        if(productData.getDiscountPrice().isEmpty()){
            productData.setDiscountPrice("0");
        }
        if(productData.getOriginalPrice().isEmpty()){
            productData.setOriginalPrice("0");
        }
        // Worked example: with dp 75 and op 100, the badge reads 100 - (75/100)*100 = 25, shown as
        // "-25%". With dp 2 and op 3, 33.33 is rounded by %.0f to "-33%".
        float dp = Float.parseFloat(productData.getDiscountPrice());
        float op = Float.parseFloat(productData.getOriginalPrice());


        if (productData.isDiscount()) {
            itemView.offCartPriceTv.setVisibility(View.VISIBLE);
            itemView.offCartPriceTv.setText("-" + String.format("%.0f",100-(dp / op)*100)+ "%");


            // %,.2f uses the default locale, so 1234.5 shows with the currency as "1,234.50" where
            // the locale groups with commas, and the separators differ in other locales.
            itemView.totalPrice.setText(Constants.app_currency+" "+String.format("%,.2f", Float.parseFloat(productData.getDiscountPrice())));
            itemView.offCartPriceTv.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));


        } else {
            itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.offCartPriceTv.setVisibility(View.INVISIBLE);
        }

        if (!productData.getAvailableForSale().equals("true")) {
            itemView.soldOutTv.setVisibility(View.VISIBLE);
        }
        itemView.totalPrice.setTextColor(context.getResources().getColor(R.color.App_theme_color));
        // The delete tap passes the product, the image view and the position captured when bind
        // ran.
        itemView.cartItemDeleteIv.setOnClickListener(view -> {
            listener.onWishListDelete(productData, itemView.productImg, position);
        });

        // This runs after the price and button setup, so the design_blocks colors replace the
        // defaults above, and call-for-price styling then replaces the button and price again.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());
        if (productData.isCallForPriceFound()) {

            setCallForPriceSettings(productData);
        }

        // Any product that is not available goes to onCallForPrice, whether or not it is flagged
        // call-for-price. Available products go to onWishListItem, even call-for-price ones.
        itemView.addToCartTv.setOnClickListener(view -> {
            if (!productData.getAvailableForSale().equals("true")) {
                listener.onCallForPrice(productData);
            } else
                listener.onWishListItem(productData,itemView.productImg);

        });
    }

    /**
     * Restyles the button and the price line from the product_template settings. For an
     * unavailable product the button changes only when call_for_price_display_soldout is "1"; for
     * an available product it always changes.
     */
    private void setCallForPriceSettings(ProductData productData) {

        if (Constants.product_template!=null) {

            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");

                // This key is read before availability is checked, so if it is missing the
                // JSONException skips every call-for-price change, including for available
                // products.
                String callSoldout=settings.getString("call_for_price_display_soldout");
                if (!productData.getAvailableForSale().equals("true")) {
                    if (callSoldout.equals("1")) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(settings.getString("call_for_price_button_background_color")));
                        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                        if (Constants.app_corners_style.equals("square")) {
                            gradientDrawable.setCornerRadius(0);
                        }
                        itemView.addToCartTv.setBackground(gradientDrawable);
                        itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));

                    }



                } else {

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(settings.getString("call_for_price_button_background_color")));
                    gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable.setCornerRadius(0);
                    }
                    itemView.addToCartTv.setBackground(gradientDrawable);

                    itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));

                }

                // The price line is replaced by the card text in upper case even when the sold-out
                // button was left unchanged. The discount badge is hidden so no percentage shows
                // next to it.
                itemView.totalPrice.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                itemView.totalPrice.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                itemView.offCartPriceTv.setVisibility(View.GONE);

            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Applies the colors from Constants.app_colors design_blocks, and only when that entry is
     * present and not null; otherwise the default colors from bind stay.
     */
    public void changeColors(boolean isDiscount,String availableForSale) {


        try {
            if (Constants.app_colors.has("design_blocks")&&!Constants.app_colors.isNull("design_blocks")){
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if (isDiscount) {
                    if (availableForSale.equals("true")) {
                        itemView.offCartPriceTv.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                        itemView.offCartPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    }
                    itemView.offCartPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                }
                // This runs for every product after the discount branch, so offCartPriceTv always
                // ends with the product_price_text color and the text colors set just above do not
                // last.
                itemView.offCartPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                // Only available products get the themed button. For a pre-order product this
                // replaces the pre-order background and text color set in bind, but the button
                // text stays.
                if (availableForSale.equals("true")) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable.setCornerRadius(0);
                    }
                    itemView.addToCartTv.setBackground(gradientDrawable);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
