/*
 * Fills one vertical product card in a RecyclerView from a ProductData and from app-wide settings
 * held in Constants: corner style, text sizes, colour JSON, the cart list, the favourites list,
 * and the product card and template JSON. bind runs the whole pass in a fixed order. It writes
 * cart and favourite state back onto the ProductData, then draws the image, prices and stock
 * state. It then calls changeColors and setCallForPriceSettings, which overwrite some of the price
 * views, and finally places the sale, new and custom labels and wires clicks to the
 * ProductListener. Because holders are recycled, most branches set the visibility of every related
 * view explicitly.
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
import com.ixlero.ownsdk.databinding.ItemProdEightVerticalBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder for one card row. The binding it keeps is reused across many products, so each bind has
 * to reset what an earlier product may have changed.
 */
public class ProductEightVerticalHolder extends RecyclerView.ViewHolder {

    /**
     * Used for resources, Glide requests, fonts and device type checks; supplied by whoever builds
     * the holder.
     */
    Context context;
    /**
     * Receives product taps and call-for-price taps. The callbacks are set anew in each bind so
     * they carry the current product and position.
     */
    ProductListener listener;
    /**
     * Generated view binding for the card layout. The name hides RecyclerView.ViewHolder's own
     * itemView field, so inside this class itemView means the binding, and the root view comes
     * from getRoot().
     */
    ItemProdEightVerticalBinding itemView;
    /**
     * Starts at 1 and is overwritten in each bind with the product's cart quantity, so it stays 1
     * for products not in the cart.
     */
    int quantity = 1;
    /**
     * Replaced with a fresh adapter each time bind shows swatches; otherwise it keeps the last
     * adapter created.
     */
    ProductSwatchesAdapter productSwatchesAdapter;

    /**
     * The binding's root becomes the ViewHolder's view, and context and listener are kept for
     * later binds.
     */
    public ProductEightVerticalHolder(ItemProdEightVerticalBinding binding, Context context, ProductListener listener) {
        super(binding.getRoot());
        this.itemView = binding;
        this.context = context;
        this.listener = listener;

    }

    /**
     * Binds prodData to the card and mutates it as a side effect: cart quantity, cart flag and
     * favourite flag are written back, so other holders of the same object see the updated state.
     * listPosition is what the click callbacks report and what is stored as the scroll position.
     * Prices must be strings that Float.parseFloat accepts, because only JSON and colour errors
     * are caught below.
     */
    public void bind(int itemPos, ProductData prodData, int listPosition) {
        // The rounded border is set on every bind, and in square style the next block replaces it,
        // so the order of these two steps decides which background wins.
        itemView.productImgCard.setBackgroundResource(R.drawable.light_border_rounded);

        // In square corner style the card gets a white fill with a 1 px dark grey stroke and no
        // radius. The card radius is zeroed too, so both the background shape and the card's own
        // corners are square.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable sold_out = new GradientDrawable();
            sold_out.setColor(context.getResources().getColor(R.color.white));
            sold_out.setCornerRadius(0);
            sold_out.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.productImgCard.setBackground(sold_out);
            itemView.productImgCard.setRadius(0);
        }

        // Cart state is recomputed from the shared cart list on each bind. Both branches first
        // reset to quantity 1 and not-in-cart, so a product that has left the cart loses its old
        // quantity.
        if (Constants.getCartDataArrayList().size() == 0) {
            prodData.setCartQuantity(1);
            prodData.setCartAvailable(false);
        } else {
            prodData.setCartQuantity(1);
            prodData.setCartAvailable(false);
            // The loop has no break, so if several cart entries share the product id the last one
            // wins. For example, entries with quantities 2 then 5 leave a cart quantity of 5.
            for (CartData item : Constants.getCartDataArrayList()
            ) {
                if (prodData.getProduct_id().equals(item.getProduct_id())) {
                    prodData.setCartQuantity(item.getProductQuantity());
                    prodData.setCartAvailable(true);

                }
            }
        }

        // quantity mirrors the cart quantity just computed, which is 1 when the product is not in
        // the cart.
        quantity = prodData.getCartQuantity();
        itemView.productName.setText(prodData.getProduct_name());

