/*
 * Builds the product page from a list of CustomProdTempData blocks, turning each block's type into
 * a row holder that inflates either a view binding or a plain layout. onCreateViewHolder picks the
 * holder class from the type, and onBindViewHolder dispatches on the holder class, so the two must
 * agree. Holders such as ProdTempImageHolder are given context and listener at construction, while
 * the inner holders read styling straight from the block, with flags as "1" strings, and pass taps
 * to one of the listeners given to the constructor. Nested lists such as variant headers, add-ons
 * and related products get a fresh adapter on every bind.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomAttributeTableView.CustomAttributesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SliderHeaderAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemProdTempAddcartBinding;
import com.ixlero.ownsdk.databinding.ItemProdTempAddonBinding;
import com.ixlero.ownsdk.databinding.ItemProdTempBuycartBinding;
import com.ixlero.ownsdk.databinding.ItemProdTempContentBinding;
import com.ixlero.ownsdk.databinding.ItemProdTempExpandBinding;
import com.ixlero.ownsdk.databinding.ItemProdTempImageBinding;
import com.ixlero.ownsdk.databinding.ItemProdTempKalpayBinding;
import com.ixlero.ownsdk.databinding.ItemProdTempQuanityBinding;
import com.ixlero.ownsdk.databinding.ItemProdTempRecentlyViewBinding;
import com.ixlero.ownsdk.databinding.ItemProdTempSizeGuideBinding;
import com.ixlero.ownsdk.databinding.ItemProdTempTitleBinding;
import com.ixlero.ownsdk.databinding.ItemShopvariantHeaderBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The blocks of the product page template (CustomProdTempData), one row each, by type: 0 image
 * gallery, 1 title with heart, 2 price, 3 size guide, 5 SKU, 6 variant picker, 7 add-ons, 8
 * quantity, 9 add to cart, 10 collapsible content, 11 related / recently viewed products, 13
 * instalments line, 14 content, 15 buy now. The rows hand their taps to the listeners.
 */
