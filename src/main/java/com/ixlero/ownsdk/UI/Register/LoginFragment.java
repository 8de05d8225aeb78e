/*
 * Shows a themed email and password login screen and sends sign-in, password-reset and
 * account-activation requests through a presenter, which reports back through the view callbacks
 * below. The flags given at construction decide how the screen closes (popping the back stack or a
 * back press) and whether the side drawer stays locked while it exists. An optional link string is
 * either loaded out of sight in a WebView, where a redirect can capture a reset link, or passed
 * straight to the activation dialog. The loading and form dialogs are built on demand and kept in
 * fields so that later callbacks can dismiss them. The fragment is on the global event bus from
 * onResume until onDestroy.
 */
package com.ixlero.ownsdk.UI.Register;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.intuit.sdp.R;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentLoginBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Acting as the click listener lets onClick serve every tappable view wired in initViews.
 * Implementing RegisterMvpView lets the presenter built in onCreateView deliver results here.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, RegisterMvpView {

    FragmentLoginBinding loginBinding;
    RegisterPresenter registerPresenter;
    /**
     * Each show method assigns a new Dialog to its field, so only the most recent one of each kind
     * can be dismissed through that field.
     */
    Dialog forgotDialog;
    Dialog activateAcctDialog;
    Dialog loadingDialog;
    boolean fromDash, directRegister, isAllFound;
    /**
     * Starts empty so the isEmpty check in onCreateView skips link handling for the constructors
     * that don't set it.
     */
    String uriData = "";
    /**
     * Assigned in onAttach; onCreateView and onDestroy use it whenever fromDash is false.
     */
    DrawerLocker drawerLocker;

    public LoginFragment(boolean directRegister,boolean fromDash,boolean isAllFound) {
        this.directRegister = directRegister;
        this.fromDash = fromDash;
        this.isAllFound = isAllFound;
    }

    /**
     * Passing data turns on link handling. A value containing "/account/activate/" or
     * "/account/reset/" opens the activation dialog directly, and any other value is loaded in the
     * hidden WebView.
     */
    public LoginFragment(boolean directRegister,boolean fromDash,boolean isAllFound,String data) {
        this.directRegister = directRegister;
        this.fromDash = fromDash;
        this.isAllFound = isAllFound;
        this.uriData = data;
    }

    /**
     * Leaves every flag false, so the screen behaves as if it were not opened from the dashboard:
     * the drawer is locked on creation and unlocked, with events posted, on destroy.
     */
    public LoginFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host activity that does not implement DrawerLocker makes attaching fail with the
            // rethrown ClassCastException.
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The lock applies under the same condition that onDestroy uses to unlock, so the lock and
        // unlock stay paired.
        if(!fromDash)
        drawerLocker.lockDrawer();

        loginBinding = FragmentLoginBinding.inflate(inflater, container, false);
        // Passing this as the view routes presenter results to onResponse, onCustomerError,
        // onPasswordReset, onHideProgress and onFailure.
        registerPresenter = new RegisterPresenter(this);

        initViews();

        if(fromDash) {
            // The root must be focusable in touch mode and hold focus, or it never receives key
            // events and the back key goes to the activity instead.
            loginBinding.getRoot().setFocusableInTouchMode(true);
            loginBinding.getRoot().requestFocus();

            loginBinding.getRoot().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only ACTION_UP is handled, so one back press pops once instead of on both
                    // key down and key up; returning true consumes it.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                        // With directRegister the activity's fragment manager pops; otherwise the
                        // parent fragment manager does.
                        if (directRegister) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            getParentFragmentManager().popBackStack();
                        }
                        return true;
                    }

                    return false;
                }
            });
        }

        if(!uriData.isEmpty()){

            // For example, a link containing "/account/reset/" skips the WebView and opens the
            // activation dialog with the link as given.
            if(!uriData.contains("/account/activate/") && !uriData.contains("/account/reset/")){
                // INVISIBLE keeps the WebView's layout space while it loads; the client callbacks
                // later switch it to GONE.
                loginBinding.dashWebView.setVisibility(View.INVISIBLE);

                // The spinner shown here is dismissed by the WebView client callbacks, not by a
                // presenter callback.
                showLoadingDialog();

               // The first navigation the WebView reports, or the page finishing, ends the loading
               // spinner and hides the WebView. Only a redirect whose target contains "/account/reset/" replaces uriData
               // and opens the password dialog.
               loginBinding.dashWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        if(url.contains("/account/reset/")) {
                            uriData = url;
                            showActivateAccountDialog();
                        }

                        loadingDismiss();
                        loginBinding.dashWebView.setVisibility(View.GONE);

                        // Returning false lets the WebView load the new URL itself, so
                        // onPageFinished can still run later; loadingDismiss checks isShowing, so
                        // dismissing a second time has no effect.
                        return false;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        loadingDismiss();
                        loginBinding.dashWebView.setVisibility(View.GONE);
                    }
                });
                // The client is set before loadUrl so that the first navigation already reaches
                // these callbacks.
                loginBinding.dashWebView.loadUrl(uriData);
            }else{
                // call activate dialog
                showActivateAccountDialog();
            }


        }

        return loginBinding.getRoot();
    }

    @Override
    public void onResume() {
        // onResume runs on each return to the foreground, and EventBus throws if the same
        // subscriber is registered twice, hence the isRegistered check.
        super.onResume();

        if (!GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the lock in onCreateView. It also posts ParentUpdateView with an empty string
        // and UnlockDrawer tagged "Main" when isAllFound is true, or "" otherwise.
        if (!fromDash) {
            drawerLocker.unlockDrawer();
            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(parentUpdateView);

            Event.UnlockDrawer unlockDrawer;
            if (isAllFound) {
                unlockDrawer = new Event.UnlockDrawer("Main");
            } else {
                unlockDrawer = new Event.UnlockDrawer("");
            }
            GlobalBus.getBus().post(unlockDrawer);
        }
        // Unregistering here ends the registration made in onResume.
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    /**
     * This fragment is itself registered, so the RegisterScreens event posted by onResponse also
     * reaches this method. With EventBus's default posting mode it runs synchronously, before
     * onResponse's own pop.
     */
    @Subscribe
    public void getMessage(Event.RegisterScreens message) {
        if (fromDash)
            getActivity().getSupportFragmentManager().popBackStack();
        else
            getActivity().onBackPressed();
    }

    private void initViews() {
        // The root also gets the listener, so taps on empty space reach onClick, where they close
        // an open side menu.
        loginBinding.getRoot().setOnClickListener(this);
        loginBinding.closeLoginIv.setOnClickListener(this);
        loginBinding.loginLayout.setOnClickListener(this);
        loginBinding.registerTv.setOnClickListener(this);
        loginBinding.forgotPasswordTv.setOnClickListener(this);

        // Gaining focus on the email field posts CloseMenu only when the sliding menu exists and
        // is open. Losing focus does nothing.
        loginBinding.userEmailET.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                }
            }
        });

        loginBinding.passwordET.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                }
            }
        });

        // A missing key makes getString throw JSONException. That skips all later theming in this
        // block, including the square-corner override. Color.parseColor errors are caught
        // here.
        try {
            if (Constants.app_header_appearance != null) {
                loginBinding.closeLoginIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_color")));
            }

            //login screen work


            if (Constants.login_screen != null) {

                // Each text and color below is read from the login_screen config object and
                // replaces the layout default. Values are applied in order, so any applied before
                // a failure stay in place.
                loginBinding.getRoot().setBackgroundColor(Color.parseColor(Constants.login_screen.getString("login_screen_background_color")));

                loginBinding.textView2.setText(Constants.login_screen.getString("login_label_text"));
                loginBinding.textView2.setTextColor(Color.parseColor(Constants.login_screen.getString("login_label_text_color")));

                loginBinding.forgotPasswordTv.setText(Constants.login_screen.getString("forgot_password_text"));
                loginBinding.forgotPasswordTv.setTextColor(Color.parseColor(Constants.login_screen.getString("forgot_password_text_color")));

                loginBinding.labelTv.setText(Constants.login_screen.getString("new_user_text"));
                loginBinding.labelTv.setTextColor(Color.parseColor(Constants.login_screen.getString("new_user_text_color")));

                loginBinding.registerTv.setText(Constants.login_screen.getString("register_text"));
                loginBinding.registerTv.setTextColor(Color.parseColor(Constants.login_screen.getString("register_text_color")));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(Constants.login_screen.getString("login_button_background_color")));

                // Square style gives the login button sharp corners; any other value uses the
                // _120sdp dimension as the radius.
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable.setCornerRadius(0);
                } else {
                    gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._120sdp));
                }

                loginBinding.loginLayout.setBackground(gradientDrawable);

                loginBinding.arrowView.setColorFilter(Color.parseColor(Constants.login_screen.getString("login_button_text_color")));

                String imgUrl;
                // Because the check is contains, not startsWith, a value that begins with two
                // slashes gets "https:" put in front, while any value already containing "https:"
                // anywhere is used unchanged.
                if (!Constants.login_screen.getString("login_screen_image").contains("https:"))
                    imgUrl = "https:" + Constants.login_screen.getString("login_screen_image");
                else
                    imgUrl = Constants.login_screen.getString("login_screen_image");

                // Loading through the application context ties the request to the app's lifecycle
                // rather than this fragment's. DiskCacheStrategy.ALL caches both the source image
                // and the resized result.
                Glide.with(BaseApp.getAppContext()).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(loginBinding.loginImage);

            }

            // This block runs after the login_screen theming and also when login_screen is null.
            // In square style it replaces the themed button background with second_primary_color
            // and gives the content card a white, square background.
            if (Constants.app_corners_style.equals("square")) {

                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.white));
                drawable.setCornerRadius(0);

                loginBinding.contentCV.setBackground(drawable);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.second_primary_color));
                gradientDrawable.setCornerRadius(0);

                loginBinding.loginLayout.setBackground(gradientDrawable);
            }

        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {

        // While the side menu is open, any click only closes the menu. For example, tapping the
        // login button with the menu open sends no request, and a second tap is needed.
        if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (view == loginBinding.closeLoginIv) {
                // Both fromDash and directRegister close by popping the activity's back stack;
                // otherwise a back press closes the screen.
                if (fromDash || directRegister)
                    getActivity().getSupportFragmentManager().popBackStack();
                else
                    getActivity().onBackPressed();
            } else {

                if (view == loginBinding.loginLayout) {

                    // Checks run in order and stop at the first failure. An empty email and an
                    // empty password together show only "Please enter email address".
                    if (loginBinding.userEmailET.getText().length() == 0) {
                        showErrorDialog("Email", "Please enter email address");
                    } else if (!Constants.isValidEmail(loginBinding.userEmailET.getText().toString())) {
                        showErrorDialog("Email", "You have entered an invalid email address");
                    } else if (loginBinding.passwordET.getText().length() == 0) {
                        showErrorDialog("Password", "Please enter password");
                    } else {
                        // Among the callbacks here, only onHideProgress dismisses this spinner.
                        showLoadingDialog();
                        // Sends the stored current user together with the typed email and
                        // password.
                        registerPresenter.loginAccount("", true, UserHelper.getCurrentUser()
                                , loginBinding.userEmailET.getText().toString(), loginBinding.passwordET.getText().toString());

                    }

                } else if (view == loginBinding.forgotPasswordTv) {
                    showForgotDialog();
                } else {
                    if (view == loginBinding.registerTv) {
                        // With directRegister set, this pops back instead of opening a new
                        // register screen. Otherwise a RegisterFragment is added on top in
                        // dashboardframe with a back-stack entry, so back returns here. Using add
                        // keeps this fragment's view alive underneath.
                        if (directRegister) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit,
                                            com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                                    .add(com.ixlero.ownsdk.R.id.dashboardframe, new RegisterFragment(fromDash, directRegister))
                                    .addToBackStack(null).commit();
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects a new password for the link held in uriData. Because it is not cancelable, the back
     * key and outside taps cannot close it, leaving the close icon or a presenter callback to
     * dismiss it.
     */
    private void showActivateAccountDialog() {
        activateAcctDialog = new Dialog(getActivity());
        activateAcctDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activateAcctDialog.setCancelable(false);
        View dialogView = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.activate_account_dialog_layout, null);
        activateAcctDialog.setContentView(dialogView);
        // A BitmapDrawable with no bitmap draws nothing, so the window shows only the layout's own
        // shape and no default frame.
        activateAcctDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ConstraintLayout headerLayout = dialogView.findViewById(com.ixlero.ownsdk.R.id.layoutHeader);
        TextView headingTV = dialogView.findViewById(com.ixlero.ownsdk.R.id.textView4);
        ImageView exitIv = dialogView.findViewById(com.ixlero.ownsdk.R.id.closeInfoIv);
        // White is the default tint for the close icon; a header config below replaces it with the
        // header text color.
        exitIv.setColorFilter(getActivity().getResources().getColor(com.ixlero.ownsdk.R.color.white));
        EditText passwordET = dialogView.findViewById(com.ixlero.ownsdk.R.id.passwordEt);
        EditText confirmPassET = dialogView.findViewById(com.ixlero.ownsdk.R.id.confirmPassEt);
        TextView activateBtn = dialogView.findViewById(com.ixlero.ownsdk.R.id.activateBtn);

        try {
            // A missing key or a JSON null leaves the layout's default header colors in place.
            if (Constants.app_colors.has("header")) {
                if (!Constants.app_colors.isNull("header")) {
                    headerLayout.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                    headingTV.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                    exitIv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                }
            }

            if (Constants.app_colors.has("general")) {
                if (!Constants.app_colors.isNull("general")) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));

                    activateBtn.setBackground(gradientDrawable);
                    activateBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        activateBtn.setOnClickListener(v -> {
            // Checks run in order: an empty password, then an empty confirmation, then a mismatch.
            // For example, "abc" against "abd" shows "Wrong Password".
            if (passwordET.getText().length() == 0) {
                showErrorDialog("Password", "Please Enter Password");
            } else {
                if (confirmPassET.getText().length() == 0) {
                    showErrorDialog("Confirm Password", "Please Enter Confirm Password");
                } else {
                    if (!passwordET.getText().toString().equals(confirmPassET.getText().toString())) {
                        showErrorDialog("Wrong Password", "Please Enter Correct Password");

                    } else {
                       showLoadingDialog();

                        // uriData is either the link passed to the constructor or the reset URL
                        // captured by the WebView client.
                        registerPresenter.activateAccount(uriData, passwordET.getText().toString());
                    }
                }
            }
        });

        exitIv.setOnClickListener(view -> activateAcctDialog.dismiss());


        // dialog ui
        // set dialog width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = activateAcctDialog.getWindow().getAttributes();
        // Integer division truncates before multiplying. A 1080 px wide screen gives 1080 / 100 =
        // 10, then 10 * 90 = 900 px, not 972.
        params.width = (width / 100) * 90;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only horizontal centering is set; the vertical position is left to the window's default.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        activateAcctDialog.getWindow().setAttributes(params);
        activateAcctDialog.show();

    }

    private void showForgotDialog() {
        // No setCancelable call is made, so the Dialog default applies and back or outside taps
        // can close it, unlike the activation dialog.
        forgotDialog = new Dialog(getActivity());
        forgotDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.forgot_password_layout, null);
        forgotDialog.setContentView(dialogView);
        forgotDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView forgotLabel = dialogView.findViewById(com.ixlero.ownsdk.R.id.forgotLabel);
        ImageView exitIV = dialogView.findViewById(com.ixlero.ownsdk.R.id.exitForgotPassIv);
        EditText emailAddressET = dialogView.findViewById(com.ixlero.ownsdk.R.id.emailAddressEt);
        TextView submitBtn = dialogView.findViewById(com.ixlero.ownsdk.R.id.submitBtn);

        try {
            if (Constants.app_colors.has("header")) {
                if (!Constants.app_colors.isNull("header")) {
                    // Only the label's text color comes from the header config; this dialog has no
                    // header background to tint.
                    forgotLabel.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                }
            }

            if (Constants.app_colors.has("general")) {
                if (!Constants.app_colors.isNull("general")) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));

                    submitBtn.setBackground(gradientDrawable);
                    submitBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        submitBtn.setOnClickListener(v -> {

            // An empty email is reported before the format check. A valid address shows the
            // spinner and requests the reset, and onPasswordReset then closes this dialog.
            if (emailAddressET.getText().length() == 0) {
                showErrorDialog("Email", "Please Enter Email");
            } else {
                if (!Constants.isValidEmail(emailAddressET.getText().toString())) {
                    showErrorDialog("Email", "Please Enter Valid Email");
                } else {
                   showLoadingDialog();

                    registerPresenter.passwordReset(emailAddressET.getText().toString());
                }
            }
        });

        exitIV.setOnClickListener(view -> forgotDialog.dismiss());

        // dialog ui
        // set dialog size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams params = forgotDialog.getWindow().getAttributes();
        // MATCH_PARENT on both axes makes the window fill the screen, so the display metrics
        // fetched above do not affect its size.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        params.gravity = Gravity.CENTER_HORIZONTAL;
        forgotDialog.getWindow().setAttributes(params);
        forgotDialog.show();

    }

    @Override
    public void onCustomerError(String message, String code) {
        // Only the activation dialog is closed here; the forgot-password dialog and the spinner
        // are left as they are.
        if (activateAcctDialog != null) {
            if (activateAcctDialog.isShowing()) {
                activateAcctDialog.dismiss();
            }
        }

        // showErrorDialog moves its own work onto the UI thread.
        showErrorDialog("Error", message);
    }

    @Override
    public void onResponse(String message, User user) {
        // The whole success path runs on the main thread, so dialog dismissal and fragment
        // transactions happen there whichever thread the presenter calls from.
        getActivity().runOnUiThread(() -> {
            if (activateAcctDialog != null) {
                if (activateAcctDialog.isShowing()) {
                    activateAcctDialog.dismiss();
                }
            }

            // The user is saved before the follow-up presenter request and the UpdateLoginInfo
            // broadcast, so anything reading the current user afterwards sees the new login.
            UserHelper.saveCurrentUser(user);
            registerPresenter.retrieveSafePayCustomer(user);

            Bundle bundle = new Bundle();

            bundle.putString("screen_name","");
            // Logs a Firebase Analytics "login" event with an empty screen_name.
            BaseApp.mFirebaseAnalytics.logEvent("login",bundle);

            Event.UpdateLoginInfo loginInfo = new Event.UpdateLoginInfo("true",false);
            GlobalBus.getBus().post(loginInfo);

            // The "fullBack" event also reaches this fragment's own getMessage, which pops or
            // backs out before the pop below runs.
            if (directRegister) {
                Event.RegisterScreens registerScreens = new Event.RegisterScreens("fullBack");
                GlobalBus.getBus().post(registerScreens);
            }

            if(fromDash || directRegister)
                getActivity().getSupportFragmentManager().popBackStack();
            else
                getActivity().onBackPressed();
        });
    }

    @Override
    public void onPasswordReset() {
        // Closes the forgot-password dialog and any open activation dialog, then shows the
        // confirmation in the error dialog layout under a "Success" title.
        if (forgotDialog != null) {
            if (forgotDialog.isShowing()) {
                forgotDialog.dismiss();
            }
        }
        if (activateAcctDialog != null) {
            if (activateAcctDialog.isShowing()) {
                activateAcctDialog.dismiss();
            }
        }

        showErrorDialog("Success", "The link has been sent on your email to change password. Thank you");

    }

    @Override
    public void onHideProgress() {
        // This is the only callback here that dismisses the spinner shown before a request.
        loadingDismiss();
    }

    @Override
    public void onFailure() {
        // Closes the activation dialog if it is open, then shows a generic message without the
        // server's text.
        if (activateAcctDialog != null) {
            if (activateAcctDialog.isShowing()) {
                activateAcctDialog.dismiss();
            }
        }
        if (activateAcctDialog != null) {
            if (activateAcctDialog.isShowing()) {
                activateAcctDialog.dismiss();
            }
        }
        showErrorDialog("Error", "There was an communicating error. Please try again");
    }

    private void showLoadingDialog() {
        // Each call builds a new dialog and overwrites loadingDialog, so loadingDismiss reaches
        // only the latest spinner.
        loadingDialog = new Dialog(getActivity());
        View popUpView = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.loading_dialog, null);
        loadingDialog.setContentView(popUpView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView loadingCard = popUpView.findViewById(com.ixlero.ownsdk.R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            // Square style removes the card's rounded corners.
            loadingCard.setRadius(0);
        }

        // The card becomes transparent for every package name but one, which keeps the layout's
        // card color.
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            loadingCard.setCardBackgroundColor(Color.TRANSPARENT);
        }

        //dialog ui
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(params);
        loadingDialog.show();
        // Making the spinner non-cancelable keeps it on screen until loadingDismiss runs.
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss() {
        // The null and isShowing checks let this run before any spinner exists, or more than once.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Used both for errors and for the success message. Each call builds a dialog that is not
     * stored, so only its OK button or a default cancel closes it.
     */
    private void showErrorDialog(String title, String description) {

        // Building the dialog inside runOnUiThread lets presenter callbacks call this from any
        // thread.
        getActivity().runOnUiThread(() -> {
            Dialog dialog = new Dialog(getActivity());

            View popUpView = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.error_content_layout, null);
            dialog.setContentView(popUpView);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            CardView errorCV = popUpView.findViewById(com.ixlero.ownsdk.R.id.errorCardView);
            TextView titleTV = popUpView.findViewById(com.ixlero.ownsdk.R.id.textView);
            titleTV.setText(title);
            TextView descriptionTV = popUpView.findViewById(com.ixlero.ownsdk.R.id.textView2);
            descriptionTV.setText(description);
            TextView yesBtn = popUpView.findViewById(com.ixlero.ownsdk.R.id.yes_btn);
            yesBtn.setText("OK");

            yesBtn.setOnClickListener(view -> dialog.dismiss());

            // Square styling is applied first. The alert_popups block below then replaces the
            // button background and reapplies the zero radius, so square corners survive that
            // override.
            if (Constants.app_corners_style.equals("square")) {

                errorCV.setRadius(0);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.white));
                drawable.setCornerRadius(0);

                popUpView.setBackground(drawable);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.App_theme_color));
                gradientDrawable.setCornerRadius(0);

                yesBtn.setBackground(gradientDrawable);
            }

            try {
                if(Constants.alert_popups != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // A key missing from alert_popups throws JSONException, which stops the
                    // theming partway and leaves the remaining views at their earlier colors.
                    gradientDrawable.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                    gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));

                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable.setCornerRadius(0);
                    }

                    yesBtn.setBackground(gradientDrawable);
                    yesBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                    descriptionTV.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                    titleTV.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                    errorCV.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //dialog ui
            // set dialog width
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Truncates the same way as the activation dialog: 1080 px gives 10 * 85 = 850 px.
            params.width = (width / 100) * 85;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(params);
            dialog.show();

        });
    }
}
