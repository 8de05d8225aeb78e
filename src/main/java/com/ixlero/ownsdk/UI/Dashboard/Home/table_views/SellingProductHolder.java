/*
 * Fills one reused product card in a RecyclerView with a product's name, image, favourite heart,
 * prices, discount badge, stock state, cart button or quantity stepper and the sale, new and
 * custom labels. bind is the entry point. It reads shared static state in Constants (cart and
 * favourite lists, app_json, app_colors, product_template, product_card, corner style) and writes
 * the cart and favourite flags back onto the ProductData. After the stock and cart branches it
 * calls changeColors, then setCallForPriceSettings, then applies the card template, so each later
 * step overrides colours, text and visibility set before it. A card click stores the position in
 * Constants.scrollPosition and hands the product to the listener.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views;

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
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductSwatchesAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.databinding.ItemSellProductsBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ViewHolder for one product card. It keeps the generated view binding instead of looking views
 * up. RecyclerView hands the same holder to different products as the list scrolls, so bind sets
 * the per-row state again each time.
 */
public class SellingProductHolder extends RecyclerView.ViewHolder {
    /**
     * Generated binding for the card layout. Inside this class the name hides the base
     * ViewHolder's itemView field, so itemView here means the binding, and the root view is
     * reached through getRoot().
     */
    ItemSellProductsBinding itemView;
    /**
     * Used for resources, Glide requests, bundled fonts and the internal files directory that
     * template font files are read from.
     */
    Context context;
    /**
     * Replaced by a new adapter in initProdSwatches whenever a bind shows swatches; when a bind
     * hides the swatch list, the adapter from an earlier bind stays attached to the hidden list.
     */
    ProductSwatchesAdapter productSwatchesAdapter;
    /**
     * Receives card clicks with the product image view, the bound product and its position.
     */
    ProductListener listener;
    /**
     * Quantity shown in the stepper. It starts at 1 and is set again from the product's cart
     * quantity at each bind.
     */
    int quantity=1;


    /**
     * Passes the binding's root view to the base class, and that root is the view RecyclerView
     * lays out for this holder. The listener and context are kept for later binds and clicks.
     */
    public SellingProductHolder(ItemSellProductsBinding productView, Context context,
                                ProductListener listener) {
        super(productView.getRoot());
        this.itemView = productView;
        this.context=context;
        this.listener=listener;
    }

    /**
     * Draws one product into the card. The steps run in a fixed order: border, cart state, name
     * and delivery label, title size, image, favourite, prices, stock and cart controls, swatches,
     * design colours, call-for-price, template labels, click handler. Later steps overwrite what
     * earlier ones set, so moving a step changes which setting wins. position is the value the
     * click handler stores and reports.
     */
    public void bind(int pos, ProductData data, int position) {
        // The rounded border is the default. With the square style it is replaced by a white
        // drawable with a 1 px dark grey stroke and no radius, and the image card's corner radius
        // is set to 0.
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
        if (Constants.app_corners_style.equals("square")){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            drawable.setStroke(1,context.getResources().getColor(R.color.dark_grey));
            itemView.getRoot().setBackground(drawable);

            itemView.productImgCard.setRadius(0);
        }

        // Cart state is rebuilt from the shared cart list on each bind and written onto the
        // product. It starts as quantity 1 and not in the cart, then any cart entry with the same
        // product id overrides both values. With an empty list the defaults stand.
        if (Constants.getCartDataArrayList().size() == 0) {
            data.setCartQuantity(1);
            data.setCartAvailable(false);
        } else {
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            for (CartData cartData1 : Constants.getCartDataArrayList()) {
                // The loop does not stop at a match, so if several cart entries share the id, the
                // last one's quantity is kept. Example: entries for id B with quantities 2 and
                // then 5 leave the card showing 5.
                if (data.getProduct_id().equals(cartData1.getProduct_id())) {
                    data.setCartQuantity(cartData1.getProductQuantity());
                    data.setCartAvailable(true);
                }
            }
        }
        // The field mirrors the product's cart quantity so the stepper text matches it. The
        // empty-string concatenation turns the int into text.
        quantity = data.getCartQuantity();
        itemView.quantityTv.setText(quantity + "");
        itemView.productName.setText(data.getProduct_name());

        // The delivery label shows only when the label text is non-empty. Otherwise it is hidden,
        // so a reused card does not keep another product's label.
        if (!data.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(data.getDelivery_label());


            GradientDrawable drawable1 = new GradientDrawable();
            // The count is compared as a string. Exactly "0" gives the second primary colour;
            // anything else, including "00", gives the theme colour. Corners use 6sdp unless the
            // square style sets them to 0.
            if (data.getDelivery_count().equals("0")){
                drawable1.setColor(context.getResources().getColor(R.color.second_primary_color));
            }else {
                drawable1.setColor(context.getResources().getColor(R.color.App_theme_color));
            }

            drawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));

