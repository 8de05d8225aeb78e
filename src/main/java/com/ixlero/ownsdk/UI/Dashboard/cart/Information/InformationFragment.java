/*
 * Collects the buyer's contact details and a shipping address, then sends them on either to the
 * in-app checkout screen or to a web checkout started through the presenter. Much of the working
 * state lives in Constants: typed contact details go into Constants.enterUser, the address being
 * edited into Constants.selectedAddress, and the shipping rates for the chosen country into
 * Constants.shippingRateArrayList. User actions arrive through the click handler and the adapter
 * listener callbacks. Presenter results arrive through the InformationMvpView callbacks, which the
 * code treats as possibly off the main thread, and event-bus messages switch the form between
 * guest and logged-in modes or finish a web checkout. The address part of the form is built from
 * Constants.address_fields for the picked country, except for one package name, which gets fixed
 * City and Area fields.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.Information;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.AddressFieldsData;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.CheckoutModel;
import com.ixlero.ownsdk.Data.CityData;
import com.ixlero.ownsdk.Data.CountryData;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.ShippingRate;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.CheckoutFragment;
import com.ixlero.ownsdk.UI.Register.LoginFragment;
import com.ixlero.ownsdk.UI.auth.AuthFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentInformationBinding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for clicks, for the city, address, country and address-field
 * adapters, and for the presenter's view interface. Each callback updates the shared Constants
 * state and the views reached through informationBinding, so most methods assume onCreateView has
 * already inflated the binding.
 */
public class InformationFragment extends Fragment implements View.OnClickListener, CityAdapter.ItemListener, AddressAdapter.AddressListener, CountryAdapter.CountryListener, AddressFieldsAdapter.AddressFieldsListener, InformationMvpView {
    /**
     * Inflated in onCreateView; every view access goes through it, so any method that runs before
     * onCreateView would find it null.
     */
    FragmentInformationBinding informationBinding;
    /**
     * Set from UserHelper only on the logged-in paths of initViews and the UpdateLoginInfo
     * handler, and read only on those same paths.
     */
    User currentUser;

    CityAdapter cityAdapter;
    AddressAdapter addressAdapter;
    CountryAdapter countryAdapter;
    /**
     * Kept as fields so that callbacks can close them later: onAddress closes addressDialog,
     * onAddressCreated closes addressCityDialog, and onItemSelect closes countryDialog.
     * showCityDialog reuses the countryDialog field for its city list.
     */
    Dialog addressDialog, countryDialog, addressCityDialog;
    DrawerLocker drawerLocker;
    /**
     * countryValue holds the name last tapped in the country list; country_id is set only when the
     * country dialog's Next button confirms a choice and stays "" otherwise. proceedCheckout
     * copies country_id into the order address. checkout_type is passed on to CheckoutFragment,
     * and "abandoned_checkout" makes initViews prefill the form and go straight to checkout.
     */
    String countryValue = "", country_id = "", checkout_type = "";
    /**
     * Created in onCreateView with this fragment as its view; each request made through it is
     * answered by one of the InformationMvpView callbacks near the end of the class.
     */
    InformationPresenter informationPresenter;

    /**
     * This is the order amount compared with the bounds of the price-based shipping rates.
     */
    float checkOrderAmount = 0f;
    /**
     * Created in initAddressFieldsRv, which has to run before setAddressFields or fillFields,
     * since both hand their field list to this adapter.
     */
    AddressFieldsAdapter addressFieldsAdapter;

    /**
     * The address fields the adapter shows. setAddressFields rebuilds it for each country,
     * fillFields writes values into it, and the continue button's checks and proceedCheckout read
     * the values back by field name.
     */
    ArrayList<AddressFieldsData> addressFieldsDataArrayList = new ArrayList<>();
    /**
     * Set only by the three-argument constructor; initViews acts on it only when checkout_type is
     * "abandoned_checkout" and it is non-null.
     */
    CheckoutModel checkoutModel;

    /**
     * A copy of the logged-in user's saved addresses, filled in initAddressDropdown. The address
     * picker dialog shows this list, and the selected flag on each entry marks the chosen one.
     */
    ArrayList<AddressData> userSavedAddressDataList = new ArrayList<>();
    ArrayList<String> addressDropDownList = new ArrayList<>();
    Dialog loadingDialog;

    /**
     * Leaves checkOrderAmount at 0, checkout_type at "" and checkoutModel at null until
     * onCreateView reads any saved state.
     */
    public InformationFragment() {
    }

    /**
     * The system recreates the screen through the no-argument constructor; the order amount and
     * the checkout type then come back from the saved state. The abandoned checkout's model does
     * not, so a recreated screen does not go on to checkout again by itself.
     */
    public InformationFragment(float checkOrderAmount, String checkout_type, CheckoutModel checkoutModel) {
        this.checkOrderAmount = checkOrderAmount;
        this.checkout_type = checkout_type;
        this.checkoutModel = checkoutModel;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreateView reads back; a mismatch gives 0f and null
        // after recreation, because Bundle getters return defaults for missing keys.
        outState.putFloat("checkOrderAmount", checkOrderAmount);
        outState.putString("checkout_type", checkout_type);
    }

    /**
     * Filled by getDataFromJson from pages.checkout.settings in Constants.app_json. onCreateView
     * calls initAddressFieldsRv before initViews reaches getDataFromJson, so the field adapter is
     * built while this is still null.
     */
    JSONObject checkoutSetting = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement DrawerLocker; the drawer is locked from
            // onCreateView until onDestroy, and a host without the interface fails here with the
            // activity named in the message.
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved values are restored before initViews runs, because initViews compares
        // checkout_type with "abandoned_checkout" and the shipping-rate filters compare
        // checkOrderAmount with the rate bounds.
        if (savedInstanceState != null) {
            checkOrderAmount = savedInstanceState.getFloat("checkOrderAmount");
            checkout_type = savedInstanceState.getString("checkout_type");
        }
        // Locked for the whole life of the screen; onDestroy unlocks it, and the UnlockDrawer
        // handler locks it again if another screen unlocks it meanwhile.
        drawerLocker.lockDrawer();
        informationBinding = FragmentInformationBinding.inflate(inflater, container, false);
        // The presenter is created before the branch below because the web-checkout branch calls
        // it at once. When checkout_method is "app" the form is built. Otherwise, if
        // checkout_display_time is "cart", no form is built and a web checkout starts right away
        // with a blank User and the whole cart; any other display time builds the form, and the
        // web checkout starts later from proceedCheckout.
        informationPresenter = new InformationPresenter(this);

