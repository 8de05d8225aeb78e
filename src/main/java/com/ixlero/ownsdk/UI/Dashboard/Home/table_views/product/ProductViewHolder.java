/*
 * Fills one product card in a RecyclerView list from a ProductData item and from app-wide settings
 * held in static Constants fields (app_json, app_colors, product_card, product_template, and the
 * cart and favourites lists). bind() runs its steps in a fixed order in which later steps
 * overwrite earlier ones: base styling and prices, then the sold-out and cart button state, then
 * changeColors(), then setCallForPriceSettings(), then the sale, new and custom labels from
 * product_card. Because holders are reused, most branches set the visibility of every view they
 * control, hiding the ones they do not show. bind() also writes the cart quantity, cart flag and
 * favourite flag back into the item. A tap stores the card's position in
 * Constants.verticalPosition and then passes the item to the ProductListener.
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

import androidx.annotation.NonNull;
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
import com.ixlero.ownsdk.databinding.ItemProductsBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the generated binding for one product card, together with the context and click listener
 * passed to the constructor; bind() may be called many times on one instance as the list scrolls.
 */
public class ProductViewHolder extends RecyclerView.ViewHolder {
    Context context;
    ProductListener listener;
    /**
     * Cart quantity last shown in quantityTv; bind() sets it from the item before the text view is
     * written, so the initial 0 is never displayed by this class.
     */
    int quantity = 0;
    /**
     * Same name as RecyclerView.ViewHolder's public itemView field, so inside this class it hides
     * the inherited View and refers to the binding; the root view is reached through
     * itemView.getRoot().
     */
    ItemProductsBinding itemView;
    /**
     * Replaced by a new adapter each time initProdSwatches runs, which happens only for items that
     * show swatches.
     */
    ProductSwatchesAdapter productSwatchesAdapter;

    /**
     * The binding root goes to the superclass constructor so the RecyclerView measures and
     * recycles that view; the binding itself is kept for direct access to the child views.
     */
    public ProductViewHolder(@NonNull ItemProductsBinding view, Context context, ProductListener listener) {
        super(view.getRoot());
        this.itemView = view;
        this.context = context;
        this.listener = listener;

    }

    /**
     * Draws the item into the card; position is captured by the click handler at the end, so a
     * later rebind to another position replaces that handler.
     */
    public void bind(int viewWidth, ProductData item, int position) {
        // The rounded border is applied first on every bind, then replaced by a flat rectangle
        // when the corner style is "square".
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
        // Square style uses a white fill, a 1 px dark grey stroke and zero radius, and also
        // flattens the image card's corners so the image matches the outer frame.
        if (Constants.app_corners_style.equals("square")){
            GradientDrawable rect = new GradientDrawable();
            rect.setColor(context.getResources().getColor(R.color.white));
            rect.setCornerRadius(0);
            rect.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.getRoot().setBackground(rect);
            itemView.productImgCard.setRadius(0);
        }
        itemView.productName.setText(item.getProduct_name());
        try {
            // Title size comes from app_json as a string; for example "10" becomes (int)(10 ×
            // 1.85) = 18, and on a tablet (int)(18 × 1.3125) = 23, with each cast dropping the
            // fraction.
            if(Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")){
                // Integer.parseInt throws NumberFormatException for a non-numeric value, and only
                // JSONException is caught below.
                int size=  Integer.parseInt(Constants.app_json.getString("product_title_text_size_home"));
                size = (int) (size * 1.85);
                if (DeviceUtils.getDeviceType(context).equals("tablet")){
                    size = (int) (size*1.3125);
                }
                // COMPLEX_UNIT_PX makes the computed number a raw pixel size, so no further font
                // scaling is applied by setTextSize.
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
            }
            if(Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")){
                // Only the exact string "1" switches the title to the bundled bold Roboto; any
                // other value leaves the typeface unchanged.
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")){
                    Typeface type = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(type,Typeface.BOLD);
                }

            }
        }catch (JSONException e){
            e.printStackTrace();
        }


