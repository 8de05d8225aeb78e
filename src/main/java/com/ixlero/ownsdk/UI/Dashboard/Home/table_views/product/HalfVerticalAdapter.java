/*
 * Binds a list of products into RecyclerView cards and wires each card's add, minus, plus and
 * favourite taps to cart and wishlist changes, which go to a ProductListener along with the header
 * index given at construction. Quantity checks read limits from the product and its first variant,
 * and sum the quantities already held in the shared Constants cart list. Errors and delete
 * confirmations appear as dialogs sized to the screen width and styled from
 * Constants.app_corners_style and Constants.app_colors. A full-screen map dialog lets the user
 * pick a point. The camera centre, device location fixes and the location listener all write into
 * Constants.latitude and Constants.longitude, which the geocoding and confirm steps then read, and
 * the marker fields and location updates are cleared when that dialog is dismissed.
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
import com.ixlero.ownsdk.databinding.ItemVerticalSellBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * The map widgets and marker are fields rather than locals so that callbacks registered inside
 * mapDialog, checkLocationOnMove and getAddressFromLocation can reach the views of the dialog that
 * is currently open.
 */
public class HalfVerticalAdapter extends RecyclerView.Adapter<HalfVerticalHolder> {
    ArrayList<ProductData> productDataArrayList;
    Context context;
    ProductListener listener;
    /**
     * Passed to every holder bind and to listener.onAdd from the card taps; the map dialog's
     * confirm passes 0 instead.
     */
    int headerIndex;
    /**
     * These stay null until mapDialog inflates its layout, and the null checks in
     * checkLocationOnMove and getAddressFromLocation turn those methods into no-ops before then.
     */
    TextView currentAddressTv, continue_btn, currentCityTv;
    MapView mMapView;
    GoogleMap googleMap;
    /**
     * A null markerOptions means no centre marker exists yet for the open map; the dismiss
     * listener resets both marker fields so the next dialog adds a fresh one.
     */
    MarkerOptions markerOptions;
    Marker markerCenter;
    /**
     * Set true by checkLocationOnMove(false) when a camera move starts, and back to false when the
     * button look is restored.
     */
    boolean isUserMapScrolling = false;

    public HalfVerticalAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public HalfVerticalHolder onCreateViewHolder(@NonNull ViewGroup view, int pos) {
        // attachToRoot is false because RecyclerView attaches the item itself; the parent is
        // passed only so layout params are resolved.
        ItemVerticalSellBinding itemVerticalSellBinding = ItemVerticalSellBinding.inflate(LayoutInflater.from(view.getContext()), view, false);
        return (new HalfVerticalHolder(itemVerticalSellBinding, context, this.listener));
    }