        //region init views
        if (Constants.checkout_method.equals("app")) {
            initAddressFieldsRv();
            initViews();
        } else {
            if (Constants.checkout_display_time.equals("cart")) {
                // On this branch the form is never initialised, so the root is hidden behind the
                // loader; INVISIBLE keeps its layout space while nothing is drawn. The presenter
                // answers through onWebCheckOut or onFailure.
                informationBinding.getRoot().setVisibility(View.INVISIBLE);
                showLoadingDialog();
                informationPresenter.webCheckOut(new User(), Constants.getCartDataArrayList());
            } else {
                initAddressFieldsRv();
                initViews();
            }
        }
        //endregion
        return informationBinding.getRoot();
    }

    /**
     * Registration happens in onResume and is guarded, because the bus rejects a second
     * registration of the same subscriber. onDestroy unregisters this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    /**
     * Unregisters from the bus, releases the drawer lock and posts an empty ParentUpdateView.
     * Because unregistering waits until onDestroy, bus events still reach this fragment while
     * screens added over it with add() are showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
        drawerLocker.unlockDrawer();

        Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdateView);
    }

    /**
     * Any UnlockDrawer message other than "Main" locks the drawer again, so the lock taken in
     * onCreateView holds while this screen is still alive.
     */
    @Subscribe
    public void getMessage(Event.UnlockDrawer unlockDrawer) {
        if (!unlockDrawer.getMessage().equals("Main")) {
            drawerLocker.lockDrawer();
        }
    }

    /**
     * A "true" message switches the form to logged-in mode and anything else to guest mode; the
     * two branches repeat the login branches of initViews. The work is posted to the UI thread
     * because it touches views, and it is skipped when the fragment has no activity.
     */
    @Subscribe
    public void getMessage(Event.UpdateLoginInfo updateLoginInfo) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (updateLoginInfo.getMessage().equals("true")) {
                    // Staff members get an empty, editable contact form instead of their own
                    // profile. Everyone else gets their profile details with the email field
                    // locked and its check icon shown.
                    currentUser = UserHelper.getCurrentUser();
                    informationBinding.accountLabel.setVisibility(View.GONE);
                    informationBinding.loginLabel.setVisibility(View.GONE);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) informationBinding.textView6.getLayoutParams();
                    // The top margin of textView6 depends on whether the account and login labels
                    // are shown: _9sdp when they are hidden, _3sdp when they are visible.
                    params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp);
                    informationBinding.textView6.setLayoutParams(params);
                    if (Constants.isStaffMember) {
                        informationBinding.emailAddressEt.setFocusable(true);
                        informationBinding.emailAddressEt.setFocusableInTouchMode(true);
                        informationBinding.emailAddressEt.setClickable(true);
                        informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
                        informationBinding.emailAddressEt.setText("");
                        informationBinding.firstNameEt.setText("");
                        informationBinding.lastNameEt.setText("");
                        informationBinding.contactPhoneEt.setText("");
                    } else {
                        informationBinding.emailAddressEt.setFocusable(false);
                        informationBinding.emailAddressEt.setFocusableInTouchMode(false);
                        informationBinding.emailAddressEt.setClickable(false);
                        informationBinding.emailCheckIv.setVisibility(View.VISIBLE);
                        informationBinding.emailAddressEt.setText(currentUser.getEmail());
                        informationBinding.firstNameEt.setText(currentUser.getFirst_name());
                        informationBinding.lastNameEt.setText(currentUser.getLast_name());
                        informationBinding.contactPhoneEt.setText(currentUser.getPhone_number());
                    }

                    informationBinding.recentAddressTv.setVisibility(View.VISIBLE);
                    informationBinding.dropIconIv.setVisibility(View.VISIBLE);
                    informationBinding.recentAddressEt.setVisibility(View.VISIBLE);
                    // Both lists are reset before initAddressDropdown reloads the saved addresses
                    // of the user who has just logged in and picks which one to show.
                    userSavedAddressDataList = new ArrayList<>();
                    addressDropDownList = new ArrayList<>();
                    initAddressDropdown();
                } else {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) informationBinding.textView6.getLayoutParams();
                    params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp);
                    informationBinding.textView6.setLayoutParams(params);
                    informationBinding.accountLabel.setVisibility(View.VISIBLE);
                    informationBinding.loginLabel.setVisibility(View.VISIBLE);

                    informationBinding.emailAddressEt.setFocusable(true);
                    informationBinding.emailAddressEt.setFocusableInTouchMode(true);
                    informationBinding.emailAddressEt.setClickable(true);
                    informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
                    informationBinding.emailAddressEt.setText(Constants.enterUser.getEmail());
                    informationBinding.firstNameEt.setText(Constants.enterUser.getFirst_name());
                    informationBinding.lastNameEt.setText(Constants.enterUser.getLast_name());
                    informationBinding.contactPhoneEt.setText(Constants.enterUser.getPhone_number());

                    informationBinding.recentAddressTv.setVisibility(View.GONE);
                    informationBinding.dropIconIv.setVisibility(View.GONE);
                    informationBinding.recentAddressEt.setVisibility(View.GONE);

                    // A guest starts from an empty address. fillFields(null) clears the street,
                    // optional and country views and sets the recent-address prompt text.
                    Constants.selectedAddress = new AddressData();
                    fillFields(null);
                }
            });
        }
    }

    /**
     * A WebCheckout event whose key is "info" is ignored. Any other key means a web checkout has
     * finished, so the presenter fetches the order for its checkout id; the boolean tells it
     * whether the current user is logged in. The result comes back in onOrderFromCheckOut.
     */
    @Subscribe
    public void getMessage(Event.WebCheckout webCheckout) {
        if (webCheckout.getKey().equals("info")) {
            return;
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();
                    if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                        informationPresenter.getOrderFromCheckoutId(webCheckout.getUser(), webCheckout.getCheckoutId(), true);
                    } else {
                        informationPresenter.getOrderFromCheckoutId(webCheckout.getUser(), webCheckout.getCheckoutId(), false);

                    }
                }
            });
        } else {
            // Without an activity, showLoadingDialog returns without showing anything, so only the
            // order request runs.
            showLoadingDialog();
            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                informationPresenter.getOrderFromCheckoutId(webCheckout.getUser(), webCheckout.getCheckoutId(), true);
            } else {
                informationPresenter.getOrderFromCheckoutId(webCheckout.getUser(), webCheckout.getCheckoutId(), false);

            }
        }
    }

    /**
     * Runs once an order has been placed. It logs purchase analytics, empties the cart, asks other
     * screens to refresh, pops the whole back stack, resets the checkout globals, posts
     * BackAllScreens and, if still attached, shows a success dialog. The analytics come first
     * because they read the cart that is cleared afterwards.
     */
    public void clearCartAfterOrder() {
        {
            // The inner block only limits the scope of the analytics variables.
            StringBuilder sb = new StringBuilder();
            StringBuilder productId = new StringBuilder();

            for (CartData cartData : Constants.getCartDataArrayList()) {
                // Names and ids are joined with a trailing separator; a cart with products A and B
                // gives "A, B, ".
                sb.append(cartData.getProduct_name()).append(", ");
                productId.append(cartData.getProduct_id()).append(", ");
            }
            double netTotal = 0.0;
            // The total is the label of the billing line whose type is netPayable, read as a
            // number. If several lines match, the last one wins; if none matches, it stays 0.0. A
            // label that is not a number throws NumberFormatException here, outside the try below.
            for (BillingData billingData : Constants.getBillingDataArrayList()) {
                if (billingData.getBilling_type().equals("netPayable")) {
                    netTotal = Double.parseDouble(billingData.getBilling_label());
                }
            }
            // Analytics failures are only printed, so a logging problem never stops the cart from
            // being cleared.
            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                Bundle params = new Bundle();
                // The first App Events logger records added-payment-info with a success flag of 1;
                // the second records the purchase itself.
                params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);

                AppEventsLogger fbLogger = AppEventsLogger.newLogger(getActivity());
                Bundle fbParams = new Bundle();
                fbParams.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, Constants.getCartDataArrayList().size());
                fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, sb.toString());
                fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId.toString());
                fbParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.app_currency);
                // The purchase amount is netTotal in the fixed PKR currency, while the currency
                // parameter carries Constants.app_currency.
                fbLogger.logPurchase(BigDecimal.valueOf(netTotal), Currency.getInstance("PKR"), fbParams);

                Bundle bundlePurchase = new Bundle();
                bundlePurchase.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, productId.toString());
                bundlePurchase.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, sb.toString());
                bundlePurchase.putString(FirebaseAnalytics.Param.QUANTITY, String.valueOf(Constants.getCartDataArrayList().size()));
                bundlePurchase.putString(FirebaseAnalytics.Param.CURRENCY, Constants.app_currency);
                bundlePurchase.putString(FirebaseAnalytics.Param.SCREEN_NAME, "CheckoutFragment");
                // The price is formatted with two decimals in the default locale; for example,
                // 1234.5 becomes "1234.50".
                bundlePurchase.putString(FirebaseAnalytics.Param.PRICE, String.format("%.2f", netTotal));
                BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundlePurchase);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clearing the shared cart list and posting CartUpdate lets cart-dependent screens refresh
        // after the order.
        Constants.getCartDataArrayList().clear();
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdateView);
        //back home screen
        FragmentManager fm = getActivity() != null ? getActivity().getSupportFragmentManager() : null;
        // popBackStack is asynchronous, so the count does not change during the loop; with three
        // entries, three pops are queued and the stack ends up empty.
        for (int i = 0; fm != null && i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        // Resets the shared checkout state so the next checkout starts with no selected address
        // and an empty entered user.
        Constants.loading = true;
        Constants.selectedAddress = null;
        Constants.enterUser = new User();

        Event.BackAllScreens backAllScreens;
        // Logged-in users send null as the guest order; guests send Constants.guestOrder.
        if (UserHelper.getCurrentUser().getLogin().equals("true")) {
            backAllScreens = new Event.BackAllScreens("1", true, null);
        } else {
            backAllScreens = new Event.BackAllScreens("1", true, Constants.guestOrder);
        }
        GlobalBus.getBus().post(backAllScreens);
        // errorDialog needs an activity to build its dialog, so the success message appears only
        // while the fragment is attached.
        if (getActivity() != null) {
            errorDialog("Success", "Your order has been placed successfully");
        }
    }

    /**
     * Wires the listeners, sets up the country list and address fields, lays the form out per
     * package and login state, prefills it, applies theme colours and handles an abandoned
     * checkout. The steps depend on their order: the country setup calls setAddressFields, which
     * needs the adapter built in initAddressFieldsRv, and the login step can replace the address
     * that the earlier fillFields call showed.
     */
    private void initViews() {
        informationBinding.backInfoIv.setOnClickListener(this);
        informationBinding.recentAddressEt.setOnClickListener(this);
        informationBinding.continueShoppingBtn.setOnClickListener(this);
        informationBinding.loginLabel.setOnClickListener(this);
        informationBinding.countryTv.setOnClickListener(this);
        informationBinding.editAddressLabel.setOnClickListener(this);

        // The email check icon takes the app theme colour; the watcher below shows or hides it.
        informationBinding.emailCheckIv.setColorFilter(getActivity().getResources().getColor(R.color.App_theme_color));
        // Only a valid email is copied into Constants.enterUser, so while the text is invalid the
        // last valid address stays stored there. The icon is visible only while the text is a
        // valid email.
        informationBinding.emailAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence email, int start, int before, int count) {
                if (informationBinding.emailAddressEt.length() > 0) {
                    if (Constants.isValidEmail(email)) {
                        informationBinding.emailCheckIv.setVisibility(View.VISIBLE);
                        Constants.enterUser.setEmail(informationBinding.emailAddressEt.getText().toString());
                    } else {
                        informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        informationBinding.firstNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence name, int start, int before, int count) {
                // Only non-empty text is copied into Constants.enterUser. Erasing "Ann" one
                // character at a time stores "An" and then "A", and the empty field leaves "A"
                // behind. The last-name and phone watchers below follow the same rule.
                if (informationBinding.firstNameEt.length() > 0) {
                    Constants.enterUser.setFirst_name(informationBinding.firstNameEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        informationBinding.lastNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence name, int start, int before, int count) {
                if (informationBinding.lastNameEt.length() > 0) {
                    Constants.enterUser.setLast_name(informationBinding.lastNameEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        informationBinding.contactPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence number, int start, int before, int count) {
                if (informationBinding.contactPhoneEt.length() > 0) {
                    Constants.enterUser.setPhone_number(informationBinding.contactPhoneEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        informationBinding.addressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence name, int start, int before, int count) {
                // The two address watchers write into Constants.selectedAddress, which therefore
                // has to be non-null whenever the text changes. setText calls in fillFields also
                // fire them, so filling the form with a saved address copies its street text into
                // Constants.selectedAddress.
                if (informationBinding.addressEt.length() > 0) {
                    Constants.selectedAddress.setStreetAddress(informationBinding.addressEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        informationBinding.addressOptionalEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence name, int start, int before, int count) {
                if (informationBinding.addressOptionalEt.length() > 0) {
                    Constants.selectedAddress.setStreetAddressOptional(informationBinding.addressOptionalEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The country names are rebuilt from Constants.countries_list on each call. A "Rest of
        // World" entry is not listed; it only sets the rest_country flag, and unreadable entries
        // are skipped.
        Constants.dropDownArrayList = new ArrayList<>();
        if (Constants.countries_list == null) {
            Constants.countries_list = new JSONArray();
        }
        // Used as a flag: "true" when a "Rest of World" entry was seen, "" otherwise.
        String rest_country = "";
        for (int i = 0; i < Constants.countries_list.length(); i++) {
            try {
                if (Constants.countries_list.getJSONObject(i).getString("name").equals("Rest of World")) {
                    rest_country = "true";
                } else {
                    Constants.dropDownArrayList.add(Constants.countries_list.getJSONObject(i).getString("name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Three cases: with "Rest of World" present, the existing country data is kept; with only
        // named countries, the country data is rebuilt from those names; with none, the existing
        // data is kept. In every case Pakistan is preselected and its address fields are loaded
        // when it is in the list.
        if (rest_country.equals("true")) {
            for (CountryData dataModel : Constants.getCountryDataArrayList()) {
                if (dataModel.getCountry_name().equals("Pakistan")) {
                    informationBinding.countryTv.setText(dataModel.getCountry_name());
                    setAddressFields(dataModel.getCountry_name());
                    break;
                }
            }
        } else if (Constants.dropDownArrayList.size() > 0) {
            // The add calls below rely on getCountryDataArrayList supplying a list once this field
            // has been set to null.
            Constants.countryDataArrayList = null;
            int key = 0;
            for (String country : Constants.dropDownArrayList) {
                CountryData dataModel = new CountryData();
                // Ids follow list order: ["Canada", "Pakistan"] gives ids "0" and "1". This loop
                // has no break, so every name is still added after Pakistan is found.
                dataModel.setCountry_id(String.valueOf(key));
                dataModel.setCountry_name(country);
                Constants.getCountryDataArrayList().add(dataModel);
                if (country.equals("Pakistan")) {
                    informationBinding.countryTv.setText(country);
                    setAddressFields(dataModel.getCountry_name());
                }
                key = key + 1;
            }
        } else {
            for (CountryData dataModel : Constants.getCountryDataArrayList()) {
                if (dataModel.getCountry_name().equals("Pakistan")) {
                    informationBinding.countryTv.setText(dataModel.getCountry_name());
                    setAddressFields(dataModel.getCountry_name());
                    break;
                }
            }
        }

        // For this one package name the country row is hidden and the country is fixed to the last
        // entry of the country data, or to "Pakistan" when there is none; an underlined
        // edit-address label replaces the country picker.
        if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
            String selectCountry = "";
            for (CountryData dataModel : Constants.getCountryDataArrayList()) {
                // The loop keeps only the last name: a list of A and B selects B.
                selectCountry = dataModel.getCountry_name();
            }
            if (selectCountry.isEmpty()) {
                selectCountry = "Pakistan";
            }
            informationBinding.countryTv.setText(selectCountry);

            informationBinding.countryTv.setVisibility(View.GONE);
            informationBinding.countryLabel.setVisibility(View.GONE);
            informationBinding.dropCityIconIv.setVisibility(View.GONE);

            informationBinding.editAddressLabel.setVisibility(View.VISIBLE);
            informationBinding.editAddressLabel.setPaintFlags(informationBinding.editAddressLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) informationBinding.firstNameLabel.getLayoutParams();
            params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp);
            informationBinding.firstNameLabel.setLayoutParams(params);
        } else {
            informationBinding.countryTv.setVisibility(View.VISIBLE);
            informationBinding.countryLabel.setVisibility(View.VISIBLE);
            informationBinding.dropCityIconIv.setVisibility(View.VISIBLE);

            informationBinding.editAddressLabel.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) informationBinding.firstNameLabel.getLayoutParams();
            params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
            informationBinding.firstNameLabel.setLayoutParams(params);
        }

        // Both branches fill the form from Constants.selectedAddress; the first one creates an
        // empty address first so later watchers and fillFields always have one.
        if (Constants.selectedAddress == null) {
            Constants.selectedAddress = new AddressData();
            fillFields(Constants.selectedAddress);
        } else {
            fillFields(Constants.selectedAddress);
        }
        // What follows depends on login state. A logged-in user gets profile details and the
        // saved-address picker, whose pick may refill the address. A guest gets a new empty
        // address each time, which replaces the one filled just above.
        userSavedAddressDataList = new ArrayList<>();
        if (UserHelper.getCurrentUser().getLogin().equals("true")) {
            currentUser = UserHelper.getCurrentUser();
            informationBinding.accountLabel.setVisibility(View.GONE);
            informationBinding.loginLabel.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) informationBinding.textView6.getLayoutParams();
            params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp);
            informationBinding.textView6.setLayoutParams(params);
            if (Constants.isStaffMember) {
                informationBinding.emailAddressEt.setFocusable(true);
                informationBinding.emailAddressEt.setFocusableInTouchMode(true);
                informationBinding.emailAddressEt.setClickable(true);
                informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
                informationBinding.emailAddressEt.setText("");
                informationBinding.firstNameEt.setText("");
                informationBinding.lastNameEt.setText("");
                informationBinding.contactPhoneEt.setText("");
            } else {
                informationBinding.emailAddressEt.setFocusable(false);
                informationBinding.emailAddressEt.setFocusableInTouchMode(false);
                informationBinding.emailAddressEt.setClickable(false);
                informationBinding.emailCheckIv.setVisibility(View.VISIBLE);
                informationBinding.emailAddressEt.setText(currentUser.getEmail());
                informationBinding.firstNameEt.setText(currentUser.getFirst_name());
                informationBinding.lastNameEt.setText(currentUser.getLast_name());
                informationBinding.contactPhoneEt.setText(currentUser.getPhone_number());
            }

            informationBinding.recentAddressTv.setVisibility(View.VISIBLE);
            informationBinding.dropIconIv.setVisibility(View.VISIBLE);
            informationBinding.recentAddressEt.setVisibility(View.VISIBLE);
            initAddressDropdown();
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) informationBinding.textView6.getLayoutParams();
            params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp);
            informationBinding.textView6.setLayoutParams(params);
            informationBinding.accountLabel.setVisibility(View.VISIBLE);
            informationBinding.loginLabel.setVisibility(View.VISIBLE);

            informationBinding.emailAddressEt.setFocusable(true);
            informationBinding.emailAddressEt.setFocusableInTouchMode(true);
            informationBinding.emailAddressEt.setClickable(true);
            informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
            informationBinding.emailAddressEt.setText(Constants.enterUser.getEmail());
            informationBinding.firstNameEt.setText(Constants.enterUser.getFirst_name());
            informationBinding.lastNameEt.setText(Constants.enterUser.getLast_name());
            informationBinding.contactPhoneEt.setText(Constants.enterUser.getPhone_number());

            informationBinding.recentAddressTv.setVisibility(View.GONE);
            informationBinding.dropIconIv.setVisibility(View.GONE);
            informationBinding.recentAddressEt.setVisibility(View.GONE);

            Constants.selectedAddress = new AddressData();
            fillFields(Constants.selectedAddress);
        }


        // For "out_of_city" addresses, both street fields get a dark-grey fill. Otherwise the
        // street field gets a dark-grey fill, replaced by white with a grey stroke for every
        // package except the one tested, and the optional field is white with a grey stroke.
        // Corners are 5sdp, or 0 in square style.
        if (Constants.selectedAddress.getAddressType().equals("out_of_city")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            gradientDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0f);
            }
            informationBinding.addressEt.setBackground(gradientDrawable);

            GradientDrawable gradientDrawableDrop = new GradientDrawable();
            gradientDrawableDrop.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            gradientDrawableDrop.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawableDrop.setCornerRadius(0f);
            }
            informationBinding.addressOptionalEt.setBackground(gradientDrawableDrop);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            gradientDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0f);
            }
            informationBinding.addressEt.setBackground(gradientDrawable);
            if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
                GradientDrawable gradientDrawableStroke = new GradientDrawable();
                gradientDrawableStroke.setColor(getActivity().getResources().getColor(R.color.white));
                gradientDrawableStroke.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawableStroke.setCornerRadius(0f);
                }
                gradientDrawableStroke.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
                informationBinding.addressEt.setBackground(gradientDrawableStroke);
            }

            GradientDrawable gradientDrawableDrop = new GradientDrawable();
            gradientDrawableDrop.setColor(getActivity().getResources().getColor(R.color.white));
            gradientDrawableDrop.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawableDrop.setCornerRadius(0f);
            }
            gradientDrawableDrop.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            informationBinding.addressOptionalEt.setBackground(gradientDrawableDrop);
        }

        GradientDrawable gradientDrawableGuest = new GradientDrawable();
        // Square style replaces the backgrounds of the cards, inputs and button with square
        // versions; in round style the layout's own backgrounds stay.
        if (Constants.app_corners_style.equals("square")) {

            GradientDrawable guestLayout = new GradientDrawable();
            guestLayout.setColor(getActivity().getResources().getColor(R.color.white));
            guestLayout.setCornerRadius(0f);
            informationBinding.contactInfoLayout.setBackground(guestLayout);

            GradientDrawable gradientDrawableGuestStroke = new GradientDrawable();
            gradientDrawableGuestStroke.setColor(getActivity().getResources().getColor(R.color.white));
            gradientDrawableGuestStroke.setCornerRadius(0f);
            gradientDrawableGuestStroke.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            informationBinding.emailAddressEt.setBackground(gradientDrawableGuestStroke);


            GradientDrawable shippingLayout = new GradientDrawable();
            shippingLayout.setColor(getActivity().getResources().getColor(R.color.white));
            shippingLayout.setCornerRadius(0f);
            informationBinding.shippingInfoLayout.setBackground(shippingLayout);

            GradientDrawable firstNameLayout = new GradientDrawable();
            firstNameLayout.setColor(getActivity().getResources().getColor(R.color.white));
            firstNameLayout.setCornerRadius(0f);
            firstNameLayout.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            informationBinding.firstNameEt.setBackground(firstNameLayout);

            GradientDrawable lastNameLayout = new GradientDrawable();
            lastNameLayout.setColor(getActivity().getResources().getColor(R.color.white));
            lastNameLayout.setCornerRadius(0f);
            lastNameLayout.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            informationBinding.lastNameEt.setBackground(lastNameLayout);

            GradientDrawable numberLayout = new GradientDrawable();
            numberLayout.setColor(getActivity().getResources().getColor(R.color.white));
            numberLayout.setCornerRadius(0f);
            numberLayout.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            informationBinding.contactPhoneEt.setBackground(numberLayout);

            GradientDrawable country = new GradientDrawable();
            country.setColor(getActivity().getResources().getColor(R.color.white));
            country.setCornerRadius(0f);
            country.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            informationBinding.countryTv.setBackground(country);

            GradientDrawable recentAddress = new GradientDrawable();
            recentAddress.setColor(getActivity().getResources().getColor(R.color.white));
            recentAddress.setCornerRadius(0f);
            recentAddress.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            informationBinding.recentAddressEt.setBackground(recentAddress);

            GradientDrawable checkout_btn = new GradientDrawable();
            checkout_btn.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            checkout_btn.setCornerRadius(0f);
            informationBinding.continueShoppingBtn.setBackground(checkout_btn);

        }
        // An exception at any step in this block skips every later step, including getDataFromJson
        // and the abandoned-checkout prefill; a malformed colour string is enough to stop it.
        try {
            // A positive header margin moves the contact label down to a _12sdp top margin.
            if (Constants.header_margin > 0) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) informationBinding.contactLabel.getLayoutParams();
                params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                informationBinding.contactLabel.setLayoutParams(params);
            }
            if (Constants.app_header_appearance != null) {
                // Color.parseColor throws IllegalArgumentException on a bad colour string, and
                // that exception is caught here.
                informationBinding.informationHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                informationBinding.infoTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                informationBinding.backInfoIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
            // app_colors is applied after app_header_appearance, so its header colours win when
            // both are set.
            if (Constants.app_colors != null) {
                if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                    informationBinding.informationHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                    informationBinding.infoTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                }
                if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                    GradientDrawable bg = new GradientDrawable();
                    bg.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    bg.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        bg.setCornerRadius(0f);
                    }
                    informationBinding.continueShoppingBtn.setBackground(bg);
                    informationBinding.continueShoppingBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            }
            // Checkout page settings are applied last, so their button and card colours override
            // the ones set above.
            getDataFromJson("checkout", Constants.app_json);
            // An abandoned checkout fills the address from the saved checkout's shipping address
            // and the contact fields from the saved checkout, locks the email and hides the
            // saved-address row. proceedCheckout is then called straight away, so the user moves
            // on without pressing continue. This runs only when the three-argument constructor
            // supplied a model.
            if (checkout_type.equals("abandoned_checkout")) {
                if (checkoutModel != null) {
                    fillFields(checkoutModel.getShippingAddress());
                    informationBinding.accountLabel.setVisibility(View.GONE);
                    informationBinding.loginLabel.setVisibility(View.GONE);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) informationBinding.textView6.getLayoutParams();
                    params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp);
                    informationBinding.textView6.setLayoutParams(params);
                    informationBinding.emailAddressEt.setFocusable(false);
                    informationBinding.emailAddressEt.setFocusableInTouchMode(false);
                    informationBinding.emailAddressEt.setClickable(false);
                    informationBinding.emailCheckIv.setVisibility(View.VISIBLE);
                    informationBinding.emailAddressEt.setText(checkoutModel.getEmail());
                    informationBinding.firstNameEt.setText(checkoutModel.getFirst_name());
                    informationBinding.lastNameEt.setText(checkoutModel.getLast_name());
                    informationBinding.contactPhoneEt.setText(checkoutModel.getPhone());
                    informationBinding.recentAddressTv.setVisibility(View.GONE);
                    informationBinding.dropIconIv.setVisibility(View.GONE);
                    informationBinding.recentAddressEt.setVisibility(View.GONE);
                    proceedCheckout(checkout_type);
                }
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the logged-in user's saved addresses and, if there are any, marks one as selected and
     * fills the form with it. The one matching Constants.selectedAddress by display text wins;
     * otherwise the first saved address is used. With no saved addresses, only the prompt text is
     * shown.
     */
    private void initAddressDropdown() {
        userSavedAddressDataList = new ArrayList<>();
        userSavedAddressDataList.addAll(UserHelper.getCurrentUser().getAddressDataArrayList());
        if (userSavedAddressDataList.size() > 0) {
            if (Constants.selectedAddress != null) {
                // The display text is the street alone when the optional part is empty, otherwise
                // "optional, street"; for example, "Flat 2" and "Main Rd" give "Flat 2, Main Rd".
                // Only this text is compared, so two saved addresses with the same text are both
                // marked.
                String selectedAddressText = "";
                if (Constants.selectedAddress.getStreetAddressOptional().isEmpty()) {
                    selectedAddressText = Constants.selectedAddress.getStreetAddress();
                } else {
                    selectedAddressText = String.format("%s, %s", Constants.selectedAddress.getStreetAddressOptional(), Constants.selectedAddress.getStreetAddress());
                }
                boolean isAddressSame = false;
                int key = 0;
                for (AddressData address : userSavedAddressDataList) {
                    String selectAddress;
                    if (address.getStreetAddressOptional().isEmpty()) {
                        selectAddress = address.getStreetAddress();
                    } else {
                        selectAddress = String.format("%s, %s", address.getStreetAddressOptional(), address.getStreetAddress());
                    }

                    if (selectAddress.equals(selectedAddressText)) {
                        isAddressSame = true;
                        address.setSelected(true);
                    } else {
                        address.setSelected(false);
                    }
                    key = key + 1;
                }

                // On a match the form is filled from Constants.selectedAddress itself rather than
                // the saved copy, so any fields already set on it are kept.
                if (isAddressSame) {
                    fillFields(Constants.selectedAddress);
                } else {
                    // Without a match, the first saved address becomes the selection and fills the
                    // form.
                    key = 0;
                    for (AddressData address : userSavedAddressDataList) {
                        if (key == 0) {
                            address.setSelected(true);
                        } else {
                            address.setSelected(false);
                        }
                        key = key + 1;
                    }
                    fillFields(userSavedAddressDataList.get(0));
                }
            } else {
                int key = 0;
                for (AddressData address : userSavedAddressDataList) {
                    if (key == 0) {
                        address.setSelected(true);
                    } else {
                        address.setSelected(false);
                    }
                    key = key + 1;
                }
                fillFields(userSavedAddressDataList.get(0));
            }
        } else {
            informationBinding.recentAddressEt.setText("Create/Select an address");
        }
    }

    /**
     * Reads pages.<section>.settings from the given JSON and applies each colour only when its key
     * is present, non-null and non-empty. A missing pages or section object throws JSONException,
     * which is caught here so nothing is applied. A bad colour string throws
     * IllegalArgumentException, which is not caught here and reaches the caller.
     */
    private void getDataFromJson(String section, JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                JSONObject jsonObject2 = jsonObject.getJSONObject("pages").getJSONObject(section);
                if (!jsonObject2.isNull("settings")) {
                    checkoutSetting = jsonObject2.getJSONObject("settings");

                    // JSONObject.isNull is true for an absent key as well as a JSON null, so keys
                    // missing from the settings are skipped instead of making getString throw.
                    if (!checkoutSetting.isNull("page_background_color") && !checkoutSetting.getString("page_background_color").isEmpty()) {
                        informationBinding.getRoot().setBackgroundColor(Color.parseColor(checkoutSetting.getString("page_background_color")));
                    }
                    // The same card colour goes on both the contact and shipping cards, with 10sdp
                    // corners or square ones.
                    if (!checkoutSetting.isNull("card_background_color") && !checkoutSetting.getString("card_background_color").isEmpty()) {
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(Color.parseColor(checkoutSetting.getString("card_background_color")));
                        gd.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));
                        if (Constants.app_corners_style.equals("square")) {
                            gd.setCornerRadius(0f);
                        }
                        informationBinding.contactInfoLayout.setBackground(gd);

                        GradientDrawable shipping = new GradientDrawable();
                        shipping.setColor(Color.parseColor(checkoutSetting.getString("card_background_color")));
                        shipping.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));
                        if (Constants.app_corners_style.equals("square")) {
                            shipping.setCornerRadius(0f);
                        }
                        informationBinding.shippingInfoLayout.setBackground(shipping);
                    }
                    if (!checkoutSetting.isNull("heading_text_color") && !checkoutSetting.getString("heading_text_color").isEmpty()) {
                        informationBinding.accountLabel.setTextColor(Color.parseColor(checkoutSetting.getString("heading_text_color")));
                    }
                    if (!checkoutSetting.isNull("primary_color") && !checkoutSetting.getString("primary_color").isEmpty()) {
                        informationBinding.contactLabel.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                        informationBinding.shippingTextLabel.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                    }
                    if (!checkoutSetting.isNull("secondary_color") && !checkoutSetting.getString("secondary_color").isEmpty()) {
                        informationBinding.loginLabel.setTextColor(Color.parseColor(checkoutSetting.getString("secondary_color")));
                        informationBinding.editAddressLabel.setTextColor(Color.parseColor(checkoutSetting.getString("secondary_color")));
                    }
                    if (!checkoutSetting.isNull("input_label_text_color") && !checkoutSetting.getString("input_label_text_color").isEmpty()) {
                        informationBinding.textView6.setTextColor(Color.parseColor(checkoutSetting.getString("input_label_text_color")));
                        informationBinding.countryLabel.setTextColor(Color.parseColor(checkoutSetting.getString("input_label_text_color")));
                        informationBinding.firstNameLabel.setTextColor(Color.parseColor(checkoutSetting.getString("input_label_text_color")));
                        informationBinding.lastNameLabel.setTextColor(Color.parseColor(checkoutSetting.getString("input_label_text_color")));
                        informationBinding.numberLabel.setTextColor(Color.parseColor(checkoutSetting.getString("input_label_text_color")));
                        informationBinding.addressLabel.setTextColor(Color.parseColor(checkoutSetting.getString("input_label_text_color")));
                        informationBinding.addressOptionalLabel.setTextColor(Color.parseColor(checkoutSetting.getString("input_label_text_color")));
                    }
                    if (!checkoutSetting.isNull("button_background_color") && !checkoutSetting.getString("button_background_color").isEmpty()) {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(Color.parseColor(checkoutSetting.getString("button_background_color")));
                        bg.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                        if (Constants.app_corners_style.equals("square")) {
                            bg.setCornerRadius(0f);
                        }
                        informationBinding.continueShoppingBtn.setBackground(bg);
                    }
                    if (!checkoutSetting.isNull("button_text_color") && !checkoutSetting.getString("button_text_color").isEmpty()) {
                        informationBinding.continueShoppingBtn.setTextColor(Color.parseColor(checkoutSetting.getString("button_text_color")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the address field list for a country and hands it to the field adapter. For most
     * packages, the first country in Constants.address_fields whose label equals the name supplies
     * its iso code to Constants.country_code, and the first field entry with a "locality" array
     * supplies the fields. In each locality entry they are added in order: postalcode,
     * localityname, administrativearea. A country that is not found leaves the list empty.
     */
    private void setAddressFields(String countryName) {
        try {
            if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
                addressFieldsDataArrayList = new ArrayList<>();

                for (int i = 0; i < Constants.address_fields.length(); i++) {
                    JSONObject countryObject = Constants.address_fields.getJSONObject(i);
                    if (countryName.equals(countryObject.getString("label"))) {
                        Constants.country_code = countryObject.getString("iso");
                        JSONArray fieldArray = countryObject.getJSONArray("fields");
                        for (int j = 0; j < fieldArray.length(); j++) {
                            // Only the first field entry that has a locality array is used; the
                            // inner break stops the scan after it.
                            if (fieldArray.getJSONObject(j).has("locality")) {
                                JSONArray localityArray = fieldArray.getJSONObject(j).getJSONArray("locality");
                                for (int k = 0; k < localityArray.length(); k++) {
                                    JSONObject localityObject = localityArray.getJSONObject(k);
                                    if (localityObject.has("postalcode")) {
                                        JSONObject postalObject = localityObject.getJSONObject("postalcode");
                                        AddressFieldsData addressFieldsData = new AddressFieldsData();
                                        addressFieldsData.setType("textField");
                                        addressFieldsData.setName(postalObject.getString("label"));
                                        addressFieldsData.setValue("");
                                        addressFieldsDataArrayList.add(addressFieldsData);
                                    }
                                    if (localityObject.has("localityname")) {
                                        JSONObject postalObject = localityObject.getJSONObject("localityname");
                                        AddressFieldsData addressFieldsData = new AddressFieldsData();
                                        addressFieldsData.setType("textField");
                                        addressFieldsData.setName(postalObject.getString("label"));
                                        addressFieldsData.setValue("");
                                        addressFieldsDataArrayList.add(addressFieldsData);
                                    }
                                    if (localityObject.has("administrativearea")) {
                                        JSONObject postalObject = localityObject.getJSONObject("administrativearea");
                                        AddressFieldsData addressFieldsData = new AddressFieldsData();
                                        if (postalObject.has("options")) {
                                            addressFieldsData.setType("dropdown");
                                            addressFieldsData.optionsDataArrayList = new ArrayList<>();
                                            JSONArray optionArray = postalObject.getJSONArray("options");
                                            // Only option values are kept, never their keys:
                                            // [{"a":"North"},{"b":"South"}] gives the dropdown
                                            // options "North" and "South". Without an options
                                            // array, the administrative area becomes a plain text
                                            // field.
                                            for (int l = 0; l < optionArray.length(); l++) {
                                                Iterator<String> options = optionArray.getJSONObject(l).keys();
                                                while (options.hasNext()) {
                                                    String key = options.next();
                                                    String value = optionArray.getJSONObject(l).getString(key);
                                                    addressFieldsData.optionsDataArrayList.add(value);
                                                }
                                            }
                                        } else {
                                            addressFieldsData.setType("textField");
                                        }
                                        addressFieldsData.setName(postalObject.getString("label"));
                                        addressFieldsData.setValue("");
                                        addressFieldsDataArrayList.add(addressFieldsData);
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            } else {
                // This package always gets a City field followed by an Area field, both starting
                // empty. City becomes a dropdown headed by "Select City" only if the new object's
                // option list already holds entries; Area starts as a text field and
                // onSpinnerValueChanged can later turn it into a dropdown.
                addressFieldsDataArrayList = new ArrayList<>();
                AddressFieldsData addressFieldsData = new AddressFieldsData();
                addressFieldsData.setType("textField");
                addressFieldsData.setName("City");
                addressFieldsData.setValue("");
                if (addressFieldsData.optionsDataArrayList.size() > 0) {
                    addressFieldsData.optionsDataArrayList.add(0, "Select City");
                    addressFieldsData.setType("dropdown");
                } else {
                    addressFieldsData.setType("textField");
                }
                addressFieldsDataArrayList.add(addressFieldsData);

                addressFieldsData = new AddressFieldsData();
                addressFieldsData.setType("textField");
                addressFieldsData.setName("Area");
                addressFieldsData.setValue("");
                addressFieldsDataArrayList.add(addressFieldsData);
            }
            // Both branches end here. A JSONException skips this call, so the adapter keeps its
            // earlier fields while addressFieldsDataArrayList already holds the partly built list.
            addressFieldsAdapter.setData(addressFieldsDataArrayList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the field list vertically with an empty adapter; setAddressFields supplies the
     * fields later. checkoutSetting is passed as it stands at the time of the call.
     */
    private void initAddressFieldsRv() {
        informationBinding.addressFieldsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        addressFieldsAdapter = new AddressFieldsAdapter(getActivity(), checkoutSetting, new ArrayList<>(), this);
        informationBinding.addressFieldsRv.setAdapter(addressFieldsAdapter);
    }

    /**
     * With an address, fills the street, optional and recent-address views and resets labels and
     * hints. It then chooses the country from Constants.selectedAddress, not from the given
     * address, rebuilds the fields for that country and copies the given address's values into
     * them by field name. With null, it clears the address views, the country included. Either
     * way, every country's selected flag is cleared at the end.
     */
    private void fillFields(AddressData addressModel) {
        if (addressModel != null) {
            if (addressModel.getStreetAddressOptional().isEmpty()) {
                informationBinding.recentAddressEt.setText(addressModel.getStreetAddress());
            } else {
                informationBinding.recentAddressEt.setText(String.format("%s, %s", addressModel.getStreetAddressOptional(), addressModel.getStreetAddress()));
            }
            informationBinding.addressEt.setText(addressModel.getStreetAddress());
            informationBinding.addressOptionalEt.setText(addressModel.getStreetAddressOptional());

            informationBinding.editAddressLabel.setVisibility(View.GONE);

            informationBinding.addressEt.setFocusable(true);
            informationBinding.addressEt.setFocusableInTouchMode(true);
            informationBinding.addressOptionalEt.setFocusable(true);
            informationBinding.addressOptionalEt.setFocusableInTouchMode(true);

            informationBinding.addressLabel.setText("Address:");
            informationBinding.addressEt.setHint("Address");
            informationBinding.addressOptionalLabel.setText("Apartment, suite, etc. (optional)");
            informationBinding.addressOptionalEt.setHint("Apartment, suite, etc");

            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                informationBinding.recentAddressEt.setVisibility(View.VISIBLE);
            } else {
                informationBinding.recentAddressEt.setVisibility(View.GONE);
            }
            // The first loop only sets the text; the second also rebuilds the fields when the name
            // is in the country data. If neither matches, the current fields and country text stay
            // and receive the values below, and a null Constants.selectedAddress makes these
            // lookups throw.
            for (String item : Constants.dropDownArrayList) {
                if (item.equals(Constants.selectedAddress.getCountryName())) {
                    informationBinding.countryTv.setText(item);
                    break;
                }
            }
            for (CountryData dataModel : Constants.getCountryDataArrayList()) {
                if (dataModel.getCountry_name().equals(Constants.selectedAddress.getCountryName())) {
                    informationBinding.countryTv.setText(dataModel.getCountry_name());
                    setAddressFields(dataModel.getCountry_name());
                    break;
                }
            }
            // Text fields map by name: "city" to the city, "area" to the area, any name with
            // "code" to the postal code, and anything else to the province. Dropdown fields take
            // the province and are then overwritten by the city or area when named so.
            for (AddressFieldsData addressFieldsData : addressFieldsDataArrayList) {
                if (addressFieldsData.getType().equals("textField")) {
                    if (addressFieldsData.getName().equalsIgnoreCase("city")) {
                        addressFieldsData.setValue(addressModel.getCityName());
                    } else if (addressFieldsData.getName().equalsIgnoreCase("area")) {
                        addressFieldsData.setValue(addressModel.getArea());
                    } else if (addressFieldsData.getName().equalsIgnoreCase("code") || addressFieldsData.getName().contains("code")) {
                        // The "code" test: equalsIgnoreCase accepts "Code", and contains is
                        // case-sensitive, so "Postal code" matches while "Postal Code" falls
                        // through to the province.
                        addressFieldsData.setValue(addressModel.getPostalCode());
                    } else {
                        addressFieldsData.setValue(addressModel.getProvince());
                    }
                } else {
                    addressFieldsData.setValue(addressModel.getProvince());
                    if (addressFieldsData.getName().equalsIgnoreCase("city")) {
                        addressFieldsData.setValue(addressModel.getCityName());
                    } else if (addressFieldsData.getName().equalsIgnoreCase("area")) {
                        addressFieldsData.setValue(addressModel.getArea());
                    }
                }
            }
            addressFieldsAdapter.setData(addressFieldsDataArrayList);
        } else {
            // After this, countryTv is empty, and the continue button refuses to proceed until a
            // country is chosen.
            informationBinding.recentAddressEt.setText("Create/Select an address");
            informationBinding.addressEt.setText("");
            informationBinding.addressOptionalEt.setText("");
            informationBinding.countryTv.setText("");

            informationBinding.addressEt.setFocusable(true);
            informationBinding.addressEt.setFocusableInTouchMode(true);
            informationBinding.addressOptionalEt.setFocusable(true);
            informationBinding.addressOptionalEt.setFocusableInTouchMode(true);

            informationBinding.editAddressLabel.setVisibility(View.GONE);

            informationBinding.addressLabel.setText("Address:");
            informationBinding.addressEt.setHint("Address");
            informationBinding.addressOptionalLabel.setText("Apartment, suite, etc. (optional)");
            informationBinding.addressOptionalEt.setHint("Apartment, suite, etc");

            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                informationBinding.recentAddressEt.setVisibility(View.VISIBLE);
            } else {
                informationBinding.recentAddressEt.setVisibility(View.GONE);
            }
        }
        // Selection flags are cleared on every call; showCountryDialog marks the current country
        // again from the country text.
        for (CountryData dataModel : Constants.getCountryDataArrayList()) {
            dataModel.setSelected(false);
        }
    }

    /**
     * Picks the action by comparing the clicked view with the binding's views.
     */
    @Override
    public void onClick(View view) {
        if (view == informationBinding.backInfoIv) {
            //back
            getActivity().onBackPressed();
        } else if (view == informationBinding.recentAddressEt) {
            // With saved addresses, the address picker opens; without any, the new-address dialog
            // opens.
            if (userSavedAddressDataList.size() > 0) {
                showAddressDialog();
            } else {
                showAddressInfoDialog();
            }
        } else if (view == informationBinding.loginLabel) {
            //login
            if (Constants.auth_design.equals("1")) {
                // auth_design "1" opens LoginFragment and any other value opens AuthFragment. Both
                // are added over this screen on the back stack, so this fragment stays registered
                // on the bus beneath them.
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new LoginFragment(false, false, false)).addToBackStack(null).commit();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new AuthFragment(false, false, false, 0)).addToBackStack(null).commit();
            }

        } else if (view == informationBinding.countryTv) {
            showCountryDialog();
        } else if (view == informationBinding.continueShoppingBtn) {
            // Checks run in a fixed order and the first failure shows its dialog and stops; a
            // valid email with an empty last name shows the "Last Name" message.
            if (informationBinding.emailAddressEt.getText().toString().isEmpty()) {
                errorDialog("Email", "Please enter email address");
            } else if (!Constants.isValidEmail(informationBinding.emailAddressEt.getText().toString())) {
                errorDialog("Email", "You have entered an invalid email address");
            } else if (informationBinding.firstNameEt.getText().toString().isEmpty()) {
                errorDialog("First Name", "Please enter first name");
            } else if (informationBinding.lastNameEt.getText().toString().isEmpty()) {
                errorDialog("Last Name", "Please enter last name");
            } else if (informationBinding.contactPhoneEt.getText().toString().isEmpty()) {
                errorDialog("Phone", "Please enter phone number");
            } else if (informationBinding.addressEt.getText().toString().isEmpty()) {
                errorDialog("Address", "Please enter address");
            } else if (Constants.package_name.equals("com.ixlero.alfatahstore") && informationBinding.addressOptionalEt.getText().toString().isEmpty()) {
                // The apartment or suite field is required only for the one package tested here.
                errorDialog("Address", "Please enter house no, apartment, suite, etc.");
            } else if (informationBinding.countryTv.getText().toString().isEmpty()) {
                errorDialog("Country", "Please enter Country");
            } else {
                String key = "";
                boolean required = true;
                // Only fields named city or area, in any letter case, must be filled; the first
                // empty one gives the message, for example "Please enter City". Postal codes and
                // regions are not checked here.
                for (AddressFieldsData addressFieldsData : addressFieldsDataArrayList) {
                    if (addressFieldsData.getName().equalsIgnoreCase("city") && addressFieldsData.getValue().isEmpty()) {
                        required = false;
                        key = addressFieldsData.getName();
                        break;
                    }
                    if (addressFieldsData.getName().equalsIgnoreCase("area") && addressFieldsData.getValue().isEmpty()) {
                        required = false;
                        key = addressFieldsData.getName();
                        break;
                    }
                }

                if (!required) {
                    errorDialog(key, "Please enter " + key);
                } else {
                    // With loyalty enabled, the presenter's reply goes to
                    // onShopSmartOptionResponse, which either offers the loyalty signup or calls
                    // proceedCheckout; without it, checkout proceeds directly.
                    if (Constants.isLoyaltyEnabled) {
                        showLoadingDialog();
                        informationPresenter.getShopSmartOptions();
                    } else {
                        proceedCheckout(checkout_type);
                    }
                }
            }
        } else if (view == informationBinding.editAddressLabel) {
            // Edit address clears the back stack, then posts BackAllScreens with "0" and
            // BackToHomeAddress so other screens can take over address editing.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                fm.popBackStack();
            }
            Event.BackAllScreens backAllScreens = new Event.BackAllScreens("0", false, null);
            GlobalBus.getBus().post(backAllScreens);

            Event.BackToHomeAddress backToHomeAddress = new Event.BackToHomeAddress("", "");
            GlobalBus.getBus().post(backToHomeAddress);
        }
    }

    private void proceedCheckout(String checkoutType) {
        // Builds a new User from the form instead of reusing Constants.enterUser, so the order
        // carries exactly what the fields show. It logs begin-checkout analytics, then either
        // fills the shipping rates and opens CheckoutFragment or, for web checkout, hands the user
        // to the presenter.
        User user = new User();
        user.setEmail(informationBinding.emailAddressEt.getText().toString());
        user.setFirst_name(informationBinding.firstNameEt.getText().toString());
        user.setLast_name(informationBinding.lastNameEt.getText().toString());
        user.setFull_name(user.getFirst_name() + " " + user.getLast_name());
        String number = informationBinding.contactPhoneEt.getText().toString();
        // A leading 0 is replaced by +92: "03001234567" becomes "+923001234567". Numbers that
        // start with any other character are kept as typed.
        if (!number.isEmpty() && String.valueOf(number.charAt(0)).equals("0")) {
            StringBuffer stringBuffer = new StringBuffer(number);
            stringBuffer.replace(0, 1, "+92");
            number = String.valueOf(stringBuffer);
        }
        user.setPhone_number(number);

        user.orderAddressDataArrayList = new ArrayList<>();
        AddressData addressData = new AddressData();
        addressData.setStreetAddress(informationBinding.addressEt.getText().toString());
        addressData.setStreetAddressOptional(informationBinding.addressOptionalEt.getText().toString());
        // Field values are copied into the order address by name. For text fields, an area also
        // fills labelName and province, and "area" never reaches the region list because the
        // branch above catches it first. For dropdowns, a region-type name fills labelName,
        // province and area. Names outside these lists are not copied.
        for (AddressFieldsData addressFieldsData : addressFieldsDataArrayList) {
            if (addressFieldsData.getType().equals("textField")) {
                if (addressFieldsData.getName().equalsIgnoreCase("city")) {
                    addressData.setCityName(addressFieldsData.getValue());
                } else if (addressFieldsData.getName().equalsIgnoreCase("area")) {
                    addressData.setArea(addressFieldsData.getValue());
                    addressData.setLabelName(addressFieldsData.getName());
                    addressData.setProvince(addressFieldsData.getValue());
                } else if (addressFieldsData.getName().equalsIgnoreCase("code") || addressFieldsData.getName().contains("code")) {
                    addressData.setPostalCode(addressFieldsData.getValue());
                } else if (addressFieldsData.getName().equalsIgnoreCase("region") || addressFieldsData.getName().equalsIgnoreCase("county") || addressFieldsData.getName().equalsIgnoreCase("state") || addressFieldsData.getName().equalsIgnoreCase("prefecture") || addressFieldsData.getName().equalsIgnoreCase("island") ||
                        addressFieldsData.getName().equalsIgnoreCase("district") || addressFieldsData.getName().equalsIgnoreCase("department") || addressFieldsData.getName().equalsIgnoreCase("emirate") || addressFieldsData.getName().equalsIgnoreCase("governorate") || addressFieldsData.getName().equalsIgnoreCase("area")
                        || addressFieldsData.getName().equalsIgnoreCase("parish") || addressFieldsData.getName().equalsIgnoreCase("province")) {
                    addressData.setLabelName(addressFieldsData.getName());
                    addressData.setProvince(addressFieldsData.getValue());
                }
            } else {
                if (addressFieldsData.getName().equalsIgnoreCase("region") || addressFieldsData.getName().equalsIgnoreCase("county") || addressFieldsData.getName().equalsIgnoreCase("state") || addressFieldsData.getName().equalsIgnoreCase("prefecture") || addressFieldsData.getName().equalsIgnoreCase("island") ||
                        addressFieldsData.getName().equalsIgnoreCase("district") || addressFieldsData.getName().equalsIgnoreCase("department") || addressFieldsData.getName().equalsIgnoreCase("emirate") || addressFieldsData.getName().equalsIgnoreCase("governorate") || addressFieldsData.getName().equalsIgnoreCase("area")
                        || addressFieldsData.getName().equalsIgnoreCase("parish") || addressFieldsData.getName().equalsIgnoreCase("province")) {
                    addressData.setLabelName(addressFieldsData.getName());
                    addressData.setProvince(addressFieldsData.getValue());
                    addressData.setArea(addressFieldsData.getValue());
                } else if (addressFieldsData.getName().equalsIgnoreCase("city")) {
                    addressData.setCityName(addressFieldsData.getValue());
                }
            }

        }
        // The country is the visible text; its id is the one confirmed in the country dialog, or
        // "" when the country came from a saved address or a default.
        addressData.setCountryName(informationBinding.countryTv.getText().toString());
        addressData.setCountry_id(country_id);

        // Coordinates and the original address come from the selected address when there is one,
        // otherwise from the global location values, turned into strings.
        if (Constants.selectedAddress != null) {
            addressData.setLatitude(Constants.selectedAddress.getLatitude());
            addressData.setLongitude(Constants.selectedAddress.getLongitude());
            addressData.setOriginalAddress(Constants.selectedAddress.getOriginalAddress());
        } else {
            addressData.setOriginalAddress(Constants.originalAddress);
            addressData.setLatitude(String.valueOf(Constants.latitude));
            addressData.setLongitude(String.valueOf(Constants.longitude));
        }

        user.getOrderAddressDataArrayList().add(addressData);

        // The keyboard is hidden before the next screen or dialog appears.
        Constants.hideKeyboard(getActivity(), informationBinding.getRoot());
        try {
            StringBuilder sb = new StringBuilder();
            StringBuilder productId = new StringBuilder();
            double netTotal = 0.0;
            for (CartData cartData : Constants.getCartDataArrayList()) {
                sb.append(cartData.getProduct_name()).append(", ");
                productId.append(cartData.getProduct_id()).append(", ");
                // The logged total is the sum of quantity × price, for example 2 × "150.5" + 1 ×
                // "99" = 400.0. A price that is not a number throws, and the catch below then
                // skips only the analytics.
                netTotal = netTotal + (cartData.getProductQuantity() * Float.parseFloat(cartData.getProductPrice()));
            }
            AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId.toString());
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, sb.toString());
            params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, Constants.getCartDataArrayList().size());
            params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 0);
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.price_currency);
            // App Events records an initiated checkout valued at netTotal; Firebase Analytics
            // receives an add-shipping-info event with the same list, count and price.
            logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, netTotal, params);

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, productId.toString());
            bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, sb.toString());
            bundle.putString(FirebaseAnalytics.Param.QUANTITY, String.valueOf(Constants.getCartDataArrayList().size()));
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, Constants.price_currency);
            bundle.putString(FirebaseAnalytics.Event.BEGIN_CHECKOUT, "YES");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Order Information Screen");
            bundle.putString(FirebaseAnalytics.Param.PRICE, String.format("%.2f", netTotal));
            BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Constants.checkout_method.equals("app")) {
            // A guest with SafePay enabled and no stored payment token first gets a SafePay
            // customer created; the flow resumes in onResponseSafePayGuest, not here. A logged-in
            // user without a phone number gets a profile update, and with SafePay enabled also a
            // customer creation that ends this call the same way.
            if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                if (Constants.isSafePayEnabled && UserHelper.getCurrentUser().getSafePayPaymentToken().isEmpty()) {
                    showLoadingDialog();
                    informationPresenter.createGuestSafePayCustomer(user);
                    return;
                }
            } else {
                if (!UserHelper.getCurrentUser().isPhoneNumberFound()) {//update phone number
                    informationPresenter.updateProfile(user);
                    if (Constants.isSafePayEnabled) {
                        showLoadingDialog();
                        informationPresenter.createGuestSafePayCustomer(user);
                        return;
                    }
                }
            }
            // Shipping rates come from Constants.shipping_zones for every package except the one
            // checked here; for that package Constants.shippingRateArrayList is left as it was.
            if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
                try {
                    // The first pass looks for zones that list the address country, in any letter
                    // case; if none does, the second pass uses zones that list "Rest of World".
                    boolean country_found = false;
                    String countryName = user.getOrderAddressDataArrayList().get(0).getCountryName();
                    if (Constants.shipping_zones == null) {
                        Constants.shipping_zones = new JSONArray();
                    }
                    for (int i = 0; i < Constants.shipping_zones.length(); i++) {
                        JSONObject zoneObject = Constants.shipping_zones.getJSONObject(i);
                        JSONArray countryArray = zoneObject.getJSONArray("countries");
                        for (int j = 0; j < countryArray.length(); j++) {
                            if (countryArray.getJSONObject(j).getString("name").equalsIgnoreCase(countryName)) {
                                country_found = true;
                                JSONArray weight_based_shipping_rates = zoneObject.getJSONArray("weight_based_shipping_rates");
                                // Each matching zone replaces the rate list, so when several zones
                                // list the country, the last one wins. If nothing matches at all,
                                // the list from any earlier run stays as it was.
                                Constants.shippingRateArrayList = new ArrayList<>();
                                if (weight_based_shipping_rates.length() > 0) {
                                    for (int w = 0; w < weight_based_shipping_rates.length(); w++) {
                                        // org.json reads a JSON null as the string "null". A
                                        // weight-based rate is added only when its weight_low is
                                        // "null"; weight_high does not change the outcome either
                                        // way.
                                        if (weight_based_shipping_rates.getJSONObject(w).getString("weight_low").equals("null") && weight_based_shipping_rates.getJSONObject(w).getString("weight_high").equals("null")) {
                                            ShippingRate shippingRate = new ShippingRate();
                                            shippingRate.setId(weight_based_shipping_rates.getJSONObject(w).getString("id"));
                                            shippingRate.setShipping_name(weight_based_shipping_rates.getJSONObject(w).getString("name"));
                                            shippingRate.setShipping_price(weight_based_shipping_rates.getJSONObject(w).getString("price"));
                                            Constants.shippingRateArrayList.add(shippingRate);
                                        } else if (weight_based_shipping_rates.getJSONObject(w).getString("weight_low").equals("null") && !weight_based_shipping_rates.getJSONObject(w).getString("weight_high").equals("null")) {
                                            ShippingRate shippingRate = new ShippingRate();
                                            shippingRate.setId(weight_based_shipping_rates.getJSONObject(w).getString("id"));
                                            shippingRate.setShipping_name(weight_based_shipping_rates.getJSONObject(w).getString("name"));
                                            shippingRate.setShipping_price(weight_based_shipping_rates.getJSONObject(w).getString("price"));
                                            Constants.shippingRateArrayList.add(shippingRate);
                                        }
                                    }
                                }

                                JSONArray price_based_shipping_rates = zoneObject.getJSONArray("price_based_shipping_rates");
                                if (price_based_shipping_rates.length() > 0) {
                                    for (int r = 0; r < price_based_shipping_rates.length(); r++) {
                                        // Price-based rates: with no bounds the rate is always
                                        // added; with only a maximum it is added when 0 ≤ amount ≤
                                        // max; with a minimum the choice goes to
                                        // addRateWithinSubtotal. For an amount of 1500, rates
                                        // bounded (null, 1000), (1000, null) and (null, null) give
                                        // the second and third.
                                        if (price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null") && price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal").equals("null")) {
                                            ShippingRate shippingRate = new ShippingRate();
                                            shippingRate.setId(price_based_shipping_rates.getJSONObject(r).getString("id"));
                                            shippingRate.setShipping_name(price_based_shipping_rates.getJSONObject(r).getString("name"));
                                            shippingRate.setShipping_price(price_based_shipping_rates.getJSONObject(r).getString("price"));
                                            Constants.shippingRateArrayList.add(shippingRate);
                                        } else if (price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null") && !price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal").equals("null")) {
                                            // A maximum that is not a number throws
                                            // NumberFormatException, which the JSONException catch
                                            // below does not handle.
                                            float max = Float.parseFloat(price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal"));
                                            if (checkOrderAmount >= 0 && checkOrderAmount <= max) {
                                                ShippingRate shippingRate = new ShippingRate();
                                                shippingRate.setId(price_based_shipping_rates.getJSONObject(r).getString("id"));
                                                shippingRate.setShipping_name(price_based_shipping_rates.getJSONObject(r).getString("name"));
                                                shippingRate.setShipping_price(price_based_shipping_rates.getJSONObject(r).getString("price"));
                                                Constants.shippingRateArrayList.add(shippingRate);
                                            }
                                        } else if (!price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null")) {
                                            addRateWithinSubtotal(price_based_shipping_rates.getJSONObject(r));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The fallback applies the same weight and price rules to every zone that
                    // lists "Rest of World".
                    if (!country_found) {
                        for (int i = 0; i < Constants.shipping_zones.length(); i++) {
                            JSONObject zoneObject = Constants.shipping_zones.getJSONObject(i);
                            JSONArray countryArray = zoneObject.getJSONArray("countries");
                            for (int j = 0; j < countryArray.length(); j++) {
                                if (countryArray.getJSONObject(j).getString("name").equalsIgnoreCase("Rest of World")) {
                                    JSONArray weight_based_shipping_rates = zoneObject.getJSONArray("weight_based_shipping_rates");
                                    Constants.shippingRateArrayList = new ArrayList<>();
                                    if (weight_based_shipping_rates.length() > 0) {
                                        for (int w = 0; w < weight_based_shipping_rates.length(); w++) {
                                            if (weight_based_shipping_rates.getJSONObject(w).getString("weight_low").equals("null") && weight_based_shipping_rates.getJSONObject(w).getString("weight_high").equals("null")) {
                                                ShippingRate shippingRate = new ShippingRate();
                                                shippingRate.setId(weight_based_shipping_rates.getJSONObject(w).getString("id"));
                                                shippingRate.setShipping_name(weight_based_shipping_rates.getJSONObject(w).getString("name"));
                                                shippingRate.setShipping_price(weight_based_shipping_rates.getJSONObject(w).getString("price"));
                                                Constants.shippingRateArrayList.add(shippingRate);
                                            } else if (weight_based_shipping_rates.getJSONObject(w).getString("weight_low").equals("null") && !weight_based_shipping_rates.getJSONObject(w).getString("weight_high").equals("null")) {
                                                ShippingRate shippingRate = new ShippingRate();
                                                shippingRate.setId(weight_based_shipping_rates.getJSONObject(w).getString("id"));
                                                shippingRate.setShipping_name(weight_based_shipping_rates.getJSONObject(w).getString("name"));
                                                shippingRate.setShipping_price(weight_based_shipping_rates.getJSONObject(w).getString("price"));
                                                Constants.shippingRateArrayList.add(shippingRate);
                                            }
                                        }
                                    }

                                    JSONArray price_based_shipping_rates = zoneObject.getJSONArray("price_based_shipping_rates");
                                    if (price_based_shipping_rates.length() > 0) {
                                        for (int r = 0; r < price_based_shipping_rates.length(); r++) {
                                            if (price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null") && price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal").equals("null")) {
                                                ShippingRate shippingRate = new ShippingRate();
                                                shippingRate.setId(price_based_shipping_rates.getJSONObject(r).getString("id"));
                                                shippingRate.setShipping_name(price_based_shipping_rates.getJSONObject(r).getString("name"));
                                                shippingRate.setShipping_price(price_based_shipping_rates.getJSONObject(r).getString("price"));
                                                Constants.shippingRateArrayList.add(shippingRate);
                                            } else if (price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null") && !price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal").equals("null")) {
                                                float max = Float.parseFloat(price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal"));
                                                if (checkOrderAmount >= 0 && checkOrderAmount <= max) {
                                                    ShippingRate shippingRate = new ShippingRate();
                                                    shippingRate.setId(price_based_shipping_rates.getJSONObject(r).getString("id"));
                                                    shippingRate.setShipping_name(price_based_shipping_rates.getJSONObject(r).getString("name"));
                                                    shippingRate.setShipping_price(price_based_shipping_rates.getJSONObject(r).getString("price"));
                                                    Constants.shippingRateArrayList.add(shippingRate);
                                                }
                                            } else if (!price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null")) {
                                                addRateWithinSubtotal(price_based_shipping_rates.getJSONObject(r));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // CheckoutFragment is added over this screen together with the checkout type, and this
            // screen stays on the back stack beneath it.
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new CheckoutFragment(user, checkoutType)).addToBackStack(null).commit();
        } else {
            // The web path shows the loader and asks the presenter for a checkout URL, which
            // arrives in onWebCheckOut.
            showLoadingDialog();
            informationPresenter.webCheckOut(user, Constants.getCartDataArrayList());
        }
    }

    /**
     * The loyalty dialog's YES button asks the presenter to check for an existing loyalty
     * customer and goes on to checkout; NO goes on to checkout without it; the close button only
     * dismisses it.
     */
    private void showShopSmartLoyaltySignup(String msg) {
        // The dialog's own text is replaced only when msg is non-empty; the button colours come
        // from the theme, and alert_popups overrides them when present.
        Dialog signupDialog = new Dialog(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.loyalty_signup_layout, null);
        signupDialog.setContentView(customView);
        signupDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView rootCard = customView.findViewById(R.id.rootCvView);
        ImageView exit_dialog_btn = customView.findViewById(R.id.exit_dialog_btn);
        TextView dialog_title = customView.findViewById(R.id.dialog_title);
        TextView textView2 = customView.findViewById(R.id.textView2);
        if (!msg.isEmpty()) {
            textView2.setText(msg);
        }
        TextView yes_btn = customView.findViewById(R.id.yes_btn);
        yes_btn.setText("YES");
        TextView no_btn = customView.findViewById(R.id.no_btn);
        no_btn.setText("NO");

        if (Constants.app_corners_style.equals("square")) {
            rootCard.setRadius(0f);
        }
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0f);
            customView.setBackground(gradientDrawable);
        }

        GradientDrawable gdpass = new GradientDrawable();
        gdpass.setColor(getResources().getColor(R.color.second_primary_color));
        if (!Constants.app_corners_style.equals("square")) {
            gdpass.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        } else {
            gdpass.setCornerRadius(0.0f);
        }
        yes_btn.setBackground(gdpass);

        GradientDrawable gdfail = new GradientDrawable();
        gdfail.setColor(getResources().getColor(R.color.App_theme_color));
        if (!Constants.app_corners_style.equals("square")) {
            gdfail.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        } else {
            gdfail.setCornerRadius(0.0f);
        }
        no_btn.setBackground(gdfail);

        try {
            // Every key is read with getString, so one missing key throws JSONException and skips
            // the colour settings after it. A bad colour string throws IllegalArgumentException,
            // which is not caught here.
            if (Constants.alert_popups != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(Constants.alert_popups
                        .getString("success_button_background_color")));
                gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable.setCornerRadius(0f);
                }
                yes_btn.setBackground(gradientDrawable);
                yes_btn.setTextColor(Color.parseColor(Constants.alert_popups
                        .getString("success_button_text_color")));

                GradientDrawable gradientDrawablex = new GradientDrawable();
                gradientDrawablex.setColor(Color.parseColor(Constants.alert_popups
                        .getString("fail_button_background_color")));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawablex.setCornerRadius(0f);
                } else {
                    gradientDrawablex.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                no_btn.setBackground(gradientDrawablex);
                no_btn.setTextColor(Color.parseColor(Constants.alert_popups
                        .getString("fail_button_text_color")));

                textView2.setTextColor(Color.parseColor(Constants.alert_popups
                        .getString("message_text_color")));
                dialog_title.setTextColor(Color.parseColor(Constants.alert_popups
                        .getString("heading_text_color")));
                rootCard.setCardBackgroundColor(Color.parseColor(Constants.alert_popups
                        .getString("popup_background_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // YES starts the loyalty customer check and goes on to checkout at once, without waiting
        // for the check's result.
        yes_btn.setOnClickListener(v -> {
            signupDialog.dismiss();
            informationPresenter.checkLoyaltyCustomerExisting();
            proceedCheckout(checkout_type);
        });
        no_btn.setOnClickListener(v -> {
            signupDialog.dismiss();
            proceedCheckout(checkout_type);
        });
        exit_dialog_btn.setOnClickListener(v -> signupDialog.dismiss());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = signupDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Integer division runs before the multiplication: a 1080-pixel-wide screen gives 1080 /
        // 100 * 85 = 850 pixels, not 918.
        layoutParams.width = width / 100 * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        signupDialog.getWindow().setAttributes(layoutParams);
        signupDialog.show();
    }

    private void showAddressInfoDialog() {
        // Any earlier copy still showing is dismissed first, because the field can hold only one
        // dialog for onAddressCreated to close.
        if (addressCityDialog != null) {
            if (addressCityDialog.isShowing()) {
                addressCityDialog.dismiss();
            }
        }

        addressCityDialog = new Dialog(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.address_city_dialog, null);
        addressCityDialog.setContentView(customView);
        addressCityDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView cardViewMapCity = customView.findViewById(R.id.cardViewMapCity);
        ConstraintLayout constraintLayout4 = customView.findViewById(R.id.constraintLayout4);
        TextView dialog_title = customView.findViewById(R.id.dialog_title);
        ImageView exit_dialog_btn = customView.findViewById(R.id.exit_dialog_btn);
        exit_dialog_btn.setColorFilter(getActivity().getResources().getColor(R.color.white));
        EditText addressOptionalEt = customView.findViewById(R.id.addressOptionalEt);
        EditText addressTypeEt = customView.findViewById(R.id.addressTypeEt);
        EditText cityEt = customView.findViewById(R.id.cityEt);
        EditText areaEt = customView.findViewById(R.id.areaEt);

        TextView nextBtn = customView.findViewById(R.id.nextBtn);
        if (Constants.app_corners_style.equals("square")) {
            cardViewMapCity.setRadius(0f);
        }
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getResources().getColor(R.color.App_theme_color));
        gd.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")) {
            gd.setCornerRadius(0f);
        }
        nextBtn.setBackground(gd);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.App_theme_color));
        gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable.setCornerRadius(0f);
        }
        constraintLayout4.setBackground(gradientDrawable);

        try {
            // app_colors header colours replace the theme defaults on the dialog's header and
            // close icon; the general section styles the Next button.
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                GradientDrawable gradientDrawableHeader = new GradientDrawable();
                gradientDrawableHeader.setColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                gradientDrawableHeader.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawableHeader.setCornerRadius(0f);
                }
                constraintLayout4.setBackground(gradientDrawableHeader);

                dialog_title.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));

                exit_dialog_btn.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                bg.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    bg.setCornerRadius(0f);
                }
                nextBtn.setBackground(bg);
                nextBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gradientDrawableTextField = new GradientDrawable();
            gradientDrawableTextField.setColor(getActivity().getResources().getColor(R.color.white));
            gradientDrawableTextField.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            gradientDrawableTextField.setCornerRadius(0f);
            addressTypeEt.setBackground(gradientDrawableTextField);

            GradientDrawable addressOptional = new GradientDrawable();
            addressOptional.setColor(getActivity().getResources().getColor(R.color.white));
            addressOptional.setCornerRadius(0f);
            addressOptional.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            addressOptionalEt.setBackground(addressOptional);

            GradientDrawable city = new GradientDrawable();
            city.setColor(getActivity().getResources().getColor(R.color.white));
            city.setCornerRadius(0f);
            city.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            cityEt.setBackground(city);

            GradientDrawable area = new GradientDrawable();
            area.setColor(getActivity().getResources().getColor(R.color.white));
            area.setCornerRadius(0f);
            area.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            areaEt.setBackground(area);

        }
        exit_dialog_btn.setOnClickListener(v -> addressCityDialog.dismiss());
        nextBtn.setOnClickListener(v -> {
            // Address, city and area must be filled, checked in that order; the apartment field
            // may stay empty.
            if (addressTypeEt.getText().toString().isEmpty()) {
                errorDialog("Address", "Please enter address");
            } else if (cityEt.getText().toString().isEmpty()) {
                errorDialog("City", "Please enter city");
            } else if (areaEt.getText().toString().isEmpty()) {
                errorDialog("Area", "Please enter area");
            } else {
                AddressData addressModel = new AddressData();
                // A new address has empty ids, an empty country and 0 coordinates, and the global
                // latitude and longitude are reset to 0 to match. onAddressCreated receives the
                // saved result.
                addressModel.setId("");
                addressModel.setOriginalId("");
                addressModel.setOriginalAddress(addressTypeEt.getText().toString());
                addressModel.setStreetAddress(addressTypeEt.getText().toString());
                addressModel.setStreetAddressOptional(addressOptionalEt.getText().toString());
                addressModel.setCityName(cityEt.getText().toString());
                addressModel.setArea(areaEt.getText().toString());
                addressModel.setCountryName("");
                addressModel.setLatitude("0");
                addressModel.setLongitude("0");

                Constants.latitude = Double.parseDouble("0");
                Constants.longitude = Double.parseDouble("0");
                showLoadingDialog();
                informationPresenter.createAddress(UserHelper.getCurrentUser(), addressModel);
            }
        });


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = addressCityDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 90% of the width by integer steps: a 720-pixel-wide screen gives 7 * 90 = 630 pixels.
        layoutParams.width = width / 100 * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addressCityDialog.getWindow().setAttributes(layoutParams);
        addressCityDialog.show();
    }

    private void showAddressDialog() {
        // Lists the saved addresses; tapping one calls onAddress, which fills the form and closes
        // this dialog.
        addressDialog = new Dialog(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.address_layout, null);
        addressDialog.setContentView(customView);
        addressDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        ImageView exitAddress = customView.findViewById(R.id.exitAddress);
        RecyclerView addressRecyclerView = customView.findViewById(R.id.addressRecyclerView);
        TextView createAddressBtn = customView.findViewById(R.id.createAddressBtn);

        addressRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        addressAdapter = new AddressAdapter(getActivity(), userSavedAddressDataList, this);
        addressRecyclerView.setAdapter(addressAdapter);
        // Creating an address clears every selected flag before the new-address dialog opens, so
        // no old address stays marked.
        createAddressBtn.setOnClickListener(v -> {
            for (AddressData address : userSavedAddressDataList) {
                address.setSelected(false);
            }
            showAddressInfoDialog();
            addressDialog.dismiss();
        });

        exitAddress.setOnClickListener(v -> addressDialog.dismiss());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = addressDialog.getWindow().getAttributes();
        // 60% of the height by integer steps: 2340 pixels give 23 * 60 = 1380 pixels.
        layoutParams.height = height / 100 * 60;
        layoutParams.width = width / 100 * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addressDialog.getWindow().setAttributes(layoutParams);
        addressDialog.show();
    }


    private void showCountryDialog() {
        // The country picker reuses the city list layout with its title and hint changed. It marks
        // the country now shown in countryTv, scrolls to it, filters as the user types and applies
        // the choice on Next.
        countryDialog = new Dialog(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.city_layout, null);
        countryDialog.setContentView(customView);
        countryDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView cardViewCountry = customView.findViewById(R.id.cardViewCountry);
        TextView dialog_title = customView.findViewById(R.id.dialog_title);
        dialog_title.setText("Country");
        ImageView exit_dialog_btn = customView.findViewById(R.id.exit_dialog_btn);
        ConstraintLayout searchCityCl = customView.findViewById(R.id.searchCityCl);
        EditText searchCityEt = customView.findViewById(R.id.searchCityEt);
        searchCityEt.setHint("Search Country");
        RecyclerView cityRv = customView.findViewById(R.id.cityRv);
        TextView nextBtn = customView.findViewById(R.id.nextBtn);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.dark_grey));
        gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable.setCornerRadius(0f);
            cardViewCountry.setRadius(0f);
        }
        searchCityCl.setBackground(gradientDrawable);

        GradientDrawable gdnext = new GradientDrawable();
        gdnext.setColor(getResources().getColor(R.color.App_theme_color));
        gdnext.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")) {
            gdnext.setCornerRadius(0f);
        }
        nextBtn.setBackground(gdnext);

        try {
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                bg.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    bg.setCornerRadius(0f);
                }
                nextBtn.setBackground(bg);
                nextBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // key stays 0 when no country matches the shown text, so the list opens at the top; if
        // several match, the last one is scrolled to.
        int key = 0;
        for (int i = 0; i < Constants.getCountryDataArrayList().size(); i++) {
            if (Constants.getCountryDataArrayList().get(i).getCountry_name().equals(informationBinding.countryTv.getText().toString())) {
                Constants.getCountryDataArrayList().get(i).setSelected(true);
                key = i;
            } else {
                Constants.getCountryDataArrayList().get(i).setSelected(false);
            }
        }
        cityRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        countryAdapter = new CountryAdapter(getActivity(), Constants.getCountryDataArrayList(), this);
        cityRv.setAdapter(countryAdapter);
        cityRv.scrollToPosition(key);

        searchCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence searchText, int start, int before, int count) {
                if (searchCityEt.length() > 0) {
                    ArrayList<CountryData> dataModelArrayList = new ArrayList<>();
                    for (CountryData dataModel : Constants.getCountryDataArrayList()) {
                        // Filtering is a case-insensitive substring match: "pak" matches
                        // "Pakistan". Clearing the search restores the full list.
                        if (dataModel.getCountry_name().toLowerCase().contains(searchText.toString().toLowerCase())) {
                            dataModelArrayList.add(dataModel);
                        }
                    }
                    countryAdapter.setData(dataModelArrayList);
                } else {
                    countryAdapter.setData(Constants.getCountryDataArrayList());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        exit_dialog_btn.setOnClickListener(v -> countryDialog.dismiss());
        // Next applies the first country whose selected flag is set: it stores its name and id,
        // updates the country text and the selected address, rebuilds the fields and closes the
        // dialog. onItem only records the name, so the flags used here are not set by it.
        nextBtn.setOnClickListener(v -> {
            for (CountryData dataModel : Constants.getCountryDataArrayList()) {
                if (dataModel.isSelected()) {
                    countryValue = dataModel.getCountry_name();
                    country_id = dataModel.getCountry_id();
                    informationBinding.countryTv.setText(countryValue);
                    if (Constants.selectedAddress != null) {
                        Constants.selectedAddress.setCountryName(countryValue);
                    }
                    setAddressFields(countryValue);
                    countryDialog.dismiss();
                    return;
                }
            }
            // Reached only when no country is selected; country_id is cleared and the dialog stays
            // open.
            country_id = "";
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = countryDialog.getWindow().getAttributes();
        layoutParams.height = height / 100 * 75;
        layoutParams.width = width / 100 * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        countryDialog.getWindow().setAttributes(layoutParams);
        countryDialog.show();
    }

    private void showCityDialog() {
        // Builds a searchable city list in the countryDialog field; a tap goes to onItemSelect,
        // which marks the city and closes the dialog.
        countryDialog = new Dialog(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.city_layout, null);
        countryDialog.setContentView(customView);
        countryDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView exit_dialog_btn = customView.findViewById(R.id.exit_dialog_btn);
        ConstraintLayout searchCityCl = customView.findViewById(R.id.searchCityCl);
        EditText searchCityEt = customView.findViewById(R.id.searchCityEt);
        RecyclerView cityRv = customView.findViewById(R.id.cityRv);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.dark_grey));
        gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        searchCityCl.setBackground(gradientDrawable);

        cityRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        cityAdapter = new CityAdapter(getActivity(), Constants.getCityDataArrayList(), this);
        cityRv.setAdapter(cityAdapter);

        searchCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence searchText, int start, int before, int count) {
                if (searchCityEt.length() > 0) {
                    ArrayList<CityData> dataModelArrayList = new ArrayList<>();
                    for (CityData dataModel : Constants.getCityDataArrayList()) {
                        if (dataModel.getCity_name().toLowerCase().contains(searchText.toString().toLowerCase())) {
                            dataModelArrayList.add(dataModel);
                        }
                    }
                    cityAdapter.setData(dataModelArrayList);
                } else {
                    cityAdapter.setData(Constants.getCityDataArrayList());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        exit_dialog_btn.setOnClickListener(v -> countryDialog.dismiss());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = countryDialog.getWindow().getAttributes();
        layoutParams.height = height / 100 * 70;
        layoutParams.width = width / 100 * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        countryDialog.getWindow().setAttributes(layoutParams);
        countryDialog.show();
    }

    /**
     * Single selection: every city flag is cleared, the tapped one is set, and the full list is
     * shown again before the dialog closes.
     */
    @Override
    public void onItemSelect(CityData dataModel, int position) {
        for (CityData dataModel1 : Constants.getCityDataArrayList()) {
            dataModel1.setSelected(false);
        }
        dataModel.setSelected(true);
        cityAdapter.setData(Constants.getCityDataArrayList());
        if (countryDialog != null) {
            if (countryDialog.isShowing()) {
                countryDialog.dismiss();
            }
        }
    }

    /**
     * Single selection among saved addresses; fillFields shows the tapped address but takes the
     * country from Constants.selectedAddress.
     */
    @Override
    public void onAddress(AddressData dataModel, int position) {
        for (AddressData addressModel : userSavedAddressDataList) {
            addressModel.setSelected(false);
        }
        dataModel.setSelected(true);
        fillFields(dataModel);
        if (addressDialog != null) {
            if (addressDialog.isShowing()) {
                addressDialog.dismiss();
            }
        }
    }

    /**
     * Only the name is recorded; the country is applied when the dialog's Next button is pressed.
     */
    @Override
    public void onItem(CountryData dataModel, int position) {
        countryValue = dataModel.getCountry_name();
    }

    private void errorDialog(String title, String message) {
        // Shows a title and a message with a single OK button that closes the dialog; the title
        // can be a field name, as in the continue-button checks.
        Dialog dialog = new Dialog(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(customView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView textView = customView.findViewById(R.id.textView);
        textView.setText(title);
        TextView textView2 = customView.findViewById(R.id.textView2);
        textView2.setText(message);
        TextView yes_btn = customView.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");
        yes_btn.setOnClickListener(v -> dialog.dismiss());

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0f);
            customView.setBackground(gradientDrawable);

            GradientDrawable gg = new GradientDrawable();
            gg.setColor(getResources().getColor(R.color.App_theme_color));
            gg.setCornerRadius(0f);
            yes_btn.setBackground(gg);
        }

        // The general app colours override the square-style button background set above.
        try {
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                if (Constants.app_corners_style.equals("square")) {
                    bg.setCornerRadius(0f);
                } else {
                    bg.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                yes_btn.setBackground(bg);
                yes_btn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Same width rule as the other dialogs: 85% of the width, with the division done first.
        layoutParams.width = width / 100 * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Adds a price-based rate that has a minimum order subtotal when the order amount lies within
     * its bounds; a "null" maximum sets no upper bound.
     */
    private void addRateWithinSubtotal(JSONObject rate) throws JSONException {
        // A minimum that is not a number throws NumberFormatException, which the callers'
        // JSONException catch does not handle.
        float min = Float.parseFloat(rate.getString("min_order_subtotal"));
        String maxSubtotal = rate.getString("max_order_subtotal");
        // Both bounds are inclusive. With min 1000 and max "2000", amounts of 1000 and 1500
        // qualify and 2500 does not; with max "null", 2500 qualifies as well.
        if (checkOrderAmount >= min && (maxSubtotal.equals("null") || checkOrderAmount <= Float.parseFloat(maxSubtotal))) {
            ShippingRate shippingRate = new ShippingRate();
            shippingRate.setId(rate.getString("id"));
            shippingRate.setShipping_name(rate.getString("name"));
            shippingRate.setShipping_price(rate.getString("price"));
            Constants.shippingRateArrayList.add(shippingRate);
        }
    }

    /**
     * Each call made while attached builds a new loader and overwrites loadingDialog. Only the
     * latest one can be dismissed through loadingDismiss.
     */
    private void showLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        loadingDialog = new Dialog(getActivity());
        // The loader cannot be cancelled, so a back press does not close it; only loadingDismiss
        // does.
        loadingDialog.setCancelable(false);
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(customView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());


        CardView loadingRootCv = customView.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            loadingRootCv.setRadius(0f);
        }
        // Only the one package tested here keeps the layout's card colour; every other package
        // gets a transparent card.
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            loadingRootCv.setCardBackgroundColor(Color.TRANSPARENT);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss() {
        // Does nothing when no loader was shown or the last one is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The field adapter reports a text change by field name, and the value goes into
     * Constants.selectedAddress, which is created here if missing. A field named "State" with
     * value "North" sets labelName "State" and province "North". For the one package tested here,
     * a city change opens the city search sheet instead of storing the text.
     */
    @Override
    public void onValueChanged(String value, String fieldName, String name, int position) {
        if (Constants.selectedAddress == null) {
            Constants.selectedAddress = new AddressData();
        }
        if (name.equalsIgnoreCase("city")) {
            if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                showCitySearchDialog();
            } else {
                Constants.selectedAddress.setCityName(value);
            }
        } else if (name.equalsIgnoreCase("area")) {
            Constants.selectedAddress.setArea(value);
        } else if (name.equalsIgnoreCase("code") || name.contains("code")) {
            Constants.selectedAddress.setPostalCode(value);
        } else {
            Constants.selectedAddress.setLabelName(name);
            Constants.selectedAddress.setProvince(value);
        }
    }

    private void showCitySearchDialog() {
        // The dialog is kept in a local variable rather than the addressCityDialog field, so only
        // its own listener closes it.
        Dialog addressCityDialog = new Dialog(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.city_search_layout, null);
        addressCityDialog.setContentView(customView);
        addressCityDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());


        LinearLayout parentViewPop = customView.findViewById(R.id.parentViewPop);
        ConstraintLayout popUpHeaderCl = customView.findViewById(R.id.popUpHeaderCl);


        EditText searchCtEt = customView.findViewById(R.id.searchCtEt);
        RecyclerView cityOptionsRv = customView.findViewById(R.id.cityOptionsRv);

        // In round style the sheet and its header get the top-rounded background; square style
        // keeps the layout's own backgrounds.
        if (!Constants.app_corners_style.equals("square")) {
            parentViewPop.setBackgroundResource(R.drawable.top_oval_rounded);
            popUpHeaderCl.setBackgroundResource(R.drawable.top_oval_rounded);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.dark_grey));
        gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable.setCornerRadius(0f);
        }
        searchCtEt.setBackground(gradientDrawable);

        // The city list is rebuilt from Constants.cities_list on each opening, with ids from list
        // positions, and the add calls rely on getCityDataArrayList supplying a list after the
        // reset.
        Constants.cityDataArrayList = null;
        Constants.getCityDataArrayList();
        if (Constants.cities_list != null) {
            for (int i = 0; i < Constants.cities_list.length(); i++) {
                try {
                    CityData cityData = new CityData();
                    cityData.setCity_id(String.valueOf(i));
                    cityData.setCity_name(Constants.cities_list.getJSONObject(i).getString("city"));

                    // onValueChanged creates Constants.selectedAddress before opening this sheet,
                    // so the city stored on it can be marked here.
                    if (Constants.selectedAddress.getCityName().equals(cityData.getCity_name())) {
                        cityData.setSelected(true);
                    } else {
                        cityData.setSelected(false);
                    }
                    Constants.getCityDataArrayList().add(cityData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        cityOptionsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A separate listener handles this sheet's taps, so the fragment's onItemSelect is not
        // involved. A tap stores the city in the selected address and in the City field, refreshes
        // the field list and closes the sheet.
        cityAdapter = new CityAdapter(getActivity(), Constants.getCityDataArrayList(), new CityAdapter.ItemListener() {
            @Override
            public void onItemSelect(CityData cityData, int position) {
                for (CityData cityData1 : Constants.getCityDataArrayList()) {
                    cityData1.setSelected(false);
                }
                cityData.setSelected(true);
                cityAdapter.setData(Constants.getCityDataArrayList());
                Constants.selectedAddress.setCityName(cityData.getCity_name());
                for (AddressFieldsData addressFieldsData : addressFieldsDataArrayList) {
                    if (addressFieldsData.getName().equalsIgnoreCase("city")) {
                        addressFieldsData.setValue(cityData.getCity_name());
                        break;
                    }
                }
                addressFieldsAdapter.notifyDataSetChanged();
                addressCityDialog.dismiss();
            }
        });
        cityOptionsRv.setAdapter(cityAdapter);
        searchCtEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence searchText, int start, int before, int count) {
                if (searchCtEt.length() > 0) {
                    ArrayList<CityData> dataModelArrayList = new ArrayList<>();
                    for (CityData dataModel : Constants.getCityDataArrayList()) {
                        if (dataModel.getCity_name().toLowerCase().contains(searchText.toString().toLowerCase())) {
                            dataModelArrayList.add(dataModel);
                        }
                    }
                    cityAdapter.setData(dataModelArrayList);
                } else {
                    cityAdapter.setData(Constants.getCityDataArrayList());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = addressCityDialog.getWindow().getAttributes();
        // A bottom sheet: full width, half the screen height (2340 pixels give 23 * 50 = 1150),
        // with the DialogAnimation style.
        layoutParams.height = height / 100 * 50;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        addressCityDialog.getWindow().setAttributes(layoutParams);
        addressCityDialog.show();
    }

    @Override
    public void onSpinnerValueChanged(AddressFieldsData addressFieldsData, int position) {
        // Every dropdown change first records the field's name and value as labelName and
        // province; for this package the branches below then also set the city or the area.
        Constants.selectedAddress.setLabelName(addressFieldsData.getName());
        Constants.selectedAddress.setProvince(addressFieldsData.getValue());
        if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
            if (addressFieldsData.getName().equalsIgnoreCase("city")) {
                Constants.selectedAddress.setCityName(addressFieldsData.getValue());
                // lastSelection stops the areas from being reloaded when the same city is chosen
                // again, so an area already picked is kept.
                if (!addressFieldsData.getLastSelection().equals(addressFieldsData.getValue())) {
                    addressFieldsData.setLastSelection(addressFieldsData.getValue());
                    ArrayList<String> tempAreaArrayList = new ArrayList<>();
                    // The chosen city's "areas" array supplies the area options; the scan stops at
                    // the first city entry with that name.
                    for (int i = 0; i < Constants.cities_list.length(); i++) {
                        try {
                            JSONObject jsonObject = Constants.cities_list.getJSONObject(i);
                            if (jsonObject.getString("city").equals(addressFieldsData.getValue())) {
                                JSONArray areaArray = jsonObject.getJSONArray("areas");
                                if (areaArray.length() > 0) {
                                    for (int j = 0; j < areaArray.length(); j++) {
                                        String area = areaArray.getString(j);
                                        tempAreaArrayList.add(area);
                                    }
                                }
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    for (AddressFieldsData addressFieldsData1 : addressFieldsDataArrayList) {
                        // The match is exact and case-sensitive, so it relies on setAddressFields
                        // naming the field "Area". The Area value is cleared because the old
                        // choice may not belong to the new city.
                        if (addressFieldsData1.getName().equals("Area")) {
                            if (tempAreaArrayList.size() > 0) {
                                // A non-empty list gets "Select Area" in front and turns the field
                                // into a dropdown; an empty one turns it back into a text field
                                // with no options.
                                tempAreaArrayList.add(0, "Select Area");
                                addressFieldsData1.setOptionsDataArrayList(tempAreaArrayList);
                                addressFieldsData1.setType("dropdown");
                            } else {
                                addressFieldsData1.setOptionsDataArrayList(new ArrayList<>());
                                addressFieldsData1.setType("textField");
                            }
                            addressFieldsData1.setValue("");
                            break;
                        }
                    }
                    addressFieldsAdapter.notifyDataSetChanged();
                }
            } else if (addressFieldsData.getName().equalsIgnoreCase("area")) {
                Constants.selectedAddress.setArea(addressFieldsData.getValue());
            }
        }
    }

    /**
     * The checkout sheet for the given URL is added over this screen on the back stack.
     */
    @Override
    public void onWebCheckOut(User user, String webCheckoutUrl, String checkoutId) {
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.dashboardframe, new ShopifyCheckoutSheetFragment(user, webCheckoutUrl)).addToBackStack(null).commit();
    }

    /**
     * May be called off the main thread, so clearCartAfterOrder runs on the UI thread when an
     * activity is present, and directly otherwise.
     */
    @Override
    public void onOrderFromCheckOut(OrderData orderData) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    clearCartAfterOrder();
                }
            });
        } else {
            clearCartAfterOrder();
        }
    }

    /**
     * Marks the stored user's phone as found, copies the returned address list and SafePay token
     * onto it and saves it. It then fills the shipping rates with the same zone rules as
     * proceedCheckout, using the returned user's first address, and opens CheckoutFragment with
     * the user but no checkout type.
     */
    @Override
    public void onResponseSafePayGuest(User user) {
        User currentUser = UserHelper.getCurrentUser();
        currentUser.setPhoneNumberFound(true);
        currentUser.setOrderAddressDataArrayList(user.getOrderAddressDataArrayList());
        currentUser.setSafePayPaymentToken(user.getSafePayPaymentToken());
        UserHelper.saveCurrentUser(currentUser);

        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            try {
                boolean country_found = false;
                // The rates depend on the first order address of the returned user, not on the
                // form.
                String countryName = user.getOrderAddressDataArrayList().get(0).getCountryName();
                if (Constants.shipping_zones == null) {
                    Constants.shipping_zones = new JSONArray();
                }
                for (int i = 0; i < Constants.shipping_zones.length(); i++) {
                    JSONObject zoneObject = Constants.shipping_zones.getJSONObject(i);
                    JSONArray countryArray = zoneObject.getJSONArray("countries");
                    for (int j = 0; j < countryArray.length(); j++) {
                        if (countryArray.getJSONObject(j).getString("name").equalsIgnoreCase(countryName)) {
                            country_found = true;
                            JSONArray weight_based_shipping_rates = zoneObject.getJSONArray("weight_based_shipping_rates");
                            Constants.shippingRateArrayList = new ArrayList<>();
                            if (weight_based_shipping_rates.length() > 0) {
                                for (int w = 0; w < weight_based_shipping_rates.length(); w++) {
                                    if (weight_based_shipping_rates.getJSONObject(w).getString("weight_low").equals("null") && weight_based_shipping_rates.getJSONObject(w).getString("weight_high").equals("null")) {
                                        ShippingRate shippingRate = new ShippingRate();
                                        shippingRate.setId(weight_based_shipping_rates.getJSONObject(w).getString("id"));
                                        shippingRate.setShipping_name(weight_based_shipping_rates.getJSONObject(w).getString("name"));
                                        shippingRate.setShipping_price(weight_based_shipping_rates.getJSONObject(w).getString("price"));
                                        Constants.shippingRateArrayList.add(shippingRate);
                                    } else if (weight_based_shipping_rates.getJSONObject(w).getString("weight_low").equals("null") && !weight_based_shipping_rates.getJSONObject(w).getString("weight_high").equals("null")) {
                                        ShippingRate shippingRate = new ShippingRate();
                                        shippingRate.setId(weight_based_shipping_rates.getJSONObject(w).getString("id"));
                                        shippingRate.setShipping_name(weight_based_shipping_rates.getJSONObject(w).getString("name"));
                                        shippingRate.setShipping_price(weight_based_shipping_rates.getJSONObject(w).getString("price"));
                                        Constants.shippingRateArrayList.add(shippingRate);
                                    }
                                }
                            }

                            JSONArray price_based_shipping_rates = zoneObject.getJSONArray("price_based_shipping_rates");
                            if (price_based_shipping_rates.length() > 0) {
                                for (int r = 0; r < price_based_shipping_rates.length(); r++) {
                                    if (price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null") && price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal").equals("null")) {
                                        ShippingRate shippingRate = new ShippingRate();
                                        shippingRate.setId(price_based_shipping_rates.getJSONObject(r).getString("id"));
                                        shippingRate.setShipping_name(price_based_shipping_rates.getJSONObject(r).getString("name"));
                                        shippingRate.setShipping_price(price_based_shipping_rates.getJSONObject(r).getString("price"));
                                        Constants.shippingRateArrayList.add(shippingRate);
                                    } else if (price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null") && !price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal").equals("null")) {
                                        float max = Float.parseFloat(price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal"));
                                        if (checkOrderAmount >= 0 && checkOrderAmount <= max) {
                                            ShippingRate shippingRate = new ShippingRate();
                                            shippingRate.setId(price_based_shipping_rates.getJSONObject(r).getString("id"));
                                            shippingRate.setShipping_name(price_based_shipping_rates.getJSONObject(r).getString("name"));
                                            shippingRate.setShipping_price(price_based_shipping_rates.getJSONObject(r).getString("price"));
                                            Constants.shippingRateArrayList.add(shippingRate);
                                        }
                                    } else if (!price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null")) {
                                        addRateWithinSubtotal(price_based_shipping_rates.getJSONObject(r));
                                    }
                                }
                            }
                        }
                    }
                }
                // If no zone lists the country, zones that list "Rest of World" supply the rates,
                // with the same rules.
                if (!country_found) {
                    for (int i = 0; i < Constants.shipping_zones.length(); i++) {
                        JSONObject zoneObject = Constants.shipping_zones.getJSONObject(i);
                        JSONArray countryArray = zoneObject.getJSONArray("countries");
                        for (int j = 0; j < countryArray.length(); j++) {
                            if (countryArray.getJSONObject(j).getString("name").equalsIgnoreCase("Rest of World")) {
                                JSONArray weight_based_shipping_rates = zoneObject.getJSONArray("weight_based_shipping_rates");
                                Constants.shippingRateArrayList = new ArrayList<>();
                                if (weight_based_shipping_rates.length() > 0) {
                                    for (int w = 0; w < weight_based_shipping_rates.length(); w++) {
                                        if (weight_based_shipping_rates.getJSONObject(w).getString("weight_low").equals("null") && weight_based_shipping_rates.getJSONObject(w).getString("weight_high").equals("null")) {
                                            ShippingRate shippingRate = new ShippingRate();
                                            shippingRate.setId(weight_based_shipping_rates.getJSONObject(w).getString("id"));
                                            shippingRate.setShipping_name(weight_based_shipping_rates.getJSONObject(w).getString("name"));
                                            shippingRate.setShipping_price(weight_based_shipping_rates.getJSONObject(w).getString("price"));
                                            Constants.shippingRateArrayList.add(shippingRate);
                                        } else if (weight_based_shipping_rates.getJSONObject(w).getString("weight_low").equals("null") && !weight_based_shipping_rates.getJSONObject(w).getString("weight_high").equals("null")) {
                                            ShippingRate shippingRate = new ShippingRate();
                                            shippingRate.setId(weight_based_shipping_rates.getJSONObject(w).getString("id"));
                                            shippingRate.setShipping_name(weight_based_shipping_rates.getJSONObject(w).getString("name"));
                                            shippingRate.setShipping_price(weight_based_shipping_rates.getJSONObject(w).getString("price"));
                                            Constants.shippingRateArrayList.add(shippingRate);
                                        }
                                    }
                                }

                                JSONArray price_based_shipping_rates = zoneObject.getJSONArray("price_based_shipping_rates");
                                if (price_based_shipping_rates.length() > 0) {
                                    for (int r = 0; r < price_based_shipping_rates.length(); r++) {
                                        if (price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null") && price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal").equals("null")) {
                                            ShippingRate shippingRate = new ShippingRate();
                                            shippingRate.setId(price_based_shipping_rates.getJSONObject(r).getString("id"));
                                            shippingRate.setShipping_name(price_based_shipping_rates.getJSONObject(r).getString("name"));
                                            shippingRate.setShipping_price(price_based_shipping_rates.getJSONObject(r).getString("price"));
                                            Constants.shippingRateArrayList.add(shippingRate);
                                        } else if (price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null") && !price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal").equals("null")) {
                                            float max = Float.parseFloat(price_based_shipping_rates.getJSONObject(r).getString("max_order_subtotal"));
                                            if (checkOrderAmount >= 0 && checkOrderAmount <= max) {
                                                ShippingRate shippingRate = new ShippingRate();
                                                shippingRate.setId(price_based_shipping_rates.getJSONObject(r).getString("id"));
                                                shippingRate.setShipping_name(price_based_shipping_rates.getJSONObject(r).getString("name"));
                                                shippingRate.setShipping_price(price_based_shipping_rates.getJSONObject(r).getString("price"));
                                                Constants.shippingRateArrayList.add(shippingRate);
                                            }
                                        } else if (!price_based_shipping_rates.getJSONObject(r).getString("min_order_subtotal").equals("null")) {
                                            addRateWithinSubtotal(price_based_shipping_rates.getJSONObject(r));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new CheckoutFragment(user)).addToBackStack(null).commit();
    }

    /**
     * Adds the new address to the stored user and the global list and saves the user. It then
     * makes it the selected address, so initAddressDropdown, run on the UI thread, finds it by its
     * text, marks it and fills the form with it.
     */
    @Override
    public void onAddressCreated(AddressData dataModel) {
        User currentUser = UserHelper.getCurrentUser();
        currentUser.getAddressDataArrayList().add(dataModel);

        Constants.getAddressDataArrayList().add(dataModel);
        UserHelper.saveCurrentUser(currentUser);

        Constants.selectedAddress = dataModel;
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (addressCityDialog != null) {
                        if (addressCityDialog.isShowing()) {
                            addressCityDialog.dismiss();
                        }
                    }
                    initAddressDropdown();
                }
            });
        }
    }

    /**
     * The signup dialog is shown only when error is false, code is 200, message is "Success" and
     * data.loyalty_on_discount is "1". Every other outcome, a parse failure included, goes
     * straight to proceedCheckout.
     */
    @Override
    public void onShopSmartOptionResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean error = false;
            if (!jsonObject.isNull("error")) {
                error = jsonObject.getBoolean("error");
            }
            // Missing keys keep these defaults; a reply without a code stays at 0 and so fails the
            // success check.
            int code = 0;
            if (!jsonObject.isNull("code")) {
                code = jsonObject.getInt("code");
            }
            String message = "";
            String loyalty_on_discount = "0";
            String display_msg = "";
            if (!jsonObject.isNull("message")) {
                message = jsonObject.getString("message");
            }

            if (error == false && code == 200 && message.equals("Success")) {
                if (!jsonObject.isNull("data")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (!dataObject.isNull("loyalty_on_discount")) {
                        loyalty_on_discount = dataObject.getString("loyalty_on_discount");
                    }
                    if (!dataObject.isNull("display_msg")) {
                        display_msg = dataObject.getString("display_msg");
                    }
                    if (loyalty_on_discount.equals("1")) {
                        showShopSmartLoyaltySignup(display_msg);
                    } else {
                        proceedCheckout(checkout_type);
                    }
                } else {
                    proceedCheckout(checkout_type);
                }
            } else {
                proceedCheckout(checkout_type);
            }
        } catch (JSONException e) {
            // An unreadable reply does not block the order; checkout goes ahead without the
            // loyalty offer.
            proceedCheckout(checkout_type);
        }
    }

    /**
     * Closes the latest loader once the presenter reports that its request has finished.
     */
    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    /**
     * The loader is closed first. Without an internet connection, the no_internet string replaces
     * the presenter's message, which is shown otherwise under the given key as title.
     */
    @Override
    public void onFailure(String key, String message) {
        loadingDismiss();
        if (Constants.isInternetConnected()) {
            errorDialog(key, message);
        } else {
            errorDialog("Error", getString(R.string.no_internet));
        }
    }
}
