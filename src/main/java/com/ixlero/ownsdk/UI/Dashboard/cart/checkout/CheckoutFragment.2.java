package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.SupportMapFragment;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.ScheduleDeliveryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentCheckoutBinding;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideChangeListener;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideListener;
import com.ixlero.ownsdk.views_customs.slidetounlock.SlideLayout;
import com.ixlero.ownsdk.views_customs.slidetounlock.renderers.ScaleRenderer;
import com.ixlero.ownsdk.views_customs.slidetounlock.sliders.HorizontalSlider;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout screen. It is the listener for its own clicks, the payment, delivery-date,
 * shipping-rate and schedule-delivery adapters, and the place-order sliders. The layout has two
 * copies of each place-order control: a plain one and a "Static" one. Most setup below is done
 * once for each copy.
 */
public class CheckoutFragment extends Fragment implements View.OnClickListener, PaymentAdapter.PaymentListener, DeliveryDateAdapter.DeliveryDateListener, ISlideListener, CheckoutMvpView, ShippingRatesAdapter.ShippingRateListener , ScheduleDeliveryAdapter.ScheduleDeliveryListener{


    FragmentCheckoutBinding checkoutBinding;

    SupportMapFragment mapFragment;


    /**
     * value holds the drag baseline in pixels. temp holds the size last passed to
     * slideChangesEffect.
     */
    int value = 0; int temp = 0;

    boolean isAutoApply = false;

    JSONObject checkoutSetting = null;

    String checkout_button_style = "";
    String dragBorderColor = "#000000";
    String dragIcon = "";
    /**
     * "static" keeps the place-order bar always visible. "sticky" lets the scroll listener toggle
     * it.
     */
    String checkout_button_display_type = "static";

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
        // Loyalty sections only appear when smart options exist. Known rewards show the rewards
        // panel instead of the sign-up panel. Redeem input only appears when the redeem amount is
        // positive.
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
                // With no rewards data, the sign-up panel stays visible and the customer's loyalty
                // status is checked again.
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

        // An empty delivery text hides its view. Otherwise the layout's visibility is kept and
        // only the text is set.
        if (Constants.delivery_text.isEmpty()) {
            checkoutBinding.deliveryText.setVisibility(View.GONE);
        } else {
            checkoutBinding.deliveryText.setText(Constants.delivery_text);
        }

        // Square-corner mode replaces the rounded backgrounds of the cards and inputs with flat
        // white ones. Inputs keep a 1px grey border, and the apply button takes the second primary
        // colour.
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
        // for a bad colour string, and that is not caught here.
        try {
            // Any positive header margin applies the same fixed 12sdp top margin. The configured
            // amount itself is not used.
            if (Constants.header_margin > 0) {
                final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) checkoutBinding.coordinateLayout.getLayoutParams();
                lp.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                checkoutBinding.coordinateLayout.setLayoutParams(lp);
            }

            if (Constants.app_header_appearance != null) {
                checkoutBinding.checkoutHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                checkoutBinding.checkoutLabelTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                checkoutBinding.backCheckoutIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }

            // app_colors runs after app_header_appearance, so its header colours win when both are
            // set. The back icon tint is only set by app_header_appearance.
            if (Constants.app_colors != null) {
                if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                    checkoutBinding.checkoutHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                    checkoutBinding.checkoutLabelTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                }

                // The apply-code button is restyled from the checkout colours. Its default 6sdp
                // rounding drops to square corners in square mode.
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

