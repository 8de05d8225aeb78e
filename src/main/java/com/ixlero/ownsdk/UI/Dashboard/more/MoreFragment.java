/*
 * Builds the dashboard's settings tab from the "settings_tab" page of the app JSON configuration
 * and routes taps on its rows to dialogs, pushed fragments, outside apps or GlobalBus posts.
 * onCreateView inflates the binding and, after a 500 ms delay, creates an empty row list, attaches
 * a SettingParentAdapter through initWebDetails and then runs initViews, which themes the header
 * and calls getDataFromJson to fill settingParentDataArrayList. Rows from asynchronous sections
 * arrive later in callbacks, which re-sort the list by row_id and hand it to the adapter again.
 * Between onResume and onDestroyView the fragment listens on the bus for login, cart, navigation
 * and refresh events, and it shares much state with other screens through static Constants fields
 * such as sliderHeader, the FAQ list, the cart list and the wishlist. Logout goes through
 * MorePresenter, whose callbacks onResponse, onFailure and hideProgress reset the stored user and
 * close the loading dialog.
 */
package com.ixlero.ownsdk.UI.Dashboard.more;

import android.animation.Animator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.AnnouncementData;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.InstagramFeed;
import com.ixlero.ownsdk.Data.More.FaqsData;
import com.ixlero.ownsdk.Data.More.SettingParentData;
import com.ixlero.ownsdk.Data.More.SocialMedia;
import com.ixlero.ownsdk.Data.More.WebDetailData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Data.User;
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
import com.ixlero.ownsdk.UI.Dashboard.account.ProfileFragment;
import com.ixlero.ownsdk.UI.Dashboard.blog.BlogArticleFragment;
import com.ixlero.ownsdk.UI.Dashboard.chat.InboxFragment;
import com.ixlero.ownsdk.UI.Dashboard.helpcenter.HelpCenterFragment;
import com.ixlero.ownsdk.UI.Dashboard.more.StoreLocator.StoreLocatorFragment;
import com.ixlero.ownsdk.UI.Dashboard.more.TableView.ContactAdapter;
import com.ixlero.ownsdk.UI.Dashboard.more.TableView.FAQAdapter;
import com.ixlero.ownsdk.UI.Dashboard.more.TableView.TabDetailListener;
import com.ixlero.ownsdk.UI.Dashboard.video.VideoFragment;
import com.ixlero.ownsdk.UI.Dashboard.wishlist.WishlistFragment;
import com.ixlero.ownsdk.UI.Register.LoginFragment;
import com.ixlero.ownsdk.UI.auth.AuthFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentMoreBinding;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the row adapter, the FAQ and contact adapters, header clicks, the
 * presenter's MoreMvpView callbacks and the product cells, so most user actions on this tab end in
 * one of the methods below; many of them first check whether the sliding side menu is open and, if
 * so, only close it.
 */
public class MoreFragment extends Fragment implements TabDetailListener, FAQAdapter.FAQClick, ContactAdapter.ContactListener, View.OnClickListener, MoreMvpView, SlideHeaderInterface, ProductListener {

