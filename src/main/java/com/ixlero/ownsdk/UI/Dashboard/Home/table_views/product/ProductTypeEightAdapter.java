/*
 * Shows a list of products in rows bound by ProductEightViewHolder, and lets the user toggle a
 * product's favourite flag. It also holds dialogs: a plain error notice, a
 * confirm-to-remove-from-cart prompt, and a full-screen map picker. The map picker, the location
 * callbacks and the camera listeners share state through the static Constants.latitude and
 * Constants.longitude. Camera moves, location fixes and the single-shot provider write those
 * values; the background geocoder and the confirm button read them. The dialog's view fields and
 * marker are reset on dismiss, and its location updates are removed then.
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
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemProductEightBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * Holds the picker's map, marker and text views as instance fields, so only one map dialog per
 * adapter can be tracked at a time.
 */
public class ProductTypeEightAdapter extends RecyclerView.Adapter<ProductEightViewHolder> {
    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    /**
     * Passed unchanged to every holder.bind call so rows know which home-screen section they
     * belong to.
     */
    int headerIndex;
    /**
     * Stays null until the first getMapAsync callback; location callbacks check it before moving
     * the camera.
     */
    GoogleMap googleMap;
    MapView mMapView;
    /**
     * Set true when the user starts moving the camera and false once checkLocationOnMove(true)
     * runs.
     */
    boolean isUserMapScrolling = false;
    Marker markerCenter;
    /**
     * Null means no centre marker exists for the current dialog; the dismiss listener resets it so
     * the next dialog adds a fresh marker.
     */
    MarkerOptions markerOptions;
    /**
     * These three views belong to the most recently opened map dialog and stay null until
     * mapDialog first runs.
     */
    TextView continue_btn;
    TextView currentAddressTv;
    TextView currentCityTv;