            // These run after the colour setup and before the display-type and button-style checks
            // below.
            initCardPayments();
            getDataFromJson("checkout", Constants.app_json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // parentView is hidden in both modes. Sticky mode starts with the static bar hidden as
        // well, and the scroll listener below shows or hides it. Any value other than "sticky"
        // keeps the static bar always visible.
        if (checkout_button_display_type.equals("sticky")) {
            checkoutBinding.parentView.setVisibility(View.GONE);
            checkoutBinding.StaticParentView.setVisibility(View.GONE);
        } else {
            checkoutBinding.parentView.setVisibility(View.GONE);
            checkoutBinding.StaticParentView.setVisibility(View.VISIBLE);
        }

        checkoutBinding.checkoutNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The display type is re-read on every scroll event, so the listener follows the
                // field's current value. Scrolling up or reaching the top hides the static bar.
                // Scrolling in either direction calls adjustPlaceOrderSlider.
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
        // The button style picks one of three controls. "click" shows a plain button. "drag" shows
        // the drag slider. Any other value, including the empty default, shows the swipe slider.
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
            checkoutBinding.parentView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            checkoutBinding.StaticParentView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

            checkoutBinding.slide2.setVisibility(View.GONE);
            checkoutBinding.Staticslide2.setVisibility(View.GONE);
            checkoutBinding.placeOrderBtn.setVisibility(View.GONE);
            checkoutBinding.StaticplaceOrderBtn.setVisibility(View.GONE);
            checkoutBinding.parentSlideView.setVisibility(View.VISIBLE);
            checkoutBinding.StaticParentSlideView.setVisibility(View.VISIBLE);

            // The defaults (black border, no icon) stay in place unless checkoutSetting has a
            // non-null, non-empty value. A bad key ends the lookups in the catch and keeps
            // whatever was already read.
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

            // The one icon is loaded into the handle and the animation view of both copies. An
            // empty icon leaves the layout's own images.
            if (!dragIcon.isEmpty()) {
                Glide.with(getActivity()).load(dragIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkoutBinding.slideDragChild);
                Glide.with(getActivity()).load(dragIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkoutBinding.StaticslideDragChild);
                Glide.with(getActivity()).load(dragIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkoutBinding.animView);
                Glide.with(getActivity()).load(dragIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkoutBinding.StaticAnimView);
            }
            // The border is 2px in the configured colour. Corners are rounded by 8sdp, or square
            // when the app uses square corners.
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

            // The baseline size for the drag effect. temp is measured against it and never drops
            // below it in the bands above.
            value = getActivity().getResources().getDimensionPixelOffset(com.intuit.sdp.R.dimen._60sdp);
            checkoutBinding.dragSlider.setRenderer(new ScaleRenderer());
            checkoutBinding.dragSlider.setSlider(new HorizontalSlider());
            checkoutBinding.dragSlider.setChildId(R.id.slideDragChild);
            // The drag slider completes at 80% of its travel. The swipe sliders need 95%.
            checkoutBinding.dragSlider.setThreshold(0.8f);
            checkoutBinding.dragSlider.setStyle("drag");
            checkoutBinding.dragSlider.addSlideChangeListener(new ISlideChangeListener() {
                @Override
                public void onSlideChanged(SlideLayout slideLayout, float percentage) {
                    /** Hide the text when the child moves */
                    checkoutBinding.txtDragText.setAlpha(1.0f - percentage);
                    // Drag-style feedback. The slide fraction is split into tenths. From 0.3
                    // upward, temp grows past the baseline by a fixed pixel step per band, and
                    // slideChangesEffect gets the new size. With value = 120, a fraction of 0.45
                    // gives temp = 130 and 0.95 gives temp = 143. Below 0.3, temp is only reset to
                    // value when it has grown, so repeated small moves do not call
                    // slideChangesEffect again. A fraction exactly on a band edge (0.1, 0.2 and so
                    // on) matches no branch, and temp stays as it was.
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
                    // Same band table as the plain drag slider. Both sliders share the one temp
                    // field.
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
            checkoutBinding.slide2.setVisibility(View.VISIBLE);
            checkoutBinding.Staticslide2.setVisibility(View.VISIBLE);
            checkoutBinding.placeOrderBtn.setVisibility(View.GONE);
            checkoutBinding.StaticplaceOrderBtn.setVisibility(View.GONE);

            checkoutBinding.parentSlideView.setVisibility(View.GONE);
            checkoutBinding.StaticParentSlideView.setVisibility(View.GONE);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#1C1C1C"));

            // zero_percent_completion tints the bar behind both copies. twenty_percent_completion
            // replaces the dark default of the sliding pill. An empty or null value keeps the
            // earlier colour.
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
            // A rounded pill of 25sdp, unless the app uses square corners.
            drawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }
            checkoutBinding.alphaView.setBackground(drawable);


            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setColor(Color.parseColor("#1C1C1C"));
            // The same reads are repeated for the static copy's pill. The bar colour is set again
            // to the same value.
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

            checkoutBinding.slide2.addSlideChangeListener(new ISlideChangeListener() {
                @Override
                public void onSlideChanged(SlideLayout slideLayout, float percentage) {
                    /** Hide the text when the child moves */
                    checkoutBinding.txtText.setAlpha(1.0f - percentage);
                    try {
                        if (checkoutSetting != null) {
                            // Swipe-style colours come from checkoutSetting in fifths. Each band
                            // blends from its start key to the next key. getString throws when a
                            // key is absent, so one missing key ends this frame's update in the
                            // catch below. A fraction of exactly 1 matches no band here.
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
                            // Without checkoutSetting, fixed greys are used. They step lighter
                            // every 0.2 of progress, always toward the same dark end colour. Exact
                            // band edges again leave the colour unchanged.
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

        // Delivery date, time and map are shown only for one specific package name. For that
        // package, an address of type "out_of_city" hides them too. Otherwise the map fragment is
        // looked up from the child fragment manager before currentMap is called.
        if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
            if (Constants.selectedAddress.getAddressType().equals("out_of_city")) {
                checkoutBinding.deliveryDateTimeTv.setVisibility(View.GONE);
                checkoutBinding.dateTimeLl.setVisibility(View.GONE);
                checkoutBinding.addressLayout.setVisibility(View.GONE);
            } else {
                checkoutBinding.deliveryDateTimeTv.setVisibility(View.VISIBLE);
                checkoutBinding.dateTimeLl.setVisibility(View.VISIBLE);
                checkoutBinding.addressLayout.setVisibility(View.VISIBLE);
                mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
                currentMap();
            }
        } else {
            checkoutBinding.deliveryDateTimeTv.setVisibility(View.GONE);
            checkoutBinding.dateTimeLl.setVisibility(View.GONE);
            checkoutBinding.addressLayout.setVisibility(View.GONE);
        }

    }


}
