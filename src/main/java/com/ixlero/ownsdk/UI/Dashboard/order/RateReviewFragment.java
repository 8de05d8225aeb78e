/*
 * Shows a screen where a customer rates and reviews one order, then stores the rating and review
 * on the server as an order meta field. The order arrives through the constructor, or is read back
 * from the fragment arguments when the framework makes the screen again. When the view is built,
 * the header, buttons and review box are styled from the app-wide settings in Constants, and the
 * click handlers are wired. Submitting shows a blocking loading dialog, sends the request and, on
 * success, updates the shared OrderData, posts it on the GlobalBus and leaves the screen. The
 * navigation drawer is locked while the view exists and unlocked when it is destroyed.
 */
package com.ixlero.ownsdk.UI.Dashboard.order;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.order.OrderDetail.OrderDetailFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentRateReviewBinding;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateReviewFragment extends Fragment {
    /**
     * Set in onCreateView and read by initViews and the click handlers.
     */
    FragmentRateReviewBinding rateReviewBinding;
    /**
     * Made again on each submit; loadingDismiss closes whichever one was made last.
     */
    Dialog loadingDialog;
    /**
     * The order being rated; the success callback changes it in place before it is posted on the
     * bus.
     */
    OrderData orderData;
    /**
     * The hosting activity, cast in onAttach; onCreateView locks its drawer and onDestroyView
     * unlocks it.
     */
    DrawerLocker drawerLocker;

    /**
     * Starts at 1, so a submit with an untouched rating bar sends a rating of 1.
     */
    int orderRating = 1;

    /**
     * Used by the framework when it makes the screen again; orderData stays null until
     * onCreateView reads it from the arguments.
     */
    public RateReviewFragment() {
    }

    public  RateReviewFragment(OrderData orderData) {
        this.orderData = orderData;
        // Kept in the arguments so that the screen made again by the framework still has its order.
        Bundle arguments = new Bundle();
        arguments.putString("orderData", new Gson().toJson(orderData));
        setArguments(arguments);
    }

    /**
     * The cast fails at once if the host activity does not implement DrawerLocker, so the later
     * lock and unlock calls can rely on it.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            // The hosting activity does not implement DrawerLocker
            throw new ClassCastException(activity + " must implement MyInterface");
        }
    }
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        drawerLocker.lockDrawer();
        // Only the no-argument path leaves this null; the arguments bundle must then hold the
        // order JSON written by the other constructor.
        if (orderData == null) {
            orderData = new Gson().fromJson(getArguments().getString("orderData"), OrderData.class);
        }
        rateReviewBinding = FragmentRateReviewBinding.inflate(inflater,container,false);
        initViews();
        return rateReviewBinding.getRoot();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        drawerLocker.unlockDrawer();
        // Posted after the drawer is unlocked so listeners on the bus can refresh the screen
        // underneath.
        Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdateView);
    }

    /**
     * Fills the order summary, applies the configured styling and wires the back, submit and
     * view-order actions.
     */
    private void initViews() {
        rateReviewBinding.orderIdLabelTv.setText("Order ID: "+ orderData.getOrder_id());

        try {
            // Each text is replaced only when the key exists and is not JSON null; otherwise the
            // layout's own text stays.
            if (Constants.app_json.has("order_reviews_heading") && !Constants.app_json.isNull("order_reviews_heading")) {
                rateReviewBinding.reviewLabelOne.setText(Constants.app_json.getString("order_reviews_heading"));
            }
            if (Constants.app_json.has("order_reviews_description") && !Constants.app_json.isNull("order_reviews_description")) {
                rateReviewBinding.reviewLabelTwo.setText(Constants.app_json.getString("order_reviews_description"));
            }

            // Square style first paints both buttons with the theme color and the review box white
            // with a one-pixel grey stroke, all with zero corner radius.
            if (Constants.app_corners_style.equals("square")) {
                GradientDrawable viewOrderBtnBackground = (GradientDrawable) rateReviewBinding.viewOrderTv.getBackground();
                viewOrderBtnBackground.setColor(getActivity().getResources().getColor(R.color.App_theme_color));
                viewOrderBtnBackground.setCornerRadius(0.0f);
                rateReviewBinding.viewOrderTv.setBackground(viewOrderBtnBackground);

                GradientDrawable submitRatingBtnBackground = (GradientDrawable) rateReviewBinding.submitRating.getBackground();
                submitRatingBtnBackground.setColor(getActivity().getResources().getColor(R.color.App_theme_color));
                submitRatingBtnBackground.setCornerRadius(0.0f);
                rateReviewBinding.submitRating.setBackground(submitRatingBtnBackground);

                GradientDrawable rateBg = (GradientDrawable) rateReviewBinding.reviewText.getBackground();
                rateBg.setColor(getActivity().getResources().getColor(R.color.white));
                rateBg.setCornerRadius(0.0f);
                rateBg.setStroke(1,getActivity().getResources().getColor(R.color.dark_grey));
                rateReviewBinding.reviewText.setBackground(rateBg);
            }

            if (Constants.app_header_appearance != null) {
                // Color.parseColor throws IllegalArgumentException on a malformed color string,
                // and the catch below handles that.
                rateReviewBinding.reviewHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                rateReviewBinding.orderIdLabelTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                rateReviewBinding.backRateIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
            // When general colors are configured they override the colors set above; the radius is
            // set to the rounded size and then set back to zero again for square style, so square
            // corners still win.
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable viewOrderBtnBackground = (GradientDrawable) rateReviewBinding.viewOrderTv.getBackground();
                viewOrderBtnBackground.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                viewOrderBtnBackground.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
                if (Constants.app_corners_style.equals("square")) {
                    viewOrderBtnBackground.setCornerRadius(0.0f);
                }
                rateReviewBinding.viewOrderTv.setBackground(viewOrderBtnBackground);
                rateReviewBinding.viewOrderTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));

                GradientDrawable submitRatingBtnBackground = (GradientDrawable) rateReviewBinding.submitRating.getBackground();
                submitRatingBtnBackground.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                submitRatingBtnBackground.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    submitRatingBtnBackground.setCornerRadius(0.0f);
                }
                rateReviewBinding.submitRating.setBackground(submitRatingBtnBackground);
                rateReviewBinding.submitRating.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }

        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        rateReviewBinding.dateTv.setText(orderData.getOrder_date());
        rateReviewBinding.orderTimeTv.setText(orderData.getOrder_time());

        // Only the exact string "1" gets the singular label; "0" or "2" both show "Items".
        if (orderData.getOrder_items().equals("1")) {
            rateReviewBinding.orderItemsTv.setText("Item: "+orderData.getOrder_items());
        } else {
            rateReviewBinding.orderItemsTv.setText("Items: "+orderData.getOrder_items());
        }

        // The price string must parse as a float; for example "1234.5" is shown as the currency
        // followed by "1,234.50".
        rateReviewBinding.orderPriceTv.setText(Constants.app_currency+" "+ String.format("%,.02f", Float.parseFloat(orderData.getOrder_price())));

        // Layers 1 and 2 of a RatingBar progress drawable are the secondary and main progress, so
        // both the partly and the fully filled stars get the accent color.
        LayerDrawable stars = (LayerDrawable) rateReviewBinding.ratingBar.getProgressDrawable();
        stars.getDrawable(1).setColorFilter(ContextCompat.getColor(getActivity(), R.color.second_primary_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(getActivity(), R.color.second_primary_color), PorterDuff.Mode.SRC_ATOP);
        rateReviewBinding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so a rating of 3.5 is stored as 3.
                orderRating = (int)rating;
            }
        });

        rateReviewBinding.backRateIv.setOnClickListener(v->{
            getActivity().onBackPressed();

        });

        // The loading dialog is shown first; every path of the callback closes it again.
        rateReviewBinding.submitRating.setOnClickListener(v->{
            showLoadingDialog();
            submitMetaFields(orderData,rateReviewBinding.reviewText.getText().toString(),orderRating);
        });

        rateReviewBinding.viewOrderTv.setOnClickListener(v->{

           // The detail screen is added over this one rather than replacing it, and the back stack
           // entry brings the user back here on back.
           getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                   .add(R.id.dashboardframe,new OrderDetailFragment(orderData))
                   .addToBackStack(null)
                   .commit();

        });
    }
    /**
     * Builds the post id and review value and sends them with a fixed namespace, key and field
     * type; the answer is handled asynchronously.
     */
    public  void submitMetaFields(OrderData orderData,String review_text,int rating) {
        String post_id = "";
        // For a logged-in user the stored original id is decoded and only the part before the
        // first "?" is used as the post id; otherwise the id is sent as it is.
        if(UserHelper.getCurrentUser().getLogin().equals("true")) {
            String [] id = Constants.decodeString(orderData.getOriginal_id()).split("\\?");
            post_id = id[0];
        }else{
            post_id = orderData.getOriginal_id();
        }
        String review_value;
        // The rating and text are joined with a hyphen, for example rating 4 and "Great" gives
        // "4-Great"; an empty text sends just "4".
        if(review_text.isEmpty()){
            review_value = rating+"";
        }else{
            review_value = rating+"-"+review_text;
        }

        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.order_url)
                .getOrderMetaFieldUpdate(RestApiClient.payment_api_key,
                        post_id,
                        "tech_andaz_app",
                        "order_rate_review",
                        "update",
                        ""+review_value,
                        "multi_line_text_field"
                       );
        // Copies used by the callback to update the order once the server confirms.
        int finalRating = rating;
        String finalReview_text = review_text;
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.body()!=null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // Only a status of exactly "1" counts as success; a missing, null or other
                        // status goes to the error branch.
                        if (!jsonObject.isNull("status") && jsonObject.getString("status").equals("1")) {

                            loadingDismiss();
                            orderData.setRating(String.valueOf(finalRating));
                            orderData.setReview(finalReview_text);
                            // The order is marked as reviewed before it is posted, so listeners
                            // get the new rating and review with it.
                            orderData.setReviewAdded(true);
                            Event.OrderStatus orderStatus = new Event.OrderStatus(orderData);
                            GlobalBus.getBus().post(orderStatus);

                            // Back is pressed before the thank-you dialog is built; once the
                            // screen has gone, neither is done.
                            if (getActivity() == null) {
                                return;
                            }
                            // This pops the screen; errorDialog then builds the thank-you dialog
                            // on the activity, which outlives the fragment.
                            getActivity().onBackPressed();
                            errorDialog ("Feedback",
                                    "Thank you for your feedback");

                        } else {
                            String error_str = "";
                            // Takes the first error value that is not empty, in the key order of
                            // the errors object; if all are empty or there is no errors object,
                            // the HTTP code is used instead.
                            if(!jsonObject.isNull("errors")){
                                JSONObject jsonObject1 = jsonObject.getJSONObject("errors");
                             Iterator <String>  iterator = jsonObject1.keys();
                                while (iterator.hasNext()) {
                                    String k = iterator.next();
                                    if (jsonObject1.getString(k).length() > 0) {
                                        error_str = jsonObject1.getString(k);
                                        break;
                                    }

                                }
                            }


                            loadingDismiss();
                            // Constants.getReturnError turns either the HTTP code or the server's
                            // error text into the message shown.
                            if (error_str.isEmpty()) {
                                errorDialog ("Error",
                                        Constants.getReturnError(""+response.code()));
                            } else {
                                errorDialog ("Error",
                                        Constants.getReturnError(""+error_str));
                            }

                        }
                    } catch (JSONException  e) {
                        e.printStackTrace();
                        loadingDismiss();

                        errorDialog ("Error",
                                Constants.getReturnError(String.valueOf(response.code())));
                    }
                } else {
                    loadingDismiss();

                    errorDialog ("Error",
                     Constants.getReturnError(String.valueOf(response.code())));
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call,  Throwable t) {
                loadingDismiss();
                if (getActivity() == null) {
                    return;
                }
                errorDialog("Error", getActivity().getString(R.string.error_msg));
            }
        });
    }
    /**
     * The dialog cannot be cancelled by back or an outside tap, so only loadingDismiss closes it.
     */
    private void showLoadingDialog(){
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog,null);
        loadingDialog.setContentView(contentView);
        // An empty drawable makes the window background see-through, so only the card shows.
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView card = contentView.findViewById(R.id.loadingRootCv);
        // Square style removes the card's corner radius to match the other controls.
        if (Constants.app_corners_style.equals("square")) {
            card.setRadius(0);
        }

        if (!Constants.package_name.equals("com.ixlero.alfatahstore"))
            card.setCardBackgroundColor(Color.TRANSPARENT);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }
    /**
     * Safe to call before any submit or twice in a row, since it checks both null and showing.
     */
    private void loadingDismiss(){
        if (loadingDialog!=null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
    /**
     * Used for errors and for the thank-you message; when the fragment has no activity it shows
     * nothing.
     */
    private void errorDialog(String title,String subTitle){
        if (getActivity() == null) {
            return;
        }
        Dialog dialog = new Dialog(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout,null);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        ((TextView)contentView.findViewById(R.id.textView)).setText(title);
        ((TextView)contentView.findViewById(R.id.textView2)).setText(subTitle);
        TextView hideBtn  = contentView.findViewById(R.id.yes_btn);
        hideBtn.setText("OK");
        hideBtn.setOnClickListener(v->{
            dialog.dismiss();
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        // The width is 85 percent of the screen in whole hundredths; integer division makes 1080
        // pixels give 10 × 85 = 850.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (displayWidth/100)*85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL ;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }
}
