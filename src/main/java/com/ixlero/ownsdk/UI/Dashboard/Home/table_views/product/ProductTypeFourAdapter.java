/*
 * Binds a list of ProductData into product cards and turns taps on the add, minus, plus and
 * wishlist controls into changes on the item plus calls on a ProductListener. The row quantity
 * lives in holder.quantity and is copied into the ProductData; the shared cart list in Constants
 * is read to enforce a per-product maximum and is edited when an item is removed. Error and remove
 * prompts are dialogs styled from Constants.app_corners_style and Constants.app_colors. A map
 * dialog lets the user pick a point: camera moves write Constants.latitude/longitude, a background
 * thread reverse-geocodes that point, and confirming stores a selected address and adds the
 * product. The map, marker and text-view fields are adapter-wide state that the map dialog sets
 * and the location callbacks and geocoding read.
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
import com.ixlero.ownsdk.databinding.ItemProductFourBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * RecyclerView adapter over productDataArrayList; headerIndex is passed unchanged to every
 * holder's bind and to listener.onAdd from the card's add button.
 */
public class ProductTypeFourAdapter extends RecyclerView.Adapter<ProductFourViewHolder> {

    Context context;
    /**
     * Stored by reference, and the click handlers mutate its ProductData items in place before
     * refreshing the row.
     */
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    int headerIndex;

    public ProductTypeFourAdapter(Context context,ArrayList<ProductData> productDataArrayList,ProductListener listener,int headerIndex){
        this.context=context;
        this.productDataArrayList=productDataArrayList;
        this.listener=listener;
        this.headerIndex=headerIndex;
    }

    @NonNull
    @Override
    public ProductFourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ItemProductFourBinding binding = ItemProductFourBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductFourViewHolder(binding,context,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductFourViewHolder holder, int position) {
        // data and position are captured by every click lambda below, so each handler acts on the
        // item bound at this position.
        ProductData data=productDataArrayList.get(position);

        holder.bind(headerIndex,data,position);

        holder.itemView.addToCartTv.setOnClickListener(view -> {
            // availableForSale is a string compared to "true"; any other value skips the cart
            // logic and falls to the call-for-price branch.
            if (data.getAvailableForSale().equals("true")) {
                    // For this one package name, a variant-less product is added only when
                    // isDefaultTitleOnLocation() is true; otherwise an "Unavailable" dialog shows
                    // and onAdd is not called. Products with variants go straight to onAdd.
                    if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                        if (!data.isVariantAvailable()) {
                            if (data.isDefaultTitleOnLocation()) {
                                // The cart flag and quantity 1 are set before notifyItemChanged so
                                // the rebind shows the item as in the cart, then the listener is
                                // told.
                                data.setCartAvailable(true);
                                data.setCartQuantity(1);
                                notifyItemChanged(position);
                                listener.onAdd(holder.itemView.productImg, data, position,headerIndex);
                            } else {
                                errorDialog("Unavailable", data.getProduct_name() + " is not available at your location");
                            }
                        } else {
                            listener.onAdd(holder.itemView.productImg, data, position,headerIndex);
                        }
                    } else {

                        // In all other builds a variant-less product is switched into the cart
                        // with quantity 1 and refreshed; onAdd is called whether or not it has
                        // variants.
                        if (!data.isVariantAvailable()) {
                            data.setCartAvailable(true);
                            data.setCartQuantity(1);
                            notifyItemChanged(position);
                        }
                        listener.onAdd(holder.itemView.productImg, data, position,headerIndex);

                    }
                }
                else{
                // Items not for sale reach onAdd only when marked call-for-price; otherwise the
                // tap does nothing.
                if(data.isCallForPriceFound()){
                    listener.onAdd(holder.itemView.productImg, data, position,headerIndex);
                }
            }
        });

