/*
 * Runs the checkout screen. It turns the cart, the user's address and the settings held in static
 * Constants fields into contact, product, billing, shipping, payment and delivery-slot lists, then
 * places the order through CheckoutPresenter. onCreateView calls the init methods in a fixed
 * order, because later steps read fields and billing labels that earlier steps set. It then starts
 * presenter requests, whose CheckoutMvpView callbacks come back into this class. Coupon checks and
 * shipping choices rewrite the shared billing list and rerun initBilling. An order runs
 * placeOrder, an optional time check, onRestApiCheckout and onResponse; hosted payments go on to
 * showPayment and paymentBack.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.ixlero.ownsdk.Data.DeliverySlotsData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.ShippingRate;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.cart.Billing.BillingAdapter;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.ScheduleDeliveryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentCheckoutBinding;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideListener;
import com.ixlero.ownsdk.views_customs.slidetounlock.SlideLayout;
import java.util.ArrayList;
import java.util.Date;
import org.json.JSONObject;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideChangeListener;
import com.ixlero.ownsdk.views_customs.slidetounlock.renderers.ScaleRenderer;
import com.ixlero.ownsdk.views_customs.slidetounlock.sliders.HorizontalSlider;
import org.json.JSONException;
import android.animation.LayoutTransition;
import com.bumptech.glide.RequestBuilder;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.PaymentData;
import java.util.Iterator;
import org.json.JSONArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.ContactInfo;
import com.ixlero.ownsdk.Data.DeliveryCity;
import com.ixlero.ownsdk.Data.Cart.DeliveryDateData;
import com.ixlero.ownsdk.Data.ScheduleDeliveryData;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.DeliverySlotsAdapter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixlero.ownsdk.Application.BaseApp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import androidx.fragment.app.FragmentManager;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixlero.ownsdk.Event.Event;
import java.math.BigDecimal;
import java.util.Currency;
import com.ixlero.ownsdk.Data.LoyaltyInfoData;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.DatePicker;
import androidx.cardview.widget.CardView;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Set;
import org.greenrobot.eventbus.Subscribe;

/**
 * Checkout screen. It is the listener for its own clicks, the payment, delivery-date,
 * shipping-rate and schedule-delivery adapters, and the place-order sliders. The layout has two
 * copies of each place-order control: a plain one and a "Static" one. Most setup below is done
 * once for each copy.
 *
 * Checkout screen fragment.
 *
 * Responsibilities:
 * - Handle payment selection, card adding and order placement.
 * - Manage Loyalty flows (check existing customer, OTP verify, redeem points, coupons).
 * - Show dialogs (OTP, customer details, content, error/loading).
 * - Log checkout analytics events.
 *
 * Notes:
 * - Implements multiple adapter/listener interfaces to support complex UI interactions.
 * - Uses Presenter (MVP) for data fetching and loyalty operations.
 */
