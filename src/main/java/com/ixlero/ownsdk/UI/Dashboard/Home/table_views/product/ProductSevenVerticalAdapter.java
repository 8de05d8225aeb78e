/*
 * Shows products in a vertical RecyclerView list and turns taps on each row's add, minus, plus and
 * favourite controls into changes on the row's ProductData and calls to a ProductListener. Stock,
 * minimum and maximum limits are checked against the row's first variant and against the shared
 * cart list in Constants; failures open a styled error dialog, and a minus tap at the minimum
 * opens a confirm dialog that removes the product from the cart. A full-screen map dialog is also
 * defined here; its map callbacks, location listeners and reverse geocoding share the adapter's
 * map fields and the coordinates held in Constants. Dialog styling follows
 * Constants.app_corners_style and the optional "general" colours in Constants.app_colors.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.content.Context.LOCATION_SERVICE;
import static android.content.Context.WINDOW_SERVICE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.ixlero.ownsdk.databinding.ItemProdSevenVerticalBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * Each row binds one ProductData from the list at the same position, and every row uses the same
 * listener and header index.
 */
public class ProductSevenVerticalAdapter extends RecyclerView.Adapter<ProductSevenVerticalHolder> {

    /**
     * The list is stored as passed in, not copied, so getItemCount and onBindViewHolder read the
     * caller's list directly.
     */
    ArrayList<ProductData> productDataArrayList;
    /**
     * Used to build every dialog here; getAddressFromLocation also casts it to AppCompatActivity
     * to get back to the UI thread.
     */
    Context context;
    ProductListener listener;
    /**
     * Passed to each holder's bind call and to listener.onAdd from the add button, so the listener
     * can tell which section the tap came from.
     */
    int headerIndex;

