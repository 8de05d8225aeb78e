/*
 * Binds one product record to a half-screen-width card in a RecyclerView. It matches the product
 * against the shared cart and favourite lists in Constants, formats the original and discounted
 * prices, and chooses between the quantity stepper and the cart button. It then styles the card
 * from shared JSON configuration (app_json, app_colors, product_template, product_card) and places
 * the sale, new and custom labels with ConstraintSet. bind is the entry point: it calls
 * initProdSwatches, changeColors and setCallForPriceSettings in that order when their conditions
 * hold, so each later step can overwrite text and colours set by an earlier one. A tap on the card
 * is forwarded to the ProductListener with the bound product and its position.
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
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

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
import com.ixlero.ownsdk.databinding.ItemProductFourBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One holder is reused for many products as the RecyclerView recycles rows, so most views are
 * given an explicit visibility, text and background in both branches of each condition. Without
 * that, the previous product's state would show through. Everything is recomputed on each call to
 * bind.
 */
public class ProductFourViewHolder extends RecyclerView.ViewHolder {
    /**
     * This binding field hides the base class's public itemView, so inside this class itemView
     * means the generated binding, not the root View. The root View is reached through
     * itemView.getRoot().
     */
    ItemProductFourBinding itemView;
    /**
     * Used for resources, fonts, the window service, Glide requests and the swatch adapter, so it
     * must stay valid for the holder's lifetime.
     */
    Context context;
    /**
     * Holds the cart quantity of the most recently bound product, or 1 when that product is not in
     * the cart. It is overwritten near the start of every bind.
     */
    int quantity = 1;
    /**
     * Receives card taps from the click handler that bind installs at its end.
     */
    ProductListener listener;
    /**
     * Replaced by a new adapter whenever swatches are shown, so it refers only to the product
     * bound last that had swatches.
     */
    ProductSwatchesAdapter productSwatchesAdapter;

