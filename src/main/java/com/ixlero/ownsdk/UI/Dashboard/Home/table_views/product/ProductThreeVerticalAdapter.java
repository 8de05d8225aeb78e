/*
 * Binds a list of ProductData to vertical product cards in a RecyclerView and turns taps on add,
 * minus, plus and favourite into changes on the ProductData objects, followed by calls on the
 * ProductListener. Quantity changes are checked against minimum and maximum limits and against
 * quantities already held in the shared cart list from Constants, with styled error and confirm
 * dialogs built in code. A separate map dialog sets up a MapView, follows the camera centre into
 * Constants.latitude and Constants.longitude, and looks up the address of that point on a
 * background thread. On confirm it stores an AddressData and adds the product. The map dialog, its
 * helper methods and the LocationListener share the view and map fields declared at the end of the
 * class; mapDialog fills them, and dismissing the dialog clears the marker fields.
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
import com.ixlero.ownsdk.databinding.ItemProductThreeVerticalBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * Every card's click handlers are attached in onBindViewHolder and capture the bound ProductData
 * and position, so they change that same object, which is also held in the caller's list.
 */
public class ProductThreeVerticalAdapter extends RecyclerView.Adapter<ProductThreeVerticalHolder> {
    /**
     * Held by reference, not copied, so the ProductData changes made in the click handlers are
     * visible to whoever owns this list; it must not be null, since getItemCount reads its size.
     */
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    Context context;
    /**
     * Passed unchanged as the last argument of listener.onAdd from the add-to-cart handler, so the
     * listener can tell which section the card belongs to; the map dialog path passes 0 instead.
     */
    int headerIndex;

