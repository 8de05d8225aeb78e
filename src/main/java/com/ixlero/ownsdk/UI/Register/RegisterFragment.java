/*
 * Shows the sign-up form, themes it from the header and register screen JSON, checks the fields in
 * order and passes a valid form to RegisterPresenter. The presenter answers through the
 * RegisterMvpView methods, which move their work to the UI thread themselves. On success the
 * screen saves the user, logs a sign-up event, posts login events and closes. Where close and
 * openLogin lead depends on fromDash and directRegister, which are set at construction.
 */
package com.ixlero.ownsdk.UI.Register;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentRegisterBinding;

import org.json.JSONException;

/**
 * Create-account screen of the first auth design. directRegister: opened on its own (the login
 * screen then goes on top of it); otherwise it sits on top of LoginFragment. fromDash: opened
 * from the dashboard, which pops it from the activity's back stack.
 */
public class RegisterFragment extends Fragment implements View.OnClickListener, RegisterMvpView {

    FragmentRegisterBinding registerBinding;
    RegisterPresenter registerPresenter;
    /**
     * Only the latest loading dialog is kept; onHideProgress dismisses it.
     */
    Dialog loadingDialog;
    boolean fromDash, directRegister;

    public RegisterFragment(boolean fromDash, boolean directRegister) {
        this.fromDash = fromDash;
        this.directRegister = directRegister;
    }

    /**
     * Both flags stay false here, so the screen behaves as if stacked over the login screen and
     * not opened from the dashboard.
     */
    public RegisterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        registerBinding = FragmentRegisterBinding.inflate(inflater, container, false);
        registerPresenter = new RegisterPresenter(this);

        // The root takes clicks too, so a tap anywhere can close an open side menu through
        // onClick.
        registerBinding.getRoot().setOnClickListener(this);
        registerBinding.backInfoIv.setOnClickListener(this);
        registerBinding.registerTab.setOnClickListener(this);
        registerBinding.loginHereTV.setOnClickListener(this);

        // All theming shares one try, so a missing key or bad colour stops everything after it. A
        // bad header colour also leaves the register screen settings unapplied; if
        // header_icon_color fails, the first two header colours are kept and the rest is skipped.
        try {
            if (Constants.app_header_appearance != null) {
                registerBinding.registerHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                registerBinding.textView4.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                registerBinding.backInfoIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
            // The register screen's own settings, as LoginFragment reads login_screen.
            if (Constants.register_screen != null) {
                registerBinding.getRoot().setBackgroundColor(Color.parseColor(Constants.register_screen.getString("register_screen_background_color")));
                registerBinding.registerTab.setText(Constants.register_screen.getString("register_label_text"));
                registerBinding.registerTab.setTextColor(Color.parseColor(Constants.register_screen.getString("register_button_text_color")));
                registerBinding.signUpCard.setCardBackgroundColor(Color.parseColor(Constants.register_screen.getString("register_button_background_color")));
                registerBinding.textView10.setText(Constants.register_screen.getString("existing_user_text"));
                registerBinding.textView10.setTextColor(Color.parseColor(Constants.register_screen.getString("existing_user_text_color")));
                registerBinding.loginHereTV.setText(Constants.register_screen.getString("login_text"));
                registerBinding.loginHereTV.setTextColor(Color.parseColor(Constants.register_screen.getString("login_text_color")));
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Applied outside the try, so square corners hold even when the JSON theming failed.
        if (Constants.app_corners_style.equals("square")) {
            registerBinding.signUpCard.setRadius(0);
        }
        return registerBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // While the side menu is open, any click only closes the menu and none of the buttons act.
        if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {
            GlobalBus.getBus().post(new Event.CloseMenu(true));
        } else if (view == registerBinding.backInfoIv) {
            close();
        } else if (view == registerBinding.loginHereTV) {
            openLogin();
        } else if (view == registerBinding.registerTab) {
            String firstName = registerBinding.editFirstName.getText().toString().trim();
            String lastName = registerBinding.editLastName.getText().toString().trim();
            String email = registerBinding.editEmail.getText().toString().trim();
            String phone = registerBinding.editNumber.getText().toString().trim();
            // The password is not trimmed, so leading or trailing spaces stay part of it.
            String password = registerBinding.editPassword.getText().toString();

            // Only the first failing check is shown.
            if (firstName.isEmpty()) {
                showErrorDialog("First Name", "Please enter first name");
            } else if (lastName.isEmpty()) {
                showErrorDialog("Last Name", "Please enter last name");
            } else if (email.isEmpty()) {
                showErrorDialog("Email", "Please enter email address");
            } else if (!Constants.isValidEmail(email)) {
                showErrorDialog("Email", "You have entered an invalid email address");
            } else if (phone.isEmpty()) {
                showErrorDialog("Phone Number", "Please enter phone number");
            } else if (password.isEmpty()) {
                showErrorDialog("Password", "Please enter password");
            } else {
                // A leading 0 becomes the +92 country code, as on the profile screen.
                if (phone.startsWith("0")) {
                    // Example: 0123 becomes +92123; a number without a leading 0 passes unchanged.
                    phone = "+92" + phone.substring(1);
                }
                // The loading dialog stays until the presenter calls onHideProgress.
                showLoadingDialog();
                registerPresenter.createAccount("register", firstName, lastName, phone, email, password);
            }
        }
    }

    /**
     * From the dashboard, or when opened on its own, the screen is popped off the activity's back
     * stack; stacked over login, it goes back as the Back key would.
     */
    private void close() {
        if (fromDash || directRegister) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().onBackPressed();
        }
    }

    /** Opened on its own, the login screen goes on top; otherwise the login screen is underneath. */
    private void openLogin() {
        if (directRegister) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.dashboardframe, new LoginFragment(true, fromDash, true))
                    .addToBackStack(null).commit();
        } else {
            // Popping this screen reveals the login screen beneath it.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCustomerError(String message, String code) {
        // The work is moved to the UI thread before any view is touched. code must not be null
        // here, since equals is called on it.
        getActivity().runOnUiThread(() -> {
            showErrorDialog("Error", message);
            if (code.equals("redirectToLogin")) {
                // The error dialog stays up while the login screen opens.
                openLogin();
            }
        });
    }