        holder.itemView.minusTv.setOnClickListener(view -> {
            if (data.getAvailableForSale().equals("true")){
                // The floor defaults to 1; a non-empty minimum-limit string overrides it via
                // Integer.parseInt, which throws on non-numeric text.
                int minimumLimitQty = 1;
                if (!data.getMinimumLimitedQty().isEmpty()) {
                    minimumLimitQty = Integer.parseInt(data.getMinimumLimitedQty());
                }
                // Example: minimum 2 and quantity 3 steps down to 2 and calls onMinus; a further
                // tap at 2 opens the remove confirmation instead of going to 1.
                if (holder.quantity > minimumLimitQty) {
                    holder.quantity--;
                    holder.itemView.quantityTv.setText(holder.quantity + "");
                    data.setCartQuantity(holder.quantity);
                    listener.onMinus(holder.itemView.productImg,data, position,false);
                }
                else{
                    deleteCartItem(data,position);
                }
            }

        });

        holder.itemView.plusTv.setOnClickListener(view -> {
            if (data.getAvailableForSale().equals("true")){
                // Only variant-less products are handled here; for products with variants the plus
                // tap has no effect.
                if(!data.isVariantAvailable()){
                    ArrayList<VariantData> variantDataArrayList=data.getVariantDataArrayList();
                    // Checks run against the first variant, so the variant list must hold at least
                    // one entry.
                    VariantData variantData=variantDataArrayList.get(0);
                    // Stock gate: holder.quantity must be below the variant's quantityAvailable,
                    // otherwise the "Thank you" dialog appears.
                    if(holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        // The cap defaults to 99, a product max limit replaces it, and a variant
                        // max limit replaces both, so the variant value wins when both are set.
                        int limitQty = 99;
                        if (!data.getProductMaxLimit().isEmpty()) {
                            limitQty = Integer.parseInt(data.getProductMaxLimit());
                        }

                        if (!variantData.getVariantMaxLimit().isEmpty()) {
                            limitQty = Integer.parseInt(variantData.getVariantMaxLimit());
                        }


                        // Quantity of this product already in the cart under other variants
                        int count = 0;
                        // The cart entry matching both this product and this variant is skipped,
                        // because holder.quantity is used for it in the check below; entries of
                        // the same product under other variants are summed.
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            if (cartData.getProduct_id().equals(data.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) {

                            } else {
                                if (data.getProduct_id().equals(cartData.getProduct_id())) {
                                    count += cartData.getProductQuantity();
                                }
                            }
                        }
                        // Example: cap 5, other variants holding 2, row quantity 2 gives 4 < 5, so
                        // it rises to 3; the next tap gives 2 + 3 = 5, not below 5, so the dialog
                        // shows.
                        if (count + holder.quantity < limitQty) {
                            holder.quantity++;
                            holder.itemView.quantityTv.setText(holder.quantity + "");
                            data.setCartQuantity(holder.quantity);


                            listener.onPlus(holder.itemView.productImg,data, position);
                        } else {
                            errorDialog("Maximum quantity reached", "No more " + data.getProduct_name() + " are available for sale.");
                        }

                    }
                    else{
                        errorDialog("Maximum quantity reached", "No more " + data.getProduct_name() + " are available for sale. Thank you");
                    }


                }

            }

        });

