/*
 * Shows the signed-in user's profile screen: contact details and saved addresses read from the
 * locally stored current user, plus dialogs to edit name and phone, add, edit or delete an
 * address, and delete the account. Each action checks its input, shows a blocking loading dialog
 * and hands off to a ProfilePresenter that is given this fragment as its view. The ProfileMvpView
 * callbacks then refresh the lists, save the user through UserHelper, close the open dialogs and
 * post UpdateLoginInfo events on GlobalBus. The drawer stays locked from onCreateView to
 * onDestroyView, and the fragment is on the bus only between onResume and onPause.
 */
package com.ixlero.ownsdk.UI.Dashboard.account;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.ContactInfo;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ContactInfoAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentProfileBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Acts as the click handler for its own header and buttons, as the listener that receives edit and
 * delete taps from the address list, and as the view that the presenter reports results to.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener, UserAddressAdapter.UserAddressListener, ProfileMvpView {

    /**
     * View binding inflated in onCreateView; every init and refresh method reads views through it,
     * so none of them may run before onCreateView.
     */
    FragmentProfileBinding profileBinding;

    /**
     * Set from the host activity in onAttach, used to lock the drawer while this screen is shown
     * and to unlock it when the view is destroyed.
     */
    DrawerLocker drawerLocker;

    //Edit Info Dialog
    Dialog editInfoDialog;

    //Address Dialog
    Dialog addressDialog;

    //Adapter of Address
    UserAddressAdapter userAddressAdapter;

    //Progress Dialog
    Dialog loadingDialog;

    //Address Data
    AddressData addressData;

    //Firebase
    FirebaseAuth firebaseAuth;
    FirebaseUser firebaseUser;

    //Presenter
    ProfilePresenter profilePresenter;

    //Location values written into saved addresses
    double latitude = 0.0, longitude = 0.0;
    /**
     * Only country is read in this class: new addresses always get it, and an edited address gets
     * it only when it is non-empty.
     */
    String originalAddress = "", city = "", country = "";
    /**
     * mapDialog is closed in onAddressUpdate when it exists and is showing.
     */
    Dialog mapDialog, cityDialog;

    public ProfileFragment()
    {
        //Required
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try
        {
            // The host activity must implement DrawerLocker; if it does not, the cast fails and a
            // ClassCastException with a clearer message is thrown, so the fragment cannot attach.
            drawerLocker = (DrawerLocker) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Paired with unlockDrawer in onDestroyView; it relies on onAttach having already set
        // drawerLocker.
        drawerLocker.lockDrawer();

        profileBinding = FragmentProfileBinding.inflate(inflater, container, false);

        // A new presenter is made each time the view is created, and it gets this fragment as the
        // view it reports back to.
        profilePresenter = new ProfilePresenter(this);

        // These must run after the binding is inflated, since each one looks up views on
        // profileBinding.
        initViews();
        initContactInfo();
        initAddress();

        return profileBinding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Registration is guarded because onResume runs on every return to the fragment, and
        // registering the same subscriber twice makes EventBus throw. It is unregistered in
        // onPause.
        if(!GlobalBus.getBus().isRegistered(this))
        {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Mirrors the guard in onResume, so pausing without a matching registration does nothing.
        if(GlobalBus.getBus().isRegistered(this))
        {
            GlobalBus.getBus().unregister(this);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        //Unlock Drawer Layout
        drawerLocker.unlockDrawer();

        // The event carries an empty string; it is posted after the drawer is unlocked so the
        // parent screen can refresh when the profile screen goes away.
        Event.ParentUpdateView updateHomeParent = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(updateHomeParent);
    }

    private void initViews()
    {
        //Click Listeners
        profileBinding.backProfileIv.setOnClickListener(this);
        profileBinding.editProfileIv.setOnClickListener(this);
        profileBinding.addAddressTv.setOnClickListener(this);
        profileBinding.deleteAccTv.setOnClickListener(this);


        try {
            // The delete button gets the theme color with 25sdp rounded corners, and the rounding
            // drops to 0 when the app uses the square corner style.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getActivity().getResources().getColor(R.color.App_theme_color));
            drawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")){
                drawable.setCornerRadius(0);
            }
            profileBinding.deleteAccTv.setBackground(drawable);

            // Any positive header margin adds a fixed 12sdp top margin to the contact block; the
            // size of header_margin itself is not used.
            if (Constants.header_margin > 0){
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) profileBinding.contactInfoLayout.getLayoutParams();
                params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                profileBinding.contactInfoLayout.setLayoutParams(params);
            }

            // Header colors from the header appearance JSON go on first; the "header" entry in
            // app_colors below can then override the background and title colors.
            if (Constants.app_header_appearance != null){
                profileBinding.profileHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                profileBinding.profileScreenTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                profileBinding.editProfileIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                profileBinding.backProfileIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }

            // has() and isNull() are both checked, so a missing key or a JSON null leaves the
            // colors set above in place.
            if (Constants.app_colors.has("header")){
                if (!Constants.app_colors.isNull("header")){
                    profileBinding.profileHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                    profileBinding.profileScreenTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                }
            }
        }catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e){
            // A missing JSON key or a color string Color.parseColor cannot read ends up here. It
            // skips the remaining steps of the try block, and the styling already applied stays.
            e.printStackTrace();
        }
    }

    private void initContactInfo()
    {
        // Builds four rows in a fixed order (email, first name, last name, phone) from the stored
        // current user as it is at call time. onProfileUpdate calls this again to show saved
        // edits.
        ArrayList<ContactInfo> contactInfoArrayList = new ArrayList<>();
        ContactInfo contactInfo;

        contactInfo = new ContactInfo();
        contactInfo.setKeyName("Email");
        contactInfo.setKeyValue(UserHelper.getCurrentUser().getEmail());
        contactInfoArrayList.add(contactInfo);
        
        contactInfo = new ContactInfo();
        contactInfo.setKeyName("First name");
        contactInfo.setKeyValue(UserHelper.getCurrentUser().getFirst_name());
        contactInfoArrayList.add(contactInfo);

        contactInfo = new ContactInfo();
        contactInfo.setKeyName("Last name");
        contactInfo.setKeyValue(UserHelper.getCurrentUser().getLast_name());
        contactInfoArrayList.add(contactInfo);

        contactInfo = new ContactInfo();
        contactInfo.setKeyName("Phone");
        contactInfo.setKeyValue(UserHelper.getCurrentUser().getPhone_number());
        contactInfoArrayList.add(contactInfo);

        // Each call sets a new layout manager and a new adapter, replacing the old ones instead of
        // updating them.
        profileBinding.contactInfoRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ContactInfoAdapter contactInfoAdapter = new ContactInfoAdapter(getActivity(), contactInfoArrayList);
        profileBinding.contactInfoRv.setAdapter(contactInfoAdapter);

    }

    private void initAddress()
    {
        profileBinding.addressRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built over the shared address list kept in Constants. Passing this routes
        // row taps to onEditAddress and onDeleteAddress. onAddressUpdate calls this again after
        // every address change.
        userAddressAdapter = new UserAddressAdapter(getActivity(), Constants.getAddressDataArrayList(), this);
        profileBinding.addressRv.setAdapter(userAddressAdapter);
    }

    @Override
    public void onClick(View v)
    {
        // Views are matched by identity against the binding's fields; a click from any other view
        // is ignored.
        if (v == profileBinding.backProfileIv)
        {
            getActivity().onBackPressed();
        }
        else if (v == profileBinding.editProfileIv)
        {
            showEditInformation();
        }
        else if (v == profileBinding.addAddressTv)
        {
            // Passing null opens the address dialog in create mode, with empty fields.
            showAddressInfoDialog(null);
        }
        else if (v == profileBinding.deleteAccTv)
        {
            deleteAccountDialog();
        }
    }

    private void deleteAccountDialog()
    {
        // The confirmation dialog is local and not stored, so nothing outside this method can
        // close it.
        Dialog alertDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.alert_content_layout, null);
        alertDialog.setContentView(dialogView);
        alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());


        CardView cv_success_complete = dialogView.findViewById(R.id.rootCvView);
        TextView successNameTv = dialogView.findViewById(R.id.textView);
        TextView txt1 = dialogView.findViewById(R.id.textView2);
        String message = "Are you sure you want to delete account? This will completely delete your profile and all your addresses permanently";
        txt1.setText(message);

        successNameTv.setText("Delete Account");
        TextView success_btn = (TextView) dialogView.findViewById(R.id.yes_btn);
        success_btn.setText("YES");

        TextView fail_btn = (TextView) dialogView.findViewById(R.id.no_btn);
        fail_btn.setText("NO");

        // The square corner style removes the card's rounding and gives the dialog root a white
        // background with square corners.
        if (Constants.app_corners_style.equals("square")){
            cv_success_complete.setRadius(0);
        }

        if (Constants.app_corners_style.equals("square")){
            GradientDrawable bgShape = new GradientDrawable();
            bgShape.setColor(getResources().getColor(R.color.white));
            bgShape.setCornerRadius(0);
            dialogView.setBackground(bgShape);
        }

        //Updating Button Background color
        GradientDrawable bgrShape = new GradientDrawable();
        // Default button colors: YES uses second_primary_color and NO uses the app theme color,
        // both rounded to 25sdp unless the style is square.
        bgrShape.setColor(getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")){
            bgrShape.setCornerRadius(0);
        }else {
            bgrShape.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        success_btn.setBackground(bgrShape);
        GradientDrawable bgdShape = new GradientDrawable();
        bgdShape.setColor(getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")){
            bgdShape.setCornerRadius(0);
        }
        else {
            bgdShape.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        fail_btn.setBackground(bgdShape);

        try {
            // When popup colors are set, they replace both button backgrounds and text colors,
            // plus the heading, message and card colors. A missing key throws JSONException
            // partway through and leaves the rest at their defaults.
            if (Constants.alert_popups != null){

                GradientDrawable successShape = new GradientDrawable();
                successShape.setColor(Color.parseColor(Constants.alert_popups.getString("success_button_background_color")));
                successShape.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")){
                    successShape.setCornerRadius(0);
                }
                success_btn.setBackground(successShape);
                success_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("success_button_text_color")));

                GradientDrawable bgfShape = new GradientDrawable();
                bgfShape.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                if (Constants.app_corners_style.equals("square")){
                    bgfShape.setCornerRadius(0);
                }else {
                    bgfShape.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                fail_btn.setBackground(bgfShape);
                fail_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));

                txt1.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                successNameTv.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                cv_success_complete.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        // The loading dialog is shown before the request and the confirmation is closed after it.
        // The loading dialog stays up until onHideProgress closes it.
        success_btn.setOnClickListener(view -> {
            showLoadingDialog();
            profilePresenter.deleteAccount();
            alertDialog.dismiss();
        });

        fail_btn.setOnClickListener(view -> alertDialog.dismiss());

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Integer division runs first, so a 1080 px wide screen gives 1080 / 100 = 10, then 10 *
        // 85 = 850 px, a little under 85% of the width.
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.show();

    }
    
    private void showEditInformation()
    {
        // Kept in a field so onProfileUpdate can close it once the save succeeds.
        editInfoDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.edit_info_layout, null);
        editInfoDialog.setContentView(dialogView);
        editInfoDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());



        ConstraintLayout editHeader = (ConstraintLayout) dialogView.findViewById(R.id.editHeader);
        TextView editProfileTv = (TextView) dialogView.findViewById(R.id.textView4);

        ImageView backInfoIv = (ImageView) dialogView.findViewById(R.id.backInfoIv);


        EditText displayEmailTv = (EditText) dialogView.findViewById(R.id.displayEmailEt);
        ImageView emailCheckIv = (ImageView) dialogView.findViewById(R.id.emailCheckIv);
        emailCheckIv.setColorFilter(getActivity().getResources().getColor(R.color.App_theme_color));

        EditText editFirstName = (EditText) dialogView.findViewById(R.id.editFirstName);
        EditText editLastName = (EditText) dialogView.findViewById(R.id.editLastName);
        EditText editNumber = (EditText) dialogView.findViewById(R.id.editNumber);

        TextView closeBtn = (TextView) dialogView.findViewById(R.id.closeBtn);
        TextView saveBtn = (TextView) dialogView.findViewById(R.id.saveBtn);


        CardView cv_edit_info = (CardView) dialogView.findViewById(R.id.infoCardView);
        GradientDrawable editDrawable = new GradientDrawable();
        // In the square style, the four text fields get a white background, no rounding and a 1px
        // dark grey stroke.
        if (Constants.app_corners_style.equals("square")){
            cv_edit_info.setRadius(0);
            editDrawable.setColor(getResources().getColor(R.color.white));
            editDrawable.setCornerRadius(0);
            editDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            displayEmailTv.setBackground(editDrawable);
            editDrawable.setColor(getResources().getColor(R.color.white));
            editDrawable.setCornerRadius(0);
            editDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            editFirstName.setBackground(editDrawable);
            editDrawable.setColor(getResources().getColor(R.color.white));
            editDrawable.setCornerRadius(0);
            editDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            editLastName.setBackground(editDrawable);
            editDrawable.setColor(getResources().getColor(R.color.white));
            editDrawable.setCornerRadius(0);
            editDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            editNumber.setBackground(editDrawable);
        }

        // Default button colors: Close uses the theme color and Save uses second_primary_color,
        // with 25sdp rounding unless the style is square.
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(getActivity().getResources().getColor(R.color.App_theme_color));
        bgShape.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")){
            bgShape.setCornerRadius(0);
        }
        closeBtn.setBackground(bgShape);
        GradientDrawable bgD = new GradientDrawable();
        bgD.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
        bgD.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")){
            bgD.setCornerRadius(0);
        }
        saveBtn.setBackground(bgD);


        try {

            if (Constants.header_margin > 0){
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cv_edit_info.getLayoutParams();
                params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                cv_edit_info.setLayoutParams(params);
            }

            if (Constants.app_header_appearance != null){
                editHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                editProfileTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                backInfoIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }

            //Buttons
            if (Constants.app_colors.has("general")){
                // When a non-null "general" entry exists, both buttons get the same
                // button_background and button_text colors, replacing the defaults set above.
                if (!Constants.app_colors.isNull("general")){
                    GradientDrawable closeBtnBackground = new GradientDrawable();
                    closeBtnBackground.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    closeBtnBackground.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")){
                        closeBtnBackground.setCornerRadius(0);
                    }
                    closeBtn.setBackground(closeBtnBackground);

                    GradientDrawable saveBtnBackground = new GradientDrawable();
                    saveBtnBackground.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    saveBtnBackground.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")){
                        saveBtnBackground.setCornerRadius(0);
                    }
                    saveBtn.setBackground(saveBtnBackground);

                    closeBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                    saveBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            }

        }catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e){
            e.printStackTrace();
        }

        // Fields are filled from the stored current user. The email field is shown, but the save
        // handler never reads it.
        displayEmailTv.setText(UserHelper.getCurrentUser().getEmail());
        editFirstName.setText(UserHelper.getCurrentUser().getFirst_name());
        editLastName.setText(UserHelper.getCurrentUser().getLast_name());
        editNumber.setText(UserHelper.getCurrentUser().getPhone_number());


        saveBtn.setOnClickListener(view -> {

            // Fields are checked in order (first name, last name, phone), and only the first empty
            // one is reported. The check is for an empty string only, so a field holding only
            // spaces passes.
            if (editFirstName.getText().toString().isEmpty())
            {
                showErrorDialog("First Name", "Please Enter First Name");
            }
            else if (editLastName.getText().toString().isEmpty())
            {
                showErrorDialog("Last Name", "Please Enter Last Name");
            }
            else if (editNumber.getText().toString().isEmpty())
            {
                showErrorDialog("Phone Number", "Please Enter Phone Number");
            }
            else
            {
                // The loading dialog goes up before the values are read and sent. The edit dialog
                // stays open until onProfileUpdate closes it.
                showLoadingDialog();
                String first_name = editFirstName.getText().toString();
                String last_name = editLastName.getText().toString();
                String phone_number = editNumber.getText().toString();


                //Replace a leading 0 with the +92 country code
                String startChar = String.valueOf(phone_number.charAt(0));
                // charAt(0) cannot fail here because an empty number was rejected above. For
                // example, "0300 1234567" becomes "+92300 1234567". A number that already starts
                // with "+" or any other digit is sent unchanged.
                if (startChar.equals("0"))
                {
                    StringBuffer stringBuffer = new StringBuffer(phone_number);
                    stringBuffer.replace(0, 1, "+92");
                    phone_number = String.valueOf(stringBuffer);
                }

                // Only the three edited fields go to the presenter; the stored user is not changed
                // here.
                profilePresenter.updateProfile(first_name, last_name, phone_number);
            }

        });

        // Both Close and the back icon close the dialog without saving.
        closeBtn.setOnClickListener(view -> editInfoDialog.dismiss());
        backInfoIv.setOnClickListener(view -> editInfoDialog.dismiss());
                                            
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams lp = editInfoDialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (width / 100) * 90;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        editInfoDialog.getWindow().setAttributes(lp);
        editInfoDialog.show();

    }

    @Override
    public void onEditAddress(AddressData addressData, int position)
    {
        // The tapped address is kept in the field. onAddressUpdate uses that field, so another
        // edit or delete tap replaces it.
        this.addressData = addressData;
        // Coordinates are set to "0" only when both are empty. If just one is empty, both are left
        // as they are.
        if (this.addressData.getLatitude().isEmpty() && this.addressData.getLongitude().isEmpty()){
            this.addressData.setLatitude("0");
            this.addressData.setLongitude("0");
        }
        showAddressInfoDialog(this.addressData);
    }

    @Override
    public void onDeleteAddress(AddressData addressData, int pos)
    {
        // The field must hold this address when the "delete" result arrives, because
        // onAddressUpdate removes exactly the object stored here from the shared list.
        this.addressData = addressData;
        showLoadingDialog();
        profilePresenter.deleteAddress(addressData);
    }

    private void showAddressInfoDialog(AddressData addressData)
    {

        // Stored in a field so onAddressUpdate can close it once the save finishes. A null
        // argument means create mode and a non-null one means edit mode.
        addressDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.address_info_layout, null);
        addressDialog.setContentView(dialogView);
        addressDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        EditText addressTypeEt = (EditText) dialogView.findViewById(R.id.addressTypeEt);
        EditText addressOptionalEt = (EditText) dialogView.findViewById(R.id.addressOptionalEt);
        EditText cityEt = (EditText) dialogView.findViewById(R.id.cityEt);
        ImageView closeAddressBtn = (ImageView) dialogView.findViewById(R.id.closeAddressBtn);
        TextView saveAddressBtn = (TextView) dialogView.findViewById(R.id.saveAddressBtn);

        //Setting values of street address
        if (addressData != null)
        {
            // In edit mode, the three text fields start with the address's current street,
            // optional line and city.
            addressOptionalEt.setText(addressData.getStreetAddressOptional());
            addressTypeEt.setText(addressData.getStreetAddress());
            cityEt.setText(addressData.getCityName());
        }

        saveAddressBtn.setOnClickListener(view -> {

                // Street address and city are required; the optional line may be left empty. Only
                // the first empty required field is reported.
                if (addressTypeEt.getText().toString().isEmpty())
                {
                    showErrorDialog("Address", "Please Provide shipping address");
                }
                else if (cityEt.getText().toString().isEmpty())
                {
                    showErrorDialog("City", "Please Provide city");
                }
                else
                {

                    showLoadingDialog();

                    if (addressData != null)
                    {
                        // The passed object is changed in place before the request is sent, so
                        // these edits stay on it whatever the presenter reports.
                        addressData.setStreetAddress(addressTypeEt.getText().toString());
                        addressData.setStreetAddressOptional(addressOptionalEt.getText().toString());
                        addressData.setCityName(cityEt.getText().toString());
                        // Country, latitude and longitude come from the fragment fields, not from
                        // the dialog; they replace the stored values only when those fields have
                        // been set, so otherwise the edited address keeps its own. When set, the
                        // coordinates saved here replace the "0" values set in onEditAddress.
                        if (!this.country.isEmpty()) addressData.setCountryName(this.country);
                        if (this.latitude != 0.0 || this.longitude != 0.0)
                        {
                            addressData.setLatitude(String.valueOf(this.latitude));
                            addressData.setLongitude(String.valueOf(this.longitude));
                        }

                        profilePresenter.updateAddress(UserHelper.getCurrentUser(), addressData);
                    }
                    else
                    {
                        // A new address takes the dialog text plus country, latitude and longitude
                        // from the fragment fields. With their starting values, the country is
                        // empty and both coordinates are written as "0.0".
                        AddressData address = new AddressData();
                        address.setStreetAddress(addressTypeEt.getText().toString());
                        address.setStreetAddressOptional(addressOptionalEt.getText().toString());
                        address.setCityName(cityEt.getText().toString());
                        address.setCountryName(this.country);
                        address.setLatitude(String.valueOf(this.latitude));
                        address.setLongitude(String.valueOf(this.longitude));

                        profilePresenter.createAddress(UserHelper.getCurrentUser(), address);
                    }
                }

        });


        // Closing discards what was typed; in edit mode the address object has not been changed
        // yet.
        closeAddressBtn.setOnClickListener(view -> addressDialog.dismiss());

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams lp = addressDialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (width / 100) * 90;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addressDialog.getWindow().setAttributes(lp);
        addressDialog.show();
    }

    @Subscribe
    public void getMessage(Event.UpdateLoginInfo event)
    {

    }

    @Override
    public void onProfileUpdate()
    {
        // The work runs through runOnUiThread, so the views and dialogs are touched on the main
        // thread whichever thread calls this. getActivity() must still return the host.
        getActivity().runOnUiThread(() -> {
            //Updating Info
            initContactInfo();

            //Updating Current profile in Global Bus
            Event.UpdateLoginInfo loginInfo = new Event.UpdateLoginInfo("true", false);
            // Posts "true" with false, which differs from the address path in onAddressUpdate that
            // posts "true" with true.
            GlobalBus.getBus().post(loginInfo);

            // The edit dialog is closed only if it was created and is still showing; this callback
            // does not close the loading dialog.
            if (editInfoDialog != null)
            {
                if (editInfoDialog.isShowing())
                {
                    editInfoDialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onProfileDelete()
    {
        getActivity().runOnUiThread(() -> {
            // Local data is cleared before the Firebase sign-out: the order key, then a copy of
            // the user marked as logged out with empty tag, address and card lists and an empty
            // payment token.
            UserHelper.saveOrderKey("");
            //Updating data Locally
            User oldUser = UserHelper.getCurrentUser();
            oldUser.setLogin("false");
            oldUser.setCustomerTagsDataArrayList(new ArrayList<>());
            oldUser.setAddressDataArrayList(new ArrayList<>());
            oldUser.setPaymentCardDataArrayList(new ArrayList<>());
            oldUser.setSafePayPaymentToken("");
            UserHelper.saveCurrentUser(oldUser);

            UserHelper.saveChatCustomerToken("");
            // Clears the selected address, the cart and the chat token so no later screen sees
            // data from the deleted account.
            UserHelper.saveSelectedAddress(null);
            UserHelper.saveCartList("");

            //SignOut from Firebase Auth
            firebaseAuth = FirebaseAuth.getInstance();
            // Signs out of Firebase Auth. The current user is read into the field first, but
            // signOut does not depend on it.
            firebaseUser = firebaseAuth.getCurrentUser();
            firebaseAuth.signOut();

            // Resets the global user state. The push token update gets the logged-out copy of the
            // old user, not the new empty one.
            Constants.isStaffMember = false;
            Constants.enterUser = new User();
            Constants.updatePushToken(oldUser);
            Event.UpdateLoginInfo loginInfo = new Event.UpdateLoginInfo("", false);
            // Posts an empty login flag so screens listening for UpdateLoginInfo can switch to the
            // signed-out state, then leaves this screen with a back press.
            GlobalBus.getBus().post(loginInfo);
            getActivity().onBackPressed();


        });
    }

    @Override
    public void onCustomerError(String errorMessage)
    {
        // Shows the presenter's message as it is. showErrorDialog moves to the UI thread itself,
        // so this can be called from any thread.
        showErrorDialog("Error", errorMessage);
    }

    @Override
    public void onAddressUpdate(String response)
    {

        // Runs on the UI thread because it changes the shared address list, the saved user and the
        // RecyclerView.
        getActivity().runOnUiThread(() -> {

            //Updaing list of address
            User user = UserHelper.getCurrentUser();
            // Only the literal response "delete" removes an item, namely the one stored in
            // addressData by onDeleteAddress. Any other response saves the shared list as it
            // stands.
            if (response.equals("delete")) Constants.getAddressDataArrayList().remove(addressData);
            // The user's address list is set to the same shared Constants list and saved, so the
            // stored user and the adapter read from one list.
            user.setAddressDataArrayList(Constants.getAddressDataArrayList());
            UserHelper.saveCurrentUser(user);

            //Update adapter
            initAddress();


            // Each dialog is closed only if it exists and is showing, so this also works after a
            // delete, where no address dialog was opened.
            if (mapDialog != null)
            {
                if (mapDialog.isShowing())
                {
                    mapDialog.dismiss();
                }
            }

            if (addressDialog != null)
            {
                if (addressDialog.isShowing())
                {
                    addressDialog.dismiss();
                }
            }


            //Updating Current profile in Global Bus
            Event.UpdateLoginInfo loginInfo = new Event.UpdateLoginInfo("true", true);
            // The second argument is true here and false in onProfileUpdate, which marks the
            // update as an address change for listeners.
            GlobalBus.getBus().post(loginInfo);

        });
    }

    @Override
    public void onHideProgress()
    {
        // Closes the loading dialog opened before each presenter request. Error callbacks do not
        // close it themselves.
        loadingDismiss();
    }

    @Override
    public void onFailure()
    {
        // A fixed message for failures where the presenter gives no text; it goes through the same
        // themed error dialog.
        showErrorDialog("Error", "There was an communicating error. Please try again");
    }

    private void showLoadingDialog()
    {
        // Any loading dialog still showing is closed first, so the field always points to the only
        // one on screen.
        if (loadingDialog != null)
        {
            if (loadingDialog.isShowing())
            {
                loadingDialog.dismiss();
            }
        }

        // A fresh dialog is built each time; it is never reused.
        loadingDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(dialogView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView cv_loadingRootCv = (CardView) dialogView.findViewById(R.id.loadingRootCv);

        if (Constants.app_corners_style.equals("square")){
            cv_loadingRootCv.setRadius(0);
        }


        // For every package name except one specific value, the loading card is made transparent.
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")){
            cv_loadingRootCv.setCardBackgroundColor(Color.TRANSPARENT);
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        // Unlike the other dialogs, this one wraps its content and is centered both ways, so it
        // does not use the screen width.
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.show();
        // The dialog cannot be cancelled, so the back button does not close it. Only
        // loadingDismiss or a following showLoadingDialog call can close it.
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss()
    {
        // Does nothing when no loading dialog has been made or it is already closed, so it can be
        // called again without harm.
        if (loadingDialog != null)
        {
            if (loadingDialog.isShowing())
            {
                loadingDialog.dismiss();
            }
        }
    }

    private void showErrorDialog(String title, String message)
    {
        // Moves to the UI thread so presenter callbacks on other threads can use it. Each call
        // builds a new dialog that is not stored, so several errors can stack up.
        getActivity().runOnUiThread(() -> {
            Dialog errorDialog = new Dialog(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(R.layout.error_content_layout, null);
            errorDialog.setContentView(dialogView);
            errorDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            CardView cv_errordisplay = (CardView) dialogView.findViewById(R.id.errorCardView);

            TextView errorNameTv = (TextView) dialogView.findViewById(R.id.textView);
            errorNameTv.setText(title);

            TextView txt1 = (TextView) dialogView.findViewById(R.id.textView2);
            txt1.setText(message);

            TextView error_btn = (TextView) dialogView.findViewById(R.id.yes_btn);
            error_btn.setText("OK");
            // OK only closes the dialog; nothing else reacts when it is dismissed.
            error_btn.setOnClickListener(view -> {
                errorDialog.dismiss();
            });

            // The square style sets a white square background and a square theme-colored OK
            // button. A rounded style keeps the layout's own look unless popup colors are set.
            if (Constants.app_corners_style.equals("square")){
                cv_errordisplay.setRadius(0);

                GradientDrawable bgdShape = new GradientDrawable();
                bgdShape.setColor(getResources().getColor(R.color.white));
                bgdShape.setCornerRadius(0);
                dialogView.setBackground(bgdShape);

                GradientDrawable bgfailShape = new GradientDrawable();
                bgfailShape.setColor(getResources().getColor(R.color.App_theme_color));
                bgfailShape.setCornerRadius(0);
                error_btn.setBackground(bgfailShape);
            }

            try {
                // Popup colors replace the OK button background and text, the message and heading
                // colors and the card color. A missing key stops at that point and leaves the rest
                // as they were.
                if (Constants.alert_popups != null){
                    GradientDrawable bgfShape = new GradientDrawable();
                    bgfShape.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                    bgfShape.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")){
                        bgfShape.setCornerRadius(0);
                    }
                    error_btn.setBackground(bgfShape);
                    error_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));

                    txt1.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                    errorNameTv.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                    cv_errordisplay.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }



            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;

            WindowManager.LayoutParams lp = errorDialog.getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Same 85% sizing as the delete confirmation, with integer division first: for example
            // 720 px gives 7 * 85 = 595 px.
            lp.width = (width / 100) * 85;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            errorDialog.getWindow().setAttributes(lp);
            errorDialog.show();


        });
    }


}
