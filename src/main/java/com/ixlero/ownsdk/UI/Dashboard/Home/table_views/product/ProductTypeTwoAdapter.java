/*
 * Backs a RecyclerView of product rows whose buttons add an item to the cart, change its quantity
 * and toggle it on the wishlist. Each click changes the bound ProductData and sometimes the shared
 * cart list in Constants, redraws the row with notifyItemChanged and reports the change to
 * ProductListener. Quantity stays between a minimum limit (default 1) and the smaller of stock and
 * a max limit (default 99), counting the product's other variants already in the cart. Error and
 * confirm dialogs take their look from Constants' corner style and colour JSON. A map dialog
 * writes the camera centre into Constants, reverse-geocodes it off the UI thread, and on confirm
 * stores an address and adds the product.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.Manifest;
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
import com.ixlero.ownsdk.databinding.ItemProductTwoBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * Keeps the list reference it is given and changes its ProductData items in place, so the caller's
 * list sees every cart and favourite flag set here.
 */
public class ProductTypeTwoAdapter extends RecyclerView.Adapter<ProductTwoViewHolder> {

    /**
     * Given to every holder and used for dialogs, resources and system services;
     * getAddressFromLocation casts it to AppCompatActivity, so it must be one.
     */
    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    /**
     * Passed unchanged to holder.bind and to the onAdd calls from the row buttons; the map confirm
     * path passes 0 instead.
     */
    int headerIndex;

