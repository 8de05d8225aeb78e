/*
 * Binds one product record to a recycled product-card row and styles it from app-wide settings
 * held in static Constants fields. bind first copies cart quantity and favourite state from the
 * shared cart and favourite lists into the ProductData. It then fills the name, delivery label,
 * image, prices and cart button, and applies overrides in a fixed order: changeColors, then
 * call-for-price styling, then the product_card sale, new and custom labels. Each later step
 * overwrites colors, text or backgrounds set by an earlier one, so moving a call changes which
 * setting wins. Because rows are recycled, most branches set each view they touch both ways, and
 * the click listener is replaced on each bind.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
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
import com.ixlero.ownsdk.databinding.ItemProductOneBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the generated binding for one product card plus the context and listener handed in at
 * construction; everything visible is set in bind, which may run many times on the same instance
 * as RecyclerView recycles it.
 */
public class ProductOneViewHolder extends RecyclerView.ViewHolder {
    /**
     * Declaring a field named itemView hides RecyclerView.ViewHolder's own itemView field, so
     * inside this class itemView means the binding, and the row's root View is reached through
     * itemView.getRoot().
     */
    ItemProductOneBinding itemView;
    ProductListener listener;
    Context context;
    /**
     * Overwritten on each bind with the cart quantity, or 1 when the product is not in the cart;
     * in this class it only feeds the quantity text.
     */
    int quantity=1;
    /**
     * Replaced by a new adapter each time initProdSwatches runs; when a later bind hides the
     * swatch list, the list keeps its previous adapter but is GONE.
     */
    ProductSwatchesAdapter productSwatchesAdapter;
    /**
     * The binding's root becomes the holder's view; the context supplies resources, fonts, the
     * files directory and Glide requests, and the listener receives row clicks.
     */
    public ProductOneViewHolder(ItemProductOneBinding itemView, Context context,ProductListener listener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener = listener;
    }
    /**
     * Redraws the whole card for productDetailData, handing position unchanged to the click
     * listener. It writes cart quantity, cart presence and favourite state back into the
     * ProductData, so whoever holds that object sees the updated flags after binding. Number and
     * color parsing failures outside the blocks that catch them, such as a non-numeric price,
     * propagate out of this method.
     */
    @SuppressLint("SetTextI18n")
    public void bind(int i, ProductData productDetailData, int position) {


        // Every bind starts from the rounded grey background; the square corner branch further
        // down replaces it with a flat dark grey shape.
        itemView.greyView.setBackgroundResource(R.drawable.grey_rounded);
        // Both branches first reset quantity to 1 and cart presence to false, so a product missing
        // from the cart never keeps values from an earlier bind. Each cart entry with the same
        // product id then overwrites them, and with duplicate entries the last match wins.
        // Example: the cart holds this product with quantity 3, giving cart quantity 3 and cart
        // available true.
        if(Constants.getCartDataArrayList().size()==0){
            productDetailData.setCartQuantity(1);
            productDetailData.setCartAvailable(false);
        }else {
            productDetailData.setCartQuantity(1);
            productDetailData.setCartAvailable(false);
            for (CartData cartData:Constants.getCartDataArrayList()) {
                if(productDetailData.getProduct_id().equals(cartData.getProduct_id())){
                    productDetailData.setCartQuantity(cartData.getProductQuantity());
                    productDetailData.setCartAvailable(true);
                }
            }
        }

        quantity = productDetailData.getCartQuantity();

        // Appending an empty string makes a String; passing the int alone to setText would select
        // the overload that treats it as a string resource id.
        itemView.quantityTv.setText(quantity+"");
        itemView.productName.setText(productDetailData.getProduct_name());

        // The label shows only for non-empty text. Its background color comes from an exact string
        // compare on the delivery count: "0" picks second_primary_color, while any other value
        // such as "2" or "00" picks App_theme_color.
        if(!productDetailData.getDelivery_label().isEmpty()){
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(productDetailData.getDelivery_label());

            GradientDrawable shape = new GradientDrawable();

            if(productDetailData.getDelivery_count().equals("0")){
                shape.setColor(context.getResources().getColor(R.color.second_primary_color));
            }else {
                shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            // A 6sdp radius is set first and then flattened to 0 when the app-wide corner style is
            // "square"; any other style keeps the rounding.
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));

            if(Constants.app_corners_style.equals("square")){
                shape.setCornerRadius(0f);
            }
            itemView.deliveryLabel.setBackground(shape);

        }else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }
        // The title size is stored as a string, parsed as an int, multiplied by 1.85 and
        // truncated, then multiplied by 1.3125 and truncated again on tablets, and applied in
        // pixels. Example: "14" gives 25, then 32 on a tablet. A non-numeric value throws
        // NumberFormatException, which this catch does not handle. With the key absent or null,
        // the current size stays.
        try {
            if(Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")){
                int size=Integer.parseInt(Constants.app_json.getString("product_title_text_size_home"));
                size=(int)(size*1.85);

                if(DeviceUtils.getDeviceType(context).equals("tablet")){
                    size=(int)(size*1.3125);
                }

                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
            }
            // Only the exact value "1" switches the title to the bundled roboto_bold font with the
            // bold style; any other value leaves the typeface as it is.
            if(Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")){
                if(Constants.app_json.getString("product_title_text_bold_home").equals("1")){
                    Typeface font = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(font, Typeface.BOLD);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        // DiskCacheStrategy.ALL caches both the fetched data and the decoded, transformed result
        // on disk, so later binds of the same URL can skip the network.
        if (!productDetailData.getProduct_image().isEmpty()){
            // Nothing is loaded when the image URL is empty; the view is cleared below instead.
            Glide.with(context)
                    .load(productDetailData.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        // Returning false lets Glide continue its normal failure handling for the
                        // target; nothing in the row is changed when a load fails.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        // Before the drawable is shown, the view's background and the card's
                        // corner radius are removed, whatever the corner style; returning false
                        // then lets Glide place the drawable into productImg itself.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);

                            itemView.productImgCard.setRadius(0);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        } else {
            // Clearing cancels any request still pending for this recycled ImageView and removes
            // its current image, so a picture from a previously bound product neither stays nor
            // arrives late.
            Glide.with(context).clear(itemView.productImg);
        }


        // Favourite state is recomputed from the shared favourites list on each bind by matching
        // product ids, stopping at the first match. It is stored in the ProductData before the
        // filled or outline heart icon is chosen.
        if(Constants.getFavouriteDataArrayList().size()>0) {
            boolean found=false;
            for(ProductData localFavouriteData : Constants.getFavouriteDataArrayList()){
                if(localFavouriteData.getProduct_id().equals(productDetailData.getProduct_id())){
                    found=true;
                    break;
                }
            }
            productDetailData.setFavourite(found);
        }else{
            productDetailData.setFavourite(false);
        }
        if(productDetailData.isFavourite()){
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        }else{
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }




        // Both prices are parsed before the discount check, so even a product without a discount
        // needs a numeric discount price; Float.parseFloat throws on a non-numeric or null string
        // and nothing here catches it. percentage and amtOff stay 0 unless the discount branch
        // runs, and the custom label rules below read percentage.
        float percentage=0;
        float amtOff=0;
        float disPrice=Float.parseFloat(productDetailData.getDiscountPrice());
        float orgPrice=Float.parseFloat(productDetailData.getOriginalPrice());

        if (productDetailData.isDiscount()) {

            // "%,.0f" adds grouping separators and rounds to a whole number, so in an English
            // locale 1234.5 shows as "1,235" after the currency and a space.
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f",Float.parseFloat(productDetailData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // OR-ing the flag keeps the other paint flags and adds strike-through to the original
            // price.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency+" "+String.format("%,.0f",Float.parseFloat(productDetailData.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundResource(R.drawable.right_red_rounded);
            // amtOff is the absolute saving and percentage the share saved. Example: original 2000
            // and discount 1500 give amtOff 500 and percentage 100 - 75 = 25, shown as "-25%".
            amtOff=orgPrice-disPrice;

            percentage =((100-(((disPrice)/orgPrice)*100)));
            itemView.textView5.setText("-"+String.format("%.0f",percentage)+"%");
        } else {
            // AND with the inverted flag removes only strike-through; a recycled holder may still
            // carry it from a discounted product bound earlier.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() &(~ Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productDetailData.getOriginalPrice())));
            // These colors are defaults: changeColors later replaces the original price color when
            // design_blocks colors exist.
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }

        // Square style flattens the grey background, the discount badge and the image card. The
        // badge shape set here is replaced again by the product_card sale drawable when that
        // configuration exists and the product is discounted.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.dark_grey));
            shape.setCornerRadius(0);
            itemView.greyView.setBackground(shape);


            GradientDrawable shape1 = new GradientDrawable();
            shape1.setColor(context.getResources().getColor(R.color.holo_pink_light));
            shape1.setCornerRadius(0);
            itemView.textView5.setBackground(shape1);

            itemView.productImgCard.setRadius(0);
        }
        // Only the exact string "true" counts as available; "false", "TRUE" or an empty value all
        // take the sold-out path. Sold-out rows show the sold-out icon and a grey "Unavailable"
        // button, and the quantity stepper is made INVISIBLE, which hides it but keeps its layout
        // space.
        if(!productDetailData.getAvailableForSale().equals("true")) {

            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.rgb(192,192,192));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

            if(Constants.app_corners_style.equals("square")){
                shape.setCornerRadius(0);
            }

            itemView.addToCartTv.setBackground(shape);
            itemView.addToCartTv.setText("Unavailable");


        }else {
            // Available rows get an outlined stepper and a filled button in App_theme_color.
            // changeColors replaces both with design_blocks colors when that block exists, and
            // call-for-price styling can replace the button again.
            itemView.soldOutIv.setVisibility(View.GONE);


            GradientDrawable shape1 = new GradientDrawable();
            shape1.setColor(context.getResources().getColor(R.color.white));
            shape1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if(Constants.app_corners_style.equals("square")){
                shape1.setCornerRadius(0f);
            }
            // The stroke width of 2 is in pixels, not dp, so it looks thinner on denser screens.
            shape1.setStroke(2, context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(shape1);


            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if(Constants.app_corners_style.equals("square")){
                shape.setCornerRadius(0f);
            }
            itemView.addToCartTv.setBackground(shape);
            itemView.addToCartTv.setText("ADD TO CART");


            // Products with variants never show the quantity stepper: the button reads "UPDATE
            // CART" when the product is already in the cart and "ADD TO CART" otherwise. Pre-order
            // text is applied only in the "ADD TO CART" case.
            if (productDetailData.isVariantAvailable()) {

                if(productDetailData.isCartAvailable()){
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);

                    itemView.addToCartTv.setText("UPDATE CART");
                }else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");



                    // Pre-order text replaces "ADD TO CART" only when the template enables it. The
                    // text colour comes from a hex string, and Color.parseColor throws
                    // IllegalArgumentException for a bad value, which is caught with the
                    // JSONException.
                    if(productDetailData.isPreOrder()){
                        // A null template skips pre-order styling, and the button keeps "ADD TO
                        // CART". A missing key throws JSONException and leaves whatever text and
                        // color were already set at that point.
                        if(Constants.product_template !=null ){
                            try {
                                JSONObject settings = Constants.product_template.getJSONObject("settings");
                                if (settings.getString("pre_order_product").equals("1") ) {
                                    itemView.addToCartTv.setText(settings.getString("pre_order_button_text").toUpperCase());
                                    itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                                }
                            } catch (JSONException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // Products without variants show the quantity stepper instead of the button once
                // they are in the cart. Otherwise the button shows, with the same pre-order
                // replacement as in the variant branch.
                if(productDetailData.isCartAvailable()){
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                }else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");

                    if(productDetailData.isPreOrder()){
                        if(Constants.product_template !=null ){
                            try {
                                JSONObject settings = Constants.product_template.getJSONObject("settings");
                                if (settings.getString("pre_order_product").equals("1") ) {
                                    itemView.addToCartTv.setText(settings.getString("pre_order_button_text").toUpperCase());
                                    itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                                }
                            } catch (JSONException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }

        // Swatches appear only for products that have both color entries and available variants;
        // each such bind builds a fresh adapter from getSelectedColorSwatches.
        if (productDetailData.getColorDataArrayList().size() > 0 && productDetailData.isVariantAvailable()) {
            initProdSwatches(productDetailData);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);

        }

        // Runs after the default colors above so that design_blocks colors win. It receives the
        // same discount flag and availability string used for those defaults.
        changeColors(productDetailData.isDiscount(), productDetailData.getAvailableForSale());


        // Call-for-price styling runs after changeColors, so its button colors, button text and
        // price text take precedence for these products.
        if(productDetailData.isCallForPriceFound()){
            setCallForPriceSettings(productDetailData);
        }

        // The 6sdp margin used for every label anchor that the ConstraintSets below connect.
        int padding = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);

        // Label configuration comes from product_card; when it is null, the three label groups
        // keep the visibility set earlier in this bind or left by a previous one. A JSONException
        // from any missing key stops the rest of this block, so later label groups keep their
        // earlier state. IllegalArgumentException from Color.parseColor and NumberFormatException
        // from Integer.parseInt are not caught here.
        try{
            if(Constants.product_card!=null){


                if(productDetailData.isDiscount()){

                    // The sale drawable from Constants.setDrawable replaces the badge background
                    // chosen earlier, on the in-image badge and on the above and below variants
                    // alike.
                    itemView.textView5.setBackground(Constants.setDrawable("sale"));;
                    itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));;


                    itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));;
                    itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));;

                    itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));;
                    itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));;


                    // The display text may hold {percentage} and {amount_off} placeholders, filled
                    // with whole numbers from the discount branch. Example: original 2000 and
                    // discount 1500 turn "Save {amount_off}" into "Save 500" and "{percentage}%
                    // OFF" into "25% OFF". An empty text falls back to the bare percentage, "25",
                    // and in every case this replaces the "-25%" set earlier.
                    String finalText = Constants.product_card.getString("sale_label_display_text");
                    if (finalText.contains("{percentage}")) {
                        finalText = finalText.replace("{percentage}", String.format("%.0f", percentage));
                    }
                    if (finalText.contains("{amount_off}")) {
                        finalText = finalText.replace("{amount_off}",  String.format("%.0f", amtOff));
                    }
                    if(finalText.isEmpty()){
                        finalText=String.format("%.0f", percentage);
                    }
                    itemView.textView5.setText(finalText);
                    itemView.belowViewSale.setText(finalText);
                    itemView.aboveViewSale.setText(finalText);


                    // Only the exact value "1" shows a sale label; otherwise all three sale views
                    // are hidden even though the product is discounted.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {

                        // A font is applied only when a font name is set and
                        // Constants.getMatchedFont returns a match, and the font file is read from
                        // the app's files directory. The size string is parsed as an int and
                        // scaled by Constants.getFontSizeWithScreenSizes before being applied in
                        // pixels.
                        if(!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()){

                            FontData fontData=Constants.getMatchedFont(context,Constants.product_card.getString("sale_label_display_font"));

                            if(fontData!=null){
                                File fontFile = new File(context.getFilesDir(),fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(fontFile));

                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile));

                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile));

                                // The style flag comes from substrings of the file name, tested in
                                // the order written. The first test that matches decides the
                                // style, and names matching none keep the plain typeface set just
                                // above.
                                if (fontData.getFileName().contains("Bold")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                } else if (fontData.getFileName().contains("Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                } else if (fontData.getFileName().contains("Bold Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                }

                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                            }
                        }


                        // The position string is split on underscores into a vertical and a
                        // horizontal part: "top_right" gives top and right, and "above" gives
                        // above and an empty horizontal part. An empty string splits into one
                        // empty element, so it matches no case and hides all three sale views; the
                        // top-left default is used only when the split yields no elements.
                        String[] parts = Constants.product_card.getString("sale_label_position").split("_");

                        String verticalPosition;
                        String horizontalPosition;
                        if(parts.length>0){
                            verticalPosition=parts[0];
                            horizontalPosition=parts.length>1?parts[1]:"";
                        }else{
                            verticalPosition="top";
                            horizontalPosition="left";
                        }

                        // Each corner case clones the parent's current constraints and clears all
                        // four anchors of textView5, so anchors left by a previous position do not
                        // conflict with the new ones. It then ties the vertical edge to the top or
                        // bottom of productImgCard and the horizontal edge to the parent's start
                        // or end, both with the 6sdp margin, and applies the set. The corner cases
                        // only move the badge and leave the visibility of the three sale views
                        // unchanged.
                        if (verticalPosition.equals("top") && horizontalPosition.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP,  padding);
                            constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);

                        } else if (verticalPosition.equals("top") && horizontalPosition.equals("right")) {

                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP,  padding);
                            constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);

                        } else if (verticalPosition.equals("bottom") && horizontalPosition.equals("left")) {


                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM,  padding);
                            constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);

                        } else if (verticalPosition.equals("bottom") && horizontalPosition.equals("right")) {


                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM,  padding);
                            constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);

                        } else if (verticalPosition.equals("above")) {
                            // "above" swaps the in-image badge for the separate view above, and
                            // "below" does the reverse. Any other value, including a corner with
                            // an unknown side such as "top_center", hides all three.
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        } else if (verticalPosition.equals("below")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        } else {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }

                    }else{
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);
                    }
                }else{
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }

                // The new label does not depend on a discount. Its font is resolved the same way
                // as the sale label's, and it shows only while Constants.getDaysDiff for this
                // product is at most new_label_range: with a range of "7", a result of 3 shows it
                // and 10 hides it.
                if (Constants.product_card.getString("new_label_display").equals("1")) {

                    if(!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()){

                        FontData fontData=Constants.getMatchedFont(context,Constants.product_card.getString("new_label_display_font"));

                        if(fontData!=null){
                            File fontFile = new File(context.getFilesDir(),fontData.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile));

                            if (fontData.getFileName().contains("Bold")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                            } else if (fontData.getFileName().contains("Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                            } else if (fontData.getFileName().contains("Bold Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                            }

                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                        }
                    }

                    // The range is stored as a string and parsed as an int; a non-numeric value
                    // throws NumberFormatException, which the surrounding catch does not handle.
                    int newLabelRange=Integer.parseInt(Constants.product_card.getString("new_label_range"));

                    if(Constants.getDaysDiff(productDetailData)<=newLabelRange){

                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));


                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));


                        String[] parts = Constants.product_card.getString("new_label_position").split("_");
                        String verticalPosition;
                        String horizontalPosition;
                        if(parts.length>0){
                            verticalPosition=parts[0];
                            horizontalPosition=parts.length>1?parts[1]:"";
                        }else{
                            verticalPosition="top";
                            horizontalPosition="left";
                        }


                        // Unlike the sale label, the new label resets its three views here, so
                        // each corner position shows only the in-image label even if a previous
                        // bind used above or below.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);

                        if (verticalPosition.equals("top") && horizontalPosition.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP,  padding);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);

                        } else if (verticalPosition.equals("top") && horizontalPosition.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP,  padding);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);


                        } else if (verticalPosition.equals("bottom") && horizontalPosition.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM,  padding);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);

                        } else if (verticalPosition.equals("bottom") && horizontalPosition.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM,  padding);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);


                        } else if (verticalPosition.equals("above")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        } else if (verticalPosition.equals("below")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                        } else {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                        }



                    }else {
                        itemView.newLabel.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                    }
                }else {
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(View.GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);
                }



                // The custom icon URL is loaded into all three image views before the code decides
                // whether any of them shows. A null custom_label_position falls back to top and
                // left.
                if (Constants.product_card.getString("custom_label_display").equals("1")) {

                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemView.customImg);


                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemView.aboveViewCustomImg);

                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemView.belowViewCustomImg);


                    String verticalPosition;
                    String horizontalPosition;
                    if(!Constants.product_card.isNull("custom_label_position")) {
                        String[] parts = Constants.product_card.getString("custom_label_position").split("_");

                        if(parts.length>0){
                            verticalPosition=parts[0];
                            horizontalPosition=parts.length>1?parts[1]:"";
                        }else{
                            verticalPosition="top";
                            horizontalPosition="left";
                        }
                    }else {
                        verticalPosition="top";
                        horizontalPosition="left";
                    }

                    boolean show=false;
                    // custom_label_display_case decides display: "all_products" always,
                    // "has_discount" for discounted products, "has_discount_greater" when
                    // percentage reaches the threshold, and "new_product" when the day difference
                    // is within new_product_days. Any other value leaves show false and hides the
                    // icon. Example: threshold "20" with a 25 percent discount shows it; a product
                    // without a discount has percentage 0, so it shows only with a threshold of 0
                    // or less.
                    if(Constants.product_card.getString("custom_label_display_case").equals("all_products")){
                        show=true;
                    }else if(Constants.product_card.getString("custom_label_display_case").equals("has_discount")){
                        //showCustomLabel has Discount
                        if(productDetailData.isDiscount()){
                            show=true;
                        }

                    }else if(Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")){
                        //showCustomLabel has Discount Greater

                        float discountPercentage=Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"));
                        if(percentage>=discountPercentage){
                            show=true;
                        }

                    }else if(Constants.product_card.getString("custom_label_display_case").equals("new_product")){
                        //showCustomLabel new product

                        int newProductRange=Integer.parseInt(Constants.product_card.getString("new_product_days"));

                        if(Constants.getDaysDiff(productDetailData)<=newProductRange){
                            show=true;
                        }

                    }


                    // Uses the same placement scheme as the new label: reset to the in-image icon,
                    // then move it with a ConstraintSet for a corner, or swap to the above or
                    // below copy.
                    if(show){

                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);

                        if (verticalPosition.equals("top") && horizontalPosition.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP,  padding);
                            constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);

                        } else if (verticalPosition.equals("top") && horizontalPosition.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP,  padding);
                            constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);


                        } else if (verticalPosition.equals("bottom") && horizontalPosition.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM,  padding);
                            constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);


                        } else if (verticalPosition.equals("bottom") && horizontalPosition.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM,  padding);
                            constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END,  padding);
                            constraintSet.applyTo(itemView.defaultLayoutParent);

                        } else if (verticalPosition.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);

                        } else if (verticalPosition.equals("below")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        } else {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        }
                    }else {
                        itemView.customImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                    }
                }else {
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                }

            }
        }catch (JSONException e){
            e.printStackTrace();
        }


        // The listener is replaced on every bind, so a click reports the product and position from
        // the latest bind rather than an earlier product shown in this recycled row; productImg is
        // passed along with them.
        itemView.getRoot().setOnClickListener(view -> {
            listener.onProduct(itemView.productImg, productDetailData, position);
        });



    }
    /**
     * Runs only when bind finds the call-for-price flag and Constants.product_template is set. For
     * a sold-out product the button is restyled only when call_for_price_display_soldout is "1";
     * an available product's button is always restyled. Either way the original price text becomes
     * the call-for-price text and the new price and badge are hidden, though the sale label block
     * that runs later can still show its above or below views. A missing key or bad color stops at
     * that step and leaves earlier changes applied.
     */
    private void setCallForPriceSettings(ProductData productDetailData) {
        if (Constants.product_template != null) {

            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");

                String CallForPriceToDisplaySoldOut = settings.getString("call_for_price_display_soldout");

                if(!productDetailData.getAvailableForSale().equals("true")){
                    if (CallForPriceToDisplaySoldOut.equals("1")) {

                        GradientDrawable shape = new GradientDrawable();
                        // The button background and text colors are hex strings parsed by
                        // Color.parseColor; an invalid one throws IllegalArgumentException, caught
                        // below.
                        shape.setColor(Color.parseColor(settings.getString("call_for_price_button_background_color")));
                        shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

                        if (Constants.app_corners_style.equals("square")) {
                            shape.setCornerRadius(0f);
                        }

                        itemView.addToCartTv.setBackground(shape);
                        itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                    }
                }else{
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(Color.parseColor(settings.getString("call_for_price_button_background_color")));
                    shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

                    if (Constants.app_corners_style.equals("square")) {
                        shape.setCornerRadius(0f);
                    }

                    itemView.addToCartTv.setBackground(shape);
                    itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));

                }

                itemView.orgPrice.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));


                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);


            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Lays the swatches out in a single horizontal row and attaches a new ProductSwatchesAdapter
     * over the product's selected color swatches, replacing any adapter from an earlier bind.
     */
    private void initProdSwatches(ProductData productData) {

        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, productData.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        productSwatchesAdapter.notifyDataSetChanged();

    }
    /**
     * Applies colors from the design_blocks object in Constants.app_colors; without that object
     * nothing changes and the theme defaults from bind stay. The discount badge gets a background
     * tint rather than a new drawable, and only for available products. The original price takes
     * the compare color when on sale and the regular price color otherwise, while the new price
     * always takes the regular price color. Each color is a hex string, and a bad one throws
     * IllegalArgumentException, which the JSONException catch does not handle.
     */
    public void changeColors(boolean onSale, String availableForSale) {

        try {

            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {

                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if (onSale) {
                    if(availableForSale.equals("true")) {
                        itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background"))));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    }
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }

                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));


                // Only available products get the add-to-cart colors; sold-out rows keep the grey
                // "Unavailable" button from bind. The stepper outline, its plus and minus icons,
                // the quantity text and the button fill all share add_to_cart_background.
                if (availableForSale.equals("true")) {

                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setColor(context.getResources().getColor(R.color.white));
                    shape1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape1.setCornerRadius(0f);
                    }
                    // As in bind, the stroke width of 2 is in pixels; only its color changes here.
                    shape1.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(shape1);

                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape.setCornerRadius(0f);
                    }
                    itemView.addToCartTv.setBackground(shape);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
