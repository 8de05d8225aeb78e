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

public class CheckoutFragment extends Fragment implements
        View.OnClickListener,
        PaymentAdapter.PaymentListener,
        DeliveryDateAdapter.DeliveryDateListener,
        ISlideListener,
        CheckoutMvpView,
        ShippingRatesAdapter.ShippingRateListener,
        ScheduleDeliveryAdapter.ScheduleDeliveryListener {


    FragmentCheckoutBinding checkoutBinding;
    CheckoutPresenter checkoutPresenter;


    Dialog loadingDialog;
    MapView mMapView;

    SupportMapFragment mapFragment;

    DrawerLocker drawerLocker;
    Dialog saveCustomerDetailsDialog;


    BillingAdapter billingAdapter;
    LoyaltyInfoAdapter loyaltyInfoAdapter;
    ArrayList<ProductData> summaryDataArrayList = new ArrayList<>();
    ArrayList<ShippingRate> dummyshippingRateArrayList = new ArrayList<>();
    ArrayList<DeliverySlotsData> todaySlotsDataArrayList = new ArrayList<>();


    PaymentAdapter paymentAdapter;
    DeliveryDateAdapter dateAdapter;

    int mDay;
    int mMonth;
    int mYear;

    String orderNote = "";
    String message = "";
    String slot_unavailable_text = "";
    float itemSubTotal = 0.0F;
    int allItems = 0;
    int value = 0;

    int temp = 0;
    SlideLayout slider;
    boolean isAutoApply = false;
    boolean isShippingZoneAvailable = false;
    boolean isFreeShippingDiscount = false;
    boolean isFromPaymentClick = false;

    Dialog otpDialog;


    JSONObject checkoutSetting = null;

    String payment_id = "";
    String payment_name = "";

    String checkoutType = "";


    String checkout_button_style = "";
    String dragBorderColor = "#000000";
    String dragIcon = "";


    String checkout_button_display_type = "static";

    ShippingRate shippingRate;
    ShippingRatesAdapter shippingRatesAdapter;
    String checkShippingPrice = "netPayable";

    String schedule_delivery = "0";
    String schedule_delivery_days = "0";
    String genderType = "M";
    String date_of_birth = "";
    ArrayList<String> generated_urls = new ArrayList<>();
    /**
     * Captured once when the fragment is constructed, so it is not refreshed on later resumes.
     */
    Date currentMobileDateTime = new Date();
    String currentTime = "";

    User user;

    public CheckoutFragment(){

    }
    public CheckoutFragment(User user) {
        this.user=user;

    }
    /**
     * checkoutType picks the mode, and "abandoned_checkout" locks navigation. The no-argument
     * constructor leaves user null, which the customer lookup then receives.
     */
    public CheckoutFragment(User user, String checkoutType){

        this.user=user;
        this.checkoutType = checkoutType;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement DrawerLocker. Any other activity fails here at
            // attach time with a rethrown ClassCastException.
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        checkoutBinding = FragmentCheckoutBinding.inflate(inflater, container, false);
        checkoutPresenter = new CheckoutPresenter(this);
        // Clones the shared shipping-rate list so this screen works on its own list object; the
        // first entry becomes the default choice and its name is written back to
        // Constants.shipping_name. An empty list leaves shippingRate null.
        dummyshippingRateArrayList = (ArrayList<ShippingRate>) Constants.shippingRateArrayList.clone();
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

        // Only a user whose login flag is not the string "true" gets the customer lookup by email
        // or number. Each request below opens the loading dialog again, so up to three calls can
        // overlap.
        if (!UserHelper.getCurrentUser().getLogin().equals("true")){

            showLoadingDialog();
            checkoutPresenter.getCustomerViaEmailNumber(user);
        }


        showLoadingDialog();
        checkoutPresenter.getPaymentMethods(UserHelper.getCurrentUser().getSafePayPaymentToken(), false);


        // Slot lookup runs only when schedule_delivery is exactly "1". The field starts as "0" and
        // is read after the init calls above, so any of them that sets it must run first.
        if (schedule_delivery.equals("1")) {
            showLoadingDialog();
            checkoutPresenter.getCurrentTimeApi("slots");
        }

        // An abandoned checkout hides the back arrow and takes focus on the root view so the key
        // listener receives hardware back presses.
        if (checkoutType.equals("abandoned_checkout")) {
            checkoutBinding.backCheckoutIv.setVisibility(View.GONE);
            checkoutBinding.getRoot().setFocusableInTouchMode(true);
            checkoutBinding.getRoot().requestFocus();
            // swallow the back key so the abandoned checkout cannot be left
            checkoutBinding.getRoot().setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK);
        } else {
            checkoutBinding.backCheckoutIv.setVisibility(View.VISIBLE);
        }


        return checkoutBinding.getRoot();
    }


    @Override
    public void onResume() {

        // MapView does not follow the fragment lifecycle by itself, so each callback is forwarded
        // while a map view exists. The null checks cover screens where no map was created.
        if (mMapView != null)
            mMapView.onResume();

        super.onResume();

        // Registration is guarded because onResume runs on every return to the screen, and
        // registering the same subscriber twice is rejected by the bus.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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


}
