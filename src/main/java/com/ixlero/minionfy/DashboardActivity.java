package com.ixlero.minionfy;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.ixlero.minionfy.Notification.NotifySetter.NotifySetter;
import com.ixlero.minionfy.databinding.ActivityDashboardBinding;
import com.ixlero.minionfy.ui.NavigationAdapter;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.NavigationData;
import com.ixlero.ownsdk.Data.TabModel;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.account.AddressFragment;
import com.ixlero.ownsdk.UI.Dashboard.account.ProfileFragment;
import com.ixlero.ownsdk.UI.Dashboard.chat.InboxFragment;
import com.ixlero.ownsdk.UI.Dashboard.helpcenter.HelpCenterFragment;
import com.ixlero.ownsdk.UI.Dashboard.tabs.TabRVAdapter;
import com.ixlero.ownsdk.UI.Dashboard.wishlist.WishlistFragment;
import com.ixlero.ownsdk.UI.Register.LoginFragment;
import com.ixlero.ownsdk.UI.auth.AuthFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.ContentDialogBinding;
import com.ixlero.ownsdk.databinding.ErrorDialogBinding;
import com.ixlero.ownsdk.views_customs.ViewPagerAdapter;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Unit;

/**
 * The dashboard: the bottom tabs over a pager (Constants.setupViewPager), the side drawer built
 * from the app layout's navigation, the frame that screens are pushed into, and the GlobalBus
 * events that ask the shell to switch tabs, open or close the drawer, open a link, call for a
 * price, show the added-to-cart popup or set the abandoned-cart reminder.
 */
public class DashboardActivity extends AppCompatActivity implements DrawerLocker, TabRVAdapter.TabClick, NavigationAdapter.NavigationListener {

    ActivityDashboardBinding dashboardBinding;
    ViewPagerAdapter viewPagerAdapter;
    TabRVAdapter tabRVAdapter;
    final Handler handler = new Handler(Looper.getMainLooper());

    /** Foreground push messages (FirebaseMsgService) arrive as a local broadcast and show in a dialog. */
    final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showMessage(intent.getStringExtra("title"), intent.getStringExtra("message"), "OK");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboardBinding = ActivityDashboardBinding.inflate(getLayoutInflater());
        setContentView(dashboardBinding.getRoot());
        UserHelper.saveAppState(true);

        Constants.setScreenFrameId(getSupportFragmentManager(), R.id.dashboardframe);
        initDrawer();

