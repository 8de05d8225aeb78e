package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.DeliveryDateData;
import com.ixlero.ownsdk.Data.Cart.PaymentData;
import com.ixlero.ownsdk.Data.DeliverySlotsData;
import com.ixlero.ownsdk.Data.ScheduleDeliveryData;
import com.ixlero.ownsdk.Data.ShippingRate;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.DeliverySlotsAdapter;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.ScheduleDeliveryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentCheckoutBinding;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutFragment extends Fragment implements View.OnClickListener, PaymentAdapter.PaymentListener, DeliveryDateAdapter.DeliveryDateListener, ISlideListener, CheckoutMvpView, ShippingRatesAdapter.ShippingRateListener, ScheduleDeliveryAdapter.ScheduleDeliveryListener {
    FragmentCheckoutBinding checkoutBinding;

    DeliveryDateAdapter dateAdapter;

    Dialog loadingDialog;
    ShippingRate shippingRate;
    ShippingRatesAdapter shippingRatesAdapter;
    String message = "";
    int allItems = 0;
    String payment_id = "";
    String payment_name = "";
    ArrayList<String> generated_urls = new ArrayList<>();
    User user;

    int mYear, mMonth, mDay;

    @Override
    public void onLoyaltyOTPResponse(JSONObject object) {
    }

    public float getMatchProductsInDiscount(String apply_to, JSONObject prerequisite_to_entitlement_purchase, JSONObject target_selection) {
        float totalDiscount = 0;
        try {
            if (apply_to.equals("") && prerequisite_to_entitlement_purchase == null) {
                if (!target_selection.isNull("product_list")) {
                    JSONArray productsList = target_selection.getJSONArray("product_list");
                    for (int k = 0; k < productsList.length(); k++) {
                        for (CartData cartData : Constants.cartDataArrayList) {

                            String p_id = productsList.getString(k);
                            if (p_id.equals(cartData.getProduct_id())) {
                                totalDiscount = totalDiscount + (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
                                break;
                            }
                        }
                    }
                }
            } else {
                if (apply_to.equals("buy_x_quantity") || apply_to.equals("buy_x_price")) {
                    if (!prerequisite_to_entitlement_purchase.isNull("prerequisite_product_ids")) {
                        JSONArray jsonArrayProducts = prerequisite_to_entitlement_purchase.getJSONArray("prerequisite_product_ids");
                        for (int k = 0; k < jsonArrayProducts.length(); k++) {
                            for (CartData cartData : Constants.cartDataArrayList) {
                                String p_id = jsonArrayProducts.getString(k);
                                if (p_id.equals(cartData.getProduct_id())) {
                                    totalDiscount = (float) (totalDiscount + (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity()));
                                    allItems = allItems + cartData.getProductQuantity();
                                    break;
                                }
                            }
                        }
                    }
                    if (!prerequisite_to_entitlement_purchase.isNull("prerequisite_variant_ids")) {
                        JSONArray jsonArrayVariants = prerequisite_to_entitlement_purchase.getJSONArray("prerequisite_variant_ids");
                        for (int v = 0; v < jsonArrayVariants.length(); v++) {
                            for (CartData cartData : Constants.cartDataArrayList) {
                                String vari_id = jsonArrayVariants.getString(v);
                                if (vari_id.equals(cartData.getSelectVariant().getVariantId())) {
                                    totalDiscount = totalDiscount + (Float.parseFloat(cartData.getSelectVariant().getCompareAtPrice()) * cartData.getProductQuantity());
                                    allItems = allItems + cartData.getProductQuantity();
                                    break;
                                }
                            }
                        }
                    }

                } else {

                    ArrayList<String> productsIds = new ArrayList<>();
                    if (!prerequisite_to_entitlement_purchase.isNull("entitled_collection_ids")) {
                        JSONArray jsonArrayCollection = prerequisite_to_entitlement_purchase.getJSONArray("entitled_collection_ids");
                        for (CartData cartData : Constants.cartDataArrayList) {

                            boolean isFound = false;
                            for (int k = 0; k < jsonArrayCollection.length(); k++) {
                                if (cartData.getCollectionsArrayList().contains(jsonArrayCollection.getString(k))) {
                                    isFound = true;
                                    break;
                                }
                            }
                            if (isFound) {
                                totalDiscount = totalDiscount + (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
                                allItems = allItems + cartData.getProductQuantity();
                                productsIds.add(cartData.getProduct_id());
                            }
                        }
                    }
                    if (!prerequisite_to_entitlement_purchase.isNull("entitled_product_ids")) {
                        JSONArray jsonArrayProducts = prerequisite_to_entitlement_purchase.getJSONArray("entitled_product_ids");
                        for (CartData cartData : Constants.cartDataArrayList) {

                            boolean isFound = false;
                            for (int k = 0; k < jsonArrayProducts.length(); k++) {
                                if (jsonArrayProducts.getString(k).equals(cartData.getProduct_id())) {
                                    isFound = true;
                                    break;
                                }
                            }
                            if (isFound) {
                                if (!productsIds.contains(cartData.getProduct_id())) {
                                    totalDiscount = (float) (totalDiscount + (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity()));
                                    allItems = allItems + cartData.getProductQuantity();
                                }
                            }
                        }
                    }

                    if (!prerequisite_to_entitlement_purchase.isNull("entitled_variant_ids")) {
                        JSONArray jsonArrayVariants = prerequisite_to_entitlement_purchase.getJSONArray("entitled_variant_ids");
                        for (CartData cartData : Constants.cartDataArrayList) {
                            boolean isFound = false;
                            for (int k = 0; k < jsonArrayVariants.length(); k++) {
                                if (jsonArrayVariants.getString(k).equals(cartData.getSelectVariant().getVariantId())) {
                                    isFound = true;
                                    break;
                                }
                            }
                            if (isFound) {
                                if (!productsIds.contains(cartData.getProduct_id())) {
                                    totalDiscount = totalDiscount + (Float.parseFloat(cartData.getSelectVariant().getCompareAtPrice()) * cartData.getProductQuantity());
                                    allItems = allItems + cartData.getProductQuantity();
                                }
                            }
                        }
                    }

                    if (prerequisite_to_entitlement_purchase.getString("target_type").equals("shipping_line")) {
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            allItems = allItems + cartData.getProductQuantity();
                            totalDiscount = totalDiscount + ((Float.parseFloat(cartData.getProductPrice()) + Float.parseFloat(cartData.getExtraPrice())) * cartData.getProductQuantity());
                        }


                    }

                }

            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return totalDiscount;
    }

    //check if the delivery charge is less than or equal to the coupon's shipping price limit
    public boolean getShippingPrice(JSONObject prerequisite_to_entitlement_purchase) {
        boolean isGoing = true;

        try {
            float maximum_value = 0;
            if (!prerequisite_to_entitlement_purchase.isNull("prerequisite_shipping_price_range")) {
                JSONObject jsonPriceRangeObject = prerequisite_to_entitlement_purchase.getJSONObject("prerequisite_shipping_price_range");
                if (!jsonPriceRangeObject.isNull("less_than_or_equal_to")) {
                    maximum_value = Float.parseFloat(jsonPriceRangeObject.getString("less_than_or_equal_to"));
                }
            }

            for (BillingData billingData : Constants.getBillingDataArrayList()) {
                if (billingData.getBilling_type().equals("delivery")) {
                    float delivery_value = Float.parseFloat(billingData.getBilling_value());
                    if (delivery_value <= maximum_value) {
                        return isGoing;
                    }
                    message = "This coupon code is applicable if delivery charges is less than or equal to " + maximum_value + ".";
                    break;
                }
            }
            return false;

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return isGoing;
    }

    private void showDatePickerDialog(DeliveryDateData deliveryDateData) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        if (deliveryDateData.getStatus().equals("Next Day")) {
            c.add(Calendar.DATE, 1);
        }
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        deliveryDateData.setDate(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                        deliveryDateData.setName("Delivery on Date (" + deliveryDateData.getDate() + ")");
                        int position = 0;
                        for (DeliveryDateData dateData : Constants.getDeliveryDateDataArrayList()) {
                            if (dateData.getId().equals(deliveryDateData.getId())) {
                                dateData.setName(deliveryDateData.getName());

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
                                Calendar mycal = Calendar.getInstance();

                                mycal.set(Calendar.YEAR, year);
                                mycal.set(Calendar.MONTH, monthOfYear);
                                mycal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String finalData = sdf.format(mycal.getTime());
                                dateData.setDeliveryTime(finalData);
                                Constants.getDeliveryDateDataArrayList().set(position, dateData);
                                break;
                            }
                            position++;
                        }

                        dateAdapter.setData(Constants.getDeliveryDateDataArrayList());
                    }
                }, mYear, mMonth, mDay);


        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());


        final Calendar ci = Calendar.getInstance();
        ci.add(Calendar.DATE, Integer.parseInt(deliveryDateData.getDay()));
        datePickerDialog.getDatePicker().setMaxDate(ci.getTimeInMillis());


        datePickerDialog.show();
    }

    private void showLoadingDialog() {
        loadingDismiss();
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View addPhotoBottomDialogView = inflater.inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(addPhotoBottomDialogView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView loadingRootCv = addPhotoBottomDialogView.findViewById(R.id.loadingRootCv);

        if (Constants.app_corners_style.equals("square")) {
            loadingRootCv.setRadius(0f);
        }
        if (!Constants.package_name.equals("com.ixlero.alfatahstore"))
            loadingRootCv.setCardBackgroundColor(Color.TRANSPARENT);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void errorDialog(final String title, final String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog mDialog = new Dialog(getActivity());
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View addPhotoBottomDialogView = inflater.inflate(R.layout.error_content_layout, null);
                    mDialog.setContentView(addPhotoBottomDialogView);
                    mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

                    TextView messageTv = addPhotoBottomDialogView.findViewById(R.id.textView);
                    TextView errorMessageTv = addPhotoBottomDialogView.findViewById(R.id.textView2);
                    messageTv.setText(title);
                    errorMessageTv.setText(message);

                    TextView yes_btn = addPhotoBottomDialogView.findViewById(R.id.yes_btn);
                    yes_btn.setText("OK");
                    yes_btn.setOnClickListener(v -> mDialog.dismiss());

                    if (Constants.app_corners_style.equals("square")) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(getResources().getColor(R.color.white));
                        gradientDrawable.setCornerRadius(0f);
                        addPhotoBottomDialogView.setBackground(gradientDrawable);

                        GradientDrawable gradientDrawable2 = new GradientDrawable();
                        gradientDrawable2.setColor(getResources().getColor(R.color.App_theme_color));
                        gradientDrawable2.setCornerRadius(0f);
                        yes_btn.setBackground(gradientDrawable2);
                    }
                    try {
                        if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {

                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                            if (Constants.app_corners_style.equals("square")) {
                                gradientDrawable.setCornerRadius(0f);
                            } else {
                                gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                            }
                            yes_btn.setBackground(gradientDrawable);
                            yes_btn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int screenWidth = displaymetrics.widthPixels;
                    WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = screenWidth / 100 * 85;
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    mDialog.getWindow().setAttributes(lp);
                    mDialog.show();


                }
            });

        }
    }

    public void showPayment(String orderNumber, String financial_status, PaymentData paymentData) {
        Dialog mDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view1 = inflater.inflate(R.layout.activity_payment, null);
        mDialog.setContentView(view1);
        mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        String url = paymentData.getHosted_gateway_url();
        final boolean[] isUrlMatched = {true};

        String postData = "";
        try {
            postData = "api_key=" + URLEncoder.encode(RestApiClient.payment_api_key, "UTF-8") + "&cart_id="
                    + URLEncoder.encode(RestApiClient.payment_api_key + "_" + UserHelper.getOrderKey(), "UTF-8") +
                    "&sync_id=" + URLEncoder.encode(paymentData.getSync_id(), "UTF-8") +
                    "&sales_channel=" + URLEncoder.encode("Android", "UTF-8") +
                    "&order=" + URLEncoder.encode(orderNumber, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        TextView textView11 = view1.findViewById(R.id.textView11);
        textView11.setText(paymentData.getPaymentName());
        WebView webView = view1.findViewById(R.id.webView);
        ImageView backIv = view1.findViewById(R.id.backIv);
        try {
            if (Constants.app_header_appearance != null) {
                textView11.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                textView11.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                backIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                textView11.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                textView11.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));

            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        backIv.setOnClickListener(v -> {
            mDialog.dismiss();
            resetSlider();
            dragFinishedClearView();
        });
        mDialog.setOnDismissListener(dialog -> {
            resetSlider();
            dragFinishedClearView();
            Constants.enableMicrosoftClarity();
        });

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (isUrlMatched[0]) {
                        resetSlider();
                        dragFinishedClearView();
                        mDialog.dismiss();
                    }
                    return true; // pretend we've processed it
                } else
                    return false;
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view.getProgress() == 100) {

                    boolean isFound = false;

                    for (String str : generated_urls) {
                        if (url.contains(str)) {
                            isFound = true;
                            break;
                        }
                    }
                    if (isFound) {
                        isUrlMatched[0] = true;
                        backIv.setVisibility(View.VISIBLE);

                    } else {
                        isUrlMatched[0] = false;
                        backIv.setVisibility(View.INVISIBLE);
                    }

                    if (url.contains("status=") && url.contains("message=")) {
                        Uri uri = Uri.parse(url);

                        String authority = uri.getAuthority();
                        String path = uri.getPath();
                        String scheme = uri.getScheme();
                        Set<String> args = uri.getQueryParameterNames();

                        String status = uri.getQueryParameter("status");
                        String message = uri.getQueryParameter("message");
                        String order_id = uri.getQueryParameter("order_id");


                        if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                            showLoadingDialog();
                            loadingDismiss();
                            Constants.guestOrder = null;
                            paymentBack(status, message, order_id);
                            Constants.getOrderFromId(user, order_id);

                        } else {
                            paymentBack(status, message, "");
                        }
                        mDialog.dismiss();

                    }

                }
            }
        });

        webView.postUrl(url, postData.getBytes());

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();

    }

    @Override
    public void onShippingRate(ShippingRate shippingRate, int position) {
        for (ShippingRate data : Constants.shippingRateArrayList) {
            data.setSelected(false);
        }

        shippingRate.setSelected(true);

        this.shippingRate = shippingRate;
        Constants.shipping_name = shippingRate.getShipping_name();
        shippingRatesAdapter.setData(Constants.shippingRateArrayList);
        initBilling();
        initCardPayments();
        paymentsGateways();
        initPayment();

        for (PaymentData paymentData1 : Constants.paymentDataArrayList) {
            if (paymentData1.isSelected()) {
                payment_id = paymentData1.getSync_id();
                payment_name = paymentData1.getPaymentName();
            }
        }
    }

    @Override
    public void onScheduleDelivery(ScheduleDeliveryData scheduleDeliveryData, int position) {
        checkoutBinding.deliverySlotsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DeliverySlotsAdapter adapter = new DeliverySlotsAdapter(getActivity(), scheduleDeliveryData.getDeliverySlotsDataArrayList(), new DeliverySlotsAdapter.DeliverySlotsListener() {
            @Override
            public void onDeliverySlot(ArrayList<DeliverySlotsData> deliverySlotsData, DeliverySlotsData scheduleData, int position) {
                scheduleDeliveryData.setDeliverySlotsDataArrayList(deliverySlotsData);
            }
        });
        checkoutBinding.deliverySlotsRv.setAdapter(adapter);
    }

    @Subscribe
    public void getMessage(Event.ParentUpdateView updateView) {

    }

}