    public ProductTypeTwoAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public ProductTwoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemProductTwoBinding binding = ItemProductTwoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder gets the adapter's context rather than the parent view's context.
        return new ProductTwoViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductTwoViewHolder holder, int position) {

        // The click lambdas below capture this item and position, and each rebind replaces them,
        // so they always act on the row's current binding.
        ProductData data = productDataArrayList.get(position);

        holder.bind(headerIndex, data, position);

        holder.itemView.addToCartTv.setOnClickListener(view -> {

            // Only the exact string "true" counts as available; any other value falls to the
            // call-for-price branch.
            if (data.getAvailableForSale().equals("true")) {
                // For one configured package, a product without variants must also pass the
                // location check before it is added; everywhere else it is added directly.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    // Products without selectable variants are marked as in the cart with quantity
                    // 1 here; products with variants go to the listener with their data unchanged.
                    if (!data.isVariantAvailable()) {
                        if (data.isDefaultTitleOnLocation()) {
                            data.setCartAvailable(true);
                            data.setCartQuantity(1);
                            // Redrawing before calling the listener lets the row switch to its
                            // quantity controls at once.
                            notifyItemChanged(position);
                            listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                        } else {
                            errorDialog("Unavailable", data.getProduct_name()+" is not available at your location");
                        }
                    } else {
                        listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                    }

                } else {


                    if (!data.isVariantAvailable()) {
                        data.setCartAvailable(true);
                        data.setCartQuantity(1);
                        notifyItemChanged(position);

                    }


                    listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                }
            } else {
                // An unavailable product reaches the listener only when it is call-for-price;
                // otherwise the tap does nothing.
                if (data.isCallForPriceFound()) {
                    listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                }
            }

        });

        holder.itemView.minusTv.setOnClickListener(view -> {

            if (data.getAvailableForSale().equals("true")) {

                // Example: a minimum of "3" with quantity 3 opens the delete dialog instead of
                // dropping to 2; with no minimum set, quantity 1 is the floor.
                int mini = 1;
                if (!data.getMinimumLimitedQty().isEmpty() && !data.getMinimumLimitedQty().isEmpty()) {
                    mini = Integer.parseInt(data.getMinimumLimitedQty());
                }

                // At or below the minimum the item is not decremented; removal is offered through
                // the confirm dialog instead.
                if (holder.quantity > mini) {

                    holder.quantity--;
                    holder.itemView.quantityTv.setText(holder.quantity + "");

                    data.setCartQuantity(holder.quantity);
                    // The false flag goes to onMinus with the new quantity already written into
                    // the data.
                    listener.onMinus(holder.itemView.productImg, data, position, false);
                } else {
                    deleteCartItem(data, position);
                }
            }
        });

        holder.itemView.plusTv.setOnClickListener(view -> {
            if (data.getAvailableForSale().equals("true")) {

                // Plus works only for products without selectable variants; for products with
                // variants the tap does nothing.
                if (!data.isVariantAvailable()) {
                    ArrayList<VariantData> variantDataArrayList = data.getVariantDataArrayList();
                    // The first variant stands for the product, so the list must hold at least one
                    // entry or get(0) throws.
                    VariantData variantData = variantDataArrayList.get(0);
                    // Stock comes from a string and must parse as an integer; at or above stock
                    // the second error dialog is shown.
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {

                        // A variant limit overrides a product limit, which overrides the default
                        // of 99.
                        int max = 99;
                        if (!data.getProductMaxLimit().isEmpty())
                            max = Integer.parseInt(data.getProductMaxLimit());

                        if (!variantData.getVariantMaxLimit().isEmpty())
                            max = Integer.parseInt(variantData.getVariantMaxLimit());

                        // sum the cart quantities of this product's other variants
                        int totalQty = 0;
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            // The cart entry for this exact variant is skipped because its count
                            // is already holder.quantity.
                            if (cartData.getProduct_id().equals(data.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) {

                            } else if (data.getProduct_id().equals(cartData.getProduct_id())) {
                                totalQty += cartData.getProductQuantity();
                            }
                        }

                        // Example: max 5 with another variant at 2 in the cart: quantity 2 gives
                        // 2+2=4 < 5 and rises to 3; then 2+3=5 is refused, so all variants
                        // together stay at or below 5.
                        if (totalQty + holder.quantity < max) {
                            holder.quantity++;
                            holder.itemView.quantityTv.setText(holder.quantity + "");
                            data.setCartQuantity(holder.quantity);
                            listener.onPlus(holder.itemView.productImg, data, position);
                        } else {
                            errorDialog("Maximum quantity reached", "No more " + data.getProduct_name() + " are available for sale.");
                        }
                    } else {
                        errorDialog("Maximum quantity reached", "No more " + data.getProduct_name() + " are available for sale. Thank you");
                    }
                }
            }
        });

        // Flips the favourite flag before telling the listener, so onWishList receives the new
        // state along with "add" or "remove".
        holder.itemView.favouriteProductIv.setOnClickListener(view -> {
            String type = "";
            if (data.isFavourite()) {
                data.setFavourite(false);
                type = "remove";

            } else {
                data.setFavourite(true);
                type = "add";
            }

            // Passing the data as payload lets the holder redraw only part of the row if it
            // handles payloads.
            notifyItemChanged(position, data);
            String finalType = type;
            listener.onWishList(data, position, finalType);
        });

    }

    /**
     * Shows a single-button notice; the OK button only dismisses the dialog and nothing else is
     * changed.
     */
    private void errorDialog(String title, String message) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view);
        // An empty BitmapDrawable draws nothing, so the window background is blank and the
        // layout's own shape sets the look.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView titleTv = view.findViewById(R.id.textView);
        TextView msgTv = view.findViewById(R.id.textView2);

        titleTv.setText(title);
        msgTv.setText(message);

        TextView yes_btn = view.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");

        yes_btn.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();

            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0);
            view.setBackground(shape);

            //Button

            GradientDrawable button = new GradientDrawable();
            button.setColor(context.getResources().getColor(R.color.App_theme_color));

            button.setCornerRadius(0);
            yes_btn.setBackground(button);


        }

        try {
            // Runs after the square styling, so when a "general" colour entry exists its button
            // colour and text colour replace those set above.
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {

                GradientDrawable button = new GradientDrawable();
                // Both colour strings must be in a form Color.parseColor accepts; only
                // JSONException is caught here, and it leaves the earlier styling in place.
                button.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));

                if (Constants.app_corners_style.equals("square")) {
                    button.setCornerRadius(0);
                } else {
                    button.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                yes_btn.setBackground(button);

                yes_btn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int deviceWidth = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The division truncates first: a width of 1080 gives 10 * 85 = 850 pixels.
        layoutParams.width = (deviceWidth / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();

    }

    @SuppressLint("SetTextI18n")
    private void deleteCartItem(ProductData selectedData, int position) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(view);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new BitmapDrawable());

        TextView titleTv = view.findViewById(R.id.textView);
        TextView msgTv = view.findViewById(R.id.textView2);

        msgTv.setText("Are you sure to remove this product to cart?");
        titleTv.setText("Delete Product");

        TextView yes_btn = view.findViewById(R.id.yes_btn);
        yes_btn.setText("YES");
        TextView no_btn = view.findViewById(R.id.no_btn);
        no_btn.setText("NO");

        // This shape is used only by the square branch, which sets it as the dialog background.
        GradientDrawable shape = new GradientDrawable();

        if (Constants.app_corners_style.equals("square")) {

            shape.setColor(context.getResources().getColor(R.color.white));

            shape.setCornerRadius(0);
            view.setBackground(shape);

            //Button

            GradientDrawable button = new GradientDrawable();
            button.setColor(context.getResources().getColor(R.color.second_primary_color));
            button.setCornerRadius(0);
            yes_btn.setBackground(button);

            GradientDrawable button2 = new GradientDrawable();
            button2.setColor(context.getResources().getColor(R.color.App_theme_color));
            button2.setCornerRadius(0);
            no_btn.setBackground(button2);

        } else {
            GradientDrawable button = new GradientDrawable();

            button.setColor(context.getResources().getColor(R.color.second_primary_color));
            button.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            yes_btn.setBackground(button);

            GradientDrawable button2 = new GradientDrawable();
            button2.setColor(context.getResources().getColor(R.color.App_theme_color));
            button2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            no_btn.setBackground(button2);

        }


        yes_btn.setOnClickListener(view1 -> {
            // Removes only the first cart entry with this product id, whatever its variant, and
            // the break right after remove stops the loop from advancing over the changed list.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(selectedData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }

            // Resetting to quantity 1 and not-in-cart makes the row show its add button again and
            // start from 1 on the next add.
            selectedData.setCartQuantity(1);
            selectedData.setCartAvailable(false);
            notifyItemChanged(position);

            // Posts a CartUpdate with an empty string so bus subscribers can refresh their cart
            // views.
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);

            dialog.dismiss();
        });

        no_btn.setOnClickListener(view1 -> {

            dialog.dismiss();
        });

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int deviceWidth = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.width = (deviceWidth / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
    }

    /**
     * These fields are shared by mapDialog, its map callbacks, the location listener and the
     * helper methods, so they describe only the most recently opened map dialog.
     */
    GoogleMap googleMap;
    TextView continue_btn;
    MapView mMapView;
    /**
     * Set true when the camera starts moving and false once it is ready again, by
     * checkLocationOnMove.
     */
    boolean isUserMapScrolling = false;
    MarkerOptions markerOptions;
    Marker markerCenter;
    TextView currentAddressTv;
    TextView currentCityTv;

    @SuppressLint("ClickableViewAccessibility")
    private void mapDialog(ImageView view1, ProductData selectedProductData, int position) {

        Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        continue_btn = view.findViewById(R.id.continue_btn);
        currentAddressTv = view.findViewById(R.id.currentAddressTv);
        currentCityTv = view.findViewById(R.id.currentCityTv);

        ImageView closeView = view.findViewById(R.id.closeView);
        closeView.setColorFilter(context.getResources().getColor(R.color.black));

        mMapView = dialog.findViewById(R.id.map);
        // A MapView inside a dialog gets no lifecycle calls of its own, so onCreate and onResume
        // are forwarded here before the map is requested.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // Everything that follows needs a location permission; without one the map has no
            // marker, no camera listeners and the confirm button keeps its layout look.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);

                googleMap.setMaxZoomPreference(21.0f);

                // A stored 0,0 is treated as no location, so the camera then stays at its default.
                if (Constants.latitude != 0 && Constants.longitude != 0) {
                    LatLng latLng = new LatLng(Constants.latitude, Constants.longitude);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }

                // Each time the camera stops, the centre is reverse-geocoded into the address and
                // city texts.
                googleMap.setOnCameraIdleListener(this::getAddressFromLocation);

                // Any camera movement greys the confirm button until the address lookup finishes.
                googleMap.setOnCameraMoveStartedListener(i -> checkLocationOnMove(false));

                googleMap.setOnCameraMoveListener(() -> {

                });

                googleMap.setOnCameraMoveCanceledListener(() -> {

                });

                // The null check stops a second marker from being added; dismiss clears both
                // fields so the next dialog makes a new one.
                if (markerOptions == null) {
                    markerOptions = new MarkerOptions();
                    markerOptions.position(googleMap.getCameraPosition().target);
                    markerCenter = googleMap.addMarker(markerOptions);

                }

                // keep the center marker and stored coordinates in sync with the camera
                googleMap.setOnCameraMoveListener(() -> {
                    // Every frame of camera movement writes the centre into Constants.latitude and
                    // longitude, so those always hold the spot under the marker.
                    LatLng latLng = this.googleMap.getCameraPosition().target;
                    Constants.latitude = latLng.latitude;
                    Constants.longitude = latLng.longitude;
                    if (markerCenter != null) {
                        markerCenter.setPosition(latLng);
                    }
                });

                // The map load enables the confirm button and fills in the address for the first
                // camera position.
                googleMap.setOnMapLoadedCallback(() -> {

                    if (continue_btn != null) {
                        continue_btn.setEnabled(true);
                    }

                    getAddressFromLocation();
                });
                checkLocationOnMove(true);
            }
        });

        // Runs straight after getMapAsync, before the map is ready; if the googleMap field is not
        // yet set, only the stored coordinates change and the map callback moves the camera to
        // them.
        getCurrentLocation();

        // Constants.StoreAddress(context) runs first; the new selected address then takes the
        // centre coordinates plus Constants.originalAddress, city and country.
        continue_btn.setOnClickListener(view2 -> {
            Constants.StoreAddress(context);
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);

            dialog.dismiss();
            // The manual map address flag is set only after confirming, not on close.
            Constants.isManualMapAddress = true;

            // As with the row's add button, a product without variants is marked as in the cart
            // with quantity 1 before the listener is told.
            if (!selectedProductData.isVariantAvailable()) {
                selectedProductData.setCartAvailable(true);
                selectedProductData.setCartQuantity(1);
                notifyItemChanged(position);
            }

            // The header index passed here is always 0, not the adapter's field.
            listener.onAdd(view1, selectedProductData, position, 0);
        });

        // Clearing the marker fields and removing location updates stops the listener from moving
        // a map that is no longer shown.
        dialog.setOnDismissListener(dialogInterface -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });

        closeView.setOnClickListener(view2 -> {
            dialog.dismiss();
        });


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int deviceWidth = display.getWidth();
        int deviceHeight = display.getHeight();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        // The dialog fills the whole screen, unlike the 85% width used by the other dialogs.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();

    }

    /**
     * Switches the confirm button between ready (yellow, black text) and moving (grey, white
     * text); in square style a flat coloured shape replaces the rounded drawable. It does nothing
     * when no map dialog has set the button.
     */
    public void checkLocationOnMove(boolean isReady) {
        if (continue_btn != null) {
            if (isReady) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));

                if (Constants.app_corners_style.equals("square")) {

                    GradientDrawable button = new GradientDrawable();
                    button.setColor(context.getResources().getColor(R.color.second_primary_color));
                    button.setCornerRadius(0);
                    continue_btn.setBackground(button);
                }

                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));


                if (Constants.app_corners_style.equals("square")) {

                    GradientDrawable button = new GradientDrawable();
                    button.setColor(context.getResources().getColor(R.color.dark_grey));
                    button.setCornerRadius(0);
                    continue_btn.setBackground(button);
                }

                isUserMapScrolling = true;
            }
            // The label is written on every call, in both states.
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    /**
     * Reverse-geocodes the stored coordinates on a new single-thread executor because Geocoder
     * blocks, then updates the texts on the UI thread.
     */
    public void getAddressFromLocation() {
        Executors.newSingleThreadExecutor().execute(() -> {
            List<Address> addresses = null;
            // Without dialog views the lookup is skipped, but the UI step still runs and sets the
            // ready state.
            if (currentAddressTv != null) {

                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                try {
                    // Only one result is asked for; an IOException leaves the list null.
                    addresses = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            List<Address> finalAddresses = addresses;
            ((AppCompatActivity) context).runOnUiThread(() -> {
                // A null or empty result leaves both texts unchanged, but the button is still set
                // back to ready.
                if (currentAddressTv != null && finalAddresses != null) {
                    if (finalAddresses.size() > 0)
                        currentAddressTv.setText(finalAddresses.get(0).getAddressLine(0));
                }

                if (currentCityTv != null && finalAddresses != null) {
                    if (finalAddresses.size() > 0)
                        currentCityTv.setText(finalAddresses.get(0).getLocality());
                }

                checkLocationOnMove(true);

            });
        });
    }

    /**
     * Finds a starting location two ways: a single update from SingleShotLocationProvider and the
     * providers' last known fixes, each writing Constants and moving the camera when a map exists.
     */
    private void getCurrentLocation() {

        try {
            SingleShotLocationProvider.requestSingleUpdate(context, latLng -> {
                LatLng latLng1 = new LatLng(latLng.latitude, latLng.longitude);
                Constants.latitude = latLng.latitude;
                Constants.longitude = latLng.longitude;
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 16));
                }
            });

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Location lastKnownLocationGPS = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // Updates are asked for with no minimum time and a minimum of 10 metres between
                // fixes; they go to locationListener until the dialog is dismissed.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
                Location location = lastKnownLocationGPS;
                boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // Later checks overwrite earlier ones: an enabled GPS provider's last fix wins,
                // else an enabled network provider's, else the first GPS read.
                if (isNetworkEnabled) {
                    Location lastKnownLocationNW = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);

                    location = lastKnownLocationNW;
                }
                if (isGPSEnabled) {
                    Location lastKnownLocationGPS1 = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
                    location = lastKnownLocationGPS1;
                }
                // Null when no provider has a last known fix; the single update and the listener
                // may still supply one later.
                if (location != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    Constants.latitude = location.getLatitude();
                    Constants.longitude = location.getLongitude();

                    if (googleMap != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This listener stays registered until the dialog closes. It keeps updating the shared
     * coordinates and, while a map exists, recentres the camera at zoom 16.
     */
    private final LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(@NonNull Location location) {

            try {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();

                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
        }

    };

    @Override
    public int getItemCount() {
        // One row per product in the list.
        return productDataArrayList.size();
    }
}
