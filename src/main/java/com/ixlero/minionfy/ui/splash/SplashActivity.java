package com.ixlero.minionfy.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.minionfy.databinding.ActivitySplashBinding;
import com.ixlero.minionfy.ui.ShellSettings;
import com.ixlero.ownsdk.ApiClient.ShopSmartApiClient;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SplashData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Register.LoginFragment;
import com.ixlero.ownsdk.UI.Register.RegisterFragment;
import com.ixlero.ownsdk.UI.auth.AuthFragment;
import com.ixlero.ownsdk.UI.splash.SplashMvpView;
import com.ixlero.ownsdk.UI.splash.SplashPresenter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.ErrorDialogBinding;

import org.greenrobot.eventbus.Subscribe;
import java.util.ArrayList;

/**
 * The launcher: gives Constants the shell's settings, loads the store's app layout through
 * SplashPresenter and then opens the dashboard, or first offers login, create account and guest
 * when the layout's splash_screen section asks for account buttons. A tapped notification starts
 * it with the message's extras.
 */
public class SplashActivity extends AppCompatActivity implements SplashMvpView, DrawerLocker, View.OnClickListener {

    ActivitySplashBinding splashBinding;
    SplashPresenter splashPresenter;
    Dialog retryDialog;
    boolean dashboardOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashBinding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(splashBinding.getRoot());

        ShellSettings.initFirebase(getApplicationContext());
        Constants.setBuildVersion(versionName(), getPackageName());
        Constants.setAppManagement(ShellSettings.get("api_key"), ShellSettings.get("secret_key"),
                ShellSettings.get("shop_access_token"), ShellSettings.get("shop_api_key"),
                ShellSettings.get("shop_domain"), ShellSettings.get("storefront_access_token"),
                ShellSettings.get("rest_url"));
        ShopSmartApiClient.store_url = ShellSettings.get("loyalty_url");
        com.milezo.sdk.places.URLManager.BASE_URL1 = com.milezo.sdk.places.URLManager.BASE_URL2 = ShellSettings.get("maps_url");
        com.miratix.maps.sdk.routing.URLManager.BASE_URL1 = com.miratix.maps.sdk.routing.URLManager.BASE_URL2 = ShellSettings.get("maps_url");
        readLaunchIntent(getIntent());

        splashBinding.loginTv.setVisibility(View.GONE);
        splashBinding.createAccountTv.setVisibility(View.GONE);
        splashBinding.guestTv.setVisibility(View.GONE);
        splashBinding.loginTv.setOnClickListener(this);
        splashBinding.createAccountTv.setOnClickListener(this);
        splashBinding.guestTv.setOnClickListener(this);

