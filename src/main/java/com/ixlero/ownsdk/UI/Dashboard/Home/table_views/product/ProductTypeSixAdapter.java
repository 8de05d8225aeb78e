/*
 * Binds a list of ProductData into product rows and turns each row's add, minus, plus and
 * favourite taps into local state changes and ProductListener callbacks. Three things are kept in
 * step by the handlers: the holder's quantity counter, the flags on ProductData, and the shared
 * cart list in Constants. Error messages and the delete confirmation appear in dialogs sized from
 * the screen width and styled from Constants. A full-screen map dialog shares its views, map and
 * marker through fields. Its camera and location callbacks write the picked point into
 * Constants.latitude and Constants.longitude and reverse-geocode it off the main thread.
 * Confirming saves that point as the selected address and adds the product.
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
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ixlero.ownsdk.databinding.ItemProductSixBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class ProductTypeSixAdapter extends RecyclerView.Adapter<ProductSixViewHolder> {
    /**
     * Used for inflating layouts, showing dialogs, reading resources and reaching system services.
     * getAddressFromLocation casts it to AppCompatActivity, so it must be one.
     */
    Context context;
    ArrayList<ProductData> productDataArrayList;
    /**
     * Receives every add, plus, minus and wishlist action after the row's local state has been
     * updated.
     */
    ProductListener listener;
    /**
     * Set by the getMapAsync callback in mapDialog and read by the location callbacks, which skip
     * moving the camera while it is still null.
     */
    GoogleMap googleMap;
    /**
     * The map dialog's views are held in fields so that checkLocationOnMove and
     * getAddressFromLocation, which run from map and background callbacks, can update them.
     */
    TextView continue_btn;
    TextView currentAddressTv, currentCityTv;
    MapView mMapView;
    /**
     * A null value means no center marker has been added for the current map dialog yet; the
     * dismiss listener resets it to null.
     */
    MarkerOptions markerOptions;
    Marker markerCenter;
    /**
     * Set to true when the camera starts moving and back to false when the confirm button is
     * restyled as ready.
     */
    boolean isUserMapScrolling = false;
    /**
     * Passed unchanged to each holder's bind and to onAdd from the row add button.
     */
    int headerIndex;

    public ProductTypeSixAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int index) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = index;
    }

    @Override
    public ProductSixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final ItemProductSixBinding binding = ItemProductSixBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductSixViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(ProductSixViewHolder holder, int position) {
        // Each bind creates new click lambdas that capture this item and its position, so a rebind
        // replaces the handlers left by the previous item.
        final ProductData data = productDataArrayList.get(position);
        holder.bind(headerIndex, data, position);

        holder.itemView.addToCartTv.setOnClickListener(view -> {
            // availableForSale is a String, so only the exact text "true" enables adding; any
            // other value makes the tap do nothing.
            if (data.getAvailableForSale().equals("true")) {
                // For one specific package name, a product without variants can be added only when
                // isDefaultTitleOnLocation is true; otherwise an error dialog names it as
                // unavailable here.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if (!data.isVariantAvailable()) {
                        if (data.isDefaultTitleOnLocation()) {
                            // Marks the row as in the cart with quantity 1 before notifying the
                            // listener, so the rebound row can show the quantity controls.
                            data.setCartAvailable(true);
                            data.setCartQuantity(1);
                            notifyItemChanged(position);
                            listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                            // Returning here skips the listener call in the else branch; nothing
                            // else remains in the lambda after it.
                            return;
                        } else {
                            errorDialog("Unavailable", data.getProduct_name() + " " + "is not available at your location");
                        }
                    } else {
                        // Products with variants are handed to the listener without changing their
                        // local cart state.
                        listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                    }
                } else {
                    // For other packages, only products without variants get local cart state
                    // before the listener call; the listener is called for both kinds.
                    if (!data.isVariantAvailable()) {
                        data.setCartAvailable(true);
                        data.setCartQuantity(1);
                        notifyItemChanged(position);
                    }
                    listener.onAdd(holder.itemView.productImg, data, position, headerIndex);
                }

            }
        });

        holder.itemView.minusTv.setOnClickListener(view -> {
            if (data.getAvailableForSale().equals("true")) {
                // The floor defaults to 1 unless a minimum quantity is given. With a minimum of 2
                // and a quantity of 3, one tap goes down to 2, and the next tap opens the delete
                // confirmation instead.
                int limit = 1;
                if (!data.getMinimumLimitedQty().isEmpty()) {
                    // Integer.parseInt throws on a non-numeric string, so any non-empty minimum
                    // must be a whole number.
                    limit = Integer.parseInt(data.getMinimumLimitedQty());
                }
                if (holder.quantity > limit) {
                    holder.quantity -= 1;
                    holder.itemView.quantityTv.setText(holder.quantity + "");
                    data.setCartQuantity(holder.quantity);
                    // The false flag is passed through to onMinus unchanged.
                    listener.onMinus(holder.itemView.productImg, data, position, false);
                } else {
                    // At or below the floor the quantity is left as it is; removal happens only if
                    // the user confirms in the dialog.
                    deleteCartItem(data, position);
                }
            }

        });
        holder.itemView.plusTv.setOnClickListener(view -> {
            if (data.getAvailableForSale().equals("true")) {
                // Only products without variants are incremented here; the first entry of the
                // variant list is taken as the product's single variant, so that list must not be
                // empty.
                if (!data.isVariantAvailable()) {
                    final ArrayList<VariantData> variantDataArrayList = data.getVariantDataArrayList();
                    final VariantData variantData = variantDataArrayList.get(0);
                    int quantity = 0;
                    int stock = Integer.parseInt(variantData.getQuantityAvailable());
                    // Stock from the variant comes first: once the row quantity reaches
                    // quantityAvailable, the second message is shown.
                    if (holder.quantity < stock) {
                        // The cap defaults to 99. A product limit replaces it, and a variant limit
                        // replaces both when present.
                        int max = 99;
                        if (!data.getProductMaxLimit().isEmpty()) {
                            max = Integer.parseInt(data.getProductMaxLimit());
                        }
                        if (!variantData.getVariantMaxLimit().isEmpty()) {
                            max = Integer.parseInt(variantData.getVariantMaxLimit());
                        }

                        // Count cart quantities of this product's other variants
                        for (CartData data1 : Constants.getCartDataArrayList()) {
                            // This test is equivalent to "same product id and a different variant
                            // id", so only the other variants' cart lines are added up.
                            if (!(data1.getProduct_id().equals(data.getProduct_id()) && data1.getSelectVariant().getVariantId().equals(variantData.getVariantId())) && data.getProduct_id().equals(data1.getProduct_id())) {
                                quantity += data1.getProductQuantity();
                            }
                        }

                        // Other variants count toward the same cap. With a cap of 5, 2 units of
                        // other variants and a row quantity of 2, the sum 4 is below 5 and the row
                        // goes to 3. At 3 the sum is 5, so the limit dialog appears.
                        if (quantity + holder.quantity < max) {
                            holder.quantity += 1;
                            holder.itemView.quantityTv.setText(holder.quantity + "");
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

        holder.itemView.favouriteProductIv.setOnClickListener(view -> {
            String action = "";
            // Toggles the local favourite flag first, then tells the listener which way it changed
            // as "add" or "remove".
            if (data.isFavourite()) {
                data.setFavourite(false);
                action = "remove";
            } else {
                data.setFavourite(true);
                action = "add";
            }
            // Passing the data as a payload requests a partial rebind of this row instead of a
            // full one.
            notifyItemChanged(position, data);
            listener.onWishList(data, position, action);
        });

    }

    /**
     * Shows a one-button dialog with a title and message; OK only dismisses it.
     */
    private void errorDialog(String title, String msg) {
        final Dialog dialog = new Dialog(context);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(dialogView);
        // An empty BitmapDrawable replaces the window background so that the layout's own
        // background and corners show.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView textView = dialogView.findViewById(R.id.textView);
        TextView textView2 = dialogView.findViewById(R.id.textView2);
        textView2.setText(msg);
        textView.setText(title);

        TextView yesBtn = dialogView.findViewById(R.id.yes_btn);
        yesBtn.setText("OK");
        yesBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });


        // The square style gives a white square panel and a theme-colored square button. The color
        // block below can override the button afterwards.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            dialogView.setBackground(drawable);

            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setColor(context.getResources().getColor(R.color.App_theme_color));
            drawable2.setCornerRadius(0);

            yesBtn.setBackground(drawable2);
        }

        try {
            // When Constants.app_colors has a non-null "general" object, the button's background
            // and text colors come from its button_background and button_text strings. The corners
            // are 25sdp, or square in square style.
            if (Constants.app_colors.has("general")) {
                if (!Constants.app_colors.isNull("general")) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    if (Constants.app_corners_style.equals("square")) {
                        drawable.setCornerRadius(0);
                    } else {
                        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    }
                    yesBtn.setBackground(drawable);
                    yesBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            }
        } catch (JSONException e) {
            // On a JSON error the button keeps whatever style it had before this block.
            e.printStackTrace();
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 85 percent of the screen, worked out in integers: 1080 / 100 = 10, and 10 * 85
        // = 850 px. Any remainder below 100 px is dropped before the multiply.
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Asks the user to confirm removal. YES clears the product from the shared cart and resets the
     * row; NO only closes the dialog.
     */
    private void deleteCartItem(ProductData data, int position) {
        final Dialog dialog = new Dialog(context);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView textView = dialogView.findViewById(R.id.textView);
        TextView textView2 = dialogView.findViewById(R.id.textView2);
        final String dialogMsg = "Are you sure to remove this product to cart?";
        final String summary = "Delete Product";
        textView2.setText(dialogMsg);
        textView.setText(summary);

        TextView yesBtn = dialogView.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");
        TextView noBtn = dialogView.findViewById(R.id.no_btn);
        noBtn.setText("NO");
        GradientDrawable drawable = new GradientDrawable();
        // The square style affects the panel background and both buttons' corners. Otherwise the
        // buttons get 25sdp rounded corners and the panel keeps its layout background.
        if (Constants.app_corners_style.equals("square")) {
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            dialogView.setBackground(drawable);
        }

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

        yesBtn.setOnClickListener(view -> {
            // Removes only the first cart line whose product id matches, whatever its variant. The
            // break stops iterating the list right after the removal.
            for (CartData data1 : Constants.getCartDataArrayList()) {
                if (data1.getProduct_id().equals(data.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(data1);
                    break;
                }
            }
            // Quantity goes back to 1 and the in-cart flag is cleared, so the rebound row shows
            // the add state again.
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            notifyItemChanged(position);
            // Other subscribers learn of the cart change through this CartUpdate event on the
            // global bus.
            final Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
            dialog.dismiss();
        });

        noBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Opens a full-screen dialog where the user pins a location on a map; confirming stores it as
     * the selected address and adds the product like the add button does.
     */
    private void mapDialog(ImageView imageView, ProductData data, int position) {
        final Dialog dialog = new Dialog(context);
        // Touching outside does not close the dialog; only the close icon, the confirm button or a
        // back press dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        final View view1 = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        dialog.setContentView(view1);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        continue_btn = view1.findViewById(R.id.continue_btn);
        currentAddressTv = view1.findViewById(R.id.currentAddressTv);
        currentCityTv = view1.findViewById(R.id.currentCityTv);
        final ImageView closeView = view1.findViewById(R.id.closeView);
        closeView.setColorFilter(context.getResources().getColor(R.color.black));

        mMapView = dialog.findViewById(R.id.map);
        // The MapView lifecycle is started by hand because no fragment manages it inside a plain
        // Dialog.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();

        mMapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            this.googleMap.getUiSettings().setZoomControlsEnabled(false);
            this.googleMap.getUiSettings().setMapToolbarEnabled(false);
            // Without fine or coarse location permission the callback stops here. In that case the
            // camera, marker and address listeners below are never set, and the continue button is
            // not enabled by the map-loaded callback.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            this.googleMap.setMyLocationEnabled(true);
            this.googleMap.setMaxZoomPreference(21);
            // A stored point of exactly 0, 0 is treated as unset, so the camera keeps its default
            // position.
            if (Constants.latitude != 0 && Constants.longitude != 0) {
                LatLng cur_pos = new LatLng(Constants.latitude, Constants.longitude);
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cur_pos, 16.0f));
            }

            // Each time the camera comes to rest, the center point is reverse-geocoded and the
            // address labels are updated.
            this.googleMap.setOnCameraIdleListener(() -> {
                getAddressFromLocation();
            });

            // When any camera move starts, the confirm button is greyed out and isUserMapScrolling
            // is set to true until the next geocode finishes.
            this.googleMap.setOnCameraMoveStartedListener(i -> {
                checkLocationOnMove(false);
            });

            this.googleMap.setOnCameraMoveListener(() -> {

            });
            this.googleMap.setOnCameraMoveCanceledListener(() -> {
            });

            // A single center marker is created per dialog, at the camera target; it is cleared on
            // dismiss so the next dialog adds a new one.
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.position(this.googleMap.getCameraPosition().target);
                markerCenter = this.googleMap.addMarker(markerOptions);
            }

            // Keep the center marker and stored coordinates in sync with the camera
            this.googleMap.setOnCameraMoveListener(() -> {
                Constants.latitude = this.googleMap.getCameraPosition().target.latitude;
                Constants.longitude = this.googleMap.getCameraPosition().target.longitude;
                if (markerCenter != null) {
                    markerCenter.setPosition(this.googleMap.getCameraPosition().target);
                }
            });

            // Once tiles have loaded, the confirm button is enabled and the starting point is
            // geocoded.
            this.googleMap.setOnMapLoadedCallback(() -> {
                if (continue_btn != null) {
                    continue_btn.setEnabled(true);
                }
                getAddressFromLocation();
            });
            checkLocationOnMove(true);
        });

        // Runs right after getMapAsync returns, so googleMap may still be null here. The location
        // callbacks then store the position in Constants and skip the camera move.
        getCurrentLocation();

        // Saves the current Constants coordinates and the address, city and country strings into a
        // new selectedAddress. It then flags the address as picked by hand, closes the dialog and
        // adds the product with header index 0.
        continue_btn.setOnClickListener(view -> {
            Constants.StoreAddress(context);
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);
            dialog.dismiss();
            Constants.isManualMapAddress = true;
            if (!data.isVariantAvailable()) {
                data.setCartAvailable(true);
                data.setCartQuantity(1);
                notifyItemChanged(position);
            }
            listener.onAdd(imageView, data, position, 0);
        });

        // Resetting the marker fields lets the next dialog create its own marker, and removing
        // updates stops locationListener from moving the camera after close.
        dialog.setOnDismissListener(dialog1 -> {
            markerOptions = null;
            markerCenter = null;
            ((android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });

        closeView.setOnClickListener(view -> {
            dialog.dismiss();
        });

        Display d = ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Both dimensions are set to MATCH_PARENT so the map fills the screen.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * true styles the confirm button as ready (yellow or second primary color with black text);
     * false styles it as busy (grey or dark grey with white text). Square style swaps the oval
     * drawable for a square one. Nothing happens before a map dialog has set the button.
     */
    public void checkLocationOnMove(boolean val) {
        if (continue_btn != null) {
            if (val) {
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
     * Reverse-geocodes the current Constants coordinates on a new single-thread executor, because
     * Geocoder.getFromLocation blocks. It then posts the label updates back to the UI thread.
     */
    public void getAddressFromLocation() {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            List<Address> addressList = null;
            // Geocoding is skipped when no map dialog has set the address label. In that case the
            // list stays null and only the button restyle runs.
            if (currentAddressTv != null) {
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // Asks for at most one result, and only the first is used.
                    addressList = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (IOException e) {
                    // On an IOException the list stays null and both labels keep their previous
                    // text.
                    e.printStackTrace();
                }
            }

            final List<Address> finalAddressList = addressList;


            ((AppCompatActivity) context).runOnUiThread(() -> {
                // Each label is written only when it exists and the result list is non-empty; an
                // empty result leaves the old text.
                if (currentAddressTv != null && finalAddressList != null && finalAddressList.size() > 0) {
                    currentAddressTv.setText(finalAddressList.get(0).getAddressLine(0));
                }

                if (currentCityTv != null && finalAddressList != null && finalAddressList.size() > 0) {
                    currentCityTv.setText(finalAddressList.get(0).getLocality());
                }
                // The button is restyled as ready after every geocode, whether or not an address
                // was found.
                checkLocationOnMove(true);
            });

        });
    }

    /**
     * Registered for continuous updates in getCurrentLocation and removed when the map dialog is
     * dismissed. Each fix overwrites Constants.latitude and Constants.longitude and recenters the
     * camera at zoom 16.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 16.0f));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The provider and status callbacks do nothing, as only position changes are used here.
        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Gets a first position from SingleShotLocationProvider and then from the last-known fixes,
     * and keeps the camera following later fixes through locationListener.
     */
    private void getCurrentLocation() {
        try {
            // The single-shot request is made before the permission check, so it is issued even
            // when the check below returns early.
            SingleShotLocationProvider.requestSingleUpdate(context, location -> {
                LatLng cur_pos = new LatLng(location.latitude, location.longitude);
                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cur_pos, 16.0f));
                }
            });
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            android.location.LocationManager locationManager = (android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
            // When neither provider is enabled, this GPS last-known fix is the only value the
            // later location != null check can use.
            android.location.Location location = locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);

            // Continuous updates with no minimum time and a 10-meter minimum distance keep moving
            // the camera until the dialog closes.
            locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 0, 10, locationListener);

            boolean isNetworkEnabled = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);

            // If both providers are enabled, the network fix is read first and then overwritten by
            // the GPS fix. If only network is enabled, the network fix is used.
            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }

            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }
            // getLastKnownLocation can return null, in which case the stored coordinates and the
            // camera are left for the listeners to set.
            if (location != null) {
                LatLng cur_pos = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cur_pos, 16.0f));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per product, and the list is read directly, so changes to it show up on the next
        // adapter notify.
        return productDataArrayList.size();
    }
}