    /**
     * Stores the references only; the context is used later for dialogs, resources and system
     * services, and getAddressFromLocation casts it to AppCompatActivity, so it must be an
     * activity of that type.
     */
    public ProductThreeVerticalAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener,int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public ProductThreeVerticalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated with the parent's context and attachToParent false, as
        // RecyclerView attaches the row itself; the holder also gets the adapter's context and
        // listener.
        return new ProductThreeVerticalHolder(
                ItemProductThreeVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductThreeVerticalHolder holder, @SuppressLint("RecyclerView") int i) {
        // The position i is the one given at this bind; the lambdas below keep using it until the
        // row is bound again, which is why the RecyclerView lint warning is suppressed on the
        // parameter.
        ProductData productData = productDataArrayList.get(i);
        holder.bind(productData, i);

        /**add to cart view*/
        holder.itemView.addToCartTv.setOnClickListener(view -> {
            // availableForSale is a string, so only the exact text "true" lets the tap through;
            // any other value, including "True", makes the tap do nothing.
            if (productData.getAvailableForSale().equals("true")) {
                // Only when the app's package name equals this one string does a product without
                // variants also need isDefaultTitleOnLocation to be true before it can be added;
                // other packages skip that check.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if (!productData.isVariantAvailable()){
                        // On success the product is marked as in the cart with quantity 1 and the
                        // row is redrawn before the listener is told, so the card already shows
                        // the cart controls when onAdd runs.
                        if (productData.isDefaultTitleOnLocation()){
                            productData.setCartAvailable(true);
                            productData.setCartQuantity(1);
                            notifyItemChanged(i);
                            listener.onAdd(holder.itemView.productImg, productData, i,headerIndex);
                        }else {
                            errorDialog("Unavailable",productData.getProduct_name() + " is not available at your location");
                        }
                    }else {
                        // Products with variants are handed straight to the listener without
                        // setting cart state here, leaving variant choice and quantity to the
                        // listener.
                        listener.onAdd(holder.itemView.productImg, productData, i,headerIndex);
                    }
                }else {
                    // Same flow as above without the location check: items without variants are
                    // marked as in the cart with quantity 1, while items with variants are only
                    // passed on.
                    if (!productData.isVariantAvailable()) {
                        productData.setCartAvailable(true);
                        productData.setCartQuantity(1);
                        notifyItemChanged(i);
                    }
                    listener.onAdd(holder.itemView.productImg, productData, i,headerIndex);
                }
            }
        });

        /**quantity minus view*/
        holder.itemView.minusTv.setOnClickListener(view -> {
            if (productData.getAvailableForSale().equals("true")) {
                // The lower bound defaults to 1 when the minimum limit string is empty; a
                // non-numeric value makes parseInt throw a NumberFormatException inside the click
                // handler.
                int productMinQuantity = 1;
                if (!productData.getMinimumLimitedQty().isEmpty()){
                    productMinQuantity = Integer.parseInt(productData.getMinimumLimitedQty());
                }
                // Example: minimum "3" and holder.quantity 4 gives 3 and an onMinus call; at 3 or
                // below, the tap opens the delete confirmation instead of lowering the count
                // further.
                if (holder.quantity > productMinQuantity) {
                    holder.quantity = holder.quantity - 1;
                    holder.itemView.quantityTv.setText(holder.quantity + "");
                    productData.setCartQuantity(holder.quantity);
                    listener.onMinus(holder.itemView.productImg, productData, i, false);
                } else {
                    deleteCartItem(productData, i);
                }
            }
        });

        /**quantity plus view*/
        holder.itemView.plusTv.setOnClickListener(view -> {
            if (productData.getAvailableForSale().equals("true")) {
                // Only products without variants are handled; for products with variants the plus
                // tap does nothing in this adapter.
                boolean isVariantAvailable = productData.isVariantAvailable();
                if (!isVariantAvailable){
                    ArrayList<VariantData> variantDataArrayList = productData.getVariantDataArrayList();
                    // Uses the first entry of the variant list as the product's single variant, so
                    // the list must hold at least one element, or get(0) throws.
                    VariantData selectedVariantData = variantDataArrayList.get(0);
                    int quantityAvailable = Integer.parseInt(selectedVariantData.getQuantityAvailable());
                    // First limit: the stock count of that variant; once holder.quantity reaches
                    // it, the thank-you error dialog is shown and nothing changes.
                    if (holder.quantity < quantityAvailable) {
                        // Second limit: 99 unless the product sets its own maximum, and a
                        // non-empty variant maximum replaces the product maximum entirely rather
                        // than being combined with it.
                        int productMaxQuantity = 99;
                        if (!productData.getProductMaxLimit().isEmpty()){
                            productMaxQuantity = Integer.parseInt(productData.getProductMaxLimit());
                        }
                        int variantMaxQuantity = productMaxQuantity;
                        if (!selectedVariantData.getVariantMaxLimit().isEmpty()){
                            variantMaxQuantity = Integer.parseInt(selectedVariantData.getVariantMaxLimit());
                        }
                        // quantity of this product's other variants already in the cart
                        int variantQuantity = 0;
                            for (CartData cartData : Constants.getCartDataArrayList()) {
                                // The inner test picks cart entries with the same product id but a
                                // different variant id, so the row's own variant is never counted
                                // twice.
                                if (((!productData.getProduct_id().equals(cartData.getProduct_id()) || !cartData.getSelectVariant().getVariantId().equals(selectedVariantData.getVariantId())))) {
                                    if (productData.getProduct_id().equals(cartData.getProduct_id())) {
                                        variantQuantity += cartData.getProductQuantity();
                                    }
                                }
                            }
                            // Example: stock 10, product limit empty so 99, variant limit "5",
                            // holder.quantity 3 and 1 unit of another variant in the cart: 1 + 3 =
                            // 4 < 5, so quantity becomes 4; with 2 other units, 5 < 5 fails and
                            // the error dialog is shown.
                            if ((variantQuantity + holder.quantity < variantMaxQuantity)) {
                                holder.quantity = holder.quantity + 1;
                                holder.itemView.quantityTv.setText(holder.quantity + "");
                                productData.setCartQuantity(holder.quantity);
                                listener.onPlus(holder.itemView.productImg, productData, i);
                            }else {
                                errorDialog("Maximum quantity reached","No more " + productData.getProduct_name() + " are available for sale.");
                            }
                    } else {
                        errorDialog("Maximum quantity reached","No more " + productData.getProduct_name() + " are available for sale. Thank you");
                    }
                }
            }
        });

        /**favourite view*/
        holder.itemView.favouriteProductIv.setOnClickListener(view -> {
            // Toggles the flag on the ProductData and tells the listener which way it went, as
            // "add" or "remove".
            String wishAction = "";
            if (productData.isFavourite()) {
                productData.setFavourite(false);
                wishAction = "remove";
            } else {
                productData.setFavourite(true);
                wishAction = "add";
            }
            // The ProductData is passed as a payload, but this adapter does not override the
            // payload form of onBindViewHolder, so RecyclerView's default falls back to a full
            // rebind of the row.
            notifyItemChanged(i,productData);
            listener.onWishList(productData, i, wishAction);
        });
    }

    /**Alert dialog for store*/
    private void errorDialog(String title, String message){
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view);
        // An empty BitmapDrawable replaces the window's default background so only the inflated
        // layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTv = view.findViewById(R.id.textView);
        TextView subtitleTv = view.findViewById(R.id.textView2);
        titleTv.setText(title);
        subtitleTv.setText(message);
        TextView yes_btn = view.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");
        yes_btn.setOnClickListener(view1 -> dialog.dismiss());
        // With the square corner style, the card and the button get zero-radius backgrounds in
        // white and the theme colour; the block below may then replace the button background
        // again.
        if (Constants.app_corners_style.equals("square")){
            GradientDrawable background = new GradientDrawable();
            background.setColor(context.getResources().getColor(R.color.white));
            background.setCornerRadius(0);
            view.setBackground(background);

            GradientDrawable background3 = new GradientDrawable();
            background3.setColor(context.getResources().getColor(R.color.App_theme_color));
            background3.setCornerRadius(0);
            yes_btn.setBackground(background3);
        }
        try {
            // When the remote colour JSON has a "general" object, its button_background and
            // button_text colours override the button; a JSONException is only printed, leaving
            // the earlier styling in place.
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable background3 = new GradientDrawable();
                background3.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                if (Constants.app_corners_style.equals("square")) {
                    background3.setCornerRadius(0);
                } else {
                    background3.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                yes_btn.setBackground(background3);
                yes_btn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayWidth = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The division runs before the multiplication on ints, so a width of 1080 gives 1080 / 100
        // = 10, then 10 * 85 = 850 pixels rather than 918.
        layoutParams.width = ((displayWidth / 100) * 85);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**delete cart item*/
    private void deleteCartItem(ProductData productData, int i) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTv = view.findViewById(R.id.textView);
        TextView subtitleTv = view.findViewById(R.id.textView2);
        TextView yes_btn = view.findViewById(R.id.yes_btn);
        TextView no_btn = view.findViewById(R.id.no_btn);
        yes_btn.setText("YES");
        no_btn.setText("NO");
        titleTv.setText("Delete Product");
        subtitleTv.setText("Are you sure to remove this product to cart?");
        // This background is only applied to the card with the square style; otherwise the layout
        // keeps its own background.
        GradientDrawable background = new GradientDrawable();
        if (Constants.app_corners_style.equals("square")){
            background.setColor(context.getResources().getColor(R.color.white));
            background.setCornerRadius(0);
            view.setBackground(background);
        }

        // YES uses the secondary colour and NO uses the theme colour, both with a 25sdp radius
        // unless the square style forces 0.
        GradientDrawable background2 = new GradientDrawable();
        background2.setColor(context.getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")){
            background2.setCornerRadius(0);
        }else{
            background2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yes_btn.setBackground(background2);
        GradientDrawable background3 = new GradientDrawable();
        background3.setColor(context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")){
            background3.setCornerRadius(0);
        }else{
            background3.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        no_btn.setBackground(background3);
        yes_btn.setOnClickListener(view12 -> {
            // Removes only the first cart entry whose product id matches, whatever its variant;
            // the break right after remove also ends the for-each loop, so the iteration does not
            // continue over a list it has just changed.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // The row goes back to not being in the cart, with quantity reset to 1 ready for the
            // next add, and is redrawn.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(i);
            // A CartUpdate event with an empty string is posted on the shared bus for its
            // subscribers; the ProductListener is not called on this path.
            Event.CartUpdate event = new Event.CartUpdate("");
            GlobalBus.getBus().post(event);
            dialog.dismiss();
        });
        no_btn.setOnClickListener(view1 -> dialog.dismiss());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayWidth = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ((displayWidth / 100) * 85);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }
    /**
     * Full-screen dialog for picking a location on a map; when confirmed it saves the chosen point
     * as the selected address and then adds the product much like the add-to-cart handler.
     */
    private void mapDialog(ImageView productImg, ProductData productData, int i) {
        Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // These views are stored in fields rather than locals because checkLocationOnMove,
        // getAddressFromLocation and the map callbacks reach them outside this method.
        continue_btn = view.findViewById(R.id.continue_btn);
        currentAddressTv = view.findViewById(R.id.currentAddressTv);
        currentCityTv = view.findViewById(R.id.currentCityTv);
        ImageView closeView = view.findViewById(R.id.closeView);
        closeView.setColorFilter(context.getResources().getColor(R.color.black));

        mMapView = dialog.findViewById(R.id.map);
        // The MapView lives in a dialog rather than an activity or fragment, so its onCreate and
        // onResume lifecycle calls are made by hand here before the map is requested.
        Bundle mapViewBundle = dialog.onSaveInstanceState();
        mMapView.onCreate(mapViewBundle);
        mMapView.onResume();
        mMapView.getMapAsync(map -> {
            googleMap = map;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);

            // Without fine or coarse location permission the callback returns here, so the camera
            // listeners, the centre marker and the map-loaded callback are never installed for
            // this dialog.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            googleMap.setMyLocationEnabled(true);
            googleMap.setMaxZoomPreference(21);
            // Zero latitude and zero longitude together are treated as "no position yet", so the
            // camera only jumps to a stored point when at least one of them is non-zero.
            if (Constants.latitude != 0d && Constants.longitude != 0d) {
                LatLng currentlatLng = new LatLng(Constants.latitude, Constants.longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentlatLng, 16));
            }

            // When the camera stops, the address under the centre is looked up; when a move
            // starts, the confirm button is greyed until that lookup finishes and restyles it.
            googleMap.setOnCameraIdleListener(() -> getAddressFromLocation());
            googleMap.setOnCameraMoveStartedListener(i1 -> checkLocationOnMove(false));

            // GoogleMap keeps a single camera-move listener, so this empty one is replaced by the
            // listener set a few lines below.
            googleMap.setOnCameraMoveListener(() -> {
            });
            googleMap.setOnCameraMoveCanceledListener(() -> {
            });

            // The marker is created once per dialog at the current camera target; the dismiss
            // listener resets both marker fields to null so the next dialog gets a new marker on
            // its own map.
            if (markerOptions == null) {
                markerOptions = new MarkerOptions().position(googleMap.getCameraPosition().target);
                markerCenter = googleMap.addMarker(markerOptions);
            }
            // Keeps the marker on the centre of the view and writes each camera target into
            // Constants.latitude and Constants.longitude, which the lookup and the confirm button
            // read.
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
            checkLocationOnMove(true);
        });
        // Called right after getMapAsync, usually before the map is ready, so the early location
        // results may find googleMap null, or still set from an earlier dialog, and only update
        // Constants.
        getCurrentLocation();

        // Builds the selected address from the shared Constants values at tap time, then dismisses
        // the dialog, which also runs the dismiss cleanup before the product is added.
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
            boolean isVariantAvailable = productData.isVariantAvailable();
            if (!isVariantAvailable) {
                productData.setCartAvailable(true);
                productData.setCartQuantity(1);
                notifyItemChanged(i);
            }
            // Unlike the add-to-cart handler, this path passes 0 as the header index instead of
            // the headerIndex field.
            listener.onAdd(productImg, productData, i, 0);
        });
        // Dismissing stops the location updates registered in getCurrentLocation, so the shared
        // listener no longer moves this dialog's map.
        dialog.setOnDismissListener(dialogInterface -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });

        closeView.setOnClickListener(view1 -> dialog.dismiss());

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dialog fills the screen in both directions; the width and height read from the
        // display above do not affect the layout.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Set to true when a camera move starts and false once the button is restored.
     */
    boolean isUserMapScrolling = false;

    /**
     * Switches the confirm button between a ready look (true: yellow with black text) and a busy
     * look (false: grey with white text); with the square style a zero-radius colour background
     * replaces the oval drawable. Does nothing before mapDialog has set the button.
     */
    public void checkLocationOnMove(boolean isLocationMoving) {
        if (continue_btn != null) {
            if (isLocationMoving) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));
                if (Constants.app_corners_style.equals("square")){
                    GradientDrawable background2 = new GradientDrawable();
                    background2.setColor(context.getResources().getColor(R.color.second_primary_color));
                    background2.setCornerRadius(0);
                    continue_btn.setBackground(background2);
                }
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")){
                    GradientDrawable grey = new GradientDrawable();
                    grey.setColor(context.getResources().getColor(R.color.dark_grey));
                    grey.setCornerRadius(0);
                    continue_btn.setBackground(grey);
                }
                isUserMapScrolling = true;
            }
            if (continue_btn != null) {
                continue_btn.setText("CONFIRM LOCATION");
            }
        }
    }

    /**
     * Looks up the address of the current coordinates off the main thread
     **/
    public void getAddressFromLocation() {
        // Each call starts a new single-thread executor so the Geocoder lookup stays off the main
        // thread; the coordinates are read from Constants when the task runs, which can be later
        // than the camera change that caused it.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<Address> locationModelList = null;
            if (currentAddressTv != null) {
                try {
                    // Asks for at most one result; on IOException the list stays null, so the text
                    // views keep their previous text.
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    locationModelList = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            List<Address> finalLocationModelList = locationModelList;
            ((AppCompatActivity) context).runOnUiThread(() -> {
                if (currentAddressTv != null) {
                    if (finalLocationModelList != null && finalLocationModelList.size() > 0) {
                        currentAddressTv.setText(finalLocationModelList.get(0).getAddressLine(0));
                    }
                }
                if (currentCityTv != null) {
                    if (finalLocationModelList != null && finalLocationModelList.size() > 0) {
                        currentCityTv.setText(finalLocationModelList.get(0).getLocality());
                    }
                }
                checkLocationOnMove(true);
            });
        });
    }
    /**
     * Gets a position in two ways at once: a single fix from SingleShotLocationProvider, and
     * LocationManager last-known values plus continuing updates delivered to locationListener.
     */
    private void getCurrentLocation() {
        try {
            // This request is made before the permission check below, so it runs even when that
            // check returns early.
            SingleShotLocationProvider.requestSingleUpdate(context, location -> {
                LatLng currentlatLng = new LatLng(location.latitude, location.longitude);
                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentlatLng, 16));
                }
            });
            // If neither fine nor coarse permission is granted, no LocationManager updates are
            // registered and the camera is not moved from here.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Updates are asked for with no minimum interval and a minimum distance of 10 metres;
            // the same listener is used for every provider.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isNetworkEnabled) {
                mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }
            // GPS is checked after the network provider, so when both are enabled the GPS
            // last-known location is the one used below, even if it is null.
            if (isGPSEnabled) {
                mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }
            if (mLocation != null) {
                LatLng currentlatLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
                Constants.latitude = mLocation.getLatitude();
                Constants.longitude = mLocation.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentlatLng, 16));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Every fix recentres the camera at zoom 16, which can pull the map away from a point the user
     * has dragged to. The listener is unregistered when the map dialog closes.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                LatLng currentlatLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentlatLng, 16));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The provider status callbacks are left empty; only position changes are acted on.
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
        // The count is read from the live list, so adding or removing items there needs a matching
        // notify call from the owner of the list.
        return productDataArrayList.size();
    }

    /**
     * Map state shared by mapDialog, its callbacks and the location helpers; the marker fields are
     * cleared on dismiss, while googleMap and the view fields keep pointing at the last dialog.
     */
    MarkerOptions markerOptions;
    Marker markerCenter;
    GoogleMap googleMap;
    MapView mMapView;
    /**
     * Null until mapDialog first runs; checkLocationOnMove and the map-loaded callback check for
     * null before using it.
     */
    TextView continue_btn;
    TextView currentAddressTv;
    TextView currentCityTv;
}
