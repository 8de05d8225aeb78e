/*
 * Shows a login form and a registration form as the two pages of a ViewPager under a two-tab
 * header, checks what the user typed, and hands each request to RegisterPresenter, which answers
 * through the RegisterMvpView callbacks below. onClick routes every tap: the tabs and the sign-up
 * page's login link go to selectTab, and the form buttons check fields in order, open a loading
 * dialog and call the presenter. The callbacks wrap their UI work in runOnUiThread, so they work
 * whichever thread the presenter calls from. Unless the screen was opened from the dashboard, the
 * drawer stays locked from onCreateView until onDestroy.
 */
package com.ixlero.ownsdk.UI.auth;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Register.RegisterMvpView;
import com.ixlero.ownsdk.UI.Register.RegisterPresenter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentAuthBinding;
import com.ixlero.ownsdk.databinding.FragmentAuthLoginBinding;
import com.ixlero.ownsdk.databinding.FragmentAuthSignUpBinding;

/**
 * Sign-in and sign-up of the second auth design: one screen with a login tab and a register tab
 * over a pager (position 0 login, 1 register). It works through RegisterPresenter like
 * LoginFragment, and fromDash, directRegister and isAllFound mean what they mean there.
 */
public class AuthFragment extends Fragment implements View.OnClickListener, RegisterMvpView {

    /**
     * The tabs, header texts and pager live in authBinding; the two page layouts are inflated on
     * their own and handed to the pager adapter, so their views exist even before the pager shows
     * them.
     */
    FragmentAuthBinding authBinding;
    FragmentAuthLoginBinding loginBinding;
    FragmentAuthSignUpBinding signUpBinding;
    RegisterPresenter registerPresenter;
    /**
     * Kept in fields so the callbacks can dismiss them later; each show call replaces the field
     * with a new Dialog, so only the latest one is reachable.
     */
    Dialog loadingDialog, forgotDialog;
    DrawerLocker drawerLocker;
    /**
     * fromDash skips the drawer lock and unlock, and with directRegister it makes close pop the
     * back stack; isAllFound picks the UnlockDrawer event's text; position is the tab shown first.
     */
    boolean fromDash, directRegister, isAllFound;
    int position;

    public AuthFragment(boolean fromDash, boolean directRegister, boolean isAllFound, int position) {
        this.fromDash = fromDash;
        this.directRegister = directRegister;
        this.isAllFound = isAllFound;
        this.position = position;
    }

    /**
     * With this constructor every flag is false and position is 0, so the screen opens on the
     * login tab and locks the drawer.
     */
    public AuthFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onCreateView and onDestroy both use drawerLocker, so the host activity must implement
        // DrawerLocker; otherwise attaching fails with a ClassCastException that names the
        // activity.
        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unlockDrawer in onDestroy under the same condition, so a lock is always
        // released.
        if (!fromDash)
            drawerLocker.lockDrawer();

        authBinding = FragmentAuthBinding.inflate(inflater, container, false);
        // The pager is given as the parent only so layout params fit it; attaching is left to the
        // adapter's instantiateItem.
        loginBinding = FragmentAuthLoginBinding.inflate(inflater, authBinding.viewPager, false);
        signUpBinding = FragmentAuthSignUpBinding.inflate(inflater, authBinding.viewPager, false);
        registerPresenter = new RegisterPresenter(this);

        // Fixed two-page adapter whose pages are always the same two root views: instantiateItem
        // adds the existing view, destroyItem removes it, and because the view itself is returned
        // as the key, isViewFromObject can compare by identity.
        authBinding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Any position other than 0 yields the register page.
                View page = position == 0 ? loginBinding.getRoot() : signUpBinding.getRoot();
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        // One listener serves every control; onClick tells them apart by comparing the view
        // reference.
        authBinding.closeIvBtn.setOnClickListener(this);
        authBinding.loginTab.setOnClickListener(this);
        authBinding.registerTab.setOnClickListener(this);
        loginBinding.loginBtnTab.setOnClickListener(this);
        loginBinding.forgotPasswordTv.setOnClickListener(this);
        loginBinding.hideShowPass.setOnClickListener(this);
        signUpBinding.signUpBtnTab.setOnClickListener(this);
        signUpBinding.loginHereTv.setOnClickListener(this);
        signUpBinding.hideShowPass.setOnClickListener(this);