    /**
     * The binding's root becomes the holder's view for RecyclerView, while the binding itself is
     * kept so the typed child views can be reached directly.
     */
    public ProductFourViewHolder(ItemProductFourBinding root, Context context, ProductListener listener) {
        super(root.getRoot());
        this.itemView = root;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Rewrites the whole card for productData, and also sets derived fields on productData itself
     * (cart quantity, cart presence, favourite flag), so the record carries this state after
     * binding. adapterPosition is captured by the click handler at the end, so it must be the
     * position at the time of this bind. Every step runs on the calling thread except the Glide
     * image loads.
     */
    public void bind(int itemViewType, ProductData productData, int adapterPosition) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        // The cast succeeds only if defaultLayoutParent sits directly inside a LinearLayout. The
        // same view is later cloned into a ConstraintSet, so it must also be a ConstraintLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.defaultLayoutParent.getLayoutParams();
        // The integer division happens first, so the width is cut down to whole hundreds before
        // being halved. For example, 1080 px gives 10 * 50 = 540, while 1079 px gives 10 * 50 =
        // 500.
        params.width = (width / 100) * 50;
        itemView.defaultLayoutParent.setLayoutParams(params);
        // Both branches first reset the product to quantity 1 and not in cart. A product missing
        // from the cart therefore never keeps a quantity from an earlier bind. If the cart holds
        // several entries with the same product_id, the last one in list order wins.
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(cartData.getProduct_id())) {
                    productData.setCartQuantity(cartData.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }
        // Read back after reconciliation, so the text view shows the cart quantity, or 1 when the
        // product is not in the cart.
        quantity = productData.getCartQuantity();
        itemView.quantityTv.setText(quantity + "");
        itemView.productName.setText(productData.getProduct_name());
        // The delivery label is shown only for non-empty text. The delivery count is compared as a
        // string: exactly "0" uses the secondary colour, and any other value, including an empty
        // one, uses the theme colour.
        if (!productData.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(productData.getDelivery_label());
            GradientDrawable shape = new GradientDrawable();
            if (productData.getDelivery_count().equals("0")) {
                shape.setColor(context.getResources().getColor(R.color.second_primary_color));
            } else {
                shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            // The 6sdp radius is set first and then replaced with 0 for the square corner style,
            // so the two styles differ only in this value.
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape.setCornerRadius(0);
            }
            itemView.deliveryLabel.setBackground(shape);
        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }
        // The title size is taken from app_json as an integer string, multiplied by 1.85 and
        // truncated, then scaled by 1.3125 on tablets. It is applied in raw pixels. For example,
        // "8" gives (int) 14.8 = 14, and on a tablet (int) 18.375 = 18 px. A missing or null key
        // leaves the layout's own size.
        try {
            if (Constants.app_json.has("product_title_text_size_home")) {
                if (!Constants.app_json.isNull("product_title_text_size_home")) {
                    int fontSize = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size_home")) * 1.85);
                    if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                        fontSize = (int) (fontSize * 1.3125);
                    }
                    itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                }
            }
            // Bold is applied only when the value is exactly "1". Any other value leaves the
            // typeface as it was.
            if (Constants.app_json.has("product_title_text_bold_home")) {
                if (!Constants.app_json.isNull("product_title_text_bold_home")) {
                    if (Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                        Typeface typeface_roboto_bold_ = ResourcesCompat.getFont(context, R.font.roboto_bold);
                        itemView.productName.setTypeface(typeface_roboto_bold_, Typeface.BOLD);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No image request is made for an empty URL; the view is cleared instead.
        if (!productData.getProduct_image().isEmpty()) {
            Glide.with(context).
                    load(productData.getProduct_image()).
                    listener(new RequestListener<Drawable>() {
                        // Returning false lets Glide run its normal error handling for the target.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        // The placeholder backgrounds on the image and its card are removed only
                        // once a drawable is ready. Returning false still lets Glide place the
                        // drawable into productImg.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);
                            itemView.imgCard.setBackgroundResource(0);
                            itemView.imgCard.setBackground(null);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            // Clearing cancels any request still pending for this recycled view and removes the
            // previous product's image.
            Glide.with(context).clear(itemView.productImg);
        }
        // The favourite flag is found by scanning the shared favourites list for a matching
        // product_id. It is stored on productData and then drives the heart icon. An empty list
        // means not favourite.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean isProductFav = false;
            for (ProductData productData_new : Constants.getFavouriteDataArrayList()) {
                if (productData_new.getProduct_id().equals(productData.getProduct_id())) {
                    isProductFav = true;
                }
            }
            productData.setFavourite(isProductFav);
        } else {
            productData.setFavourite(false);
        }
        if (productData.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }
        // Both prices arrive as strings and are parsed here even when there is no discount. A
        // non-numeric string throws NumberFormatException, which is not caught in this method.
        float priceVal = Float.parseFloat(productData.getDiscountPrice());
        float org_prc = Float.parseFloat(productData.getOriginalPrice());
        // These stay 0 for undiscounted products. Both are used later in the sale label template,
        // and percentage_new also feeds the custom label's "has_discount_greater" check.
        float percentage_new = 0;
        float saving_new = 0;

        if (productData.isDiscount()) {
            // "%,.0f" rounds to whole units and adds grouping separators for the default locale.
            // For example, 2000 becomes "2,000" in an English locale, shown with the configured
            // currency prefix.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // The strike-through bit is OR-ed onto the existing paint flags here and masked off in
            // the else branch. This way a recycled view never keeps the strike from a discounted
            // product.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            saving_new = org_prc - priceVal;
            // The discount percentage is derived from the price ratio. For example, an original
            // price of 2000 and a discount price of 1500 give 100 - 75 = 25, so the badge reads
            // "-25%" and the saving is 500. With an original price of 0, the float division gives
            // infinity or NaN instead of throwing.
            float percentage_calculated = 100 - ((priceVal / org_prc) * 100);
            percentage_new = percentage_calculated;
            itemView.textView5.setText("-" + String.format("%.0f", percentage_calculated) + "%");
        } else {
            // The undiscounted branch hides the new-price text and the badge, so only the original
            // price shows, in the theme colour.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.App_theme_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }
        // Stock is read from a string: only the exact value "true" counts as in stock. In the
        // sold-out branch the stepper is made INVISIBLE, not GONE, so it keeps its space, and the
        // button shows "OUT OF STOCK".
        if (!productData.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            itemView.addToCartTv.setText("OUT OF STOCK");
        } else {
            itemView.soldOutIv.setVisibility(View.INVISIBLE);
            // This bordered white shape and the theme tint are the default stepper look.
            // changeColors, called later, replaces both when the design_blocks colours exist.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            shape.setStroke(2, context.getResources().getColor(R.color.second_primary_color));
            itemView.linearLayout.setBackground(shape);
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.addToCartTv.setText("ADD TO CART");

            // There are four outcomes. A variant product already in the cart gets an "UPDATE CART"
            // button. A variant product not in the cart gets an add or pre-order button. A plain
            // product in the cart shows the quantity stepper with the button made INVISIBLE. A
            // plain product not in the cart gets an add or pre-order button. Variant products
            // never show the stepper here.
            if (productData.isVariantAvailable()) {
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                } else {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                    // The pre-order text and colour replace "ADD TO CART" only when the template's
                    // settings have pre_order_product set to "1". The text is set before the
                    // colour is parsed, so a bad colour string leaves the new text in its default
                    // colour, and the exception is caught and logged.
                    if (productData.isPreOrder()) {
                        if (Constants.product_template != null) {
                            try {
                                JSONObject settings = Constants.product_template.getJSONObject("settings");
                                if (settings.getString("pre_order_product").equals("1")) {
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
                // Only a plain product that is already in the cart shows the stepper. The quantity
                // set earlier in bind is what appears between its plus and minus controls.
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                    // Same pre-order substitution as in the variant branch, with the same rule:
                    // the text is replaced first and the colour only if it parses.
                    if (productData.isPreOrder()) {
                        if (Constants.product_template != null) {
                            try {
                                JSONObject settings = Constants.product_template.getJSONObject("settings");
                                if (settings.getString("pre_order_product").equals("1")) {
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
        // The image card's rounded white background is restored on every bind. The Glide callback
        // may have cleared it for the previous product.
        itemView.imgCard.setBackgroundResource(R.drawable.white_corner_rounded);
        // In the square style, the card gets a white background with a grey border and no radius,
        // the discount badge gets a flat background in the secondary colour, and the image card's
        // corner radius is set to 0.
        if (Constants.app_corners_style.equals("square")) {
            /*changing layout corners style as per app style corners*/
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0);
            shape.setStroke(2, context.getResources().getColor(R.color.dark_grey));
            itemView.getRoot().setBackground(shape);

            GradientDrawable shape2 = new GradientDrawable();
            shape2.setColor(context.getResources().getColor(R.color.second_primary_color));
            shape2.setCornerRadius(0);
            itemView.textView5.setBackground(shape2);
            itemView.imgCard.setRadius(0);
        }
        // Swatches are shown only when the product has colour data and variants are available. The
        // check uses getColorDataArrayList, but the adapter is given getSelectedColorSwatches.
        if (productData.getColorDataArrayList().size() > 0 && productData.isVariantAvailable()) {
            initProdSwatches(productData);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }
        // This runs after the price and stock setup, so the configured design_blocks colours
        // override the resource colours set above.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());

        //checking for call for price settings
        if (productData.isCallForPriceFound()) {
            setCallForPriceSettings(productData);
        }

        // One 6sdp margin is shared by every corner placement of the sale, new and custom labels,
        // measured from the matching edges of the image card.
        int margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
        //getting product card labels settings
        try {
            // With no product_card configuration, the whole label block is skipped and none of the
            // label views are changed here.
            if (Constants.product_card != null) {
                if (productData.isDiscount()) {
                    // A sale label appears only for discounted products whose configuration has
                    // sale_label_display set to "1". There are three sale views: textView5 sits
                    // over the image, and aboveViewSale and belowViewSale sit outside it. The
                    // position setting decides which of them shows.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {
                        if (!Constants.product_card.isNull("sale_label_display_font")) {
                            if (!Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                                // The font is looked up by the configured name. The file named by
                                // the returned FontData is loaded from the app's files directory,
                                // so it must already exist there.
                                FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                                if (fontData != null) {
                                    File file = new File(context.getFilesDir(), fontData.getFileName());
                                    itemView.textView5.setTypeface(Typeface.createFromFile(file));
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file));
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file));
                                    if (fontData.getFileName().contains("Bold")) {
                                        itemView.textView5.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                        itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                        itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                    } else if (fontData.getFileName().contains("Italic")) {
                                        itemView.textView5.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                        itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                        itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                    } else if (fontData.getFileName().contains("Bold Italic")) {
                                        itemView.textView5.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                        itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                        itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                    }
                                    // The configured font size is passed through
                                    // getFontSizeWithScreenSizes and applied in raw pixels to all
                                    // three sale views, so they match whichever one is shown.
                                    itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                    itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                    itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                }
                            }
                        }
                        // The three sale views all get the same drawable and text colour. An
                        // invalid colour string makes Color.parseColor throw
                        // IllegalArgumentException, which the JSONException handler at the end of
                        // this block does not catch.
                        itemView.textView5.setBackground(Constants.setDrawable("sale"));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        // Placeholders in the configured text are filled with whole-number values.
                        // With the 2000 and 1500 prices, "{percentage}% OFF" becomes "25% OFF" and
                        // "Save {amount_off}" becomes "Save 500". An empty template falls back to
                        // the bare number "25".
                        String text = Constants.product_card.getString("sale_label_display_text");
                        if (text.contains("{percentage}")) {
                            text = text.replace("{percentage}", String.format("%.0f", percentage_new));
                        }
                        if (text.contains("{amount_off}")) {
                            text = text.replace("{amount_off}", String.format("%.0f", saving_new));
                        }
                        if (text.isEmpty()) {
                            text = String.format("%.0f", percentage_new);
                        }
                        itemView.textView5.setText(text);
                        itemView.belowViewSale.setText(text);
                        itemView.aboveViewSale.setText(text);

                        //labels position top_left,top_right,bottom_left,bottom_right
                        String position = Constants.product_card.getString("sale_label_position");
                        String vertical = "top";
                        String horizontal = "left";
                        String[] pos = position.split("_");
                        if (pos.length > 0) {
                            vertical = pos[0];
                            horizontal = pos.length > 1 ? pos[1] : "";
                        }
                        // Each corner branch clones the parent's current constraints, clears all
                        // four anchors of the badge, attaches two edges to the image card with the
                        // margin, and applies the result. Clearing first matters because a
                        // recycled holder may still carry the opposite corner's anchors, and the
                        // two sets would conflict.
                        if (vertical.equals("top") && horizontal.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("top") && horizontal.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("bottom") && horizontal.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("bottom") && horizontal.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("above")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        } else if (vertical.equals("below")) {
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
                // The new label does not depend on the discount. It is governed by its own display
                // flag, font, colours and position, handled the same way as the sale label.
                if (Constants.product_card.getString("new_label_display").equals("1")) {
                    if (!Constants.product_card.isNull("new_label_display_font")) {
                        if (!Constants.product_card.getString("new_label_display_font").isEmpty()) {
                            FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));
                            if (fontData != null) {
                                File file = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.newLabel.setTypeface(Typeface.createFromFile(file));
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file));
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file));
                                if (fontData.getFileName().contains("Bold")) {
                                    itemView.newLabel.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                    itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                    itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                } else if (fontData.getFileName().contains("Italic")) {
                                    itemView.newLabel.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                    itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                    itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                } else if (fontData.getFileName().contains("Bold Italic")) {
                                    itemView.newLabel.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                    itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                }
                                itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            }
                        }
                    }
                    // The product counts as new when the days value from Constants.getDaysDiff is
                    // at most the configured range. With a range of "30", a value of 12 shows the
                    // label, while 45 hides all three new-label views.
                    int range = Integer.parseInt(Constants.product_card.getString("new_label_range"));
                    int diff = Constants.getDaysDiff(productData);
                    if (diff <= range) {
                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));


                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));


                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        //labels position top_left,top_right,bottom_left,bottom_right
                        String position = Constants.product_card.getString("new_label_position");
                        String vertical = "top";
                        String horizontal = "left";
                        String[] pos = position.split("_");
                        if (pos.length > 0) {
                            vertical = pos[0];
                            horizontal = pos.length > 1 ? pos[1] : "";
                        }
                        // Visibility is reset to overlay-only before positioning, so the four
                        // corner branches only need to move newLabel. The above and below branches
                        // then swap the views.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        if (vertical.equals("top") && horizontal.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("top") && horizontal.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("bottom") && horizontal.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("bottom") && horizontal.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("above")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        } else if (vertical.equals("below")) {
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
                if (Constants.product_card.getString("custom_label_display").equals("1")) {
                    // The custom icon is loaded into all three image views before the display case
                    // is checked. Visibility alone decides which one, if any, appears.
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);
                    // When the position is null, it defaults to top_left. The string is split the
                    // same way as the sale and new label positions.
                    String position = "top_left";
                    if (!Constants.product_card.isNull("custom_label_position")) {
                        position = Constants.product_card.getString("custom_label_position");
                    }
                    String[] pos = position.split("_");
                    String vertical = "top";
                    String horizontal = "left";
                    if (pos.length > 0) {
                        vertical = pos[0];
                        horizontal = pos.length > 1 ? pos[1] : "";
                    }
                    // There are four display cases. "all_products" always shows the icon.
                    // "has_discount" needs a discount. "has_discount_greater" needs percentage_new
                    // to be at least the threshold, so with a threshold of "20" a 25% discount
                    // qualifies. "new_product" compares the days value against new_product_days.
                    // Because || stops at the first true case, each threshold is parsed only when
                    // its case is the one configured.
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products") ||
                            (Constants.product_card.getString("custom_label_display_case").equals("has_discount") && productData.isDiscount()) ||
                            (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater") && (percentage_new >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage")))) ||
                            (Constants.product_card.getString("custom_label_display_case").equals("new_product") && Constants.getDaysDiff(productData) <= Integer.parseInt(Constants.product_card.getString("new_product_days")))) {
                        // The same overlay-first reset as the new label, followed by the same
                        // corner, above, below and hide-all handling for customImg.
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        if (vertical.equals("top") && horizontal.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("top") && horizontal.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("bottom") && horizontal.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("bottom") && horizontal.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (vertical.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        } else if (vertical.equals("below")) {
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
                } else {
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler is replaced on every bind, so a tap always reports the product and position
        // from the latest bind, together with the image view.
        itemView.getRoot().setOnClickListener(v ->
                listener.onProduct(itemView.productImg, productData, adapterPosition));
    }

    /**
     * Shows the template's call-for-price text in place of the price, and hides the discounted
     * price and the badge. On the cart button the text replaces the cart label only if the product
     * is in stock, or if it is sold out and call_for_price_display_soldout is "1". The text is
     * uppercased and coloured from the same template settings.
     */
    private void setCallForPriceSettings(ProductData productData) {
        if (Constants.product_template != null) {
            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");
                String displaySoldOut = settings.getString("call_for_price_display_soldout");
                if (!productData.getAvailableForSale().equals("true")) {
                    if (displaySoldOut.equals("1")) {
                        itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                    }
                } else {
                    itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                }
                // The price text is replaced whatever the stock state. Steps that ran before a
                // failed colour parse keep their effect, because the exception is only logged.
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
     * A horizontal layout manager and a new adapter are created on each call, so swatches from a
     * recycled product are never reused. notifyDataSetChanged right after setAdapter asks the list
     * to lay out the new data.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initProdSwatches(ProductData productData) {
        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, productData.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        productSwatchesAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the colours in app_colors' design_blocks object. Nothing changes if the key is
     * missing or null. The product name and new-price colours are always set. The discount badge
     * tint and compare-price colour apply only to discounted products; otherwise the original
     * price uses the regular price colour. A missing inner key throws JSONException, which is
     * logged and skips the remaining colour steps.
     */
    public void changeColors(boolean isDiscount, String availableForSale) {
        try {
            if (Constants.app_colors.has("design_blocks")) {
                if (!Constants.app_colors.isNull("design_blocks")) {
                    itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.
                            getJSONObject("design_blocks").getString("product_name_text")));
                    if (isDiscount) {
                        // The discount badge colour is applied as a background tint, so it
                        // recolours whichever drawable the badge already has, including one set by
                        // the square style or the sale label settings.
                        itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.
                                getJSONObject("design_blocks").getString("discount_badge_background"))));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.
                                getJSONObject("design_blocks").getString("discount_badge_text")));
                        itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.
                                getJSONObject("design_blocks").getString("compare_price_text")));
                    } else {
                        itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.
                                getJSONObject("design_blocks").getString("product_price_text")));
                    }
                    itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.
                            getJSONObject("design_blocks").getString("product_price_text")));

                    // The stepper and button are recoloured only for in-stock products, so the
                    // sold-out button keeps its earlier colour.
                    if (availableForSale.equals("true")) {
                        // This shape has no stroke, so it replaces the bordered stepper background
                        // from bind. The radius is 4sdp, or 0 in the square style.
                        GradientDrawable shape = new GradientDrawable();
                        shape.setColor(context.getResources().getColor(R.color.white));
                        shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                        if (Constants.app_corners_style.equals("square")) {
                            shape.setCornerRadius(0);
                        }
                        itemView.linearLayout.setBackground(shape);
                        // The add_to_cart_background colour tints the plus and minus icons and
                        // colours the quantity and button text, so all cart controls share one
                        // colour.
                        itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                        itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                        itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                        itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