public class CheckoutFragment extends Fragment implements
        View.OnClickListener,
        PaymentAdapter.PaymentListener,
        DeliveryDateAdapter.DeliveryDateListener,
        ISlideListener,
        CheckoutMvpView,
        ShippingRatesAdapter.ShippingRateListener,
        ScheduleDeliveryAdapter.ScheduleDeliveryListener {


    /**
     * Inflated once in onCreateView. Every method below reaches its views through this binding, so
     * none of them may run before onCreateView has assigned it, and that includes the init steps
     * called from there.
     */
    FragmentCheckoutBinding checkoutBinding;
    /**
     * Created with this fragment as its view. Its results come back through the CheckoutMvpView
     * overrides further down. Several of those overrides switch to the UI thread with
     * runOnUiThread before they touch the binding.
     */
    CheckoutPresenter checkoutPresenter;


    /**
     * Only one loading dialog is kept. showLoadingDialog dismisses the current one before it
     * builds a new one, and loadingDismiss closes it only while it is showing. Many flows open it
     * before a presenter call and rely on a later callback or error path to close it.
     */
    Dialog loadingDialog;
    /**
     * The lifecycle overrides pass onResume, onPause, onDestroy and onLowMemory to this view only
     * when it is non-null.
     */
    MapView mMapView;

    /**
     * Looked up in the child fragment manager under R.id.map by initViews, and only on the branch
     * that shows the address section. currentMap then draws the address marker on it.
     */
    SupportMapFragment mapFragment;

    /**
     * The host activity, cast in onAttach. After a successful order, onResponse and paymentBack
     * call unlockDrawer on it.
     */
    DrawerLocker drawerLocker;
    // Loyalty
    Dialog saveCustomerDetailsDialog; // Dialogs


    /**
     * Created by the first initBilling run that reaches the UI thread; later runs only hand the
     * shared billing list to setData.
     */
    BillingAdapter billingAdapter;
    LoyaltyInfoAdapter loyaltyInfoAdapter;
    /**
     * Rows of the order summary, rebuilt from the cart in initSummaryProducts. Each row holds the
     * product id, the quantity, a quantity-prefixed name and a formatted line price.
     */
    ArrayList<ProductData> summaryDataArrayList = new ArrayList<>();
    /**
     * Copy of Constants.shippingRateArrayList taken in onCreateView. initBilling uses its size as
     * a switch: a non-empty copy means a rate is already chosen and is matched by id, an empty
     * copy means the shared rate list is rebuilt from the zone that fits the address.
     */
    ArrayList<ShippingRate> dummyshippingRateArrayList = new ArrayList<>();
    /**
     * Slots of the first schedule entry, shown in the first slot list that initDeliveryDate
     * builds; its first slot is marked selected there.
     */
    ArrayList<DeliverySlotsData> todaySlotsDataArrayList = new ArrayList<>();


    PaymentAdapter paymentAdapter;
    DeliveryDateAdapter dateAdapter;

    /**
     * Year, month and day used as the starting selection of the delivery date picker in
     * showDatePickerDialog; set there from today or tomorrow.
     */
    int mDay;
    int mMonth;
    int mYear;

    /**
     * Kept as a field because placeOrder builds it and, with scheduled delivery, onTimeResponse
     * sends it later, once the time request has returned.
     */
    String orderNote = "";
    /**
     * Reason text of the last failed coupon check. checkAppDiscounts resets it to empty at the
     * start of each run and fills it on a failed rule; getShippingPrice can also write it.
     */
    String message = "";
    /**
     * Custom text for the slot-unavailable dialog, from the checkout settings. When it is empty,
     * onTimeResponse shows a built-in message instead.
     */
    String slot_unavailable_text = "";
    /**
     * Amount the coupon rules work on. initBilling sets it to the whole cart total,
     * checkAppDiscounts overwrites it with the total of the cart lines a discount applies to, and
     * the redeem button refuses a number of points above it.
     */
    float itemSubTotal = 0.0F;
    /**
     * Item count. initBilling resets it to the sum of cart quantities; getMatchProductsInDiscount
     * adds to it without resetting it first.
     */
    int allItems = 0;
    /**
     * Base handle size in pixels for the drag style, from the 60sdp dimension. The drag slider
     * callbacks add small pixel offsets to it as the slide advances.
     */
    int value = 0;

    /**
     * Last size passed to slideChangesEffect. Both drag sliders share it, so in the early bands
     * the handle shrinks back to value only when it had grown before.
     */
    int temp = 0;
    /**
     * The slide layout whose slide finished last. onSlideDone stores it so resetSlider can reset
     * that same layout.
     */
    SlideLayout slider;
    /**
     * When true, a coupon that applies shows no success dialog. extras sets it for the preloaded
     * or automatic coupon. User actions, such as the apply button, clearing the code field and
     * picking a payment method, set it back to false.
     */
    boolean isAutoApply = false;
    /**
     * Set to true by initBilling once a shipping zone rate fits the cart.
     */
    boolean isShippingZoneAvailable = false;
    /**
     * Makes initBilling charge no delivery. checkAppDiscounts sets it for a valid discount whose
     * calculation is Shipping and clears it in every other outcome, including errors.
     */
    boolean isFreeShippingDiscount = false;
    /**
     * Set by onPayment just before it re-checks the coupon, so that re-check shows no dialogs and
     * never falls back to webCheckOut. checkAppDiscounts clears it at its very end, outside its
     * try block, so the flag covers one check only.
     */
    boolean isFromPaymentClick = false;

    /**
     * The loyalty OTP dialog. onLoyaltyVerifyOTPResponse dismisses it after a successful
     * verification.
     */
    Dialog otpDialog;


    /**
     * Settings object of the checkout page in Constants.app_json, set by getDataFromJson. It stays
     * null when that object is missing. The slider code checks for null and then uses built-in
     * grey colours; the adapters receive it as it is.
     */
    JSONObject checkoutSetting = null;

    /**
     * Sync id of the selected payment gateway. checkAppDiscounts compares it with a Payment-type
     * discount's payment_method, so it has to be current before a coupon re-check.
     */
    String payment_id = "";
    String payment_name = "";

    /**
     * Mode passed by the constructor. "abandoned_checkout" hides the back arrow and consumes the
     * back key in onCreateView; it is empty otherwise.
     */
    String checkoutType = "";


    /**
     * "click" shows plain place-order buttons, "drag" shows the drag sliders, and any other value,
     * including empty, shows the swipe sliders.
     */
    String checkout_button_style = "";
    /**
     * Border colour of the drag handle. A non-empty drag_border_color in the checkout settings
     * replaces it.
     */
    String dragBorderColor = "#000000";
    String dragIcon = "";


    /**
     * "sticky" starts with both place-order bars hidden and lets scrolling bring the static bar
     * back; any other value keeps the static bar visible all the time.
     */
    String checkout_button_display_type = "static";

    /**
     * The selected shipping rate. onCreateView takes the first cloned rate, initShippingRates the
     * first listed rate, and onShippingRate the user's pick. initBilling and the shipping_method
     * payment condition compare rate ids with it.
     */
    ShippingRate shippingRate;
    ShippingRatesAdapter shippingRatesAdapter;
    /**
     * Unless it is "subtotal", initBilling subtracts the billing discounts from the subtotal
     * before matching price-based shipping ranges; nothing in this class changes it.
     */
    String checkShippingPrice = "netPayable";

    /**
     * "1" turns on delivery slots: initDeliveryDate builds them, onCreateView asks for the current
     * time, and placeOrder checks the chosen slot before the checkout request.
     */
    String schedule_delivery = "0";
    String schedule_delivery_days = "0";
    /**
     * Gender sent with the loyalty details. The two gender cards in the details dialog set it to
     * "M" or "F".
     */
    String genderType = "M"; // Customer details
    /**
     * Birth date from the loyalty details dialog, as four-digit year, two-digit month and
     * two-digit day joined by dashes. It is cleared each time that dialog opens, so a submit needs
     * a new pick.
     */
    String date_of_birth = "";
    /**
     * URL fragments on which the hosted payment page may be left. onResponse fills them from the
     * selected gateway's enabled_urls, and showPayment shows its back arrow only on pages whose
     * URL contains one of them.
     */
    ArrayList<String> generated_urls = new ArrayList<>();
    /**
     * Time used to build and check delivery slots. It starts as the device time, and
     * onTimeResponse replaces it with the time the presenter returns.
     */
    Date currentMobileDateTime = new Date();
    String currentTime = "";

    /**
     * Customer placing the order, given to a constructor or restored from JSON in the saved state.
     * Contact rows, the address, guest tag checks and the checkout request all read it.
     */
    User user;

    public CheckoutFragment(){

    }
    /**
     * Leaves checkoutType empty, so the back arrow stays visible and the back key works normally.
     */
    public CheckoutFragment(User user) {
        this.user=user;

    }
    /**
     * checkoutType picks the mode, and "abandoned_checkout" locks navigation. The system recreates
     * the screen through the no-argument constructor; user and checkoutType then come back from
     * the saved state.
     */
    public CheckoutFragment(User user, String checkoutType){

        this.user=user;
        this.checkoutType = checkoutType;
    }

    /**
     * The user is stored as a Gson JSON string and checkoutType as it is; onCreateView reads both
     * keys back when it receives a saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user", new Gson().toJson(user));
        outState.putString("checkoutType", checkoutType);
    }

    /**
     * Fails at attach time with a ClassCastException when the host activity does not implement
     * DrawerLocker, instead of failing later when unlockDrawer is called.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MyInterface");
        }
    }

    /**
     * Restores the saved fields first, because the init steps read user and checkoutType. The
     * order of the init calls matters: initViews loads the settings that initDeliveryDate reads,
     * initBilling writes the billing labels that amount-based payment conditions parse, and
     * initShippingRates comes after extras, whose coupon check reruns initBilling and may rebuild
     * the shared rate list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            user = new Gson().fromJson(savedInstanceState.getString("user"), User.class);
            checkoutType = savedInstanceState.getString("checkoutType");
        }
        checkoutBinding = FragmentCheckoutBinding.inflate(inflater, container, false);
        checkoutPresenter = new CheckoutPresenter(this);
        // clone copies the list but not the ShippingRate objects, so a later rebuild of the shared
        // list leaves this copy as it was, while selection flags set on shared objects show in
        // both.
        dummyshippingRateArrayList = (ArrayList<ShippingRate>) Constants.shippingRateArrayList.clone();
        // With no rates, shippingRate stays null until initShippingRates finds one.
        if (dummyshippingRateArrayList.size() > 0) {
            shippingRate = dummyshippingRateArrayList.get(0);
            Constants.shipping_name = shippingRate.getShipping_name();
        }

        initViews();
        initContactInfo();
        initSummaryProducts();
        initBilling();
        paymentsGateways();
        initPayment();
        initDeliveryDate();
        extras();
        initShippingRates();
        initLoyaltyInfoListRv();

        // Guests, whose login flag is not "true", are looked up by email or number;
        // onResponseCustomerViaEmailNumber then rebuilds the payment list on the UI thread.
        if (!UserHelper.getCurrentUser().getLogin().equals("true")){

            showLoadingDialog();
            checkoutPresenter.getCustomerViaEmailNumber(user);
        }


        // Payment methods are requested for every user, using the stored getSafePayPaymentToken
        // value; the answer arrives in onPaymentMethodsResponse, which rebuilds the payment list.
        // This showLoadingDialog replaces the one opened for the guest lookup.
        showLoadingDialog();
        checkoutPresenter.getPaymentMethods(UserHelper.getCurrentUser().getSafePayPaymentToken(), false);


        // With slots on, the "slots" time request leads to onTimeResponse, then getDeliverySlots
        // and onDeliverySlotsResponse, which rebuilds the schedule using the returned time.
        if (schedule_delivery.equals("1")) {
            showLoadingDialog();
            checkoutPresenter.getCurrentTimeApi("slots");
        }

        if (checkoutType.equals("abandoned_checkout")) {
            checkoutBinding.backCheckoutIv.setVisibility(View.GONE);
            // The root must be focusable in touch mode and hold focus, or it gets no key events
            // and the back-key listener below never runs.
            checkoutBinding.getRoot().setFocusableInTouchMode(true);
            checkoutBinding.getRoot().requestFocus();
            // swallow the back key so the abandoned checkout cannot be left
            checkoutBinding.getRoot().setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK);
        } else {
            checkoutBinding.backCheckoutIv.setVisibility(View.VISIBLE);
        }


        return checkoutBinding.getRoot();
    }


    /**
     * The map view, if any, resumes before the fragment. The isRegistered check avoids a second
     * register call, which EventBus rejects with an exception for a subscriber that is already
     * registered.
     */
    @Override
    public void onResume() {

        if (mMapView != null)
            mMapView.onResume();

        super.onResume();

        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    /**
     * Unregistering here pairs with the register in onResume, so bus events reach this fragment
     * only while it is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        GlobalBus.getBus().unregister(this);
        if (mMapView != null)
            mMapView.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null)
            mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null)
            mMapView.onLowMemory();
    }

    /**
     * Wires the clicks, decides loyalty visibility, styles the cards, loads the settings and card
     * payments, then sets up the place-order controls for the chosen style and display type.
     * getDataFromJson runs inside this method before the style blocks, because it sets
     * checkout_button_style, checkout_button_display_type and schedule_delivery, which those
     * blocks and initDeliveryDate read.
     */
    private void initViews() {

        checkoutBinding.backCheckoutIv.setOnClickListener(this);
        checkoutBinding.editContactBtn.setOnClickListener(this);
        checkoutBinding.keyName.setOnClickListener(this);
        checkoutBinding.keyImage.setOnClickListener(this);
        checkoutBinding.keyImage.setColorFilter(getResources().getColor(R.color.App_theme_color));
        checkoutBinding.applyCodeTv.setOnClickListener(this);
        checkoutBinding.placeOrderBtn.setOnClickListener(this);
        checkoutBinding.StaticplaceOrderBtn.setOnClickListener(this);
        checkoutBinding.addCardCl.setOnClickListener(this);

        checkoutBinding.applyLoyaltyTv.setOnClickListener(this);
        checkoutBinding.redeemApplyTv.setOnClickListener(this);

        // Only afterTextChanged acts. Any edit that leaves the field empty, including the clear()
        // calls in checkAppDiscounts, removes the coupon and reruns the app discount check with an
        // empty code, which also rebuilds the bill.
        checkoutBinding.discountCodeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the code re-checks the app discounts without a user code
                if (checkoutBinding.discountCodeEt.getText().length() > 0) {
                } else {
                    isAutoApply = false;
                    checkAppDiscounts("userCode", "");
                    Constants.hideKeyboard(getActivity(), checkoutBinding.getRoot());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

        });
        // The loyalty area has three states. Without shopSmartOptionsObject every loyalty view is
        // hidden. With stored rewards the reward panel shows, and the redeem input appears only
        // when redeemAmnt is above zero. Otherwise checkNewLoyaltyCustomer chooses between the
        // welcome text and the phone entry.
        if (Constants.shopSmartOptionsObject != null) {
            checkoutBinding.loyaltyLabelTv.setVisibility(View.VISIBLE);
            checkoutBinding.loyaltyTextTv.setVisibility(View.VISIBLE);
            checkoutBinding.loyaltyLayout.setVisibility(View.VISIBLE);
            if (Constants.loyaltyInfoData != null && Constants.isLoyaltyRewardsFound) {
                checkoutBinding.loyaltyLabelTv.setVisibility(View.GONE);
                checkoutBinding.loyaltyTextTv.setVisibility(View.GONE);
                checkoutBinding.loyaltyLayout.setVisibility(View.GONE);
                checkoutBinding.rewardLabelTv.setVisibility(View.VISIBLE);
                checkoutBinding.rewardsTextTv.setVisibility(View.VISIBLE);
                checkoutBinding.loyaltyInfoLayout.setVisibility(View.VISIBLE);
                if (Constants.redeemAmnt > 0) {
                    checkoutBinding.noRedeemTextTv.setVisibility(View.GONE);
                    checkoutBinding.redeemNumberEt.setVisibility(View.VISIBLE);
                    checkoutBinding.redeemApplyTv.setVisibility(View.VISIBLE);

                    checkoutBinding.loyaltyInfoListRv.setVisibility(View.VISIBLE);
                } else {
                    checkoutBinding.noRedeemTextTv.setVisibility(View.VISIBLE);
                    checkoutBinding.redeemNumberEt.setVisibility(View.GONE);
                    checkoutBinding.redeemApplyTv.setVisibility(View.GONE);
                    checkoutBinding.loyaltyInfoListRv.setVisibility(View.GONE);
                }
            } else {
                checkoutBinding.rewardLabelTv.setVisibility(View.GONE);
                checkoutBinding.rewardsTextTv.setVisibility(View.GONE);
                checkoutBinding.loyaltyInfoLayout.setVisibility(View.GONE);
                checkNewLoyaltyCustomer();
            }

        } else {
            checkoutBinding.loyaltyLabelTv.setVisibility(View.GONE);
            checkoutBinding.loyaltyTextTv.setVisibility(View.GONE);
            checkoutBinding.loyaltyLayout.setVisibility(View.GONE);
            checkoutBinding.rewardLabelTv.setVisibility(View.GONE);
            checkoutBinding.rewardsTextTv.setVisibility(View.GONE);
            checkoutBinding.loyaltyInfoLayout.setVisibility(View.GONE);
        }

        // An empty delivery_text hides the line rather than showing a blank label.
        if (Constants.delivery_text.isEmpty()) {
            checkoutBinding.deliveryText.setVisibility(View.GONE);
        } else {
            checkoutBinding.deliveryText.setText(Constants.delivery_text);
        }

        // Square style replaces the card backgrounds with white, zero-radius shapes and flattens
        // the shipping card. getDataFromJson runs later in this method and may replace some of
        // them again with card_background_color.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getActivity().getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            checkoutBinding.contactInfoLayout.setBackground(drawable);

            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setColor(getActivity().getResources().getColor(R.color.white));
            drawable2.setCornerRadius(0);
            checkoutBinding.summaryProductsLl.setBackground(drawable2);

            GradientDrawable drawable4 = new GradientDrawable();
            drawable4.setColor(getActivity().getResources().getColor(R.color.white));
            drawable4.setCornerRadius(0);
            checkoutBinding.discountLayout.setBackground(drawable4);

            GradientDrawable drawable5 = new GradientDrawable();
            drawable5.setColor(getActivity().getResources().getColor(R.color.white));
            drawable5.setCornerRadius(0);
            drawable5.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            checkoutBinding.discountCodeEt.setBackground(drawable5);

            GradientDrawable drawable6 = new GradientDrawable();
            drawable6.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            drawable6.setCornerRadius(0);
            checkoutBinding.applyCodeTv.setBackground(drawable6);

            GradientDrawable drawable8 = new GradientDrawable();
            drawable8.setColor(getActivity().getResources().getColor(R.color.white));
            drawable8.setCornerRadius(0);
            checkoutBinding.billingLl.setBackground(drawable8);

            checkoutBinding.shippingLinearLayout.setRadius(0);


            GradientDrawable drawable10 = new GradientDrawable();
            drawable10.setColor(getActivity().getResources().getColor(R.color.white));
            drawable10.setCornerRadius(0);
            drawable10.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            checkoutBinding.orderNoteText.setBackground(drawable10);

            GradientDrawable drawable11 = new GradientDrawable();
            drawable11.setColor(getActivity().getResources().getColor(R.color.white));
            drawable11.setCornerRadius(0);
            checkoutBinding.paymentLinearLayout.setBackground(drawable11);

            GradientDrawable drawable12 = new GradientDrawable();
            drawable12.setColor(getActivity().getResources().getColor(R.color.white));
            drawable12.setCornerRadius(0);
            checkoutBinding.dateTimeLl.setBackground(drawable12);

            GradientDrawable drawable13 = new GradientDrawable();
            drawable13.setColor(getActivity().getResources().getColor(R.color.white));
            drawable13.setCornerRadius(0);
            checkoutBinding.slideChild.setBackground(drawable13);
        }

        // A JSONException from any header or colour key ends this block early. That also skips
        // initCardPayments and getDataFromJson. Color.parseColor throws IllegalArgumentException
        // for a bad colour string, and that is caught here.
        try {
            // Any positive header_margin sets the top margin to 12sdp; the size of header_margin
            // itself does not matter.
            if (Constants.header_margin > 0) {
                final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) checkoutBinding.coordinateLayout.getLayoutParams();
                lp.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                checkoutBinding.coordinateLayout.setLayoutParams(lp);
            }

            // The app_colors header values are applied after app_header_appearance, so they win
            // when both exist; the back icon colour comes only from app_header_appearance.
            if (Constants.app_header_appearance != null) {
                checkoutBinding.checkoutHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                checkoutBinding.checkoutLabelTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                checkoutBinding.backCheckoutIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }

            if (Constants.app_colors != null) {
                if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                    checkoutBinding.checkoutHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                    checkoutBinding.checkoutLabelTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                }

                // The checkout button colours style the apply-code button, with 6sdp corners
                // unless square style removes them.
                if (Constants.app_colors.has("checkout") && !Constants.app_colors.isNull("checkout")) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("checkout").getString("button_background")));
                    drawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        drawable.setCornerRadius(0);
                    }
                    checkoutBinding.applyCodeTv.setBackground(drawable);
                    checkoutBinding.applyCodeTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("checkout").getString("button_text")));
                }
            }

            initCardPayments();
            getDataFromJson("checkout", Constants.app_json);

        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // parentView is hidden on both branches; only the static bar is ever shown, by this block
        // and by the scroll listener below.
        if (checkout_button_display_type.equals("sticky")) {
            checkoutBinding.parentView.setVisibility(View.GONE);
            checkoutBinding.StaticParentView.setVisibility(View.GONE);
        } else {
            checkoutBinding.parentView.setVisibility(View.GONE);
            checkoutBinding.StaticParentView.setVisibility(View.VISIBLE);
        }

        // Runs on every scroll. In sticky mode, scrolling up hides the static bar and then lets
        // adjustPlaceOrderSlider show it again when the page is at least half scrolled; reaching
        // the top hides it; scrolling down shows it once past half. Other modes keep the static
        // bar visible whatever the scroll.
        checkoutBinding.checkoutNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (checkout_button_display_type.equals("sticky")) {
                    checkoutBinding.parentView.setVisibility(View.GONE);
                    if (scrollY < oldScrollY) {
                        Log.e("TAG", "Scroll UP");
                        checkoutBinding.StaticParentView.setVisibility(View.GONE);
                        adjustPlaceOrderSlider();
                    }

                    if (scrollY == 0) {
                        Log.e("TAG", "TOP SCROLL");
                        checkoutBinding.StaticParentView.setVisibility(View.GONE);
                    }

                    // Down
                    if (scrollY > oldScrollY) {
                        adjustPlaceOrderSlider();
                    }
                } else {
                    checkoutBinding.parentView.setVisibility(View.GONE);
                    checkoutBinding.StaticParentView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Click style: white bars with the plain place-order buttons, and both the swipe and drag
        // controls hidden.
        if (checkout_button_style.equals("click")) {
            checkoutBinding.parentView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            checkoutBinding.StaticParentView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            checkoutBinding.slide2.setVisibility(View.GONE);
            checkoutBinding.Staticslide2.setVisibility(View.GONE);
            checkoutBinding.placeOrderBtn.setVisibility(View.VISIBLE);
            checkoutBinding.StaticplaceOrderBtn.setVisibility(View.VISIBLE);
            checkoutBinding.parentSlideView.setVisibility(View.GONE);
            checkoutBinding.StaticParentSlideView.setVisibility(View.GONE);
        } else if (checkout_button_style.equals("drag")) {
            // Drag style: white bars, plain buttons and swipe sliders hidden, drag slider views
            // shown.
            checkoutBinding.parentView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            checkoutBinding.StaticParentView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

            checkoutBinding.slide2.setVisibility(View.GONE);
            checkoutBinding.Staticslide2.setVisibility(View.GONE);
            checkoutBinding.placeOrderBtn.setVisibility(View.GONE);
            checkoutBinding.StaticplaceOrderBtn.setVisibility(View.GONE);
            checkoutBinding.parentSlideView.setVisibility(View.VISIBLE);
            checkoutBinding.StaticParentSlideView.setVisibility(View.VISIBLE);

            // The settings may replace the border colour and the icon; empty values keep the
            // current ones. A JSONException here only stops reading these two keys.
            if (checkoutSetting != null) {
                try {
                    if (!checkoutSetting.isNull("drag_border_color") && !checkoutSetting.getString("drag_border_color").isEmpty()) {
                        dragBorderColor = checkoutSetting.getString("drag_border_color");
                    }
                    if (!checkoutSetting.isNull("drag_icon") && !checkoutSetting.getString("drag_icon").isEmpty()) {
                        dragIcon = checkoutSetting.getString("drag_icon");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The same icon goes into the handle and the animation view of both copies.
            // DiskCacheStrategy.ALL lets Glide serve the same image from its cache on later loads,
            // such as those in dragFinishedClearView.
            if (!dragIcon.isEmpty()) {
                Glide.with(getActivity()).load(dragIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkoutBinding.slideDragChild);
                Glide.with(getActivity()).load(dragIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkoutBinding.StaticslideDragChild);
                Glide.with(getActivity()).load(dragIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkoutBinding.animView);
                Glide.with(getActivity()).load(dragIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkoutBinding.StaticAnimView);
            }
            // Handle outline for both copies: white fill, a 2px stroke in dragBorderColor and 8sdp
            // corners, or square corners in square style.
            if (!dragBorderColor.isEmpty()) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(getActivity().getResources().getColor(R.color.white));
                drawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawable.setCornerRadius(0);
                }
                drawable.setStroke(2, Color.parseColor(dragBorderColor));
                checkoutBinding.view2.setBackground(drawable);


                GradientDrawable drawable2 = new GradientDrawable();
                drawable2.setColor(getActivity().getResources().getColor(R.color.white));
                drawable2.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawable2.setCornerRadius(0);
                }
                drawable2.setStroke(2, Color.parseColor(dragBorderColor));
                checkoutBinding.StaticView2.setBackground(drawable2);
            }

            // Base handle size. If 60sdp comes to 180 px, the sizes used by the listeners below
            // run from 180 up to 203 px near the end of the slide.
            value = getActivity().getResources().getDimensionPixelOffset(com.intuit.sdp.R.dimen._60sdp);
            checkoutBinding.dragSlider.setRenderer(new ScaleRenderer());
            checkoutBinding.dragSlider.setSlider(new HorizontalSlider());
            checkoutBinding.dragSlider.setChildId(R.id.slideDragChild);
            // Drag sliders use 0.8 and swipe sliders 0.95, here and again in resetSlider; the two
            // places have to stay equal.
            checkoutBinding.dragSlider.setThreshold(0.8f);
            checkoutBinding.dragSlider.setStyle("drag");
            // Grows the handle in steps as the slide advances. Below 0.3 it only shrinks back to
            // value if it had grown; from 0.3 on it is value plus 5, 10, 12, 15, 18, 20 or 23 px.
            // Example: value 180 at 0.55 gives a 192 px square. A percentage exactly on a band
            // edge, such as 0.4, matches no branch and leaves the size unchanged.
            checkoutBinding.dragSlider.addSlideChangeListener(new ISlideChangeListener() {
                @Override
                public void onSlideChanged(SlideLayout slideLayout, float percentage) {
                    /** Hide the text when the child moves */
                    checkoutBinding.txtDragText.setAlpha(1.0f - percentage);
                    if (percentage >= 0 && percentage < 0.1) {
                        if (temp > value) {
                            temp = value;
                            slideChangesEffect(temp);
                        }

                    } else if (percentage > 0.1 && percentage < 0.2) {
                        if (temp > value) {
                            temp = value;
                            slideChangesEffect(temp);
                        }
                    } else if (percentage > 0.2 && percentage < 0.3) {
                        if (temp > value) {
                            temp = value;
                            slideChangesEffect(temp);
                        }
                    } else if (percentage > 0.3 && percentage < 0.4) {
                        temp = value + 5;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.4 && percentage < 0.5) {
                        temp = value + 10;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.5 && percentage < 0.6) {
                        temp = value + 12;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.6 && percentage < 0.7) {
                        temp = value + 15;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.7 && percentage < 0.8) {
                        temp = value + 18;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.8 && percentage < 0.9) {
                        temp = value + 20;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.9 && percentage <= 1) {
                        temp = value + 23;
                        slideChangesEffect(temp);
                    }

                }

                @Override
                public void onSlideStart(SlideLayout slideLayout) {
                }

                @Override
                public void onSlideFinished(SlideLayout slideLayout, boolean isFinished) {
                    // Passes the finished slide to onSlideDone, which places the order only when
                    // done is true.
                    onSlideDone(slideLayout, isFinished);
                }
            });

            // Same setup for the static copy. Both listeners write temp and resize both handles
            // through slideChangesEffect, so the two copies always look the same.
            checkoutBinding.StaticDragSlider.setRenderer(new ScaleRenderer());
            checkoutBinding.StaticDragSlider.setSlider(new HorizontalSlider());
            checkoutBinding.StaticDragSlider.setChildId(R.id.StaticslideDragChild);
            checkoutBinding.StaticDragSlider.setThreshold(0.8f);
            checkoutBinding.StaticDragSlider.setStyle("drag");
            checkoutBinding.StaticDragSlider.addSlideChangeListener(new ISlideChangeListener() {
                @Override
                public void onSlideChanged(SlideLayout slideLayout, float percentage) {
                    /** Hide the text when the child moves */
                    checkoutBinding.StaticTxtDragText.setAlpha(1.0f - percentage);
                    if (percentage >= 0 && percentage < 0.1) {
                        if (temp > value) {
                            temp = value;
                            slideChangesEffect(temp);
                        }

                    } else if (percentage > 0.1 && percentage < 0.2) {
                        if (temp > value) {
                            temp = value;
                            slideChangesEffect(temp);
                        }
                    } else if (percentage > 0.2 && percentage < 0.3) {
                        if (temp > value) {
                            temp = value;
                            slideChangesEffect(temp);
                        }
                    } else if (percentage > 0.3 && percentage < 0.4) {
                        temp = value + 5;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.4 && percentage < 0.5) {
                        temp = value + 10;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.5 && percentage < 0.6) {
                        temp = value + 12;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.6 && percentage < 0.7) {
                        temp = value + 15;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.7 && percentage < 0.8) {
                        temp = value + 18;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.8 && percentage < 0.9) {
                        temp = value + 20;
                        slideChangesEffect(temp);
                    } else if (percentage > 0.9 && percentage <= 1) {
                        temp = value + 23;
                        slideChangesEffect(temp);
                    }

                }

                @Override
                public void onSlideStart(SlideLayout slideLayout) {
                }

                @Override
                public void onSlideFinished(SlideLayout slideLayout, boolean isFinished) {
                    onSlideDone(slideLayout, isFinished);
                }
            });
        } else {
            // Swipe style, used for any other style value: swipe sliders shown, plain buttons and
            // drag controls hidden.
            checkoutBinding.slide2.setVisibility(View.VISIBLE);
            checkoutBinding.Staticslide2.setVisibility(View.VISIBLE);
            checkoutBinding.placeOrderBtn.setVisibility(View.GONE);
            checkoutBinding.StaticplaceOrderBtn.setVisibility(View.GONE);

            checkoutBinding.parentSlideView.setVisibility(View.GONE);
            checkoutBinding.StaticParentSlideView.setVisibility(View.GONE);

            // The track starts as a built-in dark grey. A non-empty zero_percent_completion
            // colours both bars, and a non-empty twenty_percent_completion replaces the track
            // colour.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#1C1C1C"));

            if (checkoutSetting != null) {
                try {
                    if (!checkoutSetting.isNull("zero_percent_completion") && !checkoutSetting.getString("zero_percent_completion").isEmpty()) {
                        checkoutBinding.parentView.setBackgroundColor(Color.parseColor(checkoutSetting.getString("zero_percent_completion")));
                        checkoutBinding.StaticParentView.setBackgroundColor(Color.parseColor(checkoutSetting.getString("zero_percent_completion")));
                    }
                    if (!checkoutSetting.isNull("twenty_percent_completion") && !checkoutSetting.getString("twenty_percent_completion").isEmpty()) {
                        drawable.setColor(Color.parseColor(checkoutSetting.getString("twenty_percent_completion")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // 25sdp corners, or none in square style.
            drawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }
            checkoutBinding.alphaView.setBackground(drawable);


            // Same colours for the static copy's track.
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setColor(Color.parseColor("#1C1C1C"));
            if (checkoutSetting != null) {
                try {
                    if (!checkoutSetting.isNull("zero_percent_completion") && !checkoutSetting.getString("zero_percent_completion").isEmpty()) {
                        checkoutBinding.parentView.setBackgroundColor(Color.parseColor(checkoutSetting.getString("zero_percent_completion")));
                        checkoutBinding.StaticParentView.setBackgroundColor(Color.parseColor(checkoutSetting.getString("zero_percent_completion")));
                    }
                    if (!checkoutSetting.isNull("twenty_percent_completion") && !checkoutSetting.getString("twenty_percent_completion").isEmpty()) {
                        drawable2.setColor(Color.parseColor(checkoutSetting.getString("twenty_percent_completion")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            drawable2.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")) {
                drawable2.setCornerRadius(0);
            }
            checkoutBinding.StaticalphaView.setBackground(drawable2);

            checkoutBinding.slide2.setRenderer(new ScaleRenderer());
            checkoutBinding.slide2.setSlider(new HorizontalSlider());
            checkoutBinding.slide2.setChildId(R.id.slide_child);
            checkoutBinding.slide2.setThreshold(0.95f);
            checkoutBinding.slide2.setStyle("swipe");

            // Changes colours as the swipe advances. With settings, five 20% bands each paint both
            // bars with the band's lower colour and the track with the next one; 0.5 uses
            // forty_percent_completion and sixty_percent_completion. Without settings the bar
            // steps through built-in greys. A missing colour key throws JSONException, caught
            // below, and an exact band edge such as 0.2 changes nothing.
            checkoutBinding.slide2.addSlideChangeListener(new ISlideChangeListener() {
                @Override
                public void onSlideChanged(SlideLayout slideLayout, float percentage) {
                    /** Hide the text when the child moves */
                    checkoutBinding.txtText.setAlpha(1.0f - percentage);
                    try {
                        if (checkoutSetting != null) {
                            if (percentage >= 0 && percentage < 0.2) {
                                sliderBackgroundColor(checkoutSetting.getString("zero_percent_completion"),
                                        checkoutSetting.getString("twenty_percent_completion"));
                            } else if (percentage > 0.2 && percentage < 0.4) {
                                sliderBackgroundColor(checkoutSetting.getString("twenty_percent_completion"),
                                        checkoutSetting.getString("forty_percent_completion"));
                            } else if (percentage > 0.4 && percentage < 0.6) {
                                sliderBackgroundColor(checkoutSetting.getString("forty_percent_completion"),
                                        checkoutSetting.getString("sixty_percent_completion"));
                            } else if (percentage > 0.6 && percentage < 0.8) {
                                sliderBackgroundColor(checkoutSetting.getString("sixty_percent_completion"),
                                        checkoutSetting.getString("eighty_percent_completion"));
                            } else if (percentage > 0.8 && percentage < 1) {
                                sliderBackgroundColor(checkoutSetting.getString("eighty_percent_completion"),
                                        checkoutSetting.getString("hundred_percent_completion"));
                            }
                        } else {
                            if (percentage >= 0 && percentage < 0.1) {
                                sliderBackgroundColor("#323232", "#1C1C1C");
                            } else if (percentage > 0.1 && percentage < 0.2) {
                                sliderBackgroundColor("#323232", "#1C1C1C");
                            } else if (percentage > 0.2 && percentage < 0.3) {
                                sliderBackgroundColor("#3C3C3C", "#1C1C1C");
                            } else if (percentage > 0.3 && percentage < 0.4) {
                                sliderBackgroundColor("#3C3C3C", "#1C1C1C");
                            } else if (percentage > 0.4 && percentage < 0.5) {
                                sliderBackgroundColor("#464646", "#1C1C1C");
                            } else if (percentage > 0.5 && percentage < 0.6) {
                                sliderBackgroundColor("#464646", "#1C1C1C");
                            } else if (percentage > 0.6 && percentage < 0.7) {
                                sliderBackgroundColor("#505050", "#1C1C1C");
                            } else if (percentage > 0.7 && percentage < 0.8) {
                                sliderBackgroundColor("#505050", "#1C1C1C");
                            } else if (percentage > 0.8 && percentage < 0.9) {
                                sliderBackgroundColor("#5A5A5A", "#1C1C1C");
                            } else if (percentage > 0.9 && percentage <= 1) {
                                sliderBackgroundColor("#5A5A5A", "#1C1C1C");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSlideStart(SlideLayout slideLayout) {
                }

                @Override
                public void onSlideFinished(SlideLayout slideLayout, boolean isFinished) {
                    onSlideDone(slideLayout, isFinished);
                }
            });

            checkoutBinding.Staticslide2.setRenderer(new ScaleRenderer());
            checkoutBinding.Staticslide2.setSlider(new HorizontalSlider());
            checkoutBinding.Staticslide2.setChildId(R.id.Staticslide_child);
            checkoutBinding.Staticslide2.setThreshold(0.95f);
            checkoutBinding.Staticslide2.setStyle("swipe");

            // Static copy with the same bands. sliderBackgroundColor repaints both copies
            // whichever slider moves.
            checkoutBinding.Staticslide2.addSlideChangeListener(new ISlideChangeListener() {
                @Override
                public void onSlideChanged(SlideLayout slideLayout, float percentage) {
                    /** Hide the text when the child moves */
                    checkoutBinding.StatictxtText.setAlpha(1.0f - percentage);
                    try {
                        if (checkoutSetting != null) {
                            if (percentage >= 0 && percentage < 0.2) {
                                sliderBackgroundColor(checkoutSetting.getString("zero_percent_completion"),
                                        checkoutSetting.getString("twenty_percent_completion"));
                            } else if (percentage > 0.2 && percentage < 0.4) {
                                sliderBackgroundColor(checkoutSetting.getString("twenty_percent_completion"),
                                        checkoutSetting.getString("forty_percent_completion"));
                            } else if (percentage > 0.4 && percentage < 0.6) {
                                sliderBackgroundColor(checkoutSetting.getString("forty_percent_completion"),
                                        checkoutSetting.getString("sixty_percent_completion"));
                            } else if (percentage > 0.6 && percentage < 0.8) {
                                sliderBackgroundColor(checkoutSetting.getString("sixty_percent_completion"),
                                        checkoutSetting.getString("eighty_percent_completion"));
                            } else if (percentage > 0.8 && percentage < 1) {
                                sliderBackgroundColor(checkoutSetting.getString("eighty_percent_completion"),
                                        checkoutSetting.getString("hundred_percent_completion"));
                            }
                        } else {
                            if (percentage >= 0 && percentage < 0.1) {
                                sliderBackgroundColor("#323232", "#1C1C1C");
                            } else if (percentage > 0.1 && percentage < 0.2) {
                                sliderBackgroundColor("#323232", "#1C1C1C");
                            } else if (percentage > 0.2 && percentage < 0.3) {
                                sliderBackgroundColor("#3C3C3C", "#1C1C1C");
                            } else if (percentage > 0.3 && percentage < 0.4) {
                                sliderBackgroundColor("#3C3C3C", "#1C1C1C");
                            } else if (percentage > 0.4 && percentage < 0.5) {
                                sliderBackgroundColor("#464646", "#1C1C1C");
                            } else if (percentage > 0.5 && percentage < 0.6) {
                                sliderBackgroundColor("#464646", "#1C1C1C");
                            } else if (percentage > 0.6 && percentage < 0.7) {
                                sliderBackgroundColor("#505050", "#1C1C1C");
                            } else if (percentage > 0.7 && percentage < 0.8) {
                                sliderBackgroundColor("#505050", "#1C1C1C");
                            } else if (percentage > 0.8 && percentage < 0.9) {
                                sliderBackgroundColor("#5A5A5A", "#1C1C1C");
                            } else if (percentage > 0.9 && percentage <= 1) {
                                sliderBackgroundColor("#5A5A5A", "#1C1C1C");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSlideStart(SlideLayout slideLayout) {
                }

                @Override
                public void onSlideFinished(SlideLayout slideLayout, boolean isFinished) {
                    onSlideDone(slideLayout, isFinished);
                }
            });
        }

        // Only one package name shows the delivery date, time and address map; every other build
        // hides those sections. For that package an address of type out_of_city hides them as
        // well.
        if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
            if (Constants.selectedAddress.getAddressType().equals("out_of_city")) {
                checkoutBinding.deliveryDateTimeTv.setVisibility(View.GONE);
                checkoutBinding.dateTimeLl.setVisibility(View.GONE);
                checkoutBinding.addressLayout.setVisibility(View.GONE);
            } else {
                checkoutBinding.deliveryDateTimeTv.setVisibility(View.VISIBLE);
                checkoutBinding.dateTimeLl.setVisibility(View.VISIBLE);
                checkoutBinding.addressLayout.setVisibility(View.VISIBLE);
                // The map fragment is looked up in the child fragment manager; currentMap needs it
                // to be found there.
                mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
                currentMap();
            }
        } else {
            checkoutBinding.deliveryDateTimeTv.setVisibility(View.GONE);
            checkoutBinding.dateTimeLl.setVisibility(View.GONE);
            checkoutBinding.addressLayout.setVisibility(View.GONE);
        }

    }

    //Loyalty Functionality Start
    private void checkNewLoyaltyCustomer() {
        /*-------------Loyalty Section------------*/
        if (Constants.isLoyaltyCustomerNew) {
            // Just-registered members see the reward area with a welcome text and no redeem input.
            // Everyone else sees the phone entry used to join or verify, and the reward area is
            // hidden.
            checkoutBinding.loyaltyLabelTv.setVisibility(View.GONE);
            checkoutBinding.loyaltyTextTv.setVisibility(View.GONE);
            checkoutBinding.loyaltyLayout.setVisibility(View.GONE);
            checkoutBinding.noRedeemTextTv.setText("You have been successfully registered for our loyalty program! Earn rewards with every order you place");
            checkoutBinding.noRedeemTextTv.setVisibility(View.VISIBLE);
            checkoutBinding.redeemNumberEt.setVisibility(View.GONE);
            checkoutBinding.redeemApplyTv.setVisibility(View.GONE);

            checkoutBinding.loyaltyInfoListRv.setVisibility(View.GONE);
            checkoutBinding.rewardLabelTv.setVisibility(View.VISIBLE);
            checkoutBinding.rewardsTextTv.setVisibility(View.GONE);
            checkoutBinding.loyaltyInfoLayout.setVisibility(View.VISIBLE);
        } else {
            checkoutBinding.loyaltyLabelTv.setVisibility(View.VISIBLE);
            checkoutBinding.loyaltyTextTv.setVisibility(View.VISIBLE);
            checkoutBinding.loyaltyLayout.setVisibility(View.VISIBLE);
            checkoutBinding.noRedeemTextTv.setText("You have 0 rewards to redeem");
            checkoutBinding.noRedeemTextTv.setVisibility(View.GONE);

            checkoutBinding.loyaltyInfoListRv.setVisibility(View.VISIBLE);
            checkoutBinding.redeemNumberEt.setVisibility(View.VISIBLE);
            checkoutBinding.redeemApplyTv.setVisibility(View.VISIBLE);

            checkoutBinding.rewardLabelTv.setVisibility(View.GONE);
            checkoutBinding.rewardsTextTv.setVisibility(View.GONE);
            checkoutBinding.loyaltyInfoLayout.setVisibility(View.GONE);
        }
        /*-------------Loyalty Section Ends------------*/
    }
    //Loyalty Function Ends

    private void adjustPlaceOrderSlider() {
        // contentHeight is how far the page can scroll: the child's bottom minus the viewport
        // height. Example: bottom 3000 px, height 1000 px and scrollY 1200 give 60%, so the static
        // bar shows. The division is in double, so a page that cannot scroll gives NaN at scrollY
        // 0, which fails the 50% test without an exception.
        final double contentHeight = checkoutBinding.checkoutNestedScrollView.getChildAt(0).getBottom() - (checkoutBinding.checkoutNestedScrollView.getHeight());
        final double scrollPercent = (checkoutBinding.checkoutNestedScrollView.getScrollY() / contentHeight) * 100;
        Log.e("scrollview", "scroll Percent Y: " + ((int) scrollPercent));

        if (scrollPercent >= 50) {
            checkoutBinding.StaticParentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts every rebuild of the payment list. It replaces Constants.paymentDataArrayList with a
     * new list and adds the saved cards first, so paymentsGateways and then initPayment have to
     * follow in that order.
     */
    public void initCardPayments() {
        Constants.paymentDataArrayList = new ArrayList<>();
        // This local user shadows the field: the saved cards come from UserHelper's current user,
        // not from the user given to the constructor.
        User user = UserHelper.getCurrentUser();
        if (Constants.isSafePayEnabled) {
            checkoutBinding.addCardCl.setVisibility(View.VISIBLE);
            // With saved cards the add row reads "Add new Card" with a forward icon in black;
            // without cards it reads as a card payment option with the card icon and no tint.
            if (user.getPaymentCardDataArrayList().size() > 0) {
                checkoutBinding.deliveryItemTv.setText("Add new Card");
                checkoutBinding.iconView.setImageResource(R.drawable.forward_screen);
                checkoutBinding.iconView.setColorFilter(getActivity().getResources().getColor(R.color.black));
                // Each card is copied field by field into a new PaymentData, so selection and
                // primary flags set later on the list do not change the user's stored card
                // objects.
                for (PaymentData paymentData : user.getPaymentCardDataArrayList()) {
                    PaymentData newPaymentData = new PaymentData();
                    newPaymentData.setPaymentName(paymentData.getPaymentName());
                    newPaymentData.setType(paymentData.getType());
                    newPaymentData.setStatus(paymentData.getStatus());
                    newPaymentData.setContent(paymentData.getContent());
                    newPaymentData.setImage(paymentData.getImage());

                    newPaymentData.setToken(paymentData.getToken());
                    newPaymentData.setKind(paymentData.getKind());
                    newPaymentData.setScheme(paymentData.getScheme());
                    newPaymentData.setMax_usage(paymentData.getMax_usage());
                    newPaymentData.setUsage_count(paymentData.getUsage_count());
                    newPaymentData.setUsage_interval(paymentData.getUsage_interval());

                    newPaymentData.setIs_deleted(paymentData.isIs_deleted());
                    newPaymentData.setLast_four(paymentData.getLast_four());
                    newPaymentData.setExpiry_month(paymentData.getExpiry_month());
                    newPaymentData.setExpiry_year(paymentData.getExpiry_year());
                    newPaymentData.setExpires_at(paymentData.getExpires_at());

                    newPaymentData.setCybersource_token(paymentData.getCybersource_token());
                    newPaymentData.setCustomer_payment_method(paymentData.getCustomer_payment_method());
                    newPaymentData.setBin(paymentData.getBin());

                    Constants.paymentDataArrayList.add(newPaymentData);
                }
            } else {
                checkoutBinding.deliveryItemTv.setText("Credit/Debit Card");
                checkoutBinding.iconView.setImageResource(R.drawable.card_icon);
                checkoutBinding.iconView.setColorFilter(0);
            }
        } else {
            checkoutBinding.addCardCl.setVisibility(View.GONE);
        }
    }

    /**
     * Appends each visible gateway from Constants.payment_gateways, using its index as payment id,
     * then applies its display conditions. On a match, display_type "1" adds the gateway marked
     * matchCondition and showing disabled_content; other display types leave it out. Without a
     * match it is added normally. Any JSONException stops the loop, so later gateways are skipped.
     */
    public void paymentsGateways() {
        for (int i = 0; i < Constants.payment_gateways.length(); i++) {
            try {
                JSONObject jsonObject = Constants.payment_gateways.getJSONObject(i);

                if (jsonObject.getBoolean("visibility")) {
                    PaymentData paymentData = new PaymentData();
                    paymentData.setPaymentId("" + i);

                    // This selection on index 0 is cleared by the final pass at the end of the
                    // method, which alone decides the selection.
                    if (i == 0) {
                        paymentData.setSelected(true);
                    }

                    paymentData.setPaymentName(jsonObject.getString("name"));
                    paymentData.setContent(jsonObject.getString("content"));
                    if (!jsonObject.isNull("sync_id")) {
                        paymentData.setSync_id(jsonObject.getString("sync_id"));
                        paymentData.setHosted_gateway_identifier(paymentData.getSync_id());
                    }
                    if (!jsonObject.isNull("icon")) {
                        paymentData.setIcon(jsonObject.getString("icon"));
                        if (!paymentData.getIcon().isEmpty()) {
                            String imgurl = paymentData.getIcon();
                            imgurl = paymentData.getIcon().contains("https:") ? imgurl : "https:" + paymentData.getIcon();
                            paymentData.setIcon(imgurl);

                            // Any icon_resolution other than empty, "original" or "default" is
                            // passed to Constants.updateImageSize to rewrite the icon URL for that
                            // size.
                            if (!jsonObject.isNull("icon_resolution")) {
                                if (!jsonObject.getString("icon_resolution").isEmpty()) {
                                    if (!jsonObject.getString("icon_resolution").equals("original") && !jsonObject.getString("icon_resolution").equals("default")) {
                                        if (!paymentData.getIcon().isEmpty()) {
                                            String updatedUrl = Constants.updateImageSize(paymentData.getIcon(), jsonObject.getString("icon_resolution"));
                                            paymentData.setIcon(updatedUrl);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Every gateway gets ShopifyClient.payment_url as its hosted URL. Status is
                    // "pending" by default and for manual gateways, and "paid" for hosted
                    // gateways.
                    paymentData.setHosted_gateway_url(ShopifyClient.payment_url);
                    paymentData.setStatus("pending");

                    if (!jsonObject.isNull("block_type")) {
                        if (jsonObject.getString("block_type").equals("manual_payment_gateway")) {
                            paymentData.setStatus("pending");
                        } else if (jsonObject.getString("block_type").equals("hosted_payment_gateway")) {
                            paymentData.setStatus("paid");
                        }
                    }

                    // All condition fields are read up front. condition, display_type, based_on,
                    // disabled_content and tag are read without checks, so a missing one throws
                    // and ends the loop. amount, amount_based_on, countries and shipping_rates
                    // default to empty values.
                    if (!jsonObject.isNull("conditions")) {
                        if (!jsonObject.isNull("conditions")) {
                            JSONObject conditionJsonObject = jsonObject.getJSONObject("conditions");
                            String condition = conditionJsonObject.getString("condition");
                            String display_type = conditionJsonObject.getString("display_type");
                            String based_on = conditionJsonObject.getString("based_on");
                            String disabled_content = conditionJsonObject.getString("disabled_content");
                            String tag = conditionJsonObject.getString("tag");
                            String amount = conditionJsonObject.isNull("amount") ? "" : conditionJsonObject.getString("amount");
                            String amount_based_on = (conditionJsonObject.isNull("amount_based_on")) ? "" : conditionJsonObject.getString("amount_based_on");
                            JSONArray countries = new JSONArray();
                            if (!conditionJsonObject.isNull("countries")) {
                                countries = conditionJsonObject.getJSONArray("countries");
                            }
                            JSONArray shipping_rates = new JSONArray();
                            if (!conditionJsonObject.isNull("shipping_rates")) {
                                shipping_rates = conditionJsonObject.getJSONArray("shipping_rates");
                            }
                            // Condition "0" always adds the gateway and "1" checks based_on. Any
                            // other condition value, or an unknown based_on, adds nothing.
                            if (condition.equals("0")) /*Always show*/ {
                                Constants.paymentDataArrayList.add(paymentData);
                            } else if (condition.equals("1")) /*show based on*/ {
                                if (based_on.equals("tag")) {
                                    if (!tag.isEmpty()) {
                                        boolean userTagMatchFound = false;
                                        // Logged-in users match the tag exactly against their own
                                        // tag list. Guests are looked up in Constants.customers by
                                        // email, or by phone compared case-insensitively, and that
                                        // customer's tags are then compared trimmed and
                                        // case-insensitively. An empty tag adds the gateway
                                        // normally.
                                        if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                                            for (String userTag : UserHelper.getCurrentUser().getCustomerTagsDataArrayList()) {
                                                if (userTag.equals(tag)) {
                                                    if (display_type.equals("1")) {
                                                        paymentData.setMatchCondition(true);
                                                        paymentData.setContent(disabled_content);
                                                        Constants.paymentDataArrayList.add(paymentData);
                                                    }
                                                    userTagMatchFound = true;
                                                    break;
                                                }
                                            }
                                            if (!userTagMatchFound) {
                                                Constants.paymentDataArrayList.add(paymentData);
                                            }
                                        } else {
                                            boolean emailMatchFound = false;
                                            if (Constants.customers != null && Constants.customers.length() > 0) {
                                                for (int j = 0; j < Constants.customers.length(); j++) {
                                                    JSONObject customerJsonObject = Constants.customers.getJSONObject(j).getJSONObject("node");
                                                    String email = "", phone_number = "";
                                                    if (!customerJsonObject.isNull("email")) {
                                                        email = customerJsonObject.getString("email");
                                                    }
                                                    if (!customerJsonObject.isNull("phone")) {
                                                        phone_number = customerJsonObject.getString("phone");
                                                    }
                                                    // The stored number loses its "+" so that it can
                                                    // equal a user number written without one.
                                                    phone_number = phone_number.replace("+", "");
                                                    if (user.getEmail().equals(email) || user.getPhone_number().equalsIgnoreCase(phone_number)) {
                                                        emailMatchFound = true;
                                                        JSONArray tagsJsonArray = new JSONArray();
                                                        if (!customerJsonObject.isNull("tags")) {
                                                            tagsJsonArray = customerJsonObject.getJSONArray("tags");
                                                        }
                                                        boolean guestTagMatchFound = false;
                                                        for (int k = 0; k < tagsJsonArray.length(); k++) {
                                                            String userTag = tagsJsonArray.getString(k);
                                                            if (userTag.trim().equalsIgnoreCase(tag)) {
                                                                if (display_type.equals("1")) {
                                                                    paymentData.setMatchCondition(true);
                                                                    paymentData.setContent(disabled_content);
                                                                    Constants.paymentDataArrayList.add(paymentData);
                                                                }

                                                                guestTagMatchFound = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!guestTagMatchFound) {
                                                            Constants.paymentDataArrayList.add(paymentData);
                                                        }
                                                        // Only the first matching customer is checked; this
                                                        // break ends the customer loop.
                                                        break;
                                                    }
                                                }
                                                if (!emailMatchFound) {
                                                    Constants.paymentDataArrayList.add(paymentData);
                                                }
                                            } else {
                                                Constants.paymentDataArrayList.add(paymentData);
                                            }
                                        }
                                    } else {
                                        Constants.paymentDataArrayList.add(paymentData);
                                    }
                                } else if (based_on.equals("amount")) /*Amount*/ {
                                    if (!amount.isEmpty()) {
                                        float subTotalNetPayAmount = 0.0f;
                                        // Takes the amount from the billing labels, which
                                        // initBilling writes in Locale.US so that Float.parseFloat
                                        // can read them. amount_based_on "0" uses the subTotal
                                        // label, "1" the netPayable label, and any other value
                                        // leaves 0. Example: amount "5000" with netPayable
                                        // "6200.00" is a match, so display_type "1" adds the
                                        // gateway disabled; "4800.00" adds it normally.
                                        for (BillingData billingData : Constants.billingDataArrayList) {
                                            if (amount_based_on.equals("0")) {//Sub Total
                                                if (billingData.getBilling_type().equals("subTotal")) {
                                                    subTotalNetPayAmount = Float.parseFloat(billingData.getBilling_label());
                                                    break;
                                                }
                                            } else if (amount_based_on.equals("1")) {//Net Pay
                                                if (billingData.getBilling_type().equals("netPayable")) {
                                                    subTotalNetPayAmount = Float.parseFloat(billingData.getBilling_label());
                                                    break;
                                                }
                                            }
                                        }

                                        if (subTotalNetPayAmount >= Float.parseFloat(amount)) {
                                            if (display_type.equals("1")) {
                                                paymentData.setMatchCondition(true);
                                                paymentData.setContent(disabled_content);
                                                Constants.paymentDataArrayList.add(paymentData);
                                            }
                                        } else {
                                            Constants.paymentDataArrayList.add(paymentData);
                                        }
                                    } else {
                                        Constants.paymentDataArrayList.add(paymentData);
                                    }
                                } else if (based_on.equals("country")) /*Country*/ {
                                    // Compares each listed country with the country id of the
                                    // user's first order address.
                                    if (countries.length() > 0) {
                                        boolean countryMatchFound = false;
                                        for (int k = 0; k < countries.length(); k++) {
                                            if (countries.getString(k).equals(user.getOrderAddressDataArrayList().get(0).getCountry_id())) {
                                                if (display_type.equals("1")) {
                                                    paymentData.setMatchCondition(true);
                                                    paymentData.setContent(disabled_content);
                                                    Constants.paymentDataArrayList.add(paymentData);
                                                }
                                                countryMatchFound = true;
                                                break;
                                            }
                                        }
                                        if (!countryMatchFound) {
                                            Constants.paymentDataArrayList.add(paymentData);
                                        }
                                    } else {
                                        Constants.paymentDataArrayList.add(paymentData);
                                    }
                                } else if (based_on.equals("shipping_method")) /*Shipping Method*/ {
                                    // Compares each listed rate id with the current shippingRate,
                                    // which is why onShippingRate rebuilds this list after a new
                                    // pick.
                                    if (shipping_rates.length() > 0) {
                                        boolean shippingMethodMatchFound = false;
                                        for (int k = 0; k < shipping_rates.length(); k++) {
                                            String shippingmathodid = shipping_rates.getString(k);
                                            if (shippingmathodid.equals(shippingRate.getId())) {
                                                if (display_type.equals("1")) {
                                                    paymentData.setMatchCondition(true);
                                                    paymentData.setContent(disabled_content);
                                                    Constants.paymentDataArrayList.add(paymentData);
                                                }
                                                shippingMethodMatchFound = true;
                                                break;
                                            }
                                        }
                                        if (!shippingMethodMatchFound) {
                                            Constants.paymentDataArrayList.add(paymentData);
                                        }
                                    } else {
                                        Constants.paymentDataArrayList.add(paymentData);
                                    }
                                }
                            }
                        }
                    } else {
                        Constants.paymentDataArrayList.add(paymentData);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }

        // Final pass: clears every selection, marks the first entry primary only when it is a
        // card, and selects the first entry without matchCondition. Since initCardPayments adds
        // saved cards first, a first saved card is both primary and selected. When every entry is
        // disabled, nothing ends up selected.
        int pos = 0;
        for (PaymentData paymentData : Constants.paymentDataArrayList) {
            paymentData.setSelected(false);
            if (paymentData.getType().equals("card")) {
                paymentData.setPrimary((pos == 0));
            }else{
                paymentData.setPrimary(false);
            }
            pos++;
        }

        for (PaymentData paymentData : Constants.paymentDataArrayList) {
            if (!paymentData.isMatchCondition()) {
                paymentData.setSelected(true);
                break;
            }
        }
    }

    /**
     * Resizes both handles to the same square size in pixels and turns on CHANGING transitions on
     * their layout transitions, so the size change animates; both copies always change together.
     */
    private void slideChangesEffect(int newWidth) {
        ViewGroup.MarginLayoutParams sliderParams = (ViewGroup.MarginLayoutParams) checkoutBinding.view2.getLayoutParams();
        sliderParams.height = newWidth;
        sliderParams.width = newWidth;
        checkoutBinding.view2.setLayoutParams(sliderParams);
        checkoutBinding.view2.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        checkoutBinding.view2.requestLayout();

        ViewGroup.MarginLayoutParams StaticsliderParams = (ViewGroup.MarginLayoutParams) checkoutBinding.StaticView2.getLayoutParams();
        StaticsliderParams.height = newWidth;
        StaticsliderParams.width = newWidth;
        checkoutBinding.StaticView2.setLayoutParams(StaticsliderParams);
        checkoutBinding.StaticView2.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        checkoutBinding.StaticView2.requestLayout();
    }

    /**
     * Drag style only. Restores the idle look after an attempt: theme border, hidden animation
     * views, reloaded icons, visible sliders and the configured outline. resetSlider does the
     * opposite to these views, so callers that run both end in the state of the one called last.
     */
    public void dragFinishedClearView() {
        if (checkout_button_style.equals("drag")) {
            checkoutBinding.view2.setBackgroundResource(R.drawable.theme_border);
            checkoutBinding.StaticView2.setBackgroundResource(R.drawable.theme_border);
            checkoutBinding.animView.setVisibility(View.INVISIBLE);
            checkoutBinding.StaticAnimView.setVisibility(View.INVISIBLE);
            // launcher_icon is set as the background; when dragIcon is set, Glide then loads it as
            // the image on top.
            checkoutBinding.slideDragChild.setBackgroundResource(R.drawable.launcher_icon);
            checkoutBinding.StaticslideDragChild.setBackgroundResource(R.drawable.launcher_icon);
            if (!dragIcon.isEmpty()) {
                Glide.with(getActivity()).load(dragIcon).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(checkoutBinding.slideDragChild);
                Glide.with(getActivity()).load(dragIcon).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(checkoutBinding.StaticslideDragChild);
                Glide.with(getActivity()).load(dragIcon).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(checkoutBinding.animView);
                Glide.with(getActivity()).load(dragIcon).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(checkoutBinding.StaticAnimView);
            }
            checkoutBinding.dragSlider.setVisibility(View.VISIBLE);
            checkoutBinding.StaticDragSlider.setVisibility(View.VISIBLE);
            if (!dragBorderColor.isEmpty()) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(getActivity().getResources().getColor(R.color.white));
                drawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawable.setCornerRadius(0f);
                }
                drawable.setStroke(2, Color.parseColor(dragBorderColor));
                checkoutBinding.view2.setBackground(drawable);
                GradientDrawable Staticdrawable = new GradientDrawable();
                Staticdrawable.setColor(getActivity().getResources().getColor(R.color.white));
                Staticdrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                if (Constants.app_corners_style.equals("square")) {
                    Staticdrawable.setCornerRadius(0f);
                }
                Staticdrawable.setStroke(2, Color.parseColor(dragBorderColor));
                checkoutBinding.StaticView2.setBackground(Staticdrawable);

            }
        }
    }

    /**
     * Reads pages.<pageName>.settings into checkoutSetting and into fields, applying each optional
     * key only when it is present and non-empty. page_title is read without a check, so a missing
     * title throws and skips every later key and the sections. initViews calls this before its
     * style blocks, which read the fields set here.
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

                    if (!checkoutSetting.isNull("checkout_button_style") && !checkoutSetting.getString("checkout_button_style").isEmpty()) {
                        checkout_button_style = checkoutSetting.getString("checkout_button_style");

                    }

                    if (!checkoutSetting.isNull("page_background_color") && !checkoutSetting.getString("page_background_color").isEmpty()) {
                        checkoutBinding.getRoot().setBackgroundColor(Color.parseColor(checkoutSetting.getString("page_background_color")));
                    }

                    // One card colour for all cards, with 10sdp corners unless square style; the
                    // shipping card takes it as its card background colour.
                    if (!checkoutSetting.isNull("card_background_color") && !checkoutSetting.getString("card_background_color").isEmpty()) {


                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.parseColor(checkoutSetting.getString("card_background_color")));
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

                    // The primary colour tints the section titles, the order-note toggle and its
                    // arrow.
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

                    // The button colour fills the apply button with 6sdp corners and both
                    // place-order buttons with 25sdp corners, all flattened in square style.
                    if (!checkoutSetting.isNull("button_background_color") && !checkoutSetting.getString("button_background_color").isEmpty()) {


                        GradientDrawable drawable1 = new GradientDrawable();
                        drawable1.setColor(Color.parseColor(checkoutSetting.getString("button_background_color")));
                        drawable1.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));


                        if (Constants.app_corners_style.equals("square")) {
                            drawable1.setCornerRadius(0);
                        }

                        checkoutBinding.applyCodeTv.setBackground(drawable1);

                        GradientDrawable drawable2 = new GradientDrawable();
                        drawable2.setColor(Color.parseColor(checkoutSetting.getString("button_background_color")));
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

                    // schedule_delivery and the display fields read below are used afterwards by
                    // initViews, initDeliveryDate and onCreateView.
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

                    // Swipe handle fill, always with 25sdp corners; square style is not applied to
                    // it here.
                    if (!checkoutSetting.isNull("swipe_button_background_color") && !checkoutSetting.getString("swipe_button_background_color").isEmpty()) {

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

                    if (!checkoutSetting.isNull("checkout_button_display_type") && !checkoutSetting.getString("checkout_button_display_type").isEmpty()) {
                        checkout_button_display_type = checkoutSetting.getString("checkout_button_display_type");
                    }

                    if (!checkoutSetting.isNull("slot_unavailable_text") && !checkoutSetting.getString("slot_unavailable_text").isEmpty()) {
                        slot_unavailable_text = checkoutSetting.getString("slot_unavailable_text");
                    }

                }

                // Fetches each section value as a JSON object; nothing is kept, but a value that
                // is not an object throws and is caught below.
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
     * Draws one fixed marker for the address on a map whose zoom controls, toolbar and scroll and
     * zoom gestures are off. getMapAsync calls back when the map is ready, which may be after this
     * method has returned.
     */
    private void currentMap() {

        mapFragment.getMapAsync(googleMap -> {
            googleMap.clear();
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(false);
            googleMap.setMinZoomPreference(13);
            LatLng myLocation;
            // When both coordinates are empty, the shared address object itself is set to "0" and
            // "0" so parsing succeeds. Without a selected address, Constants.latitude and
            // Constants.longitude are used.
            if (Constants.selectedAddress != null) {
                if (Constants.selectedAddress.getLatitude().isEmpty() && Constants.selectedAddress.getLongitude().isEmpty()) {
                    Constants.selectedAddress.setLatitude("0");
                    Constants.selectedAddress.setLongitude("0");
                }
                myLocation = new LatLng(Double.parseDouble(Constants.selectedAddress.getLatitude()), Double.parseDouble(Constants.selectedAddress.getLongitude()));
            } else {
                myLocation = new LatLng(Constants.latitude, Constants.longitude);
            }

            BitmapDrawable bitmapdraw = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.branchpin);
            Bitmap b = bitmapdraw.getBitmap();
            // The pin drawable is scaled to 60 by 60 pixels; the map allows zoom 13 at the least
            // and the camera opens at zoom 16.
            Bitmap smallMarker = Bitmap.createScaledBitmap(b, 60, 60, false);

            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
            options.position(myLocation);
            googleMap.addMarker(options);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 16));
        });


    }

    /**
     * Builds the contact rows shown above the order: email, name, phone, address, city, an
     * optional postal code, an optional province and the country. All address values come from the
     * user's first order address, which must exist.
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

        // The optional line goes first: "Apt 4" and "12 Main St" give "Apt 4, 12 Main St".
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


        if (!user.getOrderAddressDataArrayList().get(0).getPostalCode().isEmpty()) {
            ContactInfo contactInfo6 = new ContactInfo();
            contactInfo6.setKeyName("Postal Code");
            contactInfo6.setKeyValue(user.getOrderAddressDataArrayList().get(0).getPostalCode());
            contactInfoArrayList.add(contactInfo6);
        }

        // The province row uses the address's label name as its key, so its caption comes from the
        // address data.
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
     * Builds the summary rows from Constants.getCartDataArrayList and binds them to the summary
     * list.
     */
    private void initSummaryProducts() {

        summaryDataArrayList = new ArrayList<>();


        ArrayList<CartData> OgcartDataArrayList = (ArrayList<CartData>) Constants.getCartDataArrayList().clone();


        ArrayList<String> delivery_labels = new ArrayList<>();
        ArrayList<String> delivery_labels1 = new ArrayList<>();

        // Collect the delivery labels of the cart items; items without a label count as "empty"
        for (int i = 0; i < Constants.getCartDataArrayList().size(); i++) {

            if (Constants.getCartDataArrayList().get(i).getDelivery_label().isEmpty()) {
                if (!delivery_labels.contains("empty")) {

                    for (int k = 0; k < OgcartDataArrayList.size(); k++) {
                        if (OgcartDataArrayList.get(k).getDelivery_label().isEmpty()) {
                            delivery_labels.add("empty");
                        }
                    }

                    delivery_labels1.add("empty");
                }
            } else {

                // For a label not seen before, it adds one entry to delivery_labels per cart line
                // with that label, and one entry to delivery_labels1. Example: labels "A", "", "A"
                // give delivery_labels "A", "A", "empty" and delivery_labels1 "A", "empty".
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


        for (int i = 0; i < Constants.getCartDataArrayList().size(); i++) {
            CartData data = Constants.getCartDataArrayList().get(i);

            ProductData productData = new ProductData();
            productData.setProduct_id(data.getProduct_id());
            productData.setProductQuantity(data.getProductQuantity() + "");
            productData.setProduct_name(data.getProductQuantity() + "x " + data.getProduct_name());

            // Line total here is quantity times unit price plus the extra price once: 2 x 150 + 20
            // = 320. It is shown after Constants.app_currency and a space, formatted with "%,.02f"
            // and default-locale grouping, such as "1,234.50".
            float total = (data.getProductQuantity() * Float.parseFloat(data.getProductPrice())) + Float.parseFloat(data.getExtraPrice());

            productData.setProductPrice(Constants.app_currency + " " + String.format("%,.02f", total));

            summaryDataArrayList.add(productData);
        }

        checkoutBinding.summaryProductsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        SummaryProductAdapter adapter = new SummaryProductAdapter(getActivity(), summaryDataArrayList, false);
        checkoutBinding.summaryProductsRv.setAdapter(adapter);

    }

    /**
     * Sums the cart, applies the discounts, picks a shipping charge from the
     * configured shipping zones and refreshes the billing list on the UI thread.
     */
    private void initBilling() {

        // allItems and itemSubTotal are fields reset on every run; every other total is local to
        // this run.
        allItems = 0;
        float subTotal = 0;
        float subTotalWithDiscount = 0;
        itemSubTotal = 0;
        float deliveryRate = 0;
        float totalWeight = 0;

        // The subtotal adds (price + extra) times quantity for each line. Empty variant weights
        // are written back as "0" on the cart data. The weight adds each line's variant weight
        // once, whatever the quantity: lines of 3 x 0.5 and 1 x 2 weigh 2.5.
        for (CartData data : Constants.getCartDataArrayList()) {
            allItems = allItems + data.getProductQuantity();
            float pprice = (Float.parseFloat(data.getProductPrice()) + Float.parseFloat(data.getExtraPrice()));
            subTotal = subTotal + (pprice * data.getProductQuantity());
            if (data.getSelectVariant().getWeight().isEmpty()) {
                data.getSelectVariant().setWeight("0");
            }
            totalWeight = totalWeight + Float.parseFloat(data.getSelectVariant().getWeight());
        }

        itemSubTotal = subTotal;

        for (DeliveryCity dCity : Constants.getDeliveryCityArrayList()) {
            if (user.getOrderAddressDataArrayList().get(0).getCityName().equalsIgnoreCase(dCity.getCity())) {
                dCity.getPrice();
                dCity.getFree_delivery();
                break;
            }
        }

        // subTotalWithDiscount is what the price-based shipping ranges are checked against.
        // Discount entries apply in list order: fixed amounts capped by a positive discount_limit
        // when limits are allowed, shipping_line values, and percentages of the running total, or
        // of all_product_prices when a positive limit is set. Example: 2000 with 10% gives 1800;
        // with limit 150 over 1600, 160 is capped at 150, giving 1850.
        if (checkShippingPrice.equals("subtotal")) {
            subTotalWithDiscount = subTotal;
        } else {

            subTotalWithDiscount = subTotal;

            for (BillingData data : Constants.getBillingDataArrayList()) {
                if (data.getBilling_type().equals("discount")) {

                    switch (data.getDiscount_type()) {
                        case "fixed_amount":

                            float amount = Float.parseFloat(data.getBilling_value());

                            if (data.getIsAllowLimit().equals("Yes")) {
                                if (Float.parseFloat(data.getDiscount_limit()) > 0) {
                                    if (amount > Float.parseFloat(data.getDiscount_limit())) {
                                        amount = Float.parseFloat(data.getDiscount_limit());
                                    }
                                }
                            }

                            // The label is written here and written again in the second pass
                            // below.
                            data.setBilling_label(String.format(Locale.US, "%.02f", amount));

                            subTotalWithDiscount = subTotalWithDiscount - amount;

                            break;
                        case "shipping_line":

                            subTotalWithDiscount = subTotalWithDiscount - Float.parseFloat(data.getBilling_value());

                            break;
                        case "percentage":

                            float discount = Float.parseFloat(data.getBilling_value());

                            float percentageTotal = 0;

                            if (data.getIsAllowLimit().equals("Yes")) {
                                if (Float.parseFloat(data.getDiscount_limit()) > 0) {
                                    percentageTotal = (Float.parseFloat(data.getAll_product_prices()) / 100);
                                } else {
                                    percentageTotal = (subTotalWithDiscount / 100);
                                }
                            } else {
                                percentageTotal = (subTotalWithDiscount / 100);
                            }

                            discount = percentageTotal * discount;

                            if (data.getIsAllowLimit().equals("Yes")) {
                                if (discount > Float.parseFloat(data.getDiscount_limit())) {
                                    discount = Float.parseFloat(data.getDiscount_limit());
                                }
                            }

                            data.setBilling_label(String.format(Locale.US, "%.02f", discount));

                            subTotalWithDiscount = subTotalWithDiscount - discount;

                            break;
                    }

                }
            }
        }



        // One package name takes the delivery charge from Constants.matchLocation. Every other
        // build searches the shipping zones by the address's country name, compared
        // case-insensitively.
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            //calculating delivery rate

            float newPrice = 0;

            try {
                //look for a shipping zone of the address country
                String country = user.getOrderAddressDataArrayList().get(0).getCountryName();

                boolean isFound = false;
                // A missing zone list becomes an empty one, so both searches are skipped and the
                // charge stays 0.
                if (Constants.shipping_zones == null) {
                    Constants.shipping_zones = new JSONArray();
                }

                // Labelled so that a price-based match can leave the rate loops and the zone loop
                // at once. A weight-based break only ends its own rate loop, so that zone's
                // price-based rates are still checked afterwards and can change newPrice.
                zones:
                for (int i = 0; i < Constants.shipping_zones.length(); i++) {
                    JSONObject zoneObject = Constants.shipping_zones.getJSONObject(i);

                    JSONArray countryArray = zoneObject.getJSONArray("countries");
                    for (int j = 0; j < countryArray.length(); j++) {
                        JSONObject countryObject = countryArray.getJSONObject(j);
                        if (countryObject.getString("name").equalsIgnoreCase(country)) {

                            JSONArray rates = zoneObject.getJSONArray("weight_based_shipping_rates");

                            for (int k = 0; k < rates.length(); k++) {
                                // A non-empty cloned list means a rate is already chosen, so only
                                // the rate with the selected id is priced. Weight bounds given as
                                // the string "null" count as 0. Without an upper bound the rate
                                // fits when weight >= weight_low or weight_low is 0; with one,
                                // this test checks the discounted subtotal range 0 to 1,000,000 or
                                // a zero weight_low. Example: weight 3 with weight_low 5 does not
                                // fit.
                                if (dummyshippingRateArrayList.size() > 0) {
                                    //if this is the selected shipping rate
                                    if (shippingRate.getId().equals(rates.getJSONObject(k).getString("id"))) {

                                        //if product weight is > 0
                                        if (totalWeight > 0) {

                                            float weightlow = rates.getJSONObject(k).getString("weight_low").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_low"));
                                            float weighthigh = rates.getJSONObject(k).getString("weight_high").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_high"));

                                            //for weight
                                            if (weighthigh == 0) {

                                                if (totalWeight >= weightlow || weightlow == 0) {
                                                    isShippingZoneAvailable = true;

                                                    newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                    if (newPrice == 0) {
                                                        newPrice = 0;
                                                    }
                                                    isFound = true;
                                                    break;
                                                }
                                            } else {
                                                if ((subTotalWithDiscount >= 0 && subTotalWithDiscount <= 1000000) || weightlow == 0) {
                                                    isShippingZoneAvailable = true;
                                                    newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                    if (newPrice == 0) {
                                                        newPrice = 0;
                                                    }
                                                    isFound = true;
                                                    break;
                                                }
                                            }
                                            //out of range: the zone still counts as found, try the next rate
                                            isFound = true;
                                        } else {
                                            // Carts with zero total weight take the selected
                                            // rate's price directly.
                                            isShippingZoneAvailable = true;
                                            newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }
                                            isFound = true;
                                            break;
                                        }
                                    }
                                } else {
                                    // With no cloned rates, the shared list is emptied on every
                                    // pass of this loop, so afterwards it holds at most the one
                                    // rate that fitted, rebuilt from the zone data with id, name
                                    // and price.
                                    Constants.shippingRateArrayList = new ArrayList<>();
                                    if (totalWeight > 0) {
                                        float weightlow = rates.getJSONObject(k).getString("weight_low").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_low"));
                                        float weighthigh = rates.getJSONObject(k).getString("weight_high").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_high"));

                                        //for weight
                                        if (weighthigh == 0) {

                                            if (totalWeight >= weightlow || weightlow == 0) {
                                                isShippingZoneAvailable = true;
                                                newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                if (newPrice == 0) {
                                                    newPrice = 0;
                                                }

                                                ShippingRate rate = new ShippingRate();
                                                rate.setId(rates.getJSONObject(k).getString("id"));
                                                rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                                rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                                Constants.shippingRateArrayList.add(rate);

                                                isFound = true;
                                                break;
                                            }
                                        } else {
                                            if ((subTotalWithDiscount >= 0 && subTotalWithDiscount <= 1000000) || weightlow == 0) {
                                                isShippingZoneAvailable = true;
                                                newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                if (newPrice == 0) {
                                                    newPrice = 0;
                                                }

                                                ShippingRate rate = new ShippingRate();
                                                rate.setId(rates.getJSONObject(k).getString("id"));
                                                rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                                rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                                Constants.shippingRateArrayList.add(rate);

                                                isFound = true;
                                                break;
                                            }
                                        }
                                        //out of range: the zone still counts as found, try the next rate
                                        isFound = true;
                                    } else {
                                        isShippingZoneAvailable = true;
                                        newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                        if (newPrice == 0) {
                                            newPrice = 0;
                                        }

                                        ShippingRate rate = new ShippingRate();
                                        rate.setId(rates.getJSONObject(k).getString("id"));
                                        rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                        rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                        Constants.shippingRateArrayList.add(rate);

                                        isFound = true;
                                        break;
                                    }
                                }
                            }

                            // Price-based rates. Without min_order_subtotal a rate fits a
                            // discounted subtotal from 0 to max_order_subtotal, and never when
                            // both bounds are "null"; with a minimum it fits from there up to
                            // max_order_subtotal or 1,000,000. newPrice takes the price before the
                            // range test, so a matching id sets it even when the range fails.
                            // Example: minimum 2000, no maximum, subtotal 2500 fits.
                            JSONArray priceBasedRates = zoneObject.getJSONArray("price_based_shipping_rates");

                            for (int k = 0; k < priceBasedRates.length(); k++) {
                                if (dummyshippingRateArrayList.size() > 0) {
                                    //if this is the selected shipping rate
                                    if (shippingRate.getId().equals(priceBasedRates.getJSONObject(k).getString("id"))) {

                                        if (priceBasedRates.getJSONObject(k).getString("min_order_subtotal").equals("null")) {
                                            newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }
                                            if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));

                                                if (subTotalWithDiscount >= 0 && subTotalWithDiscount <= apTotal) {
                                                    isShippingZoneAvailable = true;
                                                    isFound = true;
                                                    break zones;
                                                }
                                            }
                                        } else {
                                            float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("min_order_subtotal"));

                                            float aTotal = 1000000;
                                            if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                aTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));
                                            }

                                            newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }

                                            if (subTotalWithDiscount >= apTotal && subTotalWithDiscount <= aTotal) {
                                                isShippingZoneAvailable = true;
                                                isFound = true;
                                                break zones;
                                            }

                                        }
                                        isFound = true;
                                    }
                                } else {
                                    // The shared list is emptied here only when the zone has no
                                    // weight-based rates; otherwise a fitting price-based rate is
                                    // added after any weight-based rate kept above.
                                    if (rates.length() == 0) {
                                        Constants.shippingRateArrayList = new ArrayList<>();
                                    }
                                    if (priceBasedRates.getJSONObject(k).getString("min_order_subtotal").equals("null")) {
                                        newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                        if (newPrice == 0) {
                                            newPrice = 0;
                                        }
                                        if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                            float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));

                                            if (subTotalWithDiscount >= 0 && subTotalWithDiscount <= apTotal) {
                                                isShippingZoneAvailable = true;

                                                ShippingRate rate = new ShippingRate();
                                                rate.setId(priceBasedRates.getJSONObject(k).getString("id"));
                                                rate.setShipping_name(priceBasedRates.getJSONObject(k).getString("name"));
                                                rate.setShipping_price(priceBasedRates.getJSONObject(k).getString("price"));
                                                Constants.shippingRateArrayList.add(rate);

                                                isFound = true;
                                                break zones;
                                            }
                                        }
                                    } else {
                                        float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("min_order_subtotal"));

                                        float aTotal = 1000000;
                                        if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                            aTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));
                                        }

                                        newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                        if (newPrice == 0) {
                                            newPrice = 0;
                                        }

                                        if (subTotalWithDiscount >= apTotal && subTotalWithDiscount <= aTotal) {
                                            isShippingZoneAvailable = true;

                                            ShippingRate rate = new ShippingRate();
                                            rate.setId(priceBasedRates.getJSONObject(k).getString("id"));
                                            rate.setShipping_name(priceBasedRates.getJSONObject(k).getString("name"));
                                            rate.setShipping_price(priceBasedRates.getJSONObject(k).getString("price"));
                                            Constants.shippingRateArrayList.add(rate);

                                            isFound = true;
                                            break zones;
                                        }
                                    }
                                    isFound = true;
                                }
                            }

                        }

                    }
                }


                //fall back to the "Rest of World" zone
                if (isFound == false) {
                    // Runs when the country search left isFound false, for example when no zone
                    // lists the country, and applies the same rules to a zone that has a country
                    // entry named "Rest of World".
                    restOfWorld:
                    for (int i = 0; i < Constants.shipping_zones.length(); i++) {
                        JSONObject zoneObject = Constants.shipping_zones.getJSONObject(i);

                        JSONArray countryArray = zoneObject.getJSONArray("countries");
                        for (int j = 0; j < countryArray.length(); j++) {
                            JSONObject countryObject = countryArray.getJSONObject(j);
                            if (countryObject.getString("name").equalsIgnoreCase("Rest of World")) {

                                JSONArray rates = zoneObject.getJSONArray("weight_based_shipping_rates");

                                for (int k = 0; k < rates.length(); k++) {
                                    if (dummyshippingRateArrayList.size() > 0) {
                                        //if this is the selected shipping rate
                                        if (shippingRate.getId().equals(rates.getJSONObject(k).getString("id"))) {

                                            //if product weight is > 0
                                            if (totalWeight > 0) {

                                                float weightlow = rates.getJSONObject(k).getString("weight_low").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_low"));
                                                float weighthigh = rates.getJSONObject(k).getString("weight_high").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_high"));

                                                //for weight
                                                if (weighthigh == 0) {

                                                    if (totalWeight >= weightlow || weightlow == 0) {
                                                        isShippingZoneAvailable = true;
                                                        newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                        if (newPrice == 0) {
                                                            newPrice = 0;
                                                        }
                                                        break;
                                                    }
                                                } else {
                                                    if ((subTotalWithDiscount >= 0 && subTotalWithDiscount <= 1000000) || weightlow == 0) {
                                                        isShippingZoneAvailable = true;
                                                        newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                        if (newPrice == 0) {
                                                            newPrice = 0;
                                                        }
                                                        break;
                                                    }
                                                }
                                            } else {
                                                isShippingZoneAvailable = true;
                                                newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                if (newPrice == 0) {
                                                    newPrice = 0;
                                                }
                                                break;
                                            }
                                        }
                                    } else {
                                        Constants.shippingRateArrayList = new ArrayList<>();
                                        if (totalWeight > 0) {

                                            float weightlow = rates.getJSONObject(k).getString("weight_low").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_low"));
                                            float weighthigh = rates.getJSONObject(k).getString("weight_high").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_high"));

                                            //for weight
                                            if (weighthigh == 0) {

                                                if (totalWeight >= weightlow || weightlow == 0) {
                                                    isShippingZoneAvailable = true;

                                                    newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                    if (newPrice == 0) {
                                                        newPrice = 0;
                                                    }

                                                    ShippingRate rate = new ShippingRate();
                                                    rate.setId(rates.getJSONObject(k).getString("id"));
                                                    rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                                    rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                                    Constants.shippingRateArrayList.add(rate);

                                                    break;
                                                }
                                            } else {
                                                if ((subTotalWithDiscount >= 0 && subTotalWithDiscount <= 1000000) || weightlow == 0) {
                                                    isShippingZoneAvailable = true;

                                                    newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                    if (newPrice == 0) {
                                                        newPrice = 0;
                                                    }

                                                    ShippingRate rate = new ShippingRate();
                                                    rate.setId(rates.getJSONObject(k).getString("id"));
                                                    rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                                    rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                                    Constants.shippingRateArrayList.add(rate);

                                                    break;
                                                }
                                            }
                                        } else {
                                            isShippingZoneAvailable = true;
                                            newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }

                                            ShippingRate rate = new ShippingRate();
                                            rate.setId(rates.getJSONObject(k).getString("id"));
                                            rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                            rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                            Constants.shippingRateArrayList.add(rate);

                                            break;

                                        }
                                    }
                                }

                                JSONArray priceBasedRates = zoneObject.getJSONArray("price_based_shipping_rates");

                                for (int k = 0; k < priceBasedRates.length(); k++) {
                                    if (dummyshippingRateArrayList.size() > 0) {
                                        //if this is the selected shipping rate
                                        if (shippingRate.getId().equals(priceBasedRates.getJSONObject(k).getString("id"))) {

                                            if (priceBasedRates.getJSONObject(k).getString("min_order_subtotal").equals("null")) {
                                                newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                                if (newPrice == 0) {
                                                    newPrice = 0;
                                                }
                                                if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                    float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));

                                                    if (subTotalWithDiscount >= 0 && subTotalWithDiscount <= apTotal) {
                                                        isShippingZoneAvailable = true;
                                                        break restOfWorld;
                                                    }
                                                }
                                            } else {
                                                float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("min_order_subtotal"));

                                                float aTotal = 1000000;
                                                if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                    aTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));
                                                }

                                                newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                                if (newPrice == 0) {
                                                    newPrice = 0;
                                                }

                                                if (subTotalWithDiscount >= apTotal && subTotalWithDiscount <= aTotal) {
                                                    isShippingZoneAvailable = true;
                                                    break restOfWorld;
                                                }

                                            }
                                        }
                                    } else {
                                        if (rates.length() == 0) {
                                            Constants.shippingRateArrayList = new ArrayList<>();
                                        }
                                        if (priceBasedRates.getJSONObject(k).getString("min_order_subtotal").equals("null")) {
                                            newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }
                                            if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));

                                                if (subTotalWithDiscount >= 0 && subTotalWithDiscount <= apTotal) {
                                                    isShippingZoneAvailable = true;

                                                    ShippingRate rate = new ShippingRate();
                                                    rate.setId(priceBasedRates.getJSONObject(k).getString("id"));
                                                    rate.setShipping_name(priceBasedRates.getJSONObject(k).getString("name"));
                                                    rate.setShipping_price(priceBasedRates.getJSONObject(k).getString("price"));
                                                    Constants.shippingRateArrayList.add(rate);

                                                    break restOfWorld;
                                                }
                                            }
                                        } else {
                                            float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("min_order_subtotal"));

                                            float aTotal = 1000000;
                                            if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                aTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));
                                            }

                                            newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }

                                            if (subTotalWithDiscount >= apTotal && subTotalWithDiscount <= aTotal) {
                                                isShippingZoneAvailable = true;

                                                ShippingRate rate = new ShippingRate();
                                                rate.setId(priceBasedRates.getJSONObject(k).getString("id"));
                                                rate.setShipping_name(priceBasedRates.getJSONObject(k).getString("name"));
                                                rate.setShipping_price(priceBasedRates.getJSONObject(k).getString("price"));
                                                Constants.shippingRateArrayList.add(rate);

                                                break restOfWorld;
                                            }
                                        }
                                    }
                                }


                                // Leaves the country loop after the first Rest of World entry of
                                // this zone; the zone loop goes on with the next zone.
                                break;
                            }

                        }

                    }
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }

            // The last newPrice written by the searches becomes the delivery charge; it is 0 when
            // nothing was priced.
            deliveryRate = newPrice;

        }else {

            // For that one package, a non-null shipping_amount of the matched location becomes the
            // charge.
            if (Constants.matchLocation != null) {
                if (Constants.matchLocation.getShipping_amount() != null) {
                    deliveryRate = Float.parseFloat(Constants.matchLocation.getShipping_amount());
                }
            }
        }


        // A valid free-shipping coupon overrides any zone or location charge.
        if (isFreeShippingDiscount) {
            deliveryRate = 0;
        }

        // Second pass writes the shown labels. netTotal starts at the subtotal, discounts follow
        // the same rules on the running netTotal, the delivery line adds the charge and shows
        // "Free" at 0, and netPayable takes netTotal as it stands when reached, so it must follow
        // those lines. Example: 2000 subtotal, 300 fixed discount and 150 delivery give "1850.00".
        float netTotal = subTotal;

        for (BillingData data : Constants.getBillingDataArrayList()) {
            if (data.getBilling_type().equals("subTotal")) {
                data.setBilling_label(String.format(Locale.US, "%.02f", subTotal));
            }

            if (data.getBilling_type().equals("discount")) {
                switch (data.getDiscount_type()) {
                    case "fixed_amount":
                        float amount = Float.parseFloat(data.getBilling_value());
                        if (data.getIsAllowLimit().equals("Yes")) {
                            if (Float.parseFloat(data.getDiscount_limit()) > 0) {
                                if (amount > Float.parseFloat(data.getDiscount_limit())) {
                                    amount = Float.parseFloat(data.getDiscount_limit());
                                }
                            }
                        }
                        data.setBilling_label(String.format(Locale.US, "%.02f", amount));
                        netTotal = netTotal - amount;
                        break;
                    case "shipping_line":
                        netTotal = netTotal - Float.parseFloat(data.getBilling_value());
                        break;
                    case "percentage":
                        float discount = Float.parseFloat(data.getBilling_value());
                        float total = 0;
                        if (data.getIsAllowLimit().equals("Yes")) {
                            if (Float.parseFloat(data.getDiscount_limit()) > 0) {
                                total = (Float.parseFloat(data.getAll_product_prices()) / 100);
                            } else {
                                total = (netTotal / 100);
                            }
                        } else {
                            total = (netTotal / 100);
                        }
                        discount = total * discount;
                        if (data.getIsAllowLimit().equals("Yes")) {
                            if (discount > Float.parseFloat(data.getDiscount_limit())) {
                                discount = Float.parseFloat(data.getDiscount_limit());
                            }
                        }
                        data.setBilling_label(String.format(Locale.US, "%.02f", discount));
                        netTotal = netTotal - discount;
                        break;
                }
            }


            if (data.getBilling_type().equals("delivery")) {
                netTotal = netTotal + deliveryRate;
                if (deliveryRate == 0) {
                    data.setBilling_value("0");
                    data.setBilling_label("Free");
                } else {
                    data.setBilling_value(String.valueOf(deliveryRate));
                    data.setBilling_label(String.format(Locale.US, "%.02f", deliveryRate));
                }
            }

            if (data.getBilling_type().equals("netPayable")) {
                data.setBilling_label(String.format(Locale.US, "%.02f", netTotal));
            }
        }

        // The labels are already written to the shared list; this step only refreshes the list on
        // screen and is skipped when the fragment is detached. The first run creates the adapter,
        // later runs call setData.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (billingAdapter != null) {
                        billingAdapter.setData(Constants.getBillingDataArrayList());
                    } else {
                        checkoutBinding.billingRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        billingAdapter = new BillingAdapter(getActivity(), false, checkoutSetting,Constants.getBillingDataArrayList());
                        checkoutBinding.billingRv.setAdapter(billingAdapter);
                    }
                }
            });
        }
    }



    /**
     * Selects the first shared rate and makes it the current shippingRate and
     * Constants.shipping_name. It runs after the initBilling calls, which may have rebuilt the
     * shared list. With no rates, the list and its title are hidden.
     */
    private void initShippingRates() {
        if (Constants.shippingRateArrayList.size() > 0) {
            int flag=0;
            for (ShippingRate shippingRate : Constants.shippingRateArrayList) {
                if (flag==0){
                    shippingRate.setSelected(true);
                    this.shippingRate =shippingRate;
                    Constants.shipping_name=shippingRate.getShipping_name();
                }
                else {
                    shippingRate.setSelected(false);
                }
                flag++;
            }
            checkoutBinding.shippingRatesRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            shippingRatesAdapter = new ShippingRatesAdapter(getActivity(),checkoutSetting, Constants.shippingRateArrayList, this);
            checkoutBinding.shippingRatesRv.setAdapter(shippingRatesAdapter);

        } else {
            checkoutBinding.shippingRatesRv.setVisibility(View.GONE);
            checkoutBinding.shippingLabel.setVisibility(View.GONE);
        }
    }
    /**
     * Binds the loyalty rows kept in Constants; onLoyaltyInfoResponse later replaces them through
     * setData.
     */
    private void initLoyaltyInfoListRv() {
        checkoutBinding.loyaltyInfoListRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        loyaltyInfoAdapter = new LoyaltyInfoAdapter(getActivity(), Constants.loyaltyInfoDataArrayList);
        checkoutBinding.loyaltyInfoListRv.setAdapter(loyaltyInfoAdapter);
    }

    /**
     * Binds the payment list to its adapter together with the checkout settings. Because
     * initCardPayments replaces the shared list object, every rebuild calls this again afterwards
     * so the adapter gets the new list.
     */
    private void initPayment() {

        PaymentData paymentCOD = new PaymentData();
        paymentCOD.setPaymentId("1");
        paymentCOD.setPaymentName("Cash on Delivery");
        paymentCOD.setStatus("pending");
        paymentCOD.setSelected(true);

        PaymentData paymentCardOD = new PaymentData();
        paymentCardOD.setPaymentId("2");
        paymentCardOD.setPaymentName("Card Machine on COD");
        paymentCardOD.setStatus("pending");

        PaymentData paymentCOC = new PaymentData();
        paymentCOC.setPaymentId("3");
        paymentCOC.setPaymentName("Credit/Debit Card");
        paymentCOC.setStatus("paid");

        // Creates the shared list when it is still null, so the adapter never gets null.
        if (Constants.paymentDataArrayList == null) {
            Constants.paymentDataArrayList = new ArrayList<>();
        }else{
            Constants.paymentDataArrayList.size();
        }
        checkoutBinding.paymentRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        paymentAdapter = new PaymentAdapter(getActivity(),checkoutSetting, Constants.paymentDataArrayList, this);
        checkoutBinding.paymentRv.setAdapter(paymentAdapter);
    }

    /**
     * Rebuilds the delivery schedule from Constants.app_delivery_slots, using the slot set whose
     * key equals the matched location id and falling back to the key "default". It empties the
     * delivery-date and schedule lists first, so it can run again when new time or slot data
     * arrives.
     */
    private void initDeliveryDate() {

        Constants.deliveryDateDataArrayList = null;
        Constants.deliveryDateDataArrayList = new ArrayList<>();

        Constants.scheduleDeliveryDataArrayList = new ArrayList<>();
        todaySlotsDataArrayList = new ArrayList<>();

        if (schedule_delivery.equals("1")) {
            if (Constants.app_delivery_slots != null) {
                checkoutBinding.deliveryDateTimeTv.setVisibility(View.VISIBLE);
                checkoutBinding.dateTimeLl.setVisibility(View.VISIBLE);
                try {
                    // The counter follows the key position and is passed on as the first argument
                    // of createSlots.
                    Iterator<String> keysItr = Constants.app_delivery_slots.keys();
                    int i=0;
                    boolean locationFound = false;
                    while(keysItr.hasNext()) {
                        String key = keysItr.next();
                        JSONObject value = Constants.app_delivery_slots.getJSONObject(key);
                        if (Constants.matchLocation.getLocation_id().equals(key)){
                            createSlots(i,key,value);
                            locationFound = true;
                            break;
                        }
                        i=i+1;
                    }

                    // Fall back to the default slots when the location has none of its own
                    if (!locationFound) {
                        Iterator<String> keysItrDef = Constants.app_delivery_slots.keys();
                        int j=0;
                        while(keysItrDef.hasNext()) {
                            String key = keysItrDef.next();
                            JSONObject value = Constants.app_delivery_slots.getJSONObject(key);
                            if (key.equals("default")){
                                createSlots(j,key,value);
                                break;
                            }
                            j=j+1;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                checkoutBinding.deliveryDateTimeTv.setVisibility(View.GONE);
                checkoutBinding.dateTimeLl.setVisibility(View.GONE);
            }

            // The first date becomes the selected one unless it already is, and its slots fill the
            // slot list.
            if (Constants.scheduleDeliveryDataArrayList.size() > 0) {
                if (!Constants.scheduleDeliveryDataArrayList.get(0).isSelected()) {
                    for (ScheduleDeliveryData scheduleDeliveryData : Constants.scheduleDeliveryDataArrayList) {
                        scheduleDeliveryData.setSelected(false);
                    }
                    Constants.scheduleDeliveryDataArrayList.get(0).setSelected(true);
                }
                todaySlotsDataArrayList = Constants.scheduleDeliveryDataArrayList.get(0).getDeliverySlotsDataArrayList();
            }


            // Dates show in a horizontal list; this fragment gets onScheduleDelivery when one is
            // tapped.
            checkoutBinding.scheduleDeliveryRv.setVisibility(View.VISIBLE);
            checkoutBinding.scheduleDeliveryRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            ScheduleDeliveryAdapter scheduleDeliveryAdapter = new ScheduleDeliveryAdapter(getActivity(), Constants.scheduleDeliveryDataArrayList, this);
            checkoutBinding.scheduleDeliveryRv.setAdapter(scheduleDeliveryAdapter);

            if (todaySlotsDataArrayList.size() > 0) {
                for (DeliverySlotsData deliverySlotsData : todaySlotsDataArrayList) {
                    deliverySlotsData.setSelected(false);
                }
                todaySlotsDataArrayList.get(0).setSelected(true);
            }

            checkoutBinding.deliverySlotsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // This first slot adapter ignores slot taps; onScheduleDelivery replaces it with one
            // that writes the slot list back to its date.
            DeliverySlotsAdapter deliverySlotsAdapter = new DeliverySlotsAdapter(getActivity(), todaySlotsDataArrayList, new DeliverySlotsAdapter.DeliverySlotsListener() {
                @Override
                public void onDeliverySlot(ArrayList<DeliverySlotsData> deliverySlotsDataArrayList, DeliverySlotsData deliverySlotsData, int position) {

                }
            });
            checkoutBinding.deliverySlotsRv.setAdapter(deliverySlotsAdapter);


        } else {
            checkoutBinding.deliveryDateTimeTv.setVisibility(View.GONE);
            checkoutBinding.dateTimeLl.setVisibility(View.GONE);

        }
    }


    /**
     * Keeps the location's own slot set only if one of its keys is today's date in yyyy-MM-dd
     * form; otherwise it uses the "default" set, or an empty object when that key is missing. The
     * time of day is dropped by formatting and parsing, so only dates are compared.
     */
    private void createSlots(int s,String location_id,JSONObject jsonObject) {

        try {
            Calendar today = Calendar.getInstance();
            today.setTime(currentMobileDateTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date dateToday = simpleDateFormat.parse(simpleDateFormat.format(today.getTime()));
            ArrayList<String> objectArrayList=new ArrayList<>();
            Iterator<String> objectKeys = jsonObject.keys();
            while(objectKeys.hasNext()) {
                String key = objectKeys.next();
                objectArrayList.add(key);
            }

            if (objectArrayList.contains(simpleDateFormat.format(dateToday))){
                addingSlotsArray(jsonObject.keys(),jsonObject);
            }else{
                Iterator<String> keysItrDef = Constants.app_delivery_slots.keys();
                JSONObject jsonObjectDef=new JSONObject();
                while(keysItrDef.hasNext()) {
                    String key = keysItrDef.next();
                    if (key.equals("default")){
                        jsonObjectDef = Constants.app_delivery_slots.getJSONObject(key);
                        break;
                    }
                }
                Iterator<String>  objectKeysDef = jsonObjectDef.keys();
                addingSlotsArray(objectKeysDef,jsonObjectDef);

            }


        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }

    }



    /**
     * Turns each date key into a schedule entry named "Today", "Tomorrow" or the English weekday,
     * with an MMM dd label and a yyyy-MM-dd delivery date. Only keys whose value is an array
     * become entries, and past dates get no slots. A key that is not a yyyy-MM-dd date throws
     * ParseException and ends the whole loop.
     */
    public void addingSlotsArray(Iterator<String> objectKeys,JSONObject jsonObject) {
        try {
            Calendar today = Calendar.getInstance();
            today.setTime(currentMobileDateTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date dateToday = simpleDateFormat.parse(simpleDateFormat.format(today.getTime()));

            SimpleDateFormat simpleMonthDateFormat = new SimpleDateFormat("MMM dd");

            int startingDates=0;
            while(objectKeys.hasNext()) {
                String key = objectKeys.next();
                ScheduleDeliveryData scheduleDeliveryData=new ScheduleDeliveryData();
                Date dateSlot = simpleDateFormat.parse(key);
                // Today's entry starts selected; initDeliveryDate later makes the first entry
                // selected in any case.
                if (dateSlot.equals(dateToday)){
                    scheduleDeliveryData=new ScheduleDeliveryData();
                    scheduleDeliveryData.setName("Today");
                    String monthName = simpleMonthDateFormat.format(dateSlot.getTime());
                    scheduleDeliveryData.setSelected(true);
                    scheduleDeliveryData.setDeliveryDate(simpleDateFormat.format(dateSlot.getTime()));
                    scheduleDeliveryData.setDate(monthName);

                }else{
                    Calendar tomorrow = Calendar.getInstance();
                    tomorrow.setTime(currentMobileDateTime);
                    tomorrow.add(Calendar.DATE, 1);
                    Date nextTomorrow = simpleDateFormat.parse(simpleDateFormat.format(tomorrow.getTime()));
                    if (dateSlot.equals(nextTomorrow)){
                        scheduleDeliveryData=new ScheduleDeliveryData();
                        scheduleDeliveryData.setName("Tomorrow");
                        String monthName = simpleMonthDateFormat.format(tomorrow.getTime());
                        scheduleDeliveryData.setDeliveryDate(simpleDateFormat.format(tomorrow.getTime()));
                        scheduleDeliveryData.setDate(monthName);
                    }else{
                        scheduleDeliveryData=new ScheduleDeliveryData();
                        String monthName = simpleMonthDateFormat.format(dateSlot.getTime());
                        scheduleDeliveryData.setDeliveryDate(simpleDateFormat.format(dateSlot.getTime()));
                        scheduleDeliveryData.setDate(monthName);
                        SimpleDateFormat simpleDayDateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                        String dayName = simpleDayDateFormat.format(dateSlot.getTime());
                        scheduleDeliveryData.setName(dayName);
                    }
                }
                scheduleDeliveryData.deliverySlotsDataArrayList = new ArrayList<>();
                if (jsonObject.get(key) instanceof JSONArray) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    if (dateSlot.before(dateToday)){

                    }else if (dateSlot.equals(dateToday) || dateSlot.after(dateToday)){
                        SimpleDateFormat simpleTimeDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        for (int i = 0; i < jsonArray.length(); i++){
                            // Time-based slots keep their start and end strings, which are later
                            // parsed as yyyy-MM-dd HH:mm:ss.
                            String slot_based = jsonArray.getJSONObject(i).getString("slot_based");
                            if(slot_based.equals("time")){
                                DeliverySlotsData deliverySlotsData = new DeliverySlotsData();
                                deliverySlotsData.setId(String.valueOf(i));
                                deliverySlotsData.setDate_based(slot_based);
                                deliverySlotsData.setSlot_label(jsonArray.getJSONObject(i).getString("label"));
                                deliverySlotsData.setTime_start(jsonArray.getJSONObject(i).getString("time_start"));
                                deliverySlotsData.setTime_end(jsonArray.getJSONObject(i).getString("time_end"));

                                Date date = null;
                                // rightTime stays true when parsing fails, so an unparsable time
                                // slot is still offered.
                                boolean rightTime=true;
                                try {
                                    date = new Date();
                                    Date currentTime = simpleTimeDateFormat.parse(simpleTimeDateFormat.format(currentMobileDateTime));
                                    Date startTime = simpleTimeDateFormat.parse(deliverySlotsData.getTime_start());
                                    Date endTime = simpleTimeDateFormat.parse(deliverySlotsData.getTime_end());
                                    rightTime = currentTime.before(startTime);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // Time-based slots on the first date are only offered if they haven't started yet
                                if (startingDates == 0){
                                    if (rightTime){
                                        scheduleDeliveryData.getDeliverySlotsDataArrayList().add(deliverySlotsData);
                                    }
                                }else{
                                    scheduleDeliveryData.getDeliverySlotsDataArrayList().add(deliverySlotsData);
                                }

                            }else{
                                DeliverySlotsData deliverySlotsData = new DeliverySlotsData();
                                deliverySlotsData.setId(String.valueOf(i));
                                deliverySlotsData.setDate_based(slot_based);
                                deliverySlotsData.setSlot_label(jsonArray.getJSONObject(i).getString("label"));
                                deliverySlotsData.setTime_start(jsonArray.getJSONObject(i).getString("time_start"));
                                deliverySlotsData.setTime_end(jsonArray.getJSONObject(i).getString("time_end"));
                                scheduleDeliveryData.getDeliverySlotsDataArrayList().add(deliverySlotsData);
                            }
                        }
                    }
                    // An entry with slots gets its first slot selected and an empty date_based; an
                    // entry without slots is named "Unavailable", which onTimeResponse treats as
                    // not orderable.
                    if (scheduleDeliveryData.getDeliverySlotsDataArrayList().size() > 0) {
                        for (DeliverySlotsData deliverySlotsData : scheduleDeliveryData.getDeliverySlotsDataArrayList()) {
                            deliverySlotsData.setSelected(false);
                        }
                        scheduleDeliveryData.getDeliverySlotsDataArrayList().get(0).setSelected(true);
                        scheduleDeliveryData.setDate_based("");
                    }else{
                        scheduleDeliveryData.setName("Unavailable");
                    }
                    Constants.scheduleDeliveryDataArrayList.add(scheduleDeliveryData);
                }
                // startingDates counts every key, including those whose value is not an array, so
                // the first-date rule applies only to the very first key.
                startingDates=startingDates+1;
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies a coupon at start without success dialogs. A code kept in Constants.preCouponValue
     * is checked as a user code; otherwise the first auto-apply discount is tried. Setting the
     * code text does not fire the empty-field reset, because the text is not empty.
     */
    private void extras() {
        if (!Constants.preCouponValue.isEmpty()){
            checkoutBinding.discountCodeEt.setText(Constants.preCouponValue);
            showLoadingDialog();
            isAutoApply = true;
            checkAppDiscounts("userCode", checkoutBinding.discountCodeEt.getText().toString());
        }else{
            showLoadingDialog();
            isAutoApply = true;
            checkAppDiscounts("autoCoupon", "");
        }

    }

    /**
     * Paints both bars with backColor and both tracks with primaryColor. The tracks keep 25sdp
     * corners unless square style, and the tracks are left alone when the fragment is detached.
     */
    private void sliderBackgroundColor(String backColor, String primaryColor) {
        checkoutBinding.parentView.setBackgroundColor(Color.parseColor(backColor));
        checkoutBinding.StaticParentView.setBackgroundColor(Color.parseColor(backColor));

        if (getActivity() != null) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(primaryColor));
            gd.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")){
                gd.setCornerRadius(0);
            }
            checkoutBinding.alphaView.setBackground(gd);

            GradientDrawable gd2 = new GradientDrawable();
            gd2.setColor(Color.parseColor(primaryColor));
            gd2.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")){
                gd2.setCornerRadius(0);
            }
            checkoutBinding.StaticalphaView.setBackground(gd2);

        }

    }

    /**
     * Keeps the finished layout for resetSlider, then places the order; an unfinished slide does
     * nothing.
     */
    @Override
    public void onSlideDone(SlideLayout layout, boolean done) {
        if (done) {
            this.slider = layout;
            placeOrder();
        }
    }

    /**
     * Returns the controls to their start state after a failed or finished attempt. It resets the
     * last used slider, reapplies the swipe setup to both copies and, in drag style, hides the
     * drag sliders behind the animation views.
     */
    public void resetSlider() {
        if (this.slider != null){
            slider.reset();
        }
        checkoutBinding.slide2.setRenderer(new ScaleRenderer());
        checkoutBinding.slide2.setSlider(new HorizontalSlider());
        checkoutBinding.slide2.setChildId(R.id.slide_child);
        checkoutBinding.slide2.setThreshold(0.95f);
        checkoutBinding.slide2.setStyle("swipe");

        checkoutBinding.Staticslide2.setRenderer(new ScaleRenderer());
        checkoutBinding.Staticslide2.setSlider(new HorizontalSlider());
        checkoutBinding.Staticslide2.setChildId(R.id.Staticslide_child);
        checkoutBinding.Staticslide2.setThreshold(0.95f);
        checkoutBinding.Staticslide2.setStyle("swipe");

        if (checkout_button_style.equals("drag")){
            checkoutBinding.dragSlider.setRenderer(new ScaleRenderer());
            checkoutBinding.dragSlider.setSlider(new HorizontalSlider());
            checkoutBinding.dragSlider.setChildId(R.id.slideDragChild);
            checkoutBinding.dragSlider.setThreshold(0.8f);
            checkoutBinding.dragSlider.setVisibility(View.INVISIBLE);
            checkoutBinding.view2.setBackgroundResource(0);
            checkoutBinding.StaticView2.setBackgroundResource(0);
            checkoutBinding.animView.setVisibility(View.VISIBLE);
            checkoutBinding.StaticAnimView.setVisibility(View.VISIBLE);

            checkoutBinding.StaticDragSlider.setRenderer(new ScaleRenderer());
            checkoutBinding.StaticDragSlider.setSlider(new HorizontalSlider());
            checkoutBinding.StaticDragSlider.setChildId(R.id.StaticslideDragChild);
            checkoutBinding.StaticDragSlider.setThreshold(0.8f);
            checkoutBinding.StaticDragSlider.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Checks the payment choice and starts the order. With scheduled delivery the order first goes
     * through a fresh time request, so onTimeResponse can reject a slot that has started;
     * otherwise the checkout request goes out at once. The loading dialog shown here is closed on
     * rejection or by the callbacks.
     */
    public void placeOrder() {
        showLoadingDialog();
        orderNote = checkoutBinding.orderNoteText.getText().toString();

        String deliveryDateTime = "";
        for (DeliveryDateData deliveryDateData : Constants.getDeliveryDateDataArrayList()) {
            if (deliveryDateData.isSelected()) {
                if (deliveryDateData.getId().equals("3")) {
                    deliveryDateTime = ("Delivery on Date (" + deliveryDateData.getDate() + ")");
                } else {
                    deliveryDateTime = deliveryDateData.getName();
                }
                break;
            }
        }
        // The selected delivery option is added to the note: "Ring bell" with option "Tomorrow"
        // becomes "Ring bell - Tomorrow", and an empty note becomes just "Tomorrow".
        if (orderNote.isEmpty()){
            orderNote = deliveryDateTime;
        }else{
            orderNote = orderNote+" - "+deliveryDateTime;
        }

        boolean isAllowOrder = false;
        PaymentData paymentData = new PaymentData();
        boolean isPayment =false;
        String errorMessage = "";
        for (PaymentData data : Constants.paymentDataArrayList) {
            if (data.isSelected()) {
                isPayment =true;
                paymentData = data;
                break;
            }

        }

        // A card with a non-zero usage interval and a max_usage other than -1 is blocked once
        // usage_count is above max_usage: with max 3, a count of 4 is blocked and a count of 3
        // still passes.
        if (paymentData.getType().equals("card")) {
            if (paymentData.getUsage_interval() != 0 && paymentData.getMax_usage() != -1) {
                if (paymentData.getUsage_count() > paymentData.getMax_usage()) {
                    isAllowOrder = false;
                    errorMessage = "Payment card exceeds the limit. Please select another payment method to place order";
                } else {
                    isAllowOrder = true;
                }
            } else {
                isAllowOrder = true;
            }
        } else {
            isAllowOrder = true;
        }

        // Having no selected method overrides the card result and sets its own message.
        if (!isPayment){
            isAllowOrder = false;
            errorMessage = "Please select payment method to place order";
        }

        if (isAllowOrder) {
            if (schedule_delivery.equals("1")){
                checkoutPresenter.getCurrentTimeApi("order");
            }else{
                checkoutPresenter.onRestApiCheckout(user, Constants.selectedAddress, orderNote, Constants.paymentDataArrayList);
            }

        } else {
            // Rejection closes the loading dialog, shows the reason and makes the slider usable
            // again.
            loadingDismiss();
            errorDialog("Error", errorMessage);
            resetSlider();
        }
    }

    /**
     * onClick dispatcher for this fragment.
     *
     * Handles back, contact edit, order note visibility toggle, discount apply
     * or place order, card adding and loyalty actions. Shows loading/error dialogs and
     * persists loyalty identifiers in {@link Constants}/{@link UserHelper}.
     */
    @Override
    public void onClick(View v) {
        // Back and edit-contact both pop the back stack, returning to the previous screen.
        if (v == checkoutBinding.backCheckoutIv) {
            getFragmentManager().popBackStack();
        } else if (v == checkoutBinding.editContactBtn) {
            getFragmentManager().popBackStack();
        } else if (v == checkoutBinding.keyName) {
            // The note field and its arrow change together; the label and the arrow act the same
            // way.
            if (checkoutBinding.orderNoteText.getVisibility() == View.GONE) {
                checkoutBinding.orderNoteText.setVisibility(View.VISIBLE);
                checkoutBinding.keyImage.setImageResource(R.drawable.up);
            } else {
                checkoutBinding.orderNoteText.setVisibility(View.GONE);
                checkoutBinding.keyImage.setImageResource(R.drawable.down);
            }
        } else if (v == checkoutBinding.keyImage) {
            if (checkoutBinding.orderNoteText.getVisibility() == View.GONE) {
                checkoutBinding.orderNoteText.setVisibility(View.VISIBLE);
                checkoutBinding.keyImage.setImageResource(R.drawable.up);
            } else {
                checkoutBinding.orderNoteText.setVisibility(View.GONE);
                checkoutBinding.keyImage.setImageResource(R.drawable.down);
            }
        } else if (v == checkoutBinding.applyCodeTv) {
            // An empty code is refused before any check. Otherwise the check shows its result
            // dialogs, because isAutoApply is set to false.
            if (checkoutBinding.discountCodeEt.getText().toString().isEmpty()) {
                errorDialog("Error", "Please Enter Discount Coupon");
            } else {
                showLoadingDialog();
                isAutoApply = false;
                checkAppDiscounts("userCode", checkoutBinding.discountCodeEt.getText().toString());
                Constants.hideKeyboard(getActivity(), checkoutBinding.getRoot());
            }
        } else if (v == checkoutBinding.placeOrderBtn) {
            placeOrder();
        } else if (v == checkoutBinding.StaticplaceOrderBtn) {
            placeOrder();
        } else if (v == checkoutBinding.addCardCl) {
            // Asks for an add-card URL; onAddCardResponse then opens it in addCardWebView.
            showLoadingDialog();
            checkoutPresenter.addCardApi(UserHelper.getCurrentUser().getSafePayPaymentToken());
        } else if (v == checkoutBinding.applyLoyaltyTv) {
            if (checkoutBinding.loyaltyNumberEt.getText().toString().isEmpty()) {
                errorDialog("Error", "Please Enter Phone Number");
            } else {
                // An order key is created once, from the epoch time in seconds followed by
                // Constants.getRandomString(4), and UserHelper keeps it until an order succeeds.
                if (UserHelper.getOrderKey().isEmpty()) {
                    long epochTSInSec = System.currentTimeMillis() / 1000L;
                    UserHelper.saveOrderKey(epochTSInSec + Constants.getRandomString(4));
                }
                String phoneNo = checkoutBinding.loyaltyNumberEt.getText().toString();
                showLoadingDialog();
                // The number is kept in Constants, so the later loyalty steps use the same
                // customer.
                Constants.loyaltyCustomerNumber = phoneNo;
                checkoutPresenter.checkLoyaltyCustomerExisting(phoneNo);
            }
        } else if (v == checkoutBinding.redeemApplyTv) {
            if (checkoutBinding.redeemNumberEt.getText().toString().isEmpty()) {
                errorDialog("Error", "Please Enter Redeem Points");
            } else {
                // orderKey
                if (UserHelper.getOrderKey().isEmpty()) {
                    long epochTSInSec = System.currentTimeMillis() / 1000L;
                    UserHelper.saveOrderKey(epochTSInSec + Constants.getRandomString(4));
                }
                // itemSubTotal may hold only the discount-matched total after a coupon check. If
                // it is 1500, an entry of "2000" is refused.
                String loyaltyRedeemNumber = checkoutBinding.redeemNumberEt.getText().toString();
                // the redeemed value must not exceed the item subtotal
                if (Float.parseFloat(loyaltyRedeemNumber) > itemSubTotal) {
                    errorDialog("Error", "The value must be less than the subtotal");
                } else {
                    showLoadingDialog();
                    checkoutPresenter.redeemPoints(Constants.loyaltyCustomerNumber, loyaltyRedeemNumber);
                }
            }
        }
    }


    /**
     * Loyalty new-customer dialog.
     *
     * Collects gender and date of birth, updates local loyalty state,
     * and submits details to the presenter.
     *
     * @param customerNumber Phone number to associate with new customer.
     */
    private void addLoyaltyCustomerDetailsDialog(String customerNumber) {
        // Not cancellable: the close bar and a successful save, which
        // onLoyaltyCustomerDetailsUpdateResponse dismisses, are the ways out.
        saveCustomerDetailsDialog = new Dialog(getActivity());
        View deliveryView = LayoutInflater.from(getActivity()).inflate(R.layout.loyalty_add_customer_layout, null);
        saveCustomerDetailsDialog.setContentView(deliveryView);
        saveCustomerDetailsDialog.setCancelable(false);
        saveCustomerDetailsDialog.getWindow().setBackgroundDrawable(null);

        // Cleared on every opening, so a submit needs a fresh date pick.
        date_of_birth = "";

        ConstraintLayout closeLayout = deliveryView.findViewById(R.id.closePopLayout);
        ImageView closePopIv = deliveryView.findViewById(R.id.closePopIv);
        closePopIv.setColorFilter(getActivity().getResources().getColor(R.color.white));

        TextView textFieldDOBEt = deliveryView.findViewById(R.id.textFieldDOBEt);
        TextView submitTv = deliveryView.findViewById(R.id.submitNextTv);

        ImageView male_check_iv = deliveryView.findViewById(R.id.male_check_iv);
        ImageView female_check_iv = deliveryView.findViewById(R.id.female_check_iv);
        ImageView cardMaleView = deliveryView.findViewById(R.id.male);
        ImageView cardFemaleView = deliveryView.findViewById(R.id.female);

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable layoutDrawable = new GradientDrawable();
            layoutDrawable.setColor(getResources().getColor(R.color.white));
            layoutDrawable.setCornerRadius(0);
            deliveryView.setBackground(layoutDrawable);

            GradientDrawable closeDrawable = new GradientDrawable();
            closeDrawable.setShape(GradientDrawable.RECTANGLE);
            closeDrawable.setColor(getResources().getColor(R.color.App_theme_color));
            closeDrawable.setCornerRadius(0);
            closeLayout.setBackground(closeDrawable);

            GradientDrawable buttonDrawable = new GradientDrawable();
            buttonDrawable.setColor(getResources().getColor(R.color.App_theme_color));
            buttonDrawable.setCornerRadius(0);
            submitTv.setBackground(buttonDrawable);
        }

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCustomerDetailsDialog.dismiss();
            }
        });

        // The two gender cards set genderType and show only the matching check mark.
        cardMaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderType = "M";
                male_check_iv.setVisibility(View.VISIBLE);
                female_check_iv.setVisibility(View.GONE);
            }
        });

        cardFemaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderType = "F";
                male_check_iv.setVisibility(View.GONE);
                female_check_iv.setVisibility(View.VISIBLE);
            }
        });

        textFieldDOBEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                //date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        (view, year1, monthOfYear, dayOfMonth) -> {
                            // Picker months start at zero, so month index 0 becomes "01";
                            // DecimalFormat("00") pads day 5 to "05". The result is year, month
                            // and day joined with dashes.
                            final NumberFormat formatter = new DecimalFormat("00");
                            textFieldDOBEt.setText(year1 + "-" + formatter.format(monthOfYear + 1) + "-" + formatter.format(dayOfMonth));
                            date_of_birth = textFieldDOBEt.getText().toString();
                        }, year, month, day);
                // Dates after today cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // A submit needs a picked birth date. It then makes sure an order key exists and sends the
        // number, gender and date; the dialog stays open until the response arrives.
        submitTv.setOnClickListener(v -> {
            if (date_of_birth.isEmpty()) {
                errorDialog("Error", "Please enter date of birth");
            } else if (genderType.isEmpty()) {
                errorDialog("Error", "Please select gender");
            } else {
                date_of_birth = textFieldDOBEt.getText().toString();
                //loyalty customer
                if (UserHelper.getOrderKey().isEmpty()) {
                    long epochTSInSec = System.currentTimeMillis() / 1000L;
                    UserHelper.saveOrderKey(epochTSInSec + Constants.getRandomString(4));
                }
                Constants.loyaltyCustomerNumber = customerNumber;
                checkoutPresenter.saveLoyaltyCustomerDetails(customerNumber, genderType, date_of_birth);
            }
        });


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = saveCustomerDetailsDialog.getWindow().getAttributes();
        // Width is 90% of the screen in integer steps: 1080 px gives 1080 / 100 = 10, then 10 * 90
        // = 900 px.
        layoutParams.width = (width / 100) * 90;
        layoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        saveCustomerDetailsDialog.getWindow().setAttributes(layoutParams);
        saveCustomerDetailsDialog.show();
    }

    /**
     * OTP verification dialog for loyalty verification.
     *
     * On submit verifies OTP; on resend re-initiates OTP request.
     *
     * @param customerNumber Phone number to verify/resend OTP.
     */
    private void showOtpDialog(String customerNumber) {
        // Not cancellable: the close bar and a successful verification are the ways out.
        otpDialog = new Dialog(getActivity());
        View deliveryView = LayoutInflater.from(getActivity()).inflate(R.layout.loyalty_otp_layout, null);
        otpDialog.setContentView(deliveryView);
        otpDialog.setCancelable(false);
        otpDialog.getWindow().setBackgroundDrawable(null);

        ConstraintLayout closeLayout = deliveryView.findViewById(R.id.closePopLayout);
        ImageView closePopIv = deliveryView.findViewById(R.id.closePopIv);
        closePopIv.setColorFilter(getActivity().getResources().getColor(R.color.white));

        EditText textFieldOTPEt = deliveryView.findViewById(R.id.textFieldOTPEt);
        TextView submitTv = deliveryView.findViewById(R.id.submitNextTv);
        TextView resendOTPTV = deliveryView.findViewById(R.id.resendOtpTv);

        // Resend button: white with a theme-colour outline and 6sdp corners; square style replaces
        // it with a flat version.
        GradientDrawable resendOTPDrawable = new GradientDrawable();
        resendOTPDrawable.setColor(getResources().getColor(R.color.white));
        resendOTPDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
        resendOTPDrawable.setStroke(1, getResources().getColor(R.color.App_theme_color));
        resendOTPTV.setBackground(resendOTPDrawable);

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable layoutDrawable = new GradientDrawable();
            layoutDrawable.setColor(getResources().getColor(R.color.white));
            layoutDrawable.setCornerRadius(0);
            deliveryView.setBackground(layoutDrawable);

            GradientDrawable closeDrawable = new GradientDrawable();
            closeDrawable.setShape(GradientDrawable.RECTANGLE);
            closeDrawable.setColor(getResources().getColor(R.color.App_theme_color));
            closeDrawable.setCornerRadius(0);
            closeLayout.setBackground(closeDrawable);

            GradientDrawable buttonDrawable = new GradientDrawable();
            buttonDrawable.setColor(getResources().getColor(R.color.App_theme_color));
            buttonDrawable.setCornerRadius(0);
            submitTv.setBackground(buttonDrawable);

            GradientDrawable weightOptionsDrawable = new GradientDrawable();
            weightOptionsDrawable.setColor(getResources().getColor(R.color.white));
            weightOptionsDrawable.setCornerRadius(0);
            weightOptionsDrawable.setStroke(1, getResources().getColor(R.color.App_theme_color));
            resendOTPTV.setBackground(weightOptionsDrawable);
        }

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpDialog.dismiss();
            }
        });

        // Sends the code with the number. The dialog stays open until onLoyaltyVerifyOTPResponse
        // reports success.
        submitTv.setOnClickListener(v -> {
            if (textFieldOTPEt.getText().toString().isEmpty()) {
                errorDialog("Error", "Please enter otp code");
            } else {
                //verify otp
                showLoadingDialog();
                Constants.loyaltyCustomerNumber = customerNumber;
                checkoutPresenter.verifyOtp(customerNumber, textFieldOTPEt.getText().toString());
            }
        });

        // Resend asks for a new code without a loading dialog or any message.
        resendOTPTV.setOnClickListener(v -> {
            //for resend otp
            checkoutPresenter.sendOtp(customerNumber);
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = otpDialog.getWindow().getAttributes();
        layoutParams.width = (width / 100) * 90;
        layoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        otpDialog.getWindow().setAttributes(layoutParams);
        otpDialog.show();
    }

    /**
     * Embedded WebView for adding card (SafePay).
     *
     * Loads the provided URL, detects success/error via configured URL matchers,
     * then proceeds to refresh payment methods on success. Updates header/colors
     * from {@link Constants} when available.
     *
     * @param url Card capture/tokenization page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void addCardWebView(String url) {
        final Dialog contentDialog = new Dialog(getActivity());
        contentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View asapSchedule = LayoutInflater.from(getActivity()).inflate(R.layout.content_dialog, null);
        contentDialog.setContentView(asapSchedule);
        contentDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ConstraintLayout dialog_second_layout = asapSchedule.findViewById(R.id.secondConstraint);
        ImageView img = asapSchedule.findViewById(R.id.exit_dialog_btn);
        img.setColorFilter(getActivity().getResources().getColor(R.color.white));
        TextView dialog_title = asapSchedule.findViewById(R.id.dialog_title);
        NestedScrollView nestedScrollView = asapSchedule.findViewById(R.id.nestedScrollView);
        WebView webView = asapSchedule.findViewById(R.id.webView);

        dialog_title.setText("Add Card");

        // Header colours come from app_header_appearance first and then the app_colors header; a
        // JSON or colour error keeps the layout defaults for the rest.
        try {
            if (Constants.app_header_appearance != null) {
                dialog_second_layout.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                dialog_title.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                img.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                dialog_second_layout.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                dialog_title.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(final WebView webview, String url) {
                super.onPageFinished(webview, url);

            }

            // Checks every visited URL, not only finished pages. A URL containing any success
            // fragment sets success, and an error fragment match overrides it. After 1500 ms,
            // success reloads the payment methods with the true flag and failure shows an error;
            // other URLs do nothing.
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                boolean isSuccess = false, isFailure = false;
                try {
                    if (Constants.embedded_card_add_success_url != null) {
                        for (int i = 0; i < Constants.embedded_card_add_success_url.length(); i++) {
                            if (url.contains(Constants.embedded_card_add_success_url.getString(i))) {
                                isSuccess = true;
                            }
                        }
                    }
                    if (Constants.embedded_card_add_error_url != null) {
                        for (int i = 0; i < Constants.embedded_card_add_error_url.length(); i++) {
                            if (url.contains(Constants.embedded_card_add_error_url.getString(i))) {
                                isSuccess = false;
                                isFailure = true;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                boolean finalIsSuccess = isSuccess;
                boolean finalIsFailure = isFailure;

                new Handler()
                        .postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (finalIsSuccess) {
                                            showLoadingDialog();
                                            contentDialog.dismiss();
                                            checkoutPresenter.getPaymentMethods(UserHelper.getCurrentUser().getSafePayPaymentToken(), true);
                                        } else if (finalIsFailure) {
                                            contentDialog.dismiss();
                                            errorDialog("Error", "There was an error.Please try again");
                                        }
                                    }
                                },
                                1500);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        nestedScrollView.setVisibility(View.GONE);

        img.setOnClickListener(v -> contentDialog.dismiss());
        // Any way of closing calls Constants.enableMicrosoftClarity, undoing the pause made in
        // onAddCardResponse, and closes the loading dialog.
        contentDialog.setOnDismissListener(dialog -> {
            Constants.enableMicrosoftClarity();
            loadingDismiss();
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The dialog fills the whole screen.
        WindowManager.LayoutParams layoutParams = contentDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentDialog.getWindow().setAttributes(layoutParams);
        contentDialog.show();
    }

    /**
     * Payment selection callback.
     *
     * Marks selected payment, remembers its id and name, re-checks the entered
     * discount code, recomputes billing and logs analytics.
     *
     * @param paymentData Selected payment method model.
     */
    @Override
    public void onPayment(PaymentData paymentData) {
        for (PaymentData payment : Constants.paymentDataArrayList) {
            payment.setSelected(false);
        }
        paymentData.setSelected(true);
        paymentAdapter.setData(Constants.paymentDataArrayList);

        payment_id = paymentData.getSync_id();
        payment_name = paymentData.getPaymentName();
        // isFromPaymentClick makes the following re-check silent: a failing code is cleared from
        // the field instead of shown as an error, and no server check starts.
        isFromPaymentClick = true;

        showLoadingDialog();
        isAutoApply = false;
        checkAppDiscounts("userCode", checkoutBinding.discountCodeEt.getText().toString());

        // Runs billing again after the re-check, which has already run initBilling itself.
        initBilling();

        Bundle bundle = new Bundle();
        bundle.putString("payment_type", paymentData.getPaymentName());
        bundle.putString("screen_name", "Checkout Screen");

        // Logged to Firebase Analytics as add_payment_info with the method name and the screen
        // name.
        BaseApp.mFirebaseAnalytics.logEvent("add_payment_info", bundle);
    }

    /**
     * Payment delete callback.
     *
     * @param paymentData Payment method to delete (by token).
     */
    @Override
    public void onDeletePayment(PaymentData paymentData) {
        // Removes the saved card by its token; the answer arrives through the presenter's view
        // callbacks.
        showLoadingDialog();
        checkoutPresenter.deletePaymentMethods(UserHelper.getCurrentUser().getSafePayPaymentToken(), paymentData.getToken());
    }

    /**
     * Delivery date callback.
     * If the option with id "3" is selected, opens date picker.
     *
     * @param deliveryDateData Chosen delivery date option.
     * @param position         Adapter position (unused but provided by interface).
     */
    @Override
    public void onDeliveryDateListener(DeliveryDateData deliveryDateData, int position) {
        for (DeliveryDateData delivery : Constants.getDeliveryDateDataArrayList()) {
            delivery.setSelected(false);
        }
        deliveryDateData.setSelected(true);
        dateAdapter.setData(Constants.getDeliveryDateDataArrayList());
        if (deliveryDateData.getId().equals("3")) {
            showDatePickerDialog(deliveryDateData);
        }
    }




    // Payment success and failure
    @Override
    public void onResponse(String paymentState, JSONObject paymentResponse, User user) {

        // Runs on the UI thread because the presenter may answer from another thread. A "paid"
        // state opens the hosted payment page; every other state shows the order as placed and
        // cleans up.
        getActivity().runOnUiThread(new Runnable() {
            @Override

            public void run() {

                //success
                if (paymentState.equals("paid")) {

                    PaymentData paymentData = new PaymentData();
                    String amount = "";

                    // The amount is the netPayable label and the payment is the selected entry of
                    // the shared list.
                    for (BillingData billingData : Constants.getBillingDataArrayList()) {
                        if (billingData.getBilling_type().equals("netPayable")) {
                            amount = billingData.getBilling_label();
                            break;
                        }
                    }
                    for (PaymentData data : Constants.paymentDataArrayList) {
                        if (data.isSelected()) {
                            paymentData = data;
                            break;
                        }
                    }
                    /**
                     * Get the supported domains of the selected payment gateway
                     * */

                    try {

                        // enabled_urls of the entry whose identifier equals the gateway's
                        // identifier, which holds its sync_id, is a JSON array stored as a string,
                        // so it is parsed before its items are copied.
                        generated_urls = new ArrayList<>();

                        for (int i = 0; i < Constants.gateway_urls.length(); i++) {
                            String key = Constants.gateway_urls.getJSONObject(i).getString("identifier");
                            if (key.equals(paymentData.getHosted_gateway_identifier())) {
                                /**
                                 * Domains array for WebView code
                                 * */
                                String value = Constants.gateway_urls.getJSONObject(i).getString("enabled_urls");

                                JSONArray cmd_id_list_api = new JSONArray(value);

                                /**
                                 * Looping Urls
                                 * */
                                for (int j = 0; j < cmd_id_list_api.length(); j++) {
                                    String item = cmd_id_list_api.getString(j);
                                    generated_urls.add(item);
                                }

                                break;

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    /**
                     * Payment Gateway Payment screen Show
                     * */
                    Constants.pauseMicrosoftClarity();
                    // The presenter's response JSON is posted as the order, and the net amount
                    // goes in as the second argument.
                    showPayment(paymentResponse.toString(), amount, paymentData);

                    dragFinishedClearView();

                } else {


                    // A fixed success dialog comes first, then analytics, then cleanup.
                    errorDialog("Success", "Your order has been placed successfully");

                    StringBuilder product_names= new StringBuilder();
                    StringBuilder skus= new StringBuilder();
                    boolean discount_applied = false;
                    double purchase_amount = 0;

                    //Facebook
                    for (CartData cartData3 : Constants.getCartDataArrayList()) {
                        // Names and ids are joined with a trailing separator: items A and B give
                        // "A, B, ".
                        product_names.append(cartData3.getProduct_name()).append(", ");
                        skus.append(cartData3.getProduct_id()).append(", ");
                    }

                    // Any discount line marks discount_applied, which decides below whether the
                    // usage counter is raised.
                    for (BillingData billingData : Constants.getBillingDataArrayList()) {
                        if (billingData.getBilling_type().equals("netPayable")) {
                            purchase_amount =  Double.parseDouble(billingData.getBilling_label());
                        }
                        if(billingData.getBilling_type().equals("discount")){
                            discount_applied = true;
                        }
                    }

                    // Logs an added-payment event and a purchase to Facebook App Events and a
                    // purchase to Firebase Analytics. Any error while logging is caught, so the
                    // cleanup below still runs.
                    try {


                        AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                        Bundle params = new Bundle();
                        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);


                        /**
                         * Send product details to facebook.
                         * */

                        AppEventsLogger logger_params = AppEventsLogger.newLogger(getActivity());
                        Bundle parameters = new Bundle();
                        parameters.putInt("fb_num_items", Constants.getCartDataArrayList().size());
                        parameters.putString("fb_content_type", product_names.toString());
                        parameters.putString("fb_content_id", skus.toString());
                        parameters.putString("fb_currency", Constants.price_currency);


                        // The purchase is logged with a fixed currency code, while the parameters
                        // carry Constants.price_currency.
                        logger_params.logPurchase(BigDecimal.valueOf(purchase_amount), Currency.getInstance("PKR"),parameters);

                        //Firebase

                        String  item_list_id = skus.toString();
                        String  item_list_name =  product_names.toString();

                        String  quantity = String.valueOf(Constants.getCartDataArrayList().size());
                        String currency = Constants.price_currency;
                        String Amount = String.format("%.2f", purchase_amount);

                        Bundle bundle = new Bundle();
                        bundle.putString("item_list_id", item_list_id);
                        bundle.putString("item_list_name", item_list_name);
                        bundle.putString("quantity", quantity);
                        bundle.putString("currency", currency);
                        bundle.putString("screen_name", "Checkout Screen");
                        bundle.putString("price", Amount);
                        BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
                    }
                    catch (Exception e){

                        e.printStackTrace();
                    }


                    // Clears the coupon, cart and order key, notifies other screens through
                    // GlobalBus and pops the whole back stack. popBackStack is asynchronous, so
                    // the count read by the loop does not change and the loop pops that many
                    // entries.
                    Constants.preCouponValue = "";
                    dragFinishedClearView();

                    Constants.getCartDataArrayList().clear();
                    UserHelper.saveOrderKey("");
                    Event.CartUpdate cartUpdate = new Event.CartUpdate("");
                    GlobalBus.getBus().post(cartUpdate);
                    drawerLocker.unlockDrawer();
                    Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
                    GlobalBus.getBus().post(parentUpdateView);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                        fragmentManager.popBackStack();
                    }
                    Constants.loading = true;
                    Event.BackAllScreens backAllScreens;
                    // Guests send Constants.guestOrder with the event. Logged-in users send null
                    // and, when a Limited exclusive discount was applied, get the usage counter
                    // raised by one and saved to their customer metafields.
                    if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                        backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("2"), true, Constants.guestOrder);
                    } else {
                        backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("2"), true, null);
                        try {


                            if (Constants.exclusive_discount != null && discount_applied){
                                JSONObject new_discount_singular = Constants.exclusive_discount.getJSONObject("info");
                                if (!new_discount_singular.isNull("usage_limit")) {


                                    if(new_discount_singular.getString("usage_limit").equals("Limited")){
                                        Constants.discount_usage_limit = Constants.discount_usage_limit + 1;
                                        Constants.updateCustomerMetafields("customer_discount", UserHelper.getCurrentUser(), Constants.exclusive_discount, Constants.discount_usage_limit);

                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }


                    GlobalBus.getBus().post(backAllScreens);

                }
                // Runs after both branches, so the slider is usable again.
                resetSlider();
            }
        });

    }

    // Click on Payment Back Button
    public void paymentBack(String apiStatus, String apiMessage, String paymentAmount) {
        // Handles the result read from the payment page URL. Status "1" repeats the success
        // cleanup of onResponse with apiMessage as the text; any other status shows apiMessage
        // under a Payment Gateway title.
        dragFinishedClearView();
        if (apiStatus.equals("1")) {
            errorDialog("Success", apiMessage);

            //Facebook
            double purchase_amount =  0;
            StringBuilder product_names= new StringBuilder();
            StringBuilder skus= new StringBuilder();
            boolean discount_applied = false;

            for (CartData cartData3 : Constants.getCartDataArrayList()) {
                product_names.append(cartData3.getProduct_name()).append(", ");
                skus.append(cartData3.getProduct_id()).append(", ");
            }
            for (BillingData billingData : Constants.getBillingDataArrayList()) {
                if (billingData.getBilling_type().equals("netPayable")) {
                    purchase_amount =  Double.parseDouble(billingData.getBilling_label());
                }
                if(billingData.getBilling_type().equals("discount")){
                    discount_applied = true;
                }
            }

            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                Bundle params = new Bundle();
                params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);


                /**
                 * Send product details to facebook.
                 * */

                AppEventsLogger logger_params = AppEventsLogger.newLogger(getActivity());
                Bundle parameters = new Bundle();
                parameters.putInt("fb_num_items", Constants.getCartDataArrayList().size());
                parameters.putString("fb_content_type", product_names.toString());
                parameters.putString("fb_content_id", skus.toString());
                parameters.putString("fb_currency", Constants.price_currency);


                logger_params.logPurchase(BigDecimal.valueOf(purchase_amount), Currency.getInstance("PKR"), parameters);

                //Firebase

                String  item_list_id = skus.toString();
                String  item_list_name =  product_names.toString();

                String  quantity = String.valueOf(Constants.getCartDataArrayList().size());
                String currency = Constants.price_currency;
                String Amount = String.format("%.2f", purchase_amount);

                Bundle bundle = new Bundle();
                bundle.putString("item_list_id", item_list_id);
                bundle.putString("item_list_name", item_list_name);
                bundle.putString("quantity", quantity);
                bundle.putString("currency", currency);
                bundle.putString("screen_name", "Checkout Screen");
                bundle.putString("price", Amount);
                BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
            }
            catch (Exception e){

                e.printStackTrace();
            }


            Constants.preCouponValue = "";
            dragFinishedClearView();

            Constants.getCartDataArrayList().clear();

            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
            drawerLocker.unlockDrawer();
            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(parentUpdateView);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                fragmentManager.popBackStack();
            }
            Constants.loading = true;
            // Here the order key is cleared after the back stack pops, before the BackAllScreens
            // event is posted.
            UserHelper.saveOrderKey("");

            try {
                Event.BackAllScreens backAllScreens;
                if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                    backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("2"), true, Constants.guestOrder);
                } else {
                    backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("2"), true, null);

                    if (Constants.exclusive_discount != null && discount_applied) {
                        JSONObject new_discount_singular = Constants.exclusive_discount.getJSONObject("info");
                        if (!new_discount_singular.isNull("usage_limit")) {

                            if (new_discount_singular.getString("usage_limit").equals("Limited")) {
                                Constants.discount_usage_limit = Constants.discount_usage_limit + 1;
                                Constants.updateCustomerMetafields("customer_discount", UserHelper.getCurrentUser(), Constants.exclusive_discount, Constants.discount_usage_limit);
                            }
                        }
                    }
                }
                GlobalBus.getBus().post(backAllScreens);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            errorDialog("Payment Gateway", apiMessage);
        }
        resetSlider();
    }


    // Applies the price rule from the response as the discount line of the bill
    @Override
    public void onDiscountBill(String response, JSONObject aftership_request, String code) {
        // Treats the response's price_rule as the only matching rule, replaces the first discount
        // line of the bill with it at index 1, stores the typed code and reruns initBilling.
        try {
            JSONObject jsonObject = new JSONObject(response);

            /**
             * Find the match rule header
             * */

            Constants.price_rules = new JSONArray();
            Constants.match_rule = new JSONObject();

            Constants.price_rules.put(jsonObject.getJSONObject("price_rule"));

            // The list holds one rule, so match_rule ends as that rule.
            for (int i = 0; i < Constants.price_rules.length(); ++i) {
                Constants.match_rule = Constants.price_rules.getJSONObject(i);
            }

            // The break right after the removal stops the loop before it reads the changed list;
            // only the first discount line is removed.
            for (BillingData billingData1 : Constants.getBillingDataArrayList()) {
                if (billingData1.getBilling_type().equals("discount")) {
                    Constants.getBillingDataArrayList().remove(billingData1);
                    break;
                }
            }

            // Every minus sign in the value is dropped, so "-10.0" becomes "10.0".
            String discount_value = Constants.match_rule.getString("value").replace("-", "");

            BillingData billingData = new BillingData();
            billingData.setBilling_id("4");
            billingData.setBilling_name(Constants.match_rule.getString("title"));
            billingData.setAll_product_prices("all");
            billingData.setDiscount_type(Constants.match_rule.getString("value_type"));

            // Shipping-line rules take the current delivery value as their amount, so initBilling
            // subtracts the whole delivery charge.
            if(!Constants.match_rule.isNull("target_type")){
                if(Constants.match_rule.getString("target_type").equals("shipping_line")){
                    for (BillingData billingData1 : Constants.getBillingDataArrayList()) {
                        if (billingData1.getBilling_type().equals("delivery")) {
                            discount_value = billingData1.getBilling_value();
                            break;
                        }
                    }
                    billingData.setDiscount_type("shipping_line");
                }
            }
            billingData.setBilling_value(discount_value);
            billingData.setBilling_label(String.format(Locale.US, "%.02f", Float.parseFloat(discount_value)));
            billingData.setBilling_type("discount");
            // Index 1 puts the discount right after the first billing entry, before the lines that
            // initBilling adds up after it.
            Constants.getBillingDataArrayList().add(1, billingData);

            Constants.preCouponValue = checkoutBinding.discountCodeEt.getText().toString();


            if (!isAutoApply) {
                errorDialog("Coupon","The coupon " + Constants.preCouponValue + " was applied successfully!");
            }

            initBilling();


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onHideProgress closes the loading dialog even when parsing failed.
        onHideProgress();
    }

    @Override
    public void onDiscountLimit(int statusCode, String response, String code, boolean visibility) {


        // Status 200 with visibility and status 1 applies the price_rule the same way as
        // onDiscountBill; a missing or null price_rule is reported as a wrong code. Any other
        // status shows the first non-empty text in errors, or the default text. Non-200 codes go
        // to onFailure through Constants.getReturnError, and bad JSON shows the generic error.
        try {

            if (statusCode == 200) {
                JSONObject jsonObject = new JSONObject(response);
                int apiStatus = jsonObject.getInt("status");

                String errorMessage = "This coupon is not applicable";

                if(visibility){
                    if (apiStatus == 1) {

                        /**
                         * Find the match rule header
                         * */

                        Constants.match_rule = new JSONObject();

                        if (jsonObject.has("discount")){
                            if(!jsonObject.isNull("discount")){

                                // A non-null discount object is kept in Constants.singleDiscount.
                                Constants.singleDiscount = jsonObject.getJSONObject("discount");


                            }
                        }

                        if (jsonObject.has("price_rule")) {

                            if(!jsonObject.isNull("price_rule")) {

                                Constants.match_rule = jsonObject.getJSONObject("price_rule");

                                for (BillingData billingData : Constants.getBillingDataArrayList()) {
                                    if (billingData.getBilling_type().equals("discount")) {
                                        Constants.getBillingDataArrayList().remove(billingData);
                                        break;
                                    }
                                }

                                String discount_value = Constants.match_rule.getString("value").replace("-", "");

                                BillingData billingData = new BillingData();
                                billingData.setBilling_id("4");
                                billingData.setBilling_name(Constants.match_rule.getString("title"));
                                billingData.setAll_product_prices("all");
                                billingData.setDiscount_type(Constants.match_rule.getString("value_type"));

                                if(!Constants.match_rule.isNull("target_type")){
                                    if(Constants.match_rule.getString("target_type").equals("shipping_line")){
                                        for (BillingData billingData1 : Constants.getBillingDataArrayList()) {
                                            if (billingData1.getBilling_type().equals("delivery")) {
                                                discount_value = billingData1.getBilling_value();
                                                break;
                                            }
                                        }
                                        billingData.setDiscount_type("shipping_line");
                                    }
                                }
                                billingData.setBilling_value(discount_value);
                                billingData.setBilling_label(String.format(Locale.US, "%.02f", Float.parseFloat(discount_value)));
                                billingData.setBilling_type("discount");
                                Constants.getBillingDataArrayList().add(1, billingData);

                                Constants.preCouponValue = checkoutBinding.discountCodeEt.getText().toString();


                                if (!isAutoApply) {
                                    errorDialog("Coupon","The coupon " + Constants.preCouponValue + " was applied successfully!");
                                }
                                initBilling();
                                loadingDismiss();
                            }
                            else {
                                errorDialog("Error",  checkoutBinding.discountCodeEt.getText().toString() + " is wrong coupon code");
                                loadingDismiss();
                            }


                        }

                        else {
                            errorDialog("Error",  checkoutBinding.discountCodeEt.getText().toString() + " is wrong coupon code");
                            loadingDismiss();
                        }

                    } else {
                        if (!jsonObject.isNull("errors")) {
                            JSONObject error = jsonObject.getJSONObject("errors");
                            Iterator<String> keys = error.keys();
                            String key;
                            while (keys.hasNext()) {
                                key = keys.next();
                                if (error.getString(key).length() > 0) {
                                    errorMessage = error.getString(key);
                                    break;
                                }
                            }
                        }
                        errorDialog("Error", errorMessage);
                        loadingDismiss();
                    }
                }
                else {
                    errorDialog("Error", errorMessage);
                    loadingDismiss();
                }

            } else {
                onFailure(Constants.getReturnError(String.valueOf(statusCode)), true);
                loadingDismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(getString(R.string.error_msg), true);
            loadingDismiss();
        }
    }

    /**
     * The returned value is used as the URL of the add-card page. Constants.pauseMicrosoftClarity
     * is called first; the page's dismiss listener calls enableMicrosoftClarity.
     */
    @Override
    public void onAddCardResponse(String authorize_card_id) {
        Constants.pauseMicrosoftClarity();
        addCardWebView(authorize_card_id);
    }

    /**
     * Rebuilds the payment list in the usual order and keeps the selected method's sync id and
     * name for coupon checks.
     */
    @Override
    public void onPaymentMethodsResponse(JSONObject response) {
        initCardPayments();
        paymentsGateways();
        initPayment();

        for (PaymentData data3 : Constants.paymentDataArrayList) {
            if (data3.isSelected()) {
                payment_id = data3.getSync_id();
                payment_name = data3.getPaymentName();
            }


        }
    }
    /**
     * Same rebuild on the UI thread after the guest lookup started in onCreateView.
     */
    @Override
    public void onResponseCustomerViaEmailNumber(User user) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initCardPayments();
                paymentsGateways();
                initPayment();

                for (PaymentData data3 : Constants.paymentDataArrayList) {
                    if (data3.isSelected()) {
                        payment_id = data3.getSync_id();
                        payment_name = data3.getPaymentName();
                    }


                }
            }
        });

    }


    /**
     * Stores the returned time for building and checking slots. "slots" fetches slot data and
     * closes the loading dialog; "order" checks the selected slot and then sends the checkout with
     * the note placeOrder built.
     */
    @Override
    public void onTimeResponse(Date currentDateTime, String currentTime, String callCheckout) {
        currentMobileDateTime = currentDateTime;
        this.currentTime = currentTime;
        if (callCheckout.equals("slots")) {
            checkoutPresenter.getDeliverySlots();
            loadingDismiss();
        } else if (callCheckout.equals("order")) {
            // Valid only when a selected delivery has a selected slot that has not started yet
            boolean isValidDelivery = false;
            String deliveryName = "";
            // Only the first selected entry is checked. A time-based slot is valid only while the
            // current time is before its start: with a start of 14:00, a time of 13:30 passes and
            // 14:05 fails. Other slot kinds pass once selected, and a parse error keeps the valid
            // result.
            for (ScheduleDeliveryData obj : Constants.scheduleDeliveryDataArrayList) {
                if (obj.isSelected()) {
                    if (obj.getName().equals("Unavailable")) {
                        deliveryName = "Unavailable";
                        break;
                    }
                    for (DeliverySlotsData sloteObj : obj.getDeliverySlotsDataArrayList()) {
                        if (sloteObj.isSelected()) {
                            isValidDelivery = true;
                            if (sloteObj.getDate_based().equals("time")) {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date currentDate = new Date();
                                    currentDate = dateFormat.parse(dateFormat.format(currentMobileDateTime));
                                    Date startDate = dateFormat.parse(sloteObj.getTime_start());
                                    Date endDate = dateFormat.parse(sloteObj.getTime_end());
                                    isValidDelivery = currentDate.before(startDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            /*Not a Valid Slot*/
            if (!isValidDelivery) {
                // Unless the chosen day is Unavailable, the schedule is rebuilt with the new time,
                // which drops started slots before the user picks again.
                if (!deliveryName.equals("Unavailable")) {
                    initDeliveryDate();
                }
                loadingDismiss();
                if (slot_unavailable_text.isEmpty()) {
                    errorDialog("Slot Unavailable", "The selected slot is unavailable. Please select another available slot to continue");
                } else {
                    errorDialog("Slot Unavailable", slot_unavailable_text);
                }
                resetSlider();
                return;
            }
            checkoutPresenter.onRestApiCheckout(user, Constants.selectedAddress, orderNote, Constants.paymentDataArrayList);
        }
    }

    /**
     * Same payment rebuild as the other presenter callbacks, skipped when the fragment is
     * detached.
     */
    @Override
    public void onCustomerTagVerificationResponse(String response, User user, JSONArray tags) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initCardPayments();
                    paymentsGateways();
                    initPayment();

                    for (PaymentData data3 : Constants.paymentDataArrayList) {
                        if (data3.isSelected()) {
                            payment_id = data3.getSync_id();
                            payment_name = data3.getPaymentName();
                        }


                    }
                }
            });

        }

    }

    //Loyalty Customer

    @Override
    public void onLoyaltyCustomerExistingResponse(JSONObject response, String loyalty_customer_phone_number) {

        // returnvalue 0 with success true means the number is already known: a code is sent and
        // the OTP dialog opens. Any other result, including missing keys that keep the defaults 0
        // and false, opens the new-customer details dialog.
        try {

            int returnValue = 0;
            boolean apiStatus = false;

            if (!response.isNull("returnvalue")){
                returnValue = response.getInt("returnvalue");
            }
            if (!response.isNull("success")){
                apiStatus = response.getBoolean("success");
            }

            if(returnValue == 0 && apiStatus){
                Constants.loyaltyCustomerNumber = loyalty_customer_phone_number;

                checkoutPresenter.sendOtp(loyalty_customer_phone_number);
                showOtpDialog(loyalty_customer_phone_number);
            }
            else{
                addLoyaltyCustomerDetailsDialog(loyalty_customer_phone_number);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoyaltyCustomerDetailsUpdateResponse(JSONObject response, String loyalty_customer_phone_number) {
        // Closes the details dialog if it is showing, marks the customer as new and switches the
        // loyalty area to the welcome text.
        try {
            if(saveCustomerDetailsDialog != null){
                if(saveCustomerDetailsDialog.isShowing()){
                    saveCustomerDetailsDialog.dismiss();
                }
            }
            Constants.isLoyaltyCustomerNew = true;
            checkNewLoyaltyCustomer();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoyaltyVerifyOTPResponse(JSONObject loyaltyVerifyData, String mobileNo) {
        // Only returnvalue 0 with success true counts; any other result leaves the OTP dialog open
        // with no message. On success the loyalty info request follows.
        try {
            int returnVal = 0;
            boolean isSuccess = false;
            if (!loyaltyVerifyData.isNull("returnvalue")) {
                returnVal = loyaltyVerifyData.getInt("returnvalue");
            }

            if (!loyaltyVerifyData.isNull("success")) {
                isSuccess = loyaltyVerifyData.getBoolean("success");
            }

            if (returnVal == 0 && isSuccess) {//Success

                if (otpDialog != null && otpDialog.isShowing())
                    otpDialog.dismiss();

                showLoadingDialog();
                Constants.loyaltyCustomerNumber = mobileNo;
                checkoutPresenter.getLoyaltyInfo(mobileNo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onLoyaltyInfoResponse(JSONObject loyaltyInfoData, String mobileNo) {
        // Nothing changes unless success is true. The rows are rebuilt as Name, Lifetime amount
        // spent, Loyalty tier and Redeemable amount, each only when present. redeemable_amt must
        // be a whole number for Integer.parseInt; anything else throws, and the catch below leaves
        // the views as they were, after the Constants updates made so far.
        try {

            if (!loyaltyInfoData.isNull("success") && loyaltyInfoData.getBoolean("success")) {
                Constants.isLoyaltyRewardsFound = true;
                Constants.loyaltyInfoData = loyaltyInfoData;
                Constants.redeemAmnt = 0;
                Constants.loyaltyCustomerNumber = mobileNo;
                Constants.loyaltyInfoDataArrayList = new ArrayList<>();
                LoyaltyInfoData loyalty_info_name = new LoyaltyInfoData();
                if (!loyaltyInfoData.isNull("cust_name")) {
                    loyalty_info_name.setName("Name");
                    loyalty_info_name.setValue(loyaltyInfoData.getString("cust_name"));
                    Constants.loyaltyInfoDataArrayList.add(loyalty_info_name);
                }
                LoyaltyInfoData loyalty_info_amount_spent = new LoyaltyInfoData();
                if (!loyaltyInfoData.isNull("amount_spent")) {
                    loyalty_info_amount_spent.setName("Lifetime amount spent");
                    loyalty_info_amount_spent.setValue(loyaltyInfoData.getString("amount_spent"));
                    Constants.loyaltyInfoDataArrayList.add(loyalty_info_amount_spent);
                }

                LoyaltyInfoData loyalty_info_loyal_type_name = new LoyaltyInfoData();
                if (!loyaltyInfoData.isNull("loyal_type_name")) {
                    loyalty_info_loyal_type_name.setName("Loyalty tier");
                    loyalty_info_loyal_type_name.setValue(loyaltyInfoData.getString("loyal_type_name"));
                    Constants.loyaltyInfoDataArrayList.add(loyalty_info_loyal_type_name);
                }

                LoyaltyInfoData loyalty_info_redeemed = new LoyaltyInfoData();
                if (!loyaltyInfoData.isNull("redeemable_amt")) {
                    loyalty_info_redeemed.setName("Redeemable amount");
                    loyalty_info_redeemed.setValue("Rs." + loyaltyInfoData.getString("redeemable_amt"));
                    Constants.loyaltyInfoDataArrayList.add(loyalty_info_redeemed);
                    Constants.redeemAmnt = Integer.parseInt(loyaltyInfoData.getString("redeemable_amt"));
                }
                // The redeem input shows only with a positive redeemable amount; otherwise the
                // no-redeem text shows next to the rows.
                if (Constants.redeemAmnt > 0) {
                    checkoutBinding.noRedeemTextTv.setVisibility(View.GONE);
                    checkoutBinding.loyaltyInfoListRv.setVisibility(View.VISIBLE);
                    checkoutBinding.redeemNumberEt.setVisibility(View.VISIBLE);
                    checkoutBinding.redeemApplyTv.setVisibility(View.VISIBLE);
                } else {
                    checkoutBinding.loyaltyInfoListRv.setVisibility(View.VISIBLE);
                    checkoutBinding.noRedeemTextTv.setVisibility(View.VISIBLE);
                    checkoutBinding.redeemNumberEt.setVisibility(View.GONE);
                    checkoutBinding.redeemApplyTv.setVisibility(View.GONE);
                }

                // With rows, the reward panel replaces the phone entry; an empty list brings the
                // phone entry back.
                if (!Constants.loyaltyInfoDataArrayList.isEmpty()) {
                    checkoutBinding.loyaltyLabelTv.setVisibility(View.GONE);
                    checkoutBinding.loyaltyTextTv.setVisibility(View.GONE);
                    checkoutBinding.loyaltyLayout.setVisibility(View.GONE);
                    checkoutBinding.rewardLabelTv.setVisibility(View.VISIBLE);
                    checkoutBinding.rewardsTextTv.setVisibility(View.VISIBLE);
                    checkoutBinding.loyaltyInfoLayout.setVisibility(View.VISIBLE);
                    if (loyaltyInfoAdapter != null) {
                        loyaltyInfoAdapter.setData(Constants.loyaltyInfoDataArrayList);
                    } else {
                        initLoyaltyInfoListRv();
                    }
                } else {
                    checkoutBinding.loyaltyLabelTv.setVisibility(View.VISIBLE);
                    checkoutBinding.loyaltyTextTv.setVisibility(View.VISIBLE);
                    checkoutBinding.loyaltyLayout.setVisibility(View.VISIBLE);
                    checkoutBinding.rewardLabelTv.setVisibility(View.GONE);
                    checkoutBinding.rewardsTextTv.setVisibility(View.GONE);
                    checkoutBinding.loyaltyInfoLayout.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoyaltyRedeemResponse(JSONObject response, String mobileNo) {
        // Only an ACTIVE status goes on. The code at codes.edges[0].node.code, or an empty string
        // when codes or edges are missing or of another type, is sent to webCheckOut together with
        // the cart.
        try {
            if (!response.isNull("status")) {
                if (response.getString("status").equals("ACTIVE")) {
                    JSONObject codesJsonObj = new JSONObject();
                    JSONArray codesDataArray = new JSONArray();
                    if (!response.isNull("codes") && response.get("codes") instanceof JSONObject) {
                        codesJsonObj = response.getJSONObject("codes");
                    }
                    if (!codesJsonObj.isNull("edges") && codesJsonObj.get("edges") instanceof JSONArray) {
                        codesDataArray = codesJsonObj.getJSONArray("edges");
                    }
                    String shopify_code = "";
                    if (codesDataArray.length() > 0 && codesDataArray.length() > 0) {
                        shopify_code = String.valueOf(codesDataArray.getJSONObject(0).getJSONObject("node").getString("code"));
                    }
                    String finalShopify_code = shopify_code;
                    showLoadingDialog();
                    checkoutPresenter.webCheckOut(finalShopify_code, user, Constants.getCartDataArrayList());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the schedule on the UI thread once slot data has arrived, skipped when the fragment
     * is detached.
     */
    @Override
    public void onDeliverySlotsResponse() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initDeliveryDate();
                }
            });
        }

    }

    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    /**
     * Order failure: restores the place-order controls, closes the loading dialog and shows the
     * message, or the no-internet text when offline.
     */
    @Override
    public void onCheckoutFailure(String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dragFinishedClearView();
                resetSlider();
                loadingDismiss();
                if (Constants.isInternetConnected()) {
                    errorDialog("Error", message);
                } else {
                    errorDialog("Error", getString(R.string.no_internet));
                }
            }
        });
    }

    /**
     * General failure: resets the slider and closes the loading dialog. The error dialog shows
     * only when isShowError is true.
     */
    @Override
    public void onFailure(String message, boolean isShowError) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetSlider();
                loadingDismiss();
                if (isShowError) {
                    if (Constants.isInternetConnected()) {
                        errorDialog("Error", message);
                    } else {
                        errorDialog("Error", getString(R.string.no_internet));
                    }
                }
            }
        });
    }

    // Validates a user-entered or auto-applied app discount and puts it into the billing list
    private void checkAppDiscounts(String type, String preCouponValue) {
        try {
            // Any earlier discount line is removed first, so every outcome below starts from a
            // bill with no coupon; initBilling at the end computes the new bill.
            for (BillingData billingData : Constants.getBillingDataArrayList()) {
                if (billingData.getBilling_type().equals("discount")) {
                    Constants.getBillingDataArrayList().remove(billingData);
                    break;
                }
            }
            message = "";
            boolean isPaymentValid = false;
            // "userCode" matches discount_code or discount_name case-insensitively. A Payment-type
            // discount is usable only when its payment_method equals payment_id, the selected
            // gateway's sync id. With no match, exclusive_discount keeps its old value, but
            // isPaymentValid stays false, so it is not used.
            if (type.equals("userCode")) {
                for (int k = 0; k < Constants.app_discounts.length(); k++) {
                    JSONObject customDiscountObj = Constants.app_discounts.getJSONObject(k).getJSONObject("info");
                    if (customDiscountObj.getString("discount_code")
                            .toLowerCase().equals(preCouponValue.toLowerCase()) || Constants.app_discounts.getJSONObject(k)
                            .getString("discount_name").toLowerCase().equals(preCouponValue.toLowerCase())) {
                        Constants.exclusive_discount = Constants.app_discounts.getJSONObject(k);
                        if (customDiscountObj.getString("discount_type").equals("Payment")) {
                            isPaymentValid = customDiscountObj.getString("payment_method").equals(payment_id);
                        } else {
                            isPaymentValid = true;
                        }
                        break;
                    }
                }
            } else {
                // Any other type picks the first discount with auto_apply "1" and writes its code
                // into the field.
                for (int idx = 0; idx < Constants.app_discounts.length(); idx++) {
                    JSONObject temDiscountObj = Constants.app_discounts.getJSONObject(idx).getJSONObject("info");
                    if (temDiscountObj.getString("auto_apply").equals("1")) {
                        Constants.exclusive_discount = Constants.app_discounts.getJSONObject(idx);
                        checkoutBinding.discountCodeEt.setText(temDiscountObj.getString("discount_code"));
                        isPaymentValid = true;
                        break;
                    }
                }
            }


            if (isPaymentValid) {
                JSONObject exclusive_discount = Constants.exclusive_discount.getJSONObject("info");
                // Only Active discounts go on to the rule checks; any other status falls through
                // to the server check below for a typed code.
                if (exclusive_discount.getString("discount_status").equals("Active")) {
                    // Dates are compared in yyyy-MM-dd form in the default locale. An empty
                    // end_date counts as today, so the discount stays valid through today. A start
                    // date of tomorrow fails with the not-applicable-at-this-time message.
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String currentDate = dateFormat.format(calendar.getTime());
                    Date parsedCurrentDate = dateFormat.parse(currentDate);
                    Date startDate = dateFormat.parse(exclusive_discount.getString("start_date"));
                    Date endDate = null;
                    if (exclusive_discount.getString("end_date").isEmpty()) {
                        endDate = dateFormat.parse(currentDate);
                    } else {
                        endDate = dateFormat.parse(exclusive_discount.getString("end_date"));
                    }

                    boolean isDateValid;
                    if (!parsedCurrentDate.before(startDate) && (parsedCurrentDate.after(startDate) || parsedCurrentDate.equals(startDate))) {
                        isDateValid = true;
                    } else {
                        message = "This coupon is not applicable at this time";
                        isDateValid = false;
                    }
                    if (isDateValid) {
                        if (endDate != null && parsedCurrentDate.after(endDate)) {
                            isDateValid = false;
                        }
                    }
                    if (isDateValid) {
                        boolean isValid = false;
                        // Applied to All: itemSubTotal is the whole cart including extras and is
                        // valid for any non-empty cart. Otherwise itemSubTotal adds price times
                        // quantity, without extras, for lines in a selected collection and then
                        // for listed products not counted yet.
                        if (!exclusive_discount.isNull("discount_applied_to")) {
                            if (exclusive_discount.getString("discount_applied_to").equals("All")) {
                                itemSubTotal = 0;
                                for (CartData cartdata : Constants.getCartDataArrayList()) {
                                    float eachItemSubTotal = (Float.parseFloat(cartdata.getProductPrice())
                                            + Float.parseFloat(cartdata.getExtraPrice()))
                                            * cartdata.getProductQuantity();
                                    itemSubTotal = itemSubTotal + eachItemSubTotal;
                                    isValid = true;
                                }
                            } else {
                                itemSubTotal = 0;
                                ArrayList<String> applicableProductIds = new ArrayList<>();
                                if (!exclusive_discount.isNull("selected_collections")) {
                                    JSONArray selected_collectionsJSONArray = exclusive_discount.getJSONArray("selected_collections");
                                    for (CartData cartdata : Constants.cartDataArrayList) {
                                        for (int c = 0; c < selected_collectionsJSONArray.length(); c++) {
                                            if (cartdata.getCollectionsArrayList().contains(selected_collectionsJSONArray.getString(c))) {
                                                float eachSubTotal = Float.parseFloat(cartdata.getProductPrice())
                                                        * cartdata.getProductQuantity();
                                                itemSubTotal = itemSubTotal + eachSubTotal;
                                                applicableProductIds.add(cartdata.getProduct_id());
                                                break;
                                            }
                                        }
                                    }

                                }
                                if (!exclusive_discount.isNull("product_list")) {
                                    JSONArray selected_productsJSONArray = exclusive_discount.getJSONArray("product_list");
                                    for (CartData cartdata : Constants.cartDataArrayList) {
                                        for (int i = 0; i < selected_productsJSONArray.length(); i++) {
                                            if (selected_productsJSONArray.getString(i).equals(cartdata.getProduct_id()) && !applicableProductIds.contains(cartdata.getProduct_id())) {
                                                float eachItemSubTotal = Float.parseFloat(cartdata.getProductPrice())
                                                        * cartdata.getProductQuantity();
                                                itemSubTotal = itemSubTotal + eachItemSubTotal;
                                                break;
                                            }
                                        }
                                    }

                                }
                                isValid = true;
                            }

                        }
                        // The minimum order check is applied only when the requirement is "Yes"
                        // and the amount is non-empty. Otherwise isValid stays as it was set
                        // above.
                        if (itemSubTotal > 0) {
                            if (!exclusive_discount.isNull("minimum_order_amount_requirement") &&
                                    exclusive_discount.getString("minimum_order_amount_requirement")
                                            .equals("Yes") && !exclusive_discount.isNull("minimum_order_amount")
                                    && !exclusive_discount.getString("minimum_order_amount").isEmpty()) {

                                // A minimum of 1000 against a matched total of 800 fails, and the
                                // message names the minimum.
                                float minimumOrderAmount = Float.parseFloat(exclusive_discount.getString("minimum_order_amount"));
                                if (itemSubTotal >= minimumOrderAmount) {
                                    isValid = true;
                                } else {
                                    isValid = false;
                                    message = "This coupon code is applicable if subtotal is greater than or equal to " + exclusive_discount.getString("minimum_order_amount") + ".";
                                }
                            }
                        } else {
                            // A matched total of 0 means the cart holds nothing the discount
                            // covers.
                            message = "This coupon code is not applicable for the products/collections in cart";
                            isValid = false;
                        }

                        // Limited usage needs a login. limit_per_user is compared with this user's
                        // usage record whose sync_id matches: with limit 2 and usage 2, 2 + 1 > 2
                        // fails. The usage found is kept in Constants.discount_usage_limit, which
                        // a successful order raises by one.
                        if (!exclusive_discount.isNull("usage_limit")
                                && exclusive_discount.getString("usage_limit")
                                .equals("Limited")) {
                            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                                if (!exclusive_discount.isNull("limit_per_user")
                                        && !exclusive_discount.getString("limit_per_user").isEmpty()) {
                                    int userdiscountlimit = Integer.parseInt(exclusive_discount.getString("limit_per_user"));
                                    JSONArray usageLimitJsonArray = new JSONArray(UserHelper.getCurrentUser().getDiscount_limit_usage());
                                    int discount_usage = 0;
                                    for (int i = 0; i < usageLimitJsonArray.length(); i++) {
                                        JSONObject obj = usageLimitJsonArray.getJSONObject(i);
                                        if (obj.getString("sync_id").equals(Constants.exclusive_discount.getString("sync_id"))) {
                                            discount_usage = Integer.parseInt(obj.getString("usage"));
                                            Constants.discount_usage_limit = discount_usage;
                                        }
                                    }
                                    if (discount_usage + 1 > userdiscountlimit) {
                                        isValid = false;
                                        message = "This coupon code limit is exceeded";
                                    }
                                }
                            } else {
                                isValid = false;
                                message = "This coupon code is not applicable on guest mode";
                            }
                        }
                        // The billing line is built even when the check failed, but it is added
                        // only below. Its value has minus signs dropped. Limited discounts get
                        // max_discount as their cap, 0 when empty, and all_product_prices carries
                        // itemSubTotal, the base initBilling uses for capped percentages.
                        String final_amount = exclusive_discount.getString("discount_amount").replace("-", "");
                        BillingData billingDataUpdateBy = new BillingData();
                        billingDataUpdateBy.setBilling_id("4");
                        billingDataUpdateBy.setBilling_name(Constants.exclusive_discount.getString("discount_name"));
                        if (exclusive_discount.has("discount_limited")
                                && !exclusive_discount.isNull("discount_limited")) {
                            if (exclusive_discount.getString("discount_limited").equals("Limited")) {
                                billingDataUpdateBy.setIsAllowLimit("Yes");
                                float allowlimit_amount = exclusive_discount.getString("max_discount").equals("") ? 0 : Float.parseFloat(exclusive_discount.getString("max_discount"));
                                billingDataUpdateBy.setDiscount_limit(String.valueOf(allowlimit_amount));
                            } else {
                                billingDataUpdateBy.setIsAllowLimit("No");
                            }
                        }
                        billingDataUpdateBy.setAll_product_prices(String.valueOf(itemSubTotal));
                        // Percentage becomes "percentage" and Amount becomes "fixed_amount"; any
                        // other calculation sets no discount type.
                        if (exclusive_discount.getString("discount_calculation").equals("Percentage")) {
                            billingDataUpdateBy.setDiscount_type("percentage");
                            billingDataUpdateBy.setBilling_value(final_amount);
                            billingDataUpdateBy.setBilling_label(String.format(Locale.US, "%.02f", Float.parseFloat(final_amount)));
                        } else if (exclusive_discount.getString("discount_calculation").equals("Amount")) {
                            billingDataUpdateBy.setDiscount_type("fixed_amount");
                            billingDataUpdateBy.setBilling_value(final_amount);
                            billingDataUpdateBy.setBilling_label(String.format(Locale.US, "%.02f", Float.parseFloat(final_amount)));
                        }
                        billingDataUpdateBy.setBilling_type("discount");
                        loadingDismiss();
                        // Percentage and Amount discounts go in at index 1 and turn free shipping
                        // off; Shipping adds no line but sets isFreeShippingDiscount. Only a typed
                        // code outside a payment re-check is stored in preCouponValue and may show
                        // the success dialog.
                        if (isValid) {
                            if (exclusive_discount.getString("discount_calculation").equals("Percentage")
                                    || exclusive_discount.getString("discount_calculation").equals("Amount")) {
                                Constants.getBillingDataArrayList().add(1, billingDataUpdateBy);
                                isFreeShippingDiscount = false;
                            } else if (exclusive_discount.getString("discount_calculation").equals("Shipping")) {
                                isFreeShippingDiscount = true;
                            }
                            if (type.equals("userCode") && !isFromPaymentClick) {
                                Constants.preCouponValue = preCouponValue;
                                if (!isAutoApply) {
                                    errorDialog("Coupon", "The coupon " + preCouponValue + " was applied successfully!");
                                }
                            }

                        } else {
                            // A failure shows message for a typed code; otherwise the field is
                            // cleared, which, when it held text, fires the text watcher and reruns
                            // this method with an empty code.
                            isFreeShippingDiscount = false;
                            if (type.equals("userCode") && !isFromPaymentClick) {
                                errorDialog("Error", message);
                            } else {
                                checkoutBinding.discountCodeEt.getText().clear();
                            }
                            Constants.preCouponValue = "";
                        }
                    } else {
                        isFreeShippingDiscount = false;
                        loadingDismiss();
                        if (type.equals("userCode") && !isFromPaymentClick) {
                            errorDialog("Error", message);
                        } else {
                            checkoutBinding.discountCodeEt.getText().clear();
                        }
                        Constants.preCouponValue = "";
                    }


                } else {
                    // Inactive discount: a typed, non-empty code outside a payment re-check goes
                    // to webCheckOut for a server check; every other case clears the field.
                    isFreeShippingDiscount = false;

                    loadingDismiss();
                    if (type.equals("userCode") && !preCouponValue.isEmpty() && !isFromPaymentClick) {
                        showLoadingDialog();
                        checkoutPresenter.webCheckOut(preCouponValue, user, Constants.getCartDataArrayList());
                    } else {
                        checkoutBinding.discountCodeEt.getText().clear();
                    }
                    Constants.preCouponValue = "";
                }
            } else {
                // No usable app discount: the same server check runs for a typed, non-empty code,
                // and in the other cases the field is left as it is.
                isFreeShippingDiscount = false;

                loadingDismiss();
                if (type.equals("userCode") && !preCouponValue.isEmpty() && !isFromPaymentClick) {
                    showLoadingDialog();
                    checkoutPresenter.webCheckOut(preCouponValue, user, Constants.getCartDataArrayList());
                }
                Constants.preCouponValue = "";
            }
            // Rebuilds the bill with whatever discount line and free-shipping flag the branches
            // above left.
            initBilling();

        } catch (JSONException | ParseException e) {
            // An error drops free shipping and closes the loading dialog; the bill then lacks a
            // discount line until initBilling runs again.
            e.printStackTrace();
            loadingDismiss();
            isFreeShippingDiscount = false;
        }
        // Cleared after every run, success or error, so only one check after a payment tap is
        // silent.
        isFromPaymentClick = false;
    }

    @Override
    public void onLoyaltyOTPResponse(JSONObject object) {
    }

    /**
     * Sums price times quantity for the cart lines a rule covers and adds their quantities to
     * allItems without resetting it. Empty apply_to with no prerequisite uses target_selection's
     * product_list; buy_x_quantity and buy_x_price use prerequisite products and variants; any
     * other value uses entitled collections, then products and variants not yet counted, and a
     * shipping_line target adds the whole cart with extras. Variants use the compare-at price.
     */
    public float getMatchProductsInDiscount(String apply_to, JSONObject prerequisite_to_entitlement_purchase, JSONObject target_selection) {
        float totalDiscount = 0;
        try {
            if (apply_to.equals("") && prerequisite_to_entitlement_purchase == null) {
                if (!target_selection.isNull("product_list")) {
                    JSONArray productsList = target_selection.getJSONArray("product_list");
                    for (int k = 0; k < productsList.length(); k++) {
                        // Each listed id counts at most one line: the first cart line with that
                        // product id.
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
                                    totalDiscount = totalDiscount + (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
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
                                    totalDiscount = totalDiscount + (Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity());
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
        // Returns true when the first delivery line's value is at most less_than_or_equal_to,
        // which is 0 when the range is missing. Example: a limit of "200" passes a delivery of
        // "150" and fails "250", which also sets message. No delivery line gives false, and a JSON
        // error gives true.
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

    /**
     * Opens a picker limited from today, or from tomorrow for a "Next Day" option, up to today
     * plus the option's day count. The chosen day is shown as d/M/yyyy without padding, so day 5
     * of month index 2 begins "5/3/", and stored in yyyy-MM-dd'T'HH:mm:ssZ form with the current
     * time of day and the device's offset.
     */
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
                        // The shared entry with the same id gets the new name and time and is
                        // written back at its position before the list is refreshed.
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
        // getDay must hold a whole number; it sets how many days after today can still be picked.
        ci.add(Calendar.DATE, Integer.parseInt(deliveryDateData.getDay()));
        datePickerDialog.getDatePicker().setMaxDate(ci.getTimeInMillis());


        datePickerDialog.show();
    }

    /**
     * Replaces any open loading dialog with a new non-cancellable one, sized to its content and
     * centred. Square style removes the card's corners, and every package but one gets a
     * transparent card.
     */
    private void showLoadingDialog() {
        loadingDismiss();
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View loadingDialogView = inflater.inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(loadingDialogView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView loadingRootCv = loadingDialogView.findViewById(R.id.loadingRootCv);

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

    /**
     * Callable at any time: it only dismisses a dialog that exists and is showing.
     */
    private void loadingDismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Shows a titled message with an OK button on the UI thread, so presenter callbacks may call
     * it from any thread; it is also used for success and coupon messages. Nothing happens when
     * detached. Width is 85% of the screen in integer steps: 1080 px gives 10 * 85 = 850 px.
     */
    private void errorDialog(final String title, final String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog mDialog = new Dialog(getActivity());
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View errorDialogView = inflater.inflate(R.layout.error_content_layout, null);
                    mDialog.setContentView(errorDialogView);
                    mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

                    TextView messageTv = errorDialogView.findViewById(R.id.textView);
                    TextView errorMessageTv = errorDialogView.findViewById(R.id.textView2);
                    messageTv.setText(title);
                    errorMessageTv.setText(message);

                    TextView yes_btn = errorDialogView.findViewById(R.id.yes_btn);
                    yes_btn.setText("OK");
                    yes_btn.setOnClickListener(v -> mDialog.dismiss());

                    if (Constants.app_corners_style.equals("square")) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(getResources().getColor(R.color.white));
                        gradientDrawable.setCornerRadius(0f);
                        errorDialogView.setBackground(gradientDrawable);

                        GradientDrawable gradientDrawable2 = new GradientDrawable();
                        gradientDrawable2.setColor(getResources().getColor(R.color.App_theme_color));
                        gradientDrawable2.setCornerRadius(0f);
                        yes_btn.setBackground(gradientDrawable2);
                    }
                    // The app_colors general button colours override the square-style button; a
                    // JSON error keeps the earlier look.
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

    /**
     * Opens a full-screen WebView that posts the order to the gateway's hosted URL and watches
     * finished pages for the result. The form carries api_key, a cart_id made of the api key and
     * the order key, the gateway sync_id, sales_channel Android and the order JSON, each
     * URL-encoded as UTF-8.
     */
    public void showPayment(String orderNumber, String financial_status, PaymentData paymentData) {
        Dialog mDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view1 = inflater.inflate(R.layout.activity_payment, null);
        mDialog.setContentView(view1);
        mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        String url = paymentData.getHosted_gateway_url();
        // A one-element array lets the WebView client and the key listener, both inner classes,
        // share a flag they can change. It starts true, so back works before any page finishes.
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
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        // The back arrow and any dismissal both reset the controls; dismissal also calls
        // Constants.enableMicrosoftClarity, undoing the pause made in onResponse.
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

        // Releasing the back key closes the dialog only while isUrlMatched is true and is consumed
        // either way, so it never leaves the payment page on other URLs.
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

        // Cache, history and form data are cleared before the first load.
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
                // Only fully loaded pages are checked; the back arrow shows only when the URL
                // contains one of generated_urls.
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

                    // A URL carrying status= and message= is the result page: its status, message
                    // and order_id go to paymentBack and the dialog closes. For guests, any
                    // loading dialog is closed, guestOrder is cleared, and after paymentBack the
                    // order is fetched by id through Constants.getOrderFromId.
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

        // The form goes as the POST body; it is URL-encoded and so plain ASCII, and getBytes gives
        // the same bytes in any default charset.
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

    /**
     * Selects the tapped rate, then reruns billing before rebuilding payments, because amount
     * conditions read the new billing labels and shipping_method conditions read the new rate. The
     * selected method's id and name are stored again afterwards.
     */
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

    /**
     * Shows the tapped date's slots. Slot taps write the adapter's list back into that date's
     * entry, which onTimeResponse later reads.
     */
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