        // Runs after the adapter is set so setCurrentItem has pages to move to; a position of 1
        // opens the register page.
        selectTab(position);
        return authBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the lock condition in onCreateView; besides unlocking, it posts ParentUpdateView
        // and an UnlockDrawer carrying "Main" when isAllFound is true, else "".
        if (!fromDash) {
            drawerLocker.unlockDrawer();
            GlobalBus.getBus().post(new Event.ParentUpdateView(""));
            GlobalBus.getBus().post(new Event.UnlockDrawer(isAllFound ? "Main" : ""));
        }
    }

    /** Shows the page and marks its tab: 0 login, 1 register. */
    private void selectTab(int tab) {
        // Moves the pager, then restyles both tabs and the headings; 0 selects login and any other
        // value selects register.
        authBinding.viewPager.setCurrentItem(tab);
        TextView selected = tab == 0 ? authBinding.loginTab : authBinding.registerTab;
        TextView other = tab == 0 ? authBinding.registerTab : authBinding.loginTab;
        selected.setBackgroundColor(getResources().getColor(R.color.App_theme_color));
        selected.setTextColor(getResources().getColor(R.color.white));
        other.setBackgroundColor(Color.TRANSPARENT);
        other.setTextColor(getResources().getColor(R.color.black));
        authBinding.headingLabelTv.setText(tab == 0 ? "Welcome Back" : "Create Account");
        authBinding.descLabelTv.setText(tab == 0 ? "Sign in to your account" : "Sign up to get started");
    }

    @Override
    public void onClick(View view) {
        // While the sliding menu is open, any tap only posts CloseMenu and does nothing else, so
        // the user has to tap again once the menu is closed.
        if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {
            GlobalBus.getBus().post(new Event.CloseMenu(true));
        } else if (view == authBinding.closeIvBtn) {
            close();
        } else if (view == authBinding.loginTab || view == signUpBinding.loginHereTv) {
            selectTab(0);
        } else if (view == authBinding.registerTab) {
            selectTab(1);
        } else if (view == loginBinding.hideShowPass) {
            togglePassword(loginBinding.editPassword);
        } else if (view == signUpBinding.hideShowPass) {
            togglePassword(signUpBinding.passwordEt);
        } else if (view == loginBinding.forgotPasswordTv) {
            showForgotDialog();
        } else if (view == loginBinding.loginBtnTab) {
            // The email is trimmed before checking, but the password is sent exactly as typed and
            // is only checked for non-zero length.
            String email = loginBinding.editEmail.getText().toString().trim();
            if (email.isEmpty()) {
                showErrorDialog("Email", "Please enter email address");
            } else if (!Constants.isValidEmail(email)) {
                showErrorDialog("Email", "You have entered an invalid email address");
            } else if (loginBinding.editPassword.getText().length() == 0) {
                showErrorDialog("Password", "Please enter password");
            } else {
                showLoadingDialog();
                // The stored user from UserHelper goes along with the typed credentials; the
                // loading dialog opened here is closed only by onHideProgress.
                registerPresenter.loginAccount("", true, UserHelper.getCurrentUser(), email, loginBinding.editPassword.getText().toString());
            }
        } else if (view == signUpBinding.signUpBtnTab) {
            String firstName = signUpBinding.firstNameEt.getText().toString().trim();
            String lastName = signUpBinding.lastNameEt.getText().toString().trim();
            String email = signUpBinding.emailEt.getText().toString().trim();
            String phone = signUpBinding.contactPhoneEt.getText().toString().trim();
            String password = signUpBinding.passwordEt.getText().toString();
            // Checks run top to bottom and only the first failure is shown, for example an empty
            // first name together with a bad email reports just the first name.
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
                    // For example "0123" is sent as "+92123"; a number that does not start with 0
                    // is sent as typed.
                    phone = "+92" + phone.substring(1);
                }
                showLoadingDialog();
                // onResponse treats a fromActivity of "register" as a sign-up when choosing its
                // analytics event and UpdateLoginInfo flag.
                registerPresenter.createAccount("register", firstName, lastName, phone, email, password);
            }
        }
    }

    private void togglePassword(EditText passwordEt) {
        // A masked field becomes plain text and any other field becomes masked again, so repeated
        // taps alternate between the two.
        if (passwordEt.getTransformationMethod() instanceof PasswordTransformationMethod) {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the switch.
        passwordEt.setSelection(passwordEt.getText().length());
    }

    private void close() {
        // Opened from the dashboard or straight into registration, the screen pops the fragment
        // back stack; otherwise it behaves as the activity's back press.
        if (fromDash || directRegister)
            getActivity().getSupportFragmentManager().popBackStack();
        else
            getActivity().onBackPressed();
    }

    private void showForgotDialog() {
        // A new full-screen dialog each time; its submit checks the untrimmed email for emptiness
        // and format, then calls passwordReset, and onPasswordReset dismisses it.
        forgotDialog = new Dialog(getActivity());
        forgotDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.forgot_password_layout, null);
        forgotDialog.setContentView(dialogView);
        forgotDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView exitIV = dialogView.findViewById(R.id.exitForgotPassIv);
        EditText emailAddressET = dialogView.findViewById(R.id.emailAddressEt);
        TextView submitBtn = dialogView.findViewById(R.id.submitBtn);

        submitBtn.setOnClickListener(v -> {
            if (emailAddressET.getText().length() == 0) {
                showErrorDialog("Email", "Please Enter Email");
            } else if (!Constants.isValidEmail(emailAddressET.getText().toString())) {
                showErrorDialog("Email", "Please Enter Valid Email");
            } else {
                showLoadingDialog();
                registerPresenter.passwordReset(emailAddressET.getText().toString());
            }
        });
        exitIV.setOnClickListener(view -> forgotDialog.dismiss());

        WindowManager.LayoutParams params = forgotDialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        forgotDialog.getWindow().setAttributes(params);
        forgotDialog.show();
    }

    @Override
    public void onCustomerError(String message, String code) {
        showErrorDialog("Error", message);
        // code must not be null because equals is called on it; "redirectToLogin" also switches to
        // the login tab after the message.
        if (code.equals("redirectToLogin")) {
            getActivity().runOnUiThread(() -> selectTab(0));
        }
    }

    @Override
    public void onResponse(String fromActivity, User user) {
        // The user is saved first, so anything that reads UserHelper after the UpdateLoginInfo
        // event sees the new user; the analytics event is "sign_up" for "register" and "login" for
        // anything else, with an empty screen_name, and close runs last.
        getActivity().runOnUiThread(() -> {
            UserHelper.saveCurrentUser(user);
            registerPresenter.retrieveSafePayCustomer(user);

            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "");
            BaseApp.mFirebaseAnalytics.logEvent(fromActivity.equals("register") ? "sign_up" : "login", bundle);

            GlobalBus.getBus().post(new Event.UpdateLoginInfo("true", fromActivity.equals("register")));
            close();
        });
    }

    @Override
    public void onPasswordReset() {
        // forgotDialog is only set by showForgotDialog, so the null check covers a reset reply
        // arriving before that dialog was ever made.
        if (forgotDialog != null && forgotDialog.isShowing()) {
            forgotDialog.dismiss();
        }
        // The success text reuses the error dialog, only with the title "Success".
        showErrorDialog("Success", "The link has been sent on your email to change password. Thank you");
    }

    @Override
    public void onHideProgress() {
        // Guards against a callback that comes before any loading dialog was shown or after it was
        // closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure() {
        showErrorDialog("Error", "There was an communicating error. Please try again");
    }

    private void showLoadingDialog() {
        // Not cancelable, so back and outside taps leave it open until onHideProgress; corners go
        // square under the "square" style, and the card turns transparent for every package name
        // except one fixed value.
        loadingDialog = new Dialog(getActivity());
        View popUpView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(popUpView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView loadingCard = popUpView.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            loadingCard.setRadius(0);
        }
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            loadingCard.setCardBackgroundColor(Color.TRANSPARENT);
        }
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    private void showErrorDialog(String title, String description) {
        // Posted to the UI thread so presenter callbacks can call it from any thread; each call
        // builds a new dialog, so several can stack.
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
            // Integer division comes first, so a width of 1080 gives 10 * 85 = 850 pixels, and
            // 1079 also gives 850.
            params.width = (displayMetrics.widthPixels / 100) * 85;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        });
    }
}
