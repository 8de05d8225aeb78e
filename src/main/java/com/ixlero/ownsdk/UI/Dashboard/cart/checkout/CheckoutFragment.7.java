package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.Cart.DeliveryDateData;
import com.ixlero.ownsdk.Data.Cart.PaymentData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.ScheduleDeliveryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentCheckoutBinding;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import org.json.JSONException;

/**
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
public class CheckoutFragment extends Fragment implements View.OnClickListener, PaymentAdapter.PaymentListener, DeliveryDateAdapter.DeliveryDateListener, ISlideListener, CheckoutMvpView, ShippingRatesAdapter.ShippingRateListener , ScheduleDeliveryAdapter.ScheduleDeliveryListener {
    FragmentCheckoutBinding checkoutBinding;
    CheckoutPresenter checkoutPresenter;
    float itemSubTotal = 0f;
    PaymentAdapter paymentAdapter;

    String payment_id = "", payment_name = "";
    // Loyalty
    Dialog saveCustomerDetailsDialog, otpDialog; // Dialogs
    String genderType = "M", date_of_birth = ""; // Customer details

    /**
     * onClick dispatcher for this fragment.
     *
     * Handles back, contact edit, order note visibility toggle, discount apply
     * or place order, card adding and loyalty actions. Shows loading/error dialogs and
     * persists loyalty identifiers in {@link Constants}/{@link UserHelper}.
     */
    @Override
    public void onClick(View v) {
        if (v == checkoutBinding.backCheckoutIv) {
            getFragmentManager().popBackStack();
        } else if (v == checkoutBinding.editContactBtn) {
            getFragmentManager().popBackStack();
        } else if (v == checkoutBinding.keyName) {
            // The text label and the arrow icon both toggle the note field with the same logic, so
            // the two branches must be kept in step.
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
            if (checkoutBinding.discountCodeEt.getText().toString().isEmpty()) {
                errorDialog("Error", "Please Enter Discount Coupon");
            } else {
                showLoadingDialog();
                // A manual apply clears the auto-apply flag so the discount result is handled as a
                // user-entered code.
                isAutoApply = false;
                checkAppDiscounts("userCode", checkoutBinding.discountCodeEt.getText().toString());
                Constants.hideKeyboard(getActivity(), checkoutBinding.getRoot());
            }
        } else if (v == checkoutBinding.placeOrderBtn) {
            placeOrder();
        } else if (v == checkoutBinding.StaticplaceOrderBtn) {
            placeOrder();
        } else if (v == checkoutBinding.addCardCl) {
            showLoadingDialog();
            checkoutPresenter.addCardApi(UserHelper.getCurrentUser().getSafePayPaymentToken());
        } else if (v == checkoutBinding.applyLoyaltyTv) {
            if (checkoutBinding.loyaltyNumberEt.getText().toString().isEmpty()) {
                errorDialog("Error", "Please Enter Phone Number");
            } else {
                // The order key is created once and reused; later loyalty calls in this order keep
                // the same key until it is cleared elsewhere.
                if (UserHelper.getOrderKey().isEmpty()) {
                    // The key is epoch seconds followed by four random characters, for example
                    // 1700000000 plus "aB3x" gives "1700000000aB3x".
                    long epochTSInSec = System.currentTimeMillis() / 1000L;
                    UserHelper.saveOrderKey(epochTSInSec + Constants.getRandomString(4));
                }
                String phoneNo = checkoutBinding.loyaltyNumberEt.getText().toString();
                showLoadingDialog();
                // The number is stored before the existence check so later redeem and verify calls
                // use the same customer number.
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
        saveCustomerDetailsDialog = new Dialog(getActivity());
        View deliveryView = LayoutInflater.from(getActivity()).inflate(R.layout.loyalty_add_customer_layout, null);
        saveCustomerDetailsDialog.setContentView(deliveryView);
        saveCustomerDetailsDialog.setCancelable(false);
        saveCustomerDetailsDialog.getWindow().setBackgroundDrawable(null);

        // The date of birth is cleared each time the dialog opens, so a value from an earlier
        // dialog cannot pass the submit check.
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

        cardMaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gender starts as "M" in the field, so submit never sees it empty unless it is
                // cleared elsewhere.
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
                            final NumberFormat formatter = new DecimalFormat("00");
                            // The picker gives a zero-based month, so one is added; picking 5
                            // March 1990 gives "1990-03-05".
                            textFieldDOBEt.setText(year1 + "-" + formatter.format(monthOfYear + 1) + "-" + formatter.format(dayOfMonth));
                            date_of_birth = textFieldDOBEt.getText().toString();
                        }, year, month, day);
                // The latest selectable date is today, so a future birth date cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        submitTv.setOnClickListener((View.OnClickListener) v -> {
            if (date_of_birth.isEmpty()) {
                errorDialog("Error", "Please enter date of birth");
            } else if (genderType.isEmpty()) {
                errorDialog("Error", "Please select gender");
            } else {
                // The date is reread from the field, which holds the same text the picker set.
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
        // Integer division happens first, so the width is rounded down to a multiple of 90; 1080
        // px gives 972 px and 1079 px gives 90 times 10, which is 900 px.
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

        // The resend button always gets a rounded outline; the square style below replaces it with
        // a square one.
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

        submitTv.setOnClickListener((View.OnClickListener) v -> {
            if (textFieldOTPEt.getText().toString().isEmpty()) {
                errorDialog("Error", "Please enter otp code");
            } else {
                //verify otp
                showLoadingDialog();
                // The number is stored before verification so a later redeem uses the verified
                // number.
                Constants.loyaltyCustomerNumber = customerNumber;
                checkoutPresenter.verifyOtp(customerNumber, textFieldOTPEt.getText().toString());
            }
        });

        // Resend sends no loading dialog, so the OTP dialog stays usable while the request runs.
        resendOTPTV.setOnClickListener((View.OnClickListener) v -> {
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

        // Header colours from app_colors are applied after app_header_appearance and override its
        // background and title colours; a bad JSON key stops the rest of this block.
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
        } catch (JSONException e) {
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

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                boolean isSuccess = false, isFailure = false;
                try {
                    // A null matcher list is skipped, so with neither list set the dialog never
                    // closes by itself and only the close icon dismisses it.
                    if (Constants.embedded_card_add_success_url != null) {
                        // Any success entry that appears as a substring of the visited URL counts
                        // as a match, not only exact URLs.
                        for (int i = 0; i < Constants.embedded_card_add_success_url.length(); i++) {
                            if (url.contains(Constants.embedded_card_add_success_url.getString(i))) {
                                isSuccess = true;
                            }
                        }
                    }
                    // Error matchers are checked after success matchers and clear isSuccess, so a
                    // URL matching both lists is treated as a failure.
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
        // Every way the dialog closes, whether success, failure or the close icon, ends here, so
        // the loading dialog is always dismissed.
        contentDialog.setOnDismissListener(dialog -> {
            Constants.enableMicrosoftClarity();
            loadingDismiss();
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = contentDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentDialog.getWindow().setAttributes(layoutParams);
        contentDialog.show();
    }

    boolean isFromPaymentClick = false;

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
        // Only one payment is selected at a time: all are cleared before the chosen one is marked.
        for (PaymentData payment : Constants.paymentDataArrayList) {
            payment.setSelected(false);
        }
        paymentData.setSelected(true);
        paymentAdapter.setData(Constants.paymentDataArrayList);

        payment_id = paymentData.getSync_id();
        payment_name = paymentData.getPaymentName();
        // This flag records that the following discount check came from a payment change.
        isFromPaymentClick = true;

        showLoadingDialog();
        isAutoApply = false;
        // The current discount code is rechecked because the payment method can change which
        // discounts apply; an empty code is still sent.
        checkAppDiscounts("userCode", checkoutBinding.discountCodeEt.getText().toString());

        initBilling();

        Bundle bundle = new Bundle();
        bundle.putString("payment_type", paymentData.getPaymentName());
        bundle.putString("screen_name", "Checkout Screen");

        BaseApp.mFirebaseAnalytics.logEvent("add_payment_info", bundle);
    }

    /**
     * Payment delete callback.
     *
     * @param paymentData Payment method to delete (by token).
     */
    @Override
    public void onDeletePayment(PaymentData paymentData) {
        showLoadingDialog();
        checkoutPresenter.deletePaymentMethods(UserHelper.getCurrentUser().getSafePayPaymentToken(), paymentData.getToken());
    }

    DeliveryDateAdapter dateAdapter;

    /**
     * Delivery date callback.
     * If the option with id "3" is selected, opens date picker.
     *
     * @param deliveryDateData Chosen delivery date option.
     * @param position         Adapter position (unused but provided by interface).
     */
    @Override
    public void onDeliveryDateListener(DeliveryDateData deliveryDateData, int position) {
        // Only one delivery option is selected at a time: all are cleared before the chosen one is
        // marked.
        for (DeliveryDateData delivery : Constants.getDeliveryDateDataArrayList()) {
            delivery.setSelected(false);
        }
        deliveryDateData.setSelected(true);
        dateAdapter.setData(Constants.getDeliveryDateDataArrayList());
        // Only the option with id "3" opens the date picker; other options are selected directly.
        if (deliveryDateData.getId().equals("3")) {
            showDatePickerDialog(deliveryDateData);
        }
    }

    boolean isAutoApply = false;

}
