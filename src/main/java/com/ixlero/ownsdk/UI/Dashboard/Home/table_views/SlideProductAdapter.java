/*
 * Binds product rows into SellingProductHolder views and wires each row's add-to-cart, minus, plus
 * and wishlist buttons. Cart changes update the ProductData in place, rebind the row and are
 * reported to the ProductListener along with headerIndex. Error and delete-confirmation dialogs
 * are built in code, styled from the corner style and colour JSON in Constants, and sized to about
 * 85 percent of the display width. A full-screen map dialog lets the user pan a centre marker: the
 * camera target is written into Constants.latitude/longitude, reverse-geocoded off the main thread
 * into the dialog's text views, and on confirm stored as Constants.selectedAddress before the
 * product is added. Location fixes from a single-shot provider and from LocationManager updates
 * move the camera; dismissing the dialog clears the marker state and unregisters the listener.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views;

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
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemSellProductsBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class SlideProductAdapter extends RecyclerView.Adapter<SellingProductHolder> {
    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    /**
     * Passed unchanged to every holder bind and to each onAdd call made from a row button, so the
     * listener can tell which list section the tap came from.
     */
    int headerIndex;
    /**
     * Stores the caller's list reference itself, so rows are read by position from that list and
     * its owner must notify the adapter after changing it.
     */
    public SlideProductAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
        this.headerIndex = headerIndex;
    }

    @NonNull
    @Override
    public SellingProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself. The holder gets
        // the adapter's context and listener, not the parent's context.
        ItemSellProductsBinding binding = ItemSellProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SellingProductHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SellingProductHolder holder, int position) {
        final ProductData article = productDataArrayList.get(position);
        holder.bind(headerIndex, article, position);


        holder.itemView.addToCartTv.setOnClickListener(view -> {
            // Availability is a string and only the exact value "true" counts as for sale. For any
            // other value a tap reaches the listener only when isCallForPriceFound is true.
            if (article.getAvailableForSale().equals("true")) {
                // For this one package name, a product whose isVariantAvailable is false is added
                // only when isDefaultTitleOnLocation is true; otherwise an error dialog is shown
                // and nothing changes.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if(!article.isVariantAvailable()) {
                        if(article.isDefaultTitleOnLocation()){
                            // The cart flag and a quantity of 1 are set and the row is rebound
                            // before the listener is told, so the rebind already sees the new cart
                            // fields.
                            article.setCartAvailable(true);
                            article.setCartQuantity(1);
                            notifyItemChanged(position);
                            listener.onAdd(holder.itemView.productImg, article, position, headerIndex);
                        }else {
                            errorDialog("Unavailable", article.getProduct_name()+" is not available at your location");
                        }
                    }else {
                        // When isVariantAvailable is true, the cart fields are not touched here
                        // and the tap goes straight to the listener.
                        listener.onAdd(holder.itemView.productImg, article, position, headerIndex);
                    }
                }else {
                    // Same steps as the branch above, but without the location check.
                    if(!article.isVariantAvailable()) {
                        article.setCartAvailable(true);
                        article.setCartQuantity(1);
                        notifyItemChanged(position);
                    }
                    listener.onAdd(holder.itemView.productImg, article, position, headerIndex);
                }

            } else {
                if(article.isCallForPriceFound()){
                    listener.onAdd(holder.itemView.productImg, article, position, headerIndex);
                }
            }
        });

        holder.itemView.minusTv.setOnClickListener(view -> {
            if (article.getAvailableForSale().equals("true")) {
                // The minimum defaults to 1 unless getMinimumLimitedQty is non-empty. Example: a
                // minimum of "3" with quantity 3 opens the delete confirmation instead of dropping
                // to 2.
                int minLimit = 1;
                if(!article.getMinimumLimitedQty().isEmpty()){
                    minLimit = Integer.parseInt(article.getMinimumLimitedQty());
                }
                if (holder.quantity > minLimit) {
                    // The holder's count, the quantity text and the article's cart quantity are
                    // kept in step before onMinus is called.
                    holder.quantity = holder.quantity - 1;
                    holder.itemView.quantityTv.setText(holder.quantity + "");
                    article.setCartQuantity(holder.quantity);
                    listener.onMinus(holder.itemView.productImg, article, position, false);
                } else {
                    deleteCartItem(article, position);
                }
            }
        });


        holder.itemView.plusTv.setOnClickListener(view -> {
            if (article.getAvailableForSale().equals("true")) {
               // Only runs when isVariantAvailable is false. The first variant's quantityAvailable
               // is then the stock ceiling for this row.
               if(!article.isVariantAvailable()){
                   ArrayList<VariantData> articleQty = article.getVariantDataArrayList();
                   VariantData variantData = articleQty.get(0);
                   if (holder.quantity < Integer.parseInt(variantData.getQuantityAvailable())) {
                       // The cap defaults to 99. A non-empty product limit replaces it, and a
                       // non-empty variant limit replaces both, because it is checked last.
                       int maxQty = 99;
                       if(!article.getProductMaxLimit().isEmpty()){
                           maxQty = Integer.parseInt(article.getProductMaxLimit());
                       }
                       if(!variantData.getVariantMaxLimit().isEmpty()){
                           maxQty = Integer.parseInt(variantData.getVariantMaxLimit());
                       }

                       // sum the cart quantities of this product's other variants
                       int getTotalQty = 0;
                       for(CartData data : Constants.getCartDataArrayList()){
                           // The cart entry for this same product and variant is skipped because
                           // holder.quantity is added for it below, so that quantity is not
                           // counted twice.
                           if(data.getProduct_id().equals(article.getProduct_id()) && data.getSelectVariant().getVariantId().equals(variantData.getVariantId())){
                               continue;
                           }else {
                               if(article.getProduct_id().equals(data.getProduct_id())){
                                   getTotalQty += data.getProductQuantity();
                               }
                           }
                       }
                       getTotalQty += holder.quantity;

                       // Example: max 5, another variant of the product has 2 in the cart and the
                       // holder shows 3, so the total is 5 and the tap is refused. If the holder
                       // shows 2, the total is 4 and the quantity becomes 3.
                       if (getTotalQty < maxQty) {
                           holder.quantity = holder.quantity + 1;
                           holder.itemView.quantityTv.setText(holder.quantity + "");
                           article.setCartQuantity(holder.quantity);
                           listener.onPlus(holder.itemView.productImg, article, position);
                       }else {
                           // This message covers the per-product or per-variant limit. The one
                           // below covers running out of stock for the first variant.
                           errorDialog("Maximum quantity reached","No more "+article.getProduct_name()+" are available for sale.");
                       }
                   } else {
                       errorDialog("Maximum quantity reached","No more "+article.getProduct_name()+" are available for sale. Thank you");
                   }
               }
            }
        });

        holder.itemView.favouriteProductIv.setOnClickListener(view -> {
            String favouriteType = "";
            // The flag is flipped locally first so the rebind shows the new state, and the
            // listener then gets the matching "add" or "remove".
            if(article.isFavourite()){
                favouriteType = "remove";
                article.setFavourite(false);
            }else {
                favouriteType = "add";
                article.setFavourite(true);
            }
            // Only the two-argument onBindViewHolder is overridden, so RecyclerView's default
            // handling of this payload still rebinds the whole row.
            notifyItemChanged(position, article);
            listener.onWishList(article, position, favouriteType);
        });
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }
    /**
     * Set true when a map camera move starts, and set false again by checkLocationOnMove(true).
     */
    boolean isUserMapScrolling = false;

    /**
     * Builds a new one-button dialog on each call, and OK only dismisses it. The square style sets
     * the backgrounds first. A non-null "general" entry in app_colors then overrides the button
     * colours, with corner radius 0 or 25sdp. A JSONException is printed and the earlier styling
     * stays.
     */
    private void errorDialog(String headerText, String description){
        Dialog loadingDialog = new Dialog(context);
        View loadingContentView = LayoutInflater.from(context).inflate(R.layout.error_content_layout, null);
        loadingDialog.setContentView(loadingContentView);
        // A BitmapDrawable with no bitmap draws nothing, so only the inflated layout's own
        // background is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView headTv = loadingContentView.findViewById(R.id.textView);
        headTv.setText(headerText);

        TextView bodyTv = loadingContentView.findViewById(R.id.textView2);
        bodyTv.setText(description);

        TextView cancelBtn = loadingContentView.findViewById(R.id.yes_btn);
        cancelBtn.setText("OK");

        cancelBtn.setOnClickListener(view -> {
            loadingDialog.dismiss();
        });

        if(Constants.app_corners_style.equals("square")){
            GradientDrawable chatShape = new GradientDrawable();
            chatShape.setColor(context.getResources().getColor(R.color.white));
            chatShape.setCornerRadius(0);
            loadingContentView.setBackground(chatShape);

            GradientDrawable chatShape2 = new GradientDrawable();
            chatShape2.setColor(context.getResources().getColor(R.color.App_theme_color));
            chatShape2.setCornerRadius(0);
            cancelBtn.setBackground(chatShape2);
        }

        try {
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable chatShape = new GradientDrawable();
                chatShape.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                if(Constants.app_corners_style.equals("square")){
                    chatShape.setCornerRadius(0);
                }else {
                    chatShape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                cancelBtn.setBackground(chatShape);
                cancelBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();

        ViewGroup.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Integer division runs first. Example: a width of 1080 gives 10 * 85 = 850 pixels.
        layoutParams.width = (width / 100) * 85;
        ((WindowManager.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        loadingDialog.getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);

        loadingDialog.show();
    }
    /**
     * Confirmation dialog shown when minus is tapped at the minimum quantity. NO only dismisses.
     * YES removes the cart entry, resets the product's cart fields, rebinds the row and posts a
     * CartUpdate on the global bus.
     */
    private void deleteCartItem(ProductData productData, int position) {
        Dialog loadingDialog = new Dialog(context);
        View loadingContentView = LayoutInflater.from(context).inflate(R.layout.alert_content_layout, null);
        loadingDialog.setContentView(loadingContentView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView headTv = loadingContentView.findViewById(R.id.textView);
        TextView bodyTv = loadingContentView.findViewById(R.id.textView2);
        bodyTv.setText("Are you sure to remove this product to cart?");
        headTv.setText("Delete Product");

        TextView yesBtn = loadingContentView.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");
        TextView nobtn = loadingContentView.findViewById(R.id.no_btn);
        nobtn.setText("NO");

        // This shape is applied only in the square style; otherwise the layout keeps its own
        // background.
        GradientDrawable chatShape = new GradientDrawable();
        if(Constants.app_corners_style.equals("square")){
            chatShape.setColor(context.getResources().getColor(R.color.white));
            chatShape.setCornerRadius(0);
            loadingContentView.setBackground(chatShape);
        }

        GradientDrawable chatShape2 = new GradientDrawable();
        chatShape2.setColor(context.getResources().getColor(R.color.second_primary_color));
        if(Constants.app_corners_style.equals("square")){
            chatShape2.setCornerRadius(0);
        }else {
            chatShape2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yesBtn.setBackground(chatShape2);


        GradientDrawable chatShape3 = new GradientDrawable();
        chatShape3.setColor(context.getResources().getColor(R.color.App_theme_color));
        if(Constants.app_corners_style.equals("square")){
            chatShape3.setCornerRadius(0);
        }else {
            chatShape3.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        nobtn.setBackground(chatShape3);

        yesBtn.setOnClickListener(view -> {

            // Removes only the first cart entry whose product id matches, whatever its variant.
            // The break right after remove stops the for-each iterator from advancing over the
            // changed list.
            for (CartData data : Constants.getCartDataArrayList()) {
                if (data.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getCartDataArrayList().remove(data);
                    break;
                }
            }
            // The product goes back to the not-in-cart state with quantity 1, so a later add
            // starts from 1.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(position);

            GlobalBus.getBus().post(new Event.CartUpdate(""));

            loadingDialog.dismiss();
        });

        nobtn.setOnClickListener(view -> {
            loadingDialog.dismiss();
        });

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();

        ViewGroup.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (width / 100) * 85;
        ((WindowManager.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        loadingDialog.getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);

        loadingDialog.show();
    }

    /**
     * The dialog's views and map are held in fields so the camera callbacks, the geocoder task and
     * checkLocationOnMove can reach them. Dismissing the dialog clears only the marker fields.
     */
    TextView continue_btn, currentAddressTv, currentCityTv;
    GoogleMap googleMap;
    MapView mMapView;
    /**
     * Opens a full-screen map that does not close on outside taps. The MapView's onCreate and
     * onResume are called by hand because a view inside a dialog gets no lifecycle calls from the
     * activity. Confirming stores the centre location and then adds the product.
     */
    private void mapDialog(ImageView view, ProductData productData, int position) {
        Dialog loadingDialog = new Dialog(context);
        loadingDialog.setCanceledOnTouchOutside(false);
        View loadingContentView = LayoutInflater.from(context).inflate(R.layout.map_layout, null);
        loadingDialog.setContentView(loadingContentView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        continue_btn = loadingContentView.findViewById(R.id.continue_btn);
        currentAddressTv = loadingContentView.findViewById(R.id.currentAddressTv);
        currentCityTv = loadingContentView.findViewById(R.id.currentCityTv);

        ImageView cancelBtn = loadingContentView.findViewById(R.id.closeView);
        cancelBtn.setColorFilter(context.getResources().getColor(R.color.black));

        mMapView = (MapView) loadingDialog.findViewById(R.id.map);
        mMapView.onCreate(loadingDialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);

            // Without either location permission the callback stops here, so no marker, camera
            // listeners or load callback are installed for this map.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            googleMap.setMyLocationEnabled(true);
            googleMap.setMaxZoomPreference(21);

            // The camera moves only when both stored coordinates are non-zero; otherwise it waits
            // for a location fix to move it.
            if (Constants.latitude != 0.0f && Constants.longitude != 0.0f) {
                LatLng latLng = new LatLng(Constants.latitude, Constants.longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
            }

            // When the camera settles, the stored coordinates are geocoded. The move listener
            // below keeps those coordinates equal to the camera target.
            googleMap.setOnCameraIdleListener(this::getAddressFromLocation);

            // A gesture or animation start greys out the confirm button. The geocode that runs
            // when the camera settles restores it.
            googleMap.setOnCameraMoveStartedListener(i -> {
                checkLocationOnMove(false);
            });

            // Placeholder: the map keeps only one move listener, and this one is replaced below.
            googleMap.setOnCameraMoveListener(() -> {
            });

            googleMap.setOnCameraMoveCanceledListener(() -> {
            });

            // One marker is made per dialog. The dismiss listener resets both fields, so the next
            // dialog's map gets a new marker.
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.position(googleMap.getCameraPosition().target);
                markerCenter = googleMap.addMarker(markerOptions);
            }

            // keep the center marker on the camera target while the map moves
            googleMap.setOnCameraMoveListener(() -> {

                LatLng location = googleMap.getCameraPosition().target;
                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;

                if (markerCenter != null) {
                    markerCenter.setPosition(location);
                }
            });

            // Once tiles load, confirm is enabled and the starting point is geocoded.
            googleMap.setOnMapLoadedCallback(() -> {
                if (continue_btn != null) {
                    continue_btn.setEnabled(true);
                }
                getAddressFromLocation();
            });

            checkLocationOnMove(true);
        });

        // Runs at once, alongside the async map setup. Fixes that arrive first still update
        // Constants, and the camera moves only if googleMap is set.
        getCurrentLocation();

        continue_btn.setOnClickListener(view1 -> {
            // The new address takes Constants.originalAddress, city and country, which this class
            // never writes, together with the current coordinates.
            Constants.StoreAddress(context);
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);
            loadingDialog.dismiss();
            // Mirrors the no-variant add path but passes header index 0 instead of headerIndex.
            Constants.isManualMapAddress = true;
            if(!productData.isVariantAvailable()) {
                productData.setCartAvailable(true);
                productData.setCartQuantity(1);
                notifyItemChanged(position);
            }
            listener.onAdd(view, productData, position, 0);
        });

        // Unregisters the listener that getCurrentLocation registered for GPS and network updates,
        // so fixes stop once the dialog is gone.
        loadingDialog.setOnDismissListener(dialog -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });

        cancelBtn.setOnClickListener(view2 -> {
            loadingDialog.dismiss();
        });

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        ViewGroup.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ((WindowManager.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        loadingDialog.getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);

        loadingDialog.show();
    }

    MarkerOptions markerOptions;
    Marker markerCenter;
    /**
     * Does nothing until a map dialog has set continue_btn. true gives the ready style (yellow
     * drawable with black text, or a square second_primary_color shape); false gives the grey
     * style with white text, or a square dark_grey shape.
     */
    public void checkLocationOnMove(boolean b) {
        if (continue_btn != null) {
            if (b) {

                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.black));

                if(Constants.app_corners_style.equals("square")){
                    GradientDrawable chatShape = new GradientDrawable();
                    chatShape.setColor(context.getResources().getColor(R.color.second_primary_color));
                    chatShape.setCornerRadius(0);
                    continue_btn.setBackground(chatShape);
                }

                isUserMapScrolling = false;

            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(context.getResources().getColor(R.color.white));

                if(Constants.app_corners_style.equals("square")){
                    GradientDrawable chatShape = new GradientDrawable();
                    chatShape.setColor(context.getResources().getColor(R.color.dark_grey));
                    chatShape.setCornerRadius(0);
                    continue_btn.setBackground(chatShape);
                }

                isUserMapScrolling = true;
            }
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    /**
     * Each call starts a new single-thread executor, and the geocoder lookup asks for at most one
     * result. The cast to AppCompatActivity means the context must be that type to post the result
     * back to the main thread.
     */
    public void getAddressFromLocation() {
        Executors.newSingleThreadExecutor().execute(() -> {
            List<Address> addresses = null;
            // When the dialog views are missing, no lookup runs, but the main-thread step still
            // restores the button style.
            if (currentAddressTv != null) {
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    addresses = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            List<Address> finalAddresses = addresses;
            ((AppCompatActivity) context).runOnUiThread(() -> {
                // An empty or failed lookup leaves the address and city text as they were.
                if (currentAddressTv != null && finalAddresses != null && finalAddresses.size() > 0) {
                    currentAddressTv.setText(finalAddresses.get(0).getAddressLine(0));
                }
                if (currentCityTv != null && finalAddresses != null && finalAddresses.size() > 0) {
                    currentCityTv.setText(finalAddresses.get(0).getLocality());
                }

                checkLocationOnMove(true);
            });
        });
    }

    /**
     * Every fix overwrites the shared coordinates and recentres the camera at zoom 16; the other
     * three callbacks do nothing.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try{
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();

                if (SlideProductAdapter.this.googleMap != null) {
                    SlideProductAdapter.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String str, int n, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String str) {
        }

        @Override
        public void onProviderDisabled(String str) {
        }
    };

    /**
     * Asks the single-shot provider for one fix first. It then reads the last known location and
     * registers for updates every 10 metres with no minimum time, provided a location permission
     * is granted.
     */
    private void getCurrentLocation() {
        try {
            SingleShotLocationProvider.requestSingleUpdate(context,
                    location -> {
                        LatLng myCoordinates = new LatLng(location.latitude, location.longitude);
                        Constants.latitude = location.latitude;
                        Constants.longitude = location.longitude;

                        if (googleMap != null) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myCoordinates, 16f));
                        }
                    });

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Registers GPS updates even when GPS is disabled; the enabled checks below decide
            // which last known fix is used.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 10.0f, locationListener);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 10.0f, locationListener);
            }
            // Checked after the network provider, so when both are enabled the GPS last known fix
            // wins. Example: the network has a fix but GPS returns null, so location ends up null
            // and the camera is not moved here.
            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 10.0f, locationListener);
            }

            // Any exception in this method, including one from the provider calls, is printed and
            // the dialog carries on without a fix.
            if (location != null) {
                LatLng myCoordinates = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();

                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myCoordinates, 16f));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
