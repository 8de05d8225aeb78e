/*
 * Shows one order's details and keeps the user on that order until they go back. When the view is
 * created it locks the navigation drawer, shows a loading dialog, applies theme colors and
 * requests the order from the order API. A successful response marks sold-out products, stores the
 * first fulfillment's tracking URL, shows or hides the note, and then fills the header, the
 * product summary and the billing list. Taps toggle the product list between one row and all rows,
 * go back, or open the tracking page in a WebView dialog. A 15-second polling path fetches rider
 * and delivery coordinates and leaves the screen once the order reports completion. When the view
 * is destroyed it unlocks the drawer and posts events so other screens can refresh.
 */
package com.ixlero.ownsdk.UI.Dashboard.order.OrderDetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.squareup.picasso.Picasso;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.cart.Billing.BillingAdapter;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.SummaryProductAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentOrderDetailBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that binds one OrderData to the order-detail layout and answers its clicks itself; most
 * views are filled only after the order request succeeds.
 */
public class OrderDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read by every callback afterwards, so response and click handlers
     * assume the view has already been inflated.
     */
    FragmentOrderDetailBinding orderDetailBinding;
    /**
     * Host activity cast in onAttach; the drawer is locked in onCreateView and unlocked in
     * onDestroyView.
     */
    DrawerLocker drawerLocker;
    /**
     * Order being shown. The response handlers change it in place (sold flags, formatted billing
     * labels, status), and onDestroyView posts it to listeners.
     */
    OrderData orderData;
    /**
     * Rows currently bound to the product adapter. onClick replaces this field with a new list
     * rather than changing the old one, and passes the new list on through setData.
     */
    ArrayList<ProductData> summaryDataArrayList = new ArrayList<>();
    SummaryProductAdapter summaryProductAdapter;
    /**
     * Main-thread handler that schedules the 15-second rider-location poll through the runnable
     * field.
     */
    final Handler handler = new Handler();
    /**
     * Starts empty and is set only when the order response has a fulfillment with a non-null
     * tracking_url; trackOrder loads whatever value it holds.
     */
    String trackingUrl = "";
    /**
     * Latest loading dialog. showLoadingDialog replaces it on each call, so loadingDismiss can
     * only close the most recent one.
     */
    Dialog loadingDialog;

    /**
     * Marker holders for the customer and the rider; customer_marker is only null-checked before a
     * Picasso load.
     */
    PicassoMarker customer_marker, rider_marker;
    /**
     * Latest parsed coordinates: customer_lat comes from the delivery location and rider_lat from
     * the last journey point.
     */
    LatLng rider_lat, customer_lat;
    /**
     * Counter that goes up by one for each location response handled while the order is not yet
     * complete.
     */
    int x =0;

    /**
     * Leaves orderData null. The order must come from the other constructor before onCreateView
     * runs, because getOrderDetail reads from it at once.
     */
    public OrderDetailFragment() {
    }

    /**
     * Keeps the given order as this screen's single source of data.
     */
    public OrderDetailFragment(OrderData orderData) {
        this.orderData = orderData;
    }

    // host activity must implement DrawerLocker
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast happens at attach time, so drawerLocker is set before onCreateView locks
            // the drawer and before onDestroyView unlocks it.
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement MyInterface");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inflates the binding and starts the order request. Most content is filled later in the
     * response callback, so the returned view first shows only the styled track button and header
     * colors.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Lock Drawer when order detail view created
        drawerLocker.lockDrawer();

        //bind view with binding variable
        orderDetailBinding = FragmentOrderDetailBinding.inflate(inflater, container, false);
        // The loader is shown before the request starts because every outcome of getOrderDetail
        // (success, error status, parse failure, null body, network failure) calls loadingDismiss.
        showLoadingDialog();

        //.....................................track layout appearance.....................................
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Default track-button look: light green with 4sdp rounded corners. It stays in place when
        // app_colors has no "general" section.
        gradientDrawable.setColor(getResources().getColor(R.color.light_green));
        gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
        orderDetailBinding.trackLayout.setBackground(gradientDrawable);

        // A theme "general" section overrides the track button with its button_background color
        // and the call label with button_text. A JSONException from a missing key leaves the
        // default background in place.
        if (Constants.app_colors != null && Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
            gradientDrawable = new GradientDrawable();
            try {
                gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                orderDetailBinding.trackLayout.setBackground(gradientDrawable);
                orderDetailBinding.callLabel.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //.................................................................................................

        getOrderDetail(orderData);

        // Header colors from the "header" theme section are applied now. initViews may replace
        // them later from app_header_appearance once the order has loaded.
        try {
            if (Constants.app_colors != null && Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                orderDetailBinding.orderDetailHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                orderDetailBinding.orderIdLabel.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The root is returned right away; the network callback fills the views in afterwards.
        return orderDetailBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the lockDrawer call made in onCreateView.
        drawerLocker.unlockDrawer();
        // Posts the order, which may now carry sold flags or a "Completed" status, so subscribers
        // can update their copy. The empty ParentUpdateView then asks the parent screen to
        // refresh.
        GlobalBus.getBus().post(new Event.OrderStatus(orderData));
        GlobalBus.getBus().post(new Event.ParentUpdateView(""));
    }


    // get message using event bus
    @Subscribe
    public void getMessage(Event.OrderStatus event) {
    }

    /**
     * Runs only after a successful order response. It fills the order ID, the date as "date, time"
     * and the address, and it registers click listeners only here, so taps before the data arrives
     * do nothing.
     */
    private void initViews() {
        orderDetailBinding.orderIdLabel.setText("Order ID: " + orderData.getOrder_id());
        orderDetailBinding.orderDateTime.setText(orderData.getOrder_date() + ", " + orderData.getOrder_time());

        orderDetailBinding.address.setText(orderData.getOrder_address());

        // Click Listeners
        orderDetailBinding.backDetailIv.setOnClickListener(this);
        orderDetailBinding.viewMoreLabel.setOnClickListener(this);
        orderDetailBinding.trackLayout.setOnClickListener(this);


        // Builds display rows instead of binding the order's products directly. For example,
        // quantity "2", name "Burger" and price "1234.5" become "2x Burger" and "<currency>
        // 1,234.50" through the grouped two-decimal format.
        summaryDataArrayList = new ArrayList<>();
        for (ProductData proData : orderData.getProductDataArrayList()) {
            ProductData summaryData = new ProductData();
            summaryData.setProduct_id(proData.getProduct_id());
            summaryData.setProductQuantity(proData.getProductQuantity() + "");
            summaryData.setProduct_name(proData.getProductQuantity() + "x " + proData.getProduct_name());
            float price = Float.parseFloat(proData.getProductPrice());
            summaryData.setProductPrice(Constants.app_currency + " " + String.format("%,.02f", price));
            summaryData.setSelectedCustomDataArrayList(proData.getSelectedCustomDataArrayList());
            summaryData.setSold(proData.isSold());
            summaryDataArrayList.add(summaryData);
            // The loop stops after the first product, so the list starts collapsed to one row; the
            // viewMoreLabel tap expands it.
            break;
        }

        // list sold-out products last

        Collections.sort(summaryDataArrayList,(p1, p2)-> Boolean.compare(p1.isSold(), p2.isSold()));

        // With exactly one product there is nothing more to show, so the toggle label is hidden.
        if (orderData.getProductDataArrayList().size() == 1) {
            orderDetailBinding.viewMoreLabel.setVisibility(View.GONE);
        }


        // The rating is stored as a string and parsed to a float for the rating bar. Any text the
        // API returns for it must parse as a number.
        if (orderData.isReviewAdded()) {
            orderDetailBinding.orderRatingLayout.setVisibility(View.VISIBLE);
            orderDetailBinding.orderReviewText.setText(orderData.getReview());
            orderDetailBinding.ratingBar.setRating(Float.parseFloat(orderData.getRating()));

            // A rating with no written review relabels the section "Order Rating" and hides the
            // empty review text.
            if (orderData.getReview().isEmpty()) {
                orderDetailBinding.ratingLabel.setText("Order Rating");
                orderDetailBinding.orderReviewText.setVisibility(View.GONE);
            }

        }


        // Header appearance settings take priority over the "header" colors set in onCreateView.
        // The broad catch also covers missing keys and the IllegalArgumentException that
        // Color.parseColor throws for a bad color string.
        try {
            if (Constants.app_header_appearance != null) {
                orderDetailBinding.orderDetailHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                orderDetailBinding.orderIdLabel.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                orderDetailBinding.backDetailIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The adapter is built with the list that initViews made, so initViews must run first. Later
     * changes come through setData, not this method.
     */
    private void initOrderProducts() {
        orderDetailBinding.orderProductsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        summaryProductAdapter = new SummaryProductAdapter(getActivity(), summaryDataArrayList, true);
        orderDetailBinding.orderProductsRv.setAdapter(summaryProductAdapter);
        summaryProductAdapter.notifyDataSetChanged();
    }

    /**
     * Binds the order's billing entries directly. setNetPayable runs just before this in the
     * response handler, so the adapter receives labels that are already formatted.
     */
    private void initBilling() {
        orderDetailBinding.orderBillRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        BillingAdapter billingAdapter = new BillingAdapter(getActivity(), true, null, orderData.getBillingDataArrayList());
        orderDetailBinding.orderBillRv.setAdapter(billingAdapter);
        billingAdapter.notifyDataSetChanged();
    }

    /**
     * Rewrites labels in place for four billing types and leaves other types alone. For example, a
     * value of "150" becomes the label "150.00" with no grouping separator, and the netPayable
     * entry is also renamed "Grand Total".
     */
    private void setNetPayable() {
        for (BillingData bill : orderData.getBillingDataArrayList()) {

            if (bill.getBilling_type().equals("subTotal")) {
                bill.setBilling_label(String.format("%.02f", Float.parseFloat(bill.getBilling_value())));
            }

            if (bill.getBilling_type().equals("discount")) {
                float price = Float.parseFloat(bill.getBilling_value());
                bill.setBilling_label(String.format("%.02f", Float.parseFloat(bill.getBilling_value())));
            }

            if (bill.getBilling_type().equals("delivery")) {
                float price = Float.parseFloat(bill.getBilling_value());
                bill.setBilling_label(String.format("%.02f", Float.parseFloat(bill.getBilling_value())));
            }

            // Only the net payable row gets a new display name; the other three keep the names
            // they already have.
            if (bill.getBilling_type().equals("netPayable")) {
                bill.setBilling_name("Grand Total");
                bill.setBilling_label(String.format("%.02f", Float.parseFloat(bill.getBilling_value())));
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared by identity with the bound views, because one listener
        // serves all three.
        if (v == orderDetailBinding.backDetailIv) {

            getActivity().onBackPressed();

        } else if (v == orderDetailBinding.viewMoreLabel) {
            // Toggle: when the list already holds every product it collapses to the first one and
            // shows "View All"; otherwise it expands. For example, with 3 products a first tap
            // goes from 1 row to 3 ("View Less") and a second tap goes back to 1.
            if (summaryDataArrayList.size() == orderData.getProductDataArrayList().size()) {

                orderDetailBinding.viewMoreLabel.setText("View All");
                summaryDataArrayList = new ArrayList<>();

                for (ProductData proData : orderData.getProductDataArrayList()) {
                    ProductData summaryData = new ProductData();
                    summaryData.setProduct_id(proData.getProduct_id());
                    summaryData.setProductQuantity(proData.getProductQuantity() + "");
                    summaryData.setProduct_name(proData.getProductQuantity()  + "x " + proData.getProduct_name());
                    float price = Float.parseFloat(proData.getProductPrice());
                    summaryData.setProductPrice(Constants.app_currency + " " + String.format("%,.02f", price));
                    summaryData.setSelectedCustomDataArrayList(proData.getSelectedCustomDataArrayList());
                    summaryData.setSold(proData.isSold());
                    summaryDataArrayList.add(summaryData);
                    // As in initViews, only the first product is copied when collapsing.
                    break;
                }
            } else {
                // Expanding copies every product with the same formatting, so collapsed and
                // expanded rows look alike.
                summaryDataArrayList = new ArrayList<>();

                for (ProductData proData : orderData.getProductDataArrayList()) {
                    ProductData summaryData = new ProductData();
                    summaryData.setProduct_id(proData.getProduct_id());
                    summaryData.setProductQuantity(proData.getProductQuantity() + "");
                    summaryData.setProduct_name(proData.getProductQuantity()  + "x " + proData.getProduct_name());
                    float price = Float.parseFloat(proData.getProductPrice());
                    summaryData.setProductPrice(Constants.app_currency + " " + String.format("%,.02f", price));
                    summaryData.setSelectedCustomDataArrayList(proData.getSelectedCustomDataArrayList());
                    summaryData.setSold(proData.isSold());
                    summaryDataArrayList.add(summaryData);
                }

                orderDetailBinding.viewMoreLabel.setText("View Less");
            }

            // list sold-out products last

            Collections.sort(summaryDataArrayList,(p1, p2)->Boolean.compare(p1.isSold(), p2.isSold()));

            // A new list object is handed to the adapter because the field was reassigned above.
            summaryProductAdapter.setData(summaryDataArrayList);
        } else if (v == orderDetailBinding.trackLayout) {
            // Opens the tracking page for the URL taken from the latest successful order response.
            trackOrder();
        }
    }


    /**
     * Full-screen dialog that reuses the size-chart layout to show trackingUrl in a WebView,
     * titled with the order ID. It slides in with the leftAnimation style and closes with its exit
     * button.
     */
    private void trackOrder() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_size_chart, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        ImageView exitBtn = view.findViewById(R.id.exit_btn);
        TextView screen_title = view.findViewById(R.id.screen_title);

        WebView webView = (WebView) view.findViewById(R.id.size_html);

        // A custom client keeps navigation inside this WebView and ties the loading dialog to each
        // page load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page load shows the loader again, and onPageFinished dismisses it.
                // Any loader still shown is dismissed first, so only the newest loader is tracked.
                loadingDismiss();
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDismiss();
            }
        });
        // JavaScript is switched on for the tracking page before the URL is loaded.
        webView.getSettings().setJavaScriptEnabled(true);

        screen_title.setText("Order ID: " + orderData.getOrder_id());
        // trackingUrl is still empty when the order response had no fulfillment tracking URL.
        webView.loadUrl(trackingUrl);

        exitBtn.setOnClickListener(v -> dialog.dismiss());

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // Match-parent width and height make the dialog cover the screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = com.ixlero.ownsdk.R.style.leftAnimation;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }

    /**
     * Fetches the live state of the order. A logged-in user (login flag "true") sends original_id
     * after Constants.decodeString, cut at the first "?", so a decoded "abc?x=1" is sent as "abc".
     * Other users send the raw original_id. Email and phone go along with the ID.
     */
    public void getOrderDetail(OrderData orderData) {
        String url_id = "";
        if (com.ixlero.ownsdk.Utils.UserHelper.getCurrentUser().getLogin().equals("true")) {
            url_id = Constants.decodeString(orderData.getOriginal_id()).split("\\?")[0];
        } else {
            url_id = orderData.getOriginal_id();
        }


        /*----------soldout hit url for check sold status of products-------*/
        RestApiClient.getClient(RestApiClient.order_url).getFetchOrderFromId(RestApiClient.payment_api_key, url_id, orderData.getUser_email(), orderData.getUser_phone()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A null body (for example on a non-2xx response) ends in an error mapped from the
                // HTTP code.
                if (response.body() != null) {
                    try {

                        JSONObject respObj = new JSONObject(response.body().toString());
                        // Only the string status "1" counts as success; any other value goes to
                        // the errors branch.
                        if (!respObj.isNull("status") && respObj.getString("status").equals("1")) {
                            JSONObject jsonObject = respObj.getJSONObject("data");
                            // Sold-out check: each order product is matched against the live line
                            // items, and a matching item with current_quantity "0" marks the
                            // product sold. Flags are only ever set to true here.
                            if (!jsonObject.isNull("line_items")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("line_items");
                                for (ProductData prod : orderData.getProductDataArrayList()) {
                                    String variantID = prod.getVariant_id();
                                    // An empty variant ID means the product has no variation;
                                    // otherwise it is decoded before it is compared with the API's
                                    // variant_id.
                                    if (!variantID.isEmpty()) {
                                        variantID = Constants.decodeString(variantID);
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        //------without variation------------
                                        if (variantID.isEmpty()) {
                                            String title = !jsonArray.getJSONObject(i).isNull("title") ? jsonArray.getJSONObject(i).getString("title") : "";
                                            String price = !jsonArray.getJSONObject(i).isNull("price") ? jsonArray.getJSONObject(i).getString("price") : "";
                                            String qty = !jsonArray.getJSONObject(i).isNull("quantity") ? jsonArray.getJSONObject(i).getString("quantity") : "";

                                            // The match uses exact string equality on title, price
                                            // and quantity. A price of "10" does not match
                                            // "10.00", so such a product stays unsold.
                                            if (prod.getProduct_name().equals(title) && prod.getProductPrice().equals(price) && prod.getProductQuantity().equals(qty)) {
                                                // check quantity
                                                if (!jsonArray.getJSONObject(i).isNull("current_quantity")) {
                                                    if (jsonArray.getJSONObject(i).getString("current_quantity").equals("0")) {
                                                        prod.setSold(true);
                                                        // After a product is marked sold, the scan for that
                                                        // product stops and the next product starts.
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {
                                            if (!jsonArray.getJSONObject(i).isNull("variant_id") && variantID.equals(jsonArray.getJSONObject(i).getString("variant_id"))) {
                                                if (!jsonArray.getJSONObject(i).isNull("current_quantity")) {
                                                    if (jsonArray.getJSONObject(i).getString("current_quantity").equals("0")) {
                                                        prod.setSold(true);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                            if (!jsonObject.isNull("fulfillments")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("fulfillments");
                                // Only the first fulfillment's tracking URL is used, and only when
                                // it is present and not null.
                                if (jsonArray.length() > 0 && !jsonArray.getJSONObject(0).isNull("tracking_url")) {
                                    trackingUrl = jsonArray.getJSONObject(0).getString("tracking_url");
                                }
                            }

                            // The rider tracking area is hidden on this path whatever the response
                            // holds.
                            orderDetailBinding.trackRiderLayout.setVisibility(View.GONE);

                            // getString runs before isNull, so the note key must exist, or
                            // JSONException sends the response to the catch block's error dialog.
                            // A JSON null or the literal text "null" also hides the note.
                            if (jsonObject.getString("note").isEmpty() || jsonObject.isNull("note") || jsonObject.getString("note").equals("null")) {
                                orderDetailBinding.orderNoteLayout.setVisibility(View.GONE);
                            } else {
                                orderDetailBinding.orderNote.setText(jsonObject.getString("note"));
                            }

                            // Order matters: initViews builds the summary list that
                            // initOrderProducts binds, and setNetPayable formats the labels before
                            // initBilling builds the billing adapter.
                            loadingDismiss();
                            initViews();
                            initOrderProducts();
                            setNetPayable();
                            initBilling();

                        } else {
                            // Failure path: takes the first non-empty string value, in key
                            // iteration order, from the errors object as the message to show.
                            String msg = "";
                            JSONObject msgObj;
                            if (!respObj.isNull("errors")) {
                                msgObj = respObj.getJSONObject("errors");
                                Iterator<String> keys = msgObj.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    if (msgObj.getString(key).length() > 0) {
                                        msg = msgObj.getString(key);
                                        break;
                                    }
                                }
                            }
                            loadingDismiss();
                            if (msg.isEmpty()) {

                                // With no usable message, the text is looked up from the HTTP
                                // status code instead.
                                errorDialog(Constants.getReturnError(response.code() + ""));
                            } else {
                                errorDialog(Constants.getReturnError("" + msg));
                            }
                        }

                    } catch (JSONException e) {
                        // A malformed body or a missing required key gives the same code-based
                        // error as a null body.
                        loadingDismiss();
                        errorDialog(Constants.getReturnError(response.code() + ""));
                    }
                } else {
                    loadingDismiss();
                    errorDialog(Constants.getReturnError(response.code() + ""));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The loader is dismissed first. The detached check comes before getString,
                // because reading a resource needs the fragment to be attached.
                loadingDismiss();
                if (getActivity() == null) {
                    return;
                }
                errorDialog(getString(R.string.error_msg));
            }
        });

    }

    /**
     * Starts polling: one request now and the runnable after 15000 ms. From then on the runnable
     * posts itself again every 15 seconds.
     */
    private void getOrderMapData() {
        handler.postDelayed(runnable, 15000);
        hitRiderLocations();
    }

    /**
     * Self-posting poll task that keeps running until hitRiderLocations removes it when the order
     * completes.
     */
    final Runnable runnable = new Runnable() {
        public void run() {

            hitRiderLocations();
            handler.postDelayed(runnable, 15000);
        }
    };




    /**
     * Asks the map-data API, sending the api and secret keys, the platform "android" and the order
     * ID, for the order's delivery location and rider journey.
     */
    private void hitRiderLocations() {

        RestApiClient.getClient(RestApiClient.base_url).getOrderMapData(RestApiClient.api_key,RestApiClient.secret_key,"android",orderData.getOrder_id()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {

                    JSONObject respObj = new JSONObject(response.body().toString());
                    if (respObj.getString("status").equals("1")) {
                        JSONObject jsonObject = respObj.getJSONObject("data");
                        // A non-null order_complete of "1" stops polling, marks the order
                        // Completed, posts it and leaves the screen. A present value other than
                        // "1" does nothing, and the coordinates are parsed only when the key is
                        // absent or null.
                        if (!jsonObject.isNull("order_complete")) {
                            if (jsonObject.getString("order_complete").equals("1")) {
                                // Callbacks are removed before navigating away, so no further poll
                                // starts for this order.
                                handler.removeCallbacks(runnable);
                                orderData.setOrder_status("Completed");
                                GlobalBus.getBus().post(new Event.OrderStatus(orderData));
                                getActivity().onBackPressed();
                            }
                        } else {

                            //customer marker

                            String deliveryLat = "0";
                            String deliveryLong = "0";
                            if (!jsonObject.isNull("delivery_lat") && !jsonObject.isNull("delivery_long")) {
                                deliveryLat = jsonObject.getString("delivery_lat");
                                deliveryLong = jsonObject.getString("delivery_long");
                            }
                            // Missing delivery coordinates fall back to "0", so the customer
                            // position becomes (0, 0) rather than failing to parse.
                            customer_lat = new LatLng(Double.parseDouble(deliveryLat), Double.parseDouble(deliveryLong));
                            if (customer_marker == null) {
                                Picasso.get().load(R.drawable.map_point).resize(60,60).into(customer_marker);
                            }


                            //rider marker
                            if (!jsonObject.isNull("journey")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("journey");
                                if (jsonArray.length() > 0) {
                                    // The last element of the journey array is taken as the
                                    // rider's current position, again falling back to (0, 0) when
                                    // latitude or longitude is null.
                                    JSONObject lastLatLng = jsonArray.getJSONObject(jsonArray.length() - 1);

                                    String riderLat = "0";
                                    String riderLong = "0";
                                    if ((!lastLatLng.isNull("latitude")) && (!lastLatLng.isNull("longitude"))) {
                                        riderLat = lastLatLng.getString("latitude");
                                        riderLong = lastLatLng.getString("longitude");
                                    }

                                    rider_lat = new LatLng(Double.parseDouble(riderLat), Double.parseDouble(riderLong));
                                }
                            }
                            x++;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failed polls are ignored; the runnable's own repost keeps the poll going.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }

    /**
     * Confirmation dialog. YES opens the dialer through ACTION_DIAL, which needs no call
     * permission, and shows a toast if no app can handle it; either button closes the dialog.
     */
    private void contactDialog() {
        final Dialog radioDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_content_layout, null);
        radioDialog.setContentView(view);
        radioDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText("Call");
        TextView textView2 = (TextView) view.findViewById(R.id.textView2);
        textView2.setText("Are you sure you want to call Rider?");
        TextView yesBtn = (TextView) view.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");
        TextView noBtn = (TextView) view.findViewById(R.id.no_btn);
        noBtn.setText("NO");

        GradientDrawable yesButton = new GradientDrawable();
        yesButton.setColor(getResources().getColor(R.color.App_theme_color));
        yesButton.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

        yesBtn.setBackground(yesButton);

        GradientDrawable noButton = new GradientDrawable();
        noButton.setColor(getResources().getColor(R.color.App_theme_color));
        noButton.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        noBtn.setBackground(noButton);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "000-00000000"));
                try {
                    startActivity(callIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Phone Call failed, please try again later.", Toast.LENGTH_SHORT).show();
                }
                radioDialog.dismiss();
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioDialog.dismiss();
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        WindowManager.LayoutParams lp = radioDialog.getWindow().getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Integer division rounds the width down before scaling, as in errorDialog.
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        radioDialog.getWindow().setAttributes(lp);
        radioDialog.show();
    }


    /**
     * Builds a new non-cancelable loader and stores it in loadingDialog. Square corner style
     * removes the card radius, and the card is made transparent unless the package name equals one
     * particular value. It needs getActivity to be non-null.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(loadingView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView dialog_root_view = (CardView) loadingView.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            dialog_root_view.setRadius(0);
        }
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            dialog_root_view.setCardBackgroundColor(Color.TRANSPARENT);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Does nothing when no loader exists or it is already hidden, so every callback can call it
     * without checking first.
     */
    private void loadingDismiss() {
        if (loadingDialog != null)
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

    }

    /**
     * A one-button error dialog at 85% of screen width. It is skipped when the fragment is no
     * longer attached, because getActivity is used to build it.
     */
    private void errorDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        final Dialog errorDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
        errorDialog.setContentView(view);
        errorDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText("Error");
        TextView textView2 = (TextView) view.findViewById(R.id.textView2);
        textView2.setText(message);

        TextView okBtn = (TextView) view.findViewById(R.id.yes_btn);
        okBtn.setText("OK");
        okBtn.setOnClickListener(v -> errorDialog.dismiss());

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        WindowManager.LayoutParams lp = errorDialog.getWindow().getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Width is 85% of the screen after integer division. For example, a 1080-pixel screen
        // gives (1080 / 100) * 85 = 10 * 85 = 850, not 918.
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        errorDialog.getWindow().setAttributes(lp);
        errorDialog.show();
    }
}