        //add item to wish_list
        holder.itemView.favouriteProductIv.setOnClickListener(view -> {

            String action_name="";
            // The flag flips locally first, and action_name tells the listener which way it went:
            // "remove" when it was a favourite, "add" otherwise.
            if(data.isFavourite()){
                data.setFavourite(false);
                action_name="remove";
            }
            else{
                data.setFavourite(true);
                action_name="add";
            }
            // The payload only matters to an onBindViewHolder overload that takes payloads; none
            // is overridden here, so RecyclerView's default runs the full bind.
            notifyItemChanged(position,data);
            listener.onWishList(data,position,action_name);
        });

    }

    /**
     * Shows a one-button alert with the given title and message; OK only dismisses it.
     */
    private void errorDialog(String title, String message) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);

        dialog.setContentView(view);
        // An empty BitmapDrawable draws nothing, so the window background is clear and only the
        // inflated layout's background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView titleTv = (TextView) view.findViewById(R.id.textView);
        TextView desTv = (TextView) view.findViewById(R.id.textView2);

        desTv.setText(message);
        titleTv.setText(title);

        TextView yesBtn = (TextView) view.findViewById(R.id.yes_btn);

        yesBtn.setText("OK");

        yesBtn.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        // Square style gives the panel a white, zero-radius background and the button the theme
        // colour with square corners.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);

            view.setBackground(drawable);

            GradientDrawable yes_drawable = new GradientDrawable();
            yes_drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            yes_drawable.setCornerRadius(0);

            yesBtn.setBackground(yes_drawable);
        }

        try {
            // A non-null "general" entry in app_colors then overrides the button fill and text
            // colour, replacing the square-style background set above; a JSONException is logged
            // and the dialog still shows.
            if (Constants.app_colors.has("general")) {
                if (!Constants.app_colors.isNull("general")) {
                    GradientDrawable yes_drawable = new GradientDrawable();
                    yes_drawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    if (Constants.app_corners_style.equals("square")) {
                        yes_drawable.setCornerRadius(0);
                    } else {
                        yes_drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    }
                    yesBtn.setBackground(yes_drawable);
                    yesBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, read from the default display.
        int width = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Integer division runs first: width 1080 gives 1080 / 100 = 10, times 85 = 850; width
        // 1079 also gives 850, so the result rounds down to a multiple of 85.
        int dialogWindowWidth = (width / 100) * 85; // Display 85 % width from screen
        lp.width = dialogWindowWidth;

        // Gravity of dialog
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Asks before taking the product out of the cart; only YES changes state, NO just closes the
     * dialog.
     */
    private void deleteCartItem(ProductData data,int index) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleTv = (TextView) view.findViewById(R.id.textView);
        TextView desTv = (TextView) view.findViewById(R.id.textView2);

        desTv.setText("Are you sure to remove this product to cart?");
        titleTv.setText("Delete Product");

        TextView yesBtn = (TextView) view.findViewById(R.id.yes_btn);

        yesBtn.setText("YES");

        TextView noBtn = (TextView) view.findViewById(R.id.no_btn);

        noBtn.setText("NO");

        GradientDrawable drawable = new GradientDrawable();
        if (Constants.app_corners_style.equals("square")) {

            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);

            view.setBackground(drawable);
        }

        // YES uses the secondary colour and NO the theme colour, each with 25sdp corners unless
        // the square style forces a radius of 0.
        GradientDrawable yes_drawable = new GradientDrawable();
        yes_drawable.setColor(context.getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            yes_drawable.setCornerRadius(0);
        } else {
            yes_drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yesBtn.setBackground(yes_drawable);

        GradientDrawable no_drawable = new GradientDrawable();
        no_drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            no_drawable.setCornerRadius(0);
        } else {
            no_drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        noBtn.setBackground(no_drawable);
        yesBtn.setOnClickListener((v) -> {
            // Removes the first cart entry with this product id, whatever its variant; the break
            // right after remove stops the for-each before it touches the changed list, which
            // would otherwise throw ConcurrentModificationException.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(data.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // The row goes back to its not-in-cart state with quantity 1, so a later add starts
            // from 1.
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            notifyItemChanged(index);

            // A CartUpdate with an empty string is posted on GlobalBus so its subscribers learn
            // the cart changed.
            Event.CartUpdate cartDataEvent = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartDataEvent);
            dialog.dismiss();
        });

        noBtn.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        int dialogWindowWidth = (width / 100) * 85; // Display 85 % width from screen
        lp.width = dialogWindowWidth;

        // Gravity of dialog
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }

    /**
     * Map dialog state, shared by mapDialog, the camera callbacks, checkLocationOnMove,
     * getAddressFromLocation and the location listener.
     */
    GoogleMap googleMap;
    MapView mMapView;

    /**
     * Set true by checkLocationOnMove when a camera move starts and false when the point is
     * confirmed.
     */
    boolean isUserMapScrolling = false;
    TextView continue_btn;
    TextView currentAddressTv;
    TextView currentCityTv;

    /**
     * Cleared on dismiss, so each new map dialog creates its own centre marker.
     */
    Marker markerCenter;
    MarkerOptions markerOptions;

    /**
     * Opens a full-screen map for picking a location; confirming saves it as the selected address
     * and adds the product to the cart.
     */
    private void mapDialog(ImageView productImageView,ProductData data,int posIndex ) {
        Dialog dialog = new Dialog(context);
        // Touches outside do not close the dialog; it closes through the close icon, the confirm
        // button or back.
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.map_layout, null);

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        continue_btn = (TextView) view.findViewById(R.id.continue_btn);
        currentAddressTv = (TextView) view.findViewById(R.id.currentAddressTv);
        currentCityTv = (TextView) view.findViewById(R.id.currentCityTv);
        ImageView closeView = (ImageView) view.findViewById(R.id.closeView);
        closeView.setColorFilter(context.getResources().getColor(R.color.black));

        mMapView = dialog.findViewById(R.id.map);
        // A MapView inside a dialog gets no lifecycle calls automatically, so onCreate and
        // onResume are forwarded by hand for the map to render.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();

        mMapView.getMapAsync(googleMap -> {

            // Kept in a field so the location callbacks can move this map's camera once it exists.
            this.googleMap = googleMap;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);

                // Without either location permission the callback stops here, leaving no
                // my-location layer, camera listeners or marker; the confirm button is still wired
                // below.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                googleMap.setMyLocationEnabled(true);
                googleMap.setMaxZoomPreference(21);

                // Coordinates of exactly 0, 0 count as no stored location, and the camera keeps
                // its default position.
                if (Constants.latitude != 0 && Constants.longitude != 0) {
                    LatLng ny = new LatLng(Constants.latitude, Constants.longitude);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ny, 16));
                }

                // Each time the camera settles, the new centre is reverse-geocoded into the
                // address labels.
                googleMap.setOnCameraIdleListener(() -> {
                    getAddressFromLocation();
                });
                // Any camera move start switches the confirm button to its grey, in-motion look.
                googleMap.setOnCameraMoveStartedListener(i -> checkLocationOnMove(false));

                googleMap.setOnCameraMoveListener(() -> {
                });

                googleMap.setOnCameraMoveCanceledListener(() -> {
                });

                // The marker is created once per dialog at the camera target and then moved by the
                // move listener rather than re-added.
                if (markerOptions == null) {
                    markerOptions = new MarkerOptions();
                    markerOptions.position(this.googleMap.getCameraPosition().target);
                    markerCenter = this.googleMap.addMarker(markerOptions);
                }

                // Keep the centre marker and the stored coordinates on the camera target
                googleMap.setOnCameraMoveListener(() -> {
                    // Reads the live camera target on every move frame, so confirm and geocoding
                    // always use the point under the marker.
                    LatLng latLng = this.googleMap.getCameraPosition().target;
                    Constants.latitude = latLng.latitude;
                    Constants.longitude = latLng.longitude;
                    if (markerCenter != null)
                        markerCenter.setPosition(latLng);

                });

                // When tiles finish loading the confirm button is enabled and the starting point
                // is geocoded.
                googleMap.setOnMapLoadedCallback(() -> {
                    if (continue_btn != null) {
                        continue_btn.setEnabled(true);
                    }
                    getAddressFromLocation();
                });

                // Starts with the button in its yellow, confirmable look.
                checkLocationOnMove(true);

        });
        // Runs right after getMapAsync, so its fixes may arrive before googleMap is set; they then
        // only update Constants, and the camera waits for the stored coordinates.
        getCurrentLocation();

        // Calls Constants.StoreAddress, then builds a fresh selectedAddress from the current
        // coordinates and Constants.originalAddress, city and country.
        continue_btn.setOnClickListener(v -> {
            Constants.StoreAddress(context);
            Constants.selectedAddress=new AddressData();

            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));

            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);

            dialog.dismiss();

            // Marks the selected address as one picked by hand on the map.
            Constants.isManualMapAddress=true;

            if (!data.isVariantAvailable()) {
                data.setCartAvailable(true);
                data.setCartQuantity(1);
                notifyItemChanged(posIndex);
            }
            // Unlike the card's add button, this path passes 0 as the header index.
            listener.onAdd(productImageView, data, posIndex,0);
        });

        // Dismissing clears the marker state and removes locationListener from LocationManager,
        // ending the updates getCurrentLocation requested.
        dialog.setOnDismissListener(dialogInterface -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });

        closeView.setOnClickListener(v -> {
            dialog.dismiss();
        });

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Both dimensions are MATCH_PARENT, so the map dialog fills the screen.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Gravity of dialog
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Styles the confirm button: true gives yellow with black text and false gives grey with white
     * text, each with a square override; it does nothing before a map dialog sets continue_btn.
     */
    public void checkLocationOnMove(boolean isHit) {
        if (continue_btn != null) {
            if (isHit) {


                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));

                if (Constants.app_corners_style.equals("square")) {

                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.second_primary_color));
                    drawable.setCornerRadius(0);

                    continue_btn.setBackground(drawable);
                }

                isUserMapScrolling = false;
            } else {

                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));

                if (Constants.app_corners_style.equals("square")) {

                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.dark_grey));
                    drawable.setCornerRadius(0);

                    continue_btn.setBackground(drawable);
                }

                isUserMapScrolling = true;
            }

            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    /**
     * Reverse-geocodes Constants.latitude/longitude on a new single-thread executor, then updates
     * the labels on the UI thread; context must be an AppCompatActivity for the cast below.
     */
    public void getAddressFromLocation() {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> {
            List<Address> addresses = null;

            // With no address label the lookup is skipped, but the UI step still runs with a null
            // list.
            if (currentAddressTv != null) {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());

                try {
                    // The coordinates are read when the task runs, not when it was queued, and at
                    // most one result is requested.
                    addresses = geocoder.getFromLocation(Constants.latitude, Constants.longitude,
                            // Get just a single address.
                            1);
                } catch (IOException ioException) {
                    // Catch network or other I/O problems.
                    ioException.printStackTrace();
                }
            }
            final List<Address> finalAddresses = addresses;
            ((AppCompatActivity) context).runOnUiThread(() -> {

                // A failed lookup (IOException) or an empty result leaves both labels as they
                // were.
                if (currentAddressTv != null && finalAddresses != null) {
                    if (finalAddresses.size() > 0)
                        currentAddressTv.setText(finalAddresses.get(0).getAddressLine(0));
                }

                if (currentCityTv != null && finalAddresses != null) {
                    if (finalAddresses.size() > 0)
                        currentCityTv.setText(finalAddresses.get(0).getLocality());
                }

                // The button returns to its confirm look after every lookup, found or not.
                checkLocationOnMove(true);

            });
        });
    }

    //locationListener
    private final LocationListener locationListener = new LocationListener() {
        // Stores each fix in Constants and, once the map exists, centres it at zoom 16; any
        // exception is only logged.
        @Override
        public void onLocationChanged(Location location) {
            try {
                LatLng ny = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ny, 16));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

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

    //getMap current location
    private void getCurrentLocation() {
        try {
            // Asks SingleShotLocationProvider for one fix; its result uses latitude and longitude
            // fields rather than Location getters, and it is applied the same way as the listener
            // updates.
            SingleShotLocationProvider.requestSingleUpdate(context,
                    location -> {
                        LatLng ny = new LatLng(location.latitude, location.longitude);
                        Constants.latitude = location.latitude;
                        Constants.longitude = location.longitude;
                        if (googleMap != null) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ny, 16));
                        }
                    });
            // The permission check comes after the single-shot request, so without permission only
            // that request is made and LocationManager is never used.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The last GPS fix is the first candidate; network and then GPS fixes replace it when
            // those providers are on, so GPS wins when both are enabled.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            // Updates use a minimum interval of 0 ms and a minimum distance of 10 m, all delivered
            // to locationListener.
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0,
                    10f,
                    locationListener);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0,
                        10f,
                        locationListener);
            }
            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        0,
                        10f,
                        locationListener);
            }
            // A cached fix is applied at once, so the map can be centred before any live update
            // arrives.
            if (location != null) {
                LatLng ny = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ny, 16));
                }
            }

        } catch (Exception e) {
            // Any failure, such as a SecurityException from the location calls, is only logged and
            // the dialog carries on.
            e.printStackTrace();
        }
    }

}