    /**
     * View binding inflated in onCreateView; every view this class touches is reached through it,
     * so any method that runs before onCreateView would find it null.
     */
    FragmentMoreBinding moreBinding;
    MorePresenter morePresenter;
    SettingParentAdapter settingParentAdapter;
    /**
     * Row list shown by settingParentAdapter. Cell types used here are 0 for the account row, 1
     * for tab or social lists, 2 for FAQ and contact rows, 3 for dynamic home-style sections and
     * 99 for the logo. getDataFromJson swaps in a new list when the page has sections, and the
     * asynchronous section callbacks append to whichever list this field holds when they fire.
     */
    ArrayList<SettingParentData> settingParentDataArrayList;
    /**
     * White by default; a settings_faq section with a page_background_color overwrites it during
     * parsing, and showFAQ later paints the FAQ dialog with it.
     */
    String page_background_color = "#ffffff";
    /**
     * Holds the contact popup built by showContactUsPopUpWindow; its dismiss listener hides
     * blurView again.
     */
    PopupWindow popupWindow;
    /**
     * Created by showFAQ each time the FAQ dialog opens; onFAQClick pushes the updated shared list
     * into it, so FAQ clicks depend on showFAQ having run first.
     */
    FAQAdapter faqAdapter;
    FirebaseAuth firebaseAuth;
    FirebaseUser firebaseUser;
    /**
     * Single slot for the current loading dialog. showLoadingDialog replaces the reference with a
     * new dialog, and loadingDismiss closes only the dialog referenced here, which is why callers
     * dismiss before showing another.
     */
    Dialog loadingDialog;
    /**
     * Becomes true when the page settings have display_cart set to "1"; the CartUpdate and
     * CartCountUpdate handlers refresh the badge only while it is true. Nothing in this class sets
     * it back to false.
     */
    boolean isCartEnabled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        moreBinding = FragmentMoreBinding.inflate(inflater, container, false);
        morePresenter = new MorePresenter(this);
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the delay, and the setup below needs
                // the activity for the layout manager, the adapter and resources.
                if (getActivity() == null) {
                    return;
                }
                // The list must exist before initWebDetails because the adapter is constructed
                // with it; initWebDetails must come before initViews because getDataFromJson calls
                // settingParentAdapter.setData.
                settingParentDataArrayList = new ArrayList<>();
                initWebDetails();
                initViews();
            }
        }, 500);
        return moreBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalBus.getBus().isRegistered(this)){
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (GlobalBus.getBus().isRegistered(this)){
            GlobalBus.getBus().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe
    public void getMessage(Event.UpdateLoginInfo msgEvent){
        if (getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int data_position = 0;
                    for (SettingParentData settingParentData : settingParentDataArrayList) {
                        if (settingParentData.getCellType() == 0) {
                            settingParentAdapter.notifyItemChanged(data_position);
                            break;
                        }
                        data_position = data_position + 1;
                    }
                    // Guarantees later code a non-null selected address after a login change by
                    // placing an empty AddressData when none is set.
                    if (Constants.selectedAddress == null){
                        Constants.selectedAddress = new AddressData();
                    }
                }
            });
        }
    }

    @Subscribe
    public void getMessage(Event.UpdateMoreInfo msgEvent){
        initWebDetails();
    }

    @Subscribe
    public void getMessage(Event.HomeTableUpdate msgEvent){
        if (msgEvent.getMessage().equals("Settings")){
            updateTableView();

            if (Constants.getAllProductCount() > 0) {
                moreBinding.cartQuantity.setVisibility(View.VISIBLE);
                moreBinding.cartQuantity.setText(""+Constants.getAllProductCount());
            } else {
                moreBinding.cartQuantity.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void getMessage(Event.CartUpdate msgEvent){
        if (!msgEvent.getMessage().equals("location_check")) {
            if (isCartEnabled) {
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Constants.getAllProductCount() > 0) {
                                moreBinding.cartQuantity.setVisibility(View.VISIBLE);
                                moreBinding.cartQuantity.setText(""+Constants.getAllProductCount());
                            } else {
                                moreBinding.cartQuantity.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }
    }

    @Subscribe
    public void getMessage(Event.CartCountUpdate msgEvent){
        if (isCartEnabled) {
            if (getActivity()!=null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Constants.getAllProductCount() > 0) {
                            moreBinding.cartQuantity.setVisibility(View.VISIBLE);
                            moreBinding.cartQuantity.setText(""+Constants.getAllProductCount());
                        } else {
                            moreBinding.cartQuantity.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void getMessage(Event.ProductToScreen msgEvent){
        if (Constants.slidingRootNav.isMenuOpened()){
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
        if (msgEvent.getScreenName().equals("Settings")){
            // Before opening the product, each visible top-level fragment other than
            // TreeCategoryFragment has one entry popped from its child back stack, so a screen
            // stacked inside those tabs is closed first.
            List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment.isVisible()) {
                    if (!(fragment instanceof TreeCategoryFragment)) {
                        FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            fragmentManager.popBackStack();
                        }
                    }
                }
            }
            // A product coming from a web link is passed through the fromPage argument with an
            // empty product id; otherwise the id goes in the product_id argument. Both use "cart"
            // as the back-stack name.
            if (msgEvent.isFromWebLink()){
                openProductDetail(null,"","cart",msgEvent.getProduct_id());
            } else {
                openProductDetail(null,msgEvent.getProduct_id(),"cart","");
            }
        }
    }

    @Subscribe
    public void getMessage(Event.DashToHome msgEvent) {
        if (Constants.slidingRootNav.isMenuOpened()){
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
        if (msgEvent.getScreenName().equals("Settings")) {
            List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment.isVisible()) {
                    if (!(fragment instanceof TreeCategoryFragment)) {
                        FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            fragmentManager.popBackStack();
                        }
                    }
                }
            }
            // Search and Wishlist are matched by category name; every other entry is treated as a
            // category or an app page.
            if (msgEvent.getMessage().getCategory_name().equals("Search")) {
                Constants.openSearchScreen(getChildFragmentManager(), R.id.frame, false);
            } else if (msgEvent.getMessage().getCategory_name().equals("Wishlist")) {
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new WishlistFragment(), "Wishlist").addToBackStack(null).commit();
            } else {
                // When the entry asks for a category page, the app JSON "pages" object is scanned
                // for a key equal to the inner identifier, and that page's JSON text becomes the
                // category page setting. For inner identifier "summer" and a "summer" key under
                // pages, the SubCollectionFragment branch below is taken.
                if (msgEvent.getMessage().getDisplay_category_page().equals("1")) {
                    try {
                        JSONObject jsonObject = Constants.app_json.getJSONObject("pages");
                        Iterator<String> dataKey = jsonObject.keys();
                        while (dataKey.hasNext()) {
                            String key = dataKey.next();
                            JSONObject jsonObject2 = jsonObject.getJSONObject(key);
                            if (msgEvent.getMessage().getInner_identifier().equals(key)) {
                                msgEvent.getMessage().setCategory_page_setting(jsonObject2.toString());
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed pages object is printed and the code continues with whatever
                        // page setting the entry already had.
                        e.printStackTrace();
                    }
                    SuperCategoryData superCategoryData = msgEvent.getMessage();
                    // Without a matching page, the category falls back to a product list: the
                    // shared Constants.sliderHeader is filled with the category id, name, tag and
                    // default collection sort before onDashboardItemClick adds the
                    // ProductFragment.
                    if (superCategoryData.getCategory_page_setting().isEmpty()) {
                        Constants.sliderHeader = new SliderHeader();
                        Constants.sliderHeader.setHeader_name(msgEvent.getMessage().getCategory_name());
                        Constants.sliderHeader.setStatus("category");
                        Constants.sliderHeader.setValue("category");
                        Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                        Constants.sliderHeader.setHeader_id(msgEvent.getMessage().getCategory_id());
                        Constants.sliderHeader.setProduct_type(msgEvent.getMessage().getTag());
                        onDashboardItemClick();
                    } else {
                        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new SubCollectionFragment(msgEvent.getMessage(),null), "SubDetail").addToBackStack(null).commit();
                    }
                } else {
                    // Entries that do not ask for a category page go straight to the same product
                    // list setup.
                    Constants.sliderHeader = new SliderHeader();
                    Constants.sliderHeader.setHeader_name(msgEvent.getMessage().getCategory_name());
                    Constants.sliderHeader.setStatus("category");
                    Constants.sliderHeader.setValue("category");
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                    Constants.sliderHeader.setHeader_id(msgEvent.getMessage().getCategory_id());
                    Constants.sliderHeader.setProduct_type(msgEvent.getMessage().getTag());
                    onDashboardItemClick();
                }
            }
        }
    }

    @Subscribe
    public void getMessage(Event.LocationUpdateToAllScreens msgEvent){
        initWebDetails();
        initViews();
    }

    private void updateTableView(){
        // Each cell type 3 row is flagged and notified by its own position, so the other rows are
        // not rebound.
        if (getActivity()!=null){
            getActivity().runOnUiThread(()->{
                for (int i = 0; i < settingParentDataArrayList.size(); i++){
                    if (settingParentDataArrayList.get(i).getCellType() == 3){
                        settingParentDataArrayList.get(i).setUpdateAvailable(true);
                        settingParentAdapter.notifyItemChanged(i);
                    }
                }
            });
        }
    }

    /**
     * Wires click listeners, refreshes the cart badge, themes the header and then fills the rows.
     * getDataFromJson sits inside the same try block as the theming, so a JSONException or a bad
     * color string in the theming stops the rows from loading.
     */
    private void initViews() {
        moreBinding.getRoot().setOnClickListener(this);
        moreBinding.cardView.setOnClickListener(this);
        moreBinding.cartIconIv.setOnClickListener(this);
        moreBinding.cartQuantity.setOnClickListener(this);
        moreBinding.searchViewIv.setOnClickListener(this);

        if (Constants.getAllProductCount() > 0) {
            moreBinding.cartQuantity.setVisibility(View.VISIBLE);
            moreBinding.cartQuantity.setText(""+Constants.getAllProductCount());
        } else {
            moreBinding.cartQuantity.setVisibility(View.GONE);
        }

        // Returning false leaves the touch to the scroll view, so the list still scrolls while an
        // open side menu is asked to close.
        moreBinding.moreScrollView.setOnTouchListener((view, motionEvent) -> {
            if (Constants.slidingRootNav != null) {
                if (Constants.slidingRootNav.isMenuOpened()) {
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                }
            }
            return false;
        });

        // In square corner style the menu card loses its radius and the badge gets a theme-colored
        // background; the pill radius set first is replaced by 0.
        if (Constants.app_corners_style.equals("square")) {
            moreBinding.cardView.setRadius(0f);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.App_theme_color));
            gradientDrawable.setCornerRadius(this.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));

            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0);
            }
            moreBinding.cartQuantity.setBackground(gradientDrawable);
        }

        try {
            // When a header margin is configured, the list is pushed down by 12sdp, except for one
            // specific package name.
            if (Constants.header_margin > 0 && !Constants.package_name.equals("com.ixlero.appleman")) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) moreBinding.moreRv.getLayoutParams();
                layoutParams.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                moreBinding.moreRv.setLayoutParams(layoutParams);
            }

            if (Constants.app_header_appearance != null) {
                // Color.parseColor throws IllegalArgumentException on a bad value, which this
                // catch covers.
                moreBinding.moreHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                moreBinding.screenNameTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                moreBinding.cardView.setCardBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_background_color")));
                moreBinding.listIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_color")));
                moreBinding.searchViewIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                moreBinding.cartIconIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_cart_icon_color")));

                // The badge background is a pill with a 120sdp radius, or a square when the corner
                // style is "square", filled with the configured badge color.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(Constants.app_header_appearance.getString("header_cart_count_background_color")));
                gradientDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));

                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable.setCornerRadius(0);
                }
                moreBinding.cartQuantity.setBackground(gradientDrawable);
                moreBinding.cartQuantity.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_cart_count_color")));
            }

            // Runs after the header appearance block, so a "header" entry in app_colors wins for
            // the header background and title color; has and isNull keep a missing or null entry
            // from throwing.
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                moreBinding.moreHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                moreBinding.screenNameTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }
            getDataFromJson("settings_tab", Constants.app_json);
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // The version label is set outside the try, so it appears even when theming or parsing
        // fails.
        moreBinding.appVersion.setText("Version : " + Constants.version_name);
    }

    /**
     * Reads pages[page_name] from the app JSON. Card, primary and secondary colors start at white,
     * black and black and are kept as locals so the rows built below can copy them. A missing page
     * or a required key throws JSONException, which the catch at the end prints.
     */
    private void getDataFromJson(String page_name, JSONObject appJsonObject) {
        try {
            JSONObject pageJsonObject = appJsonObject.getJSONObject("pages");
            JSONObject jsonObject = pageJsonObject.getJSONObject(page_name);
            String card_background_color = "#ffffff";
            String primary_color = "#000000";
            String secondary_color = "#000000";
            // Page settings are read before the sections so the colors they set are already in
            // place when rows copy them.
            if (!jsonObject.isNull("settings")) {
                JSONObject settings = jsonObject.getJSONObject("settings");
                moreBinding.screenNameTv.setText(settings.getString("page_title"));

                if (settings.getString("display_search_icon").equals("1")) {
                    moreBinding.searchViewIv.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the search icon's space in the header
                    // layout.
                    moreBinding.searchViewIv.setVisibility(View.INVISIBLE);
                }


                // display_cart "1" enables the cart icon and turns on badge updates; the badge
                // shows only when the cart holds products.
                if (settings.getString("display_cart").equals("1")) {
                    isCartEnabled = true;
                    moreBinding.cartIconIv.setVisibility(View.VISIBLE);
                    moreBinding.cartQuantity.setVisibility(Constants.getAllProductCount() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    moreBinding.cartIconIv.setVisibility(View.GONE);
                    moreBinding.cartQuantity.setVisibility(View.GONE);
                }

                // Maps design "1" to 0 and "2" to 1 in the shared Constants.settingDesign; any
                // other value leaves the previous design in place.
                switch (settings.getString("design")) {
                    case "1":
                        Constants.settingDesign = 0;
                        break;
                    case "2":
                        Constants.settingDesign = 1;
                        break;
                }

                // The page background is applied to the root view at once, while the card, primary
                // and secondary colors are only stored for the rows.
                if (!settings.isNull("page_background_color")) {
                    moreBinding.getRoot().setBackgroundColor(Color.parseColor(settings.getString("page_background_color")));
                }
                if (!settings.isNull("card_background_color")) {
                    card_background_color = settings.getString("card_background_color");
                }
                if (!settings.isNull("primary_color")) {
                    primary_color = settings.getString("primary_color");
                }
                if (!settings.isNull("secondary_color")) {
                    secondary_color = settings.getString("secondary_color");
                }
            }

            // A page with sections gets a new list, replacing the one the adapter was built with;
            // the adapter receives it through setData at the end. row_id counts every section key
            // in JSON order, visible or not, so for keys logo, a hidden section, account the rows
            // get ids "0" and "2".
            if (!jsonObject.isNull("sections")) {
                settingParentDataArrayList = new ArrayList<>();
                JSONObject sectionObject = jsonObject.getJSONObject("sections");
                Iterator<String> sectionKeys = sectionObject.keys();
                int row_id = 0;
                while (sectionKeys.hasNext()) {
                    String key = sectionKeys.next();
                    JSONObject keyObject = sectionObject.getJSONObject(key);
                    // Only visible sections become rows. A section without a "visibility" key
                    // throws, which ends the parse before setData is called.
                    if (keyObject.getBoolean("visibility")) {
                        if (keyObject.getString("type").equals("settings_logo_image")) {
                            JSONObject settings = keyObject.getJSONObject("settings");
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            // Cell type 99 marks the logo row, which carries only alignment and an
                            // image.
                            settingParentData.setCellType(99);
                            settingParentData.setAlignment(settings.getString("alignment"));
                            settingParentData.setImage(settings.getString("image"));
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("settings_account")) {
                            JSONObject settings = keyObject.getJSONObject("settings");
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            // The account row takes its title and colors from its own section
                            // settings, while the card color comes from the page settings. Its
                            // WebDetailData has tab type "account", which onTabDetail maps to
                            // ProfileFragment, and the login event handler redraws it by looking
                            // for cell type 0.
                            settingParentData.setCellType(0);
                            settingParentData.setHeaderName(settings.getString("title"));
                            settingParentData.setCard_background_color(card_background_color);
                            if (!settings.isNull("primary_color")) {
                                settingParentData.setPrimary_color(settings.getString("primary_color"));
                            }
                            if (!settings.isNull("secondary_color")) {
                                settingParentData.setSecondary_color(settings.getString("secondary_color"));
                            }

                            if (!settings.isNull("label_color")) {
                                settingParentData.setLabel_color(settings.getString("label_color"));
                            }

                            if (!settings.isNull("title_font")) {
                                settingParentData.setTitle_font(settings.getString("title_font"));
                            }

                            WebDetailData webDetailData = new WebDetailData();
                            webDetailData.setTab_name("Account");
                            webDetailData.setTab_type("account");
                            settingParentData.setWebDetailData(webDetailData);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("carousel_grid")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            Constants.generateSectionCarouselGrid(getActivity(), row_id, key, keyObject, new SectionResponseListener() {
                                @Override
                                public void onResponse(SliderHeader sliderHeader) {
                                    if (sliderHeader.getSliderDataArrayList().size() > 0) {
                                        settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                                        settingParentDataArrayList.add(settingParentData);
                                    }
                                    try {
                                        // A bubble sort by numeric row_id restores JSON order
                                        // after the late append. Rows "0", "2", "5" plus a late
                                        // "3" end as 0, 2, 3, 5. A row_id that does not parse is
                                        // printed and that pair is left as it is.
                                        for (int i = 0; i < settingParentDataArrayList.size() - 1; i++) {
                                            for (int j = 0; j < settingParentDataArrayList.size() - i - 1; j++) {
                                                try {
                                                    if (Integer.parseInt(settingParentDataArrayList.get(j).getRow_id()) > Integer.parseInt(settingParentDataArrayList.get(j + 1).getRow_id())) {
                                                        Collections.swap(settingParentDataArrayList, j, j + 1);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The adapter gets the list again after every asynchronous
                                    // arrival, so rows appear in stages.
                                    settingParentAdapter.setData(settingParentDataArrayList);
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        } else if (keyObject.getString("type").equals("slideshow")) {
                            // Slideshows are built synchronously and added only when they have at
                            // least one banner.
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionSlideshow(row_id, key, keyObject);
                            if (sliderHeader.getBannerDataArrayList().size() > 0) {
                                settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                                settingParentDataArrayList.add(settingParentData);
                            }
                        } else if (keyObject.getString("type").equals("shop_by")) {
                            // Shop-by, image carousel, image grid, card grid, video, HTML,
                            // announcement, ticker, before-after, vertical slideshow, YouTube,
                            // spotlight and custom text sections follow one pattern: a cell type 3
                            // row wrapping one SliderHeader from the matching Constants generator,
                            // added at once even when that header holds nothing.
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionShopByCategory(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("image_carousel")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionImageCarousel(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("image_grid")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionImageGrid(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("card_grid")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionCardGrid(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("video_carousel")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionVideoCarousel(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("video")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionVideo(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("html")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionHTML(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("announcement")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionAnnouncement(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("ticker")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionTicker(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("before_after_slider")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionBeforeAfterSlider(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("vertical_slideshow")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateSectionVerticalSlideShow(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("youtube_video")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateYoutubeSectionVideo(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("instagram_feed")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            // Instagram feeds are loaded asynchronously. Unlike carousel grids,
                            // the row is added on every successful response, even with an empty
                            // feed, and then the list is re-sorted by row_id and handed to the
                            // adapter; on failure the row is left out.
                            Constants.generateInstagramSectionFeed(row_id, key, keyObject, new SectionResponseListener() {
                                @Override
                                public void onResponse(SliderHeader sliderHeader) {
                                    settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                                    settingParentDataArrayList.add(settingParentData);
                                    try {
                                        for (int i = 0; i < settingParentDataArrayList.size() - 1; i++) {
                                            for (int j = 0; j < settingParentDataArrayList.size() - i - 1; j++) {
                                                try {
                                                    if (Integer.parseInt(settingParentDataArrayList.get(j).getRow_id()) > Integer.parseInt(settingParentDataArrayList.get(j + 1).getRow_id())) {
                                                        Collections.swap(settingParentDataArrayList, j, j + 1);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    settingParentAdapter.setData(settingParentDataArrayList);
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        } else if (keyObject.getString("type").equals("image_spotlight")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateImageSpotlight(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("custom_text")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            SliderHeader sliderHeader = Constants.generateCustomText(row_id, key, keyObject);
                            settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("blog_posts")) {
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setHeaderName("related");
                            settingParentData.setCellType(3);
                            settingParentData.sliderHeaderArrayList = new ArrayList<>();
                            // Blog posts arrive asynchronously and are handled like the Instagram
                            // feed: appended on response, re-sorted by row_id, passed to the
                            // adapter, and left out on failure.
                            Constants.generateBlogPosts(row_id, key, keyObject, new SectionResponseListener() {
                                @Override
                                public void onResponse(SliderHeader sliderHeader) {
                                    settingParentData.getSliderHeaderArrayList().add(sliderHeader);
                                    settingParentDataArrayList.add(settingParentData);
                                    try {
                                        for (int i = 0; i < settingParentDataArrayList.size() - 1; i++) {
                                            for (int j = 0; j < settingParentDataArrayList.size() - i - 1; j++) {
                                                try {
                                                    if (Integer.parseInt(settingParentDataArrayList.get(j).getRow_id()) > Integer.parseInt(settingParentDataArrayList.get(j + 1).getRow_id())) {
                                                        Collections.swap(settingParentDataArrayList, j, j + 1);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    settingParentAdapter.setData(settingParentDataArrayList);
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        } else if (keyObject.getString("type").equals("settings_tab")) {
                            JSONObject settings = keyObject.getJSONObject("settings");
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setCellType(1);
                            settingParentData.setHeaderName(settings.getString("title"));
                            if (!settings.isNull("title_font")) {
                                settingParentData.setTitle_font(settings.getString("title_font"));
                            }
                            settingParentData.setCard_background_color(card_background_color);
                            settingParentData.setPrimary_color(primary_color);
                            settingParentData.setSecondary_color(secondary_color);
                            settingParentData.webDetailDataArrayList = new ArrayList<>();

                            JSONObject blocks = keyObject.getJSONObject("blocks");
                            Iterator<String> iterator = blocks.keys();
                            // tab_id counts every block, hidden ones too, so ids follow JSON order
                            // with gaps, just like row_id.
                            int tab_id = 0;
                            while (iterator.hasNext()) {
                                String tab_key = iterator.next();
                                JSONObject block_data = blocks.getJSONObject(tab_key);
                                if (block_data.getBoolean("visibility")) {
                                    WebDetailData tab = new WebDetailData();

                                    if (!block_data.isNull("title")) {
                                        tab.setTab_name(block_data.getString("title"));
                                    }
                                    if (!block_data.isNull("title_font")) {
                                        tab.setTab_name_font(block_data.getString("title_font"));
                                    }

                                    tab.setTab_id(String.valueOf(tab_id));
                                    // Block type "url" keeps its link, "page" keeps the store page
                                    // reference for showStorePage, "help_center" keeps its type,
                                    // and any other type becomes "text" with empty content. A
                                    // block without an "icon" key throws and ends the parse.
                                    if (block_data.getString("block_type").equals("url")) {
                                        tab.setTab_type("url");
                                        tab.setUrl_tab(block_data.getString("url"));
                                    } else if (block_data.getString("block_type").equals("page")) {
                                        tab.setTab_type("page");
                                        tab.setContent_tab(block_data.getString("store_page"));
                                    } else if (block_data.getString("block_type").equals("help_center")) {
                                        tab.setTab_type(block_data.getString("block_type"));
                                    } else {
                                        tab.setTab_type("text");
                                        tab.setContent_tab("");
                                    }
                                    tab.setTabImage(block_data.getString("icon"));

                                    // Chat blocks are retyped to "chat" after the text fallback.
                                    // The label comes from the chat support settings, or "Help
                                    // Center" when that label is absent or empty, and the tab is
                                    // kept only when chat support is enabled with "1"; with no
                                    // chat support settings the tab is dropped.
                                    if (block_data.getString("block_type").equals("chat")) {
                                        tab.setTab_type("chat");
                                        if (Constants.chat_support != null) {
                                            if (!Constants.chat_support.isNull("chat_support_label") && !Constants.chat_support.getString("chat_support_label").isEmpty()) {
                                                tab.setTab_name(Constants.chat_support.getString("chat_support_label"));
                                            } else {
                                                tab.setTab_name("Help Center");
                                            }
                                            if (!Constants.chat_support.isNull("chat_support_enabled") && Constants.chat_support.getString("chat_support_enabled").equals("1")) {
                                                settingParentData.getWebDetailDataArrayList().add(tab);
                                            }
                                        }
                                    } else {
                                        settingParentData.getWebDetailDataArrayList().add(tab);
                                    }
                                }
                                tab_id = tab_id + 1;
                            }
                            settingParentDataArrayList.add(settingParentData);
                        } else if (keyObject.getString("type").equals("settings_faq")) {
                            // The FAQ section also sets the page background that showFAQ uses for
                            // its dialog.
                            JSONObject settings = keyObject.getJSONObject("settings");
                            if (!settings.isNull("page_background_color")) {
                                page_background_color = settings.getString("page_background_color");
                            }

                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setCellType(2);
                            settingParentData.setHeaderName(settings.getString("title"));
                            if (!settings.isNull("elements_font")) {
                                settingParentData.setTitle_font(settings.getString("elements_font"));
                            }
                            settingParentData.setCard_background_color(card_background_color);
                            settingParentData.setPrimary_color(primary_color);
                            settingParentData.setSecondary_color(secondary_color);

                            settingParentData.webDetailDataArrayList = new ArrayList<>();

                            // The shared FAQ list is set to null before the blocks are read, and
                            // entries are added through getFaqsDataArrayList; showFAQ and
                            // onFAQClick read that same shared list.
                            Constants.faqsDataArrayList = null;
                            Constants.getFaqsDataArrayList();
                            JSONObject blocks = keyObject.getJSONObject("blocks");
                            Iterator<String> iterator = blocks.keys();
                            int faq_id = 0;
                            while (iterator.hasNext()) {
                                String faq_key = iterator.next();
                                JSONObject block_data = blocks.getJSONObject(faq_key);
                                // Each visible block becomes one FAQ whose id counts all blocks
                                // and whose single answer is stored as the first string of its
                                // list; the card, question, answer and icon colors come from the
                                // section settings and are copied into every entry.
                                if (block_data.getBoolean("visibility")) {
                                    FaqsData faqsData = new FaqsData();
                                    faqsData.setId(String.valueOf(faq_id));
                                    faqsData.setDescription(block_data.getString("question"));
                                    faqsData.stringArrayList = new ArrayList<>();
                                    faqsData.getStringArrayList().add(block_data.getString("answer"));

                                    if (!settings.isNull("card_background_color")) {
                                        faqsData.setCard_background_color(settings.getString("card_background_color"));
                                    }

                                    if (!settings.isNull("card_question_color")) {
                                        faqsData.setCard_question_color(settings.getString("card_question_color"));
                                    }

                                    if (!settings.isNull("card_answer_color")) {
                                        faqsData.setCard_answer_color(settings.getString("card_answer_color"));
                                    }

                                    if (!settings.isNull("card_icon_color")) {
                                        faqsData.setCard_icon_color(settings.getString("card_icon_color"));
                                    }

                                    Constants.getFaqsDataArrayList().add(faqsData);
                                }
                                faq_id = faq_id + 1;
                            }
                            // The FAQ row is added only when at least one FAQ is visible; its
                            // WebDetailData has tab type "faq", which onTabDetail sends to
                            // showFAQ.
                            if (Constants.getFaqsDataArrayList().size() > 0) {
                                WebDetailData faq = new WebDetailData();
                                faq.setTab_name(settingParentData.getHeaderName());
                                faq.setTab_id("4");
                                faq.setTab_type("faq");
                                settingParentData.setWebDetailData(faq);
                                settingParentDataArrayList.add(settingParentData);
                            }
                        } else if (keyObject.getString("type").equals("settings_social")) {
                            // A social section becomes a cell type 1 row with a single
                            // WebDetailData of tab type "2" holding all visible social links.
                            JSONObject settings = keyObject.getJSONObject("settings");
                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setCellType(1);
                            settingParentData.setHeaderName(settings.getString("title"));
                            if (!settings.isNull("social_font")) {
                                settingParentData.setTitle_font(settings.getString("social_font"));
                            }
                            settingParentData.setCard_background_color(card_background_color);
                            settingParentData.setPrimary_color(primary_color);
                            settingParentData.setSecondary_color(secondary_color);
                            settingParentData.webDetailDataArrayList = new ArrayList<>();
                            ArrayList<SocialMedia> socialMediaArrayList = new ArrayList<>();
                            JSONObject blocks = keyObject.getJSONObject("blocks");
                            Iterator<String> iterator = blocks.keys();
                            while (iterator.hasNext()) {
                                String social_key = iterator.next();
                                JSONObject block_data = blocks.getJSONObject(social_key);
                                if (block_data.getBoolean("visibility")) {
                                    SocialMedia socialMedia = new SocialMedia();
                                    socialMedia.setMedia_url(block_data.getString("url"));
                                    socialMedia.setIcon(block_data.getString("icon"));
                                    // Icon resolution "original" keeps the icon URL as it is,
                                    // "default" requests a width of twice the 23sdp size in pixels
                                    // (if 23sdp is 60 px, the request is "120"), and any other
                                    // value is passed to updateImageSize as it stands.
                                    if (!socialMedia.getIcon().isEmpty() && !block_data.isNull("icon_resolution")) {
                                        socialMedia.setImage_resolution(block_data.getString("icon_resolution"));
                                        if (!socialMedia.getImage_resolution().isEmpty()) {
                                            if (!socialMedia.getImage_resolution().equals("original")) {
                                                if (socialMedia.getImage_resolution().equals("default")) {
                                                    int image_width = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._23sdp);
                                                    image_width = image_width * 2;
                                                    if (!socialMedia.getIcon().isEmpty()) {
                                                        socialMedia.setIcon(Constants.updateImageSize(socialMedia.getIcon(), String.valueOf(image_width)));
                                                    }
                                                } else {
                                                    if (!socialMedia.getIcon().isEmpty()) {
                                                        socialMedia.setIcon(Constants.updateImageSize(socialMedia.getIcon(), socialMedia.getImage_resolution()));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The media type is chosen by the first service name found in
                                    // the URL, in the order facebook, instagram, youtube,
                                    // whatsapp; a URL matching none gets no type here, so
                                    // onSocialMedia has no case for it.
                                    if (socialMedia.getMedia_url().contains("facebook")) {
                                        socialMedia.setMedia_type("facebook");
                                    } else if (socialMedia.getMedia_url().contains("instagram")) {
                                        socialMedia.setMedia_type("instagram");
                                    } else if (socialMedia.getMedia_url().contains("youtube")) {
                                        socialMedia.setMedia_type("youtube");
                                    } else if (socialMedia.getMedia_url().contains("whatsapp")) {
                                        socialMedia.setMedia_type("whatsapp");
                                    }
                                    socialMediaArrayList.add(socialMedia);
                                }
                            }
                            // The social row is added only when at least one visible link exists.
                            if (socialMediaArrayList.size() > 0) {
                                WebDetailData webDetailData = new WebDetailData();
                                webDetailData.setTab_name(settingParentData.getHeaderName());
                                webDetailData.setTab_id("3");
                                webDetailData.setTab_type("2");
                                webDetailData.socialMediaListArrayList = socialMediaArrayList;
                                settingParentData.getWebDetailDataArrayList().add(webDetailData);
                                settingParentDataArrayList.add(settingParentData);
                            }
                        } else if (keyObject.getString("type").equals("settings_contact")) {
                            // Every contact key here is read with getString, so a missing phone,
                            // email, alert or color key throws and ends the parse. The row's
                            // WebDetailData has tab type "contact_us", which onContact uses to
                            // find this row again.
                            JSONObject settings = keyObject.getJSONObject("settings");

                            SettingParentData settingParentData = new SettingParentData();

                            settingParentData.setRow_id(String.valueOf(row_id));

                            settingParentData.setCellType(2);
                            settingParentData.setCard_background_color(card_background_color);
                            settingParentData.setPrimary_color(primary_color);
                            settingParentData.setSecondary_color(secondary_color);
                            settingParentData.setHeaderName(settings.getString("title"));
                            if (!settings.isNull("elements_font")) {
                                settingParentData.setTitle_font(settings.getString("elements_font"));
                            }
                            settingParentData.setPhone(settings.getString("phone"));
                            settingParentData.setPhone_alert(settings.getString("phone_alert"));
                            settingParentData.setPhone_background_color(settings.getString("phone_background_color"));
                            settingParentData.setEmail(settings.getString("email"));
                            settingParentData.setEmail_alert(settings.getString("email_alert"));
                            settingParentData.setEmail_background_color(settings.getString("email_background_color"));
                            settingParentData.setPhone_text_color(settings.getString("phone_text_color"));
                            settingParentData.setEmail_text_color(settings.getString("email_text_color"));

                            WebDetailData webDetailData = new WebDetailData();
                            webDetailData.setTab_name(settingParentData.getHeaderName());
                            webDetailData.setTab_type("contact_us");
                            settingParentData.setWebDetailData(webDetailData);
                            settingParentDataArrayList.add(settingParentData);
                        }
                    }
                    // The counter moves for every section key, including hidden and unknown types,
                    // which keeps row ids equal to JSON positions.
                    row_id = row_id + 1;
                }
                // Gives the adapter the synchronous rows; asynchronous sections join through their
                // callbacks afterwards.
                settingParentAdapter.setData(settingParentDataArrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initWebDetails() {
        // Creates a new adapter around the list the field holds at call time and passes this
        // fragment three times as its listeners; at startup that list is still empty until
        // getDataFromJson calls setData.
        moreBinding.moreRv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        settingParentAdapter = new SettingParentAdapter(getActivity(), settingParentDataArrayList, MoreFragment.this, MoreFragment.this, MoreFragment.this);
        moreBinding.moreRv.setAdapter(settingParentAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view == moreBinding.getRoot() ){
            if (Constants.slidingRootNav != null) {
                if (Constants.slidingRootNav.isMenuOpened()) {
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                }
            }
        } else if (view == moreBinding.cardView){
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
        } else if (view == moreBinding.cartIconIv){
            // The cart icon and the badge both post BackAllScreens for the tab index of "3" and
            // then an empty CartUpdate, which passes the "location_check" filter in this class's
            // own handler.
            Event.BackAllScreens backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("3"), false, null);
            GlobalBus.getBus().post(backAllScreens);

            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
        } else if (view == moreBinding.cartQuantity){
            Event.BackAllScreens backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("3"), false, null);
            GlobalBus.getBus().post(backAllScreens);

            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
        } else if (view == moreBinding.searchViewIv){
            // The search icon opens search inside this tab's frame unless the side menu is open,
            // in which case the tap only closes it.
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            } else {
                Constants.openSearchScreen(getChildFragmentManager(), R.id.frame, false);
            }
        }
    }

    /**
     * Shows a logout confirmation built from alert_content_layout; YES starts the logout through
     * the presenter and NO only closes the dialog.
     */
    private void logoutDialog() {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView cardView = view.findViewById(R.id.rootCvView);
        TextView label = view.findViewById(R.id.textView);
        label.setText("Log out");

        TextView label2 = view.findViewById(R.id.textView2);
        label2.setText("Are you sure you want to logout?");

        TextView yes_btn = view.findViewById(R.id.yes_btn);
        yes_btn.setText("YES");
        TextView no_btn = view.findViewById(R.id.no_btn);
        no_btn.setText("NO");

        if (Constants.app_corners_style.equals("square")) {
            cardView.setRadius(0f);
        }

        // Layout defaults are set first, square or rounded by corner style, and the alert_popups
        // colors below replace them when that object exists.
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable.setColor(getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0);
            view.setBackground(gradientDrawable);
        }

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable2.setCornerRadius(0);
        } else {
            gradientDrawable2.setCornerRadius(this.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yes_btn.setBackground(gradientDrawable2);
        // Reuses the button's own background and so depends on the layout giving no_btn a
        // GradientDrawable.
        GradientDrawable gradientDrawable3 = (GradientDrawable) no_btn.getBackground();
        gradientDrawable3.setColor(getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable3.setCornerRadius(0);
        } else {
            gradientDrawable3.setCornerRadius(this.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        no_btn.setBackground(gradientDrawable3);

        try {
            if (Constants.alert_popups != null) {
                GradientDrawable gradientDrawable4 = new GradientDrawable();
                gradientDrawable4.setColor(Color.parseColor(Constants.alert_popups.getString("success_button_background_color")));
                gradientDrawable4.setCornerRadius(this.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable4.setCornerRadius(0);
                }

                yes_btn.setBackground(gradientDrawable4);
                yes_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("success_button_text_color")));

                GradientDrawable gradientDrawable5 = new GradientDrawable();
                gradientDrawable5.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable5.setCornerRadius(0);
                } else {
                    gradientDrawable5.setCornerRadius(this.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                no_btn.setBackground(gradientDrawable5);
                no_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));

                label2.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                label.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                cardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The loader is shown before logout starts so that the presenter's hideProgress callback
        // has a dialog to close; the confirmation is dismissed right after.
        yes_btn.setOnClickListener(view1 -> {
            showLoadingDialog();
            morePresenter.logout();
            dialog.dismiss();
        });

        no_btn.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division happens first: a 1080 px wide screen gives 1080 / 100 = 10, times 85 =
        // 850 px, slightly under an exact 85%.
        layoutParams.width = width / 100 * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    @Override
    public void onTabDetail(WebDetailData webDetailData, int position) {
        if (Constants.slidingRootNav != null) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
                return;
            }
        }
        switch (webDetailData.getTab_type()) {
            case "account":
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new ProfileFragment()).addToBackStack(null).commit();
                break;
            case "faq":
                showFAQ(webDetailData);
                break;
            case "url":
            case "chat":
            case "page":
            case "text":
            case "help_center":
                // Chat opens InboxFragment only when Constants.checkChatAuthKey passes; otherwise
                // an error dialog explains that chat is unavailable.
                if (webDetailData.getTab_type().equals("chat")) {
                    if (Constants.checkChatAuthKey()) {
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new InboxFragment(webDetailData.getTab_name(), false, "")).addToBackStack(null).commit();
                    } else {
                        showErrorDialog("Error", "Sorry! Chat Support is currently unavailable. Please check back later");
                    }
                } else if (webDetailData.getTab_type().equals("help_center")) {
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new HelpCenterFragment()).addToBackStack(null).commit();
                } else if (webDetailData.getTab_type().equals("page")) {
                    showStorePage(webDetailData.getContent_tab());
                } else {
                    showContent(webDetailData);
                }
                break;
            case "storeLocator":
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new StoreLocatorFragment(false)).addToBackStack(null).commit();
                break;
        }
    }

    private void showStorePage(String url) {
        // Fetches a store page through the Storefront GraphQL client and shows it with
        // showContent. The page ID is built by Constants.encodeString from the type "Page" and the
        // stored reference, and the query asks for body, summary, handle, online store URL and
        // title.
        showLoadingDialog();
        Storefront.QueryRootQuery queryRootQuery = Storefront.query(new Storefront.QueryRootQueryDefinition() {
            @Override
            public void define(Storefront.QueryRootQuery query) {
                query.page(url2 -> url2.id(new ID(Constants.encodeString("Page", url))), page -> page.body().bodySummary().handle().onlineStoreUrl().title());
            }
        });
        ShopifyClient.getGraphClient().queryGraph(queryRootQuery).enqueue(new Function1<GraphCallResult<Storefront.QueryRoot>, Unit>() {
            @Override
            public Unit invoke(GraphCallResult<Storefront.QueryRoot> storefrontQueryRootGraphCallResult) {
                if (storefrontQueryRootGraphCallResult instanceof GraphCallResult.Success) {
                    GraphCallResult.Success<Storefront.QueryRoot> queryRoot = (GraphCallResult.Success<Storefront.QueryRoot>) storefrontQueryRootGraphCallResult;
                    // GraphQL errors close the loader and show the formatted error message.
                    if (queryRoot.getResponse().getHasErrors()) {
                        loadingDismiss();
                        showErrorDialog("Error", queryRoot.getResponse().getFormattedErrorMessage());
                    } else {
                        if (queryRoot.getResponse().getData().getPage() != null) {
                            Storefront.Page page = queryRoot.getResponse().getData().getPage();
                            WebDetailData pageData = new WebDetailData();
                            pageData.setTab_name(page.getTitle());
                            pageData.setTab_type("text");
                            pageData.setContent_tab(page.getBody());
                            // A page with a body is shown as HTML text; a page with a null or
                            // empty body falls back to loading its online store URL.
                            if (page.getBody() == null || page.getBody().isEmpty()) {
                                pageData.setTab_type("url");
                                pageData.setUrl_tab(page.getOnlineStoreUrl());
                            }
                            showContent(pageData);
                            loadingDismiss();
                            return Unit.INSTANCE;
                        }
                        // A successful response with no page, and any failed call, close the
                        // loader and show "No Page Found".
                        loadingDismiss();
                        showErrorDialog("Error", "No Page Found");
                    }
                } else {
                    loadingDismiss();
                    showErrorDialog("Error", "No Page Found");
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onSocialMedia(SocialMedia socialMedia, int position) {
        if (Constants.slidingRootNav != null) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
                return;
            }
        }
        switch (socialMedia.getMedia_type()) {
            case "youtube":
                showYoutube(socialMedia);
                break;
            case "twitter":
                showTwitter(socialMedia);
                break;
            case "instagram":
                showInstagram(socialMedia);
                break;
            case "facebook":
                showFacebook(socialMedia);
                break;
            case "whatsapp":
                String phone = "https://api.whatsapp.com/send?phone=" + socialMedia.getMedia_url();
                String package_name = "";
                // The business app is checked first, then the regular one. The intent itself names
                // no package; the package lookup only decides between launching the link and
                // showing the not-installed toast.
                if (isAppInstalled("com.whatsapp.w4b")) {
                    package_name = "com.whatsapp.w4b";
                } else if (isAppInstalled("com.whatsapp")) {
                    package_name = "com.whatsapp";
                }
                try {
                    PackageManager packageManager = getActivity().getPackageManager();
                    packageManager.getPackageInfo(package_name, PackageManager.GET_ACTIVITIES);
                    String url = phone;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getActivity(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onContactUs(SettingParentData settingParentData, int position) {
        showContactUsPopUpWindow(settingParentData);
    }

    @Override
    public void onLogin(SettingParentData settingParentData, int position, String tab_name) {
        if (Constants.slidingRootNav != null) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
                return;
            }
        }

        if (tab_name.equals("login")) {
            if (Constants.auth_design.equals("1")) {
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new LoginFragment(false, false, true)).addToBackStack(null).commit();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new AuthFragment(false, false, true, 0)).addToBackStack(null).commit();
            }
        } else {
            logoutDialog();
        }
    }

    /**
     * Shows a full-width popup, 80sdp high, with call and email buttons colored from the contact
     * row. It is focusable and closes on outside touches, and its dismiss listener hides the blur
     * view shown at the end.
     */
    private void showContactUsPopUpWindow(SettingParentData settingParentData) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.contact_us_layout, null);
        final LinearLayout call_view = customView.findViewById(R.id.callViewLL);
        final ImageView callIv = customView.findViewById(R.id.callIv);
        final TextView call_label = customView.findViewById(R.id.callLabelTv);
        final LinearLayout email_view = customView.findViewById(R.id.emailViewLL);
        final ImageView emailIv = customView.findViewById(R.id.emailIv);
        final TextView email_label = customView.findViewById(R.id.emailLabelTv);
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setContentView(customView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(calculateHeight());
        popupWindow.setAnimationStyle(R.style.DialogAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> {
            moreBinding.blurView.setVisibility(View.GONE);
        });

        // Any exception while styling, such as a bad color string, is printed and the buttons keep
        // their layout look.
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(settingParentData.getPhone_background_color()));
            gradientDrawable.setCornerRadius(BaseApp.context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0);
            }
            call_view.setBackground(gradientDrawable);
            callIv.setColorFilter(Color.parseColor(settingParentData.getPhone_text_color()));
            call_label.setTextColor(Color.parseColor(settingParentData.getPhone_text_color()));

            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setColor(Color.parseColor(settingParentData.getEmail_background_color()));
            gradientDrawable2.setCornerRadius(BaseApp.context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable2.setCornerRadius(0);
            }
            email_view.setBackground(gradientDrawable2);
            emailIv.setColorFilter(Color.parseColor(settingParentData.getEmail_text_color()));
            email_label.setTextColor(Color.parseColor(settingParentData.getEmail_text_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each button opens the YES/NO confirmation with "Call" or "Email" as its title, which
        // also decides the action contactDialog runs.
        call_view.setOnClickListener(view -> {
            contactDialog(settingParentData, "Call");
        });

        email_view.setOnClickListener(view -> {
            contactDialog(settingParentData, "Email");
        });
        // On tablets the popup is shown above the anchor by a negative offset of the anchor's
        // height; on phones it drops below by the same height.
        if (DeviceUtils.getDeviceType(getActivity()).equals("tablet")) {
            popupWindow.showAsDropDown(moreBinding.popUpWindow, 0, -moreBinding.popUpWindow.getHeight(), Gravity.BOTTOM);
        } else {
            popupWindow.showAsDropDown(moreBinding.popUpWindow, 0, moreBinding.popUpWindow.getHeight(), Gravity.BOTTOM);
        }
        moreBinding.blurView.setVisibility(View.VISIBLE);
    }

    private int calculateHeight() {
        return getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._80sdp);
    }

    /**
     * Reports whether the package manager knows the package; a NameNotFoundException means it is
     * not installed.
     */
    private boolean isAppInstalled(String messagingApp) {
        PackageManager pm = getActivity().getPackageManager();
        boolean isAppInstalled;
        try {
            pm.getPackageInfo(messagingApp, PackageManager.GET_ACTIVITIES);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }
        return isAppInstalled;
    }


    @Override
    public void onFAQClick(FaqsData faqsData, int position) {
        for (FaqsData data : Constants.getFaqsDataArrayList()) {
            if (data.getId().equals(faqsData.getId())) {
                if (faqsData.isSelected()) {
                    data.setSelected(false);
                } else {
                    data.setSelected(true);
                }
            } else {
                data.setSelected(false);
            }
        }
        faqAdapter.setData(Constants.getFaqsDataArrayList());
    }

    @Override
    public void onContact(String name, int position) {
        if (Constants.slidingRootNav != null) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
                return;
            }
        }
        // The contact row is looked up here. contactDialog reads the alert and phone or email text
        // from that row.
        SettingParentData contactRow = null;
        for (SettingParentData data : settingParentDataArrayList) {
            if (data.getWebDetailData() != null && "contact_us".equals(data.getWebDetailData().getTab_type())) {
                contactRow = data;
                break;
            }
        }
        // Without a settings_contact section there is no row to read from, so nothing opens.
        if (contactRow == null) {
            return;
        }
        contactDialog(contactRow, name);
    }

    /**
     * Shows a YES/NO dialog titled with name; "Call" shows the phone alert text and any other name
     * shows the email alert text. YES opens the dialer or an email chooser, and the dialog closes
     * after either attempt.
     */
    private void contactDialog(SettingParentData settingParentData, String name) {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView cardView = view.findViewById(R.id.rootCvView);

        TextView label = view.findViewById(R.id.textView);
        label.setText(name);

        TextView label2 = view.findViewById(R.id.textView2);
        if (name.equals("Call")) {
            label2.setText(settingParentData.getPhone_alert());
        } else {
            label2.setText(settingParentData.getEmail_alert());
        }

        TextView yes_btn = view.findViewById(R.id.yes_btn);
        yes_btn.setText("YES");
        TextView no_btn = view.findViewById(R.id.no_btn);
        no_btn.setText("NO");

        if (Constants.app_corners_style.equals("square")) {
            cardView.setRadius(0f);
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable.setColor(getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0);
            view.setBackground(gradientDrawable);
        }

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable2.setCornerRadius(0);
        } else {
            gradientDrawable2.setCornerRadius(this.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yes_btn.setBackground(gradientDrawable2);
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setColor(getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable3.setCornerRadius(0);
        } else {
            gradientDrawable3.setCornerRadius(this.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        no_btn.setBackground(gradientDrawable3);

        try {
            if (Constants.alert_popups != null) {
                GradientDrawable gradientDrawable4 = new GradientDrawable();
                gradientDrawable4.setColor(Color.parseColor(Constants.alert_popups.getString("success_button_background_color")));
                gradientDrawable4.setCornerRadius(this.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable4.setCornerRadius(0);
                }

                yes_btn.setBackground(gradientDrawable4);
                yes_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("success_button_text_color")));

                GradientDrawable gradientDrawable5 = new GradientDrawable();
                gradientDrawable5.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable5.setCornerRadius(0);
                } else {
                    gradientDrawable5.setCornerRadius(this.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                no_btn.setBackground(gradientDrawable5);
                no_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));

                label2.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                label.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                cardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills the dialer with the configured number; the user still
                // places the call. A device without a dialer gets a toast.
                if (name.equals("Call")) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + settingParentData.getPhone()));
                    try {
                        startActivity(callIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "Phone Call failed, please try again later.",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // SENDTO with a bare "mailto:" limits the chooser to email apps; the address,
                    // a fixed subject and an opening line are passed as extras.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{settingParentData.getEmail()});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Online Support");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "To Store Manager,");
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(),
                                "No email clients installed.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                dialog.dismiss();
            }
        });

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The same integer-division width as the logout dialog, 850 px on a 1080 px screen.
        layoutParams.width = width / 100 * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    private void showTwitter(SocialMedia socialMedia) {
        // Tries the Twitter app first, then falls back to any app that opens the URL.
        String uri = socialMedia.getMedia_url();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.twitter.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(socialMedia.getMedia_url())));
        }
    }

    private void showInstagram(SocialMedia socialMedia) {
        // Tries the Instagram app first, then falls back to any app that opens the URL.
        String uri = socialMedia.getMedia_url();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(socialMedia.getMedia_url())));
        }
    }

    private void showFacebook(SocialMedia socialMedia) {
        // Starts the intent FacebookIntent builds; when no activity handles it, the plain URL is
        // opened instead.
        try {
            startActivity(FacebookIntent(getActivity().getPackageManager(), socialMedia));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(socialMedia.getMedia_url())));
        }
    }

    public Intent FacebookIntent(PackageManager pm, SocialMedia socialMedia) {
        String url = socialMedia.getMedia_url();
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://page/" + socialMedia.getMedia_url());
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    private void showYoutube(SocialMedia socialMedia) {
        // Tries the YouTube app first, then falls back to any app that opens the URL.
        String uri = socialMedia.getMedia_url();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.google.android.youtube");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(socialMedia.getMedia_url())));
        }
    }

    private void showContent(WebDetailData webDetailData) {
        // Runs on the UI thread because showStorePage calls it from the GraphQL callback. Shows a
        // full-screen dialog with a WebView: "url" tabs load their link, and every other tab loads
        // its content as HTML with an empty base URL.
        if (getActivity()!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = new Dialog(getActivity());
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.content_dialog, null);
                    dialog.setContentView(view);
                    dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

                    ConstraintLayout constraintLayout = view.findViewById(R.id.secondConstraint);
                    ImageView backBtn = view.findViewById(R.id.exit_dialog_btn);
                    backBtn.setColorFilter(getActivity().getResources().getColor(R.color.white));
                    TextView textView = view.findViewById(R.id.dialog_title);
                    NestedScrollView scrollView = view.findViewById(R.id.nestedScrollView);
                    final WebView webview = view.findViewById(R.id.webView);
                    textView.setText(webDetailData.getTab_name());

                    // Header appearance colors apply first and the app_colors header entry, when
                    // present, replaces the background and title color.
                    try {
                        if (Constants.app_header_appearance != null) {
                            constraintLayout.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                            textView.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                            backBtn.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                        }

                        if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                            constraintLayout.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                            textView.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                        }
                    } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            // Each page start shows a new loader, after closing one still shown.
                            // Finish and dialog dismiss both close the current one.
                            loadingDismiss();
                            showLoadingDialog();
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // A finished page closes the loader, and the dismiss listener below
                            // covers a dialog closed while loading.
                            loadingDismiss();
                        }
                    });

                    // JavaScript is enabled for both URL and HTML content.
                    webview.getSettings().setJavaScriptEnabled(true);
                    // For URLs the scroll view is removed from the layout; for HTML it is only
                    // made invisible and keeps its space.
                    if (webDetailData.getTab_type().equals("url")) {
                        webview.setVisibility(View.VISIBLE);
                        webview.loadUrl(webDetailData.getUrl_tab());
                        scrollView.setVisibility(View.GONE);
                    } else {
                        webview.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.INVISIBLE);
                        webview.loadDataWithBaseURL("", webDetailData.getContent_tab(), "text/html", "utf-8", "");
                    }

                    backBtn.setOnClickListener(view1 -> {
                        dialog.dismiss();
                    });
                    dialog.setOnDismissListener(dialogInterface -> {
                        loadingDismiss();
                    });

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    int width = displayMetrics.widthPixels;

                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    // The content dialog fills the screen and slides in with the left animation
                    // style.
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    layoutParams.windowAnimations = R.style.leftAnimation;

                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.show();
                }
            });
        }
    }

    private void showFAQ(WebDetailData webDetailData) {
        // Shows the FAQ list full screen over the shared FAQ list and creates the faqAdapter that
        // onFAQClick updates.
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.faqs_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ConstraintLayout constraint_layout = view.findViewById(R.id.secondConstraint);
        ImageView close_btn = view.findViewById(R.id.faq_back_btn);
        close_btn.setColorFilter(getActivity().getResources().getColor(R.color.white));

        TextView name_view = view.findViewById(R.id.name_view);
        name_view.setText(webDetailData.getTab_name());
        RecyclerView faqRv = view.findViewById(R.id.faqRv);

        try {
            if (Constants.app_header_appearance != null) {
                constraint_layout.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                name_view.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                close_btn.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }

            // Uses the background color stored while parsing the settings_faq section; a bad color
            // string is printed and the layout color stays.
            if (!page_background_color.isEmpty()) {
                view.setBackgroundColor(Color.parseColor(page_background_color));
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        faqRv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        faqAdapter = new FAQAdapter(getActivity(), Constants.getFaqsDataArrayList(), MoreFragment.this);
        faqRv.setAdapter(faqAdapter);
        faqAdapter.notifyDataSetChanged();

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }


    @Override
    public void onUserError(String message) {
        showErrorDialog("Error", message);
    }

    @Override
    public void onResponse() {
        getActivity().runOnUiThread(() -> {
            UserHelper.saveOrderKey("");
            User user = UserHelper.getCurrentUser();
            user.setLogin("false");
            user.setCustomerTagsDataArrayList(new ArrayList<>());
            user.setAddressDataArrayList(new ArrayList<>());
            user.setPaymentCardDataArrayList(new ArrayList<>());
            user.setSafePayPaymentToken("");
            UserHelper.saveCurrentUser(user);
            UserHelper.saveChatCustomerToken("");
            UserHelper.saveSelectedAddress(null);
            UserHelper.saveCartList("");
            firebaseAuth = FirebaseAuth.getInstance();
            firebaseUser = firebaseAuth.getCurrentUser();
            firebaseAuth.signOut();
            Constants.isStaffMember = false;
            Constants.enterUser = new User();
            Constants.updatePushToken(user);
            Event.UpdateLoginInfo updateLoginInfo = new Event.UpdateLoginInfo("", false);
            GlobalBus.getBus().post(updateLoginInfo);
        });
        // showErrorDialog also posts to the UI thread, so the success message is queued after the
        // reset above whether this callback runs on the UI thread or not.
        showErrorDialog("Success","You have been logged out. Thank you");
    }

    @Override
    public void hideProgress() {
        loadingDismiss();
    }

    @Override
    public void onFailure() {
        showErrorDialog("Error", "There was an error communicating with the server. Please try again");
    }

    /**
     * Creates a new non-cancelable loading dialog each call and stores it in loadingDialog,
     * replacing any earlier reference. Its card is made transparent except for one specific
     * package name.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView cardView = view.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            cardView.setRadius(0f);
        }

        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            cardView.setCardBackgroundColor(0);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.show();
        // Set after show, so back presses cannot close the loader; only loadingDismiss does.
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss() {
        // Does nothing when no loader was created or the current one is already closed.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Used for both errors and success notices; posting to the UI thread lets network callbacks
     * call it, but the fragment must still be attached for getActivity.
     */
    private void showErrorDialog(String title, String message) {
        getActivity().runOnUiThread(() -> {
            Dialog dialog = new Dialog(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            CardView cardView = view.findViewById(R.id.errorCardView);

            TextView label = view.findViewById(R.id.textView);
            label.setText(title);

            TextView label2 = view.findViewById(R.id.textView2);
            label2.setText(message);

            TextView yesBtn = view.findViewById(R.id.yes_btn);
            yesBtn.setText("OK");

            yesBtn.setOnClickListener(view1 -> {
                dialog.dismiss();
            });

            // Square corner style gives the dialog and OK button square backgrounds; the
            // alert_popups colors below override the button and text colors when that object
            // exists.
            if (Constants.app_corners_style.equals("square")) {
                cardView.setRadius(0f);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(getResources().getColor(R.color.white));
                gradientDrawable.setCornerRadius(0);
                view.setBackground(gradientDrawable);

                GradientDrawable gradientDrawable3 = new GradientDrawable();
                gradientDrawable3.setColor(getResources().getColor(R.color.App_theme_color));
                gradientDrawable3.setCornerRadius(0);
                yesBtn.setBackground(gradientDrawable3);
            }

            try {
                if (Constants.alert_popups != null) {
                    GradientDrawable gradientDrawable5 = new GradientDrawable();
                    gradientDrawable5.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                    // Inside this lambda, this is the fragment, so the radius comes from the
                    // fragment's resources.
                    gradientDrawable5.setCornerRadius(this.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable5.setCornerRadius(0);
                    }
                    yesBtn.setBackground(gradientDrawable5);
                    yesBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));

                    label2.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                    label.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                    cardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = width / 100 * 85;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        });
    }

    @Override
    public void onHeaderClick(SliderHeader sliderHeader, int position) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    @Override
    public void onBannerClick(SliderHeader sliderHeader, BannerData bannerData, int position) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }

        Constants.sliderHeader = new SliderHeader();
        switch (bannerData.getType()) {
            case "app_page":
                SuperCategoryData superCategoryData = new SuperCategoryData();
                superCategoryData.setCategory_id(bannerData.getBase_id());
                superCategoryData.setCategory_name(bannerData.getPage_title());
                superCategoryData.setInner_identifier(bannerData.getInner_page_identifier());
                superCategoryData.setDisplay_category_page("1");
                // Posting with "Settings" routes the page back into this fragment's DashToHome
                // handler, which looks up the page and opens it.
                Event.DashToHome dashToHome = new Event.DashToHome(superCategoryData, "Settings");
                GlobalBus.getBus().post(dashToHome);
                break;
            case "product":
                openProductDetail(null, bannerData.getBase_id(), "cart", "");
                break;
            case "collection":
                // Collections use the default collection sort and the banner's product type; tags
                // and vendors below store the banner id as value with the relevance sort.
                Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                Constants.sliderHeader.setStatus("category");
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                Constants.sliderHeader.setHeader_id(bannerData.getBase_id());
                Constants.sliderHeader.setProduct_type(bannerData.getProduct_type());
                onDashboardItemClick();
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
            case "policy":
                SuperCategoryData superCategoryData4 = new SuperCategoryData();
                superCategoryData4.setType(bannerData.getType());
                superCategoryData4.setPolicy_type(bannerData.getWeb_identifier());
                Event.UrlContent urlContent = new Event.UrlContent(superCategoryData4);
                GlobalBus.getBus().post(urlContent);
                break;
            case "url":
                SuperCategoryData superCategoryData2 = new SuperCategoryData();
                superCategoryData2.setType(bannerData.getType());
                superCategoryData2.setUrl(bannerData.getWeb_identifier());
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
        }
    }

    @Override
    public void onHeaderCategoryClick(SliderHeader sliderHeader, SuperCategoryData superCategoryData, int position) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }

        Constants.sliderHeader = new SliderHeader();
        switch (superCategoryData.getType()) {
            case "app_page":
                SuperCategoryData superCategoryData5 = new SuperCategoryData();
                superCategoryData5.setCategory_id(superCategoryData.getCategory_id());
                superCategoryData5.setCategory_name(superCategoryData.getPage_title());
                superCategoryData5.setInner_identifier(superCategoryData.getInner_identifier());
                superCategoryData5.setDisplay_category_page("1");
                Event.DashToHome dashToHome = new Event.DashToHome(superCategoryData5, "Settings");
                GlobalBus.getBus().post(dashToHome);
                break;
            case "product":
                openProductDetail(null, superCategoryData.getCategory_id(), "cart", "");
                break;
            case "collection":
                // When the category name is empty the page title is used instead, for example a
                // blank name with page title "Shoes" gives the heading "Shoes".
                Constants.sliderHeader.setHeader_name(superCategoryData.getCategory_name());
                if (superCategoryData.getCategory_name().isEmpty()) {
                    Constants.sliderHeader.setHeader_name(superCategoryData.getPage_title());
                }
                Constants.sliderHeader.setStatus("category");
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                Constants.sliderHeader.setHeader_id(superCategoryData.getCategory_id());
                Constants.sliderHeader.setProduct_type(superCategoryData.getProductType());
                Constants.sliderHeader.setValue("category");
                Constants.sliderHeader.setShow_categorization(sliderHeader.getShow_categorization());
                Constants.sliderHeader.setBlock_type(sliderHeader.getBlock_type());
                // For a shop-by header with categorization "1", every category of that header is
                // copied into the shared sliderHeader with its tag stored as type, so the product
                // list receives the sibling categories.
                if (sliderHeader.getBlock_type().equals("shop_by") && sliderHeader.getShow_categorization().equals("1")) {
                    Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
                    for (SuperCategoryData superCategoryData6 : sliderHeader.getCategoryDataArrayList()) {
                        SuperCategoryData categoryData6 = new SuperCategoryData();
                        categoryData6.setCategory_id(superCategoryData6.getCategory_id());
                        categoryData6.setCategory_name(superCategoryData6.getCategory_name());
                        categoryData6.setType(superCategoryData6.getTag());
                        Constants.sliderHeader.categoryDataArrayList.add(categoryData6);
                    }
                }
                onDashboardItemClick();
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
            case "policy":
                SuperCategoryData superCategoryData2 = new SuperCategoryData();
                superCategoryData2.setType(superCategoryData.getType());
                superCategoryData2.setPolicy_type(superCategoryData.getWeb_identifier());
                Event.UrlContent urlContent2 = new Event.UrlContent(superCategoryData2);
                GlobalBus.getBus().post(urlContent2);
                break;
            case "url":
                SuperCategoryData superCategoryData3 = new SuperCategoryData();
                superCategoryData3.setType(superCategoryData.getType());
                superCategoryData3.setUrl(superCategoryData.getWeb_identifier());
                Event.UrlContent urlContent3 = new Event.UrlContent(superCategoryData3);
                GlobalBus.getBus().post(urlContent3);
                break;
            case "store_page":
                SuperCategoryData superCategoryData4 = new SuperCategoryData();
                superCategoryData4.setType(superCategoryData.getType());
                superCategoryData4.setStore_page(superCategoryData.getWeb_identifier());
                Event.UrlContent urlContent4 = new Event.UrlContent(superCategoryData4);
                GlobalBus.getBus().post(urlContent4);
                break;
        }
    }

    /**
     * Chooses the product page layout from Constants.app_product_page: "product_page_1", "_2" and
     * "_3" open three different fragments in this tab's frame, and the third also receives
     * fromPage. screenName becomes the back-stack entry name. Callers pass either productData or a
     * product id; another page setting opens nothing.
     */
    public void openProductDetail(ProductData productData, String product_id, String screenName, String fromPage) {
        if (Constants.app_product_page.equals("product_page_1")) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductDetailFragment(false, productData, false, product_id)).addToBackStack(screenName).commit();
        }else if (Constants.app_product_page.equals("product_page_2")) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductPageOneFragment(false, productData, false, product_id)).addToBackStack(screenName).commit();
        }else if (Constants.app_product_page.equals("product_page_3")) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductPageTwoFragment(false, productData, false, product_id,fromPage)).addToBackStack(screenName).commit();
        }
    }

    @Override
    public void onAllCategoriesClick(SliderHeader sliderHeader, int position) {

    }

    @Override
    public void onAllProductsClick(SliderHeader sliderHeader, int position) {
        Constants.sliderHeader = new SliderHeader();
        Constants.sliderHeader.setHeader_name(sliderHeader.getPage_title());
        Constants.sliderHeader.setSortKey(sliderHeader.getSortKey());
        Constants.sliderHeader.setStatus("category");
        Constants.sliderHeader.setValue("category");
        Constants.sliderHeader.setHeader_id(sliderHeader.getCategory_id());
        Constants.sliderHeader.setProduct_type(sliderHeader.getProduct_type());
        Constants.sliderHeader.setList_type(sliderHeader.getList_type());
        Constants.sliderHeader.setCard_template_settings(sliderHeader.getCard_template_settings());
        Constants.sliderHeader.setSliderDataArrayList(sliderHeader.getSliderDataArrayList());
        Constants.sliderHeader.setFilterDataArrayList(sliderHeader.getFilterDataArrayList());
        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
        for (SuperCategoryData superCategoryData : Constants.getSuperCategoryDataArrayList()) {
            SuperCategoryData categoryData = new SuperCategoryData();
            categoryData.setCategory_id(superCategoryData.getCategory_id());
            categoryData.setCategory_name(superCategoryData.getCategory_name());
            categoryData.setType(superCategoryData.getTag());
            Constants.sliderHeader.categoryDataArrayList.add(categoryData);
        }
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductFragment(true, true), "Product").addToBackStack(null).commit();
    }

    @Override
    public void onVideoClick(VideoData videoData, int position) {
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.dashboardframe, new VideoFragment(videoData)).addToBackStack(null).commit();
    }

    @Override
    public void onTickerClick(SliderHeader sliderHeader, AnnouncementData announcementData, int position) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }

        if (announcementData.getType().equals("login_ticker")) {
            if (Constants.auth_design.equals("1")) {
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new LoginFragment(false, false, true)).addToBackStack(null).commit();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new AuthFragment(false, false, true, 0)).addToBackStack(null).commit();
            }
        } else if (announcementData.getType().equals("information_ticker")) {
            Constants.sliderHeader = new SliderHeader();
            switch (announcementData.getLink_type()) {
                case "app_page":
                    SuperCategoryData superCategoryData = new SuperCategoryData();
                    superCategoryData.setCategory_id(announcementData.getLink_id());
                    superCategoryData.setCategory_name(announcementData.getPage_title());
                    superCategoryData.setInner_identifier(announcementData.getLink_identifier());
                    superCategoryData.setDisplay_category_page("1");
                    Event.DashToHome dashToHome = new Event.DashToHome(superCategoryData, "Settings");
                    GlobalBus.getBus().post(dashToHome);
                    break;
                case "product":
                    openProductDetail(null, announcementData.getLink_id(), "cart", "");
                    break;
                case "collection":
                    Constants.sliderHeader.setHeader_name(announcementData.getPage_title());
                    Constants.sliderHeader.setStatus("category");
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                    Constants.sliderHeader.setHeader_id(announcementData.getLink_id());
                    // Ticker collections carry no product type, so it is set empty rather than
                    // left from an earlier header.
                    Constants.sliderHeader.setProduct_type("");
                    Constants.sliderHeader.setValue("category");
                    onDashboardItemClick();
                    break;
                case "tag":
                case "vendor":
                    Constants.sliderHeader.setHeader_name(announcementData.getPage_title());
                    Constants.sliderHeader.setStatus(announcementData.getLink_type());
                    Constants.sliderHeader.setValue(announcementData.getLink_id());
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                    onDashboardItemClick();
                    break;
                case "policy":
                    SuperCategoryData superCategoryData4 = new SuperCategoryData();
                    superCategoryData4.setType(announcementData.getLink_type());
                    superCategoryData4.setPolicy_type(announcementData.getWeb_identifier());
                    Event.UrlContent urlContent = new Event.UrlContent(superCategoryData4);
                    GlobalBus.getBus().post(urlContent);
                    break;
                case "url":
                    SuperCategoryData superCategoryData2 = new SuperCategoryData();
                    superCategoryData2.setType(announcementData.getLink_type());
                    superCategoryData2.setUrl(announcementData.getWeb_identifier());
                    Event.UrlContent urlContent2 = new Event.UrlContent(superCategoryData2);
                    GlobalBus.getBus().post(urlContent2);
                    break;
                case "store_page":
                    SuperCategoryData superCategoryData3 = new SuperCategoryData();
                    superCategoryData3.setType(announcementData.getLink_type());
                    superCategoryData3.setStore_page(announcementData.getWeb_identifier());
                    Event.UrlContent urlContent3 = new Event.UrlContent(superCategoryData3);
                    GlobalBus.getBus().post(urlContent3);
                    break;
            }
        } else if(announcementData.getType().equals("update_app_ticker")){
            final String appPackageName = Constants.package_name;
            try {
                // The store web page is tried first and the market scheme is used only when no
                // activity handles the web link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            }
        }
    }

    @Override
    public void onNextScrollBlock(int position, String screenName) {
        if (screenName.equals("top")){
            if (position > 0 && position != settingParentDataArrayList.size()-1){
                moreBinding.moreRv.scrollToPosition(position-1);
            }
        } else if (screenName.equals("bottom")){
            if (position > 0 && position != settingParentDataArrayList.size()-1){
                moreBinding.moreRv.scrollToPosition(position+1);
            }
        }
    }

    @Override
    public void onInstagramFeedClick(SliderHeader sliderHeader, InstagramFeed instagramFeed, int position) {
        String uri = instagramFeed.getPermalink();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(instagramFeed.getPermalink())));
        }
    }

    @Override
    public void onBlogViewAllClick(SliderHeader sliderHeader, int position) {
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new BlogArticleFragment(sliderHeader)).addToBackStack(null).commit();
    }

    @Override
    public void onBlogClick(SliderHeader sliderHeader, BlogArticle blogArticle, int position) {
        showWebView(blogArticle);
    }

    /**
     * Shows a blog article full screen in the same content dialog showContent uses, loading the
     * article HTML with JavaScript enabled and an empty base URL.
     */
    private void showWebView(BlogArticle webDetailData) {
        if (getActivity()!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = new Dialog(getActivity());
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.content_dialog, null);
                    dialog.setContentView(view);
                    dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

                    ConstraintLayout constraintLayout = view.findViewById(R.id.secondConstraint);
                    ImageView backBtn = view.findViewById(R.id.exit_dialog_btn);
                    backBtn.setColorFilter(getActivity().getResources().getColor(R.color.white));
                    TextView textView = view.findViewById(R.id.dialog_title);
                    NestedScrollView scrollView = view.findViewById(R.id.nestedScrollView);
                    final WebView webview = view.findViewById(R.id.webView);
                    textView.setText(webDetailData.getTitle());

                    try {
                        if (Constants.app_header_appearance != null) {
                            constraintLayout.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                            textView.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                            backBtn.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                        }

                        if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                            constraintLayout.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                            textView.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                        }
                    } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            // As in showContent, the current loader is closed before a new one is
                            // shown at each page start.
                            loadingDismiss();
                            showLoadingDialog();
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            loadingDismiss();
                        }
                    });

                    webview.getSettings().setJavaScriptEnabled(true);
                    webview.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.INVISIBLE);
                    webview.loadDataWithBaseURL("", webDetailData.getContentHtml(), "text/html", "utf-8", "");

                    backBtn.setOnClickListener(view1 -> {
                        dialog.dismiss();
                    });
                    dialog.setOnDismissListener(dialogInterface -> {
                        loadingDismiss();
                    });

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    int width = displayMetrics.widthPixels;

                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    layoutParams.windowAnimations = R.style.leftAnimation;

                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.show();
                }
            });
        }
    }


    @Override
    public void onProduct(ImageView imageView, ProductData productData, int position) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }

        if (!productData.getProduct_name().equals("View All")) {
            openProductDetail(productData, "", "cart", "");
        }
    }

    @Override
    public void onCallPrice(ProductData productData, int position) {
        if (productData.isCallForPriceFound()) {
            if (Constants.product_template != null) {
                try {
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                    String call_for_price_mechanism = jsonObject.getString("call_for_price_mechanism");
                    String call_for_price_number = jsonObject.getString("call_for_price_number");
                    Event.CallForPrice callForPrice = new Event.CallForPrice(call_for_price_mechanism, call_for_price_number);
                    GlobalBus.getBus().post(callForPrice);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAdd(ImageView imageView, ProductData productData, int scrollPosition, int position) {
        Constants.scrollPosition = scrollPosition;
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }

        // Call-for-price products post the price event, products with variants or customized
        // attributes need a choice and open their detail screen, and the rest go straight into the
        // cart.
        if (productData.isCallForPriceFound()) {
            if (Constants.product_template != null) {
                try {
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                    String call_for_price_mechanism = jsonObject.getString("call_for_price_mechanism");
                    String call_for_price_number = jsonObject.getString("call_for_price_number");
                    Event.CallForPrice callForPrice = new Event.CallForPrice(call_for_price_mechanism, call_for_price_number);
                    GlobalBus.getBus().post(callForPrice);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (productData.isVariantAvailable()) {
            openProductDetail(productData, "", "wishlist", "");
        } else if (productData.isCustomizedAttribute()) {
            openProductDetail(productData, "", "wishlist", "");
        } else {
            cartAnimation(position, imageView, productData);
        }
    }

    /**
     * Adds the product to the shared cart using its first variant, so the variant list must not be
     * empty and the prices must parse as floats.
     */
    private void cartAnimation(int position, ImageView view, ProductData productData) {
        VariantData variantData = productData.getVariantDataArrayList().get(0);

        CartData cartData = new CartData();
        cartData.setOriginal_id(productData.getOriginal_id());
        cartData.setProduct_id(productData.getProduct_id());
        cartData.setProduct_name(productData.getProduct_name());
        cartData.setProduct_desc(productData.getProduct_desc());
        cartData.setProduct_image(productData.getProduct_image());
        cartData.setProductMaxLimit(productData.getProductMaxLimit());
        cartData.setProductMinLimit(productData.getProductMinLimit());
        cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());
        // The quantity starts at 1, a product minimum replaces it and a variant minimum replaces
        // that: product "2" with variant "" gives 2, and variant "3" gives 3.
        int minimum_limited_qty = 1;
        if (!productData.getMinimumLimitedQty().isEmpty()) {
            minimum_limited_qty = Integer.parseInt(productData.getMinimumLimitedQty());
        }
        if (!variantData.getMinimumLimitedQty().isEmpty()) {
            minimum_limited_qty = Integer.parseInt(variantData.getMinimumLimitedQty());
        }
        cartData.setProductQuantity(minimum_limited_qty);
        cartData.setRating(productData.getRating());
        cartData.setProductType(productData.getProductType());
        cartData.setVendor(productData.getVendor());
        cartData.setAvailableForSale(productData.getAvailableForSale());
        cartData.setDiscount(productData.isDiscount());
        cartData.setNewProduct(productData.isNewProduct());
        cartData.setVariantAvailable(productData.isVariantAvailable());
        cartData.setDiscountPrice(productData.getDiscountPrice());
        cartData.setDelivery_label(productData.getDelivery_label());
        cartData.setDelivery_count(productData.getDelivery_count());
        float compare_at_price = Float.parseFloat(variantData.getCompareAtPrice());
        float price = Float.parseFloat(variantData.getPrice());
        // The lower of the two prices is stored: compare-at 80 and price 100 give "80.0" and a
        // total of 80.0. Equal prices use price.
        if (compare_at_price < price) {
            cartData.setProductPrice("" + compare_at_price);
            cartData.setTotalPrice(compare_at_price);
        } else {
            cartData.setProductPrice("" + price);
            cartData.setTotalPrice(price);
        }

        cartData.setOriginalPrice(productData.getOriginalPrice());
        cartData.setSelectVariant(variantData);
        cartData.setImageDataArrayList(productData.getImageDataArrayList());
        cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
        cartData.setTagDataArrayList(productData.getTagDataArrayList());
        cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
        cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());
        cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

        // Option headers and options are copied into new objects, so later selection changes on
        // the cart item do not change the product's own options.
        cartData.optionHeaderArrayList = new ArrayList<>();
        for (OptionHeader optionHeader : productData.getOptionHeaderArrayList()) {
            OptionHeader header = new OptionHeader();
            header.setHeader_id(optionHeader.getHeader_id());
            header.setHeaderName(optionHeader.getHeaderName());
            header.setLastSelection(optionHeader.getLastSelection());
            header.optionDataArrayList = new ArrayList<>();
            for (OptionData option : optionHeader.getOptionDataArrayList()) {
                OptionData data = new OptionData();
                data.setId(option.getId());
                data.setName(option.getName());
                data.setHeader_name(option.getHeader_name());
                data.setSelected(option.isSelected());
                data.setAvailable(option.isAvailable());
                header.optionDataArrayList.add(data);
            }
            cartData.optionHeaderArrayList.add(header);
        }

        // The empty CartUpdate refreshes the badge through this class's own handler when the cart
        // is enabled.
        Constants.getCartDataArrayList().add(cartData);
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        // Animation mode 1 flies the product image to moreBinding.view over 500 ms; mode 2 posts a
        // toast popup event; any other value adds silently.
        if (Constants.product_add_animation == 1) {
            CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil();
            circleAnimationUtil.attachActivity(getActivity()).setTargetView(view).setMoveDuration(500).setDestView(moreBinding.view).setAnimationListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).startAnimation();
        } else if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    @Override
    public void onPlus(ImageView imageView, ProductData productData, int position) {
        for (CartData data : Constants.getCartDataArrayList()) {
            if (data.getProduct_id().equals(productData.getProduct_id())) {
                data.setProductQuantity(productData.getCartQuantity());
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
    public void onMinus(ImageView imageView, ProductData productData, int position, boolean isDeleted) {
        for (CartData data : Constants.getCartDataArrayList()) {
            if (data.getProduct_id().equals(productData.getProduct_id())) {
                data.setProductQuantity(productData.getCartQuantity());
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
    public void onWishList(ProductData productData, int position, String status) {
        if (status.equals("add")) {
            // ADD
            boolean isAdd = true;
            for (ProductData productData1 : Constants.getFavouriteDataArrayList()) {
                if (productData1.getProduct_id().equals(productData.getProduct_id())) {
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                Constants.getFavouriteDataArrayList().add(productData);
            }
        } else if (status.equals("remove")) {
            // REMOVE
            boolean isFound = false;
            for (ProductData productData1 : Constants.getFavouriteDataArrayList()) {
                if (productData1.getProduct_id().equals(productData.getProduct_id())) {
                    isFound = true;
                    break;
                }
            }
            if (isFound) {
                ProductData productData1 = null;
                for (ProductData data : Constants.getFavouriteDataArrayList()) {
                    if (data.getProduct_id().equals(productData.getProduct_id())) {
                        productData1 = data;
                        break;
                    }
                }
                Constants.getFavouriteDataArrayList().remove(productData1);
            }
        }
        String itemsStr = new Gson().toJson(Constants.getFavouriteDataArrayList());
        UserHelper.saveWishListStr(itemsStr);
        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
        GlobalBus.getBus().post(wishListUpdate);
    }

    /**
     * Opens the product list in this tab's frame under the tag "Product"; callers fill
     * Constants.sliderHeader before calling.
     */
    private void onDashboardItemClick() {
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductFragment(true, false), "Product").addToBackStack(null).commit();

    }
}
