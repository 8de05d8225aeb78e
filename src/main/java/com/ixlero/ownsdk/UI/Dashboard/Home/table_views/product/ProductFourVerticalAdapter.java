/*
 * Shows a list of ProductData items as product cards and wires each card's add, minus, plus and
 * wishlist buttons. Each button changes the bound ProductData, rebinds the row and reports the
 * change to the ProductListener. Cart contents, the chosen latitude and longitude, and styling
 * options are shared through static state in Constants. A full-screen map dialog stores its views,
 * map and marker in fields so the camera, reverse-geocoding and location callbacks can reach them
 * later. Camera moves write the map centre into Constants, and the confirm button builds
 * Constants.selectedAddress from those values before the product is added.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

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

import com.google.android.gms.maps.CameraUpdate;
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
import com.ixlero.ownsdk.databinding.ItemProductFourVerticalBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class ProductFourVerticalAdapter extends RecyclerView.Adapter<ProductFourVerticalHolder> {
    /**
     * Held by reference, not copied, so getItemCount and binding always read the caller's current
     * list.
     */
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    Context context;
    GoogleMap googleMap;
    /**
     * Set by checkLocationOnMove: true while the camera is being moved, false once the button is
     * back in its active style.
     */
    boolean isUserMapScrolling = false;
    MapView mMapView;
    /**
     * Passed to the holder and to listener.onAdd from the row buttons, so the listener knows which
     * section of the home screen the card belongs to.
     */
    int headerIndex;
    /**
     * Filled only when the map dialog is built and null before then, which is why
     * checkLocationOnMove and getAddressFromLocation test them before use.
     */
    TextView currentAddressTv, currentCityTv, continue_btn;
    /**
     * Marker kept on the camera target. Both fields are cleared when the dialog is dismissed, so
     * the next map dialog creates a fresh marker.
     */
    Marker markerCenter;
    MarkerOptions markerOptions;

    public ProductFourVerticalAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;

    }

    @NonNull
    @Override
    public ProductFourVerticalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context, but the holder gets the adapter's context and
        // listener for its own work.
        ItemProductFourVerticalBinding itemProductFourVerticalBinding = ItemProductFourVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductFourVerticalHolder(itemProductFourVerticalBinding, context, listener);
    }


    @Override
    public void onBindViewHolder(@NonNull ProductFourVerticalHolder holder, int position) {
        // The click lambdas below capture this object, so every tap changes the same ProductData
        // instance that is stored in the list.
        ProductData productData = productDataArrayList.get(position);
        holder.bind(headerIndex, productData, position);
//        Add to Cart Click listener
        holder.itemView.addToCartTv.setOnClickListener(v -> {
            if (productData.getAvailableForSale().equals("true")) {
                // Only when the host package matches this one store package: a product without
                // variants is added only if isDefaultTitleOnLocation is true, and otherwise the
                // user gets an error dialog instead.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if (!productData.isVariantAvailable()) {
                        if (productData.isDefaultTitleOnLocation()) {
                            // Cart flags are set and the row is rebound from the updated data
                            // before the listener is told, so the row is already up to date when
                            // the listener acts.
                            productData.setCartAvailable(true);
                            productData.setCartQuantity(1);
                            notifyItemChanged(position);
                            listener.onAdd(holder.itemView.productImg, productData, position, headerIndex);
                        } else {
                            errorDialog("Unavailable", (productData.getProduct_name()) + " is not available at your location");
                        }
                    } else {
                        // Products with variants go to the listener as they are, with no cart
                        // flags set here.
                        listener.onAdd(holder.itemView.productImg, productData, position, headerIndex);
                    }
                } else {
                    if (!productData.isVariantAvailable()) {
                        productData.setCartAvailable(true);
                        productData.setCartQuantity(1);
                        notifyItemChanged(position);
                    }
                    listener.onAdd(holder.itemView.productImg, productData, position, headerIndex);
                }
            } else if (productData.isCallForPriceFound()) {
                listener.onAdd(holder.itemView.productImg, productData, position, headerIndex);
            }
        });