    public ProductSevenVerticalAdapter(Context context, ArrayList<ProductData> productDataArrayList,
                                       ProductListener listener, int headerIndex){
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }
    @NonNull
    @Override
    public ProductSevenVerticalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemProdSevenVerticalBinding binding = ItemProdSevenVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder gets the adapter's context and listener rather than the parent's, so it uses
        // the same callbacks as the click handlers below.
        return new ProductSevenVerticalHolder(binding,context,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductSevenVerticalHolder holder, int position) {
        // The data and position captured here are the ones at bind time; the click handlers below
        // close over them until the row is bound again.
        ProductData data = productDataArrayList.get(position);

        // holder.bind sets holder.quantity, which the minus and plus handlers then read and
        // change.
        holder.bind(headerIndex,data,position);

        holder.itemView.addToCartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sale availability is held as a string, so only the exact text "true" enables the
                // button; any other value, empty included, makes the tap do nothing.
                if (data.getAvailableForSale().equals("true")) {
                    // For one specific app package, a product without variants can only be added
                    // when isDefaultTitleOnLocation is true, meaning available at the user's
                    // location.
                    if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                        if (!data.isVariantAvailable()) {
                            // The row is marked as in the cart with quantity 1 and redrawn before
                            // the listener is told, so it switches to the quantity controls at
                            // once.
                            if (data.isDefaultTitleOnLocation()) {
                                data.setCartAvailable(true);
                                data.setCartQuantity(1);
                                notifyItemChanged(position);
                                listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                            } else {
                                // The product is neither marked nor passed to the listener; the
                                // user only sees the message.
                                errorDialog(
                                        "Unavailable",
                                        data.getProduct_name() + " is not available at your location");

                            }
                        } else {
                            // For products with variants nothing is changed here; the listener
                            // gets the tap and handles variant choice.
                            listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                        }
                    } else {
                        // In every other app, a product without variants is marked as in the cart
                        // right away, while variant products are passed on unchanged.
                        if (!data.isVariantAvailable()) {
                            data.setCartAvailable(true);
                            data.setCartQuantity(1);
                            notifyItemChanged(position);
                        }
                        listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                    }
                }

            }
        });

        // Lowers the quantity by one, unless that would take it below the product's minimum, in
        // which case it asks to remove the product from the cart.
        holder.itemView.minusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data.getAvailableForSale().equals("true")) {
                    // The minimum is 1 unless the product sets one. For example, with a minimum of
                    // 2 and quantity 3 the tap goes to 2; at 2 the delete dialog opens.
                    int minQuantity = 1;
                    // An empty minimum keeps the default; a non-numeric value would make parseInt
                    // throw.
                    if (!data.getMinimumLimitedQty().isEmpty()) {
                        minQuantity = Integer.parseInt(data.getMinimumLimitedQty());
                    }
                    if (holder.quantity > minQuantity) {
                        holder.quantity -= 1;
                        holder.itemView.quantityTv.setText("" + holder.quantity);
                        data.setCartQuantity(holder.quantity);
                        // The false argument is passed to the listener as is; the quantity on data
                        // is already updated.
                        listener.onMinus(holder.itemView.productImg, data, position, false);
                    } else {
                        // Nothing changes unless the user confirms in the dialog.
                        deleteCartItem(data, position);
                    }
                }
            }
        });

        // Raises the quantity by one after two checks: against the first variant's stock, then
        // against a per-product limit that counts other variants of the same product already in
        // the cart.
        holder.itemView.plusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getAvailableForSale().equals("true")) {
                    // Only products without variants respond here; for variant products the tap
                    // does nothing.
                    if (!data.isVariantAvailable()) {
                        // Products without variants are checked against the first entry of their
                        // variant list, so that list must not be empty.
                        VariantData selectedVariantData = data.getVariantDataArrayList().get(0);
                        // Stock check: quantityAvailable is parsed from a string. With stock 4 and
                        // quantity 4 the tap shows the "Thank you" dialog below.
                        if (holder.quantity < Integer.parseInt(selectedVariantData.getQuantityAvailable())) {
                            // The limit is 99 by default, the product's maximum replaces it if
                            // set, and the variant's maximum replaces both if set.
                            int productLimit = 99;
                            if (!data.getProductMaxLimit().isEmpty()) {
                                productLimit = Integer.parseInt(data.getProductMaxLimit());
                            }

                            // Holds the total of other variants of this product in the cart, so
                            // the limit covers the whole product and not just this variant.
                            int cartQuantity = 0;
                            if (!selectedVariantData.getVariantMaxLimit().isEmpty()) {
                                productLimit = Integer.parseInt(selectedVariantData.getVariantMaxLimit());
                            }
                            // count other variants of this product already in the cart
                            for (CartData cartData : Constants.getCartDataArrayList()) {

                                // Skips entries for other products and the entry for this same
                                // variant, whose count is already in holder.quantity.
                                if (!cartData.getProduct_id().equals(data.getProduct_id()) ||
                                        cartData.getSelectVariant().getVariantId().equals(selectedVariantData.getVariantId())) {
                                    continue;
                                }
                                cartQuantity += cartData.getProductQuantity();
                            }

                            // Example: limit 5, other variants 3, quantity 1 gives 4 < 5, so
                            // quantity becomes 2; on the next tap 3 + 2 = 5 is not below 5, so the
                            // error dialog opens.
                            if (cartQuantity + holder.quantity < productLimit) {
                                holder.quantity += 1;
                                holder.itemView.quantityTv.setText("" + holder.quantity);
                                data.setCartQuantity(holder.quantity);
                                listener.onPlus(holder.itemView.productImg, data, position);
                            } else {
                                // Shown when the per-product limit is reached, though stock
                                // remains.
                                errorDialog(
                                        "Maximum quantity reached",
                                        "No more " + data.getProduct_name() + " are available for sale.");
                            }
                        } else {
                            // Shown when the quantity already equals or exceeds the variant's
                            // available stock.
                            errorDialog(
                                    "Maximum quantity reached",
                                    "No more " + data.getProduct_name() + " are available for sale. Thank you");
                        }
                    }
                }
            }
        });

        // Flips the favourite flag locally first, then tells the listener which action ("add" or
        // "remove") the server side should take.
        holder.itemView.favouriteProductIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String apiAction;
                if (data.isFavourite()) {
                    data.setFavourite(false);
                    apiAction = "remove";
                } else {
                    data.setFavourite(true);
                    apiAction = "add";
                }
                // Passing data as a payload lets the row be updated in part instead of being fully
                // rebound.
                notifyItemChanged(position, data);
                // The action string is chosen from the flag before it was flipped: a favourite
                // becomes "remove".
                listener.onWishList(data, position, apiAction);
            }
        });
    }

    /**
     * Builds and shows a one-button dialog with the given title and message, styled from the app's
     * corner style and colour settings.
     */
    private void errorDialog(String titleString, String message) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.error_content_layout,null);
        dialog.setContentView(view);
        // A BitmapDrawable with no bitmap gives the window a blank background, so only the
        // inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView title = view.findViewById(R.id.textView);
        TextView errorMessage = view.findViewById(R.id.textView2);
        TextView okBtn = view.findViewById(R.id.yes_btn);

        title.setText(titleString);
        errorMessage.setText(message);

        okBtn.setText("OK");
        okBtn.setOnClickListener(v -> dialog.dismiss());

        // Square style sets zero-radius backgrounds: white for the dialog and the theme colour for
        // the button.
        if (Constants.app_corners_style.equals("square")){
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0);

            // set a background color
            view.setBackground(shape);

            GradientDrawable shape1 = new GradientDrawable();
            shape1.setColor(context.getResources().getColor(R.color.App_theme_color));
            shape1.setCornerRadius(0);

            okBtn.setBackground(shape1);

        }

        // When app_colors has a non-null "general" object, its button colours replace the button
        // styling set above, and the radius again follows the corner style.
        try {
            // has and isNull are both checked, because a key set to JSON null would otherwise pass
            // has.
            if (Constants.app_colors.has("general") &&
                    !Constants.app_colors.isNull("general")) {
                GradientDrawable shape1 = new GradientDrawable();
                // getString throws JSONException if "button_background" is missing, which the
                // catch below only logs, leaving the earlier styling.
                shape1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                if (Constants.app_corners_style.equals("square")){
                    shape1.setCornerRadius(0);
                } else {
                    // Rounded style uses the 25sdp dimension from the sdp library as the corner
                    // radius.
                    shape1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                okBtn.setBackground(shape1);
                okBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        // get the display size
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display's width in pixels is the base for the dialog width below.
        int width = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Integer division comes first, so the width is cut to whole hundreds before scaling: 1080
        // px gives 10 * 85 = 850 px.
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }

    /**
     * Asks the user to confirm removing the product from the cart; only the YES button changes
     * state.
     */
    private void deleteCartItem(ProductData productData, int position) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_content_layout,null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView title = view.findViewById(R.id.textView);
        TextView message = view.findViewById(R.id.textView2);
        TextView yesBtn = view.findViewById(R.id.yes_btn);
        TextView noBtn = view.findViewById(R.id.no_btn);

        message.setText("Are you sure to remove this product to cart?");
        title.setText("Delete Product");

        yesBtn.setText("YES");
        noBtn.setText("NO");

        // The dialog background is set only for square style; otherwise the layout's own
        // background stays.
        GradientDrawable shape = new GradientDrawable();
        if (Constants.app_corners_style.equals("square")){
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0);

            // set a background color
            view.setBackground(shape);
        }

        // YES uses second_primary_color and NO uses the theme colour, each with zero or 25sdp
        // radius depending on the corner style.
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(context.getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")){
            shape1.setCornerRadius(0);
        } else {
            shape1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yesBtn.setBackground(shape1);

        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")){
            shape2.setCornerRadius(0);
        } else {
            shape2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        noBtn.setBackground(shape2);

        // On YES, removes the cart entry, resets the row, and tells the rest of the app through
        // the event bus.
        yesBtn.setOnClickListener(v -> {
            //delete already added product
            for (CartData singleCartData : Constants.getCartDataArrayList()) {
                // Entries are matched by product id only, so the first entry for any variant of
                // this product is the one removed.
                if (singleCartData.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(singleCartData);
                    // The loop ends at once after removal, so it never steps on in the list it has
                    // just changed.
                    break;
                }
            }

            // Quantity goes back to 1 and the in-cart flag is cleared, so the redrawn row shows
            // the add button again.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            ProductSevenVerticalAdapter.this.notifyItemChanged(position);
            // Posting CartUpdate on the global bus lets subscribers elsewhere refresh their cart
            // state; the empty string is passed as the event's value.
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
            dialog.dismiss();

        });

        noBtn.setOnClickListener(v -> dialog.dismiss());

        // get the display size
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }

    /**
     * These fields are shared by mapDialog, its map callbacks, checkLocationOnMove,
     * getAddressFromLocation and the location listeners, so they hold the state of the one map
     * dialog now open.
     */
    MapView mMapView;
    MarkerOptions markerOptions;
    Marker markerCenter;
    GoogleMap googleMap;
    TextView continue_btn, currentAddressTv, currentCityTv;
    /**
     * Set to true when the camera starts moving and back to false when checkLocationOnMove(true)
     * runs.
     */
    boolean isUserMapScrolling = false;
    /**
     * Opens a full-screen map to pick a delivery point; confirming saves the map centre as the
     * selected address and then adds the product the same way as the add button.
     */
    private void mapDialog(ImageView productView, ProductData productData, int currentPosition) {
        Dialog dialog = new Dialog(context);
        // Outside taps can't close it, so it only ends through the close icon or the confirm
        // button.
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        continue_btn = view.findViewById(R.id.continue_btn);
        currentAddressTv = view.findViewById(R.id.currentAddressTv);
        currentCityTv = view.findViewById(R.id.currentCityTv);
        ImageView close = view.findViewById(R.id.closeView);
        close.setColorFilter(context.getResources().getColor(R.color.black));

        mMapView = dialog.findViewById(R.id.map);
        // A MapView needs its lifecycle calls by hand; onCreate and onResume are needed before it
        // renders inside a dialog.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();

        // The map callback may run after getCurrentLocation below, which is why the location
        // handlers check googleMap for null.
        mMapView.getMapAsync(mMap -> {
            googleMap = mMap;

            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);

            // Without either location permission the setup stops here: no my-location layer, no
            // marker and no camera or load listeners.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
                return;
            }
            googleMap.setMyLocationEnabled(true);
            googleMap.setMaxZoomPreference(21);

            // Coordinates of exactly 0.0 are treated as not yet known, so the camera only moves to
            // a stored position.
            if (Constants.latitude != 0.0 && Constants.longitude != 0.0) {
                LatLng latLng = new LatLng(Constants.latitude, Constants.longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F));
            }
            // When the camera stops, the centre point is reverse-geocoded; that also turns the
            // confirm button active again.
            googleMap.setOnCameraIdleListener(this::getAddressFromLocation);
            // Any camera movement greys out the confirm button until geocoding of the new position
            // finishes.
            googleMap.setOnCameraMoveStartedListener(i -> checkLocationOnMove(false));
            googleMap.setOnCameraMoveListener(() -> {
            });
            googleMap.setOnCameraMoveCanceledListener(() -> {
            });

            // The null check keeps one centre marker per dialog; the dismiss listener resets
            // markerOptions so the next dialog adds a new one.
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.position(googleMap.getCameraPosition().target);
                markerCenter = googleMap.addMarker(markerOptions);
            }

            // keep the center marker and stored coordinates in sync with the camera
            googleMap.setOnCameraMoveListener(() -> {
                // The camera target becomes the stored coordinates on every move, so Constants
                // always hold the point under the marker.
                LatLng latLng = googleMap.getCameraPosition().target;
                Constants.latitude = latLng.latitude;
                Constants.longitude = latLng.longitude;
                if (markerCenter != null)
                    markerCenter.setPosition(latLng);
            });

            // The confirm button is enabled only after the map tiles load, and the first address
            // lookup runs then.
            googleMap.setOnMapLoadedCallback(() -> {
                if (continue_btn != null) {
                    continue_btn.setEnabled(true);
                }
                getAddressFromLocation();
            });

            // Starts the button in its active look before any movement.
            checkLocationOnMove(true);
        });

        // Asks for a location fix at once; whichever fix arrives first moves the camera if the map
        // is ready.
        getCurrentLocation();

        // Confirming saves the current map centre as the selected address from the values held in
        // Constants, then closes the dialog.
        continue_btn.setOnClickListener(v -> {
            // StoreAddress runs before selectedAddress is replaced with the new point.
            Constants.StoreAddress(context);
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);
            dialog.dismiss();
            Constants.isManualMapAddress = true;
            // Same rule as the add button outside the special package: only products without
            // variants are marked as in the cart here.
            if (!productData.isVariantAvailable()) {
                productData.setCartAvailable(true);
                productData.setCartQuantity(1);
                notifyItemChanged(currentPosition);
            }
            // The header index is passed as 0 here, not the adapter's headerIndex.
            listener.onAdd(productView, productData, currentPosition, 0);
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the marker state lets the next mapDialog add a fresh marker, and
                // removing updates stops locationListener from moving a map that is no longer
                // shown.
                markerOptions = null;
                markerCenter = null;
                ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            }
        });

        close.setOnClickListener(view1 -> dialog.dismiss());

        // get the display size
        Display display = ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Switches the confirm button between its active look (true, black text) and its busy look
     * (false, white text), and records the state in isUserMapScrolling.
     */
    public void checkLocationOnMove(boolean on) {
        // Does nothing until mapDialog has assigned continue_btn.
        if (continue_btn != null) {
            if (on) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));

                if (Constants.app_corners_style.equals("square")){
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(context.getResources().getColor(R.color.second_primary_color));
                    shape.setCornerRadius(0);

                    continue_btn.setBackground(shape);
                }

                // In square style the drawable set above is replaced with a zero-radius fill, so
                // only the colour differs between the two states.
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));

                if (Constants.app_corners_style.equals("square")){
                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setColor(context.getResources().getColor(R.color.dark_grey));
                    shape1.setCornerRadius(0);

                    continue_btn.setBackground(shape1);
                }

                isUserMapScrolling = true;
            }
            // The label is reset on every call whatever the state.
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    /**
     * Reverse-geocodes the stored coordinates on a background thread and shows the first result in
     * the address and city labels.
     */
    public void getAddressFromLocation() {
        // Each call creates a new single-thread executor, so the blocking Geocoder call stays off
        // the UI thread.
        Executors.newSingleThreadExecutor().execute(() -> {

            List<Address> listAddresses = null;
            // Geocoding is skipped when no map dialog has set the labels, leaving the result null.
            if (currentAddressTv != null) {
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // At most one result is asked for, and only that first address is used.
                    listAddresses = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Copied into a final local so the UI-thread lambda can read it.
            final List<Address> fromLocation = listAddresses;

            ((AppCompatActivity) context).runOnUiThread(() -> {
                // On an IOException or an empty result the labels keep their previous text.
                if (currentAddressTv != null) {
                    if (fromLocation != null && fromLocation.size() > 0) {
                        currentAddressTv.setText(fromLocation.get(0).getAddressLine(0));
                    }
                }
                if (currentCityTv != null) {
                    if (fromLocation != null && fromLocation.size() > 0) {
                        currentCityTv.setText(fromLocation.get(0).getLocality());
                    }
                }
                // Runs even when lookup fails, so the confirm button always returns to its active
                // look after the camera stops.
                checkLocationOnMove(true);
            });
        });
    }

    /**
     * Each fix is stored in Constants and moves the camera to it at zoom 16 if the map exists;
     * getCurrentLocation registers it and the map dialog's dismiss listener removes it.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                // Any exception while handling a fix is only logged, so one bad update won't stop
                // later ones.
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Gets a position in three ways: a one-shot request, the last known GPS or network fix, and
     * continuing updates to locationListener; each result overwrites the stored coordinates.
     */
    private void getCurrentLocation() {
        try {
            // This one-shot callback gets an object with latitude and longitude fields rather than
            // an android Location.
            SingleShotLocationProvider.requestSingleUpdate(context,
                    location -> {
                        LatLng latLng = new LatLng(location.latitude, location.longitude);
                        Constants.latitude = location.latitude;
                        Constants.longitude = location.longitude;
                        if (googleMap != null)
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F));
                    });

            // Without either permission only the one-shot request above is made; the
            // LocationManager calls below would otherwise fail.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
                return;
            }

            LocationManager locationManager;
            Location location = null;
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            // The GPS last-known fix is read first as a fallback, and may be null.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Updates come with no minimum time and a 10 m minimum distance.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            boolean isNetworkActive = false, isGpsActive = false;
            // The network fix is taken only when that provider is on, and a later GPS fix replaces
            // it, so GPS wins when both are on.
            isNetworkActive = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            isGpsActive = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isNetworkActive) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }
            if (isGpsActive) {
                // Registering the same listener again for GPS replaces its earlier GPS request
                // rather than adding a second one.
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }

            // A last-known fix is applied at once, so the map can centre before any live update
            // arrives.
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the caller must notify the adapter after changing
        // it.
        return productDataArrayList.size();
    }
}