    public ProductTypeEightAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public ProductEightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemProductEightBinding view = ItemProductEightBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // The holder gets the adapter's own context and listener rather than the parent's, so its
        // click handling reports to the same listener as the favourite toggle.
        return new ProductEightViewHolder(view, context, listener);
    }

    @Override
    public void onBindViewHolder(ProductEightViewHolder holder, int position) {
        ProductData data = productDataArrayList.get(position);
        holder.bind(headerIndex, data, position);
        // The lambda captures this bind's data and position, so a click always refers to the row
        // as it was when bound.
        holder.itemView.favouriteProductIv.setOnClickListener(v -> {
            String status;
            // The flag flips locally before the listener is told, so the row updates at once. For
            // example, a favourite product becomes false and the listener receives "remove".
            if (data.isFavourite()) {
                data.setFavourite(false);
                status = "remove";
            } else {
                data.setFavourite(true);
                status = "add";
            }
            // Passing data as the payload lets a holder apply a partial refresh instead of a full
            // rebind.
            notifyItemChanged(position, data);
            listener.onWishList(data, position, status);
        });
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }

    /**
     * Builds a one-button notice dialog that closes itself on OK; colours come first from the
     * corner style and then from the app's JSON colour settings.
     */
    private void errorDialog(String title, String content) {
        Dialog dialog = new Dialog(context);
        View viewSet = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(viewSet);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTv = viewSet.findViewById(R.id.textView);
        TextView contentTv = viewSet.findViewById(R.id.textView2);
        TextView yesBtn = viewSet.findViewById(R.id.yes_btn);
        titleTv.setText(title);
        contentTv.setText(content);
        yesBtn.setText("OK");
        yesBtn.setOnClickListener(v -> dialog.dismiss());
        // With square corners, the card and button get flat, sharp-edged backgrounds; otherwise
        // the layout's own drawables stay.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0);
            viewSet.setBackground(shape);

            GradientDrawable shape1 = new GradientDrawable();
            shape1.setColor(context.getResources().getColor(R.color.App_theme_color));
            shape1.setCornerRadius(0);
            yesBtn.setBackground(shape1);
        }
        try {
            // Colours from the "general" JSON object override the square styling above. A missing
            // key throws JSONException, which is caught, so the earlier styling stays.
            if (Constants.app_colors.has("general")) {
                if (!Constants.app_colors.isNull("general")) {
                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    if (Constants.app_corners_style.equals("square")) {
                        shape1.setCornerRadius(0);

                    } else {
                        shape1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    }
                    yesBtn.setBackground(shape1);
                    yesBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division happens before multiplying. For example, a width of 1080 gives 10 * 85
        // = 850 pixels, not 918.
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Asks for confirmation, then removes the product from the shared cart list and resets the
     * product's cart state.
     */
    private void deleteCartItem(ProductData productData, int position) {
        Dialog dialog = new Dialog(context);
        View viewSet = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(viewSet);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTv = viewSet.findViewById(R.id.textView);
        TextView contentTv = viewSet.findViewById(R.id.textView2);
        contentTv.setText("Are you sure to remove this product to cart?");
        titleTv.setText("Delete Product");
        TextView yesBtn = viewSet.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");
        TextView noBtn = viewSet.findViewById(R.id.no_btn);
        noBtn.setText("NO");
        GradientDrawable shape = new GradientDrawable();
        if (Constants.app_corners_style.equals("square")) {
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0);
            viewSet.setBackground(shape);
        }
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(context.getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            shape1.setCornerRadius(0);
        } else {
            shape1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yesBtn.setBackground(shape1);
        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            shape2.setCornerRadius(0);
        } else {
            shape2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        noBtn.setBackground(shape2);
        yesBtn.setOnClickListener(v -> {
            // Only the first cart entry with a matching product id is removed. The break is
            // required, because continuing a for-each loop after removing from the list would
            // throw ConcurrentModificationException.
            for (CartData data : Constants.getCartDataArrayList()) {
                if (data.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(data);
                    break;
                }
            }
            // Quantity goes back to 1 so that a later add starts from one, and cartAvailable false
            // switches the row back to its not-in-cart look.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(position);
            // Posting CartUpdate on the global bus lets other subscribers refresh cart totals;
            // this adapter only refreshes its own row.
            Event.CartUpdate update = new Event.CartUpdate("");
            GlobalBus.getBus().post(update);
            dialog.dismiss();
        });
        noBtn.setOnClickListener(v -> dialog.dismiss());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Opens a full-screen map to pick a delivery point. Confirming it stores the address, marks a
     * variant-less product as in the cart, and calls listener.onAdd.
     */
    private void mapDialog(ImageView view, ProductData productData, int position) {
        Dialog dialog = new Dialog(context);
        // Outside touches don't close the dialog, so only the close icon or the confirm button
        // dismisses it, and both run the dismiss cleanup.
        dialog.setCanceledOnTouchOutside(false);
        View viewSet = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        dialog.setContentView(viewSet);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        continue_btn = viewSet.findViewById(R.id.continue_btn);
        currentAddressTv = viewSet.findViewById(R.id.currentAddressTv);
        currentCityTv = viewSet.findViewById(R.id.currentCityTv);
        ImageView closeView = viewSet.findViewById(R.id.closeView);
        closeView.setColorFilter(context.getResources().getColor(R.color.black));
        mMapView = dialog.findViewById(R.id.map);
        // A MapView inside a dialog doesn't get lifecycle calls forwarded from an activity, so
        // onCreate and onResume are called by hand before the map can render.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // Without either location permission the callback returns here, so the camera
            // listeners, the centre marker and the map-loaded callback are never installed for
            // this dialog.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            } else {
                return;
            }
            googleMap.setMaxZoomPreference(21.0f);
            // Coordinates left at zero by an earlier picker or fix are treated as unknown, and the
            // camera keeps its default position. If either value is exactly 0, it is skipped.
            if (Constants.latitude != 0d && Constants.longitude != 0d) {
                LatLng latLng = new LatLng(Constants.latitude, Constants.longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
            }
            // Camera idle triggers reverse geocoding of the centre point, and the start of a move
            // greys out the confirm button until the next geocode finishes.
            googleMap.setOnCameraIdleListener(this::getAddressFromLocation);
            googleMap.setOnCameraMoveStartedListener(i -> checkLocationOnMove(false));
            googleMap.setOnCameraMoveListener(() -> {

            });
            googleMap.setOnCameraMoveCanceledListener(() -> {

            });
            // The marker is created only once per dialog, at the camera's current target.
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.position(googleMap.getCameraPosition().target);
                markerCenter = googleMap.addMarker(markerOptions);
            }
            // Keep the center marker and stored coordinates in sync with the camera
            googleMap.setOnCameraMoveListener(() -> {
                // Copying the camera target into Constants on every move means the confirm button
                // and the geocoder always use the point under the centre marker.
                LatLng latLng1 = googleMap.getCameraPosition().target;
                Constants.latitude = latLng1.latitude;
                Constants.longitude = latLng1.longitude;
                if (markerCenter != null)
                    markerCenter.setPosition(latLng1);
            });
            // The confirm button is enabled only after map tiles load, and the address is filled
            // in right away.
            googleMap.setOnMapLoadedCallback(() -> {
                if (continue_btn != null)
                    continue_btn.setEnabled(true);
                getAddressFromLocation();
            });
            checkLocationOnMove(true);
        });
        // Runs right after getMapAsync is requested, so a fix may arrive before or after googleMap
        // is assigned.
        getCurrentLocation();
        continue_btn.setOnClickListener(v -> {
            // The selected address is built from the shared coordinates and the address, city and
            // country values kept in Constants; the lat/long are stored as strings.
            Constants.StoreAddress(context);
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);
            dialog.dismiss();
            Constants.isManualMapAddress = true;
            // Products with variants are not marked as added here; the listener decides for them.
            // onAdd is called in both cases with 0 as its last argument.
            if (!productData.isVariantAvailable()) {
                productData.setCartAvailable(true);
                productData.setCartQuantity(1);
                notifyItemChanged(position);
            }
            listener.onAdd(view, productData, position, 0);
        });
        // Clearing the marker state lets the next dialog add its own marker. Removing updates
        // stops the listener registered in getCurrentLocation from moving a closed map.
        dialog.setOnDismissListener(dialog1 -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });
        closeView.setOnClickListener(v -> dialog.dismiss());

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int deviceWidth = display.getWidth();
        int deviceHeight = display.getHeight();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The map dialog fills the whole window, unlike the 85% width of the other dialogs.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * true shows the confirm button as ready (yellow, black text) and false as busy (grey, white
     * text). Square corners replace either drawable with a flat rectangle. It does nothing while
     * continue_btn is null.
     */
    public void checkLocationOnMove(boolean isAvailableLoc) {
        if (continue_btn != null) {
            if (isAvailableLoc) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setColor(context.getResources().getColor(R.color.second_primary_color));
                    shape1.setCornerRadius(0);
                    continue_btn.setBackground(shape1);
                }
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setColor(context.getResources().getColor(R.color.dark_grey));
                    shape1.setCornerRadius(0);
                    continue_btn.setBackground(shape1);
                }
                isUserMapScrolling = true;
            }
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    /**
     * Reverse-geocodes the current shared coordinates off the main thread, because
     * Geocoder.getFromLocation blocks on I/O.
     */
    public void getAddressFromLocation() {
        // Each call creates a new single-thread executor. The coordinates are read when the task
        // runs, not when it was queued.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<Address> addresses = null;
            if (currentAddressTv != null) {
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // Only one result is asked for; an IOException leaves addresses null, so both
                    // texts keep their previous values.
                    addresses = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            List<Address> finalAddresses = addresses;
            ((AppCompatActivity) context).runOnUiThread(() -> {
                if (currentAddressTv != null && finalAddresses != null && finalAddresses.size() > 0) {
                    currentAddressTv.setText(finalAddresses.get(0).getAddressLine(0));
                }
                if (currentCityTv != null && finalAddresses != null && finalAddresses.size() > 0) {
                    currentCityTv.setText(finalAddresses.get(0).getLocality());
                }
                // The button returns to its ready state even when geocoding failed or found
                // nothing.
                checkLocationOnMove(true);
            });

        });
    }

    /**
     * Gets a position from three sources: a single-shot request, the last known location, and
     * ongoing updates through locationListener. Each one writes the shared coordinates and, if the
     * map exists, centres it at zoom 16.
     */
    private void getCurrentLocation() {
        try {
            SingleShotLocationProvider.requestSingleUpdate(context, location -> {
                // The single-shot callback reads latitude and longitude as fields of the
                // provider's own location type.
                LatLng latLng1 = new LatLng(location.latitude, location.longitude);
                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;
                if (googleMap != null)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 16.0f));
            });
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationManager locationManager = (LocationManager)
                        context.getSystemService(Context.LOCATION_SERVICE);

                Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // Updates come with no minimum time and a 10-metre minimum distance. Requesting
                // GPS again below with the same listener replaces this registration.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // The order sets the priority: network overwrites the GPS value, then an enabled
                // GPS overwrites it again. For example, with GPS enabled but no GPS fix cached,
                // lastKnownLocation ends null even if network had one, and no camera move happens.
                if (isNetworkEnabled) {
                    lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
                }
                if (isGPSEnabled) {
                    lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
                }
                if (lastKnownLocation != null) {
                    LatLng latLng1 = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                    Constants.latitude = lastKnownLocation.getLatitude();
                    Constants.longitude = lastKnownLocation.getLongitude();
                    if (googleMap != null)
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 16.0f));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single final instance, so the listener registered in getCurrentLocation is the same one
     * removed in the dismiss listener.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                // Each fix overwrites the shared coordinates and recentres the map at zoom 16,
                // replacing any point the user had panned to.
                LatLng latLng1 = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();

                if (googleMap != null)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 16.0f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Empty overrides are kept so the anonymous class implements every LocationListener
        // method; provider and status changes are ignored.
        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }
    };
}
