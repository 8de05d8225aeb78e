/*
 * Binds a list of ProductData to item views and turns add, minus, plus and favourite taps into
 * changes on each product's cart state, which it reports to a ProductListener. Quantity changes
 * are checked against a per-product minimum and against a maximum built from product and variant
 * limits. The maximum also counts the product's other variants already held in the shared cart
 * list in Constants. Going below the minimum opens a confirmation dialog that removes the cart
 * entry and posts a CartUpdate on the global bus. A full-screen map dialog keeps a marker on the
 * camera target and writes each position into Constants.latitude and longitude. It
 * reverse-geocodes that position off the main thread and, on confirm, stores it as the selected
 * address before adding the product.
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
import com.ixlero.ownsdk.databinding.ItemProductOneBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class ProductOneAdapter extends RecyclerView.Adapter<ProductOneViewHolder> {
    /**
     * Held by reference; the positions handed to the listener are indexes into this list.
     */
    ArrayList<ProductData> productDataArrayList;
    Context context;
    ProductListener listener;
    /**
     * These views are assigned by mapDialog and stay null until it runs, which is why
     * checkLocationOnMove and getAddressFromLocation test them for null.
     */
    TextView continue_btn;
    TextView currentAddressTv, currentCityTv;
    /**
     * Set to true when the map camera starts moving and back to false by
     * checkLocationOnMove(true).
     */
    boolean isUserMapScrolling = false;

    /**
     * Map state shared between mapDialog, the location callbacks and the helpers; googleMap stays
     * null until getMapAsync delivers the map, so every camera move elsewhere is guarded.
     */
    MapView mMapView;
    GoogleMap googleMap;
    /**
     * The marker pair is cleared when the map dialog is dismissed, so the next map dialog adds a
     * fresh centre marker.
     */
    MarkerOptions markerOptions;
    Marker markerCenter;
    /**
     * Passed unchanged to bind and to onAdd, except on the map confirm path, which passes 0.
     */
    int headerIndex;

    public ProductOneAdapter(Context context,ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public ProductOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still given so layout params resolve.
        ItemProductOneBinding binding =  ItemProductOneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductOneViewHolder(binding,context, listener);
    }

    @Override
    public void onBindViewHolder(final ProductOneViewHolder holder, int position) {
        // The click handlers below capture this data object and this bind-time position, and they
        // mutate data directly before rebinding.
        final ProductData data = productDataArrayList.get(position);
        holder.bind(headerIndex,data,position);

        // Only products whose availability string is exactly "true" change cart state; otherwise a
        // call-for-price product is still forwarded to onAdd, and anything else is ignored.
        holder.itemView.addToCartTv.setOnClickListener(v -> {
            if (data.getAvailableForSale().equals("true")) {
                // For one specific package name, a product without variants is added only when
                // isDefaultTitleOnLocation holds, otherwise an error dialog is shown; products
                // with variants are forwarded without any local change.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if (!data.isVariantAvailable()) {
                        if (data.isDefaultTitleOnLocation()){
                            // Marks the item as in the cart with quantity 1 and rebinds it before
                            // the listener is told, so the row updates at once.
                            data.setCartAvailable(true);
                            data.setCartQuantity(1);
                            notifyItemChanged(position);
                            listener.onAdd(holder.itemView.productImg, data, position,headerIndex);
                        }
                        else {
                            errorDialog("Unavailable",data.getProduct_name()+" is not available at your location");
                        }

                    } else {
                        listener.onAdd(holder.itemView.productImg, data, position,headerIndex);
                    }
                } else {
                    // For every other package, a product without variants is marked in the cart
                    // locally, and onAdd is called in both branches.
                    if (!data.isVariantAvailable()) {
                        data.setCartAvailable(true);
                        data.setCartQuantity(1);
                        notifyItemChanged(position);
                    }
                    listener.onAdd(holder.itemView.productImg, data, position,headerIndex);
                }
            }
            else if (data.isCallForPriceFound()){
                listener.onAdd(holder.itemView.productImg, data, position,headerIndex);
            }
        });

        holder.itemView.minusTv.setOnClickListener(v -> {
            if (data.getAvailableForSale().equals("true")) {
                // The minimum defaults to 1 and is replaced by the parsed product minimum when
                // that string is non-empty; a non-numeric value would throw NumberFormatException
                // here.
                int min_limit = 1;
                if (!data.getMinimumLimitedQty().isEmpty()) {
                    min_limit = Integer.parseInt(data.getMinimumLimitedQty());
                }
                // Example: with a minimum of 2, quantity 3 becomes 2 and onMinus fires; at
                // quantity 2 the delete dialog opens instead.
                if (holder.quantity > min_limit) {
                    holder.quantity--;
                    holder.itemView.quantityTv.setText(holder.quantity + "");
                    data.setCartQuantity(holder.quantity);
                    // The false flag is passed on every decrement from this adapter.
                    listener.onMinus(holder.itemView.productImg, data, position,false);
                } else {
                    deleteCartItem(data, position);
                }
            }
        });

        holder.itemView.plusTv.setOnClickListener(v -> {
            if (data.getAvailableForSale().equals("true")) {
                // Only products without variants react to plus; for products with variants the tap
                // does nothing here.
                if (!data.isVariantAvailable()) {
                    ArrayList<VariantData> variantDataArrayList = data.getVariantDataArrayList();
                    // Stock is read from the first variant only, so the list must hold at least
                    // one entry; at or above that stock the second dialog is shown. Example: stock
                    // 5 and quantity 5 means no increment.
                    final VariantData variant = variantDataArrayList.get(0);
                    if (holder.quantity < Integer.parseInt(variant.getQuantityAvailable())) {
                        // The cap starts at 99, a non-empty product limit replaces it, and a
                        // non-empty variant limit replaces that, so the variant limit wins when
                        // both exist.
                        int max_limit = 99;
                        if (!data.getProductMaxLimit().isEmpty()) {
                            max_limit = Integer.parseInt(data.getProductMaxLimit());
                        }
                        if (!variant.getVariantMaxLimit().isEmpty()) {
                            max_limit = Integer.parseInt(variant.getVariantMaxLimit());
                        }

                        // Sum quantities of this product's other variants already in the cart
                        int totalQty = 0;
                        // Adds up quantities of cart entries for the same product but a different
                        // variant; the entry for this variant is skipped because holder.quantity
                        // already stands for it.
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            if (!cartData.getProduct_id().equals(data.getProduct_id())) {
                                continue;
                            }
                            if (cartData.getSelectVariant().getVariantId().equals(variant.getVariantId())) {
                                continue;
                            }
                            totalQty += cartData.getProductQuantity();
                        }

                        // Example: cap 10 with 6 units of other variants in the cart lets quantity
                        // 3 become 4 (9 < 10), but at 4 the sum is 10, so the limit dialog is
                        // shown.
                        if (totalQty + holder.quantity < max_limit) {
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

        // Toggles the favourite flag locally first and then reports "add" or "remove" so the
        // listener knows which way it went.
        holder.itemView.favouriteProductIv.setOnClickListener(v -> {
            String status = "";
            if (data.isFavourite()) {
                status = "remove";
                data.setFavourite(false);
            } else {
                status = "add";                data.setFavourite(true);
            }
            // The payload is the data object; since only the two-argument onBindViewHolder is
            // overridden, RecyclerView's default passes this to a full rebind.
            notifyItemChanged(position, data);
            listener.onWishList(data,position,status);
        });
    }


    /**
     * Shows a one-button dialog with the given heading and message; the OK button only dismisses
     * it.
     */
    private void errorDialog(String heading, String subheading) {
        final Dialog dialog = new Dialog(context);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view);
        // An empty BitmapDrawable replaces the window's default dialog background, so only the
        // inflated layout's own look shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView titleTv = view.findViewById(R.id.textView);
        TextView messageTv = view.findViewById(R.id.textView2);
        TextView okBtn = view.findViewById(R.id.yes_btn);
        okBtn.setText("OK");

        messageTv.setText(subheading);
        titleTv.setText(heading);
        okBtn.setOnClickListener(v -> dialog.dismiss());

        // Square style gives the dialog a flat white background and a flat theme-coloured button.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable dialogbg = new GradientDrawable();
            dialogbg.setColor(context.getResources().getColor(R.color.white));
            dialogbg.setCornerRadius(0);
            view.setBackground(dialogbg);

            GradientDrawable okbtn = new GradientDrawable();
            okbtn.setColor(context.getResources().getColor(R.color.App_theme_color));
            okbtn.setCornerRadius(0);
            okBtn.setBackground(okbtn);

        }

        // When app_colors has a non-null "general" object, its button background and text colours
        // override the styling above; a missing key throws JSONException, which is printed and
        // leaves the earlier styling.
        try {
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                if (Constants.app_corners_style.equals("square")) {
                    drawable.setCornerRadius(0);
                } else {
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                okBtn.setBackground(drawable);

                okBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division runs first, so a 1080 px wide display gives 1080 / 100 = 10, then 10 *
        // 85 = 850 px.
        layoutParams.width = (width / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
    }


    /**
     * Asks before removing the product from the cart; only YES changes any state.
     */
    private void deleteCartItem(ProductData data, int position){
        final Dialog dialog = new Dialog(context);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView titleTv = view.findViewById(R.id.textView);
        TextView messageTv = view.findViewById(R.id.textView2);

        TextView actionYesBtn = view.findViewById(R.id.yes_btn);
        actionYesBtn.setText("YES");
        TextView actionNoBtn = view.findViewById(R.id.no_btn);
        actionNoBtn.setText("NO");


        String message = "Are you sure to remove this product to cart?";
        messageTv.setText(message);
        titleTv.setText("Delete Product");


        // This background is only applied in square style; otherwise the layout keeps its own.
        GradientDrawable dialogbg = new GradientDrawable();
        if (Constants.app_corners_style.equals("square")){
            dialogbg.setColor(context.getResources().getColor(R.color.white));
            dialogbg.setCornerRadius(0);
            view.setBackground(dialogbg);
        }

        // YES uses the second primary colour and NO the theme colour; both are flat in square
        // style and rounded by _25sdp otherwise.
        GradientDrawable okbtn = new GradientDrawable();
        okbtn.setColor(context.getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")){
            okbtn.setCornerRadius(0);
        }
        else {
            okbtn.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        actionYesBtn.setBackground(okbtn);


        GradientDrawable nobtn = new GradientDrawable();
        nobtn.setColor(context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")){
            nobtn.setCornerRadius(0);
        }
        else {
            nobtn.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        actionNoBtn.setBackground(nobtn);

        actionYesBtn.setOnClickListener(v -> {
            // Removes the first cart entry whose product id matches, whatever its variant;
            // breaking right after remove stops the for-each from advancing over the list it just
            // changed, which would otherwise risk a ConcurrentModificationException.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(data.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // Resets the item to quantity 1 and out of the cart so the next add starts fresh, then
            // rebinds the row.
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            notifyItemChanged(position);
            // The CartUpdate event carries an empty string and lets other bus subscribers refresh
            // their cart views.
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
            dialog.dismiss();
        });

        actionNoBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (width / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
    }


    /**
     * Builds a full-screen location picker that cannot be cancelled by touching outside. The map
     * arrives asynchronously, while getCurrentLocation runs at once, so early fixes are only
     * stored in Constants until googleMap is set.
     */
    private void mapDialog(ImageView productImg, ProductData data, int position) {
        final Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        // Stored in fields rather than locals so checkLocationOnMove and getAddressFromLocation
        // can reach them from map callbacks and background work.
        continue_btn = view.findViewById(R.id.continue_btn);
        currentAddressTv = view.findViewById(R.id.currentAddressTv);
        currentCityTv = view.findViewById(R.id.currentCityTv);

        ImageView closeView = view.findViewById(R.id.closeView);
        closeView.setColorFilter(context.getResources().getColor(R.color.black));

        mMapView = dialog.findViewById(R.id.map);
        // A MapView inside a dialog has no lifecycle owner forwarding events, so onCreate and
        // onResume are called by hand for it to render.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(mMap -> {
            googleMap = mMap;

            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);

            // Check permission
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without either location permission the callback stops here, so the my-location
                // layer, camera listeners, centre marker and map-loaded callback are never set up.
                return;
            }
            googleMap.setMyLocationEnabled(true);
            googleMap.setMaxZoomPreference(21.0f);


            // Reuses the last stored coordinate; if either value is exactly 0.0 it is treated as
            // unset and the camera stays at its default.
            if (Constants.latitude != 0.0 && Constants.longitude != 0.0) {
                LatLng latLng = new LatLng(Constants.latitude, Constants.longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
            }

            // Each time the camera settles, the new centre is reverse-geocoded into the address
            // and city labels.
            googleMap.setOnCameraIdleListener(this::getAddressFromLocation);

            // Any camera movement greys out the confirm button until a geocode or the map-loaded
            // callback marks it ready again.
            googleMap.setOnCameraMoveStartedListener(i -> {
                checkLocationOnMove(false);
            });
            // GoogleMap keeps one listener per event type, so this empty listener is replaced by
            // the one set further down.
            googleMap.setOnCameraMoveListener(() -> {
            });

            googleMap.setOnCameraMoveCanceledListener(() -> {
            });

            // A marker is only added when markerOptions is null, which holds for the first map
            // since construction or since the last dismiss.
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.position(googleMap.getCameraPosition().target);
                markerCenter = googleMap.addMarker(markerOptions);
            }

            // Keeps the marker pinned to the camera centre and writes that centre into Constants
            // on every move, so the confirm button always uses the visible point.
            googleMap.setOnCameraMoveListener(() -> {
                LatLng latLng = googleMap.getCameraPosition().target;
                Constants.latitude = latLng.latitude;
                Constants.longitude = latLng.longitude;
                if (markerCenter != null) {
                    markerCenter.setPosition(latLng);
                }
            });

            googleMap.setOnMapLoadedCallback(() -> {
                if (continue_btn != null) {
                    continue_btn.setEnabled(true);
                }
                getAddressFromLocation();

            });
            // Leaves the button in its ready style once map setup is done.
            checkLocationOnMove(true);

        });

        // Runs before the map is ready; its callbacks store coordinates and only move the camera
        // if googleMap is already set.
        getCurrentLocation();

        // Calls Constants.StoreAddress, then builds a new selected address from the shared
        // coordinates, text and city values, converting the coordinates to strings by
        // concatenation.
        continue_btn.setOnClickListener(v -> {
            Constants.StoreAddress(context);
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(""+Constants.latitude);
            Constants.selectedAddress.setLongitude(""+Constants.longitude);
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);

            dialog.dismiss();

            Constants.isManualMapAddress = true;

            // Mirrors the add path: a product without variants is marked in the cart locally, and
            // onAdd is called either way, with header index 0.
            if (!data.isVariantAvailable()) {
                data.setCartAvailable(true);
                data.setCartQuantity(1);
                notifyItemChanged(position);
            }
            listener.onAdd(productImg, data, position,0);
        });

        // Clearing the marker state lets the next dialog add a new marker, and removing
        // locationListener stops the updates registered by getCurrentLocation.
        dialog.setOnDismissListener(dialog1 -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });

        closeView.setOnClickListener(v -> dialog.dismiss());

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Unlike the other dialogs, this one fills the whole screen.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
    }

    /*
     * Helper Methods
     * */
    public void checkLocationOnMove(boolean check) {
        // True gives the ready style (yellow with black text) and false the busy style (grey with
        // white text); square style swaps either for a flat colour. The label is set on every
        // call.
        if (continue_btn != null) {
            if (check) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));

                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable dialogbg = new GradientDrawable();
                    dialogbg.setColor(context.getResources().getColor(R.color.second_primary_color));
                    dialogbg.setCornerRadius(0);

                    continue_btn.setBackground(dialogbg);
                }

                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));

                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable dialogbg = new GradientDrawable();
                    dialogbg.setColor(context.getResources().getColor(R.color.dark_grey));
                    dialogbg.setCornerRadius(0);

                    continue_btn.setBackground(dialogbg);
                }

                isUserMapScrolling = true;
            }
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    public void getAddressFromLocation() {
        // Geocoder.getFromLocation blocks, so it runs on a new single-thread executor each call;
        // the cast below requires the context to be an AppCompatActivity for the UI update.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<Address> locationAddress = null;
            // Skips the lookup when no map dialog views exist, which also keeps the UI step below
            // from touching null views.
            if (currentAddressTv != null) {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                try {
                    // Asks for at most one result for the shared coordinate; an IOException leaves
                    // the list null.
                    locationAddress = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            final List<Address> finalLocationAddress = locationAddress;
            ((AppCompatActivity) context).runOnUiThread(() -> {
                // An empty or null result leaves the previous address and city text in place.
                if (currentAddressTv != null && finalLocationAddress != null) {
                    if (finalLocationAddress.size() > 0) {
                        String address = finalLocationAddress.get(0).getAddressLine(0);
                        currentAddressTv.setText(address);
                    }
                }
                if (currentCityTv != null && finalLocationAddress != null) {
                    if (finalLocationAddress.size() > 0) {
                        String city = finalLocationAddress.get(0).getLocality();
                        currentCityTv.setText(city);
                    }
                }
                // Returns the button to its ready style after every lookup, including failed ones.
                checkLocationOnMove(true);
            });
        });
    }


    private void getCurrentLocation() {
        try {
            // Requests one fix, stores it in Constants, and moves the camera if the map is already
            // loaded.
            SingleShotLocationProvider.requestSingleUpdate(context,
                    location -> {
                        LatLng latLng = new LatLng(location.latitude, location.longitude);
                        Constants.latitude = location.latitude;
                        Constants.longitude = location.longitude;
                        if (googleMap != null) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                        }
                    });

            // The permission check comes after the single-shot request, so without permission only
            // that request has been made and LocationManager is never used.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Later assignments overwrite earlier ones, so when GPS is enabled its last-known
            // value is used, even if null; otherwise the network value is used when that provider
            // is on.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Updates come with no minimum interval and a 10 m minimum distance, and each one goes
            // to locationListener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            boolean isNetworkAvailable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (isNetworkAvailable) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }

            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }

            // Applies the chosen last-known fix at once instead of waiting for the first update.
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                }

            }
        } catch (Exception e) {
            // Any failure, including a SecurityException from the location calls, is printed and
            // swallowed, leaving the earlier coordinates in place.
            e.printStackTrace();
        }
    }


    /**
     * Stores each fix in Constants and recenters the map at zoom 16 while it exists; registered by
     * getCurrentLocation and removed when the map dialog closes.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };


    @Override
    public int getItemCount() {
        // The row count follows the list size at the time RecyclerView asks for it.
        return productDataArrayList.size();
    }
}