    @Override
    public void onResponse(String fromActivity, User user) {
        getActivity().runOnUiThread(() -> {
            UserHelper.saveCurrentUser(user);
            registerPresenter.retrieveSafePayCustomer(user);

            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "");
            BaseApp.mFirebaseAnalytics.logEvent("sign_up", bundle);

            GlobalBus.getBus().post(new Event.UpdateLoginInfo("true", true));

            // Over a login screen, that screen closes itself on this event.
            if (!directRegister) {
                GlobalBus.getBus().post(new Event.RegisterScreens("fullBack"));
            }
            close();
        });
    }

    @Override
    public void onPasswordReset() {
    }

    @Override
    public void onHideProgress() {
        // The null check covers a call made before any loading dialog was created.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure() {
        // Shows only the generic error; hiding the loading dialog is left to onHideProgress.
        showErrorDialog("Error", "There was an communicating error. Please try again");
    }

    private void showLoadingDialog() {
        // A new dialog is built each time, and the field then points to the newest one.
        loadingDialog = new Dialog(getActivity());
        View popUpView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(popUpView);
        // An empty BitmapDrawable makes the window background transparent, so only the card shows.
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView loadingCard = popUpView.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            loadingCard.setRadius(0);
        }
        // For every package name but one, the card itself is made transparent too.
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            loadingCard.setCardBackgroundColor(Color.TRANSPARENT);
        }
        loadingDialog.show();
        // Not cancelable, so Back or an outside tap cannot dismiss it; only onHideProgress does.
        loadingDialog.setCancelable(false);
    }

    private void showErrorDialog(String title, String description) {
        // Runs on the UI thread because validation calls come from clicks, while presenter errors
        // may come from elsewhere.
        getActivity().runOnUiThread(() -> {
            Dialog dialog = new Dialog(getActivity());
            View popUpView = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
            dialog.setContentView(popUpView);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            CardView errorCV = popUpView.findViewById(R.id.errorCardView);
            TextView titleTV = popUpView.findViewById(R.id.textView);
            titleTV.setText(title);
            TextView descriptionTV = popUpView.findViewById(R.id.textView2);
            descriptionTV.setText(description);
            TextView yesBtn = popUpView.findViewById(R.id.yes_btn);
            yesBtn.setText("OK");
            yesBtn.setOnClickListener(view -> dialog.dismiss());
            if (Constants.app_corners_style.equals("square")) {
                errorCV.setRadius(0);
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 85% of the screen width, with the integer division done first: 1080 px gives 10 × 85
            // = 850, not 918.
            params.width = (displayMetrics.widthPixels / 100) * 85;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        });
    }
}
