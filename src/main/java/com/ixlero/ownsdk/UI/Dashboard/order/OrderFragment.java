/*
 * Shows the user's orders in one RecyclerView, mixed with content sections taken from the app's
 * JSON page settings, and routes taps on those sections to product, category, web, video and blog
 * screens. onCreateView defers setup; initOrdersParentList then creates an empty row list and its
 * adapter. initViews either restores a guest's orders from shared preferences or asks
 * OrderPresenter for server orders, and getDataFromJson turns the "orders" page into rows. The
 * rows, the adapter and the filtered order list are fields shared by every handler, and tab
 * clicks, presenter callbacks and bus events rebuild or re-filter them in place. Much of the state
 * lives in Constants statics, such as the order list, the cart, the loading flag and the current
 * slider header.
 */
package com.ixlero.ownsdk.UI.Dashboard.order;

import android.animation.Animator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.Data.AnnouncementData;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.Cart.AttributesOptionData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.SelectOptions;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.InstagramFeed;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.Order.OrderParentData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageOne.ProductPageOneFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo.ProductPageTwoFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.SectionResponseListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.sub_collections.SubCollectionFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.UI.Dashboard.TreeCategoryFragment;
import com.ixlero.ownsdk.UI.Dashboard.blog.BlogArticleFragment;
import com.ixlero.ownsdk.UI.Dashboard.order.OrderDetail.OrderDetailFragment;
import com.ixlero.ownsdk.UI.Dashboard.video.VideoFragment;
import com.ixlero.ownsdk.UI.Dashboard.wishlist.WishlistFragment;
import com.ixlero.ownsdk.UI.Register.LoginFragment;
import com.ixlero.ownsdk.UI.auth.AuthFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentOrderBinding;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MVP view for OrderPresenter and as every listener the row adapter needs, so clicks
 * from nested order cards, sections and product cells all land in one of the overrides below. Rows
 * in orderParentDataArrayList use three types: 0 is a row that lists orders, 1 is a content
 * section built from page JSON, and 2 is the orders placeholder shown when the active tab filter
 * leaves no orders.
 */
public class OrderFragment extends Fragment implements View.OnClickListener, OrderMvpView, OrderAdapter.OrderListener, SlideHeaderInterface, ProductListener, OrderParentAdapter.OrderParentListener {

    FragmentOrderBinding orderBinding;
    /**
     * Recreated by each initOrdersParentList call; getDataFromJson and the async section listeners
     * call setData on it, so it must exist before rows are built.
     */
    OrderParentAdapter orderAdapter;
    OrderPresenter orderPresenter;
    /**
     * Becomes true on the first drag; until then onScrolled leaves the pull-to-refresh state
     * untouched, so early scrolls that no drag started don't change it.
     */
    boolean isUserScrolling;
    String orderRating = "1";
    Boolean isTouched = false;
    /**
     * Limits the automatic rate-review prompt to one opening per fragment instance;
     * showOrderRateReviewScreen sets it right before adding the review screen.
     */
    boolean isReviewShow = false;
    /**
     * Holds only the most recently created loading dialog, because showLoadingDialog assigns a new
     * Dialog on every call; loadingDismiss can therefore reach only that latest one.
     */
    Dialog loadingDialog;
    /**
     * Selects the tab filter: true keeps orders whose status is "Cancelled" or "Completed", false
     * keeps every other status. The screen starts on the past tab.
     */
    boolean isPastSelected = true;
    /**
     * Switched on by getDataFromJson when the page setting display_cart is "1"; the badge handlers
     * for cart events only touch the badge while it is on.
     */
    boolean isCartEnabled = false;
    /**
     * Rows handed to OrderParentAdapter, ordered by numeric row id; replaced wholesale by
     * initOrdersParentList and again by getDataFromJson when the page has sections.
     */
    ArrayList<OrderParentData> orderParentDataArrayList = new ArrayList<>();
    /**
     * Orders that pass the active tab's filter. The order row displays this list and
     * showOrderRateReviewScreen scans it. Each re-filter assigns a fresh list, which is why the
     * order row is given the new reference every time.
     */
    ArrayList<OrderData> filterOrdersArrayList = new ArrayList<>();
    ArrayList<OrderData> pastOrdersArrayList = new ArrayList<>();
    ArrayList<OrderData> currentOrdersArrayList = new ArrayList<>();
    /**
     * Optional tab colors from the orders_template settings; while they are empty strings the tabs
     * keep the black and grey resource colors set by the tab logic.
     */
    String tab_active_color = "", tab_inactive_color = "";

