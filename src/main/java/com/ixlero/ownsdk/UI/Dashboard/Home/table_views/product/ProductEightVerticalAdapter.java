/*
 * Shows a vertical list of products as RecyclerView rows and reports favourite toggles and cart
 * adds to a ProductListener. It also builds three dialogs: an error notice, a confirmation for
 * removing a product from the cart, and a full-screen map for picking a delivery location. The map
 * dialog, the camera callbacks and the location callbacks all share the static Constants.latitude
 * and Constants.longitude. Camera moves and location fixes write those fields, and reverse
 * geocoding and the confirm button read them. mapDialog must fill the continue_btn and
 * address-view fields before any map callback fires, and dismissing the dialog clears the marker
 * fields and stops location updates.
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
import com.ixlero.ownsdk.databinding.ItemProdEightVerticalBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductEightVerticalAdapter extends RecyclerView.Adapter<ProductEightVerticalHolder> {
      Context context;
      /**
       * The list is held by reference, so edits the adapter makes to its ProductData items, such
       * as favourite or cart flags, are visible to whoever supplied the list.
       */
      ArrayList<ProductData> productDataArrayList;
      ProductListener listener;
      /**
       * Passed unchanged to every holder bind so that each row can tell which header section it
       * belongs to.
       */
      int headerIndex=0;

      /**
       * Null until the map dialog's getMapAsync callback runs, so every location callback checks
       * it before moving the camera.
       */
      GoogleMap googleMap;
      /**
       * Doubles as a flag: a non-null value means a centre marker was already added to the current
       * map. The dismiss listener resets it so the next dialog adds a fresh marker.
       */
      MarkerOptions markerOptions;
      Marker markerCenter;
      MapView mMapView;
      TextView continue_btn;
      /**
       * True from the moment a camera move starts until checkLocationOnMove(true) marks the
       * location as settled again.
       */
      boolean isUserMapScrolling = false;
      TextView currentAddressTv, currentCityTv;



      /**
       * The context must be an AppCompatActivity, because getAddressFromLocation casts it to post
       * geocoding results to the UI thread.
       */
      public ProductEightVerticalAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener,int headerIndex) {
            this.context = context;
            this.productDataArrayList = productDataArrayList;
            this.listener = listener;
            this.headerIndex=headerIndex;
      }

      @NonNull
      @Override
      public ProductEightVerticalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemProdEightVerticalBinding binding= ItemProdEightVerticalBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new ProductEightVerticalHolder(binding, context, listener);
      }

      @Override
      public void onBindViewHolder(@NonNull ProductEightVerticalHolder holder,final int position) {
            final ProductData data=productDataArrayList.get(position);
            // The holder fills the row itself. This method adds only the favourite toggle, which
            // needs the adapter's listener and its refresh calls.
            holder.bind(headerIndex, data, position);


            // The listener captures the position from bind time, and that index is used for the
            // refresh and for the wishlist callback.
            holder.itemView.favouriteProductIv.setOnClickListener(view -> {
                  String val;
                  // The flag is flipped on the shared ProductData before the row is refreshed, so
                  // the rebind already shows the new state. The string "add" or "remove" tells the
                  // listener which way it went.
                  if (data.isFavourite()){
                        data.setFavourite(false);
                        val="remove";
                  } else {
                        data.setFavourite(true);
                        val="add";
                  }
                  // Passing the data object as a payload asks RecyclerView for a partial rebind of
                  // this row instead of a full redraw.
                  notifyItemChanged(position,data);
                  listener.onWishList(data,position,val);
            });

      }

      @Override
      public int getItemCount() {
            return productDataArrayList.size();
      }


      /**
       * Shows a one-button dialog with a title and a message. The OK button only dismisses it.
       */
      private void errorDialog(String mString, String nString){
            final Dialog dialog=new Dialog(context);
            View view= LayoutInflater.from(context).inflate(R.layout.error_content_layout,null);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            TextView mTv=view.findViewById(R.id.textView);
            TextView nTv=view.findViewById(R.id.textView2);
            TextView text=view.findViewById(R.id.yes_btn);

            mTv.setText(mString);
            nTv.setText(nString);
            text.setText("OK");
            text.setOnClickListener((v)->{
                  dialog.dismiss();
            });

            // The square style makes both the dialog body and the button flat with zero radius.
            // The block after it can still replace the button background.
            if (Constants.app_corners_style.equals("square")){
                  GradientDrawable gradientDrawable = new GradientDrawable();
                  gradientDrawable.setColor(context.getResources().getColor(R.color.white));
                  gradientDrawable.setCornerRadius(0);
                  view.setBackground(gradientDrawable);

                  GradientDrawable gradientDrawable1 = new GradientDrawable();
                  gradientDrawable1.setColor(context.getResources().getColor(R.color.App_theme_color));
                  gradientDrawable1.setCornerRadius(0);
                  text.setBackground(gradientDrawable1);
            }

            try {
                  // When Constants.app_colors has a non-null "general" object, its
                  // button_background and button_text colours override the button. Because this
                  // runs after the square block, its background is the one that stays. Rounded
                  // styles get a 25sdp radius.
                  if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                        JSONObject obj = Constants.app_colors.getJSONObject("general");
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(obj.getString("button_background")));
                        if (Constants.app_corners_style.equals("square")){
                              gradientDrawable.setCornerRadius(0);
                        } else {
                              gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                        }
                        text.setBackground(gradientDrawable);
                        text.setTextColor(Color.parseColor(obj.getString("button_text")));
                  }
            } catch (JSONException e) {
                  e.printStackTrace();
            }

            int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth();

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Integer division runs first, so a 1080-pixel-wide display gives 1080 / 100 = 10,
            // times 85 = 850 pixels, slightly less than a full 85 percent.
            params.width = width / 100 * 85;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(params);
            dialog.show();
      }

      /**
       * Asks for confirmation before taking the product out of the shared cart list. Only YES
       * changes any state.
       */
      private void deleteCartItem(final ProductData data, final int position){
            final Dialog dialog=new Dialog(context);
            View view= LayoutInflater.from(context).inflate(R.layout.alert_content_layout,null);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            TextView mTv=view.findViewById(R.id.textView);
            TextView nTv=view.findViewById(R.id.textView2);
            TextView text_Yes=view.findViewById(R.id.yes_btn);
            TextView text_No=view.findViewById(R.id.no_btn);

            nTv.setText("Are you sure to remove this product to cart?");
            mTv.setText("Delete Product");
            text_Yes.setText("YES");
            text_No.setText("NO");

            // The dialog body is recoloured white with square corners only in the square style.
            // Otherwise the layout's own background stays.
            GradientDrawable gradientDrawable = new GradientDrawable();
            if (Constants.app_corners_style.equals("square")){
                  gradientDrawable.setColor(context.getResources().getColor(R.color.white));
                  gradientDrawable.setCornerRadius(0);
                  view.setBackground(gradientDrawable);
            }

            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(context.getResources().getColor(R.color.second_primary_color));
            if (Constants.app_corners_style.equals("square")){
                  gradientDrawable1.setCornerRadius(0);
            } else {
                  gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            }
            text_Yes.setBackground(gradientDrawable1);

            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setColor(context.getResources().getColor(R.color.App_theme_color));
            if (Constants.app_corners_style.equals("square")){
                  gradientDrawable2.setCornerRadius(0);
            } else {
                  gradientDrawable2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            }
            text_No.setBackground(gradientDrawable2);

            text_Yes.setOnClickListener((v)->{
                  // Matching is by product id. The loop breaks right after removing the first
                  // match, so it does not keep iterating over the list it just changed.
                  for (CartData cartData:Constants.getCartDataArrayList()){
                        if (cartData.getProduct_id().equals(data.getProduct_id())){
                              Constants.getCartDataArrayList().remove(cartData);
                              break;
                        }
                  }
                  // The product is reset to quantity 1 and marked as not in the cart, so the
                  // refreshed row shows its default add state.
                  data.setCartQuantity(1);
                  data.setCartAvailable(false);
                  notifyItemChanged(position);
                  // The CartUpdate event carries an empty string and lets other screens on the
                  // global bus refresh their cart views.
                  Event.CartUpdate cartUpdate=new Event.CartUpdate("");
                  GlobalBus.getBus().post(cartUpdate);
                  dialog.dismiss();
            });

            text_No.setOnClickListener((v)->{
                  dialog.dismiss();
            });

            int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth();

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = width / 100 * 85;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(params);
            dialog.show();
      }


      /**
       * Opens a full-screen map where the user drags the camera under a centre marker to choose a
       * location. Confirming stores that location as the selected address and then adds the
       * product through the listener.
       */
      private void mapDialog(final ImageView recyclerView, final ProductData data, final int position){
            final Dialog dialog=new Dialog(context);
            // Touches outside the dialog are ignored, so the only ways out are the close icon and
            // the confirm button. Both go through the dismiss listener.
            dialog.setCanceledOnTouchOutside(false);
            View view= LayoutInflater.from(context).inflate(R.layout.map_layout,null);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            continue_btn = view.findViewById(R.id.continue_btn);
            currentAddressTv = view.findViewById(R.id.currentAddressTv);
            currentCityTv = view.findViewById(R.id.currentCityTv);
            ImageView closeView = view.findViewById(R.id.closeView);

            closeView.setColorFilter(context.getResources().getColor(R.color.black));

            // The dialog's own saved state is passed to MapView.onCreate as its bundle. onResume
            // is called right away because the MapView is not tied to a hosting lifecycle here.
            mMapView = dialog.findViewById(R.id.map);
            Bundle mapViewBundle = dialog.onSaveInstanceState();
            mMapView.onCreate(mapViewBundle);

            mMapView.onResume();
            mMapView.getMapAsync(googleMap -> {
                  ProductEightVerticalAdapter.this.googleMap = googleMap;
                  ProductEightVerticalAdapter.this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                  ProductEightVerticalAdapter.this.googleMap.getUiSettings().setMapToolbarEnabled(false);

                  // Without either location permission the callback stops here. The my-location
                  // layer, the camera listeners and the marker are then never set up, and
                  // continue_btn keeps its layout state.
                  if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                  }
                  ProductEightVerticalAdapter.this.googleMap.setMyLocationEnabled(true);
                  ProductEightVerticalAdapter.this.googleMap.setMaxZoomPreference(21f);
                  // A stored coordinate of exactly 0 in either field counts as no known position,
                  // so the camera stays at the map default until a location callback moves it.
                  if (Constants.latitude != 0 && Constants.longitude != 0) {
                        LatLng centerPoint = new LatLng(Constants.latitude, Constants.longitude);
                        ProductEightVerticalAdapter.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, 16f));
                  }
                  // Each time the camera comes to rest the address is looked up again. Each time a
                  // move starts, the button is greyed to show the point is not settled yet.
                  ProductEightVerticalAdapter.this.googleMap.setOnCameraIdleListener(ProductEightVerticalAdapter.this::getAddressFromLocation);
                  ProductEightVerticalAdapter.this.googleMap.setOnCameraMoveStartedListener(i -> checkLocationOnMove(false));
                  // These two no-op listeners do nothing, and the move listener is replaced
                  // further down, because the map keeps only the last listener set for each event.
                  ProductEightVerticalAdapter.this.googleMap.setOnCameraMoveListener(() -> {
                  });
                  ProductEightVerticalAdapter.this.googleMap.setOnCameraMoveCanceledListener(() -> {
                  });
                  if (markerOptions == null) {
                        markerOptions = new MarkerOptions();
                        // The marker is placed at the current camera target, which the move
                        // listener below keeps in step while the user drags.
                        markerOptions.position(ProductEightVerticalAdapter.this.googleMap.getCameraPosition().target);
                        markerCenter = ProductEightVerticalAdapter.this.googleMap.addMarker(markerOptions);
                  }
                  // Keep the center marker and the stored coordinates in sync with the camera
                  ProductEightVerticalAdapter.this.googleMap.setOnCameraMoveListener(() -> {
                        LatLng latLng = ProductEightVerticalAdapter.this.googleMap.getCameraPosition().target;
                        // Every camera frame writes the centre point into the shared Constants
                        // fields. The geocoder and the confirm button read these fields, so what
                        // is confirmed is always the last position the map showed.
                        Constants.latitude = latLng.latitude;
                        Constants.longitude = latLng.longitude;
                        if (markerCenter != null) {
                              markerCenter.setPosition(latLng);
                        }
                  });
                  // The button is enabled only once the map tiles have loaded, and the first
                  // address lookup runs then.
                  ProductEightVerticalAdapter.this.googleMap.setOnMapLoadedCallback(() -> {
                        if (continue_btn != null) {
                              continue_btn.setEnabled(true);
                        }
                        getAddressFromLocation();
                  });
                  // Puts the button into its ready look as soon as the map is configured, before
                  // any camera move has happened.
                  checkLocationOnMove(true);


            });

            // Runs as soon as the dialog is built, without waiting for the map. Any fix that
            // arrives before the map is ready only updates the Constants coordinates.
            getCurrentLocation();

            continue_btn.setOnClickListener((v)->{
                  // The selected address is built from the Constants fields. Coordinates become
                  // strings, for example 25.2 becomes "25.2", and the street, city and country
                  // come from whatever Constants already holds.
                  Constants.StoreAddress(context);
                  Constants.selectedAddress=new AddressData();
                  Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
                  Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
                  Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
                  Constants.selectedAddress.setCityName(Constants.city);
                  Constants.selectedAddress.setCountryName(Constants.country);
                  // Dismissing here fires the dismiss listener, which removes location updates
                  // before the product is added.
                  dialog.dismiss();
                  Constants.isManualMapAddress=true;
                  // Products without variants are marked as in the cart with quantity 1 right
                  // away. Products with variants are left for the listener to handle.
                  if (!data.isVariantAvailable()){
                        data.setCartAvailable(true);
                        data.setCartQuantity(1);
                        notifyItemChanged(position);
                  }
                  listener.onAdd(recyclerView,data,position,0);
            });

            // Clearing the marker fields lets the next map dialog create its own marker. Removing
            // the listener stops the GPS and network updates that getCurrentLocation registered.
            dialog.setOnDismissListener(dialog1 -> {
                  markerOptions=null;
                  markerCenter=null;
                  ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            });

            closeView.setOnClickListener(view1 -> dialog.dismiss());

            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int width = display.getWidth();  // deprecated
            int height = display.getHeight();

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Both dimensions are set to match the parent, so the map dialog fills the screen,
            // unlike the 85-percent-wide alert dialogs.
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(params);
            dialog.show();
      }

      /**
       * Switches the confirm button between two looks. True gives yellow with black text for a
       * settled location, and false gives grey with white text while the camera moves. The square
       * style replaces either drawable with a flat colour block. Nothing happens before mapDialog
       * has set continue_btn.
       */
      public void checkLocationOnMove(boolean b){
            if (continue_btn != null) {
                  if (b) {
                        continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                        continue_btn.setTextColor(context.getResources().getColor(R.color.black));
                        if (Constants.app_corners_style.equals("square")){
                              GradientDrawable gradientDrawable = new GradientDrawable();
                              gradientDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
                              gradientDrawable.setCornerRadius(0);
                              continue_btn.setBackground(gradientDrawable);

                        }
                        isUserMapScrolling = false;
                  } else {
                        continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                        continue_btn.setTextColor(context.getResources().getColor(R.color.white));
                        if (Constants.app_corners_style.equals("square")){
                              GradientDrawable gradientDrawable = new GradientDrawable();
                              gradientDrawable.setColor(context.getResources().getColor(R.color.dark_grey));
                              gradientDrawable.setCornerRadius(0);
                              continue_btn.setBackground(gradientDrawable);
                        }
                        isUserMapScrolling = true;
                  }
                  // Both branches end with the same label, so only the colours and the scrolling
                  // flag tell the two states apart.
                  continue_btn.setText("CONFIRM LOCATION");
            }
      }

      /**
       * Reverse-geocodes the current Constants coordinates to fill the address and city views. It
       * then always returns the button to its ready state, even when no address was found.
       */
      public void getAddressFromLocation() {

            // Geocoding runs off the main thread; the result is applied on the UI thread
            ExecutorService executor=Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                  List<Address> addressList;
                  if(currentAddressTv != null){
                        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                        try {
                              // Asks for at most one result. An IOException, such as no geocoder
                              // backend or network, leaves the list null and the views unchanged.
                              addressList = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                        } catch (IOException e) {
                              e.printStackTrace();
                              addressList=null;
                        }
                  } else {
                        addressList=null;
                  }
                  List<Address> finalAddressList = addressList;
                  ((AppCompatActivity)context).runOnUiThread((() -> {
                        // An empty or null result leaves the previous text in place instead of
                        // clearing it.
                        if (currentAddressTv != null && finalAddressList != null && finalAddressList.size() > 0) {
                              currentAddressTv.setText(finalAddressList.get(0).getAddressLine(0));
                        }
                        if (currentCityTv != null && finalAddressList != null && finalAddressList.size() > 0) {
                              currentCityTv.setText(finalAddressList.get(0).getLocality());
                        }
                        checkLocationOnMove(true);
                  }));

            });

      }

      /**
       * Receives repeated fixes from the GPS and network providers while the map dialog is open.
       * Each fix overwrites the shared coordinates and recentres the map at zoom 16 once the map
       * exists.
       */
      private final LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {

                  try {
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        Constants.latitude=location.getLatitude();
                        Constants.longitude=location.getLongitude();
                        if(googleMap != null){
                              googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16));
                        }
                  } catch (Exception e) {
                        e.printStackTrace();
                  }

            }

            // The status and provider-enabled and disabled callbacks are left empty, so a provider
            // being switched off is not reported to the user.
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
      /**
       * Tries three sources in turn: a single-shot request, the last known fixes, and continuous
       * updates. Every exception is caught and only logged.
       */
      private void getCurrentLocation(){


            try {
                  // This one-time request is made before the permission check, so it is attempted
                  // even when the check below then returns early.
                  SingleShotLocationProvider.requestSingleUpdate(context,
                          location -> {
                                LatLng latLng = new LatLng(location.latitude, location.longitude);
                                Constants.latitude=location.latitude;
                                Constants.longitude=location.longitude;
                                if(googleMap != null){
                                      googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16));
                                }
                          });
                  if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                  }

                  Location location = null;
                  int GPS_MIN_TIME = 0;
                  // Updates are requested with no minimum time between them, but only after a move
                  // of at least 10 meters.
                  int GPS_MIN_DISTANCE = 10;
                  LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                  location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                  locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                          GPS_MIN_TIME, GPS_MIN_DISTANCE, locationListener);
                  boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                  boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);





                  // Network is checked before GPS, so when both are enabled the GPS last-known fix
                  // is the one kept. A null GPS fix then leaves nothing to apply, even if network
                  // had one.
                  if (isNetworkEnabled) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                GPS_MIN_TIME, GPS_MIN_DISTANCE, locationListener);
                  }
                  if (isGPSEnabled) {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                GPS_MIN_TIME, GPS_MIN_DISTANCE, locationListener);
                  }
                  // Applying the cached fix right away centres the map without waiting for the
                  // first live update.
                  if (location != null) {


                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        Constants.latitude=location.getLatitude();
                        Constants.longitude=location.getLongitude();
                        if(googleMap != null){
                              googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16));
                        }
                  }


            } catch (Exception e) {
                  e.printStackTrace();
            }
      }
}