public class CustomProdTempAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tap callbacks from the rows; most pass the block a tap came from along with that block's
     * ProductData.
     */
    public interface CustomProdTempListener {
        void onImageTab(ProductData productData, ImageData imageData);

        void onWishListButton(CustomProdTempData customProdTempData, ProductData productData);

        void onSizeGuideButton(CustomProdTempData customProdTempData, ProductData productData);

        void onPlusButton(CustomProdTempData customProdTempData, ProductData productData);

        void onMinusButton(CustomProdTempData customProdTempData, ProductData productData);

        /**
         * add_btn is the row's product image view (mImageView), not the button itself.
         */
        void onAddToCartButton(ImageView add_btn, CustomProdTempData customProdTempData, ProductData productData);

        void onBuyNowCartButton(ImageView add_btn, CustomProdTempData customProdTempData, ProductData productData);
    }

    Context context;
    ArrayList<CustomProdTempData> customProdTempDataArrayList;
    CustomProdTempListener listener;
    /**
     * Passed on to nested adapters and holders: the gallery, the variant header rows, the related
     * product sliders and the add-on fields.
     */
    ImagePagerAdapter.ImagePagerListener imagePagerListener;
    OptionItemListener optionItemListener;
    ProductListener productListener;
    SlideHeaderInterface slideHeaderInterface;
    CustomAttributesAdapter.CustomAttributesListener attributesListener;

    public CustomProdTempAdapter(Context context, ArrayList<CustomProdTempData> customProdTempDataArrayList, CustomProdTempListener listener,
                                 ImagePagerAdapter.ImagePagerListener imagePagerListener, OptionItemListener optionItemListener,
                                 ProductListener productListener, SlideHeaderInterface slideHeaderInterface,
                                 CustomAttributesAdapter.CustomAttributesListener attributesListener) {
        this.context = context;
        this.customProdTempDataArrayList = customProdTempDataArrayList;
        this.listener = listener;
        this.imagePagerListener = imagePagerListener;
        this.optionItemListener = optionItemListener;
        this.productListener = productListener;
        this.slideHeaderInterface = slideHeaderInterface;
        this.attributesListener = attributesListener;
    }

    public void setData(ArrayList<CustomProdTempData> customProdTempDataArrayList) {
        this.customProdTempDataArrayList = customProdTempDataArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The block type doubles as the view type, so blocks of the same type share recycled
        // holders; 4, 12, 14 and any unknown type fall to the content holder.
        return customProdTempDataArrayList.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                return new ProdTempImageHolder(ItemProdTempImageBinding.inflate(inflater, parent, false), context, listener, imagePagerListener);
            // Types 1 and 5 share TitleHolder, which checks the type again in bind to show either
            // the name or the SKU.
            case 1:
            case 5:
                return new TitleHolder(ItemProdTempTitleBinding.inflate(inflater, parent, false));
            case 2:
                return new PriceHolder(inflater.inflate(R.layout.item_prod_temp_price, parent, false));
            case 3:
                return new SizeGuideHolder(ItemProdTempSizeGuideBinding.inflate(inflater, parent, false));
            case 6:
                return new VariantPickerHolder(inflater.inflate(R.layout.item_prod_temp_option, parent, false));
            case 7:
                return new AddonHolder(ItemProdTempAddonBinding.inflate(inflater, parent, false));
            case 8:
                return new QuantityHolder(ItemProdTempQuanityBinding.inflate(inflater, parent, false));
            case 9:
                return new AddCartHolder(ItemProdTempAddcartBinding.inflate(inflater, parent, false));
            case 10:
                return new ProdTempExpandHolder(ItemProdTempExpandBinding.inflate(inflater, parent, false), context, listener);
            case 11:
                return new RecentlyViewHolder(ItemProdTempRecentlyViewBinding.inflate(inflater, parent, false));
            case 13:
                return new ProdTempKalpayHolder(ItemProdTempKalpayBinding.inflate(inflater, parent, false), context, listener);
            case 15:
                return new ProdTempBuyCartHolder(ItemProdTempBuycartBinding.inflate(inflater, parent, false), context, listener);
            default:
                return new ProdTempContentHolder(ItemProdTempContentBinding.inflate(inflater, parent, false), context, listener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomProdTempData data = customProdTempDataArrayList.get(position);
        // Dispatch is by holder class; holders that take a position get the adapter position at
        // bind time.
        if (holder instanceof ProdTempImageHolder) {
            ((ProdTempImageHolder) holder).bind(data, position);
        } else if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bind(data);
        } else if (holder instanceof PriceHolder) {
            ((PriceHolder) holder).bind(data);
        } else if (holder instanceof SizeGuideHolder) {
            ((SizeGuideHolder) holder).bind(data);
        } else if (holder instanceof VariantPickerHolder) {
            ((VariantPickerHolder) holder).bind(data);
        } else if (holder instanceof AddonHolder) {
            ((AddonHolder) holder).bind(data);
        } else if (holder instanceof QuantityHolder) {
            ((QuantityHolder) holder).bind(data);
        } else if (holder instanceof AddCartHolder) {
            ((AddCartHolder) holder).bind(data);
        } else if (holder instanceof ProdTempExpandHolder) {
            ((ProdTempExpandHolder) holder).bind(data, position);
        } else if (holder instanceof RecentlyViewHolder) {
            ((RecentlyViewHolder) holder).bind(data, position);
        } else if (holder instanceof ProdTempKalpayHolder) {
            ((ProdTempKalpayHolder) holder).bind(data, position);
        } else if (holder instanceof ProdTempBuyCartHolder) {
            ((ProdTempBuyCartHolder) holder).bind(data, position);
        } else if (holder instanceof ProdTempContentHolder) {
            ((ProdTempContentHolder) holder).bind(data, position);
        }
    }

    @Override
    public int getItemCount() {
        return customProdTempDataArrayList.size();
    }

    /** Applies a block's text settings (colour, size, bold, underline) to a text view. */
    void styleText(TextView textView, String color, String size, String bold, String underline) {
        // An empty colour or size keeps the view's current value, but bold and underline are
        // always set, so a recycled view never keeps another block's weight or underline. Colour
        // must be a string Color.parseColor accepts, e.g. "#FF0000", and size a float string, e.g.
        // "16" for 16sp; any other string throws.
        if (!color.isEmpty()) {
            textView.setTextColor(Color.parseColor(color));
        }
        if (!size.isEmpty()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(size));
        }
        textView.setTypeface(null, bold.equals("1") ? Typeface.BOLD : Typeface.NORMAL);
        if (underline.equals("1")) {
            // Only the underline bit is added or cleared, so other paint flags, such as
            // strike-through on the price, are kept.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    void background(View view, CustomProdTempData data) {
        // An empty background_color leaves the view's background unchanged.
        if (!data.getBackground_color().isEmpty()) {
            view.setBackgroundColor(Color.parseColor(data.getBackground_color()));
        }
    }

    /** Product title with the heart (type 1), or the SKU line (type 5). */
    class TitleHolder extends RecyclerView.ViewHolder {
        ItemProdTempTitleBinding itemView;

        TitleHolder(ItemProdTempTitleBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        void bind(CustomProdTempData data) {
            ProductData productData = data.getProductData();
            background(itemView.getRoot(), data);
            // Hidden first and shown again only for a title with a non-empty delivery label, so a
            // recycled row does not keep an old label.
            itemView.deliveryLabel.setVisibility(View.GONE);
            // SKU block: hides the name and heart, shows the SKU line styled with the block's text
            // settings, and stops there.
            if (data.getType() == 5) {
                itemView.itemNameTv.setVisibility(View.GONE);
                itemView.favouriteProductIv.setVisibility(View.GONE);
                itemView.skuTv.setVisibility(View.VISIBLE);
                itemView.skuTv.setText("SKU: " + productData.getSku());
                styleText(itemView.skuTv, data.getText_color(), data.getText_size(), data.getText_bold(), data.getText_underline());
                return;
            }
            itemView.skuTv.setVisibility(View.GONE);
            itemView.itemNameTv.setVisibility(View.VISIBLE);
            itemView.itemNameTv.setText(productData.getProduct_name());
            styleText(itemView.itemNameTv, data.getText_color(), data.getText_size(), data.getText_bold(), data.getText_underline());
            if (!productData.getDelivery_label().isEmpty()) {
                itemView.deliveryLabel.setVisibility(View.VISIBLE);
                itemView.deliveryLabel.setText(productData.getDelivery_label());
            }
            // The heart shows only when display_wishlist is "1"; its icon follows isFavourite at
            // bind time, so a change appears only after the row is rebound.
            if (data.getDisplay_wishlist().equals("1")) {
                itemView.favouriteProductIv.setVisibility(View.VISIBLE);
                itemView.favouriteProductIv.setImageResource(productData.isFavourite() ? R.drawable.favorite_heart : R.drawable.heart);
                itemView.favouriteProductIv.setColorFilter(context.getResources().getColor(R.color.holo_pink_light));
                itemView.favouriteProductIv.setOnClickListener(v -> listener.onWishListButton(data, productData));
            } else {
                itemView.favouriteProductIv.setVisibility(View.GONE);
            }
        }
    }

    /** Sale price, and the struck-through compare price when there is a discount (type 2). */
    class PriceHolder extends RecyclerView.ViewHolder {
        /**
         * Sale or only price.
         */
        TextView newPriceTv;
        /**
         * Compare price, shown only when there is a discount.
         */
        TextView orgPriceTv;

        PriceHolder(View view) {
            super(view);
            newPriceTv = view.findViewById(R.id.newPriceTv);
            orgPriceTv = view.findViewById(R.id.orgPriceTv);
        }

        void bind(CustomProdTempData data) {
            background(itemView, data);
            // Call for price replaces both prices and skips all price styling.
            if (data.isCallForPriceFound()) {
                newPriceTv.setText("Call for price");
                orgPriceTv.setVisibility(View.GONE);
                return;
            }
            styleText(newPriceTv, data.getText_color_sale_price(), data.getText_size_sale_price(), data.getText_bold_sale_price(), data.getText_underline_sale_price());
            // getDiscount is a Boolean that may be null, and null counts as no discount. With a
            // discount, the new price uses the sale-price style and the old price the general text
            // style plus strike-through. Without one, the old price is the only price and takes
            // the sale-price style.
            if (data.getDiscount() != null && data.getDiscount()) {
                newPriceTv.setText(data.getNewPrice());
                orgPriceTv.setVisibility(View.VISIBLE);
                orgPriceTv.setText(data.getOldPrice());
                styleText(orgPriceTv, data.getText_color(), data.getText_size(), data.getText_bold(), data.getText_underline());
                orgPriceTv.setPaintFlags(orgPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                newPriceTv.setText(data.getOldPrice());
                orgPriceTv.setVisibility(View.GONE);
            }
        }
    }

    /** The size guide button (type 3). */
    class SizeGuideHolder extends RecyclerView.ViewHolder {
        ItemProdTempSizeGuideBinding itemView;

        SizeGuideHolder(ItemProdTempSizeGuideBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        void bind(CustomProdTempData data) {
            background(itemView.getRoot(), data);
            // An empty button_text falls back to the size_guide string.
            itemView.sizeGuideTv.setText(data.getButton_text().isEmpty() ? context.getString(R.string.size_guide) : data.getButton_text());
            GradientDrawable drawable = new GradientDrawable();
            // An empty background colour gives white; a 2-pixel border is drawn only when
            // button_border_color is set.
            drawable.setColor(data.getButton_background_color().isEmpty() ? Color.WHITE : Color.parseColor(data.getButton_background_color()));
            if (!data.getButton_border_color().isEmpty()) {
                drawable.setStroke(2, Color.parseColor(data.getButton_border_color()));
            }
            // The corner radius is 0 when app_corners_style is "square", otherwise the _5sdp
            // dimension in pixels.
            drawable.setCornerRadius(Constants.app_corners_style.equals("square") ? 0f : context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            itemView.sizeGuideTv.setBackground(drawable);
            if (!data.getButton_text_color().isEmpty()) {
                itemView.sizeGuideTv.setTextColor(Color.parseColor(data.getButton_text_color()));
            }
            itemView.sizeGuideTv.setOnClickListener(v -> listener.onSizeGuideButton(data, data.getProductData()));
        }
    }

    /**
     * The variant picker (type 6): a row per option header with its current selection; a tap on a
     * row asks for that header's values (onHeaderVariant).
     */
    class VariantPickerHolder extends RecyclerView.ViewHolder {
        RecyclerView optionHeaderRv;

        VariantPickerHolder(View view) {
            super(view);
            optionHeaderRv = view.findViewById(R.id.optionHeaderRv);
        }

        void bind(CustomProdTempData data) {
            // A new anonymous adapter on every bind reads the block's option header list directly,
            // so headers changed in place show after the row is rebound.
            optionHeaderRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            optionHeaderRv.setAdapter(new RecyclerView.Adapter<HeaderRowHolder>() {
                @NonNull
                @Override
                public HeaderRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new HeaderRowHolder(ItemShopvariantHeaderBinding.inflate(LayoutInflater.from(context), parent, false));
                }

                @Override
                public void onBindViewHolder(@NonNull HeaderRowHolder holder, int position) {
                    OptionHeader optionHeader = data.getOptionHeaderArrayList().get(position);
                    holder.itemView.optionHeaderTv.setText(optionHeader.getHeaderName());
                    holder.itemView.lastSelectionOption.setText(optionHeader.getLastSelection());
                    holder.itemView.downArrowIv.setImageResource(R.drawable.down_arrow);
                    holder.itemView.variantImage.setVisibility(View.GONE);
                    // The tap passes the block, the header's position in the list and the header
                    // itself; here the arrow always points down and the variant image is always
                    // hidden.
                    holder.itemView.getRoot().setOnClickListener(v -> optionItemListener.onHeaderVariant(data, position, optionHeader));
                }

                @Override
                public int getItemCount() {
                    return data.getOptionHeaderArrayList().size();
                }
            });
        }
    }

    /**
     * Holder for one option header row; static because it needs nothing from the outer adapter.
     */
    static class HeaderRowHolder extends RecyclerView.ViewHolder {
        ItemShopvariantHeaderBinding itemView;

        HeaderRowHolder(ItemShopvariantHeaderBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }
    }

    /** The add-on fields of the product or variant (type 7); hidden when there are none. */
    class AddonHolder extends RecyclerView.ViewHolder {
        ItemProdTempAddonBinding itemView;

        AddonHolder(ItemProdTempAddonBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        void bind(CustomProdTempData data) {
            // An empty attribute list hides the whole add-on section; the list must not be null.
            if (data.getCustomAttributesDataArrayList().size() == 0) {
                itemView.customAttributeParentView.setVisibility(View.GONE);
                return;
            }
            itemView.customAttributeParentView.setVisibility(View.VISIBLE);
            itemView.customAttributesRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // The block's own list is passed, so values typed or picked in the add-on rows land in
            // the block's CustomAttributesData objects.
            itemView.customAttributesRv.setAdapter(new CustomAttributesAdapter(context, data.getCustomAttributesDataArrayList(), attributesListener));
        }
    }

    /** The quantity stepper (type 8), shown while the selected variant can be bought. */
    class QuantityHolder extends RecyclerView.ViewHolder {
        ItemProdTempQuanityBinding itemView;

        QuantityHolder(ItemProdTempQuanityBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        void bind(CustomProdTempData data) {
            // The whole row collapses when the item is unavailable. Plus and minus only report
            // taps, so the shown quantity changes only when the row is rebound with a new
            // getQuantity.
            itemView.getRoot().setVisibility(data.isAvailable() ? View.VISIBLE : View.GONE);
            itemView.quantityLabel.setText("Quantity");
            itemView.quantityTv.setText(data.getQuantity());
            itemView.plusTv.setImageResource(R.drawable.plus);
            itemView.minusTv.setImageResource(R.drawable.minus);
            itemView.plusTv.setOnClickListener(v -> listener.onPlusButton(data, data.getProductData()));
            itemView.minusTv.setOnClickListener(v -> listener.onMinusButton(data, data.getProductData()));
        }
    }

    /**
     * The add to cart button (type 9): its label is the block's button name ("ADD TO CART",
     * "UPDATE CART", "OUT OF STOCK"), or "CALL FOR PRICE" / "PRE ORDER" as the variant says.
     */
    class AddCartHolder extends RecyclerView.ViewHolder {
        ItemProdTempAddcartBinding itemView;

        AddCartHolder(ItemProdTempAddcartBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        void bind(CustomProdTempData data) {
            // Glide loads the block's image into mImageView, keeping both the original and the
            // resized image in the disk cache.
            Glide.with(context).load(data.getLoadImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.mImageView);
            itemView.buyNowLayout.setVisibility(View.GONE);
            itemView.unavailBuyTv.setVisibility(View.GONE);
            itemView.addBtnIcon.setVisibility(View.GONE);
            // The unavailable notice shows only when the item is neither available nor call for
            // price.
            itemView.unavailTv.setVisibility(data.isAvailable() || data.isCallForPriceFound() ? View.GONE : View.VISIBLE);

            // The label is chosen in order: call for price first, then pre-order if the item is
            // also available, else the block's own button name. So an available pre-order item
            // reads "PRE ORDER", while an unavailable one keeps the block's name.
            String label = data.getAddCartBtnName();
            if (data.isCallForPriceFound()) {
                label = "CALL FOR PRICE";
            } else if (data.isPreOrder() && data.isAvailable()) {
                label = "PRE ORDER";
            }
            itemView.cartUpdateBtn.setText(label);

            GradientDrawable drawable = new GradientDrawable();
            // The default fill is the primary colour when the button is usable (available or call
            // for price) and dark grey otherwise; the text starts white.
            drawable.setColor(context.getResources().getColor(data.isAvailable() || data.isCallForPriceFound() ? R.color.second_primary_color : R.color.dark_grey));
            drawable.setCornerRadius(Constants.app_corners_style.equals("square") ? 0f : context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            itemView.cartUpdateBtn.setTextColor(context.getResources().getColor(R.color.white));
            JSONObject stylingObj = data.getStylingObject();
            // Styling overrides apply only to an available item, so an unavailable button keeps
            // its grey default. Each key is used only when it is present, not JSON null and
            // non-empty. A JSONException is printed, the remaining keys are skipped, and colours
            // already applied stay.
            if (stylingObj != null && data.isAvailable()) {
                try {
                    if (!stylingObj.isNull("button_background_color") && !stylingObj.getString("button_background_color").isEmpty()) {
                        drawable.setColor(Color.parseColor(stylingObj.getString("button_background_color")));
                    }
                    if (!stylingObj.isNull("button_border_color") && !stylingObj.getString("button_border_color").isEmpty()) {
                        drawable.setStroke(1, Color.parseColor(stylingObj.getString("button_border_color")));
                    }
                    if (!stylingObj.isNull("button_text_color") && !stylingObj.getString("button_text_color").isEmpty()) {
                        itemView.cartUpdateBtn.setTextColor(Color.parseColor(stylingObj.getString("button_text_color")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            itemView.addCartLayout.setBackground(drawable);

            // The image view is stored on the block both at bind and at tap time, so the block
            // holds the view of the row that was actually tapped, even after recycling.
            data.setCartUpdateBtn(itemView.mImageView);
            itemView.addCartLayout.setOnClickListener(v -> {
                data.setCartUpdateBtn(itemView.mImageView);
                listener.onAddToCartButton(itemView.mImageView, data, data.getProductData());
            });
        }
    }

    /** Related and recently viewed products (type 11), one section per slider header. */
    class RecentlyViewHolder extends RecyclerView.ViewHolder {
        ItemProdTempRecentlyViewBinding itemView;

        RecentlyViewHolder(ItemProdTempRecentlyViewBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        void bind(CustomProdTempData data, int position) {
            itemView.relatedProductRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // A new SliderHeaderAdapter is built on every bind over the block's slider header
            // list, given slideHeaderInterface and productListener for its taps and this row's
            // position.
            itemView.relatedProductRv.setAdapter(new SliderHeaderAdapter(context, null, data.getSliderHeaderArrayList(), slideHeaderInterface, productListener, true, "cell", position));
        }
    }
}