        splashPresenter = new SplashPresenter(this);
        startUp();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GlobalBus.getBus().unregister(this);
    }

    private String versionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name != null ? name : "1.0";
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0";
        }
    }

    /** Keeps what a tapped notification or a link carries for the screens that read it from Constants. */
    private void readLaunchIntent(Intent intent) {
        if (intent.getData() != null) {
            Constants.uriData = intent.getData().toString();
        }
        if (intent.getExtras() == null) {
            return;
        }
        Constants.notification_type = extra(intent, "notification_type");
        Constants.campaign_action = extra(intent, "campaign_action");
        Constants.page_id = extra(intent, "page_id");
        Constants.campaign_id = extra(intent, "campaign_id");
        Constants.conversation_id = extra(intent, "conversation_id");
        Constants.track_facebook = extra(intent, "track_facebook");
        Constants.track_google = extra(intent, "track_google");
        Constants.track_event_name = extra(intent, "track_event_name");
    }

    private static String extra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value != null ? value : "";
    }

    /** The start-up calls: the app layout and shop info, the push token, a silent sign-in of a stored user, the saved cart and wishlist. */
    private void startUp() {
        splashPresenter.getAppData();
        splashPresenter.getShopInfo();
        Constants.generateToken();
        User user = UserHelper.getCurrentUser();
        if (user.getLogin().equals("true") && user.getEmail() != null && user.getPassword() != null && !user.getPassword().isEmpty()) {
            splashPresenter.loginAccount(user.getEmail(), user.getPassword());
        }
        // The saved cart, as the cart tab left it.
        if (UserHelper.getCartListStr().length() > 0) {
            Constants.cartDataArrayList = new Gson().fromJson(UserHelper.getCartListStr(), new TypeToken<ArrayList<CartData>>() {
            }.getType());
        }
        // The saved wishlist, refreshed from the store.
        if (UserHelper.getWishListStr().length() > 0) {
            Constants.favouriteDataArrayList = new Gson().fromJson(UserHelper.getWishListStr(), new TypeToken<ArrayList<ProductData>>() {
            }.getType());
        }
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            splashPresenter.getProductsFromMultipleIds();
        }
    }

    @Override
    public void onRetryApi(String message) {
        runOnUiThread(() -> {
            if (retryDialog != null && retryDialog.isShowing()) {
                return;
            }
            retryDialog = new Dialog(this);
            ErrorDialogBinding dialogBinding = ErrorDialogBinding.inflate(getLayoutInflater());
            retryDialog.setContentView(dialogBinding.getRoot());
            retryDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            retryDialog.setCancelable(false);
            dialogBinding.textView60.setText("Error");
            dialogBinding.textView62.setText(message);
            dialogBinding.okBtn.setText("Retry");
            dialogBinding.okBtn.setOnClickListener(view -> {
                retryDialog.dismiss();
                splashPresenter.getAppData();
            });
            retryDialog.show();
        });
    }

    @Override
    public void onResponse(String android_min_version, String android_store_version) {
        runOnUiThread(() -> {
            if (compareVersions(Constants.version_name, android_min_version) < 0) {
                onRetryApi("This version of the app is no longer supported. Please update the app to version " + android_min_version + ".");
                return;
            }
            // Registers the push token; its answer carries the hosted payment gateways' URLs.
            if (Constants.campaign_id != null && !Constants.campaign_id.isEmpty()) {
                Constants.campaignPushToken(Constants.campaign_id, UserHelper.getCurrentUser());
            } else if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                Constants.updatePushToken(UserHelper.getCurrentUser());
            } else {
                Constants.guestPushToken();
            }
            // The shop's countries (with their address fields) and shipping zones, which the
            // checkout's contact screen reads; the layout has set the order URL and key by now.
            Constants.getCountriesList();
            Constants.getShippingZones();
            // The store location that serves the user (its delivery slots at checkout).
            Constants.checkInventoryWithUserLocation(false, Constants.selectedAddress);
            SplashData splashData = Constants.splashData;
            if (splashData != null && "1".equals(splashData.getDisplay_account_buttons())
                    && !UserHelper.getCurrentUser().getLogin().equals("true") && Constants.uriData.isEmpty()) {
                showAccountButtons(splashData);
            } else {
                openDashboard();
            }
        });
    }

    /** Compares dotted version names number by number ("1.10" is above "1.9"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parseInt(pa[i]) : 0, y = i < pb.length ? parseInt(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showAccountButtons(SplashData splashData) {
        if (splashData.getSplash_image_mobile() != null && !splashData.getSplash_image_mobile().isEmpty()) {
            Glide.with(this).load(splashData.getSplash_image_mobile()).into(splashBinding.splashViewIv);
        }
        if (splashData.getCopyright_message() != null) {
            splashBinding.textView2.setText(splashData.getCopyright_message());
            setColor(splashBinding.textView2, splashData.getCopyright_message_color());
        }
        showButton(splashBinding.loginTv, splashData.getDisplay_login_button(), splashData.getLogin_button_text(), splashData.getLogin_button_text_color(), splashData.getLogin_button_background_color());
        showButton(splashBinding.createAccountTv, splashData.getDisplay_register_button(), splashData.getRegister_button_text(), splashData.getRegister_button_text_color(), splashData.getRegister_button_background_color());
        showButton(splashBinding.guestTv, splashData.getDisplay_guest_button(), splashData.getGuest_button_text(), splashData.getGuest_button_text_color(), splashData.getGuest_button_background_color());
    }

    private void showButton(TextView button, String display, String text, String textColor, String backgroundColor) {
        if (!"1".equals(display)) {
            return;
        }
        button.setVisibility(View.VISIBLE);
        if (text != null && !text.isEmpty()) {
            button.setText(text);
        }
        setColor(button, textColor);
        try {
            if (backgroundColor != null && !backgroundColor.isEmpty()) {
                button.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        } catch (IllegalArgumentException e) {
            Log.e("SplashActivity", "bad colour " + backgroundColor);
        }
    }

    private static void setColor(TextView view, String color) {
        try {
            if (color != null && !color.isEmpty()) {
                view.setTextColor(Color.parseColor(color));
            }
        } catch (IllegalArgumentException e) {
            Log.e("SplashActivity", "bad colour " + color);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == splashBinding.loginTv) {
            openAccountScreen(Constants.auth_design.equals("1") ? new LoginFragment(false, false, true) : new AuthFragment(false, false, true, 0));
        } else if (view == splashBinding.createAccountTv) {
            openAccountScreen(Constants.auth_design.equals("1") ? new RegisterFragment(false, true) : new AuthFragment(false, true, true, 1));
        } else if (view == splashBinding.guestTv) {
            // A guest keeps one id across launches, made the way the presenter makes it.
            if (UserHelper.getGuestUserId().isEmpty()) {
                UserHelper.saveGuestUserId("G" + Constants.getRandomStringForId("ABCDEFGHIJKLMNOPQRSTUVWXZY0123456789", 12));
            }
            openDashboard();
        }
    }

    /** Account screens go into the splash's own frame, as the dashboard adds them into its frame. */
    private void openAccountScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                .add(com.ixlero.ownsdk.R.id.dashboardframe, fragment)
                .addToBackStack(null).commit();
    }

    /** A sign-in or sign-up from the splash's account screens goes on to the dashboard. */
    @Subscribe
    public void getMessage(Event.UpdateLoginInfo updateLoginInfo) {
        if (updateLoginInfo.getMessage().equals("true")) {
            runOnUiThread(this::openDashboard);
        }
    }

    private void openDashboard() {
        if (dashboardOpened) {
            return;
        }
        dashboardOpened = true;
        Intent intent = new Intent(this, DashboardActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    // The splash has no drawer: screens that lock the dashboard's drawer find nothing to lock here.
    @Override
    public void lockDrawer() {
    }

    @Override
    public void unlockDrawer() {
    }
}
