/*
 * Shows one category screen as a vertical list of section blocks built from a JSON page definition
 * or, when a slider header is passed in, as a single grid of that header's sub-categories.
 * onCreateView shows a loading dialog and binds an adapter to an empty list. initViews then fills
 * collectionDataArrayList from the JSON: sections loaded asynchronously raise cellCount, and
 * updateRemaining rebuilds the adapter and closes the loader once that count is back at zero. Taps
 * reported by the adapter through the ProductListener and SlideHeaderInterface callbacks become
 * fragment transactions or bus events, many of them after filling the shared
 * Constants.sliderHeader. Bus subscriptions start in onResume and end in onDestroyView, which also
 * posts events so the parent home table redraws.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.sub_collections;

import android.Manifest;
import android.animation.Animator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.shopify.buy3.Storefront;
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
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageOne.ProductPageOneFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo.ProductPageTwoFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.SectionResponseListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SliderHeaderAdapter;
import com.ixlero.ownsdk.UI.Dashboard.blog.BlogArticleFragment;
import com.ixlero.ownsdk.UI.Dashboard.video.VideoFragment;
import com.ixlero.ownsdk.UI.Register.LoginFragment;
import com.ixlero.ownsdk.UI.auth.AuthFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentSubCollectionBinding;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter receives this fragment as both listener arguments, so every row tap, cart button or
 * scroll request in the list comes back through the overrides below. The fragment also takes the
 * map callback for the location dialog.
 */
public class SubCollectionFragment extends Fragment implements View.OnClickListener, ProductListener, OnMapReadyCallback, SlideHeaderInterface {

    /**
     * Inflated in onCreateView. Every method that touches a view goes through it, so none of them
     * may run before onCreateView or after the view is gone.
     */
    FragmentSubCollectionBinding collectionBinding;
    /**
     * Replaced on each initSubCategories call with an adapter over whatever list object
     * collectionDataArrayList holds at that moment. initViews assigns a new list, so the adapter
     * must be rebuilt after it, and updateRemaining does that.
     */
    SliderHeaderAdapter collectionAdapter;
    /**
     * The host activity, cast in onAttach. It is locked when an UnlockDrawer event arrives and
     * unlocked in onDestroyView.
     */
    DrawerLocker drawerLocker;
    /**
     * Holds the page JSON in its category page setting. When it is null, initViews only closes the
     * loader and the list stays empty.
     */
    SuperCategoryData categoryData;
    /**
     * A non-null value switches initViews to the sub-category-only layout and skips the JSON
     * sections entirely.
     */
    SliderHeader sliderHeader;
    /**
     * The display order of the rows. Synchronous sections are appended in JSON order, and
     * asynchronous ones are merged in later by a numeric header-id sort.
     */
    ArrayList<SliderHeader> collectionDataArrayList = new ArrayList<>();
    /**
     * Set in onMapReady and cleared when the map dialog closes. Location callbacks check it for
     * null before moving the camera.
     */
    GoogleMap googleMap;
    MapView mMapView;
    /**
     * Set to true just before this fragment posts DashToHome for an app_page tap from a banner or
     * header category. The DashToHome handler returns at once while it is false, and it resets the
     * flag when it handles the event.
     */
    boolean isSubPress = false;
    /**
     * Becomes true only when the page settings have display_cart equal to "1". It gates the badge
     * refresh in the two cart bus handlers.
     */
    boolean isCartEnabled = false;
    /**
     * The number of section requests still waiting for a response. carousel_grid and
     * instagram_feed raise it before they send the request, and the callbacks lower it and then
     * call updateRemaining.
     */
    int cellCount = 0;


    /**
     * The framework uses the no-argument constructor when it recreates a fragment. An instance
     * built this way has null categoryData and sliderHeader, so initViews takes its empty path.
     */
    public SubCollectionFragment() {

    }

    /**
     * Either argument may be null. A null sliderHeader selects the JSON page layout, and a null
     * categoryData gives an empty screen.
     */
    public SubCollectionFragment(SuperCategoryData categoryData, SliderHeader sliderHeader) {
        this.categoryData = categoryData;
        this.sliderHeader = sliderHeader;
    }


    /**
     * Uses the Activity overload of onAttach. The cast is done here so that a host without
     * DrawerLocker fails as soon as the fragment is attached, not later at the first lock or
     * unlock call.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            drawerLocker = (DrawerLocker) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        collectionBinding = FragmentSubCollectionBinding.inflate(inflater, container, false);
        // Returning false leaves the touch unconsumed, so child views still get it. The only side
        // effect is closing the sliding menu when it is open.
        collectionBinding.frame.setOnTouchListener((view, motionEvent) -> {
            if (Constants.slidingRootNav != null) {
                if (Constants.slidingRootNav.isMenuOpened()) {
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                }
            }
            return false;
        });

        // The root must be focusable and hold focus, otherwise the key listener below never
        // receives the back key.
        collectionBinding.getRoot().setFocusableInTouchMode(true);
        collectionBinding.getRoot().requestFocus();
        collectionBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {

            // Acting only on ACTION_UP keeps one back press from being handled twice, once for
            // down and once for up.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                // This is called from the UI thread, so the runnable runs at once, before
                // onBackPressed. Only the first VIDEO_TYPE row is told to close its player,
                // because of the break.
                getActivity().runOnUiThread(() -> {
                    for (int i = 0; i < collectionDataArrayList.size(); i++) {
                        int type = collectionDataArrayList.get(i).getType();
                        if (type == SliderHeader.VIDEO_TYPE) {
                            Constants.closeInnerPlayer = true;
                            collectionAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                });
                getActivity().onBackPressed();
                // Returning true consumes the key, so the default back handling does not run a
                // second time on top of onBackPressed.
                return true;
            }
            return false;

        });
        // The order matters here. The loader is shown, the adapter is bound to a fresh empty list,
        // initViews builds the sections into another new list, and updateRemaining rebinds the
        // adapter and closes the loader when nothing is pending.
        showLoadingDialog();
        collectionDataArrayList = new ArrayList<>();
        initSubCategories();
        initViews();
        updateRemaining();
        return collectionBinding.getRoot();
    }

    /**
     * The isRegistered guard lets onResume run many times. EventBus throws if the same subscriber
     * is registered twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Subscribe
    public void getMessage(Event.ParentUpdateView parentUpdateView) {
    }

    /**
     * Reacts to an UnlockDrawer event by calling lockDrawer on the host activity.
     */
    @Subscribe
    public void getMessage(Event.UnlockDrawer m) {
        drawerLocker.lockDrawer();
    }