    @Override
    public void onBindViewHolder(@NonNull HalfVerticalHolder halfVerticalHolder, int pos) {
        // Each lambda below captures this prod and pos, and the listeners are set again on every
        // bind, so a recycled holder acts on the product at its new position.
        ProductData prod = productDataArrayList.get(pos);
        halfVerticalHolder.bind(headerIndex, prod, pos);

        halfVerticalHolder.itemView.addToCartTv.setOnClickListener(v -> {
            // Availability is a string compared to "true", so any other value, including empty,
            // counts as not for sale.
            if (prod.getAvailableForSale().equals("true")) {

                // Builds with this one package name add a location check for products without
                // variants; products with variants go straight to the listener.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if (!prod.isVariantAvailable()){
                        if (prod.isDefaultTitleOnLocation()){
                            prod.setCartAvailable(true);
                            // The product is marked as in the cart with quantity 1 and the card is
                            // rebound from it before the listener is told, so the card reflects
                            // the add at once.
                            prod.setCartQuantity(1);
                            notifyItemChanged(pos);
                            listener.onAdd(halfVerticalHolder.itemView.productImg, prod, pos,headerIndex);
                        }
                        else {
                            errorDialog("Unavailable",prod.getProduct_name()+" is not available at your location");
                        }
                    }

                    else {
                        listener.onAdd(halfVerticalHolder.itemView.productImg, prod, pos, headerIndex);
                    }
                } else {

                    // Outside that package the location check is skipped, and onAdd runs for both
                    // variant and non-variant products.
                    if (!prod.isVariantAvailable()) {
                        prod.setCartAvailable(true);
                        prod.setCartQuantity(1);
                        notifyItemChanged(pos);
                    }
                    listener.onAdd(halfVerticalHolder.itemView.productImg, prod, pos, headerIndex);
                }
            }
            else {
                // An item not for sale reaches the listener only when call-for-price applies;
                // otherwise the tap does nothing.
                if (prod.isCallForPriceFound()){
                    listener.onAdd(halfVerticalHolder.itemView.productImg, prod, pos, headerIndex);
                }
            }
        });
        halfVerticalHolder.itemView.minusTv.setOnClickListener(view -> {
            if(prod.getAvailableForSale().equals("true")){
                // The floor defaults to 1 and is replaced by the product's minimum when that
                // string is non-empty; Integer.parseInt throws NumberFormatException on a
                // non-numeric value.
                int minValue = 1;
                if (!prod.getMinimumLimitedQty().isEmpty()) {
                    minValue = Integer.parseInt(prod.getMinimumLimitedQty());
                }
                // Example: minimum "3" and quantity 4 gives 3 and onMinus; at quantity 3 the
                // delete dialog opens instead of going to 2.
                if (halfVerticalHolder.quantity > minValue) {
                    halfVerticalHolder.quantity = halfVerticalHolder.quantity - 1;
                    halfVerticalHolder.itemView.quantityTv.setText(halfVerticalHolder.quantity + "");
                    prod.setCartQuantity(halfVerticalHolder.quantity);
                    listener.onMinus(halfVerticalHolder.itemView.productImg, prod, pos, false);
                } else {
                    deleteCartItem(prod, pos);
                }
            }
        });
        halfVerticalHolder.itemView.plusTv.setOnClickListener(view -> {
            if (prod.getAvailableForSale().equals("true")) {
                // Only products without variants are handled; a plus tap on a variant product does
                // nothing here.
                if (!prod.isVariantAvailable()) {
                    ArrayList<VariantData> variantDataArrayList = prod.getVariantDataArrayList();
                    // The first variant's stock and limit are used, so the list must be non-empty
                    // or get(0) throws.
                    VariantData selectVariant = variantDataArrayList.get(0);
                    if (halfVerticalHolder.quantity < Integer.parseInt(selectVariant.getQuantityAvailable())) {
                        // The cap starts at 99, a non-empty product limit replaces it, and a
                        // non-empty variant limit then replaces that, so the variant limit wins
                        // when both exist.
                        int productMax = 99;

                        if (!prod.getProductMaxLimit().isEmpty()) {
                            productMax = Integer.parseInt(prod.getProductMaxLimit());
                        }

                        if (!selectVariant.getVariantMaxLimit().isEmpty()) {
                            productMax = Integer.parseInt(selectVariant.getVariantMaxLimit());
                        }
                        // Quantity of this product already in the cart under other variants
                        int productQuantity=0;
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            if (cartData.getProduct_id().equals(prod.getProduct_id())
                                    && cartData.getSelectVariant().getVariantId().equals(selectVariant.getVariantId())) {
                                // The current variant's own cart entry is skipped; only the
                                // holder's quantity counts for it in the check below.
                                continue;
                            }
                            if (prod.getProduct_id().equals(cartData.getProduct_id())){
                                productQuantity += cartData.getProductQuantity();
                            }
                        }

                        // Strictly less than: with a cap of 5, 2 units under other variants and
                        // quantity 2, 4 < 5 so the quantity becomes 3; on the next tap 2 + 3 = 5
                        // fails and the error dialog opens.
                        if ((productQuantity+halfVerticalHolder.quantity)<productMax){
                            halfVerticalHolder.quantity = halfVerticalHolder.quantity + 1;
                            halfVerticalHolder.itemView.quantityTv.setText(halfVerticalHolder.quantity + "");
                            prod.setCartQuantity(halfVerticalHolder.quantity);
                            listener.onPlus(halfVerticalHolder.itemView.productImg, prod, pos);
                        }
                        else {
                            errorDialog("Maximum quantity reached", "No more " + prod.getProduct_name() + " are available for sale.");
                        }
                    } else {
                        // This branch fires when the holder's quantity has reached the first
                        // variant's available stock, before any cap is checked.
                        errorDialog("Maximum quantity reached", "No more " + prod.getProduct_name() + " are available for sale. Thank you");
                    }
                }
            }
        });
        halfVerticalHolder.itemView.favouriteProductIv.setOnClickListener(v -> {
            String status;
            // The status string sent to the listener names the change just made to the local flag.
            if (prod.isFavourite()) {
                status = "remove";
                prod.setFavourite(false);
            } else {
                status = "add";
                prod.setFavourite(true);
            }
            // This adapter does not override the payload overload of onBindViewHolder, so
            // RecyclerView's default falls back to the full bind above.
            notifyItemChanged(pos, prod);
            listener.onWishList(prod, pos, status);
        });
    }

    /**
     * Builds a one-button message dialog; the OK button only dismisses it.
     */
    private void errorDialog(String title, String subTitle) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);

        dialog.setContentView(view);
        // An empty BitmapDrawable draws nothing, so only the inflated layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView titleTv = view.findViewById(R.id.textView);
        TextView subTitleTv = view.findViewById(R.id.textView2);
        TextView yesBtn = view.findViewById(R.id.yes_btn);

        titleTv.setText(title);
        subTitleTv.setText(subTitle);

        yesBtn.setText("OK");

        yesBtn.setOnClickListener(v -> dialog.dismiss());

        // Square style gives the content a white background and the button the theme colour, both
        // with zero corners.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable llDrawable = new GradientDrawable();
            llDrawable.setColor(context.getResources().getColor(R.color.white));
            llDrawable.setCornerRadius(0);
            view.setBackground(llDrawable);

            GradientDrawable llDrawable1 = new GradientDrawable();
            llDrawable1.setColor(context.getResources().getColor(R.color.App_theme_color));
            llDrawable1.setCornerRadius(0);
            yesBtn.setBackground(llDrawable1);
        }

        try {
            // A present, non-null "general" object overrides the button background and text colour
            // and sets the corners by style; only JSONException is caught, while Color.parseColor
            // raises IllegalArgumentException for an unparseable string.
            if (Constants.app_colors.has("general")) {
                if (!Constants.app_colors.isNull("general")) {
                    GradientDrawable llDrawable1 = new GradientDrawable();
                    llDrawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    if (Constants.app_corners_style.equals("square")) {
                        llDrawable1.setCornerRadius(0);
                    } else {
                        llDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    }
                    yesBtn.setBackground(llDrawable1);
                    yesBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Division happens before multiplication: a width of 1080 gives 10 × 85 = 850 px, and 1099
        // gives the same 850 because the remainder is dropped.
        lp.width = (screenWidth / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Asks before removing the product from the cart; the listener is not called here, and other
     * parts learn of the change through the bus event.
     */
    private void deleteCartItem(ProductData data, int pos) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView titleTv, subTitleTv, yesBtn, noBtn;
        titleTv = view.findViewById(R.id.textView);
        subTitleTv = view.findViewById(R.id.textView2);
        yesBtn = view.findViewById(R.id.yes_btn);
        noBtn = view.findViewById(R.id.no_btn);

        subTitleTv.setText("Are you sure to remove this product to cart?");
        titleTv.setText("Delete Product");

        yesBtn.setText("YES");
        noBtn.setText("NO");

        GradientDrawable llDrawable = new GradientDrawable();

        // llDrawable is applied only in square style; otherwise the layout keeps its own
        // background.
        if (Constants.app_corners_style.equals("square")) {
            llDrawable.setColor(context.getResources().getColor(R.color.white));
            llDrawable.setCornerRadius(0);
            view.setBackground(llDrawable);
        }

        // YES uses the second primary colour and NO the theme colour, each with zero corners in
        // square style and a 25sdp radius otherwise.
        GradientDrawable llDrawable1 = new GradientDrawable();
        llDrawable1.setColor(context.getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            llDrawable1.setCornerRadius(0);
        } else {
            llDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yesBtn.setBackground(llDrawable1);
        GradientDrawable llDrawable2 = new GradientDrawable();
        llDrawable2.setColor(context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            llDrawable2.setCornerRadius(0);
        } else {
            llDrawable2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        noBtn.setBackground(llDrawable2);

        yesBtn.setOnClickListener(v -> {
            // Removes only the first cart entry whose product id matches, whatever its variant.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(data.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(cartData);
                    // The break is needed because removing from the list and then continuing the
                    // for-each would throw ConcurrentModificationException.
                    break;
                }
            }
            // The product is reset to the not-in-cart state with quantity 1, so a later add starts
            // from 1.
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            notifyItemChanged(pos);
            Event.CartUpdate update = new Event.CartUpdate("");
            // Posts a CartUpdate on the global bus so subscribers can react to the removal.
            GlobalBus.getBus().post(update);
            dialog.dismiss();
        });

        noBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (screenWidth / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Opens a full-screen map where the user pans to choose a delivery point, then adds the
     * product the same way as an add tap, but without the location check.
     */
    private void mapDialog(ImageView view, ProductData data, int pos) {
        Dialog dialog = new Dialog(context);
        // Touches outside do not close it; only the close icon, confirm or back dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        View v = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        continue_btn = v.findViewById(R.id.continue_btn);
        currentAddressTv = v.findViewById(R.id.currentAddressTv);
        currentCityTv = v.findViewById(R.id.currentCityTv);

        ImageView closeView = v.findViewById(R.id.closeView);
        closeView.setColorFilter(context.getResources().getColor(R.color.black));

        mMapView = (MapView) dialog.findViewById(R.id.map);
        // MapView is hosted outside a fragment here, so its lifecycle calls are made by hand;
        // without onResume the map does not render.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);


            // With neither location permission, setup stops here, so no listeners, marker or
            // map-loaded callback are registered.
            if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            googleMap.setMyLocationEnabled(true);

            googleMap.setMaxZoomPreference(21);

            // A zero latitude or longitude is treated as no stored position, and the camera is
            // left where it starts.
            if (Constants.latitude != 0 && Constants.longitude != 0) {
                LatLng cameraUpdate2 = new LatLng(Constants.latitude, Constants.longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraUpdate2, 16));
            }

            // Each time the camera stops, the centre is geocoded again.
            googleMap.setOnCameraIdleListener(() -> {
                getAddressFromLocation();
            });

            // Any move greys the confirm button; getAddressFromLocation restores it once geocoding
            // finishes.
            googleMap.setOnCameraMoveStartedListener(i -> checkLocationOnMove(false));
            // GoogleMap keeps a single move listener, so this empty one is replaced by the one set
            // below.
            googleMap.setOnCameraMoveListener(() -> {
            });

            googleMap.setOnCameraMoveCanceledListener(() -> {
            });

            // The marker starts at the current camera target and is created once per opening,
            // because dismiss clears markerOptions.
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.position(googleMap.getCameraPosition().target);
                markerCenter = googleMap.addMarker(markerOptions);
            }

            // While the camera moves, its centre is written into Constants and the marker follows
            // it, so the confirmed point is always the map centre.
            googleMap.setOnCameraMoveListener(() -> {
                LatLng position = googleMap.getCameraPosition().target;
                Constants.latitude = position.latitude;
                Constants.longitude = position.longitude;
                if (markerCenter != null) {
                    markerCenter.setPosition(position);
                }
            });

            googleMap.setOnMapLoadedCallback(() -> {
                // Enable the confirm button once the map has loaded
                if (continue_btn != null) {
                    continue_btn.setEnabled(true);
                }
                getAddressFromLocation();
            });

            // The button starts in its enabled look before any move.
            checkLocationOnMove(true);
        });

        // This may run before getMapAsync delivers the map; its camera moves apply only while
        // googleMap is non-null.
        getCurrentLocation();

        // Copies the current Constants coordinates, address, city and country into a new
        // selectedAddress, then adds the product the same way as the non-package branch of the add
        // tap, with header index 0.
        continue_btn.setOnClickListener(v2 -> {
            Constants.StoreAddress(context);
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);

            // Dismissing here also runs the dismiss listener, so the marker is cleared and
            // location updates stop before the cart change.
            dialog.dismiss();

            Constants.isManualMapAddress = true;

            if (!data.isVariantAvailable()) {
                data.setCartAvailable(true);
                data.setCartQuantity(1);
                notifyItemChanged(pos);
            }
            listener.onAdd(view, data, pos, 0);
        });

        // The close icon, confirm and back all pass through here; removeUpdates stops the listener
        // that getCurrentLocation registered, so fixes no longer move the camera.
        dialog.setOnDismissListener(dialogInterface -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });

        closeView.setOnClickListener(v2 -> dialog.dismiss());


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Both dimensions are MATCH_PARENT, so the map dialog fills the window.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }

    @SuppressLint("SetTextI18n")
    public void checkLocationOnMove(boolean enable) {
        if (continue_btn != null) {
            if (enable) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable llDrawable = new GradientDrawable();
                    llDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
                    llDrawable.setCornerRadius(0);
                    continue_btn.setBackground(llDrawable);
                }
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable llDrawable = new GradientDrawable();
                    llDrawable.setColor(context.getResources().getColor(R.color.dark_grey));
                    llDrawable.setCornerRadius(0);
                    continue_btn.setBackground(llDrawable);
                }
                isUserMapScrolling = true;
            }
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    public void getAddressFromLocation() {
        // The Geocoder lookup blocks, so it runs on a new single-thread executor; it reads
        // Constants coordinates at the moment it runs and asks for one result.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<Address> addresses = null;
            if (currentAddressTv != null) {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());

                try {
                    addresses = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            List<Address> finalAddresses = addresses;
            ((AppCompatActivity) context).runOnUiThread(() -> {
                if (currentAddressTv != null) {
                    if (finalAddresses != null && finalAddresses.size() > 0) {
                        currentAddressTv.setText(finalAddresses.get(0).getAddressLine(0));
                    }
                }

                if (currentCityTv != null) {
                    if (finalAddresses != null && finalAddresses.size() > 0) {
                        currentCityTv.setText(finalAddresses.get(0).getLocality());
                    }
                }
                // The button look is restored even when the lookup failed or found nothing.
                checkLocationOnMove(true);
            });
        });
    }

    private void getCurrentLocation() {
        try {
            // The single-shot request is made before the permission check, so it runs even when
            // the checks below return early.
            SingleShotLocationProvider.requestSingleUpdate(context, location -> {
                LatLng cameraUpdate2 = new LatLng(location.latitude, location.longitude);
                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;

                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraUpdate2, 16));
                }
            });

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Updates are requested with a minimum time of 0 and a minimum distance of 10 metres.
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);

            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }

            // When GPS is enabled its last known fix overwrites the network one, even if it is
            // null: with both providers on and no GPS fix cached, location ends up null and the
            // camera is not moved.
            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }

            if (location != null) {
                LatLng cameraUpdate2 = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();

                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraUpdate2, 16));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each fix overwrites the shared coordinates and recentres the camera at zoom 16; the camera
     * idle listener then geocodes the new centre.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                LatLng cameraUpdate2 = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();

                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraUpdate2, 16));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Status and provider changes are ignored; only new fixes affect the map.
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

}
