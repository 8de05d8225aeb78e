/*
 * Binds a list of ProductData into product rows whose add, minus, plus and favourite controls
 * change each product's cart state in place and report every change to a ProductListener, along
 * with the header index given at construction. Quantity limits are checked against the shared cart
 * list in Constants. Refusals and removal confirmations appear in modal dialogs about 85 percent
 * of the screen wide. A full-screen map dialog lets the user pick a delivery point: camera moves,
 * the location listener and a one-shot location request all write the point into
 * Constants.latitude and Constants.longitude, reverse geocoding fills the address labels, and
 * confirming stores the address in Constants before the product is added. The map fields are
 * shared between mapDialog and its callbacks, and dismissing that dialog resets them.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.Manifest;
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
import com.ixlero.ownsdk.databinding.ItemProdTypeSevenBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class ProductTypeSevenAdapter extends RecyclerView.Adapter<ProductTypeSevenViewHolder> {
    /**
     * Used to build every dialog, to read colours and dimensions, and to reach system services;
     * the geocoding callback also casts it to AppCompatActivity.
     */
    Context context;
    ArrayList<ProductData> productDataArrayList;
    /**
     * Receives every cart and wishlist change and is also handed to each view holder.
     */
    ProductListener listener;
    /**
     * Passed unchanged to holder.bind and to listener.onAdd so the listener knows which section's
     * list the row belongs to.
     */
    int headerIndex;

    public ProductTypeSevenAdapter(Context context, ArrayList<ProductData> productDataList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public ProductTypeSevenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToParent false, because RecyclerView
        // attaches the row itself.
        ItemProdTypeSevenBinding binding = ItemProdTypeSevenBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductTypeSevenViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductTypeSevenViewHolder holder, int position) {
        // The click lambdas below capture this productData and position, so they are attached
        // again on every bind to match the item currently shown.
        ProductData productData = productDataArrayList.get(position);
        holder.bind(headerIndex, productData, position);
        // The three cart handlers act only when getAvailableForSale is exactly the string "true";
        // any other value makes the click do nothing.
        holder.itemView.addToCartTv.setOnClickListener(view -> {
            if (productData.getAvailableForSale().equals("true")) {
                // When the package name matches this one value, a product without variant choices
                // can be added only if isDefaultTitleOnLocation holds; otherwise the user gets an
                // error dialog. Products with variants go straight to the listener.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if (!productData.isVariantAvailable()) {
                        if (productData.isDefaultTitleOnLocation()) {
                            productData.setCartAvailable(true);
                            productData.setCartQuantity(1);
                            notifyItemChanged(position);
                            listener.onAdd(holder.itemView.productImg, productData, position, headerIndex);
                        } else {
                            errorDialog("Unavailable", productData.getProduct_name() + " is not available at your location");
                        }
                    } else {
                        listener.onAdd(holder.itemView.productImg, productData, position, headerIndex);
                    }
                } else {
                    // A product without variant choices is marked as in the cart with quantity 1
                    // and redrawn before the listener is told. For a product with variants, only
                    // the listener is called.
                    if (!productData.isVariantAvailable()) {
                        productData.setCartAvailable(true);
                        productData.setCartQuantity(1);
                        notifyItemChanged(position);
                    }
                    listener.onAdd(holder.itemView.productImg, productData, position, headerIndex);
                }
            }
        });
        holder.itemView.minusTv.setOnClickListener(view -> {
            if (productData.getAvailableForSale().equals("true")) {
                // With no minimum set, the floor is 1. For example, a minimum of "3" with quantity
                // 3 does not decrement; it opens the removal confirmation instead.
                int minLimit = 1;
                if (!productData.getMinimumLimitedQty().isEmpty()) {
                    minLimit = Integer.parseInt(productData.getMinimumLimitedQty());
                }
                // The quantity never drops below the minimum here; reaching the floor hands off to
                // deleteCartItem, and the cart entry is removed only if the user confirms.
                if (holder.quantity > minLimit) {
                    holder.quantity -= 1;
                    holder.itemView.quantityTv.setText("" + holder.quantity);
                    productData.setCartQuantity(holder.quantity);
                    // The false argument is passed through to the listener; the minus handler
                    // never removes the item itself.
                    listener.onMinus(holder.itemView.productImg, productData, position, false);
                } else {
                    deleteCartItem(productData, position);
                }
            }
        });
        holder.itemView.plusTv.setOnClickListener(view -> {
            if (productData.getAvailableForSale().equals("true")) {
                // Only products without variant choices are stepped here. For a product with
                // variants the plus click does nothing in this adapter.
                if (!productData.isVariantAvailable()) {
                    ArrayList<VariantData> variantDataArrayList = productData.getVariantDataArrayList();
                    // Such products are assumed to carry their single stock entry at index 0 of
                    // the variant list.
                    VariantData variantData = variantDataArrayList.get(0);
                    // Stock comes first: once the shown quantity equals the variant's available
                    // quantity, the second error dialog appears and no limit is checked.
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        int maxLimit = 99;
                        if (!productData.getProductMaxLimit().isEmpty()) {
                            maxLimit = Integer.parseInt(productData.getProductMaxLimit());
                        }
                        // A variant limit, when present, overrides the product limit because it is
                        // applied second; with neither set, the cap is 99.
                        if (!variantData.getVariantMaxLimit().isEmpty()) {
                            maxLimit = Integer.parseInt(variantData.getVariantMaxLimit());
                        }
                        // Count the quantity of the other variants of this product already in the cart
                        int cartQuantity = 0;
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            // The condition reduces to "same product id and a different variant
                            // id". For example, cart entries A/v1 with 2 and A/v2 with 1, viewed
                            // from variant v1 of A, give cartQuantity 1; entries of other products
                            // are not counted.
                            if (!((cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) ||
                                    !(productData.getProduct_id().equals(cartData.getProduct_id())))) {
                                cartQuantity = cartQuantity + cartData.getProductQuantity();
                            }
                        }
                        // For example, with a limit of 5, 2 units of other variants in the cart
                        // and 2 shown, 4 < 5 lets the quantity rise to 3; at 3 shown, 5 < 5 fails
                        // and the dialog appears.
                        if (cartQuantity + holder.quantity < maxLimit) {
                            holder.quantity += 1;
                            holder.itemView.quantityTv.setText("" + holder.quantity);
                            productData.setCartQuantity(holder.quantity);
                            listener.onPlus(holder.itemView.productImg, productData, position);
                        } else {
                            errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale.");
                        }
                    } else {
                        errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                    }
                }
            }
        });
        // Toggling the favourite does not check availability. The flag is flipped locally first,
        // so the icon changes before the listener acts on "add" or "remove".
        holder.itemView.favouriteProductIv.setOnClickListener(view -> {
            String action = "add";
            if (productData.isFavourite()) {
                productData.setFavourite(false);
                action = "remove";
            } else {
                productData.setFavourite(true);
            }
            // Passing productData as a payload lets the holder handle a partial update instead of
            // a full rebind.
            notifyItemChanged(position, productData);
            listener.onWishList(productData, position, action);
        });
    }

    /**
     * Shows a single-button message dialog styled from the app's corner style and the optional
     * "general" colour set in Constants.app_colors.
     */
    private void errorDialog(String title, String msg) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView error_title = view.findViewById(R.id.textView);
        TextView error_msg = view.findViewById(R.id.textView2);
        TextView yes_btn = view.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");

        error_msg.setText(msg);
        error_title.setText(title);

        yes_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Square style gives a white panel and a theme-coloured button, both with no rounding. In
        // other styles the layout's own backgrounds stay unless the colour block below applies.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0);
            view.setBackground(gradientDrawable);

            GradientDrawable buttonGradientDrawable = new GradientDrawable();
            buttonGradientDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            buttonGradientDrawable.setCornerRadius(0);
            yes_btn.setBackground(buttonGradientDrawable);
        }
        try {
            // When a non-null "general" object exists, its button_background and button_text
            // replace the button styling chosen above. A JSONException is only printed, and the
            // dialog still appears with the earlier styling.
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable.setCornerRadius(0);
                } else {
                    gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                yes_btn.setBackground(gradientDrawable);
                yes_btn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division happens first, so a 1080-pixel-wide display gives 10 * 85 = 850 pixels
        // rather than 918.
        layoutParams.width = (width / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Opens a YES/NO confirmation; the cart is changed only inside the YES handler.
     */
    private void deleteCartItem(ProductData productData, int position) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView title = view.findViewById(R.id.textView);
        TextView msg = view.findViewById(R.id.textView2);
        msg.setText("Are you sure to remove this product to cart?");
        title.setText("Delete Product");
        TextView yesBtn = view.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");
        TextView noBtn = view.findViewById(R.id.no_btn);
        noBtn.setText("NO");

        // This drawable is applied to the panel only in square style; otherwise it is created and
        // left unused.
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0);
            view.setBackground(gradientDrawable);
        }
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        // YES uses the secondary colour and NO the theme colour, both flat in square style and
        // rounded by _25sdp otherwise.
        gradientDrawable1.setColor(context.getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable1.setCornerRadius(0);
        } else {
            gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yesBtn.setBackground(gradientDrawable1);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable2.setCornerRadius(0);
        } else {
            gradientDrawable2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        noBtn.setBackground(gradientDrawable2);

        yesBtn.setOnClickListener(v -> {
            CartData removeData = null;
            // Takes only the first cart entry whose product id matches, whatever its variant, so
            // each confirmation removes at most one entry.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                    removeData = cartData;
                    break;
                }
            }
            Constants.getCartDataArrayList().remove(removeData);
            // The product is reset to quantity 1 and marked not in the cart, so the row shows its
            // add state again after the redraw.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(position);
            // Posting CartUpdate on the global bus lets other screens refresh from the changed
            // shared cart list.
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
            dialog.dismiss();
        });
        noBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (width / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Builds a full-screen map picker. Its views and map are stored in adapter fields so that
     * checkLocationOnMove, getAddressFromLocation and the location callbacks can reach them.
     */
    private void mapDialog(ImageView img, ProductData productData, int position) {
        Dialog dialog = new Dialog(context);
        // Touching outside does not close the picker; only the close icon and the confirm button
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        continue_btn = view.findViewById(R.id.continue_btn);
        currentAddressTv = view.findViewById(R.id.currentAddressTv);
        currentCityTv = view.findViewById(R.id.currentCityTv);
        ImageView closeImg = view.findViewById(R.id.closeView);
        closeImg.setColorFilter(context.getResources().getColor(R.color.black));

        mMapView = (MapView) dialog.findViewById(R.id.map);
        // A MapView inside a dialog needs its lifecycle calls made by hand; onCreate and onResume
        // are called here before the map is requested.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();

        mMapView.getMapAsync(googleMap -> {
            // Stored so that the location listener and the one-shot request can move this map's
            // camera once it is ready.
            this.googleMap = googleMap;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // Without either location permission, the callback stops here, so no camera listeners,
            // marker or load callback are installed.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            googleMap.setMyLocationEnabled(true);
            googleMap.setMaxZoomPreference(21);

            // A stored point is reused only when both coordinates are non-zero, and the camera
            // opens on it at zoom 16.
            if (Constants.latitude != 0.0 && Constants.longitude != 0.0) {
                LatLng currentLatLng = new LatLng(Constants.latitude, Constants.longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
            }
            // Each time the camera settles, the address labels are geocoded again from the
            // Constants coordinates.
            googleMap.setOnCameraIdleListener(this::getAddressFromLocation);
            // Any camera move greys out the confirm button until geocoding or a new call
            // re-enables it.
            googleMap.setOnCameraMoveStartedListener(reason -> {
                checkLocationOnMove(false);
            });
            googleMap.setOnCameraMoveListener(() -> {
            });
            googleMap.setOnCameraMoveCanceledListener(() -> {
            });
            // Adds one centre marker per dialog; the dismiss listener clears markerOptions so the
            // next opening creates a fresh one.
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.position(googleMap.getCameraPosition().target);
                markerCenter = googleMap.addMarker(markerOptions);
            }
            // Replaces the empty move listener set above. While the camera moves, the marker
            // follows the camera target and the target becomes the chosen point in Constants.
            googleMap.setOnCameraMoveListener(() -> {
                LatLng target = this.googleMap.getCameraPosition().target;
                Constants.latitude = target.latitude;
                Constants.longitude = target.longitude;
                if (markerCenter != null) {
                    markerCenter.setPosition(target);
                }

            });
            // Once tiles have loaded, the button is enabled and the first address lookup runs.
            googleMap.setOnMapLoadedCallback(() -> {
                if (continue_btn != null) {
                    continue_btn.setEnabled(true);
                }
                getAddressFromLocation();
            });
            checkLocationOnMove(true);
        });

        // Runs right after the async map request, so its camera moves apply only if googleMap is
        // already set; the coordinates it writes are used by the map callback in any case.
        getCurrentLocation();
        // Confirming persists the address, replaces Constants.selectedAddress with the picked
        // point and geocoded text, and then adds the product. This onAdd call passes header index
        // 0, not headerIndex.
        continue_btn.setOnClickListener(v -> {
            Constants.StoreAddress(context);
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);
            dialog.dismiss();
            Constants.isManualMapAddress = true;
            if (!productData.isVariantAvailable()) {
                productData.setCartAvailable(true);
                productData.setCartQuantity(1);
                notifyItemChanged(position);
            }
            listener.onAdd(img, productData, position, 0);
        });
        // Dismissal stops location updates to locationListener and clears the marker state,
        // whichever button closed the dialog.
        dialog.setOnDismissListener(dialogInterface -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });
        closeImg.setOnClickListener(v -> {
            dialog.dismiss();
        });
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Switches the confirm button between its ready look (true) and its moving look (false);
     * isUserMapScrolling tracks the opposite of enable.
     */
    public void checkLocationOnMove(boolean enable) {
        // Does nothing before mapDialog has found the button.
        if (continue_btn == null) return;
        if (enable) {
            continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
            continue_btn.setTextColor(context.getResources().getColor(R.color.black));
            // In square style, the rounded drawable set just above is replaced by a flat fill in
            // the secondary colour.
            if (Constants.app_corners_style.equals("square")) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
                gradientDrawable.setCornerRadius(0);

                continue_btn.setBackground(gradientDrawable);
            }
            isUserMapScrolling = false;
        } else {
            continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
            continue_btn.setTextColor(context.getResources().getColor(R.color.white));
            if (Constants.app_corners_style.equals("square")) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(context.getResources().getColor(R.color.dark_grey));
                gradientDrawable.setCornerRadius(0);

                continue_btn.setBackground(gradientDrawable);
            }
            isUserMapScrolling = true;
        }
        continue_btn.setText("CONFIRM LOCATION");
    }

    /**
     * Reverse-geocodes the current Constants coordinates on a new single-thread executor, because
     * the Geocoder lookup can block.
     */
    public void getAddressFromLocation() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            List<Address> addresses = null;
            if (currentAddressTv != null) {
                try {
                    // Asks for at most one result; an IOException leaves the list null, so the
                    // labels keep their previous text.
                    addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            List<Address> finalAddresses = addresses;
            ((AppCompatActivity) context).runOnUiThread(() -> {
                if (currentAddressTv != null && finalAddresses != null && finalAddresses.size() > 0) {
                    // Only the first result is used: its first address line and its locality.
                    currentAddressTv.setText(finalAddresses.get(0).getAddressLine(0));
                }
                if (currentCityTv != null && finalAddresses != null && finalAddresses.size() > 0) {
                    currentCityTv.setText(finalAddresses.get(0).getLocality());
                }
                // Runs even when geocoding fails, so the confirm button always returns to its
                // ready look after a lookup.
                checkLocationOnMove(true);
            });
        });
    }

    /**
     * Only onLocationChanged does any work; the other callbacks are empty.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onLocationChanged(Location location) {
            try {
                LatLng current = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 16));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Seeds the chosen point in three ways: a one-shot request, continuous updates to
     * locationListener, and the last known fixes.
     */
    private void getCurrentLocation() {
        try {
            // The one-shot callback writes the point and moves the camera whenever its fix
            // arrives, independent of the code below.
            SingleShotLocationProvider.requestSingleUpdate(context,
                    latLng -> {
                        LatLng current = new LatLng(latLng.latitude, latLng.longitude);
                        Constants.latitude = latLng.latitude;
                        Constants.longitude = latLng.longitude;
                        if (googleMap != null) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 16));
                        }
                    });
            // Without either location permission, no updates are registered and no last known
            // location is read.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Location location;
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Updates are requested with no minimum interval and a minimum distance of 10 metres.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // The network fix replaces the first GPS read when that provider is enabled.
            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);

            }
            // Coming last, an enabled GPS provider's last fix wins over the network one.
            if (isGpsEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }
            // Both last known fixes can be null, for example on a device with no stored fix; in
            // that case only the listeners can supply a point.
            if (location != null) {
                LatLng current = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 16));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by checkLocationOnMove: true after a camera move starts, false once the button is made
     * ready again.
     */
    boolean isUserMapScrolling = false;
    /**
     * Marker held at the camera centre; it is created in the map callback and cleared on dismiss.
     */
    Marker markerCenter;
    /**
     * Map of the open picker, or null before the first async callback; the location callbacks
     * check it before moving the camera.
     */
    GoogleMap googleMap;
    MarkerOptions markerOptions;
    MapView mMapView;
    /**
     * Views of the most recently opened map dialog. They stay null until mapDialog runs, which the
     * helper methods check.
     */
    TextView continue_btn, currentAddressTv, currentCityTv;

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }
}
