/*
 * Binds one product into a RecyclerView row inflated from ItemProductSixBinding, resetting text,
 * colours, backgrounds, visibility and label positions on each call so a recycled row does not
 * carry over the previous product's look. bind is the entry point: it reads shared static state in
 * Constants (cart and favourite lists, app_json, app_colors, product_card, product_template,
 * app_corners_style) and writes the cart quantity and favourite flag back onto the ProductData it
 * is given. Inside bind the order of steps matters. The availability block sets theme colours,
 * changeColors then overrides them from design_blocks, setCallForPriceSettings replaces the price
 * and hides the cart controls, and the sale, new and custom labels are placed last. Taps on the
 * row and on the call-for-price button go to the ProductListener supplied at construction.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.databinding.ItemProductSixBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ViewHolder whose fields live as long as the recycled row; bind can run many times on the same
 * instance with different products, so every field it sets must be set again on each call.
 */
public class ProductSixViewHolder extends RecyclerView.ViewHolder {

    /**
     * Has the same name as RecyclerView.ViewHolder's public itemView field, so inside this class
     * itemView means the binding, while the inherited field still holds the root View passed to
     * super.
     */
    ItemProductSixBinding itemView;

    /**
     * Used for resources, fonts, Glide requests and the files directory that downloaded fonts are
     * read from.
     */
    Context context;
    ProductListener listener;
    /**
     * Replaced by a new adapter each time bind shows swatches; otherwise it keeps the last adapter
     * created.
     */
    ProductSwatchesAdapter productSwatchesAdapter;
    /**
     * Copied from the product's cart quantity during bind. It is 1 for any product not found in
     * the cart, and it feeds both the quantity text and the add-button text of variant products.
     */
    int quantity = 1;


    /**
     * The binding's root becomes the View that RecyclerView recycles; the context and listener are
     * kept for every later bind on this holder.
     */
    public ProductSixViewHolder(ItemProductSixBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }


    /**
     * Fills the row for productData. position is captured by the click lambdas, and each bind
     * replaces those lambdas, so a tap always reports the position from the latest bind.
     */
    public void bind(int i, ProductData productData, int position) {

        // Sets the rounded border drawable as the default card background; in square style the
        // drawable built in code below replaces it at once.
        itemView.productImgCard.setBackgroundResource(R.drawable.light_border_rounded);

        if (Constants.app_corners_style.equals("square")) {
            // Square style uses a white fill, a 1 px dark grey stroke and no corner radius, and
            // sets the card's own radius to 0 as well, so neither the drawable nor the card rounds
            // the corners.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            drawable.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.productImgCard.setBackground(drawable);
            itemView.productImgCard.setRadius(0);
        }

        // Both branches start from quantity 1 and not-in-cart, so a ProductData reused across
        // binds never keeps a stale cart state. The scan compares product ids and has no break, so
        // with two cart entries for one id the last one sets the quantity. Example: a cart entry
        // for id "42" with quantity 3 gives cartQuantity 3 and cartAvailable true.
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            for (CartData data1 : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(data1.getProduct_id())) {
                    productData.setCartQuantity(data1.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }

        // Concatenating with "" turns the int into text, e.g. 3 becomes "3"; passing the int to
        // setText directly would be read as a string resource id.
        quantity = productData.getCartQuantity();
        itemView.quantityTv.setText("" + quantity);

        // Theme background with white text is the default; changeColors later replaces both when
        // design_blocks colours exist and the product is in stock.
        itemView.quantityTv.setBackgroundResource(R.drawable.theme_rounded);
        itemView.quantityTv.setTextColor(context.getResources().getColor(R.color.white));

        itemView.productName.setText(productData.getProduct_name());

        // The label is shown only for a non-empty delivery_label and is otherwise hidden with
        // GONE, so it takes no space on cards without one.
        if (!productData.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(productData.getDelivery_label());
            if (!productData.getDelivery_label().isEmpty()) {
                itemView.deliveryLabel.setVisibility(View.VISIBLE);
                itemView.deliveryLabel.setText(productData.getDelivery_label());

                GradientDrawable drawable = new GradientDrawable();
                // A delivery_count of exactly "0" gets the secondary colour; any other string,
                // such as "2", gets the theme colour.
                if (productData.getDelivery_count().equals("0")) {
                    drawable.setColor(context.getResources().getColor(R.color.second_primary_color));
                } else {
                    drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
                }

                // Rounded to 6sdp by default; square style zeroes the radius after it is set, so
                // the later call wins.
                drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));

                if (Constants.app_corners_style.equals("square")) {
                    drawable.setCornerRadius(0);
                }
                itemView.deliveryLabel.setBackground(drawable);

            } else {
                itemView.deliveryLabel.setVisibility(View.GONE);

            }
        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }


