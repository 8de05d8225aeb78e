/*
 * Binds a list of ProductData objects to inflated item views and turns taps on each item's add,
 * minus, plus and favourite controls into changes on that product object, followed by calls to the
 * shared ProductListener. Cart limits are checked against the global cart list in Constants, and a
 * confirmed removal posts a CartUpdate on GlobalBus so other screens can refresh. Error and
 * delete-confirmation dialogs are built by hand and sized to 85% of the screen width. A
 * full-screen map picker keeps its map, marker and text views in adapter fields, which the camera
 * callbacks, reverse geocoding and location updates all read. mapDialog must create those views
 * before the other map methods can do anything, since each of them skips null views.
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
import android.widget.LinearLayout;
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
import com.ixlero.ownsdk.databinding.ItemProductTwoVerticalBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class ProductTwoVerticalAdapter extends RecyclerView.Adapter<ProductTwoVerticalHolder> {
    /**
     * Backing list, used directly for binding and item count; items are changed in place by the
     * click handlers.
     */
    ArrayList<ProductData> productDataArrayList;
    Context context;
    /**
     * Receives every add, minus, plus and wishlist action after the product object has been
     * updated locally.
     */
    ProductListener listener;
    /**
     * Passed unchanged as the last argument of listener.onAdd from the add button; the map confirm
     * path passes 0 instead.
     */
    int headerIndex;

    public ProductTwoVerticalAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public ProductTwoVerticalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's inflater and attachToRoot false, which RecyclerView needs
        // because it attaches the view itself.
        ItemProductTwoVerticalBinding itemBind = ItemProductTwoVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder gets the adapter's context and listener, not the parent's context.
        return new ProductTwoVerticalHolder(itemBind, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductTwoVerticalHolder holder, int position) {
        // Each click lambda below captures this data object and position at bind time;
        // notifyItemChanged triggers a rebind that replaces them.
        ProductData data = productDataArrayList.get(position);
        holder.bind(data, position);

        //click events
        (holder.itemView.addToCartTv).setOnClickListener(v -> {
            // Availability is a string, so anything other than exactly "true" skips the add logic;
            // such items can still reach onAdd through the call-for-price branch.
            if (data.getAvailableForSale().equals("true")) {
                // Only one specific store package adds a location check for products without
                // variants; every other package goes straight to the else branch.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if (!data.isVariantAvailable()) {
                        // A product without variants is marked as in cart with quantity 1 and
                        // redrawn before the listener runs, so the item shows its quantity
                        // controls at once.
                        if (data.isDefaultTitleOnLocation()) {
                            data.setCartAvailable(true);
                            data.setCartQuantity(1);
                            notifyItemChanged(position);
                            listener.onAdd(holder.itemView.productImg, data, position, headerIndex);

                        } else {
                            // The product fails the location test, so nothing is changed and only
                            // a message is shown.
                            errorDialog("Unavailable", data.getProduct_name() + " is not available at your location");
                        }
                    } else {
                        // Products with variants are handed straight to the listener without any
                        // local cart flag, leaving variant choice to the listener.
                        listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                    }

                } else {
                    // Same local cart marking as above, but without the location check; the
                    // listener is called in both cases.
                    if (!data.isVariantAvailable()) {
                        data.setCartAvailable(true);
                        data.setCartQuantity(1);
                        notifyItemChanged(position);
                    }
                    listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                }

            } else if (data.isCallForPriceFound()) {
                listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
            }
        });
        (holder.itemView.minusTv).setOnClickListener(v -> {
            if (data.getAvailableForSale().equals("true")) {
                int minQty = 1;
                // An empty minimum string keeps the default of 1; a non-numeric value would make
                // parseInt throw.
                if (!data.getMinimumLimitedQty().isEmpty()) {
                    minQty = Integer.parseInt(data.getMinimumLimitedQty());
                }

                // Steps down only while above the minimum, so with a minimum of 2 and quantity 3
                // the count drops to 2, and a further tap opens the removal dialog instead.
                if (holder.quantity > minQty) {
                    (holder.itemView.quantityTv).setText((--holder.quantity) + "");
                    data.setCartQuantity(holder.quantity);
                    // The false flag is passed on unchanged to the listener.
                    listener.onMinus(holder.itemView.productImg, data, position, false);
                } else {
                    deleteCartItem(data, position);

                }
            }
        });
        (holder.itemView.plusTv).setOnClickListener(v -> {
            if (data.getAvailableForSale().equals("true")) {
                // Plus only applies to products without variants, and the stock and limit checks
                // use the first variant entry.
                if (!data.isVariantAvailable()) {
                    ArrayList<VariantData> variantDataArrayList = data.getVariantDataArrayList();
                    VariantData variantData = variantDataArrayList.get(0);

                    // Stock check first: with 5 available and quantity 5 the tap goes straight to
                    // the "Thank you" message.
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        //checking limitation
                        int limit = 99;
                        if (!data.getProductMaxLimit().isEmpty()) {
                            limit = Integer.parseInt(data.getProductMaxLimit());
                        }
                        if (!variantData.getVariantMaxLimit().isEmpty()) {
                            limit = Integer.parseInt(variantData.getVariantMaxLimit());
                        }

                        int qty = 0;
                        // Adds up the quantities of other cart entries for the same product,
                        // skipping the entry for this variant, because the holder's own count
                        // stands for that one.
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            if (cartData.getProduct_id().equals(data.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) {
                                // skip the selected variant
                            } else if (data.getProduct_id().equals(cartData.getProduct_id())) {
                                qty += cartData.getProductQuantity();
                            }
                        }

                        // Strict less-than, so with a limit of 5, 2 units of other variants and a
                        // quantity of 2, 2+2=4<5 lets the count reach 3; at 3 the next tap is
                        // refused.
                        if ((qty + holder.quantity) < limit) {
                            (holder.itemView.quantityTv).setText((++holder.quantity) + "");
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
        (holder.itemView.favouriteProductIv).setOnClickListener(v -> {
            // Toggles the flag locally and tells the listener "add" or "remove" to match the new
            // state.
            String action = "add";
            if (data.isFavourite()) {
                data.setFavourite(false);
                action = "remove";
            } else {
                data.setFavourite(true);
            }
            // Passing data as a payload lets the holder do a partial rebind instead of a full one.
            notifyItemChanged(position, data);
            listener.onWishList(data, position, action);
        });
    }

    /**
     * Shows a one-button message dialog with the given heading and body text; the OK button only
     * dismisses it.
     */
    private void errorDialog(String mainText, String subText) {
        Dialog dialog = new Dialog(context);
        View view1 = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view1);
        // An empty BitmapDrawable clears the default window background so the inflated layout's
        // own shape shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView heading = (TextView) view1.findViewById(R.id.textView);
        heading.setText(mainText);
        TextView subHeading = (TextView) view1.findViewById(R.id.textView2);
        subHeading.setText(subText);
        TextView okBtn = view1.findViewById(R.id.yes_btn);
        okBtn.setText("OK");
        okBtn.setOnClickListener(v -> dialog.dismiss());

        // Square style replaces the layout and button backgrounds with zero-radius fills;
        // otherwise the layout's default drawables stay.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0f);
            view1.setBackground(gradientDrawable);

            GradientDrawable okBtnDrawable = new GradientDrawable();
            okBtnDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            okBtnDrawable.setCornerRadius(0f);
            okBtn.setBackground(okBtnDrawable);
        }

        try {
            // When app_colors has a non-null "general" object, its button_background and
            // button_text colors override the button styling above, with corners matching the
            // style setting.
            if (Constants.app_colors.has("general")) {
                if (!Constants.app_colors.isNull("general")) {
                    GradientDrawable okBtnDrawable = new GradientDrawable();
                    okBtnDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    if (Constants.app_corners_style.equals("square")) {
                        okBtnDrawable.setCornerRadius(0f);
                    } else {
                        okBtnDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    }
                    okBtn.setBackground(okBtnDrawable);
                    okBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Integer division runs first, so a 1080 px wide display gives 1080/100=10, times 85 = 850
        // px rather than 918.
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Asks for confirmation before removing a product from the cart; nothing changes unless YES is
     * tapped.
     */
    private void deleteCartItem(ProductData productData, int pos) {
        Dialog dialog = new Dialog(context);
        View view1 = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(view1);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView heading = (TextView) view1.findViewById(R.id.textView);
        TextView subHeading = (TextView) view1.findViewById(R.id.textView2);
        subHeading.setText("Are you sure to remove this product to cart?");
        heading.setText("Delete Product");
        TextView yesBtn = view1.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");
        TextView noBtn = view1.findViewById(R.id.no_btn);
        noBtn.setText("NO");
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Square style gets a zero-radius white background for the dialog body; the two buttons
        // always get new fills, with rounded corners unless the style is square.
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0f);
            view1.setBackground(gradientDrawable);
        }
        GradientDrawable yesBtnDrawable = new GradientDrawable();
        yesBtnDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            yesBtnDrawable.setCornerRadius(0f);
        } else {
            yesBtnDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yesBtn.setBackground(yesBtnDrawable);

        GradientDrawable noBtnDrawable = new GradientDrawable();
        noBtnDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            noBtnDrawable.setCornerRadius(0f);
        } else {
            noBtnDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        noBtn.setBackground(noBtnDrawable);

        yesBtn.setOnClickListener(v -> {
            // Removes only the first cart entry whose product id matches, whatever its variant;
            // the break right after the removal ends the loop before the iterator is used again.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // Resets quantity to 1 and clears the cart flag so the rebound item shows the add
            // button again.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(pos);
            // The CartUpdate event with an empty string tells GlobalBus subscribers that the cart
            // contents changed.
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
            dialog.dismiss();
        });
        noBtn.setOnClickListener(v -> dialog.dismiss());
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Map picker state shared by mapDialog, the camera callbacks, getAddressFromLocation,
     * getCurrentLocation and locationListener; it stays null until mapDialog runs.
     */
    GoogleMap googleMap;
    MapView mMapView;
    Marker markerCenter;
    TextView currentAddressTv, continue_btn, currentCityTv;
    MarkerOptions markerOptions;
    /**
     * Set true when a camera move starts and false once the continue button is re-enabled by
     * checkLocationOnMove(true).
     */
    boolean isUserMapScrolling = false;

    /**
     * Opens a full-screen map where the user drags the map under a center marker; confirming saves
     * that point as the selected address and then adds the product.
     */
    private void mapDialog(ImageView imageV, ProductData productData, int pos) {
        Dialog dialog = new Dialog(context);
        // Outside taps are ignored, so the dialog closes only through close, continue, or back.
        dialog.setCanceledOnTouchOutside(false);
        View view1 = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        dialog.setContentView(view1);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        continue_btn = (TextView) view1.findViewById(R.id.continue_btn);
        currentAddressTv = (TextView) view1.findViewById(R.id.currentAddressTv);
        currentCityTv = (TextView) view1.findViewById(R.id.currentCityTv);
        ImageView closeView = (ImageView) view1.findViewById(R.id.closeView);
        closeView.setColorFilter(context.getResources().getColor(R.color.black));
        mMapView = (MapView) dialog.findViewById(R.id.map);
        // MapView needs its lifecycle calls forwarded by hand; onCreate and onResume are called
        // here because the dialog has no lifecycle of its own.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(mMap -> {
            googleMap = mMap;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // Without either location permission the callback returns early, so none of the camera
            // listeners, the marker or the load callback are set up.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            googleMap.setMyLocationEnabled(true);
            googleMap.setMaxZoomPreference(21);
            // A stored coordinate of exactly 0,0 counts as unset, and the camera then stays at the
            // map default.
            if (Constants.latitude != 0D && Constants.longitude != 0D) {
                LatLng coordinate = new LatLng(Constants.latitude, Constants.longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 16));
            }
            // Each time the camera stops, the center is reverse-geocoded, and that in turn turns
            // the continue button back on.
            googleMap.setOnCameraIdleListener(this::getAddressFromLocation);
            googleMap.setOnCameraMoveStartedListener(i -> {
                checkLocationOnMove(false);
            });
            googleMap.setOnCameraMoveListener(() -> {
            });
            googleMap.setOnCameraMoveCanceledListener(() -> {
            });
            //marker
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.position(googleMap.getCameraPosition().target);
                markerCenter = googleMap.addMarker(markerOptions);
            }

            // This replaces the empty move listener set above, because a map holds only one such
            // listener; it keeps the stored coordinates and the marker on the camera center.
            googleMap.setOnCameraMoveListener(() -> {
                LatLng center = googleMap.getCameraPosition().target;
                Constants.latitude = center.latitude;
                Constants.longitude = center.longitude;
                if (markerCenter != null) {
                    markerCenter.setPosition(center);
                }
            });
            //layout load
            googleMap.setOnMapLoadedCallback(() -> {
                if (continue_btn != null) {
                    continue_btn.setEnabled(true);
                }
                getAddressFromLocation();
            });


            checkLocationOnMove(true);
        });

        // Runs right away, before the map is ready; any camera moves it makes wait until googleMap
        // is set.
        getCurrentLocation();

        continue_btn.setOnClickListener(v -> {
            // Saves the address via Constants, then builds selectedAddress from the current center
            // and the address, city and country already held in Constants.
            Constants.StoreAddress(context);
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);


            dialog.dismiss();
            Constants.isManualMapAddress = true;
            // Mirrors the add button: a product without variants is marked in cart with quantity 1
            // before the listener is told.
            if (!productData.isVariantAvailable()) {
                productData.setCartAvailable(true);
                productData.setCartQuantity(1);
                notifyItemChanged(pos);
            }

            listener.onAdd(imageV, productData, pos, 0);
        });
        dialog.setOnDismissListener(dialogInterface -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });
        closeView.setOnClickListener(v->{
            dialog.dismiss();
        });
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * True shows the enabled yellow style and clears the scrolling flag; false shows the grey
     * style and sets it. It does nothing before mapDialog has found the button.
     */
    public void checkLocationOnMove(boolean isContinueBtn) {
        if (continue_btn != null) {
            if (isContinueBtn) {
                // Square style then overrides the drawable resource with a zero-radius fill in the
                // same color role.
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));

                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable yesBtnDrawable = new GradientDrawable();
                    yesBtnDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
                    yesBtnDrawable.setCornerRadius(0f);
                    continue_btn.setBackground(yesBtnDrawable);
                }
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));

                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable yesBtnDrawable = new GradientDrawable();
                    yesBtnDrawable.setColor(context.getResources().getColor(R.color.dark_grey));
                    yesBtnDrawable.setCornerRadius(0f);
                    continue_btn.setBackground(yesBtnDrawable);
                }
                isUserMapScrolling = true;
            }
            // The label is reset on both paths.
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    /**
     * Reverse-geocodes the stored coordinates off the main thread, then writes the first result's
     * address line and locality to the map dialog's text views.
     */
    public void getAddressFromLocation() {
        // A fresh single-thread executor is created on every call, and each camera idle starts
        // one.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<Address> locationList = null;
            if (currentAddressTv != null) {
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // Asks for at most one result, so only the best match is used.
                    locationList = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            List<Address> finalLocationList = locationList;
            ((AppCompatActivity) context).runOnUiThread(() -> {
                if (currentAddressTv != null) {
                    // A null or empty result, for example after an IOException, leaves the old
                    // text in place.
                    if (finalLocationList != null && finalLocationList.size() > 0) {
                        String address = finalLocationList.get(0).getAddressLine(0);
                        currentAddressTv.setText(address);
                    }
                }
                if (currentCityTv != null) {
                    if (finalLocationList != null && finalLocationList.size() > 0) {
                        String address = finalLocationList.get(0).getLocality();
                        currentCityTv.setText(address);
                    }
                }
                // Runs whether or not geocoding succeeded, so the confirm button always comes back
                // after a lookup.
                checkLocationOnMove(true);
            });
        });
    }

    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        try {
            SingleShotLocationProvider.requestSingleUpdate(context, location -> {
                // The one-shot callback's location type exposes latitude and longitude as fields.
                LatLng coordinate = new LatLng(location.latitude, location.longitude);
                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 16));
                }
            });

            // The one-shot request is made before this check, so without permission only that
            // request runs and no updates are registered.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Updates fire after 10 m of movement with no minimum interval, until the dialog
            // closes.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            // Last known positions are read in order: GPS, then network, then GPS again, so when
            // both are enabled the final GPS value decides the starting point.
            boolean isNetwork = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPS = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isNetwork) {
                location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);

            }
            if (isGPS) {
                location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }
            if (location != null) {
                LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 16));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each update overwrites the stored coordinates and re-centers the camera at zoom 16; it is
     * registered in getCurrentLocation and removed when the map dialog closes.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            try {
                LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 16));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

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

    @Override
    public int getItemCount() {
        // Counts the backing list directly, so outside changes to that list need a notify call to
        // stay in sync.
        return productDataArrayList.size();
    }
}