    /**
     * Public no-argument constructor, which the fragment framework needs to re-create the
     * fragment.
     */
    public OrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Returns the root view at once and postpones all list setup by 500 ms through a Handler
        // on the current (main) thread; Constants.loading is armed first so the scroll listener
        // may request further pages once rows exist.
        orderBinding = FragmentOrderBinding.inflate(inflater, container, false);
        Constants.loading = true;
        orderPresenter = new OrderPresenter(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment can be detached before the delayed task runs, so it stops when
                // there is no activity; every later step inflates dialogs or reads resources
                // through getActivity.
                if (getActivity() == null) {
                    return;
                }
                // The shared order reference is dropped and read back through the getter before
                // any rows are built, so the rows below are made from whatever that getter now
                // supplies rather than from an earlier screen's list.
                Constants.orderDataArrayList = null;
                Constants.getOrderDataArrayList();
                // Starts the animated spinner image used while paging; the pagination code decides
                // whether a request is running by this view's visibility, not by this load.
                Glide.with(getActivity()).load(R.drawable.spinner_loading).into(orderBinding.spinnerLoading);
                // initOrdersParentList must come before initViews: initViews reaches
                // getDataFromJson, which calls setData on the adapter that initOrdersParentList
                // creates.
                initOrdersParentList();
                initViews();
            }
        }, 500);

        return orderBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on resume but removal only in onDestroy, so events keep arriving
        // while the fragment is paused or covered by other screens. The isRegistered check matters
        // because EventBus throws when the same subscriber registers twice.
        if (!GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a fragment that is being
        // torn down.
        if (GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }

    /*********************** Events receiving from different actions below **************************/

    @Subscribe
    public void getMessage(Event.UpdateLoginInfo updateLoginInfo) {
        // Handles a login state change. EventBus delivers on the posting thread by default, so
        // view work moves to the UI thread. A message of "true" rebuilds the screen and fetches
        // server orders, but only when the current user really is logged in. Any other message
        // treats the user as a guest: pull-to-refresh is disabled and the guest orders saved as
        // JSON in shared preferences are restored before the rows are rebuilt.
        Constants.orderDataArrayList = null;
        Constants.getOrderDataArrayList();

        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {

                if (updateLoginInfo.getMessage().equals("true")) {
                    // A "true" message with a user who is not logged in leaves the screen
                    // untouched; nothing is rebuilt or fetched.
                    if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                        Constants.loading = true;
                        initOrdersParentList();
                        initViews();
                        orderBinding.OrderSwipeRefresh.setEnabled(true);
                        orderPresenter.getOrders();
                    }
                } else {
                    orderBinding.OrderSwipeRefresh.setEnabled(false);
                    // Guest orders exist only as a Gson-serialised list in shared preferences;
                    // when nothing is saved, no parsing happens and the shared list stays as the
                    // getter returned it.
                    if (UserHelper.getOrderListStr().length() > 0) {
                        Type type = new TypeToken<ArrayList<OrderData>>() {
                        }.getType();
                        Constants.orderDataArrayList = new Gson().fromJson(UserHelper.getOrderListStr(), type);
                    }
                    initOrdersParentList();
                    initViews();
                }
            });
        }

    }

    @Subscribe
    public void getMessage(Event.BackAllScreens backAllScreens) {

        // Reacts only when the selected tab equals the index looked up for "2", which is this
        // screen's tab. A logged-in user gets a blocking loading dialog and a full rebuild, and
        // initViews then asks the presenter for orders. A guest gets the cart badge refreshed and
        // pull-to-refresh disabled, and the rows are rebuilt only when the event carries a newly
        // placed order.
        if (backAllScreens.getSelection().equals(Constants.getTabIndex("2"))) {

            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                Constants.loading = true;
                showLoadingDialog();

                initOrdersParentList();
                initViews();
                orderBinding.OrderSwipeRefresh.setEnabled(true);
            } else {
                getActivity().runOnUiThread(() -> {

                    loadingDismiss();

                    if (isCartEnabled) {
                        if (Constants.getAllProductCount() > 0) {
                            orderBinding.cartQuantity.setVisibility(View.VISIBLE);
                            orderBinding.cartQuantity.setText("" + Constants.getAllProductCount());
                        } else {
                            orderBinding.cartQuantity.setVisibility(View.GONE);
                        }
                    }


                    orderBinding.OrderSwipeRefresh.setEnabled(false);

                    if (backAllScreens.getOrder() != null) {
                        // Inserting at index 0 puts the newest guest order at the top of the list;
                        // the list is saved before the rebuild so the stored copy matches what is
                        // shown.
                        Constants.getOrderDataArrayList().add(0, backAllScreens.getOrder());

                        //Save data to shared preferences
                        UserHelper.saveOrderList(new Gson().toJson(Constants.getOrderDataArrayList()));

                        initOrdersParentList();
                        initViews();
                    }


                });
            }
        }
    }

    @Subscribe
    public void getMessage(Event.OrderStatus orderStatus) {

        // Applies a status change to a guest's locally stored order. Only the first order with the
        // same order_id is replaced; with no match the list is unchanged but still saved.
        // Logged-in users are skipped, leaving their orders to the presenter's responses.
        if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
            int index = 0;
            for (OrderData orderData : Constants.getOrderDataArrayList()) {
                if (orderData.getOrder_id().equals(orderStatus.getOrderData().getOrder_id())) {
                    Constants.getOrderDataArrayList().set(index, orderStatus.getOrderData());
                    break;
                }
                index++;
            }

            //Save data to shared preferences
            UserHelper.saveOrderList(new Gson().toJson(Constants.getOrderDataArrayList()));

            // Re-applies the active tab's rule, the same one used by the tab clicks and
            // onResponse: "Cancelled" and "Completed" count as past, any other status as current.
            filterOrdersArrayList = new ArrayList<>();
            if (isPastSelected) {
                for (OrderData data : Constants.getOrderDataArrayList()) {
                    if (data.getOrder_status().equals("Cancelled") || data.getOrder_status().equals("Completed")) {
                        filterOrdersArrayList.add(data);
                    }
                }
            } else {
                for (OrderData data : Constants.getOrderDataArrayList()) {
                    if (!(data.getOrder_status().equals("Cancelled") || data.getOrder_status().equals("Completed"))) {
                        filterOrdersArrayList.add(data);
                    }
                }
            }

            // Only order rows (0) and placeholders (2) change; a row becomes 2 when the filter is
            // empty and 0 otherwise, which works because both kinds carry the placeholder fields.
            // Example: rows [slideshow 1, orders 0] on the current tab where every order is
            // "Completed" leaves an empty filter, so the orders row turns into 2. Every row index
            // is notified, content rows included.
            for (int i = 0; i < orderParentDataArrayList.size(); i++) {
                if (orderParentDataArrayList.get(i).getRow_type() == 0 || orderParentDataArrayList.get(i).getRow_type() == 2) {
                    if (filterOrdersArrayList.size() > 0) {
                        orderParentDataArrayList.get(i).setOrderDataArrayList(filterOrdersArrayList);
                        orderParentDataArrayList.get(i).setRow_type(0);
                    } else {
                        orderParentDataArrayList.get(i).setRow_type(2);
                    }
                }
                orderAdapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe
    public void getMessage(Event.CartUpdate cartUpdate) {
        // Shows the total product count from Constants on the badge and hides the badge at 0;
        // nothing happens while the page hides the cart or the fragment is detached.
        if (isCartEnabled) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (Constants.getAllProductCount() > 0) {
                            orderBinding.cartQuantity.setVisibility(View.VISIBLE);
                            orderBinding.cartQuantity.setText("" + Constants.getAllProductCount());
                        } else {
                            orderBinding.cartQuantity.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void getMessage(Event.CartCountUpdate cartCountUpdate) {
        // Same badge refresh as the CartUpdate handler, run for the count-only event.
        if (isCartEnabled) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (Constants.getAllProductCount() > 0) {
                            orderBinding.cartQuantity.setVisibility(View.VISIBLE);
                            orderBinding.cartQuantity.setText("" + Constants.getAllProductCount());
                        } else {
                            orderBinding.cartQuantity.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }


    @Subscribe
    public void getMessage(Event.HomeTableUpdate homeTableUpdate) {
        // Only the "Orders" message concerns this screen; other screens' messages are ignored.
        if (homeTableUpdate.getMessage().equals("Orders")) {
            updateTableView();
        }

    }

    private void updateTableView() {
        if (getActivity() != null) {
            // Finds the first content row (type 1) and stops there, flagging it with
            // setUpdateAvailable and notifying the adapter only if it holds at least one slider
            // header. Example: rows [orders 0, slideshow 1, html 1] flag index 1 only; the html
            // row is never reached.
            getActivity().runOnUiThread(() -> {

                for (int i = 0; i < orderParentDataArrayList.size(); i++) {
                    OrderParentData orderParentData = orderParentDataArrayList.get(i);
                    if (orderParentData.getRow_type() == 1) {
                        if (orderParentData.getSliderHeaderArrayList().size() > 0) {
                            orderParentData.setUpdateAvailable(true);
                            orderAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            });
        }
    }

    @Subscribe
    public void getMessage(Event.ProductToScreen productToScreen) {
        // Opens a product requested for the "Orders" screen. An open side menu is closed, then one
        // entry is popped from the child back stack of each visible fragment except
        // TreeCategoryFragment, so one pushed screen is removed before the product page is added.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
        if (productToScreen.getScreenName().equals("Orders")) {
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    if (!(fragment instanceof TreeCategoryFragment)) {
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        if (childFragmentManager.getBackStackEntryCount() > 0) {
                            childFragmentManager.popBackStack();
                        }
                    }
                }
            }
            // A web link's id is passed as uniqueKey with an empty product id, and only the third
            // product page layout receives uniqueKey; any other request passes the id as
            // product_id.
            if (productToScreen.isFromWebLink()) {
                openProductDetail(null, "", "cart", productToScreen.getProduct_id());
            } else {
                openProductDetail(null, productToScreen.getProduct_id(), "cart", "");
            }

        }
    }

    @Subscribe
    public void getMessage(Event.DashToHome dashToHome) {
        // Navigates to a category on behalf of the Orders screen after the same menu close and
        // back stack pop as the product event. The names "Search" and "Wishlist" open those
        // screens in the child frame. Other categories with display_category_page "1" look up
        // their app page; the rest go straight to the product list.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
        if (dashToHome.getScreenName().equals("Orders")) {
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    if (!(fragment instanceof TreeCategoryFragment)) {
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        if (childFragmentManager.getBackStackEntryCount() > 0) {
                            childFragmentManager.popBackStack();
                        }
                    }
                }
            }

            if (dashToHome.getMessage().getCategory_name().equals("Search")) {
                Constants.openSearchScreen(getChildFragmentManager(), R.id.frame, false);
            } else if (dashToHome.getMessage().getCategory_name().equals("Wishlist")) {
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.frame, new WishlistFragment(), "Wishlist")
                        .addToBackStack(null)
                        .commit();
            } else {
                if (dashToHome.getMessage().getDisplay_category_page().equals("1")) {
                    try {

                        // Every key of the "pages" object is compared with inner_identifier and
                        // the matching page's JSON text is stored on the category. Example:
                        // inner_identifier "p7" with pages {"home", "p7"} stores the "p7" object;
                        // with no matching key the setting is left as it was. A JSON error is
                        // printed and the lookup ends there.
                        JSONObject pages = Constants.app_json.getJSONObject("pages");
                        Iterator<String> iter = pages.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();

                            JSONObject page = pages.getJSONObject(key);
                            if (dashToHome.getMessage().getInner_identifier().equals(key)) {
                                dashToHome.getMessage().setCategory_page_setting(page.toString());
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // An empty page setting builds a category header in Constants.sliderHeader
                    // before onDashboardItemClick pushes the product list; a non-empty one hands
                    // the category to SubCollectionFragment, which is added with the tag
                    // "SubDetail".
                    if (dashToHome.getMessage().getCategory_page_setting().isEmpty()) {
                        Constants.sliderHeader = new SliderHeader();
                        Constants.sliderHeader.setHeader_name(dashToHome.getMessage().getCategory_name());
                        Constants.sliderHeader.setStatus("category");
                        Constants.sliderHeader.setValue("category");
                        Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                        Constants.sliderHeader.setHeader_id(dashToHome.getMessage().getCategory_id());
                        Constants.sliderHeader.setProduct_type(dashToHome.getMessage().getTag());
                        onDashboardItemClick();
                    } else {
                        getChildFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                                .add(R.id.frame, new SubCollectionFragment(dashToHome.getMessage(), null), "SubDetail")
                                .addToBackStack(null)
                                .commit();
                    }
                } else {
                    // Categories that are not app pages get the same category header as the
                    // no-match case above and open the product list.
                    Constants.sliderHeader = new SliderHeader();
                    Constants.sliderHeader.setHeader_name(dashToHome.getMessage().getCategory_name());
                    Constants.sliderHeader.setStatus("category");
                    Constants.sliderHeader.setValue("category");
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                    Constants.sliderHeader.setHeader_id(dashToHome.getMessage().getCategory_id());
                    Constants.sliderHeader.setProduct_type(dashToHome.getMessage().getTag());
                    onDashboardItemClick();
                }
            }
        }
    }

    @Subscribe
    public void getMessage(Event.LocationUpdateToAllScreens locationUpdateToAllScreens) {
        // A location change rebuilds the adapter and every row; for a logged-in user initViews
        // also requests the orders again.
        initOrdersParentList();
        initViews();
    }

    /*********************** Events receiving from different actions above **************************/

    private void initViews() {

        // Wires clicks, refresh and touch handling, loads guest orders or requests server orders,
        // builds the rows and styles the header. Guest orders must already be in Constants before
        // getDataFromJson runs, because the order row is built from that list at build time.
        orderBinding.getRoot().setOnClickListener(this);
        orderBinding.cardView.setOnClickListener(this);

        orderBinding.pastOrderTv.setOnClickListener(this);
        orderBinding.currentOrderTv.setOnClickListener(this);
        orderBinding.cartIconIv.setOnClickListener(this);
        orderBinding.cartQuantity.setOnClickListener(this);
        orderBinding.searchViewIv.setOnClickListener(this);

        // This first badge pass runs whether or not the cart is enabled; the final pass below
        // corrects the badge after getDataFromJson has applied the page settings.
        if (Constants.getAllProductCount() > 0) {
            orderBinding.cartQuantity.setVisibility(View.VISIBLE);
            orderBinding.cartQuantity.setText("" + Constants.getAllProductCount());
        } else {
            orderBinding.cartQuantity.setVisibility(View.GONE);
        }


        orderBinding.OrderSwipeRefresh.setColorSchemeResources(R.color.second_primary_color,
                R.color.second_primary_color,
                R.color.second_primary_color,
                R.color.second_primary_color);

        // Touching the list closes an open side menu; returning false lets the RecyclerView still
        // treat the touch as a scroll.
        orderBinding.ordersRv.setOnTouchListener((v, event) -> {
            closeMenu();
            return false;
        });

        orderBinding.OrderSwipeRefresh.setOnRefreshListener(() -> {

            // A refresh only reaches the presenter for a logged-in user; guests have nothing on
            // the server to reload.
            if (UserHelper.getCurrentUser().getLogin().equals("true")) {

                orderPresenter.getOrders();
            }
        });

        // Logged-in users get server orders through the presenter, whose results come back through
        // onResponse; guests keep pull-to-refresh off and read their saved list instead.
        if (UserHelper.getCurrentUser().getLogin().equals("true")) {
            orderBinding.OrderSwipeRefresh.setEnabled(true);
            orderPresenter.getOrders();
        } else {
            orderBinding.OrderSwipeRefresh.setEnabled(false);
            if (UserHelper.getOrderListStr().length() > 0) {
                Type type = new TypeToken<ArrayList<OrderData>>() {
                }.getType();
                Constants.orderDataArrayList = new Gson().fromJson(UserHelper.getOrderListStr(), type);
            }
        }

        // Builds the rows from the "orders" page of the app JSON; when that page has sections this
        // replaces orderParentDataArrayList with a new list.
        getDataFromJson("orders", Constants.app_json);

        if (Constants.app_corners_style.equals("square")) {
            orderBinding.cardView.setRadius(0);
        }

        // All header styling shares one try block, so a missing key or an unparsable color stops
        // the remaining styling while views styled before the failure keep their new colors.
        try {
            if (Constants.app_header_appearance != null) {
                orderBinding.orderHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                orderBinding.screenNameTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                orderBinding.cardView.setCardBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_background_color")));
                orderBinding.listIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_color")));
                orderBinding.searchViewIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                orderBinding.cartIconIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_cart_icon_color")));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(Constants.app_header_appearance.getString("header_cart_count_background_color")));
                // The badge background gets a large corner radius, which rounds it fully, unless
                // the app uses square corners, in which case the radius is reset to 0.
                gradientDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable.setCornerRadius(0);
                }
                orderBinding.cartQuantity.setBackground(gradientDrawable);
                orderBinding.cartQuantity.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_cart_count_color")));
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // The empty state is decided from the rows, not from the orders: an orders_template
        // section always adds a row, even a placeholder, so only a page with no rows at all shows
        // "No Orders Yet".
        if (orderParentDataArrayList.size() > 0) {
            orderBinding.emptyCart.setVisibility(View.GONE);
        } else {
            orderBinding.emptyCart.setVisibility(View.VISIBLE);
            orderBinding.textView.setText("No Orders Yet");
        }

        // getDataFromJson makes the badge visible whenever the cart is shown, even with an empty
        // cart; this last pass hides it again when the count is 0.
        if (isCartEnabled) {
            if (Constants.getAllProductCount() > 0) {
                orderBinding.cartQuantity.setVisibility(View.VISIBLE);
                orderBinding.cartQuantity.setText("" + Constants.getAllProductCount());
            } else {
                orderBinding.cartQuantity.setVisibility(View.GONE);
            }
        }

    }

    private void getDataFromJson(String title, JSONObject app_json) {
        // Reads pages[title] from the app JSON: its settings drive the title, search icon and
        // cart, and each visible section becomes a row. indexer counts every section key, visible
        // or not, and becomes the row id, so rows keep config order even when async sections
        // arrive late. A null app_json or missing "pages" still reaches setData with the current
        // rows; a missing page or required key throws JSONException and skips setData and the tab
        // colors.
        try {
            if (app_json != null && (!app_json.isNull("pages"))) {
                JSONObject pages = app_json.getJSONObject("pages");
                JSONObject page = pages.getJSONObject(title);

                if (!page.isNull("settings")) {
                    JSONObject settings = page.getJSONObject("settings");

                    orderBinding.screenNameTv.setText(settings.getString("page_title"));
                    // INVISIBLE keeps the search icon's space in the header, whereas GONE, used
                    // for the cart views, releases it.
                    if (settings.getString("display_search_icon").equals("1")) {
                        orderBinding.searchViewIv.setVisibility(View.VISIBLE);
                    } else {
                        orderBinding.searchViewIv.setVisibility(View.INVISIBLE);
                    }

                    if (settings.getString("display_cart").equals("1")) {
                        isCartEnabled = true;
                        orderBinding.cartIconIv.setVisibility(View.VISIBLE);
                        orderBinding.cartQuantity.setVisibility(View.VISIBLE);
                    } else {
                        orderBinding.cartIconIv.setVisibility(View.GONE);
                        orderBinding.cartQuantity.setVisibility(View.GONE);
                    }
                }

                if (!page.isNull("sections")) {
                    // A new list is assigned here, so the adapter still points at the older list
                    // until setData at the end of this method.
                    orderParentDataArrayList = new ArrayList<>();
                    JSONObject sections = page.getJSONObject("sections");

                    Iterator<String> sections_iter = sections.keys();
                    int indexer = 0;
                    while (sections_iter.hasNext()) {
                        String sectionKey = sections_iter.next();
                        JSONObject section = sections.getJSONObject(sectionKey);
                        // A hidden section adds no row, but indexer still advances for it, so the
                        // row ids of later sections leave a gap.
                        if (section.getBoolean("visibility")) {
                            if (section.getString("type").equals("orders_template")) {
                                JSONObject settings = section.getJSONObject("settings");

                                int caseValue = -1;

                                // Design "1", "2" and "3" map to Constants.orderDesign 0, 1 and 2.
                                // Any other value keeps caseValue at -1, which matches no case, so
                                // orderDesign keeps its previous value.
                                switch (settings.getString("design")) {
                                    case "1":
                                        caseValue = 0;
                                        break;
                                    case "2":
                                        caseValue = 1;
                                        break;
                                    case "3":
                                        caseValue = 2;
                                        break;
                                }

                                switch (caseValue) {
                                    case 0:
                                        Constants.orderDesign = 0;
                                        break;
                                    case 1:
                                        Constants.orderDesign = 1;
                                        break;
                                    case 2:
                                        Constants.orderDesign = 2;
                                        break;
                                }

                                tab_active_color = settings.getString("tab_active_color");
                                tab_inactive_color = settings.getString("tab_inactive_color");

                                //Build Order parent data array list here
                                if (Constants.getOrderDataArrayList().size() > 0) {

                                    filterOrdersArrayList = new ArrayList<>();
                                    for (OrderData data : Constants.getOrderDataArrayList()) {
                                        if (data.getOrder_status().equals("Cancelled") || data.getOrder_status().equals("Completed")) {
                                            filterOrdersArrayList.add(data);
                                        }
                                    }

                                    if (filterOrdersArrayList.size() > 0) {
                                        OrderParentData parentData = new OrderParentData();
                                        parentData.setRow_id(String.valueOf(indexer));
                                        parentData.setRow_name("order");
                                        parentData.setRow_type(0);
                                        parentData.setOrderDataArrayList(filterOrdersArrayList);

                                        parentData.setPlaceholder_text(settings.getString("placeholder_text"));
                                        if (!settings.isNull("placeholder_Font")) {
                                            parentData.setPlaceholder_text_font(settings.getString("placeholder_Font"));
                                        }
                                        parentData.setPlaceholder_text_color(settings.getString("placeholder_text_color"));
                                        parentData.setPlaceholder_image(settings.getString("placeholder_image"));

                                        orderParentDataArrayList.add(parentData);

                                    } else {
                                        OrderParentData parentData = new OrderParentData();
                                        parentData.setRow_id(String.valueOf(indexer));
                                        parentData.setRow_name("placeHolder");
                                        parentData.setRow_type(2);

                                        parentData.setPlaceholder_text(settings.getString("placeholder_text"));
                                        if (!settings.isNull("placeholder_Font")) {
                                            parentData.setPlaceholder_text_font(settings.getString("placeholder_Font"));
                                        }
                                        parentData.setPlaceholder_text_color(settings.getString("placeholder_text_color"));
                                        parentData.setPlaceholder_image(settings.getString("placeholder_image"));

                                        orderParentDataArrayList.add(parentData);
                                    }
                                } else {
                                    OrderParentData parentData = new OrderParentData();
                                    parentData.setRow_id(String.valueOf(indexer));
                                    parentData.setRow_name("placeHolder");
                                    parentData.setRow_type(2);

                                    parentData.setPlaceholder_text(settings.getString("placeholder_text"));
                                    if (!settings.isNull("placeholder_Font")) {
                                        parentData.setPlaceholder_text_font(settings.getString("placeholder_Font"));
                                    }
                                    parentData.setPlaceholder_text_color(settings.getString("placeholder_text_color"));
                                    parentData.setPlaceholder_image(settings.getString("placeholder_image"));

                                    orderParentDataArrayList.add(parentData);
                                }

                            } else if (section.getString("type").equals("slideshow")) {

                                // A slideshow row is added only when the generated slideshow has
                                // banners. Setting isOtherSectionsFound stops the scroll listener
                                // and initOrdersParentList from paging orders.
                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                SliderHeader sliderHeader = Constants.generateSectionSlideshow(indexer, sectionKey, section);
                                if (sliderHeader.getBannerDataArrayList().size() > 0) {
                                    parentData.getSliderHeaderArrayList().add(sliderHeader);
                                    orderParentDataArrayList.add(parentData);
                                }

                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("carousel_grid")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                Constants.isOtherSectionsFound = true;

                                // Carousel grids arrive through a listener: the row is appended
                                // only when the response has slider items, then the whole list is
                                // bubble-sorted by numeric row id and handed to the adapter.
                                // Example: synchronous rows with ids 0 and 2 plus this row with id
                                // 1 give [0, 2, 1], and the first pass swaps them to [0, 1, 2].
                                // onFailure adds nothing, so a failed section has no row.
                                Constants.generateSectionCarouselGrid(getActivity(), indexer, sectionKey, section, new SectionResponseListener() {
                                    @Override
                                    public void onResponse(SliderHeader sliderHeader) {

                                        if (sliderHeader.getSliderDataArrayList().size() > 0) {
                                            parentData.getSliderHeaderArrayList().add(sliderHeader);
                                            // The listener reads the orderParentDataArrayList
                                            // field when it runs, so it appends to whichever list
                                            // is current at that moment, not necessarily the one
                                            // being built when the request started.
                                            orderParentDataArrayList.add(parentData);
                                        }

                                        try {
                                            for (int i = 0; i < orderParentDataArrayList.size() - 1; ++i) {

                                                for (int j = 0; j < orderParentDataArrayList.size() - i - 1; ++j) {

                                                    try {
                                                        // parseInt throws on a non-numeric id; only that
                                                        // comparison is skipped and the sort goes on. The
                                                        // row ids built in this method all come from
                                                        // indexer, so they are numeric.
                                                        if (Integer.parseInt(orderParentDataArrayList.get(j).getRow_id()) > Integer.parseInt(orderParentDataArrayList.get(j + 1).getRow_id())) {
                                                            Collections.swap(orderParentDataArrayList, j, j + 1);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        orderAdapter.setData(orderParentDataArrayList);
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });

                            } else if (section.getString("type").equals("shop_by")) {

                                // The synchronous section types below each wrap one generated
                                // SliderHeader in a type 1 row, added without checking its
                                // contents, and set isOtherSectionsFound, which switches off order
                                // paging.
                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateSectionShopByCategory(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("image_carousel")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateSectionImageCarousel(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("image_grid")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateSectionImageGrid(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("card_grid")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateSectionCardGrid(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("video_carousel")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateSectionVideoCarousel(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("video")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateSectionVideo(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("html")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateSectionHTML(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("announcement")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateSectionAnnouncement(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("ticker")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateSectionTicker(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("before_after_slider")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateSectionBeforeAfterSlider(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("vertical_slideshow")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateSectionVerticalSlideShow(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("youtube_video")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateYoutubeSectionVideo(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);
                                Constants.isOtherSectionsFound = true;

                            } else if (section.getString("type").equals("instagram_feed")) {

                                // Instagram feed, image spotlight, custom text and blog rows never
                                // set isOtherSectionsFound here, so a page whose only other
                                // sections are these still pages through orders on scroll.
                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                Constants.generateInstagramSectionFeed(indexer, sectionKey, section, new SectionResponseListener() {
                                    @Override
                                    public void onResponse(SliderHeader sliderHeader) {

                                        // The header and the row are added before the sort, so
                                        // the row takes its place in config order.
                                        parentData.getSliderHeaderArrayList().add(sliderHeader);
                                        // Unlike the carousel grid, the Instagram row is added
                                        // whatever the response holds, even with no feed items.
                                        orderParentDataArrayList.add(parentData);

                                        try {
                                            for (int i = 0; i < orderParentDataArrayList.size() - 1; ++i) {

                                                for (int j = 0; j < orderParentDataArrayList.size() - i - 1; ++j) {

                                                    try {
                                                        if (Integer.parseInt(orderParentDataArrayList.get(j).getRow_id()) > Integer.parseInt(orderParentDataArrayList.get(j + 1).getRow_id())) {
                                                            Collections.swap(orderParentDataArrayList, j, j + 1);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        // The adapter is given the sorted rows.
                                        orderAdapter.setData(orderParentDataArrayList);
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });


                            } else if (section.getString("type").equals("image_spotlight")) {

                                // Image spotlight is added synchronously like the other generated
                                // sections but leaves isOtherSectionsFound unchanged.
                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateImageSpotlight(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);

                            } else if (section.getString("type").equals("custom_text")) {

                                // Custom text follows the same pattern as image spotlight: one
                                // header, one type 1 row, no change to the paging flag.
                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();

                                parentData.getSliderHeaderArrayList().add(Constants.generateCustomText(indexer, sectionKey, section));
                                orderParentDataArrayList.add(parentData);

                            } else if (section.getString("type").equals("blog_posts")) {

                                OrderParentData parentData = new OrderParentData();
                                parentData.setRow_id(String.valueOf(indexer));
                                parentData.setRow_name("related");
                                parentData.setRow_type(1);
                                parentData.sliderHeaderArrayList = new ArrayList<>();


                                // Blog posts load asynchronously like the Instagram feed. The row
                                // is added before sorting, and the adapter is refreshed after
                                // it.
                                Constants.generateBlogPosts(indexer, sectionKey, section, new SectionResponseListener() {
                                    @Override
                                    public void onResponse(SliderHeader sliderHeader) {

                                        parentData.getSliderHeaderArrayList().add(sliderHeader);
                                        orderParentDataArrayList.add(parentData);


                                        try {
                                            for (int i = 0; i < orderParentDataArrayList.size() - 1; ++i) {

                                                for (int j = 0; j < orderParentDataArrayList.size() - i - 1; ++j) {

                                                    try {
                                                        if (Integer.parseInt(orderParentDataArrayList.get(j).getRow_id()) > Integer.parseInt(orderParentDataArrayList.get(j + 1).getRow_id())) {
                                                            Collections.swap(orderParentDataArrayList, j, j + 1);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        orderAdapter.setData(orderParentDataArrayList);

                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });

                            }

                        }
                        // Incremented for every section key, inside or outside the visibility
                        // check, so each key's position in the config becomes its row id.
                        indexer++;
                    }

                }
            }

            // Hands the synchronous rows to the adapter; each async section calls setData again
            // when its listener fires.
            orderAdapter.setData(orderParentDataArrayList);

            // Configured tab colors assume the past tab is active: the active color goes to the
            // past tab and its underline, the inactive color to the current tab.
            if (!tab_active_color.isEmpty()) {
                orderBinding.pastOrderTv.setTextColor(Color.parseColor(tab_active_color));
                orderBinding.view3.setBackgroundColor(Color.parseColor(tab_active_color));
            }
            if (!tab_inactive_color.isEmpty()) {
                orderBinding.currentOrderTv.setTextColor(Color.parseColor(tab_inactive_color));
                orderBinding.view4.setBackgroundColor(Color.parseColor(tab_inactive_color));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void closeMenu() {
        // Posts CloseMenu only when a sliding menu exists and is open; with
        // Constants.slidingRootNav null nothing is posted.
        if (Constants.slidingRootNav != null) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
        }
    }

    private void initOrdersParentList() {
        // Starts a new empty row list and a new adapter bound to it, registering this fragment as
        // all four listeners the parent adapter takes. Callers that rebuild run this before
        // initViews so later setData calls reach the new adapter.
        orderParentDataArrayList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        orderBinding.ordersRv.setLayoutManager(llm);

        orderAdapter = new OrderParentAdapter(getActivity(), orderParentDataArrayList, this, this, this, this);
        orderBinding.ordersRv.setAdapter(orderAdapter);

        // Checks whether the list end is already near: the block runs only when the layout manager
        // reports items and the last visible position plus 5 reaches the item count. It then
        // clears Constants.loading and, if no content sections exist and the spinner is hidden,
        // shows the spinner and asks the presenter for the next page.
        int totalItemCount = llm.getItemCount();
        int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
        boolean endHasBeenReached = lastVisibleItemPosition + 5 >= totalItemCount;
        if (totalItemCount > 0 && endHasBeenReached) {
            //you have reached to the bottom of your recycler view
            Constants.loading = false;
            if ((orderBinding.spinnerLoading.getVisibility() == View.GONE) && (!Constants.isOtherSectionsFound)) {
                orderBinding.spinnerLoading.setVisibility(View.VISIBLE);
                orderPresenter.loadMore();
            }
        }

        orderBinding.ordersRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserScrolling = true;
                }
                // Paging needs Constants.loading still true (onResponse sets it back after each
                // page), no content sections, and the list settled with no room to scroll down.
                // Clearing loading before the request stops a second idle event from asking again
                // while a page is pending. Only logged-in users page; a guest who reaches the
                // bottom still clears the flag.
                if (Constants.loading && (!Constants.isOtherSectionsFound)) {
                    if (recyclerView.canScrollVertically(1) == false && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Constants.loading = false;
                        if (orderBinding.spinnerLoading.getVisibility() == View.GONE) {

                            Constants.loading = false;

                            if (UserHelper.getCurrentUser().getLogin().equals("true")) {

                                orderBinding.spinnerLoading.setVisibility(View.VISIBLE);
                                orderPresenter.loadMore();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The percentage is how far through the scrollable range the list is. Example:
                // offset 300, range 2000, extent 1000 gives 300 × 100 / 1000 = 30. When the
                // content fits, range minus extent is 0 and the double division yields NaN or
                // infinity; (int) NaN is 0, so a list that cannot scroll counts as being at the
                // top.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                int viewHeight = recyclerView.computeVerticalScrollExtent();
                int totalHeight = recyclerView.computeVerticalScrollRange();
                double percentage = ((scrollY * 100.00) / (totalHeight - viewHeight));

                // Nothing changes before the first drag or for guests. Scrolling down always
                // disables refresh; scrolling up or stopping enables it only at 0 percent, so the
                // refresh gesture can start only from the top of the list.
                if (isUserScrolling) {
                    if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                        if (dy > 0) {
                            orderBinding.OrderSwipeRefresh.setEnabled(false);
                        } else {
                            if ((int) percentage <= 0) {
                                orderBinding.OrderSwipeRefresh.setEnabled(true);
                            } else {
                                orderBinding.OrderSwipeRefresh.setEnabled(false);
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onOrderListener(OrderData orderData, int position) {

        // A tap while the side menu is open only closes the menu and opens nothing.
        if (Constants.slidingRootNav != null) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
                return;
            }
        }

        // The order detail screen is added to the activity's dashboardframe rather than to this
        // fragment's child frame, and back-stacked so the back key returns here.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.dashboardframe, new OrderDetailFragment(orderData))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onReorder(OrderData orderData, int position) {

        // Asks the presenter for the products of this order; onReorderProductsResponse is the view
        // callback that turns them into the cart.
        orderPresenter.getProductsFromIds(orderData);
    }

    @Override
    public void onRateReview(OrderData orderData, int position) {
        // Opens the review screen for a chosen order on demand, separately from the one-time
        // automatic prompt guarded by isReviewShow.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.dashboardframe, new RateReviewFragment(orderData))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onClick(View v) {

        // Clicks are dispatched by comparing the view with the bound views by identity; a tap on
        // the root view only closes the side menu.
        if (v == orderBinding.getRoot()) {

            closeMenu();

        } else if (v == orderBinding.cardView) {
            // The menu card acts as a toggle: an open menu is closed, otherwise UpdateLayout is
            // posted, which also happens when no sliding menu exists.
            if (Constants.slidingRootNav != null) {
                if (Constants.slidingRootNav.isMenuOpened()) {
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                } else {
                    Event.UpdateLayout updateLayout = new Event.UpdateLayout(true);
                    GlobalBus.getBus().post(updateLayout);
                }
            } else {
                Event.UpdateLayout updateLayout = new Event.UpdateLayout(true);
                GlobalBus.getBus().post(updateLayout);
            }


        } else if (v == orderBinding.cartIconIv) {
            // The cart icon and the badge post the same pair of events: BackAllScreens with the
            // tab index looked up for "3", then a CartUpdate.
            Event.BackAllScreens backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("3"), false, null);
            GlobalBus.getBus().post(backAllScreens);

            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);

        } else if (v == orderBinding.cartQuantity) {
            Event.BackAllScreens backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("3"), false, null);
            GlobalBus.getBus().post(backAllScreens);

            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);

        } else if (v == orderBinding.searchViewIv) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
                return;
            }
            // Search opens in this fragment's child frame, so it stacks above the order list
            // inside the tab.
            Constants.openSearchScreen(getChildFragmentManager(), R.id.frame, false);

        } else if (v == orderBinding.pastOrderTv) {
            // Resource colors are applied first and then replaced by configured tab colors when
            // present, so a page without tab colors shows black for the active tab and grey for
            // the other.
            isPastSelected = true;
            orderBinding.pastOrderTv.setTextColor(getActivity().getResources().getColor(R.color.black));
            orderBinding.view3.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
            orderBinding.currentOrderTv.setTextColor(getActivity().getResources().getColor(R.color.border_grey_color));
            orderBinding.view4.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_grey));

            if (!tab_active_color.isEmpty()) {
                orderBinding.pastOrderTv.setTextColor(Color.parseColor(tab_active_color));
                orderBinding.view3.setBackgroundColor(Color.parseColor(tab_active_color));
            }
            if (!tab_inactive_color.isEmpty()) {
                orderBinding.currentOrderTv.setTextColor(Color.parseColor(tab_inactive_color));
                orderBinding.view4.setBackgroundColor(Color.parseColor(tab_inactive_color));
            }

            // The new filter list replaces the order row's list; if it is empty the row becomes a
            // placeholder, as in the status handler's row loop.
            filterOrdersArrayList = new ArrayList<>();
            for (OrderData data : Constants.getOrderDataArrayList()) {
                if (data.getOrder_status().equals("Cancelled") || data.getOrder_status().equals("Completed")) {
                    filterOrdersArrayList.add(data);
                }
            }

            for (int i = 0; i < orderParentDataArrayList.size(); i++) {
                if (orderParentDataArrayList.get(i).getRow_type() == 0 || orderParentDataArrayList.get(i).getRow_type() == 2) {
                    if (filterOrdersArrayList.size() > 0) {
                        orderParentDataArrayList.get(i).setOrderDataArrayList(filterOrdersArrayList);
                        orderParentDataArrayList.get(i).setRow_type(0);
                    } else {
                        orderParentDataArrayList.get(i).setRow_type(2);
                    }
                }
                orderAdapter.notifyItemChanged(i);
            }

            // Stops any refresh indicator and keeps the gesture enabled only for a logged-in user.
            orderBinding.OrderSwipeRefresh.setRefreshing(false);

            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                orderBinding.OrderSwipeRefresh.setEnabled(true);
            } else {
                orderBinding.OrderSwipeRefresh.setEnabled(false);
            }

        } else if (v == orderBinding.currentOrderTv) {
            // Mirror of the past-tab branch with the roles swapped: the current tab takes the
            // active colors and the filter keeps every status other than "Cancelled" and
            // "Completed".
            isPastSelected = false;
            orderBinding.currentOrderTv.setTextColor(getActivity().getResources().getColor(R.color.black));
            orderBinding.view4.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
            orderBinding.pastOrderTv.setTextColor(getActivity().getResources().getColor(R.color.border_grey_color));
            orderBinding.view3.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_grey));

            if (!tab_active_color.isEmpty()) {
                orderBinding.currentOrderTv.setTextColor(Color.parseColor(tab_active_color));
                orderBinding.view4.setBackgroundColor(Color.parseColor(tab_active_color));
            }
            if (!tab_inactive_color.isEmpty()) {
                orderBinding.pastOrderTv.setTextColor(Color.parseColor(tab_inactive_color));
                orderBinding.view3.setBackgroundColor(Color.parseColor(tab_inactive_color));
            }

            filterOrdersArrayList = new ArrayList<>();
            for (OrderData data : Constants.getOrderDataArrayList()) {
                if (!(data.getOrder_status().equals("Cancelled") || data.getOrder_status().equals("Completed"))) {
                    filterOrdersArrayList.add(data);
                }
            }

            for (int i = 0; i < orderParentDataArrayList.size(); i++) {
                if (orderParentDataArrayList.get(i).getRow_type() == 0 || orderParentDataArrayList.get(i).getRow_type() == 2) {
                    if (filterOrdersArrayList.size() > 0) {
                        orderParentDataArrayList.get(i).setOrderDataArrayList(filterOrdersArrayList);
                        orderParentDataArrayList.get(i).setRow_type(0);
                    } else {
                        orderParentDataArrayList.get(i).setRow_type(2);
                    }
                }
                orderAdapter.notifyItemChanged(i);
            }

            orderBinding.OrderSwipeRefresh.setRefreshing(false);

            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                orderBinding.OrderSwipeRefresh.setEnabled(true);
            } else {
                orderBinding.OrderSwipeRefresh.setEnabled(false);
            }
        }
    }

    /*********************** Mvp Callback implementations **************************/

    @Override
    public void showProgress() {
        // The presenter's progress request shows the blocking loading dialog rather than the
        // inline spinner.
        showLoadingDialog();
    }

    @Override
    public void onResponse(ArrayList<OrderData> data, boolean isLoadMore, boolean hasMoreData) {

        // A first page (isLoadMore false) drops the shared list reference before appending through
        // getOrderDataArrayList; a later page keeps the existing list and appends to it.
        if (!isLoadMore) {
            Constants.orderDataArrayList = null;
        }
        Constants.getOrderDataArrayList().addAll(data);

        // Re-arms paging so the scroll listener may ask for another page; the listener cleared it
        // before this request.
        Constants.loading = true;

        // The filter list is replaced before the UI-thread task fills it; if there are no orders
        // it stays empty and every order row becomes a placeholder.
        filterOrdersArrayList = new ArrayList<>();
        pastOrdersArrayList = new ArrayList<>();
        currentOrdersArrayList = new ArrayList<>();

        loadingDismiss();

        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {

                orderBinding.spinnerLoading.setVisibility(View.GONE);
                // Tab colors and filtering are only redone when at least one order exists, and
                // they follow isPastSelected so a page arriving while the current tab is open
                // keeps that tab.
                if (Constants.getOrderDataArrayList().size() > 0) {
                    if (isPastSelected) {
                        orderBinding.pastOrderTv.setTextColor(getActivity().getResources().getColor(R.color.black));
                        orderBinding.view3.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                        orderBinding.currentOrderTv.setTextColor(getActivity().getResources().getColor(R.color.border_grey_color));
                        orderBinding.view4.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_grey));

                        if (!tab_active_color.isEmpty()) {
                            orderBinding.pastOrderTv.setTextColor(Color.parseColor(tab_active_color));
                            orderBinding.view3.setBackgroundColor(Color.parseColor(tab_active_color));
                        }
                        if (!tab_inactive_color.isEmpty()) {
                            orderBinding.currentOrderTv.setTextColor(Color.parseColor(tab_inactive_color));
                            orderBinding.view4.setBackgroundColor(Color.parseColor(tab_inactive_color));
                        }

                        for (OrderData data1 : Constants.getOrderDataArrayList()) {
                            if (data1.getOrder_status().equals("Cancelled") || data1.getOrder_status().equals("Completed")) {
                                filterOrdersArrayList.add(data1);
                            }
                        }
                    } else {
                        orderBinding.currentOrderTv.setTextColor(getActivity().getResources().getColor(R.color.black));
                        orderBinding.view4.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                        orderBinding.pastOrderTv.setTextColor(getActivity().getResources().getColor(R.color.border_grey_color));
                        orderBinding.view3.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_grey));

                        if (!tab_active_color.isEmpty()) {
                            orderBinding.currentOrderTv.setTextColor(Color.parseColor(tab_active_color));
                            orderBinding.view4.setBackgroundColor(Color.parseColor(tab_active_color));
                        }
                        if (!tab_inactive_color.isEmpty()) {
                            orderBinding.pastOrderTv.setTextColor(Color.parseColor(tab_inactive_color));
                            orderBinding.view3.setBackgroundColor(Color.parseColor(tab_inactive_color));
                        }

                        for (OrderData data1 : Constants.getOrderDataArrayList()) {
                            if (!(data1.getOrder_status().equals("Cancelled") || data1.getOrder_status().equals("Completed"))) {
                                filterOrdersArrayList.add(data1);
                            }
                        }
                    }

                    // The automatic review prompt is considered only on a first page with orders
                    // passing the filter; showOrderRateReviewScreen itself decides whether any
                    // order qualifies.
                    if (filterOrdersArrayList.size() > 0) {
                        if (!isLoadMore) {
                            showOrderRateReviewScreen();
                        }
                    }
                }

                for (int i = 0; i < orderParentDataArrayList.size(); i++) {
                    if (orderParentDataArrayList.get(i).getRow_type() == 0 || orderParentDataArrayList.get(i).getRow_type() == 2) {
                        if (filterOrdersArrayList.size() > 0) {
                            orderParentDataArrayList.get(i).setOrderDataArrayList(filterOrdersArrayList);
                            orderParentDataArrayList.get(i).setRow_type(0);
                            // setLoadMore records hasMoreData on the order row only when the row
                            // has orders; the parent adapter reports a load-more request back
                            // through onOrderParentLoadMore.
                            orderParentDataArrayList.get(i).setLoadMore(hasMoreData);
                        } else {
                            orderParentDataArrayList.get(i).setRow_type(2);
                        }
                    }
                    orderAdapter.notifyItemChanged(i);
                }

                orderBinding.ordersRv.setVisibility(View.VISIBLE);

                orderBinding.OrderSwipeRefresh.setRefreshing(false);

                if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                    orderBinding.OrderSwipeRefresh.setEnabled(true);
                } else {
                    orderBinding.OrderSwipeRefresh.setEnabled(false);
                }

            });
        }
    }

    @Override
    public void onReorderProductsResponse(OrderData orderData, ArrayList<ProductData> data) {
        // Replaces the whole cart with the reordered products. Each product goes in at index 0, so
        // the cart ends in reverse order of data: products A, B, C give a cart of C, B, A.
        // productQuantity must be an integer string and originalPrice a numeric string, because
        // they are parsed with Integer.parseInt and Float.parseFloat.
        Constants.getCartDataArrayList().clear();
        for (ProductData displayData : data) {
            CartData cartData = new CartData();
            cartData.setOriginal_id(displayData.getOriginal_id());
            cartData.setProduct_id(displayData.getProduct_id());
            cartData.setProduct_name(displayData.getProduct_name());
            cartData.setProduct_desc(displayData.getProduct_desc());
            cartData.setProduct_image(displayData.getProduct_image());
            cartData.setProductQuantity(Integer.parseInt(displayData.getProductQuantity()));
            cartData.setRating(displayData.getRating());

            cartData.setProductType(displayData.getProductType());
            cartData.setVendor(displayData.getVendor());
            cartData.setAvailableForSale(displayData.getAvailableForSale());
            cartData.setDiscount(displayData.isDiscount());
            cartData.setNewProduct(displayData.isNewProduct());
            cartData.setVariantAvailable(displayData.isVariantAvailable());
            cartData.setCustomizedAttribute(displayData.isCustomizedAttribute());

            cartData.setDiscountPrice(displayData.getDiscountPrice());
            cartData.setDelivery_label(displayData.getDelivery_label());
            cartData.setDelivery_count(displayData.getDelivery_count());
            // The unit price comes from the discount price, while the total comes from the
            // original price parsed as a float.
            cartData.setProductPrice(displayData.getDiscountPrice());
            cartData.setOriginalPrice(displayData.getOriginalPrice());

            cartData.setTotalPrice(Float.parseFloat(displayData.getOriginalPrice()));
            cartData.setExtraPrice(displayData.getExtraPrice());
            cartData.setProductMaxLimit(displayData.getProductMaxLimit());
            cartData.setProductMinLimit(displayData.getProductMinLimit());
            cartData.setMinimumLimitedQty(displayData.getMinimumLimitedQty());

            // The selected variant, its select options, the option headers with their options, and
            // the custom attributes with their options are rebuilt as new objects; image, video,
            // tag, variant, metafield and collection lists are handed to the setters directly.
            VariantData selectVariant = new VariantData();
            selectVariant.setOriginalId(displayData.getSelectVariant().getOriginalId());
            selectVariant.setVariantId(displayData.getSelectVariant().getVariantId());
            selectVariant.setTitle(displayData.getSelectVariant().getTitle());
            selectVariant.setSku(displayData.getSelectVariant().getSku());
            selectVariant.setWeight(displayData.getSelectVariant().getWeight());
            selectVariant.setWeightUnit(displayData.getSelectVariant().getWeightUnit());
            selectVariant.setPrice(displayData.getSelectVariant().getPrice());
            selectVariant.setCompareAtPrice(displayData.getSelectVariant().getCompareAtPrice());
            selectVariant.setVariantMaxLimit(displayData.getSelectVariant().getVariantMaxLimit());
            selectVariant.setVariantMinLimit(displayData.getSelectVariant().getVariantMinLimit());
            selectVariant.setMinimumLimitedQty(displayData.getSelectVariant().getMinimumLimitedQty());
            selectVariant.setImageId(displayData.getSelectVariant().getImageId());
            selectVariant.setVariantImage(displayData.getSelectVariant().getVariantImage());

            //Save default variant Availability
            selectVariant.setAvailableForSale(displayData.getSelectVariant().getAvailableForSale());
            selectVariant.setAvailable(displayData.getSelectVariant().getAvailable());
            selectVariant.setQuantityAvailable(displayData.getSelectVariant().getQuantityAvailable());
            selectVariant.setCurrentlyNotInStock(displayData.getSelectVariant().getCurrentlyNotInStock());

            selectVariant.setStoreAvailabilityDataArrayList(displayData.getSelectVariant().getStoreAvailabilityDataArrayList());
            selectVariant.setMetaFieldDataArrayList(displayData.getSelectVariant().getMetaFieldDataArrayList());
            selectVariant.setCustomAttributesDataArrayList(displayData.getSelectVariant().getCustomAttributesDataArrayList());

            selectVariant.selectOptionsArrayList = new ArrayList<>();
            for (SelectOptions options : displayData.getSelectVariant().getSelectOptionsArrayList()) {
                SelectOptions modals = new SelectOptions();
                modals.setName(options.getName());
                modals.setValue(options.getValue());
                selectVariant.selectOptionsArrayList.add(modals);
            }

            cartData.setSelectVariant(selectVariant);

            cartData.setImageDataArrayList(displayData.getImageDataArrayList());
            cartData.setVideoDataArrayList(displayData.getVideoDataArrayList());
            cartData.setTagDataArrayList(displayData.getTagDataArrayList());
            cartData.setVariantDataArrayList(displayData.getVariantDataArrayList());
            cartData.setMetaFieldDataArrayList(displayData.getMetaFieldDataArrayList());
            cartData.setOriginalCollectionsList(displayData.getOriginalCollectionsList());
            cartData.setCollectionsArrayList(displayData.getCollectionsArrayList());

            cartData.optionHeaderArrayList = new ArrayList<>();

            for (OptionHeader header : displayData.getOptionHeaderArrayList()) {
                OptionHeader optionHeader = new OptionHeader();
                optionHeader.setHeader_id(header.getHeader_id());
                optionHeader.setHeaderName(header.getHeaderName());
                optionHeader.setType(header.getType());
                optionHeader.setLastSelection(header.getLastSelection());

                optionHeader.optionDataArrayList = new ArrayList<>();
                for (OptionData optionData : header.getOptionDataArrayList()) {
                    OptionData option = new OptionData();
                    option.setId(optionData.getId());
                    option.setName(optionData.getName());
                    option.setHeader_name(optionData.getHeader_name());
                    option.setSelected(optionData.isSelected());
                    option.setAvailable(optionData.isAvailable());
                    option.setSold(optionData.isSold());
                    optionHeader.optionDataArrayList.add(option);
                }

                cartData.optionHeaderArrayList.add(optionHeader);
            }

            cartData.customAttributesDataArrayList = new ArrayList<>();
            for (CustomAttributesData attributesData : displayData.getCustomAttributesDataArrayList()) {
                CustomAttributesData data1 = new CustomAttributesData();

                data1.setAddon_type(attributesData.getAddon_type());
                data1.setParent_id(attributesData.getParent_id());
                data1.setCustom_id(attributesData.getCustom_id());
                data1.setId(attributesData.getId());
                data1.setAttribute(attributesData.getAttribute());
                data1.setSavedValue(attributesData.getSavedValue());
                data1.setMax_selection(attributesData.getMax_selection());
                data1.setMin_selection(attributesData.getMin_selection());
                data1.setIs_required(attributesData.getIs_required());
                data1.setSelectionList(attributesData.getSelectionList());
                data1.setMulti_select(attributesData.getMulti_select());
                data1.setCell_type(attributesData.getCell_type());
                data1.setAttribute_field_type(attributesData.getAttribute_field_type());
                data1.setMin_allowed_number(attributesData.getMin_allowed_number());
                data1.setMax_allowed_number(attributesData.getMax_allowed_number());
                data1.setDecimal_allowed(attributesData.getDecimal_allowed());
                data1.setType(attributesData.getType());
                data1.setAttribute_label(attributesData.getAttribute_label());

                data1.attributesOptionDataArrayList = new ArrayList<>();

                for (AttributesOptionData attributesOptionData : attributesData.getAttributesOptionDataArrayList()) {
                    AttributesOptionData option = new AttributesOptionData();
                    option.setParent_id(attributesOptionData.getParent_id());
                    option.setChained(attributesOptionData.getChained());
                    option.setAdditional_charge(attributesOptionData.getAdditional_charge());
                    option.setId(attributesOptionData.getId());
                    option.setSelected(attributesOptionData.isSelected());
                    option.setLabel(attributesOptionData.getLabel());
                    data1.getAttributesOptionDataArrayList().add(option);
                }

                cartData.getCustomAttributesDataArrayList().add(data1);
            }

            // The add-on type is copied only when the product has custom attributes.
            if (displayData.getCustomAttributesDataArrayList().size() > 0) {
                cartData.setAddon_type(displayData.getAddon_type());
            }

            Constants.getCartDataArrayList().add(0, cartData);
        }
        // CartUpdate is posted first, then BackAllScreens with the tab index for "3", the same
        // event the cart icon posts.
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        Event.BackAllScreens backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("3"), false, null);
        GlobalBus.getBus().post(backAllScreens);
    }


    @Override
    public void onOrderParentLoadMore(OrderParentData loadedData, int position) {
        // A load-more tap on the order row shows the blocking dialog, not the inline spinner; both
        // onResponse and onHideProgress dismiss it.
        showLoadingDialog();
        orderPresenter.loadMore();
    }

    public void showOrderRateReviewScreen() {

        // order_reviews_settings picks the rule: "paid_fullfilled" needs fulfillment_status
        // "PAID", "fullfilled" needs "FULFILLED", and any other value shows nothing.
        // order_reviews_delay is the minimum order age in days, defaulting to 0. The prompt runs
        // only for a logged-in user, when order_reviews_mandatory is "Yes" and no prompt has
        // opened in this fragment yet. Orders on the active filter list are scanned in order, and
        // the first match opens RateReviewFragment.
        try {

            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

            String order_ratings_settings = "";
            if (!Constants.app_json.isNull("order_reviews_settings")) {
                order_ratings_settings = Constants.app_json.getString("order_reviews_settings");
            }

            int order_ratings_delay = 0;
            if (!Constants.app_json.isNull("order_reviews_delay")) {
                order_ratings_delay = Integer.parseInt(Constants.app_json.getString("order_reviews_delay"));
            }

            String order_rating_mandatory = "";
            if (!Constants.app_json.isNull("order_reviews_mandatory")) {
                order_rating_mandatory = Constants.app_json.getString("order_reviews_mandatory");
            }

            if (UserHelper.getCurrentUser().getLogin().equals("true")) {

                if ((!isReviewShow) && (order_rating_mandatory.equals("Yes"))) {

                    // Show the review screen for the first unreviewed order older than the configured delay
                    for (OrderData orderData : filterOrdersArrayList) {
                        if (!orderData.isReviewAdded()) {
                            Date size = new Date();
                            Date date1 = new Date();
                            // Formatting and reparsing now with dd-MMM-yyyy drops the time of day,
                            // so both dates are compared as calendar dates. Example: an order
                            // dated three days before today gives 259,200,000 ms / 86,400,000 = 3
                            // days, which qualifies with a delay of 3 but not 4. order_date must
                            // use the same pattern and default locale, and one unparsable date
                            // ends the whole scan in the catch.
                            Date date2 = df.parse(df.format(Calendar.getInstance().getTime()));
                            date1 = df.parse(orderData.getOrder_date());

                            long difference = date2.getTime() - date1.getTime();
                            long days = difference / (24 * 60 * 60 * 1000);

                            if (order_ratings_settings.equals("paid_fullfilled")) {
                                if (orderData.getFulfillment_status().equals("PAID")) {
                                    if (days >= order_ratings_delay) {
                                        // The flag is set before the screen is added, so a second
                                        // first-page response in this fragment shows no further
                                        // prompt.
                                        isReviewShow = true;
                                        getActivity().getSupportFragmentManager().beginTransaction()
                                                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                                                .add(R.id.dashboardframe, new RateReviewFragment(orderData))
                                                .addToBackStack(null)
                                                .commit();
                                        break;
                                    }
                                }
                            } else if (order_ratings_settings.equals("fullfilled")) {
                                if (orderData.getFulfillment_status().equals("FULFILLED")) {
                                    if (days >= order_ratings_delay) {
                                        isReviewShow = true;
                                        getActivity().getSupportFragmentManager().beginTransaction()
                                                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                                                .add(R.id.dashboardframe, new RateReviewFragment(orderData))
                                                .addToBackStack(null)
                                                .commit();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onHideProgress() {
        // Hides both loaders, the inline spinner and the blocking dialog, on the UI thread; it
        // does nothing once the fragment is detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    orderBinding.spinnerLoading.setVisibility(View.GONE);
                    loadingDismiss();

                }
            });
        }
    }


    @Override
    public void onFailure(String version) {

        // After the loaders close and the refresh stops, the string argument is shown as the
        // message of an error dialog titled "Error".
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {

                loadingDismiss();
                orderBinding.spinnerLoading.setVisibility(View.GONE);
                errorDialog("Error", version);
                orderBinding.OrderSwipeRefresh.setRefreshing(false);
            });
        }

    }


    /**************************** Interface Overrides ***************************/

    @Override
    public void onHeaderClick(SliderHeader header, int position) {
        // Header taps only close an open side menu; they open nothing from this screen.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    @Override
    public void onBannerClick(SliderHeader header, BannerData bannerData, int position) {
        // A new Constants.sliderHeader is created before the switch, so url, policy, store_page,
        // product and unknown types also replace it with an empty header. Collection, tag and
        // vendor fill it and open the product list: collections use base_id as header id with the
        // collection default sort, while tag and vendor use base_id as value with relevance sort.
        // url, policy and store_page post UrlContent; app_page posts DashToHome for "Orders",
        // which this fragment's own DashToHome handler receives.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }

        Constants.sliderHeader = new SliderHeader();
        switch (bannerData.getType()) {
            case "collection":
                Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                Constants.sliderHeader.setStatus("category");
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                Constants.sliderHeader.setHeader_id(bannerData.getBase_id());
                Constants.sliderHeader.setProduct_type(bannerData.getProduct_type());
                onDashboardItemClick();
                break;

            case "url":
                SuperCategoryData superCategoryData = new SuperCategoryData();
                superCategoryData.setType(bannerData.getType());
                superCategoryData.setUrl(bannerData.getWeb_identifier());
                Event.UrlContent urlContent = new Event.UrlContent(superCategoryData);
                GlobalBus.getBus().post(urlContent);
                break;

            case "policy":
                SuperCategoryData superCategoryData2 = new SuperCategoryData();
                superCategoryData2.setType(bannerData.getType());
                superCategoryData2.setPolicy_type(bannerData.getWeb_identifier());
                Event.UrlContent urlContent2 = new Event.UrlContent(superCategoryData2);
                GlobalBus.getBus().post(urlContent2);
                break;

            case "store_page":
                SuperCategoryData superCategoryData3 = new SuperCategoryData();
                superCategoryData3.setType(bannerData.getType());
                superCategoryData3.setStore_page(bannerData.getWeb_identifier());
                Event.UrlContent urlContent3 = new Event.UrlContent(superCategoryData3);
                GlobalBus.getBus().post(urlContent3);
                break;

            case "product":
                openProductDetail(null, bannerData.getBase_id(), "cart", "");
                break;

            case "tag":
                Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                Constants.sliderHeader.setStatus(bannerData.getType());
                Constants.sliderHeader.setValue(bannerData.getBase_id());
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                onDashboardItemClick();
                break;

            case "vendor":
                Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                Constants.sliderHeader.setStatus(bannerData.getType());
                Constants.sliderHeader.setValue(bannerData.getBase_id());
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                onDashboardItemClick();
                break;

            case "app_page":
                SuperCategoryData superCategoryData1 = new SuperCategoryData();
                superCategoryData1.setCategory_id(bannerData.getBase_id());
                superCategoryData1.setCategory_name(bannerData.getPage_title());
                superCategoryData1.setInner_identifier(bannerData.getInner_page_identifier());
                superCategoryData1.setDisplay_category_page("1");
                Event.DashToHome dashToHome = new Event.DashToHome(superCategoryData1, "Orders");
                GlobalBus.getBus().post(dashToHome);
                break;
        }
    }

    @Override
    public void onHeaderCategoryClick(SliderHeader header, SuperCategoryData superCategoryData, int position) {
        // Same routing as banner clicks, keyed on the category's type, with category_name falling
        // back to page_title when empty. For a shop_by block whose show_categorization is "1", the
        // block's categories are copied into the header with each tag stored as type.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }

        Constants.sliderHeader = new SliderHeader();
        switch (superCategoryData.getType()) {
            case "collection":
                Constants.sliderHeader.setHeader_name(superCategoryData.getCategory_name());
                if (superCategoryData.getCategory_name().isEmpty()) {
                    Constants.sliderHeader.setHeader_name(superCategoryData.getPage_title());
                }
                Constants.sliderHeader.setStatus("category");
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                Constants.sliderHeader.setHeader_id(superCategoryData.getCategory_id());
                Constants.sliderHeader.setProduct_type(superCategoryData.getProductType());
                Constants.sliderHeader.setValue("category");

                Constants.sliderHeader.setShow_categorization(header.getShow_categorization());
                Constants.sliderHeader.setBlock_type(header.getBlock_type());

                if (header.getBlock_type().equals("shop_by")) {
                    if (header.getShow_categorization().equals("1")) {//Subcategories show as filters
                        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
                        for (SuperCategoryData superCategoryData1 : header.getCategoryDataArrayList()) {
                            SuperCategoryData data = new SuperCategoryData();
                            data.setCategory_id(superCategoryData1.getCategory_id());
                            data.setCategory_name(superCategoryData1.getCategory_name());
                            data.setType(superCategoryData1.getTag());
                            Constants.sliderHeader.categoryDataArrayList.add(data);
                        }
                    }
                }

                onDashboardItemClick();
                break;

            case "url":
                SuperCategoryData superCategoryData2 = new SuperCategoryData();
                superCategoryData2.setType(superCategoryData.getType());
                superCategoryData2.setUrl(superCategoryData.getWeb_identifier());
                Event.UrlContent urlContent = new Event.UrlContent(superCategoryData2);
                GlobalBus.getBus().post(urlContent);
                break;

            case "policy":
                SuperCategoryData superCategoryData3 = new SuperCategoryData();
                superCategoryData3.setType(superCategoryData.getType());
                superCategoryData3.setPolicy_type(superCategoryData.getWeb_identifier());
                Event.UrlContent urlContent2 = new Event.UrlContent(superCategoryData3);
                GlobalBus.getBus().post(urlContent2);
                break;

            case "store_page":
                SuperCategoryData superCategoryData4 = new SuperCategoryData();
                superCategoryData4.setType(superCategoryData.getType());
                superCategoryData4.setStore_page(superCategoryData.getWeb_identifier());
                Event.UrlContent urlContent3 = new Event.UrlContent(superCategoryData4);
                GlobalBus.getBus().post(urlContent3);
                break;

            case "product":
                openProductDetail(null, superCategoryData.getCategory_id(), "cart", "");
                break;

            case "tag":
                Constants.sliderHeader.setHeader_name(superCategoryData.getCategory_name());
                if (superCategoryData.getCategory_name().isEmpty()) {
                    Constants.sliderHeader.setHeader_name(superCategoryData.getPage_title());
                }
                Constants.sliderHeader.setStatus(superCategoryData.getType());
                Constants.sliderHeader.setValue(superCategoryData.getCategory_id());
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                onDashboardItemClick();
                break;

            case "vendor":
                Constants.sliderHeader.setHeader_name(superCategoryData.getCategory_name());
                if (superCategoryData.getCategory_name().isEmpty()) {
                    Constants.sliderHeader.setHeader_name(superCategoryData.getPage_title());
                }
                Constants.sliderHeader.setStatus(superCategoryData.getType());
                Constants.sliderHeader.setValue(superCategoryData.getCategory_id());
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                onDashboardItemClick();
                break;

            case "app_page":
                SuperCategoryData superCategoryData1 = new SuperCategoryData();
                superCategoryData1.setCategory_id(superCategoryData.getCategory_id());
                superCategoryData1.setCategory_name(superCategoryData.getPage_title());
                superCategoryData1.setInner_identifier(superCategoryData.getInner_identifier());
                superCategoryData1.setDisplay_category_page("1");
                Event.DashToHome dashToHome = new Event.DashToHome(superCategoryData1, "Orders");
                GlobalBus.getBus().post(dashToHome);
                break;
        }
    }

    public void openProductDetail(ProductData productData, String product_id, String tag, String uniqueKey) {

        // Picks the product screen from Constants.app_product_page: "product_page_1" opens
        // ProductDetailFragment, "product_page_2" ProductPageOneFragment, and "product_page_3"
        // ProductPageTwoFragment, the only one given uniqueKey. tag names the back stack entry,
        // and any other setting opens nothing. Callers pass either productData or product_id and
        // leave the other null or empty.
        if (Constants.app_product_page.equals("product_page_1")) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.frame, new ProductDetailFragment(false, productData, false, product_id))
                    .addToBackStack(tag)
                    .commit();
        } else if (Constants.app_product_page.equals("product_page_2")) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.frame, new ProductPageOneFragment(false, productData, false, product_id))
                    .addToBackStack(tag)
                    .commit();
        } else if (Constants.app_product_page.equals("product_page_3")) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.frame, new ProductPageTwoFragment(false, productData, false, product_id, uniqueKey))
                    .addToBackStack(tag)
                    .commit();
        }
    }

    @Override
    public void onAllCategoriesClick(SliderHeader header, int position) {

    }

    @Override
    public void onAllProductsClick(SliderHeader header, int position) {
        // Copies the section's title, sort, list type, card settings, products and filters into a
        // new shared header and adds every super category as a filter, then opens ProductFragment
        // with (true, true), unlike onDashboardItemClick's (true, false).
        Constants.sliderHeader = new SliderHeader();
        Constants.sliderHeader.setHeader_name(header.getPage_title());
        Constants.sliderHeader.setSortKey(header.getSortKey());
        Constants.sliderHeader.setStatus("category");
        Constants.sliderHeader.setValue("category");
        Constants.sliderHeader.setHeader_id(header.getCategory_id());
        Constants.sliderHeader.setProduct_type(header.getProduct_type());
        Constants.sliderHeader.setList_type(header.getList_type());
        Constants.sliderHeader.setCard_template_settings(header.getCard_template_settings());
        Constants.sliderHeader.setSliderDataArrayList(header.getSliderDataArrayList());
        Constants.sliderHeader.setFilterDataArrayList(header.getFilterDataArrayList());

        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
        for (SuperCategoryData superCategoryData1 : Constants.getSuperCategoryDataArrayList()) {
            SuperCategoryData data = new SuperCategoryData();
            data.setCategory_id(superCategoryData1.getCategory_id());
            data.setCategory_name(superCategoryData1.getCategory_name());
            data.setType(superCategoryData1.getTag());
            Constants.sliderHeader.categoryDataArrayList.add(data);
        }

        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new ProductFragment(true, true), "Product")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onVideoClick(VideoData data, int position) {

        // The video screen goes on the activity's dashboardframe without the custom animations the
        // other screens here use.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.dashboardframe, new VideoFragment(data))
                .addToBackStack(null)
                .commit();

    }

    @Override
    public void onTickerClick(SliderHeader header, AnnouncementData data, int position) {
        // A tap while the menu is open only closes it. "login_ticker" opens LoginFragment when
        // auth_design is "1" and AuthFragment otherwise. "information_ticker" follows the banner
        // routing on its link type, with tag and vendor sharing one case and collections getting
        // an empty product type. "update_app_ticker" opens the store listing for the app's package
        // name.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }

        if (data.getType().equals("login_ticker")) {

            if (Constants.auth_design.equals("1")) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.dashboardframe, new LoginFragment(false, false, true))
                        .addToBackStack(null)
                        .commit();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.dashboardframe, new AuthFragment(false, false, true, 0))
                        .addToBackStack(null)
                        .commit();
            }

        } else if (data.getType().equals("information_ticker")) {

            Constants.sliderHeader = new SliderHeader();
            switch (data.getLink_type()) {
                case "collection":
                    Constants.sliderHeader.setHeader_name(data.getPage_title());
                    Constants.sliderHeader.setStatus("category");
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                    Constants.sliderHeader.setHeader_id(data.getLink_id());
                    Constants.sliderHeader.setProduct_type("");
                    Constants.sliderHeader.setValue("category");

                    onDashboardItemClick();
                    break;

                case "url":
                    SuperCategoryData superCategoryData2 = new SuperCategoryData();
                    superCategoryData2.setType(data.getLink_type());
                    superCategoryData2.setUrl(data.getWeb_identifier());
                    Event.UrlContent urlContent = new Event.UrlContent(superCategoryData2);
                    GlobalBus.getBus().post(urlContent);
                    break;

                case "policy":
                    SuperCategoryData superCategoryData3 = new SuperCategoryData();
                    superCategoryData3.setType(data.getLink_type());
                    superCategoryData3.setPolicy_type(data.getWeb_identifier());
                    Event.UrlContent urlContent2 = new Event.UrlContent(superCategoryData3);
                    GlobalBus.getBus().post(urlContent2);
                    break;

                case "store_page":
                    SuperCategoryData superCategoryData4 = new SuperCategoryData();
                    superCategoryData4.setType(data.getLink_type());
                    superCategoryData4.setStore_page(data.getWeb_identifier());
                    Event.UrlContent urlContent3 = new Event.UrlContent(superCategoryData4);
                    GlobalBus.getBus().post(urlContent3);
                    break;

                case "product":
                    openProductDetail(null, data.getLink_id(), "cart", "");
                    break;

                case "tag":
                case "vendor":
                    Constants.sliderHeader.setHeader_name(data.getPage_title());
                    Constants.sliderHeader.setStatus(data.getLink_type());
                    Constants.sliderHeader.setValue(data.getLink_id());
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                    onDashboardItemClick();
                    break;

                case "app_page":
                    SuperCategoryData superCategoryData1 = new SuperCategoryData();
                    superCategoryData1.setCategory_id(data.getLink_id());
                    superCategoryData1.setCategory_name(data.getPage_title());
                    superCategoryData1.setInner_identifier(data.getLink_identifier());
                    superCategoryData1.setDisplay_category_page("1");
                    Event.DashToHome dashToHome = new Event.DashToHome(superCategoryData1, "Orders");
                    GlobalBus.getBus().post(dashToHome);
                    break;
            }

        } else if (data.getType().equals("update_app_ticker")) {
            String appPackageName = Constants.package_name;
            // The web store listing is tried first; only when no activity can handle it is the
            // market scheme intent started instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            }
        }
    }


    @Override
    public void onNextScrollBlock(int position, String action) {

        // Scrolls one row up or down from the given block, but only for positions strictly between
        // the first and last row. Example: with 5 rows, position 2 scrolls to 1 for "top" and to 3
        // for "bottom", while positions 0 and 4 do nothing.
        if (action.equals("top")) {

            if (position > 0) {
                if (position != orderParentDataArrayList.size() - 1) {
                    orderBinding.ordersRv.scrollToPosition(position - 1);
                }
            }

        } else if (action.equals("bottom")) {

            if (position > 0) {
                if (position != orderParentDataArrayList.size() - 1) {
                    orderBinding.ordersRv.scrollToPosition(position + 1);
                }
            }

        }
    }

    @Override
    public void onInstagramFeedClick(SliderHeader header, InstagramFeed feed, int position) {

        // The intent is pinned to the Instagram app's package first; if that app is missing, the
        // same permalink is opened by any app that handles a view intent.
        Uri uri = Uri.parse(feed.getPermalink());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        i.setPackage("com.instagram.android");
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feed.getPermalink())));
        }

    }

    /******************************** Blog Handling below ***************************************/

    @Override
    public void onBlogViewAllClick(SliderHeader header, int position) {
        // The full article list opens in this fragment's child frame, built from the section's
        // header.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new BlogArticleFragment(header))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBlogClick(SliderHeader header, BlogArticle data, int position) {
        showWebView(data);
    }

    private void showWebView(BlogArticle webDetailData) {

        // Shows an article's HTML in a full-screen dialog built on the UI thread. Header colors
        // come from app_header_appearance; the scroll view is hidden and the web view shown,
        // JavaScript is enabled, and the HTML is loaded with an empty base URL.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = new Dialog(getActivity());
                    View xlayout = LayoutInflater.from(getActivity()).inflate(R.layout.content_dialog, null);
                    dialog.setContentView(xlayout);

                    dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

                    ConstraintLayout secondConstraint = xlayout.findViewById(R.id.secondConstraint);
                    ImageView exitBtn = xlayout.findViewById(R.id.exit_dialog_btn);
                    exitBtn.setColorFilter(getActivity().getResources().getColor(R.color.white));
                    TextView dialogTitle = xlayout.findViewById(R.id.dialog_title);
                    NestedScrollView nestedScrollView = xlayout.findViewById(R.id.nestedScrollView);
                    WebView webView = xlayout.findViewById(R.id.webView);

                    dialogTitle.setText(webDetailData.getTitle());
                    try {
                        if (Constants.app_header_appearance != null) {
                            secondConstraint.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                            dialogTitle.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                            exitBtn.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                        }

                        // When app_colors has a "header" object, its background and text colors
                        // replace the header appearance colors, but the exit icon keeps the header
                        // icon color.
                        if ((Constants.app_colors.has("header")) && (!Constants.app_colors.isNull("header"))) {
                            secondConstraint.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                            dialogTitle.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));

                        }
                    } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            // The loading dialog follows the page load, and dismissing the content
                            // dialog also closes it in case loading never finished. A loader still
                            // shown from an earlier page start is closed first.
                            loadingDismiss();
                            showLoadingDialog();
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            loadingDismiss();
                        }
                    });
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.INVISIBLE);
                    webView.loadDataWithBaseURL("", webDetailData.getContentHtml(), "text/html", "utf-8", "");

                    exitBtn.setOnClickListener(view -> {
                        dialog.dismiss();
                    });

                    dialog.setOnDismissListener(dialogInterface -> {
                        loadingDismiss();
                    });

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    int width = displayMetrics.widthPixels;
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    lp.windowAnimations = R.style.leftAnimation;
                    dialog.getWindow().setAttributes(lp);
                    dialog.show();
                }
            });
        }
    }
    /******************************** Blog Handling above ***************************************/


    @Override
    public void onProduct(ImageView imageView, ProductData displayData, int position) {
        // A tap while the menu is open only closes it; the "View All" cell is recognised by its
        // product name and ignored.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }

        if (displayData.getProduct_name().equals("View All")) {
            return;
        }

        openProductDetail(displayData, "", "cart", "");
    }

    @Override
    public void onCallPrice(ProductData data, int position) {
        // Only products flagged as call-for-price act. The mechanism and number come from the
        // product template settings and are posted as CallForPrice; without a template nothing is
        // posted.
        if (data.isCallForPriceFound()) {

            if (Constants.product_template != null) {
                try {
                    JSONObject settings = Constants.product_template.getJSONObject("settings");
                    String call_for_price_mechanism = settings.getString("call_for_price_mechanism");
                    String call_for_price_number = settings.getString("call_for_price_number");

                    Event.CallForPrice callForPrice = new Event.CallForPrice(call_for_price_mechanism, call_for_price_number);
                    GlobalBus.getBus().post(callForPrice);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onAdd(ImageView imageView, ProductData displayData, int mainPosition, int childPosition) {

        // The scroll position is stored before the menu check, so it is recorded even when the tap
        // only closes the menu.
        Constants.scrollPosition = mainPosition;
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }

        // Call-for-price products post the call event and return before anything is added to the
        // cart.
        if (displayData.isCallForPriceFound()) {
            if (Constants.product_template != null) {
                try {
                    JSONObject settings = Constants.product_template.getJSONObject("settings");
                    String call_for_price_mechanism = settings.getString("call_for_price_mechanism");
                    String call_for_price_number = settings.getString("call_for_price_number");

                    Event.CallForPrice callForPrice = new Event.CallForPrice(call_for_price_mechanism, call_for_price_number);
                    GlobalBus.getBus().post(callForPrice);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return;
        }

        // Products that need a choice, either variants or customised attributes, open the detail
        // page with the back stack tag "wishlist"; the rest go straight into the cart.
        if (displayData.isVariantAvailable()) {
            openProductDetail(displayData, "", "wishlist", "");
        } else if (displayData.isCustomizedAttribute()) {
            openProductDetail(displayData, "", "wishlist", "");
        } else {
            cartAnimation(childPosition, imageView, displayData);
        }
    }


    private void cartAnimation(int position, ImageView imageView, ProductData displayData) {
        // Adds the product's first variant to the end of the cart, so the product must have at
        // least one variant.
        VariantData selectVariant = displayData.getVariantDataArrayList().get(0);
        CartData cartData = new CartData();
        cartData.setOriginal_id(displayData.getOriginal_id());
        cartData.setProduct_id(displayData.getProduct_id());
        cartData.setProduct_name(displayData.getProduct_name());
        cartData.setProduct_desc(displayData.getProduct_desc());
        cartData.setProduct_image(displayData.getProduct_image());
        cartData.setProductMaxLimit(displayData.getProductMaxLimit());
        cartData.setProductMinLimit(displayData.getProductMinLimit());
        cartData.setMinimumLimitedQty(displayData.getMinimumLimitedQty());

        // Quantity starts at 1, the product's minimum replaces it when set, and the variant's
        // minimum replaces that when set. Example: product "2" with an empty variant value gives
        // 2; a variant "3" gives 3 whatever the product says.
        int minimumLimitedQty = 1;
        if (!displayData.getMinimumLimitedQty().isEmpty()) {
            minimumLimitedQty = Integer.parseInt(displayData.getMinimumLimitedQty());
        }

        int variantLimitedQty = minimumLimitedQty;
        if (!selectVariant.getMinimumLimitedQty().isEmpty()) {
            variantLimitedQty = Integer.parseInt(selectVariant.getMinimumLimitedQty());
        }

        cartData.setProductQuantity(variantLimitedQty);
        cartData.setRating(displayData.getRating());
        cartData.setProductType(displayData.getProductType());
        cartData.setVendor(displayData.getVendor());

        cartData.setAvailableForSale(displayData.getAvailableForSale());
        cartData.setDiscount(displayData.isDiscount());
        cartData.setNewProduct(displayData.isNewProduct());
        cartData.setVariantAvailable(displayData.isVariantAvailable());

        cartData.setDiscountPrice(displayData.getDiscountPrice());
        cartData.setDelivery_label(displayData.getDelivery_label());
        cartData.setDelivery_count(displayData.getDelivery_count());

        // The lower of compare-at price and price becomes the unit and total price. Example:
        // compare-at 80 with price 100 gives 80; compare-at 120 with price 100 gives 100. Both
        // strings must parse as floats.
        float discountPrice = Float.parseFloat(selectVariant.getCompareAtPrice());
        float actualPrice = Float.parseFloat(selectVariant.getPrice());

        if (discountPrice < actualPrice) {
            cartData.setProductPrice("" + discountPrice);
            cartData.setTotalPrice(discountPrice);
        } else {
            cartData.setProductPrice("" + actualPrice);
            cartData.setTotalPrice(actualPrice);
        }

        cartData.setOriginalPrice(displayData.getOriginalPrice());

        cartData.setSelectVariant(selectVariant);
        cartData.setImageDataArrayList(displayData.getImageDataArrayList());
        cartData.setVideoDataArrayList(displayData.getVideoDataArrayList());
        cartData.setTagDataArrayList(displayData.getTagDataArrayList());
        cartData.setVariantDataArrayList(displayData.getVariantDataArrayList());
        cartData.setMetaFieldDataArrayList(displayData.getMetaFieldDataArrayList());
        cartData.setOriginalCollectionsList(displayData.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(displayData.getCollectionsArrayList());

        cartData.optionHeaderArrayList = new ArrayList<>();
        for (OptionHeader header : displayData.getOptionHeaderArrayList()) {
            OptionHeader optionHeader = new OptionHeader();
            optionHeader.setHeader_id(header.getHeader_id());
            optionHeader.setHeaderName(header.getHeaderName());
            optionHeader.setLastSelection(header.getLastSelection());
            optionHeader.optionDataArrayList = new ArrayList<>();
            for (OptionData optionData : header.getOptionDataArrayList()) {
                OptionData option = new OptionData();
                option.setId(optionData.getId());
                option.setName(optionData.getName());
                option.setHeader_name(optionData.getHeader_name());
                option.setSelected(optionData.isSelected());
                option.setAvailable(optionData.isAvailable());
                optionHeader.optionDataArrayList.add(option);
            }

            cartData.optionHeaderArrayList.add(optionHeader);
        }

        Constants.getCartDataArrayList().add(cartData);

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        // Setting 1 flies the product image to the hidden target view over 500 ms; setting 2 posts
        // a toast event instead; any other value adds silently.
        if (Constants.product_add_animation == 1) {
            new CircleAnimationUtil()
                    .attachActivity(getActivity())
                    .setTargetView(imageView)
                    .setMoveDuration(500)
                    .setDestView(orderBinding.view)
                    .setAnimationListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                    })
                    .startAnimation();
        } else if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    @Override
    public void onPlus(ImageView imageView, ProductData displayData, int position) {
        //Update Data Here
        for (CartData cartData1 : Constants.getCartDataArrayList()) {
            // Only the first cart item with the same product id is updated, to the quantity the
            // cell already computed; a product missing from the cart is not added.
            if (cartData1.getProduct_id().equals(displayData.getProduct_id())) {
                cartData1.setProductQuantity(displayData.getCartQuantity());
                break;
            }
        }

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);


        if (Constants.product_add_animation == 2) {

            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    @Override
    public void onMinus(ImageView imageView, ProductData displayData, int position, boolean isDeleted) {
        //Update Data Here
        for (CartData cartData1 : Constants.getCartDataArrayList()) {
            // Mirrors onPlus: the first cart item with the same product id takes the cell's
            // quantity.
            if (cartData1.getProduct_id().equals(displayData.getProduct_id())) {
                cartData1.setProductQuantity(displayData.getCartQuantity());
                break;
            }
        }

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }


    @Override
    public void onWishList(ProductData displayData, int position, String action) {

        // Products are matched by product id. "add" skips a product already saved, "remove" drops
        // the first match, and any other action changes nothing but still saves the list and posts
        // the update.
        if (action.equals("add")) {
            boolean productFound = false;
            for (ProductData data : Constants.getFavouriteDataArrayList()) {
                if (data.getProduct_id().equals(displayData.getProduct_id())) {
                    productFound = true;
                    break;
                }
            }
            if (!productFound) {
                Constants.getFavouriteDataArrayList().add(displayData);
            }

        } else if (action.equals("remove")) {
            ProductData productData = null;
            boolean productFound = false;
            for (ProductData data : Constants.getFavouriteDataArrayList()) {
                if (data.getProduct_id().equals(displayData.getProduct_id())) {
                    productFound = true;
                    productData = data;
                    break;
                }
            }

            if (productFound) {
                Constants.getFavouriteDataArrayList().remove(productData);
            }
        }

        //Save data to shared preferences
        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));

        // Updating wishlist menu item
        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
        GlobalBus.getBus().post(wishListUpdate);
    }

    private void onDashboardItemClick() {
        // Pushes the product list into the child frame with the tag "Product"; every caller fills
        // Constants.sliderHeader first.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new ProductFragment(true, false), "Product")
                .addToBackStack(null)
                .commit();
    }

    /**************************** Dialog Helpers ***************************/

    private void showLoadingDialog() {

        // Creates a new non-cancelable loading dialog on every call and keeps only the latest in
        // loadingDialog, so each show should be paired with loadingDismiss before the next one.
        // The card turns transparent unless the package name equals one specific value. It needs
        // an attached activity.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View xlayout = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(xlayout);

        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView loadingRootCv = xlayout.findViewById(R.id.loadingRootCv);

        if (Constants.app_corners_style.equals("square")) {
            loadingRootCv.setRadius(0);
        }

        if (!(Constants.package_name.equals("com.example.partnerstore"))) {
            loadingRootCv.setCardBackgroundColor(Color.TRANSPARENT);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.show();
        loadingDialog.setCancelable(false);

    }

    private void loadingDismiss() {
        // Does nothing when no dialog has been created or the latest one is already hidden.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void errorDialog(String dialog_title, String dialog_message) {

        // Builds a one-button error dialog with the given title and message. Square corners
        // replace the rounded defaults, and alert_popups colors, when present, override both. The
        // width is 85 percent of the screen computed in integers: 1080 px gives 1080 / 100 = 10,
        // then 10 × 85 = 850.
        Dialog dialog = new Dialog(getActivity());
        View xlayout = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(xlayout);

        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView cardView = xlayout.findViewById(R.id.errorCardView);
        TextView textView = xlayout.findViewById(R.id.textView);
        textView.setText(dialog_title);
        TextView textView2 = xlayout.findViewById(R.id.textView2);
        textView2.setText(dialog_message);
        TextView yes_btn = xlayout.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");
        yes_btn.setOnClickListener(view -> {
            dialog.dismiss();
        });
        if (Constants.app_corners_style.equals("square")) {
            cardView.setRadius(0);

            GradientDrawable gradientDrawable3 = new GradientDrawable();
            gradientDrawable3.setColor(getResources().getColor(R.color.white));
            gradientDrawable3.setCornerRadius(0);
            xlayout.setBackground(gradientDrawable3);

            GradientDrawable gradientDrawable4 = new GradientDrawable();
            gradientDrawable4.setColor(getResources().getColor(R.color.App_theme_color));
            gradientDrawable4.setCornerRadius(0);
            yes_btn.setBackground(gradientDrawable4);

        }

        try {
            if (Constants.alert_popups != null) {

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable.setCornerRadius(0);
                }
                yes_btn.setBackground(gradientDrawable);
                yes_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                textView2.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                textView.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                cardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        yes_btn.setOnClickListener(view -> {
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);

        dialog.show();

    }

}