    /**
     * Refreshes the badge only when the page enabled the cart. For example, 3 products gives a
     * visible badge showing "3", and 0 products hides the badge.
     */
    @Subscribe
    public void getMessage(Event.CartUpdate cartUpdate) {
        if (isCartEnabled) {
            int pCount = Constants.getAllProductCount();
            if (pCount > 0) {
                collectionBinding.cartQuantity.setVisibility(View.VISIBLE);
                collectionBinding.cartQuantity.setText("" + pCount);
            } else {
                collectionBinding.cartQuantity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does the same badge refresh as the CartUpdate handler, for the separate count-update event.
     */
    @Subscribe
    public void getMessage(Event.CartCountUpdate cartUpdate) {
        if (isCartEnabled) {
            int pCount = Constants.getAllProductCount();
            if (pCount > 0) {
                collectionBinding.cartQuantity.setVisibility(View.VISIBLE);
                collectionBinding.cartQuantity.setText("" + pCount);
            } else {
                collectionBinding.cartQuantity.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A "SubDetail" message rebinds the product-type rows. A "closePLayer" message sets the global
     * close flag and rebinds only the first video row, with the row itself as payload, and then
     * returns.
     */
    @Subscribe
    public void getMessage(Event.HomeTableUpdate _homeTableUpdate) {
        if (_homeTableUpdate.getMessage().equals("SubDetail")) {
            updateTableView();
        } else if (_homeTableUpdate.getMessage().equals("closePLayer")) {
            for (int i = 0; i < collectionDataArrayList.size(); i++) {
                SliderHeader sliderData = collectionDataArrayList.get(i);
                int type = sliderData.getType();
                if (type == SliderHeader.VIDEO_TYPE) {
                    Constants.closeInnerPlayer = true;
                    collectionAdapter.notifyItemChanged(i, sliderData);
                    return;
                }
            }
        }
    }

    /**
     * Rebinds every row except banner, video, before-after and vertical slideshow rows, so rows of
     * those types are not redrawn. It does nothing if the fragment is detached, and the loop is
     * posted to the UI thread so bus calls from any thread can use it.
     */
    private void updateTableView() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            for (int i = 0; i < collectionDataArrayList.size(); i++) {
                int type = collectionDataArrayList.get(i).getType();
                if (type != SliderHeader.BANNER_TYPE && type != SliderHeader.VIDEO_TYPE && type != SliderHeader.BANNER_ONE && type != SliderHeader.BANNER_TWO && type != SliderHeader.BANNER_THREE && type != SliderHeader.BEFORE_AFTER_SLIDER && type != SliderHeader.VERTICAL_SLIDESHOW) {
                    collectionAdapter.notifyItemChanged(i);
                }
            }
        });
    }

    /**
     * Acts only on events this fragment triggered itself, which isSubPress marks, and only on
     * those addressed to "SubCollection".
     */
    @Subscribe
    public void getMessage(Event.DashToHome dashToHome) {
        if (!isSubPress) {
            return;
        }
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
        if (dashToHome.getScreenName().equals("SubCollection")) {
            isSubPress = false;

            // With display_category_page "1", the page JSON for the inner identifier is copied
            // into the message. Example: inner identifier "7" with a "7" key under pages gives
            // that page's settings, and a nested SubCollectionFragment opens. With no match, the
            // setting stays empty and the category's product list opens.
            if (dashToHome.getMessage().getDisplay_category_page().equals("1")) {
                try {
                    // Keys in a JSONObject are unique, so at most one page can match. A JSON error
                    // is only logged, and the emptiness check below then decides which screen
                    // opens.
                    JSONObject jObj = Constants.app_json.getJSONObject("pages");
                    Iterator<?> keys = jObj.keys();
                    while (keys.hasNext()) {
                        String categoryId = (String) keys.next();
                        JSONObject category = jObj.getJSONObject(categoryId);
                        if ((dashToHome.getMessage().getInner_identifier()).equals(categoryId)) {
                            dashToHome.getMessage().setCategory_page_setting(category.toString());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (dashToHome.getMessage().getCategory_page_setting().isEmpty()) {
                    // Fills the shared header with the category id, its tag as product type and
                    // the default collection sort before the product list opens.
                    Constants.sliderHeader = new SliderHeader();
                    Constants.sliderHeader.setHeader_name(dashToHome.getMessage().getCategory_name());
                    Constants.sliderHeader.setStatus("category");
                    Constants.sliderHeader.setValue("category");
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                    Constants.sliderHeader.setHeader_id(dashToHome.getMessage().getCategory_id());
                    Constants.sliderHeader.setProduct_type(dashToHome.getMessage().getTag());
                    onDashboardItemClick();
                } else {
                    // The nested screen is added on top of this one rather than replacing it,
                    // under the tag "SubDetail", so back returns here.
                    getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.frame, new SubCollectionFragment(dashToHome.getMessage(), null), "SubDetail").addToBackStack(null).commit();
                }
            } else {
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

    /**
     * Rebuilds the whole screen the same way onCreateView does, but without showing a new loader.
     * The loadingDismiss call at the end then does nothing unless a dialog is still showing.
     */
    @Subscribe
    public void getMessage(Event.LocationUpdateToAllScreens locationUpdateToAllScreens) {
        collectionDataArrayList = new ArrayList<>();
        initSubCategories();
        initViews();
        updateRemaining();
    }

    /**
     * Tells the parent and the home table to redraw. isUpdateTable is set before the "Home" update
     * is posted, and unregistering comes last. This fragment's own HomeTableUpdate handler ignores
     * "Home", because it acts only on "SubDetail" and "closePLayer".
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        drawerLocker.unlockDrawer();
        Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdateView);
        // update Table
        Constants.isUpdateTable = true;
        Event.HomeTableUpdate homeTableUpdate = new Event.HomeTableUpdate("Home");
        GlobalBus.getBus().post(homeTableUpdate);
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    /**
     * Wires the header buttons, styles the search bar, builds the section list for the current
     * mode, and then colours the header from the app appearance settings.
     */
    private void initViews() {
        collectionBinding.backIv.setOnClickListener(this);
        collectionBinding.searchViewIv.setOnClickListener(this);
        collectionBinding.cartIconIv.setOnClickListener(this);
        collectionBinding.searchCategoryCl.setOnClickListener(this);
        // The search bar background is dark grey with a 25sdp corner radius. The radius becomes 0
        // when the app corner style is "square".
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.dark_grey));
        drawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")) {
            drawable.setCornerRadius(0);
        }
        collectionBinding.searchCategoryCl.setBackground(drawable);
        try {
            // Without category data there is nothing to build, so the loader is closed here and
            // the list stays empty.
            if (categoryData == null) {
                loadingDismiss();
                return;
            }
            collectionBinding.collectionName.setText(categoryData.getCategory_name());
            // The adapter built in onCreateView still points at the previous list object. It only
            // sees these rows once initSubCategories runs again through updateRemaining.
            collectionDataArrayList = new ArrayList<>();
            if (sliderHeader == null) {
                JSONObject categoryObj = new JSONObject(categoryData.getCategory_page_setting());

                // Header options apply only when settings is a JSON object. Each flag shows its
                // view for "1" and hides it for any other value. A missing key throws, and the
                // outer catch then stops the whole section build.
                if (!categoryObj.isNull("settings")) {
                    if (categoryObj.get("settings") instanceof JSONObject) {
                        JSONObject settingObj = categoryObj.getJSONObject("settings");
                        if (settingObj.getString("display_search_bar").equals("1")) {
                            collectionBinding.searchCategoryCl.setVisibility(View.VISIBLE);
                        } else {
                            collectionBinding.searchCategoryCl.setVisibility(View.GONE);
                        }
                        if (settingObj.getString("display_search_icon").equals("1")) {
                            collectionBinding.searchViewIv.setVisibility(View.VISIBLE);
                        } else {
                            collectionBinding.searchViewIv.setVisibility(View.GONE);
                        }
                        if (settingObj.getString("display_cart").equals("1")) {
                            isCartEnabled = true;
                            collectionBinding.cartQuantity.setVisibility(View.VISIBLE);
                            collectionBinding.cartIconIv.setVisibility(View.VISIBLE);
                        } else {
                            collectionBinding.cartQuantity.setVisibility(View.GONE);
                            collectionBinding.cartIconIv.setVisibility(View.GONE);
                        }
                    }
                }
                // Sections are read in the order the JSON object yields its keys. Any section that
                // lacks visibility or type throws and ends the loop through the outer catch.
                JSONObject jObj = categoryObj.getJSONObject("sections");
                Iterator<?> keys = jObj.keys();
                int index = 0;
                while (keys.hasNext()) {
                    String sectionId = (String) keys.next();
                    JSONObject sectionData = jObj.getJSONObject(sectionId);
                    boolean visibility = sectionData.getBoolean("visibility");
                    // Hidden sections are skipped but still advance index, so index is the
                    // section's position in the JSON and not in the list.
                    if (visibility) {
                        //banner
                        if (sectionData.getString("type").equals("slideshow")) {
                            SliderHeader sliderHeader = Constants.generateSectionSlideshow(index, sectionId, sectionData);
                            // A slideshow with no banners is not added at all.
                            if (sliderHeader.getBannerDataArrayList().size() > 0) {
                                collectionDataArrayList.add(sliderHeader);
                            }
                        } else if (sectionData.getString("type").equals("carousel_grid")) {
                            // The counter is raised before the request, so an updateRemaining call
                            // made before the response arrives does not rebuild or close the
                            // loader too early.
                            cellCount++;
                            Constants.generateSectionCarouselGrid(getActivity(), index, sectionId, sectionData, new SectionResponseListener() {
                                @Override
                                public void onResponse(SliderHeader sliderHeader) {
                                    // A response can arrive after the synchronous sections were
                                    // appended, so it is added at the end and the list is
                                    // re-sorted.
                                    collectionDataArrayList.add(sliderHeader);
                                    try {
                                        // Bubble sort by numeric header id, ascending. Example:
                                        // ids 5, 2, 9 become 2, 5, 9 after the first pass. A pair
                                        // where either id does not parse as an integer is left in
                                        // place and only logged.
                                        for (int i = 0; i < collectionDataArrayList.size() - 1; i++) {
                                            for (int j = 0; j < collectionDataArrayList.size() - i - 1; j++) {
                                                try {
                                                    int sectionOne = Integer.parseInt(collectionDataArrayList.get(j).getHeader_id());
                                                    int sectionTwo = Integer.parseInt(collectionDataArrayList.get(j + 1).getHeader_id());
                                                    if (sectionOne > sectionTwo) {
                                                        Collections.swap(collectionDataArrayList, j, j + 1);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Lowering the counter before updateRemaining lets the last
                                    // response trigger the rebuild. Example: two pending sections
                                    // go 2 to 1 with no rebuild, then 1 to 0, which rebuilds and
                                    // closes the loader.
                                    cellCount--;
                                    updateRemaining();
                                }

                                @Override
                                public void onFailure() {
                                    cellCount--;
                                    updateRemaining();
                                }
                            });
                        } else if (sectionData.getString("type").equals("shop_by")) {
                            SliderHeader sliderHeader = Constants.generateSectionShopByCategory(index, sectionId, sectionData);
                            collectionDataArrayList.add(sliderHeader);
                        } else if (sectionData.getString("type").equals("image_carousel")) {
                            SliderHeader sliderHeader = Constants.generateSectionImageCarousel(index, sectionId, sectionData);
                            collectionDataArrayList.add(sliderHeader);
                        } else if (sectionData.getString("type").equals("image_grid")) {
                            SliderHeader sliderHeader = Constants.generateSectionImageGrid(index, sectionId, sectionData);
                            collectionDataArrayList.add(sliderHeader);
                        } else if (sectionData.getString("type").equals("card_grid")) {
                            SliderHeader sliderHeader = Constants.generateSectionCardGrid(index, sectionId, sectionData);
                            collectionDataArrayList.add(sliderHeader);
                        } else if (sectionData.getString("type").equals("video_carousel")) {
                            SliderHeader sliderHeader = Constants.generateSectionVideoCarousel(index, sectionId, sectionData);
                            collectionDataArrayList.add(sliderHeader);
                        } else if (sectionData.getString("type").equals("video")) {
                            SliderHeader sliderHeader = Constants.generateSectionVideo(index, sectionId, sectionData);
                            collectionDataArrayList.add(sliderHeader);
                        } else if (sectionData.getString("type").equals("html")) {
                            collectionDataArrayList.add(Constants.generateSectionHTML(index, sectionId, sectionData));
                        } else if (sectionData.getString("type").equals("announcement")) {
                            // The announcement is built once for the check and again for the
                            // insert. It goes to the front of the list only when its header name
                            // is non-empty.
                            if (Constants.generateSectionAnnouncement(index, sectionId, sectionData).getHeader_name().length() > 0) {
                                collectionDataArrayList.add(0, Constants.generateSectionAnnouncement(index, sectionId, sectionData));
                            }
                        } else if (sectionData.getString("type").equals("ticker")) {
                            collectionDataArrayList.add(Constants.generateSectionTicker(index, sectionId, sectionData));
                        } else if (sectionData.getString("type").equals("before_after_slider")) {
                            collectionDataArrayList.add(Constants.generateSectionBeforeAfterSlider(index, sectionId, sectionData));
                        } else if (sectionData.getString("type").equals("vertical_slideshow")) {
                            collectionDataArrayList.add(Constants.generateSectionVerticalSlideShow(index, sectionId, sectionData));
                        } else if (sectionData.getString("type").equals("youtube_video")) {
                            SliderHeader sliderHeader = Constants.generateYoutubeSectionVideo(index, sectionId, sectionData);
                            collectionDataArrayList.add(sliderHeader);
                        } else if (sectionData.getString("type").equals("instagram_feed")) {
                            // Instagram feeds follow the same pattern as carousel grids: raise the
                            // counter, add and re-sort on response, lower the counter on success
                            // or failure.
                            cellCount++;
                            Constants.generateInstagramSectionFeed(index, sectionId, sectionData, new SectionResponseListener() {
                                @Override
                                public void onResponse(SliderHeader sliderHeader) {
                                    collectionDataArrayList.add(sliderHeader);
                                    try {
                                        for (int i = 0; i < collectionDataArrayList.size() - 1; i++) {
                                            for (int j = 0; j < collectionDataArrayList.size() - i - 1; j++) {
                                                try {
                                                    int sectionOne = Integer.parseInt(collectionDataArrayList.get(j).getHeader_id());
                                                    int sectionTwo = Integer.parseInt(collectionDataArrayList.get(j + 1).getHeader_id());
                                                    if (sectionOne > sectionTwo) {
                                                        Collections.swap(collectionDataArrayList, j, j + 1);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cellCount--;
                                    updateRemaining();
                                }

                                @Override
                                public void onFailure() {
                                    cellCount--;
                                    updateRemaining();
                                }
                            });
                        } else if (sectionData.getString("type").equals("image_spotlight")) {
                            collectionDataArrayList.add(Constants.generateImageSpotlight(index, sectionId, sectionData));
                        } else if (sectionData.getString("type").equals("custom_text")) {
                            collectionDataArrayList.add(Constants.generateCustomText(index, sectionId, sectionData));
                        } else if (sectionData.getString("type").equals("blog_posts")) {
                            // A blog section is added only when it holds at least one article.
                            // Either callback then re-sorts as needed and calls updateRemaining,
                            // like the other asynchronous sections.
                            Constants.generateBlogPosts(index, sectionId, sectionData, new SectionResponseListener() {
                                @Override
                                public void onResponse(SliderHeader sliderHeader) {
                                    if (sliderHeader.getBlogArticleArrayList().size() > 0) {
                                        collectionDataArrayList.add(sliderHeader);
                                    }
                                    try {
                                        for (int i = 0; i < collectionDataArrayList.size() - 1; i++) {
                                            for (int j = 0; j < collectionDataArrayList.size() - i - 1; j++) {
                                                try {
                                                    int sectionOne = Integer.parseInt(collectionDataArrayList.get(j).getHeader_id());
                                                    int sectionTwo = Integer.parseInt(collectionDataArrayList.get(j + 1).getHeader_id());
                                                    if (sectionOne > sectionTwo) {
                                                        Collections.swap(collectionDataArrayList, j, j + 1);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cellCount--;
                                    updateRemaining();
                                }

                                @Override
                                public void onFailure() {
                                    cellCount--;
                                    updateRemaining();
                                }
                            });
                        }
                    }
                    index++;
                }
            } else {
                // Sub-category mode hides all header controls and removes the list's top margin.
                // It shows a single CATEGORY_ELEVEN row on a grey background that matches the
                // row's block colour.
                collectionBinding.searchCategoryCl.setVisibility(View.GONE);//button
                collectionBinding.searchViewIv.setVisibility(View.GONE);//button
                collectionBinding.cartQuantity.setVisibility(View.GONE);//button
                collectionBinding.cartIconIv.setVisibility(View.GONE);//button
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) collectionBinding.subCategoryRv.getLayoutParams();
                params.topMargin = 0;
                collectionBinding.subCategoryRv.setLayoutParams(params);
                collectionBinding.subCategoryRv.setBackgroundColor(Color.parseColor("#ebebeb"));
                SliderHeader sliderHeader1 = new SliderHeader();
                sliderHeader1.setHeader_id(sliderHeader.getHeader_id());
                sliderHeader1.setType(SliderHeader.CATEGORY_ELEVEN);
                sliderHeader1.setBlock_colour("#ebebeb");
                sliderHeader1.setTop_padding("1");
                // The row gets its own list holding the same category items, so adding to or
                // clearing it does not change the passed header's list.
                sliderHeader1.categoryDataArrayList = new ArrayList<>();
                sliderHeader1.categoryDataArrayList.addAll(sliderHeader.getCategoryDataArrayList());
                collectionDataArrayList.add(sliderHeader1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The badge count comes from the whole cart. For example, 2 products gives a badge showing
        // "2", and an empty cart hides it.
        int pCount = Constants.getAllProductCount();
        if (pCount > 0) {
            collectionBinding.cartQuantity.setVisibility(View.VISIBLE);
            collectionBinding.cartQuantity.setText("" + pCount);
        } else {
            collectionBinding.cartQuantity.setVisibility(View.GONE);
        }
        try {
            // A positive header_margin from the app settings moves the search bar down by 12sdp.
            if (Constants.header_margin > 0) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) collectionBinding.searchCategoryCl.getLayoutParams();
                params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                collectionBinding.searchCategoryCl.setLayoutParams(params);
            }
            // Header colours come from the appearance JSON. A missing key or a colour string that
            // parseColor rejects is caught below, and that skips the rest of the styling.
            if (Constants.app_header_appearance != null) {
                collectionBinding.constraintLayout2.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                collectionBinding.collectionName.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                collectionBinding.backIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                collectionBinding.searchViewIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                collectionBinding.cartIconIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_cart_icon_color")));

                // corner
                float cornerRadius = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp);
                GradientDrawable countDrawable = new GradientDrawable();
                countDrawable.setColor(Color.parseColor(Constants.app_header_appearance.getString("header_cart_count_background_color")));
                countDrawable.setCornerRadius(cornerRadius);
                if (Constants.app_corners_style.equals("square")) {
                    countDrawable.setCornerRadius(0);
                }
                collectionBinding.cartQuantity.setBackground(countDrawable);
                collectionBinding.cartQuantity.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_cart_count_color")));
            }
            // Runs after the appearance block, so header colours in app_colors override the
            // background and title colours set above.
            if (Constants.app_colors != null) {
                if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                    collectionBinding.constraintLayout2.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                    collectionBinding.collectionName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                }
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    /**
     * This rebuilds the adapter and closes the loader once no async section is pending. It runs on
     * the UI thread because the section callbacks may come from a background thread. It is also
     * called right after initViews, so when no async sections exist the screen shows at once.
     * A callback that arrives after the fragment is detached does nothing.
     */
    private void updateRemaining() {
        // The check is on less than or equal to zero, so a count below zero still triggers the
        // rebuild.
        if (cellCount <= 0) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                initSubCategories();
                loadingDismiss();
            });
        }
    }

    /**
     * Each call creates a new vertical layout manager and a new adapter over the current list
     * object. That is how rows added since the last call become visible.
     */
    private void initSubCategories() {
        collectionBinding.subCategoryRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        collectionAdapter = new SliderHeaderAdapter(getActivity(), categoryData, collectionDataArrayList, this, this, true, "screen", 0);
        collectionBinding.subCategoryRv.setAdapter(collectionAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view == collectionBinding.backIv) {
            // change data
            collectionAdapter.setData(collectionDataArrayList, true);
            getFragmentManager().popBackStack();
            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(parentUpdateView);
        } else if (view == collectionBinding.searchViewIv || view == collectionBinding.searchCategoryCl) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
                return;
            }
            Constants.openSearchScreen(getParentFragmentManager(), R.id.frame, false);
        } else if (view == collectionBinding.cartIconIv) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
                return;
            }
            // Asks Constants for the tab position of key "3" and posts BackAllScreens with it.
            // CartUpdate is posted after that so cart listeners refresh.
            String position = Constants.getTabIndex("3");
            Event.BackAllScreens allScreens = new Event.BackAllScreens(position, false, null);
            GlobalBus.getBus().post(allScreens);
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
        } else if (view == collectionBinding.cartQuantity) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
                return;
            }
            String position = Constants.getTabIndex("3");
            Event.BackAllScreens allScreens = new Event.BackAllScreens(position, false, null);
            GlobalBus.getBus().post(allScreens);
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
        }
    }

    /**
     * Only closes an open sliding menu, and otherwise does nothing.
     */
    @Override
    public void onHeaderClick(SliderHeader sliderData, int position) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }
    }

    /**
     * Constants.sliderHeader is replaced on every tap, whatever the banner type. collection,
     * vendor and tag taps open the product list with the sort key chosen here. product opens
     * detail by id only. url, store_page and policy post UrlContent with just the matching field.
     * A type not listed here does nothing further.
     */
    @Override
    public void onBannerClick(SliderHeader sliderData, BannerData bannerData, int position) {
        Constants.sliderHeader = new SliderHeader();
        switch (bannerData.getType()) {
            case "collection": {
                Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                Constants.sliderHeader.setStatus("category");
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                Constants.sliderHeader.setHeader_id(bannerData.getBase_id());
                Constants.sliderHeader.setProduct_type(bannerData.getProduct_type());
                onItemClick(sliderData);
            }
            break;
            case "vendor":
            case "tag": {
                Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                Constants.sliderHeader.setStatus(bannerData.getType());
                Constants.sliderHeader.setValue(bannerData.getBase_id());
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                onItemClick(sliderData);
            }
            break;
            case "product":
                openProductDetail(null, bannerData.getBase_id());
                break;
            case "url": {
                SuperCategoryData data = new SuperCategoryData();
                data.setType(bannerData.getType());
                data.setUrl(bannerData.getWeb_identifier());
                Event.UrlContent urlContent = new Event.UrlContent(data);
                GlobalBus.getBus().post(urlContent);
            }
            break;
            case "store_page": {
                SuperCategoryData data = new SuperCategoryData();
                data.setType(bannerData.getType());
                data.setStore_page(bannerData.getWeb_identifier());
                Event.UrlContent urlContent = new Event.UrlContent(data);
                GlobalBus.getBus().post(urlContent);
            }
            break;
            case "policy": {
                SuperCategoryData data = new SuperCategoryData();
                data.setType(bannerData.getType());
                data.setPolicy_type(bannerData.getWeb_identifier());
                Event.UrlContent urlContent = new Event.UrlContent(data);
                GlobalBus.getBus().post(urlContent);
            }
            break;
            case "app_page": {
                SuperCategoryData data = new SuperCategoryData();
                data.setCategory_id(bannerData.getBase_id());
                data.setCategory_name(bannerData.getPage_title());
                data.setInner_identifier(bannerData.getInner_page_identifier());
                data.setDisplay_category_page("1");
                // EventBus delivers to subscribers on the posting thread by default, so this
                // fragment's own DashToHome handler runs during post. The flag must be set first,
                // or that handler returns without acting.
                isSubPress = true;
                Event.DashToHome dashToHome = new Event.DashToHome(data, "SubCollection");
                GlobalBus.getBus().post(dashToHome);
            }
            break;
        }
    }

    /**
     * Adds the product list on top of this screen with the standard transition, so back returns
     * here. It expects Constants.sliderHeader to be filled already.
     */
    private void onDashboardItemClick() {
        getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new ProductFragment(false, false), "Product").addToBackStack(null).commit();
    }


    /**
     * Same routing as banners, but driven by the category item's type. For collections, the name
     * falls back to the page title when empty. For shop_by blocks with categorization "1", the
     * sibling categories are copied with their tag as type.
     */
    @Override
    public void onHeaderCategoryClick(SliderHeader sliderData, SuperCategoryData data, int position) {
        Constants.sliderHeader = new SliderHeader();
        switch (data.getType()) {
            case "collection": {
                Constants.sliderHeader.setHeader_name(data.getCategory_name());
                if (data.getCategory_name().isEmpty()) {
                    Constants.sliderHeader.setHeader_name(data.getPage_title());
                }

                Constants.sliderHeader.setStatus("category");
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                Constants.sliderHeader.setHeader_id(data.getCategory_id());
                Constants.sliderHeader.setProduct_type(data.getProductType());
                Constants.sliderHeader.setValue("category");
                Constants.sliderHeader.setShow_categorization(sliderData.getShow_categorization());
                Constants.sliderHeader.setBlock_type(sliderData.getBlock_type());
                // Both conditions must hold. A shop_by block with categorization other than "1",
                // or any other block type, leaves the category list unset.
                if ((sliderData.getBlock_type().equals("shop_by")) && (sliderData.getShow_categorization().equals("1"))) {
                    Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
                    for (SuperCategoryData subData : sliderData.getCategoryDataArrayList()) {
                        SuperCategoryData subCollection = new SuperCategoryData();
                        subCollection.setCategory_id(subData.getCategory_id());
                        subCollection.setCategory_name(subData.getCategory_name());
                        subCollection.setType(subData.getTag());
                        Constants.sliderHeader.categoryDataArrayList.add(subCollection);
                    }
                }
                onDashboardItemClick();
            }
            break;
            case "vendor":
            case "tag": {
                Constants.sliderHeader.setHeader_name(data.getCategory_name());
                Constants.sliderHeader.setStatus(data.getType());
                Constants.sliderHeader.setValue(data.getCategory_id());
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                onDashboardItemClick();
            }
            break;
            case "policy": {
                SuperCategoryData slideData = new SuperCategoryData();
                slideData.setType(data.getType());
                slideData.setPolicy_type(data.getWeb_identifier());
                Event.UrlContent urlContent = new Event.UrlContent(slideData);
                GlobalBus.getBus().post(urlContent);
            }
            break;
            case "product":
                openProductDetail(null, data.getCategory_id());
                break;
            case "url": {
                SuperCategoryData slideData = new SuperCategoryData();
                slideData.setType(data.getType());
                slideData.setUrl(data.getWeb_identifier());
                Event.UrlContent urlContent = new Event.UrlContent(slideData);
                GlobalBus.getBus().post(urlContent);
            }
            break;
            case "store_page": {
                SuperCategoryData slideData = new SuperCategoryData();
                slideData.setType(data.getType());
                slideData.setStore_page(data.getWeb_identifier());
                Event.UrlContent urlContent = new Event.UrlContent(slideData);
                GlobalBus.getBus().post(urlContent);
            }
            break;
            case "app_page": {
                SuperCategoryData subCollection = new SuperCategoryData();
                subCollection.setCategory_id(data.getCategory_id());
                subCollection.setCategory_name(data.getPage_title());
                subCollection.setInner_identifier(data.getInner_identifier());
                // Marks the tapped item to show a category page and posts it with isSubPress set,
                // so the DashToHome handler above opens the matching page.
                data.setDisplay_category_page("1");
                isSubPress = true;
                Event.DashToHome dashToHome = new Event.DashToHome(data, "SubCollection");
                GlobalBus.getBus().post(dashToHome);
            }
            break;
        }
    }

    /**
     * Copies the row's sort key, list type, card settings, slider data and filters into the shared
     * header. The category list comes from the first section whose type equals the tapped row's
     * type. The product list opens with its second flag set to true.
     */
    @Override
    public void onAllProductsClick(SliderHeader sliderData, int position) {
        Constants.sliderHeader = new SliderHeader();
        Constants.sliderHeader.setHeader_name(sliderData.getHeader_name());
        Constants.sliderHeader.setSortKey(sliderData.getSortKey());
        Constants.sliderHeader.setStatus("category");
        Constants.sliderHeader.setValue("category");
        Constants.sliderHeader.setHeader_id(sliderData.getCategory_id());
        Constants.sliderHeader.setProduct_type(sliderData.getProduct_type());
        Constants.sliderHeader.setList_type(sliderData.getList_type());
        Constants.sliderHeader.setCard_template_settings(sliderData.getCard_template_settings());
        Constants.sliderHeader.setSliderDataArrayList(sliderData.getSliderDataArrayList());
        Constants.sliderHeader.setFilterDataArrayList(sliderData.getFilterDataArrayList());
        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
        for (SliderHeader sHeader : collectionDataArrayList) {
            if (sHeader.getType() == sliderData.getType()) {
                for (SuperCategoryData subData : sHeader.getCategoryDataArrayList()) {
                    SuperCategoryData subCollection = new SuperCategoryData();
                    subCollection.setCategory_id(subData.getCategory_id());
                    subCollection.setCategory_name(subData.getCategory_name());
                    subCollection.setType(subData.getProductType());
                    Constants.sliderHeader.categoryDataArrayList.add(subCollection);
                }
                break;
            }
        }
        getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new ProductFragment(false, true), "Product").addToBackStack(null).commit();
    }

    @Override
    public void onAllCategoriesClick(SliderHeader sliderData, int position) {

    }

    /**
     * An open menu is closed first instead. Otherwise the video screen is added to
     * R.id.dashboardframe through the activity's manager, not to this fragment's frame.
     */
    @Override
    public void onVideoClick(VideoData videoData, int position) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.dashboardframe, new VideoFragment(videoData)).addToBackStack(null).commit();
    }

    /**
     * Login tickers open LoginFragment when auth_design is "1" and AuthFragment otherwise.
     * Information tickers route by link type, much like banners. Update tickers open the store
     * listing for Constants.package_name.
     */
    @Override
    public void onTickerClick(SliderHeader sliderHeader, AnnouncementData announcementData, int position) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }
        if (announcementData.getType().equals("login_ticker")) {
            if (Constants.auth_design.equals("1")) {
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.dashboardframe, new LoginFragment(false, false, true))
                        .addToBackStack(null).commit();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.dashboardframe, new AuthFragment(false, false, true, 0))
                        .addToBackStack(null).commit();
            }
        } else if (announcementData.getType().equals("information_ticker")) {
            // The shared header is reset before the switch. A link type not listed leaves it empty
            // and opens nothing.
            Constants.sliderHeader = new SliderHeader();
            switch (announcementData.getLink_type()) {
                case "collection": {
                    Constants.sliderHeader.setHeader_name(announcementData.getPage_title());
                    Constants.sliderHeader.setStatus("category");
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                    Constants.sliderHeader.setHeader_id(announcementData.getLink_id());
                    Constants.sliderHeader.setProduct_type("");
                    Constants.sliderHeader.setValue("category");
                    onDashboardItemClick();
                }
                break;
                case "vendor":
                case "tag": {
                    Constants.sliderHeader.setHeader_name(announcementData.getPage_title());
                    Constants.sliderHeader.setStatus(announcementData.getLink_type());
                    Constants.sliderHeader.setValue(announcementData.getLink_id());
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                    onDashboardItemClick();
                }
                break;
                case "product":
                    openProductDetail(null, announcementData.getLink_id());
                    break;
                case "url": {
                    SuperCategoryData slideData = new SuperCategoryData();
                    slideData.setType(announcementData.getLink_type());
                    slideData.setUrl(announcementData.getWeb_identifier());
                    Event.UrlContent urlContent = new Event.UrlContent(slideData);
                    GlobalBus.getBus().post(urlContent);
                }
                break;
                case "store_page": {
                    SuperCategoryData slideData = new SuperCategoryData();
                    slideData.setType(announcementData.getLink_type());
                    slideData.setStore_page(announcementData.getWeb_identifier());
                    Event.UrlContent urlContent = new Event.UrlContent(slideData);
                    GlobalBus.getBus().post(urlContent);
                }
                break;
                case "policy": {
                    SuperCategoryData slideData = new SuperCategoryData();
                    slideData.setType(announcementData.getLink_type());
                    slideData.setPolicy_type(announcementData.getWeb_identifier());
                    Event.UrlContent urlContent = new Event.UrlContent(slideData);
                    GlobalBus.getBus().post(urlContent);
                }
                break;
                case "app_page": {
                    SuperCategoryData data = new SuperCategoryData();
                    data.setCategory_id(announcementData.getLink_id());
                    data.setCategory_name(announcementData.getPage_title());
                    data.setInner_identifier(announcementData.getLink_identifier());
                    data.setDisplay_category_page("1");
                    Event.DashToHome dashToHome = new Event.DashToHome(data, "SubCollection");
                    GlobalBus.getBus().post(dashToHome);
                }
                break;
            }
        } else if (announcementData.getType().equals("update_app_ticker")) {
            String app_package_name = Constants.package_name;
            try {
                // The web listing is tried first. The market scheme is used only if no activity
                // can handle the first intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_package_name)));
            } catch (ActivityNotFoundException ignored) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package_name)));
            }
        }
    }

    /**
     * "top" scrolls to the previous row and "bottom" to the next. Requests from the first row or
     * the last row are ignored. Example: with 5 rows, position 2 top goes to 1, and position 4 is
     * ignored.
     */
    @Override
    public void onNextScrollBlock(int position, String section) {
        if (section.equals("top")) {
            if (position > 0 && position != (collectionDataArrayList.size() - 1)) {
                collectionBinding.subCategoryRv.scrollToPosition(position - 1);
            }
        } else if (section.equals("bottom")) {
            if (position > 0 && position != (collectionDataArrayList.size() - 1)) {
                collectionBinding.subCategoryRv.scrollToPosition(position + 1);
            }
        }
    }

    @Override
    public void onInstagramFeedClick(SliderHeader sliderHeader, InstagramFeed instagramFeed, int position) {
        // The intent is first limited to the package named here. If that app is missing, the same
        // link is opened with any viewer.
        Uri uri = Uri.parse(instagramFeed.getPermalink());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramFeed.getPermalink())));
        }
    }

    /**
     * This is the only navigation here that uses the child fragment manager. Every other screen is
     * added through the parent or activity manager.
     */
    @Override
    public void onBlogViewAllClick(SliderHeader sliderHeader, int position) {
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new BlogArticleFragment(sliderHeader))
                .addToBackStack(null).commit();
    }

    @Override
    public void onBlogClick(SliderHeader sliderHeader, BlogArticle blogArticle, int position) {
        showWebView(blogArticle);
    }

    /**
     * Opens a full-screen dialog whose WebView renders the article's HTML, with the title and
     * header colours from the app settings. Each page start shows the loader, and both page finish
     * and dialog dismiss close it, so closing mid-load does not leave the loader up.
     */
    private void showWebView(BlogArticle webDetailData) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                Dialog customDialog = new Dialog(getActivity());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.content_dialog, null);
                customDialog.setContentView(view);
                // An empty BitmapDrawable gives the dialog window a transparent background, so
                // only the inflated layout shows.
                customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                ConstraintLayout secondConstraint = view.findViewById(R.id.secondConstraint);
                ImageView dialog_btn = view.findViewById(R.id.exit_dialog_btn);
                dialog_btn.setColorFilter(getActivity().getResources().getColor(R.color.white));
                TextView dialog_title = view.findViewById(R.id.dialog_title);
                NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
                WebView webView = view.findViewById(R.id.webView);
                dialog_title.setText(webDetailData.getTitle());


                try {
                    if (Constants.app_header_appearance != null) {
                        secondConstraint.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                        dialog_title.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                        dialog_btn.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                    }
                    // This reads app_colors only when it is set, like initViews.
                    if (Constants.app_colors != null && Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                        secondConstraint.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                        dialog_title.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                    }
                } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        showLoadingDialog();
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        loadingDismiss();
                    }
                });
                // JavaScript is enabled for the article HTML. The WebView is shown and the scroll
                // container is hidden, so only the web content appears.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.INVISIBLE);
                // The HTML is loaded from the article string with an empty base URL, not fetched
                // from a link.
                webView.loadDataWithBaseURL("", webDetailData.getContentHtml(), "text/html", "utf-8", "");
                dialog_btn.setOnClickListener(view1 -> customDialog.dismiss());
                customDialog.setOnDismissListener(dialog -> loadingDismiss());
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
                // Match-parent size, horizontal centring and the left animation style make the
                // dialog fill the screen.
                params.height = ActionBar.LayoutParams.MATCH_PARENT;
                params.width = ActionBar.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.windowAnimations = R.style.leftAnimation;
                customDialog.getWindow().setAttributes(params);
                customDialog.show();
            }
        });
    }


    /**
     * Requires Constants.sliderHeader to be freshly created by the caller. It copies the
     * categories of the first row whose type matches the tapped row, taking product type as type,
     * then opens the product list.
     */
    private void onItemClick(SliderHeader data) {
        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
        for (SliderHeader sHeader : collectionDataArrayList) {
            if (sHeader.getType() == data.getType()) {
                for (SuperCategoryData subData : sHeader.getCategoryDataArrayList()) {
                    SuperCategoryData subCollection = new SuperCategoryData();
                    subCollection.setCategory_id(subData.getCategory_id());
                    subCollection.setCategory_name(subData.getCategory_name());
                    subCollection.setType(subData.getProductType());
                    Constants.sliderHeader.categoryDataArrayList.add(subCollection);
                }
                break;
            }
        }
        getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new ProductFragment(false, false), "Product").addToBackStack(null).commit();
    }


    @Override
    public void onProduct(ImageView imageView, ProductData productData, int position) {
        // An empty product id means the detail screen works from the product object passed in.
        openProductDetail(productData, "");
    }

    /**
     * Acts only for call-for-price products when a product template exists. It posts the mechanism
     * and number from the template settings, and a missing key is only logged.
     */
    @Override
    public void onCallPrice(ProductData productData, int position) {
        if (productData.isCallForPriceFound()) {
            if (Constants.product_template != null) {
                try {
                    JSONObject setObj = Constants.product_template.getJSONObject("settings");
                    String call_for_price_mechanism = setObj.getString("call_for_price_mechanism");
                    String call_for_price_number = setObj.getString("call_for_price_number");
                    Event.CallForPrice callForPrice = new Event.CallForPrice(call_for_price_mechanism, call_for_price_number);
                    GlobalBus.getBus().post(callForPrice);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Call-for-price products post the call event instead of adding to the cart. Products with
     * variants or customised attributes open the detail page so a choice can be made. Only plain
     * products go straight to the cart through cartAnimation.
     */
    @Override
    public void onAdd(ImageView imageView, ProductData productData, int position, int quantity) {
        if (productData.isCallForPriceFound()) {
            if (Constants.product_template != null) {
                try {
                    JSONObject setObj = Constants.product_template.getJSONObject("settings");
                    String call_for_price_mechanism = setObj.getString("call_for_price_mechanism");
                    String call_for_price_number = setObj.getString("call_for_price_number");
                    Event.CallForPrice callForPrice = new Event.CallForPrice(call_for_price_mechanism, call_for_price_number);
                    GlobalBus.getBus().post(callForPrice);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            boolean hasVariant = productData.isVariantAvailable();
            if (hasVariant) {
                openProductDetail(productData, "");
            } else {
                boolean customizedAttribute = productData.isCustomizedAttribute();
                if (customizedAttribute) {
                    openProductDetail(productData, "");
                } else {
                    cartAnimation(imageView, productData);
                }
            }
        }
    }

    @Override
    public void onPlus(ImageView imageView, ProductData productData, int position) {
        // Copies the product's cart quantity into the first cart entry with the same product id.
        // With no matching entry, only the events below are posted.
        for (CartData data : Constants.getCartDataArrayList()) {
            if (data.getProduct_id().equals(productData.getProduct_id())) {
                data.setProductQuantity(productData.getCartQuantity());
                break;
            }
        }
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        // Animation mode 2 shows a toast pop-up after the quantity change.
        if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    @Override
    public void onMinus(ImageView imageView, ProductData productData, int position, boolean isFromListener) {
        // Copies the quantity into the first matching cart entry, as onPlus does. No entry is
        // removed here, whatever the quantity.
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
    public void onWishList(ProductData productData, int position, String type) {
        // "add" appends the product only if no favourite has the same id, so the list holds no
        // duplicates. "remove" deletes the first match and leaves the loop at once. Continuing to
        // iterate after the removal would throw ConcurrentModificationException.
        if (type.equals("add")) {
            boolean product_found = false;
            for (ProductData favProduct : Constants.getFavouriteDataArrayList()) {
                if (favProduct.getProduct_id().equals(productData.getProduct_id())) {
                    product_found = true;
                    break;
                }
            }
            if (!product_found) {
                Constants.getFavouriteDataArrayList().add(productData);
            }
        } else if (type.equals("remove")) {
            for (ProductData favProduct : Constants.getFavouriteDataArrayList()) {
                if (favProduct.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getFavouriteDataArrayList().remove(favProduct);
                    break;
                }
            }
        }
        // The whole favourites list is saved as a JSON string after every call, including calls
        // with a type other than add or remove.
        Gson gson = new Gson();
        String jsonArrayStr = gson.toJson(Constants.getFavouriteDataArrayList());
        UserHelper.saveWishListStr(jsonArrayStr);
        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
        GlobalBus.getBus().post(wishListUpdate);
    }

    /**
     * Opens nothing unless Constants.detailScreenTap is true, and clears the flag afterwards.
     * Repeated taps therefore open a single detail screen until the flag is set again. The page
     * setting picks the class: product_page_1 opens ProductDetailFragment, product_page_2
     * ProductPageOneFragment and product_page_3 ProductPageTwoFragment. Any other value opens
     * nothing but still clears the flag.
     */
    public void openProductDetail(ProductData productData, String product_id) {
        if (Constants.detailScreenTap) {
            if (Constants.app_product_page.equals("product_page_1")) {
                getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.frame, new ProductDetailFragment(false, productData, false, product_id)).addToBackStack(null).commit();
            } else if (Constants.app_product_page.equals("product_page_2")) {
                getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.frame, new ProductPageOneFragment(false, productData, false, product_id)).addToBackStack(null).commit();
            } else if (Constants.app_product_page.equals("product_page_3")) {
                getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.frame, new ProductPageTwoFragment(false, productData, false, product_id, "")).addToBackStack(null).commit();
            }
            Constants.detailScreenTap = false;
        }
    }

    private void cartAnimation(ImageView imageView, ProductData productData) {
        // The cart entry is always built from the first variant, so the product must have at least
        // one variant.
        VariantData productVariant = productData.getVariantDataArrayList().get(0);
        CartData cartData = new CartData();
        cartData.setOriginal_id(productData.getOriginal_id());
        cartData.setProduct_id(productData.getProduct_id());
        cartData.setProduct_name(productData.getProduct_name());
        cartData.setProduct_desc(productData.getProduct_desc());
        cartData.setProduct_image(productData.getProduct_image());

        // Product Limit
        cartData.setProductMaxLimit(productData.getProductMaxLimit());
        cartData.setProductMinLimit(productData.getProductMinLimit());
        cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());
        // Variant Limit
        int variantMinLimit = 1;
        if (!productData.getMinimumLimitedQty().isEmpty()) {
            variantMinLimit = Integer.parseInt(productData.getMinimumLimitedQty());
        }
        // Min Qty
        if (!productVariant.getMinimumLimitedQty().isEmpty()) {
            variantMinLimit = Integer.parseInt(productVariant.getMinimumLimitedQty());
        }
        cartData.setProductQuantity(variantMinLimit);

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

        // The lower of compare-at price and price is used as the unit and total price. Example:
        // compare-at 80 and price 100 give 80. Compare-at 120 and price 100 give 100.
        float compareAtPrice = Float.parseFloat(productVariant.getCompareAtPrice());
        float price = Float.parseFloat(productVariant.getPrice());
        if (compareAtPrice < price) {
            cartData.setProductPrice(compareAtPrice + "");
            cartData.setTotalPrice(compareAtPrice);
        } else {
            cartData.setProductPrice(price + "");
            cartData.setTotalPrice(price);
        }
        cartData.setOriginalPrice(productData.getOriginalPrice());
        cartData.setSelectVariant(productVariant);
        cartData.setImageDataArrayList(productData.getImageDataArrayList());
        cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
        cartData.setTagDataArrayList(productData.getTagDataArrayList());
        cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
        cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());
        cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(productData.getCollectionsArrayList());
        // Option headers and their options are copied into new objects, so later selection changes
        // on the product do not alter the cart entry.
        cartData.optionHeaderArrayList = new ArrayList<>();
        for (OptionHeader headerProduct : productData.getOptionHeaderArrayList()) {
            OptionHeader optionHeader = new OptionHeader();
            optionHeader.setHeader_id(headerProduct.getHeader_id());
            optionHeader.setHeaderName(headerProduct.getHeaderName());
            optionHeader.setLastSelection(headerProduct.getLastSelection());
            optionHeader.optionDataArrayList = new ArrayList<>();
            for (OptionData subHeaderProduct : headerProduct.getOptionDataArrayList()) {
                OptionData optionData = new OptionData();
                optionData.setId(subHeaderProduct.getId());
                optionData.setName(subHeaderProduct.getName());
                optionData.setHeader_name(subHeaderProduct.getHeader_name());
                optionData.setSelected(subHeaderProduct.isSelected());
                optionData.setAvailable(subHeaderProduct.isAvailable());
                optionHeader.optionDataArrayList.add(optionData);
            }
            cartData.optionHeaderArrayList.add(optionHeader);
        }
        // The new entry is appended to the cart and listeners are told to refresh. That refresh
        // includes this fragment's badge when the cart is enabled.
        Constants.getCartDataArrayList().add(cartData);
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        // Mode 1 flies a copy of the product image toward collectionBinding.view over 500 ms. Mode
        // 2 shows the toast pop-up instead.
        if (Constants.product_add_animation == 1) {
            new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(imageView)
                    .setMoveDuration(500).setDestView(collectionBinding.view)
                    .setAnimationListener(new Animator.AnimatorListener() {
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

    /**
     * Shows a map dialog for picking a location before the product goes into the cart. The size
     * uses integer percentages: a 2000 by 1080 screen gives 20 times 75, which is 1500 high, and
     * 10 times 90, which is 900 wide.
     */
    private void mapDialog(ImageView imageView, ProductData productData) {
        Dialog customDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.map_layout, null);
        customDialog.setContentView(view);
        customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        getCurrentLocation();
        mMapView = customDialog.findViewById(R.id.map);
        // A MapView in a dialog gets no lifecycle calls of its own, so onCreate and onResume are
        // forwarded here before getMapAsync hands the map to onMapReady.
        mMapView.onCreate(customDialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(this);
        TextView continueBtn = view.findViewById(R.id.continue_btn);
        continueBtn.setOnClickListener(v -> {
            // Continues only when both stored coordinates are above zero. It then saves the
            // address, redraws the product rows and adds the product to the cart.
            if (Constants.latitude > 0 && Constants.longitude > 0) {
                Constants.StoreAddress(getActivity());
                Constants.selectedAddress = new AddressData();
                Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
                Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
                Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
                Constants.selectedAddress.setCityName(Constants.city);
                Constants.selectedAddress.setCountryName(Constants.country);
                customDialog.dismiss();

                updateTableView();
                cartAnimation(imageView, productData);
            }
        });
        // Clearing both references on dismiss makes later location callbacks skip the camera move
        // instead of working on a closed map.
        customDialog.setOnDismissListener(dialog -> {
            mMapView = null;
            googleMap = null;
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
        params.height = (height / 100) * 75;
        params.width = (width / 100) * 90;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        customDialog.getWindow().setAttributes(params);
        customDialog.show();
    }

    /**
     * A single-shot request is made first. After the permission check, the last known position is
     * read: the network provider is read first, and GPS overwrites it when enabled. Updates are
     * also registered with a 0 ms interval and a 10 m step. Any exception is only logged.
     */
    private void getCurrentLocation() {
        try {
            SingleShotLocationProvider.requestSingleUpdate(getActivity(),
                    location -> {
                        LatLng latLng = new LatLng(location.latitude, location.longitude);
                        Constants.latitude = location.latitude;
                        Constants.longitude = location.longitude;
                        if (googleMap != null) {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                        }
                    });
            // Without fine or coarse location permission, only the single-shot request above was
            // made. No provider is read or registered.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // TODO: Consider calling
                //    ActivityCompat#requestPermissions
                // here to request the missing permissions, and then overriding
                //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                //                                          int[] grantResults)
                // to handle the case where the user grants the permission. See the documentation
                // for ActivityCompat#requestPermissions for more details.
                return;
            }
            Location location = null;
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }
            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only onLocationChanged does work. It stores the new coordinates and, while the map exists,
     * zooms to them at level 16.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onProviderEnabled(@NonNull String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            try {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Hides the zoom and toolbar controls. Without location permission it stops before enabling
     * the my-location layer. With permission, every camera move writes the map centre into the
     * stored coordinates, so the final centre is the chosen point.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        googleMap.setMaxZoomPreference(21.0f);
        googleMap.setOnCameraMoveListener(() -> {
            CameraPosition cameraPosition = this.googleMap.getCameraPosition();
            LatLng latLng = cameraPosition.target;
            Constants.latitude = latLng.latitude;
            Constants.longitude = latLng.longitude;
        });
    }

    /**
     * Shows a title and message with a single OK button that closes the dialog. The width is 85
     * percent using integer math, for example 1080 gives 10 times 85, which is 850.
     */
    private void errorDialog(String title, String message) {
        Dialog customDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
        customDialog.setContentView(view);
        customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView textView1 = view.findViewById(R.id.textView);
        TextView textView2 = view.findViewById(R.id.textView2);
        textView1.setText(title);
        textView2.setText(message);
        //set Listeners
        TextView yes_btn = view.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");
        yes_btn.setOnClickListener(view1 -> customDialog.dismiss());
        //set layout
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
        params.height = ActionBar.LayoutParams.WRAP_CONTENT;
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        customDialog.getWindow().setAttributes(params);
        //show dialog
        customDialog.show();
    }

    /**
     * Holds only the most recent loader. Each showLoadingDialog call replaces the reference, and
     * loadingDismiss can close only that one.
     */
    Dialog loadingDialog;

    /**
     * Builds a loader that cannot be cancelled. Square corner style removes the card radius, and
     * the card background turns transparent unless Constants.package_name equals the literal
     * compared here.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView loadingRootCv = view.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            loadingRootCv.setRadius(0);
        }
        if (!Constants.package_name.equals("com.example.retailapp")) {
            loadingRootCv.setCardBackgroundColor(Color.TRANSPARENT);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.height = ActionBar.LayoutParams.WRAP_CONTENT;
        params.width = ActionBar.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(params);
        //show dialog
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Does nothing when no loader was created or it is already closed, so the several callers can
     * each call it.
     */
    private void loadingDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