            if (Constants.app_corners_style.equals("square")){
                drawable1.setCornerRadius(0f);
            }

            itemView.deliveryLabel.setBackground(drawable1);


        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }
        // Title size and boldness come from app_json. Each key is applied only when it is present
        // and not null, so a missing key leaves the layout's size or typeface in place. A
        // JSONException from getString is only logged.
        try {
            if (Constants.app_json.has("product_title_text_size_home") &&
                    !Constants.app_json.isNull("product_title_text_size_home")) {

                // The stored size is read as a string, parsed, scaled by 1.85 and truncated, then
                // used as pixels. Example: "12" gives 22.2, so 22 px. A string that
                // Integer.parseInt rejects raises NumberFormatException, and the JSONException
                // catch below does not handle it.
                int titleSize = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size_home")) * 1.85);
                String deviceType = DeviceUtils.getDeviceType(context);
                if (deviceType.equals("tablet")) {
                    // Tablets get a further factor of 1.3125, again truncated: 22 px becomes
                    // 28.875, so 28 px.
                    titleSize = (int) (titleSize * 1.3125);
                }
                // COMPLEX_UNIT_PX takes the number as raw pixels, so the system applies no further
                // density or font scaling.
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            }
            // Only the exact string "1" switches the title to the bundled bold font with BOLD
            // style. Any other value leaves the typeface as it is.
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")){
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")){
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(typeface, Typeface.BOLD);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With an empty image URL no load starts, and any image left from an earlier bind is cleared.
        if (!data.getProduct_image().isEmpty()) {
            // The image loads asynchronously through Glide, tied to the context.
            // DiskCacheStrategy.ALL keeps both the source data and the decoded resource on disk,
            // so a card shown again can load from cache.
            Glide.with(context).load(data.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself, so its usual
                            // failure handling for the target still runs.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // When the picture arrives, any background on the image view is
                            // removed before the drawable is shown. Returning false below lets
                            // Glide then put the drawable on the view as usual.
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);


        } else {
            // Clearing also cancels any load still pending for this view from an earlier bind, so
            // a late image of another product does not land here.
            Glide.with(context).clear(itemView.productImg);
        }

        // The favourite flag is recomputed from the shared favourites list by product id, stopping
        // at the first match, and stored on the product. An empty list means not a favourite. The
        // heart icon below is chosen from that stored flag.
        if (Constants.getFavouriteDataArrayList().size() > 0) {

            boolean isFavourite = false;
            for (ProductData data1 : Constants.getFavouriteDataArrayList()) {
                if (data1.getProduct_id().equals(data.getProduct_id())) {
                    isFavourite = true;
                    break;
                }
            }

            data.setFavourite(isFavourite);
        } else {
            data.setFavourite(false);
        }
        if (data.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }
        // These two stay 0 unless the product is discounted. The sale label template and the
        // has_discount_greater custom label check read them further down, so an undiscounted
        // product counts as 0 percent off there.
        float discountPer = 0;
        float discount = 0;

        // Both prices are parsed for every product, discounted or not, so each must be text that
        // Float.parseFloat accepts. Otherwise NumberFormatException propagates out of bind at this
        // point, because nothing around it catches it.
        float newPrice = Float.parseFloat(data.getDiscountPrice());
        float orgPrice = Float.parseFloat(data.getOriginalPrice());


        if (data.isDiscount()) {

            // "%,.0f" rounds to whole units and adds grouping separators for the default locale,
            // so 1234.5 prints as "1,235" in an English locale. The currency text from Constants
            // goes in front, followed by a space.
            itemView.orgPrice.setText(Constants.app_currency + " " +String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // The strike-through flag is OR-ed in here and masked out in the else branch. Both
            // steps are needed because the card may be reused for a product on the other side of
            // the discount test.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " "+String.format("%,.0f", Float.parseFloat(data.getDiscountPrice())));

            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
            // The amount and the percent off come from the parsed prices. Example: original 2000
            // and discount price 1500 give discount 500 and discountPer 100 - 75 = 25, shown as
            // "-25%".
            discount = orgPrice - newPrice;
            discountPer = ((100 - (newPrice / orgPrice) * 100.00f));

            itemView.textView5.setText("-" + String.format("%.0f", discountPer) + "%");
        } else {

            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.orgPrice.setText(Constants.app_currency + " "+ String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }

        // Stock is the string "true"; any other text counts as sold out. A sold-out card shows the
        // sold-out image and turns the badge into a grey "Sold Out" tag in place of any discount
        // text. It also hides the stepper and shows a grey "Unavailable" button with 4sdp corners,
        // or no rounding in the square style.
        if (!data.getAvailableForSale().equals("true")) {

            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(Color.rgb(192, 192, 192));
            itemView.textView5.setText("Sold Out");
            // INVISIBLE hides the stepper but keeps its space in the layout, unlike GONE.
            itemView.linearLayout.setVisibility(View.INVISIBLE);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.rgb(192, 192, 192));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

            if (Constants.app_corners_style.equals("square")){
                drawable.setCornerRadius(0f);
            }

            itemView.addToCartTv.setBackground(drawable);
            itemView.addToCartTv.setText("Unavailable");

        } else {

            // For an in-stock product the stepper gets a white fill with a 2 px theme-colour
            // outline, and the plus and minus icons are tinted with the theme colour. The button
            // gets a theme-colour fill and the text "ADD TO CART". changeColors may replace these
            // colours when design_blocks is configured.
            itemView.soldOutIv.setVisibility(View.GONE);


            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

            if (Constants.app_corners_style.equals("square")){
                drawable.setCornerRadius(0f);
            }

            drawable.setStroke(2, context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(drawable);
            // setColorFilter tints the existing plus and minus images rather than replacing them.
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));


            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setColor(context.getResources().getColor(R.color.App_theme_color));
            drawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

            if (Constants.app_corners_style.equals("square")){
                drawable1.setCornerRadius(0f);
            }


            itemView.addToCartTv.setBackground(drawable1);
            itemView.addToCartTv.setText("ADD TO CART");

            // Products with variants never show the stepper. Their button reads "UPDATE CART" when
            // the product is in the cart and "ADD TO CART" otherwise. Products without variants
            // show the stepper when in the cart and the button when not.
            if (data.isVariantAvailable()) {
                if (data.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");

                    // For a pre-order product that is not in the cart, the product_template
                    // settings can replace the button text, colour and font, but only when
                    // pre_order_product is "1".
                    if (data.isPreOrder()){


                        //functionality for pre order products
                        if (Constants.product_template!=null){
                            try {

                                // A missing settings object or key throws JSONException, which the
                                // catch below logs. The button then keeps whatever was set on it
                                // before the failing call.
                                JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                                String preOrder = jsonObject.getString("pre_order_product");
                                if (preOrder.equals("1")){
                                    // The button text comes from the template and is upper-cased.
                                    // A colour string that Color.parseColor cannot read is caught
                                    // with the JSONException.
                                    itemView.addToCartTv.setText(jsonObject.getString("pre_order_button_text").toUpperCase());
                                    itemView.addToCartTv.setTextColor(Color.parseColor(jsonObject.getString("pre_order_button_text_color")));

                                    // A font is applied only when the template names a non-empty
                                    // font and Constants.getMatchedFont returns a match. Otherwise
                                    // the button keeps its current typeface and size.
                                    if (!jsonObject.isNull("pre_order_button_font") && !jsonObject.getString("pre_order_button_font").isEmpty()) {
                                        FontData fontData = Constants.getMatchedFont(context, jsonObject.getString("pre_order_button_font"));
                                        if (fontData != null) {
                                            // The font file is read from the app's internal files
                                            // directory under the FontData file name. The style is
                                            // picked from that name in order: a name containing
                                            // "Bold" gets BOLD, otherwise one containing "Italic"
                                            // gets ITALIC. With neither, the plain typeface set
                                            // just before stays.
                                            File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                                            itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile));
                                            if (fontData.getFileName().contains("Bold")) {
                                                itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                            } else if (fontData.getFileName().contains("Italic")) {
                                                itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                            } else if (fontData.getFileName().contains("Bold Italic")) {
                                                itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                            }
                                            // The FontData size is text. It is parsed as an int,
                                            // passed through Constants.getFontSizeWithScreenSizes
                                            // and applied as raw pixels. NumberFormatException is
                                            // a subclass of IllegalArgumentException, so a bad
                                            // size is caught and logged below.
                                            itemView.addToCartTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                        }
                                    }
                                }
                            } catch (JSONException | IllegalArgumentException e) {
                                // The error is only logged, and the button keeps what was applied
                                // before the failure.
                                e.printStackTrace();
                            }
                        }
                    }
                }

            } else {
                // Without variants, a product in the cart shows the stepper with its quantity and
                // hides the button while keeping the button's space.
                if (data.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");

                    // This is the same pre-order override as in the variant branch, reading the
                    // same keys in the same order, so a change to one copy has to be made in the
                    // other as well.
                    if (data.isPreOrder()){
                        //functionality for pre order products
                        if (Constants.product_template!=null){
                            try {

                                JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                                String preOrder = jsonObject.getString("pre_order_product");
                                if (preOrder.equals("1")){
                                    itemView.addToCartTv.setText(jsonObject.getString("pre_order_button_text").toUpperCase());
                                    itemView.addToCartTv.setTextColor(Color.parseColor(jsonObject.getString("pre_order_button_text_color")));

                                    if (!jsonObject.isNull("pre_order_button_font") && !jsonObject.getString("pre_order_button_font").isEmpty()) {
                                        FontData fontData = Constants.getMatchedFont(context, jsonObject.getString("pre_order_button_font"));
                                        if (fontData != null) {
                                            File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                                            itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile));
                                            if (fontData.getFileName().contains("Bold")) {
                                                itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                            } else if (fontData.getFileName().contains("Italic")) {
                                                itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                            } else if (fontData.getFileName().contains("Bold Italic")) {
                                                itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                            }
                                            itemView.addToCartTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                        }
                                    }
                                }
                            } catch (JSONException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // Swatches appear only for products that have colour entries and variants; otherwise the
        // list is hidden. On each bind that shows them, initProdSwatches builds a fresh adapter
        // from the selected swatches.
        if (data.getColorDataArrayList().size() > 0 && data.isVariantAvailable()) {
            initProdSwatches(data);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }

        // changeColors runs after the stock branches, so its design_blocks colours replace the
        // theme colours set there. setCallForPriceSettings runs after it, so its button and price
        // styling win over both.
        changeColors(data.isDiscount(), data.getAvailableForSale());
        if (data.isCallForPriceFound()) {
            setCallForPriceSettings(data);
        }

        // bottomPadding holds a dimension resource id, not a size. padding is its value in pixels,
        // used below as the margin between each corner label and the edge of the image card.
        int bottomPadding=com.intuit.sdp.R.dimen._6sdp;
        int padding = context.getResources().getDimensionPixelSize(bottomPadding);

        //template functionality
        try {
            // Template labels are drawn only when Constants.product_card is set; otherwise this
            // block leaves the label views in their current state. A JSONException from any
            // missing key ends the whole block at that point, so labels after it are not updated.
            if (Constants.product_card != null) {


                //sale label
                if (data.isDiscount()) {
                    // There are three sale label views. textView5 sits on the image, and the above
                    // and below copies sit outside it. All three get the same background, text
                    // colour, text and font, and the position setting then decides which one is
                    // visible.
                    itemView.textView5.setBackground(Constants.setDrawable("sale"));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    //same for below and above layouts
                    itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                    itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                    itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));


                    // The display text may contain placeholders, which are filled with rounded
                    // values. Example: original 2000 and discount price 1500 turn "Save
                    // {amount_off}" into "Save 500" and "{percentage}% off" into "25% off". An
                    // empty text falls back to the bare percentage with no % sign.
                    String saleLabelText = Constants.product_card.getString("sale_label_display_text");
                    if (saleLabelText.contains("{percentage}")) {
                        saleLabelText = saleLabelText.replace("{percentage}", String.format("%.0f", discountPer));
                    }
                    if (saleLabelText.contains("{amount_off}")) {
                        saleLabelText = saleLabelText.replace("{amount_off}", String.format("%.0f", discount));
                    }

                    if (saleLabelText.isEmpty()) {
                        saleLabelText = String.format("%.0f", discountPer);
                    }

                    itemView.textView5.setText(saleLabelText);
                    itemView.belowViewSale.setText(saleLabelText);
                    itemView.aboveViewSale.setText(saleLabelText);

                    // A sale_label_display of "1" turns the label on and positions it. Any other
                    // value hides all three sale views.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {
                        //font functionality
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                            // Uses the same font rule as the button: the file comes from internal
                            // storage, BOLD applies when the name contains "Bold", otherwise
                            // ITALIC when it contains "Italic", and the size is scaled by
                            // Constants.getFontSizeWithScreenSizes. The result is applied to all
                            // three sale views.
                            FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                            if (fontData != null) {
                                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile));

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
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            }
                        }

                        // The position text is split on "_" into a vertical part and a side part,
                        // defaulting to top and left. Examples: "bottom_right" gives bottom and
                        // right, and "above" gives above with side left. An empty string splits
                        // into one empty part, which matches no case and hides all three views.
                        String labelPosition = Constants.product_card.getString("sale_label_position");
                        String saleLabelStart = "top";
                        String saleLabelLevel = "left";
                        if (labelPosition.split("_").length > 0) {
                            saleLabelStart = labelPosition.split("_")[0];
                            if (labelPosition.split("_").length > 1) {
                                saleLabelLevel = labelPosition.split("_")[1];
                            }
                        }

                        // The corner cases clone the parent's current constraints, clear all four
                        // anchors of the label, pin two edges to the image card with the padding
                        // margin, and apply the result. Clearing first matters because a recycled
                        // card may still hold anchors from an earlier position, and a leftover
                        // opposite anchor would centre the label between both edges.
                        if (saleLabelStart.equals("top") && saleLabelLevel.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, padding);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (saleLabelStart.equals("top") && saleLabelLevel.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, padding);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (saleLabelStart.equals("bottom") && saleLabelLevel.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, padding);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (saleLabelStart.equals("bottom") && saleLabelLevel.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, padding);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (saleLabelStart.equals("above")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        } else if (saleLabelStart.equals("below")) {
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
                    // Products without a discount never show a sale label from the template.
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }


                //new label
                if (Constants.product_card.getString("new_label_display").equals("1")) {

                    //font functionality
                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {
                        // Uses the same font rule as the sale label, applied to the on-image new
                        // label and both of its outside copies.
                        FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));
                        if (fontData != null) {
                            File fontFile = new File(context.getFilesDir(), fontData.getFileName());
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

                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                        }
                    }


                    // The new label shows when new_label_display is "1" and Constants.getDaysDiff
                    // for this product is at most new_label_range. Example: a range of "30" shows
                    // it for 12 and 30 and hides it for 31. The range goes through
                    // Integer.parseInt, and the JSONException catch does not cover its
                    // NumberFormatException.
                    int days = Integer.parseInt(Constants.product_card.getString("new_label_range"));

                    int diff = Constants.getDaysDiff(data);

                    if (diff <= days) {
                        // Text, a background from Constants.setDrawable("new") and a text colour
                        // are set on all three new-label views, so whichever one is made visible
                        // looks the same.
                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        //same for above and below layout
                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));


                        String newLabelPosition = Constants.product_card.getString("new_label_position");
                        String newLabelStart = "top";
                        String newLabelLevel = "left";
                        if (newLabelPosition.split("_").length > 0) {
                            newLabelStart = newLabelPosition.split("_")[0];
                            if (newLabelPosition.split("_").length > 1) {
                                newLabelLevel = newLabelPosition.split("_")[1];
                            }
                        }

                        // The on-image label is made visible and both copies are hidden before the
                        // position switch. The four corner cases therefore only move the label,
                        // and only above, below or an unknown value change visibility.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);

                        // Same clear-then-connect constraint pattern as the sale label, applied to
                        // the new label.
                        if (newLabelStart.equals("top") && newLabelLevel.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, padding);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (newLabelStart.equals("top") && newLabelLevel.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, padding);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (newLabelStart.equals("bottom") && newLabelLevel.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, padding);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (newLabelStart.equals("bottom") && newLabelLevel.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, padding);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (newLabelStart.equals("above")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        } else if (newLabelStart.equals("below")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                        } else {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                        }

                    } else {
                        // Outside the day range, or with the label switched off, all three
                        // new-label views are hidden.
                        itemView.newLabel.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                    }

                } else {
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(View.GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);
                }

                //custom label
                if (Constants.product_card.getString("custom_label_display").equals("1")) {


                    //icon
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    // The icon URL from the template is loaded with Glide into the on-image view
                    // and both outside copies, whether or not they end up visible.
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);

                    // isNull is true both for a missing key and for JSON null, so either case
                    // keeps the "top_left" default. The split below then works as it does for the
                    // other labels.
                    String labelPosition = "top_left";
                    if (!Constants.product_card.isNull("custom_label_position")){
                        labelPosition = Constants.product_card.getString("custom_label_position");
                    }
                    String customLabelStart = "top";
                    String customLabelLevel = "left";
                    if (labelPosition.split("_").length > 0) {
                        customLabelStart = labelPosition.split("_")[0];
                        if (labelPosition.split("_").length > 1) {
                            customLabelLevel = labelPosition.split("_")[1];
                        }
                    }

                    // The display case decides whether the icon shows. "all_products" always shows
                    // it, "has_discount" shows it for discounted products, "has_discount_greater"
                    // when discountPer reaches the configured percentage, and "new_product" when
                    // Constants.getDaysDiff is within new_product_days. Any other value hides it.
                    String customLabelDisplayCase = Constants.product_card.getString("custom_label_display_case");

                    boolean check = false;
                    if (customLabelDisplayCase.equals("all_products")) {
                        check = true;
                    } else if (customLabelDisplayCase.equals("has_discount")) {
                        if (data.isDiscount()) {
                            check = true;
                        }
                    } else if (customLabelDisplayCase.equals("has_discount_greater")) {
                        // The comparison is inclusive and uses the percent computed above, which
                        // is 0 for undiscounted products. Example: a threshold of "20" shows the
                        // icon at 25 and at 20 and hides it at 19.6. An undiscounted product
                        // passes only with a threshold of 0 or less.
                        float productDiscount = discountPer;
                        float selectedDiscount = Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"));
                        if (productDiscount >= selectedDiscount) {
                            check = true;
                        }
                    } else if (customLabelDisplayCase.equals("new_product")) {
                        int days = Integer.parseInt(Constants.product_card.getString("new_product_days"));

                        int diff = Constants.getDaysDiff(data);

                        if (diff <= days) {
                            check = true;
                        }
                    }


                    // Same visibility reset and clear-then-connect positioning as the new label,
                    // applied to the custom icon.
                    if (check) {
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);

                        if (customLabelStart.equals("top") && customLabelLevel.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, padding);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (customLabelStart.equals("top") && customLabelLevel.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, padding);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (customLabelStart.equals("bottom") && customLabelLevel.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, padding);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.productImgCard, ConstraintSet.START, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (customLabelStart.equals("bottom") && customLabelLevel.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, padding);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.productImgCard, ConstraintSet.END, padding);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (customLabelStart.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        } else if (customLabelStart.equals("below")) {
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


        // The click handler is replaced on each bind and captures this bind's product and
        // position. The position goes into the shared Constants.scrollPosition first; then the
        // listener gets the image view, the product and the position.
        itemView.getRoot().setOnClickListener(view->{

            Constants.scrollPosition=position;
            listener.onProduct(itemView.productImg,data,position);

        });

    }

    /**
     * Restyles the card for a call-for-price product from the product_template settings, and does
     * nothing when there is no template. In-stock products always get the button restyled;
     * sold-out ones only when call_for_price_display_soldout is "1". In both cases the price line
     * is replaced by the upper-cased call-for-price text, and the discounted price and badge are
     * hidden.
     */
    private void setCallForPriceSettings(ProductData data) {
        if (Constants.product_template!=null){
            try {

                JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                // This key is read before the stock check, so if it is missing, JSONException
                // skips everything in this method, including the price text.
                String availabilityOutOfStock = jsonObject.getString("call_for_price_display_soldout");
                if (!data.getAvailableForSale().equals("true")) {
                    //product out of stock
                    if (availabilityOutOfStock.equals("1")) {
                        GradientDrawable drawable = new GradientDrawable();
                        // Button fill, text and text colour come from the template, with 4sdp
                        // corners or none in the square style. A colour that Color.parseColor
                        // rejects throws IllegalArgumentException, which is caught and logged
                        // below.
                        drawable.setColor(Color.parseColor(jsonObject.getString("call_for_price_button_background_color")));
                        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

                        if (Constants.app_corners_style.equals("square")){
                            drawable.setCornerRadius(0f);
                        }

                        itemView.addToCartTv.setBackground(drawable);
                        itemView.addToCartTv.setText(jsonObject.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(jsonObject.getString("call_for_price_button_text_color")));
                    }
                } else {
                    //product available

                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor(jsonObject.getString("call_for_price_button_background_color")));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

                    if (Constants.app_corners_style.equals("square")){
                        drawable.setCornerRadius(0f);
                    }


                    itemView.addToCartTv.setBackground(drawable);
                    itemView.addToCartTv.setText(jsonObject.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(jsonObject.getString("call_for_price_button_text_color")));
                }

                //font functionality
                if (!jsonObject.isNull("call_for_price_font") && !jsonObject.getString("call_for_price_font").isEmpty()) {
                    // The button font follows the same rule as elsewhere: a matched FontData, a
                    // file from internal storage, BOLD for names with "Bold", otherwise ITALIC for
                    // names with "Italic", and a scaled size applied in pixels.
                    FontData fontData = Constants.getMatchedFont(context, jsonObject.getString("call_for_price_font"));
                    if (fontData != null) {
                        File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                        itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile));
                        if (fontData.getFileName().contains("Bold")) {
                            itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                        } else if (fontData.getFileName().contains("Italic")) {
                            itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                        } else if (fontData.getFileName().contains("Bold Italic")) {
                            itemView.addToCartTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                        }
                        itemView.addToCartTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                    }
                }

                //font functionality for price
                if (!jsonObject.isNull("call_for_price_product_card_font") && !jsonObject.getString("call_for_price_product_card_font").isEmpty()) {
                    // A separate font setting styles the price line that will hold the
                    // call-for-price text.
                    FontData fontData = Constants.getMatchedFont(context, jsonObject.getString("call_for_price_product_card_font"));
                    if (fontData != null) {
                        File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                        itemView.orgPrice.setTypeface(Typeface.createFromFile(fontFile));
                        if (fontData.getFileName().contains("Bold")) {
                            itemView.orgPrice.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                        } else if (fontData.getFileName().contains("Italic")) {
                            itemView.orgPrice.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                        } else if (fontData.getFileName().contains("Bold Italic")) {
                            itemView.orgPrice.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                        }
                        itemView.orgPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                    }
                }


                // This also runs for sold-out products whose button kept its "Unavailable"
                // styling. The price line uses the button's text colour.
                itemView.orgPrice.setText(jsonObject.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(jsonObject.getString("call_for_price_button_text_color")));

                // Hiding these leaves the call-for-price text as the only price on the card.
                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);

            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Sets a horizontal, non-reversed LinearLayoutManager and a new ProductSwatchesAdapter on the
     * swatch list each time it is called, then asks the list to refresh from the adapter.
     */
    private void initProdSwatches(ProductData data) {

        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, data.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        productSwatchesAdapter.notifyDataSetChanged();
    }

    /**
     * Applies colours from the design_blocks object in Constants.app_colors over the theme colours
     * set in bind. If that object is absent or JSON null, nothing changes. Only JSONException is
     * caught, so a colour string that Color.parseColor rejects propagates out of this method and
     * out of bind.
     */
    public void changeColors(boolean sale, String available) {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));


                // On sale, the original price uses the compare-price colour; otherwise it uses the
                // product price colour. The discounted price takes the product price colour in
                // both cases.
                if (sale) {


                    // The badge is recoloured only for in-stock products, so the grey "Sold Out"
                    // tag set in bind stays grey.
                    if (available.equals("true")){
                        itemView.textView5.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    }
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                // For in-stock products, the stepper outline (2 px), the plus and minus tints, the
                // quantity text and the button fill all take add_to_cart_background, and the
                // button text takes add_to_cart_text. Corners follow the same 4sdp or square rule.
                // Sold-out cards keep the grey button set in bind.
                if (available.equals("true")) {

                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

                    if (Constants.app_corners_style.equals("square")) {
                        drawable.setCornerRadius(0f);
                    }

                    drawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(drawable);
                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));


                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    drawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

                    if (Constants.app_corners_style.equals("square")) {
                        drawable1.setCornerRadius(0f);
                    }

                    itemView.addToCartTv.setBackground(drawable1);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        } catch (JSONException e) {
            // JSON errors are only logged, and colours applied before the failing key stay in
            // place.
            e.printStackTrace();
        }

    }
}