        try {
            // The configured size is an integer string scaled by 1.85, then by 1.3125 on a tablet,
            // with each step truncated to int and the result applied in pixels. Example: "14"
            // gives (int) 25.9 = 25 px on a phone, and (int) (25 × 1.3125) = (int) 32.81 = 32 px
            // on a tablet.
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {
                double scale_factor = 1.85;
                // Integer.parseInt throws NumberFormatException on a non-integer string such as
                // "14.5", and only JSONException is caught around this block.
                int title_text_size = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size_home")) * scale_factor);
                if (DeviceUtils.getDeviceType(context).equals("tablet"))
                    title_text_size = (int) (title_text_size * 1.3125);

                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_text_size);
            }

            // Only the exact string "1" switches the title to roboto_bold; any other value leaves
            // the typeface the view already has.
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")) {
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")) {

                    Typeface boldFont = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(boldFont, Typeface.BOLD);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // With an empty image URL no request is started, and the image view is cleared instead.
        if (!productData.getProduct_image().isEmpty()) {
            // The listener acts only on success, where it clears any background on the image view
            // once a picture is available. Both callbacks return false, so Glide still sets the
            // drawable, or applies its usual failure handling, on the target.
            // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk.
            Glide.with(context).load(productData.getProduct_image()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);

                            return false;
                        }

                    }).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        } else {
            // Clearing also cancels any request still running for this view from an earlier bind,
            // so a late image from another product cannot land in this row.
            Glide.with(context).clear(itemView.productImg);
        }


        // Favourites are matched by product_id and the scan stops at the first hit; an empty list
        // skips the scan and gives false. The result is written onto productData and then picks
        // the filled or outline heart icon.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean value = false;
            for (ProductData data : Constants.getFavouriteDataArrayList()) {
                if (data.getProduct_id().equals(productData.getProduct_id())) {
                    value = true;
                    break;
                }
            }

            productData.setFavourite(value);

        } else
            productData.setFavourite(false);

        if (productData.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);


        // Both prices are parsed even for products without a discount, so each must be a number
        // string or Float.parseFloat throws NumberFormatException. off_price and per stay 0 unless
        // the product is discounted; both feed the sale label text, and per also feeds the
        // has_discount_greater check later in bind.
        float discount = Float.parseFloat(productData.getDiscountPrice());
        float original_price = Float.parseFloat(productData.getOriginalPrice());

        float off_price = 0;
        float per = 0;

        if (productData.isDiscount()) {
            // "%,.0f" prints no decimals, rounds half up and groups thousands with the default
            // locale's separator; for example, 1234.5 becomes "1,235" in an English locale.
            itemView.orgPrice.setText(Constants.app_currency + " " + (String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice()))));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // OR-ing the flag adds strike-through without disturbing the other paint flags. A
            // recycled row keeps the flag until the non-discount branch removes it.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + (String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice()))));
            off_price = original_price - discount;
            // per is the share saved, in percent: 100 minus the discounted price as a percentage
            // of the original. Example: an original price of 200 and a discount price of 150 give
            // off_price 50 and per 100 − 75 = 25.
            per = (100 - (discount / original_price) * 100);

        } else {
            // AND with the inverted flag clears only the strike-through bit and keeps every other
            // paint flag.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency + " " + (String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice()))));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);

        }


        itemView.preOrderTv.setVisibility(View.GONE);
        // Only the exact string "true" counts as in stock; any other value, such as "false" or
        // "TRUE", takes the sold-out branch. Sold-out rows show the sold-out image and hide the
        // quantity box and add button with INVISIBLE, which keeps their space in the layout.
        if (!productData.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.rgb(192, 192, 192));
            drawable.setShape(GradientDrawable.OVAL);
            // GradientDrawable applies the corner radius only to RECTANGLE shapes, so square style
            // switches the shape to make the zero radius count, giving a plain grey rectangle
            // instead of a circle.
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));

            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
                drawable.setShape(GradientDrawable.RECTANGLE);
            }

            itemView.addToCartTv.setBackground(drawable);
            itemView.addToCartTv.setText("Unavailable");
            itemView.addToCartTv.setVisibility(View.INVISIBLE);

        } else {
            itemView.soldOutIv.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);

            // In-stock quantity box: white fill, a 2 px theme-coloured outline, and 25sdp corners,
            // or square corners in square style.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
                drawable.setShape(GradientDrawable.RECTANGLE);
            }
            drawable.setStroke(2, context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(drawable);


            // Theme fill with 6sdp corners behind the quantity text; changeColors may replace it
            // with an 8sdp version in the design_blocks colour.
            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setColor(context.getResources().getColor(R.color.App_theme_color));
            drawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")) {
                drawable1.setCornerRadius(0);
            }
            itemView.quantityTv.setBackground(drawable1);

            // Tints the plus and minus icons with the theme colour; changeColors may tint them
            // again.
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));


            // The same circle-or-rectangle rule as the sold-out background, here in the theme
            // colour.
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setColor(context.getResources().getColor(R.color.App_theme_color));
            drawable2.setShape(GradientDrawable.OVAL);
            drawable2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));

            if (Constants.app_corners_style.equals("square")) {
                drawable2.setCornerRadius(0);
                drawable2.setShape(GradientDrawable.RECTANGLE);
            }

            itemView.addToCartTv.setBackground(drawable2);
            itemView.addToCartTv.setText("+");


            // Products with variants never show the inline stepper. Their round button shows the
            // cart quantity when the product is in the cart (e.g. "2") and "+" when it is not.
            // Products without variants show the stepper only when already in the cart, and the
            // "+" button otherwise. In each of the four cases exactly one of the two controls is
            // visible.
            if (productData.isVariantAvailable()) {
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("" + quantity);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("+");
                }
            } else {
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("+");
                }
            }


            // The pre-order tag is shown only here; it is hidden before the availability check, so
            // a recycled view does not keep it for a product that is not pre-order.
            if (productData.isPreOrder() && Constants.product_template != null) {
                try {
                    JSONObject setting_obj = Constants.product_template.getJSONObject("settings");
                    // Any value other than "1" leaves the tag hidden; the button text is
                    // upper-cased with the default locale.
                    if (setting_obj.getString("pre_order_product").equals("1")) {
                        itemView.preOrderTv.setVisibility(View.VISIBLE);
                        itemView.preOrderTv.setText(setting_obj.getString("pre_order_button_text").toUpperCase());
                        // Color.parseColor throws IllegalArgumentException on a malformed colour,
                        // which is caught with the JSONException.
                        itemView.preOrderTv.setTextColor(Color.parseColor(setting_obj.getString("pre_order_button_text_color")));

                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

        }


        // Swatches need both a non-empty colour list and variant availability; otherwise the list
        // is GONE and takes no space. The adapter is rebuilt before the list is made visible, so
        // the row never shows the previous product's swatches.
        if (productData.getColorDataArrayList().size() > 0 && productData.isVariantAvailable()) {
            initProdSwatches(productData);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else
            itemView.prodSwatchesRv.setVisibility(View.GONE);

        // Runs after the availability block, so the design_blocks colours replace the theme
        // colours set there when they exist; without them the theme colours stay.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());

        // Call for price overrides both cart controls, making the stepper and the add button
        // invisible, and setCallForPriceSettings then replaces the price text. Other products get
        // the button hidden with GONE, so a recycled row does not keep it.
        if (productData.isCallForPriceFound()) {
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.INVISIBLE);
            setCallForPriceSettings(productData);
        } else {
            itemView.callForPriceTv.setVisibility(View.GONE);
        }

        // The inset used for every label pinned to a corner of the image card.
        int margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);

        try {

            // With no product_card the label views are not touched, so they keep whatever
            // visibility the layout or a previous bind gave them. A missing key anywhere in this
            // block throws JSONException, which jumps to the catch at the end and skips the
            // remaining labels for this bind.
            if (Constants.product_card != null) {

                if (productData.isDiscount()) {
                    // The sale label needs both a discounted product and sale_label_display of
                    // exactly "1"; both other paths hide all three sale views.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {

                        // A null or empty font name, or no matched FontData, skips the font step
                        // and keeps the views' current typeface and size.
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {

                            FontData matchedFont = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));

                            if (matchedFont != null) {

                                // The font file is read from the app's private files directory by
                                // the matched file name, and a Typeface is created from it for
                                // each view and each style call.
                                File file = new File(context.getFilesDir(), matchedFont.getFileName());

                                itemView.textView5.setTypeface(Typeface.createFromFile(file));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(file));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file));

                                // The style comes from words in the file name, tested in the order
                                // Bold, Italic, Bold Italic, and the first match wins; a name with
                                // none of them keeps the plain typeface set just before.
                                if (matchedFont.getFileName().contains("Bold")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                } else if (matchedFont.getFileName().contains("Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                } else if (matchedFont.getFileName().contains("Bold Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                }

                                // The font size string is parsed as an int, passed through
                                // getFontSizeWithScreenSizes and applied in pixels, the same value
                                // for all three views.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(matchedFont.getSize())));

                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(matchedFont.getSize())));

                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(matchedFont.getSize())));
                            }
                        }

                        // The default placement is the overlay on the image, hidden for
                        // call-for-price products; the position switch below may swap it for the
                        // above or below copy.
                        itemView.textView5.setVisibility(productData.isCallForPriceFound() ? View.GONE : View.VISIBLE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);

                        // All three sale views get the same "sale" background and text colour, so
                        // the position switch can show any of them without further setup.
                        // Color.parseColor throws IllegalArgumentException on a malformed colour,
                        // which this block's catch does not handle.
                        itemView.textView5.setBackground(Constants.setDrawable("sale"));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        String sale_text = Constants.product_card.getString("sale_label_display_text");

                        // Placeholders become whole numbers rounded by "%.0f". Example: with per
                        // 25 and off_price 50, "{percentage}% OFF" becomes "25% OFF" and "Save
                        // {amount_off}" becomes "Save 50"; a per of 33.33 prints as "33".
                        if (sale_text.contains("{percentage}"))
                            sale_text = sale_text.replace("{percentage}", String.format("%.0f", per));

                        if (sale_text.contains("{amount_off}"))
                            sale_text = sale_text.replace("{amount_off}", String.format("%.0f", off_price));

                        // An empty configured text falls back to the bare percentage, e.g. "25"
                        // for per 25.
                        if (sale_text.isEmpty())
                            sale_text = String.format("%.0f", per);


                        itemView.textView5.setText(sale_text);
                        itemView.belowViewSale.setText(sale_text);
                        itemView.aboveViewSale.setText(sale_text);

                        // The switch below handles the corner forms top_left, top_right,
                        // bottom_left and bottom_right, plus above and below.
                        String labelPosition = Constants.product_card.getString("sale_label_position");
                        String position1;
                        String position2;

                        // A value without "_" gives one part, and position2 is then left empty, so
                        // "above" and "below" work without a suffix.
                        // split never returns an empty array for a non-empty string, so the else
                        // branch runs only when labelPosition is made of underscores alone.
                        String[] parts = labelPosition.split("_");
                        if (parts.length > 0) {
                            position1 = parts[0];
                            position2 = parts.length > 1 ? parts[1] : "";
                        } else {
                            position1 = "top";
                            position2 = "left";
                        }

                        // Each corner case copies the current constraints of childViewCl, clears
                        // all four anchors of the label and pins two edges to productImgCard with
                        // the 6sdp margin. Clearing first matters on a recycled row: a label still
                        // tied to both top and bottom from an earlier bind would be centred
                        // between them. Example: "bottom_right" ties the label's bottom and end to
                        // the card's bottom and end.
                        if (position1.equals("top") && position2.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("top") && position2.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("bottom") && position2.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("bottom") && position2.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("above")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        } else if (position1.equals("below")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        } else {
                            // Any other value, such as "middle", keeps the overlay in place with
                            // the constraints it already had, unless the product is
                            // call-for-price.
                            itemView.textView5.setVisibility(productData.isCallForPriceFound() ? View.GONE : View.VISIBLE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }

                    } else {
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);
                    }
                } else {
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }

                // The new label does not depend on the discount. It is shown when
                // new_label_display is "1" and getDaysDiff gives at most new_label_range days; for
                // example, a range of "30" shows it for a product 30 days old and hides it at 31.
                if (Constants.product_card.getString("new_label_display").equals("1")) {

                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {

                        FontData matchedFont = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));

                        if (matchedFont != null) {

                            File file = new File(context.getFilesDir(), matchedFont.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(file));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(file));

                            if (matchedFont.getFileName().contains("Bold")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                            } else if (matchedFont.getFileName().contains("Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                            } else if (matchedFont.getFileName().contains("Bold Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                            }

                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(matchedFont.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(matchedFont.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(matchedFont.getSize())));
                        }
                    }

                    int days = Integer.parseInt(Constants.product_card.getString("new_label_range"));

                    int product_days = Constants.getDaysDiff(productData);

                    if (product_days <= days) {

                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));

                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));

                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));

                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        String labelPosition = Constants.product_card.getString("new_label_position");

                        String position1;
                        String position2;

                        // Same split rule as the sale label: a value without "_" leaves
                        // position2 empty.
                        String[] parts = labelPosition.split("_");
                        if (parts.length > 0) {
                            position1 = parts[0];
                            position2 = parts.length > 1 ? parts[1] : "";
                        } else {
                            position1 = "top";
                            position2 = "left";
                        }

                        // Starts with the overlay shown and both copies hidden, which is the state
                        // the four corner cases keep.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);

                        if (position1.equals("top") && position2.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("top") && position2.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("bottom") && position2.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("bottom") && position2.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("above")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        } else if (position1.equals("below")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                        } else {
                            // Unlike the sale label, an unrecognised position here hides all three
                            // new-label views.
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                        }
                    } else {
                        itemView.newLabel.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        itemView.belowViewNew.setVisibility(View.GONE);

                    }
                } else {
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(View.GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);
                }

                // The icon URL is loaded into all three image views before the code decides which
                // one, if any, is shown.
                if (Constants.product_card.getString("custom_label_display").equals("1")) {

                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);

                    String labelPosition;
                    String position1;
                    String position2;

                    // JSONObject.isNull is true both for a JSON null and for a missing key, so
                    // either case places the custom label at top_left.
                    if (!Constants.product_card.isNull("custom_label_position")) {
                        labelPosition = Constants.product_card.getString("custom_label_position");
                        String[] parts = labelPosition.split("_");
                        if (parts.length > 0) {
                            position1 = parts[0];
                            position2 = parts.length > 1 ? parts[1] : "";
                        } else {
                            position1 = "top";
                            position2 = "left";
                        }
                    } else {
                        position1 = "top";
                        position2 = "left";
                    }

                    // The custom label is shown only for products matching the configured display case
                    boolean shouldDisplay = false;
                    // Only the four listed cases can show the label; any other value leaves it
                    // hidden. has_discount_greater compares per, which is 0 for products without a
                    // discount, with the configured threshold, so a threshold of "20" shows it at
                    // 25 percent off and a threshold of "0" shows it on every product.
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products"))
                        shouldDisplay = true;
                    else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                        if (productData.isDiscount())
                            shouldDisplay = true;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {
                        if (per >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage")))
                            shouldDisplay = true;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {
                        // This case reads its own new_product_days key rather than the new label's
                        // new_label_range, so the two limits can differ.
                        int days = Integer.parseInt(Constants.product_card.getString("new_product_days"));

                        int product_days = Constants.getDaysDiff(productData);

                        if (product_days <= days)
                            shouldDisplay = true;
                    }

                    if (shouldDisplay) {
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);

                        // The same clear-then-pin placement as the sale and new labels, applied to
                        // customImg.
                        if (position1.equals("top") && position2.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("top") && position2.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("bottom") && position2.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("bottom") && position2.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.childViewCl);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.childViewCl);
                        } else if (position1.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        } else if (position1.equals("below")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        } else {
                            // As with the new label, an unknown position hides every custom-label
                            // view.
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        }
                    } else {
                        itemView.customImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);

                    }
                } else {
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);

                }
            }
        } catch (JSONException e) {
            // Logs the failure; views not yet reached when the exception hit keep their earlier
            // state.
            e.printStackTrace();
        }

        // Stores the row's position in Constants.scrollPosition before notifying the listener, and
        // passes the product image view along with the product.
        itemView.getRoot().setOnClickListener(view -> {
            Constants.scrollPosition = position;
            listener.onProduct(itemView.productImg, productData, position);
        });

        // Setting a listener makes the stepper container clickable, so a tap inside it that no
        // child handles is consumed there and does not reach the row's click listener.
        itemView.linearLayout.setOnClickListener(v -> {
        });

        // Forwards the tap with the product and the position from this bind.
        itemView.callForPriceTv.setOnClickListener(v -> {
            listener.onCallPrice(productData, position);
        });

    }


    /**
     * Shows the call-for-price button and replaces the price with the configured text. For
     * sold-out products the button is shown, with its text, only when
     * call_for_price_display_soldout is "1".
     */
    private void setCallForPriceSettings(ProductData productData) {
        // A null product_template changes nothing here, so the call-for-price button keeps the
        // visibility it had from the layout or an earlier bind, while bind has already hidden the
        // cart controls.
        if (Constants.product_template != null) {
            try {
                JSONObject setting_obj = Constants.product_template.getJSONObject("settings");


                String soldOutAvailable = setting_obj.getString("call_for_price_display_soldout");
                // The button is visible for in-stock products, and for sold-out products only when
                // call_for_price_display_soldout is "1". In the remaining case it is GONE and its
                // text is left unset. Example: a sold-out product with "0" hides the button but
                // still gets the price text replaced below.
                itemView.callForPriceTv.setVisibility(productData.getAvailableForSale().equals("true") || soldOutAvailable.equals("1") ? View.VISIBLE : View.GONE);

                if (!productData.getAvailableForSale().equals("true")) {
                    if (soldOutAvailable.equals("1")) {
                        itemView.callForPriceTv.setText(setting_obj.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.callForPriceTv.setTextColor(Color.parseColor(setting_obj.getString("call_for_price_button_text_color")));

                    }
                } else {
                    itemView.callForPriceTv.setText(setting_obj.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.callForPriceTv.setTextColor(Color.parseColor(setting_obj.getString("call_for_price_button_text_color")));

                }

                // The price line shows the call-for-price text in upper case whether or not the
                // button is visible, and the discounted price and the overlay sale label are
                // hidden. A malformed colour's IllegalArgumentException is caught together with
                // JSONException.
                itemView.orgPrice.setText(setting_obj.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(setting_obj.getString("call_for_price_button_text_color")));

                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);

            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * A horizontal LinearLayoutManager and a fresh adapter over the product's selected colour
     * swatches are created on every call, so the list never shows another product's colours.
     */
    private void initProdSwatches(ProductData productData) {

        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, productData.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);

        productSwatchesAdapter.notifyDataSetChanged();

    }

    /**
     * Recolours the card from Constants.app_colors when it holds a non-null design_blocks entry,
     * and does nothing otherwise. Text colours are set for every product, but the stepper and
     * add-button colours are set only for in-stock products, so sold-out rows keep the grey from
     * bind. Only JSONException is caught, so a malformed colour string throws
     * IllegalArgumentException out of the method.
     */
    public void changeColors(boolean is_discount, String availableForSale) {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {

                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                // A discounted product's struck-through original price uses compare_price_text,
                // and an undiscounted one uses product_price_text, which the new price always
                // uses.
                if (is_discount)
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                else
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                // availableForSale must be exactly "true", the same test bind uses.
                if (availableForSale.equals("true")) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        drawable.setCornerRadius(0);
                    }
                    // The stepper keeps the white fill and 25sdp corners from bind, but its 2 px
                    // outline now takes add_to_cart_background instead of the theme colour.
                    drawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(drawable);


                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    // These 8sdp corners replace the 6sdp ones set in bind, unless square style
                    // zeroes them.
                    drawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        drawable1.setCornerRadius(0);
                    }
                    itemView.quantityTv.setBackground(drawable1);

                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));


                    // The add button takes the add_to_cart_background fill and the
                    // add_to_cart_text colour; square style zeroes its corner radius.
                    GradientDrawable drawable2 = new GradientDrawable();
                    drawable2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    drawable2.setShape(GradientDrawable.OVAL);
                    drawable2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));

                    if (Constants.app_corners_style.equals("square")) {
                        drawable2.setCornerRadius(0);
                    }

                    itemView.addToCartTv.setBackground(drawable2);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
