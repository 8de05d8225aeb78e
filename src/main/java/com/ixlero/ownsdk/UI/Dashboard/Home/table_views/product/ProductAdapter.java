/*
 * Renders a list of ProductData as RecyclerView rows in one of nine layouts, chosen by a single
 * design number, and wires each row's add-to-cart, minus, plus and favourite controls.
 * getItemViewType returns the same view type for every row, derived from app_prod_design, so
 * onCreateViewHolder inflates the matching binding and onBindViewHolder can cast the holder to
 * that type. Click handlers change the bound ProductData, refresh the row with notifyItemChanged
 * and then report through ProductListener, while the quantity checks read the shared cart list in
 * Constants. Limit breaches and removals go through two modal dialogs; removal edits the shared
 * cart directly and posts a cart update on the global bus. A full-screen map dialog keeps map,
 * marker and label views in fields shared with its camera, geocoding and location callbacks, and
 * writes the chosen coordinates into Constants.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemProdEightVerticalBinding;
import com.ixlero.ownsdk.databinding.ItemProdFiveVerticalBinding;
import com.ixlero.ownsdk.databinding.ItemProdSevenVerticalBinding;
import com.ixlero.ownsdk.databinding.ItemProdSixVerticalBinding;
import com.ixlero.ownsdk.databinding.ItemProductFourVerticalBinding;
import com.ixlero.ownsdk.databinding.ItemProductThreeVerticalBinding;
import com.ixlero.ownsdk.databinding.ItemProductTwoVerticalBinding;
import com.ixlero.ownsdk.databinding.ItemProductsBinding;
import com.ixlero.ownsdk.databinding.ItemVerticalSellBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-row state lives in the ProductData objects, not in the adapter. The flags the click handlers
 * set (in cart, cart quantity, favourite) therefore stay with the product when a holder is
 * recycled, and they are there for the next bind of that position.
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate dialogs, read colours and dimensions, and get system services.
     * getAddressFromLocation casts it to AppCompatActivity, so it must be such an activity
     * whenever that method runs.
     */
    Context context;
    /**
     * Selects one row layout for the whole list. Values 1 to 8 pick a specific holder, and any
     * other value falls back to the default ProductViewHolder. Both getItemViewType and
     * onBindViewHolder switch on it, so the two always agree for a given value.
     */
    int app_prod_design;
    /**
     * Receives every add, minus, plus and wishlist action. The adapter updates ProductData and the
     * row first, then calls the listener.
     */
    ProductListener listener;
    /**
     * Backing list. setData replaces it by reference and never copies it. An entry may be null, in
     * which case its row is left unbound.
     */
    ArrayList<ProductData> productDataArrayList;
    /**
     * Forwarded unchanged to the bind calls of most designs and to every listener.onAdd call made
     * from a row. The map confirm path passes 0 instead.
     */
    int headerIndex;

    /**
     * Only stores references. No notify call is made here.
     */
    public ProductAdapter(Context context, int app_prod_design, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.app_prod_design = app_prod_design;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which returns app_prod_design for 1 to 8 and 0
        // otherwise. Each case here therefore pairs with the same case in onBindViewHolder.
        // Inflating with the parent and attachToParent false gives the row the parent's layout
        // params without adding it, because RecyclerView adds the view itself.
        switch (viewType) {
            case 1: {
                ItemVerticalSellBinding binding = ItemVerticalSellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HalfVerticalHolder(binding, context, listener);
            }
            case 2: {
                ItemProductTwoVerticalBinding binding = ItemProductTwoVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductTwoVerticalHolder(binding, context, listener);
            }
            case 3: {
                ItemProductThreeVerticalBinding binding = ItemProductThreeVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductThreeVerticalHolder(binding, context, listener);
            }
            case 4: {
                ItemProductFourVerticalBinding binding = ItemProductFourVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductFourVerticalHolder(binding, context, listener);
            }
            case 5: {
                ItemProdFiveVerticalBinding binding = ItemProdFiveVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductFiveVerticalHolder(binding, context, listener);
            }
            case 6: {
                ItemProdSixVerticalBinding binding = ItemProdSixVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductSixVerticalHolder(binding, context, listener);
            }
            case 7: {
                ItemProdSevenVerticalBinding binding = ItemProdSevenVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductSevenVerticalHolder(binding, context, listener);
            }
            case 8: {
                ItemProdEightVerticalBinding binding = ItemProdEightVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductEightVerticalHolder(binding, context, listener);
            }
            // Design 0 and any unknown value share the default layout. This matches the default
            // branch of getItemViewType.
            case 0:
            default: {
                ItemProductsBinding binding = ItemProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductViewHolder(binding, context, listener);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position indexes productDataArrayList directly. getItemCount reports the size of the
        // same list, so the index is in range for a normal bind.
        ProductData productData = productDataArrayList.get(position);

        // For a null entry nothing is set on the holder, neither data nor click handlers.
        if (productData != null) {

            // Switches on app_prod_design rather than on the holder's class. The casts below hold
            // because getItemViewType derives the view type from the same field. Each case binds
            // the data, then installs fresh click listeners; recycled holders would otherwise keep
            // the previous product's lambdas. Designs 5 and 8 get only a favourite handler, and
            // the default design delegates to bindViews.
            switch (app_prod_design) {
                case 1: {
                    // This cast matches the HalfVerticalHolder created for view type 1.
                    HalfVerticalHolder holder1 = (HalfVerticalHolder) holder;
                    // Design 1 passes headerIndex to bind; designs 2 and 3 bind without it.
                    holder1.bind(headerIndex, productData, position);

                    // Add to cart. availableForSale is a string, so only the exact text "true"
                    // counts as sellable. A product without variants is marked in cart with
                    // quantity 1, and the row is refreshed before onAdd runs. A product with
                    // variants goes to onAdd with no local change, which leaves its cart state to
                    // the listener.
                    holder1.itemView.addToCartTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            // For one specific package name, a product without variants is added
                            // only when isDefaultTitleOnLocation is true. Otherwise an
                            // "Unavailable" dialog names the product, and neither the product nor
                            // the listener is touched.
                            if (Constants.package_name.equals("com.ixlero.alfatahstore")){
                                if (!productData.isVariantAvailable()){
                                    if (productData.isDefaultTitleOnLocation()){
                                        productData.setCartAvailable(true);
                                        productData.setCartQuantity(1);
                                        // notifyItemChanged rebinds this row, so the holder shows
                                        // the in-cart state from the updated ProductData before
                                        // the listener runs.
                                        notifyItemChanged(position);
                                        listener.onAdd(((HalfVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                    } else {
                                        errorDialog("Unavailable", productData.getProduct_name() + " is not available at your location");
                                    }
                                } else {
                                    listener.onAdd(((HalfVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                }
                            } else {
                                // For every other package the location check is skipped. onAdd is
                                // reached for products with and without variants, and only the
                                // non-variant ones get the local quantity of 1.
                                if (!productData.isVariantAvailable()) {
                                    productData.setCartAvailable(true);
                                    productData.setCartQuantity(1);
                                    notifyItemChanged(position);
                                }
                                listener.onAdd(((HalfVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                            }
                        } else {
                            // A product that is not for sale still reaches onAdd when
                            // isCallForPriceFound is true. No cart state is set here in that case.
                            if (productData.isCallForPriceFound()) {
                                listener.onAdd(((HalfVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                            }
                        }
                    });
                    // Decrement. The floor is the product's minimum limited quantity, or 1 when
                    // that string is empty. Above the floor, the holder's quantity drops by one
                    // and is shown, copied into ProductData and reported with onMinus. At or below
                    // the floor, deleteCartItem asks to remove the product instead. Example:
                    // minimum "2" and quantity 3 gives 2; pressing again at 2 opens the delete
                    // dialog.
                    holder1.itemView.minusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            int limit_quantity = productData.getMinimumLimitedQty().isEmpty() ? 1 : Integer.parseInt(productData.getMinimumLimitedQty());
                            if (((HalfVerticalHolder) holder).quantity > limit_quantity) {
                                ((HalfVerticalHolder) holder).itemView.quantityTv.setText(--((HalfVerticalHolder) holder).quantity + "");
                                // The pre-decrement on the line above already changed the holder's
                                // quantity, so the label, ProductData and onMinus all see the new
                                // value.
                                productData.setCartQuantity(((HalfVerticalHolder) holder).quantity);

                                listener.onMinus(((HalfVerticalHolder) holder).itemView.productImg, productData, position, false);
                            } else deleteCartItem(productData, position);
                        }
                    });
                    // Increment. It runs only for sellable products without variants; for a
                    // product with variants the plus button does nothing here. Two limits apply in
                    // order: stock of the first variant, then a maximum over all of this product's
                    // cart entries.
                    holder1.itemView.plusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            if (!productData.isVariantAvailable()) {
                                ArrayList<VariantData> variantDataArrayList = productData.getVariantDataArrayList();
                                int cartQuantityGot = 0;
                                // The first variant supplies both the available stock and the
                                // variant's own maximum.
                                VariantData variantData = variantDataArrayList.get(0);
                                // Stock check: the holder's quantity must be strictly below the
                                // first variant's quantityAvailable. Otherwise the "Thank you"
                                // dialog below is shown.
                                if (((HalfVerticalHolder) holder).quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                                    // The maximum defaults to 99 when the product gives no limit.
                                    // A non-empty variant maximum overrides the product's value.
                                    int maximumLimitQty = productData.getProductMaxLimit().isEmpty() ? 99 : Integer.parseInt(productData.getProductMaxLimit());
                                    if (!variantData.getVariantMaxLimit().isEmpty())
                                        maximumLimitQty = Integer.parseInt(variantData.getVariantMaxLimit());
                                    // Sums cart entries with the same product id but a different
                                    // variant id. The current variant's own cart entry is left
                                    // out, because its count comes from the holder's quantity
                                    // instead.
                                    for (CartData cartData : Constants.getCartDataArrayList()) {
                                        if (!(cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) && productData.getProduct_id().equals(cartData.getProduct_id())) {
                                            cartQuantityGot += cartData.getProductQuantity();
                                        }
                                    }
                                    // Strict less-than lets the total reach the maximum but never
                                    // pass it. Example: maximum 5, other variants holding 2,
                                    // quantity 2 gives 4 < 5, so quantity becomes 3. On the next
                                    // press 2 + 3 = 5 is not below 5, and the error dialog shows.
                                    if (cartQuantityGot + ((HalfVerticalHolder) holder).quantity < maximumLimitQty) {
                                        ((HalfVerticalHolder) holder).itemView.quantityTv.setText(++((HalfVerticalHolder) holder).quantity + "");
                                        // Written back after the pre-increment, so ProductData and
                                        // onPlus carry the new count.
                                        productData.setCartQuantity(((HalfVerticalHolder) holder).quantity);

                                        listener.onPlus(((HalfVerticalHolder) holder).itemView.productImg, productData, position);
                                    } else {
                                        errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale.");
                                    }
                                } else {
                                    // Reached when the holder's quantity already equals or exceeds
                                    // the first variant's stock.
                                    errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                                }
                            }
                        }
                    });
                    // Toggles favourite on the ProductData and sends "remove" when it was a
                    // favourite and "add" when it was not, matching the new state.
                    holder1.itemView.favouriteProductIv.setOnClickListener(v -> {
                        String identifier;
                        if (productData.isFavourite()) {
                            productData.setFavourite(false);
                            identifier = "remove";
                        } else {
                            productData.setFavourite(true);
                            identifier = "add";
                        }
                        // The product is passed as payload, which asks RecyclerView for a partial
                        // rebind of this row rather than a full one.
                        notifyItemChanged(position, productData);

                        listener.onWishList(productData, position, identifier);
                    });
                    // Without this break the code would fall into case 2 and cast the holder to
                    // the wrong class.
                    break;
                }
                case 2: {
                    // This cast matches the ProductTwoVerticalHolder created for view type 2.
                    ProductTwoVerticalHolder holder1 = (ProductTwoVerticalHolder) holder;
                    // Design 2 binds without headerIndex, although onAdd below still receives it.
                    holder1.bind(productData, position);

                    // Same add rules as design 1: the package-specific location gate for products
                    // without variants, and the call-for-price branch for products not for sale.
                    holder1.itemView.addToCartTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            if (Constants.package_name.equals("com.ixlero.alfatahstore")){
                                if (!productData.isVariantAvailable()){
                                    if (productData.isDefaultTitleOnLocation()){
                                        productData.setCartAvailable(true);
                                        productData.setCartQuantity(1);
                                        notifyItemChanged(position);
                                        listener.onAdd(((ProductTwoVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                    } else {
                                        errorDialog("Unavailable", productData.getProduct_name() + " is not available at your location");
                                    }
                                } else {
                                    listener.onAdd(((ProductTwoVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                }
                            } else {
                                if (!productData.isVariantAvailable()) {
                                    productData.setCartAvailable(true);
                                    productData.setCartQuantity(1);
                                    notifyItemChanged(position);
                                }
                                listener.onAdd(((ProductTwoVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                            }
                        } else {
                            if (productData.isCallForPriceFound()) {
                                listener.onAdd(((ProductTwoVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                            }
                        }
                    });
                    // Same floor and delete behaviour as design 1. Minimum defaults to 1, and a
                    // press at the floor opens deleteCartItem.
                    holder1.itemView.minusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            int limit_quantity = productData.getMinimumLimitedQty().isEmpty() ? 1 : Integer.parseInt(productData.getMinimumLimitedQty());
                            if (((ProductTwoVerticalHolder) holder).quantity > limit_quantity) {
                                ((ProductTwoVerticalHolder) holder).itemView.quantityTv.setText(--((ProductTwoVerticalHolder) holder).quantity + "");
                                productData.setCartQuantity(((ProductTwoVerticalHolder) holder).quantity);

                                listener.onMinus(((ProductTwoVerticalHolder) holder).itemView.productImg, productData, position, false);
                            } else deleteCartItem(productData, position);
                        }
                    });
                    // Same first-variant stock check and 99-or-configured maximum as design 1; the
                    // worked example is in that case.
                    holder1.itemView.plusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            if (!productData.isVariantAvailable()) {
                                ArrayList<VariantData> variantDataArrayList = productData.getVariantDataArrayList();
                                int cartQuantityGot = 0;
                                VariantData variantData = variantDataArrayList.get(0);
                                if (((ProductTwoVerticalHolder) holder).quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                                    int maximumLimitQty = productData.getProductMaxLimit().isEmpty() ? 99 : Integer.parseInt(productData.getProductMaxLimit());
                                    if (!variantData.getVariantMaxLimit().isEmpty())
                                        maximumLimitQty = Integer.parseInt(variantData.getVariantMaxLimit());
                                    for (CartData cartData : Constants.getCartDataArrayList()) {
                                        if (!(cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) && productData.getProduct_id().equals(cartData.getProduct_id())) {
                                            cartQuantityGot += cartData.getProductQuantity();
                                        }
                                    }
                                    if (cartQuantityGot + ((ProductTwoVerticalHolder) holder).quantity < maximumLimitQty) {
                                        ((ProductTwoVerticalHolder) holder).itemView.quantityTv.setText(++((ProductTwoVerticalHolder) holder).quantity + "");
                                        productData.setCartQuantity(((ProductTwoVerticalHolder) holder).quantity);

                                        listener.onPlus(((ProductTwoVerticalHolder) holder).itemView.productImg, productData, position);
                                    } else {
                                        errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale.");
                                    }
                                } else {
                                    errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                                }
                            }
                        }
                    });
                    // Same favourite toggle as design 1, with a payload rebind before the listener
                    // call.
                    holder1.itemView.favouriteProductIv.setOnClickListener(v -> {
                        String identifier;
                        if (productData.isFavourite()) {
                            productData.setFavourite(false);
                            identifier = "remove";
                        } else {
                            productData.setFavourite(true);
                            identifier = "add";
                        }
                        notifyItemChanged(position, productData);

                        listener.onWishList(productData, position, identifier);
                    });
                    break;
                }
                case 3: {
                    // This cast matches the ProductThreeVerticalHolder created for view type 3.
                    ProductThreeVerticalHolder holder1 = (ProductThreeVerticalHolder) holder;
                    // Design 3 also binds without headerIndex.
                    holder1.bind(productData, position);

                    // Add rules as design 1, except that there is no branch for products not for
                    // sale. When availableForSale is not "true", the click does nothing, even if
                    // call-for-price is set.
                    holder1.itemView.addToCartTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            if (Constants.package_name.equals("com.ixlero.alfatahstore")){
                                if (!productData.isVariantAvailable()){
                                    if (productData.isDefaultTitleOnLocation()){
                                        productData.setCartAvailable(true);
                                        productData.setCartQuantity(1);
                                        notifyItemChanged(position);
                                        listener.onAdd(((ProductThreeVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                    } else {
                                        errorDialog("Unavailable", productData.getProduct_name() + " is not available at your location");
                                    }
                                } else {
                                    listener.onAdd(((ProductThreeVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                }
                            } else {
                                if (!productData.isVariantAvailable()) {
                                    productData.setCartAvailable(true);
                                    productData.setCartQuantity(1);
                                    notifyItemChanged(position);
                                }
                                listener.onAdd(((ProductThreeVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                            }
                        }
                    });
                    // Minus behaves as in design 1: decrement above the minimum, confirm deletion
                    // at it.
                    holder1.itemView.minusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            int limit_quantity = productData.getMinimumLimitedQty().isEmpty() ? 1 : Integer.parseInt(productData.getMinimumLimitedQty());
                            if (((ProductThreeVerticalHolder) holder).quantity > limit_quantity) {
                                ((ProductThreeVerticalHolder) holder).itemView.quantityTv.setText(--((ProductThreeVerticalHolder) holder).quantity + "");
                                productData.setCartQuantity(((ProductThreeVerticalHolder) holder).quantity);

                                listener.onMinus(((ProductThreeVerticalHolder) holder).itemView.productImg, productData, position, false);
                            } else deleteCartItem(productData, position);
                        }
                    });
                    // Plus behaves as in design 1, bounded by first-variant stock and the
                    // product's cart-wide maximum.
                    holder1.itemView.plusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            if (!productData.isVariantAvailable()) {
                                ArrayList<VariantData> variantDataArrayList = productData.getVariantDataArrayList();
                                int cartQuantityGot = 0;
                                VariantData variantData = variantDataArrayList.get(0);
                                if (((ProductThreeVerticalHolder) holder).quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                                    int maximumLimitQty = productData.getProductMaxLimit().isEmpty() ? 99 : Integer.parseInt(productData.getProductMaxLimit());
                                    if (!variantData.getVariantMaxLimit().isEmpty())
                                        maximumLimitQty = Integer.parseInt(variantData.getVariantMaxLimit());
                                    for (CartData cartData : Constants.getCartDataArrayList()) {
                                        if (!(cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) && productData.getProduct_id().equals(cartData.getProduct_id())) {
                                            cartQuantityGot += cartData.getProductQuantity();
                                        }
                                    }
                                    if (cartQuantityGot + ((ProductThreeVerticalHolder) holder).quantity < maximumLimitQty) {
                                        ((ProductThreeVerticalHolder) holder).itemView.quantityTv.setText(++((ProductThreeVerticalHolder) holder).quantity + "");
                                        productData.setCartQuantity(((ProductThreeVerticalHolder) holder).quantity);

                                        listener.onPlus(((ProductThreeVerticalHolder) holder).itemView.productImg, productData, position);
                                    } else {
                                        errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale.");
                                    }
                                } else {
                                    errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                                }
                            }
                        }
                    });
                    // Favourite toggle as in design 1.
                    holder1.itemView.favouriteProductIv.setOnClickListener(v -> {
                        String identifier;
                        if (productData.isFavourite()) {
                            productData.setFavourite(false);
                            identifier = "remove";
                        } else {
                            productData.setFavourite(true);
                            identifier = "add";
                        }
                        notifyItemChanged(position, productData);

                        listener.onWishList(productData, position, identifier);
                    });
                    break;
                }
                case 4: {
                    // This cast matches the ProductFourVerticalHolder created for view type 4.
                    ProductFourVerticalHolder holder1 = (ProductFourVerticalHolder) holder;
                    // Design 4 passes headerIndex to bind, like design 1.
                    holder1.bind(headerIndex, productData, position);

                    // Add rules as design 1, including the call-for-price branch for products not
                    // for sale.
                    holder1.itemView.addToCartTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            if (Constants.package_name.equals("com.ixlero.alfatahstore")){
                                if (!productData.isVariantAvailable()){
                                    if (productData.isDefaultTitleOnLocation()){
                                        productData.setCartAvailable(true);
                                        productData.setCartQuantity(1);
                                        notifyItemChanged(position);
                                        listener.onAdd(((ProductFourVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                    } else {
                                        errorDialog("Unavailable", productData.getProduct_name() + " is not available at your location");
                                    }
                                } else {
                                    listener.onAdd(((ProductFourVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                }
                            } else {
                                if (!productData.isVariantAvailable()) {
                                    productData.setCartAvailable(true);
                                    productData.setCartQuantity(1);
                                    notifyItemChanged(position);
                                }
                                listener.onAdd(((ProductFourVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                            }
                        } else {
                            if (productData.isCallForPriceFound()) {
                                listener.onAdd(((ProductFourVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                            }
                        }
                    });
                    // Minus as in design 1, with deletion confirmed at the floor.
                    holder1.itemView.minusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            int limit_quantity = productData.getMinimumLimitedQty().isEmpty() ? 1 : Integer.parseInt(productData.getMinimumLimitedQty());
                            if (((ProductFourVerticalHolder) holder).quantity > limit_quantity) {
                                ((ProductFourVerticalHolder) holder).itemView.quantityTv.setText(--((ProductFourVerticalHolder) holder).quantity + "");
                                productData.setCartQuantity(((ProductFourVerticalHolder) holder).quantity);

                                listener.onMinus(((ProductFourVerticalHolder) holder).itemView.productImg, productData, position, false);
                            } else deleteCartItem(productData, position);
                        }
                    });
                    // Plus as in design 1. Quantities in other variants' cart entries count toward
                    // the maximum.
                    holder1.itemView.plusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            if (!productData.isVariantAvailable()) {
                                ArrayList<VariantData> variantDataArrayList = productData.getVariantDataArrayList();
                                int cartQuantityGot = 0;
                                VariantData variantData = variantDataArrayList.get(0);
                                if (((ProductFourVerticalHolder) holder).quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                                    int maximumLimitQty = productData.getProductMaxLimit().isEmpty() ? 99 : Integer.parseInt(productData.getProductMaxLimit());
                                    if (!variantData.getVariantMaxLimit().isEmpty())
                                        maximumLimitQty = Integer.parseInt(variantData.getVariantMaxLimit());
                                    for (CartData cartData : Constants.getCartDataArrayList()) {
                                        if (!(cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) && productData.getProduct_id().equals(cartData.getProduct_id())) {
                                            cartQuantityGot += cartData.getProductQuantity();
                                        }
                                    }
                                    if (cartQuantityGot + ((ProductFourVerticalHolder) holder).quantity < maximumLimitQty) {
                                        ((ProductFourVerticalHolder) holder).itemView.quantityTv.setText(++((ProductFourVerticalHolder) holder).quantity + "");
                                        productData.setCartQuantity(((ProductFourVerticalHolder) holder).quantity);

                                        listener.onPlus(((ProductFourVerticalHolder) holder).itemView.productImg, productData, position);
                                    } else {
                                        errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale.");
                                    }
                                } else {
                                    errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                                }
                            }
                        }
                    });
                    // Favourite toggle as in design 1.
                    holder1.itemView.favouriteProductIv.setOnClickListener(v -> {
                        String identifier;
                        if (productData.isFavourite()) {
                            productData.setFavourite(false);
                            identifier = "remove";
                        } else {
                            productData.setFavourite(true);
                            identifier = "add";
                        }
                        notifyItemChanged(position, productData);

                        listener.onWishList(productData, position, identifier);
                    });
                    break;
                }
                case 5: {
                    // Design 5 sets only a favourite handler. No add, minus or plus handlers are
                    // installed for it here.
                    ProductFiveVerticalHolder holder1 = (ProductFiveVerticalHolder) holder;
                    holder1.bind(headerIndex, productData, position);

                    // Favourite toggle as in design 1: flip, payload rebind, then onWishList with
                    // "add" or "remove".
                    holder1.itemView.favouriteProductIv.setOnClickListener(v -> {
                        String identifier;
                        if (productData.isFavourite()) {
                            productData.setFavourite(false);
                            identifier = "remove";
                        } else {
                            productData.setFavourite(true);
                            identifier = "add";
                        }
                        notifyItemChanged(position, productData);

                        listener.onWishList(productData, position, identifier);
                    });
                    break;
                }
                case 6: {
                    // This cast matches the ProductSixVerticalHolder created for view type 6.
                    ProductSixVerticalHolder holder1 = (ProductSixVerticalHolder) holder;
                    holder1.bind(headerIndex, productData, position);

                    // Add rules as design 1 without the call-for-price branch, as in design 3. A
                    // click on a product not for sale is ignored.
                    holder1.itemView.addToCartTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            if (Constants.package_name.equals("com.ixlero.alfatahstore")){
                                if (!productData.isVariantAvailable()){
                                    if (productData.isDefaultTitleOnLocation()){
                                        productData.setCartAvailable(true);
                                        productData.setCartQuantity(1);
                                        notifyItemChanged(position);
                                        listener.onAdd(((ProductSixVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                    } else {
                                        errorDialog("Unavailable", productData.getProduct_name() + " is not available at your location");
                                    }
                                } else {
                                    listener.onAdd(((ProductSixVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                }
                            } else {
                                if (!productData.isVariantAvailable()) {
                                    productData.setCartAvailable(true);
                                    productData.setCartQuantity(1);
                                    notifyItemChanged(position);
                                }
                                listener.onAdd(((ProductSixVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                            }
                        }
                    });
                    // Minus as in design 1.
                    holder1.itemView.minusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            int limit_quantity = productData.getMinimumLimitedQty().isEmpty() ? 1 : Integer.parseInt(productData.getMinimumLimitedQty());
                            if (((ProductSixVerticalHolder) holder).quantity > limit_quantity) {
                                ((ProductSixVerticalHolder) holder).itemView.quantityTv.setText(--((ProductSixVerticalHolder) holder).quantity + "");
                                productData.setCartQuantity(((ProductSixVerticalHolder) holder).quantity);

                                listener.onMinus(((ProductSixVerticalHolder) holder).itemView.productImg, productData, position, false);
                            } else deleteCartItem(productData, position);
                        }
                    });
                    // Plus as in design 1: first-variant stock first, then the cart-wide maximum.
                    holder1.itemView.plusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            if (!productData.isVariantAvailable()) {
                                ArrayList<VariantData> variantDataArrayList = productData.getVariantDataArrayList();
                                int cartQuantityGot = 0;
                                VariantData variantData = variantDataArrayList.get(0);
                                if (((ProductSixVerticalHolder) holder).quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                                    int maximumLimitQty = productData.getProductMaxLimit().isEmpty() ? 99 : Integer.parseInt(productData.getProductMaxLimit());
                                    if (!variantData.getVariantMaxLimit().isEmpty())
                                        maximumLimitQty = Integer.parseInt(variantData.getVariantMaxLimit());
                                    for (CartData cartData : Constants.getCartDataArrayList()) {
                                        if (!(cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) && productData.getProduct_id().equals(cartData.getProduct_id())) {
                                            cartQuantityGot += cartData.getProductQuantity();
                                        }
                                    }
                                    if (cartQuantityGot + ((ProductSixVerticalHolder) holder).quantity < maximumLimitQty) {
                                        ((ProductSixVerticalHolder) holder).itemView.quantityTv.setText(++((ProductSixVerticalHolder) holder).quantity + "");
                                        productData.setCartQuantity(((ProductSixVerticalHolder) holder).quantity);

                                        listener.onPlus(((ProductSixVerticalHolder) holder).itemView.productImg, productData, position);
                                    } else {
                                        errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale.");
                                    }
                                } else {
                                    errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                                }
                            }
                        }
                    });
                    // Favourite toggle as in design 1.
                    holder1.itemView.favouriteProductIv.setOnClickListener(v -> {
                        String identifier;
                        if (productData.isFavourite()) {
                            productData.setFavourite(false);
                            identifier = "remove";
                        } else {
                            productData.setFavourite(true);
                            identifier = "add";
                        }
                        notifyItemChanged(position, productData);

                        listener.onWishList(productData, position, identifier);
                    });
                    break;
                }
                case 7: {
                    // This cast matches the ProductSevenVerticalHolder created for view type 7.
                    ProductSevenVerticalHolder holder1 = (ProductSevenVerticalHolder) holder;
                    holder1.bind(headerIndex, productData, position);

                    // Add rules as design 1 without the call-for-price branch, as in designs 3 and
                    // 6.
                    holder1.itemView.addToCartTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            if (Constants.package_name.equals("com.ixlero.alfatahstore")){
                                if (!productData.isVariantAvailable()){
                                    if (productData.isDefaultTitleOnLocation()){
                                        productData.setCartAvailable(true);
                                        productData.setCartQuantity(1);
                                        notifyItemChanged(position);
                                        listener.onAdd(((ProductSevenVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                    } else {
                                        errorDialog("Unavailable", productData.getProduct_name() + " is not available at your location");
                                    }
                                } else {
                                    listener.onAdd(((ProductSevenVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                                }
                            } else {
                                if (!productData.isVariantAvailable()) {
                                    productData.setCartAvailable(true);
                                    productData.setCartQuantity(1);
                                    notifyItemChanged(position);
                                }
                                listener.onAdd(((ProductSevenVerticalHolder) holder).itemView.productImg, productData, position, headerIndex);
                            }
                        }
                    });
                    // Minus as in design 1.
                    holder1.itemView.minusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            int limit_quantity = productData.getMinimumLimitedQty().isEmpty() ? 1 : Integer.parseInt(productData.getMinimumLimitedQty());
                            if (((ProductSevenVerticalHolder) holder).quantity > limit_quantity) {
                                ((ProductSevenVerticalHolder) holder).itemView.quantityTv.setText(--((ProductSevenVerticalHolder) holder).quantity + "");
                                productData.setCartQuantity(((ProductSevenVerticalHolder) holder).quantity);

                                listener.onMinus(((ProductSevenVerticalHolder) holder).itemView.productImg, productData, position, false);
                            } else deleteCartItem(productData, position);
                        }
                    });
                    // Plus as in design 1.
                    holder1.itemView.plusTv.setOnClickListener(v -> {
                        if (productData.getAvailableForSale().equals("true")) {
                            if (!productData.isVariantAvailable()) {
                                ArrayList<VariantData> variantDataArrayList = productData.getVariantDataArrayList();
                                int cartQuantityGot = 0;
                                VariantData variantData = variantDataArrayList.get(0);
                                if (((ProductSevenVerticalHolder) holder).quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                                    int maximumLimitQty = productData.getProductMaxLimit().isEmpty() ? 99 : Integer.parseInt(productData.getProductMaxLimit());
                                    if (!variantData.getVariantMaxLimit().isEmpty())
                                        maximumLimitQty = Integer.parseInt(variantData.getVariantMaxLimit());
                                    for (CartData cartData : Constants.getCartDataArrayList()) {
                                        if (!(cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) && productData.getProduct_id().equals(cartData.getProduct_id())) {
                                            cartQuantityGot += cartData.getProductQuantity();
                                        }
                                    }
                                    if (cartQuantityGot + ((ProductSevenVerticalHolder) holder).quantity < maximumLimitQty) {
                                        ((ProductSevenVerticalHolder) holder).itemView.quantityTv.setText(++((ProductSevenVerticalHolder) holder).quantity + "");
                                        productData.setCartQuantity(((ProductSevenVerticalHolder) holder).quantity);

                                        listener.onPlus(((ProductSevenVerticalHolder) holder).itemView.productImg, productData, position);
                                    } else {
                                        errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale.");
                                    }
                                } else {
                                    errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                                }
                            }
                        }
                    });
                    // Favourite toggle as in design 1.
                    holder1.itemView.favouriteProductIv.setOnClickListener(v -> {
                        String identifier;
                        if (productData.isFavourite()) {
                            productData.setFavourite(false);
                            identifier = "remove";
                        } else {
                            productData.setFavourite(true);
                            identifier = "add";
                        }
                        notifyItemChanged(position, productData);

                        listener.onWishList(productData, position, identifier);
                    });
                    break;
                }
                case 8: {
                    // Like design 5, design 8 gets only the favourite handler.
                    ProductEightVerticalHolder holder1 = (ProductEightVerticalHolder) holder;
                    holder1.bind(headerIndex, productData, position);

                    // Favourite toggle as in design 1.
                    holder1.itemView.favouriteProductIv.setOnClickListener(v -> {
                        String identifier;
                        if (productData.isFavourite()) {
                            productData.setFavourite(false);
                            identifier = "remove";
                        } else {
                            productData.setFavourite(true);
                            identifier = "add";
                        }
                        notifyItemChanged(position, productData);

                        listener.onWishList(productData, position, identifier);
                    });
                    break;
                }
                case 0:
                default: {
                    // Default layout for design 0 and any unknown design. Its click handlers are
                    // installed by bindViews.
                    ProductViewHolder holder1 = (ProductViewHolder) holder;
                    holder1.bind(headerIndex, productData, position);

                    bindViews(holder1, productData, position);
                    break;
                }
            }

        }
    }

    /**
     * Installs the four click handlers for the default layout, using the same rules as design 1.
     * Add uses the package-specific location gate and the call-for-price branch. Minus goes down
     * to the minimum, then opens the delete dialog. Plus is bounded by first-variant stock and the
     * cart-wide maximum. Favourite toggles. The lambdas capture the holder, product and position
     * passed in, so each bind replaces the previous product's handlers.
     */
    private void bindViews(ProductViewHolder productViewHolder, ProductData productData, int position) {
        productViewHolder.itemView.addToCartTv.setOnClickListener(v -> {
            // Only the exact string "true" counts as sellable.
            if (productData.getAvailableForSale().equals("true")) {
                // Package-specific path: a product without variants needs
                // isDefaultTitleOnLocation, otherwise the "Unavailable" dialog shows.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")){
                    if (!productData.isVariantAvailable()){
                        if (productData.isDefaultTitleOnLocation()){
                            productData.setCartAvailable(true);
                            productData.setCartQuantity(1);
                            // Refreshes the row so it shows the in-cart state before onAdd runs.
                            notifyItemChanged(position);
                            listener.onAdd(productViewHolder.itemView.productImg, productData, position, headerIndex);
                        } else {
                            errorDialog("Unavailable", productData.getProduct_name() + " is not available at your location");
                        }
                    } else {
                        listener.onAdd(productViewHolder.itemView.productImg, productData, position, headerIndex);
                    }
                } else {
                    // Other packages add products without variants locally with quantity 1. Every
                    // sellable product then reaches onAdd.
                    if (!productData.isVariantAvailable()) {
                        productData.setCartAvailable(true);
                        productData.setCartQuantity(1);
                        notifyItemChanged(position);
                    }
                    listener.onAdd(productViewHolder.itemView.productImg, productData, position, headerIndex);
                }
            } else {
                // A product not for sale reaches onAdd only when call-for-price is set.
                if (productData.isCallForPriceFound()) {
                    listener.onAdd(productViewHolder.itemView.productImg, productData, position, headerIndex);
                }
            }
        });
        // Floor from getMinimumLimitedQty, defaulting to 1. Reaching it opens deleteCartItem
        // instead of lowering the quantity further.
        productViewHolder.itemView.minusTv.setOnClickListener(v -> {
            if (productData.getAvailableForSale().equals("true")) {
                int limit_quantity = productData.getMinimumLimitedQty().isEmpty() ? 1 : Integer.parseInt(productData.getMinimumLimitedQty());
                if (productViewHolder.quantity > limit_quantity) {
                    // The pre-decrement updates holder.quantity before it is turned into text, so
                    // the label and ProductData agree.
                    productViewHolder.itemView.quantityTv.setText(--productViewHolder.quantity + "");
                    productData.setCartQuantity(productViewHolder.quantity);

                    listener.onMinus(productViewHolder.itemView.productImg, productData, position, false);
                } else deleteCartItem(productData, position);
            }
        });
        // Only sellable products without variants can be incremented from the row.
        productViewHolder.itemView.plusTv.setOnClickListener(v -> {
            if (productData.getAvailableForSale().equals("true")) {
                if (!productData.isVariantAvailable()) {
                    ArrayList<VariantData> variantDataArrayList = productData.getVariantDataArrayList();
                    int cartQuantityGot = 0;
                    VariantData variantData = variantDataArrayList.get(0);
                    // Stock ceiling from the first variant's quantityAvailable.
                    if (productViewHolder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        // 99 unless the product sets a maximum. A non-empty variant maximum then
                        // overrides it.
                        int maximumLimitQty = productData.getProductMaxLimit().isEmpty() ? 99 : Integer.parseInt(productData.getProductMaxLimit());
                        if (!variantData.getVariantMaxLimit().isEmpty())
                            maximumLimitQty = Integer.parseInt(variantData.getVariantMaxLimit());
                        // Count cart entries of this product that are not the selected variant
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            if (!(cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) && productData.getProduct_id().equals(cartData.getProduct_id())) {
                                cartQuantityGot += cartData.getProductQuantity();
                            }
                        }
                        // Example: variant maximum 3, no other variants in the cart, quantity 2
                        // gives 2 < 3, so quantity becomes 3. The next press fails, and the
                        // "Maximum quantity reached" dialog shows.
                        if (cartQuantityGot + productViewHolder.quantity < maximumLimitQty) {
                            productViewHolder.itemView.quantityTv.setText(++productViewHolder.quantity + "");
                            productData.setCartQuantity(productViewHolder.quantity);

                            listener.onPlus(productViewHolder.itemView.productImg, productData, position);
                        } else {
                            errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale.");
                        }
                    } else {
                        // Same stock-exhausted message as the designed layouts, but titled
                        // "Error".
                        errorDialog("Error", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                    }
                }
            }
        });
        // Same favourite toggle as the designed layouts. The payload rebind comes before the
        // listener call.
        productViewHolder.itemView.favouriteProductIv.setOnClickListener(v -> {
            String identifier;
            if (productData.isFavourite()) {
                productData.setFavourite(false);
                identifier = "remove";
            } else {
                productData.setFavourite(true);
                identifier = "add";
            }
            notifyItemChanged(position, productData);
            listener.onWishList(productData, position, identifier);
        });
    }

    /**
     * Shows a modal one-button message with the given title and text. Styling is layered. The
     * square corner style first gives the card and button flat shapes. Then, if app_colors has a
     * non-null "general" object, the button's background and text colour are replaced from its
     * "button_background" and "button_text" strings, with square or 25sdp corners. The OK button
     * only dismisses.
     */
    private void errorDialog(String title, String errorText) {
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(dialogView);
        // A BitmapDrawable with no bitmap draws nothing, so only the inflated layout's own
        // background is visible.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleView = dialogView.findViewById(R.id.textView);
        titleView.setText(title);
        TextView textView = dialogView.findViewById(R.id.textView2);
        textView.setText(errorText);
        TextView yes_btn = dialogView.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");
        yes_btn.setOnClickListener(v -> dialog.dismiss());
        // Only the square style replaces the layout's backgrounds; other styles keep those the
        // layout defines.
        if (Constants.app_corners_style.equals("square")){
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0.0f);
            dialogView.setBackground(shape);

            GradientDrawable shape_yes = new GradientDrawable();
            shape_yes.setColor(context.getResources().getColor(R.color.App_theme_color));
            shape_yes.setCornerRadius(0.0f);
            yes_btn.setBackground(shape_yes);
        }

        try {
            // Both has and isNull are checked, so a JSON null under "general" never reaches
            // getJSONObject.
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                JSONObject general = Constants.app_colors.getJSONObject("general");
                GradientDrawable shape_button = new GradientDrawable();
                shape_button.setColor(Color.parseColor(general.getString("button_background")));

                if (Constants.app_corners_style.equals("square")){
                    shape_button.setCornerRadius(0.0f);
                } else {
                    shape_button.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }

                yes_btn.setBackground(shape_button);
                yes_btn.setTextColor(Color.parseColor(general.getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WindowManager wm6 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width6 = wm6.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params6 = dialog.getWindow().getAttributes();
        params6.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division happens first. A 1080 pixel wide display gives 1080 / 100 = 10, then 10
        // * 85 = 850 pixels, about 85 percent of the width.
        params6.width = (width6 / 100) * 85;
        // Centred horizontally, with height wrapping the content.
        params6.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params6);
        dialog.show();
    }

    /**
     * Asks for confirmation before removing a product from the shared cart. The minus handlers
     * call it when the quantity is at its floor. Nothing changes unless YES is pressed; NO and
     * other dismissals leave the cart and the row as they were.
     */
    private void deleteCartItem(ProductData productData, int position) {
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView title = dialogView.findViewById(R.id.textView);
        TextView textView = dialogView.findViewById(R.id.textView2);
        textView.setText("Are you sure to remove this product to cart?");
        title.setText("Delete Product");
        TextView yes_btn = dialogView.findViewById(R.id.yes_btn);
        yes_btn.setText("YES");
        TextView no_btn = dialogView.findViewById(R.id.no_btn);
        no_btn.setText("NO");


        // The card shape is applied only for the square style; otherwise the layout's background
        // stays.
        GradientDrawable shape = new GradientDrawable();

        if (Constants.app_corners_style.equals("square")){
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0.0f);
            dialogView.setBackground(shape);
        }

        // YES uses second_primary_color and NO uses App_theme_color. Both get a 25sdp corner
        // radius unless the style is square.
        GradientDrawable shape_yes = new GradientDrawable();
        shape_yes.setColor(context.getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")){
            shape_yes.setCornerRadius(0.0f);
        } else {
            shape_yes.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yes_btn.setBackground(shape_yes);

        GradientDrawable shape_no = new GradientDrawable();
        shape_no.setColor(context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")){
            shape_no.setCornerRadius(0.0f);
        } else {
            shape_no.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        no_btn.setBackground(shape_no);

        yes_btn.setOnClickListener(v -> {
            // Removes only the first cart entry whose product id matches, so other variants of the
            // same product stay in the cart. break leaves the for-each right after remove, so its
            // iterator is never advanced over the changed list.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // Resets local row state to not in cart with quantity 1, so a later add starts from
            // one. notifyItemChanged then rebinds the row to show it.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(position);
            // The cart was edited here rather than through the listener, so a CartUpdate with an
            // empty string is posted on the global bus for subscribers to refresh.
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
            dialog.dismiss();
        });
        no_btn.setOnClickListener(v -> dialog.dismiss());

        // Same 85 percent width calculation as errorDialog.
        WindowManager wm6 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width6 = wm6.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params6 = dialog.getWindow().getAttributes();
        params6.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params6.width = (width6 / 100) * 85;
        params6.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params6);
        dialog.show();
    }

    /**
     * Map state shared between mapDialog and its callbacks. It is set again each time the dialog
     * opens.
     */
    MapView mMapView;
    /**
     * Set when getMapAsync delivers the map. The location callbacks check it for null because a
     * fix can arrive before the map is ready.
     */
    GoogleMap googleMap;
    /**
     * Set by checkLocationOnMove: true when a camera move starts, false when the address has
     * settled or the dialog first becomes ready.
     */
    boolean isUserMapScrolling = false;
    /**
     * Views of the open map dialog. getAddressFromLocation and checkLocationOnMove check them for
     * null before use.
     */
    TextView continue_btn, currentAddressTv, currentCityTv;
    /**
     * A non-null markerOptions means the centre marker for the current dialog already exists. The
     * dismiss listener sets both fields back to null, so the next dialog creates a fresh marker on
     * its own map.
     */
    MarkerOptions markerOptions;
    Marker markerCenter;

    /**
     * Opens a full-screen map for choosing a location, then adds the product to the cart once the
     * user confirms. Touches outside the dialog do not close it. Coordinates flow into
     * Constants.latitude and longitude from the device location callbacks and from the camera move
     * listener as the user drags. Geocoding reads them back to fill the address labels, and
     * confirming copies them into Constants.selectedAddress.
     */
    @SuppressLint("MissingPermission")
    private void mapDialog(ImageView productImg, ProductData productData, int position) {
        Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        continue_btn = dialogView.findViewById(R.id.continue_btn);
        currentAddressTv = dialogView.findViewById(R.id.currentAddressTv);
        currentCityTv = dialogView.findViewById(R.id.currentCityTv);
        ImageView closeView = dialogView.findViewById(R.id.closeView);
        closeView.setColorFilter(context.getResources().getColor(R.color.black));

        mMapView = dialog.findViewById(R.id.map);
        // A MapView inside a dialog gets no lifecycle calls of its own, so onCreate and onResume
        // are forwarded by hand. The map is only drawn once it has been resumed.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();

        // The callback runs on the main thread once the map is ready. Every camera listener and
        // the marker are set up inside it.
        mMapView.getMapAsync(gm -> {
            googleMap = gm;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // Without either location permission the callback returns here. No camera listeners,
            // marker or map-loaded callback are then installed.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Set the current location
            googleMap.setMyLocationEnabled(true);
            // Limits zoom to 21. Every camera move in this file uses zoom 16.
            googleMap.setMaxZoomPreference(21.0f);
            // Zero latitude and zero longitude together are treated as "no stored position", and
            // the camera keeps its default position.
            if (Constants.latitude != 0.0 && Constants.longitude != 0.0) {
                LatLng currentLatLng = new LatLng(Constants.latitude, Constants.longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16.0f));
            }

            // Each time the camera stops, the labels are refreshed from Constants. The move
            // listener keeps those values equal to the camera target.
            googleMap.setOnCameraIdleListener(this::getAddressFromLocation);
            // Any camera move start switches the confirm button to the grey look. It returns to
            // the active look when getAddressFromLocation finishes.
            googleMap.setOnCameraMoveStartedListener(i -> checkLocationOnMove(false));
            googleMap.setOnCameraMoveListener(() -> {
            });
            googleMap.setOnCameraMoveCanceledListener(() -> {
            });

            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                // The marker starts at the current camera target and then follows the camera
                // centre.
                markerOptions.position(googleMap.getCameraPosition().target);
                markerCenter = googleMap.addMarker(markerOptions);
            }

            // This listener replaces the empty one set above. On every move it copies the camera
            // centre into Constants and moves the marker there, so the confirmed point is the one
            // under the marker.
            googleMap.setOnCameraMoveListener(() -> {
                LatLng latLonCenter = googleMap.getCameraPosition().target;
                Constants.latitude = latLonCenter.latitude;
                Constants.longitude = latLonCenter.longitude;
                if (markerCenter != null) {
                    markerCenter.setPosition(googleMap.getCameraPosition().target);
                }
            });
            // Once the tiles load, it enables the confirm button and fills the labels for the
            // starting position, before any camera idle has occurred.
            googleMap.setOnMapLoadedCallback(() -> {
                if (continue_btn != null) {
                    continue_btn.setEnabled(true);
                }
                getAddressFromLocation();
            });
            // Starts the dialog with the active button look.
            checkLocationOnMove(true);
        });
        // Starts fetching the device location while the map loads. A fix may arrive before or
        // after the map is ready, hence the null checks on googleMap in those callbacks.
        getCurrentLocation();

        // Confirm. StoreAddress runs first with the current Constants. Then selectedAddress is
        // rebuilt from latitude, longitude, originalAddress, city and country. After the dialog
        // closes, a product without variants gets the same local add as a row click, and onAdd
        // receives 0 as the header index rather than headerIndex.
        continue_btn.setOnClickListener(v -> {
            Constants.StoreAddress(context);

            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);

            dialog.dismiss();
            // Marks the selected address as chosen on the map.
            Constants.isManualMapAddress = true;
            if (!productData.isVariantAvailable()) {
                productData.setCartAvailable(true);
                productData.setCartQuantity(1);
                notifyItemChanged(position);
            }
            listener.onAdd(productImg, productData, position, 0);
        });
        // Runs on every dismissal, whether from the close icon or from confirm. Clearing the
        // marker fields lets the next dialog create its own marker. removeUpdates cancels the GPS
        // and network requests that getCurrentLocation registered with locationListener.
        dialog.setOnDismissListener(dialog1 -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });

        closeView.setOnClickListener(view -> dialog.dismiss());

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // MATCH_PARENT in both directions makes this dialog full screen, unlike the 85 percent
        // message dialogs.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Switches the confirm button between two looks. true, for a settled address, gives a yellow
     * background, black text and isUserMapScrolling false. false, for a moving camera, gives a
     * grey background, white text and isUserMapScrolling true. The square style replaces either
     * drawable with a flat shape in second_primary_color or dark_grey. The label is reset to
     * CONFIRM LOCATION each time. Nothing happens before the dialog views exist.
     */
    public void checkLocationOnMove(boolean moving) {
        if (continue_btn != null) {
            if (moving == true) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));

                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape_no = new GradientDrawable();
                    shape_no.setColor(context.getResources().getColor(R.color.second_primary_color));
                    shape_no.setCornerRadius(0.0f);
                    continue_btn.setBackground(shape_no);
                }
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));

                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape_yes = new GradientDrawable();
                    shape_yes.setColor(context.getResources().getColor(R.color.dark_grey));
                    shape_yes.setCornerRadius(0.0f);
                    continue_btn.setBackground(shape_yes);
                }
                isUserMapScrolling = true;
            }
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    /**
     * Reverse-geocodes Constants.latitude and longitude off the main thread. It then posts the
     * first result's first address line and locality to the labels on the UI thread. Each call
     * creates its own single-thread executor. A failed lookup or an empty result leaves the labels
     * as they were, but still restores the active button look.
     */
    public void getAddressFromLocation() {
        Executors.newSingleThreadExecutor().execute(() -> {
            List<Address> result;

            // The geocoder is only called when an address label exists.
            if (currentAddressTv != null) {
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // Asks for at most one result, and only index 0 is read later.
                    result = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    result = null;
                }
            } else {
                result = null;
            }
            // Copied to a final local so the UI-thread lambda can capture it; result itself is
            // assigned on more than one path.
            final List<Address> addresses = result;
            ((AppCompatActivity) context).runOnUiThread(() -> {
                // Both labels require a non-empty list. The views are touched only on the UI
                // thread.
                if (currentAddressTv != null && addresses != null && addresses.size() > 0) {
                    currentAddressTv.setText(addresses.get(0).getAddressLine(0));
                }
                if (currentCityTv != null && addresses != null && addresses.size() > 0) {
                    currentCityTv.setText(addresses.get(0).getLocality());
                }
                // Runs even when the lookup failed, so the button never stays grey after the
                // camera stops.
                checkLocationOnMove(true);
            });
        });
    }

    /**
     * Registered for GPS and network updates in getCurrentLocation and removed when the map dialog
     * closes. Each fix is written to Constants and, once the map exists, moves the camera to the
     * fix at zoom 16. That move also fires the camera move and idle listeners, which update the
     * marker and the address labels. Any exception inside is caught and logged.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            try {
                LatLng cameraTarget = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();

                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraTarget, 16.0f));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The status and provider callbacks have empty bodies; only position changes matter here.
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    /**
     * Gets a starting position from three sources in order. First a one-shot request through
     * SingleShotLocationProvider, then the providers' last known fixes, then continuous updates
     * through locationListener with no minimum time and a 10 metre minimum distance. Each result
     * overwrites Constants.latitude and longitude, and moves the camera when the map is ready.
     */
    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        try {
            // The one-shot request is made before the permission check, so it is attempted even
            // when the continuous updates below are skipped.
            SingleShotLocationProvider.requestSingleUpdate(context, location -> {
                LatLng latLng = new LatLng(location.latitude, location.longitude);
                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                }
            });
            // Without either location permission, only the one-shot request above is made.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Location location = null;
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // GPS last known fix, read before checking whether the providers are enabled.
            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            boolean isNetworkProviderEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isProviderEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Each later read overwrites location, even with null. With both providers enabled,
            // the result is the GPS last known fix, or null if GPS has none.
            if (isNetworkProviderEnabled) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }
            if (isProviderEnabled == true) {
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }
            // Null when the final read had no cached fix. The camera then waits for the one-shot
            // result or for listener updates.
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();

                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every position gets the same type, taken from app_prod_design. Values 1 to 8 map to
     * themselves, and anything else, including 0 and negatives, maps to 0. onCreateViewHolder and
     * onBindViewHolder depend on this mapping to agree.
     */
    @Override
    public int getItemViewType(int position) {
        switch (app_prod_design) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        // Size of the backing list, including null entries; those get rows that stay unbound.
        return productDataArrayList.size();
    }

    /**
     * Swaps the list by reference and redraws every row. The design is unchanged.
     */
    public void setData(ArrayList<ProductData> productDataArrayList) {
        this.productDataArrayList = productDataArrayList;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<ProductData> productDataArrayList, int app_prod_design) {
        this.productDataArrayList = productDataArrayList;
        this.app_prod_design = app_prod_design;
        notifyDataSetChanged();
    }
}
