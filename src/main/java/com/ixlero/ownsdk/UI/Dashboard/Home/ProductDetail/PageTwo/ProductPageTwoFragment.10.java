package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.InstagramFeed;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomAttributeTableView.CustomAttributesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate.CustomProdTempAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailMvpView;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentProductPageTwoBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPageTwoFragment extends Fragment implements View.OnClickListener, ImagePagerAdapter.ImagePagerListener, OptionItemListener, OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener,
        ProductListener, SlideHeaderInterface, ProductDetailMvpView, CustomAttributesAdapter.CustomAttributesListener, CustomProdTempAdapter.CustomProdTempListener {



    /**
     * Tries the Instagram app first and falls back to any handler for the permalink when that app
     * is absent. If no handler exists at all, the second startActivity throws.
     */
    @Override
    public void onInstagramFeedClick(SliderHeader sliderHeader, InstagramFeed item, int position) {
        Uri uri = Uri.parse(item.getPermalink());
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(item.getPermalink())));
        }
    }


    /**
     * While the side menu is open, a tap only closes the menu. Items named "View All" are ignored;
     * any other product replaces the one shown and rebuilds the page from the top.
     */
    @Override
    public void onProduct(ImageView currentView, ProductData productData, int productPosition) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            // getProduct_name() returning null would throw here.
            if (productData.getProduct_name().equals("View All")) {
                return;
            } else {
                this.productData = productData;
                getSizeGuideDetail();
                initViews();
                detailBinding.customProdTempRv.scrollTo(0, 0);
            }
        }
    }


    @Override
    public void onCallPrice(ProductData productData, int position) {
        if (productData.isCallForPriceFound()) {
            if (Constants.product_template != null) {
                try {
                    // A template without "settings" posts nothing. A settings object that lacks
                    // either key throws JSONException, which is only logged.
                    if (!Constants.product_template.isNull("settings")) {
                        JSONObject settObj = Constants.product_template.getJSONObject("settings");
                        String mechanism = settObj.getString("call_for_price_mechanism");
                        String number = settObj.getString("call_for_price_number");
                        Event.CallForPrice callForPrice = new Event.CallForPrice(mechanism, number);
                        GlobalBus.getBus().post(callForPrice);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Call-for-price products post the contact event instead of adding to the cart. Products with
     * variants or customised attributes open in this page so an option can be chosen, and only
     * plain products animate straight into the cart.
     */
    @Override
    public void onAdd(ImageView currentView, ProductData productData, int productPosition, int variantPosition) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (productData.isCallForPriceFound()) {
                if (Constants.product_template != null) {
                    try {
                        if (!Constants.product_template.isNull("settings")) {
                            JSONObject settObj = Constants.product_template.getJSONObject("settings");
                            String mechanism = settObj.getString("call_for_price_mechanism");
                            String number = settObj.getString("call_for_price_number");
                            Event.CallForPrice callForPrice = new Event.CallForPrice(mechanism, number);
                            GlobalBus.getBus().post(callForPrice);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {

                if (productData.isVariantAvailable() && !productData.isCustomizedAttribute()) {
                    this.productData = productData;
                    getSizeGuideDetail();
                    initViews();
                    detailBinding.customProdTempRv.scrollTo(0, 0);
                } else if (productData.isCustomizedAttribute()) {
                    this.productData = productData;
                    getSizeGuideDetail();
                    initViews();
                    detailBinding.customProdTempRv.scrollTo(0, 0);
                } else {
                    cartAnimation(variantPosition, currentView, productData);
                }
            }
        }
    }

    ProductData productData;
    FragmentProductPageTwoBinding detailBinding;

    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(dialogView);
        // An empty BitmapDrawable makes the window background transparent, so only the card's own
        // shape is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView layout = dialogView.findViewById(R.id.loadingRootCv);

        if (Constants.app_corners_style.equals("square")) {
            layout.setRadius(0);
        }
        // The card keeps its layout colour only for this one package name; every other package
        // gets a transparent card.
        if (!Constants.package_name.equals("com.example.groceryapp")) {
            layout.setCardBackgroundColor(Color.TRANSPARENT);


        }


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void mapDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.map_layout, null);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        getCurrentLocation();


        mMapView = (MapView) dialog.findViewById(R.id.map);
        // The MapView lifecycle is driven by hand because it lives inside a dialog rather than a
        // fragment layout. onResume must be called before getMapAsync, or the map does not render.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(this);
        continue_btn = dialogView.findViewById(R.id.continue_btn);
        currentAddressTv = dialogView.findViewById(R.id.currentAddressTv);
        currentCityTv = dialogView.findViewById(R.id.currentCityTv);


        LinearLayout parentLinLayoutFill = dialog.findViewById(R.id.parentLinearFrag);
        LinearLayout autoCompleteLinLayoutFill = dialog.findViewById(R.id.autoCompleteLinearFrag);
        ConstraintLayout constraintLayout = dialog.findViewById(R.id.contentAddressCl);
        ImageView closeView = dialogView.findViewById(R.id.closeView);
        closeView.setColorFilter(getActivity().getResources().getColor(R.color.black));

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(getActivity().getResources().getColor(R.color.white));
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            shape.setCornerRadius(0F);
            closeView.setBackground(shape);

            GradientDrawable shape2 = new GradientDrawable();
            shape2.setColor(getActivity().getResources().getColor(R.color.white));
            shape2.setCornerRadius(0F);
            constraintLayout.setBackground(shape2);

            GradientDrawable shape3 = new GradientDrawable();
            shape3.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            shape3.setCornerRadius(0F);
            autoCompleteLinLayoutFill.setBackground(shape3);
            GradientDrawable shape4 = new GradientDrawable();
            shape4.setColor(getActivity().getResources().getColor(R.color.white));
            shape4.setCornerRadius(0F);
            parentLinLayoutFill.setBackground(shape4);

        }

        // Places must be initialised before the autocomplete fragment is used, and the check
        // avoids re-initialising it on every dialog open.
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), getString(R.string.google_map_api), Locale.US);
        }
        // The autocomplete fragment is looked up in the activity's fragment manager rather than in
        // the dialog. If the activity has no fragment with this id, the result is null and the
        // next line throws.
        AutocompleteSupportFragment autoCompleteFrag = (AutocompleteSupportFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.autoCompleteFrag);
        autoCompleteFrag.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS));

        // Results are limited to the region code "PK", and the place fields requested must include
        // LAT_LNG, because selection only moves the camera when a LatLng is present.
        autoCompleteFrag.setCountries("PK");

        autoCompleteFrag.setHint("Search a place");

        autoCompleteFrag.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                if (googleMap != null) {
                    LatLng latLng = place.getLatLng();
                    if (latLng != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                    }
                }
            }

            @Override
            public void onError(@NonNull Status status) {

            }
        });

        continue_btn.setOnClickListener(v -> {
            // isUserMapScrolling is true between onCameraMoveStarted and the end of the next
            // geocoder result, so taps during a drag are ignored. This keeps the saved coordinates
            // and address text from belonging to different positions.
            if (!isUserMapScrolling) {

                // StoreAddress runs before selectedAddress is rebuilt, so it sees the previous
                // selection together with the current Constants values.
                Constants.StoreAddress(getActivity());
                Constants.selectedAddress = new AddressData();
                Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
                Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
                Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
                Constants.selectedAddress.setCityName(Constants.city);
                Constants.selectedAddress.setCountryName(Constants.country);

                dialog.dismiss();
                Constants.isManualMapAddress = true;
            }
        });
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setOnDismissListener(dialog1 -> {
            markerOptions = null;
            markerCenter = null;
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    GoogleMap googleMap;
    Marker markerCenter;
    MarkerOptions markerOptions;
    TextView continue_btn, currentAddressTv, currentCityTv;
    MapView mMapView;
    boolean isUserMapScrolling = false;
    Dialog loadingDialog;

    private void getCurrentLocation() {


        try {
            SingleShotLocationProvider.requestSingleUpdate(getActivity(),
                    location -> {
                        LatLng currentLocation = new LatLng(location.latitude, location.longitude);
                        Constants.latitude = location.latitude;
                        Constants.longitude = location.longitude;
                        if (googleMap != null) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16));
                        }
                    }
            );
            // The single-shot request above is issued before this permission check, so it runs
            // whether or not permission is granted; only the LocationManager path below is gated.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            android.location.Location lastKnownLocationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // minTime 0 and minDistance 10 mean updates arrive whenever the device moves at least
            // 10 metres. These updates are delivered to locationListener, which is referenced but
            // not declared in this class.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);

            // getting network status
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // getting GPS status
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Priority order: GPS last-known is the fallback, network replaces it when enabled,
            // and GPS replaces it again when enabled. Any of these may be null, in which case the
            // stored coordinates stay unchanged.
            android.location.Location location = lastKnownLocationGPS;
            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }
            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }
            if (location != null) {
                LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = (location.getLatitude());
                Constants.longitude = (location.getLongitude());
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap mMap) {
        googleMap = mMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Without a location permission the method stops here, so zoom limits, camera listeners
        // and the center marker are never set up. The map then stays at its default view and the
        // continue button is never re-enabled.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        googleMap.setMaxZoomPreference(21);
        // Zoom 16 is used both here and in the location callbacks so the first fix and later fixes
        // show the same scale.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constants.latitude, Constants.longitude), 16));

        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.setOnCameraMoveListener(this);
        googleMap.setOnCameraMoveCanceledListener(this);
        // markerOptions doubles as a "marker already added" flag. The dismiss listener resets it
        // to null, so the next dialog's map gets a fresh center marker; without that reset a
        // reopened dialog would show no marker.
        if (markerOptions == null) {
            markerOptions = new MarkerOptions();
            markerOptions.position(googleMap.getCameraPosition().target);
            markerCenter = googleMap.addMarker(markerOptions);
        }
        // keep the center marker on the camera target while the map moves
        googleMap.setOnCameraMoveListener(() -> {

            LatLng latLng = googleMap.getCameraPosition().target;
            Constants.latitude = latLng.latitude;
            Constants.longitude = latLng.longitude;

            if (markerCenter != null) {
                markerCenter.setPosition(latLng);
            }
        });

        // The button only becomes enabled, and the first address lookup only runs, once tiles have
        // loaded. At that point the camera is already at the stored coordinates.
        googleMap.setOnMapLoadedCallback(() -> {
            if (continue_btn != null) {
                continue_btn.setEnabled(true);

            }
            getAddressFromLocation();
        });

        checkLocationOnMove(true);
    }

    @Override
    public void onCameraIdle() {
        getAddressFromLocation();
    }

    @Override
    public void onCameraMoveStarted(int i) {

        checkLocationOnMove(false);

    }

    /**
     * true means the map is at rest and the button shows the active style; false means the user is
     * moving the map and the button is greyed. Both branches set isUserMapScrolling to match, and
     * when the dialog views were never bound, nothing happens.
     */
    public void checkLocationOnMove(boolean check) {


        if (continue_btn != null) {
            if (check) {

                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.black));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
                    shape.setCornerRadius(0F);
                    continue_btn.setBackground(shape);

                }
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(getActivity().getResources().getColor(R.color.dark_grey));
                    shape.setCornerRadius(0F);
                    continue_btn.setBackground(shape);

                }
                isUserMapScrolling = true;
            }
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    public void getAddressFromLocation() {
        // A new single-thread executor is created for every call, so lookups started by quick
        // successive camera stops run in parallel and may finish out of order; the last one to
        // finish wins the text views.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                if (currentAddressTv != null) {
                    try {
                        // Geocoder.getFromLocation blocks on I/O, which is why it runs off the
                        // main thread. It is skipped when the dialog views were never bound,
                        // leaving addresses null so the UI step only updates the button.
                        addresses = new Geocoder(getActivity(), Locale.getDefault()).getFromLocation(Constants.latitude, Constants.longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                final List<Address> resultAddresses = addresses;
                // getActivity() is read from the worker thread; if the fragment has been detached
                // by the time the lookup ends, this returns null and throws.
                getActivity().runOnUiThread(() -> {
                    if (currentAddressTv != null && resultAddresses != null && resultAddresses.size() > 0) {
                        currentAddressTv.setText(resultAddresses.get(0).getAddressLine(0));
                    }
                    if (currentCityTv != null && resultAddresses != null && resultAddresses.size() > 0) {
                        currentCityTv.setText(resultAddresses.get(0).getLocality());
                    }
                    // Runs even when geocoding failed or returned nothing, so the button always
                    // leaves the grey "moving" state once a lookup finishes; the address text then
                    // simply keeps its previous value.
                    checkLocationOnMove(true);
                });
            }
        });
    }


}