        viewPagerAdapter = Constants.setupViewPager(getSupportFragmentManager());
        dashboardBinding.includeLayout.viewPager.setAdapter(viewPagerAdapter);
        // Every tab stays alive: the tabs answer GlobalBus events while another tab is shown.
        dashboardBinding.includeLayout.viewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());

        Constants.tabModelArrayList = null;
        tabRVAdapter = new TabRVAdapter(this, Constants.menuDesign, Constants.getTabModelArrayList(), 0, this);
        dashboardBinding.includeLayout.tabsRecyclerView.setLayoutManager(new GridLayoutManager(this, Constants.getTabModelArrayList().size()));
        dashboardBinding.includeLayout.tabsRecyclerView.setAdapter(tabRVAdapter);
        tabRVAdapter.setSelection(0);
        dashboardBinding.includeLayout.tabCard.post(() -> Constants.setTabViewHeight(dashboardBinding.includeLayout.tabCard.getHeight()));

        dashboardBinding.includeLayout.viewMove.setVisibility(View.GONE);
        updateCartCount();

        // An account link that the app was opened with (activation, password reset) goes to the
        // login screen's password dialog; a tapped chat push to its conversation, behind the chat
        // licence check. Other push targets and links open on the Home tab (HomeFragment).
        if (Constants.uriData.contains("/account/")) {
            pushScreen(new LoginFragment(false, false, true, Constants.uriData));
        }
        if (Constants.notification_type.equals("chat")) {
            Constants.notification_type = "";
            if (Constants.checkChatAuthKey()) {
                pushScreen(new InboxFragment("", true, Constants.conversation_id));
            } else {
                showMessage("Error", "Sorry! Chat Support is currently unavailable. Please check back later", "OK");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Constants.isBackground = false;
        if (!GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().register(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        Constants.isBackground = true;
        GlobalBus.getBus().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserHelper.saveAppState(false);
    }

    @Override
    public void onBackPressed() {
        if (dashboardBinding.drawerView.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
            return;
        }
        // A screen pushed inside the shown tab goes back first, then one pushed over the tabs.
        Fragment tab = viewPagerAdapter.getItem(dashboardBinding.includeLayout.viewPager.getCurrentItem());
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && tab.isAdded() && tab.getChildFragmentManager().getBackStackEntryCount() > 0) {
            tab.getChildFragmentManager().popBackStack();
            return;
        }
        super.onBackPressed();
    }

    /************************************ tabs ************************************/

    @Override
    public void onTabClick(TabModel tabModel, int pos) {
        closeDrawer();
        selectTab(pos);
    }

    /** Tapping the shown tab again takes it back to its first screen. */
    @Override
    public void onAlreadyTabSelected(TabModel tabModel, int pos) {
        closeDrawer();
        Fragment tab = viewPagerAdapter.getItem(pos);
        if (tab.isAdded()) {
            tab.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void selectTab(int pos) {
        if (pos < 0 || pos >= viewPagerAdapter.getCount()) {
            return;
        }
        dashboardBinding.includeLayout.viewPager.setCurrentItem(pos, false);
        tabRVAdapter.setSelection(pos);
    }

    private String selectedTabName() {
        String name = tabRVAdapter.getSelected();
        return name != null ? name : "Home";
    }

    private void updateCartCount() {
        Constants.getCartDataArrayList();
        tabRVAdapter.notifyDataSetChanged();
    }

    /************************************ drawer ************************************/

    private void initDrawer() {
        Constants.slidingRootNav = new DrawerNav(dashboardBinding.drawerView);
        dashboardBinding.navList.setLayoutManager(new LinearLayoutManager(this));
        dashboardBinding.navList.setAdapter(new NavigationAdapter(Constants.getNavigationDataArrayList(), this));
        dashboardBinding.sideTowNavList.setVisibility(View.GONE);
        dashboardBinding.sideTowImageView.setVisibility(View.GONE);
        dashboardBinding.closeMenuIv.setOnClickListener(view -> closeDrawer());
        if (!Constants.side_bar_image.isEmpty()) {
            Glide.with(this).load(Constants.side_bar_image).into(dashboardBinding.imageView);
        }
        updateDrawerHeader();
    }

    private void updateDrawerHeader() {
        if (UserHelper.getCurrentUser().getLogin().equals("true")) {
            String name = UserHelper.getCurrentUser().getFirst_name() != null ? UserHelper.getCurrentUser().getFirst_name() : "";
            dashboardBinding.loginLabel.setText(Constants.login_message_user.replace("{user_name}", name));
            dashboardBinding.userNameLabel.setText(UserHelper.getCurrentUser().getEmail());
        } else {
            dashboardBinding.loginLabel.setText(Constants.guest_message);
            dashboardBinding.userNameLabel.setText("");
        }
    }

    private void openDrawer() {
        dashboardBinding.drawerView.openDrawer(GravityCompat.START);
    }

    private void closeDrawer() {
        if (dashboardBinding.drawerView.isDrawerOpen(GravityCompat.START)) {
            dashboardBinding.drawerView.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void lockDrawer() {
        dashboardBinding.drawerView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void unlockDrawer() {
        dashboardBinding.drawerView.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /** Each drawer link opens what the same link opens elsewhere in the app. */
    @Override
    public void onNavigation(NavigationData navigationData, int position) {
        closeDrawer();
        switch (navigationData.getNavigation_id()) {
            case "categories":
                if (!navigationData.getCategoryDataArrayList().isEmpty()) {
                    openCategory(navigationData.getCategoryDataArrayList().get(0));
                }
                break;
            case "home":
                backAllScreens(Constants.getTabIndex("1"));
                break;
            case "search":
                Constants.openSearchScreen(getSupportFragmentManager(), R.id.dashboardframe, true);
                break;
            case "wishlist":
                if (Constants.bottom_wishlist == 1) {
                    backAllScreens(Constants.getTabIndex("4"));
                } else {
                    pushScreen(new WishlistFragment());
                }
                break;
            case "settings":
            case "logout":
                // The More tab holds the settings and the confirmed logout.
                backAllScreens(Constants.getTabIndex("5"));
                break;
            case "login":
                if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                    pushScreen(Constants.auth_design.equals("1") ? new LoginFragment(false, false, true) : new AuthFragment(false, false, true, 0));
                }
                break;
            case "my_account":
                pushScreen(new ProfileFragment());
                break;
            case "addresses":
                pushScreen(new AddressFragment());
                break;
            case "chat_support":
                if (Constants.checkChatAuthKey()) {
                    pushScreen(new InboxFragment(navigationData.getNavigation_name(), false, ""));
                } else {
                    showMessage("Error", "Sorry! Chat Support is currently unavailable. Please check back later", "OK");
                }
                break;
            case "help_center":
                pushScreen(new HelpCenterFragment());
                break;
        }
    }

    /** A category link goes to the shown tab's screens, as the category tab sends its own links. */
    private void openCategory(SuperCategoryData superCategoryData) {
        if (superCategoryData.getType().equals("none") && superCategoryData.getDisplay_category_menu().equals("0")) {
            return;
        }
        if (superCategoryData.getType().equals("product")) {
            GlobalBus.getBus().post(new Event.ProductToScreen(superCategoryData.getProduct_id(), selectedTabName()));
        } else if (superCategoryData.getType().equals("policy") || superCategoryData.getType().equals("url") || superCategoryData.getType().equals("store_page")) {
            openUrlContent(superCategoryData);
        } else {
            GlobalBus.getBus().post(new Event.DashToHome(superCategoryData, selectedTabName()));
        }
    }

    private void pushScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                .add(R.id.dashboardframe, fragment).addToBackStack(null).commit();
    }

    /** Closes every pushed screen, over the tabs and inside them, and shows the given tab. */
    private void backAllScreens(String selection) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
            Fragment tab = viewPagerAdapter.getItem(i);
            if (tab.isAdded() && tab.getChildFragmentManager().getBackStackEntryCount() > 0) {
                tab.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        try {
            selectTab(Integer.parseInt(selection));
        } catch (NumberFormatException e) {
            selectTab(0);
        }
    }

    /************************************ links ************************************/

    /** policy: the shop's policy page; url: the page; store_page: the store page's body, by handle. */
    private void openUrlContent(SuperCategoryData data) {
        switch (data.getType()) {
            case "policy":
                showWebContent(data.getCategory_name(), policyUrl(data.getPolicy_type()), null);
                break;
            case "url":
                showWebContent(data.getCategory_name(), data.getUrl(), null);
                break;
            case "store_page":
                showStorePage(data.getStore_page());
                break;
        }
    }

    private static String policyUrl(String policy) {
        String p = policy == null ? "" : policy.toLowerCase();
        if (p.contains("privacy")) {
            return Constants.privacy;
        } else if (p.contains("refund") || p.contains("return")) {
            return Constants.refund;
        } else if (p.contains("shipping")) {
            return Constants.shipping;
        } else if (p.contains("terms")) {
            return Constants.terms;
        }
        return "";
    }

    private void showStorePage(String handle) {
        Storefront.QueryRootQuery query = Storefront.query(root -> root.page(args -> args.id(new ID(Constants.encodeString("Page", handle))),
                page -> page.body().handle().onlineStoreUrl().title()));
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            Storefront.Page page = null;
            if (result instanceof GraphCallResult.Success && !((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getHasErrors()) {
                page = ((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getData().getPage();
            }
            Storefront.Page found = page;
            runOnUiThread(() -> {
                if (found == null) {
                    showMessage("Error", "No Page Found", "OK");
                } else if (found.getBody() == null || found.getBody().isEmpty()) {
                    showWebContent(found.getTitle(), found.getOnlineStoreUrl(), null);
                } else {
                    showWebContent(found.getTitle(), null, found.getBody());
                }
            });
            return Unit.INSTANCE;
        });
    }

    /** The content dialog: a URL in its web view, or HTML. */
    private void showWebContent(String title, String url, String html) {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(this);
        ContentDialogBinding binding = ContentDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        binding.dialogTitle.setText(title);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        if (html == null) {
            binding.nestedScrollView.setVisibility(View.GONE);
            binding.webView.loadUrl(url == null ? "" : url);
        } else {
            binding.nestedScrollView.setVisibility(View.INVISIBLE);
            binding.webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        }
        binding.exitDialogBtn.setOnClickListener(view -> dialog.dismiss());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    private void showMessage(String title, String message, String button) {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(this);
        ErrorDialogBinding binding = ErrorDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        binding.textView60.setText(title);
        binding.textView62.setText(message);
        binding.okBtn.setText(button);
        binding.okBtn.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /************************************ events ************************************/

    @Subscribe
    public void getMessage(Event.BackAllScreens backAllScreens) {
        runOnUiThread(() -> backAllScreens(backAllScreens.getSelection()));
    }

    @Subscribe
    public void getMessage(Event.CloseMenu closeMenu) {
        runOnUiThread(this::closeDrawer);
    }

    /** The header's menu button. */
    @Subscribe
    public void getMessage(Event.UpdateLayout updateLayout) {
        runOnUiThread(this::openDrawer);
    }

    @Subscribe
    public void getMessage(Event.UrlContent urlContent) {
        runOnUiThread(() -> openUrlContent(urlContent.getMessage()));
    }

    /** Call for price: a WhatsApp chat with the number, or the dialler. */
    @Subscribe
    public void getMessage(Event.CallForPrice callForPrice) {
        runOnUiThread(() -> {
            Intent intent;
            if ("whatsapp".equalsIgnoreCase(callForPrice.getMechanism())) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + callForPrice.getNumber()));
            } else {
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callForPrice.getNumber()));
            }
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Phone Call failed, please try again later.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The added-to-cart popup (product_add_animation 2). */
    @Subscribe
    public void getMessage(Event.ToastPopUpWindow toastPopUpWindow) {
        runOnUiThread(() -> {
            dashboardBinding.includeLayout.textLabel.setText("Added to cart");
            dashboardBinding.includeLayout.viewMove.setVisibility(View.VISIBLE);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> dashboardBinding.includeLayout.viewMove.setVisibility(View.GONE), 2000);
        });
    }

    /** The abandoned-cart reminder: set while the cart holds items (when the layout turns it on), cancelled when it empties. */
    @Subscribe
    public void getMessage(Event.NotifyService notifyService) {
        if (notifyService.getMessage().equals("start")) {
            if (Constants.abandoned_cart_notification.equals("1")) {
                new NotifySetter().schedule(getApplicationContext(), Constants.abandoned_cart_notification_time);
            }
        } else {
            new NotifySetter().cancelAlarm(getApplicationContext());
        }
    }

    /** Buy now: the cart tab, which checks the stock and goes on to checkout. */
    @Subscribe
    public void getMessage(Event.BuyNowButton buyNowButton) {
        runOnUiThread(() -> {
            backAllScreens(Constants.getTabIndex("3"));
            GlobalBus.getBus().post(new Event.BuyNowStockCheck(""));
        });
    }

    @Subscribe
    public void getMessage(Event.CartCountUpdate cartCountUpdate) {
        runOnUiThread(this::updateCartCount);
    }

    @Subscribe
    public void getMessage(Event.CartUpdate cartUpdate) {
        runOnUiThread(this::updateCartCount);
    }

    @Subscribe
    public void getMessage(Event.UpdateLoginInfo updateLoginInfo) {
        runOnUiThread(this::updateDrawerHeader);
    }

    /** Constants.slidingRootNav: the screens ask it whether the drawer is open. */
    static class DrawerNav implements com.ixlero.ownsdk.external_dependencies.SlidingRootNav.SlidingRootNav {
        final DrawerLayout drawerLayout;

        DrawerNav(DrawerLayout drawerLayout) {
            this.drawerLayout = drawerLayout;
        }

        @Override
        public boolean isMenuOpened() {
            return drawerLayout.isDrawerOpen(GravityCompat.START);
        }
    }
}