        // An empty delivery label hides the view. getDelivery_label is dereferenced directly, so
        // it has to return a non-null string.
        if (prodData.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.GONE);
        } else {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(prodData.getDelivery_label());
            GradientDrawable gradientDrawable = new GradientDrawable();
            // This is a string comparison: a delivery count of exactly "0" picks the secondary
            // colour, and any other string, such as "3" or "00", picks the theme colour.
            if (prodData.getDelivery_count().equals("0")) {
                gradientDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
            } else {
                gradientDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            // The radius set here is dropped to 0 in square style, keeping the delivery tag
            // consistent with the card corners.
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0);
            }
            itemView.deliveryLabel.setBackground(gradientDrawable);

        }

        // Title size and weight come from app_json. When a key is absent or JSON-null, the size or
        // typeface from the layout is left as it is.
        try {
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {

                // The configured size is scaled by 1.85, truncated to whole pixels and applied as
                // a raw pixel size. For "12": 12 × 1.85 = 22.2, cast to 22 px; on a tablet 22 ×
                // 1.3125 = 28.875, cast to 28 px. The value has to be an integer string, since
                // parseInt throws NumberFormatException and this catch handles only JSONException.
                int textSize = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size_home")) * 1.85);
                if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                    textSize = (int) (textSize * 1.3125);
                }
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")) {
                // Only the exact string "1" turns on bold, applying the bundled bold font resource
                // with the BOLD style flag.
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                    Typeface cf = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(cf, Typeface.BOLD);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // An empty URL clears the view through Glide, which also cancels any load started by an
        // earlier bind. This stops a recycled card from showing another product's image.
        if (!prodData.getProduct_image().isEmpty()) {
            Glide.with(context).load(prodData.getProduct_image()).listener(new RequestListener<Drawable>() {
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
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        // Favourite state is also recomputed on every bind from the shared favourites list and
        // written into prodData. Matching is by product id and stops at the first hit.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean fav = false;
            for (ProductData item : Constants.getFavouriteDataArrayList()) {
                if (item.getProduct_id().equals(prodData.getProduct_id())) {
                    fav = true;
                    break;
                }
            }
            prodData.setFavourite(fav);
        } else {
            prodData.setFavourite(false);
        }
        if (prodData.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }
        // Both prices are parsed before the discount branch. Percentage and amount off stay 0 when
        // there is no discount, and those zeros flow into the sale label text and the
        // has_discount_greater check below.
        float actualPrice = Float.parseFloat(prodData.getDiscountPrice());
        float originalPrice = Float.parseFloat(prodData.getOriginalPrice());
        float discountPercentage = 0f;
        float amountOff = 0;
        if (prodData.isDiscount()) {
            // With a discount, orgPrice shows the old price struck through and newPrice shows the
            // current one. "%,.0f" groups thousands and rounds to whole units in the default
            // locale, so 2499.99 prints as "2,500".
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(prodData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(prodData.getDiscountPrice())));
            // Percentage off comes from the ratio of the two prices. For original 200 and
            // discounted 150: 150 / 200 × 100 = 75, then 100 − 75 = 25 percent, and amountOff =
            // 200 − 150 = 50.
            discountPercentage = 100 - ((actualPrice / originalPrice) * 100);
            amountOff = originalPrice - actualPrice;
        } else {
            // Without a discount the strike-through flag is masked off, because a recycled view
            // may still carry it from a discounted product, and newPrice is hidden.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(prodData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
        }
        // Pre-order text is hidden first. It is shown again only when all of these hold: the
        // product is for sale, flagged pre-order, a product template exists, and its settings have
        // pre_order_product "1".
        itemView.preOrderTv.setVisibility(View.GONE);
        // Any availability string other than exactly "true" counts as sold out and shows the
        // sold-out mark. When the product is for sale, the mark is made INVISIBLE, so it keeps its
        // layout space.
        if (!prodData.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);

        } else {
            itemView.soldOutIv.setVisibility(View.INVISIBLE);
            if (prodData.isPreOrder()) {
                if (Constants.product_template != null) {

                    try {
                        JSONObject product_settings_json = Constants.product_template.getJSONObject("settings");
                        if (product_settings_json.getString("pre_order_product").equals("1")) {
                            itemView.preOrderTv.setVisibility(View.VISIBLE);
                            // A bad colour string makes Color.parseColor throw
                            // IllegalArgumentException, which is caught along with missing JSON
                            // keys. In that case the text is already visible and set, but keeps
                            // its previous colour.
                            itemView.preOrderTv.setText(product_settings_json.getString("pre_order_button_text").toUpperCase());
                            itemView.preOrderTv.setTextColor(Color.parseColor(product_settings_json.getString("pre_order_button_text_color")));
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Swatches appear only when the product has colour data and variants are available.
        // Otherwise the list is hidden but keeps its previous adapter.
        if (prodData.getColorDataArrayList().size() > 0 && prodData.isVariantAvailable()) {
            initProdSwatches(prodData);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else itemView.prodSwatchesRv.setVisibility(View.GONE);

        // changeColors runs after the price block and, when design_blocks exists, overrides the
        // colours set there. setCallForPriceSettings runs after it and may replace the price text,
        // so this order decides what the price views finally show.
        changeColors(prodData.isDiscount(), prodData.getAvailableForSale());
        if (prodData.isCallForPriceFound()) {
            setCallForPriceSettings(prodData);
        } else {
            itemView.callForPriceTv.setVisibility(View.GONE);
        }

        // One margin from a scalable dimension resource offsets every corner-placed label from the
        // image card edge in all the position branches below.
        int margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
//sale label
        try {
            // The sale, new and custom labels all read product_card. A missing key makes getString
            // throw JSONException, which skips the rest of the label logic for this bind.
            if (Constants.product_card != null) {

                if (prodData.isDiscount()) {
                    // Only "1" enables the sale label. The same text and style go to three views:
                    // the overlay textView5, plus the alternatives aboveViewSale and
                    // belowViewSale. The position setting decides which one, if any, is shown.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {


                        // A font is applied only when its name is set and Constants.getMatchedFont
                        // finds a match. The font file is read from the app's internal files
                        // directory.
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                            FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                            if (fontData != null) {
                                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                // "Bold Italic" has to be tested before "Bold", because a name
                                // containing "Bold Italic" also contains "Bold" and would
                                // otherwise get plain bold. A name with neither word keeps the
                                // style-less typeface set just above.
                                if (fontData.getFileName().contains("Bold Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                } else if (fontData.getFileName().contains("Bold")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                } else if (fontData.getFileName().contains("Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                }

                                // The font's size string is converted for the screen by
                                // Constants.getFontSizeWithScreenSizes and applied in raw pixels;
                                // it has to be an integer string for parseInt.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            }
                        }

                        // The overlay starts visible unless call for price is active, and both
                        // alternatives start hidden. The position branches below may swap these.
                        itemView.textView5.setVisibility(prodData.isCallForPriceFound() ? View.GONE : View.VISIBLE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);

                        // Constants.setDrawable("sale") supplies the label background. The same
                        // text colour from sale_label_text_color goes on all three views, so
                        // whichever one is shown looks alike.
                        itemView.textView5.setBackground(Constants.setDrawable("sale"));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        // Placeholders in the configured text are filled from the values computed
                        // earlier. With "{percentage}% OFF" and a 25 percent discount the label
                        // reads "25% OFF"; "Save {amount_off}" with amountOff 50 reads "Save 50".
                        // An empty text falls back to the bare percentage, "25".
                        String saleText = Constants.product_card.getString("sale_label_display_text");
                        if (saleText.contains("{percentage}")) {
                            saleText = saleText.replace("{percentage}", String.format("%.0f", discountPercentage));
                        }
                        if (saleText.contains("{amount_off}")) {
                            saleText = saleText.replace("{amount_off}", String.format("%.0f", amountOff));
                        }
                        if (saleText.isEmpty()) {
                            saleText = String.format("%.0f", discountPercentage);
                        }

                        itemView.textView5.setText(saleText);
                        itemView.belowViewSale.setText(saleText);
                        itemView.aboveViewSale.setText(saleText);

                        // The position string is split on underscores: "bottom_right" gives v_pos
                        // "bottom" and h_pos "right", while "above" gives v_pos "above" and h_pos
                        // "". split always returns at least one element, so an empty setting
                        // yields v_pos "" and reaches the final else.
                        String label_position = Constants.product_card.getString("sale_label_position");
                        String v_pos = "top";
                        String h_pos = "left";
                        String[] parts = label_position.split("_");
                        if (parts.length > 0) {
                            v_pos = parts[0];
                            h_pos = parts.length > 1 ? parts[1] : "";
                        }
                        // Each corner case clones the current constraints, clears all four sides
                        // of the overlay, then pins two sides to the image with the margin.
                        // Clearing first matters because a recycled layout keeps the previous
                        // bind's anchors; without it, a label moved from top to bottom would end
                        // up pinned to both.
                        if (v_pos.equals("top") && h_pos.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            // Clear old constraints
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("top") && h_pos.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.product_img, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.product_img, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("bottom") && h_pos.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("bottom") && h_pos.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("above")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        } else if (v_pos.equals("below")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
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
                } else {
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }

                // The new label follows the sale label's pattern: an optional font, three views,
                // and a position string parsed the same way. It is shown only when enabled with
                // "1" and the product falls within the day range.
                if (Constants.product_card.getString("new_label_display").equals("1")) {

                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {
                        FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));
                        if (fontData != null) {
                            File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile));
                            if (fontData.getFileName().contains("Bold Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                            } else if (fontData.getFileName().contains("Bold")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                            } else if (fontData.getFileName().contains("Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                            }

                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                        }
                    }
                    // new_label_range is a day count that the result of
                    // Constants.getDaysDiff(prodData) is compared against inclusively. With range
                    // "30", a result of 30 shows the label and 31 hides it.
                    int days = Integer.parseInt(Constants.product_card.getString("new_label_range"));
                    if (Constants.getDaysDiff(prodData) <= days) {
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

                        String v_pos = "top";
                        String h_pos = "left";
                        String[] parts = new_label_position.split("_");
                        if (parts.length > 0) {
                            v_pos = parts[0];
                            h_pos = parts.length > 1 ? parts[1] : "";
                        }

                        // By default the overlay is visible and the alternatives are hidden; the
                        // branches below move the overlay or swap to an alternative.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);

                        // Corner cases anchor newLabel to the image card the same way the sale
                        // overlay is anchored, clearing the old sides first for the same recycling
                        // reason.
                        if (v_pos.equals("top") && h_pos.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            // Clear old constraints
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("top") && h_pos.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("bottom") && h_pos.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("bottom") && h_pos.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("above")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        } else if (v_pos.equals("below")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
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
                } else {
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(View.GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);
                }

                // The custom label is an image loaded from custom_label_icon into all three image
                // views before deciding which one, if any, is visible. The loads run even when the
                // display case then hides them.
                if (Constants.product_card.getString("custom_label_display").equals("1")) {
                    //custom
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);
                    // Only custom_label_position falls back to "top_left", both when the key is
                    // missing and when it is JSON-null, since isNull is true in both cases. The
                    // other custom keys must be present.
                    String custom_label_position = "top_left";
                    if (!Constants.product_card.isNull("custom_label_position")) {
                        custom_label_position = Constants.product_card.getString("custom_label_position");
                    }

                    String v_pos = "top";
                    String h_pos = "left";
                    String[] parts = custom_label_position.split("_");
                    if (parts.length > 0) {
                        v_pos = parts[0];
                        h_pos = parts.length > 1 ? parts[1] : "";
                    }

                    boolean visible_custom_label = false;

                    // The display case picks the rule: "all_products" always shows the label,
                    // "has_discount" shows it when discounted, "has_discount_greater" when the
                    // computed percentage reaches the threshold, and "new_product" when
                    // getDaysDiff is within new_product_days. Any other value leaves it hidden.
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                        visible_custom_label = true;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                        if (prodData.isDiscount()) {
                            visible_custom_label = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {
                        // This compares against the percentage computed above, which is 0 without
                        // a discount. For a 25 percent discount, threshold "20" shows the label
                        // and "30" does not; a threshold of "0" matches every product, discounted
                        // or not.
                        if (discountPercentage >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"))) {
                            visible_custom_label = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {
                        int days = Integer.parseInt(Constants.product_card.getString("new_product_days"));

                        if (Constants.getDaysDiff(prodData) <= days) {
                            visible_custom_label = true;
                        }
                    }
                    // Placement mirrors the other labels: corners move customImg on the image
                    // card, "above" and "below" switch to the alternative image views, and
                    // anything else hides all three.
                    if (visible_custom_label) {
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);

                        if (v_pos.equals("top") && h_pos.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            // Clear old constraints
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("top") && h_pos.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);

                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("bottom") && h_pos.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            // Clear old constraints
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("bottom") && h_pos.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (v_pos.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        } else if (v_pos.equals("below")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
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
                }else {
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Click handlers are replaced on each bind so they capture this bind's prodData and
        // listPosition. A card tap first records listPosition in Constants.scrollPosition, then
        // passes the product image view, the product and the position to onProduct.
        itemView.getRoot().setOnClickListener(view -> {
            Constants.scrollPosition = listPosition;
            listener.onProduct(itemView.productImg, prodData, listPosition);

        });

        // The call-for-price tap reports the same product and position to onCallPrice. The
        // listener is attached on every bind, but the button is visible only when
        // setCallForPriceSettings shows it.
        itemView.callForPriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCallPrice(prodData, listPosition);

            }
        });

    }

    /**
     * Applies the product template's call-for-price settings. The button is shown when the product
     * is for sale, or when it is sold out and call_for_price_display_soldout is "1". In both shown
     * cases it gets the upper-cased card text and the configured text colour.
     */
    private void setCallForPriceSettings(ProductData prodData) {
        if (Constants.product_template != null) {
            try {
                JSONObject product_settings_json = Constants.product_template.getJSONObject("settings");
                String soldOutValue = product_settings_json.getString("call_for_price_display_soldout");
                itemView.callForPriceTv.setVisibility(prodData.getAvailableForSale().equals("true") || soldOutValue.equals("1") ? View.VISIBLE : View.GONE);
                if (!prodData.getAvailableForSale().equals("true")) {
                    if (soldOutValue.equals("1")) {
                        itemView.callForPriceTv.setText(product_settings_json.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.callForPriceTv.setTextColor(Color.parseColor(product_settings_json.getString("call_for_price_button_text_color")));
                    }
                } else {
                    itemView.callForPriceTv.setText(product_settings_json.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.callForPriceTv.setTextColor(Color.parseColor(product_settings_json.getString("call_for_price_button_text_color")));

                }
                // Regardless of availability, the price line is replaced by the call-for-price
                // text, and the discounted price and sale overlay are hidden, so no numeric price
                // appears on such cards.
                itemView.orgPrice.setText(product_settings_json.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(product_settings_json.getString("call_for_price_button_text_color")));
                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a horizontal list of the product's selected colour swatches, creating a new adapter
     * on every call. notifyDataSetChanged straight after setAdapter requests a full redraw of the
     * list.
     */
    private void initProdSwatches(ProductData prodData) {
        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, prodData.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        productSwatchesAdapter.notifyDataSetChanged();
    }


    /**
     * Applies design_blocks colours from app_colors: the product name colour, an orgPrice colour
     * chosen by the discount flag, and the newPrice colour. It is called from bind after the price
     * views are filled, so these colours replace the resource colours set there.
     */
    public void changeColors(boolean discount, String availableForSale) {

        try {
            // Both has and isNull are checked, so a missing or JSON-null design_blocks leaves the
            // colours set earlier in bind untouched.
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                // For a discounted product, orgPrice holds the struck-through old price and so
                // takes compare_price_text; otherwise it is the only price shown and takes
                // product_price_text.
                if (discount) {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                if (availableForSale.equals("true")) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(context.getResources().getColor(R.color.white));
                    gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable.setCornerRadius(0);
                    }
                    gradientDrawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gradientDrawable2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable2.setCornerRadius(0);
                    }

                    GradientDrawable gradientDrawable3 = new GradientDrawable();
                    gradientDrawable3.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gradientDrawable3.setShape(GradientDrawable.OVAL);
                    gradientDrawable3.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable3.setCornerRadius(0);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
