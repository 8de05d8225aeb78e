package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.ContactInfo;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.ScheduleDeliveryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentCheckoutBinding;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideListener;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutFragment extends Fragment implements View.OnClickListener, PaymentAdapter.PaymentListener, DeliveryDateAdapter.DeliveryDateListener, ISlideListener, CheckoutMvpView,
        ShippingRatesAdapter.ShippingRateListener, ScheduleDeliveryAdapter.ScheduleDeliveryListener {

    FragmentCheckoutBinding checkoutBinding;
    User user;
    SupportMapFragment mapFragment;
    ArrayList<ProductData> summaryDataArrayList = new ArrayList<>();
    String slot_unavailable_text = "";
    JSONObject checkoutSetting = null;
    String checkout_button_style = "";
    String checkout_button_display_type = "static";

    /**
     * Applies the server-driven styling for one page from the "pages" → pageName → "settings"
     * object. Any missing level or a missing "page_title" throws JSONException. That is caught
     * below, so every setting after the failing read is left at its layout default. A malformed
     * color string makes Color.parseColor throw IllegalArgumentException, which this catch does
     * not handle.
     */
    private void getDataFromJson(String pageName, JSONObject jsonObject) {


        if (jsonObject != null) {
            JSONObject jsonObject1 = null;
            try {
                jsonObject1 = jsonObject.getJSONObject("pages");

                JSONObject jsonObject2 = jsonObject1.getJSONObject(pageName);


                if (!jsonObject2.isNull("settings")) {


                    checkoutSetting = jsonObject2.getJSONObject("settings");

                    checkoutBinding.checkoutLabelTv.setText(checkoutSetting.getString("page_title"));

                    // Each optional key is applied only when it is present, not JSON null, and
                    // non-empty. Otherwise the field or view keeps its previous value.
                    if (!checkoutSetting.isNull("checkout_button_style") && !checkoutSetting.getString("checkout_button_style").isEmpty()) {
                        checkout_button_style = checkoutSetting.getString("checkout_button_style");

                    }

                    if (!checkoutSetting.isNull("page_background_color") && !checkoutSetting.getString("page_background_color").isEmpty()) {
                        checkoutBinding.getRoot().setBackgroundColor(Color.parseColor(checkoutSetting.getString("page_background_color")));
                    }

                    if (!checkoutSetting.isNull("card_background_color") && !checkoutSetting.getString("card_background_color").isEmpty()) {


                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.parseColor(checkoutSetting.getString("card_background_color")));
                        // Card corners use the 10sdp radius unless the app-wide style is "square",
                        // in which case the following check resets it to 0.
                        drawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));

                        if (Constants.app_corners_style.equals("square")) {
                            drawable.setCornerRadius(0);
                        }

                        checkoutBinding.contactInfoLayout.setBackground(drawable);

                        GradientDrawable drawable1 = new GradientDrawable();
                        drawable1.setColor(Color.parseColor(checkoutSetting.getString("card_background_color")));
                        drawable1.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));

                        if (Constants.app_corners_style.equals("square")) {
                            drawable1.setCornerRadius(0);
                        }

                        checkoutBinding.summaryProductsLl.setBackground(drawable1);

                        GradientDrawable drawable2 = new GradientDrawable();
                        drawable2.setColor(Color.parseColor(checkoutSetting.getString("card_background_color")));
                        drawable2.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));

                        if (Constants.app_corners_style.equals("square")) {
                            drawable2.setCornerRadius(0);
                        }

                        checkoutBinding.discountLayout.setBackground(drawable2);


                        GradientDrawable drawable3 = new GradientDrawable();
                        drawable3.setColor(Color.parseColor(checkoutSetting.getString("card_background_color")));
                        drawable3.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));

                        if (Constants.app_corners_style.equals("square")) {
                            drawable3.setCornerRadius(0);
                        }

                        checkoutBinding.summaryProductsLl.setBackground(drawable3);

                        GradientDrawable drawable4 = new GradientDrawable();
                        drawable4.setColor(Color.parseColor(checkoutSetting.getString("card_background_color")));
                        drawable4.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));

                        if (Constants.app_corners_style.equals("square")) {
                            drawable4.setCornerRadius(0);
                        }


                        checkoutBinding.billingLl.setBackground(drawable4);

                        // This view is a card, so it takes the color directly rather than through
                        // a GradientDrawable.
                        checkoutBinding.shippingLinearLayout.setCardBackgroundColor(Color.parseColor(checkoutSetting.getString("card_background_color")));

                        GradientDrawable drawable5 = new GradientDrawable();
                        drawable5.setColor(Color.parseColor(checkoutSetting.getString("card_background_color")));
                        drawable5.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));

                        if (Constants.app_corners_style.equals("square")) {
                            drawable5.setCornerRadius(0);
                        }

                        checkoutBinding.paymentLinearLayout.setBackground(drawable5);

                        GradientDrawable drawable6 = new GradientDrawable();
                        drawable6.setColor(Color.parseColor(checkoutSetting.getString("card_background_color")));
                        drawable6.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));

                        if (Constants.app_corners_style.equals("square")) {
                            drawable6.setCornerRadius(0);
                        }

                        checkoutBinding.dateTimeLl.setBackground(drawable6);


                    }

                    if (!checkoutSetting.isNull("primary_color") && !checkoutSetting.getString("primary_color").isEmpty()) {
                        checkoutBinding.addressDetailTv.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                        checkoutBinding.contactInfoLabel.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                        checkoutBinding.orderReSummaryTv.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                        checkoutBinding.discountLabelTv.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                        checkoutBinding.paymentReSummaryTv.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                        checkoutBinding.shippingLabel.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                        checkoutBinding.keyName.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                        checkoutBinding.paymentLabel.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                        checkoutBinding.deliveryDateTimeTv.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                        checkoutBinding.keyImage.setColorFilter(Color.parseColor(checkoutSetting.getString("primary_color")));
                    }

                    if (!checkoutSetting.isNull("secondary_color") && !checkoutSetting.getString("secondary_color").isEmpty()) {
                        checkoutBinding.editContactBtn.setTextColor(Color.parseColor(checkoutSetting.getString("secondary_color")));

                    }

                    if (!checkoutSetting.isNull("button_background_color") && !checkoutSetting.getString("button_background_color").isEmpty()) {


                        // A separate drawable is built for each view because a shared drawable
                        // instance would share its state across views.
                        GradientDrawable drawable1 = new GradientDrawable();
                        drawable1.setColor(Color.parseColor(checkoutSetting.getString("button_background_color")));
                        drawable1.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));


                        if (Constants.app_corners_style.equals("square")) {
                            drawable1.setCornerRadius(0);
                        }

                        checkoutBinding.applyCodeTv.setBackground(drawable1);

                        GradientDrawable drawable2 = new GradientDrawable();
                        drawable2.setColor(Color.parseColor(checkoutSetting.getString("button_background_color")));
                        // The order buttons use the larger 25sdp radius, while the apply-code
                        // button uses 6sdp.
                        drawable2.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

                        if (Constants.app_corners_style.equals("square")) {
                            drawable2.setCornerRadius(0);
                        }

                        checkoutBinding.placeOrderBtn.setBackground(drawable2);


                        GradientDrawable drawable3 = new GradientDrawable();
                        drawable3.setColor(Color.parseColor(checkoutSetting.getString("button_background_color")));
                        drawable3.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

                        if (Constants.app_corners_style.equals("square")) {
                            drawable3.setCornerRadius(0);
                        }

                        checkoutBinding.StaticplaceOrderBtn.setBackground(drawable3);


                    }

                    if (!checkoutSetting.isNull("button_text_color") && !checkoutSetting.getString("button_text_color").isEmpty()) {
                        checkoutBinding.applyCodeTv.setTextColor(Color.parseColor(checkoutSetting.getString("button_text_color")));
                        checkoutBinding.placeOrderBtn.setTextColor(Color.parseColor(checkoutSetting.getString("button_text_color")));
                        checkoutBinding.StaticplaceOrderBtn.setTextColor(Color.parseColor(checkoutSetting.getString("button_text_color")));
                    }

                    if (!checkoutSetting.isNull("schedule_delivery") && !checkoutSetting.getString("schedule_delivery").isEmpty()) {
                        schedule_delivery = checkoutSetting.getString("schedule_delivery");
                    }

                    if (!checkoutSetting.isNull("schedule_delivery_days") && !checkoutSetting.getString("schedule_delivery_days").isEmpty()) {
                        schedule_delivery_days = checkoutSetting.getString("schedule_delivery_days");
                    }

                    if (!checkoutSetting.isNull("slider_text") && !checkoutSetting.getString("slider_text").isEmpty()) {
                        checkoutBinding.slideChild.setText(checkoutSetting.getString("slider_text"));
                        checkoutBinding.StaticslideChild.setText(checkoutSetting.getString("slider_text"));
                    }

                    if (!checkoutSetting.isNull("slider_text_to_order") && !checkoutSetting.getString("slider_text_to_order").isEmpty()) {
                        checkoutBinding.txtText.setText(checkoutSetting.getString("slider_text_to_order"));
                        checkoutBinding.StatictxtText.setText(checkoutSetting.getString("slider_text_to_order"));
                    }

                    if (!checkoutSetting.isNull("slider_text_color") && !checkoutSetting.getString("slider_text_color").isEmpty()) {
                        checkoutBinding.txtText.setTextColor(Color.parseColor(checkoutSetting.getString("slider_text_color")));
                        checkoutBinding.StatictxtText.setTextColor(Color.parseColor(checkoutSetting.getString("slider_text_color")));
                    }

                    if (!checkoutSetting.isNull("swipe_button_background_color") && !checkoutSetting.getString("swipe_button_background_color").isEmpty()) {

                        // The swipe backgrounds always keep the 25sdp radius; the "square" corner
                        // style is not applied here.
                        GradientDrawable drawable1 = new GradientDrawable();
                        drawable1.setShape(GradientDrawable.RECTANGLE);
                        drawable1.setColor(Color.parseColor(checkoutSetting.getString("swipe_button_background_color")));
                        drawable1.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

                        checkoutBinding.slideChild.setBackground(drawable1);

                        GradientDrawable drawable2 = new GradientDrawable();
                        drawable2.setShape(GradientDrawable.RECTANGLE);
                        drawable2.setColor(Color.parseColor(checkoutSetting.getString("swipe_button_background_color")));
                        drawable2.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

                        checkoutBinding.StaticslideChild.setBackground(drawable2);

                    }

                    if (!checkoutSetting.isNull("swipe_button_text_color") && !checkoutSetting.getString("swipe_button_text_color").isEmpty()) {
                        checkoutBinding.slideChild.setTextColor(Color.parseColor(checkoutSetting.getString("swipe_button_text_color")));
                        checkoutBinding.StaticslideChild.setTextColor(Color.parseColor(checkoutSetting.getString("swipe_button_text_color")));
                    }

                    if (!checkoutSetting.isNull("drag_text") && !checkoutSetting.getString("drag_text").isEmpty()) {
                        checkoutBinding.txtDragText.setText(checkoutSetting.getString("drag_text"));
                        checkoutBinding.StaticTxtDragText.setText(checkoutSetting.getString("drag_text"));
                    }

                    if (!checkoutSetting.isNull("drag_text_color") && !checkoutSetting.getString("drag_text_color").isEmpty()) {
                        checkoutBinding.txtDragText.setTextColor(Color.parseColor(checkoutSetting.getString("drag_text_color")));
                        checkoutBinding.StaticTxtDragText.setTextColor(Color.parseColor(checkoutSetting.getString("drag_text_color")));
                    }

                    // Stored as a string for later use; it stays "static" when the setting is
                    // absent.
                    if (!checkoutSetting.isNull("checkout_button_display_type") && !checkoutSetting.getString("checkout_button_display_type").isEmpty()) {
                        checkout_button_display_type = checkoutSetting.getString("checkout_button_display_type");
                    }

                    if (!checkoutSetting.isNull("slot_unavailable_text") && !checkoutSetting.getString("slot_unavailable_text").isEmpty()) {
                        slot_unavailable_text = checkoutSetting.getString("slot_unavailable_text");
                    }

                }

                // Each section key is read with getJSONObject, so a section whose value is not an
                // object throws and ends parsing. By then the settings above have already been
                // applied.
                if (!jsonObject2.isNull("sections")) {

                    JSONObject sections = jsonObject2.getJSONObject("sections");

                    Iterator iterator = sections.keys();
                    while (iterator.hasNext()) {

                        final String key = (String) iterator.next();

                        sections.getJSONObject(key);

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * These field initializers run before any method, so both hold "0" unless the settings supply
     * non-empty values.
     */
    String schedule_delivery = "0";
    String schedule_delivery_days = "0";

    private void currentMap() {

        // The callback runs later, once the map is ready, so it reads the selected address as it
        // is at that moment. Calling this again clears the previous marker before adding a new
        // one.
        mapFragment.getMapAsync(googleMap -> {
            googleMap.clear();
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // Scrolling and zooming are turned off so the map acts as a fixed preview of the
            // delivery point.
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(false);
            // A minimum zoom of 13 keeps the view from zooming out far. The camera itself is
            // placed at 16 below, which lies inside that bound.
            googleMap.setMinZoomPreference(13);
            LatLng myLocation;
            if (Constants.selectedAddress != null) {
                // Coordinates are defaulted to "0" only when both are empty, and this writes back
                // into the shared selected address. If just one is empty, Double.parseDouble below
                // throws NumberFormatException.
                if (Constants.selectedAddress.getLatitude().isEmpty() && Constants.selectedAddress.getLongitude().isEmpty()) {
                    Constants.selectedAddress.setLatitude("0");
                    Constants.selectedAddress.setLongitude("0");
                }
                myLocation = new LatLng(Double.parseDouble(Constants.selectedAddress.getLatitude()), Double.parseDouble(Constants.selectedAddress.getLongitude()));
            } else {
                // With no selected address, the map falls back to the global coordinates.
                myLocation = new LatLng(Constants.latitude, Constants.longitude);
            }

            BitmapDrawable bitmapdraw = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.branchpin);
            Bitmap b = bitmapdraw.getBitmap();
            // The pin is scaled to 60×60 pixels regardless of screen density. Filtering is off, so
            // the downscale is nearest-neighbour.
            Bitmap smallMarker = Bitmap.createScaledBitmap(b, 60, 60, false);

            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
            options.position(myLocation);
            googleMap.addMarker(options);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 16));
        });


    }

    /**
     * Builds the rows of the contact card in a fixed order: Email, Name, Phone, Address Details,
     * City, the optional Postal Code and province rows, then Country.
     */
    private void initContactInfo() {
        ArrayList<ContactInfo> contactInfoArrayList = new ArrayList<>();
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setKeyName("Email");
        contactInfo.setKeyValue(user.getEmail());
        contactInfoArrayList.add(contactInfo);

        ContactInfo contactInfo1 = new ContactInfo();
        contactInfo1.setKeyName("Name");
        contactInfo1.setKeyValue(user.getFull_name());
        contactInfoArrayList.add(contactInfo1);

        ContactInfo contactInfo2 = new ContactInfo();
        contactInfo2.setKeyName("Phone");
        contactInfo2.setKeyValue(user.getPhone_number());
        contactInfoArrayList.add(contactInfo2);

        ContactInfo contactInfo3 = new ContactInfo();
        contactInfo3.setKeyName("Address Details");

        // Only the first saved address is shown. An empty address list throws
        // IndexOutOfBoundsException here. When the optional line is present it goes first, e.g.
        // "Apt 4" and "12 Main St" give "Apt 4, 12 Main St".
        if (user.getOrderAddressDataArrayList().get(0).getStreetAddressOptional().isEmpty()) {
            contactInfo3.setKeyValue(user.getOrderAddressDataArrayList().get(0).getStreetAddress());
        } else {
            contactInfo3.setKeyValue(user.getOrderAddressDataArrayList().get(0).getStreetAddressOptional() + ", " + user.getOrderAddressDataArrayList().get(0).getStreetAddress());
        }
        contactInfoArrayList.add(contactInfo3);

        ContactInfo contactInfo4 = new ContactInfo();
        contactInfo4.setKeyName("City");
        contactInfo4.setKeyValue(user.getOrderAddressDataArrayList().get(0).getCityName());
        contactInfoArrayList.add(contactInfo4);


        // The postal code and province rows are added only when their values are non-empty, so the
        // row count ranges from 6 to 8.
        if (!user.getOrderAddressDataArrayList().get(0).getPostalCode().isEmpty()) {
            ContactInfo contactInfo6 = new ContactInfo();
            contactInfo6.setKeyName("Postal Code");
            contactInfo6.setKeyValue(user.getOrderAddressDataArrayList().get(0).getPostalCode());
            contactInfoArrayList.add(contactInfo6);
        }

        // The province row takes its key text from the address's label name rather than a fixed
        // string.
        if (!user.getOrderAddressDataArrayList().get(0).getProvince().isEmpty()) {
            ContactInfo contactInfo6 = new ContactInfo();
            contactInfo6.setKeyName(user.getOrderAddressDataArrayList().get(0).getLabelName());
            contactInfo6.setKeyValue(user.getOrderAddressDataArrayList().get(0).getProvince());
            contactInfoArrayList.add(contactInfo6);
        }


        ContactInfo contactInfo7 = new ContactInfo();
        contactInfo7.setKeyName("Country");
        contactInfo7.setKeyValue(user.getOrderAddressDataArrayList().get(0).getCountryName());
        contactInfoArrayList.add(contactInfo7);


        checkoutBinding.contactInfoRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ContactInfoAdapter contactInfoAdapter = new ContactInfoAdapter(getActivity(), contactInfoArrayList);
        checkoutBinding.contactInfoRv.setAdapter(contactInfoAdapter);

    }

    /**
     * Builds the order summary rows from the global cart. Each row carries the quantity in its
     * name and the formatted line total as its price.
     */
    private void initSummaryProducts() {

        // A fresh list on each call, so calling this again rebuilds the summary instead of
        // appending duplicates.
        summaryDataArrayList = new ArrayList<>();


        // A shallow copy of the list: the CartData objects are the same instances as in the cart,
        // only the list itself is separate.
        ArrayList<CartData> OgcartDataArrayList = (ArrayList<CartData>) Constants.getCartDataArrayList().clone();


        ArrayList<String> delivery_labels = new ArrayList<>();
        ArrayList<String> delivery_labels1 = new ArrayList<>();

        // Collect the delivery labels of the cart items; items without a label count as "empty"
        for (int i = 0; i < Constants.getCartDataArrayList().size(); i++) {

            if (Constants.getCartDataArrayList().get(i).getDelivery_label().isEmpty()) {
                // The first time a label is seen, one entry is added per cart item carrying it.
                // delivery_labels then holds every item's label grouped together, while
                // delivery_labels1 holds each distinct label once in first-seen order. For
                // example, items labelled "A", "", "A" give ["A","A","empty"] and ["A","empty"].
                if (!delivery_labels.contains("empty")) {

                    for (int k = 0; k < OgcartDataArrayList.size(); k++) {
                        if (OgcartDataArrayList.get(k).getDelivery_label().isEmpty()) {
                            delivery_labels.add("empty");
                        }
                    }

                    delivery_labels1.add("empty");
                }
            } else {

                if (!delivery_labels.contains(Constants.getCartDataArrayList().get(i).getDelivery_label())) {

                    for (int k = 0; k < OgcartDataArrayList.size(); k++) {
                        if (Constants.getCartDataArrayList().get(i).getDelivery_label().equals(OgcartDataArrayList.get(k).getDelivery_label())) {
                            delivery_labels.add(OgcartDataArrayList.get(k).getDelivery_label());
                        }
                    }

                    delivery_labels1.add(Constants.getCartDataArrayList().get(i).getDelivery_label());

                }

            }


        }


        // One summary row per cart item, in cart order; entries with the same product are not
        // merged.
        for (int i = 0; i < Constants.getCartDataArrayList().size(); i++) {
            CartData data = Constants.getCartDataArrayList().get(i);

            ProductData productData = new ProductData();
            productData.setProduct_id(data.getProduct_id());
            productData.setProductQuantity(data.getProductQuantity() + "");
            // The visible name carries the quantity, e.g. quantity 2 of "Tea" shows as "2x Tea".
            productData.setProduct_name(data.getProductQuantity() + "x " + data.getProduct_name());

            // Extra price is added once per line, not once per unit. For example, quantity 3,
            // price "2.50" and extra "1.00" give 3 × 2.50 + 1.00 = 8.50. Both strings must parse
            // as floats, so an empty price or extra throws NumberFormatException.
            float total = (data.getProductQuantity() * Float.parseFloat(data.getProductPrice())) + Float.parseFloat(data.getExtraPrice());

            // "%,.02f" groups thousands and keeps two decimals, so 1234.5 becomes "1,234.50"
            // before the currency prefix is added. The result uses the default locale's
            // separators.
            productData.setProductPrice(Constants.app_currency + " " + String.format("%,.02f", total));

            summaryDataArrayList.add(productData);
        }

        checkoutBinding.summaryProductsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        SummaryProductAdapter adapter = new SummaryProductAdapter(getActivity(), summaryDataArrayList, false);
        checkoutBinding.summaryProductsRv.setAdapter(adapter);

    }

}
