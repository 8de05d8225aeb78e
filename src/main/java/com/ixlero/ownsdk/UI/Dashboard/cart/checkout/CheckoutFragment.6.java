package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ixlero.ownsdk.Data.Cart.DeliveryDateData;
import com.ixlero.ownsdk.Data.Cart.PaymentData;
import com.ixlero.ownsdk.Data.DeliverySlotsData;
import com.ixlero.ownsdk.Data.ScheduleDeliveryData;
import com.ixlero.ownsdk.Data.ShippingRate;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.DeliverySlotsAdapter;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.ScheduleDeliveryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentCheckoutBinding;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideListener;
import com.ixlero.ownsdk.views_customs.slidetounlock.SlideLayout;
import com.ixlero.ownsdk.views_customs.slidetounlock.renderers.ScaleRenderer;
import com.ixlero.ownsdk.views_customs.slidetounlock.sliders.HorizontalSlider;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutFragment extends Fragment implements View.OnClickListener, PaymentAdapter.PaymentListener, DeliveryDateAdapter.DeliveryDateListener, ISlideListener, CheckoutMvpView, ShippingRatesAdapter.ShippingRateListener, ScheduleDeliveryAdapter.ScheduleDeliveryListener {

    FragmentCheckoutBinding checkoutBinding;
    CheckoutPresenter checkoutPresenter;
    User user;

    PaymentAdapter paymentAdapter;
    ShippingRatesAdapter shippingRatesAdapter;
    LoyaltyInfoAdapter loyaltyInfoAdapter;
    ArrayList<DeliverySlotsData> todaySlotsDataArrayList = new ArrayList<>();

    String orderNote = "";
    boolean isAutoApply = false;
    JSONObject checkoutSetting = null;
    String checkout_button_style = "";

    String schedule_delivery = "0";

    ShippingRate shippingRate;

    SlideLayout slider;

    Date currentMobileDateTime=new Date();



    private void initShippingRates() {
        // The first rate is selected and stored as the current shipping rate and
        // Constants.shipping_name; all others are cleared.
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
    private void initLoyaltyInfoListRv() {
        checkoutBinding.loyaltyInfoListRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        loyaltyInfoAdapter = new LoyaltyInfoAdapter(getActivity(), Constants.loyaltyInfoDataArrayList);
        checkoutBinding.loyaltyInfoListRv.setAdapter(loyaltyInfoAdapter);
    }

    private void initPayment() {

        // These three PaymentData objects are built but never added to the list; the adapter shows
        // only Constants.paymentDataArrayList.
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

        // A null list is replaced with an empty one so the adapter and placeOrder can iterate it.
        if (Constants.paymentDataArrayList == null) {
            Constants.paymentDataArrayList = new ArrayList<>();
        }else{
            Constants.paymentDataArrayList.size();
        }
        checkoutBinding.paymentRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        paymentAdapter = new PaymentAdapter(getActivity(),checkoutSetting, Constants.paymentDataArrayList, this);
        checkoutBinding.paymentRv.setAdapter(paymentAdapter);
    }

    private void initDeliveryDate() {

        // The global lists are rebuilt on every call so dates from an earlier checkout do not
        // accumulate.
        Constants.deliveryDateDataArrayList = null;
        Constants.deliveryDateDataArrayList = new ArrayList<>();

        Constants.scheduleDeliveryDataArrayList = new ArrayList<>();
        todaySlotsDataArrayList = new ArrayList<>();

        if (schedule_delivery.equals("1")) {
            if (Constants.app_delivery_slots != null) {
                checkoutBinding.deliveryDateTimeTv.setVisibility(View.VISIBLE);
                checkoutBinding.dateTimeLl.setVisibility(View.VISIBLE);
                try {
                    Iterator<String> keysItr = Constants.app_delivery_slots.keys();
                    int i=0;
                    boolean locationFound = false;
                    while(keysItr.hasNext()) {
                        String key = keysItr.next();
                        JSONObject value = Constants.app_delivery_slots.getJSONObject(key);
                        // Slots are keyed by location id; the first key equal to the matched
                        // location wins and the scan stops.
                        if (Constants.matchLocation.getLocation_id().equals(key)){
                            // The index argument is passed through but createSlots does not read
                            // it.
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

            // Guarantees exactly one date is selected, the first, when it was not already;
            // todaySlotsDataArrayList then shows that date's slots.
            if (Constants.scheduleDeliveryDataArrayList.size() > 0) {
                if (!Constants.scheduleDeliveryDataArrayList.get(0).isSelected()) {
                    for (ScheduleDeliveryData scheduleDeliveryData : Constants.scheduleDeliveryDataArrayList) {
                        scheduleDeliveryData.setSelected(false);
                    }
                    Constants.scheduleDeliveryDataArrayList.get(0).setSelected(true);
                }
                todaySlotsDataArrayList = Constants.scheduleDeliveryDataArrayList.get(0).getDeliverySlotsDataArrayList();
            }


            checkoutBinding.scheduleDeliveryRv.setVisibility(View.VISIBLE);
            checkoutBinding.scheduleDeliveryRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            ScheduleDeliveryAdapter scheduleDeliveryAdapter = new ScheduleDeliveryAdapter(getActivity(), Constants.scheduleDeliveryDataArrayList, this);
            checkoutBinding.scheduleDeliveryRv.setAdapter(scheduleDeliveryAdapter);

            // The first slot of the shown date becomes the only selected one.
            if (todaySlotsDataArrayList.size() > 0) {
                for (DeliverySlotsData deliverySlotsData : todaySlotsDataArrayList) {
                    deliverySlotsData.setSelected(false);
                }
                todaySlotsDataArrayList.get(0).setSelected(true);
            }

            checkoutBinding.deliverySlotsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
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


    private void createSlots(int s,String location_id,JSONObject jsonObject) {

        try {
            Calendar today = Calendar.getInstance();
            today.setTime(currentMobileDateTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting then parsing with "yyyy-MM-dd" truncates the time to midnight, so
            // dateToday compares equal to a parsed slot key of the same day.
            Date dateToday = simpleDateFormat.parse(simpleDateFormat.format(today.getTime()));
            ArrayList<String> objectArrayList=new ArrayList<>();
            Iterator<String> objectKeys = jsonObject.keys();
            while(objectKeys.hasNext()) {
                String key = objectKeys.next();
                objectArrayList.add(key);
            }

            // If the location's object has no key for today, the whole "default" object is used
            // instead, even though the location matched.
            if (objectArrayList.contains(simpleDateFormat.format(dateToday))){
                addingSlotsArray(jsonObject.keys(),jsonObject);
            }else{
                Iterator<String> keysItrDef = Constants.app_delivery_slots.keys();
                // Starts as an empty object so that, with no "default" key, the iterator is empty
                // and no dates are added.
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
                // Each key must parse as "yyyy-MM-dd"; a key that does not throws ParseException
                // and ends the loop, keeping the dates already added.
                Date dateSlot = simpleDateFormat.parse(key);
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
                    // Tomorrow is derived from currentMobileDateTime, not the system clock; e.g. a
                    // device time of 2024-03-31 23:50 makes "2024-04-01" the "Tomorrow" key.
                    tomorrow.add(Calendar.DATE, 1);
                    Date nextTomorrow = simpleDateFormat.parse(simpleDateFormat.format(tomorrow.getTime()));
                    if (dateSlot.equals(nextTomorrow)){
                        scheduleDeliveryData=new ScheduleDeliveryData();
                        scheduleDeliveryData.setName("Tomorrow");
                        // The label and delivery date come from the computed tomorrow, which
                        // equals dateSlot at day precision.
                        String monthName = simpleMonthDateFormat.format(tomorrow.getTime());
                        scheduleDeliveryData.setDeliveryDate(simpleDateFormat.format(tomorrow.getTime()));
                        scheduleDeliveryData.setDate(monthName);
                    }else{
                        scheduleDeliveryData=new ScheduleDeliveryData();
                        String monthName = simpleMonthDateFormat.format(dateSlot.getTime());
                        scheduleDeliveryData.setDeliveryDate(simpleDateFormat.format(dateSlot.getTime()));
                        scheduleDeliveryData.setDate(monthName);
                        // Day names use Locale.ENGLISH so they match the English
                        // "Today"/"Tomorrow" labels regardless of device locale.
                        SimpleDateFormat simpleDayDateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                        String dayName = simpleDayDateFormat.format(dateSlot.getTime());
                        scheduleDeliveryData.setName(dayName);
                    }
                }
                scheduleDeliveryData.deliverySlotsDataArrayList = new ArrayList<>();
                // Keys whose value is not a JSON array produce no ScheduleDeliveryData at all, but
                // they still advance startingDates.
                if (jsonObject.get(key) instanceof JSONArray) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    // A slot date before today keeps an empty slot list, so it is still added but
                    // renamed "Unavailable".
                    if (dateSlot.before(dateToday)){

                    }else if (dateSlot.equals(dateToday) || dateSlot.after(dateToday)){
                        SimpleDateFormat simpleTimeDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        for (int i = 0; i < jsonArray.length(); i++){
                            String slot_based = jsonArray.getJSONObject(i).getString("slot_based");
                            if(slot_based.equals("time")){
                                DeliverySlotsData deliverySlotsData = new DeliverySlotsData();
                                deliverySlotsData.setId(String.valueOf(i));
                                deliverySlotsData.setDate_based(slot_based);
                                deliverySlotsData.setSlot_label(jsonArray.getJSONObject(i).getString("label"));
                                deliverySlotsData.setTime_start(jsonArray.getJSONObject(i).getString("time_start"));
                                deliverySlotsData.setTime_end(jsonArray.getJSONObject(i).getString("time_end"));

                                Date date = null;
                                boolean rightTime=true;
                                try {
                                    date = new Date();
                                    // Round-tripping through the format drops milliseconds so the
                                    // comparison is at whole-second precision, the same as the
                                    // slot strings.
                                    Date currentTime = simpleTimeDateFormat.parse(simpleTimeDateFormat.format(currentMobileDateTime));
                                    Date startTime = simpleTimeDateFormat.parse(deliverySlotsData.getTime_start());
                                    Date endTime = simpleTimeDateFormat.parse(deliverySlotsData.getTime_end());
                                    // If any of the three parses fails, rightTime stays true and
                                    // the slot is offered even on the first date.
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
                    if (scheduleDeliveryData.getDeliverySlotsDataArrayList().size() > 0) {
                        for (DeliverySlotsData deliverySlotsData : scheduleDeliveryData.getDeliverySlotsDataArrayList()) {
                            deliverySlotsData.setSelected(false);
                        }
                        scheduleDeliveryData.getDeliverySlotsDataArrayList().get(0).setSelected(true);
                        // A non-empty list always starts with its first slot selected, replacing
                        // any selection from the input.
                        scheduleDeliveryData.setDate_based("");
                    }else{
                        scheduleDeliveryData.setName("Unavailable");
                    }
                    Constants.scheduleDeliveryDataArrayList.add(scheduleDeliveryData);
                }
                startingDates=startingDates+1;
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
    }


    private void extras() {
        // A coupon carried in from earlier is applied as a user code; otherwise the server is
        // asked for an automatic coupon. Both paths set isAutoApply.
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

    private void sliderBackgroundColor(String backColor, String primaryColor) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        checkoutBinding.parentView.setBackgroundColor(Color.parseColor(backColor));
        checkoutBinding.StaticParentView.setBackgroundColor(Color.parseColor(backColor));

        if (getActivity() != null) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(primaryColor));
            gd.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            // The square corner style overrides the rounded radius set just above.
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

    @Override
    public void onSlideDone(SlideLayout layout, boolean done) {
        if (done) {
            this.slider = layout;
            placeOrder();
        }
    }

    /**
     * Reconfigures both the scrolling and static slide controls the same way, and the drag
     * variants only when the style is "drag".
     */
    public void resetSlider() {
        if (this.slider != null){
            slider.reset();
        }
        checkoutBinding.slide2.setRenderer(new ScaleRenderer());
        checkoutBinding.slide2.setSlider(new HorizontalSlider());
        checkoutBinding.slide2.setChildId(R.id.slide_child);
        // The slide must pass 95% of its track to count as done; the drag variants use 80%.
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

    public void placeOrder() {
        showLoadingDialog();
        orderNote = checkoutBinding.orderNoteText.getText().toString();

        String deliveryDateTime = "";
        // Only the first selected delivery date is used; id "3" is the dated option and includes
        // its date in the text.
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
        // The delivery date text is appended to the user's note, separated by " - ", or used alone
        // when the note is empty.
        if (orderNote.isEmpty()){
            orderNote = deliveryDateTime;
        }else{
            orderNote = orderNote+" - "+deliveryDateTime;
        }

        boolean isAllowOder = false;
        // If nothing is selected this default PaymentData is checked below, so getType() must not
        // be null on a new instance.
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

        if (paymentData.getType().equals("card")) {
            // The usage limit applies only to card payments with a non-zero interval and a max
            // other than -1; a count equal to the max is still allowed.
            if (paymentData.getUsage_interval() != 0 && paymentData.getMax_usage() != -1) {
                if (paymentData.getUsage_count() > paymentData.getMax_usage()) {
                    isAllowOder = false;
                    errorMessage = "Payment card exceeds the limit. Please select another payment method to place order";
                } else {
                    isAllowOder = true;
                }
            } else {
                isAllowOder = true;
            }
        } else {
            isAllowOder = true;
        }

        // Having no selected payment overrides the card check above.
        if (!isPayment){
            isAllowOder = false;
            errorMessage = "Please select payment method to place order";
        }

        if (isAllowOder) {
            // With scheduled delivery the current server time is fetched first with the "order"
            // tag instead of checking out directly.
            if (schedule_delivery.equals("1")){
                checkoutPresenter.getCurrentTimeApi("order");
            }else{
                checkoutPresenter.onRestApiCheckout(user, Constants.selectedAddress, orderNote, Constants.paymentDataArrayList);
            }

        } else {
            loadingDismiss();
            errorDialog("Error", errorMessage);
            resetSlider();
        }
    }


}
