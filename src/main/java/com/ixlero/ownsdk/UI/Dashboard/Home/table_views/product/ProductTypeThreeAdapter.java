/*
 * Binds a list of ProductData into product cards and turns taps on each card into cart and
 * wishlist changes. onBindViewHolder wires the add, minus, plus and favourite buttons for each
 * position; these update the ProductData in place, redraw the row with notifyItemChanged and pass
 * the change to the ProductListener. Quantity limits and removals read the shared cart list in
 * Constants. Error and delete confirmations are custom dialogs sized to 85% of the screen width. A
 * full-screen map dialog lets the user pick a location: it shares fields with the camera,
 * geocoding and location-update callbacks, writes the chosen coordinates into Constants, and
 * unregisters its location listener when it is dismissed.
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
import com.ixlero.ownsdk.databinding.ItemProductThreeBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class ProductTypeThreeAdapter extends RecyclerView.Adapter<ProductThreeViewHolder> {
    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    /**
     * Marker kept at the camera target while the map dialog is open; the camera-move listener
     * moves it, and dismiss resets it to null.
     */
    Marker markerCenter;
    /**
     * A non-null value means a marker was already added for the current dialog; the map callback
     * creates a marker only while this is null.
     */
    MarkerOptions markerOptions;
    /**
     * checkLocationOnMove sets this to true when a camera move starts and to false when the camera
     * settles or an address lookup finishes.
     */
    boolean isUserMapScrolling = false;
    /**
     * View fields filled by mapDialog and read by the map callbacks and by getAddressFromLocation;
     * they are null until a map dialog has been built, and those callers check for that.
     */
    TextView continue_btn;
    TextView currentCityTv, currentAddressTv;
    /**
     * Set only when getMapAsync delivers the map; the location callbacks check it for null because
     * a fix can arrive before the map is ready.
     */
    GoogleMap googleMap;
    MapView mMapView;
    /**
     * Passed unchanged as the last argument of listener.onAdd from the add button; the map dialog
     * passes 0 there instead.
     */
    int headerIndex;
    public ProductTypeThreeAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex){
        this.context = context;
        // The adapter reads this same list at bind and count time, so the caller's changes to it
        // show only after a notify call.
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }
    @NonNull
    @Override
    public ProductThreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemProductThreeBinding binding = ItemProductThreeBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ProductThreeViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductThreeViewHolder holder, int position) {
        // Each click lambda below captures this exact ProductData object, so the handlers change
        // it in place and the rebind after notifyItemChanged shows the new state.
        ProductData data = productDataArrayList.get(position);
        holder.bind(data,position);
        holder.itemView.addToCartTv.setOnClickListener(v -> {
            // availableForSale is held as a string; the add, minus and plus handlers ignore taps
            // unless it equals "true".
            if(data.getAvailableForSale().equals("true")){
                // For one specific package name, a product without variants is added only when its
                // default title is on the user's location; otherwise an Unavailable dialog
                // explains why.
                if(Constants.package_name.equals("com.ixlero.alfatahstore")){
                    // Products without variants are marked as in the cart with quantity 1 and
                    // redrawn before the listener is told; products with variants skip the local
                    // update and go straight to the listener.
                    if(!data.isVariantAvailable()){
                        if(data.isDefaultTitleOnLocation()) {
                            data.setCartAvailable(true);
                            data.setCartQuantity(1);
                            notifyItemChanged(position);
                            listener.onAdd(holder.itemView.productImg,data,position,headerIndex);
                        }else{
                            errorDialog("Unavailable",data.getProduct_name()+" is not available at your location");
                        }
                    }else{
                        listener.onAdd(holder.itemView.productImg,data,position,headerIndex);
                    }
                }else{
                    // Same flow without the location check: a local add for products without
                    // variants, then onAdd in both cases.
                    if(!data.isVariantAvailable()){
                        data.setCartAvailable(true);
                        data.setCartQuantity(1);
                        notifyItemChanged(position);
                    }
                    listener.onAdd(holder.itemView.productImg,data,position,headerIndex);
                }
            }
        });
        holder.itemView.minusTv.setOnClickListener(v -> {
            if(data.getAvailableForSale().equals("true")) {
                // Floor below which minus turns into a removal prompt. It is 1 unless a minimum
                // limited quantity is given; with a minimum of "2" and a quantity of 2, the tap
                // opens the delete dialog instead of showing 1.
                int min = 1;
                if(!data.getMinimumLimitedQty().isEmpty()) {
                    min = Integer.parseInt(data.getMinimumLimitedQty());
                }
                if (holder.quantity > min) {
                    // The pre-decrement changes holder.quantity before it is shown and copied into
                    // data, so the label, the data and the listener all get the new value.
                    holder.itemView.quantityTv.setText("" + --holder.quantity);
                    data.setCartQuantity(holder.quantity);
                    listener.onMinus(holder.itemView.productImg,data,position,false);
                } else {
                    deleteCartItem(data, position);
                }
            }
        });
        holder.itemView.plusTv.setOnClickListener(v -> {
            if(data.getAvailableForSale().equals("true")){
                // Only products without variants can be increased here; for other products the tap
                // does nothing.
                if(!data.isVariantAvailable()){
                    ArrayList<VariantData> variantDataArrayList = data.getVariantDataArrayList();
                    // Stock is read from the first variant, so the list must hold at least one
                    // entry, or get(0) throws.
                    VariantData variantData = variantDataArrayList.get(0);
                    if(holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        // Limit chain: 99 by default, replaced by the product max limit when one
                        // is given, then by the variant max limit when one is given, so the
                        // variant limit wins when both exist.
                        int maxQuantity = 99;
                        if(!data.getProductMaxLimit().isEmpty()) {
                            maxQuantity = Integer.parseInt(data.getProductMaxLimit());
                        }
                        maxQuantity = (variantData.getVariantMaxLimit().isEmpty()) ? maxQuantity:Integer.parseInt(variantData.getVariantMaxLimit());
                        // quantity of this product's other variants already in the cart
                        int quantity = 0;
                        // The cart entry for this same variant is skipped because holder.quantity
                        // already counts it; only the product's other entries are added up.
                        for(CartData cartData : Constants.getCartDataArrayList()){
                            if(cartData.getProduct_id().equals(data.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId()))
                                continue;
                            if(data.getProduct_id().equals(cartData.getProduct_id())){
                                quantity+=cartData.getProductQuantity();
                            }
                        }
                        // Strict less-than keeps the total after the increment at or below
                        // maxQuantity. With a max of 5, 3 items from other variants and
                        // holder.quantity 1, the sum 4 < 5 raises the quantity to 2; at 2 the sum
                        // 5 is not below 5, so the dialog shows.
                        if((quantity+holder.quantity) < maxQuantity) {
                            holder.itemView.quantityTv.setText("" + ++holder.quantity);
                            data.setCartQuantity(holder.quantity);
                            listener.onPlus(holder.itemView.productImg, data, position);
                        }else{
                            errorDialog("Maximum quantity reached","No more " + data.getProduct_name() + " are available for sale.");
                        }
                    }else{
                        // Reached when holder.quantity already equals or exceeds the first
                        // variant's available stock.
                        errorDialog("Maximum quantity reached","No more " + data.getProduct_name() + " are available for sale. Thank you");
                    }
                }
            }
        });
        holder.itemView.favouriteProductIv.setOnClickListener(v -> {
            String action;
            // Flips the favourite flag locally first, then passes the matching action so the
            // listener adds the product to the wishlist or removes it.
            if(data.isFavourite()){
                data.setFavourite(false);
                action = "remove";
            }
            else{
                data.setFavourite(true);
                action = "add";
            }
            notifyItemChanged(position,data);
            listener.onWishList(data, position,action);
        });
    }

    /**
     * Shows a one-button modal with the given title and text; its styling follows
     * Constants.app_corners_style and, when present, the "general" colors in Constants.app_colors.
     */
    private void errorDialog(String title, String des){
        Dialog dialog = new Dialog(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.error_content_layout,null);
        dialog.setContentView(view);//set content view to it.

        //it's to make corner radius to dialog main layout.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        //finding view using id.
        TextView tvTitle = view.findViewById(R.id.textView);
        TextView tvDes= view.findViewById(R.id.textView2);
        TextView tvOkButton = view.findViewById(R.id.yes_btn);

        tvTitle.setText(title);
        tvDes.setText(des);

        tvOkButton.setText("OK");
        tvOkButton.setOnClickListener(v -> dialog.dismiss());
        // Square style replaces the layout's own backgrounds with flat, zero-radius ones.
        if(Constants.app_corners_style.equals("square")){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            view.setBackground(drawable);
            GradientDrawable diaDrawable = new GradientDrawable();
            diaDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            diaDrawable.setCornerRadius(0);
            tvOkButton.setBackground(diaDrawable);
        }
        try{
            // Themed button colors, when present, override the square-style button background set
            // above; the corners stay square or round to 25sdp to match the style.
            if(Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")){
                GradientDrawable diaDrawable = new GradientDrawable();
                diaDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                if(Constants.app_corners_style.equals("square")){
                    diaDrawable.setCornerRadius(0);
                }else {
                    diaDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                tvOkButton.setBackground(diaDrawable);
                tvOkButton.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        }catch (JSONException e){
            // A missing key inside "general" ends up here; the dialog still shows with the styling
            // applied so far.
            e.printStackTrace();
        }

        //dialog width is 85% of the device width.
        //get device width
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();//device width
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();//to set attributes to layout params
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//it will set layout height to wrap the content
        // Integer division truncates first: a screen 1080 px wide gives 1080/100 = 10, then 10*85
        // = 850 px.
        params.width = (width/100)*85;//it will set layout width to 85% of the device width
        params.gravity = Gravity.CENTER_HORIZONTAL;
        //we are setting layout params to dialog object.
        dialog.getWindow().setAttributes(params);

        //display dialog.
        dialog.show();
    }
    /**
     * Asks before removing the product from the cart. YES drops the first cart entry with this
     * product id, resets the row to its not-in-cart state and posts an Event.CartUpdate on the
     * GlobalBus; NO only closes the dialog.
     */
    private void deleteCartItem(ProductData cartData, int position){
        Dialog dialog = new Dialog(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alert_content_layout,null);
        dialog.setContentView(view);//set content view to it.

        //it's to make corner radius to dialog main layout.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        //finding view using id.
        TextView tvTitle = view.findViewById(R.id.textView);
        TextView tvDes= view.findViewById(R.id.textView2);
        tvDes.setText("Are you sure to remove this product to cart?");

        //button objects.
        tvTitle.setText("Delete Product");
        TextView buttonYes = view.findViewById(R.id.yes_btn);
        buttonYes.setText("YES");
        TextView buttonNo = view.findViewById(R.id.no_btn);
        buttonNo.setText("NO");

        // This drawable is applied only in square style; otherwise the layout keeps its own
        // background.
        GradientDrawable drawable = new GradientDrawable();
        if(Constants.app_corners_style.equals("square")){
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            view.setBackground(drawable);
        }


        GradientDrawable diaDrawable = new GradientDrawable();
        diaDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
        if(Constants.app_corners_style.equals("square")){
            diaDrawable.setCornerRadius(0);
        }else {
            diaDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        buttonYes.setBackground(diaDrawable);

        GradientDrawable negaDrawable = new GradientDrawable();
        negaDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        if(Constants.app_corners_style.equals("square")){
            negaDrawable.setCornerRadius(0);
        }else {
            negaDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        buttonNo.setBackground(negaDrawable);

        buttonYes.setOnClickListener(v -> {
            // Only the first matching entry is removed; the break leaves the loop right after
            // remove, so iteration never continues over the list it just changed.
            for(CartData cartDat : Constants.getCartDataArrayList()){
                if(cartDat.getProduct_id().equals(cartData.getProduct_id())){
                    Constants.getCartDataArrayList().remove(cartDat);
                    break;
                }
            }
            // Quantity goes back to 1 and cartAvailable to false, so the rebind draws the row as
            // not in the cart.
            cartData.setCartQuantity(1);
            cartData.setCartAvailable(false);
            notifyItemChanged(position);
            Event.CartUpdate update = new Event.CartUpdate("");
            GlobalBus.getBus().post(update);
            dialog.dismiss();
        });


        buttonNo.setOnClickListener(v -> {
            dialog.dismiss();
        });


        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();//device width
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();//to set attributes to layout params
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//it will set layout height to wrap the content
        params.width = (width/100)*85;//it will set layout width to 85% of the device width
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);;//we are setting layout params to dialog object.

        //display dialog.
        dialog.show();

    }
    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }
    /**
     * Opens a full-screen map for choosing a location before data is added to the cart; view is
     * the image later handed to listener.onAdd on confirm.
     */
    private void mapDialog(ImageView view, ProductData data, int position){
        Dialog dialog = new Dialog(context);
        // Touches outside do not close it, so only the close icon, back or confirm end the dialog,
        // and each of these runs the dismiss cleanup.
        dialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View bottomSheetLayout = inflater.inflate(R.layout.map_layout,null);
        dialog.setContentView(bottomSheetLayout);//set content view to it.

        //it's to make corner radius to dialog main layout.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        continue_btn = bottomSheetLayout.findViewById(R.id.continue_btn);
        currentAddressTv = bottomSheetLayout.findViewById(R.id.currentAddressTv);
        currentCityTv = bottomSheetLayout.findViewById(R.id.currentCityTv);
        ImageView closeIv = bottomSheetLayout.findViewById(R.id.closeView);
        closeIv.setColorFilter(context.getResources().getColor(R.color.black));
        mMapView = dialog.findViewById(R.id.map);
        // A MapView inside a dialog needs its lifecycle calls forwarded by hand; onCreate and
        // onResume here let it start rendering.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(googleMap1 -> {
            googleMap = googleMap1;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // Without a location permission the callback stops here, leaving the map without the
            // camera listeners, marker and button styling set below.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            googleMap.setMyLocationEnabled(true);
            googleMap.setMaxZoomPreference(21);
            // Zero in both coordinates is treated as no stored position, so the camera stays where
            // the map starts.
            if (Constants.latitude != 0 && Constants.longitude != 0) {
                LatLng latLng = new LatLng(Constants.latitude, Constants.longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
            // Camera idle triggers a reverse geocode of the new centre; a move start greys out the
            // confirm button until that lookup finishes.
            googleMap.setOnCameraIdleListener(this::getAddressFromLocation);
            googleMap.setOnCameraMoveStartedListener(i -> checkLocationOnMove(false));
            googleMap.setOnCameraMoveListener(() -> {
            });
            googleMap.setOnCameraMoveCanceledListener(() -> {
            });
            // The marker starts at the current camera target.
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.position(googleMap.getCameraPosition().target);
                markerCenter = googleMap.addMarker(markerOptions);
            }
            // This replaces the empty move listener set above; it writes the centre into
            // Constants.latitude and longitude on every move, so they hold the point under the
            // marker.
            googleMap.setOnCameraMoveListener(() -> {
                LatLng latLng = googleMap.getCameraPosition().target;
                Constants.latitude = latLng.latitude;
                Constants.longitude = latLng.longitude;

                if (markerCenter !=null) {
                    markerCenter.setPosition(latLng);
                }
            });

            // Once the map loads, the confirm button is enabled and the starting centre is
            // geocoded, so an address shows before the user moves the map.
            googleMap.setOnMapLoadedCallback(() -> {
                if (continue_btn != null) continue_btn.setEnabled(true);
                getAddressFromLocation();
            });
            checkLocationOnMove(true);
        });
        // Runs right away, without waiting for the map callback; the location handlers move the
        // camera only once googleMap has been set.
        getCurrentLocation();

        // continue_btn was assigned above from this dialog's layout, so its listener can be set
        // before the map is ready.
        continue_btn.setOnClickListener(v -> {
            // After StoreAddress, copies the current shared coordinates and the address fields in
            // Constants into a new selectedAddress, marks it as manually chosen, then adds the
            // product as the add button does, minus the location check.
            Constants.StoreAddress(context);
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);
            dialog.dismiss();
            Constants.isManualMapAddress = true;
            if(!data.isVariantAvailable()) {
                data.setCartAvailable(true);
                data.setCartQuantity(1);
                notifyItemChanged(position);
            }
            // headerIndex is not passed from here; 0 goes in its place.
            listener.onAdd(view,data,position,0);
        });
        // Clearing the marker fields lets the next dialog create a new marker, and removing
        // locationListener stops the updates that getCurrentLocation registered.
        dialog.setOnDismissListener(dialog12 -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });

        closeIv.setOnClickListener(v -> {
            dialog.dismiss();
        });
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();//device width
        int height = display.getHeight();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();//to set attributes to layout params
        params.height = WindowManager.LayoutParams.MATCH_PARENT;//it will set layout height to fill the screen
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        //we are setting layout params to dialog object.
        dialog.getWindow().setAttributes(params);
        //display dialog.
        dialog.show();
    }
    /**
     * Styles the confirm button for two states: true gives the ready look (yellow_oval_rounded,
     * black text), false the moving look (grey_oval_rounded, white text), and square style swaps
     * in flat drawables. Does nothing until mapDialog has set continue_btn.
     */
    public void checkLocationOnMove(boolean isCameraIdle) {
        if (continue_btn != null) {
            if (isCameraIdle) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));
                if(Constants.app_corners_style.equals("square")){
                    GradientDrawable diaDrawable = new GradientDrawable();
                    diaDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
                    diaDrawable.setCornerRadius(0);
                    continue_btn.setBackground(diaDrawable);
                }

                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));

                if(Constants.app_corners_style.equals("square")){
                    GradientDrawable diaDrawable = new GradientDrawable();
                    diaDrawable.setColor(context.getResources().getColor(R.color.dark_grey));
                    diaDrawable.setCornerRadius(0);
                    continue_btn.setBackground(diaDrawable);
                }
                isUserMapScrolling = true;
            }
            // The label is reset on each call, in both states.
            continue_btn.setText("CONFIRM LOCATION");
        }
    }
    /**
     * Reverse-geocodes Constants.latitude and longitude on a background thread, then sets the
     * address and city labels on the UI thread and restores the button's ready state. context must
     * be an AppCompatActivity for the cast below.
     */
    public void getAddressFromLocation() {
        // A new single-thread executor is created on each call, that is, on each camera-idle or
        // map-loaded event.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            List<Address> addresses = null;
            // Geocoding is skipped while no map dialog views exist; addresses then stays null and
            // only the button reset runs.
            if(currentAddressTv !=null) {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                try {
                    // Asks for at most one result; an IOException, such as one caused by no
                    // network, leaves addresses null and the labels unchanged.
                    addresses = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (IOException e){
                    e.printStackTrace();
                }
            }

            final List<Address> finalAddresses = addresses;
            ((AppCompatActivity) context).runOnUiThread(() -> {
                if (currentAddressTv != null && finalAddresses != null && finalAddresses.size() > 0) {
                    currentAddressTv.setText(finalAddresses.get(0).getAddressLine(0));
                }
                if (currentCityTv != null && finalAddresses != null && finalAddresses.size() > 0) {
                    currentCityTv.setText(finalAddresses.get(0).getLocality());
                }
                // Runs even when the lookup fails, so the button leaves its grey moving state once
                // the camera has settled.
                checkLocationOnMove(true);
            });
        });
    }
    /**
     * Centres the map on the device's location by three routes: one update from
     * SingleShotLocationProvider, the last known fix of the enabled providers, and continuous
     * updates to locationListener. Each route writes Constants.latitude and longitude and moves
     * the camera when the map exists.
     */
    private void getCurrentLocation() {
        try {
            SingleShotLocationProvider.requestSingleUpdate(context, location -> {
                LatLng location1 = new LatLng(location.latitude, location.longitude);
                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location1, 16));
                }
            });

            // Without permission only the single-shot request above is made; no last-known lookup
            // or listener registration happens.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                android.location.Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // Updates use a 0 ms interval and a 10 m minimum distance, so a fix is delivered
                // whenever the device moves at least 10 m.
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
                boolean isNetworkEnable = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                boolean isGpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // The order sets precedence: the network provider's last known fix replaces the
                // first GPS one, and when GPS is enabled its fix replaces that again.
                if (isNetworkEnable) {
                    location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);

                }
                if (isGpsEnabled) {
                    location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
                }

            // Null when no provider had a cached fix; the map then waits for the single-shot or
            // listener callbacks.
            if (location != null) {
                LatLng location1 = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location1, 16));
                }

            }
        } catch (Exception e) {
            // Any exception from the provider calls is printed, and the dialog stays open without
            // a starting fix.
            e.printStackTrace();
        }
    }

    /**
     * Keeps moving the camera to each new fix for as long as it is registered; it is unregistered
     * when the dialog closes. googleMap keeps its last value after dismiss, and that is not the
     * null case the check below covers.
     */
    private final LocationListener locationListener = new LocationListener() {
        // Same update as the last-known path: stores the fix in Constants and recentres at zoom 16
        // when the map exists.
        @Override
        public void onLocationChanged(@androidx.annotation.NonNull android.location.Location location) {
            try {
                LatLng location1 = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location1, 16));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The remaining callbacks are empty, so provider changes are not tracked.
        @Override
        public void onProviderEnabled(@androidx.annotation.NonNull String provider) {
        }
        @Override
        public void onProviderDisabled(@androidx.annotation.NonNull String provider) {
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };
}