//        Minus Add
        holder.itemView.minusTv.setOnClickListener(v -> {
            if (productData.getAvailableForSale().equals("true")) {
                // The minimum defaults to 1 and is replaced by the parsed minimum limit when that
                // limit is not empty. For example, with a minimum of "3" and a quantity of 3, a
                // tap opens the delete dialog instead of going down to 2.
                int minimum_qty = 1;
                if (!productData.getMinimumLimitedQty().isEmpty()) {
                    minimum_qty = Integer.parseInt(productData.getMinimumLimitedQty());
                }
                // Only a quantity above the minimum is decremented; at or below it, the whole cart
                // entry is offered for removal.
                if (holder.quantity > minimum_qty) {
                    holder.quantity -= 1;
                    holder.itemView.quantityTv.setText("" + holder.quantity);
                    productData.setCartQuantity(holder.quantity);
                    // The quantity is written to both the holder and the ProductData before the
                    // listener is called, so the listener sees the new value.
                    listener.onMinus(holder.itemView.productImg, productData, position, false);
                } else {
                    deleteCartItem(productData, position);
                }
            }
        });
//        Plus Added
        holder.itemView.plusTv.setOnClickListener(v -> {
            if (productData.getAvailableForSale().equals("true")) {
                // Plus is only handled for products without variants, and their stock and limits
                // are read from the first VariantData.
                if (!productData.isVariantAvailable()) {
                    ArrayList<VariantData> dataArrayList = productData.getVariantDataArrayList();
                    VariantData variantData = dataArrayList.get(0);
                    // The stock cap comes first: the current quantity must be below the variant's
                    // available quantity, or the "Thank you" dialog is shown.
                    if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                        // The product limit defaults to 99 when empty, and a non-empty variant
                        // limit replaces the product limit.
                        int product_max_qty_limit = 99;
                        if (!productData.getProductMaxLimit().isEmpty()) {
                            product_max_qty_limit = Integer.parseInt(productData.getProductMaxLimit());
                        }
                        int variant_max_qty_limit = product_max_qty_limit;
                        if (!variantData.getVariantMaxLimit().isEmpty()) {
                            variant_max_qty_limit = Integer.parseInt(variantData.getVariantMaxLimit());
                        }
                        // Quantity of this product already in the cart under other variants
                        int repeatedVariantQty = 0;
                        // Sums the quantities of cart entries for the same product id but a
                        // different variant id, so the limit applies to the product's combined
                        // cart quantity.
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                                if (!cartData.getSelectVariant().getVariantId().equals(variantData.getVariantId())) {
                                    repeatedVariantQty += cartData.getProductQuantity();
                                }
                            }
                        }
                        // For example, with a variant limit of 5, other variants holding 3 and a
                        // quantity of 1: 3+1=4 is below 5, so the quantity becomes 2. On the next
                        // tap 3+2=5 is not below 5, and the dialog is shown.
                        if ((repeatedVariantQty + holder.quantity) < variant_max_qty_limit) {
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
//        Wish list
        holder.itemView.favouriteProductIv.setOnClickListener(v -> {
            // Toggles the favourite flag and sends the listener the matching action string,
            // "remove" or "add".
            String action;
            if (productData.isFavourite()) {
                productData.setFavourite(false);
                action = "remove";
            } else {
                productData.setFavourite(true);
                action = "add";
            }
            // A payload is passed, but this adapter does not override the payload overload of
            // onBindViewHolder, so RecyclerView's default falls back to the full bind above.
            notifyItemChanged(position, productData);
            listener.onWishList(productData, position, action);
        });


    }

    @Override
    public int getItemCount() {
        // Counted from the held list at each call, so notify calls must follow any changes the
        // caller makes to it.
        return productDataArrayList.size();
    }

    /**
     * Shows a single-button message dialog styled from Constants, 85 percent of the screen wide
     * and centred horizontally.
     */
    private void errorDialog(String title, String message) {
        Dialog alert = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        alert.setContentView(view);
        // An empty BitmapDrawable replaces the window's default background, so only the inflated
        // layout's own shape is visible.
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView textView = view.findViewById(R.id.textView);
        TextView textView2 = view.findViewById(R.id.textView2);
        textView.setText(title);
        textView2.setText(message);
        TextView yes_btn = view.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");
        yes_btn.setOnClickListener(v -> alert.dismiss());

        // Square style gives a flat white panel and a flat theme-coloured button. The "general"
        // colours below may then override the button.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0f);
            view.setBackground(shape);
            GradientDrawable shape2 = new GradientDrawable();
            shape2.setColor(context.getResources().getColor(R.color.App_theme_color));
            shape2.setCornerRadius(0f);
            yes_btn.setBackground(shape2);
        }
// yes button
        {
            try {
                // When the "general" section exists and is not null, its button_background and
                // button_text colours are applied last and win over the square styling. A missing
                // key throws JSONException, which is only logged and leaves the earlier styling in
                // place.
                if (Constants.app_colors.has("general")) {
                    if (!Constants.app_colors.isNull("general")) {
                        GradientDrawable shape = new GradientDrawable();
                        shape.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));

                        if (Constants.app_corners_style.equals("square")) {
                            shape.setCornerRadius(0f);
                        } else {
                            // Rounded style uses the _25sdp dimension as the corner radius.
                            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                        }
                        yes_btn.setBackground(shape);
                        yes_btn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = alert.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division runs first, so a 1080 px screen gives 1080/100=10, then 10*85=850 px
        // rather than 918.
        params.width = (screenWidth / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        alert.getWindow().setAttributes(params);
        alert.show();
    }


    /**
     * Confirmation dialog for removing a product from the global cart. YES removes it and resets
     * the row, and NO only closes the dialog.
     */
    private void deleteCartItem(ProductData productData, int position) {
        Dialog alert = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        alert.setContentView(view);
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView textView = view.findViewById(R.id.textView);
        TextView textView2 = view.findViewById(R.id.textView2);
        textView2.setText("Are you sure to remove this product to cart?");
        textView.setText("Delete Product");
        TextView yes_btn = view.findViewById(R.id.yes_btn);
        yes_btn.setText("YES");
        TextView no_btn = view.findViewById(R.id.no_btn);
        no_btn.setText("NO");

        // The panel background is replaced only in square style; otherwise the layout's own
        // background stays.
        GradientDrawable shape = new GradientDrawable();
        if (Constants.app_corners_style.equals("square")) {
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0f);
            view.setBackground(shape);
        }


        GradientDrawable shape1 = new GradientDrawable();
        // YES uses the secondary colour and NO the theme colour. Both have flat corners in square
        // style and _25sdp corners otherwise.
        shape1.setColor(context.getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            shape1.setCornerRadius(0f);
        } else {
            shape1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yes_btn.setBackground(shape1);

        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            shape2.setCornerRadius(0f);
        } else {
            shape2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        no_btn.setBackground(shape2);

        yes_btn.setOnClickListener(v -> {
            // Only the first cart entry with this product id is removed. The break ends the loop
            // right after the removal, so other entries for the same product stay in the cart.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // Resetting the quantity to 1 and clearing the cart flag makes the rebound row show
            // its not-in-cart state again.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(position);
            // A CartUpdate event with an empty string is posted on the global bus so subscribers
            // can refresh after the removal.
            Event.CartUpdate ev1 = new Event.CartUpdate("");
            GlobalBus.getBus().post(ev1);
            alert.dismiss();
        });
        no_btn.setOnClickListener(v -> alert.dismiss());

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = alert.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (screenWidth / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        alert.getWindow().setAttributes(params);
        alert.show();
    }

    /**
     * Full-screen map picker. The user positions the map centre, and confirming stores that point
     * as the selected address and then adds the product.
     */
    private void mapDialog(ImageView productImg, ProductData productData, int position) {
        Dialog alert = new Dialog(context);
        // Outside taps do not close it; it closes only through the close icon or the confirm
        // button.
        alert.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        alert.setContentView(view);
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());

        // Stored in fields, not locals, because the map, geocoding and button-style callbacks run
        // later and reach these views through the adapter.
        continue_btn = view.findViewById(R.id.continue_btn);
        currentAddressTv = view.findViewById(R.id.currentAddressTv);
        currentCityTv = view.findViewById(R.id.currentCityTv);
        ImageView closeView = view.findViewById(R.id.closeView);
        closeView.setColorFilter(context.getResources().getColor(R.color.black));

        mMapView = alert.findViewById(R.id.map);
        // A MapView inside a Dialog gets no lifecycle calls automatically, so onCreate and
        // onResume are forwarded by hand before requesting the map.
        mMapView.onCreate(alert.onSaveInstanceState());
        mMapView.onResume();

        mMapView.getMapAsync(mMap -> {
            googleMap = mMap;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // With neither location permission, the callback returns here, so there is no
            // my-location layer, no camera listeners and no marker.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            googleMap.setMyLocationEnabled(true);
            googleMap.setMaxZoomPreference(21f);
            // A saved point of 0,0 is treated as no saved location, and the camera is left at its
            // default position.
            if (Constants.latitude != 0d && Constants.longitude != 0d) {
                // If the location callback below already wrote Constants before the map was ready,
                // this is where the camera picks that position up.
                LatLng savedLatLng = new LatLng(Constants.latitude,Constants.longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(savedLatLng, 16f));
            }
            // Each time the camera comes to rest, the point in Constants is reverse-geocoded,
            // which also returns the button to its active style.
            googleMap.setOnCameraIdleListener(this::getAddressFromLocation);
            // Any camera move start greys out the confirm button until geocoding finishes.
            googleMap.setOnCameraMoveStartedListener(i -> {
                checkLocationOnMove(false);
            });
            googleMap.setOnCameraMoveListener(() -> {
            });
            googleMap.setOnCameraMoveCanceledListener(() -> {
            });
            // Created only once per dialog, because the dismiss listener resets markerOptions to
            // null.
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.position(googleMap.getCameraPosition().target);
                markerCenter = googleMap.addMarker(markerOptions);
            }
            // While the camera moves, Constants follows the camera target and the marker follows
            // it too, so geocoding and confirm both use the visible centre.
            googleMap.setOnCameraMoveListener(() -> {
                LatLng latLng = googleMap.getCameraPosition().target;
                Constants.latitude=latLng.latitude;
                Constants.longitude=latLng.longitude;
                if (markerCenter != null)
                    markerCenter.setPosition(latLng);
            });

            // After the first map load the confirm button is enabled and the starting position is
            // geocoded.
            googleMap.setOnMapLoadedCallback(() -> {
                if (continue_btn != null)
                    continue_btn.setEnabled(true);
                getAddressFromLocation();
            });

            checkLocationOnMove(true);

        });
        // Started right after the map is requested, so location results may arrive before
        // googleMap is set. In that case only Constants is updated.
        getCurrentLocation();

        continue_btn.setOnClickListener(v -> {
            // This class never writes originalAddress, city or country; its geocoder only fills
            // the two text views. The address is built from whatever values Constants already
            // holds.
            Constants.StoreAddress(context);

            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);
            alert.dismiss();
            // Marks the address as chosen by hand on the map, and passes 0 to onAdd as the header
            // index rather than the headerIndex field.
            Constants.isManualMapAddress = true;
            if (!productData.isVariantAvailable()) {
                productData.setCartAvailable(true);
                productData.setCartQuantity(1);
                notifyItemChanged(position);
            }
            listener.onAdd(productImg, productData, position, 0);

        });
        // Clears the marker state and stops the updates registered in getCurrentLocation, so the
        // listener no longer moves a map that has gone.
        alert.setOnDismissListener(dialog -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });

        closeView.setOnClickListener(v -> {
            alert.dismiss();
        });

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth = display.getWidth(); // deprecated
        int screenHeight = display.getHeight(); // deprecated

        WindowManager.LayoutParams params = alert.getWindow().getAttributes();
        // The window fills the screen; the screen size read above does not affect these params.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        alert.getWindow().setAttributes(params);

        alert.show();
    }

    /**
     * true gives the active style (yellow drawable, black text); false gives the grey style with
     * white text. Square style replaces either drawable with a flat shape, and the label is always
     * reset. Nothing happens before the map dialog has set continue_btn.
     */
    public void checkLocationOnMove(boolean isInside) {
        if (continue_btn != null) {
            if (isInside) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(context.getResources().getColor(R.color.second_primary_color));
                    shape.setCornerRadius(0f);
                    continue_btn.setBackground(shape);
                }
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(context.getResources().getColor(R.color.dark_grey));
                    shape.setCornerRadius(0f);
                    continue_btn.setBackground(shape);
                }
                isUserMapScrolling = true;
            }
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    /**
     * Creates a new single-thread executor on each call, so the blocking Geocoder lookup runs off
     * the main thread. The result is posted back through runOnUiThread, which needs the context to
     * be an AppCompatActivity or the cast throws.
     */
    public void getAddressFromLocation() {
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            List<Address> address = null;
            try {
                // With no dialog views the lookup is skipped and finalAddress stays null, but the
                // button is still reset to active on the UI thread.
                if (currentAddressTv != null) {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // At most one result is requested. An IOException leaves address null, so the
                    // text views keep their previous text.
                    address = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Copied to an effectively final local so the UI-thread lambda can capture it.
            List<Address> finalAddress = address;
            ((AppCompatActivity) context).runOnUiThread(() -> {
                if (currentAddressTv != null && finalAddress != null) {
                    if (finalAddress.size() > 0)
                        currentAddressTv.setText(finalAddress.get(0).getAddressLine(0));
                }
                if (currentCityTv != null && finalAddress != null) {
                    if (finalAddress.size() > 0)
                        currentCityTv.setText(finalAddress.get(0).getLocality());
                }
                checkLocationOnMove(true);
            });
        });
    }

    /**
     * Gets a position from three sources in turn: a one-shot provider request, the last known fix,
     * and continuous updates with no minimum interval and a 10 m minimum distance. Each source
     * writes Constants and recentres the camera at zoom 16 when the map is ready.
     */
    private void getCurrentLocation() {

        try {

            // Request a single location update and store it in Constants
            SingleShotLocationProvider.requestSingleUpdate(context, location -> {
                // The one-shot result exposes latitude and longitude fields, not getters, so it is
                // the provider's own coordinate type rather than android.location.Location.
                LatLng ltlng = new LatLng(location.latitude, location.longitude);
                Constants.latitude=location.latitude;
                Constants.longitude=location.longitude;

                if (googleMap != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(ltlng, 16f);
                    googleMap.moveCamera(cameraUpdate);
                }

            });

            // Without permission it returns after the one-shot request, and the LocationManager
            // path is skipped.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
            Location location = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Registering the same listener again for the same provider, as below, replaces this
            // earlier request rather than adding a second one.
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 0,
                    10, locationListener);
            boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // The network fix is read first, then the GPS fix, so GPS wins when both providers are
            // enabled. A null GPS last-known fix also overwrites a network fix.
            if (isNetworkEnabled) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 0,
                        10, locationListener);


            }

            if (isGPSEnabled) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 0,
                        10, locationListener);


            }
            // A null here leaves Constants unchanged; the camera moves only if the map is already
            // ready.
            if (location != null) {
                LatLng ltlng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude=location.getLatitude();
                Constants.longitude=location.getLongitude();

                if (googleMap != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(ltlng, 16f);
                    googleMap.moveCamera(cameraUpdate);
                }
            }


        } catch (Exception ex) {
            // Any failure in this method, including a missing location service, is only logged,
            // and the dialog continues without a current position.
            ex.printStackTrace();
        }
    }

    // listener to get the new location
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {

            try {

                // Each update overwrites the shared point and recentres the map, which can pull
                // the camera away from where the user dragged it while updates keep arriving.
                LatLng ltlng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude=location.getLatitude();
                Constants.longitude=location.getLongitude();
                if (googleMap != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(ltlng, 16f);
                    googleMap.moveCamera(cameraUpdate);
                }
            } catch (Exception ex) {
                ex.printStackTrace();

            }

        }

        // Provider on and off changes get no handling; the listener only reacts to new positions.
        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    };

}