        // Both branches first reset the item to quantity 1 and not in cart, so an item removed
        // from the cart since its last bind loses its old values; the loop then marks matches.
        if (Constants.getCartDataArrayList().size() == 0) {
            item.setCartQuantity(1);
            item.setCartAvailable(false);
        } else {
            item.setCartQuantity(1);
            item.setCartAvailable(false);
            // The loop does not stop at the first match, so if several cart entries share this
            // product id, the last one's quantity is the one kept.
            for (CartData cart : Constants.getCartDataArrayList()) {
                if (item.getProduct_id().equals(cart.getProduct_id())) {
                    item.setCartQuantity(cart.getProductQuantity());
                    item.setCartAvailable(true);
                }
            }
        }
        // For an item not in the cart this shows 1, the value the stepper starts from.
        quantity = item.getCartQuantity();
        itemView.quantityTv.setText(quantity + "");

        // An empty delivery label hides the badge; a non-empty one gets a rounded background whose
        // colour depends on the delivery count.
        if (!item.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(item.getDelivery_label());
            GradientDrawable shape = new GradientDrawable();
            // The count is compared as text, so only exactly "0" picks the second primary colour;
            // "00" or "1" take the theme colour.
            if (item.getDelivery_count().equals("0")) {
                shape.setColor(context.getResources().getColor(R.color.second_primary_color));
            } else {
                shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            }

            // Default radius is 6sdp; square style resets it to zero right after, so the order of
            // these two calls matters.
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")){
                shape.setCornerRadius(0);
            }
            itemView.deliveryLabel.setBackground(shape);
        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }

        // Images load through Glide with DiskCacheStrategy.ALL, so both the downloaded source and
        // the resized result are cached on disk.
        if (!item.getProduct_image().isEmpty()) {
            Glide.with(context).load(item.getProduct_image()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure itself, showing any error
                    // drawable set on the request.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // On success the placeholder background on the image view is removed;
                    // returning false still lets Glide put the loaded drawable into the view.
                    itemView.productImg.setBackgroundResource(0);
                    itemView.productImg.setBackground(null);
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            // With no image URL, clearing the view cancels any request still pending from a
            // previous item on this recycled holder and removes its image.
            Glide.with(context).clear(itemView.productImg);
        }

        // Favourite state is found by a linear scan of the favourites list on product_id, stopping
        // at the first match; an empty list sets it to false without scanning.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean like = false;
            for (ProductData productData : Constants.getFavouriteDataArrayList()) {
                if (productData.getProduct_id().equals(item.getProduct_id())) {
                    like = true;
                    break;
                }
            }
            item.setFavourite(like);
        } else {
            item.setFavourite(false);
        }

        if (item.isFavourite()) {
            // The filled heart marks a favourite and the outline heart everything else, driven by
            // the flag just written to the item.
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }


        // The rating bar stays INVISIBLE, so it keeps its space in the layout but is never shown
        // here.
        itemView.ratingBar.setVisibility(View.INVISIBLE);

        // saleOff holds the amount off and saleOff2 the percentage off; both stay 0 unless the
        // item has a discount, and both feed the sale label text and the custom label rule below.
        float saleOff = 0;
        float saleOff2 = 0;
        // Both price strings are parsed even for items without a discount, so each must be a valid
        // float or parseFloat throws.
        float discountPrice = Float.parseFloat(item.getDiscountPrice());
        float originalPrice = Float.parseFloat(item.getOriginalPrice());
        if (item.isDiscount()) {
            // "%,.0f" groups thousands with the default locale's separator and rounds to whole
            // units, so 1234.6 shows as "1,235" after the currency code.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(item.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // The strike-through flag is added to the existing paint flags; the else branch
            // removes it with & ~, which is needed because a reused holder may still carry the
            // flag from a discounted item.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(item.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
            saleOff = originalPrice - discountPrice;
            // Worked example: original 200 and discounted 150 give saleOff = 50 and saleOff2 = 100
            // − (150 / 200 × 100) = 25, shown as "-25%".
            saleOff2 = (100 - (discountPrice / originalPrice * 100));
            itemView.textView5.setText("-" + String.format("%.0f", saleOff2) + "%");
        } else {
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(item.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }


        // Availability is a string, and anything other than exactly "true" (such as "false" or "")
        // is treated as sold out.
        if (!item.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            // A sold-out item reuses the discount badge to read "Sold Out" on a fixed grey,
            // replacing any percentage text set just above.
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(Color.rgb(192, 192, 192));
            itemView.textView5.setText("Sold Out");
            // The quantity stepper is made INVISIBLE rather than GONE so the card keeps the same
            // height as available items.
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.rgb(192, 192, 192));
            // Same 4sdp radius rule as the other buttons, dropped to zero for square corners.
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")){
                shape.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(shape);
            itemView.addToCartTv.setText("Unavailable");
        } else {
            // For an available item the stepper gets a white fill with a 2 px theme-colour border
            // and theme-tinted plus and minus icons; changeColors() may recolour these later from
            // design_blocks.
            itemView.soldOutIv.setVisibility(View.GONE);
            GradientDrawable d = new GradientDrawable();
            d.setColor(context.getResources().getColor(R.color.white));
            d.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")){
                d.setCornerRadius(0);
            }
            d.setStroke(2, context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(d);
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            GradientDrawable button = new GradientDrawable();
            button.setColor(context.getResources().getColor(R.color.App_theme_color));
            button.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")){
                button.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(button);
            itemView.addToCartTv.setText("ADD TO CART");
            // Four cases decide the controls: variant product in cart shows an UPDATE CART button,
            // variant product not in cart shows ADD TO CART, simple product in cart shows the
            // quantity stepper, and simple product not in cart shows ADD TO CART.
            if (item.isVariantAvailable()) {
                if (item.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                    // Pre-order wording applies only when the item is not in the cart, needs the
                    // product template and requires pre_order_product to be "1"; the text is
                    // upper-cased.
                    if (item.isPreOrder() && Constants.product_template!=null){
                        try {
                            JSONObject res = Constants.product_template.getJSONObject("settings");
                            if (res.getString("pre_order_product").equals("1")){
                                itemView.addToCartTv.setText(res.getString("pre_order_button_text").toUpperCase());
                                // Color.parseColor throws IllegalArgumentException for an
                                // unparsable colour, which is caught with JSONException; the
                                // button text set on the line before stays in place in that case.
                                itemView.addToCartTv.setTextColor(Color.parseColor(res.getString("pre_order_button_text_color")));
                            }
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (item.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                    // Same pre-order override as in the variant branch, for simple products not
                    // yet in the cart.
                    if (item.isPreOrder() && Constants.product_template!=null){
                        try {
                            JSONObject res = Constants.product_template.getJSONObject("settings");
                            if (res.getString("pre_order_product").equals("1")){
                                itemView.addToCartTv.setText(res.getString("pre_order_button_text").toUpperCase());
                                itemView.addToCartTv.setTextColor(Color.parseColor(res.getString("pre_order_button_text_color")));
                            }
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Swatches show only when the item has at least one colour entry and is a variant product;
        // otherwise the swatch list is hidden.
        if (item.getColorDataArrayList().size() > 0 && item.isVariantAvailable()) {
            initProdSwatches(item);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }

        // Runs after the button state so its design_blocks colours override the theme colours set
        // above; it skips the add-to-cart styling for sold-out items, so the grey Unavailable look
        // remains.
        changeColors(item.isDiscount(), item.getAvailableForSale());

        // Runs after changeColors so the call-for-price button and price text override the colours
        // set there.
        if (item.isCallForPriceFound()) {
            setCallForPriceSettings(item);
        }
        // Copies of the computed discount values used when filling the label text and the
        // has_discount_greater rule below; both are 0 for items without a discount.
        float finalSaleOff2 = saleOff2;
        float finalSaleOff = saleOff;
        // The 6sdp margin is the offset from the image card's edges for every corner placement of
        // the sale, new and custom labels.
        int marginSize = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
        // Without a product_card configuration none of the label views below are changed in this
        // bind.
        if (Constants.product_card!=null) {

            try {
                // The sale label exists as three views sharing text, background and colour:
                // textView5 overlaid on the image, belowViewSale and aboveViewSale; the position
                // setting decides which one is visible.
                if (item.isDiscount()) {
                    itemView.textView5.setBackground(Constants.setDrawable("sale"));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                    itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                    itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                    itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                    itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                    // Placeholders are replaced in the template text: "Save {percentage}%" with
                    // saleOff2 = 25 becomes "Save 25%", and "{amount_off} off" with saleOff = 50
                    // becomes "50 off"; an empty template falls back to the bare percentage "25".
                    String string = Constants.product_card.getString("sale_label_display_text");
                    if (string.contains("{percentage}")) {
                        string = string.replace("{percentage}", String.format("%.0f", finalSaleOff2));
                    }
                    if (string.contains("{amount_off}")) {
                        string = string.replace("{amount_off}", String.format("%.0f", finalSaleOff));
                    }
                    if (string.isEmpty()) {
                        string = String.format("%.0f", finalSaleOff2);
                    }
                    itemView.textView5.setText(string);
                    itemView.belowViewSale.setText(string);
                    itemView.aboveViewSale.setText(string);

                    // The label shows only when sale_label_display is "1"; for a discounted
                    // sold-out item this path replaces the "Sold Out" text and grey background set
                    // earlier with the sale label.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()){
                            // The font is looked up by name through Constants.getMatchedFont and
                            // read from a file of that name in the app's private files directory;
                            // no font change happens when no match is returned.
                            FontData fontData = Constants.getMatchedFont(context,Constants.product_card.getString("sale_label_display_font"));
                            if (fontData!=null){
                                File file = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(file));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(file));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file));
                                // The style is taken from the font file name, checked in the order
                                // "Bold", then "Italic", then "Bold Italic", with the first match
                                // applied.
                                if (fontData.getFileName().contains("Bold")){
                                    itemView.textView5.setTypeface(Typeface.createFromFile(file),Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file),Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file),Typeface.BOLD);
                                }else if(fontData.getFileName().contains("Italic")){
                                    itemView.textView5.setTypeface(Typeface.createFromFile(file),Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file),Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file),Typeface.ITALIC);
                                }else if(fontData.getFileName().contains("Bold Italic")){
                                    itemView.textView5.setTypeface(Typeface.createFromFile(file),Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file),Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file),Typeface.BOLD_ITALIC);
                                }
                                // The font's size string is parsed as an int and passed through
                                // Constants.getFontSizeWithScreenSizes, and the result is used as
                                // a pixel size.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                            }

                        }
                        String discount_position = Constants.product_card.getString("sale_label_position");
                        // The position string is split on "_": "top_right" gives pos1 "top" and
                        // pos2 "right", "above" gives pos1 "above" with pos2 left at "left", and
                        // "" splits to one empty part, which reaches the final else and hides all
                        // three views.
                        String positions[] = discount_position.split("_");
                        String pos1 = "top";
                        String pos2 = "left";
                        if (positions.length > 0) {
                            pos1 = positions[0];
                            if (positions.length > 1) pos2 = positions[1];
                        }
                        // Each corner case copies the parent's current constraints, clears all
                        // four anchors of the label, pins two edges to productImgCard with
                        // marginSize and applies the set back; clearing first stops anchors left
                        // from a previous corner on this reused holder from pulling against the
                        // new ones.
                        if (pos1.equals("top") && pos2.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, marginSize);
                            constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("top") && pos2.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, marginSize);
                            constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("bottom") && pos2.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, marginSize);
                            constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("bottom") && pos2.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, marginSize);
                            constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("above")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        } else if (pos1.equals("below")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        } else {
                            // Any other first part, including an empty string, hides all three
                            // sale label views.
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }
                    } else {
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);
                    }
                } else {
                    // Items without a discount never show a sale label, whatever the settings say.
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }

                // The new label needs new_label_display to be "1"; its font handling follows the
                // same rules as the sale label.
                if (Constants.product_card.getString("new_label_display").equals("1")) {
                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()){
                        FontData fontData = Constants.getMatchedFont(context,Constants.product_card.getString("new_label_display_font"));
                        if (fontData!=null){
                            File file = new File(context.getFilesDir(), fontData.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(file));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(file));
                            if (fontData.getFileName().contains("Bold")){
                                itemView.newLabel.setTypeface(Typeface.createFromFile(file),Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file),Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file),Typeface.BOLD);
                            }else if(fontData.getFileName().contains("Italic")){
                                itemView.newLabel.setTypeface(Typeface.createFromFile(file),Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file),Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file),Typeface.ITALIC);
                            }else if(fontData.getFileName().contains("Bold Italic")){
                                itemView.newLabel.setTypeface(Typeface.createFromFile(file),Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file),Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file),Typeface.BOLD_ITALIC);
                            }
                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                        }

                    }
                    // Worked example: with new_label_range "7", a product for which
                    // Constants.getDaysDiff returns 3 gets the label and one returning 10 does
                    // not; a non-numeric range makes parseInt throw.
                    int range = Integer.parseInt(Constants.product_card.getString("new_label_range"));

                    long daysCount = Constants.getDaysDiff(item);
                    if (daysCount <= range) {
                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        String new_label_position = Constants.product_card.getString("new_label_position");
                        String positions[] = new_label_position.split("_");
                        String pos1 = "top";
                        String pos2 = "left";
                        if (positions.length > 0) {
                            pos1 = positions[0];
                            if (positions.length > 1) pos2 = positions[1];
                        }
                        // The overlay is made visible and both strip views hidden first, so the
                        // corner cases only move the overlay, and "above" or "below" then swap
                        // which view shows.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        if (pos1.equals("top") && pos2.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, marginSize);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("top") && pos2.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, marginSize);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("bottom") && pos2.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, marginSize);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("bottom") && pos2.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, marginSize);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("above")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        } else if (pos1.equals("below")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                        } else {
                            // An unrecognised position hides every form of the new label.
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


                // The icon is loaded into the overlay and both strip image views whatever the
                // position, so switching between them needs no new request; the disk cache lets
                // the three requests for one URL share the download.
                if (Constants.product_card.getString("custom_label_display").equals("1")) {
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);
                    String icon_position = "top";
                    String pos1 = "top";
                    String pos2 = "left";
                    // A missing or null custom_label_position keeps the default top-left corner,
                    // since JSONObject.isNull returns true for both.
                    if (!Constants.product_card.isNull("custom_label_position")) {
                        icon_position = Constants.product_card.getString("custom_label_position");
                        String positions[] = icon_position.split("_");
                        if (positions.length > 0) {
                            pos1 = positions[0];
                            if (positions.length > 1) pos2 = positions[1];
                        }
                    }


                    boolean canDisplay = false;
                    // Display rules: "all_products" always shows, "has_discount" shows for
                    // discounted items, "has_discount_greater" compares the percentage off with a
                    // threshold, and "new_product" uses its own day count; any other value keeps
                    // the label hidden.
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                        canDisplay = true;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                        if (item.isDiscount()) {
                            canDisplay = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {
                        // With threshold "20", an item at 25 percent off shows the icon; an item
                        // without a discount has saleOff2 = 0 and shows it only when the threshold
                        // is 0 or less.
                        float discount = Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"));
                        if (finalSaleOff2>=discount){
                            canDisplay = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {
                        // Uses new_product_days rather than the new label's range, so the two can
                        // differ; an item counts as new while its day difference is at most that
                        // number.
                        int range = Integer.parseInt(Constants.product_card.getString("new_product_days"));
                        long daysCount = Constants.getDaysDiff(item);
                        if (daysCount <= range) {
                            canDisplay = true;
                        }
                    }
                    // Placement follows the same scheme as the other labels: overlay visible by
                    // default, moved to a corner or swapped for the above or below image view.
                    if (canDisplay) {
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        if (pos1.equals("top") && pos2.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, marginSize);
                            constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("top") && pos2.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, marginSize);
                            constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("bottom") && pos2.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, marginSize);
                            constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("bottom") && pos2.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, marginSize);
                            constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, marginSize);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (pos1.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        } else if (pos1.equals("below")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        } else {
                            // An unrecognised position hides all three custom label image views.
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

            } catch (JSONException e) {
                // A missing key or null string anywhere in the product_card block jumps here, so
                // label sections after the failing one are left unchanged for this bind.
                e.printStackTrace();
            }
        }

        // The handler is set again on every bind so it holds this bind's item and position; the
        // position is stored in Constants.verticalPosition before the listener runs, so it is
        // already set when the listener reads it.
        itemView.getRoot().setOnClickListener(view -> {
            Constants.verticalPosition = position;
            listener.onProduct(itemView.productImg, item, position);
        });
    }

    /**
     * Replaces the price display and, where allowed, the add-to-cart button with call-for-price
     * text and colours from the product template's settings; nothing changes when the template is
     * null.
     */
    private void setCallForPriceSettings(ProductData item) {
        if (Constants.product_template!=null) {
            try {
                JSONObject res = Constants.product_template.getJSONObject("settings");
                // This key is read before the availability check, so a template without it raises
                // JSONException and skips the whole method, even for available items.
                String display_when_sold_out = res.getString("call_for_price_display_soldout");
                if (item.getAvailableForSale().equals("true")) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor(res.getString("call_for_price_button_background_color")));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")){
                        drawable.setCornerRadius(0);
                    }
                    itemView.addToCartTv.setBackground(drawable);
                    itemView.addToCartTv.setText(res.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(res.getString("call_for_price_button_text_color")));
                } else {
                    // For a sold-out item the button is restyled only when
                    // call_for_price_display_soldout is "1"; otherwise it keeps the grey
                    // Unavailable look from bind().
                    if (display_when_sold_out.equals("1")) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.parseColor(res.getString("call_for_price_button_background_color")));
                        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                        if (Constants.app_corners_style.equals("square")){
                            drawable.setCornerRadius(0);
                        }
                        itemView.addToCartTv.setBackground(drawable);
                        itemView.addToCartTv.setText(res.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(res.getString("call_for_price_button_text_color")));
                    }
                }
                // In every case the original price text becomes the upper-cased call-for-price
                // text, and the discounted price and badge are hidden, so no price is shown.
                itemView.orgPrice.setText(res.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(res.getString("call_for_price_button_text_color")));
                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new horizontal layout manager and a new adapter over the item's selected colour
     * swatches on each call, so no swatch state carries over between items on a reused holder.
     */
    private void initProdSwatches(ProductData item) {
        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, item.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        // The adapter is freshly attached, so this call only asks the list to draw the full data
        // set again.
        productSwatchesAdapter.notifyDataSetChanged();
    }


    /**
     * Recolours the title, prices, discount badge and add-to-cart controls from the design_blocks
     * object in app_colors; when that object is missing or null, every view keeps the colours set
     * before.
     */
    public void changeColors(boolean discount, String availableForSale) {
        try {
            if(Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                // The discount badge is recoloured only for available items, so a sold-out item
                // keeps the grey badge set in bind(); the struck-through original price uses the
                // compare-price colour, and a plain price uses the normal price colour.
                if (discount) {
                    if (availableForSale.equals("true")){
                        itemView.textView5.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    }
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                // The discounted price view is always recoloured, even when it is hidden, so it is
                // ready if a later bind shows it.
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                // Only available items get the stepper border, icon tint, quantity text and button
                // colours; the 2 px stroke and 4sdp radius match those drawn in bind().
                if (availableForSale.equals("true")){
                    GradientDrawable linearColor = new GradientDrawable();
                    linearColor.setColor(context.getResources().getColor(R.color.white));
                    linearColor.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")){
                        linearColor.setCornerRadius(0);
                    }
                    linearColor.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(linearColor);
                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    GradientDrawable button = new GradientDrawable();
                    button.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    button.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")){
                        button.setCornerRadius(0);
                    }
                    itemView.addToCartTv.setBackground(button);

                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        } catch (JSONException e) {
            // A missing design_blocks key stops here and skips the remaining recolouring steps;
            // Color.parseColor errors are not caught by this block and leave the method.
            e.printStackTrace();
        }
    }
}
