/*
 * Binds one product to a vertical product card in a RecyclerView list, styling it from app-wide
 * settings held in Constants. bind() is the single entry point. It first syncs the product's cart
 * quantity and favourite flag from the shared cart and favourites lists, then fills the name,
 * image, prices and cart controls. It then runs changeColors, the call-for-price setup and the
 * sale, new and custom label placement in that order, and each later step overrides colours or
 * visibility set by an earlier one. Most checks set their views on both branches because the
 * holder is reused for other products, and taps go to the ProductListener given at construction.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.ixlero.ownsdk.databinding.ItemProdSixVerticalBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the card's generated binding plus the context and listener passed in by the adapter. One
 * holder shows many products over its life, so whatever bind changes on one product must be set
 * again for the next.
 */
public class ProductSixVerticalHolder extends RecyclerView.ViewHolder {

    /**
     * Hides RecyclerView.ViewHolder's public itemView field. Inside this class the name means the
     * generated binding, whose root was handed to super, not the plain root View.
     */
    ItemProdSixVerticalBinding itemView;
    Context context;
    ProductListener listener;
    /**
     * Quantity shown for the product being bound, copied from the cart on every bind; it stays 1
     * when the product is not in the cart.
     */
    int quantity = 1;
    /**
     * Replaced by a new adapter each time initProdSwatches runs, so it only refers to the swatches
     * of the most recent product bound with colour variants.
     */
    ProductSwatchesAdapter productSwatchesAdapter;
    /**
     * The binding's root becomes the holder's view. The context supplies resources, fonts and
     * Glide loads, and the listener receives the card taps wired up at the end of bind.
     */
    public ProductSixVerticalHolder(@NonNull ItemProdSixVerticalBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Fills the card for one product; position is what taps report. The order of steps matters:
     * changeColors runs after the cart-button setup so design_blocks colours win, and
     * setCallForPriceSettings runs after changeColors so its price caption colour wins.
     */
    public void bind(int pos, ProductData productData, int position) {

        // The rounded border resource is set first. The square style then swaps it for a flat
        // white drawable with a 1 px dark grey stroke and also sets the card's own corner radius
        // to zero.
        itemView.productImgCard.setBackgroundResource(R.drawable.light_border_rounded);
        if (Constants.app_corners_style.equals("square")){
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0f);
            gradientDrawable.setStroke(1,context.getResources().getColor(R.color.dark_grey));
            itemView.productImgCard.setBackground(gradientDrawable);
            itemView.productImgCard.setRadius(0f);
        }
        // Both branches start from quantity 1 and not in the cart, so a product removed from the
        // cart since its last bind loses its old state. The loop has no break, so when several
        // cart entries share the product id the last one wins: entries with quantities 2 then 3
        // leave cartQuantity at 3.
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

        // Concatenating with "" turns the int into text; passing the int itself to setText would
        // make Android read it as a string resource id.
        quantity = productData.getCartQuantity();
        itemView.quantityTv.setText(""+quantity);
        // This theme background and white text are the starting look; for available products the
        // quantity box is redrawn later in bind and again by changeColors.
        itemView.quantityTv.setBackgroundResource(R.drawable.theme_rounded);
        itemView.quantityTv.setTextColor(context.getResources().getColor(R.color.white));
        itemView.productName.setText(productData.getProduct_name());
        // An empty delivery label hides the view with GONE so it takes no space. Otherwise the
        // pill colour depends on delivery_count: only the exact string "0" picks
        // second_primary_color, and any other value, even "00", gets the theme colour.
        if (!productData.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(VISIBLE);
            itemView.deliveryLabel.setText(productData.getDelivery_label());

            GradientDrawable gradientDrawable = new GradientDrawable();
            if (productData.getDelivery_count().equals("0")){
                gradientDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
            }else {
                gradientDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            // The 6sdp radius is set first and only zeroed for the square style, so both styles
            // share one drawable.
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0f);
            }
            itemView.deliveryLabel.setBackground(gradientDrawable);

        }else{
            itemView.deliveryLabel.setVisibility(GONE);
        }
        // Sizes in app_json are strings. The value is scaled by 1.85 and truncated to an int,
        // scaled again by 1.3125 on tablets, and applied as raw pixels. For "14": 14 × 1.85 =
        // 25.9, giving 25 px on a phone, and 25 × 1.3125 = 32.8, giving 32 px on a tablet. A
        // missing or null key keeps the layout's size.
        try {
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {
                int size = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size_home")) * 1.85);
                if (DeviceUtils.getDeviceType(context).equals("tablet")){
                    size = (int) (size * 1.3125);
                }
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
            // Only the exact string "1" switches the title to roboto_bold; any other value leaves
            // the typeface as it is.
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")) {
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")){
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(typeface, Typeface.BOLD);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A non-empty URL is loaded with full disk caching. On success the listener removes the
        // image view's background. Both callbacks return false, so Glide still does its default
        // handling and puts the result, or its failure handling, into the view.
        if (!productData.getProduct_image().isEmpty()) {
            Glide.with(context).load(productData.getProduct_image()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    itemView.productImg.setBackgroundResource(0);
                    itemView.productImg.setBackground(null);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            // With no image URL the view is cleared. This also cancels any load still pending for
            // the product this holder showed before, so an earlier image cannot arrive late on
            // this card.
            Glide.with(context).clear(itemView.productImg);
        }
        // Matching stops at the first favourite with the same product id, and an empty favourites
        // list means not favourite. The result is written back into productData and then chooses
        // the filled or outline heart.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean isContain = false;
            for (ProductData productData1 : Constants.getFavouriteDataArrayList()) {
                if (productData1.getProduct_id().equals(productData.getProduct_id())) {
                    isContain = true;
                    break;
                }
            }
            productData.setFavourite(isContain);
        }else{
            productData.setFavourite(false);
        }
        if (productData.isFavourite()){
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        }else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }
        // Prices arrive as strings and are parsed here for the discount arithmetic; the display
        // text below parses them again. amount_off and discount_percentage stay 0 for a product
        // without a discount, and the sale text and the has_discount_greater rule later read them
        // as they are.
        float disc_price = Float.parseFloat(productData.getDiscountPrice());
        float org_price = Float.parseFloat(productData.getOriginalPrice());
        float amount_off = 0f;
        float discount_percentage = 0f;
        // With a discount, the original price is struck through in pink and the discounted price
        // is shown beside it. For example, an original price of 1000 and a discount price of 750
        // give amount_off 250 and discount_percentage 100 − 75 = 25. "%,.0f" groups thousands and
        // drops decimals, so 1234567 shows as "1,234,567" where the default locale groups with
        // commas.
        if (productData.isDiscount()) {
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f",Float.parseFloat( productData.getDiscountPrice())));
            amount_off = org_price - disc_price;
            discount_percentage = 100 - (disc_price / org_price * 100);
        } else {
            // The strike-through flag is cleared with a bitwise AND of its complement because a
            // reused TextView keeps the flag from a discounted product bound earlier.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency + " " +String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(GONE);
        }
        // The pre-order text is hidden up front and shown again only for an available pre-order
        // product whose template allows it.
        itemView.preOrderTv.setVisibility(GONE);
        // Any value other than the exact string "true" counts as sold out. The stepper and the add
        // button are made INVISIBLE rather than GONE, so they keep their space and the card does
        // not change size. The grey "Unavailable" drawable is applied to the button even though it
        // is hidden.
        if (!productData.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.rgb(192,192,192));
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0f);
            }
            itemView.addToCartTv.setBackground(gradientDrawable);
            itemView.addToCartTv.setText("Unavailable");
            itemView.addToCartTv.setVisibility(View.INVISIBLE);
        }
        else{
            itemView.soldOutIv.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(VISIBLE);
            // The stepper gets a white background with a 2 px theme-coloured outline, and the
            // square style drops its 25sdp radius. The quantity box and the plus and minus icons
            // take the theme colour, and changeColors may replace all of these with design_blocks
            // colours.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0f);
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            }
            gradientDrawable.setStroke(2,context.getResources().getColor(R.color.App_theme_color));

            itemView.linearLayout.setBackground(gradientDrawable);
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(context.getResources().getColor(R.color.App_theme_color));
            gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")){
                gradientDrawable1.setCornerRadius(0f);
            }
            itemView.quantityTv.setBackground(gradientDrawable1);

            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));

            // The add button is a theme-coloured oval. The square style turns it into a rectangle,
            // because GradientDrawable applies a corner radius only to rectangles.
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setColor(context.getResources().getColor(R.color.App_theme_color));
            gradientDrawable2.setShape(GradientDrawable.OVAL);
            gradientDrawable2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
            if (Constants.app_corners_style.equals("square")){
                gradientDrawable2.setCornerRadius(0f);
                gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
            }
            itemView.addToCartTv.setBackground(gradientDrawable2);
            itemView.addToCartTv.setText("+");

            // Four cases choose between the stepper and the single add button. With variants the
            // stepper never shows: the button shows the cart quantity, such as "2", when the
            // product is in the cart, and "+" otherwise. Without variants, a product in the cart
            // shows the stepper and hides the button, and one not in the cart shows "+".
            if (productData.isVariantAvailable()){
                if (productData.isCartAvailable()){
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(VISIBLE);
                    itemView.addToCartTv.setText(""+quantity);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(VISIBLE);
                    itemView.addToCartTv.setText("+");
                }
            }else{
                if (productData.isCartAvailable()){
                    itemView.linearLayout.setVisibility(VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(VISIBLE);
                    itemView.addToCartTv.setText("+");
                }
            }
            // Only available products reach this check. The label needs product_template with
            // settings.pre_order_product equal to "1", and its text is upper-cased. A missing key
            // or a colour that Color.parseColor rejects is caught, so a failure after
            // setVisibility leaves the label shown with its previous text colour.
            if (productData.isPreOrder()) {
                if (Constants.product_template != null) {
                    try {
                        JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                        if (jsonObject.getString("pre_order_product").equals("1")) {
                            itemView.preOrderTv.setVisibility(VISIBLE);
                            itemView.preOrderTv.setText(jsonObject.getString("pre_order_button_text").toUpperCase());
                            itemView.preOrderTv.setTextColor(Color.parseColor(jsonObject.getString("pre_order_button_text_color")));
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Swatches appear only when the product has colour data and variants; the list and its
        // adapter are rebuilt on each such bind.
        if (productData.getColorDataArrayList().size() > 0 && productData.isVariantAvailable()) {
            initProdSwatches(productData);
            itemView.prodSwatchesRv.setVisibility(VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }
        // Runs after the cart-button setup, so when design_blocks exists its colours replace the
        // theme colours set above.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());
        // The call-for-price button starts hidden on every bind. For such products both cart
        // controls are made INVISIBLE, and setCallForPriceSettings decides whether its own button
        // appears.
        itemView.callForPriceTv.setVisibility(GONE);
        if (productData.isCallForPriceFound()) {
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.INVISIBLE);
            setCallForPriceSettings(productData);
        }

        // One 6sdp margin is shared by every corner-anchored label below. A JSONException from any
        // product_card lookup jumps to the catch at the end and skips every label section not yet
        // reached. For example, a missing sale_label_display key leaves the new and custom labels
        // as they were on the holder's previous bind.
        int margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
        try {
            if (Constants.product_card != null) {
                // A sale label needs a discounted product and sale_label_display equal to "1"; the
                // other paths hide all three copies, which are the corner label and the above and
                // below views.
                if (productData.isDiscount()){
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {
                        // An optional font name is matched to a FontData whose file is in the
                        // app's files directory, and that file is loaded as a typeface for all
                        // three copies. The style comes from the file name, testing "Bold" first
                        // and then "Italic": for example, "Lato-Italic.ttf" gets ITALIC.
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()){
                            FontData fontData = Constants.getMatchedFont(context,Constants.product_card.getString("sale_label_display_font"));
                            if (fontData != null){
                                String targetFilePath = new File(context.getFilesDir(), fontData.getFileName()).toString();
                                File file = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(targetFilePath));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(file));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file));

                                if (fontData.getFileName().contains("Bold")){
                                    itemView.textView5.setTypeface(Typeface.createFromFile(targetFilePath), Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);

                                }else if (fontData.getFileName().contains("Italic")){
                                    itemView.textView5.setTypeface(Typeface.createFromFile(targetFilePath), Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                }else if (fontData.getFileName().contains("Bold Italic")){
                                    itemView.textView5.setTypeface(Typeface.createFromFile(targetFilePath), Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                }
                                // The font's size string is parsed as an int, passed through
                                // Constants.getFontSizeWithScreenSizes, and applied as pixels to
                                // each copy.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));

                            }
                        }

                        // The corner label is the default, except on a call-for-price card, whose
                        // settings above hid it. The position value can then switch to the above
                        // or below copy instead.
                        itemView.textView5.setVisibility(productData.isCallForPriceFound() ? View.GONE : View.VISIBLE);
                        itemView.belowViewSale.setVisibility(GONE);
                        itemView.aboveViewSale.setVisibility(GONE);
                        // All three copies get the same sale drawable and configured text colour,
                        // so whichever copy the position setting picks is already styled.
                        itemView.textView5.setBackground(Constants.setDrawable("sale"));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        // Placeholders are replaced with whole numbers. With the text
                        // "{percentage}% OFF" and a 1000 → 750 discount, the label reads "25%
                        // OFF", and "Save {amount_off}" gives "Save 250". An empty setting falls
                        // back to the bare percentage, "25". "%.0f" rounds half up, so 12.5 shows
                        // as "13".
                        String disp_text = Constants.product_card.getString("sale_label_display_text");

                        if (disp_text.contains("{percentage}")) {
                            disp_text = disp_text.replace("{percentage}", String.format("%.0f",discount_percentage));
                        }
                        if (disp_text.contains("{amount_off}")) {
                            disp_text = disp_text.replace("{amount_off}", String.format("%.0f",amount_off));
                        }
                        if (disp_text.isEmpty()) {
                            disp_text = String.format("%.0f", discount_percentage);
                        }
                        itemView.textView5.setText(disp_text);
                        itemView.belowViewSale.setText(disp_text);
                        itemView.aboveViewSale.setText(disp_text);

                        // The position is split on "_": "bottom_right" gives bottom and right,
                        // while "above" gives only above and the side keeps its "left" default. An
                        // empty string yields one empty part, which matches no case and hides
                        // every copy. In each corner case, clone copies the layout's current
                        // constraints and all four sides are cleared so anchors from an earlier
                        // bind cannot linger. Two sides are then reconnected with the margin, and
                        // applyTo writes the result back.
                        String[] box_pos = Constants.product_card.getString("sale_label_position").split("_");
                        String box_pos1 = "top";
                        String box_pos2 = "left";
                        if (box_pos.length > 0) {
                            box_pos1 = box_pos[0];
                            if (box_pos.length > 1) box_pos2 = box_pos[1];
                        }
                    if (box_pos1.equals("top") && box_pos2.equals("left")) {
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(itemView.childViewCl);
                        constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                        constraintSet.clear(R.id.textView5, ConstraintSet.START);
                        constraintSet.clear(R.id.textView5, ConstraintSet.END);
                        constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                        constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                        constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                        constraintSet.applyTo(itemView.childViewCl);

                    } else if (box_pos1.equals("top") && box_pos2.equals("right")) {
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(itemView.childViewCl);
                        constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                        constraintSet.clear(R.id.textView5, ConstraintSet.START);
                        constraintSet.clear(R.id.textView5, ConstraintSet.END);
                        constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                        // This corner is measured from the product_img view rather than from
                        // productImgCard.
                        constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.product_img, ConstraintSet.TOP, margin);
                        constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.product_img, ConstraintSet.END, margin);
                        constraintSet.applyTo(itemView.childViewCl);

                    } else if (box_pos1.equals("bottom") && box_pos2.equals("left")) {
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(itemView.childViewCl);
                        constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                        constraintSet.clear(R.id.textView5, ConstraintSet.START);
                        constraintSet.clear(R.id.textView5, ConstraintSet.END);
                        constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                        constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                        constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                        constraintSet.applyTo(itemView.childViewCl);

                    } else if (box_pos1.equals("bottom") && box_pos2.equals("right")) {
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(itemView.childViewCl);
                        constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                        constraintSet.clear(R.id.textView5, ConstraintSet.START);
                        constraintSet.clear(R.id.textView5, ConstraintSet.END);
                        constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                        constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                        constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                        constraintSet.applyTo(itemView.childViewCl);

                    }else if (box_pos1.equals("above")) {
                        itemView.textView5.setVisibility(GONE);
                        itemView.belowViewSale.setVisibility(GONE);
                        itemView.aboveViewSale.setVisibility(VISIBLE);
                    }else if (box_pos1.equals("below")) {
                        itemView.textView5.setVisibility(GONE);
                        itemView.belowViewSale.setVisibility(VISIBLE);
                        itemView.aboveViewSale.setVisibility(GONE);
                    } else {
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(GONE);
                        itemView.aboveViewSale.setVisibility(GONE);
                    }



                    }else {
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(GONE);
                        itemView.aboveViewSale.setVisibility(GONE);
                    }
                }else {
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(GONE);
                    itemView.aboveViewSale.setVisibility(GONE);
                }

                // The new label is handled independently of any discount; its font lookup and
                // style choice work the same way as the sale label's.
                if (Constants.product_card.getString("new_label_display").equals("1")) {
                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()){
                        FontData fontData = Constants.getMatchedFont(context,Constants.product_card.getString("new_label_display_font"));
                        if (fontData != null){
                            String targetFilePath = new File(context.getFilesDir(), fontData.getFileName()).toString();
                            File file = new File(context.getFilesDir(), fontData.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(targetFilePath));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(file));

                            if (fontData.getFileName().contains("Bold")){
                                itemView.newLabel.setTypeface(Typeface.createFromFile(targetFilePath), Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                            }else if (fontData.getFileName().contains("Italic")){
                                itemView.newLabel.setTypeface(Typeface.createFromFile(targetFilePath), Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                            }else if (fontData.getFileName().contains("Bold Italic")){
                                itemView.newLabel.setTypeface(Typeface.createFromFile(targetFilePath), Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                            }
                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));

                        }
                    }

                    // new_label_range is a whole-number string compared with Constants.getDaysDiff
                    // for the product. With a range of "7", a difference of 7 still shows the
                    // label and 8 hides all three copies.
                    int range = Integer.parseInt(Constants.product_card.getString("new_label_range"));

                    if (Constants.getDaysDiff(productData) <= range) {


                        // Text, drawable and colour are applied to all three copies before the
                        // position decides which one is visible.
                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));

                        itemView.newLabel.setBackground(Constants.setDrawable("new"));

                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));

                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));

                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));

                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));

                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        // Parsed the same way as the sale position. The corner label is made
                        // visible first, and only the above, below or unmatched cases turn it off
                        // again.
                        String[] box_pos = Constants.product_card.getString("new_label_position").split("_");
                        String box_pos1 = "top";
                        String box_pos2 = "left";
                        if (box_pos.length > 0) {
                            box_pos1 = box_pos[0];
                            if (box_pos.length > 1) box_pos2 = box_pos[1];
                        }

                        itemView.newLabel.setVisibility(VISIBLE);
                        itemView.belowViewNew.setVisibility(GONE);
                        itemView.aboveViewNew.setVisibility(GONE);

                        if (box_pos1.equals("top") && box_pos2.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.childViewCl);

                        } else if (box_pos1.equals("top") && box_pos2.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.childViewCl);


                        } else if (box_pos1.equals("bottom") && box_pos2.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.childViewCl);

                        } else if (box_pos1.equals("bottom") && box_pos2.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.childViewCl);
                        }else if (box_pos1.equals("above")) {
                            itemView.newLabel.setVisibility(GONE);
                            itemView.belowViewNew.setVisibility(GONE);
                            itemView.aboveViewNew.setVisibility(VISIBLE);
                        }else if (box_pos1.equals("below")) {
                            itemView.newLabel.setVisibility(GONE);
                            itemView.belowViewNew.setVisibility(VISIBLE);
                            itemView.aboveViewNew.setVisibility(GONE);
                        } else {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                        }

                    } else {
                        itemView.newLabel.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(GONE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                    }
                } else {
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);
                }

                // The icon URL is loaded into all three image views before visibility is decided,
                // so whichever copy ends up shown already has its image.
                if (Constants.product_card.getString("custom_label_display").equals("1")) {

                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);

                    // Unlike the other labels, a null custom_label_position is accepted and keeps
                    // the top-left default.
                    String box_pos1 = "top";
                    String box_pos2 = "left";
                    if (!Constants.product_card.isNull("custom_label_position")){
                        String[] box_pos = Constants.product_card.getString("custom_label_position").split("_");
                        if (box_pos.length > 0) {
                            box_pos1 = box_pos[0];
                            if (box_pos.length > 1) box_pos2 = box_pos[1];
                        }
                    }
                    // custom_label_display_case picks the rule. all_products always shows the
                    // label, and has_discount needs a discount. has_discount_greater compares
                    // discount_percentage, which is 0 without a discount, with
                    // has_discount_greater_percentage: a 25% discount passes a threshold of "20",
                    // and a threshold of "0" passes every product. new_product uses
                    // new_product_days like the new label's range, and any other value hides the
                    // label.
                    boolean isVisible = false;
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                        isVisible = true;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {

                        if (productData.isDiscount()) {
                            isVisible = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {

                        if (discount_percentage >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"))) {
                            isVisible = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {

                        int range = Integer.parseInt(Constants.product_card.getString("new_product_days"));

                        if (Constants.getDaysDiff(productData) <= range) {
                            isVisible = true;
                        }

                    }
                    // A visible icon is placed like the other labels: the corner view is shown and
                    // re-anchored, or it is swapped for the above or below copy.
                    if (isVisible) {
                        itemView.customImg.setVisibility(VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(GONE);
                        itemView.aboveViewCustomImg.setVisibility(GONE);

                            if (box_pos1.equals("top") && box_pos2.equals("left")) {
                                ConstraintSet constraintSet = new ConstraintSet();
                                constraintSet.clone(itemView.childViewCl);
                                constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                                constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                                constraintSet.applyTo(itemView.childViewCl);

                            } else if (box_pos1.equals("top") && box_pos2.equals("right")) {
                                ConstraintSet constraintSet = new ConstraintSet();
                                constraintSet.clone(itemView.childViewCl);
                                constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, margin);
                                constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                                constraintSet.applyTo(itemView.childViewCl);


                            } else if (box_pos1.equals("bottom") && box_pos2.equals("left")) {
                                ConstraintSet constraintSet = new ConstraintSet();
                                constraintSet.clone(itemView.childViewCl);
                                constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                                constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, margin);
                                constraintSet.applyTo(itemView.childViewCl);

                            } else if (box_pos1.equals("bottom") && box_pos2.equals("right")) {
                                ConstraintSet constraintSet = new ConstraintSet();
                                constraintSet.clone(itemView.childViewCl);
                                constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, margin);
                                constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, margin);
                                constraintSet.applyTo(itemView.childViewCl);
                            }else if (box_pos1.equals("above")) {
                                itemView.customImg.setVisibility(GONE);
                                itemView.belowViewCustomImg.setVisibility(GONE);
                                itemView.aboveViewCustomImg.setVisibility(VISIBLE);
                            }else if (box_pos1.equals("below")) {
                                itemView.customImg.setVisibility(GONE);
                                itemView.belowViewCustomImg.setVisibility(VISIBLE);
                                itemView.aboveViewCustomImg.setVisibility(GONE);
                            } else {
                                itemView.customImg.setVisibility(View.GONE);
                                itemView.aboveViewCustomImg.setVisibility(View.GONE);
                                itemView.belowViewCustomImg.setVisibility(GONE);
                            }

                    } else {
                        itemView.customImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(GONE);
                        itemView.aboveViewCustomImg.setVisibility(GONE);

                    }

                } else {
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(GONE);
                    itemView.aboveViewCustomImg.setVisibility(GONE);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A tap on the whole card stores position in the shared Constants.scrollPosition before
        // the listener receives the image view and the product. The listeners are set again on
        // every bind so the lambdas capture this product and position, not those from an earlier
        // bind.
        itemView.getRoot().setOnClickListener(view -> {
            Constants.scrollPosition = position;
            listener.onProduct(itemView.productImg, productData, position);
        });
        itemView.linearLayout.setOnClickListener(view -> {

        });
        // Reports the product and its position; the button can only be tapped when
        // setCallForPriceSettings has made it visible.
        itemView.callForPriceTv.setOnClickListener(view -> {
            listener.onCallPrice(productData, position);

        });

    }


    /**
     * Shows the call-for-price button and replaces the price text with the configured caption. For
     * sold-out products, the button is shown, with its text and colour, only when
     * call_for_price_display_soldout is "1".
     */
    private void setCallForPriceSettings(ProductData productData) {
        if (Constants.product_template != null) {
            try {
                JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                String display_sold_out = jsonObject.getString("call_for_price_display_soldout");
                // For a sold-out product with the setting off, the button is GONE and its text and
                // colour are left as the previous product set them.
                itemView.callForPriceTv.setVisibility(productData.getAvailableForSale().equals("true") || display_sold_out.equals("1") ? VISIBLE : GONE);
                if (!productData.getAvailableForSale().equals("true")) {
                    if (display_sold_out.equals("1")) {
                        itemView.callForPriceTv.setText(jsonObject.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.callForPriceTv.setTextColor(Color.parseColor(jsonObject.getString("call_for_price_button_text_color")));
                    }
                } else {
                    itemView.callForPriceTv.setText(jsonObject.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.callForPriceTv.setTextColor(Color.parseColor(jsonObject.getString("call_for_price_button_text_color")));
                }
                // The price line always shows the call-for-price caption in the button colour, and
                // the discounted price and corner sale label are hidden. A missing key or a
                // rejected colour stops the method at that point and keeps the changes already
                // made.
                itemView.orgPrice.setText(jsonObject.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(jsonObject.getString("call_for_price_button_text_color")));
                itemView.newPrice.setVisibility(GONE);
                itemView.textView5.setVisibility(GONE);
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lays the swatches out horizontally with a new adapter over the product's selected colour
     * swatches, then notifies the adapter so the list draws them.
     */
    private void initProdSwatches(ProductData productData) {
        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, productData.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        productSwatchesAdapter.notifyDataSetChanged();
    }

    /**
     * Applies design_blocks colours from Constants.app_colors only when that object exists;
     * otherwise the theme colours set in bind remain. The original price uses compare_price_text
     * when discounted and product_price_text otherwise. A JSONException from a missing key or
     * colour stops at the failing line, and colours set before it remain.
     */
    public void changeColors(boolean isDiscount, String availableForSale) {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {

                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if (isDiscount) {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                // Only products whose availability is exactly "true" get recoloured controls. The
                // stepper outline, the plus and minus icons, the quantity box (8sdp radius here
                // instead of bind's 6sdp) and the add button take add_to_cart_background, and the
                // quantity and button text take add_to_cart_text.
                if(availableForSale.equals("true")) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(context.getResources().getColor(R.color.white));
                    gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable.setCornerRadius(0f);
                    }
                    gradientDrawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(gradientDrawable);
                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    gradientDrawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable1.setCornerRadius(0f);
                    }
                    itemView.quantityTv.setBackground(gradientDrawable1);
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gradientDrawable2.setShape(GradientDrawable.OVAL);
                    gradientDrawable2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable2.setCornerRadius(0f);
                    }
                    itemView.addToCartTv.setBackground(gradientDrawable2);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

    }
}
